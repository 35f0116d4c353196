/*
 * Reads the .dgn file named by the first argument, strips its framing lines and parses the XML
 * inside. It then builds a plain-text report in memory and writes it as UTF-8 next to the input,
 * with the extension wri. The report follows a fixed order: the Testata header, each
 * ErrorFornitura, the per-document errors filtered by the level given in the second argument
 * (default 1), and finally the Riepilogo counts. Field descriptions for document errors come from
 * an anonymous Descrizioni that picks record layouts by the header's Tipo. Read and write failures
 * surface as MainException.
 */
package zallavo.IDTE.generale2008;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import zallavo.IDTE.resources.RecordParser;
import zallavo.IDTE.visual.Descrizioni;
import zallavo.IDTE.visual.ErrorDocumentWri;
import zallavo.IDTE.visual.ErrorFornituraWri;
import zallavo.IDTE.visual.RiepilogoWri;
import zallavo.IDTE.visual.TestataWri;

/**
 * Trasforma un .dgn (XML Diagnostica nella cornice di WrapDgn) nel rapporto leggibile .wri accanto a esso.
 * Livello 0 e 1: tutte le dichiarazioni; 2: quelle escluse dall'assistenza fiscale (gravità massima da 8 in
 * su); 3: le sole scartate (gravità massima oltre 8). Gli errori della fornitura e il riepilogo si vedono
 * sempre.
 */
public class Visual {

