package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Campo;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le righe delle operazioni straordinarie del quadro GC, da primaRiga a ultimaRiga del modulo
 * 1, come le altre righe del quadro: ogni campo dato nella stessa riga e colonna del quadro GN non può
 * superare il corrispondente campo del quadro (5465, da confermare).
 */
public class OpStraordinarieGC extends Sezione {

	public OpStraordinarieGC(ContenutoDocumento doc, String quadro, int primaRiga, int ultimaRiga) {
		super(doc, quadro, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		String modulo = "00000001";
		for (int r = primaRiga; r <= ultimaRiga; r++) {
			String riga = Util.formNum(3, r);
			for (Campo c : doc.dich.ricavaCampi("GN", riga, "???", modulo)) {
				String codice = quadro + riga + c.getColonna() + modulo;
				long calcolato = L(c.getCodice());
				if (L(codice) < calcolato)
					DIA(Costanti.CONFERMA, "5465", codice, S(codice), calcolato);
			}
		}
	}
}
