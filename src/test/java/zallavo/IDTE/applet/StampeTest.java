package zallavo.IDTE.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.resources.RecordParser;
import zallavo.IDTE.utility.Stampa730_4;

/**
 * Le stampe senza finestra: i modelli 730-4 in PDF per la strada che segue StartStampa730_4 (tutti i record, poi
 * l'intervallo "1,3") e il raggruppamento per responsabile di StampaCOMFAS.
 */
public class StampeTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Record dal tracciato: coppie numero di campo, valore; l'ultimo campo è il carattere di controllo "A". */
	private static String record(String tracciato, Object... campi) throws Exception {
		RecordParser r = new RecordParser(tracciato);
		for (int i = 0; i < campi.length; i += 2) r.impostaValore(String.valueOf(campi[i + 1]), (Integer) campi[i]);
		r.impostaValore("A", r.numeroCampi());
		return r.getRecord() + "\r\n";
	}

	/**
	 * Record M (73008_recm.res) di un dipendente di ALFA COSTRUZIONI SRL: IRPEF da trattenere (da rimborsare se
	 * negativa) e addizionale regionale da trattenere.
	 */
	private static String recordM(String cf, String cognome, String nome, int irpef, int regionale) throws Exception {
		return record("73008_recm.res", 1, "M", 2, cf, 3, 1, 10, "01234567890", 11, "00123", 12, "VRDNNA65C52H501S", 13,
				"20052008", 14, 2007, 16, "072008", 47, "01234560987", 48, 0, 51, "ALFA COSTRUZIONI SRL", 59, cognome, 60,
				nome, irpef > 0 ? 65 : 68, Math.abs(irpef), irpef > 0 ? 67 : 70, Math.abs(irpef), 72, regionale, 75,
				regionale, irpef > 0 ? 106 : 105, Math.abs(irpef) + regionale);
	}

	/** File 730-4: record A con il codice M7308, tre record M (Rossi, Bianchi, Verdi a rimborso) e record Z. */
	static String file730_4() throws Exception {
		return record("recA.res", 1, "A", 3, "M7308", 4, 3, 5, "01234567890")
				+ recordM("RSSMRA72D15H501O", "ROSSI", "MARIO", 432, 392)
				+ recordM("BNCLRA80M62F205E", "BIANCHI", "LAURA", 136, 198)
				+ recordM("VRDGPP41S03L219V", "VERDI", "GIUSEPPE", -50, 166) + record("recZ.res", 1, "Z", 3, 0, 4, 5, 5, 3);
	}

	/** File di StampaCOMFAS: due responsabili, il primo con Bianchi in due righe lontane (due protocolli) e Verdi. */
	static String datiFAS() {
		String f = "%-16s%-16s%-17s%-60s%s\r\n", rossi = "RSSMRA50A01H501O", neri = "NRENNA75C60H501D";
		return String.format(f, rossi, "BNCLRA80M62F205E", "08061200000000001", "BIANCHI LAURA", "ROSSI MARIO")
				+ String.format(f, neri, "RSSMRA72D15H501O", "08061200000000002", "ROSSI MARIO", "NERI ANNA")
				+ String.format(f, rossi, "VRDGPP41S03L219V", "08061200000000003", "VERDI GIUSEPPE", "ROSSI MARIO")
				+ String.format(f, rossi, "BNCLRA80M62F205E", "08061200000000004", "BIANCHI LAURA", "ROSSI MARIO");
	}

	/** Stampa i record dell'intervallo come StartStampa730_4.stampaPDF per un file sola (fino a 50 record). */
	private static String stampa(Stampa730_4 s, String intervallo, File pdf) throws Exception {
		String[] rec = s.getRecordM(Util.generaValoriDaRange(intervallo));
		StringBuffer sb = new StringBuffer();
		s.aggiungiPrimaPagina(sb);
		for (int i = 1; i < rec.length; i++) s.aggiungiPaginaVuota(sb);
		for (int i = 0; i < rec.length; i++) sb.append(s.generaScriptDaDic(s.caricaDicfromRecM(rec[i]), i + 1));
		s.stampaPDF(sb, 1);
		try (PDDocument d = Loader.loadPDF(pdf)) {
			StringBuilder pagine = new StringBuilder();
			for (int p = 1; p <= d.getNumberOfPages(); p++) {
				PDFTextStripper t = new PDFTextStripper();
				t.setStartPage(p);
				t.setEndPage(p);
				pagine.append(t.getText(d).split("\\R")[1]).append("|");
			}
			return pagine.toString();
		}
	}

	@Test
	public void stampa730_4() throws Exception {
		File f = dir.newFile("730_4.txt"), pdf = new File(dir.getRoot(), "Stampa_7304_1.pdf");
		Files.write(f.toPath(), file730_4().getBytes("ISO-8859-1"));
		Stampa730_4 s = new Stampa730_4(f.getPath());
		assertEquals(3, s.getNumRecordM());
		assertEquals("ROSSI MARIO - RSSMRA72D15H501O|BIANCHI LAURA - BNCLRA80M62F205E|VERDI GIUSEPPE - VRDGPP41S03L219V|",
				stampa(s, "1-3,", pdf));
		try (PDDocument d = Loader.loadPDF(pdf)) {
			String testo = new PDFTextStripper().getText(d);
			assertTrue(testo, testo.contains("IRPEF da trattenere, dichiarante (rigo PL044 colonna 6) 432"));
			assertTrue(testo, testo.contains("IRPEF da rimborsare, dichiarante (rigo PL044 colonna 4) 50"));
		}
		assertEquals("ROSSI MARIO - RSSMRA72D15H501O|VERDI GIUSEPPE - VRDGPP41S03L219V|", stampa(s, "1,3", pdf));
	}

	@Test
	public void stampaCOMFAS() throws Exception {
		File f = dir.newFile("datiFAS.txt");
		Files.write(f.toPath(), datiFAS().getBytes("ISO-8859-1"));
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			assertEquals(2, new StampaCOMFAS(f.getPath()).listaCFresp.size());
		} finally {
			System.setOut(out);
		}
		String stampa = b.toString("UTF-8").replace("\r\n", "\n");
		assertTrue(stampa, stampa.contains("Responsabile RSSMRA50A01H501O ROSSI MARIO (dichiaranti: 2)\n"
				+ "    BNCLRA80M62F205E BIANCHI LAURA\n        protocollo 08061200000000001\n        protocollo 08061200000000004\n"
				+ "    VRDGPP41S03L219V VERDI GIUSEPPE\n        protocollo 08061200000000003\n"));
		assertTrue(stampa, stampa.contains("Responsabile NRENNA75C60H501D NERI ANNA (dichiaranti: 1)\n"
				+ "    RSSMRA72D15H501O ROSSI MARIO\n        protocollo 08061200000000002\n"));
		// un file vuoto non ha responsabili
		assertEquals(0, new StampaCOMFAS(dir.newFile("vuoto.txt").getPath()).listaCFresp.size());
	}
}
