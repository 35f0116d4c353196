package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

/**
 * Liquidation of the IC form: computes totals and balances, writes them back into the declaration
 * and reports each mismatch through DIA.
 */
public class QuadroIRAP extends Quadro {

	/**
	 * Severity passed to most DIA calls in this class.
	 */
	int codGravConferma = 0;

	/**
	 * Key is the two-digit region code followed by the column 5 code; the value is the rate
	 * written to column 6.
	 */
	protected Hashtable<String, String> codiceRegione = new Hashtable<>();

	/*
	 * Liquidazione del quadro IC: totali di zona, totali di sezione,
	 * righi per regione (moduli) e saldo finale a debito o a credito
	 */
	private void liquidaIC() {
		
		String chiave = "";
		String codice = "";
		String nRiga = "";
		boolean esisteCodiceRegione = false;
		double comodo = 0.0;
		double totaleImposta = 0.0;
		double valPosColonna2 = 0.0;
		@SuppressWarnings("unused")
		double valNegColonna2 = 0.0;
		boolean sezSS = false, sezCont = false;

		/*
		 * La colonna 2 del rigo 0 non può superare quella del rigo 1
		 */
		if (L("IC00000200000001") > L("IC00100200000001"))
			DIA(codGravConferma, "4677", IQ(quadro + "00100200000001"), S("IC00100200000001"), L("IC00000200000001"));

		// Rows 6, 15, 16, 22, 32 and 39 hold zone totals and are filled by the sums below.
		for (int rr = 1; rr <= 49; rr++) {
			/*
			 * Righe escluse dal calcolo della colonna 4
			 */
			if (rr == 6 || rr == 15 || rr == 16 || rr == 22 || rr == 32 || rr == 39)
				continue;
			
			nRiga = Util.formNum(3, rr);

			// Colonna 4
			comodo = D("IC" + nRiga + "001" + "00000001") + D("IC" + nRiga + "002" + "00000001")
					- D("IC" + nRiga + "003" + "00000001");
			
			// The field is zeroed and then set to column 1 plus column 2 minus column 3. A stored
			// value that differs afterwards raises 1018.
			inserisciCampo("IC" + nRiga + "004" + "00000001", 0.0);
			inserisciCampo("IC" + nRiga + "004" + "00000001", comodo);
			if (D("IC" + nRiga + "004" + "00000001") != comodo)
				DIA(codGravConferma, "1018", IQ(quadro + nRiga + "004" + "00000001"),
						S("IC" + nRiga + "004" + "00000001"), comodo);

		} // end for rr

		/* Somme relative alle zone */

		// Zona1
		comodo = 0;
		for (int rr = 1; rr <= 5; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC00600400000001";
		// Only under ASSISTENZA the declared total is removed first, so the computed sum replaces
		// it; otherwise a declared value that differs is reported.
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC006004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona2
		comodo = 0;
		for (int rr = 7; rr <= 14; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC01500400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC015004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona3
		comodo = 0;
		for (int rr = 17; rr <= 21; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC02200400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC022004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona4
		comodo = 0;
		for (int rr = 23; rr <= 31; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC03200400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC032004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona5

		comodo = 0;
		for (int rr = 33; rr <= 38; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC03900400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC039004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona6 - Non deve essere compilata
		codice = "IC05000400000001";

		// Row 50 column 4 must not be positive.
		if (D(codice) > 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "4618", IQ(codice), S(codice), "");

		// Zona7
		comodo = 0;
		for (int rr = 40; rr <= 50; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC05100400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC051004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Fine somme relative alle zone

		// Totale
		comodo = 0;
		sezSS = false;
		for (int rr = 52; rr <= 54; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "001" + "00000001");
			// sezSS marks rows 52 to 54 as present and sezCont marks rows 1 to 51. Both together
			// raise 4636.
			if (doc.dich.esisteQuadroRiga("IC", nRiga))
				sezSS = true;
		}
		codice = "IC05500100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC055001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		/*
		 * Controlla se esiste almeno un rigo compilato tra 1 e 51
		 */
		for (int rr = 1; rr < 52; rr++) {
			nRiga = Util.formNum(3, rr);
			if (doc.dich.esisteQuadroRiga("IC", nRiga)) {
				sezCont = true;
				break;
			}
		}
		/* Le due sezioni non possono essere compilate insieme */
		if (sezSS && sezCont)
			DIA(codGravConferma, "4636", IQ("IC05200100000001"), "", "");

		codice = "IC05600100000001";
		comodo = L("IC00600400000001") + L("IC01600400000001") + L("IC02200400000001") + L("IC03900400000001");
		
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC056001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		codice = "IC05700100000001";
		comodo = L("IC01500400000001") + L("IC03200400000001") + L("IC05100400000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC057001");
		
		inserisciCampo(codice, comodo);

		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		codice = "IC05800100000001";
		// When rows 52 to 54 are all zero or negative, row 58 is 56 minus 57; otherwise it copies
		// row 55.
		if (L("IC05200100000001") <= 0 && L("IC05300100000001") <= 0 && L("IC05400100000001") <= 0)
			comodo = L("IC05600100000001") - L("IC05700100000001");
		else
			comodo = L("IC05500100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC058001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		/* Righi da 59 a 65 */
		comodo = 0.0;
		for (int rr = 59; rr <= 65; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "001" + "00000001");
		}

		codice = "IC06600100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC066001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		// IC06700100000001
		codice = "IC06700100000001";
		comodo = L("IC05800100000001") - L("IC06600100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC067001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// IC06900100000001
		codice = "IC06900100000001";
		comodo = L("IC06700100000001") - L("IC06800100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC069001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		codice = "IC07100100000001";
		if (L("IC07000100000001") == 0 && (L(codice) != 0))
			DIA(codGravConferma, "4646", IQ(codice), S(codice), 0L);

		/*
		 * Con periodo d'imposta non superiore a 365 giorni la somma delle
		 * colonne 1 e 2 del rigo 71 non può superare 8000
		 */
		codice = "IC07100200000001";
		// gg stays 0 when either date B62 or B63 is missing, so the 8000 cap also applies then.
		// For example 5000 + 3500 = 8500 is rejected.
		int gg = 0;

		if (L("B62") != 0 && (L("B63") != 0)) {
			String dataIni = S("B62");
			String dataFin = S("B63");

			gg = Util.countDays(dataIni, dataFin);
		}
		if (gg <= 365 &&
				(L("IC07100100000001") + L("IC07100200000001")) > 8000) {

			DIA(codGravConferma, "4646", IQ(codice),
					Util.format(L("IC07100100000001") + L("IC07100200000001")), 8000L);

		}

		codice = "IC07200100000001";
		if (L("IC07200100000001") > L("IC07200200000001"))
			DIA(codGravConferma, "4377", IQ(codice), S(codice), "");

		codice = "IC07200200000001";
		// Column 2 may exceed column 1 by at most 10000.
		if ((L("IC07200200000001") - L("IC07200100000001")) > 10000)
			DIA(codGravConferma, "4656", IQ(codice), S(codice), "");

		long limiteIc2 = 0;
		// Column 2 may reach four times column 1 plus 1. Column 1 = 100 accepts up to 401.
		limiteIc2 = Math.round(L(quadro + "07300100000001") * 4L);

		if (L(quadro + "07300200000001") > limiteIc2 + 1)
			DIA(codGravConferma, "4690", quadro + "07300200000001", S(quadro + "07300200000001"), limiteIc2);

		long limiteIc3 = 0;
		// Column 3 may reach six times column 1 plus 1.
		limiteIc3 = Math.round(L(quadro + "07300100000001") * 6L);

		if (L(quadro + "07300300000001") > limiteIc3 + 1)
			DIA(codGravConferma, "4691", quadro + "07300300000001", S(quadro + "07300300000001"), limiteIc3);

		codice = "IC07300400000001";
		comodo = L("IC07300100000001") + L("IC07300200000001") + L("IC07300300000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC073004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		codice = "IC07400300000001";
		// Column 3 of row 74 is row 69 less columns 2 of rows 71 and 72 and column 4 of row 73,
		// floored at zero. Column 2 becomes column 3 minus column 1, written only when that is not
		// negative. For example 1000 - 300 = 700 and column 1 = 200 give column 2 = 500.
		comodo = L("IC06900100000001") - L("IC07100200000001") - L("IC07300400000001") - L("IC07200200000001");

		if (comodo < 0)
			comodo = 0;
		inserisciCampo(codice, comodo);

		if (comodo - L("IC07400100000001") >= 0)
			inserisciCampo("IC07400200000001", comodo - L("IC07400100000001"));

		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), Util.format(comodo), S(codice));

		// After the fill above, columns 1 and 2 must add up to column 3, otherwise 4620 is raised.
		comodo = L("IC07400100000001") + L("IC07400200000001");

		if (D(codice) != comodo)
			DIA(codGravConferma, "4620", IQ("IC07200100000001"), Util.format(comodo), S(codice));

		codice = "IC07800300000001";
		comodo = L("IC07500100000001") + L("IC07600100000001") + L("IC07700100000001") - L("IC05900100000001")
				- L("IC06000100000001") - L("IC06100100000001") - L("IC06200100000001") - L("IC06300100000001")
				- L("IC06400100000001") - L("IC06500100000001") - L("IC07100200000001") - L("IC07200200000001")
				- L("IC07300400000001");

		if (comodo < 0)
			comodo = 0;
		inserisciCampo(codice, comodo);

		if (comodo - L("IC07800100000001") >= 0)
			inserisciCampo("IC07800200000001", comodo - L("IC07800100000001"));

		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), Util.format(comodo), S(codice));

		comodo = L("IC07800100000001") + L("IC07800200000001");

		if (D(codice) != comodo)
			DIA(codGravConferma, "4620", IQ("IC07800100000001"), Util.format(comodo), S(codice));

		// Fields are keyed as IC, a three-digit row, a three-digit column and an eight-digit
		// module, as in IC00600400000001.
		for (int mm = 1; mm <= getNumMaxMod(); mm++) {
			String nMod = Util.formNum(8, mm);
			
			for (int rr = 83; rr <= 103; rr++) {
				nRiga = Util.formNum(3, rr);
			
				// This flag is set by any column 1 in rows 83 to 103 of any module, even when the
				// row itself is not marked as filled.
				if (doc.esisteCampo("IC" + nRiga + "001" + nMod))
					esisteCodiceRegione = true;
				
				/*
				 * Rigo compilato nel modulo
				 */
				if (doc.dich.esisteQuadroRigaModello("IC" + nRiga + nMod)) {
					/*
					 * Codice regione obbligatorio se il rigo è compilato
					 */
					if (!doc.esisteCampo("IC" + nRiga + "001" + nMod))
						DIA(codGravConferma, "1016", IQ(quadro + nRiga + "001" + nMod), "", "");

					/*
					 * Con codice CR le colonne 2, 3, 4 e 6 devono restare vuote
					 */
					if (S("IC" + nRiga + "005" + nMod).equals("CR")) {
						if (doc.esisteCampo("IC"+ nRiga + "002" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "002" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "003" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "003" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "004" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "004" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "006" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "006" + nMod, "", "");

					/*
					 * e la colonna 7 deve essere negativa
					 */
						if ( D("IC" +  nRiga + "007" + nMod) >= 0)
							DIA(Costanti.BLOCCANTE_NO_BP, "1020", quadro + nRiga + "007" + nMod,
									S("IC" + nRiga + "007" + nMod), "");
					}
					/* Somma dei valori positivi e negativi della colonna 2 */
					if (D("IC" + nRiga + "002" + nMod) > 0) {
						valPosColonna2 = valPosColonna2 + D("IC" + nRiga + "002" + nMod);
					}
					if (D("IC" + nRiga + "002" + nMod) < 0) {
						valNegColonna2 = valNegColonna2 + D("IC" + nRiga + "002" + nMod);
					}

					// Column 3 is allowed only when column 2 is positive.
					if (D("IC" + nRiga + "002" + nMod) > 0) {
						/* OK */
					} else if (doc.esisteCampo("IC" + nRiga + "003" + nMod))
							DIA(codGravConferma, "1019",
									IQ(quadro + nRiga + "003" + nMod), "", "");

					if (D("IC" + nRiga + "002" + nMod) >= 0
							&& D("IC" + nRiga + "003" + nMod) > D("IC" + nRiga + "002" + nMod)) 
							DIA(codGravConferma, "1083", IQ(quadro + nRiga + "003" + nMod), quadro +
									nRiga + "003" + nMod, quadro + nRiga + "002" + nMod);

					/*
					 * Se il rigo 70 è vuoto la colonna 4 vale colonna 2 meno
					 * colonna 3
					 */
					if(D("IC07000100000001") == 0.0) {

						//IC002-IC003 = valorizzo IC004
						codice = "IC" + nRiga + "004" + nMod;
						comodo = D("IC" + nRiga + "002" + nMod) - D("IC" + nRiga + "003" + nMod);
						if (comodo > 0) {
							inserisciCampo(codice, comodo);
							if (D(codice) != comodo)
								DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
						} else {
							if (D(codice) != comodo && D(codice)!=0 ) 
								DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
						
						}//if(comodo > 0 ...
					}

					/*
					 * Verifica che la coppia regione/codice della colonna 5 sia mappata
					 */
					if (doc.esisteCampo("IC" + nRiga + "005" + nMod) 
							&& !S("IC" + nRiga + "005" + nMod).equals("XX")
							&& !S("IC" + nRiga + "005" + nMod).equals("CR")) {
						// The key is the two-digit column 1 value followed by the column 5 code,
						// and it must exist in codiceRegione.
						chiave = Util.formNum(2, S("IC" + nRiga + "001" + nMod))
								+ S("IC" + nRiga + "005" + nMod);
						if (!codiceRegione.containsKey(chiave))
							/* codice regione non mappato */
							DIA(codGravConferma, "1012",
									IQ(quadro + nRiga + "005" + nMod), "", "");
					}

					if (D("IC" + nRiga + "004" + nMod) > 0) {

						/*
						 * Aliquota obbligatoria salvo i codici da E1 a E5 e XX
						 */
						if (!doc.esisteCampo("IC" + nRiga + "006" + nMod)
								&& !S("IC" + nRiga + "005" + nMod).equals("E1")
								&& !S("IC" + nRiga + "005" + nMod).equals("E2")
								&& !S("IC" + nRiga + "005" + nMod).equals("E3")
								&& !S("IC" + nRiga + "005" + nMod).equals("E4")
								&& !S("IC" + nRiga + "005" + nMod).equals("E5")
								&& !S("IC" + nRiga + "005" + nMod).equals("XX"))
							/* Campo obbligatorio, non compilato */
							DIA(codGravConferma, "1016", IQ(quadro + nRiga + "006" + nMod),
									"", "");

						String aliquota = "0";
						if (!S("IC" + nRiga + "005" + nMod).equals("0") 
								&& !S("IC" + nRiga + "005" + nMod).equals("XX") 
								&& !S("IC" + nRiga + "005" + nMod).equals("CR")) {

							// chiave is only reassigned at line 435, so this lookup uses the key
							// from the last row whose column 5 held a code other than XX or CR.
							if (codiceRegione.containsKey(chiave)) {

								aliquota = codiceRegione.get(chiave);
								if (Costanti.ASSISTENZA)
									inserisciCampo("IC" + nRiga + "006" + nMod, 0.0);
								/* Aliquota dalla tabella delle regioni */
								inserisciCampo("IC" + nRiga + "006" + nMod, aliquota);
							}
						}

						// Aliquote ammesse senza codice in colonna 5
						if (!S("IC" + nRiga + "005" + nMod).equals("XX") 
								&& !doc.esisteCampo("IC" + nRiga + "005" + nMod)) {
							// Without a column 5 code the rate must be 1.90, 2.9, 4.25, 5.25 or
							// the rate taken from codiceRegione.
							if ((D(quadro + nRiga + "006" + nMod) != 1.90) && 
								(D(quadro + nRiga + "006" + nMod) != 2.9) &&
								(D(quadro + nRiga + "006" + nMod) != 4.25) &&
								(D(quadro + nRiga + "006" + nMod) != 5.25) && 
								(D(quadro + nRiga + "006" + nMod) != Util.valoreDouble(aliquota)))
									
								DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro	+ nRiga + "006" + nMod, 
										S(quadro + nRiga + "006" + nMod), "");

							// Rates 2.90 and 5.25 are accepted only when column 1 holds 1, 5, 8,
							// 12 or 16.
							if (I(quadro + nRiga + "001" + nMod) != 1)
							if (I(quadro + nRiga + "001" + nMod) != 5)
							if (I(quadro + nRiga + "001" + nMod) != 8)
							if (I(quadro + nRiga + "001" + nMod) != 12)
							if (I(quadro + nRiga + "001" + nMod) != 16)
							if ((D(quadro + nRiga + "006" + nMod) == 2.90) || (D(quadro + nRiga + "006" + nMod) == 5.25))
								DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro	+ nRiga + "006" + nMod, S(quadro + nRiga + "006" + nMod), "");
						}
					}

					codice = "IC" + nRiga + "007" + nMod;
					// CR rows keep their declared column 7, which must be negative, and it still
					// counts toward the total below.
					if (!S("IC" + nRiga + "005" + nMod).equals("CR")) {
						// Tax is column 4 times the rate in column 6 over 100, rounded, with a
						// tolerance of 1. For example 100000 at 4.25 gives 4250.
						comodo = Math.round(D("IC" + nRiga + "004" + nMod) * D("IC" + nRiga + "006" + nMod) / 100);

						if (Costanti.ASSISTENZA)
							inserisciCampo("IC" + nRiga + "007" + nMod, 0.0);

						inserisciCampo(codice, comodo);
						if (Math.abs(D(codice) - comodo) > 1)
							DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
					}
					// Totale
					totaleImposta += D("IC" + nRiga + "007" + nMod);

				} // esisteQuadroRigaModello
			} // rr for

		} // mm for

		/*
		 * Almeno un codice regione deve essere compilato nei righi da 83 a 103
		 */
		if (!esisteCodiceRegione)
			DIA(4, "4617", "IQ08300100000001", "", "");

		codice = "IC07400300000001";

		// Positive column 2 amounts from every module are checked against the larger of rows 74
		// and 78 column 3. Outside ASSISTENZA they must match within 1; under ASSISTENZA they may
		// only not exceed row 74.
		double calcolato = Math.max(D(codice), D("IC07800300000001"));
		
		if (calcolato > 0)
			if (Math.abs(valPosColonna2 - calcolato) > 1 && !Costanti.ASSISTENZA)
				DIA(codGravConferma, "4643", IQ(codice), Util.format(valPosColonna2), calcolato);
		if (D(codice) > 0)
			if (valPosColonna2 > D(codice) && Costanti.ASSISTENZA)
				DIA(codGravConferma, "4643", IQ(codice), Util.format(valPosColonna2), D(codice));

		codice = "IC06900100000001";
		codice = "IC10400100000001";
		inserisciCampo(codice, 0.0);

		// A negative sum of column 7 is reported as zero in row 104.
		if (totaleImposta < 0) totaleImposta = 0;
		inserisciCampo(codice, totaleImposta);
		if (D(codice) != totaleImposta)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), totaleImposta);

		codice = "IC10700100000001";
		if (D("IC10700100000001") > D("IC10700200000001"))
			DIA(codGravConferma, "4377", IQ(codice), S(codice), "");

		// Final balance is row 104 minus 105 plus 106 minus column 2 of 107. For example 5000 -
		// 1000 + 0 - 6000 = -2000 gives 108 = 0 and 109 = 2000.
		comodo = D("IC10400100000001") - D("IC10500100000001") + D("IC10600100000001") - D("IC10700200000001");
		
		double isOut = 0;
		double isIn  = 0;
		if (comodo > 0) {
			isOut = comodo;
			isIn  = 0;
		} else {
			isOut = 0;
			isIn  = Math.abs(comodo);
		}

		codice = "IC10800100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC108001");
		
		inserisciCampo(codice, isOut);
		if (D(codice) != isOut)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), isOut);

		codice = "IC10900100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC109001");
		
		inserisciCampo(codice, isIn);
		if (D(codice) != isIn)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), isIn);

	
	}

}
