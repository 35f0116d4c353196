package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Util;

/**
 * Dati anagrafici del contribuente persona fisica, nei campi del record B che la risorsa nomina (chiavi
 * codiceFiscale, cognome, nome, sesso, dataNascita, comuneNascita, provinciaNascita). Dati assenti o non
 * ammessi sono bloccanti; l'incoerenza con il codice fiscale va confermata.
 */
public class AnagraficaPFContribuente extends Sezione {

	private String codiceFiscale, cognome, nome, sesso, dataNascita, comune, provincia;

	/** tipoFornitore non cambia i controlli: per banche e poste le gravità sono già in Costanti. */
	public AnagraficaPFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String risorsa) {
		super(doc, quadro);
		inizializzaRisorse(risorsa);
		codiceFiscale = leggiRisorse("codiceFiscale");
		cognome = leggiRisorse("cognome");
		nome = leggiRisorse("nome");
		sesso = leggiRisorse("sesso");
		dataNascita = leggiRisorse("dataNascita");
		comune = leggiRisorse("comuneNascita");
		provincia = leggiRisorse("provinciaNascita");
	}

	@Override
	protected void liquidaComponente() {
		String cf = S(codiceFiscale);
		if (obbligatorio(codiceFiscale) && !Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
		obbligatorio(cognome);
		obbligatorio(nome);
		String s = S(sesso);
		if (obbligatorio(sesso) && !s.equals("M") && !s.equals("F"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(sesso), s);
		String data = S(dataNascita);
		boolean dataValida = Util.controlloData(data);
		if (obbligatorio(dataNascita) && !dataValida)
			DIA(Costanti.BLOCCANTE_NO_BP, "1015", restituisciCodiceCampo(dataNascita), data);
		obbligatorio(comune);
		String prov = S(provincia);
		if (prov.length() > 0 && !prov.equals("EE") && !Util.esisteProvincia(prov))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(provincia), prov);

		if (cf.length() != 16 || !Util.controlloCF(cf) || !dataValida) return;
		int esito = new CF(cf, S(cognome), S(nome), data.substring(4, 8), Integer.parseInt(data.substring(2, 4)),
				Integer.parseInt(data.substring(0, 2)), s, S(comune), prov).getCfCodiceRitorno();
		// Esito del controllo di coerenza (5-8, 10, 11): il diagnostico e il campo incoerente.
		String[][] incoerenze = { { "5", "1385", cognome }, { "6", "1383", nome }, { "7", "1384", dataNascita },
				{ "8", "1384", sesso }, { "10", "1386", comune }, { "11", "1387", provincia } };
		for (String[] i : incoerenze)
			if (Integer.parseInt(i[0]) == esito) DIA(Costanti.CONFERMA, i[1], restituisciCodiceCampo(i[2]), S(i[2]));
	}

	/** Vero se il campo è compilato, altrimenti segnala 1016. */
	private boolean obbligatorio(String campo) {
		if (doc.esisteCampo(campo)) return true;
		DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(campo), "");
		return false;
	}
}
