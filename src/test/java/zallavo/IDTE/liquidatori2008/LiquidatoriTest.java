/*
 * Tests the liquidation classes of this package on a Dichiarazione, a B record and a
 * ContenutoDocumento that are rebuilt before each test. The return code in Costanti, the
 * diagnostics queue and BaseTelem.currentSystem are static, so setUp clears the first two and
 * tearDown restores the switches that tests flip. The tests cover the order in which a tree of
 * Liquidatore nodes runs, when a Quadro or SezioneAggiungibile counts as aggiungibile, field
 * access and tolerance checks, and the commitment checks that ModelloIVC08 runs in assistance
 * mode.
 */
package zallavo.IDTE.liquidatori2008;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.modIVC.ModelloIVC08;
import zallavo.IDTE.resources.RecordParser;

/** Regole delle basi: esecuzione dell'albero, aggiungibilità dei quadri, campi e controlli, impegno a trasmettere. */
public class LiquidatoriTest {

	private Dichiarazione dich;
	private RecordParser recB;
	private ContenutoDocumento doc;
	/**
	 * Each Nodo appends its phases here, so the string shows the order of the tree walk.
	 */
	private StringBuilder traccia = new StringBuilder();

	@Before
	public void setUp() throws Exception {
		dich = new Dichiarazione();
		recB = new RecordParser("IVC08_recB.res");
		recB.impostaValore("RSSMRA80A01H501U", 2);
		doc = new ContenutoDocumento(recB, dich);
		// A return code or diagnostics left over from another test would otherwise add to the
		// counts asserted below; preleva drains the queue.
		Costanti.azzeraRC();
		Diagnostici.preleva();
	}

	@After
	public void tearDown() {
		// Restores the values that impegnoTrasmettereInAssistenza and campiEControlli change, so
		// later tests see the defaults.
		BaseTelem.currentSystem = 1;
		Costanti.CONFERMA = 14;
		Costanti.ASSISTENZA = false;
	}

	/** Nodo che annota le fasi e riporta una gravità in liquidaComponente. */
	class Nodo extends Liquidatore {
		final String nome;
		final int grav;

		Nodo(String nome, int grav) {
			super(LiquidatoriTest.this.doc);
			this.nome = nome;
			this.grav = grav;
		}

		protected void preliquidaComponente() {
			traccia.append("<" + nome);
		}

		protected void liquidaComponente() {
			traccia.append(nome + ">");
			getCalcolati().aggiorna("tot", 5);
			// A gravity of 0 raises nothing, so only A (8) and C (4) add diagnostics.
			if (grav > 0) DIA(grav, "1018", "XXB21", "1", 2L);
		}

		protected void inserisciCampo(String codice, double valore) {
			traccia.append("[" + codice + "=" + valore + "]");
		}
	}

	@Test
	public void alberoLiquidazione() {
		Nodo radice = new Nodo("R", 0), a = new Nodo("A", 8), b = new Nodo("B", 16), c = new Nodo("C", 4);
		b.isAggiungibile = false;
		radice.aggiungi(a);
		radice.aggiungi(b);
		a.aggiungi(c);
		radice.liquida();
		// preliquidaComponente runs before the children and liquidaComponente after them. B is
		// skipped because it is not aggiungibile, so its 16 never reaches the return code, which
		// ends at 8.
		assertEquals("<R<A<CC>A>R>", traccia.toString());
		assertEquals(8, Costanti.restituisciRC());
		assertEquals(2, Diagnostici.preleva().size());
		assertEquals(5, radice.componenti.elementAt(0).getCalcolati().leggiLong("tot"));

		b.liquida(); // chiamato direttamente, un nodo non aggiungibile si liquida
		// The return code goes from 8 to 16 and stays there until azzeraRC.
		assertEquals(16, Costanti.restituisciRC());
		Costanti.azzeraRC();
		assertEquals(0, Costanti.restituisciRC());

		traccia.setLength(0);
		radice.inserisciCampo("RN00100100000001", 7L);
		// The long 7L reaches the override as a double, so the trace shows 7.0.
		assertEquals("[RN00100100000001=7.0]", traccia.toString());
	}

