package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i righi dell'imputazione del reddito ai soci, da primaRiga a ultimaRiga di ogni modulo, come
 * SezioneImputazioneSociTrust ma senza un reddito da confrontare: un rigo compilato ha il codice fiscale del
 * socio (colonna 1: 1016, 1013) e la quota di partecipazione, percentuale maggiore di zero e non oltre 100
 * (colonna 2: 1016, 1012); le quote di tutti i righi insieme non superano 100 (1027). Ogni diagnostico ha la
 * gravità data.
 */
public class SezioneImputazioneSoci extends Sezione {

	private int rc;

	public SezioneImputazioneSoci(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int rc) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.rc = rc;
	}

	public SezioneImputazioneSoci(ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga,
			int ultimaRiga, int rc) {
		this(doc, quadro, (long) numMaxMod, primaRiga, ultimaRiga, rc);
	}

	@Override
	protected void liquidaComponente() {
		double quote = 0;
		String primaQuota = null;
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadroRiga + modulo)) continue;

				String codice = quadroRiga + "001" + modulo;
				String cf = S(codice);
				if (!doc.esisteCampo(codice))
					DIA(rc, "1016", codice, "");
				else if (!Util.controlloCF(cf))
					DIA(rc, "1013", codice, cf);

				codice = quadroRiga + "002" + modulo;
				if (primaQuota == null) primaQuota = codice;
				if (D(codice) == 0)
					DIA(rc, "1016", codice, "");
				else if (D(codice) < 0 || D(codice) > 100)
					DIA(rc, "1012", codice, S(codice));
				quote += D(codice);
			}
		}
		if (primaQuota != null && quote > 100)
			DIA(rc, "1027", primaQuota, Util.format(quote), 100);
	}
}
