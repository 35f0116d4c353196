/*
 * Each case builds a ContenutoDocumento with doc() from record B field pairs and from
 * dichiarazione values, and keeps it in the field doc. Then esiti constructs one section
 * liquidator over that document, runs liquida and returns the diagnostics string. Some cases
 * instead call a section's calculation method and compare the number it returns. The @Before
 * method fixes the severity constants. tabellaCreditiEsteriCNM writes the static
 * Costanti.ANNO_RIFERIMENTO.
 */
package zallavo.IDTE.rrfsce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.liquidatori2008.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2008.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DetrazioniLavoro;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpostaLorda;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.Scelte;
import zallavo.IDTE.liquidatori2008.ScelteCinque;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.mod7302008.SezioneAddizionaliRegionaleComunale;
import zallavo.IDTE.modCNM2008.SezioneConImportoObbligatorio;
import zallavo.IDTE.modCNM2008.SezioneIAQuadroME;
import zallavo.IDTE.modIMS2008.SezioneI;
import zallavo.IDTE.modCNM2008.SezioneIBQuadroME;
import zallavo.IDTE.modCNM2008.SezioneICQuadroME;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;
import zallavo.IDTE.modUNICOPF2008.CaselleQuadriCompilati;
import zallavo.IDTE.modUNICOSC2008.OpStraordinarieDisavanzo;
import zallavo.IDTE.modUNICOSC2008.SezioneImputazioneSoci;
import zallavo.IDTE.modUNICOSC2008.SezioneRKUtilizzoEccedenze;
import zallavo.IDTE.modUNICOSE2008.QuadroRL;
import zallavo.IDTE.modUNICOSE2008.QuadroRM;

/** Le regole delle sezioni di liquidatori2008 che RRF08, SCE08 e UNI08 eseguono. */
public class SezioniTest {

	/**
	 * Holds the last document built by doc(); esiti reads it, so each esiti call must follow a
	 * doc() call.
	 */
	private ContenutoDocumento doc;

	@Before
	public void gravita() {
		// Severities are reset before each test, so the trailing numbers in the expected strings
		// are 14 for CONFERMA, 16 for BLOCCANTE_NO_BP and 4 for WARNING_CONTROLLI.
		Costanti.CONFERMA = 14;
		Costanti.BLOCCANTE_NO_BP = 16;
		Costanti.WARNING_CONTROLLI = 4;
	}

	/** Documento dal tracciato: coppie numero di campo B, valore; poi i campi del quadro BF (codice di 8, valore). */
	private ContenutoDocumento doc(String tracciato, Object[] campiB, String... bf) throws Exception {
		Dichiarazione d = new Dichiarazione();
		// The 8-character code gets the suffix "00000001", so "RN005001" becomes
		// "RN00500100000001" as shown in the diagnostics; an odd-length bf array throws on bf[i +
		// 1].
		for (int i = 0; i < bf.length; i += 2) d.scriviValoreCampo(bf[i] + "00000001", bf[i + 1]);
		// The document is both stored in the field and returned, so tests can call section methods
		// on doc directly.
		return doc = new ContenutoDocumento(Forniture.parser(tracciato, campiB), d);
	}

	/** I diagnostici della sezione liquidata: "codice campo gravità" separati da virgole. */
	private String esiti(Function<ContenutoDocumento, Liquidatore> sezione) {
		Diagnostici.preleva();
		// The section is built only now, over the current doc, and liquidated once.
		sezione.apply(doc).liquida();
		return Forniture.diagnostici();
	}

	/**
	 * Pairs appear in field order 2, 9 to 14; each value sits at the odd index after its field
	 * number.
	 */
	private static final Object[] ROSSI = { 2, Forniture.ROSSI, 9, "ROSSI", 10, "MARIO", 11, "M", 12, "01011950", 13, "ROMA",
			14, "RM" };

