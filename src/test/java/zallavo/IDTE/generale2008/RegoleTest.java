/*
 * Checks the shared rules behind the checks. It covers fixed-width record fields, the merging of
 * return codes and the diagnostics queue, the Dichiarazione field keys, dates and value ranges,
 * and fiscal code, VAT number and IBAN check digits.
 */
package zallavo.IDTE.generale2008;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.resources.RecordParser;

/** Le regole su cui poggiano i controlli: record, return code, dichiarazione, date, codici fiscali, intervalli. */
public class RegoleTest {

	@Test
	public void recordParser() throws Exception {
		RecordParser r = new RecordParser("IVC08_recB.res");
		r.impostaValore("12", 21);
		r.impostaValore("-5", 22);
		r.impostaValore("ROSSI", 10);
		// Numeric fields are 11 wide: positives are zero-padded ("12" gives "00000000012"),
		// negatives space-padded; text fields are left-aligned, 24 wide for field 10.
		assertEquals("00000000012", r.prendiValore(21));
		assertEquals("         -5", r.prendiValore(22));
		assertEquals("ROSSI" + Util.formStr(19, "", 'R'), r.prendiValore(10));
		// An unknown field number gives "" instead of failing.
		assertEquals("", r.prendiValore(99));
		assertEquals(8, r.getCampoConferma());
		String riga = r.getRecord();
		assertEquals(1898, riga.length());
		RecordParser s = new RecordParser("IVC08_recB.res");
		// Parsing only the first 260 characters still yields full-width values, and field 23,
		// which was never set, reads back as 11 spaces.
		s.parse(riga.substring(0, 260));
		assertEquals("ROSSI", s.prendiValore(10).trim());
		assertEquals(11, s.prendiValore(21).length());
		assertEquals(Util.formStr(11, "", 'R'), s.prendiValore(23));
	}

	@Test
	public void returnCodeEDiagnostici() {
		// preleva returns and clears the static queue, so this first call drops anything earlier
		// tests left behind.
		Diagnostici.preleva();
		// DIA returns the higher of the current and the new code: 4 and 16 give 16, 16 and 8 stay
		// 16, 0 and 4 give 4.
		assertEquals(16, Diagnostici.DIA(4, 16, "CF", "1013", "XXB02", "", ""));
		assertEquals(16, Diagnostici.DIA(16, 8, "CF", "3502", "XXB35", 3.0, 2L));
		assertEquals(4, Diagnostici.DIA(0, 4, "CF", "1018", "XXZ03", 2.5f, 7, 9L, "CF2"));
		Vector<Diagnostici.Diagnostico> v = Diagnostici.preleva();
		assertEquals(3, v.size());
		assertEquals("3", v.get(1).dichiarato);
		// Values are stored as text with no trailing zero: 3.0 becomes "3" and 2.5f becomes "2.5";
		// the long 9 becomes the third value "9".
		assertEquals("2.5", v.get(2).dichiarato);
		assertEquals("9", v.get(2).terzo);
		assertTrue(v.get(0).getDescrizione().startsWith("1013 - Codice fiscale"));
		assertEquals(0, Diagnostici.preleva().size());
		assertEquals(14, Util.aggRc(14, 8));
	}

	@Test
	public void dichiarazione() {
		Dichiarazione d = new Dichiarazione();
		// A key is quadro (2) + riga (3) + colonna (3) + modulo (8), so this sets AF, row 020,
		// column 001, module 1.
		d.scriviValoreCampo("AF020001" + "00000001", "A");
		d.scriviValoreCampo("AF021002" + "00000003", 2.50);
		d.scriviValoreCampo("BB001001" + "00000002", 7L);
		assertTrue(d.esisteQuadro("AF") && !d.esisteQuadro("AG"));
		assertEquals(3, d.maxModuliDaQuadro("AF"));
		// A quadro with no fields reports 0 modules.
		assertEquals(0, d.maxModuliDaQuadro("ZZ"));
		assertEquals(1, d.firstModulo());
		assertEquals(21, d.maxRigaDaQuadroModulo("AF", "00000003"));
		assertTrue(d.esisteQuadroRigaModello("AF021" + "00000003") && !d.esisteQuadroRigaModello("AF", "021", "00000001"));
		assertTrue(d.esisteQuadroModulo("BB00000002") && !d.esisteQuadroModulo("BB", "00000001"));
		assertTrue(d.esisteAlmenoUnCampo("AF", "020", new String[] { "009", "001" }, "00000001"));
		// Column 002 is missing from module 1, so requiring every listed field fails, while 001
		// alone satisfies esisteAlmenoUnCampo.
		assertFalse(d.esistenzaTuttiCampi("AF", "020", new String[] { "001", "002" }, "00000001", true));
		assertEquals("2.5", d.prendiValoreCampo("AF02100200000003"));
		// A field that was never set reads as "0", and 2.50 reads back as "2.5".
		assertEquals("0", d.prendiValoreCampo("AF02100200000001"));
		assertEquals(1, d.ricavaCampi("AF", "02", "?", "002").size());
		assertEquals("002", d.ricavaCampoDaQuadro("AF").get(1).getColonna());
		// Only modules that hold fields are listed: 1 and 3, with no 2.
		assertEquals("[00000001, 00000003]", d.ricavaModuliDaQuadro("AF").toString());
		d.eliminaQuadroRiga("AF020");
		assertFalse(d.esisteCampo("AF", "020", "001", "00000001"));
		// Deleting row AF020 leaves 2 of the 3 fields.
		assertEquals(2, d.size());
	}

