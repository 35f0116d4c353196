package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/** Controllo della riga del quadro: il totale (colonna 3) non deve essere minore
 * della colonna "di cui riferiti agli studi di settore" (colonna 1).
 * <br>Diagnostici:&nbsp;
 * <br>1401 Il rigo * della sezione * della parte * del quadro * non è congruente.
 */
public class CorrispettiviNonAnnotati extends Sezione {


	/**Costruttore
	 */
	public CorrispettiviNonAnnotati(ContenutoDocumento doc,
			String quadro,
			int riga) {
		super(doc,quadro,riga);
	}
	
	// Esegue le verifiche di coerenza sulla riga
	protected void liquidaComponente(){
		String dicuiStudi = quadro + Util.formNum(3,primaRiga) + "001" + "00000001";
		String totali = quadro + Util.formNum(3,primaRiga) + "003" + "00000001";
		// Equal values pass. For example, column 1 at 500 against a total of 400 raises 1401 on
		// the total field.
		if (L(dicuiStudi) > L(totali))
			DIA(Costanti.BLOCCANTE_NO_BP, "1401",	 totali, S(totali));		
	}
}
