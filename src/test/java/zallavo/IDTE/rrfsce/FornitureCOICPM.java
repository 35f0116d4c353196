package zallavo.IDTE.rrfsce;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Forniture di prova della Comunicazione IRAP (COI08) e della comunicazione CPM08, costruite sui tracciati dei
 * modelli con i metodi di Forniture; main(dir) le scrive in dir come COI08.txt e CPM08.txt. Le due
 * comunicazioni hanno il solo record B.
 */
public class FornitureCOICPM {

	static final String ALFA = "01234567897", UFFICIO = "06363391001";

	/** B di COI08 con l'opzione (B9) e la partita IVA, l'impegno dell'intermediario; poi le coppie numero di campo, valore. */
	static String coiB(String cf, Object... altri) throws IOException {
		return Forniture.record("COI08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, 1, 14, ALFA, 56,
				Forniture.INTERMEDIARIO, 58, 1, 59, "20052008", 60, 1 }, altri));
	}

	/** B di COI08 di una persona fisica residente a Roma. */
	static String coiPF(String cf, String cognome, String nome, String sesso, String nascita, Object... altri)
			throws IOException {
		return coiB(cf, Forniture.unisci(new Object[] { 11, cognome, 12, nome, 15, "ROMA", 16, "RM", 17, nascita, 18, sesso, 19,
				"ROMA", 20, "RM", 21, "00100", 22, "H501", 24, "VIA ROMA 1" }, altri));
	}

	/**
	 * Rossi corretto; Verdi con l'opzione e la revoca insieme (scartata); Alfa, società con sede legale a Roma,
	 * domicilio fiscale a Milano e rappresentante, corretta.
	 */
	static String coi() throws IOException {
		return Forniture.fornituraZ("COI08", "",
				coiPF(Forniture.ROSSI, "ROSSI", "MARIO", "M", "01011950"),
				coiPF(Forniture.VERDI, "VERDI", "GIUSEPPE", "M", "10101940", 10, 1),
				coiB(ALFA, 13, "ALFA SRL", 27, "ROMA", 28, "RM", 29, "00100", 30, "VIA ROMA 1", 34, "H501", 35, "MILANO", 36, "MI",
						37, "20100", 38, "VIA MANZONI 2", 42, "F205", 47, Forniture.ROSSI_70, 48, 1, 49, "ROSSI", 50, "MARIO",
						51, "M", 52, "01011970", 53, "ROMA", 54, "RM"));
	}

	/** B di CPM08 con la casella 1 (B9), i dati anagrafici e la residenza a Roma; poi le coppie numero di campo, valore. */
	static String cpmB(String cf, String cognome, String nome, String sesso, String nascita, Object... altri)
			throws IOException {
		return Forniture.record("CPM08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, 1, 25, cf, 26, cognome,
				27, nome, 28, sesso, 29, nascita, 30, "ROMA", 31, "RM", 32, "ROMA", 33, "RM", 34, "00100", 35, "VIA ROMA 1" },
				altri));
	}

	/** Le parti del codice IBAN nei campi B18-B23. */
	static Object[] iban(String iban) {
		return new Object[] { 18, iban.substring(0, 2), 19, iban.substring(2, 4), 20, iban.substring(4, 5), 21,
				iban.substring(5, 10), 22, iban.substring(10, 15), 23, iban.substring(15) };
	}

	/**
	 * Rossi corretto, con IBAN, recapiti e impegno dell'intermediario; Verdi con l'IBAN errato (scartata); Neri
	 * senza IBAN, con i dati dell'ufficio (intermediario 06363391001), corretta.
	 */
	static String cpm() throws IOException {
		return Forniture.fornituraZ("CPM08", "",
				cpmB(Forniture.ROSSI, "ROSSI", "MARIO", "M", "01011950", Forniture.unisci(iban(Forniture.IBAN), 36, "0612345678",
						37, "MARIO.ROSSI@ESEMPIO.IT", 39, Forniture.INTERMEDIARIO, 40, "20052008")),
				cpmB(Forniture.VERDI, "VERDI", "GIUSEPPE", "M", "10101940", iban(Forniture.IBAN.replace("456", "457"))),
				cpmB(Forniture.NERI, "NERI", "ANNA", "F", "20031975", 9, 0, 10, 1, 39, UFFICIO, 40, "20052008", 43,
						"UFFICIO TERRITORIALE DI ROMA", 44, "ROMA", 45, "VIA DEI MILLE 1", 46, "RM", 47, "00185", 50, 101));
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		dir.mkdirs();
		Files.write(new File(dir, "COI08.txt").toPath(), coi().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "CPM08.txt").toPath(), cpm().getBytes("ISO-8859-1"));
	}
}
