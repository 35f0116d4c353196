package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;

/** Controllo di coerenza tra le componenti della determinazione del
 * reddito del quadro RF e i totali delle sezioni del quadro EC
 * (colonna 2 per le componenti negative, altrimenti colonna 3).
 * 
 * <br>Diagnostici:&nbsp;
 * <br>1017 Il rigo * della Sezione * della Parte * del quadro EC non è congruente con il relativo importo del quadro RF
 * <br>5508 Il rigo * della Sezione * della Parte * del quadro EC non e' coerente con l'importo presente nel modello UNICO (quadro RF).
 */

public class ComponentiEC extends Riga {

	/** asserisce se considerare (true) o meno (false) le componenti negative
	 */
	private boolean negativi;
	/** asserisce se considerare o meno la colonna 2
	 */
	private boolean colonna2;

	
	// Variabili necessarie per l'applicazione della regola di calcolo
	/** Rigo delle istruzioni
	 */
	private int rc;
	
	private int ultima_riga_sez1;
	private int ultima_riga_sez2;
	private int ultima_riga_sez3;


	/**Costruttore
	 */
	public ComponentiEC(ContenutoDocumento doc,
			            String     quadro,
			            int        nRiga,
			            int        ultima_riga_sez1,
			            int        ultima_riga_sez2,
			            int        ultima_riga_sez3,
			            boolean    negativi,
			            boolean    colonna2,
			            int        rc			
	) {
		super(doc, quadro, nRiga);
		this.ultima_riga_sez1=ultima_riga_sez1;
		this.ultima_riga_sez2=ultima_riga_sez2;
		this.ultima_riga_sez3=ultima_riga_sez3;
		this.negativi		 =negativi;		
		this.colonna2 		 =colonna2;
		this.rc				 =rc;



		
	}


	protected void liquidaComponente() {
		// Variabili utilizzate
		// codice del diagnostico 
		String diagn = "1017";
		String RFcol1="001";
		String RFcol2="002";
		String RFcol3="003";
		String RFcol4="004";
		
		// For rc 40 both the second and the third check read RF column 002. rc is then overwritten
		// with 4, so this mapping applies only on the first run and later runs use columns 001 to
		// 004.
		if (rc==40){
			RFcol1="001";
			RFcol2="002";
			RFcol3="002";
			RFcol4="003";
			rc=4;
		}		
		// Se si stanno controllando i dati di assistenza viene generalizzato
		// il cod diagnostico modificandolo con il diagnostico generico
		if (Costanti.ASSISTENZA && rc !=4){
			diagn = "5508";			
		}		
		// determinazione della colonna negli importi del quadro EC
		String colonna = "003";
		// Negative components are read from EC column 002, all others from column 003.
		if (negativi == true) colonna = "002";
		
		String codice = "RF" + Util.formNum(3,nRiga) + RFcol1 + "00000001";
		// calcola l'importo del totale
		long calcolato = L("EC" + Util.formNum(3,ultima_riga_sez1) +	
				colonna + "00000001");
		if (!diagn.equals("5508"))
			inserisciCampo(codice,calcolato);
		// controlla che l'importo del totale sia corretto 
		if (L(codice) != calcolato) // differenti
			DIA(Costanti.BLOCCANTE_NO_BP, diagn,
					codice, S(codice), calcolato);
		
		// The second column is compared only when colonna2 is set; the other three comparisons
		// always run.
		if (colonna2) {
			codice = "RF" + Util.formNum(3,nRiga) +  RFcol2 + "00000001";

			// calcola l'importo del totale
			calcolato = L("EC" + Util.formNum(3,ultima_riga_sez2) +	
					colonna + "00000001");
			if (!diagn.equals("5508"))
				inserisciCampo(codice,calcolato);
			// controlla che l'importo del totale sia corretto 
			if (L(codice) != calcolato) // differenti
				DIA(Costanti.BLOCCANTE_NO_BP, diagn,
						codice, S(codice), calcolato);
		}

		codice = "RF" + Util.formNum(3,nRiga) +  RFcol3 + "00000001";
		// calcola l'importo del totale
		calcolato = L("EC" + Util.formNum(3,ultima_riga_sez3) +	
				colonna + "00000001");
		if (!diagn.equals("5508"))
			inserisciCampo(codice,calcolato);
		// controlla che l'importo del totale sia corretto 
		if (L(codice) != calcolato) // differenti
			DIA(Costanti.BLOCCANTE_NO_BP, diagn,
					codice, S(codice), calcolato);

		codice = "RF" + Util.formNum(3,nRiga) +  RFcol4 + "00000001";
		// calcola l'importo del totale
		calcolato = L("EC" + Util.formNum(3,ultima_riga_sez3+1) +	
				colonna + "00000001");
		if (!diagn.equals("5508"))
			inserisciCampo(codice,calcolato);
		// controlla che l'importo del totale sia corretto 
		if (L(codice) != calcolato) // differenti
			DIA(Costanti.BLOCCANTE_NO_BP, diagn,
					codice, S(codice), calcolato);

	}
}
