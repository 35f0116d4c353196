/*
 * Validates and recomputes one tax declaration for a declarant and, optionally, a spouse. liquida
 * builds a ContenutoDocumento from recordB and dich. It first derives summary fields (XD/YD,
 * XC/YC, ZC/SC) from the D and C quadri, then checks record B and each quadro that exists, and
 * last recomputes every PL row and compares it with the declared value. Every failed check goes
 * through Diagnostici.DIA, and the returned codes are merged with Util.aggRc into one rc. Later
 * steps read what earlier ones wrote into dich, through inserisciCampo, and into varGlob, so the
 * call order in liquida and liquidaPL must be kept.
 */
package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;
import zallavo.IDTE.generale2008.ComuneBean;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Scelte;
import zallavo.IDTE.liquidatori2008.ScelteCinque;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.PrevidenzaComplementare;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Ristrutturazione;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;
import java.util.Enumeration;
import java.util.Vector;
import zallavo.IDTE.mod7302008.SezioneAddizionaliRegionaleComunale;
import zallavo.IDTE.liquidatori2008.DetrazioniLavoro;
import zallavo.IDTE.liquidatori2008.ImpostaLorda;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.MainGen;
import java.io.FileNotFoundException;
import java.io.IOException;
import zallavo.IDTE.generale2008.Campo;
import zallavo.IDTE.generale2008.Vincoli;

/**
 * Extends ModelloLiquidazione, which supplies dich, varGlob, recordB, codFiscDichiarante,
 * codGravConferma, codGravDatiIncoerenti, CODWARNING, flagConferma and the field accessors used
 * throughout. Column 001 and quadri ending in D belong to the declarant; column 002 and quadri
 * ending in C belong to the spouse.
 */
public class Modello73008 extends ModelloLiquidazione {

	/**
	 * tolleranza_2 is the gap allowed when PL005 is compared in liquidaPL_RiepilogoRedditi; the
	 * other values are kept beside it for the same kind of comparison.
	 */
	static int tolleranza_1 = 1;
	static int tolleranza_2 = 2;
	static int tolleranza_3 = 3;
	static int tolleranza_5 = 5;

	/**
	 * Ten rates handed unchanged to SezioneRedditiEsteri by liquidaG; how they are indexed is
	 * decided there.
	 */
	float[] aliquote = {(float) 45.5, (float) 45.5, (float) 45.5, (float) 45, (float) 45, (float) 45, (float) 45,
			(float) 43, (float) 43, (float) 43};

	/**
	 * Level used for the record-B box diagnostics in controllaTRecB_Caselle, which also store 12.0
	 * in varGlob under RecBDic, RecBCon or RecBTutore. liquidaPLEsclusione later compares those
	 * stored values with 12.
	 */
	private final int codGrav12 = 12;

	/**
	 * Rebuilt at the start of every liquida call from recordB and dich, and passed to every helper
	 * (Scelte, FamiliariAcarico, ImpostaLorda, Ristrutturazione and others). It must be set before
	 * any of them is created, or they would work on the previous declaration.
	 */
	ContenutoDocumento doc;

	final int RIGHE_AGEV_QUADRO_B = 3;

	final int RIGHE_FAB_QUADRO_B = 8;

	final int RIGHE_TERRENI_QUADRO_A = 5;

	final String MONOMODULO = "00000001";

	/**
	 * Layout parser for the positional M record; liquidaRecordPosizionale replaces it on every
	 * call before controllaCaricaFissaM walks its elements.
	 */
	protected RecordParser recordM;

