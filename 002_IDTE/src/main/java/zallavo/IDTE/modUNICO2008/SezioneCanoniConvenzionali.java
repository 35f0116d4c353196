package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Righe dei contratti di locazione a canone convenzionale del quadro RB, da primaRiga a ultimaRiga di ogni
 * modulo: colonne 1 numero della riga del fabbricato, 2 numero del modulo, da 3 a 6 gli estremi del
 * contratto. Una riga compilata deve avere tutte le colonne da 1 a 6 (1016) e indicare una riga di
 * fabbricato, prima di primaRiga, con utilizzo 8 nel modulo indicato (1012). RicercaCanoniConvenzionali fa
 * il controllo inverso.
 */
public class SezioneCanoniConvenzionali extends Sezione {

	public SezioneCanoniConvenzionali(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		int rc = Costanti.ASSISTENZA ? 4 : Costanti.CONFERMA;
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String quadroRiga = quadro + Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadroRiga + modulo)) continue;
				for (int colonna = 1; colonna <= 6; colonna++) {
					String codice = quadroRiga + Util.formNum(3, colonna) + modulo;
					if (!doc.dich.esisteCampo(codice)) DIA(rc, "1016", codice, "");
				}
				// Il fabbricato indicato deve essere locato a canone convenzionale
				String codice = quadroRiga + "001" + modulo;
				int rigaFabbricato = I(codice);
				int moduloFabbricato = I(quadroRiga + "002" + modulo);
				if (rigaFabbricato > 0 && moduloFabbricato > 0 && (rigaFabbricato >= primaRiga
						|| L(quadro + Util.formNum(3, rigaFabbricato) + "002" + Util.formNum(8, moduloFabbricato)) != 8))
					DIA(rc, "1012", codice, S(codice));
			}
		}
	}
}
