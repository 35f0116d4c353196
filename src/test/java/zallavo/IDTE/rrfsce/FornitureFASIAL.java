package zallavo.IDTE.rrfsce;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Forniture di prova dei modelli FAS (FAS08) e IAL (IAL08) costruite sui tracciati dei modelli con gli aiuti di
 * Forniture; main(dir) le scrive in dir come FAS08.txt e IAL08.txt.
 */
public class FornitureFASIAL {

	static final String ALFA = "01234567897";

	/** Persona fisica nata a Roma e residente a Napoli nei campi 17-29 dei tracciati FAS08 e IAL08. */
	static Object[] pf(String cognome, String nome, String sesso, String nascita) {
		return new Object[] { 17, cognome, 18, nome, 19, sesso, 20, nascita, 21, "ROMA", 22, "RM", 24, "NAPOLI", 25, "NA", 26,
				"80100", 27, "F839", 29, "VIA TOLEDO 1" };
	}

	/** Alfa, società con sede a Napoli e rappresentante Rossi, nei campi 30-60 dei tracciati FAS08 e IAL08. */
	static final Object[] SOCIETA = { 30, "ALFA SRL", 33, 3, 42, "NAPOLI", 43, "NA", 44, "80100", 45, "F839", 46,
			"VIA ROMA 1", 53, Forniture.ROSSI_70, 54, 1, 55, "ROSSI", 56, "MARIO", 57, "M", 58, "01011970", 59, "ROMA", 60, "RM" };

