package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Determinazione del credito del comma 6 (art. 165 TUIR): per ogni riga righe[i] compilata in un modulo, lo
 * Stato estero a cui si riferisce è nel campo codici[i] (codice di 8 caratteri) dello stesso modulo e deve
 * essere indicato (codice da 1 a 999). Con controllaTabella lo Stato deve anche avere redditi nella tabella
 * riempita dalla sezione dei redditi dell'anno, altrimenti 1300.
 */
public class SezioneDeterminazioneCreditiRedditiEsteriComma6 extends Sezione {

	private int[] righe;
	private String[] codici;
	private boolean controllaTabella;
	private TabellaCreditiEsteriComma6 tabella;

	public SezioneDeterminazioneCreditiRedditiEsteriComma6(ContenutoDocumento doc, String quadro, long numMaxMod,
			int[] righe, String[] codici, boolean controllaTabella, TabellaCreditiEsteriComma6 tabella) {
		super(doc, quadro, numMaxMod);
		this.righe = righe;
		this.codici = codici;
		this.controllaTabella = controllaTabella;
		this.tabella = tabella;
	}

	@Override
	protected void liquidaComponente() {
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int i = 0; i < righe.length; i++) {
				if (!doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, righe[i]), modulo)) continue;
				String stato = codici[i] + modulo;
				if (!doc.esisteCampo(stato))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", stato, "");
				else if (!Util.isInside(S(stato), "1-999"))
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", stato, S(stato));
				else if (!statoAmmesso(S(stato)))
					DIA(Costanti.CONFERMA, "1300", stato, S(stato));
			}
		}
	}

	/** Vero se lo Stato può avere il credito: senza controllaTabella sempre. */
	protected boolean statoAmmesso(String stato) {
		return !controllaTabella || tabella.contiene(stato);
	}
}
