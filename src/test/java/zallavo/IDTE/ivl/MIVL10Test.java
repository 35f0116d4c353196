package zallavo.IDTE.ivl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.Visual;
import zallavo.IDTE.main.MIVL10;
import zallavo.IDTE.modIVL.ModelloIVL10;
import zallavo.IDTE.resources.RecordParser;

/** MIVL10 su una fornitura di due comunicazioni (una scartata per il quadro A1), poi Visual; le regole del frontespizio. */
public class MIVL10Test {

	static final String SRL = "01234567897", ROSSI = "RSSMRA70A01H501S", VERDI = "VRDNNA80E55F205G";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Record dal tracciato: coppie numero di campo, valore; l'ultimo campo è il carattere di controllo. */
	static RecordParser parser(String tracciato, Object... campi) throws Exception {
		RecordParser r = new RecordParser(tracciato);
		for (int i = 0; i < campi.length; i += 2) r.impostaValore(String.valueOf(campi[i + 1]), (Integer) campi[i]);
		r.impostaValore("A", r.numeroCampi());
		return r;
	}

	/** Record C del modulo 1: coppie codice di 8 caratteri, valore. */
	static String recordC(String cf, String... campi) {
		StringBuilder s = new StringBuilder(String.format("C%-16s00000001%64s", cf, ""));
		for (int i = 0; i < campi.length; i += 2) s.append(String.format("%s%-16s", campi[i], campi[i + 1]));
		return String.format("%-1897sA\r\n", s);
	}

	/** Società con rappresentante e impegno dell'intermediario VERDI; i campi dati si aggiungono o sostituiscono. */
	static Object[] societa(Object... altri) {
		Object[] c = { 1, "B", 2, SRL, 3, 1, 11, 2010, 12, 10, 15, 1, 16, SRL, 23, "ALFA SRL", 24, "0612345678", 25,
				"info@alfa.it", 26, 1, 27, VERDI, 28, "01102010", 29, 1, 30, ROSSI, 31, 1, 32, "ROSSI", 33, "MARIO", 34, "M",
				35, "01011970", 36, "ROMA", 37, "RM", 38, "ROMA", 39, "RM", 40, "00100", 41, "VIA ROMA 1", 45, 1 };
		Object[] t = java.util.Arrays.copyOf(c, c.length + altri.length);
		System.arraycopy(altri, 0, t, c.length, altri.length);
		return t;
	}

	/** A, la società corretta, Rossi con la riga 1 del quadro A1 senza la colonna 9, Z. */
	static String fornitura() throws Exception {
		String a = parser("recA.res", 1, "A", 3, "IVL10", 4, 10, 5, VERDI).getRecord() + "\r\n";
		String corretta = parser("IVL10_recB.res", societa()).getRecord() + "\r\n" + recordC(SRL, "A100101B", "1", "A1001006", "X",
				"A1001007", "Y", "A1001009", "Z", "A1002001", "1000");
		String scartata = parser("IVL10_recB.res", 1, "B", 2, ROSSI, 3, 1, 11, 2010, 13, 3, 15, 1, 17, "ROSSI", 18,
				"MARIO", 19, "M", 20, "01011970", 21, "ROMA", 22, "RM", 45, 1).getRecord() + "\r\n"
				+ recordC(ROSSI, "A100101B", "1", "A1001006", "X", "A1001008", "Y", "A1020001", "500");
		String z = parser("recZ.res", 1, "Z", 3, 2, 4, 6).getRecord() + "\r\n";
		return a + corretta + scartata + z;
	}

	/** Scrive la fornitura di prova in args[0]. */
	public static void main(String[] args) throws Exception {
		Files.write(new File(args[0]).toPath(), fornitura().getBytes("ISO-8859-1"));
	}

