package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla la comunicazione dell'amministratore di condominio (quadro AC): ogni modulo compilato è un
 * condominio, il cui codice fiscale (riga 1 colonna 1) è obbligatorio (1014) e formalmente corretto (1013).
 */
public class QuadroAC extends Quadro {

	public QuadroAC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AC", quadroDaLiquidare);
	}

	@Override
	protected void liquidaComponente() {
		int rc = Costanti.ASSISTENZA ? Costanti.WARNING_CONTROLLI : Costanti.CONFERMA;
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			if (!doc.dich.esisteQuadroModulo(quadro, modulo)) continue;
			String codice = quadro + "001001" + modulo;
			String cf = S(codice);
			if (!doc.esisteCampo(codice))
				DIA(rc, "1014", codice, "");
			else if (!Util.controlloCF(cf))
				DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice, cf);
		}
	}
}