	public static void main(String[] args) throws MainException {
		Element radice = leggi(args[0]);
		// A non-numeric level reads as 0 through Util.valoreInt, which acts like level 1 because
		// neither filter below applies to it.
		int livello = args.length > 1 ? Util.valoreInt(args[1]) : 1;
		Element testata = figlio(radice, "Testata");
		StringBuilder wri = new StringBuilder();
		TestataWri t = new TestataWri();
		t.setTipo(testo(testata, "Tipo"));
		t.setVersione(testo(testata, "Versione"));
		t.setData(testo(testata, "Data"));
		t.setNome(testo(testata, "NomeArchivio"));
		wri.append(t.createElementWri());
		NodeList l = radice.getElementsByTagName("ErrorFornitura");
		for (int i = 0; i < l.getLength(); i++) {
			ErrorFornituraWri e = new ErrorFornituraWri();
			e.setDescrizione(testo((Element) l.item(i), "Descrizione"));
			e.setLinea(testo((Element) l.item(i), "Linea"));
			wri.append(e.createElementWri());
		}
		Descrizioni desc = descrizioni(testo(testata, "Tipo"));
		l = radice.getElementsByTagName("ErrorDocument");
		for (int i = 0; i < l.getLength(); i++) {
			Element doc = (Element) l.item(i);
			int maxRc = Util.valoreInt(testo(doc, "MaxRC"));
			// Level 2 skips documents whose MaxRC is below MainGen.MAX_RC_CONFORME, and level 3
			// also skips those equal to it. So a document whose MaxRC equals the threshold appears
			// at level 2 but not at level 3.
			if ((livello == 2 && maxRc < MainGen.MAX_RC_CONFORME) || (livello == 3 && maxRc <= MainGen.MAX_RC_CONFORME)) continue;
			wri.append("Dichiarazione del contribuente: " + testo(doc, "CF") + "\n\n");
			NodeList el = doc.getElementsByTagName("ErrorLiquidation");
			for (int j = 0; j < el.getLength(); j++) {
				Element e = (Element) el.item(j);
				ErrorDocumentWri w = new ErrorDocumentWri(desc);
				// RC goes through valoreInt so that "08" or "8.0" prints as 8; an empty RC prints
				// as 0.
				w.setRC("" + Util.valoreInt(testo(e, "RC")));
				w.setCampo(testo(e, "Campo"));
				w.setDescrizione(testo(e, "Descrizione"));
				w.setValoreDichiarato(testo(e, "ValoreDichiarato"));
				w.setValoreCalcolato(testo(e, "ValoreCalcolato"));
				wri.append(w.createElementWri());
			}
		}
		Element r = figlio(radice, "Riepilogo");
		RiepilogoWri riep = new RiepilogoWri();
		riep.setDocumentiControllati(testo(r, "DocumentiControllati"));
		riep.setDocumentiScartati(testo(r, "DocumentiScartati"));
		riep.setDocumentiConfermati(testo(r, "DocumentiConfermati"));
		riep.setDocumentiSegnalati(testo(r, "DocumentiSegnalati"));
		riep.setDocumentiCorretti(testo(r, "DocumentiCorretti"));
		wri.append(riep.createElementWri());
		// Replaces the input's extension, so "out/f.dgn" becomes "out/f.wri"; a name without an
		// extension gets ".wri" appended.
		String fileWri = Util.cambiaEstensione(args[0], "wri");
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fileWri), "UTF-8")) {
			w.write(wri.toString());
		} catch (IOException e) {
			throw new MainException("Impossibile scrivere " + fileWri + ": " + e.getMessage());
		}
	}

	/** Toglie la riga di testa "0 ..." e quella di coda "9 ..." e legge l'XML che racchiudono. */
	private static Element leggi(String fileDgn) throws MainException {
		try {
			String s = new String(Files.readAllBytes(new File(fileDgn).toPath()), "UTF-8");
			// The XML lies between the first CRLF and the last CRLF followed by '9'. A file must
			// start with "0 " and use CRLF line ends; a file with only LF line ends has no CRLF
			// and is rejected.
			int inizio = s.indexOf("\r\n"), fine = s.lastIndexOf("\r\n9");
			if (!s.startsWith("0 ") || inizio < 0 || fine < inizio) throw new MainException("Il file " + fileDgn + " non è un .dgn");
			Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(s.substring(inizio + 2, fine).trim().getBytes("UTF-8"))).getDocumentElement();
			if (!e.getTagName().equals("Diagnostica")) throw new MainException("Il file " + fileDgn + " non contiene diagnostici");
			return e;
		} catch (MainException e) {
			throw e;
		} catch (Exception e) {
			throw new MainException("Il file " + fileDgn + " non è un .dgn leggibile: " + e.getMessage());
		}
	}

	/**
	 * Falls back to e itself when nothing matches, so testo then searches e's whole subtree. For
	 * example, a missing Riepilogo makes the counts come from any matching tags elsewhere, or ""
	 * if there are none.
	 */
	private static Element figlio(Element e, String nome) {
		NodeList l = e.getElementsByTagName(nome);
		return l.getLength() > 0 ? (Element) l.item(0) : e;
	}

	/** Testo del primo discendente con quel nome, "" se manca. */
	private static String testo(Element e, String nome) {
		NodeList l = e.getElementsByTagName(nome);
		return l.getLength() > 0 ? l.item(0).getTextContent().trim() : "";
	}

	/**
	 * Descrizioni dei campi dai tracciati del modello: "XXBnn" campo nn del record B ("XXXnn" 100+nn, "XXYnn"
	 * 200+nn), "XXZnn" del record Z, "XXAnn" del record A.
	 */
	private static Descrizioni descrizioni(final String tipo) {
		return new Descrizioni() {
			public String getDescrizione(String tag) {
				if (!tag.matches("XX[ABXYZ][0-9]{2}")) return "";
				// "XXX05" gives field 105 of the B record, "XXY05" gives 205, and "XXA05" gives
				// field 5 of recA.res.
				int n = Integer.parseInt(tag.substring(3)) + (tag.charAt(2) == 'X' ? 100 : tag.charAt(2) == 'Y' ? 200 : 0);
				String res = tag.charAt(2) == 'A' ? "recA.res" : tag.charAt(2) == 'Z' ? "recZ.res" : tipo + "_recB.res";
				try {
					// A new RecordParser is built on every lookup; a layout that cannot be read
					// yields an empty description instead of stopping the report.
					return new RecordParser(res).getDescrizione(n);
				} catch (IOException e) {
					return "";
				}
			}
		};
	}
}
