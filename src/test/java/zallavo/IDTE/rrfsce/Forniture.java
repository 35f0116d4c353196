package zallavo.IDTE.rrfsce;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.resources.RecordParser;

/**
 * Forniture di prova di RRF08, SCE08 e IVC08 costruite sui tracciati dei modelli; main(dir) le scrive in dir
 * come RRF08.txt, SCE08.txt e IVC08.txt.
 */
public class Forniture {

	static final String ROSSI = "RSSMRA50A01H501O", BIANCHI = "BNCLRA60M45F205G", VERDI = "VRDGPP40R10H501T",
			NERI = "NRENNA75C60H501D", FIGLIO = "RSSLCU90B02H501Q", INTERMEDIARIO = "GLLPLA65C03F205A",
			ROSSI_70 = "RSSMRA70A01H501S";
	static final String IBAN = "IT60X0542811101000000123456";

	/** Record dal tracciato: coppie numero di campo, valore; l'ultimo campo è il carattere di controllo "A". */
	static RecordParser parser(String tracciato, Object... campi) throws IOException {
		RecordParser r = new RecordParser(tracciato);
		for (int i = 0; i < campi.length; i += 2)
			r.impostaValore(String.valueOf(campi[i + 1]), (Integer) campi[i]);
		r.impostaValore("A", r.numeroCampi());
		return r;
	}

	/** I diagnostici raccolti: "codice campo gravità" separati da virgole. */
	static String diagnostici() {
		StringBuilder s = new StringBuilder();
		for (Diagnostici.Diagnostico x : Diagnostici.preleva())
			s.append(s.length() > 0 ? ", " : "").append(x.codice + " " + x.campo + " " + x.gravita);
		return s.toString();
	}

