package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla il codice attività del quadro (riga 1 colonna 1) in ogni modulo compilato: deve essere
 * indicato (1016) e presente nella tabella delle attività economiche ATECO (3514).
 */
public class SezCodAtt extends Sezione {

	public SezCodAtt(ContenutoDocumento doc, String quadro) {
		super(doc, quadro);
	}

	@Override
	protected void liquidaComponente() {
		for (int m = 1; m <= doc.dich.maxModuliDaQuadro(quadro); m++) {
			String modulo = Util.formNum(8, m);
			if (!doc.dich.esisteQuadroModulo(quadro, modulo)) continue;
			String codice = quadro + "001001" + modulo;
			String codiceAttivita = S(codice);
			if (!doc.esisteCampo(codice))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
			else if (!Util.esisteCodAtt(codiceAttivita))
				DIA(Costanti.BLOCCANTE_NO_BP, "3514", codice, codiceAttivita);
		}
	}
}
