package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Controls for the SO, SP, SQ and SR quadri of one modulo. Each method folds every diagnostic into
 * its rc and returns it. Field keys are built as quadro + riga + three-digit column + modulo.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	/**
	 * Switches two checks. In SO, the 6059 diagnostic points at the row (blank column) instead of
	 * field 018. In SR, superioreA replaces the built-in one-unit tolerance.
	 */
	protected boolean controlli = false;
	/**
	 * Handed to liquidaVersamentiSQ. When false, any treasury code in a SQ row raises 6241.
	 */
	protected boolean sostPNF = false;

	private int liquidaSO(String modulo) {
		int rc = 0;

		String quadro = "SO";
		String riga = "";
		String cfPerc = "";
		String quadroRiga = "";
		int contatore = 0;

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF(quadro, modulo, "", "001001"));

		// Without 002002, any of 001/003/004/005 raises 6106. With it, 004 and 005 become
		// mandatory.
		boolean codId = dich.esisteCampo(quadro, "002", "002", modulo);
		if (!codId && dich.esisteAlmenoUnCampo(quadro, "002",
				new String[] { "001", "003", "004", "005" }, modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma,
					codFiscDichiarante, "6106", quadro + "002002" + modulo, "",
					"", "", "");
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro, "002", "004", modulo,
					"", codGravDatiIncoerenti));
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro, "002", "005", modulo,
					"", codGravDatiIncoerenti));
		}
		// Ciclo x i quadri di cui possono esistere righe con cod.identificativo
		for (int indriga = 3; indriga <= 7; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = quadro + riga;
			// Read before the existence check; it is only passed along as context for the row's
			// diagnostics.
			cfPerc = S(quadroRiga + "001" + modulo);
			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				rc = Util.aggRc(rc, liquidaAnaPerc(quadro, riga, modulo, cfPerc));

				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "013",
						modulo, cfPerc, codGravConferma));

				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "014",
						modulo, cfPerc, codGravConferma));
				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "015",
						modulo, cfPerc, codGravConferma));

				// campo 15 uguale a '0101' se 13 uguale a 'L'
				boolean isCausaleL = S(quadroRiga + "013" + modulo).equals("L");
				if (isCausaleL
						&& !S(quadroRiga + "015" + modulo).equals("0101")) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6055", quadroRiga + "015"
									+ modulo, "", "", "", cfPerc);
				}
				// campo 016 obbligatorio
				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "016",
						modulo, cfPerc, codGravConferma));

				// campo 017 deve contenere zero se 013='L'
				if (isCausaleL && D(quadroRiga + "017" + modulo) != 0)
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6058", quadroRiga + "017"
									+ modulo, "", "", "", cfPerc);

				// campo 18 presente implica campo 19 presente
				if (dich.esisteCampo(quadro, riga, "018", modulo)
						&& !dich.esisteCampo(quadro, riga, "019", modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1016", quadroRiga + "019"
									+ modulo, "", "", "", cfPerc);
				}

				// i campi 18, 19, 20 devono essere tutti presenti o tutti assenti
				String[] cols = { "018", "019", "020" };
				// Fires only for a mixed row, where neither all three fields are present nor all
				// three are absent.
				if (!dich.esistenzaTuttiCampi(quadro, riga, cols, modulo, true)
						&& !dich.esistenzaTuttiCampi(quadro, riga, cols,
								modulo, false)) {
					if (controlli)
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6059", quadroRiga + "   "
										+ modulo, "", "", "", cfPerc);
					else
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6059", quadroRiga + "018"
										+ modulo, "", "", "", cfPerc);
				}

				// controllo quadri di rappresentanza
				String[] colsRappr = { "021", "022", "023", "024", "025",
						"026", "027", "028", "029", "030", "031" };
				if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo))
					rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr,
							modulo, cfPerc));
				// Only rows that exist are counted. The count goes to varGlob under "totRighiSO".
				contatore = contatore + 1;
			}
		}

		varGlob.addizionaImporto("totRighiSO", contatore);
		return rc;

	} // fine liquidaSO

	// ---------------------------------------------------------------------------------------

	private int liquidaSP(String modulo) {
		String quadro = "SP";
		String riga = "";
		int rc = 0;
		String quadroRiga = "";

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SP", modulo, "", "001001"));

		for (int indriga = 2; indriga <= 6; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SP" + riga;
			if (dich.esisteQuadroRigaModello("SP", riga, modulo)) {

				// controllo aliquota
				double aliquota = D(quadroRiga + "003" + modulo);
				// Rows 002-006 accept only rate 0 or 27. Rows 007-011 below have no rate check.
				if (aliquota != 0 && aliquota != 27) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6108", quadroRiga + "003"
									+ modulo, aliquota, "", "", "");
				}

				// The cast truncates toward zero, e.g. 1005 * 27 / 100 = 271.35 gives 271. Zero
				// rate gives 0.
				long op = (long) (L(quadroRiga + "002" + modulo)
						* aliquota / 100);
				long ritenute = L(quadroRiga + "004" + modulo);
				if (Util.isDiffMaggioreDi1(ritenute, op))
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1018", quadroRiga + "004"
									+ modulo, ritenute, op, "", "");
			}
		}

		// Second band: same withholding check as rows 002-006, but any rate is accepted.
		for (int indriga = 7; indriga <= 11; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SP" + riga;
			if (dich.esisteQuadroRigaModello("SP", riga, modulo)) {

				double aliquota = D(quadroRiga + "003" + modulo);

				long op = (long) (L(quadroRiga + "002" + modulo)
						* aliquota / 100);
				long ritenute = L(quadroRiga + "004" + modulo);
				if (Util.isDiffMaggioreDi1(ritenute, op))
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1018", quadroRiga + "004"
									+ modulo, ritenute, op, "", "");
			}
		}

		// se esiste SP025001 devono esistere i campi 002, 003, 004, 005
		if (dich.esisteCampo("SP", "025", "001", modulo)
				&& !dich.esistenzaTuttiCampi("SP", "025", new String[] { "002",
						"003", "004", "005" }, modulo, true)) {
			// The check above (6060) needs 001 present and the one below (6348) needs it absent,
			// so at most one fires.
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
					"6060", "SP025   " + modulo, "", "", "", "");
		}

		// rigo 025 non può esistere senza campo SP025001
		if (dich.esisteQuadroRigaModello("SP", "025", modulo)
				&& !dich.esisteCampo("SP", "025", "001", modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
					"6348", "SP025001" + modulo, "", "", "", "");
		}

		return rc;
	} // fine liquidaSP

	// ---------------------------------------------------------------------------------------
	// controlli QUADRO SQ --> Versamenti unificati

	private int liquidaSQ(String modulo) {

		String quadro = "SQ";
		String riga = "";
		int rc = 0;
		String quadroRiga = "";
		String campo_1, campo_2, campo_3, campo_4, campo_5, sommatoriaCampi, valoreCampo_6, valoreCampo_7, codCampo_6, codCampo_7;
		long risultato;
		boolean codId;

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SQ" , modulo , "" , "001001"));

		// Controlli relativi al quadro SQ002
		// il campo SQ002002 deve esistere se almeno uno dei
		// campi 001,003,004,005 dello stesso quadro esiste
		codId = dich.esisteCampo("SQ", "002", "002", modulo);
		if (!codId
				&& (dich.esisteAlmenoUnCampo("SQ", "002", new String[] {
						"001", "003", "004", "005" }, modulo))) {
			rc = Diagnostici.DIA(rc, codGravConferma,
					codFiscDichiarante, "6106", "SQ002002" + modulo, "", "",
					"", "");
		}

		// se codice identif dichiarazione esiste sono obbligatori i campi 004
		// e 005
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio("SQ", "002", "004", modulo, "", codGravDatiIncoerenti));
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio("SQ", "002", "005", modulo, "", codGravDatiIncoerenti));
		}

		// Prima fascia dal rigo 3 al 12
		for (int indriga = 3; indriga <= 12; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SQ" + riga;
			if (dich.esisteQuadroRigaModello("SQ", riga, modulo)) {

				String[] colsVers = new String[] { "001", "002", "003", "004",
						"005", "006", "007", "008" };
				rc = Util.aggRc(rc, liquidaVersamentiSQ("SQ", riga, colsVers, modulo, sostPNF));
			}
		}

		// controlli seconda fascia di righe quadro SQ
		// dal rigo 13 al 24
		for (int indriga = 13; indriga <= 24; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SQ" + riga;
			if (dich.esisteQuadroRigaModello("SQ", riga, modulo)) {

				// il campo 003 deve coincidere con il campo 007 del rigo precedente
				if (indriga > 13) {
					String prevQuadroRiga = "SQ" + Util.formNum(3, indriga - 1);
					if (L(quadroRiga + "003" + modulo) != L(prevQuadroRiga
							+ "007" + modulo)) {
						rc = Diagnostici.DIA(rc,
								codGravDatiIncoerenti, codFiscDichiarante,
								"6111", quadroRiga + "003" + modulo, "", "", "",
								"");
					}
				}

				// Calcolo il risultato di questa operazione (riga): c1 + c2 -
				// c3 - c4-c5
				risultato = (L(quadroRiga + "001" + modulo)
						+ L(quadroRiga + "002" + modulo)
						- L(quadroRiga + "003" + modulo)
						- L(quadroRiga + "004" + modulo) - L(quadroRiga
						+ "005" + modulo));
				campo_1 = quadroRiga + "001";
				campo_2 = quadroRiga + "002";
				campo_3 = quadroRiga + "003";
				campo_4 = quadroRiga + "004";
				campo_5 = quadroRiga + "005";
				// Holds field names without modulo, e.g.
				// "SQ013001+SQ013002-SQ013003-SQ013004-SQ013005". modulo reaches tronca as its own
				// argument.
				sommatoriaCampi = campo_1 + "+" + campo_2 + "-" + campo_3 + "-"
						+ campo_4 + "-" + campo_5;

				codCampo_6 = quadroRiga + "006" + modulo;
				valoreCampo_6 = S(codCampo_6);
				codCampo_7 = quadroRiga + "007" + modulo;
				valoreCampo_7 = S(codCampo_7);

				if (risultato > 0) {
					// Risultato POSITIVO -> Campo 006
					long[] limiti = tronca(modulo, valoreCampo_6, sommatoriaCampi, dich);
					// null means no diagnostic. Equal bounds report one expected value; different
					// bounds report both candidates.
					if(limiti != null) {
						if(limiti[0] == limiti[1]) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_6, valoreCampo_6, limiti[0], "", "");
						} else {
							// Err 1018 con 2 possibili valori
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_6, valoreCampo_6, limiti[0], limiti[1], "");
						}
					}
				} else {
					// Risultato NEGATIVO o nullo -> Campo 007
					long[] limiti = troncaXImportiNegativi(modulo, valoreCampo_7, sommatoriaCampi, dich, 1);
					if(limiti != null) {
						if(limiti[0] == limiti[1]) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_7, valoreCampo_7, limiti[0], "", "");
						} else {
							// Err 1018 con 2 possibili valori
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_7, valoreCampo_7, limiti[0], limiti[1], "");
						}
					}
				}
			}
		}
		return rc;
	}

	/**
	 * col needs at least eight entries. Indices 0, 1 and 3 to 7 are read, as named in the comments
	 * below.
	 */
	public int liquidaVersamentiSQ(String quadro, String riga, String[] col, String modulo, boolean sostPNF) {

		int rc = 0,tributo;
		boolean esisteTotaleimporto = false;
		boolean esisteDataversamento = false;
		boolean tesoreria;
		String dataInferiore;

		// nome colonne
		String colPer = col[0]; //periodoRif
		String colVers = col[1]; //totImporto
		String colInt = col[3]; //interessi
		String colTrib = col[4]; //codTributo
		String colTes = col[5]; //codFilTesoreria
		String colData = col[6]; //dataVers
		String colEnte = col[7]; //codFilGest
		
		String quadroRiga = "" + quadro + riga;
		String codice;

		rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, colPer, modulo, "", codGravDatiIncoerenti));

		codice = quadro + riga + colPer + modulo;
		if (dich.esisteCampo(codice)) {
			// The period must be six characters after trimming. Characters 2-5 are the year, and
			// only 2006 or 2007 pass, e.g. "122006" gives 2006.
			if (S(codice).trim().length() != 6) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1050", "" + quadroRiga + colPer + modulo, S(quadroRiga + colPer + modulo), "", "", "");
			} else {
				int anno;
				anno = Integer.parseInt(S(codice.trim()).substring(2, 6));
				if (anno < 2006 || anno > 2007) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1050", "" + quadroRiga + colPer + modulo, S(quadroRiga + colPer + modulo), "", "", "");
				}
			}
		}

		// Presence of a treasury code selects the allowed tributo range further down.
		tesoreria = dich.esisteCampo(quadro, riga, colTes, modulo);

		rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, colTrib, modulo, "", codGravDatiIncoerenti));
		codice = quadro + riga + colTrib + modulo;
		// Stays 0 when the tributo is absent, so any ente code then raises 1300 below.
		tributo = 0;
		if (dich.esisteCampo(codice)) {
			tributo = Util.valoreInt(S(codice));
			// The length check comes first. The range check applies only to four-character codes:
			// 1024-1250 without treasury, 1001-8999 with it.
			if (S(codice).length() != 4) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1452", codice, S(codice), "", "", "");
			} else if (!tesoreria && !Util.isInside(tributo, "1024-1250")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1462", codice, S(codice), "", "", "");
			} else if (tesoreria && !Util.isInside(tributo, "1001-8999,")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1462", codice, S(codice), "", "", "");
			}
		}

		if (!sostPNF && dich.esisteCampo(quadro, riga, colTes, modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6241", "" + quadroRiga + colTes + modulo, S(quadroRiga + colTes + modulo), "", "", "");
		}

		if (dich.esisteCampo(quadro, riga, colVers, modulo))
			esisteTotaleimporto = true;
		if (dich.esisteCampo(quadro, riga, colData, modulo))
			esisteDataversamento = true;

		// This block and the next test the same condition, so 6238 and 1456 are always raised
		// together.
		if (!esisteTotaleimporto && esisteDataversamento) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6238", "" + quadroRiga + colVers + modulo, S(quadroRiga + colVers + modulo), "", "", "");
		}
		if (!esisteTotaleimporto && esisteDataversamento) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1456", "" + quadroRiga + colVers + modulo, S(quadroRiga + colVers + modulo), "", "", "");
		}

		// l'importo versato non puo' essere inferiore agli interessi
		if (L(quadro + riga + colVers + modulo) < L(quadro + riga + colInt + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1457", "" + quadroRiga + colInt + modulo, S(quadroRiga + colInt + modulo), "", "", "");
		}

		// se l'importo versato e' presente la data di versamento deve esistere
		if (esisteTotaleimporto && !esisteDataversamento)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1459", "" + quadroRiga + colData + modulo, S(quadroRiga + colData + modulo), "", "", "");

		// la data di versamento deve essere successiva al 31/12/2006
		if (esisteDataversamento) {
			// Dates are compared in the ddmmyyyy form of this literal. A date on or before it
			// raises 1461.
			dataInferiore = "31122006";
			if (Util.isData1minoreUgualeData2(S(quadro + riga + colData + modulo), dataInferiore)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1461", quadroRiga + colData + modulo, S(quadro + riga + colData + modulo), "", "", "");
			}
		}

		codice = quadro + riga + colEnte + modulo;
		// A code of the wrong length raises only 1452. A four-character code can raise both 1300
		// (tributo not 1241) and 6452.
		if (dich.esisteCampo(codice) && S(codice).length() != 4) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1452", codice, S(codice), "", "", "");
		} else {
			if (dich.esisteCampo(codice) && tributo != 1241)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1300", codice, S(codice), "", "", "");
			if (dich.esisteCampo(codice) && !Util.esisteCodEnteT3(S(codice))) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6452", codice, S(codice), "", "", "");
			}
		}
		
		return rc;

	}

	// ---------------------------------------------------------------------------------------
	private int liquidaSR(String modulo) {
		String quadro = "SR";
		String riga = "";
		int rc = 0;
		long campo12, campo11, campo14, campo13;
		String quadroRiga = "", cfPerc = "";
		int contatorePercSR = 0;

	
		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SR", modulo, "", "001001"));

		// Rows 002-014. cfPerc is read for every row but used only for existing ones.
		for (int indriga = 2; indriga <= 14; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SR" + riga;
			cfPerc = S(quadroRiga + "001" + modulo);
			if (dich.esisteQuadroRigaModello("SR", riga, modulo)) {
				// Counts existing rows; the total goes to varGlob under "totRighiSR".
				contatorePercSR = contatorePercSR + 1;
				rc = Util.aggRc(rc, liquidaAnaPerc("SR", riga, modulo, cfPerc));

				campo12 = L(quadroRiga + "012" + modulo);
				campo11 = L(quadroRiga + "011" + modulo);
				campo14 = L(quadroRiga + "014" + modulo);
				campo13 = L(quadroRiga + "013" + modulo);

				// controllo 012 <= 011
				if (dich.esisteCampo("SR", riga, "012", modulo)) {
					// Checked only when 012 is present. Without controlli a one-unit excess is
					// tolerated, e.g. with 011 = 100, 101 passes and 102 raises 6199.
					if (controlli) {
						rc = Util.aggRc(rc, superioreA(
									quadroRiga + "012" + modulo,
									quadroRiga + "011" + modulo, cfPerc,
									codGravConferma));
					} else if (campo12 > campo11 + 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6199", quadroRiga + "012"
										+ modulo, S(quadroRiga + "012" + modulo), "", "", "");
					}
				}

				// controllo 014 <= 013
				if (dich.esisteCampo("SR", riga, "014", modulo)) {
					// Same rule for 014 against 013: with 013 = 100, 101 passes and 102 raises
					// 6200.
					if (controlli) {
						rc = Util.aggRc(rc, superioreA(
									quadroRiga + "014" + modulo,
									quadroRiga + "013" + modulo, cfPerc,
									codGravConferma));
					} else if (campo14 > campo13 + 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6200", quadroRiga + "014"
										+ modulo, S(quadroRiga + "014" + modulo), "", "", "");
					}
				}

			}
		}// fine ciclo for quadro SR
		varGlob.addizionaImporto("totRighiSR",contatorePercSR);
		return rc;

	} // fine liquidaSR

}
