/*
 * Checks the operativity part of the RS section. It derives exclusion flags from fields
 * RS047000–RS047005. It uses them to decide whether rows 048–053 and the totals in RS054 and RS055
 * may be filled. It computes two weighted totals from columns 001 and 004 of rows 048–053 and
 * writes them into RS054002 and RS054005, then stores RS054005 minus RS055001 in RS056001. Each
 * computed value is written with inserisciCampo before it is compared with the stated one.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/** Classe per i controlli di operativita' del quadro RS del modello UNICO
 */
public class SezioneOperativita extends Sezione {
	/** Funzione che liquida realmente il quadro
	 */
	protected void liquidaComponente() {
		// Holds, in turn, the three computed values written back.
		long comodo = 0;

		long valoreRS047000 = L("RS04700000000001");
		boolean isPresenteRS047000 = (valoreRS047000 > 0);

		boolean assumeValoreRS047001 = false;

		// The flag is true when RS047001 equals any code in the list.
		long[] listaValori = { 2, 6, 7, 8, 9, 11, 20, 30, 70, 99 };
		for (int indice = 0; indice < listaValori.length; indice++) {
			if (L("RS04700100000001") == listaValori[indice]) {
				assumeValoreRS047001 = true;
				break;
			}
		}

		// True only when RS047002, RS047003 and RS047004 are all positive.
		boolean presenzaContemporanea = ((L("RS04700200000001") > 0) && (L("RS04700300000001") > 0)
				&& (L("RS04700400000001") > 0));

		long valoreRS047005 = L("RS04700500000001");
		boolean isValoreRS047005Uno = (valoreRS047005 == 1);
		
		boolean isSuccessivo = Util.isData1minoreUgualeData2("31122007", Inf.DATA_FINE);

		// RS048002, se valorizzato, deve valere 2
		if(isSuccessivo && ((L("RS" + Util.formNum(3, 48) + "002" + "00000001") != 2) &&
				(L("RS" + Util.formNum(3, 48) + "002" + "00000001") != 0))) {
			// When isSuccessivo holds, RS048002 must be 0 or 2.
			DIA(Costanti.BLOCCANTE_NO_BP, "1019", "RS" + Util.formNum(3, 48) + "002" + "00000001", S("RS" + Util.formNum(3, 48) + "002" + "00000001"), "");
		}
		
		// RS048001 filled while RS048002 is zero raises the same 1019.
		if((L("RS" + Util.formNum(3, 48) + "001" + "00000001") > 0) &&
		   L("RS" + Util.formNum(3, 48) + "002" + "00000001") == 0) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1019", "RS" + Util.formNum(3, 48) + "002" + "00000001", S("RS" + Util.formNum(3, 48) + "002" + "00000001"), "");
		}

		// Covers rows 048 to 053 (48 + i for i from 0 to 5).
		for (int i = 0; i < 6; i++) {

			// 4561
			long valoreRS0XX001 = L("RS" + Util.formNum(3, 48 + i) + "001" + "00000001");
			// Column 001 may not be positive when any exclusion flag is set.
			if (valoreRS0XX001 > 0 &&
					(isPresenteRS047000 || assumeValoreRS047001 || presenzaContemporanea || isValoreRS047005Uno)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "4561", "RS" + Util.formNum(3, 48 + i) + "001" + "00000001",
						S("RS" + Util.formNum(3, 48 + i) + "001" + "00000001"), "");
			}

