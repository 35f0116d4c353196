package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Righe dell'imputazione del reddito ai soci o ai beneficiari del trust, da primaRiga a ultimaRiga di ogni
 * modulo: colonne 1 codice fiscale, 2 quota di partecipazione (percentuale), 3 reddito imputato e, se è
 * dato il campo della perdita, 4 perdita imputata. Una riga compilata deve avere un codice fiscale valido
 * (1016, 1013) e una quota maggiore di zero e non oltre 100 (1016, 1012). Il reddito imputato sulle righe
 * non può superare il reddito del campo dato (modulo 1, zero se negativo), né la perdita imputata la
 * perdita del campo dato (1027). Ogni diagnostico ha la gravità data.
 */
public class SezioneImputazioneSociTrust extends Sezione {

	private String reddito, perdita;
	private int rc;

	/** reddito e perdita: codici quadro+riga+colonna (8 caratteri) dei totali da imputare. */
	public SezioneImputazioneSociTrust(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, String reddito, String perdita, int rc) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.reddito = reddito;
		this.perdita = perdita;
		this.rc = rc;
	}

	public SezioneImputazioneSociTrust(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, String reddito, int rc) {
		this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, reddito, "", rc);
	}

	@Override
	protected void liquidaComponente() {
		double redditoImputato = 0, perditaImputata = 0;
		String primoCampo = null;
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadroRiga + modulo)) continue;
				if (primoCampo == null) primoCampo = quadroRiga + "003" + modulo;

				String codice = quadroRiga + "001" + modulo;
				String cf = S(codice);
				if (!doc.esisteCampo(codice))
					DIA(rc, "1016", codice, "");
				else if (!Util.controlloCF(cf))
					DIA(rc, "1013", codice, cf);

				codice = quadroRiga + "002" + modulo;
				if (D(codice) == 0)
					DIA(rc, "1016", codice, "");
				else if (D(codice) < 0 || D(codice) > 100)
					DIA(rc, "1012", codice, S(codice));

				redditoImputato += D(quadroRiga + "003" + modulo);
				if (perdita.length() > 0) perditaImputata += D(quadroRiga + "004" + modulo);
			}
		}
		if (primoCampo == null) return;

		long limite = Math.max(0, L(reddito + "00000001"));
		if (redditoImputato > limite)
			DIA(rc, "1027", primoCampo, Util.format(redditoImputato), limite);
		if (perdita.length() > 0) {
			limite = Math.abs(L(perdita + "00000001"));
			if (perditaImputata > limite)
				DIA(rc, "1027", primoCampo.substring(0, 5) + "004" + primoCampo.substring(8), Util.format(perditaImputata), limite);
		}
	}
}