	/**
	 * Validates the TD quadro, which controllaTRecB reaches only when TD exists. It checks text
	 * lengths, required identity fields, a residence block that becomes required as a whole once
	 * any TD row 008 to 014 exists, and numeric phone numbers. Each failure is merged into the
	 * returned rc at level 16.
	 */
	private int controllaTD() {
		int rc = 0;
		// Each code is the TD row and column digits followed by mod(1), so every check here looks
		// at module 1 only.
		String CF = "TD001001" + mod(1);
		String cognome = "TD002001" + mod(1);
		String nome = "TD003001" + mod(1);
		String sesso = "TD004001" + mod(1);
		String dataNascita = "TD005001" + mod(1);
		String comuneNascita = "TD006001" + mod(1);
		String comuneResidenza = "TD008001" + mod(1);
		String provResidenza = "TD009001" + mod(1);
		String CapResidenza = "TD010001" + mod(1);
		String tipologia = "TD011001" + mod(1);
		String indirizzoResidenza = "TD012001" + mod(1);
		String numCivico = "TD013001" + mod(1);
		String frazione = "TD014001" + mod(1);
		String numTelefono = "TD015001" + mod(1);
		String numCellulare = "TD016001" + mod(1);
		String email = "TD017001" + mod(1);

		// controllo lunghezza cognome
		{
			// Each block compares the trimmed length of one field with its limit and raises 1448
			// with the code, the length found and the limit. For example, a 30-character surname
			// against limit 24 reports 30 and 24. Empty fields pass, since their length is 0.
			String codice = cognome;
			int limite = 24;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza Nome
		{
			String codice = nome;
			int limite = 20;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza comuneNascita
		{
			String codice = comuneNascita;
			int limite = 40;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza comuneResidenza
		{
			String codice = comuneResidenza;
			int limite = 40;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza tipologia
		{
			String codice = tipologia;
			int limite = 20;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza indirizzoResidenza
		{
			String codice = indirizzoResidenza;
			int limite = 35;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza numCivico
		{
			String codice = numCivico;
			int limite = 10;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza frazione
		{
			String codice = frazione;
			int limite = 35;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza numCellulare
		{
			String codice = numCellulare;
			int limite = 12;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}
		// controllo lunghezza indirizzo email
		{
			String codice = email;
			int limite = 50;
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1448", codice, numCaratteri,
						limite);
			}
		}

		// campo obbligatorio
		if (!dich.esisteCampo(CF))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", CF, "", "");
		// campo obbligatorio
		if (!dich.esisteCampo(cognome))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", cognome, "", "");
		// campo obbligatorio
		if (!dich.esisteCampo(nome))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", nome, "", "");
		// campo obbligatorio
		if (!dich.esisteCampo(sesso))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", sesso, "", "");
		// campo obbligatorio
		if (!dich.esisteCampo(dataNascita))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", dataNascita, "", "");
		// campo obbligatorio
		if (!dich.esisteCampo(comuneNascita))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", comuneNascita, "", "");

		// The scan stops at the first TD row from 008 to 014 that exists. When none does, the
		// residence fields below are not required, so a TD quadro with no residence data is
		// accepted.
		boolean esisteresidenza = false;
		for (int r = 8; r <= 14; r++) {
			if (!esisteresidenza) {
				if (dich.esisteQuadroRiga("TD", Util.formNum(3, r)))
					esisteresidenza = true;
			} else {
				// e' piena la variabile 'esisteresidenza' (righe TD008-TD014)
				break;
			}
		}

		// Once any residence row is present, comune, province, postal code and address become
		// mandatory together, each missing one raising 1016.
		if (esisteresidenza) {
			if (!dich.esisteCampo(comuneResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", comuneResidenza, "",
						"");
			if (!dich.esisteCampo(provResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", provResidenza, "", "");
			else {
				// A province of "EE" is refused with 1012 even though the field is present, so a
				// foreign residence cannot be given here.
				if (S(provResidenza).equals("EE"))
					rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", provResidenza,
							S(provResidenza), "");
			}

			if (!dich.esisteCampo(CapResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", CapResidenza, "", "");
			if (!dich.esisteCampo(indirizzoResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", indirizzoResidenza, "",
						"");
		}

		// il numero di telefono deve essere numerico
		if (dich.esisteCampo(numTelefono)) {
			// Checked only when the field exists, so a missing phone number is accepted;
			// Util.isNumericoAssoluto decides what counts as numeric.
			if (!Util.isNumericoAssoluto(S(numTelefono))) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1011", numTelefono,
						S(numTelefono), "");
			}
		}

		// il numero di cellulare deve essere numerico
		if (dich.esisteCampo(numCellulare)) {
			if (!Util.isNumericoAssoluto(S(numCellulare))) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1011", numCellulare,
						S(numCellulare), "");
			}
		}

		return rc;
	}

	private int controllaTRecB() {
		int rc = 0;

		// BS(2) and BS(79) must each differ from BS(55); equality raises 2121 at the confirmation
		// level, which is 8 or 14 depending on flagConferma.
		if (BS(2).trim().equals(BS(55).trim()))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2121", "XXB02", "", "");
		if (BS(79).trim().equals(BS(55).trim()))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2121", "XXB79", "", "");

		// controllo CF controllando che i primi 10 caratteri non siano i
		// 'PROG REC N' di uno scarto
		String CF10 = "";
		// The length test keeps substring from throwing on codes shorter than ten characters; such
		// codes are never taken for the PROG REC N marker and go straight to the checksum test.
		if (codFiscDichiarante.length() > 9)
			CF10 = codFiscDichiarante.substring(0, 10);
		// A code that begins with the marker text raises 1014, for a missing code, instead of
		// 1055, so a discarded record is not reported twice.
		boolean isCfAssente = CF10.equals("PROG REC N");
		if (!isCfAssente) {
			if (!Util.controlloCF(codFiscDichiarante))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1055", "XXB02",
						codFiscDichiarante, "");
		}
		if (isCfAssente) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB02", "", "");
		}

		// BI(9) must be exactly 1; any other value, 0 included, raises 1012 with the found text
		// and the expected 1.
		if (BI(9) != 1)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXB09", BS(9), "1");

		if (BS(18).trim().length() == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB17", "", "");
		}
		if (BS(19).trim().length() == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB18", "", "");
		}
		if (BS(20).trim().length() == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB19", "", "");
		}
		if (BI(21) == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB20", "", "");
		}
		if (BS(22).trim().length() == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB21", "", "");
		}

		// The first person's residence and fiscal domicile are checked with tipoDic 1, which
		// selects the HD quadro and offset 0. The box checks follow, and only after them the
		// second person's block.
		rc = Util.aggRc(rc, controllaTRecB_Residenza(1));

		rc = Util.aggRc(rc, controllaTRecB_DomicilioFiscale(1));

		rc = Util.aggRc(rc, controllaTRecB_Caselle());

		// When BI(10) or BI(11) is 1, the second block (BS(79) to BS(84)) becomes required with
		// 2967 and is checked with tipoDic 2, which means offset 62 and quadro HC. Otherwise any
		// value between positions 79 and 122 of recordB raises 2841.
		if (BI(10) == 1 || BI(11) == 1) {
			if (Util.isNonValorizzato(BS(79)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB79", "", "");
			if (BS(80).trim().length() == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB80", "", "");
			}
			if (BS(81).trim().length() == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB81", "", "");
			}
			if (BS(82).trim().length() == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB82", "", "");
			}
			if (BI(83) == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB83", "", "");
			}
			if (BS(84).trim().length() == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2967", "XXB84", "", "");
			}
			rc = Util.aggRc(rc, controllaTRecB_Residenza(2));
			rc = Util.aggRc(rc, controllaTRecB_DomicilioFiscale(2));
		} else {
			if (Util.esisteAlmenoUnCampo(recordB, 79, 122))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2841", "XXB10", "", "");
		}

		// Withholding-agent data are always checked, whatever BI(154) selects later.
		rc = Util.aggRc(rc, controllaTRecB_Sostituto());

		// The tutor box BI(12) and the TD quadro must agree both ways (2949, 2840), and BI(24)
		// equal to 7 or 8 must go with the box (2934, 2924).
		boolean hoCasellaTutore = BI(12) == 1;
		if (hoCasellaTutore && !dich.esisteQuadro("TD"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2949", "XXB", "", "");
		if (!hoCasellaTutore && dich.esisteQuadro("TD"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2840", "XXB", "", "");
		if ((BI(24) == 7 || BI(24) == 8) && !hoCasellaTutore)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2934", "XXB", "", "");
		if (!(BI(24) == 7 || BI(24) == 8) && hoCasellaTutore)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2924", "XXB", "", "");
		if (dich.esisteQuadro("TD")) {
			rc = Util.aggRc(rc, controllaTD());

		}

		// Choice sections are liquidated inside controllaTRecB_Scelte; only the diagnostics it
		// raises itself reach rc.
		rc = Util.aggRc(rc, controllaTRecB_Scelte());

		// The assistance-section checks run last among the record-B groups, so their diagnostics
		// follow those of the sections above.
		rc = Util.aggRc(rc, controllaTRecB_AssistenzaFiscale());

		// i campi elencati non ammettono il valore "EE"
		int[] codiceCampo = new int[]{23, 29, 33, 36, 85, 91, 95, 177};

		// Each listed index is read trimmed and may not be "EE"; restituisciCodiceCampo turns the
		// index into the reported label, for example 91 into XXB91 and 177 into XXX77.
		String valoreCampo = "";
		for (int i=0; i<codiceCampo.length;i++) {
			valoreCampo = BS(codiceCampo[i]).trim();
			if (valoreCampo.equals("EE"))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012",
						restituisciCodiceCampo(codiceCampo[i]), BS(codiceCampo[i]),"");
		}

		return rc;
	}

	/**
	 * Checks the assistance section. BI(154) picks one of four sub-sections (155; 156 to 161; 162
	 * to 168; 169 to 177). Any sub-section that holds data must match that choice, and the chosen
	 * one has its own required fields. BI(153) and BI(154) are both mandatory.
	 */
	private int controllaTRecB_AssistenzaFiscale() {
		int rc = 0;
		if (BI(153) == 0)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX53", "", "");
		if (BI(154) == 0)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX54", "", "");
		// BS(153) must fall inside the fixed interval given to Util.isData1compresatraData2eData3,
		// else 1012 with the found value.
		if (!Util.isData1compresatraData2eData3(BS(153), "31012008", "25102008"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXX53", BS(153),"");

		// When AI(4) is 1, BI(154) must be 1; the diagnostic carries BS(133) as its found value.
		if (AI(4) == 1 && BI(154) != 1)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2016", "XXX54", BS(133), "");

		// Presence is judged per sub-section: BS(155) alone for the first, and any field in the
		// recordB range for the other three, as decided by Util.esisteAlmenoUnCampo.
		boolean sezioneSostituto = Util.isNonValorizzato(BS(155)) == false;
		boolean sezioneCaf = Util.esisteAlmenoUnCampo(recordB, 156, 161);
		boolean sezioneProfessionista = Util.esisteAlmenoUnCampo(recordB, 162, 168);
		boolean sezioneAssociazione = Util.esisteAlmenoUnCampo(recordB, 169, 177);
		if (sezioneSostituto && BI(154) != 1)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2116", "XXX54", "", "");
		if (sezioneCaf && BI(154) != 2)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2113", "XXX54", "", "");
		if (sezioneProfessionista && BI(154) != 3)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2114", "XXX54", "", "");
		if (sezioneAssociazione && BI(154) != 4)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2115", "XXX54", "", "");

		// Choice 1 requires BS(155) equal to BS(55). Choices 2 to 4 require their fields and
		// compare the first one with AS(5) trimmed, raising 2019 at the confirmation level. An
		// empty first field can therefore raise both 1016 and 2019.
		if (BI(154) == 1) {
			if (Util.isNonValorizzato(BS(155)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX55", "", "");
			else if (!BS(155).equals(BS(55)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2017", "XXX55", "", "");
		} else if (BI(154) == 2) {
			if (Util.isNonValorizzato(BS(156)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX56", "", "");
			if (!BS(156).equals(AS(5).trim()))
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2019", "XXX56", "", "");
			if (Util.isNonValorizzato(BS(159)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX59", "", "");
		} else if (BI(154) == 3) {
			if (Util.isNonValorizzato(BS(162)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX62", "", "");
			if (Util.isNonValorizzato(BS(163)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX63", "", "");
			if (Util.isNonValorizzato(BS(164)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX64", "", "");
			if (Util.isNonValorizzato(BS(165)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX65", "", "");
			if (Util.isNonValorizzato(BS(166)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX66", "", "");
			if (Util.isNonValorizzato(BS(167)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX67", "", "");
			if (!BS(162).equals(AS(5).trim()))
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2019", "XXX62", "", "");
		} else if (BI(154) == 4) {
			if (Util.isNonValorizzato(BS(169)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX69", "", "");
			if (Util.isNonValorizzato(BS(170)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX70", "", "");
			if (Util.isNonValorizzato(BS(171)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX71", "", "");
			if (Util.isNonValorizzato(BS(172)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX72", "", "");
			if (Util.isNonValorizzato(BS(173)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX73", "", "");
			if (Util.isNonValorizzato(BS(174)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX74", "", "");
			if (Util.isNonValorizzato(BS(175)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX75", "", "");
			if (Util.isNonValorizzato(BS(176)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX76", "", "");
			if (!BS(169).equals(AS(5).trim()))
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2019", "XXX69", "", "");

		}
		return rc;
	}

	/**
	 * Cross-checks the record-B boxes against the presence of spouse quadri. Each codGrav12
	 * diagnostic first stores 12.0 in varGlob under RecBDic, RecBCon or RecBTutore, keys that
	 * liquidaPLEsclusione reads at the end of liquida; missing information boxes only warn with
	 * 2942.
	 */
	private int controllaTRecB_Caselle() {
		int rc = 0;
		// presenza di almeno un quadro del coniuge
		boolean esisteConiuge = dich.esisteQuadro("AC") || dich.esisteQuadro("BC") || dich.esisteQuadro("CC")
				|| dich.esisteQuadro("DC") || dich.esisteQuadro("EC") || dich.esisteQuadro("FC")
				|| dich.esisteQuadro("GC") || dich.esisteQuadro("IC") || dich.esisteQuadro("PC")
				|| dich.esisteQuadro("RC");
		// BI(123) at 0 only warns; the same rule applies to BI(124) when BI(10) is set and to
		// BI(125) when the tutor box is set.
		if (BI(123) == 0)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2942", "XXX23", "", "");
		// With BI(10) set, BI(11) must be set, some spouse quadro must exist and the tutor box
		// must not be set. Without BI(10), spouse quadri only warn with 2939.
		if (BI(10) == 1) {
			if (BI(11) == 0) {
				varGlob.scriviImporto("RecBDic", 12.0);
				rc = Diagnostici.DIA(rc, codGrav12, codFiscDichiarante, "2922", "XXB", "", "");
			}
			if (!esisteConiuge) {
				varGlob.scriviImporto("RecBCon", 12.0);
				rc = Diagnostici.DIA(rc, codGrav12, codFiscDichiarante, "2923", "XXB", "", "");
			}
			if (BI(12) == 1) {
				varGlob.scriviImporto("RecBCon", 12.0);
				rc = Diagnostici.DIA(rc, codGrav12, codFiscDichiarante, "2921", "XXB", "", "");
			}
			if (BI(124) == 0)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2942", "XXX24", "", "");
		} else {
			if (esisteConiuge)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2939", "XXB", "", "");
		}

		// The tutor box may not go with spouse quadri; that case stores RecBTutore and raises
		// 2931.
		if (BI(12) == 1) {
			if (esisteConiuge) {
				varGlob.scriviImporto("RecBTutore", 12.0);
				rc = Diagnostici.DIA(rc, codGrav12, codFiscDichiarante, "2931", "XXB", "", "");
			}
			if (BI(125) == 0)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2942", "XXX25", "", "");
		}

		// BI(127) set without BI(11) equal to 1 only warns with 2707.
		if (BI(127) == 1 && BI(11) != 1)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2707", "XXX27", "", "");
		return rc;
	}

    /**
     * Checks the fiscal domicile of one person and stores rate data from ComuniProvincia in
     * varGlob under aliquota, aliquotaAcconto and sogliaEsenzione, each followed by the
     * three-digit tipoDic (aliquota001 for the first person). Codes at 30, 34 and 37 (plus the
     * offset) are looked up in that order, so a later valid code overwrites the acconto and
     * esenzione values of an earlier one. The groups 32 to 34 and 35 to 37 must be both filled or
     * both empty.
     */
    private int controllaTRecB_DomicilioFiscale(int tipoDic) {
        int rc = 0;
        int codice = 0;
        // the fields of the second declarant follow those of the first one at a fixed offset
        int scarto = (tipoDic == 1) ? 0 : 62;

        String quadro = (tipoDic == 1) ? "HD" : "HC";
        // Indexes 28 to 30 plus the offset must all be filled; for the second person that means 90
        // to 92.
        codice = 28 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        }
        codice = 29 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        }
        codice = 30 + scarto;
        String codCat = BS(codice).trim();
        if (codCat.length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        } else {
            // aliquota is stored before the validity test, so a failed lookup still stores -1. A
            // bean whose aliquote is -1 raises 1012 with the code and stores no acconto or
            // esenzione values.
            ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
            varGlob.scriviImporto("aliquota" + Util.formNum(3, tipoDic), comuneBean.aliquote);
            if (comuneBean.aliquote == -1) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
            } else {
                varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);
            }
        }
        // The group 32 to 34 is checked only when any of its fields holds text; index 33 then
        // becomes required and its province decides which values index 31 may hold.
        if (BS(32 + scarto).trim().length() != 0 || BS(33 + scarto).trim().length() != 0 || BS(34 + scarto).trim().length() != 0) {
            codice = 33 + scarto;
            if (BS(codice).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
            }
            // getRegDaProv is called even when index 33 is blank, in which case the 1016 above has
            // already been raised.
            String regione = ComuniProvincia.getRegDaProv(BS(codice));
            codice = 31 + scarto;
            // Value 1 at index 31 is accepted only for region codes "10" or "21" (2227); value 2
            // only for "21" (2706).
            if (BI(codice) == 1 && (!regione.equals("10"))
                    && (!regione.equals("21"))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2227", restituisciCodiceCampo(codice), BI(codice), "");
            }
            if (BI(codice) == 2 && (!regione.equals("21"))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2706", restituisciCodiceCampo(codice), BI(codice), "");
            }

            // A code at index 34 replaces the acconto and esenzione values from index 30 when the
            // lookup succeeds.
            codice = 34 + scarto;
            codCat = BS(codice).trim();
            if (codCat.length() != 0) {
                ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
                if (comuneBean.aliquote == -1) {
                    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
                } else {
                    varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                    varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);

                }
            }
        }
        // Index 37 is looked up last and overrides both earlier lookups when valid.
        codice = 37 + scarto;
        codCat = BS(codice).trim();
        if (codCat.length() != 0) {
            ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
            if (comuneBean.aliquote == -1) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
            } else {
                varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);

            }
        }

        // Blank 28 to 30 also warn with 2229, in addition to the 1016 errors raised at the top, so
        // one blank field yields two diagnostics.
        codice = 28 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }
        codice = 29 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }
        codice = 30 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }

        // Each flag records whether any field of its group holds text; a filled group then needs
        // all three of its own fields, each missing one raising 1016.
        boolean domAl311207 = false;
        boolean domAl010108 = false;
        if (BS(32 + scarto).trim().length() != 0 || BS(33 + scarto).trim().length() != 0 || BS(34 + scarto).trim().length() != 0) {
            domAl311207 = true;
        }
        if (BS(35 + scarto).trim().length() != 0 || BS(36 + scarto).trim().length() != 0 || BS(37 + scarto).trim().length() != 0) {
            domAl010108 = true;
        }
        // XNOR (below) is true when both groups are filled or both empty, so 2705 is raised when only
        // one of the groups, fields 32–34 or fields 35–37, is filled.
        if (!XNOR(domAl311207, domAl010108)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2705", "", "", "");
        }
        if (domAl311207) {
            if (BS(32 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(32 + scarto), "", "");
            }
        }
        if (domAl311207) {
            if (BS(33 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(33 + scarto), "", "");
            }
        }
        if (domAl311207) {
            if (BS(34 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(34 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(35 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(35 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(36 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(36 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(37 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(37 + scarto), "", "");
            }
        }
        return rc;
    }

    /**
     * Checks the residence data of one person: HD for tipoDic 1 and HC for 2, always module
     * 00000001. Length limits come first. Then, if field 009 or 010 is filled, fields 001 to 004
     * and 006 are required; if neither is filled, those fields must not be set (2225). Phone and
     * mobile are read with the offset.
     */
    private int controllaTRecB_Residenza(int tipoDic) {
        int rc = 0;
        int codiceNum = 0;
        int numCaratteri = 0;
        int limite = 0;
        String quadro = (tipoDic == 1) ? "HD" : "HC";
        int scarto = (tipoDic == 1) ? 0 : 62;
        // Codes are built as quadro + row + column 001 + module 1, so "HD001001" plus the module
        // is the first length-checked field, with limit 40.
        String codice = quadro + "001001" + "00000001";
        limite = 40;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "005001" + "00000001";
        limite = 20;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "006001" + "00000001";
        limite = 35;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "007001" + "00000001";
        limite = 10;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "008001" + "00000001";
        limite = 35;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }

        // Either field 009 or 010 holding a value switches the block to the required branch; with
        // both empty the opposite rule applies.
        boolean variazioneAnagrafica_PrimaDich = false;

        if (Util.isNonValorizzato(S(quadro + "009001" + "00000001")) == false
                || Util.isNonValorizzato(S(quadro + "010001" + "00000001")) == false) {
            variazioneAnagrafica_PrimaDich = true;
        }

        if (variazioneAnagrafica_PrimaDich) {

            // Each required field is compared with "0", and field 004 through L with 0, so any
            // other value passes as present.
            if (S(quadro + "001001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "001001" + "00000001", "", "");
            }
            if (S(quadro + "002001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "002001" + "00000001", "", "");
            }

            // Field 003 must also be a code that ComuniProvincia.esisteCodCat recognises; an
            // unknown code raises 1012 with the code.
            String codCat = S(quadro + "003001" + "00000001").trim();
            if (codCat.equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "003001" + "00000001", "", "");
            } else if (ComuniProvincia.esisteCodCat(codCat) == false) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1012", quadro + "003001" + "00000001",
                        codCat, "");
            }
            if (L(quadro + "004001" + "00000001") == 0l) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "004001" + "00000001", "", "");
            }
            if (S(quadro + "006001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "006001" + "00000001", "", "");
            }
        } else {
            // In the other branch any value other than "0" in these fields raises 2225 on that
            // field.
            if (!S(quadro + "001001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "001001" + "00000001", "", "");
            }
            if (!S(quadro + "002001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "002001" + "00000001", "", "");
            }

            String codCat = S(quadro + "003001" + "00000001").trim();
            if (!codCat.equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "003001" + "00000001", "", "");
            }
            if (L(quadro + "004001" + "00000001") != 0l) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "004001" + "00000001", "", "");
            }
            if (!S(quadro + "006001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "006001" + "00000001", "", "");
            }
        }

        // A non-zero field 009 must fall inside the fixed interval passed to
        // isData1compresatraData2eData3, else 1012.
        if (L(quadro + "009001" + "00000001") != 0l) {
            if (!Util.isData1compresatraData2eData3(S(quadro + "009001" + "00000001"), "01012007", "31122008")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012",
                        quadro + "009001" + "00000001", S(quadro + "009001" + "00000001"), "");
            }
        }

        // Phone and mobile come from 25 and 26 plus the offset (87 and 88 for the second person);
        // blanks pass and only non-numeric text raises 1011.
        codiceNum = 25 + scarto;
        String tel = BS(codiceNum).trim();
        if (tel.length() != 0 && Util.isNumericoAssoluto(tel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", restituisciCodiceCampo(codiceNum), tel, "");
        }
        codiceNum = 26 + scarto;
        String cel = BS(codiceNum).trim();
        if (cel.length() != 0 && Util.isNumericoAssoluto(cel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", restituisciCodiceCampo(codiceNum), cel, "");
        }
        return rc;
    }

    /**
     * Runs the choice sections for the declarant (offset 38) and, with BI(10) set, the spouse
     * (offset 100), and then the ScelteCinque sections under fixed resource names. When BI(154) is
     * 1, any choice present raises 2021 or 2117 at level rcAppo. The sections then still run only
     * if that level is 8; otherwise they are skipped.
     */
    private int controllaTRecB_Scelte() {
        int rc = 0;
        boolean verificaScelteSostituto = false;
        // rcAppo is codGravConferma (8 or 14) unless AI(4) is 1, which forces 16. Only level 8
        // sets verificaScelteSostituto, so with 14 or 16 the sections are skipped after the
        // diagnostic.
        int rcAppo = codGravConferma;
        if (AI(4) == 1) {
            rcAppo = 16;
        }
        if (BI(154) == 1 && (Util.esisteAlmenoUnCampo(recordB, 38, 46) || Util.esisteAlmenoUnCampo(recordB, 100, 108))) {
            // The label points to XXB46 when recordB 38 to 46 holds data, else to XXX08 for the
            // range 100 to 108.
            String codice = "XXX08";
            if (Util.esisteAlmenoUnCampo(recordB, 38, 46)) {
                codice = "XXB46";
            }
            rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "2021", codice, "", "");
            if (rcAppo == 8) {
                verificaScelteSostituto = true;
            }
        }
        if (BI(154) != 1 || verificaScelteSostituto) {
            Sezione sez = new Scelte(doc, 38);
            sez.liquida();
            if (BI(10) == 1) {
                sez = new Scelte(doc, 100);
                sez.liquida();
            }
        }
        // The flag is reset before the second group so the first group's decision does not carry
        // over.
        verificaScelteSostituto = false;
        // BI(159) equal to 1 counts as a choice here, just like data in recordB 47 to 54 or 109 to
        // 116.
        if (BI(154) == 1
                && (Util.esisteAlmenoUnCampo(recordB, 47, 54)
                || Util.esisteAlmenoUnCampo(recordB, 109, 116) || BI(159) == 1)) {
            String codice = "XXX16";
            if (Util.esisteAlmenoUnCampo(recordB, 47, 54)) {
                codice = "XXB54";
            }
            rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "2117", codice, "", "");
            if (rcAppo == 8) {
                verificaScelteSostituto = true;
            }
        }

        if (BI(154) != 1 || verificaScelteSostituto) {
            Sezione sez = new ScelteCinque(doc, "73008_CinquePerMille_Dic");
            sez.liquida();
            if (BI(10) == 1) {
                sez = new ScelteCinque(doc, "73008_CinquePerMille_Con");
                sez.liquida();
            }
        }
        return rc;
    }

    /**
     * Checks the withholding-agent block. BS(55) is required; either surname and name or a
     * denominazione must be given, but not both; 59, 60 and 62 are required; phone and fax must be
     * numeric when present. Each failure raises its own diagnostic at level 16 and the codes are
     * merged into rc.
     */
    private int controllaTRecB_Sostituto() {
        int rc = 0;
        int codice = 0;

        if (Util.isNonValorizzato(BS(55))) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB55", "", "");
        }
        boolean noCognome = Util.isNonValorizzato(BS(56));
        boolean noNome = Util.isNonValorizzato(BS(57));
        boolean noDenominazione = Util.isNonValorizzato(BS(58));
        // All three empty raises 2853. A surname or a name next to a denominazione raises 2854 or
        // 2855. Without a denominazione, a surname alone asks for the name (XXB57) and a name
        // alone for the surname (XXB56).
        if (noCognome && noNome && noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2853", "XXB", "", "");
        }
        if (!noCognome && !noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2854", "XXB", "", "");
        }
        if (!noNome && !noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2855", "XXB", "", "");
        }
        if (noDenominazione) {
            if (noCognome && !noNome) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB57", "", "");
            }
            if (noNome && !noCognome) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB56", "", "");
            }
        }
        // The codice variable only carries the index; the labels are written out directly in each
        // diagnostic.
        codice = 59;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB59", "", "");
        }
        codice = 60;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB60", "", "");
        }
        codice = 62;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB62", "", "");
        }

        // Phone at 66 and fax at 67 accept blanks; only non-numeric text raises 1011.
        codice = 66;
        String tel = BS(codice).trim();
        if (tel.length() != 0 && Util.isNumericoAssoluto(tel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", "XXB66", tel, "");
        }
        codice = 67;
        String fax = BS(codice).trim();
        if (fax.length() != 0 && Util.isNumericoAssoluto(fax) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", "XXB67", fax, "");
        }
        return rc;
    }

    @Override
    public String getVersione() {
        return "1.0.6";
    }

    /**
     * Sets the shared Costanti before any calculation: the reference year is the presentation year
     * minus one, and it drives the age checks later. Costanti.azzeraRC is called so that the
     * restituisciRC merged at the end of liquida belongs to this run.
     */
    private void impostaCostanti() {
        Costanti.ANNO_PRESENTAZIONE = 2008;
        Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
        Costanti.azzeraRC();
        // Costanti.CONFERMA becomes 8 when BL(8) is 1 and 14 otherwise, the same pair liquida uses
        // for codGravConferma.
        if (BL(8) == 1l) {
            Costanti.CONFERMA = 8;
        } else {
            Costanti.CONFERMA = 14;
        }
    }
   
  /*
   * Calcola i compensi per attivita' sportive del quadro D
   * e la relativa addizionale regionale
   */
 	private void impostaDatiAttivitaSportive(String quadro)
	{
        // Computes the sports-income figures for one person and writes them to XD (declarant) or
        // YD (spouse) in module 1. Later checks read them: liquidaF, liquidaPL05, liquidaPL30 and
        // PL010.
        int numMaxMod = 0;
        int indmod = 0;
        String mod1 ="00000001";

	    String colonna = "";
		String QuadroD ="";
		String QuadroF = "";
		String XD = "";
		String provincia_residenza = "";

	    float C1 = 0.0f;
	    float C3 = 0.0f;
	    float C4 = 0.0f;
	    float R1 = 0.0f;
	    float R2 = 0.0f;
	    float R3 = 0.0f;
	    float A1 = 0.0f;
	    float A2 = 0.0f;
	    float A3 = 0.0f;
	    
		long imponibileIRPEF=0;

      	// casiPart, quadroFam and quadroC start with the declarant's sources and are replaced in
      	// the DC branch.
      	int casiPart = BI(31);
		String quadroFam = "PD";
		String quadroC = "CD";
		

        
	    // "DD" selects column 001 and the XD target; every other value is handled as DC, with
	    // column 002, YD, BI(93) and the PC and CC quadri.
	    if ( quadro.equals("DD") )
	    {
	        colonna = "001";
	        QuadroD = "DD";
	        QuadroF = "FD";
	        XD = "XD";

            // The province comes from BS(33), or from BS(29) when that is blank; for the spouse,
            // BS(95) then BS(91).
            provincia_residenza = BS(33).trim();
       	    if (provincia_residenza.equals("")) provincia_residenza = BS(29);
       	}
	    else
	    { // quadro DC
	        colonna = "002";
			QuadroD ="DC";
			QuadroF = "FC";
			XD = "YD";

            provincia_residenza = BS(95).trim();
       	    if (provincia_residenza.equals("")) provincia_residenza = BS(91);
            
            casiPart = BI(93);
       	    quadroFam = "PC";
       	    quadroC = "CC";
	    }
	    // The taxable base is PL035 of the column. When the region code is "21" and
	    // prospettoDicConUguali finds the same children in PD and PC, it becomes the sum of both
	    // columns.
	    imponibileIRPEF = L("PL035"+colonna+mod1);
		//ricavo la regione dalla provincia indicata
		String regione = ComuniProvincia.getRegDaProv(provincia_residenza);
		boolean ProspettoDicConUguali = false;

		if ( regione.equals("21"))
			ProspettoDicConUguali = prospettoDicConUguali();
       	       	
		if (ProspettoDicConUguali == true)
			imponibileIRPEF=L("PL035001"+mod1)+L("PL035002"+mod1);

		numMaxMod = dich.maxModuliDaQuadro(QuadroD);
		
		// Over every D module, only row 004 with 7 in column 001 counts: its column 002 adds to C1
		// and its column 004 to R1.
		for (indmod=1; indmod<=numMaxMod; indmod++) {
	    	String mioModello = Util.formNum(8, indmod);
		
		    if(F(QuadroD+"004001"+mioModello)==7) {
	     		C1 = C1 + F(QuadroD+"004002"+mioModello);
	        	R1 = R1 + F(QuadroD+"004004"+mioModello);
		    }
		}
	    // A1 comes from column 004 of row 002 in FD or FC, module 1.
	    A1 = F(QuadroF+"002004"+mod1);

		// C3 is the part of C1 above 7500, capped at 20658 (28158 − 7500), and C4 is the part
		// above 28158. For example, C1 = 10000 gives C3 = 2500, C4 = 0 and R2 = round(2500 × 0.23)
		// = 575; R3 is R1 − R2, floored at 0.
		if (C1 <= 7500)
		    C3 = 0;
		if (C1 > 7500 && C1 <= 28158)
		    C3 = C1 - 7500;
		if (C1 > 28158)
		    C3 = 20658;
		
		C4 = C1 - 28158;
		if ( C4 < 0 ) C4 = 0;
		R2 = Math.round(C3 * 0.23);
		R3 = R1 - R2;
		if ( R3 < 0 ) R3 = 0;
				
		// The number of children rows from the family quadro and the regional addition on
		// round(C3) produce A2. A3 is A1 − A2, floored at 0.
		FamiliariAcarico fac = new FamiliariAcarico(doc, quadroFam, "", true);
		int numeroFigli = fac.restituisciNumeroRighiFigli(); 

		AddizionaleRegionale ac = new AddizionaleRegionale(doc, "PL", 36, Integer.parseInt(colonna), Math.round(C3), provincia_residenza, casiPart, numeroFigli, quadroC, 3, L("PL006"+colonna+"00000001"), L("PL007"+colonna+"00000001"),Math.round(C3),imponibileIRPEF);
		A2 = ac.calcolaAddizionaleRegionale();

		A3 = A1 - A2;
		if ( A3 < 0 ) A3 = 0;
								
		// Inserimento dei risultati nei campi contabili di quadro
		inserisciCampo(XD+"001001"+mod1, C1);
		inserisciCampo(XD+"001003"+mod1, C3);
		inserisciCampo(XD+"001004"+mod1, C4);
		inserisciCampo(XD+"002001"+mod1, R1);
		inserisciCampo(XD+"002002"+mod1, R2);
		inserisciCampo(XD+"002003"+mod1, R3);
		inserisciCampo(XD+"003001"+mod1, A1);
		inserisciCampo(XD+"003002"+mod1, A2);
		inserisciCampo(XD+"003003"+mod1, A3);
	}
    
 	
 	
	/**
	 * Totals the C quadro of one person over all modules and writes the results to XC/ZC
	 * (declarant) or YC/SC (spouse) in module 1. Rows 1 to 3, column 003, are split by the code in
	 * column 001: 0 or 2 into lavDip, 1 into pens, 3 into lavSoc. Rows 5 to 7, column 002, go into
	 * sezII. liquidaC, liquidaF, PL006 and ESezII read these fields, so this runs first.
	 */
	private void impostaDatiQuadroC(String quadro)
	{
        int indriga = 0;
        int indmod = 0;
        int numMaxMod = 0;
        String mod1 = "00000001";
        String colonna = "";
        String QuadroC ="";
        String ZC = "";
        String XC = "";
        float sezI = 0.0f;
        float sezII = 0.0f;
        float lavDip = 0.0f;
        float pens = 0.0f;
        float totLavDipConDeduz = 0.0f;      
        float altriRedditi = 0.0f;
        
        if ( quadro.equals("CD") )
        {
            colonna = "001";
            QuadroC ="CD";
            ZC = "ZC";
            XC = "XC";
        }
        else
        {
            colonna = "002";
            QuadroC = "CC";
            ZC = "SC";
            XC = "YC";
        }
        
		
       	float lavSoc = 0.0f;
       	// somme delle sezioni del quadro C
            numMaxMod = getDichiarazione().maxModuliDaQuadro(QuadroC);
			for (indmod=1; indmod<=numMaxMod; indmod++) {
	            String mioModello = Util.formNum(8, indmod);
		    	// Every row 1 to 3 adds to sezI whatever its code; the three ifs then route the
		    	// same amount into one of the typed totals. A code outside 0 to 3 counts only in
		    	// sezI.
		    	for (indriga=1; indriga<=3; indriga++) {
	            	String miaRiga = Util.formNum(3, indriga);
	    			sezI = sezI + F(QuadroC+miaRiga+"003"+mioModello);
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==0 || F(QuadroC+miaRiga+"001"+mioModello)==2){
	    				lavDip = lavDip + F(QuadroC+miaRiga+"003"+mioModello);
	    			}
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==1){
	    				pens = pens + F(QuadroC+miaRiga+"003"+mioModello);
	    			}
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==3){
	    				lavSoc = lavSoc + F(QuadroC+miaRiga+"003"+mioModello);
	    			}	    			
	    		}
				for (indriga=5; indriga<=7; indriga++) {
		            	String miaRiga = Util.formNum(3, indriga);
				    	sezII=sezII + F(QuadroC+miaRiga+"002"+mioModello);
				}	    			
			}
			
    	// altriRedditi is PL001 to PL005 minus PL007 and minus lavSoc. At or below 9296 the flag
    	// XC/YC005001 is set to 1, otherwise to 0, and PL006 and liquidaPL30 rely on that flag.
    	altriRedditi = F("PL001"+colonna+mod1)
               +F("PL002"+colonna+mod1)
               +F("PL003"+colonna+mod1)
               +F("PL004"+colonna+mod1)
               +F("PL005"+colonna+mod1)
               -F("PL007"+colonna+mod1)
			   -lavSoc;
        if(altriRedditi<=9296)
                        inserisciCampo(XC+"005001"+mod1,1f);
            else
                        inserisciCampo(XC+"005001"+mod1,0f);


		totLavDipConDeduz=lavDip;
		
	   	// The flag is read back right after being written. When it is 0, lavSoc joins
	   	// totLavDipConDeduz: lavDip 8000 and lavSoc 2000 with altriRedditi 12000 give 10000, while
	   	// with the flag at 1 the total stays 8000.
	   	if (F(XC + "005001" + mod1) == 0)
	    {
    		totLavDipConDeduz = totLavDipConDeduz+lavSoc;
	    }
        		
		
		inserisciCampo(ZC+"005001"+mod1, lavSoc);    //somma sezione 1, codice 3
		inserisciCampo(ZC+"005002"+mod1, sezI);    	//somma sezione 1
		inserisciCampo(ZC+"009001"+mod1, sezII);   //somma sezione 2
		inserisciCampo(XC+"005003"+mod1, lavDip);   //somma sezione 1, codici 0 e 2
		inserisciCampo(XC+"005004"+mod1, pens);   //somma sezione 1, codice 1
		inserisciCampo(XC+"005005"+mod1, totLavDipConDeduz);   


	}
	/**
	 * Writes a computed value only into codes whose first letter is R, X, S, Y or Z, so this
	 * method cannot overwrite declared fields; any other code returns false and nothing is
	 * written. The value is rounded first, so 1049.6 is stored as 1050.
	 */
	private boolean inserisciCampo(String codice, float valore)
	{
		if ( !codice.substring(0, 1).equals("R") && !codice.substring(0, 1).equals("X") && !codice.substring(0, 1).equals("S") && !codice.substring(0, 1).equals("Y") && !codice.substring(0, 1).equals("Z") ) return false;
		
		valore = Math.round(valore);

	    dich.scriviValoreCampo(codice, valore);
	    return true;		
	}
	
	/*
	 *  Calcola gli importi dei vari quadri di dichiarazione
	 *  ed esegue gli opportuni controlli
	 */
	public int liquida()
	{
	    // doc must exist before any Sezione, Quadro or helper below is built, since each of them
	    // receives it.
	    doc = new ContenutoDocumento(recordB, dich);
	    int rc = 0;

	    // codGravConferma becomes 8 or 14 from flagConferma; codFiscDichiarante is read once here
	    // and labels every diagnostic of the run.
	    codGravConferma = flagConferma ? 8 : 14;
	    codGravDatiIncoerenti = 16;
        codFiscDichiarante = BS(2).trim();
  
  	    // Costanti must be set before any age or year computation, since ANNO_RIFERIMENTO is read
  	    // by ESezIII and PL05.
  	    impostaCostanti();
      
             // The derived X/Y/Z/S fields are written before any check, because liquidaC, liquidaF
             // and liquidaPL read XD/YD, XC/YC and ZC/SC.
             if ( dich.esisteQuadro("DD") )
             	impostaDatiAttivitaSportive("DD");
             if ( dich.esisteQuadro("DC") )
                impostaDatiAttivitaSportive("DC");
  		
	           if ( dich.esisteQuadro("CD") )
	               impostaDatiQuadroC("CD");
	           if ( dich.esisteQuadro("CC") )
	               impostaDatiQuadroC("CC");
	       
	   		// Record B goes first. Its box checks store the RecB* keys in varGlob that
	   		// liquidaPLEsclusione reads at the end.
	   		rc = Util.aggRc(rc, controllaTRecB());
			// Calcolo Familiari
			if ( dich.esisteQuadro("PD") )
			    rc = Util.aggRc(rc, liquidaFamiliari("PD"));
			if ( dich.esisteQuadro("PC") )
			    rc = Util.aggRc(rc, liquidaFamiliari("PC"));

			// liquidaFamiliariBis compares PD and PC together, so it runs when either one exists,
			// after both single-quadro checks.
			if ( dich.esisteQuadro("PD") || dich.esisteQuadro("PC"))
			    rc = Util.aggRc(rc, liquidaFamiliariBis());


	        if ( dich.esisteQuadro("AD") )
	            rc = Util.aggRc(rc, liquidaA("AD"));
		    
	        if ( dich.esisteQuadro("AC") )
	            rc = Util.aggRc(rc, liquidaA("AC"));

		    
	        if ( dich.esisteQuadro("BD") )
	            rc = Util.aggRc(rc, liquidaB("BD"));
		    
	        if ( dich.esisteQuadro("BC") )
	            rc = Util.aggRc(rc, liquidaB("BC"));



	        if ( dich.esisteQuadro("CD") )
	            rc = Util.aggRc(rc, liquidaC("CD"));
		    
	        if ( dich.esisteQuadro("CC") )
	            rc = Util.aggRc(rc, liquidaC("CC"));
		    
	        if ( dich.esisteQuadro("DD") )
	            rc = Util.aggRc(rc, liquidaD("DD"));
		    
	        if ( dich.esisteQuadro("DC") )
	            rc = Util.aggRc(rc, liquidaD("DC"));
		    
	        if ( dich.esisteQuadro("ED") )
	            rc = Util.aggRc(rc, liquidaE("ED"));
		    
	        if ( dich.esisteQuadro("EC") )
	            rc = Util.aggRc(rc, liquidaE("EC"));
		    
	        if ( dich.esisteQuadro("FD") )
	            rc = Util.aggRc(rc, liquidaF("FD"));
		    
	        if ( dich.esisteQuadro("FC") )
	            rc = Util.aggRc(rc, liquidaF("FC"));
		    
	        if ( dich.esisteQuadro("GD") )
	            rc = Util.aggRc(rc, liquidaG("GD"));
		    
	        if ( dich.esisteQuadro("GC") )
	            rc = Util.aggRc(rc, liquidaG("GC"));
		    
	        if ( dich.esisteQuadro("ID") )
	            rc = Util.aggRc(rc, liquidaI("ID"));
		    
	        if ( dich.esisteQuadro("IC") )
	            rc = Util.aggRc(rc, liquidaI("IC"));

			// BonusFiscale, DomiciliazioneAtti and the other helpers run for their side effects;
			// their outcome does not enter rc here.
			if ( dich.esisteQuadro("RD") ) {
			    Quadro q = new BonusFiscale(doc,"RD","",true);
			    q.liquida();
			}
		    
			if ( dich.esisteQuadro("RC") ) {
			    Quadro q = new BonusFiscale(doc,"RC","",true);
			    q.liquida();
			}

			
			
			// sezione domiciliazione atti
			if ( dich.esisteQuadro("ND") ) {
				Sezione sezione = new DomiciliazioneAtti(doc, "ND", "73008_DomiciliazioneAtti_001", "HD00300100000001");
				sezione.liquida();
			}
		    
			if ( dich.esisteQuadro("NC") ) {
				Sezione sezione = new DomiciliazioneAtti(doc, "NC", "73008_DomiciliazioneAtti_002", "HC00300100000001");
				sezione.liquida();
			}
			
			// FM is written from the positional M record by controllaCaricaFissaM. liquidaRecordM
			// compares it with record B and with PL values that the declaration already holds.
			if ( dich.esisteQuadro("FM")){
				rc = Util.aggRc(rc, liquidaRecordM(rc));
			}
 
						  			  
			// quadro PL
   		  	rc = Util.aggRc(rc, liquidaPL());
   		  	rc = Util.aggRc(rc, liquidaPLEsclusione());
   		  	
	        // Codes gathered in Costanti by helper objects are merged only here, at the end.
	        rc = Util.aggRc(rc, Costanti.restituisciRC());
	        return rc;
	}
	
	/**
	 * Checks rows 1 to 5 of every module of AD or AC; missing rows are skipped. The title in 002,
	 * rent in 006 and special case in 007 must agree, 004 and 005 are required, and column 008 of
	 * row 1 in module 1 must be empty. All diagnostics use level 12, and rc is also merged into
	 * varGlob under the quadro code.
	 */
	private int liquidaA(String quadro)
	{
        int rc = 0;
 		int indriga = 0;
        int indmod = 0;
        
		long titolo=0;
		long canone=0;
		long casiPart=0;
        
	    String miaRiga = "";
        
        String mioModello = "";
        String quadroRiga = "";
        String mod1 = "00000001";
      	
      	int numMaxMod = dich.maxModuliDaQuadro(quadro);
        
      	for (indmod=1; indmod<=numMaxMod; indmod++) {
      		mioModello = Util.formNum(8, indmod);
      		for (indriga=1; indriga<=5; indriga++) {
      			miaRiga = Util.formNum(3, indriga);
      			quadroRiga = quadro + miaRiga;
      			//controllo se la riga esiste, altrimenti passo alla successiva
      			if (!dich.esisteQuadroRigaModello(quadroRiga + mioModello))
      				continue;
      			
      			// Title, rent and special case are read once per row and reused by the checks
      			// below. With column 001 set, title 7 and case 4, 5 or 6 raise 2905.
      			titolo=L(quadroRiga + "002" + mioModello);
               	canone=L(quadroRiga + "006" + mioModello);
               	casiPart=L(quadroRiga + "007" + mioModello);
               	

      		// controllo errore
			if(L(quadroRiga + "001" + mioModello)!=0 && titolo==7 && (casiPart==4||casiPart==5||casiPart==6)){
                    rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2905", quadroRiga+"   " + mioModello, "", "");
			}

				if ( titolo == 0 )
               	    rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga + "002" + mioModello, "", "");

				// Rent goes only with title 2: title 2 without rent raises 2906 and rent with any
				// other title raises 2907.
				if ( titolo == 2 && canone==0)
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2906", quadroRiga + "   " + mioModello, "", "");
				if ( titolo != 2 && canone>0)
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2907", quadroRiga + "   " + mioModello, "", "");
				// 2908 covers title 1 with a case above 3, titles 2 and 3 with case 3, and titles
				// 5 and 6 with any case.
				if ( titolo == 1 &&  casiPart>3 )
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");
				
				if ( (titolo == 2 || titolo == 3) && casiPart==3 )
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");				
	      		         	
				if ( (titolo == 5 || titolo == 6) && casiPart!=0 )
	        		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");				
	      		
	      		
				if(L(quadroRiga+"004" + mioModello)==0)
       	    		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga+"004" + mioModello, "", "");
		    	
            	if(F(quadro+miaRiga+"005" + mioModello)==0)
       	    		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga+"005" + mioModello, "", "");
		    	

         }
      }
      
      
          // la colonna 8 del primo rigo non deve essere compilata
          
           if(dich.esisteQuadroRigaModello(quadro + "001" + mod1)&&L(quadro + "001008" + mod1)!=0)
				rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2970", quadro+"001008" + mod1, "", "");
               
          
  		// The value stored under the quadro code is read back, merged with this rc and written
  		// again, so a code stored earlier under the same key is kept.
  		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
		
       return rc;
	}
		
   	/**
   	 * Computes the agrarian income of one land row. The amount is revalued by 1.0 for case 4 and
   	 * by 1.7 otherwise, then prorated by days/365 and ownership percent/100. Later steps override
   	 * it in order: titles 2 and 3 give 0, titles 5 and 6 give dominicale + agrario with no
   	 * revaluation, cases 1, 2, 5 and 6 give 0, and case 3 gives the revalued full amount whatever
   	 * the days and percent.
   	 */
   	private float liquidaAgrario(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart) {
        
   	float agrario = 0, rivalutazione = 0;
	  	
	  	if (d_casipart == 4)
	  		rivalutazione = 1f;
	  	else
	  		rivalutazione = 1.7f;
	  	// For example, agrario 100, 365 days and 50% give 100 × 1.7 × 365/365 × 50/100 = 85.
	  	agrario = (d_agrario * rivalutazione) * d_giorni / 365 *	d_perc / 100;
	  	if(d_titolo == 2 || 
				d_titolo == 3)
	  	    agrario = 0;
	  	if(d_titolo == 5 || 
				d_titolo == 6)
	  	{	
	  		  agrario = d_dominicale + d_agrario;	
	  	}		
	  	if( d_casipart == 1 ||
				d_casipart == 2 ||
				d_casipart == 5 ||
				d_casipart == 6)
	  		agrario = 0;

	  	// caso particolare 3: solo reddito agrario rivalutato
	  	if (d_casipart == 3)
	  		agrario = d_agrario * rivalutazione;	
	  	
		// The result is rounded here, so liquidaPL01_PL02 adds whole units into PL2.
		return Math.round(agrario);

	}
    /*
     * Checks the rows of block B for every module (rows 1-8 and the contract rows 9-11)
     * and records the resulting return code for the block.
     */
    private int liquidaB(final String quadro) {
        int rc = 0;
        final String mod1 = "00000001";
        long memRendita = 0L;
        long memCasiParticolari = 0L;
        String memCodCat = " ";
        boolean codCatAssente = false;
        boolean codCatPresente = false;
        // memRendita, memCasiParticolari and memCodCat hold the last row whose column 007 is not
        // 1. They persist across modules, so a group can continue into the next module.
        final int numMaxMod = this.dich.maxModuliDaQuadro(quadro);
        for (int indmod = 1; indmod <= numMaxMod; ++indmod) {
            final String mioModulo = Util.formNum(8, indmod);
            for (int indriga = 1; indriga <= 8; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (!this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModulo)) {
                    continue;
                }
                final long rendita = this.L(String.valueOf(quadroRiga) + "001" + mioModulo);
                final long utilizzo = this.L(String.valueOf(quadroRiga) + "002" + mioModulo);
                final long possessoGiorni = this.L(String.valueOf(quadroRiga) + "003" + mioModulo);
                final float possessoPerc = this.F(String.valueOf(quadroRiga) + "004" + mioModulo);
                final long canone = this.L(String.valueOf(quadroRiga) + "005" + mioModulo);
                final long casiPart = this.L(String.valueOf(quadroRiga) + "006" + mioModulo);
                // Rendita is required unless the row uses special case 3.
                if (rendita == 0L && casiPart != 3L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "001" + mioModulo, "", "");
                }
                // Column 007 equal to 1 marks a row that continues the current group; its rendita
                // and column 008 are compared with the remembered reference row.
                if (this.L(String.valueOf(quadroRiga) + "007" + mioModulo) == 1L) {
                    // On row 1 of a later module, a rendita that differs from the reference raises
                    // 2918 at the confirmation level. This is skipped when the reference row, this
                    // row or the looked-up row of the previous module has case 3.
                    if (indriga == 1 && indmod > 1 && this.F(String.valueOf(quadroRiga) + "001" + mioModulo) != memRendita && memCasiParticolari != 3L && this.F(String.valueOf(quadroRiga) + "006" + mioModulo) != 3.0f) {
                        if (this.F(String.valueOf(quadro) + "010" + "006" + Util.formNum(8, indmod - 1)) != 3.0f) {
                            rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "2918", String.valueOf(quadro) + miaRiga + "001" + mioModulo, "", "");
                        }
                    }
                    // On the other rows the same mismatch raises 2918 at level 16, and the
                    // exemption checks the previous row of the same module.
                    if (indriga != 1 && this.F(String.valueOf(quadroRiga) + "001" + mioModulo) != memRendita && memCasiParticolari != 3L && this.F(String.valueOf(quadroRiga) + "006" + mioModulo) != 3.0f) {
                        if (this.F(String.valueOf(quadro) + Util.formNum(3, indriga - 1) + "006" + mioModulo) != 3.0f) {
                            rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "2918", String.valueOf(quadro) + miaRiga + "001" + mioModulo, "", "");
                        }
                    }
                    // Column 008 must be a code that ComuniProvincia recognises (1012) and equal
                    // to the remembered code (1208); mixing present and absent 008 within one
                    // group raises 1209.
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo)) {
                        if (!ComuniProvincia.esisteCodCat(this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo))) {
                            rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1012", String.valueOf(quadro) + miaRiga + "008" + mioModulo, this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo), "");
                        }
                    }
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo) && !this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo).equals(memCodCat)) {
                        rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1208", String.valueOf(quadro) + miaRiga + "008" + mioModulo, this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo), "");
                    }
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo)) {
                        codCatPresente = true;
                    }
                    else {
                        codCatAssente = true;
                    }
                    if (codCatPresente && codCatAssente) {
                        rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1209", String.valueOf(quadro) + miaRiga + "008" + mioModulo, "", "");
                    }
                }
                else {
                    // A row whose 007 is not 1 starts a new group: its values become the reference
                    // and both presence flags are reset.
                    memRendita = this.L(String.valueOf(quadro) + miaRiga + "001" + mioModulo);
                    memCasiParticolari = this.L(String.valueOf(quadro) + miaRiga + "006" + mioModulo);
                    memCodCat = this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo);
                    codCatAssente = false;
                    codCatPresente = false;
                }
                if (utilizzo == 0L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "002" + mioModulo, "", "");
                }
                // Days and percent are required unless utilizzo is 7. With utilizzo 7 a value in
                // them only warns (2909, 2910).
                if (possessoGiorni == 0L && utilizzo != 7L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                if (possessoGiorni != 0L && utilizzo == 7L) {
                    rc = Diagnostici.DIA(rc, this.CODWARNING, this.codFiscDichiarante, "2909", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                if (possessoPerc == 0.0f && utilizzo != 7L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                if (possessoPerc != 0.0f && utilizzo == 7L) {
                    rc = Diagnostici.DIA(rc, this.CODWARNING, this.codFiscDichiarante, "2910", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                // Utilizzo 3, 4 or 8 needs a rent unless case 4 (2911); rent is allowed only with
                // 1, 3, 4 or 8 (2912); cases 1 and 3 require utilizzo 9 (2913); cases 4, 5 and 6
                // require one of 1, 3, 4, 8.
                if (Util.isInside(utilizzo, "3,4,8,") && canone == 0L && casiPart != 4L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2911", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (!Util.isInside(utilizzo, "1,3,4,8,") && canone != 0L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2912", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (Util.isInside(casiPart, "1,3,") && utilizzo != 9L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2913", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 4L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1203", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 5L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1204", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 6L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1205", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                // Utilizzo 8 needs a contract row that points back to this row and module, found
                // by liquidaBRicercaContratto.
                if (utilizzo == 8L && !this.liquidaBRicercaContratto(quadro, indriga, indmod)) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2915", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                // Column 009 may not be set on a continuation row (1200), nor when rendita is
                // missing outside case 3 or utilizzo is missing (1201).
                if (this.L(String.valueOf(quadroRiga) + "009" + mioModulo) > 0L && this.L(String.valueOf(quadroRiga) + "007" + mioModulo) == 1L) {
                    rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1200", String.valueOf(quadroRiga) + "009" + mioModulo, "", "");
                }
                if (this.L(String.valueOf(quadroRiga) + "009" + mioModulo) > 0L && (this.L(String.valueOf(quadroRiga) + "001" + mioModulo) == 0L && casiPart != 3L || this.L(String.valueOf(quadroRiga) + "002" + mioModulo) == 0L)) {
                    rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1201", String.valueOf(quadroRiga) + "009" + mioModulo, "", "");
                }
                // 1207 is raised only when column 008 is absent and column 007 is 0; either one
                // present ends the row's checks.
                if (this.dich.esisteCampo(String.valueOf(quadroRiga) + "008" + mioModulo) || this.L(String.valueOf(quadroRiga) + "007" + mioModulo) != 0L) {
                    continue;
                }
                rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1207", String.valueOf(quadroRiga) + "008" + mioModulo, "", "");
            }
            // Rows 9 to 11 hold contract data, checked at the confirmation level: 003 required and
            // not later than the fixed limit passed to isData1minoreUgualeData2, and 004 and 005
            // required.
            for (int indriga = 9; indriga <= 11; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (!this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModulo)) {
                    continue;
                }
                if (this.F(String.valueOf(quadroRiga) + "003" + mioModulo) == 0.0f) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                else if (!Util.isData1minoreUgualeData2(this.S(String.valueOf(quadroRiga) + "003" + mioModulo), "31122008")) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1206", String.valueOf(quadroRiga) + "003" + mioModulo, this.S(String.valueOf(quadroRiga) + "003" + mioModulo), "");
                }
                if (this.S(String.valueOf(quadroRiga) + "004" + mioModulo).equals("0")) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                if (!this.S(String.valueOf(quadroRiga) + "005" + mioModulo).equals("0")) {
                    continue;
                }
                rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "005" + mioModulo, "", "");
            }
        }
        // Column 007 of row 1 in module 1 must be empty (2970).
        if (this.dich.esisteQuadroRigaModello(String.valueOf(quadro) + "001" + mod1) && this.L(String.valueOf(quadro) + "001007" + mod1) != 0L) {
            rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2970", String.valueOf(quadro) + "001007" + mod1, "", "");
        }
        this.varGlob.scriviImporto(quadro, Util.aggRc((int)this.varGlob.ricavaImporto(quadro), rc));
        return rc;
    }
    
    /**
     * Looks for a contract row in rows 9 to 11 of any module whose column 001 equals the given row
     * number and whose column 002 equals the given module. A 002 of 0 matches only module 1. For
     * example, row 3 of module 1 is matched by a contract with 001 = 3 and 002 = 0 or 1.
     */
    private boolean liquidaBRicercaContratto(final String quadro, final int riga, final int modulo) {
        final int numMaxMod = this.dich.maxModuliDaQuadro(quadro);
        for (int indmod = 1; indmod <= numMaxMod; ++indmod) {
            final String mioModello = Util.formNum(8, indmod);
            for (int indriga = 9; indriga <= 11; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModello)) {
                    final long ordRif = this.L(String.valueOf(quadroRiga) + "001" + mioModello);
                    final long modNum = this.L(String.valueOf(quadroRiga) + "002" + mioModello);
                    if (ordRif == riga && (modNum == modulo || (modNum == 0L && modulo == 1))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
	
	/**
	 * Checks C rows 1 to 3 and 5 to 7 of every module, noting in flagSezione whether any amount
	 * was found. Rows 4 and 8 to 13 of module 1 are then checked against that flag and against the
	 * totals impostaDatiQuadroC wrote to XC/YC and ZC/SC. The result is merged into varGlob under
	 * the quadro code.
	 */
	private int liquidaC(String quadro){
		int rc		  =	    0;
		boolean flagSezione = false;
		String mod1		 =	 "00000001";
		String codice   =   "";
		long   valore   =   0;
		float comodo    =   0;
		String XC, ZC;

		// The derived-field prefixes must match the ones impostaDatiQuadroC used for the same
		// quadro, or the checks below read empty fields.
		if (quadro.equals("CD")) {
			XC = "XC";
			ZC = "ZC";
		} else {
			XC = "YC";
			ZC = "SC";
		}
		
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		/*
		 * In presenza di più moduli 730-2
		 */

		for(int indmod=1;indmod<=numMaxMod;indmod++){
			String mioModello = Util.formNum(8, indmod);
			for(int indriga=1;indriga<=3;indriga++){
				String miaRiga=Util.formNum (3,indriga);
				String quadroRiga = quadro+miaRiga;
					if(dich.esisteQuadroRigaModello(quadroRiga+mioModello)){

						// Column 001 is required on each present row; codes 2 and 3 also need
						// column 002.
						if( I(quadroRiga+"001"+mioModello) == 0 ){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"001"+mioModello, "", "");
						}

						if( (I(quadroRiga+"001"+mioModello) == 2 || I(quadroRiga+"001"+mioModello) == 3) && I(quadroRiga+"002"+mioModello) == 0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+mioModello, "", "");
						}

						// An amount on any present row sets flagSezione; a missing amount raises
						// 1016 and leaves the flag unchanged.
						if(F(quadroRiga+"003"+mioModello)==0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"003"+mioModello, "", "");
						}else{
							flagSezione = true;
						}

					}
			}
			for(int indriga=5;indriga<=7;indriga++){
				String miaRiga=Util.formNum(3,indriga);
				String quadroRiga = quadro+miaRiga;
					if(dich.esisteQuadroRigaModello(quadroRiga+mioModello)){
						if(F(quadroRiga+"002"+mioModello)==0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+mioModello, "", "");
						}else{
							flagSezione = true;
						}
					}
			}
		}//mioModello

		// I righi 8-13 richiedono almeno un importo compilato nei righi precedenti
		codice	=	quadro+"008001"+mod1;
		// Rows 8 to 13 may hold a value only if some amount was found above; row 8 raises 2877,
		// rows 9 to 12 raise 2878 and row 13 raises 2879.
		valore = L(codice);

		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2877",codice,valore,"");
		}

		codice	=	quadro+"009001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"010001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"011001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"012001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		// Rigo 12 compilato senza rigo 10
		if(valore !=0 && L(quadro+"010001"+mod1)==0){
			// valore still holds row 12 here: row 12 needs row 10, else 2879, and a row 12 larger
			// than row 10 only warns with 2865.
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2879",codice,valore,"");
		}
		
		// Avviso se il rigo 12 supera il rigo 10
		if (valore > L(quadro + "010001" + mod1)) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante,
					"2865", codice, valore, "");
					}
		
		codice	=	quadro+"013001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2879",codice,valore,"");
		}

		comodo = F(ZC+"005002"+mod1)-F(XC+"005004"+mod1);

		codice	=	quadro+"004001"+mod1;
		valore = L(codice);

		if(valore!=0){
			if(comodo==0){
				rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2973",codice,valore,"");
			}
		}

		codice	=	quadro+"004002"+mod1;
		valore = L(codice);

		if(valore!=0){
			if(F(XC+"005004"+mod1)==0){
				rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2974",codice,valore,"");
			}
		}

		// La somma dei giorni non può superare l'anno
		comodo = F(quadro+"004001"+mod1)+F(quadro+"004002"+mod1);
		// For example, 200 and 200 days give 400 and raise 2975 with the total.
		if(comodo>365){
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2975",quadro+"004001"+mod1,comodo,"");
		}
		
		/*
		 * Scrivo l'importo di verifica relativo al corrente Documento
		 */
		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
					
		return rc;
	}

	/**
	 * Checks D rows 1 to 7 of every module. Column 001 is always required and 002 is required on
	 * rows 1 to 4; rows 4 and 5 accept expenses in 003 only with codes 1 to 3 and never above 002;
	 * rows 6 and 7 have their own required columns. rc is merged into varGlob under the quadro
	 * code.
	 */
	private int liquidaD(String quadro){
		int rc		  =	    0;

		/*
		 * In presenza di più moduli 730
		 */
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		
		for(int indmod=1;indmod<=numMaxMod;indmod++){
			String modello = Util.formNum(8, indmod);
			for(int indriga=1;indriga<=7;indriga++){
				
			String riga = Util.formNum(3,indriga);				
			String quadroRiga = quadro+riga;
				if(dich.esisteQuadroRigaModello(quadroRiga+modello)){

					// campo 001 obbligatorio
					if(L(quadroRiga+"001"+modello) == 0){
						// Column 001 uses the confirmation level while the row 1 to 4 column 002
						// check uses 12, so the same kind of gap can weigh differently by row.
						rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"001"+modello, "", "");
					}

					if(indriga <= 4){
						// campo 002 obbligatorio per i righi 1-4
						if(L(quadroRiga+"002"+modello) == 0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+modello, "", "");
						}
					}
					if(indriga == 4){
						long spese= L(quadroRiga+"003"+modello);
						if(spese>0){
							if(! Util.isInside(L(quadroRiga+"001"+modello),  "1,2,3,")){
								rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2875",quadroRiga+"   "+modello, "", "");
							}
						}
						// le spese non possono superare il campo 002
						if(spese>L(quadroRiga+"002"+modello)){
							// Expenses above the amount report both values; for example, 003 =
							// 1200 against 002 = 1000 raises 2876 with 1200 and 1000.
							rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2876",quadroRiga+"   "+modello, spese, L(quadroRiga+"002"+modello));
						}
					}
					if(indriga == 5){
						long spese= L(quadroRiga+"003"+modello);
						if(spese>0){
							if(! Util.isInside(L(quadroRiga+"001"+modello),  "1,2,3,")){
								rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2875",quadroRiga+"   "+modello, "", "");
							}

						}
						if(spese>L(quadroRiga+"002"+modello)){
							rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2876",quadroRiga+"   "+modello, spese, L(quadroRiga+"002"+modello));
						}
					}
					if(indriga == 6){
						// campo 002 = 1 ammesso solo con codice 10
						if(L(quadroRiga+"001"+modello) != 10){
							// On row 6, 002 equal to 1 is allowed only with code 10 in 001, else
							// 2897.
							if(L(quadroRiga+"002"+modello) == 1){
								rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2897",quadroRiga+"002"+modello, "", "");
							}
						}
						if(L(quadroRiga+"003"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"003"+modello, "", "");
						}
						if(L(quadroRiga+"004"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"004"+modello, "", "");
						}
						// campo 005, se presente, non inferiore al campo 004
						if((L(quadroRiga+"005"+modello) != 0) && (L(quadroRiga+"005"+modello) < (L(quadroRiga+"004"+modello)))){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2210",quadroRiga+"005"+modello, "", "");
						}
					}
					if(indriga == 7){
						if(L(quadroRiga+"003"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"003"+modello, "", "");
						}
						// campo 004 obbligatorio salvo codice 7
						if(L(quadroRiga+"004"+modello)== 0){
							// On row 7, column 004 may be empty only with code 7.
							if(L(quadroRiga+"001"+modello) != 7){
								rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"004"+modello, "", "");
							}
						}
					}
				}//fine del controllo su esistenzaDato
			}
		}
		
		/*
		 * Scrivo l'importo di verifica relativo al corrente Documento
		 */
		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
		
		return rc;
	}

	/*
	 *
	 * CALCOLO REDDITO DOMINICALE
	 *
	 * ritorna dominicale[0] (con i casi particolari) e dominicale[1] (senza riduzioni)
	 */
	private float[] liquidaDominicale_1_7(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart){
		// Used for titles 1 and 7. The base is dominicale × 1.8 × days/365 × percent/100. Case 1
		// keeps 30% of the base, case 2 gives 0, cases 0 and 3 give the full base, and any other
		// case leaves index 0 at 0. Index 1 is always the full base, so 100 with 365 days at 100%
		// gives 180, and case 1 gives 54 in index 0.
		float[] dominicale ={0,0};
		/*
		 * Condizione per i casi particolari
		 */
		if(d_casipart != 0 && d_casipart != 3){

			if(d_casipart == 1){
				dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100*0.3F;
			}else if(d_casipart == 2){
				dominicale[0] = 0;
			}
		}
		else
		{
			// d_casipart 0 o 3: nessuna riduzione
			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		}
		dominicale[1] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		return dominicale;

	}

	/*
	 *
	 * CALCOLO REDDITO DOMINICALE
	 *
	 * ritorna dominicale[0] (con i casi particolari) e dominicale[1] (senza riduzioni)
	 */
	private float[] liquidaDominicale_2_3(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart){
		// Used for titles 2 and 3. Case 0 gives the full base with 1.8, case 1 gives 30% of it,
		// and cases 2 and 6 give 0. Cases 4 and 5 drop the 1.8 factor, and case 5 also keeps only
		// 30%. Index 1 keeps the 1.8 factor for cases up to 3 and drops it above, so 100 for 365
		// days at 100% with case 4 gives 100 in both.
		float[] dominicale ={0,0};
		/*
		 * Condizione per i casi particolari
		 */
		if(d_casipart == 0){

			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100;

		} else if(d_casipart == 1){
			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100*0.3F;
		}else if(d_casipart == 2 || d_casipart == 6){

			dominicale[0] = 0;

		} else if(d_casipart == 4){

			dominicale[0] = d_dominicale*d_giorni/365*d_perc/100;

		} else if(d_casipart == 5){

			dominicale[0] = d_dominicale*d_giorni/365*d_perc/100*0.3F;
		}

		if(d_casipart <= 3){
			dominicale[1] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		}else{
			dominicale[1] = d_dominicale*d_giorni/365*d_perc/100;
		}

		return dominicale;

	}

	/*
	 * Liquidazione di tutte le sezioni del quadro E
	 */

	private int liquidaE(String quadro){
		// All seven sections run even when one of them fails, and their codes are merged in order.
		int rc		  =	    0;
		
		rc = Util.aggRc(rc, liquidaESezI(quadro));
		rc = Util.aggRc(rc, liquidaESezII(quadro));
		rc = Util.aggRc(rc, liquidaESezIII(quadro));
		rc = Util.aggRc(rc, liquidaESezIV(quadro));
		rc = Util.aggRc(rc, liquidaESezV(quadro));
		rc = Util.aggRc(rc, liquidaESezVI(quadro));
		rc = Util.aggRc(rc, liquidaESezVII(quadro));
		return rc;
	}

	// Private methods a livello di classe
	
	/**
	 * Procedura di controllo e liquidazione della Sezione I.
	 * @param quadro = 'ED' o altro quadro E
	 * @return rc
	 */
	private int liquidaESezI(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici
		String mod1 = "00000001"; // Modulo (riga) 1
		String mod2 = "00000002"; // Modulo (riga) 2
		String mod3 = "00000003"; // Modulo (riga) 3

		// contatore has 16 slots, one per onere code 19 to 34, found at code − 19.
		int    [] contatore = new int  [16]; // Contatori utilizzati nei vari controlli
		float comodo=0f, limite=0f, c008001;
		String codice = "";
		
		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		//Quadro C or D	
		String QuadroFAC=quadro.equals("ED")?"PD":"PC";
       
		// limite is 15494 when 001001, 001002 and 002001 are all zero, else 15365. liquidaPL18
		// applies the same rule to decide the four-instalment split, so a rate request whose sum
		// stays within the limit raises 2979 here.
		float sommaE1_E3 = F(quadro + "001001" + mod1) + F(quadro + "001002" + mod1) + F(quadro + "002001" + mod1) + F(quadro + "003001" + mod1);
		if(F(quadro + "001001" + mod1)==0 && F(quadro + "001002" + mod1)==0 && F(quadro + "002001" + mod1)==0) 
			limite = 15494f;
		else
			limite = 15365f;
		
		// controllo riportato degli oneri rispetto alla somma dei righi relativi
		if(F(quadro + "000000" + mod1)!=0 && (sommaE1_E3<=limite)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2979", quadro+"000000", "", "");
		}
	    
	    // Controllo sull'ammontare delle ritenute alla fonte
	    codice = quadro+"002001";
	    // Most single-field ceilings below raise 1027 with the found amount and the ceiling, at
	    // level 16.
	    if(F(codice + mod1)>6197)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 6197.0);

	    // Column 001 of row 006 is checked in modules 1 to 3: a non-zero value below 15366 raises
	    // 2859. A value in module 4 or later raises 2982 in the loop below.
	    codice = quadro+"006001";
	    if(F(codice + mod1)>0 && F(codice + mod1)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod1, F(codice + mod1), 15366.0);
	    
	    if(F(codice + mod2)>0 && F(codice + mod2)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod2, F(codice + mod2), 15366.0);
	    
	    if(F(codice + mod3)>0 && F(codice + mod3)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod3, F(codice + mod3), 15366.0);
	    
	    // Controllo sulle donazioni
	    codice = quadro+"007001";
	    if(F(codice + mod1)>3615)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 3615.0);

	    // Controllo sulle spese sanitarie
        
	    codice = quadro+"008001";
	    // Rows 007 and 008 share a ceiling of 2066. With 007 at 2066 or more, 008 must be 0;
	    // otherwise 008 may reach 2066 − 007, so 007 = 1500 leaves 566.
	    c008001=F(codice + mod1);
	    float c007001=F(quadro+"007001"+mod1);
	    if(c007001>=2066){
	    	if(c008001!=0){
	    		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, c008001, 0.0);
	    	}
	    }
	    else
	    {
	    	comodo = 2066f - c007001;
	    	if(c008001>comodo)
	    		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, c008001, comodo);
	    }

	    // Controllo su altre spese mediche
	    codice = quadro+"009001";
	    if(F(codice + mod1)>2582)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 2582.0);

	    // Controllo sulle spese sostenute dagli sportivi
	    codice = quadro+"010001";
	    if(F(codice + mod1)>2582)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 2582.0);
	  
	  // Controllo sui contributi previdenziali rispetto ai righi PL001 e PL002
	    comodo=F("PL001"+(quadro.equals("ED")?"001":"002")+mod1)+F("PL002"+(quadro.equals("ED")?"001":"002")+mod1) ;
	    // Row 011 may not exceed PL001 + PL002 of the matching column; this check uses the
	    // confirmation level (2860).
	    codice = quadro+"011001";
	    if(F(codice + mod1)>comodo)
	    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2860", codice + mod1, F(codice + mod1),comodo);
	    
	    //Controllo sugli assegni periodici al coniuge 
	    comodo = 1291f;
        codice = quadro+"012001";
	    if(F(codice + mod1)>1291)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 1291.0);
	    
	    codice = quadro+"015001"+mod1;
	    if(F(codice)>2100)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 2100.0);
	    
	    codice = quadro+"017001"+mod1;
	    if(F(codice)>1000)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 1000.0);

	    
	    codice = quadro+"018001"+mod1;
	    if(F(codice)>2633)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 2633.0);
	    
	    
	    // cod[i] sums the row 19 to 21 amounts by onere code i; codes 19 to 34 are summed, and
	    // index 34 is the last slot.
	    float [] cod = new float [35];
   	
	    for(int indmod=1;indmod<=numMaxMod;indmod++){

	        String mioModello = Util.formNum(8, indmod);

	        if(F(quadro+"006001"+mioModello) > 0 && indmod > 3)
	        	rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2982", quadro+"006001"+mioModello, "", "");

	        // Controllo sull'ammontare del reddito di lavoro dell'erede
	        codice = quadro+"004001"+mioModello;
	        // The heir income in 004001 is checked in every module against 18076 at the
	        // confirmation level.
	        comodo = F(codice);
	        if(comodo>18076)
	            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", codice, comodo, 18076.0);
	        
	        // Righi da 19 a 21: codice onere e importo vanno indicati insieme
	        for(int indriga=19;indriga<=21;indriga++){
	        	String miaRiga = Util.formNum(3, indriga);
	        	String quadroRiga = quadro + miaRiga;
	        	
	        	// Code and amount must come together on each of rows 19 to 21; a lone one warns
	        	// with 2946 or 2947.
	        	int codice_onere = I(quadroRiga+"001"+mioModello);
	        	long importo = L(quadroRiga+"002"+mioModello);
	        	if (codice_onere != 0 && importo == 0){
	        		rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadroRiga+"   "+mioModello, "", "");
	        	}
	        	if (codice_onere == 0 && importo != 0){
	        		rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadroRiga+"   "+mioModello, "", "");
	        	}
	        	
	        	// Conteggio dei codici onere per rilevare le duplicazioni
	      	int indice = codice_onere - 19;
	      	// A code below 19 gives a negative index and is not counted.
	      	if (indice>=0) contatore[indice]++;
	    
	    // Somma degli importi per codice onere
	      for(int i=19; i < cod.length; i++){
	      	if(codice_onere == i){
	      		cod[i] += importo;
	      	}
	        }
	      }
	      
	    }
	    for(int i=0; i < contatore.length; i++){
	        // Diagnostic numbers start at 2983 for code 19, so a repeated code 22 warns with 2986.
	        String diagn = Util.formNum(4, 2983+i); // formNum completa il numero di diagnostica
	        if (contatore[i]>1) rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn, quadro, "", "");
	      }
      // Controllo sugli interessi sul mutuo abitazione
      if(cod[19]!=0)
    	  	if(cod[19]<52 || cod[19]>103291)
    	  		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2861", quadro, cod[19], "");
      // Codes 20 to 23, 29 and 32 have fixed ceilings. Code 19 must lie between 52 and 103291 when
      // non-zero.
      if(cod[20]>2066)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2869", quadro, cod[20], 2066.0);
      if(cod[21]>1500)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2882", quadro, cod[21], 1500.0);
      if(cod[22]>1291)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2883", quadro, cod[22], 1291.0);
      
      if(cod[23]>2066)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2884", quadro, cod[23], 2066.0);
      
      // Limite del 30% del rigo PL006
      String col = quadro.equals("ED")?"001":"002";
      float PL006= F("PL006"+col+"00000001");

      // Codes 24 and 28 are capped at 30% of PL006 and code 27 at 2%, each with 1 of tolerance.
      // PL006 = 20000 caps code 24 at 6000, so 6001 passes and 6002 raises 2885.
      comodo = Math.round(PL006 * .30);
      if(cod[24]>comodo+1 )
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2885", quadro, cod[24], comodo);
      
      if(cod[28] > comodo + 1)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2938", quadro, cod[28], comodo);
      
      // Limite del 2% del rigo PL006
      comodo = Math.round(PL006 * .02);
      if(cod[27] > comodo + 1)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2937", quadro, cod[27], comodo);
      
      if(cod[29]>258)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2962", quadro, cod[29], 258.0);
     
      if(cod[32] > 1000)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2866", quadro, cod[32], 1000.0);
      
	  return rc;

	}  
	  
	  
	/**
	 * Checks section II of the E quadro: ceilings on rows 24 and 25, the link between rows 23 and
	 * 27, caps on row 27 codes by PL006, and duplicate codes. It then hands the
	 * supplementary-pension part to PrevidenzaComplementare, whose outcome does not enter rc.
	 */
	private int liquidaESezII(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici
		String mod1 = "00000001"; // Modulo (riga) 1

		int    [] contatore = new int  [5]; // Contatori utilizzati nei vari controlli
		float comodo=0;
		String codice = "";
		
		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		String col = quadro.equals("ED")?"001":"002";
		//Quadro C or D	
		String QuadroC=quadro.equals("ED")?"CD":"CC";
		String XC=quadro.equals("ED")?"XC":"YC";
		float PL006 = F("PL006"+col+mod1);
		
		codice = quadro+"024001";
		if(F(codice + mod1)>1549)
		   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 1549.0);

		codice = quadro+"025001";
		if(F(codice + mod1)>7231)
		   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 7231.0);

		float [] cod = new float [5];
		
		for(int indmod=1;indmod<=numMaxMod;indmod++){

		   String mioModello = Util.formNum(8, indmod);
		   
		   // Rigo 23: importo presente senza la colonna 1
		   if(F(quadro+"023002"+mioModello) > 0.0 && (!dich.esisteCampo(quadro+"023001"+mioModello)))
		      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2211", quadro+"023"+"   "+mioModello, "", "");
		   
		   // Rigo 27: codice onere e importo vanno indicati insieme
		   int codice_onere = I(quadro+"027001"+mioModello);
		   // Row 27 code and amount must go together, as for rows 19 to 21; each code 1 to 4 adds
		   // its amount to cod[code].
		   float importo = F(quadro+"027002"+mioModello);
		   if(codice_onere != 0 && importo == 0){
			   rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadro+"027"+"   "+mioModello, "", "");
		   }
		   if(codice_onere==0 && importo != 0){
		   	 rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadro+"027"+"   "+mioModello, "", "");
		   }
		   for(int i=1; i < cod.length; i++){
			   if(codice_onere == (long)i){
				   cod[i] += importo;
			   }
		   }
		   
		   // contatore counts codes 1 to 5 at index code − 1; code 0 is skipped.
		   int indice = codice_onere-1;
		   if (indice>=0) contatore[indice]++;
		}
		
		if(cod[1]>2066)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2964", quadro, cod[1], 2066.0);
		// Limite del 2% del rigo PL006
		comodo = Math.round(PL006 * .02)+1;
		// Code 2 is capped at 2% of PL006 plus 1, code 3 at 10% plus 1 but never above 70000, and
		// code 1 at 2066. PL006 = 40000 gives 801 for code 2 and 4001 for code 3.
		if(cod[2]>comodo)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2965", quadro, cod[2], comodo);
		
		// Limite del 10% del rigo PL006, al massimo 70000
		comodo = Math.round(PL006 * .10)+1;
			comodo = Math.min(70000, comodo);
		if(cod[3]>comodo)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2120", quadro, cod[3], comodo);
		//Controllo sulla duplicazione dei righi del quadro
		for(int i=0; i < contatore.length; i++){
      //formNum completa il numero di diagnostica
			String diagn = Util.formNum(4, 2848+i); 
			// Repeated codes warn with 2848 for code 1 up to 2852 for code 5.
			if (contatore[i]>1) rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn,
            	 															 quadro, "", "");
		}
		
    // ************************************************************************************
    // Liquidazione previdenza complementare
	
    long redditoComplessivo = L("PL006"+col+"00000001");
    // LSU_concorre is true unless the XC/YC005001 flag written by impostaDatiQuadroC is 1. It is
    // passed to PrevidenzaComplementare with the income, PL007 and BI(17).
    boolean LSU_concorre = L(XC+"005001"+"00000001")!=1;
    PrevidenzaComplementare pc = new PrevidenzaComplementare(doc,
      quadro, 28, redditoComplessivo, L("PL007"+col+"00000001"),
      BI(17), QuadroC, 1, 21, LSU_concorre);
    pc.liquida();
		
		return rc;

	}	  
	  	  
	private int liquidaESezIII(String quadro){
		// Computes the person's age and hands every present row 33 to 36 to Ristrutturazione. rc
		// is never changed, so only the helpers' own effects matter.
		int rc = 0; // codice di ritorno, qui sempre 0

		int eta = 0;
		String data_nascita;
		// The age is ANNO_RIFERIMENTO minus the number in characters 4 to 7 of BS(21) (declarant)
		// or BS(83) (spouse) when that text is 8 long, else 0; any age above 150 is reset to 0.
		if(quadro.equals("ED")) 
		data_nascita = BS(21).trim(); // recupera data di nascita del dichiarante
		 else 
		data_nascita = BS(83).trim();
		if (data_nascita.length()==8) {
		   eta = Costanti.ANNO_RIFERIMENTO - Util.valoreInt(data_nascita.substring(4, 8));
		   }
		if (eta>150) eta=0;

		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		for(int indmod=1;indmod<=numMaxMod;indmod++){

			String mioModello = Util.formNum(8, indmod);

			// Sezione III righi da 33 a 36 - ristrutturazioni
			for(int indriga=33;indriga<=36;indriga++){
				String miaRiga = Util.formNum(3, indriga);
				String quadroRiga = quadro + miaRiga;
				if (dich.esisteQuadroRigaModello(quadroRiga + mioModello)){
					Riga riga = new Ristrutturazione(doc, quadro, indriga, indmod, eta);
					riga.liquida();
				}
			}

		} 

		return rc;

	}
	  
	private int liquidaESezIV(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici

		// controllo sull'importo del rigo 37
		String sTV = quadro+"037002"+
			Util.formNum(8,"00000001");
		// Column 002 of row 37 is read from module 1 only, and a value above 1000 warns. A value
		// in any later module warns with 1052.
		float speseTVDigit = F(sTV);
		if(speseTVDigit>1000)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sTV, 
				  speseTVDigit, 1000.0);

		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		for(int indmod=1;indmod<=numMaxMod;indmod++){
			// 37001, 37003, 37004 controllo sull'importo
			String sFC = quadro+"037001"+
				Util.formNum(8,indmod);
			String sME = quadro+"037003"+
				Util.formNum(8,indmod);
			String sVV = quadro+"037004"+
				Util.formNum(8,indmod);
			// Columns 001 (1000), 003 and 004 (7500 each) are capped per module; all breaches here
			// are warnings, not errors.
			float speseFrigCong = F(sFC);
			float speseMotoriEff = F(sME);
			float speseVariatVel = F(sVV);
			if(speseFrigCong>1000)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sFC, 
					  speseFrigCong, 1000.0);
			// 37002 ammesso solo nel primo modulo
			if(F(quadro+"037002"+
				Util.formNum(8,indmod)) > 0.0 && indmod> 1)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1052", 
					  quadro+"037002"+
					  Util.formNum(8,indmod), "", "");
			if(speseMotoriEff>7500)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sME, speseMotoriEff, 
					  7500.0);
			if(speseVariatVel>7500)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sVV, speseVariatVel, 
					  7500.0);
		}
		return rc;

	}

	private int liquidaESezV(String quadro) {
		// Row 38 columns 001 to 004 of module 1 are compared with fixed ceilings and values above
		// only warn. The same ceilings cap the amounts in the PL021 computation of
		// liquidaPL_CalcoloIRPEF_AltriDati.
		int rc = 0;
		String sRE = quadro + "038001" + Util.formNum(8 , "00000001");
		float speseRicEnerg = F(sRE);
		if (speseRicEnerg > (float)181818.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sRE, speseRicEnerg, 181818.00);
		}
		
		String sIE = quadro + "038002" + Util.formNum(8 , "00000001");
		float speseInvEdif = F(sIE);
		if (speseInvEdif > (float)109091.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sIE, speseInvEdif, 109091.00);
		}
		
		String sPS = quadro + "038003" + Util.formNum(8 , "00000001");
		float spesePanSol = F(sPS);
		if (spesePanSol > (float)109091.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sPS, spesePanSol, 109091.00);
		}
		
		String sIC = quadro + "038004" + Util.formNum(8 , "00000001");
		float speseImpClim = F(sIC);
		if (speseImpClim > (float)54545.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sIC, speseImpClim, 54545.00);
		}
		
		return rc;
	}

	private int liquidaESezVI(String quadro) {
		// Checks section VI of the E quadro: in rows 39 to 42, columns 001 (days) and 002
		// (percent) must come together in every module. Day totals over all modules are limited to
		// 365 per row and, for rows 39 to 41, in combination.
		int rc = 0;
		int giorniInquiliniConv=0;
		int giorniInquilini=0;
		int giorniLavoratori=0;
		int giorniFigli=0;
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// A lone 002 warns 2887 on column 001 and a lone 001 warns 2886 on column 002; both
			// empty is accepted.
			if (F(quadro + "039002" + mioModello) != 0
					&& F(quadro + "039001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "039001" + mioModello, "", "");
			}
			if (F(quadro + "039002" + mioModello) == 0
					&& F(quadro + "039001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "039002" + mioModello, "", "");
			}
			
			if (F(quadro + "040002" + mioModello) != 0
					&& F(quadro + "040001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "040001" + mioModello, "", "");
			}
			if (F(quadro + "040002" + mioModello) == 0
					&& F(quadro + "040001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "040002" + mioModello, "", "");
			}
			
			if (F(quadro + "041002" + mioModello) != 0
					&& F(quadro + "041001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "041001" + mioModello, "", "");
			}
			if (F(quadro + "041002" + mioModello) == 0
					&& F(quadro + "041001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "041002" + mioModello, "", "");
			}
			
			if (F(quadro + "042002" + mioModello) != 0
					&& F(quadro + "042001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "042001" + mioModello, "", "");
			}
			if (F(quadro + "042002" + mioModello) == 0
					&& F(quadro + "042001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "042002" + mioModello, "", "");
			}
		
			// Column 001 of each row is summed over modules as a day count, so 200 in module 1 and
			// 200 in module 2 make 400.
			giorniInquilini += I(quadro + "039001" + mioModello);
			giorniInquiliniConv += I(quadro + "040001" + mioModello);
			giorniLavoratori += I(quadro + "041001" + mioModello);
			giorniFigli += I(quadro + "042001" + mioModello);
			
		}
		if (giorniInquilini > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "039001", "", "");		
		} 
		if (giorniInquiliniConv > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "040001", "", "");			
		}
		if (giorniLavoratori > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "041001", "", "");
		}
		if (giorniFigli > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "042001", "", "");
		}
		// Rows 39 to 41 together may not exceed 365 when each is below 365; 200 + 100 + 100 = 400
		// raises 2956. If one row is already above 365, 2846 covers it instead.
		if (giorniInquiliniConv < 365 && giorniInquilini < 365 && giorniLavoratori < 365 
				&& (giorniInquiliniConv+giorniInquilini+giorniLavoratori > 365)) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2956", quadro, "", "");		
		}
		return rc;
	}

	private int liquidaESezVII(String quadro) {
		// Checks row 44 of every module: the code in 001 and the amount in 002 must come together.
		// Codes 1 and 2 are counted, and a repeated code warns with 2827 or 2828.
		int rc = 0;
		int[] contatore = new int[2];
		
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			int codice_onere = I(quadro + "044001" + mioModello);
			float importo = F(quadro + "044002" + mioModello);
			if (codice_onere!=0 && importo==0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadro + "044" + "   " + mioModello, "", "");
			}
			if (codice_onere==0 && importo!=0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadro + "044" + "   " + mioModello, "", "");
			}
			
			int indice = codice_onere - 1;
			if (indice>=0) {
				contatore[indice] += 1;
			}
			
			for (int i=0; i<contatore.length; i++) {
				String diagn = Util.formNum(4, 2827 + i);
				if (contatore[i] > 1) {
					rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn, quadro, "", "");
				}
			}
		}
		return rc;
	}

	private int liquidaF(String quadro) {
		// Checks F quadro values of module 1 against derived fields and against sums from the C, D
		// and F quadri of the same person. It then applies range rules to row 6 and ties rows 9
		// and 10 to BI(13). Unlike liquidaA to liquidaD, it does not store rc in varGlob.
		int rc = 0;
		int numMaxMod = 0;
		String mod1 = "00000001";
		String QuadroC, QuadroD, ZC, XD;
		if (quadro.equals("FD")) {
			QuadroC= "CD";
			QuadroD= "DD";
			ZC= "ZC";
			XD= "XD";
		} else {
			QuadroC= "CC";
			QuadroD= "DC";
			ZC= "SC";
			XD= "YD";
		}
		// Column 004 of row 2 needs the sports income in XD/YD001001 from
		// impostaDatiAttivitaSportive. Columns 005 and 006 need lavSoc in ZC/SC005001 from
		// impostaDatiQuadroC.
		if (L(quadro + "002004" + mod1) != 0
				&& F(XD + "001001" + mod1) == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2957", quadro
						+ "002004" + mod1, "", "");
		}			

		if (L(quadro + "002005" + mod1) != 0
				&& L(ZC + "005001" + mod1) == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2880", quadro
					+ "002005" + mod1, "", "");
		}
		
		if (L(quadro + "002006" + mod1) != 0
				&& L(ZC + "005001" + mod1) == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2881", quadro
					+ "002006" + mod1, "", "");
		}

		// A value in 004002 without 004001 only warns with 1016.
		if (L(quadro + "004002" + mod1) != 0 && 
		    L(quadro + "004001" + mod1) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", quadro
						+ "004001" + mod1, "", "");
		}
		
		numMaxMod = dich.maxModuliDaQuadro(QuadroD);
		// ritenuteD sums column 004 of D rows 1 to 5 over all D modules.
		long ritenuteD = 0;
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 5; indriga++) {
				String riga = Util.formNum(3, indriga);
				ritenuteD += L(QuadroD + riga + "004" + mioModello);
			}
		}
		
		// Row 5 columns 002, 003 and 004 may not exceed their totals: withholdings, regional
		// additions and municipal additions. For example, ritenuteTot 3000 against 005002 = 3200
		// raises 2888 with both amounts.
		long ritenuteTot = ritenuteD + 
		            L(QuadroC + "008001" + mod1) +
		            L(quadro + "001001" + mod1) +
		            L(quadro + "001002" + mod1) +
		            L(quadro + "002001" + mod1) +
		            L(quadro + "002005" + mod1);
		if (L(quadro + "005002" + mod1)	> ritenuteTot) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2888", quadro
					+ "005002" + mod1, 
					L(quadro + "005002" + mod1), ritenuteTot);
		}
		
		long addRegTot = L(QuadroC + "009001" + mod1) +
		           L(quadro + "002002" + mod1) +
			       L(quadro + "002004" + mod1) +
			       L(quadro + "002006" + mod1);
		if (L(quadro + "005003" + mod1)	> addRegTot) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2889", quadro
					+ "005003" + mod1, 
					L(quadro + "005003" + mod1), addRegTot);
		}
		
		long addComunale = L(QuadroC + "010001" + mod1) +
				L(QuadroC + "011001" + mod1) +
				L(quadro + "001003" + mod1) +
				L(quadro + "002003" + mod1) +
				L(quadro + "001004" + mod1);
		if (L(quadro + "005004" + mod1) > addComunale) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2890", quadro
					+ "005004" + mod1, 
					L(quadro + "005004" + mod1), addComunale);
		}
		
		// In row 6, 001 and 002 are exclusive, and so are 003 and 004 (2891). 002 must be at least
		// 51, 004 above 12, and 005 between 2 and 5, each rule applying only when the value is
		// non-zero.
		if ( L(quadro + "006001" + mod1) != 0 &&
		     L(quadro + "006002" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2891", quadro
					+ "006002" + mod1, "", "");
		}
		if ( L(quadro + "006003" + mod1) != 0 &&
				     L(quadro + "006004" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2891", quadro
					+ "006003" + mod1, "", "");
		}
		if ( L(quadro + "006002" + mod1) < 51 &&
			     L(quadro + "006002" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2892", quadro
					+ "006002" + mod1, 
					L(quadro + "006002" + mod1), "");
		}
		if ( L(quadro + "006004" + mod1) <= 12 &&
			     L(quadro + "006004" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2213", quadro
					+ "006004" + mod1, 
					L(quadro + "006004" + mod1), "");
		}
		if ( ( ( L(quadro + "006005" + mod1) < 2) ||
			       (L(quadro + "006005" + mod1) > 5) ) &&
			      L(quadro + "006005" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2847", quadro
					+ "006005" + mod1, 
					L(quadro + "006005" + mod1), "");
		}
		
		// Rows 9 and 10 may hold values only when BI(13) is 1; otherwise 2214 labels the whole
		// row.
		if (BI(13) != 1 &&
			( L(quadro + "009001" + mod1) != 0 ||
			  L(quadro + "009002" + mod1) != 0 ||
			  L(quadro + "009003" + mod1) != 0)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2214", quadro 
            		+ "009   " + mod1, "", "");
		}
		if (BI(13) != 1 &&
			( L(quadro + "010001" + mod1) != 0 ||
			  L(quadro + "010002" + mod1) != 0 ||
			  L(quadro + "010003" + mod1) != 0)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2214", quadro 
            		+ "010   " + mod1, "", "");
		}
		return rc;
	}

    //------------------------------------------------------------------------------------------------
    // liquidazione Famigliari a Carico
    //------------------------------------------------------------------------------------------------
    private int liquidaFamiliari(String quadro){
        // Checks rows 1 to 6 of PD or PC over all modules. Each row is checked on its own; months
        // are summed per fiscal code across rows and modules and must stay within 12, including
        // under-three months. The months of row 1 and of code-C children are checked, and foreign
        // children are compared with children rows. The count of rows after row 1 is stored as
        // tolleranzapl014 plus the column.
        int rc = 0;
        String quadroRiga,miaRiga,mioModello,mioCF,colonna;
        int numMesiC = 0;
        int numMesiF = 0;
        int numeroFamiliari = 0;
        int numMaxMod = dich.maxModuliDaQuadro(quadro);
        // Three parallel Vectors: codFisc holds each distinct code, and mesi and mesiMinore hold
        // its running totals as text at the same index.
        Vector codFisc = new Vector();
        Vector mesi = new Vector();
        Vector mesiMinore = new Vector();

        int indiceCF = 0;
        int mesiTot = 0;

        if (quadro.equals("PD"))
            colonna = "001";
        else
            colonna = "002";

        int mesiCaricoPrimoFiglio = 0;
        String percDetrazC;

        for (int indmod = 1;indmod<=numMaxMod;indmod++){
             mioModello = Util.formNum(8,indmod);
             for (int indriga = 1;indriga<=6;indriga++){
                 miaRiga = Util.formNum(3,indriga);
                 quadroRiga = quadro+miaRiga;

                 if (dich.esisteQuadroRigaModello(quadroRiga+mioModello)) {

                     // Row 1 is kept apart; every other present row adds one to numeroFamiliari,
                     // across all modules.
                     if (indriga>1) numeroFamiliari++;
                     // definisco le variabili locali
                     String relazParent = S(quadroRiga+"001"+mioModello).trim();

                     String cieffe = S(quadroRiga+"004"+mioModello).trim();
                     int mesiCarico3 = I(quadroRiga+"005"+mioModello);
                     int mesiMinore3Anni = I(quadroRiga+"006"+mioModello);
                     percDetrazC = S(quadroRiga+"B07"+mioModello).trim();


                     // percentuale di detrazione e codice "C" non possono essere presenti insieme
                     if ((F(quadroRiga+"A07"+mioModello))!=0 &&
                         (S(quadroRiga+"B07"+mioModello).equals("C")))
                     {
                         rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2856"
                                                   , quadroRiga+"   "+mioModello,"","");
                     }

                     // i mesi minore di tre anni non possono superare i mesi a carico
                     if (F(quadroRiga+"006"+mioModello)>
                         F(quadroRiga+"005"+mioModello))
                         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2857"
                                                , quadroRiga+"   "+mioModello,"","");

                     if (indriga >1 && F (quadroRiga+"005"+mioModello)== 0)
                         rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016"
                                                , quadroRiga+"005"+mioModello,"","");
                      // Only row 1 months up to 12 feed numMesiC, while row 2 months always feed
                      // mesiCaricoPrimoFiglio.
                      if ((indriga == 1)&&(mesiCarico3 <= 12))
                          numMesiC = numMesiC + mesiCarico3;
                      if (indriga == 2)
                            mesiCaricoPrimoFiglio += mesiCarico3;

                     //controllo aliquota di detrazione
                         float percentuale = F (quadroRiga+"A07"+mioModello);
                         // For relation F or D the percentage may only be 0, 50 or 100; 75 raises
                         // 2700 with the value.
                         if ((relazParent.equals("F") ||
                              relazParent.equals("D")) &&
                             percentuale != 0 &&
                             percentuale !=50 &&
                             percentuale !=100)
                                  rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2700"
                                                   , quadroRiga+"A07"+mioModello, percentuale,"");

                     // somma dei mesi dei figli con codice "C"
                     if ((((relazParent.equals("F")) ||
                         (relazParent.equals("D")))) &&
                         (percDetrazC.equals("C")) &&
                         (mesiCarico3 <= 12))
                                 numMesiF = numMesiF + mesiCarico3;

                     // A missing relation is an error at the confirmation level, while a missing
                     // fiscal code only warns.
                     if (relazParent.equals("0"))
                         rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1016"
                                                 , quadroRiga+"001"+mioModello,"","");
                     // codice fiscale non indicato
                     if ((cieffe.equals("0")))
                         rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016"
                                                 , quadroRiga+"004"+mioModello,"","");
                     // per un altro familiare non sono ammessi il codice "C" ne' i mesi minore di tre anni
                     if (relazParent.equals("A")) {
                         // Relation A may not take code C (2925), and under-three months with it
                         // only warn (2952).
                         if (percDetrazC.equals("C"))
                                 rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2925"
                                                   , quadroRiga+"   "+mioModello,"","");
                         if (mesiMinore3Anni != 0)
                                 rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2952"
                                                   , quadroRiga+"   "+mioModello,"","");
                     }
                     // mesi minore di tre anni per un codice fiscale con anno di nascita fuori dal 2004-2007
                     if (mesiMinore3Anni != 0){
                        // Checked only for a code that is not "0", not purely numeric and accepted
                        // by Util.controlloCF. Characters 6 and 7 of the code must be in the
                        // listed set, else 2953.
                        if (!cieffe.equals("0") && 
                            !Util.isNumericoAssoluto(cieffe) &&
                            Util.controlloCF(cieffe) &&
                            !Util.isInside(cieffe.substring(6,8),"04,05,06,07,"))
                           rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2953",
                                  quadroRiga+"   "+mioModello,"","");
                     }
                     
                     // A code already seen is merged: its months and under-three months are added
                     // to the stored totals. 8 months on one row and 6 on another for the same
                     // code make 14, which raises 2926 below.
                     if (!cieffe.equals("0")){
                        Enumeration listaCF = codFisc.elements();
                        indiceCF = -1;
                        while (listaCF.hasMoreElements()){
                          mioCF = (String) listaCF.nextElement();
                          if (mioCF.equals(cieffe)){
                              indiceCF = codFisc.indexOf(mioCF);
                              break;
                          }
                        }

                       if (indiceCF == -1){
                           codFisc.addElement(cieffe);
                           mesi.addElement(String.valueOf(mesiCarico3));
                           mesiMinore.addElement(String.valueOf(mesiMinore3Anni));
                       } else
                       {
                           // The Vectors hold text, so each total is parsed, the old element
                           // removed and the new total inserted at the same index, keeping the
                           // three lists aligned.
                           mesiTot = (Integer.parseInt((String)mesi.elementAt(indiceCF)) + mesiCarico3);
                           mesi.removeElementAt(indiceCF);
                           mesi.insertElementAt(mesiTot+"",indiceCF);

                           mesiTot = (Integer.parseInt((String)mesiMinore.elementAt(indiceCF)) + mesiMinore3Anni);
                           mesiMinore.removeElementAt(indiceCF);
                           mesiMinore.insertElementAt(mesiTot+"",indiceCF);
                       }
                     }

                 }
             }
        }
        // il numero di figli esteri non deve superare il numero dei righi figli
        int figliEsteri = I(quadro+"000001"+"00000001");
        // FamiliariAcarico on the same quadro counts the children rows and Italian children for
        // the two checks below.
        FamiliariAcarico fac = new FamiliariAcarico (doc, quadro, "", true);
        if (figliEsteri > fac.restituisciNumeroRighiFigli())
            rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2702",
                  quadro+"000001"+"00000001"
                  ,figliEsteri,"");


        // va controllato che se presente un numero di figli (italiani + esteri) < 4 non sia indicata
        // una cifra nel campo '007001
        if (F(quadro+"007001"+"00000001") > 0) {
            // A value in 007001 needs at least four children, Italian plus foreign; three raise
            // 2703.
            int nFig = figliEsteri +  fac.restituisciNumeroFigliItaliani(); 
            if (nFig < 4)
            rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2703",
                      quadro+"007001"+"00000001"
                      ,S(quadro+"007001"+"00000001"),"");
        }
        // per ogni codice fiscale i mesi a carico e i mesi minore di tre anni non possono superare 12
        for (indiceCF=0;indiceCF<codFisc.size();indiceCF++){
            mesiTot = Integer.parseInt((String)mesi.elementAt(indiceCF));
            if (mesiTot > 12){
                rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2926",
                          quadro, (String)codFisc.elementAt(indiceCF),"");
            }
            mesiTot = Integer.parseInt((String)mesiMinore.elementAt(indiceCF));
            if (mesiTot > 12){
                rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2930",
                          quadro, (String)codFisc.elementAt(indiceCF),"");
            }
        }

        // numMesiC above 12 is an error and numMesiF above 12 a warning. When both are within 12,
        // a sum above 12 warns with 2929; 8 + 6 = 14 does.
        if (numMesiC > 12)
              rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2928",quadro,numMesiC,"");
        if (numMesiF > 12)
              rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2927",quadro,numMesiF,"");
          if ((numMesiC <= 12) && (numMesiF <= 12))
              if (numMesiC + numMesiF > 12)
                  rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2929",quadro,numMesiC + numMesiF,"");

         // i mesi a carico del primo figlio non possono superare 12
         if (mesiCaricoPrimoFiglio > 12)
             rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2951",quadro,mesiCaricoPrimoFiglio,"");

       // The count is stored even when rows failed their checks, and liquidaPL compares PL014 with
       // a tolerance of its own.
       varGlob.scriviImporto("tolleranzapl014"+colonna, numeroFamiliari);
       return rc;
    }
    //------------------------------------------------------------------------------------------------
    // controllo dei familiari indicati nei quadri PD e PC
    //------------------------------------------------------------------------------------------------
    private int liquidaFamiliariBis(){
        // Builds one list of fiscal codes across PD and PC. For each code it sums months ×
        // detraction percentage, with code C counting as 100. A total above 1200, more than 12
        // months at 100%, warns 2926 with label PE; 12 months at 100 in PD plus 6 at 50 in PC give
        // 1500.
        int rc = 0;
        String quadroRiga,miaRiga,mioModello,mioQuadro,mioValore;
        float comodo = 0;

        Vector codFisc = new Vector();
        Vector mesi    = new Vector();
        float mesiTot = 0;

        // Modules run to the larger of the two counts, and each row index is read in both quadri,
        // PD first.
        int numMaxMod = Math.max(dich.maxModuliDaQuadro("PD"),dich.maxModuliDaQuadro("PC"));
        // Column 005 of row 1 filled in both PD and PC only warns with 2122.
        if (F("PD001005"+mod(1))!= 0 && F("PC001005"+mod(1))!= 0)
            rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2122","PD001005"+mod(1),"","");

        for (int indmod = 1;indmod<=numMaxMod;indmod++){
             mioModello = Util.formNum(8,indmod);
             for (int i=1;i<=2;i++) {
                 mioQuadro=(i==1)?"PD":"PC";
                 for (int indriga = 1;indriga<=6;indriga++){
                     miaRiga = Util.formNum(3,indriga);
                     quadroRiga = mioQuadro+miaRiga;
                     mioValore=S(quadroRiga+"004"+mioModello);
                     // Rows whose fiscal code is "0" are skipped, so they never enter the list.
                     if (!mioValore.equals("0")) {

                        comodo =  ((S(quadroRiga+"B07"+mioModello).equals("C")) ? 100
                                   : F(quadroRiga+"A07"+mioModello));

                        Enumeration listaCF = codFisc.elements();
                        int indiceCF = -1;
                        while (listaCF.hasMoreElements()){
                          String mioCF = (String) listaCF.nextElement();
                          if (mioCF.equals(mioValore)){
                              indiceCF = codFisc.indexOf(mioCF);
                              break;
                          }
                        }



                       if (indiceCF == -1){
                           codFisc.addElement(mioValore);
                           mesi.addElement(String.valueOf(F(quadroRiga + "005" + mioModello)*comodo));
                       }
                       else
                       {
                           // The stored totals are text, so they are parsed with Util.valoreFloat,
                           // summed and written back at the same index.
                           mesiTot = ((Util.valoreFloat((String)mesi.elementAt(indiceCF))) +
                                      (F(quadroRiga + "005" + mioModello) * comodo));
                           mesi.removeElementAt(indiceCF);
                           mesi.insertElementAt(mesiTot+"",indiceCF);
                       }
                     }
                 }
            }
        }
        // mesi per percentuale: oltre 12 mesi al 100%
        Enumeration listamesi  = mesi.elements();
        // indiceCF moves in step with the enumeration, so the code at the same position is
        // reported.
        int indiceCF = 0;
        while (listamesi.hasMoreElements()){
           mesiTot = Util.valoreFloat((String)listamesi.nextElement());
           if (mesiTot>1200) {
               String mioCF = (String) codFisc.elementAt(indiceCF);
               rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2926"
                                                       , "PE", (String)codFisc.elementAt(indiceCF), "");
           }
           indiceCF++;
       }
       return rc;
    }
    //------------------------------------------------------------------------------------------------
    // liquidazione redditi esteri
    //------------------------------------------------------------------------------------------------
    private int liquidaG(String quadro){
      int rc = 0;
      int numMaxMod = 0;
      String mod1="00000001";
      String colonna = "";
      if (quadro.equals("GD"))
            colonna = "001";
      else
            colonna = "002";


                  // Row 1 column 003 above 001 + 002, and row 3 column 002 above 001, only warn.
                  if (F(quadro+"001003"+mod1)>(F(quadro+"001001"+mod1)+F(quadro+"001002"+mod1)))
                        rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2972",quadro+"001003"+mod1,"","");
                  if (F(quadro+"003002"+mod1)>F(quadro+"003001"+mod1))
                      rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2701",quadro+"003002"+mod1,"","");
            numMaxMod = dich.maxModuliDaQuadro(quadro);
            // SezioneRedditiEsteri receives the module count, PL006, PL011 and PL027 of the column
            // and the aliquote table; its liquida outcome is not merged into rc.
            Sezione sezione = new SezioneRedditiEsteri(doc,quadro, numMaxMod,4,4,"73008_SezioneRedditiEsteri",
                  D(new StringBuilder("PL006").append(colonna).append(mod1).toString()),
                  D(new StringBuilder("PL011").append(colonna).append(mod1).toString()),
                  D(new StringBuilder("PL027").append(colonna).append(mod1).toString()),aliquote);
            sezione.liquida();
        varGlob.scriviImporto(quadro,Util.aggRc((int)varGlob.ricavaImporto(quadro),rc));
        return rc;
    }
    //------------------------------------------------------------------------------------------------
    // liquidazione quadro I
    //------------------------------------------------------------------------------------------------
    private int liquidaI(String quadro){
      int rc = 0;
      String mod1="00000001";

        // Row 1 columns 001 and 002 may not both be positive (2215); rc is then merged into
        // varGlob under the quadro code.
        if (L(quadro+"001001"+mod1)>0)
          if (L(quadro+"001002"+mod1)>0)
            rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2215",quadro+"001002"+mod1,"","");


    varGlob.scriviImporto(quadro,Util.aggRc((int)varGlob.ricavaImporto(quadro),rc));
    return rc;
    }

    //------------------------------------------------------------------------------------------------
    // liquidazione redditi ed imposte locali
    //------------------------------------------------------------------------------------------------

    private int liquidaPL(){
        // Each stage runs for column 1 and then column 2 before the next one starts.
        // liquidaPL_Imposte_ICI reads balances of both columns, and liquidaPL_CalcoloAddizionali
        // returns nothing, so its outcome is not part of rc.
        int rc = 0;
        rc = Util.aggRc(rc, liquidaPL_RiepilogoRedditi(1));
        rc = Util.aggRc(rc, liquidaPL_RiepilogoRedditi(2));
        rc = Util.aggRc(rc, liquidaPL_CalcoloIRPEF_AltriDati(1));
        rc = Util.aggRc(rc, liquidaPL_CalcoloIRPEF_AltriDati(2));
        liquidaPL_CalcoloAddizionali(1);
        liquidaPL_CalcoloAddizionali(2);
        rc = Util.aggRc(rc, liquidaPL_Imposte(1));
        rc = Util.aggRc(rc, liquidaPL_Imposte(2));
        rc = Util.aggRc(rc, liquidaPL_Imposte_ICI(1));
        rc = Util.aggRc(rc, liquidaPL_Imposte_ICI(2));
        rc = Util.aggRc(rc, liquidaPL_OperazioniConguaglio());
        rc = Util.aggRc(rc, liquidaPL_ICI(1));
        rc = Util.aggRc(rc, liquidaPL_ICI(2));
        return rc;
    }

    // controllo importi ICI e codici regione/comune
    private int liquidaPL_ICI (int i) {


        int rc = 0;
        // The checks below cover both columns at once, so they run only for column 1.
        if (i != 1)
            return rc;
        // Rows 067 to 069, column 002, must equal rows 044 to 046, column 003; column 004 must
        // equal rows 052 to 054, column 003. Row 070 holds the two column sums. Mismatches raise
        // 1017 or 1018 at level 16.
        String codice = "PL06700200000001";
        int rcAppo;
        float comodo = F("PL04400300000001");
        rcAppo = 16;
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06800200000001";
        comodo = F("PL04500300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06900200000001";
        comodo = F("PL04600300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06700400000001";
        comodo = F("PL05200300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06800400000001";
        comodo = F("PL05300300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06900400000001";
        comodo = F("PL05400300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        comodo = F("PL04400300000001") + F("PL04500300000001") + F("PL04600300000001");
        codice = "PL07000200000001";
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",codice,F(codice),comodo);

        comodo = F("PL05200300000001") + F("PL05300300000001") + F("PL05400300000001");
        codice = "PL07000400000001";
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",codice,F(codice),comodo);

        String cod_cat_regionale ,cod_cat_comunale,regione;
        // regione stays "Non indicata" when neither code is present, and then any filled PL068001
        // differs from it.
        regione = "Non indicata";
        cod_cat_regionale = BS(34);
        cod_cat_comunale = BS(30);

        // The region comes from BS(34), or from BS(30) when 34 is blank. It must match PL068001
        // whenever that field or PL068002 is filled, and BS(30) must match PL069001 in the same
        // way.
        if (cod_cat_regionale.trim().length() != 0  )
            regione = ComuniProvincia.getRegDaCodCat(cod_cat_regionale);
        else if ( cod_cat_comunale.trim().length() != 0  )
                 regione = ComuniProvincia.getRegDaCodCat( cod_cat_comunale );

                 if( (dich.esisteCampo("PL06800100000001" ) || F("PL06800200000001") != 0) &&
                                         !regione.equals(S("PL06800100000001") ) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2221","PL06800100000001",S("PL06800100000001"),regione);

                 if( (dich.esisteCampo("PL06900100000001" ) || F("PL06900200000001") != 0) &&
                                         !cod_cat_comunale.equals( S("PL06900100000001"))  )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2222","PL06900100000001",S("PL06900100000001"),cod_cat_comunale);

        cod_cat_regionale = BS(96);
        cod_cat_comunale = BS(92);
        // The spouse pair is checked only when BS(96) has a value; BS(92) is then compared with
        // PL069003.
        if(!Util.isNonValorizzato(BS(96)) ){

                regione = ComuniProvincia.getRegDaCodCat(cod_cat_regionale);

                 if( (dich.esisteCampo("PL06800300000001" ) || F("PL06800400000001") != 0) &&
                                         !regione.equals(S("PL06800300000001") ) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2221","PL06800300000001",S("PL06800300000001"),regione);

                 if( (dich.esisteCampo("PL06900300000001" ) || F("PL06900400000001") != 0) &&
                                            !cod_cat_comunale.equals( S("PL06900300000001")) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2222","PL06900300000001",S("PL06900300000001"),cod_cat_comunale);

         }
        return rc;
    }
	private int liquidaPL_OperazioniConguaglio()
		{
	/********************************************************************************************************
	 * 	ISTRUZIONI
	 * 
	 * 5.Risultati delle operazioni di conguaglio
	 * 
		 *********************************************************************************************************/
		int rc=0;
		// rcAppo is 16, or codGravConferma when BI(13) is 1; the diagnostics below use
		// codGravConferma directly.
		int rcAppo=16;
		float Trattenuto=0,Rimborsato=0;
		float saldoComplessivo=0;
		// The balance is column 004 of rows 044 to 046 and 052 to 054, minus the column 006
		// amounts of the rows listed. A positive balance is expected as Rimborsato and a negative
		// one as Trattenuto by its absolute value: +150 gives Rimborsato 150 and −80 gives
		// Trattenuto 80.
		saldoComplessivo =
			+F("PL04400400000001")
			+F("PL04500400000001")
			+F("PL04600400000001")
			-F("PL04400600000001")
			-F("PL04500600000001")
			-F("PL04600600000001")
			-F("PL04700600000001")
			-F("PL04900600000001")
			-F("PL05000600000001")
			+F("PL05200400000001")
			+F("PL05300400000001")
			+F("PL05400400000001")
			-F("PL05200600000001")
			-F("PL05300600000001")
			-F("PL05400600000001")
			-F("PL05500600000001")
			-F("PL05700600000001")
			-F("PL05800600000001");
		if ( saldoComplessivo > 0 ){
			Rimborsato=saldoComplessivo;
			Trattenuto=0;
		}else{
			Rimborsato=0;
			Trattenuto=Math.abs(saldoComplessivo);
			}
		//	impostazione campi in base al tipo certificazione
		if (BI(13) ==1 ){
				Rimborsato=0;
				Trattenuto=0;
				rcAppo=codGravConferma;
			}
			
		//	PL065001
		if (F("PL06500100000001")!=Trattenuto)
			{
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL065001",F("PL06500100000001"),Trattenuto);
		}
		//	PL066001
		if (F("PL06600100000001")!=Rimborsato)
			{
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL066001",F("PL06600100000001"),Rimborsato);
		}
		//	PL065002
		float comodo=BI(13)==1?0:F("PL04800600000001")+F("PL05600600000001");	// solo se BI(13) != 1
		// Otherwise PL065002 must equal PL048006 + PL056006.
		if (F("PL06500200000001")!=comodo)
			{
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL065002",F("PL06500200000001"),comodo);
		}
		//	PL065001 e PL066001 non devono essere compilati contemporaneamente
		if ((F("PL06500100000001") !=0)&&(F("PL06600100000001")!= 0))
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2220","PL065001","","");
		
		return(rc);
		}
	private int liquidaPL_Imposte(int indcol)
		{
	/********************************************************************************************************
	 * 	ISTRUZIONI
	 * 
	 * 4.Addizionali regionali e comunali 
	 * 
		 *********************************************************************************************************/
		int rc=0;
		// SezRegione is 44 for column 1 and 52 for column 2. The section rows are SezRegione, +1,
		// +2, +5 and +6, so 44, 45, 46, 49 and 50 for the declarant.
		String colonna=Util.formNum(3,indcol);
		float comodo=0;
		/// Sezione Addizionale regionale
		int SezRegione=0;
		if (indcol == 1)
			SezRegione=44;
		else
			SezRegione=52;
		float daNonRimborsare=0,aCredito=0,daNonVersare=0,daTrattenere=0;
		int contatore=0;
		// In each section row, at most one of columns 001, 002, 005 and 006 may be non-zero, else
		// 2219 on the row.
		if (F("PL"+Util.formNum(3,SezRegione)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione),"","");
		//	se l'addizionale regionale < 0 e l'addizionale regionale >= -12
		comodo=new Long(L("PL031"+colonna+"00000001")
				- L("PL032"+colonna+"00000001")
				- L("PL033"+colonna+"00000001")
				- L("PL034"+colonna+"00000001")
				- calcolaResiduiDetrazioni(indcol)).floatValue();
		// The balance is PL031 − PL032 − PL033 − PL034 − calcolaResiduiDetrazioni, and it fills
		// one bucket. From −12 up to just below 0 it goes to daNonRimborsare; below −12 to
		// aCredito; from 0 to 12 to daNonVersare; above 12 to daTrattenere. For example −8 expects
		// 8 in 001, −20 expects 20 in 002, 5 expects 5 in 005 and 30 expects 30 in 006.
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se l'addizionale regionale < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se l'addizionale regionale >=0 e l'addizionale regionale <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se l'addizionale regionale >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		String codice="PL"+Util.formNum(3,SezRegione)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		// Besides equality, 001 and 005 may not exceed 12 (2217), and 002 and 006 may not lie
		// between 1 and 12 (2218), whatever was computed.
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione)+"004"+"00000001") ;
		// Column 002 must also equal 003 + 004 of the same row.
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		/// Sezione Addizionale trattenuto dal sostituto (prima rata)
		//  controllo che nel rigo sia compilato al massimo uno dei campi 001, 002, 005, 006
		contatore=0;
		// The second section row repeats the one-value rule and uses the balance PL036 − PL037 −
		// PL038 with the same four buckets.
		if (F("PL"+Util.formNum(3,SezRegione+1)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione+1),"","");
		//	se rigo 36 - rigo 37 - rigo 38 < 0 e (rigo 36 - rigo 37 - rigo 38) >=-12
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		// For example, PL036 100, PL037 50 and PL038 40 give 10, expected as 10 in column 005.
		comodo=F(("PL036"+colonna+"00000001")) - F(("PL037"+colonna+"00000001")) - F(("PL038"+colonna+"00000001"));
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se (rigo 36 - rigo 37 - rigo 38) < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se (rigo 36 - rigo 37 - rigo 38) >=0 e (rigo 36 - rigo 37 - rigo 38) <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se (rigo 36 - rigo 37 - rigo 38) >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		codice="PL"+Util.formNum(3,SezRegione+1)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione+1)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione+1)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione+1)+"004"+"00000001") ;
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+1)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+1)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		
		//  Addizionale dovuta in unica soluz. o in secondo acconto
		//  controllo che nel rigo sia compilato al massimo uno dei campi 001, 002, 005, 006
		contatore=0;
		// The third section row uses PL039 − PL040 − PL041 with the same buckets and limits.
		if (F("PL"+Util.formNum(3,SezRegione+2)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione+2),"","");
		//	se rigo 39 - rigo 40 - rigo 41 < 0 e (rigo 39 - rigo 40 - rigo 41) >=-12
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		comodo=F(("PL039"+colonna+"00000001")) - F(("PL040"+colonna+"00000001")) - F(("PL041"+colonna+"00000001"));
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se (rigo 39 - rigo 40 - rigo 41) < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se (rigo 39 - rigo 40 - rigo 41) >=0 e (rigo 39 - rigo 40 - rigo 41) <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se (rigo 39 - rigo 40 - rigo 41) >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		codice="PL"+Util.formNum(3,SezRegione+2)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione+2)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione+2)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione+2)+"004"+"00000001") ;
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+2)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+2)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		

		/// sezione Acconto addizionale regionale:
       if ( indcol == 1 && BI(13) == 0 )
        	rc=Util.aggRc(rc,liquidaPL_Acconti());
		// Acconti are checked just before this, only for column 1 and only when BI(13) is 0. Row
		// +5 then uses the separate-taxation amount, where only the 005 and 006 buckets are
		// filled.
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		comodo=liquidaPLTassSeparata(indcol);
		//	se l'importo a tassazione separata >=0 e <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se l'importo a tassazione separata >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+5)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+5)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		
		//	Addizionale primo acconto
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		//	da trattenere solo se (rigo 42 - rigo 43) >12
		comodo=F(("PL042"+colonna+"00000001")) - F(("PL043"+colonna+"00000001"));
		// Row +6, column 006, expects PL042 − PL043 only when that is above 12, else 0, and is
		// compared only when BI(13) is 0; 10 expects 0 and 40 expects 40.
		if (comodo<=12)
			comodo=0.0f;
		daTrattenere=comodo;
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+6)+"006"+"00000001";
		if ((F(codice)!=daTrattenere)&& (BI(13)==0))
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		return(rc);
		}
	//	calcola i residui delle detrazioni del rigo 13 (ulteriore detrazione) e del rigo 22
	private long calcolaResiduiDetrazioni(int indcol)
		{
	// Returns the part of the further row 13 detraction and of PL022 that PL011 cannot absorb; the
	// result reduces the regional balance in liquidaPL_Imposte.
	String colonna=Util.formNum(3,indcol);
	long totale_detrazione=0;
	for (int r=12; r<=23; r++)
		totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
	totale_detrazione+=L("PL013" + Util.formNum(3,2+indcol) + "00000001");
	long residuo_rigo13=0,residuo_rigo22=0;
	String codice_ulteriore_detrazione="PL013" + Util.formNum(3,2+indcol) + "00000001";
	// With no further detraction (PL013 column 003 or 004 at 0), C = PL011 − rows 12 to 17. C ≤ 0
	// returns all of PL022, else PL022 − C floored at 0. PL011 1000, rows 12 to 17 totalling 800
	// and PL022 300 give C 200 and a result of 100.
	if (L(codice_ulteriore_detrazione)==0)
			{

			totale_detrazione=0;
			for (int r=12; r<=17; r++)
				totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
			long C=L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione;
				
			if (C<=0)
				//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
				residuo_rigo22 = L("PL022" + Util.formNum(3,indcol) + "00000001");
			else
				{
				residuo_rigo22 = L("PL022" + Util.formNum(3,indcol) + "00000001") - C;
				if( residuo_rigo22 < 0 ) residuo_rigo22=0;
				}
			}
		else
			{
			// With a further detraction, A = PL011 − rows 12 to 23 − that detraction, and A ≥ 0
			// returns 0. Otherwise, with A = |A|, a detraction at or above A gives residuo_rigo13
			// = min(detraction, A). A smaller detraction is taken whole, and PL022 then adds at
			// most A − detraction, reduced by B when B = PL011 − rows 12 to 17 is positive.
			long A =  L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione;
			
			if(A>=0)
				return 0;
			
			A = Math.abs(A);
			if (L(codice_ulteriore_detrazione) < A)
				{
				residuo_rigo13 = L(codice_ulteriore_detrazione);
				totale_detrazione=0;
				for (int r=12; r<=17; r++)
					totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
				totale_detrazione+=L("PL013" + Util.formNum(3,2+indcol) + "00000001");
				long B =  L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione + residuo_rigo13;
				if (B<=0)
					{
					//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
					residuo_rigo22 = Math.min(L("PL022" + Util.formNum(3,indcol) + "00000001"), A - (residuo_rigo13));
		}
				else
					{
					//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
					if (L("PL022" + Util.formNum(3,indcol) + "00000001")>B)
						residuo_rigo22=Math.min(L("PL022" + Util.formNum(3,indcol) + "00000001")-B, A-(residuo_rigo13));
					else
						residuo_rigo22=0;
					}
				} 
			else
				if (L(codice_ulteriore_detrazione)==A)
					residuo_rigo13 = L(codice_ulteriore_detrazione);
				else
					if (L(codice_ulteriore_detrazione)>A)
						residuo_rigo13 = A;
			}
		
		return residuo_rigo13 + residuo_rigo22;
		}
	//	Sezione Calcolo delle addizionali regionali e comunali 
	private void liquidaPL_CalcoloAddizionali(int i)
		{
		// Delegates both addition calculations for column i to
		// SezioneAddizionaliRegionaleComunale, built with "PL" and 35; nothing comes back to rc.
		SezioneAddizionaliRegionaleComunale sarc = new SezioneAddizionaliRegionaleComunale(doc,"PL",35,i );
		sarc.liquida();
		}

  private int liquidaPL_CalcoloIRPEF_AltriDati(int indice) {
    // Recomputes PL rows 6 to 34 and 59 to 64 for one column and compares each with the declared
    // value, mostly at the confirmation level, each with its own tolerance. Helpers run in between
    // (ImpostaLorda, FamiliariAcarico, DetrazioniLavoro, BonusFiscale). The PL018 and PL019
    // tolerances come from varGlob keys that liquidaPL18 and liquidaPL19 write just before being
    // read.
    int rc = 0;

    String colonna = Util.formNum(3, indice);

    float comodo = 0;
    float[] comodo3 = {0, 0, 0};
    float[] comodo2 = {0, 0};

    // XD/YD and XC/YC are the derived-field prefixes written by the two impostaDati methods at the
    // start of liquida.
    String XD = (indice == 1 ? "XD" : "YD"), XC = (indice == 1 ? "XC" : "YC");

    String QuadroFAC = (indice == 1 ? "PD" : "PC");
    String QuadroC = (indice == 1 ? "CD" : "CC");
    String QuadroE = (indice == 1 ? "ED" : "EC");
    String QuadroF = (indice == 1 ? "FD" : "FC");
    String QuadroG = (indice == 1 ? "GD" : "GC");

    // -- Rigo 06 (colonna B)
    String codice = "PL006" + colonna;

    comodo = liquidaPL06(colonna);
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                            "1018", codice, F(codice + "00000001"), comodo);
    }

    // -- Rigo 08
    codice = "PL008" + colonna;
    comodo = liquidaPL08(colonna);

    // PL008 allows a difference of 1; PL006 and PL009 must match exactly.
    if(Math.abs(F(codice + "00000001")-comodo)>1){
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           F(codice + "00000001"), comodo);
    }

    // --Rigo 09--
    codice = "PL009" + colonna + "00000001";

    // PL009 = PL006 − PL007 − PL008, floored at 0; 20000 − 500 − 1500 gives 18000.
    comodo = F("PL006" + colonna + "00000001") - F("PL007" + colonna +
      "00000001") - F("PL008" + colonna + "00000001");
    if (comodo < 0)
      comodo = 0;

    if (F(codice) != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2118", codice,
                           F(codice), comodo);
    }

    codice = "PL010" + colonna;
    // PL010 must equal XD/YD001003, the sports amount above 7500 computed by
    // impostaDatiAttivitaSportive. comodo keeps that value and is passed to ImpostaLorda below.
    comodo = F(XD + "001003" + "00000001");

    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                            "1018", codice, F(codice + "00000001"),
                            comodo);
    }

    // Quota d'anno coperta dai giorni di pensione
    float frazioneGiorniPensioni = (I(QuadroC + "004002" + "00000001") >
                                    0 ?
                                    I(QuadroC + "004002" + "00000001") /
                                    365f : 0);

    // Gestione calcoli imposta lorda
    ImpostaLorda il = new ImpostaLorda(doc, "PL", 11, indice,
        F("PL001" + colonna + "00000001") +
        F("PL002" + colonna + "00000001"),
        F("PL003" + colonna + "00000001"),
        F("PL006" + colonna + "00000001"),
        F("PL007" + colonna + "00000001"),
        F("PL009" + colonna + "00000001"),
        comodo,
        F(XC + "005004" + "00000001"),
        I(QuadroC + "004002" + "00000001")
        );
    il.liquida();

    // The total income is read from PN006 of the other column: 002 for indice 1 and 001 for indice
    // 2. Above 2481 the expected spouse detraction is 0.
    float redditoComplessivo = F("PN006" + Util.formNum(3, 2 - indice + 1)+"00000001");
    // redditoDiRiferimento = PL006 − PL007 of this column; FamiliariAcarico and DetrazioniLavoro
    // both use it.
    long redditoDiRiferimento = L("PL006"+colonna+"00000001") -
                                L("PL007"+colonna+"00000001");

    // --Rigo 12--
    codice = "PL012" + colonna;
    FamiliariAcarico fac = new FamiliariAcarico(doc, QuadroFAC, "",
      true, redditoDiRiferimento);
    long detrazioneConiugeAcarico = fac.calcolaDetrazioneConiuge();
    // Nessuna detrazione per il coniuge oltre la soglia di reddito complessivo
    if(redditoComplessivo>2481)
      detrazioneConiugeAcarico = 0;

    if (Math.abs(L(codice + "00000001") -
                detrazioneConiugeAcarico) > 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrazioneConiugeAcarico);
    }
    // In column 1, PL012 together with PL012002 raises 2708.
    if (indice == 1) {
      if (L(codice + "00000001") > 0 && L("PL01200200000001") > 0) {
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2708", codice, "", "");
      }
    }
    // --Rigo 13--
    codice = "PL013" + colonna;
    // Calcola la detrazione per figli a carico.
    long[] detrFigliAcarico = fac.calcolaDetrazioneFigli();
    // Tolerances are 2 for the first PL013 value, 1 for column 003 or 004 (indice + 2), and 2 for
    // PL014.
    if (Math.abs(detrFigliAcarico[0] - L(codice + "00000001")) > 2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrFigliAcarico[0]);
    }

    codice = "PL013" + Util.formNum(3, indice + 2);
    if (Math.abs(detrFigliAcarico[1] - L(codice + "00000001")) > 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrFigliAcarico[1]);
    }

    // --Rigo 14--
    codice = "PL014" + colonna;
    long detrAltri = fac.calcolaDetrazioneAltri();
    if (Math.abs(detrAltri - L(codice + "00000001")) > 2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrAltri);
    }

    // --Rigo 15--
    boolean LSU_concorre = L(XC + "005001" + "00000001") != 1;

    // DetrazioniLavoro receives BS(21) or BS(83) as the birth date and the outcome of
    // detrazioneAltriRedditi; it writes its own results.
    DetrazioniLavoro dl = new DetrazioniLavoro(doc, "PL", 15,
                                               redditoDiRiferimento, QuadroC,
                                               1, 3, 5, 7,
                                               BS(indice == 1 ? 21 : 83),
                                       LSU_concorre, detrazioneAltriRedditi(indice),indice);
    dl.liquida();

    // -- Rigo 18 --
    comodo3 = liquidaPL18(colonna);

    codice = "PL018" + colonna;
    // The tolerance is read after liquidaPL18 writes it: 3 when any 19% base exists, else 0.
    if (Math.abs(F(codice + "00000001") - comodo3[0]) >
        varGlob.ricavaImporto("tolleranzapl018"+colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo3[0]);
    }

    // PL062 must equal the rate-split total returned in comodo3[1], exactly.
    codice = "PL062" + colonna;
    if (F(codice + "00000001") != comodo3[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo3[1]);
    }

    // A rate request in row 000000 with no split computed raises 2961.
    if (F(QuadroE + "000000"+ "00000001") != 0f && comodo3[2] == 0f) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2961",
                           QuadroE + "000000"+ "00000001", "", "");
    }

    // --Rigo 19--
    comodo = liquidaPL19(colonna);
    codice = "PL019" + colonna;
    if (Math.abs(F(codice + "00000001") - comodo) >
        varGlob.ricavaImporto("tolleranzapl019"+colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                            codice, F(codice + "00000001"), comodo);
    }

    // Rigo20 Detraz al 20
    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    int totDetraz20 = 0;
    // Row 20 is 20% of row 37 columns 001, 003 and 004 over every module, each term rounded, plus
    // 20% of module 1 column 002 capped at 1000. The tolerance is 4; 002 = 1500 adds 200.
    for(int indmod=1; indmod <= numMaxMod; indmod++) {
      String modulo = mod(indmod);
      for(int j=1; j<=4; j++) {
        String col = Util.formNum(3, j);
        if(j!=2) {
          totDetraz20 += Math.round(F(QuadroE + "037" + col + modulo) * 0.20F);
        }
      }
    }

    totDetraz20 += Math.round((F(QuadroE + "037002"+"00000001") > 1000 ? 1000 : F(QuadroE + "037002"+"00000001")) * 0.20F);

    codice = "PL020" + colonna;
    if (Math.abs(totDetraz20 - I(codice + "00000001")) > 4){
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                            codice + "00000001", I(codice + "00000001"), totDetraz20);
    }

    // Rigo21 Detraz al 55
    int totDetraz55 = 0;

    // Row 21 takes each row 38 column, capped at its ceiling, divided by 3 and taken at 55%, each
    // term rounded; 30000 adds 5500. The tolerance is 4.
    for(int indmod=1; indmod <= numMaxMod; indmod++) {
        String modulo = mod(indmod);
           totDetraz55 += Math.round((F(QuadroE + "038001" + modulo) > 181818 ? 181818 :
                   F(QuadroE + "038001" + modulo)) / 3 * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038002" + modulo) > 109091 ? 109091 :
                   F(QuadroE + "038002" + modulo)) / 3 * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038003" + modulo) > 109091 ? 109091 :
                   F(QuadroE + "038003" + modulo)) / 3 * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038004" + modulo) > 54545 ? 54545 :
                   F(QuadroE + "038004" + modulo)) / 3 * 0.55F);
    }
    codice = "PL021" + colonna ;
    if (Math.abs(totDetraz55 - I(codice + "00000001")) > 4) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice + "00000001",
      I(codice + "00000001"), totDetraz55);
    }

    // -- Rigo 22--
    comodo = liquidaPL22(colonna);
    codice = "PL022" + colonna;
    // PL022 allows 4 of difference and PL023 allows 1.
    if (Math.abs(F(codice + "00000001") - comodo) > 4)
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo);

    // -- Rigo 23--
    comodo = liquidaPL23(colonna);
    codice = "PL023" + colonna;
    if (Math.abs(F(codice + "00000001") - comodo) > 1)
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo);


    // --Rigo 24--
    codice = "PL024" + colonna + "00000001";
    // PL024 may not exceed GD/GC row 1 (001 + 002 − 003, floored at 0), even within tolerance
    // (1027). It must also equal the credit split by liquidaPL24_PL59_All, and PL059 must hold the
    // remainder.
    comodo = F(QuadroG + "001001"+"00000001") +
             F(QuadroG + "001002"+"00000001") -
             F(QuadroG + "001003"+"00000001");

    if (comodo < 0)
      comodo = 0f;

    // Errore 1027 anche in caso di diff. entro la tolleranza
    if (F(codice) > comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice,
                           F(codice), comodo);
    }

    comodo2 = liquidaPL24_PL59_All(colonna);
    if (F(codice) != comodo2[0]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[0]);
    }

    codice = "PL059"+colonna+"00000001";
    if (F(codice) != comodo2[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[1]);
    }

    // --Rigo 25--
    codice = "PL025" + colonna + "00000001";
    // PL025 follows the same pattern with row 3 (001 − 002) and liquidaPL25_PL60_All, with PL060
    // holding the remainder.
    comodo = F(QuadroG + "003001"+"00000001") -
             F(QuadroG + "003002"+"00000001");

    if (comodo < 0)
      comodo = 0f;

    // Errore 1027 anche in caso di diff. entro la tolleranza
    if (F(codice) > comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice,
                           F(codice), comodo);
    }

    comodo2 = liquidaPL25_PL60_All(colonna);
    if (F(codice) != comodo2[0]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[0]);
    }

    codice = "PL060" + colonna + "00000001";
    if (F(codice) != comodo2[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[1]);
    }


    // --Rigo 26--
    codice = "PL026" + colonna + "00000001";
    // PL026 must equal totDetrCred: rows 12 to 25 plus the further row 13 column.
    if(F(codice) != totDetrCred(colonna)) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2836",
                            codice, F(codice), totDetrCred(colonna));
    }

    // --Rigo 27--
    codice = "PL027" + colonna + "00000001";
    // PL027 = PL011 − PL026, floored at 0; 1000 − 1200 gives 0.
    long impostaNetta = L("PL011" + colonna + "00000001") -
                        L("PL026" + colonna + "00000001");
    impostaNetta = impostaNetta < 0 ? 0 : impostaNetta;

    if (L(codice) != impostaNetta) {
    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice),
                         impostaNetta);
    }

    // --Rigo 28--
    rc = Util.aggRc(rc, liquidaPL28(colonna));

    // --Rigo 29--
    if (F("PL029" + colonna + "00000001") !=
        F(QuadroG + "002001"+"00000001")) {
      // PL029 must equal GD/GC002001 of module 1.
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1017",
                           "PL029" + colonna + "00000001",
                           F("PL029" + colonna + "00000001"), F(QuadroG + "002001"+"00000001"));
    }

    // --Rigo 30--
    codice = "PL030" + colonna;
    // PL030 comes from liquidaPL30, which sums withholdings from the D, F and C quadri.
    comodo = liquidaPL30(colonna);

    if (F(codice + "00000001") != comodo) {
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                             codice, F(codice + "00000001"), comodo);
    }
    // --Rigo 31--
    codice = "PL031" + colonna;
    // PL031 = PL027 − (PL028 + PL029 + PL030) with no floor, so a negative value is expected when
    // credits exceed the tax.
    comodo = F("PL027" + colonna + "00000001") -
            (F("PL028" + colonna + "00000001") +
                    F("PL029" + colonna + "00000001") +
                    F("PL030" + colonna + "00000001"));
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001",F(codice + "00000001"), comodo);
    }

    // --Rigo 32--
    codice = "PL032" + colonna;
    // PL032 = F row 3 (001 − 002) + (003 − 004); PL033 = F row 1, 001 + 002.
    comodo = F(QuadroF + "003001"+"00000001") -
            F(QuadroF + "003002"+"00000001") +
            (F(QuadroF + "003003"+"00000001") -
                    F(QuadroF + "003004"+"00000001"));
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), comodo);
    }

    // --Rigo 33--
    codice = "PL033" + colonna;
    comodo = F(QuadroF + "001001"+"00000001") +
            F(QuadroF + "001002"+"00000001");
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), comodo);
    }

    // --Rigo 34-- bonus fiscale
    codice = "PL034" + colonna;
    // The bonus from RD or RC is rounded and compared with a tolerance of 2.
    BonusFiscale bf = new BonusFiscale(doc, (indice == 1 ? "RD" : "RC"),
        "", true, indice);
    float bonusFiscale = bf.calcolaBonusFiscale();

    if (Math.abs(F(codice + "00000001") - Math.round(bonusFiscale)) > 2) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), Math.round(bonusFiscale));
    }

    // --Rigo 61--
    codice = "PL061" + Util.formNum(3, indice);
    // Any non-zero PL061 in this column or in column indice + 2 raises 1300.
    if (L(codice + "00000001") != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300",
              codice + "00000001",F(codice + "00000001") , "");
    }

    // --Rigo 61--
    codice = "PL061" + Util.formNum(3, indice + 2);
    if (L(codice + "00000001") != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300",
              codice + "00000001", F(codice + "00000001") , "");
    }

    // --Rigo 63/64--
    rc = Util.aggRc(rc, liquidaPL63_64(colonna));

    return rc;
  }

  /**
   * Checks the PL061 columns against the part of the detractions that PL011 cannot absorb. A is
   * PL011 minus rows 12 to 23, with row 13 also adding column 003 for column 001 and 004
   * otherwise. With A ≥ 0 both PL061 values must be 0. With A < 0, ultDetr (PL013 column i + 2)
   * decides the expected value of PL061 column i + 2 and the PL022 share in PL061 column i. The rc
   * passed in is extended and returned.
   */
  private int liquidaPL_ResiduoDetrazioni(int i, int rc) {
    String codice;
    String colonna = zallavo.IDTE.generale2008.Util.formNum(3, i);
    float detrazioniCon730USup728 = 0F;
    float residuo_rigo13 = 0F;
    float B;
    float C;
    float A;
    float ultDetr;
    for (int c = 12; c <= 23; c++) {
      String riga = zallavo.IDTE.generale2008.Util.formNum(3, c);
      String contro = "PL" + riga + colonna + "00000001";
      detrazioniCon730USup728 += F(contro);
      // per il rigo 13 si somma anche la colonna 003 (colonna 001) o 004 (altre colonne)
      if (c==13){
      	String riga2="004";
      	if(colonna.equals("001")){
      		riga2="003";
      	}
      	contro = "PL" + riga + riga2 + "00000001";
      	detrazioniCon730USup728 += F(contro);
      }
    }
    codice = "PL011" + colonna + "00000001";
    A = F(codice) - detrazioniCon730USup728;
    codice = "PL061" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
    "00000001";
    if (A >= 0 && F(codice) > 0) {
      codice = "PL061" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
      "00000001";
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), A);
    }
    String controModello = "PL022" + colonna + "00000001";
    String controDetrPL = "PL061" + colonna + "00000001";
    if (A >= 0 && F(controModello) > 0 && F(controDetrPL) != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
    }
    if (A < 0) {
      //ultimo rigo di detrazioni spettanti
      ultDetr = F("PL013" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
      "00000001");
      // ultDetr below |A| is expected whole in PL061 column i + 2. The PL022 share is then limited
      // by C = |A| − that value and by B = PL011 − rows 12 to 17 with the further detraction added
      // back. For example, A = −300 and ultDetr 200 expect 200.
      if (ultDetr < Math.abs(A)) {
        if (ultDetr != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (F(controModello) > 0) {
          residuo_rigo13 = ultDetr;
          B = F("PL011" + colonna + "00000001") - totDetrCredTipoB(colonna) + residuo_rigo13;
          C = Math.abs(A) - F(codice);
          if (B <= 0) {
            float valContr = Math.min(F(controModello), C);
            if (F(controDetrPL) != valContr) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), valContr);
            }
          }
          else {
            // se S <= B --> 0
            if (F(controModello) <= B && F(controDetrPL) != 0) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
            }
            //se S > B --> Min((S-B) ; differenziale tra spesa fatta e quella detraibile)
            if (F(controModello) > B) {
              float valContr = Math.min(F(controModello) - B, C);
              if (F(controDetrPL) != valContr) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), Math.min(F(controModello) - B, C));
              }
            }
          }
        }
      }
      // ultDetr equal to |A| is expected whole and cancels the PL022 share; ultDetr above |A|
      // cancels it as well.
      if (ultDetr == Math.abs(A)) {
        //ULTIMA DETRAZIONE PARI ALLA PERDITA
        if (ultDetr != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (ultDetr == F(codice) && F(controModello) > 0 && F(controDetrPL) != 0) {
          //la detrazione viene annullata
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
        }
      }
      if (ultDetr > Math.abs(A)) {
        if (A != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (A == F(codice) && F(controModello) > 0) {
          if (F(controDetrPL) != 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
          }
        }
      }
      //caso con ultimo rigo vuoto
      if (ultDetr == 0F) {
        //ULTIMA DETRAZIONE PARI A ZERO
        //CALCOLO DI C
        C = F("PL011" + colonna + "00000001") - totDetrCredTipoC(colonna);
        // With ultDetr at 0, C = PL011 − rows 12 to 17. C ≤ 0 expects all of PL022, otherwise
        // PL022 − C when positive; PL022 500 and C 200 expect 300.
        if (C <= 0) {
          if (F(controDetrPL) != F(controModello)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), F(controModello));
          }
        }
        if (C > 0) {
          if (F(controModello) <= C && F(controDetrPL) != 0) {
            //la detrazione viene annullata
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
          }
          if (F(controModello) > C) {
            if (F(controDetrPL) != F(controModello) - C) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), F(controModello) - C);
            }
          }
        }
      }
    }
    return rc;
  }

  private boolean detrazioneAltriRedditi(int i) {
    // True when any C row 5 to 7 has an amount in 002 with no code in 001, or when any D module
    // has 003002 positive or 005002 above 005003. The outcome goes to DetrazioniLavoro.
    boolean detrAltriRedditi = false;
    String QuadroC = "";
    if (i == 1) {
      QuadroC = "CD";
    }
    else {
      QuadroC = "CC";
    }
    String modulo;
    String QuadroD = "";
    if (i == 1) {
      QuadroD = "DD";
    }
    else {
      QuadroD = "DC";
    }
    int numMaxMod = dich.maxModuliDaQuadro(QuadroC);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = mod(indmod);
      for (int j = 5; j <= 7; j++) {
        String riga = zallavo.IDTE.generale2008.Util.formNum(3, j);
        if (L(QuadroC + riga + "002" + modulo) > 0 && L(QuadroC + riga + "001" + modulo) == 0) {
          detrAltriRedditi = true;
        }
      }
    }
    numMaxMod = dich.maxModuliDaQuadro(QuadroD);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = zallavo.IDTE.generale2008.Util.formNum(8, indmod);
      if (L(QuadroD + "003002" + modulo) > 0 || L(QuadroD + "005002" + modulo) - L(QuadroD + "005003" + modulo) > 0) {
        detrAltriRedditi = true;
      }
    }
    return detrAltriRedditi;
  }

  private int liquidaPL_RiepilogoRedditi(int i) {
    // Checks PL001 to PL005 and PL007 for one column. liquidaPL01_PL02 and liquidaPL03_Deduzione
    // return their own rc in slot 0, merged here. They also write the tolerances tolleranzapl001
    // and tolleranzapl003 for the column, which are read right after; PL001 and PL002 share
    // tolleranzapl001.
    String codice;
    int rc = 0;
    float comodo = 0F;
    float[] comodo3 = {
      0F, 0F, 0F};
    String colonna = zallavo.IDTE.generale2008.Util.formNum(3, i);
    comodo3 = liquidaPL01_PL02(colonna);
    rc = zallavo.IDTE.generale2008.Util.aggRc(rc, (int) comodo3[0]);
    codice = "PL001" + colonna;
    comodo = Math.round(comodo3[1]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl001" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL002" + colonna;
    comodo = Math.round(comodo3[2]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl001" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    comodo3 = liquidaPL03_Deduzione(colonna);
    rc = zallavo.IDTE.generale2008.Util.aggRc(rc, (int) comodo3[0]);
    codice = "PL003" + colonna;
    comodo = Math.round(comodo3[1]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl003" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL007" + colonna;
    comodo = Math.round(comodo3[2]);
    // PL007 uses the count returned in slot 3, one per row with usage 1 or 5.
    if (Math.abs(F(codice + "00000001") - comodo) > comodo3[3]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL004" + colonna;
    comodo = liquidaPL04(colonna);
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL005" + colonna;
    comodo = liquidaPL05(colonna);
    // PL004 must match exactly, while PL005 allows tolleranza_2.
    if (Math.abs(F(codice + "00000001") - comodo) > tolleranza_2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    return rc;
  }

  /**
   * Computes the two instalments for the declarant (PL047006, PL048006) and the spouse (PL055006,
   * PL056006). When both differences are positive, each person gets 99% of their own if it is at
   * least 52. When only one is positive, 99% of the combined difference goes to that person. FD/FC
   * row 6, 001 equal to 1, cancels the instalment, and 002 of 51 or more caps it. Below 257.52
   * everything goes into the second instalment, otherwise 40/60: 300 gives 297, then 119 and 178.
   */
  private int liquidaPL_Acconti() {
    int rc = 0;
    String codice = "";
    float comodo = 0F;
    float accontoTotDic = 0F;
    float accontoTotCon = 0F;
    float accontoTot = 0F;
    float rata1Dic = 0F;
    float rata2Dic = 0F;
    float rata1Con = 0F;
    float rata2Con = 0F;
    int tolleranzaDic = 1;
    int tolleranzaCon = 1;
    float diffDichiarante = calcoloDifferenza("001");
    float diffConiuge = calcoloDifferenza("002");
    if (diffDichiarante > 0 && diffConiuge > 0) {
      accontoTotDic = (diffDichiarante >= 52 ? diffDichiarante * 0.99F : 0);
      accontoTotCon = (diffConiuge >= 52 ? diffConiuge * 0.99F : 0);
      if (F("FD00600100000001") == 1) {
        accontoTotDic = 0;
      }
      if (F("FC00600100000001") == 1) {
        accontoTotCon = 0;
      }
      if (F("FD00600200000001") >= 51) {
        accontoTotDic = Math.min(accontoTotDic, F("FD00600200000001"));
      }
      if (F("FC00600200000001") >= 51) {
        accontoTotCon = Math.min(accontoTotCon, F("FC00600200000001"));
      }
      if (accontoTotDic < 257.52F) {
        //importo in un'unica rata
        rata1Dic = 0;
        rata2Dic = Math.round(accontoTotDic);
      }
      else {
        rata1Dic = Math.round(accontoTotDic * .4);
        rata2Dic = Math.round(accontoTotDic * .6);
      }
      if (accontoTotCon < 257.52F) {
        //importo in un'unica rata
        rata1Con = 0;
        rata2Con = Math.round(accontoTotCon);
      }
      else {
        rata1Con = Math.round(accontoTotCon * .4);
        rata2Con = Math.round(accontoTotCon * .6);
      }
    }
    // In the one-sided case accontoTot is shared: the diffs sum, so a negative spouse difference
    // lowers the declarant's base.
    if ( (diffDichiarante > 0 && diffConiuge <= 0) || (diffDichiarante <= 0 && diffConiuge > 0)) {
      float totRigoDifferenza = diffDichiarante + diffConiuge;
      accontoTot = (totRigoDifferenza >= 52 ? totRigoDifferenza * 0.99F : 0);
      if (diffDichiarante > 0) {
        if (F("FD00600100000001") == 1) {
          accontoTot = 0;
        }
        if (F("FD00600200000001") >= 51) {
          accontoTot = Math.min(accontoTot, F("FD00600200000001"));
        }
        //TABELLA CALCOLO QUOTE ACCONTI IRPEF
        if (accontoTot < 257.52F) {
          //importo in un'unica rata
          rata1Dic = 0;
          rata2Dic = Math.round(accontoTot);
        }
        else {
          rata1Dic = Math.round(accontoTot * .4);
          rata2Dic = Math.round(accontoTot * .6);
        }
      }
      if (diffConiuge > 0) {
        if (F("FC00600100000001") == 1) {
          accontoTot = 0;
        }
        if (F("FC00600200000001") >= 51) {
          accontoTot = Math.min(accontoTot, F("FC00600200000001"));
        }
        //TABELLA CALCOLO QUOTE ACCONTI IRPEF
        if (accontoTot < 257.52F) {
          //importo in un'unica rata
          rata1Con = 0;
          rata2Con = Math.round(accontoTot);
        }
        else {
          rata1Con = Math.round(accontoTot * .4);
          rata2Con = Math.round(accontoTot * .6);
        }
      }
    }
    // The tolerance of 1 drops to 0 when no acconto was computed for that person, so any declared
    // amount then fails.
    if (accontoTotDic == 0F && accontoTot == 0F) {
      tolleranzaDic = 0;
    }
    if (accontoTotCon == 0F && accontoTot == 0F) {
      tolleranzaCon = 0;
    }
    codice = "PL04700600000001";
    comodo = rata1Dic;
    if (Math.abs(F(codice) - comodo) > tolleranzaDic) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL04800600000001";
    comodo = rata2Dic;
    if (Math.abs(F(codice) - comodo) > tolleranzaDic) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL05500600000001";
    comodo = rata1Con;
    if (Math.abs(F(codice) - comodo) > tolleranzaCon) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL05600600000001";
    comodo = rata2Con;
    if (Math.abs(F(codice) - comodo) > tolleranzaCon) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    return rc;
  }

  /**
   * Returns the difference used for the acconto: PL031 of the column, plus the part of the TV
   * detraction (20% of row 37 column 002, at most 1000) that PL011 − PL026 can absorb. PL011 1000,
   * PL026 950 and a detraction of 200 give capienza 250 and kd 50, adding 200. With PL026 at 1100,
   * capienza is 100 and kd is −100, adding 100.
   */
  private float calcoloDifferenza(String riga) {
    float kd = 0F;
    float incremento = 0F;
    String QuadroE = "";
    if (riga.equals("001")) {
      QuadroE = "ED";
    }
    else {
      QuadroE = "EC";
    }
    float detrTVdic = ( (F(QuadroE + "037002" + "00000001") > 1000) ? 1000 :
                       F(QuadroE + "037002" + "00000001")) * .2F;
    float capienzaDic = F("PL011" + riga + "00000001") - F("PL026" + riga + "00000001") +
        detrTVdic;
    if (capienzaDic > 0) {
      kd = capienzaDic - detrTVdic;
      incremento = (kd > 0 ? detrTVdic : capienzaDic);
    }
    return F("PL031" + riga + "00000001") + incremento;
  }

  /**
   * Returns the taxable dominicale of one land group. Without title 2 the rounded row sum is used.
   * With title 2 and no special case, the rent counts if it is below 80% of the dominicale,
   * otherwise the dominicale. With special cases, the same test uses the unreduced dominicale and
   * the result is capped at the reduced one. For example, dominicale 1000 and rent 700 give 700,
   * while rent 900 gives 1000.
   */
  private float liquidaPL01(float totaleDominicaleArrotondato,
                            float totaleDominicale, float totaleCanone,
                            float totaleDominicaleNonAgevolato, boolean titolo2,
                            boolean casiParticolari) {
    float imponibileB = 0F;
    if (!titolo2) {
      return totaleDominicaleArrotondato;
    }
    if (titolo2 && !casiParticolari) {
      if (totaleCanone < .8 * totaleDominicale) {
        return Math.round(totaleCanone);
      }
      else {
        return Math.round(totaleDominicale);
      }
    }
    if (titolo2 && casiParticolari) {
      if (totaleCanone < .8 * totaleDominicaleNonAgevolato) {
        imponibileB = totaleCanone;
      }
      else {
        imponibileB = totaleDominicaleNonAgevolato;
      }
      return Math.round(Math.min(totaleDominicale, imponibileB));
    }
    return (float) 0;
  }

  /**
   * Walks AD or AC rows 1 to 5 of all modules and groups them into land units. A row whose 008 is
   * absent, except the very first, closes the previous unit into PL1 through liquidaPL01 and
   * resets its totals. Each row adds its dominicale, through the title-specific helper, to the
   * unit and its agrario to PL2. Returns {rc, PL1, PL2} and stores the unit count, capped at 25,
   * as tolleranzapl001 plus the column.
   */
  private float[] liquidaPL01_PL02(String colonna) {
    int rc = 0;
    float terreni[] = { 0, 0, 0 };
    int numeroTerreni = 1;
    int primaRigaTerreno = 1;
    int primoModelloTerreno = 1;
    String quadro = (colonna.equals("001") ? "AD" : "AC");
    float PL1 = 0;
    float PL2 = 0;
    float giorni=0;
    float totaleDominicale=0;
    float totaleCanone=0;
    float totaleDominicaleNonAgevolato=0;
    float totaleDominicaleArrotondato=0;
    boolean titolo2=false;
    boolean casiParticolari=false;
    float dominicale[] = {0,0};
    float agrario=0;
    float canone=0;
    int indmod,numMaxMod,indriga;
    String mioModello,miaRiga,quadroRiga;
    float d_dominicale,d_titolo,d_agrario,d_giorni,d_perc,d_canone,d_casipart;

    // PL01
    // [quadroAD/AC]001,002,003,004,005,006,007,008 =>
    // dominicale,titolo,agrario,giorni,percpossesso,canone,casiparticolari,imponibile

    // liquidazione del PL 01
    numMaxMod=dich.maxModuliDaQuadro(quadro);
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=5;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         quadroRiga=quadro+miaRiga;
         if (dich.esisteQuadroRigaModello(quadro,miaRiga,mioModello))
         {  // riga letta, provo ad elaborare
            if (!dich.esisteCampo(quadroRiga+"008"+mioModello)
            && (indriga!=1 || indmod!=1) ) // inizia un nuovo terreno: chiudo il precedente
            {  PL1 += liquidaPL01(totaleDominicaleArrotondato,
                                  totaleDominicale,
                                  totaleCanone,
                                  totaleDominicaleNonAgevolato,
                                  titolo2,
                                  casiParticolari);
               // More than 365 days in one unit warns 2916 on the unit's first row, column 004.
               if (giorni>365)
               { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2916",quadro+Util.formNum(3,primaRigaTerreno)+"004"+Util.formNum(8,primoModelloTerreno),"","");
               }
               numeroTerreni++;
               primaRigaTerreno=indriga;
               primoModelloTerreno=indmod;
               giorni=0;
               totaleDominicale=0;
               totaleDominicaleArrotondato=0;
               totaleDominicaleNonAgevolato=0;
               totaleCanone=0;
               titolo2=false;
               casiParticolari=false;
            }
            d_dominicale = F(quadroRiga+"001"+mioModello);
            d_titolo = F(quadroRiga+"002"+mioModello);
            d_agrario = F(quadroRiga+"003"+mioModello);
            d_giorni = F(quadroRiga+"004"+mioModello);
            d_perc = F(quadroRiga+"005"+mioModello);
            d_canone = F(quadroRiga+"006"+mioModello);
            d_casipart = F(quadroRiga+"007"+mioModello);
            dominicale[0] = 0;
            dominicale[1] = 0;
            canone = 0;
            agrario = 0;
            // Rows with title 0 are read but add nothing, and they do not change the unit flags.
            if (d_titolo>0)
            { if (d_titolo==2) titolo2=true;
              if ( (d_casipart==1) || (d_casipart==2) || (d_casipart==5) || (d_casipart==6) ) casiParticolari=true;
              if ( (d_titolo==1) || (d_titolo==7) )
                 dominicale = liquidaDominicale_1_7(d_dominicale,
                     d_titolo,
                     d_agrario,
                     d_giorni,
                     d_perc,
                     d_canone,
                     d_casipart);
              if ( (d_titolo==2) || (d_titolo==3) )
                 dominicale = liquidaDominicale_2_3(d_dominicale,
                     d_titolo,
                     d_agrario,
                     d_giorni,
                     d_perc,
                     d_canone,
                     d_casipart);
              // Titles 4 to 6 add no dominicale. Title 2 builds the rent as rent × percent, and
              // title 3 uses its reduced dominicale as rent.
              if ( (d_titolo==4) || (d_titolo==5) || (d_titolo==6) )
              { dominicale[0] = 0;
                dominicale[1] = 0;
              }
              if (d_titolo==2) canone = (d_canone*d_perc/100);
              if (d_titolo==3) canone = dominicale[0];
              totaleDominicale += dominicale[0];
              totaleDominicaleArrotondato += Math.round(dominicale[0]);
              totaleDominicaleNonAgevolato += dominicale[1];
              totaleCanone += canone;
              agrario = liquidaAgrario(d_dominicale,
                  d_titolo,
                  d_agrario,
                  d_giorni,
                  d_perc,
                  d_canone,
                  d_casipart);
              PL2+=agrario;
              giorni+=d_giorni;
            }
         }
      }
    }
    // The last unit is closed after the loops, so PL1 always includes it even with a single row.
    PL1 += liquidaPL01(totaleDominicaleArrotondato,
                       totaleDominicale,
                       totaleCanone,
                       totaleDominicaleNonAgevolato,
                       titolo2,
                       casiParticolari);
    if (giorni>365)
    { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2916",quadro+Util.formNum(3,primaRigaTerreno)+"004"+Util.formNum(8,primoModelloTerreno),"","");
    }
    terreni[0] = rc;
    terreni[1] = PL1;
    terreni[2] = PL2;
    if (numeroTerreni>25) numeroTerreni=25;
    varGlob.scriviImporto("tolleranzapl001"+colonna, numeroTerreni);
    return terreni;
  }

  /**
   * Closes one building group. It uses rendita or rent, whichever total is larger, taking the 70%
   * values for type 4, and type 1 uses the rent whenever any rent exists. It zeroes RB column 008
   * on every row of the group and writes the rounded taxable amount on the first row. Returns true
   * when the rendita was used; rendita 1000 against rent 1200 with type 2 writes 1200 and returns
   * false.
   */
  private boolean liquidaPL03_canone(float TotaleRendita,
                                     float TotaleCanone,
                                     float TotaleRenditaUtilizzo8,
                                     float TotaleCanoneUtilizzo8,
                                     int flagTipoCalcolo,
                                     int primaRigaFabbricato,
                                     int primoModelloFabbricato,
                                     int ultimaRigaFabbricato,
                                     int ultimoModelloFabbricato) {
    String quadro = "RB";
    int indriga;
    float maggioreRenditaCanone=0;
    float imponibile=0;
    String mioModello = "";
    String miaRiga = "";
    boolean tassazioneInBaseAllaRendita=false;
    if (TotaleRendita >= TotaleCanone) {
      tassazioneInBaseAllaRendita=true;
      if (flagTipoCalcolo==4) maggioreRenditaCanone=TotaleRenditaUtilizzo8;
                          else maggioreRenditaCanone=TotaleRendita;
    }
    else {
      if (flagTipoCalcolo==4) maggioreRenditaCanone=TotaleCanoneUtilizzo8;
                          else maggioreRenditaCanone=TotaleCanone;
    }
    // Questo e' il punto maggiore base di partenza per tutti i calcoli delle tasse
    if (flagTipoCalcolo==4) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==3) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==2) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==1) {
      if (TotaleCanone>0) {
        imponibile=TotaleCanone;
        tassazioneInBaseAllaRendita=false;
      }
      else imponibile=maggioreRenditaCanone;
    }
    // Azzero gli imponibili di tutte le righe del fabbricato, anche se sta su due modelli
    if (primoModelloFabbricato==ultimoModelloFabbricato) {
      // A group on one module is cleared row by row. A group spanning two modules is cleared from
      // its first row to row 10 of the first module, then from row 1 to its last row in the next
      // module.
      mioModello = Util.formNum(8,primoModelloFabbricato);
      for (indriga=primaRigaFabbricato; indriga<=ultimaRigaFabbricato; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
    }
    else {
      mioModello = Util.formNum(8,primoModelloFabbricato);
      for (indriga=primaRigaFabbricato; indriga<=10; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
      mioModello = Util.formNum(8,ultimoModelloFabbricato);
      for (indriga=1; indriga<=ultimaRigaFabbricato; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
    }
    // L'imponibile dell'intero fabbricato va sulla sua prima riga
    mioModello = Util.formNum(8,primoModelloFabbricato);
    miaRiga = Util.formNum(3,primaRigaFabbricato);
    imponibile=Math.round(imponibile);
    inserisciCampo("RB"+miaRiga+"008"+mioModello,imponibile);
    return tassazioneInBaseAllaRendita;
  }

  /**
   * Rebuilds the RB quadro from BD or BC. Each row gets its computed rendita in 008, and rows are
   * grouped into buildings: a row without 007 starts one. Groups with a rent-related usage go
   * through liquidaPL03_canone. PL003 is the sum of RB 008 over rows 1 to 10, and the deduction is
   * the main-home rendita plus appurtenance rendita prorated by days. Returns {rc, PL003,
   * deduction, usage-1-or-5 row count} and stores the building count, capped at 20, as
   * tolleranzapl003 plus the column.
   */
  private float[] liquidaPL03_Deduzione(String colonna) {
    int rc = 0;
    String quadro = (colonna.equals("001") ? "BD" : "BC");
    int indmod,numMaxMod,indriga,indiceGG,ctrRighi7,numeroFabbricati,primaRigaFabbricato,primoModelloFabbricato,ultimaRigaFabbricato,ultimoModelloFabbricato,flagTipoCalcolo,tolleranza;
    String miaRiga,quadroRiga,mioModello;
    float c002,giorni,rendita,canone,renditaUtilizzo8,canoneUtilizzo8,percentualeCanone,
          TotaleRendita,TotaleCanone,TotaleRenditaUtilizzo8,TotaleCanoneUtilizzo8,
          giorniDeduzione1,giorniDeduzione5,imponibileDeduzione1,imponibileDeduzione5,
          numeratore,importoDeduzione,TotgiorniDeduzione1,TotGiorniAbitazionePrincipale,
          TotimponibileDeduzione1,PL03;
    indiceGG=0;
    numeroFabbricati=1;
    Vector imponPert = new Vector(10);
    Vector giorniPert = new Vector(10);
    float fabbricati[] = { 0, 0, 0, 0 };
    TotGiorniAbitazionePrincipale = 0;
    TotgiorniDeduzione1 = 0;
    TotimponibileDeduzione1 = 0;
    PL03 = 0;
    importoDeduzione = 0;
    giorni=0;
    boolean utilizzo7=false;
    ctrRighi7=0;
    boolean tassazioneInBaseAllaRendita=true;
    flagTipoCalcolo=0;
    primaRigaFabbricato=1;
    primoModelloFabbricato=1;
    ultimaRigaFabbricato=1;
    ultimoModelloFabbricato=1;
    rendita=0;
    canone=0;
    renditaUtilizzo8=0;
    canoneUtilizzo8=0;
    TotaleRendita=0;
    TotaleCanone=0;
    TotaleRenditaUtilizzo8=0;
    TotaleCanoneUtilizzo8=0;
    giorniDeduzione1=0;
    giorniDeduzione5=0;
    imponibileDeduzione1=0;
    imponibileDeduzione5=0;
    tassazioneInBaseAllaRendita=true;
    tolleranza=0;

    // RB is cleared first so the other column's values or an earlier run's are not summed into
    // PL003.
    dich.eliminaQuadro("RB");

    // liquidazione del PL 03 con Deduzione
    numMaxMod=dich.maxModuliDaQuadro(quadro);
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=8;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         if (dich.esisteQuadroRigaModello(quadro,miaRiga,mioModello))
         {  // riga letta, provo ad elaborare
            if (!dich.esisteCampo(quadro+miaRiga+"007"+mioModello)
                && (indriga!=1 || indmod!=1) ) // inizia un nuovo fabbricato: chiudo il precedente
            {
              if (flagTipoCalcolo>0) {
                tassazioneInBaseAllaRendita=liquidaPL03_canone(TotaleRendita,
                                                               TotaleCanone,
                                                               TotaleRenditaUtilizzo8,
                                                               TotaleCanoneUtilizzo8,
                                                               flagTipoCalcolo,
                                                               primaRigaFabbricato,
                                                               primoModelloFabbricato,
                                                               ultimaRigaFabbricato,
                                                               ultimoModelloFabbricato);
              }
              if (giorni>365)
              { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2917",quadro+Util.formNum(3,primaRigaFabbricato)+"003"+Util.formNum(8,primoModelloFabbricato),"","");
              }
              if (utilizzo7&&ctrRighi7>1)
                rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2943",quadro,"","");

              // A group's main-home and appurtenance amounts count only when its rendita, not the
              // rent, was taxed.
              if ( (tassazioneInBaseAllaRendita) ) {
                  TotgiorniDeduzione1 += giorniDeduzione1;
                  TotimponibileDeduzione1 += imponibileDeduzione1;
                  giorniPert.addElement(String.valueOf(giorniDeduzione5));
                  imponPert.addElement(String.valueOf(imponibileDeduzione5));
              }

              numeroFabbricati++;
              utilizzo7=false;
              ctrRighi7=0;
              giorni=0;
              flagTipoCalcolo=0;
              primaRigaFabbricato=indriga;
              primoModelloFabbricato=indmod;
              ultimaRigaFabbricato=0;
              ultimoModelloFabbricato=0;
              rendita=0;
              canone=0;
              renditaUtilizzo8=0;
              canoneUtilizzo8=0;
              TotaleRendita=0;
              TotaleCanone=0;
              TotaleRenditaUtilizzo8=0;
              TotaleCanoneUtilizzo8=0;
              giorniDeduzione1=0;
              giorniDeduzione5=0;
              imponibileDeduzione1=0;
              imponibileDeduzione5=0;
              tassazioneInBaseAllaRendita=true;
            }
            // Rows with no usage in 002 are skipped and do not extend the current building.
            c002 = F(quadro+miaRiga+"002"+mioModello);
            if (c002>0)
            {
              ultimaRigaFabbricato=indriga;
              ultimoModelloFabbricato=indmod;
              quadroRiga=quadro+miaRiga;
              // calcola rendita
              rendita = F(quadroRiga+"001"+mioModello);
              // Rendita = value × 1.05 × days/365 × percent/100, then × 4/3 for usage 2. Usage 7
              // takes the raw value; usage 9 with case 1, and case 6, give 0. For example 1000 for
              // 365 days at 100% gives 1050, and 1400 with usage 2.
              rendita = rendita * (float)1.05;
              rendita = rendita * F(quadroRiga+"003"+mioModello);
              rendita = rendita/365;
              rendita = rendita * F(quadroRiga+"004"+mioModello);
              rendita = rendita/(float)100;
              if (c002==2) rendita = rendita * (float)4/3;
              if (c002==7) rendita = F(quadroRiga+"001"+mioModello);
              if ( (c002==9) && (F(quadroRiga+"006"+mioModello)==1) ) rendita = 0;
              if ( (F(quadroRiga+"006"+mioModello)==6) ) rendita = 0;
              // Scorporo del 30% per la cedolare secca
              if (c002==8)
                 renditaUtilizzo8 = rendita * (float)0.7;
              else
                 renditaUtilizzo8=rendita;

              // The rent is prorated by percent unless case 5, and case 6 zeroes it; usage 8 also
              // keeps 70% of rendita and rent for the type-4 choice.
              percentualeCanone=(F(quadroRiga+"004"+mioModello)/100);
              if ( (F(quadroRiga+"006"+mioModello)==5) ) percentualeCanone=1;
              canone = (F(quadroRiga+"005"+mioModello)*percentualeCanone);
              if ( (F(quadroRiga+"006"+mioModello)==6) ) canone = 0;
              // Scorporo del 30% per la cedolare secca
              if (c002==8)
                 canoneUtilizzo8 = canone * (float)0.7;
              else
                 canoneUtilizzo8 = canone;
              TotaleRendita+=rendita;
              TotaleCanone+=canone;
              TotaleRenditaUtilizzo8+=renditaUtilizzo8;
              TotaleCanoneUtilizzo8+=canoneUtilizzo8;
              // Potrebbero esserci piu' righe con tassazioni diverse
              if (c002==4) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,1);
              // flagTipoCalcolo marks rent-related usages (4 as 1, 1 with rent as 2, 3 as 3, 8 as
              // 4), merged through Util.aggRc. A group left at 0 keeps the plain rendita already
              // written on each row.
              if (c002==1)
                 if (F(quadroRiga+"005"+mioModello)>0)
                      flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,2);
              if (c002==3) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,3);
              if (c002==8) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,4);

              // Inserisce la rendita arrotondata sulla riga
              rendita = Math.round(rendita);
              // Each row first gets its own rounded rendita; liquidaPL03_canone later overwrites
              // the group's rows when a rent choice applies.
              inserisciCampo("RB"+miaRiga+"008"+mioModello,rendita);
              // Usage 1 rows add to the main-home days and rendita, usage 5 rows to the
              // appurtenance ones, and both add to tolleranza.
              if (c002==1) {
                giorniDeduzione1 += F(quadroRiga+"003"+mioModello);
                imponibileDeduzione1 += rendita;
                TotGiorniAbitazionePrincipale += F(quadroRiga+"003"+mioModello);
                tolleranza++;
              }
              if (c002==5) {
                giorniDeduzione5 += F(quadroRiga+"003"+mioModello);
                imponibileDeduzione5 += rendita;
                tolleranza++;
              }

              giorni+=(F(quadroRiga+"003"+mioModello));

              if (c002==7)
                 utilizzo7=true;
              // ctrRighi7 counts every row with a usage, so a usage-7 group with more than one row
              // raises 2943.
              ctrRighi7++;
            }
         }
      }
    }
    // Chiusura dell'ultimo fabbricato
    if (flagTipoCalcolo>0) {
      tassazioneInBaseAllaRendita=liquidaPL03_canone(TotaleRendita,
                                                     TotaleCanone,
                                                     TotaleRenditaUtilizzo8,
                                                     TotaleCanoneUtilizzo8,
                                                     flagTipoCalcolo,
                                                     primaRigaFabbricato,
                                                     primoModelloFabbricato,
                                                     ultimaRigaFabbricato,
                                                     ultimoModelloFabbricato);
    }
    if (giorni>365)
    { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2917",quadro+Util.formNum(3,primaRigaFabbricato)+"003"+Util.formNum(8,primoModelloFabbricato),"","");
    }

    if (utilizzo7&&ctrRighi7>1)
                rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2943",quadro,"","");

    if ( (tassazioneInBaseAllaRendita) ) {
        TotgiorniDeduzione1 += giorniDeduzione1;
        TotimponibileDeduzione1 += imponibileDeduzione1;
        giorniPert.addElement(String.valueOf(giorniDeduzione5));
        imponPert.addElement(String.valueOf(imponibileDeduzione5));
    }

    // Main-home days above 365 across all buildings raise 2919.
    if (TotGiorniAbitazionePrincipale>365)
      rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2919",quadro,"","");

    // Somma degli imponibili di tutti i fabbricati
    numMaxMod = dich.maxModuliDaQuadro(quadro);
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=10;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         PL03 += F("RB"+miaRiga+"008"+mioModello);
      }
    }
    importoDeduzione=TotimponibileDeduzione1;
    if (giorniPert.size()>0) {
      numeratore = 0;
      giorniDeduzione5 = 0;
      imponibileDeduzione5 = 0;
      Enumeration listagiorni = giorniPert.elements();
      for (indiceGG = 0; listagiorni.hasMoreElements();indiceGG++) {
        giorniDeduzione5 = Util.valoreFloat((String)listagiorni.nextElement());
        imponibileDeduzione5 = Util.valoreFloat((String)imponPert.elementAt(indiceGG));
        if (giorniDeduzione5 > TotGiorniAbitazionePrincipale)
          rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2920",quadro,giorniDeduzione5,TotGiorniAbitazionePrincipale);
        // Each appurtenance group adds rendita × min(its days, main-home days) / its days. 365
        // days with 200 of rendita against 180 main-home days adds about 98.6. More appurtenance
        // days than main-home days also raise 2920.
        numeratore = Math.min(giorniDeduzione5,TotgiorniDeduzione1);
        if (giorniDeduzione5 > 0)
          importoDeduzione += (numeratore /giorniDeduzione5 * imponibileDeduzione5);
      }
    }
    fabbricati[0] = rc;
    fabbricati[1] = PL03;
    fabbricati[2] = importoDeduzione;
    fabbricati[3] = tolleranza;

    if (numeroFabbricati>20) numeroFabbricati=20;
    varGlob.scriviImporto("tolleranzapl003"+colonna, numeroFabbricati);
    return fabbricati;
  }

    /**
     * Routine di liquidazione che calcola la somma dei righi 1-3 (colonna 3) e 5-7 (colonna 2)
     * di tutti i moduli del quadro C
     * @param colonna "001" = dichiarante; "002" = coniuge
     * @return la somma cumulata dei redditi del quadro C
     */
    private long liquidaPL04(String colonna){
        int indmod = 0;
        long somma = 0;
        String modello = "";
        String riga = "";
	
	// determina il quadro C del dichiarante o del coniuge
	String QuadroC = (colonna.equals("001")) ? "CD" : "CC";
	
	// Modules run to the C quadro's own count, so rows of every module are included.
	int numMaxMod = dich.maxModuliDaQuadro( QuadroC );
	for (indmod = 1; indmod <= numMaxMod; indmod++) {				
		modello = Util.formNum(8, indmod);
		
		// righi 1-3, colonna 3
		for (int indriga = 1; indriga <= 3; indriga++){
			riga = Util.formNum(3, indriga);
			somma += L( QuadroC + riga + "003" + modello );
		}
		
		// righi 5-7, colonna 2
		for (int indriga = 5; indriga <= 7; indriga++){
			riga = Util.formNum(3, indriga);
			somma += L( QuadroC + riga + "002" + modello );
		}		
	} 
	

	return somma;
    }// fine liquidaPL04(colonna)
    

    /**
     * Routine di liquidazione del rigo PL05 in base ai righi del quadro D
     * @param colonna "001" = dichiarante; "002" = coniuge
     * @return il valore cumulato dei redditi dei quadri D, arrotondato
     */
    private float liquidaPL05(String colonna){
        int indmod = 0;
        float comodo = 0;
        String modello = "";
		String riga = "";
        
        // predispone gli indirizzi
        String XD = (colonna.equals("001")) ? ("XD") : ("YD");
        String QuadroD = (colonna.equals("001")) ? "DD" : "DC";
        // coniuge is the offset 62, so the birth date comes from BS(21) or BS(83). Age defaults to
        // 120 when that text is not 8 long, which selects the 0.75 factor on row 3.
        int coniuge = (colonna.equals("001")) ? (0) : (62);
        
        // parte dall'importo del rigo 1 colonna 4 del quadro XD/YD
        float PL5 = F(XD + "001" + "004" + "00000001");

        
        // determina l'età del dichiarante/coniuge dall'anno di nascita
        String data_nascita = BS(21 + coniuge);
        // For example, row 3 code 1 with 10000 adds 6000 below age 35 and 7500 otherwise.
        int eta = 120;
        if (data_nascita.length() == 8){
            eta = Costanti.ANNO_RIFERIMENTO - Util.valoreInt( data_nascita.substring(4, 8) );
        }// fine if (data_nascita.length() == 8)
        
        // somma i redditi risultanti dai modelli e quadri D
        int numMaxMod = dich.maxModuliDaQuadro(QuadroD);
        for (indmod = 1; indmod <= numMaxMod; indmod++) {
          modello = Util.formNum(8, indmod);
          
          // effettua la liquidazione riga per riga
          for(int indriga = 1; indriga <= 7; indriga++) {
              riga = Util.formNum(3, indriga);
              
              // righe 1 e 2 somma diretta
              if ((indriga == 1)||(indriga == 2)){
                  PL5 += F(QuadroD + riga + "002" + modello);
              } else {
                  // rigo 3: con codice 1 moltiplica per 0.60 se sotto i 35 anni, 0.75 altrimenti; con codice 2 per 0.85
                  if (indriga == 3){
                      if (F(QuadroD + riga + "001" + modello) == 1){
                          if (eta < 35){
                              PL5 += F(QuadroD + riga + "002" + modello) * 0.60f;
                          } else {
                              PL5 += F(QuadroD + riga + "002" + modello) * 0.75f;
                          }
                      } else
                      if (F(QuadroD + riga + "001" + modello) == 2) {
                          PL5 += F(QuadroD + riga + "002" + modello) * 0.85f;                      
                      } else {
                          PL5 += F(QuadroD + riga + "002" + modello);
                      }
                  } else
                  // rigo 4: codici 1-3 differenza non negativa tra colonne 2 e 3, codici 4-6 colonna 2
                  if (indriga == 4){
                      if ((F(QuadroD + riga + "001" + modello) == 1) || (F(QuadroD + riga + "001" + modello) == 2) || (F(QuadroD + riga + "001" + modello) == 3)){
                          comodo = F(QuadroD + riga + "002" + modello) - F(QuadroD + riga + "003" + modello);
                          if (comodo < 0) {
                              comodo = 0;
                          }
                          PL5 += comodo;
                      } else
                      if ((F(QuadroD + riga + "001" + modello) == 4) || (F(QuadroD + riga + "001" + modello) == 5) || (F(QuadroD + riga + "001" + modello) == 6)){
                          PL5 += F(QuadroD + riga + "002" + modello);                      
                      }                      
                  } else
                  // rigo 5: differenza non negativa tra colonne 2 e 3
                  if (indriga == 5){
                      comodo = F(QuadroD + riga + "002" + modello) - F(QuadroD + riga + "003" + modello);
                      if (comodo < 0) {
                          comodo = 0;
                      }
                      PL5 += comodo;
                  } else

                  // rigo 6: colonna 4 se il codice è 10 e la colonna 2 vale 1
                  if (indriga == 6){
                      if ((F(QuadroD + riga + "001" + modello) == 10) && (F(QuadroD + riga + "002" + modello) == 1)){
                          PL5 += F(QuadroD + riga + "004" + modello);
                      }
                  } else
                  // rigo 7: colonna 4 se la colonna 2 vale 1
                  if (indriga == 7){
                      if (F(QuadroD + riga + "002" + modello) == 1){
                          PL5 += F(QuadroD + riga + "004" + modello);
                      }                      
                  }
              }// fine if-else ((indriga == 1)||(indriga == 2))
          }// fine for (indriga...
          
        }// fine for (indmod...
        
        
        return Math.round(PL5);
        
    }// fine liquidaPL05
    
    
    /**
     * Routine di liquidazione del rigo PL06 colonna specifica del dichiarante e del coniuge
     * PL06 = PL01 + PL02 + PL03 + PL04 + PL05 "001" (o "002"), meno il rigo 5 del quadro ZC/SC
     * se positivo e se il relativo rigo XC/YC vale 1
     * @param colonna 001 = dichiarante; 002 = coniuge
     * @return il reddito calcolato per la colonna cercata
     */
    private float liquidaPL06(String colonna) {
    	String XC = "";
        String ZC = "";
    	float comodo = 0;
    	
        if (colonna.equals("001")) {
            ZC = "ZC";
            XC = "XC";            
        } else {
            ZC = "SC";
            XC = "YC";
        }
        comodo = F("PL001" + colonna + "00000001")
    		   + F("PL002" + colonna + "00000001")
    		   + F("PL003" + colonna + "00000001")
    		   + F("PL004" + colonna + "00000001")
    		   + F("PL005" + colonna + "00000001")
    		   ;
        
        // lavSoc in ZC/SC005001 is removed only when impostaDatiQuadroC set the flag to 1, meaning
        // other incomes of at most 9296. For example, 20000 with 3000 gives 17000.
        if ((F(ZC + "005001" + "00000001") > 0) && (F(XC + "005001" + "00000001") == 1)){
    		comodo -= F(ZC + "005001" + "00000001");
    	}

    	return Math.round(comodo);

    } // fine liquidaPL06(colonna)

    
    /**
     * Routine di liquidazione del rigo PL08
     * PL08 = somma di differenti oneri riportati nel quadro E
     * @param colonna 001 = dichiarante; 002 = coniuge
     * @return la somma degli oneri deducibili, arrotondata
     */
    private float liquidaPL08(String colonna){
        String QuadroE = "";
        float oneriDeducibili = 0;
        int indmod = 1;

        if (colonna.equals("001")){
            QuadroE = "ED";
        } else {
            QuadroE = "EC";
        }
        
        // somma per ogni modulo il rigo 23 e, se indicato, il rigo 27
        
        int numMaxMod = dich.maxModuliDaQuadro( QuadroE );
        for (indmod = 1; indmod <= numMaxMod; indmod++) {
            String mioModello = mod(indmod);

            // Row 23 column 002 is summed in every module, and row 27 column 002 only where its
            // code in 001 is set.
            oneriDeducibili += F(QuadroE + "023" + "002" + mioModello);		
            
            if (F(QuadroE + "027" + "001" + mioModello) != 0) {
                oneriDeducibili += F(QuadroE + "027" + "002" + mioModello);
            }
        }
        
        // Rows 22 and 24 to 26 (column 001), 28 to 31 (column 002) and 32 (column 003) come from
        // module 1 only.
        oneriDeducibili += F(QuadroE + "022001" + "00000001")
        + F(QuadroE + "024001" + "00000001")
        + F(QuadroE + "025001" + "00000001")
        + F(QuadroE + "026001" + "00000001");

        // somma i righi da 28 a 32 del primo modulo
        oneriDeducibili += F(QuadroE + "028002" + "00000001")
        + F(QuadroE + "029002" + "00000001")
        + F(QuadroE + "030002" + "00000001")
        + F(QuadroE + "031002" + "00000001")
        + F(QuadroE + "032003" + "00000001");

        return Math.round(oneriDeducibili);

    } // fine liquidaPL08

    /**
     * Liquida, in base al tipo di colonna ricevuto, gli importi relativi alle spese detraibili al 19%
     * @param colonna "001" oppure "002"
     * @return detrazione al 19%, totale delle spese rateizzate e indicatore di rateizzazione (1 o 0)
     */
    private float[] liquidaPL18(String colonna) {

        String E = "000000";
        String QuadroE = "";

        float detraz19 = 0;
        float sommaE1_E3 = 0;
        boolean rateizzazione = false;
        float limite = 0;
        float totaleSpeseRateizzate = 0;
        float comodo = 0;
        float[] comodo3 = { 0, 0, 0 }; 

        String mod1 = "00000001";
		String mod2 = "00000002";
		String mod3 = "00000003";
        
		
		if (colonna.equals("001")) {
		    QuadroE = "ED";
		} else {
		    QuadroE = "EC";
		}

		
		// se la rateizzazione è indicata e il totale dei righi E1-E3 supera il limite,
		// la somma dei righi E1-E3 è divisa in quattro rate

		sommaE1_E3 = F(QuadroE + "001001" + mod1) + F(QuadroE + "001002" + mod1) + F(QuadroE + "002001" + mod1) + F(QuadroE + "003001" + mod1);
		if ((F(QuadroE + "001001" + mod1) == 0) 
		 && (F(QuadroE + "001002" + mod1) == 0) 
		 && (F(QuadroE + "002001" + mod1) == 0)){
			limite = 15494;				
		} else {					
			limite = 15365;				
		}				
		
		// With no rate request, or a sum within the limit, no split happens and the expected PL062
		// is 0.
		if ((F(QuadroE + E + mod1) == 0) || (sommaE1_E3 <= limite)) {
			totaleSpeseRateizzate = 0;
			rateizzazione = false;
		} else {
			totaleSpeseRateizzate = sommaE1_E3;
			rateizzazione = true;
		}

		if (rateizzazione){
			sommaE1_E3 = sommaE1_E3 / (float) 4;
		}

		detraz19 += sommaE1_E3;

		// Rows 4 and 5 are quartered when their 000 column is set. Row 6 always enters as a
		// quarter from each of modules 1 to 3.
		if (F(QuadroE + "005000" + mod1) != 0) {
			detraz19 += F(QuadroE + "005001" + mod1) / 4;
		} else {
			detraz19 += F(QuadroE + "005001" + mod1);
		}

		detraz19 += F(QuadroE + "006001" + mod1) / 4 + 
				F(QuadroE + "006001" + mod2) / 4 + 
				F(QuadroE + "006001" + mod3) / 4 +
				F(QuadroE + "007001" + mod1) +
				F(QuadroE + "008001" + mod1) + 
				F(QuadroE + "009001" + mod1) + 
				F(QuadroE + "010001" + mod1) + 
				F(QuadroE + "011001" + mod1) + 
				F(QuadroE + "012001" + mod1) + 
				F(QuadroE + "013001" + mod1) + 
				F(QuadroE + "014001" + mod1) +
				F(QuadroE + "015001" + mod1) +
				F(QuadroE + "016001" + mod1) +
				F(QuadroE + "017001" + mod1) +
				F(QuadroE + "018001" + mod1);
		
		// somma per ogni modulo il rigo E4 e i righi da E19 a E21
		int numMaxMod = dich.maxModuliDaQuadro(QuadroE);

		for(int indmod=1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			
			if (F(QuadroE + "004000" + modello) != 0){
				detraz19 += F(QuadroE + "004001" + modello)/4;
			} else {
				detraz19 += F(QuadroE + "004001" + modello);
			};
			
			for (int indriga = 19; indriga <= 21; indriga++){
				String riga = Util.formNum(3, indriga);
				if (F(QuadroE + riga + "001" + modello) != 0) {
					detraz19 += F(QuadroE + riga + "002" + modello);
				}
			}								
		}
		
		// Determina la tolleranza sulle detrazioni
		int tolleranzaDetrazioni = 0;
		
		if (detraz19 > 0) {
			tolleranzaDetrazioni = 3;
		}

		
		// The result is 19% of the total, rounded. For example, a split 20000 (5000) plus 1000 of
		// other expenses gives 6000 × 0.19 = 1140.
		comodo3[0] = Math.round(detraz19 * 0.19);
		comodo3[1] = totaleSpeseRateizzate;
		if (rateizzazione){
		    comodo3[2] = 1;
		} else {
		    comodo3[2] = 0;
		}
		// Tolerance 3 when any 19% base exists, else 0; the PL018 check reads it right after.
		varGlob.scriviImporto("tolleranzapl018" + colonna, tolleranzaDetrazioni);

		return comodo3;

	}// fine liquidaPL18

	/**
	 * Rigo PL19: liquida le spese detraibili da E33 a E36 quadro E
	 * @param colonna "001" = dichiarante; "002" = coniuge
	 * @return la somma delle detrazioni al 36% e al 41%
	 */
	private float liquidaPL19(String colonna){

		// determina in quale quadro E cercare la dichiarazione 
		String QuadroE = "";
		float detraz36 = 0;
		float detraz41 = 0;
	    int tolleranzaDetrazioni = 0;

	    if (colonna.equals("001")) {
		    QuadroE = "ED";
		} else {
		    QuadroE = "EC";
		}
		Ristrutturazione rigaRP; 
		
		// calcola le detrazioni E33 E34 E35 E36
		int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
		
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			
			for (int indriga = 33; indriga <= 36; indriga++){
				float rataSpettante = 0;
				String riga = Util.formNum(3, indriga);
				
				float anno = F(QuadroE + riga + "001" + modello);
				float codice = F(QuadroE + riga + "005" + modello);
				float rideterminazione = F(QuadroE + riga + "007" + modello);
				float importoSpesa = F(QuadroE + riga + "009" + modello);
				float numrate = 0;
				float opzione = 0;

				if (importoSpesa > 0){
					tolleranzaDetrazioni++;
				}
				
				// The instalment option comes from the first non-zero of C08 (10), B08 (5) and A08
				// (3); numrate keeps that column's value, the current instalment.
				if (F(QuadroE + riga + "C08" + modello) > 0) {
					numrate = F(QuadroE + riga + "C08" + modello);
					opzione = 10;
				} else if (F(QuadroE + riga + "B08" + modello) > 0) {
					numrate = F(QuadroE + riga + "B08" + modello);
					opzione = 5;
				} else if (F(QuadroE + riga + "A08" + modello) > 0) {
					numrate = F(QuadroE + riga + "A08" + modello);
					opzione = 3;
				}

				rigaRP = new Ristrutturazione(doc, QuadroE, indriga, indmod);
	
				// senza rideterminazione
				if (rideterminazione == 0) {
					
					// la rata è la spesa divisa per il numero di rate scelto
					if (opzione != 0){
						// Without redetermination the instalment is the expense divided by the
						// option, rounded: 9000 over 10 gives 900. With redetermination,
						// Ristrutturazione computes it according to the code and numrate.
						rataSpettante = Math.round(importoSpesa / opzione);
					}
				// con rideterminazione
				} else {
					tolleranzaDetrazioni++;
					
					// codice 0 e rata corrente 1
					if ((codice == 0) && (numrate == 1)){
						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso1(QuadroE, riga, modello );
					} 
					// codice 0 o 1 e rata corrente da 2 a 5
					if (((codice == 0) || (codice == 1)) &&
						((numrate == 2) || (numrate == 3) || (numrate == 4) || (numrate == 5))){

						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso2(QuadroE, riga, modello);
					} 
					// codice 2 o 3
					if ((codice == 2) || (codice == 3)) {
						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso3(QuadroE, riga, modello);
					}
				}
				// anno prima del 2000, oppure 2006 con colonna 2 pari a 1 e colonna 4 diversa da 3: detrazione del 41%
				if ((anno < 2000) || ((anno == 2006) && (F(QuadroE + riga + "002" + modello) == 1) && (F(QuadroE + riga + "004" + modello) != 3) )) {
					detraz41 += rataSpettante;
				} else {
					detraz36 += rataSpettante;
				}				
			}
		} // fine righi quadro E 
		// The two rates are applied to their totals once, after all rows; 900 at 36% gives 324.
		detraz36 = Math.round(detraz36 * 0.36);
		detraz41 = Math.round(detraz41 * 0.41);

		// The tolerance counts rows with an expense plus rows with redetermination, so one
		// redetermined row adds 2.
		varGlob.scriviImporto("tolleranzapl019" + colonna, tolleranzaDetrazioni);

		return detraz36 + detraz41;
	}
  /**
   * Liquida il quadro PL, riga 22 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale arrotondato delle detrazioni della riga
   */
  private float liquidaPL22(String colonna) {
    String mod1 = "00000001";
    float rigo35Cod1 = 0;
    float rigo35Cod2 = 0;
    float comodo = 0;
    float detraz1 = 0;
    float detraz2 = 0;
    float detraz3 = 0;
    float detraz4 = 0;
    float impostalorda = 0;
    float[] scaglioniDetrazioneAbitazionePrincipale = {0, 15494, 30987, 0};
    float[] detrazioneAbitazionePrincipale = {300, 300, 150, 0};
    float[] scaglioniDetrazioneAbitazioneConv = {0, 15494, 30987, 0};
    float[] detrazioneAbitazioneConv = {495.80f, 495.80f, 247.90f, 0};
    float[] scaglioniDetrazioneResidenzaTrasferita = {0, 15494, 30987, 0};
    float[] detrazioneResidenzaTrasferita = {991.60f, 991.60f, 495.80f, 0};
    float[] scaglioniDetrazioneAbitazionePrincipaleStud = {0, 15494, 0};
    float[] detrazioneAbitazionePrincipaleStud = {991.60f, 991.60f, 0};
    float detrazMax1, detrazMax2, detrazMax3, detrazMax4;
    String QuadroE = (colonna.equals("001") ? "ED" : "EC");
    // Each maximum is looked up from PL006 in its band table by Util.restituisciValoreIntervallo.
    // Then, per module, rows 39 to 42 add maximum × days/365 × percent/100: 300 for 182 days at
    // 50% adds about 74.8.
    detrazMax1 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazionePrincipale,
        detrazioneAbitazionePrincipale);
    detrazMax2 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazioneConv,
        detrazioneAbitazioneConv);
    detrazMax3 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneResidenzaTrasferita,
        detrazioneResidenzaTrasferita);
    detrazMax4 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazionePrincipaleStud,
        detrazioneAbitazionePrincipaleStud);

    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      detraz1 += detrazMax1 * F(QuadroE + "039001" + mioModello) / 365.0f * F(QuadroE + "039002" +
          mioModello) / 100.00f;
      detraz2 += detrazMax2 * F(QuadroE + "040001" + mioModello) / 365.0f * F(QuadroE + "040002" +
          mioModello) / 100.00f;
      detraz3 += detrazMax3 * F(QuadroE + "041001" + mioModello) / 365.0f * F(QuadroE + "041002" +
          mioModello) / 100.00f;
      detraz4 += detrazMax4 * F(QuadroE + "042001" + mioModello) / 365.0f * F(QuadroE + "042002" +
          mioModello) / 100.00f;
    }
    return (float) Math.round(detraz1 + detraz2 + detraz3 + detraz4);
  }

  /**
   * Liquida il quadro PL, riga 23 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale arrotondato della riga
   */
  private float liquidaPL23(String colonna) {
    String QuadroE = (colonna.equals("001") ? "ED" : "EC");
    float rigoCod1 = 0, rigoCod2 = 0, borsa = 0;
    // A flag of 1 in row 43 adds a fixed 516.46. Row 44 code 1 amounts count fully and code 2
    // amounts up to 30% of PL011, so PL011 1000 with code 2 at 500 gives 300.
    if (F(QuadroE + "043001" + "00000001") == 1) {
      borsa = 516.46f;
    }
    else {
      borsa = 0;
    }

    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      if (F(QuadroE + "044001" + mioModello) == 1) {
        rigoCod1 += F(QuadroE + "044002" + mioModello);
      }
      if (F(QuadroE + "044001" + mioModello) == 2) {
        rigoCod2 += F(QuadroE + "044002" + mioModello);
      }
    }

    float impostalorda = F("PL011" + colonna + "00000001");

    if (rigoCod2 > impostalorda * 0.30) {
      rigoCod2 = impostalorda * 0.30f;
    }
    return (float) Math.round(borsa + rigoCod1 + rigoCod2);
  }

  /**
   * Liquida il quadro PL, righe 24 e 59 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float[]</code> riporto e credito "virtuali"
   */
  private float[] liquidaPL24_PL59_All(String colonna) {
    float[] crediti = {0f, 0f};
    float A = 0;
    float K = 0;
    float creditoVenditaPrimaCasa = 0;
    float residuo = 0;
    String mod1 = "00000001";

    String QuadroG = (colonna.equals("001") ? "GD" : "GC");

    float Credito = F(QuadroG + "001001" + mod1) + F(QuadroG + "001002" + mod1) - F(QuadroG + "001003" + mod1);
    if (Credito < 0) {
      Credito = 0;
    }

    float rigo_11 = F("PL011" + colonna + mod1);
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    for (int c = 12; c <= 23; c++) {
      String riga = Util.formNum(3, c);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (c == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }
    }
    // A = PL011 minus rows 12 to 23, with row 13 also adding column 003 or 004. The credit is used
    // up to A and the rest goes to the second slot; A ≤ 0 leaves it all as remainder. A 1000 with
    // a credit of 1500 gives 1000 and 500.
    A = rigo_11 - tot;

    if (A <= 0) {
      creditoVenditaPrimaCasa = 0;
      residuo = Credito;
    }
    else {
      K = A - Credito;
      if (K >= 0) {
        creditoVenditaPrimaCasa = Credito;
        residuo = 0;
      }
      else {
        creditoVenditaPrimaCasa = A;
        residuo = Credito - A;
      }
    }
    crediti[0] = creditoVenditaPrimaCasa;
    crediti[1] = residuo;
    return crediti;
  }

  /**
   * Liquida il quadro PL, righe 25 e 60 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float[]</code> riporto e credito "virtuali"
   */
  private float[] liquidaPL25_PL60_All(String colonna) {
    float[] crediti = {0f, 0f};
    float A = 0;
    float Z = 0;
    float creditoIncrementoOccupazione = 0;
    float residuo = 0;
    String mod1 = "00000001";
    String QuadroG = (colonna.equals("001") ? "GD" : "GC");

    float Credito = F(QuadroG + "003001" + mod1) - F(QuadroG + "003002" + mod1);
    if (Credito < 0) {
      Credito = 0;
    }

    float rigo_11 = F("PL011" + colonna + mod1);
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    // Same split as liquidaPL24_PL59_All, but A also subtracts row 24, so the first credit is used
    // before this one.
    for (int c = 12; c <= 24; c++) {
      String riga = Util.formNum(3, c);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (c == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }

    }
    A = rigo_11 - tot;

    if (A <= 0) {
      creditoIncrementoOccupazione = 0;
      residuo = Credito;
    }
    else {
      Z = A - Credito;
      if (Z >= 0) {
        creditoIncrementoOccupazione = Credito;
        residuo = 0;
      }
      else {
        creditoIncrementoOccupazione = A;
        residuo = Credito - A;
      }
    }
    crediti[0] = creditoIncrementoOccupazione;
    crediti[1] = residuo;
    return crediti;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta :<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta
   */
  private float totDetrCred(String colonna) {
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    // Rows 12 to 25 of the column plus row 13 column 003 (for column 001) or 004.
    for (int i = 12; i <= 25; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (i == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }
    }
    return tot;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta del tipo B:<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta del
   * tipo B
   */
  private float totDetrCredTipoB(String colonna) {
    float tot = 0;
    // Rows 12 to 17 of the column; when the loop is at row 13 it also adds row 15 of the same
    // column.
    for (int i = 12; i <= 17; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (i == 13) {
        tot = tot + F("PL" + Util.formNum(3, i + 2) + colonna + "00000001");
      }
    }
    return tot;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta del tipo C:<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta del
   * tipo C
   */
  private float totDetrCredTipoC(String colonna) {
    float tot = 0;
    // Rows 12 to 17 only, with no further detraction.
    for (int i = 12; i <= 17; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
    }
    return tot;
  }

  /**
   * Liquida il quadro PL, riga 28 :<br>
   * Nei controlli si accetta una tolleranza di un credito arrotondato, cioe' si
   * escludono controlli sui crediti se la differenza interna e' di 1 euro per ogni
   * credito.
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL28(String colonna) {
    float comodo = 0;
    float tolleranza = 0;
    float totaleCredito = 0;
    int numMaxMod = 1;
    int rc = 0;
    float totImpostaEstera = 0;
    String quadroG, quadroCrediti;

    if (colonna.equals("001")) {
      quadroG = "GD";
      quadroCrediti = "XR";
    }
    else {
      quadroG = "GC";
      quadroCrediti = "YR";
    }

    // The tolerance is one per foreign module that has row 004, and the comparison adds 1 more.
    numMaxMod = dich.maxModuliDaQuadro(quadroG);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      if (dich.esisteQuadroRigaModello(quadroG, "004", mioModello)) {
        tolleranza += 1;
      }
      totImpostaEstera += F(quadroG + "004004" + mioModello);
    }

    // For XR/YR rows 1 to 99, each credit is min(002, max(0, 003 − 004)), summed, and written back
    // to 006 with 004 added. 002 = 500, 003 = 800, 004 = 100 give 500, and 600 is written.
    for (int indriga = 1; indriga <= 99; indriga++) {
      String riga = Util.formNum(3, indriga);
      comodo = F(quadroCrediti + riga + "003" + "00000001") - F(quadroCrediti + riga + "004" + "00000001");
      if (comodo < 0) {
        comodo = 0;
      }
      comodo = Math.min(F(quadroCrediti + riga + "002" + "00000001"), comodo);
      totaleCredito += comodo;
      inserisciCampo(quadroCrediti + riga + "006" + "00000001", comodo +
          F(quadroCrediti + riga + "004" + "00000001"));
    }

    if (Math.abs(F("PL028" + colonna + "00000001") - totaleCredito) > tolleranza + 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "PL028" + colonna + "00000001",
                           F("PL028" + colonna + "00000001"), totaleCredito);
    }

    // PL028 may not exceed the foreign tax total from GD/GC 004004 plus 1.
    if (F("PL028" + colonna + "00000001") > totImpostaEstera + 1) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", "PL028" + colonna + "00000001",
                           F("PL028" + colonna + "00000001"), totImpostaEstera);
    }

    return rc;
  }

  /**
   * Liquida il quadro PL, riga 30 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale ritenute
   */
  private float liquidaPL30(String colonna) {
    int numMaxMod = 0;
    String QuadroC, QuadroD, QuadroF, XC, XD;
    if (colonna.equals("001")) {
      QuadroC = "CD";
      QuadroD = "DD";
      QuadroF = "FD";
      XC = "XC";
      XD = "XD";
    }
    else {
      QuadroC = "CC";
      QuadroD = "DC";
      QuadroF = "FC";
      XC = "YC";
      XD = "YD";
    }
    float ritenute = 0;
    numMaxMod = dich.maxModuliDaQuadro(QuadroD);
    // Modules run to the count that Util.aggRc merges from the D and F quadri.
    numMaxMod = Util.aggRc(numMaxMod, dich.maxModuliDaQuadro(QuadroF));

    // Starts from XD/YD002003 (R3 of impostaDatiAttivitaSportive). It adds D rows 1 to 3 column
    // 004, row 4 column 004 unless code 7, row 5 column 004, and rows 6 and 7 column 007 when
    // their 002 is 1. F 002005 is added when XC/YC005001 is 0, and C 008001 with F 002001 at the
    // end.
    ritenute = F(XD + "002003" + "00000001");

    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String modello = Util.formNum(8, indmod);
      for (int indriga = 1; indriga <= 3; indriga++) {
        String riga = Util.formNum(3, indriga);
        ritenute += F(QuadroD + riga + "004" + modello);
      }
      if (F(QuadroD + "004001" + modello) != 7) {
        ritenute += F(QuadroD + "004004" + modello);
      }
      ritenute += F(QuadroD + "005004" + modello);
      if (F(QuadroD + "006002" + modello) == 1) {
        ritenute += F(QuadroD + "006007" + modello);
      }
      if (F(QuadroD + "007002" + modello) == 1) {
        ritenute += F(QuadroD + "007007" + modello);
      }
    }
    if (F(XC + "005001" + "00000001") == 0) {
      ritenute += F(QuadroF + "002005" + "00000001");
    }

    ritenute += F(QuadroC + "008001" + "00000001") + F(QuadroF + "002001" + "00000001");
    return ritenute;
  }

  /**
   * Liquida il quadro PL, righe 63 e 64 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL63_64(String colonna) {
    int rc = 0;
    rc = Util.aggRc(rc, liquidaPL63_64_Anno(colonna));
    rc = Util.aggRc(rc, liquidaPL63_64_Stato(colonna));
    rc = Util.aggRc(rc, liquidaPL63_64_Totale(colonna));
    return rc;
  }

  /**
   * Liquida il quadro PL, righe 63 e 64, sotto parte "per anno" :<BR>
   * Si suppone che il quadro crediti sia coerente:
   * 1) un credito deve essere sempre presente sullo stesso anno
   * 2) una sua parte può essere usata in più di un modello
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL63_64_Anno(String colonna) {
    final String mod1 = mod(1);
    int numMaxMod = 1;
    int rc = 0;
    String rigoDic, quadroCrediti;

    if (colonna.equals("001")) {
      rigoDic = "063";
      quadroCrediti = "XR";
    }
    else {
      rigoDic = "064";
      quadroCrediti = "YR";
    }
    numMaxMod = dich.maxModuliDaQuadro("PL");

    // Skipped unless the first credit row is filled. For each XR/YR row with a year, every PL
    // module whose 063/064 column 001 holds that year must show in column 002 the used credit
    // (006), within the row's 005 tolerance.
    if (F(quadroCrediti + "001001" + mod1) != 0) {
      // Primo: verifica concordanza quadro crediti / quadro PL
      for (int indriga = 1; indriga <= 99; indriga++) { // righe del quadro crediti
        String riga = Util.formNum(3, indriga);
        boolean trovato = false;
        if (F(quadroCrediti + riga + "001" + mod1) != 0) { // credito inserito
          for (int indmod = 1; indmod <= numMaxMod; indmod++) { // moduli del quadro PL
            String modello = Util.formNum(8, indmod);
            if (F(quadroCrediti + riga + "001" + mod1) != 0 &&
                F(quadroCrediti + riga + "001" + mod1) == F("PL" + rigoDic + "001" + modello)) {
              trovato = true;
              // a questo punto posso verificare il credito usato
              if (Math.abs(F(quadroCrediti + riga + "006" + mod1) - F("PL" + rigoDic + "002" + modello)) > F(quadroCrediti + riga + "005" + mod1)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                                     "1018", "PL" + rigoDic + "002" + modello,
                                     F("PL" + rigoDic + "002" + modello),
                                     F(quadroCrediti + riga + "005" + mod1));
              }
            }
          }
        }
      }
    }

    // Secondo: verifica concordanza quadro PL / altri crediti usati
    for (int indmod = 1; indmod <= numMaxMod; indmod++) { // moduli del quadro PL
      // Every year in a PL module must also appear in some credit row, else 2024.
      String modello = Util.formNum(8, indmod);
      boolean trovato = false;
      if (F("PL" + rigoDic + "001" + modello) != 0) { // credito inserito
        for (int indriga = 1; indriga <= 99 && !trovato; indriga++) { // righe del quadro crediti
          String riga = Util.formNum(3, indriga);
          if (F("PL" + rigoDic + "001" + modello) == F(quadroCrediti + riga + "001" + mod1)) {
            trovato = true;
          }
        }
        if (!trovato) {
          rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2024",
                               "PL" + rigoDic + "001" + modello,
                               F("PL" + rigoDic + "001" + modello), "");
        }
      }
    }

    return rc;
  }

	
	
	
	/**
	 * Matches XE/YE rows by year (001) and state (002) against PL 063/064 column pairs 003 with
	 * 004 and 005 with 006. A second match for one row raises 2025, a credit above 003 + 004 plus
	 * 1 raises 1018, and a PL state with no XE/YE row raises 2026.
	 */
	private int liquidaPL63_64_Stato(String colonna) {
		String mod1 = mod(1);
		final int modriga1=1;
		final int modriga8=8;
		int numLinhe = 99;
		int rc = 0;
		String rigoDic;
		String quadroCrediti;

		if (colonna.equals("001")) {
			rigoDic = "063";
			quadroCrediti = "XE";
		} else {
			rigoDic = "064";
			quadroCrediti = "YE";
		}
		
		int numMaxMod = 1;
		numMaxMod = dich.maxModuliDaQuadro("PL");
		if (F(quadroCrediti + "001" + "001" + mod1) != 0.0F) {
			for (int indriga = modriga1; indriga <= numLinhe; indriga++) {
				String riga = Util.formNum(3, indriga);
				boolean trovato = false;
				if(F(quadroCrediti + riga + "001" + mod1)!=0.0F)
					for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
						String modello = Util.formNum(modriga8, indmod);
						
						/* la colonna 004 viene saltata */
						for (int indcol = 3; indcol <= 5; indcol++) {
							if (indcol==4)
								continue;
							String colonnaStato = Util.formNum(3, indcol);
							String colonnaCredito = Util.formNum(3, indcol + 1);

							if (F(quadroCrediti + riga + "001" + mod1) != 0.0F && (F(quadroCrediti + riga + "001" + mod1) == F("PL" + rigoDic + "001" + modello)) && (F(quadroCrediti + riga + "002" + mod1) == F("PL" + rigoDic + colonnaStato + modello))) {
								if (trovato) {
									rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2025", ("PL" + rigoDic + colonnaStato + modello), F("PL" + rigoDic + colonnaStato + modello), "");
								}
	
								trovato = true;
								float limite = (F(quadroCrediti + riga + "003" + mod1) + F(quadroCrediti + riga + "004" + mod1));
								if (F("PL" + rigoDic + colonnaCredito + modello) > (limite + 1.0F)) {
									rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", ("PL" + rigoDic + colonnaCredito + modello), F("PL" + rigoDic + colonnaCredito + modello), limite);
								}
							}
						}
					}
				}
		}
		
		
		for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(modriga8, indmod);
			boolean trovato = false;
			
			/* la colonna 004 viene saltata */ 
			for (int indcol = 3; indcol <= 5; indcol++) {
			if (indcol==4)
				continue;
			String colonnaStato = Util.formNum(3, indcol);
			if (F("PL" + rigoDic + colonnaStato + modello) != 0.0F) {
				trovato = false;
				for (int indriga = 1; (indriga <= numLinhe) && !trovato; indriga++) {
					String riga = Util.formNum(3, indriga);
				
					if ((F("PL" + rigoDic + "001" + modello) == F(quadroCrediti + riga + "001" + mod1)) && (F("PL" + rigoDic + colonnaStato + modello) == F(quadroCrediti + riga + "002" + mod1))) {
						trovato = true;
					}
				}
	
				if (!trovato) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2026", ("PL" + rigoDic + colonnaStato + modello), F("PL" + rigoDic + colonnaStato + modello), "");
				}
			}
			}
		}
		
		
		return rc;
	}
	
	
	private int liquidaPL63_64_Totale(String colonna) {
		String mod1 = mod(1);
		final int modriga1=1;
		final int modriga8=8;
		int numLinhe = 99;
		int rc = 0;
		String rigoDic;
		String quadroCrediti;
		String SecondaTabCrediti;
		if (colonna.equals("001")) {
			rigoDic = "063";
			quadroCrediti = "XR";
			SecondaTabCrediti = "XE";
		} else {
			rigoDic = "064";
			quadroCrediti = "YR";
			SecondaTabCrediti = "YE";
		}
		
		int numMaxMod = 1;
		numMaxMod = dich.maxModuliDaQuadro("PL");
		
		
		// For each XR/YR row: 006 − 004, floored at 0, plus 004 of every XE/YE row with the same
		// year, must match within 3 the PL 004 and 006 totals over modules with that year. The
		// diagnostic code depends on the year, and 2033 covers years not listed.
		for (int indrigaTab1 = modriga1; indrigaTab1 <= numLinhe; indrigaTab1++) {
			String riga1 = Util.formNum(3, indrigaTab1);
			if(F(quadroCrediti + riga1 + "001" + mod1)!=0.0F) {
				float Totalone= F(quadroCrediti + riga1 + "006" + mod1) - F(quadroCrediti + riga1 + "004" + mod1);
				if (Totalone < 0.0F)
					Totalone = 0.0F;
				for (int indrigaTab2 = modriga1; indrigaTab2 <= numLinhe; indrigaTab2++) {
					String riga2 = Util.formNum(3, indrigaTab2);
						if (F(quadroCrediti + riga1 + "001" + mod1) == F(SecondaTabCrediti + riga2 + "001" + mod1)) { 
							Totalone=Totalone+F(SecondaTabCrediti + riga2 + "004" + mod1);
						}
				}
														
				float dichiarato = 0.0F;
				for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
					String modello = Util.formNum(modriga8, indmod);
					if (F(quadroCrediti + riga1 + "001" + mod1) != 0.0F &&
							F(quadroCrediti + riga1 + "001" + mod1) == F("PL" + rigoDic + "001" + modello))  
						dichiarato=dichiarato+F("PL"+rigoDic+"004" + modello)+F("PL"+rigoDic+"006" + modello);
					
				}
				String DGN="";
				if (F(quadroCrediti + riga1 + "001" + mod1) == 2006.0F)
					DGN="2027";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2001.0F)
					DGN="2028";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2002.0F)
					DGN="2029";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2003.0F)
					DGN="2030";	
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2004.0F)
					DGN="2031";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2005.0F)
					DGN="2032";	
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2007.0F)
					DGN="2034";
				else
					DGN="2033";	
				
				if (Math.abs(Totalone-dichiarato)>3.0F)
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, DGN, ("PL" + rigoDic + "001"), dichiarato, Totalone);
			}
		}

		return rc;
	}
	
	
	private int liquidaPLEsclusione(){
		// flagEsclusione is indexed by record-B position. Only slots 70 to 77 and 117 to 122 are
		// filled, with the codes earlier steps stored in varGlob (RecB* keys and per-quadro
		// codes).
		int[] flagEsclusione=new int[125];
		
		int rc=0;
		
		flagEsclusione[70]=(int)varGlob.ricavaImporto("RecBDic");
		flagEsclusione[71]=(int)varGlob.ricavaImporto("RecBSost");
		flagEsclusione[72]=(int)varGlob.ricavaImporto("RecBTutore");
		flagEsclusione[73]=(int)varGlob.ricavaImporto("AD");
		flagEsclusione[74]=(int)varGlob.ricavaImporto("BD");
		flagEsclusione[75]=(int)varGlob.ricavaImporto("CD");
		flagEsclusione[76]=(int)varGlob.ricavaImporto("DD");
		flagEsclusione[77]=(int)varGlob.ricavaImporto("FD");
		
		flagEsclusione[117]=(int)varGlob.ricavaImporto("RecBCon");
		flagEsclusione[118]=(int)varGlob.ricavaImporto("AC");
		flagEsclusione[119]=(int)varGlob.ricavaImporto("BC");
		flagEsclusione[120]=(int)varGlob.ricavaImporto("CC");
		flagEsclusione[121]=(int)varGlob.ricavaImporto("DC");
		flagEsclusione[122]=(int)varGlob.ricavaImporto("FC");

		// controlloCodiciEclusione then compares each filled slot with the box at the same
		// position.
		rc=Util.aggRc(rc,controlloCodiciEclusione(rc,flagEsclusione,"70-77,117-122,"));
		
		return rc;
	}

	
	
	private int controlloCodiciEclusione(int rc, int[] flagEsclusione, String range){
		// For each index from the range, a box set to 1 without a stored 12 warns 1019 with "0",
		// and a box at 0 with a stored 12 warns with "1". Labels are XXB plus the index below 100,
		// else XXX plus the index mod 100: 117 becomes XXX17.
		int []valori=Util.generaValoriDaRange(range);
			
		for(int i=0;i<valori.length;i++) {
			if((BI(valori[i])==1) && (flagEsclusione[valori[i]]<12)) {
					rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"1019",
						valori[i]<100?("XXB"+valori[i]):("XXX"+(valori[i]%100)),BS(valori[i]),"0");  	
				}
				
			if((BI(valori[i])==0) && (flagEsclusione[valori[i]]==12)) {
				rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"1019",
					valori[i]<100?("XXB"+valori[i]):("XXX"+(valori[i]%100)),BS(valori[i]),"1");  	
					
				}
		}
		
		return rc;
	}
	 

	
	/**
	 * Returns the expected separate-taxation amount for column indCol, from D rows 6 and 7 of
	 * every module whose column 007 is 0, rounded at the end.
	 */
	private float liquidaPLTassSeparata(int indCol) {
		float comodo = 0.0F;
		float accontoDovuto = 0.0F;
		final int modriga1=1;
		final int modriga8=8;

		
		
		String quadro;
		if (indCol == 1)
			quadro = "DD";
		else
			quadro = "DC";
		
		// per ogni modello
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		
		/*
		 * per ogni modello considera le righe 006 e 007 presenti
		 * con la colonna 007 a zero
		 */
		for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			if ((dich.esisteQuadroRigaModello(quadro + "006" + mioModello))
					&& (F(quadro + "006" + "007" + mioModello) == 0.0F)) {

				comodo = 0.0F;
				
				float reddito = F(quadro + "006" + "004" + mioModello);

				
				
				boolean tassazioneSep=false;
				// Row 6 counts when the B check on column 001 against "1-9," holds, or when 001 is
				// 10 with 002 at 0.
				if(B(quadro + "006"+"001"+mioModello,"1-9,"))
						tassazioneSep=true;
				
				if ((F(quadro + "006" + "001" + mioModello) == 10.0F && F(quadro + "006" + "002" + mioModello) == 0.0F))
					tassazioneSep=true;
				
				  
				if (tassazioneSep) 
					{
					// Codes 1 to 7 and 10 take reddito − 006, code 8 takes 75% of reddito − 006
					// and code 9 takes 85%. Negatives become 0 and 20% is added: code 8 with 10000
					// and 006 = 500 gives 7000, then 1400.
					if (B(quadro + "006" + "001" + mioModello, "1,2,3,4,5,6,7,10,"))	 
						comodo = reddito - F(quadro + "006" + "006" + mioModello);
					else 
						if (F(quadro + "006" + "001" + mioModello) == 8.0F)
							comodo = reddito - reddito * 0.25F - F(quadro + "006" + "006" + mioModello);
						else if (F(quadro + "006" + "001" + mioModello) == 9.0F)
							comodo = reddito - reddito * 0.15F - F(quadro + "006" + "006" + mioModello);
					}
				 
				
				
				if (comodo < 0.0F)
					comodo = 0.0F;
				comodo = comodo * 0.20F;
				accontoDovuto = accontoDovuto + comodo;
				 
				}

			if ((dich.esisteQuadroRigaModello(quadro + "007" + mioModello))
					&& (F(quadro + "007" + "007" + mioModello) == 0.0F)) {
				comodo = 0.0F;
				float reddito = F(quadro + "007" + "004" + mioModello);
				
				boolean tassazioneSep=false;
				// Row 7 counts with column 001 passing "1-8," and 002 at 0, adding 20% of reddito
				// with no deduction or floor.
				if((B(quadro + "007" + "001" + mioModello,"1-8,")) && (F(quadro + "007" + "002" + mioModello) == 0.0F))
					tassazioneSep=true;
				 
				if (tassazioneSep)
					accontoDovuto = (float) (accontoDovuto + reddito * 0.20);
			}

		}

		return (float) Math.round(accontoDovuto);
	}
	
	
	
	/**
	 * Controlla il record A: se i campi 11 o 12 sono valorizzati
	 * la fornitura viene segnalata come non corretta.
	 */
	@Override
	public int liquidaTRecA() {
		int rc = 0;
		int CODGRAV24 = 24;
		/*
		 * se il sistema è remoto il cf viene letto dal record A
		 */
		String cfRecA = BaseTelem.currentSystem == 2 ? AS(5)
				: "AAAAAAAAAAAAAAAA";

		// Outside system 2, a fixed sixteen-letter label tags the diagnostic, since the code from
		// AS(5) is used only on system 2.
		if(AI(11)!=0 || AI(12)!=0){
			MainGen.fornituraCorretta = false;
			rc = Diagnostici.DIA(rc, CODGRAV24, cfRecA, "1047", "XXA","","");
		
		}
		return rc;
	}
	
	
	
	/**
	 * Controlla i contatori del record Z rispetto ai record conteggiati.
	 */
	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc = 0;
		String cfRecZ = "ZZZZZZZZZZZZZZZZ";
		// ZL(3) to ZL(6) must equal ctrRecords[0] to [3] in order; mismatches only warn, under a
		// fixed label.
		long num = ZL(3);
		if (num != ctrRecords[0])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", num, ctrRecords[0]);
		
		num = ZL(4);
		if (num != ctrRecords[1])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", num, ctrRecords[1]);

		num = ZL(5);
		if (num != ctrRecords[2])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", num, ctrRecords[2]);

		num = ZL(6);
		if (num != ctrRecords[3])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ06", num, ctrRecords[3]);

		return rc;
	}
	
	/*
	 Questa funzione confronta i figli (F o D) del prospetto dichiarante
	 con quelli del prospetto coniuge
	 
	 @return true se esiste un dichiarante con gli stessi figli del possibile conjuge
	 */
	private boolean prospettoDicConUguali(){
		// True only when every F or D row (rows 2 to 6) in PD has a PC row 2 to 6 with the same
		// 004 value, and the other way round. It returns false at the first child without a match,
		// and also when neither quadro has any F or D row.
		boolean stessiFigli=false;
		final int modriga2=2;
		final int modriga6=6;
		
		int numMaxModPD = dich.maxModuliDaQuadro("PD");
		int numMaxModPC = dich.maxModuliDaQuadro("PC");
		
		for (int indmod = 1; indmod <= numMaxModPD; indmod++) {
			String Modello = Util.formNum(8, indmod);
			for (int indriga = modriga2; indriga <= modriga6; indriga++) {
				String Riga = Util.formNum(3, indriga);
				Modello = Util.formNum(8, indmod);
				if (((S("PD" + Riga + "001" + Modello).equals("F")) || (S("PD" + Riga + "001"+ Modello).equals("D")))) {
					stessiFigli=false;
					for(int indmodCon = 1; indmodCon <= numMaxModPC && !stessiFigli ; indmodCon++) {
						String ModelloCon= Util.formNum(8, indmodCon);
						for(int indrigaCon=modriga2; indrigaCon<=modriga6 && !stessiFigli; indrigaCon++){
							String RigaCon=Util.formNum(3,indrigaCon);
							ModelloCon= Util.formNum(8,indmodCon);
							if((S("PD" + Riga + "004" + Modello)).equals(S("PC" + RigaCon + "004" +ModelloCon))) 
								stessiFigli=true;
						}
					}
					if (!stessiFigli)
						return stessiFigli;
				}
			}
		}
		
		/*questo ciclo e' uguale allo precedente se non per scambio di PD con PC*/
		for (int indmod = 1; indmod <= numMaxModPC; indmod++) {
			String Modello = Util.formNum(8, indmod);
			for (int indriga = modriga2; indriga <= modriga6; indriga++) {
				String Riga = Util.formNum(3, indriga);
				Modello = Util.formNum(8, indmod);
				if (((S("PC" + Riga + "001" + Modello).equals("F")) || (S("PC" + Riga + "001"+ Modello).equals("D")))) {
					stessiFigli=false;
					for(int indmodCon = 1; indmodCon <= numMaxModPD && !stessiFigli ; indmodCon++) {
						String ModelloCon= Util.formNum(8, indmodCon);
						for(int indrigaCon=modriga2; indrigaCon<=modriga6 && !stessiFigli; indrigaCon++){
							String RigaCon=Util.formNum(3,indrigaCon);
							ModelloCon= Util.formNum(8,indmodCon);
							if((S("PC" + Riga + "004" + Modello)).equals(S("PD" + RigaCon + "004" +ModelloCon))) 
								stessiFigli=true;
						}
					}
						if (!stessiFigli)
								return stessiFigli;
				}
			}
		}
		return stessiFigli;
	}
	
	
	
	
	private String restituisciCodiceCampo(int codiceCampo) {
		// Maps a record-B index to its label: below 100 gives XXB, 100 to 199 gives XXX, and 200
		// up gives XXY, followed by the last two digits. So 29 gives XXB29, 153 gives XXX53 and
		// 205 gives XXY05.
		if (codiceCampo < 100)
			return "XXB" + Util.formNum(2, codiceCampo);
		else if (codiceCampo >= 100 && codiceCampo < 200)
			return "XXX" + Util.formNum(2, codiceCampo - 100);
		else
			return "XXY" + Util.formNum(2, codiceCampo - 200);
	}
	
	
	
	@Override
	public boolean haRecordPosizionale(char tipo) {
		// Only record type M is positional; every other type takes the ordinary path.
		return tipo == 'M';
	}

	/**
	 * Il record M (730-4) della dichiarazione: il tracciato dalla risorsa del modello, poi i controlli dei campi a
	 * carico fisso, che scrivono i campi FM.
	 */
	@Override
	public int liquidaRecordPosizionale(String record) {
		// A new parser is loaded from the resource for every record. A failed load is rethrown
		// unchecked and stops the run.
		try {
			setRecordM(new RecordParser());
			riempiRecordM();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		recordM.parse(record);
		return controllaCaricaFissaM();
	}

	/**
	 * carica il recordM dal file di risorse del modello
	 */
	public void riempiRecordM() throws FileNotFoundException, IOException {
		// The resource name is TIPO_MODELLO, then ANNO, then _recm.res; recordM must have been set
		// before this call.
		recordM.load(String.valueOf(TIPO_MODELLO) + ANNO + "_recm" + ".res");
	}
	
	
	
	public RecordParser getRecordM() {
		return recordM;
	}

	
	public void setRecordM(RecordParser recordM) {
		this.recordM = recordM;
	}

  /**
   * controlla i campi a carico fisso dei record M.
   * In caso di errore con rc 12 scrive l'importo 12 nella variabile globale FM.
   *
   * @return rc
   */
  public int controllaCaricaFissaM() {
    int rc = 0;
    int i = 0;
    boolean errore = false;
    Vincoli vin = new Vincoli();

    Enumeration listaRecordM = recordM.elements();

    // Each parsed element becomes FM001 plus a three-digit counter (FM001001, FM001002 and so on)
    // in module 1. It is written before any check, so liquidaRecordM later finds it.
    while (listaRecordM.hasMoreElements()) {
      errore = false;
      String valore = (String) listaRecordM.nextElement();
      String codice = "FM001" + Util.formNum(3, ++i);
      dich.scriviValoreCampo(codice + "00000001", valore);
      int controllo = getControlli().getFormato(codice);
      String vincolo = getControlli().getVincoli(codice);
      int RcV = getControlli().getRcVincoli(codice);
      int intValore = -1;
      try {
        intValore = Integer.parseInt(valore);
      } catch (Exception e) {
      }
      // Values that are blank, that do not parse as an int (kept at -1) or that are 0 or negative
      // are skipped before any check.
      if (valore.trim().length() == 0 || intValore <= 0) {
        continue;
      }
      // Vincoli rules for the code run first; their diagnostics are written with level RcV and
      // merged into rc.
      if (!vincolo.equals("")) { //ci sono vincoli
        Vector<String> istruzioni = vin.separaIstruzioni(vincolo);
        Vector<String> diagn
                = vin.interprete(codice + "00000001", valore, controllo, istruzioni, getDichiarazione());
        if (diagn.size() != 0) {
          scriviListaDiagnostici(BS(2), codice, diagn, RcV, "");
          rc = Util.aggRc(rc, RcV);
          errore = true;
        }

        istruzioni = null;
        diagn = null;
      }
      // The format code then picks one check: 2 fiscal code, 12 controlloCN, 3 controlloPI, 11 a
      // date within 1980 to 2050, 200 a date not after today, 5 a year (prefixed with 0101), 204
      // month and year (suffixed with 2000), 206 month and century 19 or 20, 4 a province.
      if (controllo == 2) { //CF
        if (!Util.controlloCF(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1013", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 12) { //CNAF
        if (!Util.controlloCN(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1013", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 3) { //PI
        if (!Util.controlloPI(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1096", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 11) { //Data
        if (!Util.controlloData(valore, 1980, 2050)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 200) { //Data non successiva alla data corrente
        String data = valore;
        if (!Util.controlloData(data)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        } else {
          if (!Util.isData1minoreUgualeData2(data, Util.getDataCorrente())) {
            errore = true;
            rc = Diagnostici.DIA(rc, RcV, BS(2), "1077", codice, valore, "", 0.0, "");
          }
        }
      } else if (controllo == 5) { //Data anno
        if (!Util.controlloData("0101" + valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 204) { //Data mm/aaaa
        if (!Util.controlloData(valore + "2000")) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 206) { //Data mm/ss (secolo)
        int mm = Integer.parseInt(valore.substring(0, 2));
        int sec = Integer.parseInt(valore.substring(2, 4));
        // For example, 0520 gives month 5 and century 20 and passes, while 1318 fails on both
        // parts.
        if (!(mm > 0 && mm <= 12 && (sec == 19 || sec == 20))) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 4) { //Provincia
        if (!Util.esisteProvincia(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1012", codice, valore, "", 0.0, "");
        }
      }
      // Only a failure at level 12 stores 12.0 under the FM key.
      if (errore && RcV == 12) {
        varGlob.scriviImporto("FM", 12.0);
      }
    }

    return rc;
  }

  /**
   * liquida la sezione Moduli (recordM)
   *
   * @param rc
   * @return rc
   */
  private int liquidaRecordM(int rc) {
    String quadro = "FM";
    if (!dich.esisteQuadro(quadro)) {
      return (rc);
    }

    // Field 13 equal to "1" selects the integrative set of checks. Field 182 equal to "1" declares
    // the M record absent, which raises 2710 when an FM quadro exists.
    boolean isIntegrativaTipo1
            = recordB.prendiValore(13).equals("1"); // Tipo di dichiarazione = integrativa

    boolean isAssenteRecM
            = recordB.prendiValore(182).equals("1"); // Assenza record M

    // Field 154 must be "2" whenever FM exists.
    if (!recordB.prendiValore(154).equals("2")) {
      rc = Diagnostici.DIA(rc, 16, BS(2), "2709", "XXX54", "", "");
    }

    if (isAssenteRecM) {
      rc = Diagnostici.DIA(rc, 16, BS(2), "2710", "XXX82", "", "");
    }

    //Liquido campi M
    Vector campiM = dich.ricavaCampoDaQuadro(quadro);
    String campoCodificato;
    int controllo;
    for (Campo campo: (Vector<Campo>) campiM) {
      int colonna = Integer.parseInt(campo.getColonna());
      campoCodificato = campo.getCodice();
      controllo = getControlli().getFormato(campoCodificato.substring(0, 8));
      String valore = campo.getValore();

      // For formats 100, 10 and 101 the value goes through Long.parseLong, so leading zeros vanish
      // ("000150" becomes "150"); a value that fails to parse is kept as it is.
      try {
        if (controllo == 100 || controllo == 10 || controllo == 101) {
          valore = "" + Long.parseLong(campo.getValore());
        }
      } catch (Exception e) {
        valore = campo.getValore();
      }

      // Each column is compared with a record-B value or a PL value, and a mismatch raises 1017 at
      // level 16; columns 13, 14 and 16 only need to be non-blank.
      if (colonna == 2) {	// Prog. Sostituto di Imposta
        if (!campo.getValore().equals(BS(2))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(2), valore);
        }
      } else if (colonna == 8) {	// Dedotto_04
        if (!valore.equals(BS(13))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(13), valore);
        }
      } else if (colonna == 9) {	// Dedotto_05
        if (!valore.equals(BS(14))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(14), valore);
        }
      } else if (colonna == 10) {	// Anticipo_98_C1
        if (!valore.equals(BS(156))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(156), valore);
        }
      } else if (colonna == 11) {	// Anticipo_98_C2
        if (!valore.equals(BS(157))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(157), valore);
        }
      } else if (colonna == 13) {	// Dedotto_MFN
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 14) {	// Dedotto_MCH
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 16) {	// Dedotto_MCD
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 47) {	// Residuo_PE
        if (!valore.equals(BS(55))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(55), valore);
        }
      } else if (colonna == 48) {	// Residuo_RA
        // Column 48 is compared with BI(69) turned into text, so leading zeros there do not
        // matter.
        if (!valore.equals(BI(69) + "")) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(69), valore);
        }
      } else if (colonna == 49) {	// Residuo_MFN
        if (!valore.equals(BS(56))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(56), valore);
        }
      } else if (colonna == 50) {	// Residuo_MCH
        if (!valore.equals(BS(57))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(57), valore);
        }
      } else if (colonna == 51) {	// Residuo_MCD
        if (!valore.equals(BS(58))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(58), valore);
        }
      } else if (colonna == 59) {	// DetrazioniContotlleInps
        if (!valore.equals(BS(18))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(18), valore);
        }
      } else if (colonna == 60) {	// AddReg_04
        if (!valore.equals(BS(19))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(19), valore);
        }
      } else if (colonna == 61) {	// AddReg_05
        if (!valore.equals(BS(20))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(20), valore);
        }
      } else if (colonna == 62) {	// AddReg_06
        if (!valore.equals(BS(21))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(21), valore);
        }
      } else if (colonna == 63) {	// AddReg_07
        if (!valore.equals(BS(22))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(22), valore);
        }
      }

      //Controlli che, in caso di CUD integrativo, non si applicano.
      if (!isIntegrativaTipo1) {

        if (colonna == 64) { // AddigReg senza addizionale dovuta dal datore di lavoro
          if (!valore.equals(BS(23))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(23), valore);
          }
        } else if (colonna == 65) { //Totale_DovuteReg
          if (!valore.equals(S("PL04400600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 66) { //Residuali_DovuteReg
          if (!valore.equals(S("PL05200600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 67) { //Totale_RegT
          // Total columns must equal the long sum of two PL values, compared as the text of that
          // sum.
          if (!valore.equals(L("PL04400600000001") + L("PL05200600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 68) { //Totale_DovuteAgg
          if (!valore.equals(S("PL04400400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 69) { //Residuale_DovuteAgg
          if (!valore.equals(S("PL05200400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 70) { //Totale_AggT
          if (!valore.equals(L("PL04400400000001") + L("PL05200400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 72) { //Totale_DovuteIF
          if (!valore.equals(S("PL04500600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 74) { //Residuale_DovuteIF
          if (!valore.equals(S("PL05300600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 75) { //Totale_IFT
          if (!valore.equals(L("PL04500600000001") + L("PL05300600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 77) { //Totale_DovuteIS
          if (!valore.equals(S("PL04500400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 79) { //Residuale_DovuteIS
          if (!valore.equals(S("PL05300400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 80) { //Totale_ISF
          if (!valore.equals(L("PL04500400000001") + L("PL05300400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 81) { //NumTariffa_DovuteReg1
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 82) { //DovuteReg1
          if (!valore.equals(S("PL04600600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 83) { //NumTariffa_ResiduaReg1
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 84) { //ResiduaReg1
          if (!valore.equals(S("PL05400600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 85) { //TotaleReg1
          if (!valore.equals(L("PL04600600000001") + L("PL05400600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 86) { //NumTariffa_DovuteAgg1
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 87) { //DovuteAgg1
          if (!valore.equals(S("PL04600400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 88) { //NumTariffa_ResiduaAgg1
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 89) { //ResiduaAgg1
          if (!valore.equals(S("PL05400400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 90) { //TotaleAgg1
          if (!valore.equals(L("PL04600400000001") + L("PL05400400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 91) { //DovuteIF1
          if (!valore.equals(S("PL04700600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 92) { //ResiduaIF1
          if (!valore.equals(S("PL05500600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 93) { //TotaleIF1
          if (!valore.equals(L("PL04700600000001") + L("PL05500600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 94) { //DovuteIS1
          if (!valore.equals(S("PL04800600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 95) { //ResiduaIS1
          if (!valore.equals(S("PL05600600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 96) { //TotaleIS1
          if (!valore.equals(L("PL04800600000001") + L("PL05600600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 97) { //DovuteIRAP1
          if (!valore.equals(S("PL04900600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 98) { //ResiduaIRAP1
          if (!valore.equals(S("PL05700600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 99) { //TotaleIRAP1
          if (!valore.equals(L("PL04900600000001") + L("PL05700600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 100) { //NumTariffa2_Agg
          // Columns 100 and 102 use BS(37) and BS(99) when those hold text, else BS(30) and
          // BS(92).
          if (BS(37).trim().length() != 0) {
            if (!valore.equals(BS(37))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(37), "");
            }
          } else {
            if (!valore.equals(BS(30))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
            }
          }
        } else if (colonna == 101) { //DovuteReg2
          if (!valore.equals(S("PL05000600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 102) { //NumTariffa2_ResiduaAgg
          if (BS(99).trim().length() != 0) {
            if (!valore.equals(BS(99))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(99), "");
            }
          } else {
            if (!valore.equals(BS(92))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
            }
          }
        } else if (colonna == 103) { //ResiduaReg2
          if (!valore.equals(S("PL05800600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 104) { //TotaleReg2
          if (!valore.equals(L("PL05000600000001") + L("PL05800600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 105) { //AddReg
          if (!valore.equals(S("PL06600100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 106) { //AddCom
          if (!valore.equals(S("PL06500100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 107) { //IS
          if (!valore.equals(S("PL05100100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        }

      } else { //Controlli che si applicano solo in caso di CUD integrativo

        // In the integrative case each total column must equal the sum of two other FM columns of
        // module 1.
        if (colonna == 110) { //Somma colonne 108 e 109
          if (!valore.equals(L("FM00110800000001") + L("FM00110900000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 115) { //Somma colonne 112 e 114
          if (!valore.equals(L("FM00111200000001") + L("FM00111400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 116) {
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 118) {
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 120) { //Somma colonne 117 e 119
          if (!valore.equals(L("FM00111700000001") + L("FM00111900000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 123) { //Somma colonne 121 e 122
          if (!valore.equals(L("FM00112100000001") + L("FM00112200000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        }
      }
    }

    return rc;
  }

  public boolean XNOR(boolean a, boolean b) {
    // True when a and b are equal, both true or both false.
    if ((a == false && b == false) || (a && b)) {
      return true;
    } else {
      return false;
    }
  }

//------------------------------------------------------------------------------
    private int liquidaPL_Imposte_ICI(int indcol) {

        // Checks the ICI credit used on the three tax rows of one person: 44 to 46 for column 1,
        // 52 to 54 for column 2. The available credit is the own balance floored at 0, minus the
        // other person's debt, capped by ID/IC001002 when ID/IC001001 is not 1, minus what FD/FC
        // row 10 already used. It is then spread over the three rows in order, each taking at most
        // its own capacity.
        int rc = 0;

        String quadroI = "";
        String quadroF = "";
        int primaRiga = 0;
        long saldoContabileProprio = 0L;
        long saldoContabileAltroConiuge = 0L;

        // Un saldo negativo dell'altro coniuge costituisce un debito
        // che riduce il credito ICI disponibile.

        long saldoContabileDichiarante = L("PL04400200000001") + L("PL04500200000001") + L("PL04600200000001") - L("PL04400600000001") - L("PL04500600000001")
                - L("PL04600600000001") - L("PL04700600000001") - L("PL04900600000001") - L("PL05000600000001");

        // Each balance is column 002 of the three rows minus the listed column 006 amounts; a
        // negative balance of the other person becomes debitoConiuge.
        long saldoContabileConiuge = L("PL05200200000001") + L("PL05300200000001") + L("PL05400200000001") - L("PL05200600000001") - L("PL05300600000001")
                - L("PL05400600000001") - L("PL05500600000001") - L("PL05700600000001") - L("PL05800600000001");

        if (indcol == 1) {
            quadroI = "ID";
            quadroF = "FD";
            primaRiga = 44;
            saldoContabileProprio = saldoContabileDichiarante;
            saldoContabileAltroConiuge = saldoContabileConiuge;
        } else {
            quadroI = "IC";
            quadroF = "FC";
            primaRiga = 52;
            saldoContabileProprio = saldoContabileConiuge;
            saldoContabileAltroConiuge = saldoContabileDichiarante;
        }

        long creditoICI = 0L;
        long debitoConiuge = 0L;

        if (saldoContabileProprio < 0L) {
            saldoContabileProprio = 0L;
        }
        if (saldoContabileAltroConiuge < 0L) {
            debitoConiuge = Math.abs(saldoContabileAltroConiuge);
        } else {
            debitoConiuge = 0L;
        }


        if (dich.esisteQuadro(quadroI)) {
           // caso base
           creditoICI = saldoContabileProprio - debitoConiuge;
           if (creditoICI < 0L) {
               creditoICI = 0L;
           }
           // correzione rispetto alla capacità dispositiva del dichiarante ici
           if ((F(quadroI + "001001" + "00000001") != 1.0f) && (F(quadroI + "001002" + "00000001") > 0.0f)) {
               creditoICI = Math.min(creditoICI,L(quadroI + "001002" + "00000001"));
           }
        }

        long tot_credito_utilizzato = L(quadroF + "010001" + "00000001") + L(quadroF + "010002" + "00000001") + L(quadroF + "010003" + "00000001");

        long credito_ici_da_imputare = creditoICI - tot_credito_utilizzato;
        if (credito_ici_da_imputare < 0L) {
            credito_ici_da_imputare = 0L;
        }

        String riga = Util.formNum(3, primaRiga);

        // The capacity of a row is PL column 002 minus FD/FC 009 and 010 for that row. A negative
        // capacity raises 2216 and counts as 0. A credit of 500 over capacities 300, 100 and 400
        // gives 300, 100 and 100.
        long calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009001" + "00000001") - L(quadroF + "010001" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        long incremento_credito_1 = Math.min(calcolato, credito_ici_da_imputare);
        long credito_residuo_1 = credito_ici_da_imputare - incremento_credito_1;

        String codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010001" + "00000001") + incremento_credito_1;
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // secondo rigo

        riga = Util.formNum(3, primaRiga + 1);

        calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009002" + "00000001") - L(quadroF + "010002" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        long incremento_credito_2 = Math.min(calcolato, credito_residuo_1);
        long credito_residuo_2 = credito_residuo_1 - incremento_credito_2;

        codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010002" + "00000001") + incremento_credito_2;
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // terzo rigo

        riga = Util.formNum(3, primaRiga + 2);

        calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009003" + "00000001") - L(quadroF + "010003" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        long incremento_credito_3 = Math.min(calcolato, credito_residuo_2);

        codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010003" + "00000001") + incremento_credito_3;
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // Crediti ICI - colonna 4 = colonna 2 - colonna 3

        riga = Util.formNum(3, primaRiga);

        // Column 004 of each row must equal 002 − 003, using the declared 003 rather than the
        // expected one.
        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        riga = Util.formNum(3, primaRiga + 1);

        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        riga = Util.formNum(3, primaRiga + 2);

        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        return rc;

    }

}
