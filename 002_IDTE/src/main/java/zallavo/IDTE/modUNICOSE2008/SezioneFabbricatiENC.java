package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.modUNICO2008.SezioneFabbricati;

/** Classe per i controlli della sezione fabbricati del modello UNICOSE */
public class SezioneFabbricatiENC extends SezioneFabbricati {

    private String s_Natura_Giuridica;
    private String s_Spese;
    
	/** Costruttore
	 * @param doc il contenuto documento (per adesso) al quale appartiene la sezione da liquidare
	 * @param quadro il quadro entro il quale sono contenuti i campi della sezione
	 * @param numMaxMod il numero massimo di prospetti da liquidare
	 * @param primaRiga il primo numero di riga del quadro da cui leggere i dati
	 * @param ultimaRiga l'ultimo numero di riga da liquidare
	 */
    public SezioneFabbricatiENC(ContenutoDocumento doc, String quadro,
            long numMaxMod, int primaRiga, int ultimaRiga, String s_Rendita,
            String s_Utilizzo, String s_Giorni, String s_Percentuale,
            String s_Canone, String s_Spese, String s_CasiPart,
            String s_Continuazione, String s_Imponibile, String s_Cod_Comune,
            String s_Ici, String s_Natura_Giuridica) {
        // The column names come from the caller, so the per-row logic addresses columns by these
        // names.
        super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
        this.s_Rendita = s_Rendita;
        this.s_Utilizzo = s_Utilizzo;
        this.s_Giorni = s_Giorni;
        this.s_Percentuale = s_Percentuale;
        this.s_Canone = s_Canone;
        this.s_Spese = s_Spese;
        this.s_CasiPart = s_CasiPart;
        this.s_Continuazione = s_Continuazione;
        this.s_Imponibile = s_Imponibile;
        this.s_Cod_Comune = s_Cod_Comune;
        this.s_Ici = s_Ici;
        this.s_Natura_Giuridica = s_Natura_Giuridica;
    }

    /** Funzione che esegue i controlli particolari del quadro
     * @param miaRiga il numero della riga
     * @param mioModello il numero del modello
     */
    protected void  controlliParticolari(String miaRiga, String mioModello) {
    	// nature giuridiche per le quali le spese sono ammesse
    	boolean soggettiLetteraC = false;
    		// Only natures 7 to 21, 51 and 55 may declare expenses. Any other nature with nonzero
    		// expenses in the row gets 5277.
    		if ((L(s_Natura_Giuridica)>=7 && L(s_Natura_Giuridica)<=21) || L(s_Natura_Giuridica)==51 || L(s_Natura_Giuridica)==55) {							
    			soggettiLetteraC = true;
    			}
	        if ((D(quadro+miaRiga+s_Spese+mioModello)!=0) && (!soggettiLetteraC)) {
	        	DIA(Costanti.CONFERMA, "5277",quadro+miaRiga+s_Spese+mioModello,"");
	        }
    }

    /** Funzione che restituisce il limite sulle spese sostenute per gli immobili dati in locazione.
     * Ricava la spesa in via forfetaria come il 15% del canone di locazione, aggiungendo 1 di tolleranza
     * per l'arrotondamento; segnala le spese dichiarate superiori al limite.
     * @param miaRiga il numero della riga
     * @param mioModello il numero del modello
     * @return il minore tra il limite calcolato e le spese dichiarate
     */
    protected double calcolaLimiteSpesa(String miaRiga,String mioModello){
        double limiteSpesa=0;

        // The limit is 15% of the rent read from RB, rounded, plus 1: a rent of 10000 gives 1501.
        limiteSpesa=Math.round(D("RB"+miaRiga+s_Canone+mioModello)*0.15D)+1L;
        if(D("RB"+miaRiga+s_Spese+mioModello)>limiteSpesa)DIA(Costanti.CONFERMA,"1027",quadro+miaRiga+s_Spese+mioModello,S("RB"+miaRiga+s_Spese+mioModello),limiteSpesa);
        // The result never exceeds the declared expenses; when they are over the limit, the limit
        // is returned after 1027 is raised.
        limiteSpesa=Math.min(limiteSpesa,D("RB"+miaRiga+s_Spese+mioModello));

        return limiteSpesa;
    }
}
