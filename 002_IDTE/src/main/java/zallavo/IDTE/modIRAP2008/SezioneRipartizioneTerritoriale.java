package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 Questa sezione si occupa di liquidare il blocco della ripartizione territoriale del quadro IQ.
 */

public class SezioneRipartizioneTerritoriale extends Sezione {

    /**
     * The table is built once, when the section is created.
     */
    AgevolazioniRegionali agevolazioniRegionali = new AgevolazioniRegionali();
    CampoCalcolato totaleImposta,totaleProdNetta,totaleProdItaliaNeg,produzioneGEIE;
    /**
     * Both stay empty until a row with positive or negative production is met. They then hold the
     * 002 key of the first such row.
     */
    String primoPositivo = new String(), primoNegativo = new String ();
    AreaSvantaggiata areaSvantaggiata = new AreaSvantaggiata();


    //Creo una classe che mantiene le informazioni di areeSvantaggiate
    // presenti nella ripartizione territoriale
    protected class AreaSvantaggiata{
        /**
         * 0 means no row with one of the listed regions has been seen.
         */
        int codiceRegione;
        public AreaSvantaggiata(){
            codiceRegione = 0;
        }
    }


    /**
     * Classe che gestisce la struttura dati per la gestione delle agevolazioni regionali.<br>
     * Vi è una tabella di hashing i cui elementi sono a loro volta tabelle di hashing.<br>
     * La tabella di hashing principale ha come chiave il codice regione.<br>
     * La tabella di hashing del codice regione vi è come chiavi il valore di un'agevolazione.<br>
     * Il valore di quest'ultima è la corretta aliquota irap per l'agevolazione in questione.<br>
     */
    protected class AgevolazioniRegionali {
        //Struttura dati per la ripartizione territoriale
        protected Hashtable <String, Hashtable<String, String>> agevolazioni;

        /**
         * Verifica se è presente un agevolazione per una data regione
         *
         * @param codiceRegione  Una stringa contente il codice della regione
         * @param codiceAgevolazione  Una stringa contente il codice dell'agevolazione
         *
         * @return      boolean indicante se l'agevolazione esiste o è stata trovata
         */
        protected boolean esisteAgevolazione(String codiceRegione, String codiceAgevolazione) {
            // A code counts as existing whenever it is a key of the region's table, whatever its
            // rate string.
            Hashtable<String, String> hashRegione = agevolazioni.get(codiceRegione);
            if (hashRegione == null)
                return false;
            if (hashRegione.get(codiceAgevolazione) == null)
                return false;
            return true;
        }

        /**
         * Ritorna l'enumerazione di tutti gli agevolazioni di una regione
         *
         * @param codiceRegione  Una stringa contente il codice della regione
         *
         * @return      Enumeration<String> con l'elenco delle agevolazioni per una data regione
         */
        protected Enumeration<String> getAgevolazioniPerRegione(String codiceRegione) {
            // The region must be a key of the table. An unknown region makes get return null and
            // keys() throws.
            return agevolazioni.get(codiceRegione).keys();
        }

        /**
         * Torna l'aliquota di un'agevolazione di una data regione
         *
         * @param codiceRegione  Una stringa contente il codice della regione
         * @param codiceAgevolazione  Una stringa contente il codice dell'agevolazione
         *
         * @return      String con l'aliquota per quell'agevolazione, "0" se la regione non è presente
         */
        protected String getAliquota(String codiceRegione, String codiceAgevolazione) {
            // Returns "0" for an unknown region and null for a known region that lacks the code.
            Hashtable<String, String> hashRegione = agevolazioni.get(codiceRegione);
            if( hashRegione == null) return "0";
            return hashRegione.get(codiceAgevolazione);
        }

        /**
         * Costruttore di classe usato per la creazione di un'istanza di AgevolazioniRegionali.<br>
         */
        public AgevolazioniRegionali() {
            this.initAgevolazioni();
        }


        /*== Inizializzazioni Strutture Dati ==*/

