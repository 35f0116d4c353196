/*
 * Tests the per-substitute, per-field totals of TabellaRiassuntivi08 and the truncation ranges of
 * Modello77008 that bound a declared total.
 */
package zallavo.IDTE.mod770;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import zallavo.IDTE.generale2008.Dichiarazione;

/** Le somme del quadro SS per sostituto e campo, e i limiti di troncamento con cui liquidaSS le confronta. */
public class RiassuntiviTest {

	@Test
	public void sommePerSostitutoECampo() {
		TabellaRiassuntivi08 t = new TabellaRiassuntivi08();
		// An unknown substitute reads as four zeros.
		assertArrayEquals(new long[] { 0, 0, 0, 0 }, t.leggiValori("X", "SS002001"));
		t.aggiornaValori("A", "SS002001", new long[] { 100, 4, 0, 0 });
		t.aggiornaValori("A", "SS002001", new long[] { -30, 0, 1, 1 });
		t.aggiornaValori("B", "SS002001", new long[] { 7, 1, 0, 0 });
		long[] a = t.leggiValori("A", "SS002001");
		// aggiorna adds element by element: 100-30=70, 4+0, 0+1, 0+1.
		assertArrayEquals(new long[] { 70, 4, 1, 1 }, a);
		a[0] = 999;
		// leggiValori hands out a copy, so writing to it leaves the table unchanged.
		assertArrayEquals(new long[] { 70, 4, 1, 1 }, t.leggiValori("A", "SS002001"));
		t.inserisciValori("A", "SS002001", new long[] { 5, 0, 0, 1 });
		assertArrayEquals(new long[] { 5, 0, 0, 1 }, t.leggiValori("A", "SS002001"));
		assertArrayEquals(new long[] { 7, 1, 0, 0 }, t.leggiValori("B", "SS002001"));
	}

	/** Ogni addendo positivo può perdere un'unità, ogni negativo spostare il risultato di una. */
	@Test
	public void limitiDiTroncamento() {
		Modello77008 m = new Modello77008();
		assertNull(m.restituisciLimitiTroncamento(100, 100, 3, 1));
		assertNull(m.restituisciLimitiTroncamento(99, 100, 3, 1));
		assertNull(m.restituisciLimitiTroncamento(102, 100, 3, 1));
		// With 3 positive and 1 negative addends, values from 99 to 102 give null; 103 falls
		// outside and the range {99,102} is returned.
		assertArrayEquals(new long[] { 99, 102 }, m.restituisciLimitiTroncamento(103, 100, 3, 1));
		assertArrayEquals(new long[] { 100, 100 }, m.restituisciLimitiTroncamento(101, 100, 0, 0));
		Dichiarazione d = new Dichiarazione();
		d.scriviValoreCampo("SF00201700000001", "60");
		d.scriviValoreCampo("SF00301700000001", "50");
		d.scriviValoreCampo("SF00401700000001", "10");
		assertNull(m.tronca("00000001", "100", "SF002017+SF003017-SF004017", d));
		// The addends sum to 60+50-10=100, with two positive and one negative, so 103 yields
		// {99,101}.
		assertArrayEquals(new long[] { 99, 101 }, m.tronca("00000001", "103", "SF002017+SF003017-SF004017", d));
	}
}
