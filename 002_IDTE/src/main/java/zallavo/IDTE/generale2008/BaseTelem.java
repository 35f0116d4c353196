package zallavo.IDTE.generale2008;

import zallavo.IDTE.resources.RecordParser;

/**
 * Base dei modelli: i record A, B e Z della fornitura, la dichiarazione in corso e i loro lettori per
 * numero di campo (AS = testo, AI/BI = int, BL/ZL = long, BD/ZD = double).
 */
public class BaseTelem {

	/** 0 e 3 assistenza, 1 controlli, 2 sistema remoto, 6 solo rc, altro riepiloghi. */
	public static int currentSystem = 1;
	public static int currentContext = 0;
	private static BaseTelem istanza;

	protected RecordParser recordA = new RecordParser(), recordB = new RecordParser(), recordZ = new RecordParser();
	protected Dichiarazione dich = new Dichiarazione();
	/** Tipo fornitore del record A (AI(4)), impostato da MainGen. */
	protected int tipoFornitore;
	/** Conferma dei dati anomali (campo FC del record B): gli errori confermabili valgono 8 invece di 14. */
	protected boolean flagConferma;

	public BaseTelem() {
		istanza = this;
	}

	public static BaseTelem getInstance() {
		return istanza;
	}

	/** Descrizione del campo "Bnn" del record B, dal tracciato. */
	public String getDescrizione(String codice) {
		return recordB.getDescrizione(Util.valoreInt(codice.substring(1)));
	}

	public String AS(int n) {
		return recordA.prendiValore(n);
	}

	public int AI(int n) {
		return (int) Util.valoreDouble(AS(n));
	}

	public String BS(int n) {
		return recordB.prendiValore(n);
	}

	public int BI(int n) {
		return (int) BL(n);
	}

	public long BL(int n) {
		return (long) BD(n);
	}

	public double BD(int n) {
		return Util.valoreDouble(BS(n));
	}

	public double ZD(int n) {
		return Util.valoreDouble(recordZ.prendiValore(n));
	}

	public long ZL(int n) {
		return (long) ZD(n);
	}

	public RecordParser getRecordA() {
		return recordA;
	}

	public void setRecordA(RecordParser r) {
		recordA = r;
		tipoFornitore = AI(4);
	}

	public RecordParser getRecordB() {
		return recordB;
	}

	public void setRecordB(RecordParser r) {
		recordB = r;
		flagConferma = r.getCampoConferma() > 0 && Util.valoreInt(r.prendiValore(r.getCampoConferma())) == 1;
	}

	public RecordParser getRecordZ() {
		return recordZ;
	}

	public void setRecordZ(RecordParser r) {
		recordZ = r;
	}

	public Dichiarazione getDichiarazione() {
		return dich;
	}

	public void setDichiarazione(Dichiarazione d) {
		dich = d;
	}

	/** Controlli del record A, di una dichiarazione e del record Z: i modelli li ridefiniscono. */
	public int liquidaTRecA() {
		return 0;
	}

	public int liquida() {
		return 0;
	}

	/** Forma dei modelli Unico: con o senza studi di settore e parametri. */
	public int liquida(boolean studi, boolean parametri) {
		return liquida();
	}

	public int liquidaTRecZ(int[] ctrRecords) {
		return 0;
	}

	/** La dichiarazione da riempire con i record variabili: i modelli con dati propri ne danno una sottoclasse. */
	public Dichiarazione nuovaDichiarazione() {
		return new Dichiarazione();
	}

	/** Vero se i record variabili di quel tipo sono posizionali (il record M del 730): MainGen li passa a liquidaRecordPosizionale. */
	public boolean haRecordPosizionale(char tipo) {
		return false;
	}

	/** Carica e controlla il record posizionale della dichiarazione in corso, prima di liquida(). */
	public int liquidaRecordPosizionale(String record) {
		return 0;
	}

	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}
}
