package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

/** Controllo dei dati di bilancio; controlla che la somma dei dati di bilancio a valori,
 * incrementata di un valore pari al numero di righe non vuote per tener conto degli 
 * arrotondamenti, garantisca i risultati dei totali.
 * <br>Diagnostici:&nbsp;
 * <br>5517 Il rigo * della sezione * della parte * del quadro * della dichiarazione non è congruente con la somma dei righi * della stessa dichiarazione.
 */
public class DatiBilancio extends Sezione {
	
	/** prima riga della sezione
	 */
	private int primaRiga;
	/** asserisce se l'action iniziale faccia l'inserimento del campo calcolato (true) o meno (false)
	 */
	private boolean UPF;

	/**Costruttore
	 */
	public DatiBilancio(ContenutoDocumento doc, String quadro, int primaRiga) {
	  this(doc, quadro, primaRiga, false);
	}
	
	/**Costruttore con param UPF
	 */
	public DatiBilancio(ContenutoDocumento doc, String quadro, int primaRiga, boolean UPF) {
	  super(doc, quadro);
	  this.primaRiga=primaRiga;
	  this.UPF = UPF;
    }

	/** controllo che la somma dei valori per le 9 righe sia corretta
	 */
	protected void liquidaComponente() {
		// Variabili utilizzate
		// inizializzazione variabili
		String riga = null;
		String colonna = null;
		String codice = null;
		double calcolato = 0;
		int tolleranza = 0;
		/* si sommano i valori alle colonne delle righe da primaRiga a primaRiga + 8 */
		for (int indriga = primaRiga; indriga <= primaRiga + 8; indriga++){
			riga = Util.formNum(3, indriga);
			// per la seconda riga colonna 2, altrimenti colonna 1
			colonna = "001";
			if (indriga == primaRiga + 1)
				colonna = "002";
			if (D(quadro + riga + colonna + "00000001") != 0) {
				calcolato = calcolato +  
				D(quadro + riga + colonna + "00000001");
				tolleranza++;
			}
		}			
	    // The first total sits nine rows below primaRiga; with primaRiga 1 that is row 10.
	    codice = quadro + Util.formNum(3, primaRiga+9) + "001" + "00000001";
		if (UPF) {
			inserisciCampo(codice, calcolato);
			controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA, tolleranza);
		} else {
			// The total must lie within tolleranza of calcolato. For example, 100 + 50 over two
			// filled rows accepts 148 to 152, so 153 raises 5517.
			if (Math.abs(L(codice) - calcolato) > tolleranza)
			// la somma delle righe * non e' congruente con il totale
				DIA(Costanti.BLOCCANTE_NO_BP, "5517", codice, S(codice),calcolato); 
		}


		calcolato = 0;
		tolleranza = 0;
		// The second block covers rows primaRiga + 10 to primaRiga + 17. Its total at primaRiga +
		// 18 is always inserted and checked, whatever UPF says.
		for (int indriga = primaRiga + 10; indriga <= primaRiga + 17; indriga++) {
			riga = Util.formNum(3,indriga);
			colonna = "001";
			if (UPF) { // colonna 2 per il credito
				if (indriga == primaRiga + 10)
					colonna = "002";
			}
			// controlla se il campo e' compilato
			if (D(quadro + riga + colonna + "00000001") != 0)
			{
				calcolato += D(quadro + riga + colonna + "00000001");
				tolleranza++;
			}
		}
		// se il calcolato e' negativo verra' restituito 0
		if (calcolato<0) calcolato=0; 
		// costruisce la casella del rigo * corrispondente alla sezione che si sta controllando
		codice = quadro + Util.formNum(3,primaRiga+18) + "001" + "00000001";
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA, tolleranza);

		// A separate check on row primaRiga + 20 runs last, after both totals have been inserted.
		Riga r = new MaggioreSommaColonne(doc, quadro, primaRiga + 20, 2, Costanti.CONFERMA);
        r.liquida();
	}
}