	@Test
	public void dateEIntervalli() {
		assertTrue(Util.controlloData("29022008"));
		// 2008 is a leap year, so 29/02 passes while 2009 fails; 31/04 and a seven-digit date also
		// fail.
		assertFalse(Util.controlloData("29022009") || Util.controlloData("31042008") || Util.controlloData("0101200"));
		assertFalse(Util.controlloData("01012051", 1980, 2050));
		assertTrue(Util.isData1minoreUgualeData2("31122007", "01012008") && !Util.isData1minoreUgualeData2("02012008", "01012008"));
		assertTrue(Util.isData1compresatraData2eData3("31012008", "31012008", "25102008"));
		// From 1 January to 1 March 2008 is 31 + 29 = 60 days.
		assertEquals(60, Util.countDays("01012008", "01032008"));
		DataSogei ds = new DataSogei("15031999", 1998, 2010);
		assertTrue(ds.getOk() && ds.getAnno() == 1999 && ds.getMese() == 3 && ds.getGiorno() == 15);
		assertFalse(new DataSogei("15031997", 1998, 2010).getOk());
		// Range ends are inclusive, and a trailing comma is accepted.
		assertTrue(Util.isInside("1250", "1024-1250,8906") && Util.isInside(8906, "1024-1250,8906"));
		assertFalse(Util.isInside(8907, "1024-1250,8906,"));
		assertTrue(Util.isInside("05", "04,05,06,07,"));
		assertArrayEquals(new int[] { 1, 3, 5, 6, 7 }, Util.generaValoriDaRange("1,3,5-7,"));
		float[] sc = { 0, 15494, 30987, 0 }, imp = { 300, 300, 150, 0 };
		assertEquals(300f, Util.restituisciValoreIntervallo(15494, sc, imp), 0);
		// 20000 lies between the thresholds 15494 and 30987 and gets 150; 40000 is above every
		// threshold and gets 0.
		assertEquals(150f, Util.restituisciValoreIntervallo(20000, sc, imp), 0);
		assertEquals(0f, Util.restituisciValoreIntervallo(40000, sc, imp), 0);
		// A dot in a directory name is not taken as an extension; an existing extension is
		// replaced.
		assertEquals("dir.v1/forn.dgn", Util.cambiaEstensione("dir.v1/forn", "dgn"));
		assertEquals("forn.wri", Util.cambiaEstensione("forn.dgn", "wri"));
		assertEquals(3.25, Util.valoreDouble("3,25"), 0);
		// The minus sign takes one of the 6 positions, leaving 5 zero-padded digits.
		assertEquals("-00042", Util.formNum(6, -42));
		assertTrue(Util.isNonValorizzato(" 000 ") && !Util.isNonValorizzato("0010"));
		// Lines wrap at word boundaries: "uno due" fits in 8 characters, and "tre" moves to a new
		// line.
		assertEquals("uno due\ntre", Util.accapo(8, "uno due tre"));
	}

	@Test
	public void codiciFiscali() {
		// Letters in place of final digits are accepted, while a wrong check character or a wrong
		// length is rejected.
		assertTrue(Util.controlloCF("RSSMRA80A01H501U") && Util.controlloCF("RSSMRA80A01H50MM"));
		assertFalse(Util.controlloCF("RSSMRA80A01H501V") || Util.controlloCF("RSSMRA80A01H501") || Util.controlloCF("RSSMRA8XA01H501U"));
		// An 11-digit VAT number passes both checks; 0 as the last digit breaks its check digit.
		assertTrue(Util.controlloPI("01234567897") && Util.controlloCF("01234567897"));
		assertFalse(Util.controlloPI("01234567890"));
		assertEquals(3, new CF("RSSMRA80A01H501V").getCfCodiceRitorno());
		String cf = "VRDNNA85T52F205I";
		assertEquals("1985", CF.getAnno(cf));
		// T stands for month 12, and day 52 is 12 + 40 for a woman, which matches getSesso.
		assertEquals(12, CF.getMeseInt(cf));
		assertEquals(12, CF.getGiornoInt(cf));
		assertEquals("F", CF.getSesso(cf));
		// Matches give code 0; each mismatch gives its own code: surname 5, name 6, month 7, sex
		// 8, and place 10 against H501.
		assertEquals(0, new CF(cf, "Verdi", "Anna", "1985", 12, 12, "F").getCfCodiceRitorno());
		assertEquals(5, new CF(cf, "Rossi", "Anna", "1985", 12, 12, "F").getCfCodiceRitorno());
		assertEquals(6, new CF(cf, "Verdi", "Maria", "1985", 12, 12, "F").getCfCodiceRitorno());
		assertEquals(7, new CF(cf, "Verdi", "Anna", "1985", 11, 12, "F").getCfCodiceRitorno());
		assertEquals(8, new CF(cf, "Verdi", "Anna", "1985", 12, 12, "M").getCfCodiceRitorno());
		assertEquals(10, new CF(cf, "Verdi", "Anna", "1985", 12, 12, "F", "H501", "").getCfCodiceRitorno());
		assertEquals(0, new CF("RSSMRA80A01H50MM", "Rossi", "Mario", "1980", 1, 1, "M", "H501", "").getCfCodiceRitorno());
		// Changing the IBAN check digits from 60 to 61 breaks the mod-97 check, and spaces in the
		// IBAN are accepted.
		assertTrue(IBAN.isCheckDigitValid("IT60 X054 2811 1010 0000 0123 456") && !IBAN.isCheckDigitValid("IT61X0542811101000000123456"));
	}
}
