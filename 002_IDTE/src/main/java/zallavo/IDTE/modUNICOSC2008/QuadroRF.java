/*
 * Liquidates the RF section, business income, in two calls: preliquidaComponente first zeroes the
 * computed fields, then liquidaComponente runs the helper sections and checks in a fixed order.
 * The order matters because later totals read fields written by earlier steps: the increase rows
 * 10–35 are summed into RF036, the decrease rows 37–58 into RF059, and these feed RF060. The RF063
 * column 2 result is then split into an income in RF065 and a loss in RF066. After that come the
 * trust-only rows RF067/RF068, chosen by Inf.TRUST, and the operativity and capital prospects.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.ComponentiEC;
import zallavo.IDTE.modUNICO2008.CorrispettiviNonAnnotati;
import zallavo.IDTE.modUNICO2008.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2008.ProspettiRideterminazione;
import zallavo.IDTE.modUNICO2008.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2008.RigaAltreVariazioni;
import zallavo.IDTE.modUNICO2008.SezioneOperativita;
import zallavo.IDTE.modUNICO2008.SpeseCFC;
import zallavo.IDTE.modUNICOPF2008.RedditoImpresa;
import zallavo.IDTE.modUNICOPF2008.SezCodAtt;

/**
 * QuadroRF: Reddito d'impresa
 *
 */
public class QuadroRF extends Quadro {