			// Column 004 uses the same flags, except that the RS047005 test is replaced by
			// RS054003 being positive and greater than RS054002.
			if ((L("RS" + Util.formNum(3, 48 + i) + "004" + "00000001") > 0) && (isPresenteRS047000
					|| assumeValoreRS047001 || presenzaContemporanea || ((L("RS05400300000001") > 0) &&
																	   (L("RS05400300000001") > L("RS05400200000001"))))) {
				DIA(Costanti.BLOCCANTE_NO_BP, "4561", "RS" + Util.formNum(3, 48 + i) + "004" + "00000001", S("RS" + Util.formNum(3, 48 + i) + "004" + "00000001"), "");
			}
		}

		// Inerzia
		int iB65 = I("B65");
		// B65 compreso tra 30 e 43
		boolean condizioneB65 = (iB65 > 29) && (iB65 < 44); 

		boolean isRForRGCompilato =  doc.dich.esisteQuadro("RF") || doc.dich.esisteQuadro("RG");
		boolean esisteCampoRS047000 = doc.dich.esisteCampo("RS04700000000001");
		String valoreCampoRS047001 = null;
		boolean esisteCampoRS047001 = doc.dich.esisteCampo("RS04700100000001");
		if (esisteCampoRS047001) {
			valoreCampoRS047001 = S("RS04700100000001");
		} else {
			valoreCampoRS047001 = "";
		}
		String valoreCampoRS047005 = S("RS04700500000001");
		// Raises 1012 on RS054002 when it is absent while B65 is in range, RF or RG exists, no
		// exclusion applies, and RS047001 is missing or one of 40, 50 or 60.
		if ((!doc.dich.esisteCampo("RS05400200000001")) && condizioneB65 && isRForRGCompilato &&
		   (!esisteCampoRS047000) &&
		   (!esisteCampoRS047001 || valoreCampoRS047001.equals("40") || 
									valoreCampoRS047001.equals("50") ||
									valoreCampoRS047001.equals("60")) &&
		   (!presenzaContemporanea) && (!valoreCampoRS047005.equals("1"))) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", "RS05400200000001", S("RS05400200000001"), "");
		}

		// The first term divides a long product by 100 and truncates before rounding. For example,
		// RS048001 = 1000 and RS048002 = 2 give 20, and RS049001 = 500 adds 30.0, for a total of
		// 50.
		comodo = Math
				.round(((L("RS04800100000001") * L("RS04800200000001")) / 100) +
						(L("RS04900100000001") * 0.0600) + (L("RS05000100000001") * 0.0500) +
						(L("RS05100100000001") * 0.0400) + (L("RS05200100000001") * 0.1500)
						+ (L("RS05300100000001") * 0.1000));
		
		inserisciCampo("RS05400200000001", comodo);

		// A stated value more than 7 away from the computed one is blocking.
		if (Math.abs(L("RS05400200000001") - comodo) > 7) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RS05400200000001", S("RS05400200000001"), comodo);
		}

		// RS054003 may not be present when any exclusion applies; the codes are compared as
		// strings.
		if (doc.dich.esisteCampo("RS05400300000001") && 
			(esisteCampoRS047000 ||
			valoreCampoRS047001.equals("2") || valoreCampoRS047001.equals("6") ||
			valoreCampoRS047001.equals("7") || valoreCampoRS047001.equals("8") ||
			valoreCampoRS047001.equals("9") || valoreCampoRS047001.equals("11") ||
			valoreCampoRS047001.equals("20") || valoreCampoRS047001.equals("30") ||
			valoreCampoRS047001.equals("70") || valoreCampoRS047001.equals("99") || 
			presenzaContemporanea || valoreCampoRS047005.equals("1")
			)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", "RS05400300000001", S("RS05400300000001"), "");
		}
		
		long valoreCampoRS054003 = L("RS05400300000001");
		// RS054005 must be present when RS054003 is below RS054002 and RS047005 is absent.
		if ((!doc.dich.esisteCampo("RS05400500000001")) && doc.dich.esisteCampo("RS05400300000001")
				&& (valoreCampoRS054003 < L("RS05400200000001"))
				&& (!doc.dich.esisteCampo("RS04700500000001"))) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", "RS05400500000001", S("RS05400500000001"), "");

		}

		// A second weighted total, built from column 004 of the same rows.
		comodo = Math.round((L("RS04800400000001") * 0.0150) + (L("RS04900400000001") * 0.0475)
				+ (L("RS05000400000001") * 0.0475) + (L("RS05100400000001") * 0.0300) + (L("RS05200400000001")*0.1200) + (L("RS05300400000001")*0.1200));
		inserisciCampo("RS05400500000001", comodo);

		if (Math.abs(L("RS05400500000001") - comodo) > 7) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RS05400500000001", S("RS05400500000001"), comodo);
		}
		
		if (doc.dich.esisteCampo("RS05500100000001") &&
		   ((doc.dich.esisteCampo("RS05400300000001") && (L("RS05400300000001") > L("RS05400200000001"))) || 
			isPresenteRS047000 ||
			valoreCampoRS047001.equals("2") || valoreCampoRS047001.equals("6") ||
			valoreCampoRS047001.equals("7") || valoreCampoRS047001.equals("8") || 
			valoreCampoRS047001.equals("9") || valoreCampoRS047001.equals("11") || 
			valoreCampoRS047001.equals("20") || valoreCampoRS047001.equals("30") || 
			valoreCampoRS047001.equals("70") || valoreCampoRS047001.equals("99") || 
			presenzaContemporanea || L("RS04700500000001") > 0)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", "RS05400300000001", S("RS05400300000001"), "");
		}		

		// RS056001 is RS054005 minus RS055001, with no clamping, so it can be negative.
		comodo = L("RS05400500000001") - L("RS05500100000001");
		inserisciCampo("RS05600100000001", comodo);
		if (L("RS05600100000001") != comodo) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RS05600100000001", S("RS05600100000001"), comodo);
		}
	}

	/** Costruttore
	 * @param doc la dichiarazione (per adesso) alla quale appartiene la sezione da liquidare
	 */
	public SezioneOperativita(ContenutoDocumento doc) {
		super(doc, "RS");
	}
}
