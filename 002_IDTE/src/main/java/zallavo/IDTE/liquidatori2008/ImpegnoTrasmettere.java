package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Impegno a trasmettere in via telematica: i campi del record B dell'intermediario, nominati dalla
 * risorsa (chiavi codiceFiscale, numeroIscrizioneCaf, impegno, dataImpegno, firma; impegno può elencare
 * più caselle separate da virgole, di cui una sola barrata). Si controlla solo se un campo è compilato.
 */
public class ImpegnoTrasmettere extends Sezione {

	private int tipoFornitore;
	private String cfFornitore, dataInizio, codiceFiscale, numeroCaf, dataImpegno, firma;
	private String[] impegno;

	/**
	 * cfFornitore: codice fiscale del fornitore; un valore che non è un codice fiscale (come "" o
	 * "XXXXXXXXXXX" in assistenza) esclude il confronto. dataInizio (ggmmaaaa): prima data d'impegno ammessa.
	 */
	public ImpegnoTrasmettere(ContenutoDocumento doc, String quadro, String risorsa, int tipoFornitore,
			String cfFornitore, String dataInizio) {
		super(doc, quadro);
		this.tipoFornitore = tipoFornitore;
		this.cfFornitore = cfFornitore.trim();
		this.dataInizio = dataInizio;
		inizializzaRisorse(risorsa);
		codiceFiscale = leggiRisorse("codiceFiscale");
		numeroCaf = leggiRisorse("numeroIscrizioneCaf");
		impegno = leggiRisorse("impegno").split(",");
		dataImpegno = leggiRisorse("dataImpegno");
		firma = leggiRisorse("firma");
	}

	@Override
	protected void liquidaComponente() {
		int barrate = 0;
		for (String c : impegno)
			if (doc.esisteCampo(c.trim())) barrate++;
		if (barrate == 0 && !doc.esisteCampo(codiceFiscale) && !doc.esisteCampo(numeroCaf)
				&& !doc.esisteCampo(dataImpegno) && !doc.esisteCampo(firma))
			return;

		String cf = S(codiceFiscale);
		if (cf.length() == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1074", restituisciCodiceCampo(codiceFiscale), "");
		else if (!Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
		// Un intermediario (tipo 10) si impegna per i file che trasmette lui stesso.
		else if (tipoFornitore == 10 && Util.controlloCF(cfFornitore) && !cf.equals(cfFornitore))
			DIA(Costanti.CONFERMA, "1012", restituisciCodiceCampo(codiceFiscale), cf, cfFornitore);

		if (barrate == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1308", restituisciCodiceCampo(impegno[impegno.length - 1].trim()), "");
		else if (barrate > 1)
			DIA(Costanti.BLOCCANTE_NO_BP, "1307", restituisciCodiceCampo(impegno[0].trim()), "");

		String data = S(dataImpegno);
		if (!doc.esisteCampo(dataImpegno))
			DIA(Costanti.BLOCCANTE_NO_BP, "1309", restituisciCodiceCampo(dataImpegno), data);
		else if (!Util.controlloData(data))
			DIA(Costanti.BLOCCANTE_NO_BP, "1015", restituisciCodiceCampo(dataImpegno), data);
		else if (Util.controlloData(dataInizio) && !Util.isData1compresatraData2eData3(data, dataInizio, Util.getDataCorrente()))
			DIA(Costanti.CONFERMA, "1077", restituisciCodiceCampo(dataImpegno), data, dataInizio);

		if (firma.length() > 0 && !doc.esisteCampo(firma))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(firma), "");
	}
}