	static Object[] unisci(Object[] a, Object... b) {
		Object[] c = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	static String record(String tracciato, Object... campi) throws IOException {
		return parser(tracciato, campi).getRecord() + "\r\n";
	}

	/** Record C del modulo 1: coppie codice di 8 caratteri, valore. */
	static String recordC(String cf, String... campi) {
		return recordV('C', cf, campi);
	}

	/** Record variabile del tipo dato, modulo 1: coppie codice di 8 caratteri, valore. */
	static String recordV(char tipo, String cf, String... campi) {
		return recordF(tipo, cf, "", campi);
	}

	/** Record variabile del tipo dato, modulo 1, con la parte fissa data (colonne 26-89). */
	static String recordF(char tipo, String cf, String parteFissa, String... campi) {
		StringBuilder s = new StringBuilder(String.format("%c%-16s00000001%-64s", tipo, cf, parteFissa));
		for (int i = 0; i < campi.length; i += 2)
			s.append(campi[i]).append(String.format(campi[i + 1].matches("[0-9]+") ? "%16s" : "%-16s", campi[i + 1]));
		return String.format("%-1897sA\r\n", s);
	}

	/** Fornitura con i record A e Z; il campo 5 del record Z conta i record D (modelli Unico). */
	static String fornitura(String codice, String... dichiarazioni) throws IOException {
		return fornituraZ(codice, "D", dichiarazioni);
	}

	/** Fornitura con i record A e Z; i campi 5, 6... del record Z contano i record dei tipi in lettere. */
	static String fornituraZ(String codice, String lettere, String... dichiarazioni) throws IOException {
		StringBuilder s = new StringBuilder(record("recA.res", 1, "A", 3, codice, 4, 1, 5, INTERMEDIARIO));
		int righe = 2;
		Object[] z = { 1, "Z", 3, dichiarazioni.length, 4, 0 };
		for (String d : dichiarazioni) {
			s.append(d);
			righe += d.split("\n").length;
		}
		z[5] = righe;
		for (int i = 0; i < lettere.length(); i++) {
			int n = (s.toString() + "\r\n").split("\n" + lettere.charAt(i)).length - 1;
			z = unisci(z, 5 + i, n == 0 ? "" : n);
		}
		return s + record("recZ.res", z);
	}

	/** B di RRF08: anagrafica e residenza a Roma, poi le coppie numero di campo, valore date. */
	static String rrfB(String cf, String cognome, String nome, String sesso, String nascita, Object... altri)
			throws IOException {
		return record("RRF08_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, cognome, 10, nome, 11, sesso, 12,
				nascita, 13, "ROMA", 14, "RM", 15, "ROMA", 16, "RM", 17, "00100", 19, "VIA ROMA 1" }, altri));
	}

	/**
	 * Rossi corretta (coniuge a carico, bonus 300, impegno dell'intermediario); Verdi con IBAN errato e bonus
	 * 300 invece di 225; Neri con IBAN estero senza BIC.
	 */
	static String rrf() throws IOException {
		return fornitura("RRF08",
				rrfB(ROSSI, "ROSSI", "MARIO", "M", "01011950", 23, "0612345678", 24, IBAN, 26, 1, 27, 1, 28, "15052008",
						29, INTERMEDIARIO, 31, 1, 32, "20052008", 33, 1)
						+ recordC(ROSSI, "BF001001", "C", "BF001002", BIANCHI, "BF001003", "100", "BF011001", "300"),
				rrfB(VERDI, "VERDI", "GIUSEPPE", "M", "10101940", 24, IBAN.replace("456", "457"), 26, 1, 27, 1, 28,
						"15052008") + recordC(VERDI, "BF001001", "F", "BF001002", FIGLIO, "BF001003", "50", "BF011001", "300"),
				rrfB(NERI, "NERI", "ANNA", "F", "20031975", 24, "DE89370400440532013000", 27, 1, 28, "15052008"));
	}

	/** B di SCE08 con il contribuente in B10-B16, poi le coppie numero di campo, valore date. */
	static String sceB(String cf, String cognome, String nome, String sesso, String nascita, String comune,
			String prov, Object... altri) throws IOException {
		return record("SCE08_recB.res", unisci(new Object[] { 1, "B", 2, cf, 10, cf, 11, cognome, 12, nome, 13, sesso, 14,
				nascita, 15, comune, 16, prov }, altri));
	}

	/**
	 * Rossi corretta; Bianchi nata a Milano per il codice fiscale ma a Roma per la scheda, con due scelte per
	 * l'otto per mille; Verdi con il sesso che il codice fiscale smentisce.
	 */
	static String sce() throws IOException {
		return fornitura("SCE08",
				sceB(ROSSI, "ROSSI", "MARIO", "M", "01011950", "ROMA", "RM", 18, 1, 25, 1, 26, 1, 27, "80000000002", 35, 1),
				sceB(BIANCHI, "BIANCHI", "LAURA", "F", "05081960", "ROMA", "RM", 17, 1, 18, 1, 25, 1),
				sceB(VERDI, "VERDI", "GIUSEPPE", "F", "10101940", "ROMA", "RM", 21, 1, 25, 1));
	}

	/** B di IVC08 dell'anno precedente, con le coppie numero di campo, valore date. */
	static String ivcB(String cf, String cognome, Object... altri) throws IOException {
		int anno = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
		return record("IVC08_recB.res", unisci(new Object[] { 1, "B", 2, cf, 10, cognome, 11, "MARIO", 12, anno, 13,
				"01234567897", 14, "620100", 21, 1000, 22, 100, 25, 500, 26, 50, 33, 200, 34, 80, 35, 120 }, altri));
	}

	/** Rossi corretta; Verdi con un codice attivita' inesistente (scartata); Bianchi con un errore confermato. */
	static String ivc() throws IOException {
		return record("recA.res", 1, "A", 3, "IVC08", 4, 1, 5, ROSSI) + ivcB(ROSSI, "ROSSI")
				+ ivcB(VERDI, "VERDI", 14, "999999") + ivcB(NERI, "NERI", 8, 1, 35, 999) + record("recZ.res", 1, "Z", 3, 3);
	}

	/** B di UNI08: anagrafica, domicilio fiscale, caselle dei quadri RC, RN e RV, firma; poi le coppie date. */
	static String uniB(String cf, String cognome, String nome, String sesso, String nascita, String comune, String prov,
			String codCat, Object... altri) throws IOException {
		return record("UNI08_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, 1, 29, cognome, 30, nome, 31, sesso, 32,
				comune, 33, prov, 34, nascita, 36, 1, 49, comune, 50, prov, 51, codCat, 55, comune, 56, prov, 57, codCat, 100,
				1, 110, 1, 118, 1, 148, 1 }, altri));
	}

	/** Quadri RC, RN e RV di un dipendente con 30000 euro per tutto l'anno; regionale, comunale e acconto date. */
	static String uniD(String cf, String impostaLorda, String regionale, String comunale, String acconto) {
		return recordV('D', cf, "RC001001", "2", "RC001002", "1", "RC001003", "30000", "RC005002", "30000", "RC006001", "365",
				"RN001002", "30000", "RN004001", "30000", "RN005001", impostaLorda, "RN010001", "836", "RN020001", "836",
				"RN025001", "6884", "RN030001", "6884", "RN037001", "6884", "RN038001", "0", "RV001001",
				"30000", "RV002002", regionale, "RV007001", regionale, "RV010002", comunale, "RV015001", comunale, "RV017002", "30000", "RV017004", acconto, "RV017007", acconto);
	}

	/**
	 * Rossi di Roma corretta (acconto comunale 45, nessun quadro BF né bonus in RN35); Bianchi di Milano con
	 * l'imposta lorda errata (scartata); Verdi di Torino con l'addizionale comunale errata e i dati anomali
	 * confermati (B154).
	 */
	static String uni() throws IOException {
		String bianchi = "BNCLRA75M41F205A", verdi = "VRDGPP60C15L219A";
		return fornitura("UNI08",
				uniB(ROSSI_70, "ROSSI", "MARIO", "M", "01011970", "ROMA", "RM", "H501") + uniD(ROSSI_70, "7720", "420", "150", "45"),
				uniB(bianchi, "BIANCHI", "LAURA", "F", "01081975", "MILANO", "MI", "F205") + uniD(bianchi, "7800", "390", "0", "0"),
				uniB(verdi, "VERDI", "GIUSEPPE", "M", "15031960", "TORINO", "TO", "L219", 8, 1, 154, 1)
						+ uniD(verdi, "7720", "270", "150", "0"));
	}

	/** B di U5008, U6008 o U6108: società di Roma con rappresentante e periodo 2007, firma; poi le coppie date. */
	static String societaB(String codice, String cf, String denominazione, int natura, Object... altri) throws IOException {
		return record(codice + "_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, 1, 27, denominazione, 28, cf, 48, "ROMA",
				49, "RM", 50, "00100", 51, "H501", 52, "VIA ROMA 1", 62, "01012007", 63, "31122007", 64, 1, 65, natura, 66, 1, 148,
				1, 176, ROSSI_70, 178, 1, 179, "01012007", 180, "ROSSI", 181, "MARIO", 182, "M", 183, "01011970", 184, "ROMA",
				185, "RM" }, altri));
	}

	/** Quadro RA di un terreno posseduto tutto l'anno: dominicale 1000 (imponibile 1800), agrario 500 (850). */
	static final String[] TERRENO = { "RA001001", "1000", "RA001002", "1", "RA001003", "500", "RA001004", "365", "RA001005",
			"100", "RA001010", "850", "RA052010", "850" };

	/** La società corretta, la scartata (i suoi campi) e la segnalata o confermata, con le caselle dei quadri date. */
	static String societa(String codice, int natura, Object[] caselle, String[] corretta, String[] scartata,
			String[] terza, Object... caselleTerza) throws IOException {
		String alfa = "01234567897", beta = "07654321095", gamma = "02222222222";
		return fornitura(codice, societaB(codice, alfa, "ALFA", natura, caselle) + recordV('D', alfa, corretta),
				societaB(codice, beta, "BETA", natura, caselle) + recordV('D', beta, scartata),
				societaB(codice, gamma, "GAMMA", natura, unisci(caselle, caselleTerza)) + recordV('D', gamma, terza));
	}

	static String[] campi(String[] a, String... b) {
		String[] c = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/** Unico SP: il terreno in RA e RN4; Beta con RN4 errato (scartata), Gamma con RA1 col. 9 errata e confermata. */
	static String u50() throws IOException {
		String[] ra = campi(TERRENO, "RA001009", "1800", "RA052009", "1800");
		return societa("U5008", 3, new Object[] { 98, 1, 110, 1 }, campi(ra, "RN004001", "2650"), campi(ra, "RN004001", "2700"),
				campi(TERRENO, "RA001009", "1850", "RA052009", "1850", "RN004001", "2700"), 8, 1, 154, 1);
	}

	/** Unico SC: utile 100000 in RF e IRES 33000 in RN; Beta con l'IRES di RN8 errata, Gamma con la posta elettronica errata. */
	static String u60() throws IOException {
		String[] d = { "RF001001", "620100", "RF003001", "100000", "RF060001", "100000", "RF063002", "100000", "RF065001",
				"100000", "RF085002", "1", "RN001003", "100000", "RN006002", "100000", "RN008001", "100000", "RN009001", "33000",
				"RN011001", "33000", "RN017001", "33000", "RN023002", "33000" };
		return societa("U6008", 3, new Object[] { 103, 1, 110, 1 }, campi(d, "RN008002", "33000"), campi(d, "RN008002", "30000"),
				campi(d, "RN008002", "33000"), 77, "INFO AT GAMMA");
	}

	/** Unico ENC: il terreno in RA e l'IRES 875 in RN; Beta con RN17 col. 2 errata, Gamma con la posta elettronica errata. */
	static String u61() throws IOException {
		String[] d = campi(TERRENO, "RA001009", "1800", "RA052009", "1800", "RN001001", "2650", "RN013002", "2650", "RN016001",
				"2650", "RN017001", "2650", "RN019001", "875", "RN021001", "875", "RN028001", "875", "RN034002", "875");
		return societa("U6108", 21, new Object[] { 98, 1, 110, 1 }, campi(d, "RN017002", "875"), campi(d, "RN017002", "900"),
				campi(d, "RN017002", "875"), 77, "INFO AT GAMMA");
	}

	/** B di 77008 o 77S08: società di Roma con rappresentante, firma; poi le coppie date. */
	static String b770(String codice, String cf, String denominazione, Object... altri) throws IOException {
		return record(codice + "_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 15, denominazione, 33, 1, 35, "ROMA", 36,
				"RM", 37, "00100", 38, "H501", 39, "VIA ROMA 1", 46, 3, 47, 1, 54, 1, 107, ROSSI_70, 108, 1, 109, "ROSSI", 110,
				"MARIO", 111, "M", 112, "01011970", 113, "ROMA", 114, "RM", 115, "ROMA", 116, "RM", 117, "00100", 118,
				"VIA ROMA 1" }, altri));
	}

	/**
	 * 770 Ordinario (quadri nei record J): Alfa corretta; Beta con il totale SS4 col. 3 diverso dal quadro SH
	 * (scartata); Gamma con il quadro SI errato (segnalata).
	 */
	static String m770() throws IOException {
		String alfa = "01234567897", beta = "07654321095", gamma = "02222222222";
		String[] sh = { "SH005001", "1000", "SH005002", "12,5", "SH005003", "125" };
		return fornituraZ("77008", "J",
				b770("77008", alfa, "ALFA SRL", 62, 1, 73, 1) + recordV('J', alfa, campi(sh, "SS004003", "125")),
				b770("77008", beta, "BETA SRL", 62, 1, 73, 1) + recordV('J', beta, campi(sh, "SS004003", "150")),
				b770("77008", gamma, "GAMMA SRL", 63, 1, 73, 1)
						+ recordV('J', gamma, "SI004001", "1000", "SI004002", "20", "SI004004", "210", "SS005001", "210"));
	}

	/** Dichiarazione del 770 Semplificato: la certificazione AU del percipiente (record H) e il quadro SS (record J). */
	static String d77S(String cf, String denominazione, String percipiente, String cognome, String nome, String sesso,
			String nascita, String comune, String prov, String lordo, String ritenute, String ss, Object... altriB)
			throws IOException {
		String parte = String.format("%28s%-16s 0", "", percipiente);
		return b770("77S08", cf, denominazione, unisci(new Object[] { 74, 2, 75, 0, 76, 1, 77, 1, 78, 0, 79, 0, 80, 0 }, altriB))
				+ recordF('H', cf, parte, "AU001001", percipiente, "AU001002", cognome, "AU001003", nome, "AU001004", sesso,
						"AU001005", nascita, "AU001006", comune, "AU001007", prov, "AU001008", comune, "AU001009", prov,
						"AU001018", "A", "AU001021", lordo, "AU001022", "0", "AU001023", "0", "AU001024", lordo, "AU001025",
						ritenute)
				+ recordF('J', cf, String.format("%45s1", ""), "SS003001", ss);
	}

	/** 770 Semplificato: Alfa corretta; Beta con le ritenute di SS3 diverse da quelle di AU (scartata); Gamma confermata. */
	static String m77S() throws IOException {
		return fornituraZ("77S08", "FGHJ",
				d77S("01234567897", "ALFA SRL", "BNCLCU75C15F205O", "BIANCHI", "LUCA", "M", "15031975", "MILANO", "MI", "10000",
						"2000", "2000"),
				d77S("07654321095", "BETA SRL", "VRDNNA80L60L219F", "VERDI", "ANNA", "F", "20071980", "TORINO", "TO", "5000",
						"1000", "1500"),
				d77S("02222222222", "GAMMA SRL", "NREPLA65R10D612P", "NERI", "PAOLO", "M", "10101965", "FIRENZE", "FI", "3000",
						"600", "601", 8, 1));
	}

	static final String CAF = "04198765432", SOSTITUTO = "06543210980";

	/** B del 730: il dichiarante, il domicilio fiscale, il sostituto e il C.A.F. che presta l'assistenza; poi le coppie date. */
	static String b730(String cf, String cognome, String nome, String sesso, String nascita, String comNascita,
			String provNascita, String comune, String prov, String codCat, Object... altri) throws IOException {
		return record("73008_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 9, 1, 18, cognome, 19, nome, 20, sesso, 21,
				nascita, 22, comNascita, 23, provNascita, 24, 2, 28, comune, 29, prov, 30, codCat, 46, 1, 54, 1, 55, SOSTITUTO,
				58, "ALFA COSTRUZIONI SRL", 59, "ROMA", 60, "RM", 62, "VIA APPIA 10", 123, 1, 153, "15052008", 154, 2, 156, CAF,
				157, "00123", 158, "VRDNNA65C52H501S", 159, 1 }, altri));
	}

	/** Campi del record M con gli importi del quadro PL, e i totali (campo, addendi). */
	private static final Object[] IMPORTI_M = { 65, "PL044006", 66, "PL052006", 68, "PL044004", 69, "PL052004", 72, "PL045006",
			74, "PL053006", 77, "PL045004", 79, "PL053004", 82, "PL046006", 84, "PL054006", 87, "PL046004", 89, "PL054004", 91,
			"PL047006", 92, "PL055006", 94, "PL048006", 95, "PL056006", 97, "PL049006", 98, "PL057006", 101, "PL050006", 103,
			"PL058006", 105, "PL066001", 106, "PL065001", 107, "PL051001" };
	private static final int[][] TOTALI_M = { { 67, 65, 66 }, { 70, 68, 69 }, { 75, 72, 74 }, { 80, 77, 79 }, { 85, 82, 84 },
			{ 90, 87, 89 }, { 93, 91, 92 }, { 96, 94, 95 }, { 99, 97, 98 }, { 104, 101, 103 } };

	/**
	 * Dichiarazione del 730: il B, un record D con i quadri (coppie codice, valore) e il record M (730-4) coerente
	 * con il B e con il quadro PL.
	 */
	static String d730(String cf, String cognome, String nome, String sesso, String nascita, String comNascita,
			String provNascita, String comune, String prov, String codCat, Object[] altriB, String... quadri) throws IOException {
		java.util.Map<String, String> pl = new java.util.HashMap<String, String>();
		for (int i = 0; i < quadri.length; i += 2) pl.put(quadri[i], quadri[i + 1]);
		RecordParser m = parser("73008_recm.res", 1, "M", 2, cf, 3, 1, 10, CAF, 11, "00123", 12, "VRDNNA65C52H501S", 13,
				"20052008", 14, 2007, 16, "072008", 47, SOSTITUTO, 48, 0, 51, "ALFA COSTRUZIONI SRL", 59, cognome, 60, nome,
				61, sesso, 62, nascita, 63, comNascita, 64, provNascita, 81, codCat, 86, codCat, 100, codCat, 125, SOSTITUTO,
				127, cognome, 128, nome);
		long[] v = new long[108];
		for (int i = 0; i < IMPORTI_M.length; i += 2) {
			int n = (Integer) IMPORTI_M[i];
			v[n] = Long.parseLong(pl.getOrDefault((String) IMPORTI_M[i + 1], "0"));
			m.impostaValore("" + v[n], n);
		}
		for (int[] t : TOTALI_M) m.impostaValore("" + (v[t[1]] + v[t[2]]), t[0]);
		return b730(cf, cognome, nome, sesso, nascita, comNascita, provNascita, comune, prov, codCat, altriB)
				+ recordV('D', cf, quadri) + m.getRecord() + "\r\n";
	}

	/**
	 * 730 del C.A.F.: Rossi dipendente a Roma corretto; Bianchi dipendente a Milano con l'addizionale regionale
	 * all'aliquota base invece di quella lombarda (scartata); Verdi pensionato a Milano con lo stesso errore e i
	 * dati anomali confermati (B8).
	 */
	static String m730() throws IOException {
		return record("recA.res", 1, "A", 3, "73008", 4, 3, 5, CAF)
				+ d730("RSSMRA72D15H501O", "ROSSI", "MARIO", "M", "15041972", "ROMA", "RM", "ROMA", "RM", "H501", new Object[0],
						"CD001001", "2", "CD001002", "1", "CD001003", "28000", "CD004001", "365", "CD008001", "5600", "PL004001",
						"28000", "PL006001", "28000", "PL009001", "28000", "PL011001", "6960", "PL015001", "928", "PL026001", "928",
						"PL027001", "6032", "PL030001", "5600", "PL031001", "432", "PL035001", "28000", "PL036001", "392",
						"PL039001", "140", "PL042001", "42", "PL044006", "432", "PL045006", "392", "PL046006", "140", "PL047006",
						"171", "PL048006", "257", "PL050006", "42", "PL065001", "1177", "PL065002", "257")
				+ d730("BNCLRA80M62F205E", "BIANCHI", "LAURA", "F", "22081980", "MILANO", "MI", "MILANO", "MI", "F205",
						new Object[0], "CD001001", "2", "CD001002", "1", "CD001003", "22000", "CD004001", "365", "CD008001", "4100",
						"PL004001", "22000", "PL006001", "22000", "PL009001", "22000", "PL011001", "5340", "PL015001", "1104",
						"PL026001", "1104", "PL027001", "4236", "PL030001", "4100", "PL031001", "136", "PL035001", "22000",
						"PL036001", "198", "PL044006", "136", "PL045006", "198", "PL048006", "135", "PL065001", "334", "PL065002",
						"135")
				+ d730("VRDGPP41S03L219V", "VERDI", "GIUSEPPE", "M", "03111941", "TORINO", "TO", "MILANO", "MI", "F205",
						new Object[] { 8, 1, 24, 3 }, "CD001001", "1", "CD001003", "18500", "CD004002", "365", "CD008001", "3300",
						"PL004001", "18500", "PL006001", "18500", "PL009001", "18500", "PL011001", "4395", "PL016001", "1145",
						"PL026001", "1145", "PL027001", "3250", "PL030001", "3300", "PL031001", "-50", "PL035001", "18500",
						"PL036001", "166", "PL044002", "50", "PL044004", "50", "PL045006", "166", "PL065001", "116")
				+ record("recZ.res", 1, "Z", 3, 3, 4, 11, 5, 3);
	}

	/** CNM08: consolidato nazionale di Roma con i quadri NF e CN; Beta con l'imposta lorda di CN5 oltre il 33% del reddito. */
	static String cnm() throws IOException {
		String alfa = "01234567897", beta = "07654321095", gamma = "02222222222";
		String[] d = { "NF001001", "100000", "CN004001", "100000", "CN007001", "33000" };
		return fornitura("CNM08", cnmB(alfa, "ALFA") + recordV('D', alfa, campi(d, "CN005001", "33000")),
				cnmB(beta, "BETA") + recordV('D', beta, campi(d, "CN005001", "40000")),
				cnmB(gamma, "GAMMA", 8, 1) + recordV('D', gamma, campi(d, "CN005001", "40000")));
	}

	/** B di CNM08: società consolidante di Roma, consolidato nazionale del 2007 con i quadri NF e CN, firma. */
	static String cnmB(String cf, String denominazione, Object... altri) throws IOException {
		return record("CNM08_recB.res", unisci(new Object[] { 1, "B", 2, cf, 3, 1, 19, 1, 27, denominazione, 28, cf, 48, "ROMA",
				49, "RM", 50, "00100", 51, "H501", 52, "VIA ROMA 1", 62, "01012007", 63, "31122007", 65, 1, 66, 1, 130, 1, 142, 1,
				148, 1, 176, ROSSI_70, 178, 1, 179, "01012007", 180, "ROSSI", 181, "MARIO", 182, "M", 183, "01011970", 184,
				"ROMA", 185, "RM" }, altri));
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args[0]);
		dir.mkdirs();
		Files.write(new File(dir, "RRF08.txt").toPath(), rrf().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "SCE08.txt").toPath(), sce().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "IVC08.txt").toPath(), ivc().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "UNI08.txt").toPath(), uni().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "U5008.txt").toPath(), u50().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "U6008.txt").toPath(), u60().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "U6108.txt").toPath(), u61().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "77008.txt").toPath(), m770().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "77S08.txt").toPath(), m77S().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "73008.txt").toPath(), m730().getBytes("ISO-8859-1"));
		Files.write(new File(dir, "CNM08.txt").toPath(), cnm().getBytes("ISO-8859-1"));
		FornitureCOICPM.main(args);
		FornitureAS1IMS.main(args);
		FornitureIVA.main(args);
		FornitureFASIAL.main(args);
	}
}