	@Test
	public void quadroAggiungibile() {
		// Module 3 of RA holds data, so getNumMaxMod reports 3.
		dich.scriviValoreCampo("RA00100100000003", "1");
		assertTrue(new Quadro(doc, "RA", "").isAggiungibile);
		assertEquals(3, new Quadro(doc, "RA", "").getNumMaxMod());
		assertFalse(new Quadro(doc, "RB", "").isAggiungibile);
		// RB has no data but is aggiungibile when the second argument names it. RA is excluded
		// when that argument names another quadro or is NOLIQ.
		assertTrue(new Quadro(doc, "RB", "RB").isAggiungibile);
		assertFalse(new Quadro(doc, "RA", "RB").isAggiungibile);
		assertFalse(new Quadro(doc, "RA", "NOLIQ").isAggiungibile);
		// The override already takes effect right after construction, which shows the constructor
		// calls setIsAggiungibile.
		Quadro sempre = new Quadro(doc, "AN", "") {
			protected void setIsAggiungibile() {
				isAggiungibile = true;
			}
		};
		assertTrue(sempre.isAggiungibile);

		QuadroRiepilogativo rn = new QuadroRiepilogativo(doc, "RN", "NOLIQ");
		rn.setQuadriFigli(new String[] { "AN", "RA", "RB" });
		// Only RA, the child with data, is listed; null children give "".
		assertEquals("RA", rn.quadriDaConfermare());
		rn.setQuadriFigli(null);
		assertEquals("", rn.quadriDaConfermare());
	}

	@Test
	public void campiEControlli() {
		Sezione s = new Sezione(doc, "RF", 3, 5);
		recB.impostaValore("0", 40);
		recB.impostaValore("123", 21);
		dich.scriviValoreCampo("RF00400100000001", "10,5");
		assertEquals(123, s.L("B21"));
		// A B field holding "0" counts as absent.
		assertFalse(doc.esisteCampo("B40"));
		// The comma-decimal "10,5" is read as 10.5.
		assertEquals(10.5, s.D("RF00400100000001"), 0);
		// fuori dall'assistenza si scrivono solo i campi calcolati (X, Y, Z): il dichiarato resta per il confronto
		s.inserisciCampo("RF00500200000001", 2.5);
		s.inserisciCampo("XN00500200000001", 2.5);
		assertFalse(dich.esisteCampo("RF00500200000001"));
		assertEquals("2.5", dich.prendiValoreCampo("XN00500200000001"));
		Costanti.ASSISTENZA = true;
		s.inserisciCampo("B35", 99L);
		Costanti.ASSISTENZA = false;
		// In assistance mode a B field is written padded to 11 digits.
		assertEquals("00000000099", recB.prendiValore(35));
		assertTrue(doc.esisteSezione("RF", 3, 4));
		assertFalse(doc.esisteSezione("RF", 6, 66));

		// A number under 100 is padded to two digits, 1xx becomes X plus the last two digits and
		// 2xx becomes Y. Codes that are already complete pass through unchanged.
		assertEquals("XXB09", s.restituisciCodiceCampo("B9"));
		assertEquals("XXB26", s.restituisciCodiceCampo("XXB26"));
		assertEquals("XXX23", s.restituisciCodiceCampo("B123"));
		assertEquals("XXY05", s.restituisciCodiceCampo("B205"));
		assertEquals("RF00400100000001", s.restituisciCodiceCampo("RF00400100000001"));

		s.controllaMoltiplicazione("RF00400100000001", 11.5, 16); // tolleranza 1
		s.controllaMoltiplicazione("RF00400100000001", 12, 8, 2);
		// The stored value is 10.5, so both checks stay within tolerance and no code is raised.
		assertEquals(0, Costanti.restituisciRC());
		s.controllaUguaglianza("RF00400100000001", 11, 4);
		s.controllaMoltiplicazione("RF00400100000001", 12, 8);
		// After the two failing checks the return code is 8 and the first drained diagnostic has
		// code 1018.
		assertEquals(8, Costanti.restituisciRC());
		assertEquals("1018", Diagnostici.preleva().get(0).codice);

		dich.scriviValoreCampo("RF00300100000001", "7");
		long[] st = s.sommaTolleranza("RF003001-RF004001+RF009001", "00000001");
		assertEquals(-3, st[0]);
		// RF003 is 7 minus RF004 10.5, plus an absent RF009, which gives -3.5. The asserted sum is
		// -3 with a tolerance of 2.
		assertEquals(2, st[1]);

		// Sezione II: righe 20-48 del modulo 1, obbligatoria con le righe 26 e 27.
		dich.scriviValoreCampo("RF02600100000001", "1");
		SezioneAggiungibile sa = new SezioneAggiungibile(doc, "RF", 1, 20, 48, true, new int[] { 26, 27 });
		assertTrue(sa.isAggiungibile);
		assertFalse(new SezioneAggiungibile(doc, "RF", 2, 20, 48).isAggiungibile);
		assertTrue(new SezioneAggiungibile(doc, "RF", 2, 20, 48, true, new int[] { 26 }).isAggiungibile);
		sa.liquida();
		Diagnostici.Diagnostico d = Diagnostici.preleva().get(0);
		// Row 26 is filled, so the mandatory row 27 is reported as missing with gravity 16.
		assertEquals("1016 RF02700100000001 16", d.codice + " " + d.campo + " " + d.gravita);
	}