	@Test
	public void controllaFornituraEVisualizza() throws Exception {
		File forn = dir.newFile("ivl.txt");
		String[] r = fornitura().split("\r\n");
		Files.write(forn.toPath(), fornitura().getBytes("ISO-8859-1"));
		String base = new File(dir.getRoot(), "ivl").getPath();

		MIVL10.main(new String[] { forn.getPath(), base + ".out", base + ".out" });

		String dgn = new String(Files.readAllBytes(new File(base + ".dgn").toPath()), "UTF-8");
		assertTrue(dgn.startsWith("0 IVL10"));
		assertTrue(dgn.contains("<ErroriFornitura></ErroriFornitura>\n<ErrorDocument><CF>" + ROSSI + "</CF><ListaErrori>\n"
				+ "<ErrorLiquidation><RC>16</RC><Campo>A100100600000001</Campo><Descrizione>5103 - Riga 1: colonne 6 e 9 non entrambe compilate</Descrizione>"));
		assertTrue(dgn.contains("<DocumentiControllati>2</DocumentiControllati><DocumentiScartati>1</DocumentiScartati>"
				+ "<DocumentiConfermati>0</DocumentiConfermati><DocumentiSegnalati>0</DocumentiSegnalati><DocumentiCorretti>1</DocumentiCorretti>"));
		assertEquals(r[0] + "\r\n" + r[1] + "\r\n" + r[2] + "\r\n" + r[5] + "\r\n", new String(Files.readAllBytes(new File(base + ".dcm").toPath()), "ISO-8859-1"));

		Visual.main(new String[] { base + ".dgn", "1" });
		String wri = new String(Files.readAllBytes(new File(base + ".wri").toPath()), "UTF-8");
		assertTrue(wri.contains("Mod. IVL10") && wri.contains(ROSSI) && wri.contains("<A100100600000001>"));
	}

	/** "codice campo" dei diagnostici di una comunicazione controllata da ModelloIVL10, con il codice di ritorno. */
	static String controlla(RecordParser b, String... campiA1) throws Exception {
		ModelloIVL10 m = new ModelloIVL10();
		Dichiarazione d = new Dichiarazione();
		for (int i = 0; i < campiA1.length; i += 2) d.scriviValoreCampo(campiA1[i] + "00000001", campiA1[i + 1]);
		m.setRecordA(parser("recA.res", 1, "A", 4, 1));
		m.setRecordB(b);
		m.setDichiarazione(d);
		Diagnostici.preleva();
		StringBuilder s = new StringBuilder("" + m.liquida());
		for (Diagnostici.Diagnostico x : Diagnostici.preleva()) s.append(", " + x.codice + " " + x.campo);
		return s.toString();
	}

	@Test
	public void regoleFrontespizioESezioni() throws Exception {
		String[] a1 = { "A100101A", "1", "A1001002", "2", "A1001006", "X", "A1001009", "Z", "A1001007", "Y", "A1035001", "9" };
		assertEquals("0", controlla(parser("IVL10_recB.res", societa()), a1));
		assertEquals("16, 5300 XXC", controlla(parser("IVL10_recB.res", societa()), "AN001001", "1"));
		// Correttiva e integrativa, anno 2009, trimestre con variazione, categoria 2 e nessun impegno per una società.
		assertEquals("16, 5001 XXB09, 5002 XXB11, 5004 XXB12, 5006 XXB13, 1016 XXB26, 1012 XXB31",
				controlla(parser("IVL10_recB.res", societa(9, 1, 10, 1, 11, 2009, 12, "", 13, 1, 14, 1, 26, "", 27, "", 28, "", 29, "", 31, 2)), a1));
		// Società senza denominazione e senza rappresentante; riga 1 con la colonna 1B e la 1A.
		assertEquals("16, 1016 XXB23, 1016 XXB30, 5100 A100101B00000001",
				controlla(parser("IVL10_recB.res", societa(23, "", 30, "", 31, "", 32, "", 33, "", 34, "", 35, "", 36, "", 37, "",
						38, "", 39, "", 40, "", 41, "")), "A100101B", "1", "A100101A", "1", "A1001002", "2", "A1001006", "X", "A1001009", "Z",
						"A1001008", "Y", "A1020001", "9"));
	}
}
