/*
 * Builds the liquidation tree for the personal-taxpayer return and then adjusts a few front-page
 * flags. The private constructor adds the front page and its sections, then each quadro in a fixed
 * order, an optional nested ModelloUNIIntegrale before RN, and RX last. Every component receives
 * the same doc. All quadri except RN and RX share the RN/RX summary list. After building, the
 * constructor may rewrite the integrative-return boxes when quadroDaLiquidare is "AN" and B23 is
 * 0, and on every construction it sets B8 from B154–B157. It then runs liquidaWeb for "AN", and
 * for "RX" it also adds three front-page sections directly to this liquidator.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Scelte;
import zallavo.IDTE.liquidatori2008.ScelteCinque;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modUNICO2008.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2008.QuadroAC;
import zallavo.IDTE.modUNICO2008.QuadroRP;
import zallavo.IDTE.modUNICO2008.QuadroRT;
import zallavo.IDTE.modUNICO2008.QuadroRW;
import zallavo.IDTE.modUNICO2008.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2008.SezioneCanoniConvenzionali;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteri;
import zallavo.IDTE.modUNICO2008.SezioneTerreni;

public class ModelloUNI extends Liquidatore {

    /**
     * Delegates with an empty quadroDaLiquidare, so none of the "AN" or "RX" branches at the end
     * of the private constructor are taken.
     */
    public ModelloUNI (ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio) {
        this(doc,"",tipo_fornitore,cf_fornitore, prog_invio, num_invio);
    }


    /**
     * Fixes tipo_fornitore to 1, passes a constant fiscal-code string, and sets both send counters
     * to 0; only the named quadro drives the "AN"/"RX" branches.
     */
    public ModelloUNI(ContenutoDocumento doc, String quadroDaLiquidare) {
        this(doc,quadroDaLiquidare,1,"XXXXXXXXXXX", 0, 0);
    }

    /**
     * Registration order matters: the front page comes first, then each quadro, with RX last. The
     * post-build field writes and checks run only after every component has been added.
     */
    private ModelloUNI(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio) {
        super(doc);
        Sezione sez;
        Quadro q;

        // Summary quadri set on the front page and on every quadro from RA to CR. RN gets only RX,
        // and RX gets no list here.
        final String [] quadriRiepilogativi = {"RN","RX"};
        //-------------------------- FRONTESPIZIO ------------------------------
        Frontespizio frontespizio =  new Frontespizio(doc,quadroDaLiquidare);
        aggiungi(frontespizio);

        // casella integrativa
        String [] quadri_da_integrare = {"10","11","12","13","14","15","16","17","98","99","100","101","102","103","104","105",
                "108","109","110","112","113","114",
                "115","116","117","118","119","120",
                "122","123","124","125","126"};
        // Always built, because the "AN" loop reuses quadri_da_integrare and the "RX" branch
        // reuses this object. It is attached to the front page only outside assistance mode.
        Sezione sezCorrettivaIntegrativa = new CorrettivaIntegrativa(doc,frontespizio.getQuadro(),"B21","B22","B23","3112"+Costanti.ANNO_RIFERIMENTO, quadri_da_integrare );
        if (!Costanti.ASSISTENZA) {
            frontespizio.aggiungi(sezCorrettivaIntegrativa);
        }

        // Built unconditionally and held in a variable, so the "RX" branch can add it even in
        // assistance mode, where it is not attached to the front page.
        Sezione sezConferma = new CoerenzaFlagsConferma(doc,frontespizio.getQuadro(),"B8",154,157,
                                          new String[] {"B9","B12","B14"},
                                          new String[] {"B11"},
                                          new String[] {"B10"},
                                          new String[] {"B15","B16"});

        // Receives the send counters. Like the two sections above, it is kept so the "RX" branch
        // can register it again.
        Sezione quadriCompilati = new CaselleQuadriCompilati(doc,prog_invio,num_invio);
        if (!Costanti.ASSISTENZA) {
            frontespizio.aggiungi(quadriCompilati);
            frontespizio.aggiungi(sezConferma);
            sez = new BanchePoste(doc,frontespizio.getQuadro(),tipo_fornitore,"UNI08","U08_BanchePoste");
            frontespizio.aggiungi(sez);
        }
        // Unlike the bank/post section above, the registry section is attached in assistance mode
        // too.
        sez = new AnagraficaPFContribuente(doc,frontespizio.getQuadro(),tipo_fornitore,"UNI08_AnagraficaPF");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new AltriDati(doc,frontespizio.getQuadro(),"B36","B178");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new TelefonoFaxEmail(doc,frontespizio.getQuadro(),"U08_TelefonoFaxEmail");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new ResidenzaPFContribuente(doc,frontespizio.getQuadro(),"UNI08_ResidenzaPFContribuente");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new DomiciliazioneAtti(doc,frontespizio.getQuadro(),"UNI08_DomiciliazioneAtti","B40");
        frontespizio.aggiungi(sez);
        sez = null;

        // Residence becomes mandatory for the representative when any field from 188 to 190 of
        // recB exists or when B178 equals 11. For example, B178 = 11 with the 188–190 fields empty
        // still yields true.
        boolean residenzaObbligatoria = false;
        if (Util.esisteAlmenoUnCampo(doc.recB,188,190) || L("B178")==11)
            residenzaObbligatoria = true;
        sez = new Rappresentante(doc,frontespizio.getQuadro(),tipo_fornitore,"U08_Rappresentante",false,residenzaObbligatoria);
        frontespizio.aggiungi(sez);
        sez = null;

        // 192 is passed as a position, as the other numeric arguments here are; its meaning rests
        // in RappresentanteProcedura.
        sez = new RappresentanteProcedura(doc,frontespizio.getQuadro(),192);
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new Scelte(doc,80);
        frontespizio.aggiungi(sez);
        sez =null;

        sez = new ScelteCinque(doc,"U08_CinquePerMille");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new FirmaDichiarante(doc,frontespizio.getQuadro(),"B148");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"U08_ImpegnoTrasmettere",tipo_fornitore,cf_fornitore,"01012007");
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new VistoConformita(doc,frontespizio.getQuadro(),"B203","B204","B205","B206",tipo_fornitore);
        frontespizio.aggiungi(sez);
        sez = null;

        sez = new CertificazioneTributaria(doc,frontespizio.getQuadro(),"B207","B208","B209",203,206,tipo_fornitore);
        frontespizio.aggiungi(sez);
        sez = null;
        // Set after all front-page sections are attached, using the same shared RN/RX array.
        frontespizio.setQuadriRiepilogativi(quadriRiepilogativi);

        //-------------------------- QUADRO RA ----------------------------------
        q =  new QuadroRA(doc,quadroDaLiquidare);
        // RA is added before its summary list is set, the reverse of the other quadri.
        // SezioneTerreni covers rows 1 to 10 and is attached only when the quadro is aggiungibile.
        aggiungi(q);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        if (q.isAggiungibile) {
            sez = new SezioneTerreni(doc,q.getQuadro(),q.getNumMaxMod(),1,10);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        // The confirmation code passed to RicercaCanoniConvenzionali: Costanti.CONFERMA normally,
        // replaced by 4 in assistance mode.
        int rcAppo = Costanti.CONFERMA;
        if (Costanti.ASSISTENZA) {
        	rcAppo = 4;
        }

        //-------------------------- QUADRO RB ----------------------------------

        q =  new QuadroRB(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        if (q.isAggiungibile) {
            // Rows 1–10 of RB go to the building section, and rows 12–14 go to the agreed-rent
            // section below.
            sez = new SezioneFabbricatiPF(doc,q.getQuadro(),q.getNumMaxMod(),1,10,"B74");
            q.aggiungi(sez);
            sez = null;

            sez = new SezioneCanoniConvenzionali(doc,q.getQuadro(),q.getNumMaxMod(),12,14);
            q.aggiungi(sez);
            sez = null;

            // Takes its module count from doc.dich.maxModuliDaQuadro("RB") rather than
            // q.getNumMaxMod(). It spans the same row ranges as the two sections above: 1–10 and
            // 12–14.
            sez = new RicercaCanoniConvenzionali(doc,q.getQuadro(),doc.dich.maxModuliDaQuadro("RB"),1,10,12,14,rcAppo);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        q =  new QuadroRC(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        q =  new QuadroRL(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        q =  new QuadroRP(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        //-------------------------- QUADRO BONUS FISCALI ----------------------------------
        q = new BonusFiscale(doc,"BF",quadroDaLiquidare,false);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        q =  new QuadroAC(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        q =  new QuadroRW(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        //-------------------------- QUADRO RM ----------------------------------
        q =  new QuadroRM(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        q =  new QuadroRT(doc,quadroDaLiquidare);
        q.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q);
        q = null;

        // The integrale liquidator is registered between RT and RN, so its quadri sit in that
        // position of the overall order.
        if (AltreCostanti.integrale) {
            Liquidatore integrale = new ModelloUNIIntegrale(doc,quadroDaLiquidare);
            aggiungi(integrale);
            integrale = null;
        }

        // RN is linked to B174, and RX is its only summary quadro.
        q =  new QuadroRN(doc,quadroDaLiquidare,"B174");
        q.setQuadriRiepilogativi(new String[] {"RX"});
        aggiungi(q);
        q = null;

        // The family quadro FA receives B74, the same box given to SezioneFabbricatiPF, plus its
        // own field code.
        Quadro q_FA =  new Familiari(doc,"FA",quadroDaLiquidare,"B74","XN018000");
        q_FA.setQuadriRiepilogativi(quadriRiepilogativi);
        aggiungi(q_FA);
        q_FA = null;
        
        // Generic quadro CR. It and all its sections are registered only when it is aggiungibile.
        // The foreign-income and credit-determination sections are added only in assistance mode,
        // while the other-credits section from row 10 is always added.
        q = new Quadro(doc,"CR",quadroDaLiquidare);
        if (q.isAggiungibile) {
            q.setQuadriRiepilogativi(quadriRiepilogativi);
            aggiungi(q);
            if (Costanti.ASSISTENZA) {
                // The income base is the sum D("RN00100100000001") + D("RN00100200000001"), read
                // when this constructor runs. For example, 1000 and 2500 give a base of 3500.
                sez = new SezioneRedditiEsteri(doc,"CR",q.getNumMaxMod(),1,4,"UNI08_SezioneRedditiEsteri_CR",D("RN00100100000001")+D("RN00100200000001"),D("XN00700100000001"),D("XN01700100000001"),AltreCostanti.aliquote);
                q.aggiungi(sez);
                sez = null;
                sez = new SezioneDeterminazioneCreditiRedditiEsteri (doc, q.getQuadro(), q.getNumMaxMod(), 5, 6);
                q.aggiungi(sez);
                sez = null;
            }
            sez = new SezioneCRAltriCrediti (doc, q.getNumMaxMod(), 10);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;


        //-------------------------- QUADRO RX ----------------------------------
        q =  new QuadroRX(doc,quadroDaLiquidare);
        aggiungi(q);
        q = null;

        //--------------------- SE DA LIQUIDARE ANALISI PROSPETTI INTEGRATIVA -------------
        if (quadroDaLiquidare.equals("AN") &&  L("B23") == 0) {
            for (int ind=0; ind < quadri_da_integrare.length; ind++) {
                String codice_casella_quadro = "B"+quadri_da_integrare[ind];
                if ( I(codice_casella_quadro) == 2)
                    inserisciCampo(codice_casella_quadro,"1");
                if ( I(codice_casella_quadro) == 3)
                    inserisciCampo(codice_casella_quadro,"0");
                // se alcuni quadri sono selezionabili per la correttiva-integrativa originaria
                // occorre associare la condizione che ha  permesso di fare selezioanre la correttiva
                inserisciCampo("MX"+Util.formNum(6,quadri_da_integrare[ind])+"00000001",I(codice_casella_quadro));
            }
        }
        
        // B8 vale 1 se almeno una delle caselle B154-B157 e' valorizzata
        if ( I("B154")==0 && I("B155")==0 && I("B156")==0 && I("B157")==0 ) {
            inserisciCampo("B8","0");
        }
        else {
            inserisciCampo("B8","1");
        }

        //--------------------- LIQUIDAZIONE ----------------------------------
        if (quadroDaLiquidare.equals("AN"))
            liquidaWeb();

        // Adds the box, confirmation and correction sections directly to this liquidator when RX
        // is the quadro to liquidate. This happens in assistance mode as well, where they are not
        // attached to the front page.
        if (quadroDaLiquidare.equals("RX")) {
            aggiungi(quadriCompilati);
            aggiungi(sezConferma);
            aggiungi(sezCorrettivaIntegrativa);
        }


    }

    /**
     * Checks the correction/integration boxes. B20 = "C" requires one of B21–B23, B20 = "I"
     * requires B22 or B23, and a sum of the three above 1 raises a blocking error. Each check
     * reports through DIA with Costanti.BLOCCANTE_NO_BP.
     */
    private void liquidaWeb() {
        //-------------------- VALIDAZIONE SOGGETTO CORRETTIVA-INTEGRATIVA ----------------------
        String correttiva = "B21";
        String integrativa_favore = "B22";
        String integrativa = "B23";

        // For example, B20 = "C" with B21, B22 and B23 all 0 raises error 4134 on field "XXB21".
        if (S("B20").equals("C") && I("B21") == 0 && I("B22") == 0 && I("B23") == 0)
            DIA(Costanti.BLOCCANTE_NO_BP,"4134", "XX"+"B21", "" );
        if (S("B20").equals("I") &&  I("B22") == 0 && I("B23") == 0)
            DIA(Costanti.BLOCCANTE_NO_BP,"4135", "XX"+"B22", "");
        String codice_errore = "1440";
        if (integrativa_favore.equals(""))
            codice_errore = "1314";

        // For example, B21 = 1 and B23 = 1 give totale 2, which raises codice_errore on field
        // "XXB".
        int totale = I(correttiva)+I(integrativa_favore)+I(integrativa);
        if (totale > 1 ) {
            DIA(Costanti.BLOCCANTE_NO_BP,codice_errore, "XX"+"B", "", "");
        }
        //^-------------------- VALIDAZIONE SOGGETTO CORRETTIVA-INTEGRATIVA ----------------------


    }
}
