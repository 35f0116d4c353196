package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ControlloContabile;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.RigaVersamentiSostituti;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;

public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	protected static int CODWARNING = 4; //codice per i warning
	protected boolean assistenza = false;
	protected boolean controlli = false;

	/**
	 * Liquidazione record B.
	 * 
	 */
	public int liquidaTRecB(boolean invioIniziale, boolean trasmissione) {

		// A fresh summary table is used for each B record.
		setRiassuntivi(new TabellaRiassuntivi08());
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		Frontespizio frontespizio = new Frontespizio(doc, "AN");
		int rc = 0;
		int tipoFornitore = 0;

		// Resets the shared return-code accumulator and year constants before any section is built
		// or liquidated, so codes from a previous record are not merged in at the end.
		valorizzaCostanti();
		boolean presenzaDatiSez1 = false;
		boolean presenzaDatiSez2 = false;
		codFiscDichiarante = BS(2).trim();

		codGravDatiIncoerenti = 16;
		// Severity for confirmable diagnostics depends on B8: 8 when it is 1, otherwise 14.
		codGravConferma = (BL(8) == 1 ? 8 : 14);

		boolean isAuB15ValValido = (Util.isNumericoAssoluto(codFiscDichiarante));

		// Contribuente diverso da persona fisica: codice fiscale numerico e campo B15 valorizzato
		boolean isInvioCongiunto = isAuB15ValValido && !BS(15).trim().equals("");

		// Section 1 is fields B13-B14 and B23-B32; section 2 is B15 and B33-B45.
		if ((Util.esisteAlmenoUnCampo(recordB, 13, 14)) || (Util.esisteAlmenoUnCampo(recordB, 23, 32))) {
			presenzaDatiSez1 = true;
		}
		if ((!BS(15).trim().equals("")) || (Util.esisteAlmenoUnCampo(recordB, 33, 45))) {
			presenzaDatiSez2 = true;
		}
		int progressivoInvio = 0;
		int numeroInvio = 0;
		String cfFornitore = "";
		// Record A values are read only outside assistance; otherwise they stay 0 or empty.
		if (!assistenza) {
			progressivoInvio = AI(7);
			numeroInvio = AI(8);
			tipoFornitore = AI(4);
			cfFornitore = AS(5);

			// Nella Fase di redazione e verifica non ci deve essere più di un
			// flag propria gestione
			if ((BI(9) + BI(11)) > 1) {
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1502", "XXB09", "", ""));
			}
		}
		// Controllo XXB19 che sia un codice attivita' valido
		String codAttiv = BS(19).trim();
		if (!(codAttiv.length() == 0) && !(Util.esisteCodAtt(codAttiv))) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6125", "XXB19", "", "");
		}

		// Section 1 (natural person) and section 2 (non-natural person) data are mutually
		// exclusive.
		if (presenzaDatiSez1 && presenzaDatiSez2) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1316", "XXB13", "", "");
		}

		if (!isInvioCongiunto) {
			// Anagrafica persone fisiche
			Sezione sezPF = new AnagraficaPFContribuente(doc, frontespizio.getQuadro(), tipoFornitore,
					"77008_AnagraficaPF");
			frontespizio.aggiungi(sezPF);

			Sezione sezRes = new Residenza(doc, frontespizio.getQuadro(), "B27", "B28", "B29", "B31", "B30",
					codGravDatiIncoerenti, true);
			frontespizio.aggiungi(sezRes);

			// A B32 date on or before 31122006 raises 1467.
			if ((BL(32) != 0) && (Util.isData1minoreUgualeData2((BS(32).trim()), "31122006"))) {
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB32", BS(32), ""));
			}

			// A natural person must not fill section 2 fields.
			if (presenzaDatiSez2)
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1392", "XXB02", BS(2), ""));

		} else {
			// Anagrafica persone non fisiche
			Sezione sezPNF = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(), tipoFornitore, "B2",
					"B15");
			frontespizio.aggiungi(sezPNF);

			Sezione sezRes = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(),
					"77S08_ResidenzaPNFContribuente", false);
			frontespizio.aggiungi(sezRes);
			if ((BL(34) != 0) && (BS(34).trim().length() != 6))
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB34", BS(34), ""));
			if ((BL(34) != 0) && (BS(34).trim().length() == 6)) {
				// The last four characters are read as a year, e.g. "122006" gives 2006, below
				// 2007, so 1467.
				if (Integer.parseInt(BS(34).trim().substring(2, 6)) < 2007) {
					rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB34", BS(34), ""));
				}
			}

			if ((BL(40) != 0) && (BS(40).trim().length() != 6))
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB40", BS(40), ""));

			if ((BL(40) != 0) && (BS(40).trim().length() == 6)) {
				if ((Integer.parseInt(BS(40).trim().substring(2, 6))) < 2007)
					rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB40", BS(40), ""));
			}

			Sezione sezStat = new CodiciStatistici(doc, frontespizio.getQuadro(), "B46", "B33", "B47", "", true);
			frontespizio.aggiungi(sezStat);

			// A non-natural person must not fill section 1 fields.
			if (presenzaDatiSez1)
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1393", "XXB02", BS(2), ""));
		}

		// Telefono, Fax, email
		Sezione sezTel = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "77008_TelefonoFaxEmail");
		frontespizio.aggiungi(sezTel);

		// Rappresentante
		boolean obb = false;
		// The representative section is mandatory only for a joint submission, i.e. a non-natural
		// person.
		if (!(!isInvioCongiunto)) {
			obb = true;
		}
		Sezione sezRappr = new Rappresentante(doc, frontespizio.getQuadro(), tipoFornitore, "77008_Rappresentante",
				obb, obb);
		frontespizio.aggiungi(sezRappr);
		String cod_comune;
		// The domicile municipality comes from the residence field for natural persons, else from
		// B44 when present, falling back to B38.
		if (!isInvioCongiunto) {
			cod_comune = "B30";
		} else {
			if (doc.esisteCampo("B44")) {
				cod_comune = "B44";
			} else {
				cod_comune = "B38";
			}
		}
		Sezione sez = new DomiciliazioneAtti(doc, frontespizio.getQuadro(), "77008_DomiciliazioneAtti", cod_comune);
		frontespizio.aggiungi(sez);
		// Filled-quadri and signature sections apply only to model 770 outside assistance.
		if ((TIPO_MODELLO.equals("770")) && !assistenza) {

			Sezione quadri_compilati = new QuadriCompilati(doc, frontespizio.getQuadro(), new String[] { "SF", "SG",
					"SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR", "ST", "SX" }, 60, 72, progressivoInvio,
					numeroInvio);
			frontespizio.aggiungi(quadri_compilati);

			Sezione sezFirma = new FirmaDichiarante(doc, frontespizio.getQuadro(), "B54");
			frontespizio.aggiungi(sezFirma);

		}

		// Campi di controllo
		sez = new ControlloContabile(doc, frontespizio.getQuadro(), "B55", "B56", "B57");
		frontespizio.aggiungi(sez);

		// Campi relativi al visto di conformita'
		Sezione visto_conf = new VistoConformita(doc, frontespizio.getQuadro(), "B135", "B136", "B137", "B138",
				tipoFornitore);
		frontespizio.aggiungi(visto_conf);

		// Impegno a trasmettere
		Sezione sezImp = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "77008_ImpegnoTrasmettere",
				tipoFornitore, cfFornitore, "01012007");
		frontespizio.aggiungi(sezImp);

		// Liquidates every section added above, so all sections must be added before this call.
		frontespizio.liquida();

		// Controlli sul campo BI(123)
		if (((BI(108) == 3) || (BI(108) == 4)) && (BI(123) == 0)) {
			rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6317", "XXX23", "", ""));
		}
		if (TIPO_MODELLO.equals("77S")) {

			// Controlli sul flag di compilazione quadro ST
			if (BI(74) == 0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6184", "XXB74", "", "");

			if ((BI(74) == 2) && (BI(80) != 0))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6296", "XXB80", "", "");

			if (!assistenza) {
				// With progressive and send number both set, B75 plus B76 must reach at least 200.
				if ((progressivoInvio != 0) && (numeroInvio != 0) && ((BI(75) + BI(76)) < 200))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6427", "XXB75", "", "");
			}

		}

		// Sections liquidated above report through Costanti, so their codes are merged into rc
		// only here.
		rc = Util.aggRc(rc, Costanti.restituisciRC());

		return rc;
	}

	public void valorizzaCostanti() {
		Costanti.ANNO_PRESENTAZIONE = 2008;
		Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
		Costanti.azzeraRC();

		if (BI(8) == 1)
			Costanti.CONFERMA = 8;
		else
			Costanti.CONFERMA = 14;

		Costanti.BLOCCANTE_NO_BP = 16;

	}

	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		String cfRecZ = "";
		// Fixed identifier used in place of a fiscal code for Z-record diagnostics.
		cfRecZ = "ZZZZZZZZZZZZZZZZ";
		int rc = 0;

		if (ZD(3) != ctrRecords[0])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[0]);

		if (ZD(4) != ctrRecords[1])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", ZD(4), ctrRecords[1]);

		if (ZD(5) != ctrRecords[2])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", ZD(5), ctrRecords[2]);

		return rc;

	}

	protected int liquidaST(String modulo) {

		int rc = 0;
		String quadro = "ST";
		String riga = "";

		int modCorrente = Integer.parseInt(modulo);
		if (controlli && TIPO_MODELLO.equals("77S")) {

			// I moduli del quadro ST devono essere consecutivi
			if (modCorrente - 1 != varGlob.ricavaImporto("prevModST"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6349", "ST      " + modulo,
						modulo, "");

			char tipoOp = ((Dichiarazione77S08) dich).operazione;

			// Either B82 or B83 filled with a blank operation gives 6100; only otherwise does a
			// set operation with B82 or B83 empty give 6040.
			if (((BL(82) != 0) || (BL(83) != 0)) && tipoOp == ' ') {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100", "ST " + modulo, "", "");
			} else if (((BL(82) == 0) || (BL(83) == 0)) && tipoOp != ' ') {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040", "ST " + modulo, "", "");
			}
		}

		rc = Util.aggRc(rc, confrontaCF(quadro, modulo, "", "001001"));

		// In row 001, column 002 requires column 001.
		if (dich.esisteCampo(quadro + "001" + "002" + modulo)) {
			if (!dich.esisteCampo(quadro + "001" + "001" + modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1300",
						quadro + "001" + "002" + modulo, "", "");
			}
		}

		// Rows 2-13 per module; the row is padded to three digits, e.g. 5 gives "005", and field
		// keys are quadro + row + column + module.
		for (int indriga = 2; indriga <= 13; indriga++) {
			riga = Util.formNum(3, indriga);

			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
				Riga r = new RigaVersamentiSostituti(doc, quadro, indriga, modCorrente, 1, TIPO_MODELLO);
				r.liquida();

				if (TIPO_MODELLO.equals("77S")) {
					String codTrib = S(quadro + riga + "009" + modulo);
					rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga, modulo, codTrib));
				}

			}
		}

		if (TIPO_MODELLO.equals("770")) {
			boolean codId = dich.esisteCampo(quadro, "014", "002", modulo);
			// Any of columns 001, 003, 004 or 005 in row 014 requires the identifier in column
			// 002.
			if ((!codId) && (dich.esisteAlmenoUnCampo(quadro, "014", new String[] { "001", "003", "004", "005" }, modulo))) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6106", quadro + "014002" + modulo, "",
						"", "", "");
			}
			// With the identifier present, columns 004 and 005 are mandatory.
			if (codId) {
				rc = Util.aggRc(rc, campoObbligatorio(quadro, "014", "004", modulo, "", codGravDatiIncoerenti));
			}
			if (codId) {
				rc = Util.aggRc(rc, campoObbligatorio(quadro, "014", "005", modulo, "", codGravDatiIncoerenti));
			}

			// Rows 15-27 form the second section and exist only in model 770.
			for (int indriga = 15; indriga <= 27; indriga++) {
				riga = Util.formNum(3, indriga);

				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

					ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
					Riga r = new RigaVersamentiSostituti(doc, quadro, indriga, modCorrente, 2, "770");
					r.liquida();

				}
			}
		}

		if (TIPO_MODELLO.equals("77S")) {

			// Marks that an ST prospect was processed and stores this module for the
			// consecutiveness check of the next one.
			varGlob.scriviImporto("prospST", 1.0);
			varGlob.scriviImporto("prevModST", modCorrente);

		}

		rc = Util.aggRc(rc, Costanti.restituisciRC());

		return rc;

	}

	protected int verificaSXRedazioneDichiarazione(String modulo) {
		int rc = 0;

		// With B74 equal to 4, SX001001-003 and SX036002 must be empty; with controlli each filled
		// field gets its own 6256, otherwise 6299 is raised once per filled field.
		if (BI(74) == 4) {
			if (dich.esisteCampo("SX001001" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001001" + modulo,
							S("SX001001" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
			if (dich.esisteCampo("SX001002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001002" + modulo,
							S("SX001002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
			if (dich.esisteCampo("SX001003" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001003" + modulo,
							S("SX001003" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}

			if (dich.esisteCampo("SX036002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX036002" + modulo,
							S("SX036002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}

		}

		// With B74 equal to 3, SX037002 must be empty.
		if (BI(74) == 3) {
			if (dich.esisteCampo("SX037002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6257", "SX037002" + modulo,
							S("SX037002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
		}

		return rc;
	}

	protected int verificaSTRedazioneDichiarazione(String quadro) {
		int rc = 0;
		int numMinMod = 0;
		int numMaxMod = 0;
		String modulo = "";
		String riga = "";
		String codTrib = "";
		numMinMod = dich.firstModulo();
		numMaxMod = maxModuli();
		for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
			// Modules are padded to eight digits, e.g. 1 gives "00000001".
			modulo = Util.formNum(8, indmod);

			for (int indriga = 2; indriga <= 13; indriga++) {
				riga = Util.formNum(3, indriga);
				if (dich.esisteQuadroRigaModello("ST", riga, modulo)) {
					codTrib = S("ST" + riga + "009" + modulo);
					rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga, modulo, codTrib));
				}
			}
		}

		return rc;
	}

	protected int verificaSTCodiciTributoSempl(String quadro, String riga, String modulo, String codTrib) {
		int rc = 0;
		String quadroRiga;
		quadroRiga = quadro + riga;

		// Controlli sul codice tributo delle righe con colonna 009 valorizzata e colonna 010 vuota
		if (dich.esisteCampo("ST", riga, "009", modulo) && !dich.esisteCampo("ST", riga, "010", modulo)) {
			// Note C requires tax code 1040; 1040 without note C is flagged only when B74 is 3.
			boolean isNotaC = verificaUguaglianza(S("ST" + riga + "008" + modulo), "C", true);
			if (isNotaC && (!codTrib.equals("1040")))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6110", quadroRiga + "009" + modulo,
						codTrib, "", "", "");
			if ((!isNotaC) && (codTrib.equals("1040"))) {
				if (BI(74) == 3)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6114",
							quadroRiga + "009" + modulo, codTrib, "", "", "");
			}

			String codiciTributoDip[] = { "1001", "1002", "1004", "1012", "1013", "1018", "1250", "1301", "1302",
					"1304", "1312", "1601", "1602", "1612", "1613", "1614", "1650", "1668", "1685", "1686", "1687",
					"1688", "1689", "1690", "1691", "1692", "1693", "1694", "1712", "1713", "1802", "1804", "1901",
					"1902", "1912", "1913", "1914", "1916", "1920", "1921", "1962", "1963", "3802", "3803", "3804",
					"3805", "3815", "3816", "3818", "3840", "3841", "4201", "4330", "4331", "4630", "4631", "4730",
					"4731", "4732", "4733", "4930", "4931", "4932", "4933", "5004", "5005", "5006", "5007", "5008",
					"5019", "5024", "1803", "1040", "3860", "3862", "382E", "383E", "381E", "384E", "385E", "100E",
					"107E", "3845", "3846", "3847", "3848", "3854" };

			String codiciTributoAut[] = { "1038", "1040", "1051", "3802", "3815", "3840", "5004", "5005", "5006",
					"5007", "5024", "1019", "1020", "107E", "104E", "381E", "384E", "385E" };

			// Parte per l'errore 6260
			if (BI(74) == 1 && (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoDip))
					&& (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoAut))) {
				// When called for a quadro other than ST, a generic 6299 on "TT" is raised instead
				// of the row-specific code.
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6260", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

			// Parte per l'errore 6261
			if (BI(74) == 3 && (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoDip))) {
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6261", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

			// Parte per l'errore 6262
			if (BI(74) == 4 && !controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoAut)) {
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6262", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

		}

		return rc;
	}

}
