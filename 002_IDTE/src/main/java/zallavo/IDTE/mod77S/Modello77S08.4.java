package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;

public class Modello77S08 extends Modello77008 {

	/**
	 * cfDip stays empty in this class and is passed as the last argument of every diagnostic.
	 */
	private String cfDip = "";

	/**
	 * Set at the start of each liquidaDBFiscali call to the highest row of quadro DB in that
	 * modulo.
	 */
	int numMaxRighi = 0;

	/**
	 * Checks quadro DB of one modulo: first row by row, then the row 001 totals against the sums
	 * gathered from the rows. It returns rc after every diagnostic, so each call must assign its
	 * result back to rc.
	 */
	private int liquidaDBFiscali(String modulo) {

		int indriga;
		// Per-column row counts. They decide whether a "+" follows a term, and they set the
		// tolerance of each total check.
		int numMaxRighiCol61, numMaxRighiCol75, numMaxRighiCol76, numMaxRighiCol77, numMaxRighiCol78, numMaxRighiCol79,
				numMaxRighiCol87, numMaxRighiCol88, numMaxRighiCol89, numMaxRighiCol90;
		int rc = 0;
		int coderr = 0;

		String riga, campo, campo1;
		String quadro = "DB";
		String quadroRiga, codCampoCorrente;

		StringBuffer sommatoria61 = new StringBuffer(90);
		StringBuffer sommatoria61b = new StringBuffer(90);
		StringBuffer sommatoria75 = new StringBuffer(90);
		StringBuffer sommatoria76 = new StringBuffer(90);
		StringBuffer sommatoria77 = new StringBuffer(90);
		StringBuffer sommatoria78 = new StringBuffer(90);
		StringBuffer sommatoria79 = new StringBuffer(90);
		StringBuffer sommatoria90 = new StringBuffer(90);
		StringBuffer sommatoria87 = new StringBuffer(90);
		StringBuffer sommatoria88 = new StringBuffer(90);
		StringBuffer sommatoria89 = new StringBuffer(90);

		boolean esisteRigo1 = false;
		boolean conguagli = false;
		boolean tassazioneSeparata = false;
		boolean titoloImposta = false;
		boolean redditoEstero = false;

		boolean conguagliAll = false;
		boolean tassazioneSeparataAll = false;
		boolean redditoEsteroAll = false;

		double somma90 = 0;
		double somma87 = 0;
		double somma88 = 0;
		double somma89 = 0;
		double somma61 = 0;
		double somma75 = 0;
		double somma76 = 0;
		double somma77 = 0;
		double somma78 = 0;
		double somma79 = 0;

		long[] limiti;
		int tolleranza = 0;
		boolean prevCompl;
		long sommaGG;
		long somma;
		long operaz;
		long sommaAddizionaliComunaliDetr, sommaDetr, sommaCompensi;
		String codCampo01, codCampo02, codCampo29;

		// dich must be a Dichiarazione77S08 here; any other type makes the cast throw
		// ClassCastException.
		Dichiarazione77S08 dichS = (Dichiarazione77S08) dich;
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
		numMaxRighiCol61 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "061", modulo);
		numMaxRighiCol75 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "075", modulo);
		numMaxRighiCol76 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "076", modulo);
		numMaxRighiCol77 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "077", modulo);
		numMaxRighiCol78 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "078", modulo);
		numMaxRighiCol79 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "079", modulo);
		numMaxRighiCol87 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "087", modulo);
		numMaxRighiCol88 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "088", modulo);
		numMaxRighiCol89 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "089", modulo);
		numMaxRighiCol90 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "090", modulo);

		prevCompl = false;

		// When field 041 is present on row 001, field 042 may appear on any row without raising
		// 6350.
		if (dich.esisteCampo(quadro, "001", "041", modulo))
			prevCompl = true;

		/** Controllo righe quadro DB */
		/********************************/
		for (indriga = 1; indriga <= numMaxRighi; indriga++) {

			// riga is used as the three-character row part of each key, matching keys written
			// literally such as "DB001061".
			riga = Util.formNum(3, indriga);
			quadroRiga = quadro + riga;

			if (!prevCompl && dich.esisteCampo(quadro, riga, "042", modulo))

				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6350",
						"DB" + riga + "042" + modulo,
						S("DB" + riga + "032" + modulo), "", "", cfDip);

			// The per-row flags are cleared in the else branch, so a row never inherits a flag
			// from an earlier row. The *All flags are never cleared and so stay true once any row
			// sets them.
			if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "034", "035", "036" }, modulo)) {
				// CAMPI 34 35 36 redditi all'estero
				redditoEsteroAll = true;
				redditoEstero = true;
			} else {
				redditoEstero = false;
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "058", "059", "060", "061", "062", "063",
					"064", "065", "066", "067", "068" }, modulo)) {
				// Ritenute da conguagli Art 7
				conguagliAll = true;
				conguagli = true;
			} else {
				conguagli = false;
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga,
					new String[] { "074", "075", "076", "077", "078", "079", "A80", "B80", "081" }, modulo)) {

				// Controllo se c'e qualche dato sul titolo imposta
				titoloImposta = true;
			} else {
				titoloImposta = false;
			}
			if (dich.esisteAlmenoUnCampo(quadro, riga,
					new String[] { "087", "088", "089", "090", "091", "092", "093" },
					modulo)) {
				// ** Controllo ritmecon
				// Tassazione separata
				tassazioneSeparataAll = true;
				tassazioneSeparata = true;
			} else {
				tassazioneSeparata = false;
			}
			// esisteRigo1 depends only on row 001. A group filled on a later row does not set it.
			if (indriga == 1) {
				if (conguagli || tassazioneSeparata || redditoEstero || titoloImposta)
					esisteRigo1 = true;
			}
			// The flags above are computed for every row up to numMaxRighi. The checks below run
			// only for rows present in the form.
			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "034", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "034" + modulo, "", "", "", cfDip);
				}

				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "035", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "035" + modulo, "", "", "", cfDip);
				}
				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "036", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "036" + modulo, "", "", "", cfDip);
				}

				if (L(quadro + riga + "034" + modulo) > 2007l) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6351",
							"DB" + riga + "034" + modulo,
							S("DB" + riga + "034" + modulo), "", "", cfDip);
				}

				// Each superioreA result is merged into rc through Util.aggRc instead of replacing
				// it.
				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "036" + modulo,
								quadroRiga + "035" + modulo, cfDip, this.codGravConferma));

				// The "+" joins a term only when a later row can still hold column 061. Rows 001
				// and 002 in a two-row column give "DB001061+DB002061".
				if (dich.esisteCampo(quadro, riga, "061", modulo)) {
					sommatoria61.append(quadro).append(riga).append("061");
					sommatoria61b.append(quadro).append(riga).append("061");
					if (indriga < numMaxRighiCol61) {
						sommatoria61.append("+");
						sommatoria61b.append("+");
						somma61 += D("DB" + riga + "061" + modulo);
					}
				}

				if (dich.esisteCampo(quadro, riga, "045", modulo)
						&& !dich.esisteCampo("DB001044" + modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1016",
							"DB" + riga + "044" + modulo, "", "", "", cfDip);
				}

				// 058 - Controllo che sia valorizzato
				if (conguagli && !dich.esisteCampo(quadro, riga, "058",
						modulo)) {

					// A missing 058 under conguagli is accepted when 059 is 8.
					if (I(quadro + riga + "059" + modulo) != 8)
						rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6269",
								"DB" + riga + "058" + modulo,
								"", "", "", cfDip);

				}

				// 058 - Controllo che sia diverso
				if (dich.esisteCampo(quadro, riga, "058", modulo)
						&& S(quadro + riga + "058" + modulo)
								.equals(codFiscDichiarante)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6272",
							"DB" + riga + "058" + modulo,
							S("DB" + riga + "058" + modulo),
							"", "", cfDip);

				}

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "063" + modulo,
								quadroRiga + "062" + modulo, cfDip, this.codGravConferma));

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "065" + modulo,
								quadroRiga + "064" + modulo, cfDip, this.codGravConferma));

				// 068 may exceed 066 + 065 by at most one unit. With 066 = 100 and 065 = 50, a
				// value of 151 passes and 152 is reported.
				sommaAddizionaliComunaliDetr = L(quadroRiga + "066" + modulo)
						+ L(quadroRiga + "065" + modulo);

				if (L(quadroRiga + "068" + modulo) > sommaAddizionaliComunaliDetr + 1l)
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6319",
							quadroRiga + "068" + modulo,
							S(quadroRiga + "068" + modulo), sommaAddizionaliComunaliDetr, "",
							cfDip);

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "078" + modulo,
								quadroRiga + "076" + modulo, cfDip,
								this.codGravDatiIncoerenti));

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "079" + modulo,
								quadroRiga + "077" + modulo, cfDip,
								this.codGravDatiIncoerenti));

				// When 074 is 3, at least one of A80 and B80 is required. The diagnostic always
				// points at A80.
				if (I(quadroRiga + "074" + modulo) == 3) {

					// 080 controllo
					if (!dich.esisteCampo(quadro, riga, "A80", modulo)
							&& !dich.esisteCampo(quadro, riga, "B80",
									modulo)) {
						rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6320",
								quadro + riga + "A80" + modulo,
								S(quadro + riga + "A80" + modulo), "", "",
								cfDip);
					}

				}

				if (dich.esisteCampo(quadro, riga, "081", modulo)
						&& S(quadro + riga + "081" + modulo)
								.equals(codFiscDichiarante)) {

					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "082" + modulo,
							S("DB" + riga + "082" + modulo), "", "",
							cfDip);

				}

				// Sommatorie Titoli d'imposta

				if (dich.esisteCampo(quadro, riga, "075", modulo)) {
					sommatoria75.append(quadro).append(riga).append("075");
					if (indriga <= numMaxRighiCol75)
						sommatoria75.append("+");
					somma75 += D("DB" + riga + "075" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "076", modulo)) {
					sommatoria76.append(quadro).append(riga).append("076");
					if (indriga <= numMaxRighiCol76)
						sommatoria76.append("+");
					somma76 += D("DB" + riga + "076" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "077", modulo)) {
					sommatoria77.append(quadro).append(riga).append("077");
					if (indriga <= numMaxRighiCol77)
						sommatoria77.append("+");
					somma77 += D("DB" + riga + "077" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "078", modulo)) {
					sommatoria78.append(quadro).append(riga).append("078");
					if (indriga <= numMaxRighiCol78)
						sommatoria78.append("+");
					somma78 += D("DB" + riga + "078" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "079", modulo)) {
					sommatoria79.append(quadro).append(riga).append("079");
					if (indriga <= numMaxRighiCol79)
						sommatoria79.append("+");
					somma79 += D("DB" + riga + "079" + modulo);
				}

				// Somme ritmecon

				if (dich.esisteCampo(quadro, riga, "087", modulo)) {
					sommatoria87.append(quadro).append(riga).append("087");
					if (indriga <= numMaxRighiCol87)
						sommatoria87.append("+");
					somma87 += D("DB" + riga + "087" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "088", modulo)) {
					sommatoria88.append(quadro).append(riga).append("088");
					if (indriga < numMaxRighiCol88)
						sommatoria88.append("+");
					somma88 += D("DB" + riga + "088" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "089", modulo)) {
					sommatoria89.append(quadro).append(riga).append("089");
					if (indriga < numMaxRighiCol89)
						sommatoria89.append("+");
					somma89 += D("DB" + riga + "089" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "090", modulo)) {
					sommatoria90.append(quadro).append(riga).append("090");
					if (indriga < numMaxRighiCol90)
						sommatoria90.append("+");
					somma90 += D("DB" + riga + "090" + modulo);
				}

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "090" + modulo, quadroRiga + "089" + modulo, cfDip,
								this.codGravDatiIncoerenti));
				// Con tassazione separata, in assenza del campo 088 rendo
				// obbligatorio il campo 087
				if (tassazioneSeparata && !dich.esisteCampo(quadro, riga, "088", modulo)
						&& !dich.esisteCampo(quadro, riga, "087", modulo)) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1012",
							"DB" + riga + "087" + modulo, S("DB" + riga + "087" + modulo), "", "",
							cfDip);
				}

				if (!dich.esisteCampo(quadro, riga, "093", modulo)
						&& S(quadro + riga + "093" + modulo).equals(codFiscDichiarante)) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "093" + modulo, S("DB" + riga + "093" + modulo), "", "",
							cfDip);

				}

				if (dich.esisteCampo(quadro, riga, "093", modulo)
						&& S(quadro + riga + "093" + modulo).equals(codFiscDichiarante)) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "093" + modulo, S("DB" + riga + "093" + modulo), "", "",
							cfDip);

				}

				sommaDetr = L("DB001087" + modulo)
						+ L("DB001088" + modulo);

				if (L("DB001091" + modulo) > sommaDetr + 1) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6275",
							"DB001091" + modulo,
							S("DB001066" + modulo),
							sommaDetr, "", cfDip);

				}

			} // Fine dei controlli sui dati delle singole righe

		} // fine for

		// These summary diagnostics fire only when some row carried one of the groups and row 001
		// carried none of them. "DB" plus six spaces is the same eight characters as "DB" + row +
		// column, so it leaves out the row and column.
		if (!esisteRigo1) {

			if (conguagliAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6061", ("DB      " + modulo), "", "", "", cfDip);

			if (tassazioneSeparataAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6062", ("DB      " + modulo), "", "", "", cfDip);

			if (redditoEsteroAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6063", ("DB      " + modulo), "", "", "", cfDip);
		}

		// The two day fields are summed. 200 + 170 = 370 is reported, and 200 + 165 = 365 passes.
		sommaGG = L("DB001003" + modulo)

				+ L("DB001004" + modulo);

		if (sommaGG > 365L)
			rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6208",
					"DB001003" + modulo, "", "", "", cfDip);

		// 008 is compared with 006 only when 008 is present.
		if (dich.esisteCampo("DB001008" + modulo))
			if (L("DB001008" + modulo) > L(
					"DB001006" + modulo))
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6083",
						"DB001008" + modulo, "", "", "", cfDip);

		if (dich.esisteCampo("DB001012" + modulo))
			if (L("DB001012" + modulo) > L(
					"DB001011" + modulo))
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6081",
						"DB001012" + modulo, "", "", "", cfDip);

		campo = "DB001014" + modulo;
		campo1 = "DB001005" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6036", campo, "", "", "", cfDip);

		campo = "DB001015" + modulo;
		campo1 = "DB001006" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6038", campo, "", "", "", cfDip);

		campo = "DB001017" + modulo;
		campo1 = "DB001010" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6046", campo, "", "", "", cfDip);

		campo = "DB001018" + modulo;
		campo1 = "DB001011" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6050", campo, "", "", "", cfDip);

		campo = "DB001020" + modulo;
		campo1 = "DB001010" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6067", campo, "", "", "", cfDip);

		campo = "DB001025" + modulo;
		campo1 = "DB001024" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6069", campo, "", "", "", cfDip);

		campo = "DB001016" + modulo;
		somma = L("DB001007" + modulo)
				+ L("DB001008" + modulo);

		// Each of these totals may exceed the sum of its parts by one unit before it is reported.
		if (L(campo) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6165", campo, S(campo), "", "", cfDip);
		campo1 = "DB001019" + modulo;
		somma = L("DB001009" + modulo)
				+ L("DB001012" + modulo);

		if (L(campo1) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6150", campo1, S(campo1), "", "", cfDip);

		// This check is skipped when DA001010 is "Z". The 086 check at the end requires "Z"
		// whenever 086 is present.
		if (!S("DA001010" + modulo).equals("Z")) {
			codCampo01 = "DB001001" + modulo;
			codCampo02 = "DB001002" + modulo;
			codCampo29 = "DB001029" + modulo;
			// Integer arithmetic truncates here. 01 = 1000 and 02 = 500 give 1500 * 43 / 100 =
			// 645, so 029 up to 646 passes.
			operaz = (L(codCampo01) + L(codCampo02)) * 43l / 100;
			if (L(codCampo29) > operaz + 1)
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6255", codCampo29, L(codCampo29),
						operaz, "", cfDip);
		}

		if (dich.esisteCampo("DB001A30" + modulo)) {
			if (!dich.esisteCampo("DB001A54" + modulo)) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6107",
						"DB001A30" + modulo, "", "", "", cfDip);
			}
			if (L("DB001A30" + modulo) > L(
					"DB001030" + modulo)) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6155",
						"DB001A30" + modulo, "", "", "", cfDip);
			}
		}

		// A30 and B30 are checked together, whether or not either one is present.
		if (L("DB001A30" + modulo)
				+ L("DB001B30" + modulo) > 1200l) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6363",
					"DB001A30" + modulo, "", "", "", cfDip);
		}

		if (dich.esisteCampo("DB001B30" + modulo)
				&& !dich.esisteCampo("DB001A54" + modulo)) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6364",
					"DB001B30" + modulo, "", "", "", cfDip);
		}
		if (L("DB001031" + modulo) > 1840l) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6384",
					"DB001031" + modulo, "", "", "", cfDip);
		}
		if (L("DB001040" + modulo) > L(
				"DB001038" + modulo) + L(
				"DB001039" + modulo)) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6385",
					"DB001040" + modulo, "", "", "", cfDip);
		}

		campo1 = "DB001023" + modulo;
		somma = L("DB001021" + modulo)
				+ L("DB001022" + modulo);

		if (L(campo1) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6008", campo1, S(campo1), "", "", cfDip);

		// Controllo incoerenza tra campo 048 e campi 005 e 029
		if (dich.prendiValoreCampo("DB001048" + modulo).equals("A")) {

			if (dich.esisteCampo("DB001005" + modulo)
					|| dich.esisteCampo("DB001029" + modulo)) {

				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1019",
						"DB001048" + modulo, "", "", "", cfDip);

			}
		}

		codCampoCorrente = "DB001051" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001050" + modulo, cfDip,
						this.codGravConferma));
		codCampoCorrente = "DB001053" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001005" + modulo, cfDip,
						this.codGravConferma));
		codCampoCorrente = "DB001055" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001005" + modulo, cfDip,
						this.codGravConferma));

		// 055 is reported when Util.isNumericoAssoluto rejects codFiscDichiarante.
		if (!Util.isNumericoAssoluto(codFiscDichiarante)
				&& dich.esisteCampo("DB001055" + modulo))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6004",
					"DB001055" + modulo,
					S("DB001055" + modulo), "", "", cfDip);

		// codCampoCorrente set here is also the field that the tronca step below reads and
		// reports. Keep this assignment directly before that step.
		codCampoCorrente = "DB001056" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001001" + modulo, cfDip,
						this.codGravConferma));

		// sommatoria61 and sommatoria61b receive the same row terms but are kept apart because
		// append changes the buffer: the 056 check adds "-DB001057" and the 057 check adds
		// "-DB001056". With one shared buffer the second expression would carry both suffixes.
		// With rows 001 and 002 filled and three rows in column 061, the first expression is
		// "DB001061+DB002061+-DB001057".
		boolean isSomm61 = sommatoria61.length() > 0;
		String valoreCampoCorrente = S(codCampoCorrente);
		// With no 061 row present, the expression falls back to "DB001061-DB001057", so tronca
		// always gets a complete formula.
		String sommatoriaCampi = isSomm61
				? sommatoria61.append("-DB001057").toString()
				: sommatoria61.append("DB001061-DB001057").toString();
		limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);

		// A null from tronca means no diagnostic. When both bounds are equal, only one value is
		// reported; otherwise the range limiti[0]..limiti[1] is reported.
		if (limiti != null)

		{
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6444", codCampoCorrente,
						valoreCampoCorrente, limiti[0], "", cfDip);
			} else {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6444", codCampoCorrente,
						valoreCampoCorrente, limiti[0], limiti[1], cfDip);
			}
		}

		codCampoCorrente = "DB001057" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001002" + modulo, cfDip,
						this.codGravConferma));
		boolean isSomm61b = sommatoria61b.length() > 0;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = isSomm61b
				? sommatoria61b.append("-DB001056").toString()
				: sommatoria61b.append("DB001061-DB001056").toString();
		limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);

		if (limiti != null)

		{
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6445", codCampoCorrente,
						valoreCampoCorrente, limiti[0], "", cfDip);
			} else {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6445", codCampoCorrente,
						valoreCampoCorrente, limiti[0], limiti[1], cfDip);
			}
		}

		// SommatoriaCampi Tusse

		codCampoCorrente = "DB001069" + modulo;
		// With no 075 row, the expression falls back to the single field "DB001075".
		sommatoriaCampi = (sommatoria75.length() > 0) ? sommatoria75.toString()
				: sommatoria75.append("DB001075").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		// The allowed gap between the total and the row sum grows with the number of rows in the
		// column. With 3 rows, a difference of up to 4 is accepted. Only a larger gap calls
		// tronca. The 056 and 057 checks call it every time.
		tolleranza = numMaxRighiCol75 + 1;
		if (Math.abs(
				D("DB001069" + modulo) - somma75) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001070" + modulo;
		sommatoriaCampi = (sommatoria76.length() > 0) ? sommatoria76.toString()
				: sommatoria76.append("DB001076")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol76 + 1;
		if (Math.abs(D("DB001070" + modulo)
				- somma76) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001071" + modulo;
		sommatoriaCampi = (sommatoria77.length() > 0) ? sommatoria77.toString()
				: sommatoria77.append("DB001077").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol77 + 1;
		if (Math.abs(
				D("DB001071" + modulo) - somma77) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001072" + modulo;
		sommatoriaCampi = (sommatoria78.length() > 0) ? sommatoria78.toString()
				: sommatoria78.append("DB001078")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol78 + 1;
		if (Math.abs(D("DB001072" + modulo)
				- somma78) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001073" + modulo;
		sommatoriaCampi = (sommatoria79.length() > 0) ? sommatoria79.toString()
				: sommatoria79.append("DB001079")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol79 + 1;

		if (Math.abs(D("DB001073" + modulo)
				- somma79) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		/** Fine controllo quadro titoli d'imposta */

		// Controlli Tusse
		if (controlli)
			if (tassazioneSeparataAll
					&& !dich.esisteCampo("DB001082" + modulo)
					&& !dich.esisteCampo("DB001083" + modulo)) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6273",
						"DB001082" + modulo, "", "", "", cfDip);
			}

		// coderr sets the severity used only by the 082–085 total checks below. Under assistenza
		// they use the confirmation level; otherwise they use the inconsistent-data level.
		if (this.assistenza) {
			coderr = this.codGravConferma;
		} else {
			coderr = this.codGravDatiIncoerenti;
		}

		/** Controllo totali incoerenti tra righi e quadro db */
		/** *************************************************** */
		codCampoCorrente = "DB001082" + modulo;
		sommatoriaCampi = (sommatoria87.length() > 0) ? sommatoria87.toString()
				: sommatoria87.append("DB001087").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol87 + 1;

		// The 082 and 083 total checks are skipped for this one declarant code. The 084 and 085
		// checks below still run for it.
		if (!this.codFiscDichiarante.equals("80078750587")
				&& Math.abs(D("DB001082" + modulo) - somma87) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001083" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria88.length() > 0) ? sommatoria88.toString()
				: sommatoria88.append("DB001088").toString();
		tolleranza = numMaxRighiCol88 + 1;
		if (!this.codFiscDichiarante.equals("80078750587")
				&& Math.abs(D("DB001083" + modulo) - somma88) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001084" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria89.length() > 0) ? sommatoria89.toString()
				: sommatoria89.append("DB001089").toString();
		tolleranza = numMaxRighiCol89 + 1;
		if (Math.abs(D("DB001084" + modulo) - somma89) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001085" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria90.length() > 0) ? sommatoria90.toString()
				: sommatoria90.append("DB001090").toString();
		tolleranza = numMaxRighiCol90 + 1;
		if (Math.abs(D("DB001085" + modulo)
				- somma90) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		/** Fine Controllo totali incoerenti tra righi e quadro db */
		/** ******************************************************* */

		sommaCompensi = L("DB001082" + modulo)
				+ L("DB001083" + modulo);

		// 084 may exceed 082 + 083 by one unit. With 082 = 300 and 083 = 200, a value of 501
		// passes.
		if (L("DB001084" + modulo) > sommaCompensi + 1) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6297",
					"DB001084" + modulo,
					S("DB001084" + modulo), sommaCompensi, "",
					cfDip);
		}

		codCampoCorrente = "DB001085" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente,
						"DB001084" + modulo, cfDip,
						this.codGravDatiIncoerenti));

		// 086 is checked twice independently, so one value can raise both 6377 and 6378.
		if (dich.esisteCampo(quadro, "001", "086", modulo)) {
			if (D("DB001086" + modulo) > 2007) {
				rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6377",
						"DB001086" + modulo,
						S("DB001086" + modulo), "", "", cfDip);
			}
		}

		if (dich.esisteCampo(quadro, "001", "086", modulo)) {
			if (!S("DA001010" + modulo).equals("Z")) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6378",
						"DB001086" + modulo,
						S("DB001086" + modulo), "", "", cfDip);
			}
		}

		return rc;

	}

}
