package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Certificazione tributaria (art. 36 del D.Lgs. 241/1997) nei campi del record B dati dal chiamante: codice
 * fiscale del professionista che la rilascia, quello dell'altro soggetto indicato e la firma. Si controlla se un
 * campo è compilato: professionista e firma obbligatori (1016), codici fiscali validi (1013), firma 1 (1012).
 * I campi del record B da primoCampo a ultimoCampo sono quelli che la certificazione presuppone (il visto di
 * conformità, 203-206 in Unico): se nessuno è valorizzato la certificazione va confermata (1016). Passare i
 * campi della certificazione stessa non aggiunge controlli.
 */
public class CertificazioneTributaria extends Sezione {

	private String professionista, altroSoggetto, firma;

	/** tipoFornitore non cambia i controlli: per banche e poste le gravità sono già in Costanti. */
	public CertificazioneTributaria(ContenutoDocumento doc, String quadro, String cfProfessionista,
			String cfAltroSoggetto, String firma, int primoCampo, int ultimoCampo, int tipoFornitore) {
		super(doc, quadro, primoCampo, ultimoCampo);
		professionista = cfProfessionista;
		altroSoggetto = cfAltroSoggetto;
		this.firma = firma;
	}

	@Override
	protected void liquidaComponente() {
		if (!doc.esisteCampo(professionista) && !doc.esisteCampo(altroSoggetto) && !doc.esisteCampo(firma)) return;

		if (!doc.esisteCampo(professionista))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(professionista), "");
		for (String campo : new String[] { professionista, altroSoggetto })
			if (doc.esisteCampo(campo) && !Util.controlloCF(S(campo)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(campo), S(campo));
		if (!doc.esisteCampo(firma))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(firma), "");
		else if (!S(firma).equals("1"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(firma), S(firma));

		if (!Util.esisteAlmenoUnCampo(doc.recB, primaRiga, ultimaRiga))
			DIA(Costanti.CONFERMA, "1016", restituisciCodiceCampo("B" + primaRiga), "");
	}
}