        /**
         * Viene inizializzata la struttura dati per la corretta gestione delle agevolazioni regionali.
         */
        protected void initAgevolazioni() {

            // The outer keys are two-digit region codes. Rates are written with a decimal comma,
            // exempt E codes map to "0", and CR codes carry no rate.
            agevolazioni= new Hashtable<String, Hashtable<String, String>>();
            Hashtable<String, String> hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "4,25");
            hashRegione.put("A2", "4,25");
            hashRegione.put("A3", "4,25");
            hashRegione.put("A4", "4,25");
            hashRegione.put("A5", "4,25");
            agevolazioni.put("01", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "3,25");
            agevolazioni.put("02", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("E1", "0");
            hashRegione.put("E2", "0");
            agevolazioni.put("03", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("M1", "5,25");
            hashRegione.put("SM", "5,25");
            hashRegione.put("M2", "5,25");
            agevolazioni.put("05", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,50");
            hashRegione.put("A2", "3,50");
            hashRegione.put("A3", "3,25");
            hashRegione.put("M1", "5,25");
            agevolazioni.put("06", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,45");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "3,25");
            hashRegione.put("A4", "3,25");
            hashRegione.put("E1", "0");
            hashRegione.put("E2", "0");
            hashRegione.put("CR", "");
            agevolazioni.put("07", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "1,90");
            hashRegione.put("A2", "4,75");
            hashRegione.put("A3", "4,75");
            hashRegione.put("A4", "4,75");
            hashRegione.put("A5", "4,25");
            hashRegione.put("A6", "4,25");
            hashRegione.put("A7", "4,75");
            hashRegione.put("N1", "5,25");
            hashRegione.put("N2", "5,25");
            hashRegione.put("M1", "5,25");
            hashRegione.put("SM", "5,25");
            hashRegione.put("M2", "5,25");
            hashRegione.put("M3", "5,25");
            agevolazioni.put("08", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,00");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "3,25");
            hashRegione.put("M1", "5,25");
            agevolazioni.put("09", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "3,25");
            hashRegione.put("E1", "0");
            hashRegione.put("M1", "5,25");
            hashRegione.put("CR1", "");
            hashRegione.put("CR2", "");
            agevolazioni.put("10", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("M1", "5,15");
            hashRegione.put("SM", "4,25");
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "2,25");
            hashRegione.put("A3", "4,50");
            hashRegione.put("A4", "4,50");
            hashRegione.put("A5", "4,50");
            agevolazioni.put("11", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "4,25");
            hashRegione.put("A2", "4,25");
            hashRegione.put("A3", "4,25");
            hashRegione.put("A4", "4,25");
            hashRegione.put("A5", "4,25");
            hashRegione.put("E1", "0");
            agevolazioni.put("12", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "2,25");
            hashRegione.put("M1", "5,25");
            agevolazioni.put("13", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("E1", "0");
            agevolazioni.put("14", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("E1", "0");
            agevolazioni.put("15", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "5,00");
            hashRegione.put("A2", "4,25");
            hashRegione.put("A3", "4,75");
            hashRegione.put("A4", "4,75");
            hashRegione.put("E1", "0");
            hashRegione.put("E2", "0");
            hashRegione.put("E3", "0");
            hashRegione.put("E4", "0");
            hashRegione.put("E5", "0");
            hashRegione.put("M1", "5,25");
            hashRegione.put("M2", "5,25");
            hashRegione.put("M3", "5,25");
            agevolazioni.put("16", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "3,75");
            hashRegione.put("A4", "3,50");
            hashRegione.put("A5", "3,85");
            hashRegione.put("A6", "3,75");
            hashRegione.put("E1", "0");
            hashRegione.put("M1", "5,25");
            hashRegione.put("M2", "5,25");
            agevolazioni.put("17", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "0,90");
            hashRegione.put("A4", "3,25");
            hashRegione.put("E1", "0");
            agevolazioni.put("18", hashRegione);

            hashRegione = new Hashtable<String, String>();

            hashRegione.put("A1", "3,50");
            hashRegione.put("A2", "3,75");
            hashRegione.put("E1", "0");
            agevolazioni.put("19", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "0,90");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "3,25");
            hashRegione.put("E1", "0");
            hashRegione.put("E2", "0");
            hashRegione.put("E3", "0");
            agevolazioni.put("20", hashRegione);

            hashRegione = new Hashtable<String, String>();
            hashRegione.put("A1", "3,25");
            hashRegione.put("A2", "3,25");
            hashRegione.put("A3", "3,25");
            hashRegione.put("A4", "3,70");
            hashRegione.put("E1", "0");
            hashRegione.put("M1", "5,25");
            agevolazioni.put("21", hashRegione);
        }
    }

    /**
     * Effettua i controlli e i calcoli sulle righe della ripartizione territoriale per ogni modulo del quadro.
     */
    @Override
    protected void liquidaComponente() {

        /* variabili dichiarate */
        boolean isCR=false,isXX;
        boolean isEsente;
        long produzione,riduzione;

        int maxModulo = doc.dich.maxModuliDaQuadro(quadro);

        String modulo, riga, codiceAgevolazione, agevolazione, codiceRegione, codProduzione, codRiduzione, codice, codice_regione;
        double aliquota,aliqAmmessa1 = 1.9, aliqAmmessa2 = 4.25;
        long calcolato;
        boolean aliquotaAssente;

        //inizialializzo le variabili
        isCR = false;
        isXX = false;
        isEsente = false;
        /* gestiamo prima i moduli della dichiarazione */
        for (int j = 1; j < maxModulo + 1; j++) {
            // Field keys are quadro + three-digit row + three-digit column + eight-digit module,
            // the same layout SezioneVersamentoImposta builds with "00000001". Modules run from 1
            // to maxModulo inclusive.
            modulo = Util.formNum(8, j);
            /* partiamo dalla prima alla ultima riga: se in array sono disposti consecutivamente, quasto funziona */
            for (int i = primaRiga; i < ultimaRiga + 1; i++) {
                // These are reset on every row. Otherwise the one-point increase below would pile
                // up over rows and modules.
                aliqAmmessa1 = 1.9;
                aliqAmmessa2 = 4.25;
                riga = Util.formNum(3, i);
                /* controllo sulla casella 005 */
                // Vedo se l'agevolazione è CR
                codiceAgevolazione = quadro + riga + "005" + modulo;
                // "CR" covers CR, CR1 and CR2, and "E" covers E1 to E5. "XX" must match exactly.
                agevolazione = S(codiceAgevolazione).trim();
                isCR = agevolazione.startsWith("CR");
                isXX = agevolazione.equals("XX");
                isEsente = agevolazione.startsWith("E");

                codiceRegione = quadro + riga + "001" + modulo;
                // A region code of 0 means the region was not given. 4708 is raised only when the
                // row itself exists in that module.
                if (L(codiceRegione) == 0){
                    // regione assente: segnalo se la riga del modulo è comunque presente
                    if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                        DIA(QuadroIQ.rc_conferma, "4708", codiceRegione,"","");
                    }
                }else{
                    // For regions 01, 05, 08, 12 and 16 the admitted ordinary rates go up by one
                    // point: 1.9 becomes 2.9 and 4.25 becomes 5.25.
                    if( I(codiceRegione) == 1 ||
                            I(codiceRegione) == 5 ||
                            I(codiceRegione) == 8 ||
                            I(codiceRegione) == 12||
                            I(codiceRegione) == 16) {
                        aliqAmmessa1 = aliqAmmessa1 + 1;
                        aliqAmmessa2 = aliqAmmessa2 + 1;
                    }
                    //Per queste regioni viene salvato il codice regione per controllare l'area svantaggiata
                    if(      I(codiceRegione) == 1 ||
                            I(codiceRegione) == 2 ||
                            I(codiceRegione) == 4 ||
                            I(codiceRegione) == 5 ||
                            I(codiceRegione) == 12 ||
                            I(codiceRegione) == 14||
                            I(codiceRegione) == 15||
                            I(codiceRegione) == 16){
                        // This is overwritten by every later qualifying row in any module, so the
                        // last one wins. It is never reset to 0 here.
                        areaSvantaggiata.codiceRegione = I(codiceRegione);
                    }

                    // A code other than "0", empty or "XX" must be listed under the two-digit
                    // region key, otherwise 4661 is raised. A region with no entry in the table,
                    // such as 04, accepts no such code.
                    if ( !agevolazione.equals("0") &&
                            agevolazione.length() != 0 && !isXX &&
                            !agevolazioniRegionali.esisteAgevolazione( Util.formNum(2,S(codiceRegione)),agevolazione ) )
                        //Caso in cui viene selezionato un'agevolazione
                        //che non è presente nell'agevolazioni valide per quella regione
                        DIA(Costanti.BLOCCANTE_NO_BP,"4661",codiceAgevolazione,agevolazione,"");
                }
                /* controllo "almeno un dato di ripartizione territoriale non presenti nel caso il 005 contenga CR" */
                if (isCR && (doc.dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"002","003","004","006"}, modulo)
                        || L(quadro + riga + "007" + modulo) >= 0 ))
                    DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + "      " + modulo,"","");

                /* controllo sulle caselle 002 e 003 */
                codProduzione = quadro + riga + "002" + modulo;
                codRiduzione = quadro + riga + "003" + modulo;
                produzione = L(codProduzione);
                riduzione = L(codRiduzione);
                // Production and reduction are checked only when a reduction is given. Production
                // must be positive (4722), and the reduction must not exceed it (4723).
                if (riduzione != 0) {
                    if (produzione <= 0) DIA(QuadroIQ.rc_conferma,"4722",codProduzione,"","");
                    if (riduzione > produzione) DIA(QuadroIQ.rc_conferma, "4723", codRiduzione,"","");
                }
                /* calcolo sulla casella 004 */
                codice = quadro + riga + "004" + modulo;
                // Column 004 is computed and checked only when the GEIE production field reads 0.
                // Otherwise whatever was declared is left unchecked.
                if ( L( this.produzioneGEIE.getCodice() )==0){ //CONTROLLO DA EFFETTUARE SOLO SE LA PRODUZIONE GEIE È NULLA

                    if (produzione >= 0) {
                        // For example, 1000 - 300 gives 700 in 004. With 200 - 300 = -100, column
                        // 004 must be 0, or 4693 is raised.
                        calcolato = produzione - riduzione;
                        if (calcolato > 0) {
                            inserisciCampo(codice, calcolato);
                            if (L(codice) != calcolato) {
                                DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
                            }
                        } else
                            if (L(codice) != 0)
                                DIA(QuadroIQ.rc_conferma, "4693", codice, S(codice));
                    } else
                        if (L(codice) != produzione && L(codice) != 0)
                            DIA(QuadroIQ.rc_conferma, "4693", codice, S(codice));
                }//FINE DEL CONTROLLO FATTO SOLO se l'importo di GEIE è uguale a zero
                //Sommo le produzioni positive e negative
                if(produzione > 0.0 ){
                    //Memorizzo il primo codice con produzione positiva
                    totaleProdNetta.setValoreCalcolato( totaleProdNetta.getValoreCalcolato() + produzione );
                    // Zero production goes into neither total. The first row in module/row order
                    // fixes each key.
                    if( this.primoPositivo.length() == 0 )
                        this.primoPositivo = codProduzione;
                }else if(produzione < 0.0 ){
                    //Memorizzo il primo codice con produzione negativa
                    totaleProdItaliaNeg.setValoreCalcolato( totaleProdItaliaNeg.getValoreCalcolato() +  produzione );
                    if( this.primoNegativo.length() == 0 )
                        this.primoNegativo = codProduzione;
                }
                /* controllo + calcolo sulla casella 006 */
                codice = quadro + riga + "006" + modulo;
                // The rate is required when 004 is positive, except for CR and exempt codes
                // (4728). It is forbidden when 004 is zero or negative (4727).
                aliquota = D(codice);
                aliquotaAssente = aliquota == 0.0;
                if (L(quadro + riga + "004" + modulo) > 0) {
                    if (aliquotaAssente) {
                        if( !isCR && !isEsente)
                            DIA(QuadroIQ.rc_conferma, "4728", codice,"","");
                    }
                } else if (!aliquotaAssente) DIA(QuadroIQ.rc_conferma, "4727", codice,"","");

                // Per lo svolgimento del controllo successivo costruisco la stringa
                // passando il casting a stringa del valore intero che mi permette di fare un confronto
                codice_regione = Util.formNum(2, I(codiceRegione));


                // With XX the rate must differ from both ordinary rates (4651). Otherwise a given
                // rate must be an ordinary one when the code is "0" (4689), or equal the table
                // rate for the code (4726).
                if (isXX) {
                    //Caso in cui viene scelto isXX come agevolazione
                    if (aliquota == aliqAmmessa1 || aliquota == aliqAmmessa2)
                        DIA(Costanti.BLOCCANTE_NO_BP, "4651", codice,"","");
                }else if (!aliquotaAssente) {
                    //Se non è stata indicata un'agevolazione
                    //si verifica che il valore dell'aliquota di base sia corretto
                    if (agevolazione.equals("0")){
                        if ( aliquota != aliqAmmessa1 &&  aliquota != aliqAmmessa2){
                            DIA(Costanti.BLOCCANTE_NO_BP, "4689", codice,"","");
                        }
                    }else if (D(codice) != Util.valoreDouble(agevolazioniRegionali.getAliquota(codice_regione,agevolazione) ) ) {
                        // For a region missing from the table, getAliquota gives "0", so only a
                        // zero rate matches.
                        DIA(Costanti.BLOCCANTE_NO_BP, "4726", codice,S(codice),"");
                    }
                }
                /* calcolo sulla casella 007 */
                codice = quadro + riga + "007" + modulo;
                if (!isCR) {
                    // For example, 12345 × 4.25 / 100 = 524.6625, which rounds to 525. CR rows
                    // skip this, but their declared 007 value is still added to totaleImposta
                    // below.
                    calcolato = Math.round(L(quadro + riga + "004" + modulo) * aliquota / 100);
                    inserisciCampo(codice, calcolato);
                    // A difference of one unit is tolerated as rounding.
                    if ( Math.abs( L(codice) - calcolato ) > 1) {
                        DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
                    }
                }
                //calcolo della totalizzazione dell'imposta
                totaleImposta.setValoreCalcolato( totaleImposta.getValoreCalcolato() + L(codice) );
            }
        }
    }

    // fine liquidaComponente()

    //Metodi getter per ritornare la somma totale della imposta e della produzione netta delle regioni
    public CampoCalcolato getTotaleImposta() {
        return totaleImposta;
    }

    public CampoCalcolato getTotaleProdNetta() {
        return totaleProdNetta;
    }

    public CampoCalcolato getTotaleProdItaliaNeg() {
        return totaleProdItaliaNeg;
    }

    public String getPrimoPositivo() {
        return primoPositivo;
    }

    public String getPrimoNegativo() {
        return primoNegativo;
    }

    public SezioneRipartizioneTerritoriale(ContenutoDocumento doc, int primaRiga, int ultimaRiga,
                                           CampoCalcolato totaleImposta,CampoCalcolato produzioneGEIE) {
        super(doc, "IQ", primaRiga, ultimaRiga);
        // Every row's 007 value is added to the totaleImposta passed in. The two production totals
        // are created here, empty, and grow over all modules.
        this.totaleImposta = totaleImposta;
        this.totaleProdNetta = new CampoCalcolato("");
        this.totaleProdItaliaNeg = new CampoCalcolato("");
        this.produzioneGEIE = produzioneGEIE;
    }
}