	private String anagrafica(Object... campi) throws Exception {
		// Cloning keeps the shared ROSSI array unchanged between cases.
		Object[] c = ROSSI.clone();
		// Field 2 maps to index 1 and field n maps to (n - 7) * 2 - 1, so field 9 goes to 3 and
		// field 14 to 13; only fields 2 and 9 to 14 land on their own slot.
		for (int i = 0; i < campi.length; i += 2) c[(Integer) campi[i] == 2 ? 1 : ((Integer) campi[i] - 7) * 2 - 1] = campi[i + 1];
		doc("RRF08_recB.res", c);
		return esiti(d -> new AnagraficaPFContribuente(d, "AN", 1, "RRF08_AnagraficaPF"));
	}

	@Test
	public void anagraficaPF() throws Exception {
		assertEquals("", anagrafica());
		// An empty surname, sex "X", day 32 and province "ZZ" each give a blocking diagnostic,
		// listed in field order.
		assertEquals("1016 XXB09 16, 1012 XXB11 16, 1015 XXB12 16, 1012 XXB14 16",
				anagrafica(9, "", 11, "X", 12, "32011950", 14, "ZZ"));
		assertEquals("1013 XXB02 16", anagrafica(2, "RSSMRA50A01H501A"));
		// Mismatches between the code and the name, birth date or birthplace are reported at
		// CONFERMA, not as blocking errors.
		assertEquals("1383 XXB10 14", anagrafica(10, "LUCA"));
		assertEquals("1384 XXB12 14", anagrafica(12, "02011950"));
		assertEquals("1386 XXB13 14", anagrafica(13, "MILANO", 14, "MI"));
		assertEquals("1386 XXB13 14", anagrafica(2, "RSSMRA50A01L219G", 13, "NAPOLI", 14, "NA"));
		assertEquals("1387 XXB14 14", anagrafica(13, "PARIGI", 14, "EE"));
		// The same foreign town and "EE" are accepted once the tax code is the one used here,
		// unlike the previous case.
		assertEquals("", anagrafica(2, "RSSMRA50A01Z110V", 13, "PARIGI", 14, "EE"));
	}

	private String residenza(boolean obbligatoria, Object... campi) throws Exception {
		doc("RRF08_recB.res", campi);
		// Field codes B15 to B19 are passed in the order B15, B16, B17, B19, B18; the boolean
		// decides whether an empty address is an error.
		return esiti(d -> new Residenza(d, "AN", "B15", "B16", "B17", "B19", "B18", 16, obbligatoria));
	}

	@Test
	public void residenza() throws Exception {
		assertEquals("", residenza(false));
		// When the address is obligatory and empty, B15, B16 and B19 are reported, but not B17 or
		// B18.
		assertEquals("1016 XXB15 16, 1016 XXB16 16, 1016 XXB19 16", residenza(true));
		// A partial address that is not obligatory still requires B19 and rejects "XX", "0010A"
		// and "Z999".
		assertEquals("1016 XXB19 16, 1012 XXB16 16, 1012 XXB17 16, 1012 XXB18 16",
				residenza(false, 15, "ROMA", 16, "XX", 17, "0010A", 18, "Z999"));
		assertEquals("", residenza(true, 15, "ROMA", 16, "RM", 17, "00100", 18, "H501", 19, "VIA ROMA 1"));
		// A foreign address with "EE" needs no B17 or B18.
		assertEquals("", residenza(true, 15, "PARIGI", 16, "EE", 19, "RUE DE RIVOLI 1"));
	}

	@Test
	public void telefonoFaxEmail() throws Exception {
		doc("RRF08_recB.res", new Object[] { 21, "mario@esempio.it", 22, "0612345", 23, "0612345678" });
		assertEquals("", esiti(d -> new TelefonoFaxEmail(d, "AN", "RRF08_TelefonoFaxEmail")));
		doc("RRF08_recB.res", new Object[] { 21, "mario.esempio.it", 22, "06 12345", 23, "06-12345" });
		// The diagnostics come out in the order B23, B22, B21; the bad e-mail is only a warning,
		// and the phone numbers with a space or a dash are blocking.
		assertEquals("1011 XXB23 16, 1011 XXB22 16, 1012 XXB21 4",
				esiti(d -> new TelefonoFaxEmail(d, "AN", "RRF08_TelefonoFaxEmail")));
	}

