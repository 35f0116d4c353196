package zallavo.IDTE.generale2008;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import zallavo.IDTE.engine.WrapDgn;
import zallavo.IDTE.generale2008.Diagnostici.Diagnostico;
import zallavo.IDTE.resources.RecordParser;

/**
 * Controllo di una fornitura a record fissi (record-format: A, poi per ogni dichiarazione un B e i suoi record
 * variabili, infine Z; 1898 caratteri più CR LF). Scrive il .dgn (XML nella cornice di WrapDgn) e, se
 * richiesto, il .dcm con le dichiarazioni non scartate tra i record A e Z della fornitura.
 */
public abstract class MainGen {

	public static final int LUNGHEZZA_RECORD = 1898;
	/** Oltre questa gravità massima la dichiarazione è scartata (e non va nel .dcm). */
	public static final int MAX_RC_CONFORME = 8;

	protected BaseTelem modello;
	protected Boolean multiDisk = Boolean.FALSE;
	/** Lettera dei record variabili; ' ' ammette ogni lettera da C a Y. */
	protected char TIPO_REC_VAR = ' ';
	protected boolean isRecVarAllowed = true;
	protected boolean isBanchePosteAllowed = true;
	protected String campoUtente = "";

	public static boolean fornituraCorretta = true;
	public static int ctrDichiarazioni = 0;
	private static Integer percentuale = 0;
	private static String stato = "";

	public abstract String getData();

	public abstract String getVersione();

	public void setCampoUtente() {
		campoUtente = modello.AS(9);
	}

	public static Integer getPercentuale() {
		return percentuale;
	}

	public static void setPercentuale(Integer p) {
		percentuale = p;
	}

	public static String getStato() {
		return stato;
	}

	/** Codice della fornitura: il nome della classe senza la M iniziale, es. "IVC08". */
	protected String getCodice() {
		return getClass().getSimpleName().substring(1);
	}

	/** Controlli di una dichiarazione già caricata nel modello. */
	protected int liquidaDichiarazione() {
		return modello.liquida();
	}

	/**
	 * args[0] fornitura, args[1] diagnostico (il .dgn va a cambiaEstensione(args[1],"dgn")), args[2] facoltativo
	 * il .dcm dei documenti conformi.
	 */
	public void elaboraFile(String[] args) throws MainException {
		if (args == null || args.length < 2) throw new MainException("Parametri: fornitura diagnostico [documenti conformi]");
		percentuale = 0;
		stato = "Verifica fornitura in corso...";
		fornituraCorretta = true;
		ctrDichiarazioni = 0;
		Diagnostici.preleva();
		Diagnostici.impostaModello(getCodice());
		try {
			elabora(args);
		} finally {
			stato = "Elaborazione terminata";
			percentuale = 101;
		}
	}

	private void elabora(String[] args) throws MainException {
		StringBuilder errori = new StringBuilder(), documenti = new StringBuilder(), dcm = new StringBuilder();
		int[] esiti = new int[4];
		List<String> righe = new ArrayList<String>();
		try {
			for (String r : new String(Files.readAllBytes(new File(args[0]).toPath()), "ISO-8859-1").split("\n"))
				righe.add(r.endsWith("\r") ? r.substring(0, r.length() - 1) : r);
			if (righe.size() > 0 && righe.get(righe.size() - 1).length() == 0) righe.remove(righe.size() - 1);
			if (verificaStruttura(righe, errori)) {
				stato = "Elaborazione in corso...";
				controlla(righe, errori, documenti, dcm, esiti);
			} else {
				fornituraCorretta = false;
			}
		} catch (IOException e) {
			fornituraCorretta = false;
			errore(errori, "Fornitura non leggibile: " + e.getMessage(), 0);
		}
		scriviDgn(args[0], Util.cambiaEstensione(args[1], "dgn"), errori, documenti, esiti);
		if (args.length > 2 && fornituraCorretta && ctrDichiarazioni > 0) {
			scrivi(Util.cambiaEstensione(args[2], "dcm"), righe.get(0) + "\r\n" + dcm + righe.get(righe.size() - 1) + "\r\n", "ISO-8859-1");
		}
	}

