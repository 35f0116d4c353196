package zallavo.IDTE.rrfsce;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Forniture di prova dei modelli AS1 (AS108) e IMS (IMS08) costruite sui tracciati dei modelli con gli aiuti di
 * Forniture; main(dir) le scrive in dir come AS108.txt e IMS08.txt.
 */
public class FornitureAS1IMS {

	static final String ALFA = "01234567897";

	/** B di AS108: il contribuente e il progressivo, poi le coppie numero di campo, valore date. */
	static String as1B(String cf, Object... altri) throws IOException {
		return Forniture.record("AS108_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1 }, altri));
	}

	/** Persona fisica di Roma nei campi 9-21 di AS108. */
	static Object[] as1PF(String cognome, String nome, String sesso, String nascita) {
		return new Object[] { 9, cognome, 10, nome, 11, sesso, 12, nascita, 13, "ROMA", 14, "RM", 16, "ROMA", 17, "RM", 18,
				"00100", 19, "H501", 21, "VIA ROMA 1" };
	}

	/**
	 * AS1: Rossi corretto (righi 1 e 9 del quadro AS, casella C del quadro AX); Verdi con la colonna 3 del rigo 9
	 * inferiore alla colonna 4 (1408, scartato); Alfa società con sede a Roma, rappresentante e impegno
	 * dell'intermediario, corretta (righi 1 e 5, casella B).
	 */
	static String as1() throws IOException {
		String[] rigo1 = { "AS001001", "1", "AS001002", "100", "AS001003", "100" };
		return Forniture.fornituraZ("AS108", "C",
				as1B(Forniture.ROSSI, as1PF("ROSSI", "MARIO", "M", "01011950"))
						+ Forniture.recordC(Forniture.ROSSI, Forniture.campi(rigo1, "AS009001", "1", "AS009002", "500", "AS009003",
								"500", "AS009004", "200", "AS009005", "10", "AX003001", "1")),
				as1B(Forniture.VERDI, as1PF("VERDI", "GIUSEPPE", "M", "10101940"))
						+ Forniture.recordC(Forniture.VERDI, Forniture.campi(rigo1, "AS009001", "1", "AS009002", "500", "AS009003",
								"100", "AS009004", "200", "AS009005", "10", "AX003001", "1")),
				as1B(ALFA, 24, "ALFA SRL", 37, "ROMA", 38, "RM", 39, "00100", 40, "H501", 41, "VIA ROMA 1", 44,
						Forniture.ROSSI_70, 45, 1, 46, "ROSSI", 47, "MARIO", 48, "M", 49, "01011970", 50, "ROMA", 51, "RM", 60,
						Forniture.INTERMEDIARIO, 62, 1, 63, "20052008", 64, 1)
						+ Forniture.recordC(ALFA, Forniture.campi(rigo1, "AS005001", "1", "AX002001", "1")));
	}

	/** B di IMS08: il contribuente e il progressivo, poi le coppie numero di campo, valore date. */
	static String imsB(String cf, Object... altri) throws IOException {
		return Forniture.record("IMS08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1 }, altri));
	}

	/** Richiedente con il limite di 3.000 euro (campi 9 e 58), persona fisica di Roma nei campi 11-23 di IMS08. */
	static String imsPF(String cf, String cognome, String nome, String sesso, String nascita) throws IOException {
		return imsB(cf, 9, 1, 11, "477110", 12, cognome, 13, nome, 14, sesso, 15, nascita, 16, "ROMA", 17, "RM", 18, "ROMA",
				19, "RM", 20, "00100", 21, "H501", 23, "VIA ROMA 1", 58, 1);
	}

	/**
	 * Quadri AA e AB: una spesa del 2008 (rigo 1), il totale (rigo 11), il credito richiesto (rigo 12 colonna 2),
	 * l'esercizio a Roma (rigo 13), poi le coppie codice, valore date.
	 */
	static String imsC(String cf, String spesa, String credito, String... altri) {
		return Forniture.recordC(cf, Forniture.campi(new String[] { "AA001001", "1", "AA001003", "1", "AA001004", "15032008",
				"AA001005", "1", "AA001006", spesa, "AA011001", spesa, "AA012002", credito, "AA013001",
				"ROMA", "AA013002", "RM", "AA013003", "00100", "AA013004", "VIA ROMA 1", "AA013006", "1", "AB001001", "1" },
				altri));
	}

	/**
	 * IMS: Rossi corretto (spesa 2000, credito 1600); Verdi con il credito già fruito di 3500 euro oltre il limite
	 * di 3.000 (5008, scartato); Alfa tabaccheria (codice 472600) con sede a Roma, rappresentante e impegno
	 * dell'intermediario, corretta (spesa 1000, credito 800, rigo 18).
	 */
	static String ims() throws IOException {
		return Forniture.fornituraZ("IMS08", "C",
				imsPF(Forniture.ROSSI, "ROSSI", "MARIO", "M", "01011950") + imsC(Forniture.ROSSI, "2000", "1600"),
				imsPF(Forniture.VERDI, "VERDI", "GIUSEPPE", "M", "10101940") + imsC(Forniture.VERDI, "2000", "1600", "AA012001", "3500"),
				imsB(ALFA, 10, 1, 11, "472600", 26, "TABACCHI ALFA SNC", 27, 3, 36, "ROMA", 37, "RM", 38, "00100", 39, "H501",
						40, "VIA ROMA 1", 45, Forniture.ROSSI_70, 46, 1, 47, "ROSSI", 48, "MARIO", 49, "M", 50, "01011970", 51,
						"ROMA", 52, "RM", 59, 1, 64, Forniture.INTERMEDIARIO, 65, 1, 66, "20052008", 67, 1)
						+ imsC(ALFA, "1000", "800", "AA018001", "1", "AA018002", "1"));
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		dir.mkdirs();
		Files.write(new File(dir, "AS108.txt").toPath(), as1().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "IMS08.txt").toPath(), ims().getBytes("ISO-8859-1"));
	}
}