	@Test
	public void bonusFiscale() throws Exception {
		doc("RRF08_recB.res", ROSSI, "BF001001", "C", "BF001002", Forniture.BIANCHI, "BF002001", "F", "BF002002",
				Forniture.FIGLIO, "BF002003", "50", "BF011001", "375");
		// The computed bonus equals the declared BF011001 value of 375 exactly (tolerance 0),
		// which is why the next line expects no diagnostics.
		assertEquals(375f, new BonusFiscale(doc, "BF", "", false).calcolaBonusFiscale(), 0);
		assertEquals("", esiti(d -> new BonusFiscale(d, "BF", "", false)));
		doc("RRF08_recB.res", ROSSI, "BF001001", "X", "BF001002", "RSSMRA50A01H501A", "BF003001", "F", "BF003003",
				"120", "BF011001", "300");
		// After the row checks, a declared 300 that differs from the computed bonus gives 1018 on
		// BF011001 at CONFERMA.
		assertEquals("1012 BF00100100000001 16, 1013 BF00100200000001 16, 1016 BF00300200000001 16, "
				+ "1012 BF00300300000001 16, 1018 BF01100100000001 14", esiti(d -> new BonusFiscale(d, "BF", "", false)));
		// Nel 730 il bonus richiesto si confronta fuori dal quadro.
		assertEquals("1012 BF00100100000001 16, 1013 BF00100200000001 16, 1016 BF00300200000001 16, "
				+ "1012 BF00300300000001 16", esiti(d -> new BonusFiscale(d, "BF", "", true)));
		// isAggiungibile is true only for the first combination here: a non-empty fourth argument
		// or the "RD" code with true makes it false.
		assertTrue(new BonusFiscale(doc, "BF", "", false).isAggiungibile);
		assertFalse(new BonusFiscale(doc, "BF", "AN", false).isAggiungibile);
		assertFalse(new BonusFiscale(doc, "RD", "", true).isAggiungibile);
	}

	@Test
	public void frontespizio() throws Exception {
		doc("RRF08_recB.res", ROSSI);
		// The section is addable when the record has data and the code passed is "" or "AN", but
		// not "BF" or an empty record.
		assertTrue(new Frontespizio(doc, "").isAggiungibile);
		assertTrue(new Frontespizio(doc, "AN").isAggiungibile);
		assertFalse(new Frontespizio(doc, "BF").isAggiungibile);
		doc("RRF08_recB.res", new Object[0]);
		assertFalse(new Frontespizio(doc, "").isAggiungibile);
	}

	@Test
	public void scelte() throws Exception {
		doc("SCE08_recB.res", new Object[] { 18, 1, 25, 1 });
		// Scelte(d, 17) reads the choices starting from field 17; fields 18 and 25 set to 1 pass.
		assertEquals("", esiti(d -> new Scelte(d, 17)));
		doc("SCE08_recB.res", new Object[] { 17, 1, 18, 1, 24, 1, 25, 2 });
		// Adding 17 and 24 and setting 25 to 2 gives 1012 on B25 and 2204 on B17.
		assertEquals("1012 XXB25 16, 2204 XXB17 14", esiti(d -> new Scelte(d, 17)));
		doc("SCE08_recB.res", new Object[] { 44, 1, 50, 1 });
		// With the block starting at 43, fields 44 and 50 set together give 1300 on B50.
		assertEquals("1300 XXB50 14", esiti(d -> new Scelte(d, 43)));
	}