	/** Controlla lunghezze, tipi e ordine dei record; gli errori vanno in err. Vero se la struttura è corretta. */
	private boolean verificaStruttura(List<String> righe, StringBuilder err) {
		String cfB = null;
		boolean z = false, b = false;
		for (int i = 0; i < righe.size(); i++) {
			String s = righe.get(i);
			if (s.length() != LUNGHEZZA_RECORD) {
				errore(err, "Record di lunghezza errata: " + s.length() + " caratteri invece di " + LUNGHEZZA_RECORD, i + 1);
				continue;
			}
			char t = s.charAt(0);
			if (s.charAt(LUNGHEZZA_RECORD - 1) != 'A') errore(err, "Carattere di controllo finale diverso da \"A\"", i + 1);
			if (z) {
				errore(err, "Record successivo al record di coda Z", i + 1);
			} else if ((t == 'A') != (i == 0)) {
				errore(err, i == 0 ? "Il primo record non è il record di testa A" : "Record di testa A ripetuto", i + 1);
			} else if (t == 'B') {
				b = true;
				cfB = s.substring(1, 17);
			} else if (t == 'Z') {
				z = true;
			} else if (t != 'A') {
				if (t < 'C' || t > 'Y' || !isRecVarAllowed || (TIPO_REC_VAR != ' ' && t != TIPO_REC_VAR))
					errore(err, "Record di tipo \"" + t + "\" non ammesso", i + 1);
				else if (!s.substring(1, 17).equals(cfB))
					errore(err, "Record " + t + " non preceduto dal record B della stessa dichiarazione", i + 1);
			}
		}
		if (!z) errore(err, "Record di coda Z mancante", righe.size());
		if (!b) errore(err, "Nessuna dichiarazione (record B) nella fornitura", righe.size());
		return err.length() == 0;
	}

	private void controlla(List<String> righe, StringBuilder err, StringBuilder docs, StringBuilder dcm, int[] esiti)
			throws IOException {
		BaseTelem.currentSystem = 1;
		int[] ctr = new int[26];
		modello.setRecordA(record("recA.res", righe.get(0)));
		if (!isBanchePosteAllowed && (modello.AI(4) == 7 || modello.AI(4) == 8)) {
			errore(err, "Tipo fornitore " + modello.AI(4) + " (banche e poste) non ammesso per questo modello", 1);
			fornituraCorretta = false;
			return;
		}
		setCampoUtente();
		modello.liquidaTRecA();
		erroriRecord(err, 1);
		int totale = 0;
		for (String r : righe) if (r.charAt(0) == 'B') totale++;
		int i = 1;
		while (i < righe.size() - 1) {
			int inizio = i;
			RecordParser b = record(getCodice() + "_recB.res", righe.get(i));
			Dichiarazione d = modello.nuovaDichiarazione();
			String posizionale = null;
			ctr[0]++;
			for (i++; righe.get(i).charAt(0) != 'B' && righe.get(i).charAt(0) != 'Z'; i++) {
				if (modello.haRecordPosizionale(righe.get(i).charAt(0))) posizionale = righe.get(i);
				else caricaRecordVariabile(d, righe.get(i));
				int c = indiceContatore(righe.get(i).charAt(0));
				if (c >= 0) ctr[c]++;
			}
			modello.setRecordB(b);
			modello.setDichiarazione(d);
			ctrDichiarazioni++;
			int rc;
			try {
				rc = posizionale == null ? 0 : modello.liquidaRecordPosizionale(posizionale);
				rc = Util.aggRc(rc, liquidaDichiarazione());
			} catch (RuntimeException e) {
				errore(err, "Controllo della dichiarazione interrotto: " + e, inizio + 1);
				rc = 16;
			}
			Vector<Diagnostico> dia = Diagnostici.preleva();
			for (Diagnostico x : dia) rc = Util.aggRc(rc, x.gravita);
			esiti[rc > MAX_RC_CONFORME ? 0 : rc > 4 ? 1 : rc > 0 ? 2 : 3]++;
			if (dia.size() > 0) documento(docs, b.prendiValore(2).trim(), dia, rc);
			if (rc <= MAX_RC_CONFORME) for (int j = inizio; j < i; j++) dcm.append(righe.get(j)).append("\r\n");
			percentuale = ctrDichiarazioni * 100 / totale;
		}
		ctr[1] = righe.size();
		modello.setRecordZ(record("recZ.res", righe.get(righe.size() - 1)));
		modello.liquidaTRecZ(ctr);
		erroriRecord(err, righe.size());
	}

