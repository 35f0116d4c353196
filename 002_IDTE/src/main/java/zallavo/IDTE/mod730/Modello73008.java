package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;

public class Modello73008 extends ModelloLiquidazione {

	static int tolleranza_1 = 1;
	static int tolleranza_2 = 2;
	static int tolleranza_3 = 3;
	static int tolleranza_5 = 5;

	float[] aliquote = {(float) 45.5, (float) 45.5, (float) 45.5, (float) 45, (float) 45, (float) 45, (float) 45,
			(float) 43, (float) 43, (float) 43};

	private final int codGrav12 = 12;

	ContenutoDocumento doc;

	final int RIGHE_AGEV_QUADRO_B = 3;

	final int RIGHE_FAB_QUADRO_B = 8;

	final int RIGHE_TERRENI_QUADRO_A = 5;

	final String MONOMODULO = "00000001";

	protected RecordParser recordM;

	private int controllaTD() {
		int rc = 0;
		// Each key is the quadro, a three-digit row, a three-digit column and the module from
		// mod(1). Only module 1 of TD is checked.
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
			String codice = cognome;
			int limite = 24;
			// Length is counted after trimming, so padding never exceeds a limit. All fields
			// report 1448 with the actual count and the limit.
			int numCaratteri = S(codice).trim().length();
			if (numCaratteri > limite) {
				// DIA receives the running rc and returns the updated value, so every check must
				// reassign rc or its result is lost.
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

		boolean esisteresidenza = false;
		// Residence fields are required only when at least one TD row from 8 to 14 is present. The
		// loop stops at the first row found, and an empty range skips the whole residence block.
		for (int r = 8; r <= 14; r++) {
			if (!esisteresidenza) {
				if (dich.esisteQuadroRiga("TD", Util.formNum(3, r)))
					esisteresidenza = true;
			} else {
				// e' piena la variabile 'esisteresidenza' (righe TD008-TD014)
				break;
			}
		}

		if (esisteresidenza) {
			if (!dich.esisteCampo(comuneResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", comuneResidenza, "",
						"");
			if (!dich.esisteCampo(provResidenza))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", provResidenza, "", "");
			else {
				// "EE" is rejected only when the province is present. A missing province raises
				// 1016 instead.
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
			// Telephone and mobile numbers are optional. The numeric check runs only when the
			// field exists.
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

		// B2 and B79 must each differ from B55. A match is raised at codGravConferma.
		if (BS(2).trim().equals(BS(55).trim()))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2121", "XXB02", "", "");
		if (BS(79).trim().equals(BS(55).trim()))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2121", "XXB73", "", "");

		// controllo CF controllando che i primi 10 caratteri non siano i
		// 'PROG REC N' di uno scarto
		String CF10 = "";
		// Only a code of at least 10 characters can match the "PROG REC N" marker of a rejected
		// record. A shorter code leaves CF10 empty and goes to the fiscal-code check.
		if (codFiscDichiarante.length() > 9)
			CF10 = codFiscDichiarante.substring(0, 10);
		boolean isCfAssente = CF10.equals("PROG REC N");
		if (!isCfAssente) {
			if (!Util.controlloCF(codFiscDichiarante))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1055", "XXB02",
						codFiscDichiarante, "");
		}
		// Exactly one of 1055 (invalid code) or 1014 (missing code) can be raised, since both
		// branches test the same flag.
		if (isCfAssente) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB02", "", "");
		}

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

		// Argument 1 checks the declarant's block. Argument 2 is used only inside the B10/B11
		// branch below.
		rc = Util.aggRc(rc, controllaTRecB_Residenza(1));

		rc = Util.aggRc(rc, controllaTRecB_DomicilioFiscale(1));

		rc = Util.aggRc(rc, controllaTRecB_Caselle());

		// B79 to B84 become mandatory under the same condition that drives the second residence
		// and domicile checks.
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
			// When neither B10 nor B11 is 1, any value in fields 79 to 122 is an error (2841).
			if (Util.esisteAlmenoUnCampo(recordB, 79, 122))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2841", "XXB10", "", "");
		}

		rc = Util.aggRc(rc, controllaTRecB_Sostituto());

		// The tutor box B12 must agree in both directions with the presence of quadro TD and with
		// B24 being 7 or 8. Each direction has its own code.
		boolean hoCasellaTutore = BI(12) == 1;
		if (hoCasellaTutore && !dich.esisteQuadro("TD"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2949", "XXB", "", "");
		if (!hoCasellaTutore && dich.esisteQuadro("TD"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2840", "XXB", "", "");
		if ((BI(24) == 7 || BI(24) == 8) && !hoCasellaTutore)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2934", "XXB", "", "");
		if (!(BI(24) == 7 || BI(24) == 8) && hoCasellaTutore)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2924", "XXB", "", "");
		// TD fields are checked only when the quadro exists. The check above has already flagged a
		// TD present without the tutor box.
		if (dich.esisteQuadro("TD")) {
			rc = Util.aggRc(rc, controllaTD());

		}

		rc = Util.aggRc(rc, controllaTRecB_Scelte());

		rc = Util.aggRc(rc, controllaTRecB_AssistenzaFiscale());

		// i campi elencati non ammettono il valore "EE"
		int[] codiceCampo = new int[]{23, 29, 33, 36, 85, 91, 95, 177};

		String valoreCampo = "";
		for (int i=0; i<codiceCampo.length;i++) {
			valoreCampo = BS(codiceCampo[i]).trim();
			if (valoreCampo.equals("EE"))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012",
						restituisciCodiceCampo(codiceCampo[i]), BS(codiceCampo[i]),"");
		}

		return rc;
	}

	private int controllaTRecB_AssistenzaFiscale() {
		int rc = 0;
		if (BI(153) == 0)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX53", "", "");
		if (BI(154) == 0)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX54", "", "");
		// Both bounds are ddMMyyyy strings, so B153 must use the same format.
		if (!Util.isData1compresatraData2eData3(BS(153), "31012008", "25102008"))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXX53", BS(153),"");

		if (AI(4) == 1 && BI(154) != 1)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2016", "XXX54", BS(133), "");

		boolean sezioneSostituto = Util.isNonValorizzato(BS(155)) == false;
		boolean sezioneCaf = Util.esisteAlmenoUnCampo(recordB, 156, 161);
		boolean sezioneProfessionista = Util.esisteAlmenoUnCampo(recordB, 162, 168);
		boolean sezioneAssociazione = Util.esisteAlmenoUnCampo(recordB, 169, 177);
		// A filled section must agree with the choice in B154: 1 sostituto, 2 CAF, 3
		// professionista, 4 associazione. Each mismatching section raises its own code.
		if (sezioneSostituto && BI(154) != 1)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2116", "XXX54", "", "");
		if (sezioneCaf && BI(154) != 2)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2113", "XXX54", "", "");
		if (sezioneProfessionista && BI(154) != 3)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2114", "XXX54", "", "");
		if (sezioneAssociazione && BI(154) != 4)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2115", "XXX54", "", "");

		// Only the section chosen in B154 has its required fields checked. Any other value of B154
		// skips these checks.
		if (BI(154) == 1) {
			if (Util.isNonValorizzato(BS(155)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX55", "", "");
			else if (!BS(155).equals(BS(55)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2017", "XXX55", "", "");
		} else if (BI(154) == 2) {
			if (Util.isNonValorizzato(BS(156)))
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXX56", "", "");
			// A mismatch with the A-record value AS(5) is raised at codGravConferma, not 16.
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

	private int controllaTRecB_Caselle() {
		int rc = 0;
		// presenza di almeno un quadro del coniuge
		boolean esisteConiuge = dich.esisteQuadro("AC") || dich.esisteQuadro("BC") || dich.esisteQuadro("CC")
				|| dich.esisteQuadro("DC") || dich.esisteQuadro("EC") || dich.esisteQuadro("FC")
				|| dich.esisteQuadro("GC") || dich.esisteQuadro("IC") || dich.esisteQuadro("PC")
				|| dich.esisteQuadro("RC");
		// The missing-value checks on B123, B124 and B125 are warnings only. The box combinations
		// below are severity codGrav12.
		if (BI(123) == 0)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2942", "XXX23", "", "");
		if (BI(10) == 1) {
			if (BI(11) == 0) {
				// Every codGrav12 diagnostic here also stores 12.0 in varGlob, under RecBDic,
				// RecBCon or RecBTutore.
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

		// The tutor box together with any spouse quadro is rejected (2931), whatever B10 holds.
		if (BI(12) == 1) {
			if (esisteConiuge) {
				varGlob.scriviImporto("RecBTutore", 12.0);
				rc = Diagnostici.DIA(rc, codGrav12, codFiscDichiarante, "2931", "XXB", "", "");
			}
			if (BI(125) == 0)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2942", "XXX25", "", "");
		}

		// B127 set without B11 set is a warning only.
		if (BI(127) == 1 && BI(11) != 1)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2707", "XXX27", "", "");
		return rc;
	}

}