	@Test
	public void scelteCinque() throws Exception {
		doc("SCE08_recB.res", new Object[] { 28, 1, 29, "80000000002" });
		assertEquals("", esiti(d -> new ScelteCinque(d, "SCE08_CinquePerMille_Dic")));
		doc("SCE08_recB.res", new Object[] { 26, 1, 27, "80000000003", 30, 1, 31, "", 33, "97000000006", 34, 3 });
		// A code in B27, a missing code after B30, a code in B33 and a 3 in B34 give four
		// diagnostics with severities 4, 14, 16 and 14.
		assertEquals("1013 XXB27 4, 1300 XXB33 14, 1012 XXB34 16, 2206 XXB26 14",
				esiti(d -> new ScelteCinque(d, "SCE08_CinquePerMille_Dic")));
		doc("SCE08_recB.res", new Object[] { 58, 1, 60, 1 });
		// The other resource name checks the same rule on fields 58 and 60.
		assertEquals("1300 XXB60 14", esiti(d -> new ScelteCinque(d, "SCE08_CinquePerMille_Con")));
	}

	/** Imposta lorda 2007 per scaglioni (RN5) e detrazione per lavoro dipendente (RN10) di un dipendente per 365 giorni. */
	@Test
	public void impostaEDetrazioniLavoro() throws Exception {
		// The expected amounts fit 23% up to 15000, 27% to 28000, 38% to 55000, 41% to 75000 and
		// 43% above; for example, 30000 gives 3450 + 3510 + 760 = 7720. A declared 7800 is then
		// reported as 1018 on RN005.
		for (String[] c : new String[][] { { "15000", "3450", "" }, { "30000", "7720", "" }, { "100000", "36170", "" },
				{ "30000", "7800", "1018 RN00500100000001 14" } }) {
			doc("UNI08_recB.res", new Object[0], "RN005001", c[1]);
			float imponibile = Float.parseFloat(c[0]);
			assertEquals(c[2], esiti(d -> new ImpostaLorda(d, "RN", 5, 1, 0, 0, imponibile, 0, imponibile, 0, 0, 0)));
		}
		// The amounts fit 1840 up to 8000 and 1338 × (55000 - r) / 40000 from 15000 to 55000; for
		// example, 30000 gives 836.25, truncated to 836. At 60000 the deduction is 0, and a
		// declared 900 gives 1018.
		for (String[] c : new String[][] { { "8000", "1840", "" }, { "15000", "1338", "" }, { "30000", "836", "" },
				{ "60000", "0", "" }, { "30000", "900", "1018 RN01000100000001 14" } }) {
			doc("UNI08_recB.res", new Object[0], "RC001001", "2", "RC001003", c[0], "RC006001", "365", "RN010001", c[1]);
			long reddito = Long.parseLong(c[0]);
			assertEquals(c[2], esiti(d -> new DetrazioniLavoro(d, "RN", 10, reddito, "RC", 1, 4, 7, 8, "01011970", false, false)));
		}
	}

	/** Detrazioni 2007 per il coniuge (con la maggiorazione sopra 29000) e per un figlio a carico per tutto l'anno. */
	@Test
	public void familiariACarico() throws Exception {
		doc("UNI08_recB.res", new Object[0], "FA001001", "C", "FA001003", "12", "FA002001", "F", "FA002003", "12");
		// The spouse deduction is 690 at 20000, 690 + 20 = 710 at 30000, and 690 × (80000 - 60000)
		// / 40000 = 345 at 60000.
		assertEquals(690, new FamiliariAcarico(doc, "FA", "", false, 20000).calcolaDetrazioneConiuge());
		assertEquals(710, new FamiliariAcarico(doc, "FA", "", false, 30000).calcolaDetrazioneConiuge());
		assertEquals(345, new FamiliariAcarico(doc, "FA", "", false, 60000).calcolaDetrazioneConiuge());
		// For the child, 800 × (95000 - 30000) / 95000 = 547.37, kept as 547; at 95000 the factor
		// is 0.
		assertEquals(547, new FamiliariAcarico(doc, "FA", "", false, 30000).calcolaDetrazioneFigli()[0]);
		assertEquals(0, new FamiliariAcarico(doc, "FA", "", false, 95000).calcolaDetrazioneFigli()[0]);
	}

