package zallavo.IDTE.rrfsce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.generale2008.Visual;

/** MRRF08, MSCE08 e i modelli Unico su una fornitura di tre dichiarazioni: .dgn, .dcm e il .wri di Visual. */
public class MainRRFSCETest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private String leggi(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(dir.getRoot(), nome).toPath()), "UTF-8");
	}

	private String percorso(String nome) {
		return new File(dir.getRoot(), nome).getPath();
	}

	/** Per ogni dichiarazione con diagnostici "CF: gravità campo codice, ...; ", poi il riepilogo. */
	private static String esiti(String dgn) {
		StringBuilder s = new StringBuilder();
		Matcher d = Pattern.compile("<CF>(.*?)</CF>(.*?)</ErrorDocument>", Pattern.DOTALL).matcher(dgn);
		while (d.find()) {
			s.append(d.group(1)).append(":");
			Matcher e = Pattern.compile("<RC>(\\d+)</RC><Campo>(.*?)</Campo><Descrizione>(\\d+)").matcher(d.group(2));
			while (e.find()) s.append(" ").append(e.group(1)).append(" ").append(e.group(2)).append(" ").append(e.group(3));
			s.append("; ");
		}
		return s.append(dgn.replaceAll("(?s).*<Riepilogo>(.*)</Riepilogo>.*", "$1").replaceAll("<[^>]*Documenti(\\w+)>", "")
				.replaceAll("</?", "")).toString();
	}

	private void esegui(String codice, String fornitura, String atteso, String... conformi) throws Exception {
		Files.write(new File(dir.getRoot(), codice + ".txt").toPath(), fornitura.getBytes("ISO-8859-1"));
		String[] args = { percorso(codice + ".txt"), percorso("esito"), percorso("esito") };
		Class.forName("zallavo.IDTE.main.M" + codice).getMethod("main", String[].class).invoke(null, (Object) args);
		String dgn = leggi("esito.dgn");
		assertTrue(dgn.startsWith("0 " + codice));
		assertEquals(atteso, esiti(dgn));
		String[] dcm = new String(Files.readAllBytes(new File(dir.getRoot(), "esito.dcm").toPath()), "ISO-8859-1").split("\r\n");
		assertEquals(conformi.length + 2, dcm.length);
		for (int i = 0; i < conformi.length; i++) assertEquals(conformi[i], dcm[i + 1].substring(0, 17));
		Visual.main(new String[] { percorso("esito.dgn"), "1" });
		String wri = leggi("esito.wri");
		assertTrue(wri.contains("Mod. " + codice) && wri.contains("scartate per errori bloccanti:     1"));
	}

	@Test
	public void mrrf08() throws Exception {
		esegui("RRF08", Forniture.rrf(),
				"VRDGPP40R10H501T: 14 BF01100100000001 1018 16 XXB24 1104; NRENNA75C60H501D: 4 XXB25 2345 4 XXB25 2346; 31011",
				"B" + Forniture.ROSSI, "C" + Forniture.ROSSI, "B" + Forniture.NERI);
	}

	@Test
	public void msce08() throws Exception {
		esegui("SCE08", Forniture.sce(),
				"BNCLRA60M45F205G: 4 XXB15 1386 16 XXB17 2204; VRDGPP40R10H501T: 4 XXB13 1384; 31011",
				"B" + Forniture.ROSSI, "B" + Forniture.VERDI);
	}

	@Test
	public void muni08() throws Exception {
		esegui("UNI08", Forniture.uni(),
				"BNCLRA75M41F205A: 14 RN00500100000001 1018 16 RN025001 1018; VRDGPP60C15L219A: 8 RV01000200000001 1018; 31101",
				"B" + Forniture.ROSSI_70, "D" + Forniture.ROSSI_70, "BVRDGPP60C15L219A", "DVRDGPP60C15L219A");
	}

	private static final String ALFA = "01234567897     ", GAMMA = "02222222222     ";

	@Test
	public void mu5008() throws Exception {
		esegui("U5008", Forniture.u50(), "07654321095: 16 RN00400100000001 1017; 02222222222: 8 RA00100900000001 1018; 31101",
				"B" + ALFA, "D" + ALFA, "B" + GAMMA, "D" + GAMMA);
	}

	@Test
	public void mu6008() throws Exception {
		esegui("U6008", Forniture.u60(),
				"07654321095: 14 RN00800200000001 1018 16 RN00900100000001 1018; 02222222222: 4 XXB77 1012; 31011",
				"B" + ALFA, "D" + ALFA, "B" + GAMMA, "D" + GAMMA);
	}

	@Test
	public void mu6108() throws Exception {
		esegui("U6108", Forniture.u61(),
				"07654321095: 16 RN01700200000001 1018 14 RN01900100000001 1018; 02222222222: 4 XXB77 1012; 31011",
				"B" + ALFA, "D" + ALFA, "B" + GAMMA, "D" + GAMMA);
	}

	@Test
	public void m77008() throws Exception {
		esegui("77008", Forniture.m770(), "07654321095: 14 SS00400300000001 1018; 02222222222: 4 SI00400400000001 1018; 31011",
				"B" + ALFA, "J" + ALFA, "B" + GAMMA, "J" + GAMMA);
	}

	/** Il 770 Semplificato; poi il record Z con un numero errato di record H è segnalato tra gli errori della fornitura. */
	@Test
	public void m77S08() throws Exception {
		String f = Forniture.m77S();
		esegui("77S08", f, "07654321095: 14 SS00300100000001 1018; 02222222222: 8 SS00300100000001 1018; 31101",
				"B" + ALFA, "H" + ALFA, "J" + ALFA, "B" + GAMMA, "H" + GAMMA, "J" + GAMMA);
		String z = f.substring(f.lastIndexOf("\nZ") + 1);
		esegui("77S08", f.replace(z, z.substring(0, 51) + "000000002" + z.substring(60)),
				"07654321095: 14 SS00300100000001 1018; 02222222222: 8 SS00300100000001 1018; 31101",
				"B" + ALFA, "H" + ALFA, "J" + ALFA, "B" + GAMMA, "H" + GAMMA, "J" + GAMMA);
		assertTrue(leggi("esito.dgn").contains("campo XXZ07, gravità 4, valore dichiarato 2, valore corretto 3"));
	}

	/** 730: le dichiarazioni conformi portano il loro record M (730-4) nel .dcm. */
	@Test
	public void m73008() throws Exception {
		esegui("73008", Forniture.m730(),
				"BNCLRA80M62F205E: 14 PL03600100000001 1018; VRDGPP41S03L219V: 8 PL03600100000001 1018; 31101",
				"BRSSMRA72D15H501O", "DRSSMRA72D15H501O", "MRSSMRA72D15H501O", "BVRDGPP41S03L219V", "DVRDGPP41S03L219V",
				"MVRDGPP41S03L219V");
	}

	/** Consolidato: Beta con l'imposta lorda di CN5 oltre il 33% del reddito, Gamma con lo stesso errore confermato. */
	@Test
	public void mcnm08() throws Exception {
		esegui("CNM08", Forniture.cnm(), "07654321095: 14 CN00500100000001 1027; 02222222222: 8 CN00500100000001 1027; 31101",
				"B" + ALFA, "D" + ALFA, "B" + GAMMA, "D" + GAMMA);
	}

	/** Comunicazione IRAP: Verdi con l'opzione e la revoca insieme (5002) è scartata; Rossi e la società Alfa sono corrette. */
	@Test
	public void mcoi08() throws Exception {
		esegui("COI08", FornitureCOICPM.coi(), "VRDGPP40R10H501T: 16 XXB09 5002; 31002", "B" + Forniture.ROSSI, "B" + ALFA);
	}

	/** Comunicazione CPM: Verdi con l'IBAN errato (1104) è scartata; Rossi e Neri sono corretti. */
	@Test
	public void mcpm08() throws Exception {
		esegui("CPM08", FornitureCOICPM.cpm(), "VRDGPP40R10H501T: 16 XXB18 1104; 31002", "B" + Forniture.ROSSI,
				"B" + Forniture.NERI);
		// Verdi senza data di nascita: segnalata su B29, il controllo prosegue
		esegui("CPM08", FornitureCOICPM.cpm().replace("10101940", "        "),
				"VRDGPP40R10H501T: 16 XXB18 1104 16 XXB29 5022; 31002", "B" + Forniture.ROSSI, "B" + Forniture.NERI);
	}

	/** AS1: Verdi con la colonna 3 del rigo 9 del quadro AS inferiore alla colonna 4 (scartato). */
	@Test
	public void mas108() throws Exception {
		esegui("AS108", FornitureAS1IMS.as1(), "VRDGPP40R10H501T: 16 AS00900300000001 1408; 31002",
				"B" + Forniture.ROSSI, "C" + Forniture.ROSSI, "B" + ALFA, "C" + ALFA);
	}

	/** IMS: Verdi con il credito già fruito (rigo 12 col. 1 del quadro AA) oltre il limite di 3.000 euro (scartato). */
	@Test
	public void mims08() throws Exception {
		esegui("IMS08", FornitureAS1IMS.ims(), "VRDGPP40R10H501T: 16 AA01200100000001 5008; 31002",
				"B" + Forniture.ROSSI, "C" + Forniture.ROSSI, "B" + ALFA, "C" + ALFA);
	}

	/** Dichiarazione IVA: Beta senza la firma (B39) scartata, Verdi con il sesso incoerente confermato (B8). */
	@Test
	public void miva08() throws Exception {
		esegui("IVA08", FornitureIVA.iva(), "07654321095: 16 XXB39 1016; VRDGPP40R10H501T: 8 XXB12 1384; 31101",
				"B" + Forniture.ROSSI, "D" + Forniture.ROSSI, "B" + Forniture.VERDI, "D" + Forniture.VERDI);
	}

	/** Modello IVA TR: Beta senza il rappresentante (B27) scartata, Verdi con il sesso incoerente confermato (B8). */
	@Test
	public void mivt08() throws Exception {
		esegui("IVT08", FornitureIVA.ivt(), "07654321095: 16 XXB27 1016; VRDGPP40R10H501T: 8 XXB12 1384; 31101",
				"B" + ALFA, "C" + ALFA, "B" + Forniture.VERDI, "C" + Forniture.VERDI);
	}

	/**
	 * L'esempio dell'assistenza sulla prima richiesta RRF08: il quadro BF dà il suo diagnostico, un quadro assente
	 * nessuno; il quadro TT barrato senza data e senza il quadro BF dà il 2348.
	 */
	@Test
	public void provaAssistenza() throws Exception {
		Files.write(new File(dir.getRoot(), "RRF08.txt").toPath(), FornitureIVA.rrfBonus().getBytes("ISO-8859-1"));
		Files.write(new File(dir.getRoot(), "TT.txt").toPath(), Forniture.fornitura("RRF08", Forniture.rrfB(Forniture.VERDI,
				"VERDI", "GIUSEPPE", "M", "10101940", 24, Forniture.IBAN) + Forniture.recordC(Forniture.VERDI, "TT001001", "1"))
				.getBytes("ISO-8859-1"));
		java.io.PrintStream out = System.out;
		String[] stampe = new String[3], quadri = { "BF", "RN", "TT" }, file = { "RRF08.txt", "RRF08.txt", "TT.txt" };
		try {
			for (int i = 0; i < 3; i++) {
				java.io.ByteArrayOutputStream s = new java.io.ByteArrayOutputStream();
				System.setOut(new java.io.PrintStream(s, true, "UTF-8"));
				zallavo.IDTE.generale2008.ProvaAssistenza.main(new String[] { percorso(file[i]), "MRRF08", quadri[i] });
				stampe[i] = s.toString("UTF-8");
			}
		} finally {
			System.setOut(out);
			zallavo.IDTE.generale2008.BaseTelem.currentSystem = 1;
		}
		assertEquals("16 BF01100100000001 1018 - Valore diverso da quello calcolato", stampe[0].trim());
		assertEquals("", stampe[1]);
		assertEquals("16 XXB26 2348 - Familiari a carico indicati senza il quadro BF", stampe[2].trim());
	}

	/**
	 * FAS: Rossi con il quadro BB corretto; Verdi con il credito del 2008 oltre l'investimento netto (5023) e il rigo
	 * BB1 con le colonne 1 e 2 (5018) scartato, Alfa con l'investimento netto del 2008 sotto il 20 per cento del
	 * totale (5008) segnalata.
	 */
	@Test
	public void mfas08() throws Exception {
		esegui("FAS08", FornitureFASIAL.fas(),
				"VRDGPP40R10H501T: 16 AA01300500000001 5023 16 BB001001 5018; 01234567897: 4 AA 5008; 31011",
				"B" + Forniture.ROSSI, "C" + Forniture.ROSSI, "B" + ALFA, "C" + ALFA);
	}

	/**
	 * IAL: Verdi con il credito del 2008 di un lavoratore oltre il massimo di 3.330 euro (5002) scartato; Alfa corretta.
	 * Senza la data di nascita del lavoratore di Verdi il controllo segnala il 1016 e prosegue fino al 5002.
	 */
	@Test
	public void mial08() throws Exception {
		esegui("IAL08", FornitureFASIAL.ial(), "VRDGPP40R10H501T: 16 BB00102200000001 5002; 21001", "B" + ALFA, "C" + ALFA);
		String f = FornitureFASIAL.ial();
		int data = f.lastIndexOf("BB001005");
		esegui("IAL08", f.substring(0, data) + String.format("%24s", "") + f.substring(data + 24),
				"VRDGPP40R10H501T: 16 BB00100500000001 1016 16 BB00102200000001 5002; 21001", "B" + ALFA, "C" + ALFA);
	}
}