	/**
	 * Posizione nei contatori di liquidaTRecZ dei record di quel tipo: la costante CTR_tipo_INDEX del modello
	 * se la dichiara (Unico, 770, 77S); per i modelli senza queste costanti la lettera meno 'B'; -1 (il record
	 * conta solo nel totale) se il modello dichiara le sue posizioni ma non quella del tipo.
	 */
	private int indiceContatore(char tipo) {
		try {
			return modello.getClass().getField("CTR_" + tipo + "_INDEX").getInt(null);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			for (Field f : modello.getClass().getFields())
				if (f.getName().matches("CTR_._INDEX")) return -1;
			return tipo - 'B';
		}
	}

	static RecordParser record(String tracciato, String riga) throws IOException {
		RecordParser r = new RecordParser(tracciato);
		r.parse(riga);
		return r;
	}

	/**
	 * Record variabile: colonne 18-25 il modulo, poi dalla colonna 90 75 coppie di codice campo (8) e valore
	 * (16); la chiave è codice + modulo.
	 */
	static void caricaRecordVariabile(Dichiarazione d, String r) {
		String modulo = r.substring(17, 25);
		d.leggiParteFissa(r);
		for (int p = 89; p + 24 <= 1889; p += 24) {
			String codice = r.substring(p, p + 8);
			if (codice.trim().length() > 0) d.scriviValoreCampo(codice + modulo, r.substring(p + 8, p + 24).trim());
		}
	}

	/** I diagnostici dei record A e Z sono errori della fornitura. */
	private static void erroriRecord(StringBuilder err, int linea) {
		for (Diagnostico d : Diagnostici.preleva()) {
			errore(err, d.getDescrizione() + " (campo " + d.campo + ", gravità " + d.gravita
					+ (d.dichiarato.length() > 0 ? ", valore dichiarato " + d.dichiarato : "")
					+ (d.calcolato.length() > 0 ? ", valore corretto " + d.calcolato : "") + ")", linea);
		}
	}

	private static void errore(StringBuilder err, String descrizione, int linea) {
		err.append("\n<ErrorFornitura>").append(tag("Descrizione", descrizione)).append(tag("Linea", "" + linea))
				.append("</ErrorFornitura>");
	}

	private static void documento(StringBuilder docs, String cf, Vector<Diagnostico> dia, int rc) {
		docs.append("\n<ErrorDocument>").append(tag("CF", cf)).append("<ListaErrori>");
		for (Diagnostico d : dia) {
			docs.append("\n<ErrorLiquidation>").append(tag("RC", "" + d.gravita)).append(tag("Campo", d.campo))
					.append(tag("Descrizione", d.getDescrizione()));
			if (d.calcolato.length() > 0) docs.append(tag("ValoreCalcolato", d.calcolato));
			if (d.dichiarato.length() > 0) docs.append(tag("ValoreDichiarato", d.dichiarato));
			docs.append("</ErrorLiquidation>");
		}
		docs.append("</ListaErrori>").append(tag("MaxRC", "" + rc)).append("</ErrorDocument>");
	}

	static String tag(String nome, String testo) {
		return "<" + nome + ">" + testo.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + nome + ">";
	}

	private void scriviDgn(String fornitura, String fileDgn, StringBuilder err, StringBuilder docs, int[] e)
			throws MainException {
		scrivi(fileDgn, "<Diagnostica>\n<Testata>" + tag("Tipo", getCodice()) + tag("Versione", getVersione())
				+ tag("Data", getData()) + tag("NomeArchivio", fornitura) + "</Testata>\n<ErroriFornitura>" + err
				+ "</ErroriFornitura>" + docs + "\n<Riepilogo>" + tag("DocumentiControllati", "" + ctrDichiarazioni)
				+ tag("DocumentiScartati", "" + e[0]) + tag("DocumentiConfermati", "" + e[1])
				+ tag("DocumentiSegnalati", "" + e[2]) + tag("DocumentiCorretti", "" + e[3]) + "</Riepilogo>\n</Diagnostica>",
				"UTF-8");
		new WrapDgn(fileDgn, getCodice()).write();
	}

	private static void scrivi(String file, String testo, String codifica) throws MainException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), codifica)) {
			w.write(testo);
		} catch (IOException e) {
			throw new MainException("Impossibile scrivere " + file + ": " + e.getMessage());
		}
	}
}
