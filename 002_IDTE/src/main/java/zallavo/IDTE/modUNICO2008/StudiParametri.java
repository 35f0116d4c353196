package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le caselle degli studi di settore e dei parametri nel record B: quando la liquidazione dice
 * presenti gli studi (o i parametri), la casella corrispondente deve essere barrata. Senza quell'indicazione
 * (per esempio quando si liquida senza la componente degli studi) la sezione non sa se mancano, e non
 * controlla la casella barrata.
 * <br>Valori della casella: 0 e 1; con la casella della dichiarazione integrativa anche 2 (barrata,
 * oggetto dell'integrativa) e 3 (tolta con l'integrativa), di cui CorrettivaIntegrativa controlla la
 * coerenza con l'integrativa.
 * <br>Diagnostici (bloccanti): 1012 valore non ammesso, 1322 studi o parametri presenti ma casella non
 * barrata.
 */
public class StudiParametri extends Sezione {

	private String casellaStudi, casellaParametri, valoriAmmessi;
	private boolean studi, parametri;

	/**
	 * studi e parametri: presenza degli studi di settore e dei parametri, come la riceve la liquidazione.
	 * casellaIntegrativa: casella della dichiarazione integrativa; se indicata, ammessi anche 2 e 3.
	 */
	public StudiParametri(ContenutoDocumento doc, String quadro, String casellaStudi, String casellaParametri,
			boolean studi, boolean parametri, String casellaIntegrativa) {
		super(doc, quadro);
		this.casellaStudi = casellaStudi;
		this.casellaParametri = casellaParametri;
		this.studi = studi;
		this.parametri = parametri;
		valoriAmmessi = casellaIntegrativa.length() > 0 ? "0-3" : "0-1";
	}

	@Override
	protected void liquidaComponente() {
		controllaCasella(casellaStudi, studi);
		controllaCasella(casellaParametri, parametri);
	}

	private void controllaCasella(String casella, boolean presenti) {
		String valore = S(casella);
		if (valore.length() > 0 && !Util.isInside(valore, valoriAmmessi))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(casella), valore);
		else if (presenti && I(casella) != 1 && I(casella) != 2)
			DIA(Costanti.BLOCCANTE_NO_BP, "1322", restituisciCodiceCampo(casella), valore);
	}
}
