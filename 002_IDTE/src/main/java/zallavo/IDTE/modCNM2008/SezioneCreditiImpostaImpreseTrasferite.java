package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i crediti d'imposta delle imprese trasferiti al consolidato, righe da primaRiga a ultimaRiga di ogni
 * modulo, come i crediti da imputare al consolidato del modello Unico SC: una riga compilata ha il codice del
 * credito (1016), l'anno (1016; non oltre l'anno che segue quello di riferimento, 1012) e l'importo (1016); nel
 * consolidato nazionale anche il codice fiscale della società (1016, 1013). Tutti bloccanti. Le colonne (codici
 * di 3 cifre) le dà il chiamante; "" per una colonna che il quadro non ha.
 */
public class SezioneCreditiImpostaImpreseTrasferite extends Sezione {

	private String colonnaCodice, colonnaAnno, colonnaCodiceFiscale, colonnaImporto;

	public SezioneCreditiImpostaImpreseTrasferite(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, String colonnaCodice, String colonnaAnno, String colonnaCodiceFiscale, String colonnaImporto) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.colonnaCodice = colonnaCodice;
		this.colonnaAnno = colonnaAnno;
		this.colonnaCodiceFiscale = colonnaCodiceFiscale;
		this.colonnaImporto = colonnaImporto;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

				String codice = quadro + riga + colonnaCodice + modulo;
				if (!doc.dich.esisteCampo(codice))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");

				if (colonnaAnno.length() > 0) {
					codice = quadro + riga + colonnaAnno + modulo;
					if (L(codice) == 0)
						DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
					else if (L(codice) > Costanti.ANNO_RIFERIMENTO + 1)
						DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));
				}

				if (colonnaCodiceFiscale.length() > 0) {
					codice = quadro + riga + colonnaCodiceFiscale + modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
					else if (!Util.controlloCF(S(codice)))
						DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice, S(codice));
				}

				codice = quadro + riga + colonnaImporto + modulo;
				if (L(codice) == 0)
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
			}
		}
	}
}
