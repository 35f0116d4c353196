package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;

/**
 * Controlla la variazione in diminuzione per le spese e gli altri componenti negativi derivanti da
 * operazioni con imprese di Stati a fiscalità privilegiata (art. 110, commi 10 e 11, TUIR): la parte
 * dedotta (rigo nRiga, colonna data, modulo 1) non può superare l'ammontare ripreso in aumento (campo
 * limite, codice di 8 caratteri, modulo 1). Altrimenti 1027 (CONFERMA).
 */
public class SpeseCFC extends Riga {

	private int colonna;
	private String limite;

	public SpeseCFC(ContenutoDocumento doc, String quadro, int nRiga, int colonna, String limite) {
		super(doc, quadro, nRiga);
		this.colonna = colonna;
		this.limite = limite + "00000001";
	}

	protected void liquidaComponente() {
		String codice = quadro + Util.formNum(3, nRiga) + Util.formNum(3, colonna) + "00000001";
		if (L(codice) > L(limite))
			DIA(Costanti.CONFERMA, "1027", codice, S(codice), L(limite));
	}
}
