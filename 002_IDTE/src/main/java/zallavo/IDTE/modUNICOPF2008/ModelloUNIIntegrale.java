/*
 * Registers the business-income quadri in a fixed order: NS, RD, RE, RF, RG, RH, RQ, RR, RS, CE in
 * assistance mode only, then RU, EC, FC and UPF. RD, RE, RF, RG, RH, RQ and RS are registered,
 * with their sections, only when isAggiungibile is true. The others are added unconditionally.
 * Each quadro is added to this liquidator before its sections and rows are attached to it. The
 * four RN field codes held as fields are read only to feed the CE quadro.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modIRAP2008.QuadroUPF;
import zallavo.IDTE.modUNICO2008.ComponentiEC;
import zallavo.IDTE.modUNICO2008.CorrispettiviNonAnnotati;
import zallavo.IDTE.modUNICO2008.DatiBilancio;
import zallavo.IDTE.modUNICO2008.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2008.ProspettiRideterminazione;
import zallavo.IDTE.modUNICOSC2008.ProspettoCrediti;
import zallavo.IDTE.modUNICO2008.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.QuadroEC;
import zallavo.IDTE.modUNICO2008.QuadroFC;
import zallavo.IDTE.modUNICO2008.QuadroNS;
import zallavo.IDTE.modUNICO2008.QuadroRU;
import zallavo.IDTE.modUNICO2008.RedditoAttivitaAgricole;
import zallavo.IDTE.modUNICO2008.RigaRedditoAgevolato;
import zallavo.IDTE.modUNICO2008.SezioneAccontiCedutiRicevuti;
import zallavo.IDTE.modUNICO2008.SezioneCFC;
import zallavo.IDTE.modUNICO2008.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2008.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2008.SezioneRedditoAgevolato;
import zallavo.IDTE.modUNICO2008.SezioniTassaEticaAmmortamentoTerreni;

public class ModelloUNIIntegrale extends Liquidatore {

    /**
     * RN field codes for the total, fund credits, gross tax and net tax. They are read with L only
     * when the CE quadro is built in assistance mode.
     */
    String complessivo = "RN00100200000001";
    String creditiFondi = "RN00100100000001";
    String impostaLorda = "RN00500100000001";
    String impostaNetta = "RN02500100000001";

    public ModelloUNIIntegrale(ContenutoDocumento doc, String quadroDaLiquidare) {
        super(doc);

        Quadro q;
        Sezione sez;
        Riga r;
        // Confirmation code shared by the reduced-income rows, the EC component rows, the
        // capital-gain sections and SezionePerdite: CONFERMA normally, 4 in assistance mode.
        int rcAppo = Costanti.CONFERMA;
        if (Costanti.ASSISTENZA) {
        	rcAppo = 4;
        }

        //-------------------------- QUADRO NS ----------------------------------
        q = new QuadroNS(doc,quadroDaLiquidare,5,new int[] { 4,5 },14,new int[] { 13,14 },18);
        aggiungi(q);
        q = null;

        //-------------------------- QUADRO RD ----------------------------------
        q = new Quadro(doc,"RD",quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            sez = new SezCodAtt(doc,q.getQuadro());
            q.aggiungi(sez);
            sez = null;
            sez = new RedditoAttivitaAgricole(doc);
            q.aggiungi(sez);
            sez = null;
            // Reduced-income row 13 is tied to RS029003, the same field passed for RF row 41 and
            // RG row 21.
            r = new RigaRedditoAgevolato(doc,q.getQuadro(),13,"RS029003",rcAppo);
            q.aggiungi(r);
            r = null;
            sez = new RedditoAttivitaAgricoleImprenditore(doc);
            q.aggiungi(sez);
            sez = null;
            sez = new SezioneDeterminazioneReddito(doc,"RD","RD016001","RD017001","RD017002","RD018001");
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        //-------------------------- QUADRO RE ----------------------------------
        q =  new QuadroRE(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            sez = new SezCodAtt(doc,q.getQuadro());
            q.aggiungi(sez);
            sez = null;
            sez = new CorrispettiviNonAnnotati(doc,q.getQuadro(),5);
            q.aggiungi(sez);
            sez = null;
            sez = new RE_analitica(doc);
            q.aggiungi(sez);
            sez = null;
            // The RE variant of RedditoSostitutiva takes four field codes, while the RG call
            // further down passes three.
            sez = new RedditoSostitutiva(doc,q.getQuadro(),"RE021002","RE022001","RE022002","RE021001");
            q.aggiungi(sez);
            sez = null;
            sez = new SezioneDeterminazioneReddito(doc,"RE","RE023001","RE024001","RE024002","RE025001");
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        //-------------------------- QUADRO RF ----------------------------------
        q =  new QuadroRF(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);

            // Two EC component rows, 4 and 5, share the columns 7, 12 and 18 also given to
            // QuadroEC, and they differ only in the two flags, which are swapped.
            r = new ComponentiEC(doc,q.getQuadro(),4,7,12,18,true,false,rcAppo);
            q.aggiungi(r);
            r = null;

            r = new ComponentiEC(doc,q.getQuadro(),5,7,12,18,false,true,rcAppo);
            q.aggiungi(r);
            r = null;

            sez = new SezCodAtt(doc,q.getQuadro());
            q.aggiungi(sez);
            sez = null;
            // The RF variant takes two RF pairs plus RS002001–RS005001, while the RG call passes
            // two RG fields and only RS003001 and RS005001.
            sez = new PlusvalenzeSopravvenienze(doc,q.getQuadro(),"RF006001","RF007001","RF027001","RF028001","RS002001","RS003001","RS004001","RS005001",rcAppo);
            q.aggiungi(sez);
            sez = null;
            sez = new CorrispettiviNonAnnotati(doc,q.getQuadro(),10);
            q.aggiungi(sez);
            sez = null;
            r = new RigaRedditoAgevolato(doc,q.getQuadro(),41,"RS029003",rcAppo);
            q.aggiungi(r);
            r = null;
            sez = new RF_analitica(doc);
            q.aggiungi(sez);
            sez = null;
            sez = new RedditoImpresa(doc,q.getQuadro(),43);
            q.aggiungi(sez);
            sez = null;
            // Entrepreneur income from row 49, linked to RF044003 and RS020002. The RG call uses
            // row 29, RG024003 and the flag true.
            sez = new RedditoImprenditore(doc,q.getQuadro(),49,"RF044003","RS020002",false);
            q.aggiungi(sez);
            sez = null;

            sez = new DatiBilancio(doc,q.getQuadro(),55,true);
            q.aggiungi(sez);
            sez = null;

            // The credits schedule is taken from the modUNICOSC2008 package and starts at row 77
            // of RF.
            sez = new ProspettoCrediti(doc,q.getQuadro(),77);
            q.aggiungi(sez);
             sez = null;
        }
        q = null;

        //-------------------------- QUADRO RG ----------------------------------
        q =  new QuadroRG(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            sez = new SezCodAtt(doc,q.getQuadro());
            q.aggiungi(sez);
            sez = null;
            sez = new CorrispettiviNonAnnotati(doc,q.getQuadro(),4);
            q.aggiungi(sez);
            sez = null;
            sez = new PlusvalenzeSopravvenienze(doc,q.getQuadro(),"RG005001","RG006001","RS003001","RS005001",rcAppo);
            q.aggiungi(sez);
            sez = null;
            r = new RigaRedditoAgevolato(doc,q.getQuadro(),21,"RS029003",rcAppo);
            q.aggiungi(r);
            r = null;
            sez = new RG_analitica(doc);
            q.aggiungi(sez);
            sez = null;
            sez = new RedditoImpresa(doc,q.getQuadro(),23);
            q.aggiungi(sez);
            sez = null;
            sez = new RedditoSostitutiva(doc,q.getQuadro(),"RG029001","RG030001","RG030002");
            q.aggiungi(sez);
            sez = null;
            sez = new RedditoImprenditore(doc,q.getQuadro(),29,"RG024003","RS020002",true);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        //-------------------------- QUADRO RH ----------------------------------
        q = new QuadroRH(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            // The RH detail covers rows 1 to 6 across the quadro's modules.
            sez = new RHDettaglio(doc,q.getNumMaxMod(),1,6);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        //-------------------------- QUADRO RQ ----------------------------------
        q = new QuadroRQ(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            // The three RQ sections start at rows 6, 11 and 17. The middle one is not given a
            // module count.
            sez =  new SezioneConferimentiSIIQ_SIINQ(doc,q.getNumMaxMod(),6);
            q.aggiungi(sez);
            sez = null;

            sez =  new SezioneImposteSostitutiveRiserveSospensione(doc,11);
            q.aggiungi(sez);
            sez = null;

            sez =  new SezioneImposteSostitutiveEstromissioneBeni(doc,q.getNumMaxMod(),17);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        //-------------------------- QUADRO RR ----------------------------------
        q = new QuadroRR(doc,quadroDaLiquidare);
        aggiungi(q);
        q = null;

        //-------------------------- QUADRO RS ----------------------------------
        q = new QuadroRS(doc,quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            sez = new ProspettoPlusvalenzeSopravvenienze(doc,q.getQuadro(),q.getNumMaxMod(),2);
            q.aggiungi(sez);
            sez = null;
            sez =  new SezioneRS(doc,q.getNumMaxMod());
            q.aggiungi(sez);
            sez = null;
            // The loss section is the only RS section given rcAppo.
            sez =  new SezionePerdite(doc,q.getQuadro(),rcAppo);
            q.aggiungi(sez);
            sez = null;
            sez =  new ProspettiRideterminazione(doc,q.getQuadro(),q.getNumMaxMod(),14,20);
            q.aggiungi(sez);
            sez = null;
            sez =  new SezioneCFC(doc,q.getNumMaxMod(),21,22);
            q.aggiungi(sez);
            sez = null;
            // The two dates bracket the reference year, from 1 January to 31 December of
            // Costanti.ANNO_RIFERIMENTO.
            sez =  new SezioneAccontiCedutiRicevuti(doc,q.getQuadro(),q.getNumMaxMod(),23,24,"0101"+Costanti.ANNO_RIFERIMENTO,"3112"+Costanti.ANNO_RIFERIMENTO);
            q.aggiungi(sez);
            sez = null;
            sez =  new SezioneRedditoAgevolato(doc,25);
            q.aggiungi(sez);
            sez = null;
            sez = new SezioniTassaEticaAmmortamentoTerreni(doc,30);
            q.aggiungi(sez);
            sez = null;
        }
        q = null;

        if (Costanti.ASSISTENZA) {        	
            	// CE is built only in assistance mode. Its base is L(creditiFondi) +
            	// L(complessivo), and gross and net tax are passed separately; all values are read
            	// from RN when this constructor runs.
            	q = new QuadroCE(doc,quadroDaLiquidare,"UNI08_SezioneRedditiEsteri_CE",L(creditiFondi)+L(complessivo),L(impostaLorda),L(impostaNetta),AltreCostanti.aliquote,"UNI08_SezioneRedditiEsteri_CE_comma6",true,false);
            	aggiungi(q);
            	q = null;
        }
    	
        q = new QuadroRU(doc,quadroDaLiquidare,"UNI");
        aggiungi(q);
        q = null;

        q = new QuadroEC(doc,quadroDaLiquidare,7,12,18);
        aggiungi(q);
        q = null;
        
        q = new QuadroFC(doc,quadroDaLiquidare);
        aggiungi(q);
        q = null;
        
        // The IRAP quadro comes from the modIRAP2008 package and is registered last.
        q = new QuadroUPF(doc,quadroDaLiquidare);
        aggiungi(q);
        q = null;
    }
}
