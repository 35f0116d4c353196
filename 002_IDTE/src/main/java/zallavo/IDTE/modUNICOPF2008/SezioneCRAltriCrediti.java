package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Altri crediti d'imposta del quadro CR, riga riga di ogni modulo: il credito compensato nel modello F24
 * (colonna 2) non può superare il residuo della precedente dichiarazione (colonna 1).
 */
public class SezioneCRAltriCrediti extends Sezione {

	public SezioneCRAltriCrediti(ContenutoDocumento doc, long numMaxMod, int riga) {
		super(doc, "CR", numMaxMod, riga);
	}

	@Override
	protected void liquidaComponente() {
		String riga = quadro + Util.formNum(3, primaRiga);
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			String residuo = riga + "001" + modulo, compensato = riga + "002" + modulo;
			if (L(compensato) > L(residuo))
				DIA(Costanti.CONFERMA, "1027", compensato, S(compensato), L(residuo));
		}
	}
}
