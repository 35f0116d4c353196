/*
 * Each case builds a record B from alternating field numbers and values with Forniture.parser,
 * attaches a Dichiarazione, runs liquida and compares the comma-separated diagnostics string.
 * Record A is filled the same way. The sce and sceTestiScelte cases also write the static
 * BaseTelem.currentSystem and MainGen.fornituraCorretta, so those values carry over between tests.
 */
package zallavo.IDTE.rrfsce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modRRF.ModelloRRF08;
import zallavo.IDTE.modSCE.ModelloSCE08;

/** I controlli propri di ModelloRRF08 (IBAN e BIC, familiari a carico) e di ModelloSCE08 (busta, record A e Z). */
public class ModelliTest {

	/** Diagnostici della dichiarazione: "codice campo gravità" separati da virgole. */
	private static String esiti(ModelloLiquidazione m, String tracciato, Object[] campiB, String... campiDich) throws Exception {
		Dichiarazione d = new Dichiarazione();
		// Each listed dichiarazione field code is written with the value "1", so a case can mark a
		// row as present without giving real amounts.
		for (String c : campiDich) d.scriviValoreCampo(c, "1");
		// Record A gets field 4 set to 1 and field 5 set to the intermediary code, the same for
		// every model liquidated here.
		m.setRecordA(Forniture.parser("recA.res", 4, 1, 5, Forniture.INTERMEDIARIO));
		m.setRecordB(Forniture.parser(tracciato, campiB));
		m.setDichiarazione(d);
		// Diagnostici.preleva is called before liquida and the diagnostics are read only
		// afterwards; this order keeps the sequence used for each case.
		Diagnostici.preleva();
		m.liquida();
		return Forniture.diagnostici();
	}

	private static String rrf(Object... campi) throws Exception {
		// The base record holds ten field/value pairs of a complete resident taxpayer, followed by
		// three placeholder pairs (field 0, empty value) for the case-specific fields.
		Object[] c = { 2, Forniture.ROSSI, 9, "ROSSI", 10, "MARIO", 11, "M", 12, "01011950", 13, "ROMA", 14, "RM", 15,
				"ROMA", 16, "RM", 19, "VIA ROMA 1", 0, "", 0, "", 0, "" };
		// The caller's values overwrite the placeholders from index 20, so at most three pairs
		// fit; more than six values makes arraycopy throw. Unused slots keep the 0/"" pairs.
		System.arraycopy(campi, 0, c, c.length - 6, campi.length);
		return esiti(new ModelloRRF08(), "RRF08_recB.res", c);
	}

	@Test
	public void rrf() throws Exception {
		// A well-formed IBAN in B24 with a matching BIC in B25 yields no diagnostics.
		assertEquals("", rrf(24, "DE89370400440532013000", 25, "COBADEFF"));
		// A three-character BIC gives only 2346 on B25 at severity 4, with either IBAN.
		assertEquals("2346 XXB25 4", rrf(24, Forniture.IBAN, 25, "ABC"));
		assertEquals("2346 XXB25 4", rrf(24, "DE89370400440532013000", 25, "ABC"));
		// An IBAN of "X" with no BIC gives 1104 on B24 at 16, plus 2345 and 2346 on B25.
		assertEquals("1104 XXB24 16, 2345 XXB25 4, 2346 XXB25 4", rrf(24, "X"));
		// A BIC with no IBAN moves the complaint to B24 as 2347.
		assertEquals("2347 XXB24 4", rrf(25, "BPPIITRRXXX"));
		// A phone number with a dash in B23 and a 1 in B26 give 1016 on B26 and 1011 on B23, both
		// at 16.
		assertEquals("1016 XXB26 16, 1011 XXB23 16", rrf(23, "06-1234", 26, 1));
		// With only the tax code in record B and one dichiarazione field set, the result is 1034
		// on XXC at 16.
		assertEquals("1034 XXC 16", esiti(new ModelloRRF08(), "RRF08_recB.res", new Object[] { 2, Forniture.ROSSI },
				"BF00100100002001"));
	}

	private static String sce(Object... campi) throws Exception {
		return esiti(new ModelloSCE08(), "SCE08_recB.res", campi);
	}

	@Test
	public void sce() throws Exception {
		Object[] rossi = { 10, Forniture.ROSSI, 11, "ROSSI", 12, "MARIO", 13, "M", 14, "01011950", 15, "ROMA", 16, "RM" };
		// With only the tax code in B02, the result is 2207 on B08.
		assertEquals("2207 XXB08 16", sce(2, Forniture.ROSSI));
		assertEquals("2208 XXB08 16", sce(Forniture.unisci(rossi, 2, Forniture.ROSSI, 8, 1, 18, 1)));
		// A non-code text in B02 adds 2212 as a warning ahead of 2207.
		assertEquals("2212 XXB02 4, 2207 XXB08 16", sce(2, "PROG REC N 0001"));
		assertEquals("2213 XXB02 4, 2214 XXB02 4", sce(2, Forniture.NERI.replace('D', 'E'), 10, Forniture.ROSSI, 36,
				Forniture.BIANCHI));
		// 1432: segnalati codici fiscali non validi (B09) che sono tutti validi, compreso quello in B33.
		assertEquals("1432 XXB09 16", sce(Forniture.unisci(rossi, 2, Forniture.ROSSI, 9, 1, 32, 1, 33, "97000000006")));
		// This value differs from the previous case only in its last digit; the complaint then
		// becomes 1013 on B33 at 4.
		assertEquals("1013 XXB33 4", sce(Forniture.unisci(rossi, 2, Forniture.ROSSI, 9, 1, 32, 1, 33, "97000000007")));

		ModelloSCE08 m = new ModelloSCE08();
		m.setRecordA(Forniture.parser("recA.res", 11, 1));
		m.setRecordZ(Forniture.parser("recZ.res", 3, 2));
		// currentSystem is set to 1 and fornituraCorretta to true first, so the assertFalse that
		// follows shows that liquidaTRecA cleared the flag.
		BaseTelem.currentSystem = 1;
		MainGen.fornituraCorretta = true;
		// The returned 24 and 4 match the severities reported for 1047 on XXA and for 1018 on
		// XXZ03.
		assertEquals(24, m.liquidaTRecA());
		assertFalse(MainGen.fornituraCorretta);
		assertEquals(4, m.liquidaTRecZ(new int[] { 3 }));
		assertEquals("1047 XXA 24, 1018 XXZ03 4", Forniture.diagnostici());
	}

	/** Il testo della ricevuta: le descrizioni delle scelte dal tracciato del record B. */
	@Test
	public void sceTestiScelte() throws Exception {
		ModelloSCE08 m = new ModelloSCE08();
		m.setRecordB(Forniture.parser("SCE08_recB.res", 10, Forniture.ROSSI, 18, 1, 26, 1));
		// The static currentSystem is 0 only while preparing and is set back to 1 afterwards,
		// because the field outlives this test.
		BaseTelem.currentSystem = 0;
		m.liquidaTTprepara();
		BaseTelem.currentSystem = 1;
		assertEquals("CHIESA CATTOLICA", m.getDichiarazione().prendiValoreCampo("TX00200100000001"));
		assertEquals("SOSTEGNO DEL VOLONTARIATO E DELLE ALTRE ORGANIZZAZIONI NON LUCRATIVE DI UTILITÀ SOCIALE",
				m.getDichiarazione().prendiValoreCampo("TX00300100000001"));
	}
}
