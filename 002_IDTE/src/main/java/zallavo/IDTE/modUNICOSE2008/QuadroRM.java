package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla la liquidazione del quadro RM degli enti non commerciali, rigo RM10 del modulo 1: il saldo
 * colonna 1 (imposta dovuta) - colonna 2 + colonna 3 - colonna 4, se positivo, è il debito della colonna 5,
 * se negativo il credito della colonna 6 (1018). Il credito della colonna 6 è riportato dal modello nella
 * colonna 1 del rigo RX7. Il quadro è liquidato anche dal quadro RN.
 */
public class QuadroRM extends Quadro {

	private static final String RIGA_LIQUIDAZIONE = "010", MODULO = "00000001";

	public QuadroRM(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RM", quadroDaLiquidare);
	}

	private String codice(int colonna) {
		return quadro + RIGA_LIQUIDAZIONE + "00" + colonna + MODULO;
	}

	@Override
	protected void liquidaComponente() {
		// quadro assente (anche quando lo liquida il quadro RN): nessun campo da scrivere
		if (!doc.esisteQuadro(quadro))
			return;

		// Es.: imposta 1.000, colonna 2 300, colonna 3 100, colonna 4 500 danno 300 a debito; con
		// colonna 4 1.200 danno 400 a credito.
		long saldo = L(codice(1)) - L(codice(2)) + L(codice(3)) - L(codice(4));

		long debito = Math.max(0, saldo);
		inserisciCampo(codice(5), debito);
		controllaUguaglianza(codice(5), debito, Costanti.CONFERMA);

		long credito = Math.max(0, -saldo);
		inserisciCampo(codice(6), credito);
		controllaUguaglianza(codice(6), credito, Costanti.CONFERMA);
	}
}
