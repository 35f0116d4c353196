/*
 * Tests MIVC08 end to end on a fixed-width supply. RecordParser builds an A header, three B
 * declarations and a Z trailer. The run writes a .dgn, keeps the accepted records in the .dcm, and
 * Visual then turns the .dgn into a .wri at a chosen diagnostic level. The second test breaks the
 * record structure and expects a diagnostic that checks no documents and no .dcm at all.
 */
package zallavo.IDTE.generale2008;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.main.MIVC08;
import zallavo.IDTE.resources.RecordParser;

/** MIVC08 su una fornitura di tre dichiarazioni (corretta, scartata, confermata), poi Visual sul .dgn. */
public class MIVC08Test {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Un record dal tracciato, con i campi "numero=valore" e il carattere di controllo finale. */
	static String rec(String tracciato, String... campi) throws Exception {
		RecordParser r = new RecordParser(tracciato);
		// Each spec is split at its first '=', so a value may itself contain '='; the values are
		// set in order, and a later one for the same field wins.
		for (String c : campi) r.impostaValore(c.substring(c.indexOf('=') + 1), Integer.parseInt(c.substring(0, c.indexOf('='))));
		// The last field always gets the control character "A", numbered by numeroCampi.
		r.impostaValore("A", r.numeroCampi());
		return r.getRecord() + "\r\n";
	}

	static String dich(String cf, String cognome, String nome, String... altri) throws Exception {
		// Field 12 gets the year before the current one, computed when the test runs.
		String anno = "" + (Calendar.getInstance().get(Calendar.YEAR) - 1);
		String[] c = { "1=B", "2=" + cf, "10=" + cognome, "11=" + nome, "12=" + anno, "13=01234567897", "14=620100",
				"21=1000", "22=100", "25=500", "26=50", "33=200", "34=80", "35=120" };
		String[] tutti = new String[c.length + altri.length];
		System.arraycopy(c, 0, tutti, 0, c.length);
		// Extra fields go after the defaults, so an override such as "14=016100" replaces the
		// default activity code.
		System.arraycopy(altri, 0, tutti, c.length, altri.length);
		return rec("IVC08_recB.res", tutti);
	}

	private String leggi(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void controllaFornituraEVisualizza() throws Exception {
		String a = rec("recA.res", "1=A", "3=IVC08", "4=1", "5=RSSMRA80A01H501U");
		String corretta = dich("RSSMRA80A01H501U", "ROSSI", "MARIO", "14=016100");
		// Activity code 999999 makes this declaration fail with RC 16 on XXB14, and it is
		// rejected.
		String scartata = dich("VRDGPP80A01H501U", "VERDI", "GIUSEPPE", "14=999999");
		// Field 8 is the confirmation field, and 35=999 yields RC 8 on XXB35, which counts as
		// confirmed instead of rejected.
		String confermata = dich("BNCLCU75B12F205B", "BIANCHI", "LUCA", "8=1", "35=999");
		File forn = dir.newFile("forn.txt");
		Files.write(forn.toPath(), (a + corretta + scartata + confermata + rec("recZ.res", "1=Z", "3=3")).getBytes("ISO-8859-1"));
		String base = new File(dir.getRoot(), "forn").getPath();

		MIVC08.main(new String[] { forn.getPath(), base, base + ".dcm" });

		// getPercentuale is static progress state of MainGen, and the run must push it past 100.
		assertTrue(MainGen.getPercentuale() > 100);
		String dgn = leggi(new File(base + ".dgn"));
		// The trailer is "9" followed by 103 spaces and CRLF, the same 106-byte framing as the XML
		// diagnostics.
		assertTrue(dgn.startsWith("0 IVC08") && dgn.endsWith("\r\n9" + Util.formStr(103, "", 'R') + "\r\n"));
		assertTrue(dgn.contains("<Riepilogo><DocumentiControllati>3</DocumentiControllati><DocumentiScartati>1</DocumentiScartati>"
				+ "<DocumentiConfermati>1</DocumentiConfermati><DocumentiSegnalati>0</DocumentiSegnalati><DocumentiCorretti>1</DocumentiCorretti>"));
		assertTrue(dgn.contains("<CF>VRDGPP80A01H501U</CF><ListaErrori>\n<ErrorLiquidation><RC>16</RC><Campo>XXB14</Campo><Descrizione>3514 - "));
		assertTrue(dgn.contains("<RC>8</RC><Campo>XXB35</Campo>"));
		assertFalse(dgn.contains("RSSMRA80A01H501U</CF>"));
		// The .dcm must equal the input byte for byte with only the rejected record removed; the Z
		// trailer still says 3.
		assertEquals(a + corretta + confermata + rec("recZ.res", "1=Z", "3=3"), new String(Files.readAllBytes(new File(base + ".dcm").toPath()), "ISO-8859-1"));

		Visual.main(new String[] { base + ".dgn", "1" });
		String wri = leggi(new File(base + ".wri"));
		assertTrue(wri.contains("Mod. IVC08") && wri.contains("<XXB14>\nCodice attività\n") && wri.contains("VRDGPP80A01H501U")
				&& wri.contains("BNCLCU75B12F205B") && wri.contains("con errori confermati        :     1"));
		// Level 3 lists the rejected declaration but leaves out the confirmed one that level 1
		// showed.
		Visual.main(new String[] { base + ".dgn", "3" });
		wri = leggi(new File(base + ".wri"));
		assertTrue(wri.contains("VRDGPP80A01H501U") && !wri.contains("BNCLCU75B12F205B"));
		try {
			// A file that is not a .dgn must throw MainException instead of writing a .wri.
			Visual.main(new String[] { forn.getPath(), "1" });
			fail();
		} catch (MainException e) {
			assertTrue(e.getMessage().contains("non è un .dgn"));
		}
	}

	@Test
	public void strutturaErrataSegnalata() throws Exception {
		File forn = dir.newFile("rotta.txt");
		String b = dich("RSSMRA80A01H501U", "ROSSI", "MARIO");
		Files.write(forn.toPath(), (rec("recA.res", "1=A", "3=IVC08") + b + b.substring(10)).getBytes("ISO-8859-1"));
		String base = new File(dir.getRoot(), "rotta").getPath();
		MIVC08.main(new String[] { forn.getPath(), base, base + ".dcm" });
		String dgn = leggi(new File(base + ".dgn"));
		assertTrue(dgn.contains("<Descrizione>Record di lunghezza errata: 1888 caratteri invece di 1898</Descrizione><Linea>3</Linea>"));
		assertTrue(dgn.contains("<Descrizione>Record di coda Z mancante</Descrizione>"));
		assertTrue(dgn.contains("<DocumentiControllati>0</DocumentiControllati>"));
		// A supply with structural errors produces no .dcm.
		assertFalse(new File(base + ".dcm").exists());
	}
}
