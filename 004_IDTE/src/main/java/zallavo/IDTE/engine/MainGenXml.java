package zallavo.IDTE.engine;

import zallavo.IDTE.data.CompositeDataElement;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Motore dei modelli su fornitura XML: legge la fornitura in un albero Fornitura, la filtra, la fa
 * controllare da un Modello e scrive diagnostica (.dgn) e documenti conformi (.dcm) come XML.
 */
public class MainGenXml {

	/** Elementi che i modelli leggono in ogni documento senza verificarne la presenza. */
	private static final String[] OBBLIGATORI = { "CodiceFiscaleContribuente", "Frontespizio.DatiAnagrafici",
			"Frontespizio.DatiContribuente.PartitaIVA", "Frontespizio.UfficioCompetente",
			"Frontespizio.CuratoreFallimentare.CodFiscFall" };

	private String codice;
	private String versione;
	private String data;
	private String erroreLettura;
	private int lineaErrore;

	public MainGenXml(String tipo, String anno, String versione, String data, Boolean flag1, boolean flag2) {
		codice = tipo + anno;
		this.versione = versione;
		this.data = data;
	}

	/**
	 * Legge la fornitura args[0]; null se il file non si legge o non e' XML ben formato, con
	 * l'errore tenuto per scriviDocumentHandlerDGN.
	 */
	public Fornitura elaboraFile(String[] args) {
		Lettore lettore = new Lettore();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			spf.newSAXParser().parse(new File(args[0]), lettore);
			return lettore.radice;
		} catch (SAXParseException e) {
			erroreLettura = e.getMessage();
			lineaErrore = e.getLineNumber();
		} catch (Exception e) {
			erroreLettura = "Fornitura non leggibile: " + e.getMessage();
			lineaErrore = 0;
		}
		return null;
	}

	/** Scrive in fileDgn l'errore di lettura della fornitura. */
	public void scriviDocumentHandlerDGN(String fileInput, String fileDgn) {
		Diagnostica d = nuovaDiagnostica(fileInput);
		d.addErroreFornitura(erroreLettura, lineaErrore);
		d.riepiloga(0);
		scriviXML(fileDgn, d);
	}

	/**
	 * Errori sulla fornitura nel suo insieme: se ce ne sono scrive (e incornicia) fileDgn e
	 * restituisce true.
	 */
	public boolean errorFiltro(Fornitura f, String fileInput, String fileDgn) {
		Diagnostica d = nuovaDiagnostica(fileInput);
		if (!f.getNome().equals("Fornitura"))
			d.addErroreFornitura("L'elemento radice deve essere Fornitura", f.linea);
		DataElement e = Explorer.trova(f, "Identificativi.CodiceFornitura");
		if (e == null || !e.S().equals(codice))
			d.addErroreFornitura("Codice fornitura diverso da " + codice, e == null ? f.linea : e.linea);
		e = Explorer.trova(f, "Identificativi.TipoFornitore");
		if (e == null || !e.S().matches("\\d{1,2}"))
			d.addErroreFornitura("Tipo fornitore assente o non numerico", e == null ? f.linea : e.linea);
		DataElement lista = f.get("ListaDocumenti");
		if (lista == null)
			d.addErroreFornitura("Manca ListaDocumenti", f.linea);
		else
			for (int i = 0; i < lista.size(); i++)
				for (String p : OBBLIGATORI)
					if (Explorer.trova(lista.get(i), p) == null)
						d.addErroreFornitura("Manca " + p + " nel documento " + (i + 1), lista.get(i).linea);
		if (d.get("ErroriFornitura").size() == 0)
			return false;
		d.riepiloga(0);
		scriviXML(fileDgn, d);
		new WrapDgn(fileDgn, codice).write();
		return true;
	}

	/** Esegue il modello sulla fornitura; il Riepilogo conta i documenti letti, non quelli rimasti. */
	public Diagnostica liquida(String fileInput, Fornitura f, Modello m, Integer percentuale) {
		Diagnostica d = nuovaDiagnostica(fileInput);
		int controllati = f.get("ListaDocumenti").size();
		m.liquida(f, d, percentuale);
		d.riepiloga(controllati);
		return d;
	}

	/** Scrive l'albero come XML UTF-8, senza a capo finale. */
	public void scriviXML(String file, DataElement radice) {
		StringBuilder sb = new StringBuilder();
		radice.scriviXML(sb, "");
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			w.write(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Diagnostica nuovaDiagnostica(String fileInput) {
		return new Diagnostica(codice, versione, data, fileInput);
	}

	/** Costruisce l'albero: un elemento con testo e senza figli e' una foglia. */
	private static class Lettore extends DefaultHandler {
		private Locator locator;
		private Fornitura radice;
		private Stack<CompositeDataElement> aperti = new Stack<CompositeDataElement>();
		private Stack<StringBuilder> testi = new Stack<StringBuilder>();

		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			CompositeDataElement e = aperti.isEmpty() ? (radice = new Fornitura(qName)) : new CompositeDataElement(qName);
			e.linea = locator.getLineNumber();
			aperti.push(e);
			testi.push(new StringBuilder());
		}

		public void characters(char[] ch, int start, int length) {
			testi.peek().append(ch, start, length);
		}

		public void endElement(String uri, String localName, String qName) {
			CompositeDataElement e = aperti.pop();
			String testo = testi.pop().toString().trim();
			if (aperti.isEmpty()) return;
			DataElement nodo = e;
			if (e.size() == 0 && testo.length() > 0) {
				nodo = new DataElement(qName, testo);
				nodo.linea = e.linea;
			}
			aperti.peek().add(nodo);
		}
	}
}