	/**
	 * Costruttore
	 *
	 * @param doc doc
	 * @param quadroDaLiquidare  nome quadro da liquidare es. (RF)
	 */
	public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RF", quadroDaLiquidare);
	}

	/**
	 * Azzeramento globale dei campi delle colonne non elettroniche
	 *
	 */
	protected void preliquidaComponente(){

		// Computed columns are reset to 0 so that liquidation starts from zero rather than from
		// values already in the declaration.
		inserisciCampo("RF00800100000001", 0);
		inserisciCampo("RF00800200000001", 0);
		inserisciCampo("RF00800300000001", 0);
		inserisciCampo("RF00800400000001", 0);
		inserisciCampo("RF00900100000001", 0);
		inserisciCampo("RF00900200000001", 0);
		inserisciCampo("RF00900300000001", 0);
		inserisciCampo("RF00900400000001", 0);
		inserisciCampo("RF03600100000001", 0);
		inserisciCampo("RF04000100000001", 0);
		inserisciCampo("RF05300100000001", 0);
		inserisciCampo("RF05900100000001", 0);
		inserisciCampo("RF06000100000001", 0);
		inserisciCampo("RF06100400000001", 0);
		inserisciCampo("RF06200300000001", 0);
		inserisciCampo("RF06300100000001", 0);
		inserisciCampo("RF06300200000001", 0);
		inserisciCampo("RF06600200000001", 0);
		inserisciCampo("RF07400200000001", 0);
		inserisciCampo("RF07700100000001", 0);
		inserisciCampo("RF07700200000001", 0);
		inserisciCampo("RF09000400000001", 0);
		// Column 2 of row RF094 is zeroed in each module from 1 to getNumMaxMod, because the
		// rideterminazione prospect repeats across modules.
		for (int m = 1; m <= getNumMaxMod(); m++) {
		  inserisciCampo("RF094002" + Util.formNum(8, m), 0);
		}
		inserisciCampo("RF09600400000001", 0);
	}

  /**
   * Liquida i campi del quadro.
   *
   */
	protected void liquidaComponente() {
	  int rcAppoConferma = Costanti.CONFERMA;
	  int rcAppoBloccante = Costanti.BLOCCANTE_NO_BP;

	  // Under ASSISTENZA both severities become 4, so every check that takes rcAppoConferma or
	  // rcAppoBloccante reports at that one level; checks that pass Costanti values directly keep
	  // their own severity.
	  if (Costanti.ASSISTENZA) {
		  rcAppoConferma = 4;
		  rcAppoBloccante = 4;

	  }

		Sezione sez;
		Riga r;

		// Prospetti di rideterminazione RF088-RF094 e RF095-RF099
		sez = new ProspettiRideterminazione(doc, quadro, getNumMaxMod(), 88, 94);
		sez.liquida();

		// The second prospect (rows 95–99) is liquidated for module 1 only, unlike rows 88–94,
		// which span all modules.
		sez = new ProspettiRideterminazione(doc, quadro, 1, 95, 99);
		sez.liquida();

		long reddito_rideterminato = 0;
		long reddito_rideterminato_negativo = 0;
		// Adds up RF094 column 2 across modules, and separately adds up only the negative values;
		// for example 100 and -40 give 60 and -40.
		for (int m = 1; m <= getNumMaxMod(); m++) {
		  reddito_rideterminato += L("RF094002" + Util.formNum(8, m));
		  if(L("RF094002" + Util.formNum(8, m)) < 0)
			  reddito_rideterminato_negativo += L("RF094002" + Util.formNum(8, m));
		}


		boolean esisteAnalitica  = false;
		// Stops at the first RF row between 3 and 66 that exists in the declaration; the loop at
		// 320 does the same for rows 74–77.
		for (int indriga = 3; indriga <= 66  && !esisteAnalitica; indriga++)
			if (doc.dich.esisteQuadroRiga(quadro, Util.formNum(3, indriga))) esisteAnalitica = true;

		boolean esisteForfetaria = false;
		for (int indriga = 74; indriga <= 77 && !esisteForfetaria; indriga++)
			if (doc.dich.esisteQuadroRiga(quadro, Util.formNum(3, indriga))) esisteForfetaria = true;

		// RF003 and RF004 together raise blocking diagnostic 4469.
		if (doc.dich.esisteCampo("RF00300100000001") && doc.dich.esisteCampo("RF00400100000001")) {

			   DIA(Costanti.BLOCCANTE_NO_BP, "4469", "RF00300100000001", "");
		}

		sez = new SezioneIAS(doc, 5, 7, "RF034001", "RF056001", "RF057001");
		sez.liquida();

		r = new ComponentiEC(doc, quadro, 8, 7, 12, 19, true, false, rcAppoBloccante);
		r.liquida();
		// Row 9 uses the same limits as row 8 but with the two boolean flags swapped.
		r = new ComponentiEC(doc, quadro, 9, 7, 12, 19, false, true, rcAppoBloccante);
		r.liquida();



		sez = new SezCodAtt(doc, quadro);
		sez.liquida();

		// Prospetto plusvalenze, indennità per eventi eccezionali
		// e plus-sopravvenienze attive
		sez = new PlusvalenzeSopravvenienze(doc, quadro, "RF010001", "RF011001", "RF037001", "RF038001",
											"RF070001", "RF071001", "RF072001", "RF073001", Costanti.CONFERMA);
		sez.liquida();
		// Reddito o perdita delle imprese marittime
		sez = new RedditoPerditaImpreseMarittime(doc, quadro,
				"RT01400100000001", "RF01300100000001", "RF04000100000001", rcAppoConferma);
		sez.liquida();

		String codice = "RF01500100000001";
		// RF015 greater than 0 while RF014 is 0 raises 5083; RF042 gets the same check below.
		if(L(codice) > 0 && L("RF01400100000001") == 0){
			DIA(Costanti.CONFERMA, "5083", codice, S(codice));
		}

		// RF016
		// Corrispettivi non annotati in scritture contabili
		sez = new CorrispettiviNonAnnotati(doc, quadro, 16);
		sez.liquida();

		// RF019
		long calcolato = 0;
		// Each MaggioreSommaColonne call takes a row and a column count; rows 19–26 are checked at
		// blocking severity, rows 27 and 29 at confirmation severity.
		r = new MaggioreSommaColonne(doc, quadro, 19, 4, Costanti.BLOCCANTE_NO_BP);
		r.liquida();

		// RF021
		r = new MaggioreSommaColonne(doc, quadro, 21, 2, Costanti.BLOCCANTE_NO_BP);
		r.liquida();

		// RF023
		r = new MaggioreSommaColonne(doc, quadro, 23, 2, Costanti.BLOCCANTE_NO_BP);
		r.liquida();



		// RF025
		r = new MaggioreSommaColonne(doc, quadro, 25, 3, Costanti.BLOCCANTE_NO_BP);
		r.liquida();

		// RF026
		r = new MaggioreSommaColonne(doc, quadro, 26, 4, Costanti.BLOCCANTE_NO_BP);
		r.liquida();

		// RF027
		r = new MaggioreSommaColonne(doc, quadro, 27, 2, Costanti.CONFERMA);
		r.liquida();

		// RF029
		r = new MaggioreSommaColonne(doc, quadro, 29, 3, Costanti.CONFERMA);
		r.liquida();

		// RF035
		r = new RigaAltreVariazioni(doc, quadro, 35, 19);
		r.liquida();

		// RF036 Totale variazioni in aumento
		calcolato = 0;
		for (int indriga = 10; indriga <= 35; indriga++) {
			String riga = Util.formNum(3, indriga), colonna;
			// The column summed depends on the row: for example, row 16 reads RF01600300000001 and
			// row 35 reads column 019, the altre variazioni total; any row not listed reads column
			// 001.
			if (indriga == 16 || indriga == 25 || indriga == 29)
				colonna = "003";
			else if (indriga == 19 || indriga == 26)
				colonna = "004";
			else if (indriga == 21 || indriga == 23 || indriga == 27)
				colonna = "002";
			else if (indriga == 35)
				colonna = "019";
			else
				colonna = "001";

			calcolato += L(quadro + riga + colonna + "00000001");
		}

		codice = "RF03600100000001"; // RF036
		inserisciCampo(codice, calcolato);
		// The stored value is compared after insertion, and a mismatch reports blocking 1018 with
		// the expected total.
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);

		codice = "RF04200100000001"; // RF042
		if(L(codice) > 0 && L("RF01400100000001") == 0){
			DIA(Costanti.CONFERMA, "5083", codice, S(codice));
		}

		// RF05300100000001 Totale deduzioni extracontabili
		codice = "RF05300100000001";
		// RF053 column 1 takes its value from RS081 column 3, and a difference reports 5085.
		inserisciCampo(codice, L("RS08100300000001"));
		if (L(codice) != L("RS08100300000001"))
			DIA(rcAppoBloccante, "5085", codice, S(codice), L("RS08100300000001"));


		// RF05300300000001
		codice = "RF05300300000001";
		// The lower bound for RF053 column 3 is RF053 columns 1 and 2 plus column 6 of RS066,
		// RS067 and RS068 in every RS module; a lower value raises 5084.
		long reddito_esente = L("RF05300100000001") + L("RF05300200000001");
		for (int m = 1; m <= doc.dich.maxModuliDaQuadro("RS"); m++) {
		  reddito_esente += L("RS066006" + Util.formNum(8, m)) +
		  					L("RS067006" + Util.formNum(8, m)) +
			    		    L("RS068006" + Util.formNum(8, m));
		}
		if (L(codice) < reddito_esente)
		      DIA(rcAppoBloccante, "5084", codice, S(codice), reddito_esente);

		// SPESE DEDUCIBILI	PER PRESTAZIONI CDD-CFC
		r = new SpeseCFC(doc, quadro, 55, 1, quadro + "033001");
		r.liquida();


		//Altre variazioni diminuzione 58
		r = new RigaAltreVariazioni(doc, quadro, 58, 19);
		r.liquida();

		// Calcolo RF059
		calcolato = 0;
		for (int indriga = 37; indriga <= 58; indriga++){
			String riga = Util.formNum(3, indriga);
			String colonna;
			// Row 53 contributes column 003 and row 58 column 019, mirroring the RF036 loop.
			if (indriga == 53)
				colonna = "003";
			else if (indriga == 58)
				colonna = "019";
			else
				colonna = "001";
			calcolato += L(quadro + riga + colonna + "00000001");
		}

		codice = "RF05900100000001";
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
		  DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);

		//  CALCOLO DEL REDDITO IMPONIBILE

		// RF60
		codice = "RF06000100000001";
		// Example: RF003 1000, RF036 200, RF059 50 and the other terms 0 give RF060 = 1150.
		calcolato = L("RF00300100000001") - L("RF00400100000001") + L("RF00600400000001") -
					L("RF00700300000001") - L("RF00800400000001") + L("RF00900400000001") +
					L("RF03600100000001") - L("RF05900100000001");

		inserisciCampo(codice, calcolato);
		// Controllo Uguaglianza tra codice e calcolato
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

		// This runs before the RF064 checks, which read RF061 column 3 and RF063 column 2.
		sez = new RedditoImpresa(doc, "RF", 60, false);
		sez.liquida();


		// RF064
		codice = "RF06400100000001";
		// When RF063 column 2 is positive, RF064 may not exceed RF063 column 2 minus RF061 column
		// 3, or 5002 is raised; when it is not positive, any nonzero RF064 raises 5003.
		if (D("RF06300200000001") > 0 && D(codice) > D("RF06300200000001") - D("RF06100300000001")) {
		    DIA(Costanti.CONFERMA, "5002", codice, "", "");
		}


		if (D("RF06300200000001") <= 0 && D(codice) !=0) {
		  DIA(Costanti.CONFERMA, "5003", codice, S(codice), "");
		}

		long reddito = 0, perdita = 0;
		// Example: RF063 column 2 at 500 with RF064 at 100 gives reddito 400 and perdita 0; at
		// -300 it gives reddito 0 and perdita 300.
		if (L("RF06300200000001") > 0) {
			reddito = L("RF06300200000001") - L("RF06400100000001");
		    perdita = 0;
		} else {
		    reddito = 0;
		    perdita = Math.abs(L("RF06300200000001"));
		}

		codice = "RF06500100000001";
		// RF065 Determinazione del reddito imponibile
		inserisciCampo(codice, reddito);
		// Controllo Uguaglianza fra RF065 e reddito
		controllaUguaglianza(codice, reddito, Costanti.BLOCCANTE_NO_BP);

		codice = "RF06600100000001";
		// RF066 Determinazione della perdita fiscale
		inserisciCampo(codice, perdita);
		// Controllo Uguaglianza fra RF066 e perdita
		controllaUguaglianza(codice, perdita, Costanti.BLOCCANTE_NO_BP);

		// Outside TRUST 3, any positive RF067 column 1 or 2 raises 5486.
		if(Inf.TRUST != 3){
			codice = "RF06700100000001";
			if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");
			codice = "RF06700200000001";
			if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");
		}

		codice = "RF06700300000001";
		// Column 3 is reset first, so for any TRUST other than 3 it stays 0; for TRUST 3 it holds
		// the signed result, for example -300 for a loss of 300.
		inserisciCampo(codice, 0);
		if(Inf.TRUST == 3)		inserisciCampo(codice, reddito + perdita * (-1));

		// Calcolo RF067
		calcolato = L("RF06700100000001") + L("RF06700200000001");
		// For TRUST 3 the signed result must equal RF067 columns 1 and 2 added together, else
		// 5497; otherwise a positive column 3 raises 5486.
		if(Inf.TRUST == 3) {
			if((reddito + (perdita * (-1))) != calcolato)
				DIA(Costanti.CONFERMA, "5497", codice, Util.format(reddito + perdita), calcolato);
		} else if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");


		// RF068

		if(Inf.TRUST != 3) {
			codice = "RF06800100000001";
			if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");
			codice = "RF06800200000001";
			if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");
		}
		// RF068003
		codice = "RF06800300000001";
		// RF068 column 3 is always filled with columns 1 and 2 added together, but outside TRUST 3
		// a positive total raises 5486.
		calcolato = L("RF06800100000001") + L("RF06800200000001");
		inserisciCampo(codice, calcolato);
		// Controllo Uguaglianza tra RF068003 e calcolato
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
		if(Inf.TRUST != 3) {
			codice = "RF06800300000001";
			if(L(codice) > 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), "");
		}


		// RF070
		sez = new ProspettoPlusvalenzeSopravvenienze(doc, quadro, getNumMaxMod(), 70);
		sez.liquida();

		// The sports-association section starts at row 74 and receives RF063 column 1 as an
		// argument.
		sez = new zallavo.IDTE.modUNICOSC2008.SocietaSportiveDilettantistiche(
				doc, quadro, 74, L("RF06300100000001"));
		sez.liquida();


		 boolean obbligo_operativita = false;
		 // Operativity becomes mandatory when the section with rows 3–66 exists and B65 is 1, 2, 3
		 // or any value from 30 to 43; the flag is passed to the row-78 section.
		 if (doc.esisteSezione("RF",3, 66) &&
				 (I("B65")==1 || I("B65")==2 || I("B65")==3 ||
				  I("B65")==30 || I("B65")==31 || I("B65")==32 || I("B65")==33 ||
				  I("B65")==34 || I("B65")==35 || I("B65")==36 || I("B65")==37 ||
				  I("B65")==38 || I("B65")==39 || I("B65")==40 || I("B65")==41 ||
				  I("B65")==42 || I("B65")==43)) {
	       		obbligo_operativita = true;

		 }
		 sez = new SezioneOperativita(doc, quadro, 78, obbligo_operativita, false);
		 sez.liquida();

		 // The capital prospect starts at row 100 and runs last, after every other step of
		 // liquidaComponente.
		 sez = new ProspettoCapitale(doc, quadro, 100);
		 sez.liquida();

	}

}
