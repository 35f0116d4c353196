/*
 * Checks the totals of positive and negative components of a quadro. A subclass first passes field
 * codes through the setters and the computed sums through setPositiviCalcolati and
 * setNegativiCalcolati. Then calcolaTotali_Reddito writes the sums into the fields and raises
 * blocking diagnostic 1018 when the stored value differs. For RE it also derives the income.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ComponentiPositiviNegativi extends Sezione {


	/**
	 * Stay empty strings until the matching setter is called, so the setters must run before
	 * calcolaTotali_Reddito.
	 */
	private String totale_positivi = "";
	private String totale_negativi = "";
	private String recupero_tremonti = "";
	private String forfetario = "";
	private String reddito = "";

	private long positiviCalcolati = 0;
	private long negativiCalcolati = 0;

	public ComponentiPositiviNegativi(ContenutoDocumento doc, String quadro) {
		super(doc, quadro);
	}

	protected void setTotale_positivi(String totale_positivi) {
		// Appends a fixed eight-character suffix to the given code; D, L, S and inserisciCampo are
		// then called with the resulting string.
		this.totale_positivi = new StringBuilder(String.valueOf(totale_positivi)).append("00000001").toString();
	}

	protected void setTotale_negativi(String totale_negativi) {
		this.totale_negativi = new StringBuilder(String.valueOf(totale_negativi)).append("00000001").toString();
	}

	protected void setRecupero_tremonti(String recupero_tremonti) {
		this.recupero_tremonti = new StringBuilder(String.valueOf(recupero_tremonti)).append("00000001").toString();
	}

	protected void setForfetario(String forfetario) {
		this.forfetario = new StringBuilder(String.valueOf(forfetario)).append("00000001").toString();
	}

	protected void setReddito(String reddito) {
		this.reddito = new StringBuilder(String.valueOf(reddito)).append("00000001").toString();
	}

	protected void setPositiviCalcolati(long positiviCalcolati) {
		this.positiviCalcolati = positiviCalcolati;
	}

	protected void setNegativiCalcolati(long negativiCalcolati) {
		this.negativiCalcolati = negativiCalcolati;
	}

	protected void calcolaTotali_Reddito() {
		// When the only positive component is the recovered amount, there are no negatives and the
		// flat-rate field is non-zero, both totals are written as 0.
		if (positiviCalcolati == D(recupero_tremonti) && negativiCalcolati == 0 && D(forfetario) != 0) {
			positiviCalcolati = 0;
			negativiCalcolati = 0;
		}
		inserisciCampo(totale_positivi, positiviCalcolati);
		inserisciCampo(totale_negativi, negativiCalcolati);
		if (D(totale_positivi) != positiviCalcolati)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", totale_positivi, S(totale_positivi), positiviCalcolati);
		if (D(totale_negativi) != negativiCalcolati)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", totale_negativi, S(totale_negativi), negativiCalcolati);

		// Only RE derives the income. Example: positives 1000 and negatives 300 give 700, which is
		// written into reddito and then checked against what the field holds.
		if (quadro.equals("RE")) {
			long comodo = L(totale_positivi) - L(totale_negativi);
			inserisciCampo(reddito, comodo);
			if (L(reddito) != comodo)
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", reddito, S(reddito), comodo);
		}
	}

}
