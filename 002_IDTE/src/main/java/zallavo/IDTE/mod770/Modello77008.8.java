package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	protected TabellaRiassuntivi08 riassuntivi;
	protected static int CODWARNING = 4;

	protected boolean assistenza = false;
	protected boolean sostPNF = false; //Dichiarazione sostituzione per eredi

	public int controlloFormaleCodiciTributo(String quadro, String riga,
			String modulo,
			String colCodTrib,
			boolean tesoreria, boolean secSez) {
		int rc = 0;
		// A missing field is not an error; the field key is quadro+riga+colCodTrib+modulo.
		if (!dich.esisteCampo(quadro + riga + colCodTrib + modulo))
			return rc;
		String codTrib = S(quadro + riga + colCodTrib + modulo);
		String codCampo = quadro + riga + colCodTrib + modulo;
		// The checks run in this order: non-numeric codes give 6011, 4-digit codes are
		// range-checked, 5-digit codes in ST with tesoreria give 6006, and any other length gives
		// 6010.
		if (!Util.isNumericoAssoluto(codTrib))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6011", codCampo, codTrib, "");
		else if (codTrib.trim().length() == 4) {
			int tributo = Util.valoreInt(codTrib);
			if (quadro.equals("SQ"))
				if (!tesoreria && !Util.isInside(tributo, "1024-1250,8906")
						|| tesoreria && !Util.isInside(tributo, "1001-8999,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");
			if (quadro.equals("RZ")) {
				// The broad RZ range fails with the incoherent-data gravity. The narrower
				// per-section lists below report with the confirmation gravity, so one code can
				// raise both.
				if (!Util.isInside(tributo, "1023-1928,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");
				if (!tesoreria) {
					if (!secSez && !Util.isInside(tributo, "1024-1058,1102-1104,1239-1249,1672,1928,"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
					if (secSez && !Util.isInside(tributo, "1102-1105,"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
				} else {
					if (secSez && !Util.isInside(tributo, "1031-1034,1102-1105"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
				}
			}
			if (TIPO_MODELLO.equals("770") && quadro.equals("ST"))
				if (!tesoreria && !Util.isInside(tributo, "1001-1328,1601-1964,3802-3841,4201,4330,4331,4630,4631,4730-4733,4930-4933,5004-5024,")
						|| tesoreria && !Util.isInside(tributo, "1001-9999,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");

			if (TIPO_MODELLO.equals("77S")) {
				rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga,	modulo, codTrib));
			}

		} else if (quadro.equals("ST") && codTrib.trim().length() == 5 && tesoreria)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6006", codCampo, codTrib, "");
		else
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6010", codCampo, codTrib, "");

		return rc;
	}

	/*
	 * Liquidazione del quadro TT
	 */
	protected int liquidaTT() {
		int rc = 0;
		String modulo = "00000001";
		String quadro = "TT";
		String prospSt = "";
		String prospSx = "";

		if (TIPO_MODELLO.equals("770")) {
			if (!dich.esisteQuadro("SF") &&
					!dich.esisteQuadro("SR") &&
					!dich.esisteQuadro("SG") &&
					!dich.esisteQuadro("SH") &&
					!dich.esisteQuadro("SI") &&
					!dich.esisteQuadro("SK") &&
					!dich.esisteQuadro("SL") &&
					!dich.esisteQuadro("SM") &&
					!dich.esisteQuadro("SO") &&
					!dich.esisteQuadro("SP") &&
					!dich.esisteQuadro("SQ") &&
					!dich.esisteQuadro("ST") &&
					!dich.esisteQuadro("SX"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6227", "TT", "", "");

			liquidaSSAssistenza();
			liquidaImpostaCaselle();
		}

		if (tipoFornitore == 6 && assistenza && TIPO_MODELLO.equals("770") && (dich.esisteQuadro("SG") ||
				dich.esisteQuadro("SH") ||
				dich.esisteQuadro("SI") ||
				dich.esisteQuadro("SK") ||
				dich.esisteQuadro("SL") ||
				dich.esisteQuadro("SM") ||
				dich.esisteQuadro("SO") ||
				dich.esisteQuadro("SP") ||
				dich.esisteQuadro("SQ") ||
				dich.esisteQuadro("ST") ||
				dich.esisteQuadro("SX")))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6130", "TT", "", "");

		if (TIPO_MODELLO.equals("77S")) {
			if (L("TT00100100000001") == 0 && L("TT00100200000001") == 0
					&& !dich.esisteQuadro("SX"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6374", "TT", "", "");
			verificaSTRedazioneDichiarazione("TT");
			verificaSXRedazioneDichiarazione("00000001");

			if (dich.esisteQuadro("SX"))
				prospSx = "1";
			else
				prospSx = "0";

			if (dich.esisteQuadro("ST"))
				prospSt = "1";
			else
				prospSt = "0";

			// Defaults are written first so that positions 76-87 are always filled, even when the
			// guarantor tax code below is rejected.
			recordB.impostaValore(Util.formNum(8, 0), 76); // non indicat finanziaria

			recordB.impostaValore(Util.formNum(8, 0), 77); // non indicat finanziaria

			recordB.impostaValore("0", 78); //presenza dati ST prevista
			recordB.impostaValore("0", 79); //presenza dati SX prevista
			recordB.impostaValore("0", 54); //presenza autocertificazioni (prevista)
			recordB.impostaValore("0", 57); //presenza Scelta ott.8xmille (prevista)

			recordB.impostaValore(Util.formStr(16, " ", 'R'), 81); // CF garante
			recordB.impostaValore(Util.formNum(17, 0), 82);
			recordB.impostaValore(Util.formNum(6, 0), 83); //numMaxPagine prevista
			recordB.impostaValore("0", 84); //presenza Opzione destinazione 5xmille (prevista)
			recordB.impostaValore("0", 85); //presenza Scelta ott.8xmille (prevista)
			recordB.impostaValore(Util.formNum(8, 0), 86); // non indicat finanziaria
			recordB.impostaValore(Util.formNum(8, 0), 87); // non indicat finanziaria

			if (dich.esisteCampo("TT00200100000001")) {
				String cf = S("TT00200100000001").trim();
				if (!Util.controlloCF(cf))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1013", "SX", "", "");
				else
					recordB.impostaValore(Util.formStr(16, cf, 'R'), 81);
			}

			// Overwrites the defaults with the declared TT values and the ST/SX presence flags.
			recordB.impostaValore(Util.formNum(8, L("TT00100100000001")),   76);
			recordB.impostaValore(Util.formNum(8, L("TT00100200000001")),   77);

			recordB.impostaValore(prospSt, 78); //presenza dati ST prevista
			recordB.impostaValore(prospSx, 79); //presenza dati SX prevista
			recordB.impostaValore("1", 54); //presenza autocertificazioni (prevista)
			// The 8xmille flag is set only when position 55 of record B is non-blank.
			if (BS(55).trim().length() > 0)
				recordB.impostaValore("1", 57); //presenza Scelta ott.8xmille (prevista)
		}

		return rc;

	}

	public void setRiassuntivi(TabellaRiassuntivi08 rias) {
		riassuntivi = rias;
	}

	protected int superioreA(String codCampo1, String codCampo2, String cfPerc, int codErrore) {
		int rc = 0;
		long valCampo1 = Long.parseLong(dich.prendiValoreCampo(codCampo1));
		long valCampo2 = Long.parseLong(dich.prendiValoreCampo(codCampo2));

		// Allows the first field to exceed the second by at most 1 unit, the rounding margin.
		if (valCampo1 > valCampo2 + 1)
			rc = Diagnostici.DIA(rc, codErrore, codFiscDichiarante, "1083", codCampo1, codCampo1, codCampo2, "", cfPerc);

		return rc;
	}

	protected long[] tronca(String modulo, String valore, String vincolo, Dichiarazione dic) {
		long numPiu = 0;
		long numMeno = 0;
		long parz = 0;
		// The rule string starts with an 8-character field code, followed by groups of 9: a '+' or
		// '-' and another 8-character code. Each code is joined with the module to read its value.
		// Other sign characters are read but ignored. A value that is not numeric throws
		// NumberFormatException.
		long calcolato = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(0, 8) + modulo));
		numPiu++;
		int i = 8;
		while (i + 9 <= vincolo.length()) {
			parz = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(i + 1, i + 9) + modulo));
			if (vincolo.charAt(i) == '+') {
				calcolato += parz;
				numPiu++;
			}
			if (vincolo.charAt(i) == '-') {
				calcolato -= parz;
				numMeno++;
			}
			i += 9;
		}
		// Each summed term can lose up to one unit to truncation, and each subtracted term can
		// shift the result by one. With 3 added terms, 1 subtracted term and a computed 100,
		// values 99..102 are accepted. Both bounds are floored at 0.
		long limInf = calcolato - numMeno;
		if (limInf < 0)
			limInf = 0;
		long limSup = 0;
		if (numPiu == 0)
			limSup = calcolato;
		else
			limSup = calcolato + numPiu - 1;
		if (limSup < 0)
			limSup = 0;
		// Returns null when the declared value is inside the tolerance; otherwise returns {limInf,
		// limSup}.
		if (limInf <= Long.parseLong(valore) && Long.parseLong(valore) <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	/**
	 * Same tolerance rule as tronca, for callers that already have the sums and counts.
	 */
	protected long[] restituisciLimitiTroncamento(long dichiarato, long calcolato, long numPiu, long numMeno) {
		long limInf = calcolato - numMeno;
		if (limInf < 0)
			limInf = 0;
		long limSup = 0;
		if (numPiu == 0)
			limSup = calcolato;
		else
			limSup = calcolato + numPiu - 1;
		if (limSup < 0)
			limSup = 0;

		if (limInf <= dichiarato && dichiarato <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	/**
	 * Same rule format as tronca, but only positive terms add tolerance and the absolute value of
	 * the total is compared. The extra tolerance widens both bounds, except that the upper bound
	 * stays at calc when no positive term was counted.
	 */
	private long[] troncaXImportiNegativi(String modulo, String valore, String vincolo, Dichiarazione dic, int ulterioreTolleranza) {
		long numPiu = 0;
		long numMeno = 0;
		long parz = 0;
		long calcolato = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(0, 8) + modulo));
		if (calcolato > 0)
			numPiu++;
		int i = 8;
		while (i + 9 <= vincolo.length()) {
			parz = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(i + 1, i + 9) + modulo));
			if (vincolo.charAt(i) == '+') {
				calcolato += parz;
				if (parz > 0)
					numPiu++;
			}
			if (vincolo.charAt(i) == '-') {
				calcolato -= parz;
				if (parz > 0)
					numMeno++;
			}
			i += 9;
		}

		long calc = Math.abs(calcolato);

		// A zero total accepts only values from 0 upward, with no lower slack.
		long limInf = (calc == 0) ? 0 : calc - numMeno - ulterioreTolleranza;

		long limSup = 0;
		if (numPiu == 0)
			limSup = calc;
		else
			limSup = calc + numPiu - 1 + ulterioreTolleranza;

		if (limInf <= Long.parseLong(valore) && Long.parseLong(valore) <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	public int liquidaTRecBAssistenza() {
		int rc = 0;
		if (!Util.controlloCF(codFiscDichiarante))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1013", "XXB02", codFiscDichiarante, "");
		// An invalid tax code is reported, but record B is still built.
		liquidaTRecB(false, false);
		// Set after liquidaTRecB so that this value overrides whatever it wrote at position 54.
		recordB.impostaValore("1", 54);
		return rc;
	}

	public boolean isInternetFile() {
		double lavDip = varGlob.ricavaImporto("numCertLavoroDipendente");
		double lavAut = varGlob.ricavaImporto("numCertLavoroAutonomo");

		// Both the count of certificates and the count of lines must be at most 20. The file must
		// also come from assistance or be the only declaration.
		boolean isNSoggXInternet = (lavDip + lavAut <= 20);

		if (!isNSoggXInternet)
			return false;

		double sommatoriaRighi = varGlob.ricavaImporto("totRighiSF") + varGlob.ricavaImporto("totRighiSK")
				+ varGlob.ricavaImporto("totRighiSL") + varGlob.ricavaImporto("totRighiSO")
				+ varGlob.ricavaImporto("totRighiSR");

		boolean isNRighiXInternet = (sommatoriaRighi <= 20);

		if (!isNRighiXInternet)
			return false;
		if (isNSoggXInternet && isNRighiXInternet && (assistenza || MainGen.ctrDichiarazioni == 1))
			return true;
		else
			return false;
	}

	public int liquidaUnico() {
		int rc = 0;
		String modulo = "";
		int numMinMod = 0;
		int numMaxMod = 0;
		// An empty declaration returns 0 before any state is set.
		if (dich.size() == 0)
			return rc;
		codFiscDichiarante = BS(2).trim();

		// The gravity codes must be set before the loop, because every diagnostic raised by the
		// quadro checks uses them.
		CODWARNING = 4;
		codGravDatiIncoerenti = 16;
		codGravConferma = (BL(8) == 1) ? 8 : 14;

		// sostPNF is true only for a numeric tax code with a non-blank position 15.
		if (Util.isNumericoAssoluto(codFiscDichiarante) &&
				BS(15).trim().length() != 0)
			sostPNF = true;
		else
			sostPNF = false;

		numMinMod = dich.firstModulo();
		numMaxMod = maxModuli();

		for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
			modulo = Util.formNum(8, indmod);

			//liquida i vari quadri
			if (dich.esisteQuadroModulo("SF" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSF(modulo));
			if (dich.esisteQuadroModulo("SG" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSG(modulo));
			if (dich.esisteQuadroModulo("SH" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSH(modulo));
			if (dich.esisteQuadroModulo("SI" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSI(modulo));
			if (dich.esisteQuadroModulo("SK" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSK(modulo));
			if (dich.esisteQuadroModulo("SL" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSL(modulo));
			if (dich.esisteQuadroModulo("SM" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSM(modulo));
			if (dich.esisteQuadroModulo("SO" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSO(modulo));
			if (dich.esisteQuadroModulo("SP" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSP(modulo));
			if (dich.esisteQuadroModulo("SQ" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSQ(modulo));
			if (dich.esisteQuadroModulo("SR" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSR(modulo));
			if (dich.esisteQuadroModulo("ST" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaST(modulo));
			// SX is processed only once, from module 1. SX found in any other module is reported
			// as 1053.
			if (dich.esisteQuadroModulo("SX" + "00000001") && indmod == 1) //aut
				rc = Util.aggRc(rc, liquidaSX());
			if (dich.esisteQuadroModulo("SX" + modulo) && indmod != 1) //aut
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1053", "SX", "", "");
		}
		return rc;
	}

}
