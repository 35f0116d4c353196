package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.ComuneBean;
import zallavo.IDTE.generale2008.ComuniProvincia;

/**
 * Domicilio per la notificazione degli atti, nei campi che la risorsa nomina (chiavi comune, provincia, cap,
 * indirizzo e, se il modello lo ha, codiceComune): facoltativo, se compilato lo controlla Residenza con gravità
 * BLOCCANTE_NO_BP. Il domicilio si elegge nel comune del domicilio fiscale (art. 60 del D.P.R. 600/1973), il cui
 * codice catastale è in campoCodiceComune (il codice del domicilio stesso, o quello del comune di residenza o
 * della sede): un comune o una provincia diversi da quelli del codice vanno confermati (1300).
 */
public class DomiciliazioneAtti extends Sezione {

	private String comune, provincia, campoCodiceComune;

	public DomiciliazioneAtti(ContenutoDocumento doc, String quadro, String risorsa, String campoCodiceComune) {
		super(doc, quadro);
		this.campoCodiceComune = campoCodiceComune;
		inizializzaRisorse(risorsa);
		comune = leggiRisorse("comune");
		provincia = leggiRisorse("provincia");
		aggiungi(new Residenza(doc, quadro, comune, provincia, leggiRisorse("cap"), leggiRisorse("indirizzo"),
				leggiRisorse("codiceComune"), Costanti.BLOCCANTE_NO_BP, false));
	}

	@Override
	protected void liquidaComponente() {
		String codice = S(campoCodiceComune);
		if (!doc.esisteCampo(comune) || !ComuniProvincia.esisteCodCat(codice)) return;
		ComuneBean b = ComuniProvincia.getComuniBeanDaCodCat(codice);
		String prov = S(provincia);
		// Il nome si confronta sulle sole lettere, così "FORLI" vale "FORLI'".
		if (!lettere(S(comune)).equals(lettere(b.nome)) || (prov.length() > 0 && !prov.equalsIgnoreCase(b.provincia)))
			DIA(Costanti.CONFERMA, "1300", restituisciCodiceCampo(comune), S(comune), codice);
	}

	private static String lettere(String s) {
		return s.toUpperCase().replaceAll("[^A-Z]", "");
	}
}