	/** Addizionale regionale 2007 sul reddito di 30000 euro: Lazio 1,4%, Lombardia 1,3% nel secondo scaglione, Piemonte 0,9%. */
	@Test
	public void addizionaleRegionale() throws Exception {
		doc("UNI08_recB.res", new Object[0]);
		// Each expected value is the rate times the full 30000: 420, 390 and 270.
		for (Object[] c : new Object[][] { { "RM", 420f }, { "MI", 390f }, { "TO", 270f } })
			assertEquals((Float) c[1], new AddizionaleRegionale(doc, "RV", 2, 30000, (String) c[0], 0, 0, true, "RC", 4, 30000, 0, 0)
					.calcolaAddizionaleRegionale(), 0);
	}

	/** Caselle del tipo di dichiarazione e dei quadri compilati (CaselleQuadriCompilati di UNI08), correttiva e integrativa. */
	@Test
	public void caselleDelFrontespizio() throws Exception {
		doc("UNI08_recB.res", new Object[] { 9, 1, 100, 1 }, "RC001003", "100");
		assertEquals("", esiti(d -> new CaselleQuadriCompilati(d)));
		doc("UNI08_recB.res", new Object[] { 9, 1, 100, 1, 110, 1 }, "RC001003", "100", "RA001001", "5");
		// Field 110 and a filled RA row without the matching box give 1322 on XXB98 and 1321 on
		// XXX10.
		assertEquals("1322 XXB98 16, 1321 XXX10 16", esiti(d -> new CaselleQuadriCompilati(d)));
		doc("UNI08_recB.res", new Object[] { 21, 1, 23, 1 });
		// Setting B21 and B23 together gives 1440 on XXB.
		assertEquals("1440 XXB 16", esiti(d -> new CorrettivaIntegrativa(d, "AN", "B21", "B22", "B23", "31122007", new String[] { "10" })));
	}

	/** Firma, visto di conformità e caselle delle banche e delle poste nel record B di UNI08. */
	@Test
	public void firmaVistoBanchePoste() throws Exception {
		doc("UNI08_recB.res", new Object[0]);
		// An empty record lacks the signature, reported as 1016 on XXX48.
		assertEquals("1016 XXX48 16", esiti(d -> new FirmaDichiarante(d, "AN", "B148")));
		doc("UNI08_recB.res", new Object[] { 203, Forniture.ROSSI, 204, "01234567897", 206, 1 });
		assertEquals("", esiti(d -> new VistoConformita(d, "AN", "B203", "B204", "B205", "B206", 1)));
		doc("UNI08_recB.res", new Object[] { 203, Forniture.ROSSI, 204, "01234567897", 205, Forniture.VERDI, 206, 1 });
		// Adding a code in B205 gives a 1300 diagnostic.
		assertTrue(esiti(d -> new VistoConformita(d, "AN", "B203", "B204", "B205", "B206", 1)).contains("1300"));
		doc("UNI08_recB.res", new Object[] { 212, 1 });
		assertEquals("", esiti(d -> new BanchePoste(d, "AN", 7, "UNI08", "U08_BanchePoste")));
		// The same box B212 passes with 7 as the third argument and fails with 1, giving 1300 on
		// XXY12.
		assertTrue(esiti(d -> new BanchePoste(d, "AN", 1, "UNI08", "U08_BanchePoste")).startsWith("1300 XXY12"));
	}

