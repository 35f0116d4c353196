package zallavo.IDTE.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Stampa dei modelli 730-4 di un file 730-4 (record A con il codice "M7308" nelle colonne 16-20, un record M
 * per dichiarazione, record Z): legge i record M con il tracciato del record M del 730 (73008_recm.res) e li
 * scrive, una pagina per record, nel file Stampa_7304_n.pdf della cartella del file letto.
 * La stampa passa per un testo di comandi, uno per riga: "TITOLO;testo" dà il titolo al PDF, "PAGINA" aggiunge
 * una pagina A4, "TESTO;pagina;x;y;corpo;stile;testo" scrive sulla pagina data (da 1) alla posizione data in
 * punti dall'angolo in basso a sinistra, in grassetto (stile G), normale (N) o normale allineato a destra su x
 * (D). Ogni pagina riporta il dichiarante e i campi valorizzati del record: gli importi (campi numerici di 11
 * cifre) senza zeri iniziali e solo se diversi da zero; i campi di riempimento, riservati e a disposizione
 * dell'utente non sono stampati.
 */
public class Stampa730_4 {

	private static final String TRACCIATO = "73008_recm.res";
	private static final float MARGINE = 40, DESTRA = PDRectangle.A4.getWidth() - MARGINE, CORPO = 8;
	private static final PDType1Font NORMALE = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
	private static final PDType1Font GRASSETTO = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);

	private File fileInput;
	private Vector<String> recordM = new Vector<String>();

	/** Legge i record M del file: le righe che iniziano con "M", come le elenca la finestra. */
	public Stampa730_4(String nomeFile) {
		fileInput = new File(nomeFile).getAbsoluteFile();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(fileInput), "ISO-8859-1"))) {
			for (String riga = r.readLine(); riga != null; riga = r.readLine()) {
				if (riga.startsWith("M")) recordM.add(riga);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getNumRecordM() {
		return recordM.size();
	}

	/** I record M di numero dato, da 1 nell'ordine del file. */
	public String[] getRecordM(int[] numeri) {
		String[] record = new String[numeri.length];
		for (int i = 0; i < numeri.length; i++) record[i] = recordM.get(numeri[i] - 1);
		return record;
	}

	/** La dichiarazione del record M: il campo n del tracciato nel codice FM001nnn del modulo 1, come nel 730. */
	public Dichiarazione caricaDicfromRecM(String rec) throws IOException {
		RecordParser m = new RecordParser(TRACCIATO);
		m.parse(rec);
		Dichiarazione dic = new Dichiarazione();
		for (int n = 1; n <= m.numeroCampi(); n++) dic.scriviValoreCampo(codice(n), m.prendiValore(n));
		return dic;
	}

	/** I comandi della pagina della dichiarazione. */
	public String generaScriptDaDic(Dichiarazione dic, int pagina) throws IOException {
		RecordParser m = new RecordParser(TRACCIATO);
		StringBuilder s = new StringBuilder();
		s.append(testo(pagina, MARGINE, 800, 14, "G", "Modello 730-4 - anno d'imposta " + valore(dic, 14)));
		s.append(testo(pagina, MARGINE, 780, 11, "G", valore(dic, 59) + " " + valore(dic, 60) + " - " + valore(dic, 2)));
		float y = 755;
		for (int n = 2; n < m.numeroCampi(); n++) {
			String descrizione = m.getDescrizione(n), v = valore(dic, n);
			// il tracciato appena letto ha i campi vuoti: quelli numerici sono fatti di zeri
			if (m.getLarghezza(n) == 11 && m.prendiValore(n).startsWith("0") && v.matches("-?[0-9]+")) {
				v = Long.parseLong(v) == 0 ? "" : String.format(Locale.ITALY, "%,d", Long.parseLong(v));
			}
			if (v.matches("0*") || descrizione.matches("(Filler|Campo riservato|Spazio a disposizione).*")) continue;
			float spazio = DESTRA - MARGINE - 10 - NORMALE.getStringWidth(v) / 1000 * CORPO;
			if (NORMALE.getStringWidth(descrizione) / 1000 * CORPO > spazio && descrizione.contains(" (")) {
				descrizione = descrizione.substring(0, descrizione.indexOf(" ("));
			}
			s.append(testo(pagina, MARGINE, y, CORPO, "N", descrizione)).append(testo(pagina, DESTRA, y, CORPO, "D", v));
			y -= 10.5f;
		}
		return s.toString();
	}

	/** Apre il testo del PDF con il titolo e la prima pagina. */
	public void aggiungiPrimaPagina(StringBuffer sb) {
		sb.append("TITOLO;Modelli 730-4 del file " + fileInput.getName() + "\n");
		aggiungiPaginaVuota(sb);
	}

	public void aggiungiPaginaVuota(StringBuffer sb) {
		sb.append("PAGINA\n");
	}

	/** Esegue il testo di comandi e scrive Stampa_7304_numFile.pdf nella cartella del file letto. */
	public void stampaPDF(StringBuffer script, int numFile) throws IOException {
		try (PDDocument pdf = new PDDocument()) {
			Vector<PDPageContentStream> pagine = new Vector<PDPageContentStream>();
			for (String riga : script.toString().split("\n")) {
				String[] c = riga.split(";", 7);
				if (c[0].equals("TITOLO")) {
					pdf.getDocumentInformation().setTitle(c[1]);
				} else if (c[0].equals("PAGINA")) {
					PDPage pagina = new PDPage(PDRectangle.A4);
					pdf.addPage(pagina);
					pagine.add(new PDPageContentStream(pdf, pagina));
				} else if (c[0].equals("TESTO")) {
					PDPageContentStream cs = pagine.get(Integer.parseInt(c[1]) - 1);
					PDType1Font font = c[5].equals("G") ? GRASSETTO : NORMALE;
					float corpo = Float.parseFloat(c[4]), x = Float.parseFloat(c[2]);
					if (c[5].equals("D")) x -= font.getStringWidth(c[6]) / 1000 * corpo;
					cs.beginText();
					cs.setFont(font, corpo);
					cs.newLineAtOffset(x, Float.parseFloat(c[3]));
					cs.showText(c[6]);
					cs.endText();
				}
			}
			for (PDPageContentStream cs : pagine) cs.close();
			File uscita = new File(fileInput.getParentFile(), "Stampa_7304_" + numFile + ".pdf");
			try (FileOutputStream out = new FileOutputStream(uscita)) {
				pdf.save(out);
			}
		}
	}

	private static String codice(int n) {
		return "FM001" + Util.formNum(3, n) + "00000001";
	}

	private static String valore(Dichiarazione dic, int n) {
		return dic.prendiValoreCampo(codice(n)).trim();
	}

	private static String testo(int pagina, float x, float y, float corpo, String stile, String testo) {
		return "TESTO;" + pagina + ";" + x + ";" + y + ";" + corpo + ";" + stile + ";" + testo + "\n";
	}
}
