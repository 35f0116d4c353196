package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Codici statistici del contribuente diverso dalla persona fisica nei tre campi del record B dati dal chiamante
 * (natura giuridica, stato e situazione, nell'ordine del modello) e codice dello Stato estero di residenza: un
 * campo "" non c'è nel modello. Ogni codice indicato è numerico (1011); con obbligatori i tre codici statistici
 * vanno indicati (1016).
 */
public class CodiciStatistici extends Sezione {

	private String[] codici;
	private String statoEstero;
	private boolean obbligatori;

	public CodiciStatistici(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3,
			String campoStatoEstero, boolean obbligatori) {
		super(doc, quadro);
		codici = new String[] { campo1, campo2, campo3 };
		statoEstero = campoStatoEstero;
		this.obbligatori = obbligatori;
	}

	public CodiciStatistici(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3,
			String campoStatoEstero) {
		this(doc, quadro, campo1, campo2, campo3, campoStatoEstero, false);
	}

	public CodiciStatistici(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3) {
		this(doc, quadro, campo1, campo2, campo3, "", false);
	}

	@Override
	protected void liquidaComponente() {
		for (String campo : codici) {
			if (campo.length() == 0) continue;
			if (!doc.esisteCampo(campo)) {
				if (obbligatori) DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(campo), "");
			} else if (!Util.numerico(S(campo)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1011", restituisciCodiceCampo(campo), S(campo));
		}
		if (doc.esisteCampo(statoEstero) && !Util.numerico(S(statoEstero)))
			DIA(Costanti.BLOCCANTE_NO_BP, "1011", restituisciCodiceCampo(statoEstero), S(statoEstero));
	}
}