	/**
	 * B di FAS08: soggetto B, piccola impresa con codice attività 251100, un recapito telefonico, la casella 73 e
	 * la firma; poi le coppie numero di campo, valore date.
	 */
	static String fasB(String cf, Object... altri) throws IOException {
		return Forniture.record("FAS08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 11, 1, 12, "251100", 15,
				1, 66, "0811234567", 73, 1, 77, 1 }, altri));
	}

	/**
	 * Quadro AA: la struttura produttiva a Napoli (rigo 1, Campania) e gli investimenti senza ammortamenti del 2008
	 * (righi 8 e 13) e del 2009 (righi 14 e 19) con l'intensità del 50 per cento e i crediti dati; nel rigo 44 i
	 * totali del modulo (colonne 1 lordo, 2 netto, 3 credito) che QuadroAA rilegge; poi i campi del quadro BB dati.
	 */
	static String fasC(String cf, String netto2008, String credito2008, String netto2009, String credito2009,
			String... quadroBB) {
		return Forniture.recordC(cf, (String[]) Forniture.unisci(new String[] { "AA001001", "NAPOLI", "AA001002", "NA", "AA001003", "80100", "AA001004", "VIA TOLEDO 1",
				"AA001005", "05", "AA008001", netto2008, "AA008003", netto2008, "AA013001", netto2008, "AA013003", netto2008,
				"AA013004", "50", "AA013005", credito2008, "AA014001", netto2009, "AA014003", netto2009, "AA019001", netto2009,
				"AA019003", netto2009, "AA019004", "50", "AA019005", credito2009, "AA044001", somma(netto2008, netto2009),
				"AA044002", somma(netto2008, netto2009), "AA044003", somma(credito2008, credito2009) }, quadroBB));
	}

	/** Somma di due importi interi. */
	static String somma(String a, String b) {
		return String.valueOf(Long.parseLong(a) + Long.parseLong(b));
	}

	/**
	 * FAS: Rossi corretto (600 euro nel 2008 e 400 nel 2009, crediti 300 e 200, quadro BB firmato); Verdi con il
	 * credito del 2008 di 700 euro oltre l'investimento netto di 600 (5023) e le colonne 1 e 2 del rigo BB1 barrate
	 * insieme (5018), scartato; Alfa società con impegno dell'intermediario e il 2008 di 100 euro su 1.100, sotto il
	 * 20 per cento del totale (5008, segnalata).
	 */
	static String fas() throws IOException {
		return Forniture.fornituraZ("FAS08", "C",
				fasB(Forniture.ROSSI, pf("ROSSI", "MARIO", "M", "01011950"))
						+ fasC(Forniture.ROSSI, "600", "300", "400", "200", "BB001001", "1", "BB003001", "1"),
				fasB(Forniture.VERDI, pf("VERDI", "GIUSEPPE", "M", "10101940"))
						+ fasC(Forniture.VERDI, "600", "700", "400", "200", "BB001001", "1", "BB001002", "1", "BB003001", "1"),
				fasB(ALFA, Forniture.unisci(SOCIETA, 78, Forniture.INTERMEDIARIO, 79, 1, 80, "20062008", 81, 1))
						+ fasC(ALFA, "100", "50", "1000", "500"));
	}

	/** B di IAL08: un recapito telefonico e la firma, poi le coppie numero di campo, valore date. */
	static String ialB(String cf, Object... altri) throws IOException {
		return Forniture.record("IAL08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 67, "0811234567", 71, 1 },
				altri));
	}

	/** Quadro AA, rilevazione occupazionale A del mese di marzo (righi 1-8): un lavoratore in più, assunto. */
	static final String[] MARZO = { "AA001002", "3", "AA002001", "10", "AA002002", "10", "AA003001", "9", "AA003002", "9",
			"AA004002", "1", "AA005002", "1", "AA006002", "1", "AA008002", "1" };

	/**
	 * Quadro BB, rigo r: un lavoratore nato a Roma, di cittadinanza italiana, assunto a tempo pieno a Napoli dal
	 * contratto del mese dato del 2008, con il credito dal mese del contratto e gli importi del 2008, 2009 e 2010;
	 * poi le colonne date.
	 */
	static String[] lavoratore(int r, String cf, String cognome, String nome, String sesso, String nascita, String mese,
			String credito2008, String credito2009, String credito2010, String... altre) {
		String b = "BB00" + r;
		return Forniture.campi(new String[] { b + "001", cf, b + "002", cognome, b + "003", nome, b + "004", sesso, b + "005",
				nascita, b + "006", "ROMA", b + "007", "RM", b + "008", "000", b + "010", "5.1.2", b + "013", String.format("01%02d2008", Integer.parseInt(mese)),
				b + "015", "NAPOLI", b + "016", "NA", b + "017", "F839", b + "018", "VIA TOLEDO 1", b + "019", "80100", b + "020",
				"05", b + "021", mese, b + "022", credito2008, b + "023", credito2009, b + "024", credito2010 }, altre);
	}

	/**
	 * IAL: Alfa società corretta (rilevazioni di marzo e aprile; Rossi Luca a tempo pieno da marzo, 3.330 euro nel
	 * 2008 e 3.996 nel 2009 e nel 2010, e Neri Anna, lavoratrice svantaggiata al 50 per cento da aprile, 1.872 e
	 * 2.496 euro; entrambi in sostituzione, con la casella del rigo CC4 e l'impegno dell'intermediario); Verdi con
	 * 4.000 euro nel 2008 per Rossi Luca, oltre il massimo di 3.330 (5002, scartato).
	 */
	static String ial() throws IOException {
		String[] aprile = { "AA009002", "4", "AA010001", "11", "AA010002", "11", "AA011001", "9", "AA011002", "9", "AA012002",
				"2", "AA013002", "2", "AA014002", "2", "AA016002", "2" };
		String[] alfa = Forniture.campi(Forniture.campi(MARZO, aprile),
				lavoratore(1, Forniture.FIGLIO, "ROSSI", "LUCA", "M", "02021990", "3", "3330", "3996", "3996", "BB001011", "1"));
		alfa = Forniture.campi(alfa, lavoratore(2, Forniture.NERI, "NERI", "ANNA", "F", "20031975", "4", "1872", "2496", "2496",
				"BB002009", "1", "BB002011", "1", "BB002014", "50"));
		alfa = Forniture.campi(alfa, "BB003001", "5202", "BB003002", "6492", "BB003003", "6492", "CC004001", "1");
		String[] verdi = Forniture.campi(
				Forniture.campi(MARZO, lavoratore(1, Forniture.FIGLIO, "ROSSI", "LUCA", "M", "02021990", "3", "4000", "3996", "3996")),
				"BB003001", "4000", "BB003002", "3996", "BB003003", "3996");
		return Forniture.fornituraZ("IAL08", "C",
				ialB(ALFA, Forniture.unisci(SOCIETA, 72, Forniture.INTERMEDIARIO, 74, 1, 75, "20072008", 76, 1))
						+ Forniture.recordC(ALFA, alfa),
				ialB(Forniture.VERDI, pf("VERDI", "GIUSEPPE", "M", "10101940")) + Forniture.recordC(Forniture.VERDI, verdi));
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		dir.mkdirs();
		Files.write(new File(dir, "FAS08.txt").toPath(), fas().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "IAL08.txt").toPath(), ial().getBytes("ISO-8859-1"));
	}
}
