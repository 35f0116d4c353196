package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Residenza anagrafica della persona fisica, nei campi del record B che la risorsa nomina (chiavi comune,
 * provincia, cap, indirizzo, codiceComune e dataVariazione): si compila solo se la residenza è variata, e allora
 * la controlla Residenza con gravità BLOCCANTE_NO_BP. Una data di variazione indicata rende la sezione
 * compilata e deve essere una data valida (1015).
 */
public class ResidenzaPFContribuente extends Sezione {

	private String dataVariazione;

	public ResidenzaPFContribuente(ContenutoDocumento doc, String quadro, String risorsa) {
		super(doc, quadro);
		inizializzaRisorse(risorsa);
		dataVariazione = leggiRisorse("dataVariazione");
		aggiungi(new Residenza(doc, quadro, leggiRisorse("comune"), leggiRisorse("provincia"), leggiRisorse("cap"),
				leggiRisorse("indirizzo"), leggiRisorse("codiceComune"), Costanti.BLOCCANTE_NO_BP,
				doc.esisteCampo(dataVariazione)));
	}

	@Override
	protected void liquidaComponente() {
		String data = S(dataVariazione);
		if (doc.esisteCampo(dataVariazione) && !Util.controlloData(data))
			DIA(Costanti.BLOCCANTE_NO_BP, "1015", restituisciCodiceCampo(dataVariazione), data);
	}
}
