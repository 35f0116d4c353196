/*
 * Tests the IVF XML checking engine. MainGenXml parses a supply into a Fornitura tree, Explorer
 * reads that tree by dotted paths, and ModelloIVF08 recomputes the AF totals into a Diagnostica.
 * The MIVF08 and MIVF10 entry points write the .dgn diagnostics and the .dcm of accepted
 * documents. Most tests start from the shared three-document fixture and write only into the
 * TemporaryFolder. The framing test checks the 106-byte lines that WrapDgn writes, and the
 * 1898-character records, header fields and MD5 that WrapDcm writes.
 */
package zallavo.IDTE.engine;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.diagnostica.ErrorDocument;
import zallavo.IDTE.diagnostica.ErrorLiquidation;
import zallavo.IDTE.main.MIVF08;
import zallavo.IDTE.main.MIVF10;
import zallavo.IDTE.modIVF.ModelloIVF08;

public class XmlEngineTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The path is relative, so it resolves against the working directory, and the tests must run
	 * from the module root.
	 */
	static final String FORNITURA = "src/test/resources/ivf/fornitura.xml";

	/**
	 * Reads the whole file as UTF-8, which keeps accented descriptions such as the è in the
	 * framing test intact.
	 */
	static String leggi(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The version "1.0.1" and date "21/10/2008" are also passed to WrapDcm, whose header carries
	 * them without separators as "101" followed by "21102008".
	 */
	MainGenXml engine() {
		return new MainGenXml("IVF", "08", "1.0.1", "21/10/2008", false, false);
	}

	/**
	 * Writes the XML to a fresh temporary file and parses it through the same single-argument
	 * elaboraFile call that the other tests use.
	 */
	Fornitura fornitura(String xml) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return engine().elaboraFile(new String[] { f.getPath() });
	}

	/** Three documents: the clean one goes to the .dcm, the AF one and the bad-CF one are rejected. */
	@Test
	public void mivf08WritesDgnAndDcm() throws Exception {
		// MIVF08 is given out.x and out.y, yet the test reads out.dgn and out.dcm, so MIVF08 must
		// derive both file names by replacing those extensions.
		File dgn = new File(tmp.getRoot(), "out.dgn"), dcm = new File(tmp.getRoot(), "out.dcm");
		MIVF08.main(new String[] { FORNITURA, new File(tmp.getRoot(), "out.x").getPath(), new File(tmp.getRoot(), "out.y").getPath() });
		String d = leggi(dgn);
		assertTrue(d.startsWith("0 IVF08 "));
		assertTrue(d.contains("<CF>BNCLRA82E52F205W</CF>"));
		assertTrue(d.contains("<Campo>Fornitura.ListaDocumenti.Documento.QuadroAF.SezioneLiquidazione.IVATotDebito</Campo>"));
		// The AF document is rejected because its declared IVATotDebito of 1100 differs from the
		// recomputed 1000.
		assertTrue(d.contains("<ValoreCalcolato>1000</ValoreCalcolato>\r\n\t\t\t\t<ValoreDichiarato>1100</ValoreDichiarato>"));
		assertTrue(d.contains("<Campo>CodiceFiscaleContribuente</Campo>\r\n\t\t\t\t<Descrizione>Codice fiscale errato</Descrizione>\r\n\t\t\t\t<ValoreDichiarato>VRDGPP65A01L219X</ValoreDichiarato>"));
		// Only documents with errors appear in the .dgn, so the clean document's CF must be
		// absent.
		assertFalse(d.contains("RSSMRA70C15H501K"));
		// Of 3 documents, the 2 rejected ones and the 1 correct one must add up to the 3 checked.
		assertTrue(d.contains("<DocumentiControllati>3</DocumentiControllati>\r\n\t\t<DocumentiScartati>2</DocumentiScartati>\r\n\t\t<DocumentiConfermati>0</DocumentiConfermati>\r\n\t\t<DocumentiSegnalati>0</DocumentiSegnalati>\r\n\t\t<DocumentiCorretti>1</DocumentiCorretti>"));
		// getEsito is static state left by the last main call, so it must be read after the run.
		assertEquals(MIVF08.ESITO_SCARTO, MIVF08.getEsito());
		String c = leggi(dcm);
		assertTrue(c.contains("RSSMRA70C15H501K"));
		assertFalse(c.contains("BNCLRA82E52F205W") || c.contains("VRDGPP65A01L219X"));
		// The Z trailer holds two nine-digit counters, both 1 here, which matches the single
		// document written to the .dcm.
		assertTrue(c.contains("Z              000000001000000001"));
	}

	/** A document whose check throws (an amount 9OO) is rejected at 16; the other two are still checked. */
	@Test
	public void documentoInterrotto() throws Exception {
		File in = tmp.newFile("in.xml"), dgn = new File(tmp.getRoot(), "i.dgn"), dcm = new File(tmp.getRoot(), "i.dcm");
		// Puts letters into a numeric amount, so parsing that document's check throws
		// NumberFormatException.
		Files.write(in.toPath(), leggi(new File(FORNITURA)).replace("<IVADovuta>400", "<IVADovuta>9OO").getBytes(StandardCharsets.UTF_8));
		MIVF08.main(new String[] { in.getPath(), dgn.getPath(), dcm.getPath() });
		String d = leggi(dgn);
		// The exception is caught for that one document and becomes RC 16 on the field Documento,
		// and the 3/2 counts below show that checking went on.
		assertTrue(d.contains("<RC>16</RC>\r\n\t\t\t\t<Campo>Documento</Campo>\r\n\t\t\t\t<Descrizione>Controllo della dichiarazione interrotto: java.lang.NumberFormatException"));
		assertTrue(d.contains("<CF>BNCLRA82E52F205W</CF>"));
		assertTrue(d.contains("<ValoreDichiarato>VRDGPP65A01L219X</ValoreDichiarato>"));
		assertTrue(d.contains("<DocumentiControllati>3</DocumentiControllati>\r\n\t\t<DocumentiScartati>2</DocumentiScartati>"));
		assertTrue(leggi(dcm).contains("RSSMRA70C15H501K"));
	}

	/** A supply that is not well-formed XML: the .dgn names the line, and the run is a discard. */
	@Test
	public void mivf10ReportsMalformedSupply() throws Exception {
		File dgn = new File(tmp.getRoot(), "m.dgn");
		MIVF10.main(new String[] { "src/test/resources/ivf/malformata.xml", dgn.getPath() });
		String d = leggi(dgn);
		assertTrue(d.startsWith("0 IVF10 "));
		// The parse error is reported with the source line of the fault, and no document is
		// checked.
		assertTrue(d.contains("<Linea>5</Linea>"));
		assertTrue(d.contains("<DocumentiControllati>0</DocumentiControllati>"));
		assertEquals(MIVF10.ESITO_SCARTO, MIVF10.getEsito());
	}

	@Test
	public void explorerPaths() throws Exception {
		Fornitura f = engine().elaboraFile(new String[] { FORNITURA });
		// Document indexes start at 0, and a missing index such as 9 gives "" from getS instead of
		// an exception.
		assertEquals("R9E", Explorer.getS(f, "ListaDocumenti.1.Frontespizio.UfficioCompetente"));
		assertEquals(1100, Explorer.getL(f, "ListaDocumenti.1.QuadroAF.SezioneLiquidazione.IVATotDebito"));
		assertEquals(0, Explorer.getL(f, "ListaDocumenti.0.QuadroAF.SezioneLiquidazione.IVAParticolare"));
		assertEquals(0, Explorer.getL(f, "ListaDocumenti.2.QuadroAF.SezioneLiquidazione.IVADovuta"));
		assertEquals("", Explorer.getS(f, "ListaDocumenti.9.CodiceFiscaleContribuente"));
		DataElement sez = Explorer.trova(f, "ListaDocumenti.0.QuadroAF.SezioneLiquidazione");
		// getParents names the list item by its element name Documento, not by its index, and
		// linea keeps the source line of the element.
		assertEquals("Fornitura.ListaDocumenti.Documento.QuadroAF.SezioneLiquidazione", Explorer.getParents(sez));
		assertEquals(20, sez.linea);
	}

	/** Each total is recomputed from the declared inputs; a credit balance goes to IVAFinaleCredito. */
	@Test
	public void afTotals() throws Exception {
		Fornitura f = engine().elaboraFile(new String[] { FORNITURA });
		DataElement lista = f.get("ListaDocumenti");
		// Removes index 2 before index 1 so the second removal still hits the intended document,
		// which leaves only document 0.
		lista.remove(2);
		lista.remove(1);
		DataElement sez = Explorer.trova(f, "ListaDocumenti.0.QuadroAF.SezioneLiquidazione");
		// A previous-year credit of 400 with no final debit pushes the balance to credit, and the
		// expected single error is a computed IVAFinaleCredito of 290.
		sez.get("CreditoAnnoPrec").setValore("400");
		sez.get("IVAFinaleDebito").setValore("0");
		Diagnostica d = new Diagnostica("IVF08", "", "", "");
		new ModelloIVF08().liquida(f, d, 0);
		DataElement errori = d.get("ErrorDocument").get("ListaErrori");
		assertEquals(1, errori.size());
		assertEquals("Fornitura.ListaDocumenti.Documento.QuadroAF.SezioneLiquidazione.IVAFinaleCredito", errori.get(0).get("Campo").S());
		assertEquals("290", errori.get(0).get("ValoreCalcolato").S());
		// After liquida the list must be empty, so liquida removes the document it checked.
		assertEquals(0, lista.size());
	}

	/** MaxRC keeps the highest rc; each document counts once, by its MaxRC. */
	@Test
	public void riepilogoCounts() {
		Diagnostica d = new Diagnostica("IVF08", "", "", "");
		// Each row is one document's return codes, so the MaxRC values are 16, 14, 8 and 4.
		for (int[] rcs : new int[][] { { 4, 16, 8 }, { 14 }, { 8, 4 }, { 4 } }) {
			ErrorDocument ed = new ErrorDocument("X");
			for (int rc : rcs)
				ed.add(new ErrorLiquidation(rc, "C", "D"));
			d.add(ed);
		}
		d.riepiloga(6);
		assertEquals(16, d.get("ErrorDocument").get("MaxRC").I());
		DataElement r = d.get("Riepilogo");
		int[] n = new int[5];
		for (int i = 0; i < 5; i++)
			n[i] = r.get(i).I();
		// With 6 passed as checked, the highest codes 16 and 14 give 2 rejected, 8 gives 1
		// confirmed and 4 gives 1 flagged; the remaining 6 - 4 = 2 documents count as correct.
		assertArrayEquals(new int[] { 6, 2, 1, 1, 2 }, n);
	}

	/** A supply of another year or without ListaDocumenti is rejected whole, into a framed .dgn. */
	@Test
	public void errorFiltroRejectsSupply() throws Exception {
		File dgn = tmp.newFile("f.dgn");
		Fornitura f = fornitura("<Fornitura>\n<Identificativi>\n<CodiceFornitura>IVF10</CodiceFornitura><TipoFornitore>1</TipoFornitore>\n</Identificativi>\n</Fornitura>");
		assertTrue(engine().errorFiltro(f, "in.xml", dgn.getPath()));
		String d = leggi(dgn);
		// Each framed line is 104 characters plus CRLF, so the file length must be a multiple of
		// 106.
		assertTrue(d.startsWith("0 IVF08 ") && d.length() % 106 == 0);
		assertTrue(d.contains("<Descrizione>Codice fornitura diverso da IVF08</Descrizione>\r\n\t\t\t<Linea>3</Linea>"));
		assertTrue(d.contains("<Descrizione>Manca ListaDocumenti</Descrizione>"));
		// The valid fixture passes the filter, so errorFiltro returns false.
		assertFalse(engine().errorFiltro(engine().elaboraFile(new String[] { FORNITURA }), "in.xml", dgn.getPath()));
	}

	@Test
	public void wrapDgnAndDcmFraming() throws Exception {
		File dgn = tmp.newFile("w.dgn");
		Files.write(dgn.toPath(), "<Diagnostica>è</Diagnostica>".getBytes(StandardCharsets.UTF_8));
		new WrapDgn(dgn.getPath(), "IVF08").write();
		byte[] b = Files.readAllBytes(dgn.toPath());
		// The content includes a two-byte è, and the length is checked on the raw bytes: header,
		// body and trailer lines of 106 bytes each.
		assertEquals(3 * 106, b.length);
		assertTrue(new String(b, StandardCharsets.UTF_8).endsWith("\r\n9" + " ".repeat(103) + "\r\n"));

		Fornitura f = engine().elaboraFile(new String[] { FORNITURA });
		f.get("ListaDocumenti").remove(2);
		File dcm = tmp.newFile("w.dcm");
		engine().scriviXML(dcm.getPath(), f);
		// Records the bare XML length before wrapping, because the header must hold that length
		// plus 2 as ten digits.
		long lunghezza = dcm.length();
		new WrapDcm(dcm.getPath(), f, true, "1.0.1", "21/10/2008").write();
		String c = leggi(dcm);
		String[] righe = c.split("\r\n");
		assertEquals(1898, righe[0].length());
		String testa = righe[0];
		assertEquals("IVF0810", testa.substring(15, 22));
		assertEquals(String.format("%010d", lunghezza + 2), testa.substring(40, 50));
		assertEquals("RSSMRA70C15H501K", testa.substring(60, 76));
		assertEquals("10121102008", testa.substring(1697, 1708));
		String coda = righe[righe.length - 1];
		// With two documents left, both trailer counters read 2, and the trailer keeps the
		// 1898-character record length ending in "A".
		assertTrue(coda.startsWith("Z              000000002000000002") && coda.endsWith("A") && coda.length() == 1898);
		byte[] tutto = Files.readAllBytes(dcm.toPath());
		String hash = new String(tutto, 1708, 32, StandardCharsets.US_ASCII);
		// The hash was taken with its own 32-byte field filled with spaces, so the test blanks
		// that field before hashing and compares lowercase hex.
		Arrays.fill(tutto, 1708, 1740, (byte) ' ');
		StringBuilder md5 = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(tutto))
			md5.append(String.format("%02x", x));
		assertEquals(md5.toString(), hash);
	}
}
