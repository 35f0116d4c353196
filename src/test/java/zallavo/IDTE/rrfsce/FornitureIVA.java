package zallavo.IDTE.rrfsce;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Forniture di prova della dichiarazione IVA (IVA08, quadri nei record D) e del Modello IVA TR (IVT08, quadri
 * nei record C), e una di RRF08 per l'esempio dell'assistenza; main(dir) le scrive in dir come IVA08.txt,
 * IVT08.txt e RRF08_BF.txt.
 */
public class FornitureIVA {

	static final String ALFA = "01234567897", BETA = "07654321095";

	/** B della persona fisica residente a Roma, con la firma; poi le coppie numero di campo, valore date. */
	static String ivaPF(String cf, String cognome, String nome, String sesso, String nascita, Object... altri)
			throws IOException {
		return Forniture.record("IVA08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, "01234567897", 10,
				cognome, 11, nome, 12, sesso, 13, nascita, 14, "ROMA", 15, "RM", 16, "ROMA", 17, "RM", 18, "00100", 19, "H501", 20,
				"VIA ROMA 1", 39, 1 }, altri));
	}

	/**
	 * Rossi corretta (impegno dell'intermediario); Beta srl senza la firma della dichiarazione (scartata); Verdi
	 * con il sesso che il codice fiscale smentisce e i dati anomali confermati (B8).
	 */
	static String iva() throws IOException {
		String quadri[] = { "VE001001", "10000", "VE001002", "2000" };
		return Forniture.fornituraZ("IVA08", "D",
				ivaPF(Forniture.ROSSI, "ROSSI", "MARIO", "M", "01011950", 40, Forniture.INTERMEDIARIO, 42, 1, 44, "20052008", 45, 1)
						+ Forniture.recordV('D', Forniture.ROSSI, quadri),
				Forniture.record("IVA08_recB.res", 1, "B", 2, BETA, 3, 1, 9, BETA, 21, "BETA SRL", 22, "ROMA", 23, "RM", 24, "00100",
						25, "H501", 26, "VIA APPIA 10", 27, Forniture.ROSSI_70, 28, 1, 29, "ROSSI", 30, "MARIO", 31, "M", 32,
						"01011970", 33, "ROMA", 34, "RM") + Forniture.recordV('D', BETA, quadri),
				ivaPF(Forniture.VERDI, "VERDI", "GIUSEPPE", "F", "10101940", 8, 1) + Forniture.recordV('D', Forniture.VERDI, quadri));
	}

	/** B del Modello IVA TR della società di Roma, crediti del primo trimestre 2008; poi le coppie numero di campo, valore date. */
	static String ivtPNF(String cf, String denominazione, Object... altri) throws IOException {
		return Forniture.record("IVT08_recB.res", Forniture.unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, cf, 21, denominazione,
				22, "ROMA", 23, "RM", 24, "00100", 25, "H501", 26, "VIA APPIA 10", 39, 1, 50, 2008, 51, 1 }, altri));
	}

	/** Rappresentante Rossi (carica 1) nei campi 27-34 del B. */
	static final Object[] RAPPRESENTANTE = { 27, Forniture.ROSSI_70, 28, 1, 29, "ROSSI", 30, "MARIO", 31, "M", 32, "01011970",
			33, "ROMA", 34, "RM" };

	/**
	 * Alfa srl corretta (visto di conformità del professionista Bianchi); Beta srl senza il rappresentante
	 * (scartata); Verdi, persona fisica, con il sesso che il codice fiscale smentisce e i dati anomali confermati (B8).
	 */
	static String ivt() throws IOException {
		String quadri[] = { "TA001001", "12000", "TA001002", "3000" };
		return Forniture.fornituraZ("IVT08", "C",
				ivtPNF(ALFA, "ALFA SRL", Forniture.unisci(RAPPRESENTANTE, 48, Forniture.BIANCHI, 49, 1))
						+ Forniture.recordC(ALFA, quadri),
				ivtPNF(BETA, "BETA SRL") + Forniture.recordC(BETA, quadri),
				Forniture.record("IVT08_recB.res", 1, "B", 2, Forniture.VERDI, 3, 1, 9, "01234567897", 10, "VERDI", 11, "GIUSEPPE",
						12, "F", 13, "10101940", 14, "ROMA", 15, "RM", 16, "ROMA", 17, "RM", 18, "00100", 19, "H501", 20, "VIA ROMA 1",
						39, 1, 50, 2008, 51, 1, 8, 1) + Forniture.recordC(Forniture.VERDI, quadri));
	}

	/** RRF08 di una sola richiesta, Verdi con l'IBAN corretto e il bonus di BF 300 invece di 225. */
	static String rrfBonus() throws IOException {
		return Forniture.fornitura("RRF08", Forniture.rrfB(Forniture.VERDI, "VERDI", "GIUSEPPE", "M", "10101940", 24,
				Forniture.IBAN, 26, 1, 27, 1, 28, "15052008")
				+ Forniture.recordC(Forniture.VERDI, "BF001001", "F", "BF001002", Forniture.FIGLIO, "BF001003", "50", "BF011001",
						"300"));
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		dir.mkdirs();
		Files.write(new File(dir, "IVA08.txt").toPath(), iva().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "IVT08.txt").toPath(), ivt().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "RRF08_BF.txt").toPath(), rrfBonus().getBytes("ISO-8859-1"));
	}
}