	/** Sezioni di Unico SC e ENC: disavanzo entro i totali, quote dei soci, eccedenze cedute, importi obbligatori, RL e RM. */
	@Test
	public void sezioniSocietaEEnti() throws Exception {
		doc("U6008_recB.res", new Object[0], "RC021002", "100", "RC022001", "X", "RC022002", "150");
		// RC022002 holds 150 against 100 in RC021002, which gives 5430 on RC022002.
		assertEquals("5430 RC02200200000001 16", esiti(d -> new OpStraordinarieDisavanzo(d, "RC", 1, 21, 23, 20)));
		doc("U6008_recB.res", new Object[0], "TN030001", Forniture.ROSSI, "TN030002", "60", "TN031001", Forniture.VERDI,
				"TN031002", "50");
		// The partners' shares of 60 and 50 total 110, which gives 1027 on the first share at
		// CONFERMA.
		assertEquals("1027 TN03000200000001 14", esiti(d -> new SezioneImputazioneSoci(d, "TN", 1, 30, 33, Costanti.CONFERMA)));
		doc("U6008_recB.res", new Object[0], "RK001001", "300", "RK002001", "07654321095", "RK002002", "200");
		// Ceding 200 against 300 in RK001001 gives 1018 on RK001001.
		assertEquals("1018 RK00100100000001 14", esiti(d -> new SezioneRKUtilizzoEccedenze(d, Costanti.CONFERMA)));
		doc("U6008_recB.res", new Object[0], "NI001001", "5");
		// Column 1 filled and column 2 empty gives 1016 on NI001002.
		assertEquals("1016 NI00100200000001 16", esiti(d -> new SezioneConImportoObbligatorio(d, "NI", 1, 1, 2, new int[] { 2 }, true)));
		doc("U6108_recB.res", new Object[0], "RL001002", "100", "RL002002", "50", "RL003002", "100", "RM010001", "90",
				"RM010002", "100", "RM010006", "10");
		// RL003002 holds 100 while RL001002 and RL002002 add to 150, giving 1018; RM010001 90 plus
		// RM010006 10 equal RM010002 100, and RM gives no diagnostics.
		assertEquals("1018 RL00300200000001 16", esiti(d -> new QuadroRL(d, "")));
		assertEquals("", esiti(d -> new QuadroRM(d, "")));
	}

	/**
	 * 730, quadro PL del dichiarante: imponibile 28000 a Roma (regionale 1,4%, comunale 0,5%, acconto) e a Milano
	 * (regionale lombarda 1,3%); l'imponibile è nullo quando l'IRPEF netta non supera 10 euro.
	 */
	@Test
	public void addizionali730() throws Exception {
		// Values for Rome: 28000 × 1.4% = 392, 28000 × 0.5% = 140, and an advance payment of 42 =
		// 140 × 30%.
		String[] pl = { "PL009001", "28000", "PL027001", "6032", "PL035001", "28000", "PL036001", "392", "PL039001", "140",
				"PL042001", "42" };
		doc("73008_recB.res", new Object[] { 29, "RM", 30, "H501" }, pl);
		assertEquals("", esiti(d -> new SezioneAddizionaliRegionaleComunale(d, "PL", 35, 1)));
		doc("73008_recB.res", new Object[] { 29, "MI", 30, "F205" }, pl);
		// The same Rome amounts filed for Milan give 1018 on the regional, municipal and
		// advance-payment fields.
		assertEquals("1018 PL03600100000001 14, 1018 PL03900100000001 14, 1018 PL04200100000001 14",
				esiti(d -> new SezioneAddizionaliRegionaleComunale(d, "PL", 35, 1)));
		// pl[3] is the value of PL027001; dropping it to 8 makes the PL035001 taxable amount
		// expected to be zero, so 28000 is reported first.
		pl[3] = "8";
		doc("73008_recB.res", new Object[] { 29, "RM", 30, "H501" }, pl);
		assertTrue(esiti(d -> new SezioneAddizionaliRegionaleComunale(d, "PL", 35, 1)).startsWith("1018 PL03500100000001 14"));
	}