	/** ModelloIVC08 in assistenza sul frontespizio: il codice di ritorno viene da Costanti, aggiornato da ImpegnoTrasmettere. */
	@Test
	public void impegnoTrasmettereInAssistenza() {
		BaseTelem.currentSystem = 0;
		ModelloIVC08 m = new ModelloIVC08();
		// The reference year is always the year before the current one, so the test does not age.
		String anno = "" + (Calendar.getInstance().get(Calendar.YEAR) - 1);
		for (String c : new String[] { "2=RSSMRA80A01H501U", "10=ROSSI", "11=MARIO", "12=" + anno, "13=01234567897" }) {
			int i = c.indexOf('=');
			recB.impostaValore(c.substring(i + 1), Integer.parseInt(c.substring(0, i)));
		}
		m.setRecordB(recB);
		m.setDichiarazione(dich);
		m.liquidaAssistenza("AN", "00000001");
		assertEquals(0, Costanti.restituisciRC());
		assertEquals(0, Diagnostici.preleva().size());

		recB.impostaValore("RSSMRA80A01H501X", 38);
		recB.impostaValore("1", 40);
		recB.impostaValore("1", 41);
		recB.impostaValore("3112" + anno, 42);
		m.liquidaAssistenza("AN", "00000001");
		assertEquals(16, Costanti.restituisciRC());
		StringBuilder codici = new StringBuilder();
		for (Diagnostici.Diagnostico d : Diagnostici.preleva()) codici.append(d.codice + d.campo + " ");
		// Changing B38, B40, B41 and B42 yields codes 1013, 1307 and 1016 on B38, B40 and B43, and
		// the return code 16.
		assertEquals("1013XXB38 1307XXB40 1016XXB43 ", codici.toString());

		recB.impostaValore("RSSMRA80A01H501U", 38);
		recB.impostaValore("0", 41);
		recB.impostaValore("1", 43);
		recB.impostaValore("3112" + (Integer.parseInt(anno) - 1), 42);
		m.liquidaAssistenza("AN", "00000001"); // data prima di "0101"+anno di riferimento
		Diagnostici.Diagnostico d = Diagnostici.preleva().get(0);
		assertEquals("1077XXB42", d.codice + d.campo);
		assertEquals(16, Costanti.restituisciRC());
	}
}
