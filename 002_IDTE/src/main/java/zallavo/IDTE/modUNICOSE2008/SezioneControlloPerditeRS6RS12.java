package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/** Classe per i controlli delle perdite di RS006 e RS012 del modello UNICO
 */
public class SezioneControlloPerditeRS6RS12 extends Sezione {
    /** Funzione che liquida realmente la sezione
     */
    protected void liquidaComponente() {
    	//Totale perdite d'esercizio di RS006001 e RS012001
        long valoreDichiarato = L("RS00600100000001") + L("RS01200100000001");
        
        //Soggetti operativi:
        boolean condizioneOperativo1 = (L("RS04700000000001") == 1);
        
        boolean condizioneOperativo2 = false;
        // The same code list appears in SezioneOperativita, so the two must be changed together.
        long[] listaValori = { 2, 6, 7, 8, 9, 11, 20, 30, 70, 99 };
        for (int indice = 0; indice < listaValori.length; indice++) {
			if (L("RS04700100000001") == listaValori[indice]) {
				condizioneOperativo2 = true;
				break;
			}
		}
        
        boolean condizioneOperativo3 = (L("RS04700200000001") == 1);
        boolean condizioneOperativo4 = (L("RS04700500000001") == 1);
        // Also requires RS047002 to be zero, so it is not the mirror of condizioneNonOperativo5.
        boolean condizioneOperativo5 = (L("RS05400300000001") >= L("RS05400200000001")) &&
        							   (L("RS04700200000001") == 0);
        
        boolean operativo = (condizioneOperativo1 ||
        					 condizioneOperativo2 ||
        					 condizioneOperativo3 ||
        					 condizioneOperativo4 ||
        					 condizioneOperativo5
        					); 
        
        
        //Soggetti NON operativi:
        boolean condizioneNonOperativo1 = (!condizioneOperativo1); 
        
        boolean condizioneNonOperativo2 = (!condizioneOperativo2);
        
        boolean condizioneNonOperativo3 = (!condizioneOperativo3);
        
        boolean condizioneNonOperativo4 = (!condizioneOperativo4);
        
        // Needs RS054002 strictly greater than RS054003. It is true only when condizioneOperativo5
        // is false, so operativo and nonOperativo can never both hold.
        boolean condizioneNonOperativo5 = (L("RS05400200000001") > L("RS05400300000001"));
        
        boolean nonOperativo = (condizioneNonOperativo1 &&
        					    condizioneNonOperativo2 &&
        					    condizioneNonOperativo3 &&
        					    condizioneNonOperativo4 && 
        					    condizioneNonOperativo5
        					   );
        					
        
    	//Somma delle perdite di esercizi precedenti:
    	
    	/* (Forme di perdite)
    	 * RF048001
    	 * RG026001
    	 * RH009001
    	 */
    	
        long somma1 = L("RF04800100000001") + L("RG02600100000001") + L("RH00900100000001");
        
        /* (Forma di perdite extra)
         * RC007001 se negativo, in valore assoluto
         * RH009002 se negativo, in valore assoluto
         * RD014001 se negativo, in valore assoluto
         * RF051001 se negativo, in valore assoluto
         * RG029001 se negativo, in valore assoluto
         * -RF052002 + RF052001
         * -RG030002 + RG030001
         * -RC008002 + RC008001
         * -RD015002 + RD015001
         * -RH010001
         */
        
        long somma2 = 0;
        // Only negative results count, as their absolute value; positive ones add nothing.
        if(L("RC00700100000001")<0) {
        	long temp = Math.abs(L("RC00700100000001"));
        	somma2 = somma2 + temp;
        }        
        if(L("RH00900200000001")<0){
        	long temp = Math.abs(L("RH00900200000001"));
        	somma2 = somma2 + temp;
        }
        if(L("RD01400100000001")<0){
        	long temp = Math.abs(L("RD01400100000001"));
        	somma2 = somma2 + temp;
        }
        if(L("RF05100100000001")<0){
        	long temp = Math.abs(L("RF05100100000001"));
        	somma2 = somma2 + temp;
        }
        if(L("RG02900100000001")<0){
        	long temp = Math.abs(L("RG02900100000001"));
        	somma2 = somma2 + temp;
        }
        // Each pair adds column 001 minus column 002. For example, RF052001=500 with RF052002=200
        // adds 300, and RH010001 is subtracted whole.
        somma2 = somma2 - (L("RF05200200000001") - L("RF05200100000001"))
        				- (L("RG03000200000001") - L("RG03000100000001"))
        				- (L("RC00800200000001") - L("RC00800100000001"))        		
        				- (L("RD01500200000001") - L("RD01500100000001"))
        				- (L("RH01000100000001"));
        
        // When the subject is neither operativo nor nonOperativo, the limit stays 0, so any
        // positive declared loss raises 4523.
        long valoreCalcolato = 0;
        if (operativo) {
			valoreCalcolato = somma1 + somma2;
		}
        if (nonOperativo) {
        	valoreCalcolato = somma2;
        }
                	        
        // For example, a declared loss of 1000 against a computed 900 raises 4523.
        if (valoreDichiarato > valoreCalcolato){
        	DIA(Costanti.CONFERMA, "4523", "RS      00000001", "", "");
        }            
    }


    /** Costruttore
     * @param doc la dichiarazione (per adesso) alla quale appartiene la sezione da liquidare
     * @param quadro il quadro della sezione
     */
    public SezioneControlloPerditeRS6RS12(ContenutoDocumento doc, String quadro) {
        super(doc, quadro);
    }
}
