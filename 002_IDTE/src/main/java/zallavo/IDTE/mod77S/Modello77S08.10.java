package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Controls for the 77S 2008 declaration. Every diagnostic carries cfDip as its last argument, so
 * cfDip must be set before the checks run.
 */
public class Modello77S08 extends Modello77008 {

	private String cfDip = "";
	boolean mancaRigo1INPS, mancaRigo1INPDAP, mancaRigo1IPOST, mancaRigo1INAIL;
	private long rimborso = 0;
	private long numeroRimborsi = 0;
	private long bonus = 0;

	/**
	 * Checks one row of spouse and dependant columns. Each field key is quadro + riga + column +
	 * modulo. Each check passes the running rc into Diagnostici.DIA and keeps the result, so all
	 * failing checks are reported, not just the first.
	 */
	private int liquidaConiugeFamiliariCarico(String quadro, String riga, String modulo) {

		// Inizializzo il codice di ritorno
		int rc = 0;

		// Controllo coerenza dei dati relativi al coniuge
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "237", "238", "239" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("236").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("236").append(modulo).toString(), "", "", "", cfDip);
		}

		// Column 238 becomes required only when the year in 239 is 2007, and then only as a
		// confirmation-level diagnostic.
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "236", "237", "239" }, modulo)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) == 2007)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("238").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("238").append(modulo).toString(), "", "", "", cfDip);
		}

		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "236", "237", "238" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString(), "", "", "", cfDip);
		}

		// Year columns 239, 246 and 254 accept only 0, 2006 or 2007. Any other value raises 1012,
		// which carries the value itself.
		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()), "", "", cfDip);
		}

		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()), "", "", cfDip);
		}

		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dei familiari a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "242", "243", "244", "C45", "D45", "246" }, modulo)) {
			// Exactly one of 240 and 241 must be filled. Both or neither raise the same 6393 on
			// column 240.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("241").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6393",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("241").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6393",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per la detrazione effettuata nell'anno relativo al familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "244", "C45", "D45", "246" }, modulo)) {
			if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) == 2007)
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'importo complessivo di detrazioni effettivamente utilizzabili al familiare a carico
		if (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString()) > L(
				new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6395",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dell'eccedenza detrazioni
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "243", "244", "246" }, modulo)) {
			// Exactly one of C45 and D45 must be filled. Both raise 6440 on D45, and neither
			// raises 6441 on C45.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6440",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6441",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'esistenza nell'anno precedente del familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "243", "244", "C45", "D45" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString(), "", "", "", cfDip);
		}

		// Controllo coerenza per i dati relativi ai dati precedenti della situazione personale del figlio a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "250", "251", "252", "C53", "D53", "254" }, modulo)) {
			// Exactly one of 247, 248 and 249 must be filled. The else-if chain reports at most
			// one 6394 per row, on the first column found filled together with another.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "248", "249" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString(), "", "", "", cfDip);
			} else if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "249" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString(), "", "", "", cfDip);
			} else if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per la detrazione effettuata nell'anno relativo al familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248", "249", "250", "252", "C53", "D53", "254" }, modulo)) {
			if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) == 2007)
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'importo effettivamente utilizzabile al figlio a carico
		if (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString()) > L(
				new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6395",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per i mesi relativi a periodo di affidamento
		if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())
				&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6398",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dell'eccedenza detrazioni
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248", "249", "250", "251", "252", "254" }, modulo)) {
			// Exactly one of C53 and D53 must be filled. Both or neither raise 6397.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6397",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6397",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString(), "", "", "", cfDip);
			}

			// Controllo per l'esistenza nell'anno precedente del figlio a carico
			if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo logico sul campo 'A54' rispetto al numero di righi con familiari a carico
		int maxRighe = dich.maxRigaDaQuadroModulo(quadro, modulo);

		int righiFamiliari = 0;
		for (int r = 1; r <= maxRighe; r++) {
			String[] colonna1 = { "236" };
			String[] colonna2 = { "240", "241" };
			String[] colonna3 = { "247", "248", "249" };
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna1, modulo)) {
				righiFamiliari++;
			}
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna2, modulo)) {
				righiFamiliari++;
			}
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna3, modulo)) {
				righiFamiliari++;
			}
		}
		// A54 is accepted only once righiFamiliari reaches 4. With fewer, a filled A54 raises
		// 6399.
		if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString()) && righiFamiliari < 4) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6399",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString()), "", "", cfDip);
		}

		return rc;
	}

	/**
	 * Checks the bonus against the limits from restituisciLimitiTroncamento. A null result means
	 * no diagnostic at all.
	 */
	private int controlloRimborso() {

		int rc = 0;
		// The module number is formatted to 8 digits for the SX key, so the key becomes "SX042001"
		// followed by that 8-digit number.
		String modulo = Util.formNum(8, 1);

		String codice_campo = new StringBuilder("SX042001").append(modulo).toString();
		long[] limiti = restituisciLimitiTroncamento(bonus, rimborso, numeroRimborsi, 0L);

		if (limiti != null) {
			// When both limits are equal, only one is reported. Otherwise 6403 carries both
			// bounds.
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6403", codice_campo, bonus, limiti[0],
						"", "");
			} else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6403", codice_campo, bonus, limiti[0],
						limiti[1], "");
			}
		}

		return rc;
	}

	// Metodo per la liquida dei quadri DC
	private int liquidaDC(String modulo) {

		// Walks every DC row and sends it to each block (INPS, INPDAP, IPOST, INAIL) that has at
		// least one filled column. A row can go through several blocks, and their codes are merged
		// with Util.aggRc.
		int rc = 0;

		final String quadro = "DC";

		String riga = "";
		// The cast requires dich to be a Dichiarazione77S08 at runtime. Any other type throws
		// ClassCastException.
		int numMaxRighi = ((Dichiarazione77S08) dich).maxRigaDaQuadroModulo(quadro, modulo);

		String[] colINPSnocococo = new String[12];
		String[] colINPS = new String[18];
		// formNum(3, i) yields the three-digit column code, as the literal "018" next to it shows:
		// for example, 5 gives "005". colINPSnocococo covers columns 001–011, and colINPS covers
		// 001–017.
		for (int i=1; i<=11; i++)
        {
			colINPSnocococo[i]=Util.formNum(3, i);
			colINPS[i]=Util.formNum(3, i);
        }
		for (int i=12; i<=17;i++)
			colINPS[i]=Util.formNum(3, i);	

		// INPDAP columns are 018–021, A22, B22 and then 023–035. The 023–035 range lands at
		// indices 6–18, since i-17 maps 23 to 6.
		String[] colINPDAP = new String[19];
		colINPDAP[0] = "018";
		colINPDAP[1] = "019";
		colINPDAP[2] = "020";
		colINPDAP[3] = "021";
		colINPDAP[4] = "A22";
		colINPDAP[5] = "B22";
		for (int i=23; i<=35;i++)
			colINPDAP[i-17]=Util.formNum(3, i);

		// colonne da 037 a 079 seguite da A36, B36, C36
		String[] colIPOST = new String[46];
		for (int i=37; i<=79;i++)
			colIPOST[i-37]=Util.formNum(3, i);
		colIPOST[43] = "A36";
		colIPOST[44] = "B36";
		colIPOST[45] = "C36";		

		// Controllo per l'esistenza del rigo
		mancaRigo1INPS = dich.esistenzaTuttiCampi(quadro, "001", colINPS, modulo, false);
		mancaRigo1INPDAP = dich.esistenzaTuttiCampi(quadro, "001", colINPDAP, modulo,
				false);
		mancaRigo1IPOST = dich.esistenzaTuttiCampi(quadro, "001", colIPOST, modulo,
				false);

		String[] colINAIL = new String[6];
		for (int i=80; i<=85;i++)
			colINAIL[i-80]=Util.formNum(3, i);

		mancaRigo1INAIL = dich.esistenzaTuttiCampi(quadro, "001", colINAIL, modulo, false);

		for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
			riga = Util.formNum(3, indriga);

			// The INPS block is triggered only by columns 001–011. The wider colINPS set is used
			// only for the row-1 check above.
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPSnocococo, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInps(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPDAP, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInpdapBlok(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colIPOST, modulo)) {
				rc = Util.aggRc(rc, liquidaDCIpostBlok(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colINAIL, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInailBlok(quadro, riga, modulo));
			}
		}

		return rc;

	} // ---------------------------- END liquida DC -----------------------------

	// Metodo per la liquida dei quadri DC-INAIL
	private int liquidaDCInailBlok(String quadro, String riga, String modulo) {

		int rc = 0;
		boolean datiINAIL;
		String quadroRiga = quadro + riga;

		String codCat = "";

		// Any of columns 082–085 makes column 081 mandatory. Column 080 alone does not.
		datiINAIL = dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "082", "083", "084", "085" }, modulo);

		// The flag is cleared after the first report, so 6057 appears once per module, not once
		// per INAIL row.
		if (mancaRigo1INAIL) {
			// "DC" plus six spaces is 8 characters, the same length as quadro + riga + column (for
			// example "DC" + "001" + "081"). The result is a module-level key with no row or
			// column.
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6057",
					new StringBuilder("DC      ").append(modulo).toString(), "", "", "", cfDip);
			mancaRigo1INAIL = false;
		}

		if (datiINAIL) {
			if (!dich.esisteCampo(quadro, riga, "081", modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6288", new StringBuilder(String.valueOf(quadroRiga)).append("081").append(modulo).toString(), "", "", "", cfDip);
			}
			// The 081 check runs even after 6288 has reported 081 as missing.
			rc = Util.aggRc(rc, 
					controllaMatricolaINAIL(new StringBuilder(String.valueOf(quadroRiga)).append("081").append(modulo).toString(), cfDip)
					);
		}

		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "080", "081", "082", "083", "084", "085" }, modulo)) {

			String codDataInizio = new StringBuilder(String.valueOf(quadroRiga)).append("082").append(modulo).toString();
			String codDataFine = new StringBuilder(String.valueOf(quadroRiga)).append("083").append(modulo).toString();

			// Day and month consistency is checked only when both 082 and 083 are present.
			if (dich.esisteCampo(quadro, riga, "082", modulo) && dich.esisteCampo(quadro, riga, "083", modulo)) {
				rc = Util.aggRc(rc, 
						congruenzaGiorniMesi(codDataInizio, codDataFine, cfDip, codGravDatiIncoerenti)
				);
			}

			boolean isCodCom;
			boolean isPers;
			String codiceComune = new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString();
			String valComune = S(codiceComune);
			isCodCom = dich.esisteCampo(quadro, riga, "084", modulo);
			isPers = dich.esisteCampo(quadro, riga, "085", modulo);

			if (isCodCom) {
				// Codes that begin with "Z" skip the municipality lookup. Every other code must be
				// found by ComuniProvincia.esisteCodCat, or 1012 is raised with the value.
				codCat = valComune.substring(0, 1);
				if (!codCat.equals("Z") && !ComuniProvincia.esisteCodCat(valComune)) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", codiceComune, valComune, "",
							"", cfDip);
				}
			}

			// Exactly one of 084 and 085 must be filled. Both raise 6336, and neither raises 6337,
			// both on column 084.
			if (isCodCom && isPers) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6336", new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString(),
						S(new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString()), "", "",
						cfDip);
			}

			if (!isCodCom && !isPers) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6337", new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString(), "", "", "",
						cfDip);
			}
		}

		return rc;

	} // -------------------------- END liquida DC-INAIL ------------------------

}