	/**
	 * Tabella dei crediti esteri del comma 6 nel CNM: nel quadro ME la sezione I-A la riempie per Stato e anno
	 * (credito, eccedenze nazionale ed estera dei redditi dello Stato: quota italiana 15000/100000 di 33000 contro
	 * 6000 d'imposta estera) e la I-B ammette solo gli Stati della tabella dell'anno; le righe 69-73 del quadro NX
	 * riempiono la tabella delle eccedenze degli anni precedenti (sommate per Stato e anno), con cui la I-C ammette
	 * anche quegli Stati.
	 */
	@Test
	public void tabellaCreditiEsteriCNM() throws Exception {
		// Static year setting that stays after this test; the tables below are keyed by State code
		// and this year.
		Costanti.ANNO_RIFERIMENTO = 2007;
		TabellaCreditiEsteriComma6 crediti = new TabellaCreditiEsteriComma6(), eccedenze = new TabellaCreditiEsteriComma6();
		doc("CNM08_recB.res", new Object[0], "ME001001", "5", "ME002001", "10000", "ME002002", "1000", "ME003001", "5000",
				"ME003002", "5000", "ME007001", "1", "ME010001", "1");
		assertEquals("", esiti(d -> new SezioneIAQuadroME(d, 1, "CNM08_SezioneRedditiEsteri_ME_I", 100000, 33000, crediti)));
		// Income 10000 + 5000 = 15000 gives an Italian share of 15000 / 100000 × 33000 = 4950
		// against a foreign tax of 1000 + 5000 = 6000. The credit is 4950, the national excess 0
		// and the foreign excess 1050. The State code is read here as "005".
		assertEquals("[4950, 0, 1050]", java.util.Arrays.toString(crediti.leggi("005", 2007)));
		assertEquals("", esiti(d -> new SezioneIBQuadroME(d, 1, crediti)));
		doc("CNM08_recB.res", new Object[0], "ME001001", "6", "ME007001", "1", "ME010001", "1", "NX069001", "6", "NX069002",
				"2005", "NX069003", "100", "NX070001", "6", "NX070002", "2005", "NX070004", "40");
		// State 6 is not in the year's table, so both sections give 1300 on ME001, including I-C
		// while the excess table is still empty.
		assertEquals("1300 ME00100100000001 14, 1300 ME00100100000001 14", esiti(d -> new SezioneIBQuadroME(d, 1, crediti))
				+ ", " + esiti(d -> new SezioneICQuadroME(d, 1, crediti, eccedenze)));
		assertEquals("", esiti(d -> new SezioneRedditiEsteriComma6DaImputare(d, "NX", 1, 69, 73, Costanti.CONFERMA, eccedenze, true)));
		// Rows 69 and 70 for State 6 and year 2005 put 100 in column 3 and 40 in column 4, giving
		// [0, 100, 40] under the key "6".
		assertEquals("[0, 100, 40]", java.util.Arrays.toString(eccedenze.leggi("6", 2005)));
		// Once the excess table holds State 6, I-C accepts it.
		assertEquals("", esiti(d -> new SezioneICQuadroME(d, 1, crediti, eccedenze)));
	}

	/** IMS, quadro AA: le righe presenti hanno le colonne 1, 3-6; la data della colonna 4 cade nel 2008-2010; il credito AA12 col. 2 manca. */
	@Test
	public void acquistiIMS() throws Exception {
		doc("IMS08_recB.res", new Object[0], "AA001001", "X", "AA001003", "1000", "AA001004", "15032007", "AA001005", "800",
				"AA001006", "160", "AA002001", "Y", "AA002004", "15032008");
		// The 2007 date in row 1 gives 1015; row 2 lacks columns 3, 5 and 6, giving 1016 each; and
		// the missing AA012 column 2 gives 5012.
		assertEquals("1015 AA00100400000001 16, 1016 AA00200300000001 16, 1016 AA00200500000001 16, 1016 AA00200600000001 16, 5012 AA01200200000001 16",
				esiti(d -> new SezioneI(d, "AA")));
	}
}
