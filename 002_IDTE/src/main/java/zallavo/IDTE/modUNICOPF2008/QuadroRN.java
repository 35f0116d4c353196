/*
 * Checks and computes the RN summary of a 2008 UNICO return and, as its last step, the RV
 * surcharge rows. It works on field codes made of a quadro code, a row, a column and a module
 * suffix. The constructor totals pension income from RC, and preliquidaComponente zeroes the
 * computed RN fields while keeping the XN main-home deduction. liquidaComponente then derives each
 * RN row from the income quadri and from rows computed earlier, calling the private helpers in a
 * fixed order from complessivo and imponibile through detractions, credits and withholdings to the
 * final debt or credit, and ends with liquidaRV. The fields LSUconcorre and reddito_pensione carry
 * state between steps, and the overridden inserisciCampo uses Costanti.ASSISTENZA to decide
 * whether computed values are written or only compared with the declared ones.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.ComuneBean;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AddizionaleComunale;
import zallavo.IDTE.liquidatori2008.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DetrazioniLavoro;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.ImpostaLorda;
import zallavo.IDTE.liquidatori2008.PrevidenzaComplementare;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;
import zallavo.IDTE.modUNICO2008.ComponentiEC;
import zallavo.IDTE.modUNICO2008.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.RedditoPerditaTrasparenza;
import zallavo.IDTE.modUNICO2008.RedditoTrasparenzaPost4Luglio;
import zallavo.IDTE.modUNICO2008.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2008.RigaRedditoAgevolato;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteri;

/**
 * Controllo e liquidazione del quadro RN del modello UNICO 2008
 */
public class QuadroRN extends Quadro {


	/**
	 * Liquida  i campi che fanno riferimento al modello RS
	 */
	private void liquidaRNImpresa()
	{
		//Variabile contenente il codice di controllo di scarto...
		int rcAppoConferma = 16;
		// Called only from liquidaComponente, in assistenza with AltreCostanti.integrale set. It
		// checks that each RS module's RS001001 field refers to an existing quadro and runs the RS
		// section I-III helpers for RF, RG and RD. It then bounds the loss-offset rows by the
		// losses produced, liquidates the EC components and compares RQ3 with the RU credits.
		// rcAppoConferma (16) is the level given to the section II and III helpers in place of
		// Costanti.CONFERMA.
		int numMaxMod=doc.dich.maxModuliDaQuadro("RS");
		//---------------------------------------------------------------------------------------
		/** Controllo presenza del quadro */
		for (int indmod=1; indmod<=numMaxMod;indmod++)
		{
			// The module number becomes the eight-character suffix that every field code ends
			// with, as in the 00000001 used for module 1 elsewhere in this class.
			String modulo=Util.formNum(8,indmod);

			//***** Controllo di esistenza del quadro
			if (doc.dich.esisteCampo(new StringBuilder("RS001001").append(modulo).toString()))
			{
				// When a module has an RS001001 field, the quadro named by its content must exist
				// in the return; otherwise DIA reports code 4326 against RN001001 with that
				// content.
				if (!doc.dich.esisteQuadro(S(new StringBuilder("RS001001").append(modulo).toString())))
					DIA(Costanti.CONFERMA,"4326","RN00100100000001",S(new StringBuilder("RS001001").append(modulo).toString()));
			}
		}

		//---------------------------------------------------------------------------------------
		/** Liquidazione della Sezione I del Quadro RS */
		Sezione sez=new PlusvalenzeSopravvenienze(doc, "RF","RF006001","RF007001","RF027001","RF028001","RS002001","RS003001","RS004001","RS005001",Costanti.CONFERMA);
		// The RF and RG variants of each helper are handed the same RS rows, so both quadri are
		// liquidated against one RS section.
		sez.liquida();

		sez=new PlusvalenzeSopravvenienze(doc, "RG","RG005001","RG006001","RS003001","RS005001",Costanti.CONFERMA);
		sez.liquida();

		/** Liquidazione della Sezione II - 2 del Quadro RS */
		sez=new RedditoPerditaTrasparenza(doc,"RF","RS020002","RF04400200000001","RF04500200000001",rcAppoConferma);
		sez.liquida();

		sez=new RedditoPerditaTrasparenza(doc,"RG","RS020002","RG02400200000001","RG02500200000001",rcAppoConferma);
		sez.liquida();

        /** Liquidazione della Sezione II - 4 del Quadro RS */
		sez= new RedditoTrasparenzaPost4Luglio(doc,"RF", "RF05100100000001","RS020002",rcAppoConferma);
		sez.liquida();

		sez= new RedditoTrasparenzaPost4Luglio(doc,"RG", "RG03200100000001","RS020002",rcAppoConferma);
		sez.liquida();

		/** Liquidazione della Sezione III del Quadro RS */
		Riga r=new RigaRedditoAgevolato(doc, "RD", 13,"RS029003", rcAppoConferma);
		r.liquida();

		r=new RigaRedditoAgevolato(doc, "RF", 41,"RS029003", rcAppoConferma);
		r.liquida();

		r=new RigaRedditoAgevolato(doc, "RG", 21,"RS029003", rcAppoConferma);
		r.liquida();
		/************************************SEZIONE 4 DEL QUADRO RS************************************************************************/
		//---------------------------------------------------------------------------------------

		/**
		 * Totale perdite dei redditi d'impresa
		 */
		long perdite_impresa=0;

		// Loss total for business income: a negative result in RD16, RF46 col.2, RG32 col.2 or RH9
		// col.2 adds its absolute value, while RF46, RG26 and RH9 col.1 are added as they stand.
		// Example: RD16 = -1000 and RF46 col.1 = 500, all else zero, give perdite_impresa = 1500.
		if (L("RD01600100000001") < 0 )
			perdite_impresa+=Math.abs(L("RD01600100000001"));

		if (D("RF04600200000001") <0)
			perdite_impresa+=Math.abs(L("RF04600200000001"));

		if (D("RG03200200000001") <0)
			perdite_impresa+=Math.abs(L("RG03200200000001"));

		if (D("RH00900200000001") <0)
			perdite_impresa+=Math.abs(L("RH00900200000001"));

		// The four checks below compare each loss-offset row with this total. For RD17, RF52 and
		// RG33 the amount is col.2 minus col.1, and for RH10 it is col.1 alone. Exceeding
		// perdite_impresa gives 4454, 4452, 4453 or 4455 at CONFERMA level.
		perdite_impresa+=L("RF04600100000001") + L("RG02600100000001")+L("RH00900100000001");

		/**
		 * Controllo della congruenza del rigo RD17 con le perdite prodotte
		 */
		if ((D("RD01700200000001")-D("RD01700100000001")) > perdite_impresa )
			DIA(Costanti.CONFERMA,"4454","RD01700200000001","","");

		/**
		 * Controllo della congruenza del rigo RF52 con le perdite prodotte
		 */
		if ((D("RF05200200000001")-D("RF05200100000001")) > perdite_impresa )
			DIA(Costanti.CONFERMA,"4452","RF05200200000001","","");

		/**
		 * Controllo della congruenza del rigo RG33 con le perdite prodotte
		 */
		if ((D("RG03300200000001")-D("RG03300100000001")) > perdite_impresa )
			DIA(Costanti.CONFERMA,"4453","RG03300200000001","","");

		/**
		 * Controllo della congruenza della col.1 del rigo RH10 con le perdite prodotte
		 */
		if (D("RH01000100000001") > perdite_impresa)
			DIA(Costanti.CONFERMA,"4455","RH01000100000001","","");



		//---------------------------------------------------------------------------------------
		/**
		 * Totale perdite di lavoro autonomo
		 */
		long perdite_autonomo=0;
		// Self-employment losses: only negative RE23 and RH14 results count, as absolute values.
		// RE24 and RH15, each taken as col.2 minus col.1, may not exceed this total (4137 and
		// 4136).
		if (D("RE02300100000001") < 0)
			perdite_autonomo+=Math.abs(L("RE02300100000001"));

		if (D("RH01400100000001") < 0)
			perdite_autonomo+=Math.abs(L("RH01400100000001"));

		/**
		 * Controllo della congruenza del rigo RE24 con le perdite prodotte
		 */
		if ((D("RE02400200000001")-D("RE02400100000001")) > perdite_autonomo )
			DIA(Costanti.CONFERMA,"4137","RE02400200000001","","");
		/**
		 * Controllo della congruenza del rigo RH15 con le perdite prodotte
		 */
		if ((D("RH01500200000001")-D("RH01500100000001")) > perdite_autonomo )
			DIA(Costanti.CONFERMA,"4136","RH01500200000001","","");


		/** Liquidazione delle perdite */
		sez = new SezionePerdite(doc,quadro,Costanti.CONFERMA);
		sez.liquida();
		/**
		 * Controllo congruenza del quadro EC con il quadro RF
		 */
		if (!doc.esisteQuadro("RF") && doc.esisteQuadro("EC"))
		{
			// An EC quadro present without RF is reported against the RN quadro code itself, with
			// 5518.
			DIA(Costanti.CONFERMA, "5518", quadro, "", "");
		}

		//------------------------
		/** Liquidazione dei componenti del quadro EC */
		//------------------------

		Riga riga = new ComponentiEC(doc,"RF",4,7,12,18,true,false,Costanti.CONFERMA);
		// ComponentiEC runs twice on RF, for rows 4 and 5, sharing columns 7, 12 and 18; the two
		// boolean flags are swapped between the calls.
		riga.liquida();
		riga = new ComponentiEC(doc,"RF",5,7,12,18,false,true,Costanti.CONFERMA);
		riga.liquida();
		//------------------------------------------------------------------------------------
		String codice = "RQ00300100000001";
		//------------------------------------------------------------------------------------
		/** Verifica coerenza tra quadro RQ e i relativi quadri RU */
		double calcolato_double=0.0;

		// RQ3 col.1 must equal the sum, over all RU modules, of RU26 col.4, RU57 cols 1-4 and
		// RU105 col.6. A negative sum counts as zero, and a mismatch gives 4574 with the computed
		// value.
		numMaxMod = doc.dich.maxModuliDaQuadro("RU");
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			String modello = Util.formNum(8,indmod);
			calcolato_double =calcolato_double +
					D(new StringBuilder("RU026004").append(modello).toString())+ D(new StringBuilder("RU057001").append(modello).toString())+
					D(new StringBuilder("RU057002").append(modello).toString())+ D(new StringBuilder("RU057003").append(modello).toString())+
					D(new StringBuilder("RU057004").append(modello).toString())+ D(new StringBuilder("RU105006").append(modello).toString());
		}
		if (calcolato_double<0)
			calcolato_double=0.0;
		// The long on the left is widened to double, so any fractional part in the RU sum makes
		// the two sides differ.
		if (L(codice) != calcolato_double)
			DIA(Costanti.CONFERMA,"4574",codice,S(codice),calcolato_double);
	}


	/**
	 * Liquida i campi che fanno riferimento al modello RV
	 */

	private void liquidaRV()
	{
		double calcolato = 0;
		double debito=0;
		double credito=0;



		//---------------------------------------------------------------------------------------
		/**
		 * Liquidazione della Sezione I del modello RV
		 */
		inserisciCampo("RV00100100000001", 0.0);
		// Computed RV fields are reset before recomputation. Outside assistenza inserisciCampo
		// drops writes to RV codes, so these calls take effect only in assistenza.
		inserisciCampo("RV00200200000001", 0.0);
		inserisciCampo("RV00300300000001", 0.0);
		inserisciCampo("RV00700100000001", 0.0);
		inserisciCampo("RV00800100000001", 0.0);
		inserisciCampo("RV01000200000001", 0.0);
		inserisciCampo("RV01100100000001", 0.0);
		inserisciCampo("RV01100600000001", 0.0);
		inserisciCampo("RV01500100000001", 0.0);
		inserisciCampo("RV01600100000001", 0.0);

		double aliquota=0;
		double aliquotaAcconto=0;
		long sogliaEsenzione=0;
		String codCat=S("B51");
		String provincia=S("B50");
		if (codCat.length()!=0)
		{

			ComuneBean comuneBean=ComuniProvincia.getComuniBeanDaCodCat(codCat);
			aliquota=comuneBean.aliquote;
			if (comuneBean.aliquote!=-1)
			{
				aliquotaAcconto=comuneBean.aliquotaAcconto;

				if (codCat.equals("M286") || codCat.equals("M287"))
				{
					if (provincia.equals("CT"))
						aliquota=aliquotaAcconto=0;
					if (provincia.equals("ME"))
						aliquota=aliquotaAcconto=0.3;
				}
				sogliaEsenzione=comuneBean.esenzione;
			}
		}

		//recupero dati di acconto
		String codCatAcconto=S("B57");
		String provinciaAcconto=S("B56");
		if (codCatAcconto.length()!=0)
		{

			ComuneBean comuneBean=ComuniProvincia.getComuniBeanDaCodCat(codCatAcconto);
			if (comuneBean.aliquote!=-1)
			{
				aliquotaAcconto=comuneBean.aliquotaAcconto;

				if (codCat.equals("M286") || codCat.equals("M287"))
				{
					if (provincia.equals("CT"))
						aliquotaAcconto=0;
					if (provincia.equals("ME"))
						aliquotaAcconto=0.3;
				}
				sogliaEsenzione=comuneBean.esenzione;
			}
		}
		else
		{
			codCatAcconto=codCat;
			provinciaAcconto=S("B50");
		}

		// The residence province is B53, or B50 when B53 is empty. It drives the region lookup and
		// both AddizionaleRegionale calls.
		String provincia_residenza = S("B53");
		if (S("B53").equals(""))
			provincia_residenza = S("B50");

		// numeroFigli is the count of child rows that FamiliariAcarico reports on the FA quadro;
		// it is passed to both regional surcharge calculations.
		FamiliariAcarico fac = new FamiliariAcarico(doc,"FA","",true);
		int numeroFigli = fac.restituisciNumeroRighiFigli();

		/**
		 * In assistenza liquida l'addizionale regionale del quadro RL
		 */
		if (Costanti.ASSISTENZA)
		{
			// In assistenza the RL row 24 regional surcharge is liquidated first, with RL22 col.1
			// as its base and the extra RL24 col.1 argument.
			Riga ar = new AddizionaleRegionale(doc,"RL",24,L("RL02200100000001"),provincia_residenza,I("RV00200100000001"),numeroFigli,true,"RC",4,L(complessivo),L(deduzioneAbitazione),L(oneriDeducibili),L("RL02400100000001"));
			ar.liquida();
		}





		/* RV00100100000001: reddito imponibile per l'addizionale regionale */
		calcolato = D(complessivo) - D(deduzioneAbitazione) - D(oneriDeducibili);

		// RV1 is complessivo minus the main-home deduction and the deductible charges, floored at
		// zero. It is forced to zero when imposta lorda, less the detractions, the pathology
		// detraction, the foreign credits and the fund credits, is 10 or less. Example: lorda 1000
		// with 992 of detractions leaves 8, so RV1 = 0.
		if (calcolato < 0)
			calcolato = 0;

		if ((L(impostaLorda) - L(totaleDetrazioni) - L(detrazioniPatologie) - L(creditiEsteri) - L(creditiFondiOrdinari)) <= 10)
			calcolato = 0;

		inserisciCampo("RV00100100000001",calcolato);

		if (D("RV00100100000001") != calcolato)
		{
			DIA(Costanti.CONFERMA,"1018","RV001001",S("RV00100100000001"),calcolato);
		}

		String diagn="1012";
		if (Costanti.ASSISTENZA) diagn="4327";

		// Region lookup from the residence province. An RV2 col.1 value of 1 is accepted only for
		// region codes 10 and 21, and a value of 2 only for 21. Any other pairing raises diagn,
		// which is 1012, or 4327 in assistenza.
		String regione = ComuniProvincia.getRegDaProv(provincia_residenza);

		if (((L("RV00200100000001")==1) && (!(regione.equals("10"))) && (!(regione.equals("21")))) ||
				((L("RV00200100000001")==2) && (!(regione.equals("21")))))
		{
			DIA(Costanti.CONFERMA,diagn,"RV002001",S("RV00200100000001"),"");
		}


		// The RV2 regional surcharge uses the RV1 just written, so RV1 must be settled before this
		// call.
		Riga ar = new AddizionaleRegionale(doc,"RV",2,L("RV00100100000001"),provincia_residenza,I("RV00200100000001"),numeroFigli,true,"RC",4,L(complessivo),L(deduzioneAbitazione),L(oneriDeducibili));
		ar.liquida();



		// RV3 col.3 is RC11 plus RL24 col.2, plus RC17 only when LSU income counts toward
		// complessivo, plus RV3 col.1. Cols 1 and 2 may not exceed col.3 (4477 and 4478), and a
		// positive col.1 needs an RA, RD or RH quadro (4210).
		if (!LSUconcorre)
			calcolato = D("RC01100100000001") + D("RL02400200000001");
		else
			calcolato = D("RC01700100000001") + D("RC01100100000001")+ D("RL02400200000001");

		calcolato = calcolato + D("RV00300100000001");

		inserisciCampo("RV00300300000001", calcolato);

		if (D("RV00300300000001") != calcolato)
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RV003003",S("RV00300300000001"),calcolato);
		}

		if (D("RV00300100000001") > D("RV00300300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4477", "RV003001", "","");

		if (D("RV00300100000001") > 0 && !doc.dich.esisteQuadro("RA") && !doc.dich.esisteQuadro("RD") && !doc.dich.esisteQuadro("RH"))
			DIA(Costanti.CONFERMA, "4210", "RV003001", "","");

		if (D("RV00300200000001") > D("RV00300300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4478", "RV003002", "","");

		//---------------------------------------------------------------------------------------
		/**
		 * Controlli del rigo RV04
		 */
		if (D("RV00400100000001") == 0.0 && D("RV00400300000001") != 0.0)
			DIA(Costanti.WARNING_CONTROLLI, "4387", "RV004001", "","");

		// Together with the test above, this requires RV4 col.1 and col.3 to be both zero or both
		// non-zero; either mismatch gives the same warning 4387.
		if (D("RV00400100000001") != 0.0 && D("RV00400300000001") == 0.0)
			DIA(Costanti.WARNING_CONTROLLI, "4387", "RV004001", "","");


		if (D("RV00400200000001") > D("RV00400300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4478", "RV004002", "","");

		/** Controllo congruenza del rigo RV06 con l'indicatore di non residenza */
		if ((I("B21") == 0) && (I("B22") == 0) && (I("B23") == 0))
		{
			// When B21, B22 and B23 are all zero, the mere presence of row RV6 gives 4211. The
			// same pattern guards RV14 and RV17 col.6 further down.
			if (doc.dich.esisteQuadroRiga("RV","006"))
				DIA(Costanti.CONFERMA,"4211", "RV006","","");
		}

		/* Controllo presenza ritenute, rimborsate e versate nel rigo precedente */
		String codice="RV00600100000001";
		// RV6 col.1 cannot coexist with a positive col.2 or col.3. The code is reported on the
		// eight-character prefix RV006001.
		if ((D(codice) > 0) && (D("RV00600200000001") > 0 || D("RV00600300000001") > 0))
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"4207",codice.substring(0,8),"","");
		}

		// Regional balance: RV2 col.2 minus RV3 col.3 and RV4 col.3, plus RV5, minus RV6 col.1,
		// plus RV6 cols 2 and 3. A positive result is debt in RV7; otherwise its absolute value is
		// credit in RV8. Example: 500 - 300 = 200 gives RV7 = 200, while -50 gives RV8 = 50. Zero
		// lands in neither.
		calcolato = D("RV00200200000001") - D("RV00300300000001") - D("RV00400300000001") + D("RV00500100000001") - D("RV00600100000001") + D("RV00600200000001") + D("RV00600300000001");

		if (calcolato > 0)
			debito = calcolato;
		else credito = Math.abs(calcolato);

		inserisciCampo("RV00700100000001", debito);
		inserisciCampo("RV00800100000001", credito);

		if (D("RV00700100000001") != debito)
		{
			DIA(Costanti.CONFERMA,"1018","RV007001",S("RV00700100000001"),debito);
		}
		if (D("RV00800100000001") != credito)
		{
			DIA(Costanti.CONFERMA,"1018","RV008001",S("RV00800100000001"),credito);
		}

		// At most one of debito and credito is non-zero, so both fields positive can only come
		// from declared values that were not overwritten.
		if (D("RV00700100000001")>0 && D("RV00800100000001") >0)
			DIA(Costanti.BLOCCANTE_NO_BP,"4581", "RV007001","","");


		/* Reddito di lavoro dipendente per l'addizionale comunale, al netto degli LSU se concorrono */

		long reddito_lav_dip = L("RC00500200000001") + L("RC00900100000001");
		// Employee income for the municipal surcharge is RC5 col.2 plus RC9 col.1, less RC5 col.1
		// when LSU income counts.
		if (LSUconcorre)
			reddito_lav_dip = reddito_lav_dip - L("RC00500100000001");

		String codice_catastale_saldo = S("B51");
		String codice_catastale_acconto = S("B57");
		String data_nascita = S("B34");

		// With no B57 code, the advance uses the B51 balance municipality code.
		if (codice_catastale_acconto.equals(""))
			codice_catastale_acconto = codice_catastale_saldo;


		/* RV00900100000001: Addizionale comunale */
		Riga addizionaleComunale = new AddizionaleComunale(doc,"RV",10,2,L(complessivo),L(oneriDeducibili),L("RV00100100000001"),
				L("RA01100900000001") + L("RA01101000000001"),
				L("RB01100800000001"),reddito_pensione,
				reddito_lav_dip,L(deduzioneAbitazione),	L("RE02600100000001") + L("RH01600100000001"),
				L("RF05400100000001") + L("RG03200100000001") + L("RD01700100000001") + L("RH01300100000001"),
				codice_catastale_saldo,data_nascita,"",true,"RV00900100000001");

		// The municipal surcharge balance is liquidated on RV row 10 against the RV1 base. Its
		// income components come from RA, RB, RC, RE/RH and the business quadri; it takes the
		// saldo flag true and the code RV00900100000001 as its final argument.
		addizionaleComunale.liquida();


		//---------------------------------------------------------------------------------------
		/**
		 * Liquidazione della Sezione II del modello RV
		 */

		codice = "RV01100100000001";
		// RV11 col.1 is RC12 minus RC14, floored at zero, plus RC13. Example: RC12 = 300, RC14 =
		// 400 and RC13 = 50 give 0 + 50 = 50.
		calcolato = L("RC01200100000001") - L("RC01400100000001");

		if (calcolato < 0)
				calcolato = 0.0;

		calcolato = calcolato + L("RC01300100000001");

		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato,Costanti.CONFERMA);

		codice = "RV01100600000001";
		// RV11 col.6 totals cols 1-4 of the same row, so it must follow the col.1 write above.
		calcolato = D("RV01100100000001") + D("RV01100200000001") + D("RV01100300000001") + D("RV01100400000001");
		inserisciCampo(codice, calcolato);

		if (D(codice) != calcolato)
		{
			DIA(Costanti.CONFERMA,"1018",codice,S(codice),calcolato);
		}

		/* Controllo congruenza acconto trattenuto col rigo precedente */
		if (L("RV01200100000001") == 0L && ((L("RV01200200000001") + L("RV01200300000001"))) != 0L)
			DIA(Costanti.WARNING_CONTROLLI, "4387", "RV012001", "","");

		// As with RV4, RV12 col.1 and the amounts in cols 2-3 must agree in presence; both
		// branches give warning 4387.
		if (L("RV01200100000001") != 0L && L("RV01200300000001") == 0L)
			DIA(Costanti.WARNING_CONTROLLI, "4387", "RV012001", "","");


		if (D("RV01200200000001") > D("RV01200300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4478", "RV012002", S("RV01200200000001"),L("RV01200300000001"));

		/** Controllo congruenza del rigo RV14 con l'indicatore di non residenza */
		if ((I("B21") == 0) && (I("B22") == 0) && (I("B23") == 0))
		{
			if (doc.dich.esisteQuadroRiga("RV","014"))
				DIA(Costanti.CONFERMA,"4211", "RV014","","");
		}

		/* Controllo presenza ritenute, rimborsate e versate nel rigo precedente */
		codice="RV01400100000001";
		if ((D(codice)>0) && (D("RV01400200000001") > 0 || D("RV01400300000001") > 0))
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"4207",codice.substring(0,8),"","");
		}

		// debito and credito still hold the RV7/RV8 results and must be cleared before the
		// municipal balance.
		debito = 0.0;
		credito = 0.0;
		// Municipal balance: RV10 col.2 minus RV11 col.6 and RV12 col.3, plus RV13, minus RV14
		// col.1, plus RV14 cols 2 and 3. A positive result is debt in RV15; otherwise its absolute
		// value is credit in RV16.
		calcolato = D("RV01000200000001") - D("RV01100600000001") - D("RV01200300000001") + D("RV01300100000001") - D("RV01400100000001") + D("RV01400200000001") + D("RV01400300000001");

		if (calcolato > 0)
			{
				debito = calcolato;
			}
			else
				credito = Math.abs(calcolato);

		inserisciCampo("RV01500100000001", debito);
		inserisciCampo("RV01600100000001", credito);

		if (D("RV01500100000001") != debito)
		{
			DIA(Costanti.CONFERMA,"1018","RV015001",S("RV01500100000001"),debito);
		}
		if (D("RV01600100000001") != credito)
		{
			DIA(Costanti.CONFERMA,"1018","RV016001",S("RV01600100000001"),credito);
		}

		if (D("RV01500100000001")>0 && D("RV01600100000001") >0)
			DIA(Costanti.BLOCCANTE_NO_BP,"4581", "RV015001","","");


		//---------------------------------------------------------------------------------------
		/**
		 * Liquidazione del rigo RV17: acconto dell'addizionale comunale
		 */
			codice = "RV01700200000001";
			// RV17 col.2, the advance base, is set from RV1 only when MV17 col.2 is zero. When B36
			// is 6 it is then forced to zero; if both conditions hold, the second write wins.
			if (L("MV01700200000001") == 0)
				inserisciCampo(codice,L("RV00100100000001"));

			if (L("B36") == 6)
					inserisciCampo(codice,0.0);

			// The advance uses the acconto cadastral code and the saldo flag false, with RV17
			// col.2 as its base. It must therefore run after col.2 is settled.
			addizionaleComunale = new AddizionaleComunale(doc,"RV",17,4,L(complessivo),L(oneriDeducibili),L("RV01700200000001"),
									L("RA01100900000001") + L("RA01101000000001"),
									L("RB01100800000001"),reddito_pensione,
									reddito_lav_dip,L(deduzioneAbitazione),	L("RE02600100000001") + L("RH01600100000001"),
									L("RF05400100000001") + L("RG03200100000001") + L("RD01700100000001") + L("RH01300100000001"),
									codice_catastale_acconto,data_nascita,"",false,"RV01700300000001");

			addizionaleComunale.liquida();



		/**
		 * Differimento del rigo RV17
		 */
		codice="RV01700400000001";
		// A value of 1 in RV17 col.1 zeroes col.4.
		if (L("RV01700100000001") == 1)
		{
			inserisciCampo(codice,0.0);
		}

		codice="RV01700500000001";
		// RV17 col.5 is copied from RC15. When B36 is 6 and col.5 is zero, a mismatch is reported
		// at level 4 instead of CONFERMA.
		calcolato=L("RC01500100000001");
		inserisciCampo(codice,calcolato);

		int rcAppo = Costanti.CONFERMA;
		if (L("B36")== 6 && L(codice) == 0)
			rcAppo = 4;


		if (L(codice) != calcolato)
			DIA(rcAppo,"1017",codice,S(codice),calcolato);



		/* Controllo congruenza del rigo RV17 con l'indicatore di non residenza */
		codice="RV01700600000001";
		if ((I("B21") == 0) && (I("B22") == 0) && (I("B23") == 0))
		{
			if (doc.esisteCampo(codice))
				DIA(Costanti.CONFERMA,"4209",codice,"","");
		}

		codice="RV01700700000001";
		// RV17 col.7 is col.4 minus cols 5 and 6, and it is written only when above 12. Example:
		// 20 - 5 - 0 = 15 is kept, while 10 becomes 0. In the else branch a negative difference is
		// floored to zero, and a non-zero stored col.7 that differs from it gives 1018.
		calcolato= D("RV01700400000001")-D("RV01700500000001")-D("RV01700600000001");

		// l'importo viene riportato solo se superiore a 12
		if (calcolato > 12.0)
		{
			inserisciCampo(codice,calcolato);
			controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		}
		else
		{
			inserisciCampo(codice,0.0);

			if (calcolato <0) calcolato = 0;
			if (L(codice) != 0)
				if (L(codice) != calcolato)
					DIA(Costanti.CONFERMA,"1018",codice,S(codice),calcolato);
		}

		// With RV1 zero, municipal fields are cleared only when the rows that would use them are
		// absent. RV9 and MV9 are cleared when rows 10-16 are missing. RV17 col.2 and MV17 col.2
		// are cleared when RV17 cols 1 and 4-7 are missing. RV17 col.3 is cleared when cols 1, 2
		// and 4-7 are all missing.
		if (L("RV00100100000001") == 0)
		{
			if (!doc.dich.esisteQuadroRiga("RV", "010") &&
					!doc.dich.esisteQuadroRiga("RV", "011") &&
					!doc.dich.esisteQuadroRiga("RV", "012") &&
					!doc.dich.esisteQuadroRiga("RV", "013") &&
					!doc.dich.esisteQuadroRiga("RV", "014") &&
					!doc.dich.esisteQuadroRiga("RV", "015") &&
					!doc.dich.esisteQuadroRiga("RV", "016"))
			{
				inserisciCampo("MV00900100000001", "");
				inserisciCampo("RV00900100000001", 0.0);
			}
			if (!doc.dich.esisteCampo("RV01700100000001") &&
					!doc.dich.esisteCampo("RV01700400000001") &&
					!doc.dich.esisteCampo("RV01700500000001") &&
					!doc.dich.esisteCampo("RV01700600000001") &&
					!doc.dich.esisteCampo("RV01700700000001"))
			{
				inserisciCampo("MV01700200000001", 0.0);
				inserisciCampo("RV01700200000001", 0.0);
			}
			if (!doc.dich.esisteCampo("RV01700100000001") &&
					!doc.dich.esisteCampo("RV01700200000001") &&
					!doc.dich.esisteCampo("RV01700400000001") &&
					!doc.dich.esisteCampo("RV01700500000001") &&
					!doc.dich.esisteCampo("RV01700600000001") &&
					!doc.dich.esisteCampo("RV01700700000001"))
				inserisciCampo("RV01700300000001", 0.0);
		}
	}


	/**
	 * Metodo utilizzato per il controllo della deduzione dell\'abitazione principale
	 *
	 */
	private void controllaDeduzioneAbitazionePrincipale()
	{
		// Rebuilds the main-home deduction limit from RB rows 1-10 of every module and checks RN2
		// col.1 against it and against the XN copy kept by preliquidaComponente. A row qualifies
		// when its col.2 code is 1, 5 or 6. Its share is rendita (col.1) × days (col.3)/365 ×
		// percentage (col.4)/100; for example 1000 × 365/365 × 50/100 = 500. ctr counts qualifying
		// rows and serves as a tolerance of one unit per row.
		String quadro = "RB";
		String miaRiga;
		String mioModello;

		int ctr=0;
		double comodo=0;
		double rendita;



		/* Accesso ai dati catastali */
		int numMaxMod=doc.dich.maxModuliDaQuadro(quadro);
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			mioModello = Util.formNum(8, indmod);
			for (int indriga=1; indriga<=10; indriga++)
			{
				miaRiga = Util.formNum(3,indriga);
				if (doc.dich.esisteQuadroRigaModello(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append(mioModello).toString()) )
				{
					if  (L(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("002").append(mioModello).toString()) == 1
							|| L(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("002").append(mioModello).toString()) == 5
							|| L(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("002").append(mioModello).toString()) == 6)

                     {
						// In assistenza, a non-zero B74 code on a qualifying row gives 4322 on RN1
						// col.1, carrying that row's col.2 code.
						if (L(codicePaeseEstero)!=0  && Costanti.ASSISTENZA)
						{
							DIA(Costanti.CONFERMA,"4322",creditiFondi,S(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("002").append(mioModello).toString()),"");
						}

						rendita=L(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("001").append(mioModello).toString());
						comodo+=rendita*(D(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("003").append(mioModello).toString())/365.0)*(D(new StringBuilder(String.valueOf(quadro)).append(miaRiga).append("004").append(mioModello).toString())/100.0);    //rend.
						ctr++;
					}
				}
			}
		}


		/* Controllo deduzione abitazione principale */
		String codice = deduzioneAbitazione;
		// The rounded limit is raised to the XN value when XN is higher. The checks are exclusive
		// and run in order: above RB11 col.8 gives 1377; otherwise above comodo + ctr gives 1027;
		// otherwise a gap from XN larger than ctr + 1 gives 1018. Example: with two rows and XN
		// 800, a declared 805 is 5 away, more than 3, so 1018 is raised.
		comodo = Math.round(comodo);

		if (comodo < L("XN" + deduzioneAbitazione.substring(2)))	comodo = L("XN" + deduzioneAbitazione.substring(2));
		if (D(codice) > D("RB01100800000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1377",codice,S(codice),D("RB01100800000001"));
		else
			if (D(codice) > comodo + ctr)
				DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),comodo);
			else
				if ((Math.abs(D(codice) - D("XN" + deduzioneAbitazione.substring(2)))) > ctr + 1)
					DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),D("XN" + deduzioneAbitazione.substring(2)));
	}

	/**
	 * Codici dei campi del quadro
	 */
	String codicePaeseEstero = "B74";
	/**
	 * Field codes are the quadro code, a three-digit row, a three-digit column and the module
	 * suffix 00000001; deduzioneAbitazione, for example, is row 2 col.1. They use the inherited
	 * quadro value as it stands when these initializers run, which in Java is after the superclass
	 * constructor and before the constructor body.
	 */
	String creditiFondi = quadro + "001001" + "00000001";
	String complessivo = quadro + "001002" + "00000001";
	String deduzioneAbitazione = quadro + "002001" + "00000001";
	String oneriDeducibili = quadro + "003001" + "00000001";
	String imponibile = quadro + "004001" + "00000001";
	String impostaLorda = quadro + "005001" + "00000001";
	String detrazioneConiuge = quadro + "006001" + "00000001";
	String detrazioneFigli = quadro + "007001" + "00000001";
	String ulterioreDetrazioneFigli = quadro + "008001" + "00000001";
	String detrazioneAltriFamiliari = quadro + "009001" + "00000001";
	String detrazioneDipendente = quadro + "010001" + "00000001";
	String detrazionePensione = quadro + "011001" + "00000001";
	String caselladetrazioneAssimilati = quadro + "012001" + "00000001";
	String detrazioneAssimilati = quadro + "012002" + "00000001";
	String detrazioneRPsez1 = quadro + "013001" + "00000001";
	String detrazioneRPsez3_41 = quadro + "014001" + "00000001";
	String detrazioneRPsez3_36 = quadro + "015001" + "00000001";
	String detrazioneRPsez4 = quadro + "016001" + "00000001";
	String detrazioneRPsez5 = quadro + "017001" + "00000001";
	String detrazioneRPsez6 = quadro + "018001" + "00000001";
	String detrazioneRPsez7 = quadro + "019001" + "00000001";
	String totaleDetrazioni = quadro + "020001" + "00000001";
	String detrazioniPatologie = quadro + "021001" + "00000001";
	String creditoPrimaCasa = quadro + "022001" + "00000001";
	String creditoOccupazione = quadro + "023001" + "00000001";
	String totaleAltreDetrazioni = quadro + "024001" + "00000001";
	String impostaNetta = quadro + "025001" + "00000001";
	String imposteFigurative = quadro + "026001" + "00000001";
	String creditiEsteri = quadro + "026002" + "00000001";
	String creditiFondiOrdinari = quadro + "027001" + "00000001";
	String altriCrediti = quadro + "027002" + "00000001";
	String ritenuteSospese = quadro + "028001" + "00000001";
	String ritenuteTotali = quadro + "028002" + "00000001";
	String altreRitenute = quadro + "029001" + "00000001";
	String differenza = quadro + "030001" + "00000001";
	String creditiImpresa = quadro + "031001" + "00000001";
	String eccedenza = quadro + "032001" + "00000001";
	String eccedenzaF24 = quadro + "033001" + "00000001";
	String accontiCeduti = quadro + "034001" + "00000001";
	String accontiSospesi = quadro + "034002" + "00000001";
	String accontiVersati = quadro + "034003" + "00000001";
	String bonusFiscale = quadro + "035001" + "00000001";
	String bonusFiscale_RN8 = quadro + "035002" + "00000001";
	String bonusFiscale_RN18  = quadro + "035003" + "00000001";
	String irpef730Trattenuto = quadro + "036001" + "00000001";
	String irpef730F24 = quadro + "036002" + "00000001";
	String irpef730Rimborsato = quadro + "036003" + "00000001";
	String impostaDebito = quadro + "037001" + "00000001";
	String impostaCredito = quadro + "038001" + "00000001";
	String creditoResiduo1 = quadro + "039001" + "00000001";
	String creditoResiduo2 = quadro + "039002" + "00000001";
	String creditoResiduo3 = quadro + "039003" + "00000001";
	/**
	 * indica se il lavoratore dipendente ha percepito lavoro socialmente utile
	 * e concorre alla formazione del complessivo
	 */
	boolean LSUconcorre = false;
	/**
	 * reddito_pensione is filled by the constructor and read by ImpostaLorda and both
	 * AddizionaleComunale calls. LSUconcorre above is set by liquidaComplessivo, so any step
	 * before it sees false.
	 */
	long reddito_pensione = 0;

	/**
	 * Liquida la colonna 1 del rigo RN1
	 */
	private void liquidaCreditiFondi()
	{
		// RN1 col.1 sums RF54 col.2, RG35 col.2, RH20 col.1 and col.3 of RL row 4 in every RL
		// module. Only a declared value above the sum is reported (1027).
		String codice = creditiFondi;
		long calcolato = L("RF05400200000001") + L("RG03500200000001") + L("RH02000100000001");
		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			calcolato += L("RL004003"+Util.formNum(8,indmod));
		}
		inserisciCampo(codice,calcolato);
		if (L(codice) > calcolato)
			DIA(Costanti.CONFERMA,"1027",codice.substring(0,8),S(codice),calcolato);

	}

	/**
	 * Liquida la sezione IV e la sezione V del quadro RP
	 */
	private void liquidaDetrazioniRPsez4_5()
	{
		numMaxMod=doc.dich.maxModuliDaQuadro("RP");
		String modulo;
		String col;
		int c;
		String codice = detrazioneRPsez4;
		long calcolato = 0;
		int tolleranza=0;
		// RN16 is 20% of each positive RP43 amount in cols 1-4 of every module, rounded per
		// amount, so 1000 and 1003 give 200 + 201 = 401. tolleranza counts the amounts added and
		// is passed to controllaMoltiplicazione.
		for (int indmod=1; indmod<=numMaxMod; indmod++)
		{
			modulo = Util.formNum(8,indmod);
			for (c=1; c<=4; c++)
			{
				col = Util.formNum(3,c);

				if (F("RP043"+col+modulo )> 0)
				{
					calcolato += Math.round(F("RP043"+col+modulo )* 0.20f);
					tolleranza++;
				}
			}
		}
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA,tolleranza);

		codice = detrazioneRPsez5;
		calcolato = 0;
		// RN17 divides each positive RP44 amount by 3 before taking 55%; for example 3000 gives
		// 550. tolleranza keeps counting from the RN16 loop, so this check receives the combined
		// count.
		for (int indmod=1; indmod<=numMaxMod; indmod++)
		{
			modulo = Util.formNum(8,indmod);
			for (c=1; c<=4; c++)
			{
				col = Util.formNum(3,c);

				if (F("RP044"+col+modulo )> 0)
				{
					calcolato += Math.round(F("RP044"+col+modulo )/ 3 * 0.55f);
					tolleranza++;
				}
			}
		}
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA,tolleranza);
	}

	/**
	 * Calcola le detrazioni per canoni di locazione dei righi da RP45 a RP48
	 */
	private void liquidaDetrazioniRPsez6()
	{
		// scaglioni di reddito complessivo e detrazioni spettanti
		float[] scaglioniDetrazioneInquiliniAbitazionePrincipale={15494, 30987, 0};
		// Each table pairs the bracket limits 15494 and 30987 with amounts, and
		// Util.restituisciValoreIntervallo picks the amount for complessivo from each table. The
		// RP48 amount of 991.60 applies only when complessivo is 15494 or less; otherwise it stays
		// zero.
		float[] detrazioneInquiliniAbitazionePrincipale={300.00f, 150.90f, 0};

		float detrazioneInquiliniAbitazionePrincipaleSpettante=0.0f;

		float[] scaglioniDetrazioneAbitazionePrincipale={15494, 30987, 0};
		float[] detrazioneAbitazionePrincipale={495.80f, 247.90f, 0};

		float detrazioneAbitazionePrincipaleSpettante=0.0f;

		float[] scaglioniDetrazioneAbitazioneLavoratori={15494, 30987, 0};
		float[] detrazioneAbitazioneLavoratori={991.60f, 495.80f, 0};

		float detrazioneAbitazioneLavoratoriSpettante=0.0f;
		float detrazioneCanoneLocazioneGiovani = 0.0f;
        long calcolato = 0;
		detrazioneInquiliniAbitazionePrincipaleSpettante= Util.restituisciValoreIntervallo(F(complessivo), scaglioniDetrazioneInquiliniAbitazionePrincipale, detrazioneInquiliniAbitazionePrincipale);
		detrazioneAbitazionePrincipaleSpettante= Util.restituisciValoreIntervallo(F(complessivo), scaglioniDetrazioneAbitazionePrincipale, detrazioneAbitazionePrincipale);
		detrazioneAbitazioneLavoratoriSpettante= Util.restituisciValoreIntervallo(F(complessivo), scaglioniDetrazioneAbitazioneLavoratori, detrazioneAbitazioneLavoratori);
		if (L(complessivo)<= 15494)
		{
			detrazioneCanoneLocazioneGiovani = (float) 991.60;
		}


		String modello ;


		calcolato =0;
		int numMaxMod=doc.dich.maxModuliDaQuadro("RP");
		// Each of RP45-RP48 is prorated per module as amount × col.1/365 × col.2/100 and rounded
		// per row. Example: 300 with 365 in col.1 and 50 in col.2 gives 150.
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			modello = Util.formNum(8,indmod);
			calcolato += Math.round(detrazioneInquiliniAbitazionePrincipaleSpettante*D("RP045001"+modello)/365.0*D("RP045002"+modello)/100.0);
			calcolato += Math.round(detrazioneAbitazionePrincipaleSpettante*D("RP046001"+modello)/365.0*D("RP046002"+modello)/100.0);
			calcolato += Math.round(detrazioneAbitazioneLavoratoriSpettante*D("RP047001"+modello)/365.0*D("RP047002"+modello)/100.0);
			calcolato += Math.round(detrazioneCanoneLocazioneGiovani*D("RP048001"+modello)/365.0*D("RP048002"+modello)/100.0);
		}


		String codice = detrazioneRPsez6;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);

		}

	/**
	 * Liquida i crediti d'imposta per redditi prodotti all'estero
	 */

	private void liquidaCreditiEsteri() {
		// The clash between quadro CE and CR rows 1-6 gives 5512 on CR001001, or 5513 on RN1 col.1
		// in assistenza. Without CE, CR is liquidated as a separate Quadro with a rows 1-4 section
		// and a rows 5-6 section. QuadroCE runs in either case. Both receive complessivo plus RN1
		// col.1, imposta lorda and imposta netta, so those must already be final.
		String diagn = "5512";
		String codice = "CR00100100000001";
		if (Costanti.ASSISTENZA)
		{
			diagn = "5513";
			codice = creditiFondi;
		}

		// Controllo presenza contemporanea dei quadri CE e CR (righi 1-6)
		boolean esisteCR = false;
		for (int ind = 1; ind <= 6; ind++) {
			if (doc.dich.esisteQuadroRiga("CR", Util.formNum(3, ind))) {
				esisteCR = true;
			}
		}
		if (doc.dich.esisteQuadro("CE") && esisteCR)
			DIA(Costanti.BLOCCANTE_NO_BP,diagn,codice,"");

		/**
		 * Quadro CE non presente: liquidazione del quadro CR
		 */

		if (!doc.dich.esisteQuadro("CE")) {
			Quadro q = new Quadro(doc,"CR","CR");
			Sezione sez= new SezioneRedditiEsteri(doc,q.getQuadro(),q.getNumMaxMod(),1,4,"UNI08_SezioneRedditiEsteri_CR",D(creditiFondi)+D(complessivo), D(impostaLorda), D(impostaNetta), AltreCostanti.aliquote);
			q.aggiungi(sez);
			sez = new SezioneDeterminazioneCreditiRedditiEsteri(doc,q.getQuadro(),q.getNumMaxMod(),5,6);
			q.aggiungi(sez);
			q.liquida();
		}

		/**
		 * Liquidazione del quadro CE
		 */
		Quadro q = new QuadroCE(doc, "CE", "UNI08_SezioneRedditiEsteri_CE", L(creditiFondi)+L(complessivo),L(impostaLorda), L(impostaNetta),AltreCostanti.aliquote,"UNI08_SezioneRedditiEsteri_CE_comma6",true,true);
		q.liquida();

		/**
		 * Totale dei crediti per redditi esteri
		 */

		long totCredito = L("RF05400300000001") + L("RG03500300000001") + L("RH02100100000001");
		// totCredito starts from RF54 col.3, RG35 col.3, RH21 and col.4 of RL row 4 in each
		// module, and sezIA copies this base. With CE, CE26 col.1 is added to totCredito only.
		// With CR, col.4 of rows 1-4 goes to sezIA and col.4 of rows 5-6 goes to totCredito.
		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			totCredito += L("RL004004"+Util.formNum(8,indmod));
		}
		double sezIA = totCredito;
		/**
		 * Determina il quadro da utilizzare per il calcolo dei crediti
		 */
		String quadroCrediti = "CR";
		if (doc.dich.esisteQuadro("CE")) {
			quadroCrediti = "CE";
			totCredito += L(quadroCrediti + "026001" + "00000001");
		}

		if (quadroCrediti.equals("CR"))
			for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("CR") ;indmod++)
			{
				String modulo = Util.formNum(8,indmod);
				/**
				 * Lettura dei righi 1-6 del quadro CR: i righi 1-4 vanno nella sezione I,
				 * i righi 5-6 nel totale dei crediti
				 */
				for (int indriga=1; indriga<=6;indriga++)
				{
					String riga=Util.formNum(3,indriga);
					if (indriga <= 4)
						sezIA += D(quadroCrediti+riga+"004"+modulo);
					else
						totCredito += L(quadroCrediti+riga+"004"+modulo);
				}
			}


		// RN26 col.2 is written with totCredito. For CR, a value above sezIA is blocking (1027);
		// failing that, a value above totCredito is CONFERMA (1018). For CE only the second test
		// applies.
		codice=creditiEsteri;
		inserisciCampo(codice,totCredito);

		/** Controllo congruenza dei crediti per redditi esteri */
		if (quadroCrediti.equals("CR"))
		{
			if (D(codice) > sezIA)
				DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),sezIA);
			else
				if (D(codice) > totCredito)
					DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),totCredito);
		}
		else
			if (D(codice) > totCredito)
				DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),totCredito);


		/**
		 * Controllo che le imposte figurative non superino
		 * i crediti per imposte estere
		 */
		codice=imposteFigurative;
		// The imposte figurative in RN26 col.1 may not exceed the foreign credits in col.2 (4412).
		if (D(codice) > D(creditiEsteri))
			DIA(Costanti.BLOCCANTE_NO_BP,"4412",codice.substring(0,8),S(codice));
	}

	//---------------------------------------------------------------------------------------

	/**
	 * Controlla i crediti per fondi comuni e gli altri crediti d'imposta del quadro RN
	 */
	private void liquidaAltriCreditiImposta()
	{
		// RN27 col.1 is checked against RN1 col.1. A higher value is blocking (4513), and any
		// other difference gives code 4519 at level 4, so a lower RN27 col.1 is only flagged at
		// that level.
		String codice =creditiFondiOrdinari;
		if (D(codice) > D(creditiFondi))
			DIA(Costanti.BLOCCANTE_NO_BP,"4513",codice.substring(0,8),S(creditiFondiOrdinari),"");
		else
			if(D(creditiFondiOrdinari)!=D(creditiFondi))
				DIA(4,"4519",codice.substring(0,8),S(creditiFondiOrdinari),"");

		codice = altriCrediti;

		// RN27 col.2 must reach at least the sum of RH20 col.2, RF54 col.4, RG35 col.4, RS21/RS22
		// cols 11 and 12 of each RS module, and col.7 of RL row 4 in each RL module. Only a lower
		// declared value is reported (4204); nothing is written.
		long calcolato = L("RH02000200000001") + L("RF05400400000001") + L("RG03500400000001");

		/** Somma dei crediti dei quadri RS e RL */
		int numMaxMod;
		String modulo;
		numMaxMod=doc.dich.maxModuliDaQuadro("RS");
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			modulo = Util.formNum(8,indmod);
			calcolato = calcolato + L("RS021011"+modulo) + L("RS021012"+modulo) + L("RS022011"+modulo) + L("RS022012"+modulo);
		}

		numMaxMod=doc.dich.maxModuliDaQuadro("RL");
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			modulo = Util.formNum(8,indmod);
			calcolato = calcolato + L("RL004007"+modulo);
		}
		/** Segnala se gli altri crediti sono inferiori alla somma calcolata */
		if (L(codice) < calcolato)
			DIA(Costanti.CONFERMA,"4204",codice.substring(0,8),S(codice),calcolato);
	}


	/**
	 * Liquida il totale delle ritenute
	 */
	private void liquidaRitenute()
	{
		// RN28 col.2 totals withholdings from RC, RE, RF, RG, RH, RT, RL, RD and RM, plus col.5 of
		// RL row 4 in each module. RC16 is added only when LSU income counts, which needs
		// liquidaComplessivo to have run.
		double comodo = D("RC01000100000001") + D("RE02600100000001") + D("RF05400500000001") + D("RG03500500000001") +
				D("RH01900100000001") +	D("RT02700100000001") + D("RL00300300000001") +	D("RL02000100000001") + D("RL02300200000001") +
				D("RL03100100000001") + D("RD01900100000001") + D("RM01500200000001");
		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			comodo += L("RL004005"+Util.formNum(8,indmod));
		}

		if (LSUconcorre)
			comodo += D("RC01600100000001");



		String codice =ritenuteTotali;
		inserisciCampo(codice,comodo);
		if (L(codice) != comodo)
			DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),comodo);

	}


	/**
	 * Liquida i crediti d'imposta per le imprese
	 */
	private void liquidaCreditiImpresa()
	{

		// Business tax credits for RN31. The diagnostic pair is 4462/4463 in assistenza and
		// 4515/4516 otherwise. credito sums 19 RU columns over all modules.
		double credito = 0;
		int numMaxMod;
		String mioModello;



		String diagnostico4462;
		String diagnostico4463;

		diagnostico4462 = "4462";
		diagnostico4463 = "4463";

		if (!Costanti.ASSISTENZA)
		{
			diagnostico4462 = "4515";
			diagnostico4463 = "4516";
		}

		numMaxMod = doc.dich.maxModuliDaQuadro("RU");
		for (int indmod=1; indmod<=numMaxMod; indmod++)
		{
			mioModello = Util.formNum(8,indmod);
			credito += D("RU026004"+mioModello) + D("RU026005"+mioModello) + D("RU053001"+mioModello) + D("RU053002"+mioModello) +
			D("RU053003"+mioModello) + D("RU053004"+mioModello) + D("RU053005"+mioModello) + D("RU054001"+mioModello) +
			D("RU054002"+mioModello) + D("RU054003"+mioModello) + D("RU054004"+mioModello) + D("RU054005"+mioModello) +
			D("RU064004"+mioModello) + D("RU064005"+mioModello) + D("RU083001"+mioModello) + D("RU086004"+mioModello) +
			D("RU086005"+mioModello) + D("RU105004"+mioModello) + D("RU105005"+mioModello);
		}

		String codice =creditiImpresa;

		double creditoDisponibile=0.0;

		inserisciCampo(codice,credito);

		// With RN30 zero or positive, RN31 may not exceed it. With a negative RN30, any RN31 value
		// (4463) and any computed credit (4081) is blocking.
		if (D(differenza) >= 0.0)
		{
			/**
			 * Controllo congruenza dei crediti di impresa con la differenza d'imposta
			 */
			if (D(codice)>D(differenza))
				DIA(Costanti.BLOCCANTE_NO_BP,diagnostico4462,codice.substring(0,8),S(codice),L(differenza));

		}
		if (D(differenza)<0)
		{
			if (D(codice)>0)
				DIA(Costanti.BLOCCANTE_NO_BP,diagnostico4463,codice.substring(0,8),S(codice),0L);

			/**
			 * Crediti di impresa presenti con differenza d'imposta negativa
			 */
			if (credito>0)
				DIA(Costanti.BLOCCANTE_NO_BP,"4081",codice.substring(0,8),Util.format(credito),0L);
		}

		// The usable credit is the smaller of RN30 and credito, floored at zero: RN30 500 with
		// credito 800 gives 500, and RN30 -100 gives 0. RN31 must equal it exactly (4517). Because
		// RN31 was written with the full credito, in assistenza this fires whenever credito
		// exceeds the usable amount.
		creditoDisponibile = Math.min(D(differenza),credito);
		if (creditoDisponibile < 0) creditoDisponibile=0;

		if (D(codice) != creditoDisponibile)
			DIA(Costanti.BLOCCANTE_NO_BP,"4517",codice.substring(0,8),S(codice),creditoDisponibile);
	}

	/**
	 * Liquida le colonne 2 e 3 del rigo RN39
	 */

	private void liquidaCreditiResidui()
	{
		// RN39 cols 2 and 3 hold the parts of the first-home and employment credits that the tax
		// cannot absorb. capienza is imposta lorda minus the total detractions; the first-home
		// credit draws on it first, and the employment credit draws on what remains.
		double K=0;
		long primaCasa;
		long occupazione;
		long col2=0;
		long col3=0;

		primaCasa=L(creditoPrimaCasa);
		occupazione=L(creditoOccupazione);

		long capienza;

		capienza=L(impostaLorda)-L(totaleDetrazioni);

		// creditoPrimaCasa
		if (capienza<=0)
			col2=primaCasa;
		else
		{
			K = capienza - primaCasa;
			if (K>=0) col2=0;
			else 	col2 = primaCasa - capienza;
		}

		// creditoOccupazione
		capienza-=primaCasa;
		// capienza is reduced by the whole first-home credit, even when that credit exceeded it.
		// Example: lorda 1000 and detractions 800 give 200; a primaCasa of 300 gives col2 = 100,
		// capienza becomes -100, and col3 takes the whole employment credit.
		if (capienza<=0)
			col3=occupazione;
		else
		{
			K = capienza - occupazione;
			if (K>=0)	col3=0;
			else col3 = occupazione - capienza;
		}

		String codice = creditoResiduo2;
		inserisciCampo(codice,col2);
		controllaUguaglianza(codice, col2,Costanti.CONFERMA);

		codice = creditoResiduo3;
		inserisciCampo(codice,col3);
		controllaUguaglianza(codice, col3,Costanti.CONFERMA);
	}


	/**
	 * Aggiorna i campi del quadro RM relativi all'imposta CFC
	 */
	private void aggiornaCFC()
	{
		// Recomputes the RM CFC rows at the effective RN rate: imposta lorda / imponibile × 100,
		// at least 27, rounded to two decimals by Util.arrotondaDecimali. Example: 10000 on 30000
		// gives 33.33; with imponibile zero the rate is 27. impostaLorda and imponibile must
		// already be liquidated.
		String quadro="RM";
		double comodo=0.0;
		double impostaDovuta=0.0;

		double aliquota=0.0;
		if (L(imponibile)>0)
			aliquota = (double) L(impostaLorda)/L(imponibile)*100;
		aliquota=Math.max(27,aliquota);
		aliquota=Util.arrotondaDecimali(aliquota,2);



		int numMaxMod;

		String modulo;

		numMaxMod=doc.dich.maxModuliDaQuadro(quadro);

		/* Imposta dovuta RM017*/
		String riga="017";
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			modulo = Util.formNum(8,indmod);
			// For each existing RM17 module, col.3 gets the rate and col.4 = col.2 × col.3 / 100,
			// rounded. col.6 is col.4 minus col.5, floored at zero, and the col.6 values add up
			// into RM18 col.1.
			if (doc.dich.esisteQuadroRigaModello(quadro+riga+modulo))
			{
				inserisciCampo(quadro+riga+"003"+modulo,Util.format(aliquota));
				comodo = Math.round(D(quadro+riga+"002"+modulo)*D(quadro+riga+"003"+modulo)/100);
				inserisciCampo(quadro+riga+"004"+modulo,comodo);
				comodo = D(quadro+riga+"004"+modulo) - D(quadro+riga+"005"+modulo);
				if (comodo<0)
					comodo=0;
				inserisciCampo(quadro+riga+"006"+modulo,comodo);
				impostaDovuta+=L(quadro+riga+"006"+modulo);
			}
		}

		/** Totale imposta dovuta */
		riga="018";
		inserisciCampo(quadro+riga+"001"+"00000001", impostaDovuta);

		/** Scrittura di debito e credito del rigo RM18 */
		double credito=0;
		double debito=0;
		// RM18 balance: col.1 - col.2 + col.3 - col.4. A positive result goes to col.5 as debt;
		// otherwise its absolute value goes to col.6.
		comodo=D(quadro+riga+"001"+"00000001")-D(quadro+riga+"002"+"00000001")+D(quadro+riga+"003"+"00000001")-D(quadro+riga+"004"+"00000001");
		if (comodo>0)
			debito=comodo;
		else
			credito = Math.abs(comodo);
		inserisciCampo(quadro+riga+"005"+"00000001", debito);
		inserisciCampo(quadro+riga+"006"+"00000001", credito);

	}
	/**
	 * Controlli di congruenza tra i quadri RC, RU, RQ e il quadro RN
	 */

	private void controllaCoerenzaQuadri()
	{
		// Runs only in assistenza with integrale set, after RN38 is written, because its last test
		// reads impostaCredito.
		String modulo = "";
		String riga = "";
		double redditiTFR =0;
		int indriga;
		int indmod;
		String quadro;
		double credito=0;
		//Redditi da rapporti di lavoro dipendente ed assimilati
		quadro="RC";
		for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro(quadro);indmod++ )
		{
			modulo = Util.formNum(8,indmod);
			for (indriga = 1; indriga <= 4; indriga++)
			{
				riga = Util.formNum(3,indriga);
				if (doc.dich.esisteQuadroRigaModello(quadro,riga,modulo))
				{
					if (D(quadro+riga+"002"+modulo) == 0 && D(quadro+riga+"001"+modulo) != 1)
						redditiTFR += D(quadro+riga+"003"+modulo);
				}
			}
			for (indriga = 7; indriga <= 8; indriga++)
			{
				riga = Util.formNum(3,indriga);
				if (doc.dich.esisteQuadroRigaModello(quadro,riga,modulo))
				{
					if (D(quadro+riga+"001"+modulo) == 2)
						redditiTFR += D(quadro+riga+"002"+modulo);
				}
			}
		}

		// RQ3 col.1 is compared with the RU sum of RU26 col.6, RU57 cols 1-5, RU64 col.6 and RU105
		// col.6. Unlike the similar test in liquidaRNImpresa, this sum is not floored, and warning
		// 4574 is reported on RN24 col.1.
		for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RU");indmod++)
		{
			String modello = Util.formNum(8,indmod);
			credito =credito + D("RU026006"+modello)+ D("RU057001"+modello)+
			D("RU057002"+modello)+ D("RU057003"+modello)+
			D("RU057004"+modello)+ D("RU057005"+modello)+
			D("RU064006"+modello)+ D("RU105006"+modello);
		}

		/**
		 * Controllo del credito del rigo RQ3 con i crediti dei quadri RU
		 */
		if (L("RQ00300100000001")!= credito)
			DIA(Costanti.WARNING_CONTROLLI,"4574","RN02400100000001",S("RQ00300100000001"),credito);


		/**
		 * Controllo del credito del rigo RQ4 col.1 con l'importo
		 * a credito del rigo RN38
		 */
		String codice = impostaCredito;
		// An RQ4 col.1 above the RN38 credit gives warning 4547.
		if (L("RQ00400100000001")>L(impostaCredito))
			DIA(Costanti.WARNING_CONTROLLI,"4547",codice,S("RQ00400100000001"),L(codice));
	}


	/**
	 * Aggiornamento automatico dei campi di onere detraibile nei quadri ove presenti
	 *
	 */
	private void aggiornaOneri()
	{
		// Called only in assistenza, after liquidaComplessivo. It caps RP charges to income-based
		// limits and rewrites the RP22 and RP34 totals, which liquidaComponente then uses for RN3
		// and RN13. Nothing happens without an RP quadro.
		double comodo = 0;
		double comodo30, comodo2, comodo10;
		String miaRiga;
		double detrazioniSez1Col3 = 0;
		double detrazioniSez1Col4 = 0;
		double detrazioniSez2 = 0;
		String mioModello;
		int numMaxModRP;

		/* Verifica esistenza del quadro */
		if (!doc.esisteQuadro("RP"))
			return;

		numMaxModRP = doc.dich.maxModuliDaQuadro("RP");

		/* Limiti percentuali sul reddito complessivo */
		comodo30 = D(complessivo) * 0.3;
		// Limits derived from complessivo are each floored at zero: 30%, 2% and 10%, the last
		// capped at 70000. Example: complessivo 50000 gives 15000, 1000 and 5000; with 800000 the
		// 10% limit stops at 70000.
		if (comodo30 < 0) comodo30 = 0;

		comodo2 = D(complessivo) * 0.02;
		if (comodo2 < 0) comodo2 = 0;

		comodo10 = D(complessivo) * 0.1;
		if (comodo10 < 0) comodo10 = 0;
		comodo10 = Math.min(comodo10,70000);


		/********************************************************************************
		 * Limite dell'importo del rigo RP11 in base ai redditi dei quadri RA e RH
		 *********************************************************************************/

		comodo = D("RA01100900000001") + D("RA01101000000001");
		// The RP11 limit is RA11 cols 9-10 plus col.4 of RH rows 1-4 in every module where col.6
		// is 1 and col.4 is positive.
		if (doc.esisteQuadro("RH"))
		{
			int numMaxModRH = doc.dich.maxModuliDaQuadro("RH");
			for (int indmod=1;indmod<=numMaxModRH;indmod++)
			{
				mioModello = Util.formNum(8,indmod);
				for (int indriga = 1; indriga <= 4; indriga++)
				{
					miaRiga = Util.formNum(3,indriga);
					if (D("RH"+miaRiga+"006"+mioModello) == 1)
						if (D("RH"+miaRiga+"004"+mioModello) > 0)
							comodo += D("RH"+miaRiga+"004"+mioModello);
				}
			}
		}

		// Only a larger RP11 is lowered to the limit. RP15 is then zeroed when positive and RN1
		// col.2 exceeds 40000, so complessivo must already be liquidated.
		if (D("RP01100100000001") > comodo)
			inserisciCampo("RP01100100000001",comodo);

		/**
		 * RP15 azzerato se il reddito del rigo RN1 col.2 supera 40000
		 */
		if (L("RP01500100000001")>0 && L("RN00100200000001") > 40000)
			inserisciCampo("RP01500100000001",0.0)	;

		/* Limiti degli oneri dei righi RP19-RP21 e RP28 */
		for (int indmod=1;indmod<=numMaxModRP;indmod++)
		{
			// Within each RP module, rows 19-21 with code 24 or 28 are capped at the 30% limit and
			// those with code 27 at the 2% limit. RP28 with code 2 uses the 2% limit and with code
			// 3 the 10% limit. Capping comes before the totals, so the totals use the lowered
			// amounts.
			mioModello = Util.formNum(8,indmod);
			for (int indriga = 19; indriga <= 21; indriga++)
			{
				miaRiga = Util.formNum(3,indriga);
				if (D("RP"+miaRiga+"001"+mioModello) == 24)
					if (D("RP"+miaRiga+"002"+mioModello) > comodo30)
						inserisciCampo("RP"+miaRiga+"002"+mioModello,comodo30);

				if (D("RP"+miaRiga+"001"+mioModello) == 27)
					if (D("RP"+miaRiga+"002"+mioModello) > comodo2)
						inserisciCampo("RP"+miaRiga+"002"+mioModello,comodo2);

				if (D("RP"+miaRiga+"001"+mioModello) == 28){
					if (D("RP"+miaRiga+"002"+mioModello) > comodo30)
						inserisciCampo("RP"+miaRiga+"002"+mioModello,comodo30);

				}

			}
			// The section II total starts from RP24 col.2, when RP24 col.1 exists, and from the
			// possibly capped RP28 col.2.
			if (doc.esisteCampo("RP024001"+mioModello))
					detrazioniSez2 += L("RP024002"+mioModello);

			if (D("RP028001"+mioModello) == 2)
				if (D("RP028002"+mioModello) > comodo2)
					inserisciCampo("RP028002"+mioModello,comodo2);

			if (D("RP028001"+mioModello) == 3)
				if (D("RP028002"+mioModello) > comodo10)
					inserisciCampo("RP028002"+mioModello,comodo10);

			detrazioniSez2 += D("RP028002"+mioModello);


		}

		/*
		 * Totale degli oneri della sezione I (righi RP4-RP21)
		 */
		for (int indmod=1;indmod<=numMaxModRP;indmod++)
		{
			mioModello = Util.formNum(8,indmod);
			for (int indriga = 4; indriga <= 21; indriga++)
			{
				miaRiga = Util.formNum(3,indriga);

				if (indriga == 4 || indriga == 5 || indriga == 6 || indriga == 19 || indriga == 20 || indriga == 21)
					detrazioniSez1Col3 += D("RP"+miaRiga+"002"+mioModello);
				else
					detrazioniSez1Col3 += D("RP"+miaRiga+"001"+mioModello);
			}
		}

		detrazioniSez1Col4 = detrazioniSez1Col3;
		detrazioniSez1Col4 += D("RP02200200000001") ;
		boolean LSUconcorre =LSUconcorre();

		/** Liquidazione della previdenza complementare*/
		Sezione previdenzaComplementare = new PrevidenzaComplementare(doc,"RP",29,L("RN00100200000001"),L("RN00200100000001"),"RC",1,4,LSUconcorre);
		// PrevidenzaComplementare runs on row 29 before the section II total, which reads
		// RP29-RP32 col.2 and RP33 col.3.
		previdenzaComplementare.liquida();


		/* Totale degli oneri della sezione II */
		detrazioniSez2 +=
		    L("RP02300100000001")
		  + L("RP02500100000001")
		  + L("RP02600100000001")
		  + L("RP02700100000001")
		  + L("RP02900200000001") + L("RP03000200000001") + L("RP03100200000001") + L("RP03200200000001")
		  + L("RP03300300000001");

		/* Totale oneri della sezione I col.3 */
		inserisciCampo("RP02200300000001",detrazioniSez1Col3);

		/**
		 * Totale oneri della sezione I col.4
		 */
		inserisciCampo("RP02200400000001",detrazioniSez1Col4);

		/* Totale oneri della sezione II */
		inserisciCampo("RP03400100000001",detrazioniSez2);

	}


			/*****************************************************************************************************************************
			 *                                          CLASSE DI LIQUIDAZIONE                                                           *
			 *****************************************************************************************************************************
			 */


	/**
	 * Costruisce la classe di liquidazione del quadro RN
	 */
	public QuadroRN(ContenutoDocumento doc,String quadroDaLiquidare,String codiceCaricaRappresentante) {
		// Outside assistenza, isAggiungibile is switched on unless the representative's charge
		// code is 3, 4, 5 or 8. The constructor then adds col.3 of RC rows 1-4, in each module
		// whose col.1 is 1, into reddito_pensione, which its initializer has already set to 0.
		super(doc,"RN",quadroDaLiquidare);

		/** Fuori dall'assistenza il quadro e' aggiungibile se il codice carica non e' 3, 4, 5 o 8 */
		if (!Costanti.ASSISTENZA)
			if (!isAggiungibile && (I(codiceCaricaRappresentante)!=3 && I(codiceCaricaRappresentante)!=4 && I(codiceCaricaRappresentante)!=5 && I(codiceCaricaRappresentante)!=8))
			isAggiungibile = true;

		int numMaxMod=doc.dich.maxModuliDaQuadro("RC");
		for (int indmod=1;indmod<=numMaxMod;indmod++)
		{
			String modello = Util.formNum(8,indmod);
			for (int indriga = 1; indriga <= 4; indriga++)
			{
				String riga = Util.formNum(3,indriga);
				if (L("RC" + riga + "001" + modello) == 1)
					reddito_pensione += L("RC" + riga + "003" + modello);
			}
		}
	}


	/**
	 * Inizializza a 0 i campi calcolati
	 */
	@Override
	protected void preliquidaComponente() {


		// Zeroes the RN fields that liquidaComponente recomputes. Fields left out, such as RN1
		// col.1, RN26 col.1, RN27, RN28 col.1, RN29, RN32-RN34, RN36 and RN39 col.1, keep their
		// values.
		inserisciCampo(complessivo,0.0);
		inserisciCampo(deduzioneAbitazione,0.0);
		inserisciCampo(oneriDeducibili,0.0);
		inserisciCampo(imponibile,0.0);
		inserisciCampo(impostaLorda,0.0);
		inserisciCampo(detrazioneConiuge,0.0);
		inserisciCampo(detrazioneFigli,0.0);
		inserisciCampo(ulterioreDetrazioneFigli,0.0);
		inserisciCampo(detrazioneAltriFamiliari,0.0);
		inserisciCampo(detrazioneDipendente,0.0);
		inserisciCampo(detrazionePensione,0.0);
		inserisciCampo(caselladetrazioneAssimilati,0.0);
		inserisciCampo(detrazioneAssimilati,0.0);
		inserisciCampo(detrazioneRPsez1,0.0);
		inserisciCampo(detrazioneRPsez3_41,0.0);
		inserisciCampo(detrazioneRPsez3_36,0.0);
		inserisciCampo(detrazioneRPsez4,0.0);
		inserisciCampo(detrazioneRPsez5,0.0);
		inserisciCampo(detrazioneRPsez6,0.0);
		inserisciCampo(detrazioneRPsez7,0.0);
		inserisciCampo(totaleDetrazioni,0.0);
		inserisciCampo(detrazioniPatologie,0.0);
		inserisciCampo(creditoPrimaCasa,0.0);
		inserisciCampo(creditoOccupazione,0.0);
		inserisciCampo(totaleAltreDetrazioni,0.0);
		inserisciCampo(impostaNetta,0.0);
		inserisciCampo(creditiEsteri,0.0);
		inserisciCampo(ritenuteTotali,0.0);
		inserisciCampo(differenza,0.0);
		inserisciCampo(creditiImpresa,0.0);
		inserisciCampo(bonusFiscale,0.0);
		inserisciCampo(bonusFiscale_RN8,0.0);
		inserisciCampo(bonusFiscale_RN18,0.0);
		inserisciCampo(impostaDebito,0.0);
		inserisciCampo(impostaCredito,0.0);
		inserisciCampo(creditoResiduo2,0.0);
		inserisciCampo(creditoResiduo3,0.0);

		// XN is deleted as a whole, but its deduction value is saved first and written back. Its
		// code is the deduction code with the first two characters replaced by XN, so this value
		// survives the reset.
		double deduzione = D("XN"+deduzioneAbitazione.substring(2));
		doc.dich.eliminaQuadro("XN");
		inserisciCampo("XN"+deduzioneAbitazione.substring(2),deduzione);
	}


	/**
	 * Liquida i campi calcolati del quadro RN
	 */
	@Override
	protected void liquidaComponente()
	{

		// The order of steps matters because each reads fields written earlier. Complessivo comes
		// before imponibile, ImpostaLorda before the CFC update and the detractions, and the
		// totals before imposta netta. Credits and withholdings come before RN30, and RN30 before
		// the business credits. Then come debt or credit and the residuals, with RV last.
		long calcolato = 0;
		Sezione sez;

		if (Costanti.ASSISTENZA)
		{
			/** Ricerca dei canoni convenzionali nel quadro RB */
            sez = new RicercaCanoniConvenzionali(doc,"RB", doc.dich.maxModuliDaQuadro("RB"),1,10,12,14,Costanti.WARNING_CONTROLLI);
            sez.liquida();


			/** Liquidazione dei campi relativi ai redditi d'impresa */
			if (AltreCostanti.integrale)
				liquidaRNImpresa();
		}

		/**
		 * Calcola la colonna 1 del rigo RN1
		 */
		liquidaCreditiFondi();

		// With an RB quadro, RN2 col.1 takes the XN value; otherwise XN is set to zero, which
		// controllaDeduzioneAbitazionePrincipale then uses as its floor.
		if (doc.dich.esisteQuadro("RB"))
			inserisciCampo(deduzioneAbitazione,(D("XN"+deduzioneAbitazione.substring(2))));
		else
			inserisciCampo("XN"+deduzioneAbitazione.substring(2),0.0);

		/**
		 * Liquida la colonna 2 del rigo RN1
		 */
		liquidaComplessivo();

		if (Costanti.ASSISTENZA)
		   	aggiornaOneri();


		/**
		 * Controlla se la deduzione per abitazione principale spettante e congrua
		 */
		controllaDeduzioneAbitazionePrincipale();

		// oneri deducibili
		String codice = oneriDeducibili;
		int rcAppo = Costanti.BLOCCANTE_NO_BP;
		// RN3 col.1 mirrors RP34 col.1. A mismatch is blocking unless any of rows RP29-RP33
		// exists, in which case it drops to CONFERMA.
		if (doc.dich.esisteQuadroRiga("RP029") ||
			doc.dich.esisteQuadroRiga("RP030") ||
			doc.dich.esisteQuadroRiga("RP031") || doc.dich.esisteQuadroRiga("RP032") || doc.dich.esisteQuadroRiga("RP033"))
			rcAppo = Costanti.CONFERMA;

		inserisciCampo(codice,D("RP03400100000001"));

		if (D(codice) != D("RP03400100000001"))
			DIA(rcAppo,"1017",codice.substring(0,8),S(codice),D("RP03400100000001"));

		/**
		 * Determinazione del reddito imponibile
		 */
		codice = imponibile;
		// Imponibile = complessivo + RN1 col.1 - RN2 col.1 - RN3 col.1, floored at zero. Example:
		// 30000 + 0 - 1000 - 2000 = 27000.
		calcolato = L(complessivo) + L(creditiFondi) - L(deduzioneAbitazione) - L(oneriDeducibili);
		if (calcolato < 0) calcolato=0;
		inserisciCampo(codice,calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);


		/**
		 * Determinazione dell'imposta lorda
		 */
		codice=impostaLorda;
		ImpostaLorda il = new ImpostaLorda(doc,"RN",5, 1,
				F("RA01100900000001")+F("RA01101000000001"),
				F("RB01100800000001"),
				F(complessivo),
				F(deduzioneAbitazione),
				F(imponibile),
				F("RL02200100000001"),
				reddito_pensione,
				I("RC00600200000001")
				);
		il.liquida();


		/**
		 * Aggiornamento CFC
		 */
		if (Costanti.ASSISTENZA)
		{
			if (AltreCostanti.integrale)
				aggiornaCFC();
		}




		// The reference income for family and work detractions is complessivo less the main-home
		// deduction.
		long redditoDiRiferimento = L(complessivo) - L(deduzioneAbitazione);
		/**
		 * Calcola la detrazione per coniuge a carico
		 */
		FamiliariAcarico fac = new FamiliariAcarico(doc,"FA","",false,redditoDiRiferimento);
		codice = detrazioneConiuge;
		calcolato = fac.calcolaDetrazioneConiuge();

		inserisciCampo(codice,calcolato);

		// Each family detraction check is blocking when its FA rows are absent and CONFERMA when
		// they are present: FA001 for the spouse, FA002-FA006 for children and other family
		// members, and FA007 for the additional child detraction.
		rcAppo = Costanti.CONFERMA;
		if (!doc.dich.esisteQuadroRiga("FA001"))
			rcAppo = Costanti.BLOCCANTE_NO_BP;
		controllaMoltiplicazione(codice,calcolato,rcAppo);

		/**
		 * Calcola la detrazione per figli a carico
		 */
		codice = detrazioneFigli;
		long[] detrFigliAcarico = fac.calcolaDetrazioneFigli();

		int rcAppo_familiari = Costanti.CONFERMA;
		if (!doc.dich.esisteQuadroRiga("FA002") &&
			!doc.dich.esisteQuadroRiga("FA003") &&
			!doc.dich.esisteQuadroRiga("FA004") &&
			!doc.dich.esisteQuadroRiga("FA005") &&
			!doc.dich.esisteQuadroRiga("FA006")) rcAppo_familiari = Costanti.BLOCCANTE_NO_BP;
		// calcolaDetrazioneFigli returns two amounts: index 0 goes to RN7 and index 1 to RN8.
		inserisciCampo(codice,detrFigliAcarico[0]);
		controllaMoltiplicazione(codice,detrFigliAcarico[0],rcAppo_familiari);

		/**
		 * Calcola l'ulteriore detrazione per figli a carico
		 */
		codice = ulterioreDetrazioneFigli;
		rcAppo = Costanti.CONFERMA;
		if (!doc.dich.esisteQuadroRiga("FA007"))
			rcAppo = Costanti.BLOCCANTE_NO_BP;

		inserisciCampo(codice,detrFigliAcarico[1]);
		controllaMoltiplicazione(codice,detrFigliAcarico[1],rcAppo);

		/**
		 * Calcola la detrazione per altri familiari a carico
		 */

		codice = detrazioneAltriFamiliari;
		calcolato = fac.calcolaDetrazioneAltri();
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,rcAppo_familiari);

		/*********************************************************************
		 * Liquidazione delle detrazioni di lavoro dipendente e assimilati
		 ********************************************************************/
		boolean detrazione_altri_redditi = detrazioneAltriRedditi();
		// detrazioneAltriRedditi is evaluated before DetrazioniLavoro. Only afterwards is the flag
		// set true when RD, RE or RG exists, and that later value affects only the 4138 check on
		// RN12 col.2.
		DetrazioniLavoro dl = new DetrazioniLavoro(doc,"RN",10, redditoDiRiferimento, "RC",1,4,7,8,S("B34"),LSUconcorre,detrazione_altri_redditi);
		dl.liquida();


		/*
		 * Controllo detrazione assimilati
		 */
		if (doc.esisteQuadro("RD") || doc.esisteQuadro("RE") || doc.esisteQuadro("RG"))
			detrazione_altri_redditi = true;

		codice = detrazioneAssimilati;
		if (L(codice)>0 && !detrazione_altri_redditi)
			DIA(Costanti.BLOCCANTE_NO_BP,"4138",codice.substring(0,8),S(codice));
        /* Controllo detrazione sezione I */
		codice = detrazioneRPsez1;
		// RN13 is 19% of RP22 col.4, RN14 is 41% of RP38 and RN15 is 36% of RP42, each rounded and
		// checked with a tolerance of 1. Example: RP22 col.4 = 1000 gives 190.
		calcolato = Math.round(D("RP02200400000001") * 0.19);
		inserisciCampo(codice,calcolato);
		if (Math.abs(D(codice) - calcolato) > 1)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		/* Controllo detrazioni sezione III */
		codice = detrazioneRPsez3_41;
		calcolato = Math.round(D("RP03800100000001") * 0.41);
		inserisciCampo(codice,calcolato);
		if (Math.abs(D(codice) - calcolato) > 1)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		codice = detrazioneRPsez3_36;
		calcolato = Math.round(D("RP04200100000001") * 0.36);
		inserisciCampo(codice,calcolato);
		if (Math.abs(D(codice) - calcolato) > 1)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		liquidaDetrazioniRPsez4_5();
		liquidaDetrazioniRPsez6();
		liquidaDetrazioniRPsez7();

		/* Verifica congruenza del rigo di totale detrazioni*/
		codice = totaleDetrazioni;
		calcolato=0;
		String colonna;
		// RN20 totals rows RN6-RN19, reading col.2 for row 12 because col.1 of that row is the box
		// field caselladetrazioneAssimilati.
		for (int r=6;r<=19;r++)
		{
			if (r==12) colonna="002";
			else colonna="001";
			calcolato+=L("RN"+Util.formNum(3,r)+colonna+"00000001");
		}
		inserisciCampo(codice,calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		/**
		 * Controllo spese patologie
		 */
		codice = detrazioniPatologie;
		calcolato = 0;
		int tolleranza = 0;
		// RN21 is 19% of RP1 col.1, checked with a tolerance of 1, when RP22 col.1 is zero;
		// otherwise the expected value is zero with no tolerance.
		if (D("RP02200100000001") == 0)
		{
			calcolato = Math.round(0.19 * D("RP00100100000001"));
			tolleranza = 1;
		}
		inserisciCampo(codice,calcolato);
    	if (Math.abs(D(codice)-calcolato) > tolleranza)
    		DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),calcolato);

		/**
		 * Controllo credito prima casa
		 */
		codice = creditoPrimaCasa;
		// RN22 is CR7 cols 1 + 2 - col.3, and RN23 is CR9 col.1 - col.2, each floored at zero.
		// Only a declared value above the computed one is reported (1377).
		calcolato = L("CR00700100000001") + L("CR00700200000001") - L("CR00700300000001");

		if (calcolato < 0 )calcolato =0;
		inserisciCampo(codice,calcolato);
    	if (D(codice) > calcolato)
   			DIA(Costanti.BLOCCANTE_NO_BP,"1377",codice.substring(0,8),S(codice),calcolato);

		/**
		 * Controllo credito per l'incremento dell'occupazione
		 */
		codice = creditoOccupazione;
		calcolato = L("CR00900100000001") - L("CR00900200000001");
		if (calcolato < 0 )calcolato =0;
		inserisciCampo(codice,calcolato);
    	if (D(codice) > calcolato)
   			DIA(Costanti.BLOCCANTE_NO_BP,"1377",codice.substring(0,8),S(codice),calcolato);

		/**
		 * Controllo totale altre detrazioni
		 */
		codice = totaleAltreDetrazioni;
		calcolato =   L(detrazioniPatologie) + L(creditoPrimaCasa) + L(creditoOccupazione);
		inserisciCampo(codice,calcolato);
    	if (L(codice) != calcolato)
    		DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		/** Controllo dell'impostaNetta */
		codice = impostaNetta;

		// Imposta netta is lorda minus RN20 and RN24, floored at zero.
		calcolato = L(impostaLorda) - L(totaleDetrazioni) - L(totaleAltreDetrazioni);
		if (calcolato < 0) calcolato = 0;
		inserisciCampo(codice,calcolato);

		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);


		// Foreign and other credits come next because they read the final imposta lorda and
		// imposta netta.
		liquidaCreditiEsteri();
		liquidaAltriCreditiImposta();

		/**
		 * Liquida i campi contenenti le ritenute totali subite
		 */
		liquidaRitenute();
		codice = ritenuteSospese;
		if (D(codice) > D(ritenuteTotali))
			DIA(Costanti.BLOCCANTE_NO_BP,"4377",codice.substring(0,8),"","");

		/* Controllo altre ritenute */
		codice = altreRitenute;
		if (L(codice)>0 && !doc.dich.esisteQuadro("RA") && !doc.dich.esisteQuadro("RD") && !doc.dich.esisteQuadro("RH"))
			DIA(Costanti.CONFERMA,"4210",codice.substring(0,8),S(altreRitenute));

		/**
		 * Calcola la differenza d'imposta ed inserisce
		 * il risultato nel rigo RN30
		 */
		codice=differenza;
		// RN30 is imposta netta minus RN26 col.2, RN27 cols 1-2, RN28 col.2 and RN29. Unlike the
		// other derived values it is not floored, and a negative result drives the business-credit
		// checks.
		calcolato= L(impostaNetta) - (L(creditiEsteri) + L(creditiFondiOrdinari) + L(altriCrediti) + L(ritenuteTotali) + L(altreRitenute));
		inserisciCampo(codice,calcolato);
		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

		/**
		 * Liquida i crediti d'imposta per le imprese
		 */
		liquidaCreditiImpresa();


		//-----------------------------------------------------------------------------------------------------------------//
		/** Controllo dell'eccedenza del rigo RN32 */
		codice = eccedenza;
		// RN32 must reach at least RH23, RF54 col.6, RG35 col.6 and col.6 of RL row 4 in each
		// module; only a lower value gives 4205.
		calcolato=

		L("RH02300100000001") +
		L("RF05400600000001") + L("RG03500600000001");

		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			calcolato += L("RL004006"+Util.formNum(8,indmod));
		}


		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"4205",codice.substring(0,8),S(codice),calcolato);


		//-----------------------------------------------------------------------------------------------------------------//
		/** Controllo acconti ceduti e sospesi */
		codice = accontiCeduti;
		// Ceded advances (RN34 col.1) and suspended advances (col.2) may not exceed the paid
		// advances in col.3.
		if (D(codice) > D(accontiVersati))
			DIA(Costanti.BLOCCANTE_NO_BP,"4477",codice.substring(0,8),"");

		codice = accontiSospesi;
		if (D(codice)> D(accontiVersati))
			DIA(Costanti.BLOCCANTE_NO_BP,"4478",codice.substring(0,8),"");

		//-----------------------------------------------------------------------------------------------------------------//
		/** Controllo acconti versati */
		codice =accontiVersati;
		// RN34 col.3 must reach at least RH24, RF54 col.7, RG35 col.7 and col.8 of RL row 4 in
		// each module (4206).
		calcolato = L("RH02400100000001") + L("RF05400700000001")+ L("RG03500700000001");

		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			calcolato+=L("RL004008"+Util.formNum(8,indmod));
		}
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"4206",codice.substring(0,8),S(codice),calcolato);

		/*********************************************************************************************************
		 *                                    BONUS FISCALE                                                       *
		 *********************************************************************************************************
		 */
		codice = bonusFiscale;
		// The bonus goes to RN35 col.1. liquidaResiduoDetrazioni then rewrites cols 2 and 3, which
		// the next two checks bound by RN8 and RN18.
		BonusFiscale bf = new BonusFiscale(doc,"BF","BF",false);
		float bonus = bf.calcolaBonusFiscale();
		inserisciCampo(codice,bonus);
		controllaMoltiplicazione(codice,bonus,Costanti.CONFERMA);


		liquidaResiduoDetrazioni();


		codice = bonusFiscale_RN8;
		if (D(codice) > D(ulterioreDetrazioneFigli))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),D(ulterioreDetrazioneFigli));

		codice = bonusFiscale_RN18;
		if (D(codice) > D(detrazioneRPsez6) )
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),D(detrazioneRPsez6));

		//-----------------------------------------------------------------------------------------------------------------//

		codice = irpef730Trattenuto;
		// RN36 col.1 excludes a positive col.2 or col.3 (4207).
		if (D(irpef730Trattenuto) > 0 && (D(irpef730Rimborsato)>0 || D(irpef730F24)>0))
			DIA(Costanti.BLOCCANTE_NO_BP,"4207",codice.substring(0,8),"","");

		// When B21-B23 are all zero, an RN36 row gives 4211 on the five-character code RN036.
		if ((I("B21") == 0) && (I("B22") == 0) && (I("B23") == 0) && doc.dich.esisteQuadroRiga("RN","036"))
				DIA(Costanti.BLOCCANTE_NO_BP,"4211", codice.substring(0,5),"","");
		//-----------------------------------------------------------------------------------------------------------------//

		long credito = 0;
		long debito = 0;
		// Final balance: RN30 minus the business credits, RN32, the paid advances, the three RN35
		// amounts and RN36 col.1, plus RN33, the ceded advances and RN36 cols 2-3. A positive
		// result goes to RN37, otherwise to RN38. Example: RN30 1000 and advances 1200, all else
		// zero, give -200, so RN38 = 200.
		calcolato = L(differenza) - L(creditiImpresa) - L(eccedenza)  + L(eccedenzaF24) - L(accontiVersati) + L(accontiCeduti) - L(bonusFiscale) - L(bonusFiscale_RN8) - L(bonusFiscale_RN18) - L(irpef730Trattenuto) + L(irpef730F24) + L(irpef730Rimborsato);

		if (calcolato>0)
			debito = calcolato;
		else
			credito = Math.abs(calcolato);

		codice = impostaDebito;
		inserisciCampo(codice,debito);
		if (L(codice) != debito)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),debito);
		codice = impostaCredito;
		inserisciCampo(codice,credito);
		if (L(codice) != credito)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),credito);



		// RN39 col.1 is bounded by RN21. Cols 2 and 3 are computed by liquidaCreditiResidui and
		// then bounded by RN22 and RN23.
		codice = creditoResiduo1;
		if (D(codice) > D(detrazioniPatologie))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),D(detrazioniPatologie));

		liquidaCreditiResidui();

		codice = creditoResiduo2;
		if (D(codice) > D(creditoPrimaCasa))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),D(creditoPrimaCasa));

		codice = creditoResiduo3;
		if (D(codice) > D(creditoOccupazione))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice.substring(0,8),S(codice),D(creditoOccupazione));
		if (Costanti.ASSISTENZA)
		{
			if (AltreCostanti.integrale)
				controllaCoerenzaQuadri();
		}

		//-----------------------------------------------------------------------------------------------------------------//

		/**
		 * Liquidazione del quadro RV
		 */

		liquidaRV();
	}



	/**
	 * Verifica se ci sono altri redditi che permettono di considerare la detrazione per altri redditi
	 */
	private boolean detrazioneAltriRedditi()
	{
		// Returns true at the first matching income found, in this order. RC rows 7-8 of any
		// module with col.2 positive and col.1 zero. RL rows 14-16 of module 1 with col.1 above
		// col.2. A positive RL28, RD18, RE25 or RG34. RH rows 1-4 of any module with col.7 equal
		// to 1. Otherwise it returns false.
		int indmod,indriga,numMaxMod;
		String modulo,riga;




		numMaxMod=doc.dich.maxModuliDaQuadro("RC");
		for (indmod=1;indmod<=numMaxMod;indmod++)
		{
			modulo=Util.formNum(8,indmod);
			for (int r=7;r<=8;r++)
			{
				riga=Util.formNum(3,r);
				if (L("RC"+riga+"002"+modulo)>0 &&
				L("RC"+riga+"001"+modulo)==0)
					return true;
			}
		}

		numMaxMod=doc.dich.maxModuliDaQuadro("RL");
		for (int r=14;r<=16;r++)
		{
			riga=Util.formNum(3,r);
			if (L("RL"+riga+"001"+"00000001") - L("RL"+riga+"002"+"00000001") > 0)
				return true;
		}



		if (L("RL02800100000001") > 0 || L("RD01800100000001") > 0 || L("RE02500100000001") > 0 || L("RG03400100000001") > 0 )
			return true;

		numMaxMod=doc.dich.maxModuliDaQuadro("RH");
		for (indmod=1;indmod<=numMaxMod;indmod++)
		{

			modulo=Util.formNum(8,indmod);

			for (indriga=1;indriga<=4;indriga++)
			{
				riga=Util.formNum(3,indriga);
				if (L("RH"+riga+"007"+modulo)==1)
					return true;
			}
        }

		return false;
	}

	/**
	 * RN1 col.2 sums the income totals of RA through RM plus col.2 of RL row 4 in every module. If
	 * that sum, less RC5 col.1 and RN2 col.1, exceeds 9296, the whole sum is kept; otherwise RC5
	 * col.1 is taken out. Example: sum 12000, RC5 col.1 2000, deduction 500 give 9500, so
	 * complessivo is 12000; a sum of 10000 gives 7500, so complessivo is 8000. RN2 col.1 must be
	 * set beforehand.
	 */
	private void liquidaComplessivo()
	{
		double comodo=0;
		double calcolato=0;

		//comodo contiene tutti i redditi, per verificare se il reddito LSU
		//concorre a formare il reddito complessivo
		comodo =
		 D("RA01100900000001") + D("RA01101000000001") +
		 D("RB01100800000001") + D("RC00500200000001") +
		 D("RC00900100000001") + D("RD01800100000001") +
		 D("RE02500100000001") + D("RF05300100000001") +
		 D("RG03400100000001") + D("RH01800100000001") +
		 D("RT01600100000001") + D("RT02200100000001") +
		 D("RL00300200000001") + D("RL01900100000001") +
		 D("RL02200200000001") + D("RL03000100000001") +
		 D("RM01500100000001") ;




		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
			comodo += L("RL004002"+Util.formNum(8,indmod));


		if ((comodo - D("RC00500100000001") - D(deduzioneAbitazione)) > 9296.0)
			calcolato = comodo;
		else
			calcolato = comodo - D("RC00500100000001");

		/**
		 *determina se il LSU concorre a formare il reddito complessivo
		 */
		LSUconcorre =LSUconcorre();


		String codice = complessivo;
		inserisciCampo(codice,calcolato);

		if (L(codice) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),calcolato);

	}
	/**
	 * Repeats the liquidaComplessivo threshold test in float arithmetic and returns whether it
	 * exceeds 9296. aggiornaOneri also calls it for PrevidenzaComplementare; since it reads RN2
	 * col.1, its answer depends on when it is called.
	 */
	protected boolean LSUconcorre()
	{
		float comodo = F("RA01100900000001") + F("RA01101000000001") +
		 F("RB01100800000001") + F("RC00500200000001") +
		 F("RC00900100000001") + F("RD01800100000001") +
		 F("RE02500100000001") + F("RF05300100000001") +
		 F("RG03400100000001") + F("RH01800100000001") +
		 F("RT01600100000001") + F("RT02200100000001") +
		 F("RL00300200000001") + F("RL01900100000001") +
		 F("RL02200200000001") + F("RL03000100000001") +
		 F("RM01500100000001") ;

		for (int indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RL");indmod++)
		{
			comodo += L("RL004002"+Util.formNum(8,indmod));
		}

		if ((comodo - F("RC00500100000001") - F(deduzioneAbitazione)) > 9296.0f)
			return true;
		else
			return false;

	}

	/**
	 * Scrive il valore arrotondato nel campo specificato.
	 * Fuori dall'assistenza scrive solo nei campi che iniziano per X, Y, Z, R2 o R4.
	 *
	 * @param codice String
	 * @param valore double
	 */
	@Override
	protected void inserisciCampo(String codice, double valore)
	{

		// Each value is rounded to a whole number with Math.round, which rounds half up, so 12.5
		// is stored as 13 and -12.5 as -12. In assistenza every code is written. Otherwise only
		// codes starting with X, Y, Z, R2 or R4 are written, so RN, RV, RP and RM writes are
		// dropped and the checks after each write compare declared values with computed ones.
		valore = Math.round(valore);
		if (Costanti.ASSISTENZA)
		{
			doc.dich.scriviValoreCampo(codice,valore);
		}

		else

		{

			if (codice.charAt(0)=='X' || codice.charAt(0)=='Y' || codice.charAt(0)=='Z' ||
			 codice.substring(0,2).equals("R2") || codice.substring(0,2).equals("R4"))
	  		 {

		  		doc.dich.scriviValoreCampo(codice,valore);

			}
		}

	}
	//---------------------------------------------------------------------------------------


	/**
	 * Liquida la detrazione della sezione VII del quadro RP (rigo RP49)
	 */

	private void liquidaDetrazioniRPsez7()
	{
		// RN19 sums RP49 col.2 of each existing module, capped at 30% of imposta lorda when col.1
		// is 2. Example: lorda 2000 gives limite 600, so a col.2 of 900 with code 2 adds 600. A
		// col.3 value of 1 in module 1 adds 516.45, which the compound assignment to the long
		// truncates to 516.
		long calcolato = 0;

		float limite = L(impostaLorda) * 0.3f;
		int numMaxMod;
		String modello;

		numMaxMod = doc.dich.maxModuliDaQuadro("RP");

		for (int indmod=1; indmod<=numMaxMod; indmod++)
		{
			modello = Util.formNum(8,indmod);
			String riga = Util.formNum(3,"049");
      		if (doc.dich.esisteQuadroRigaModello("RP",riga,modello))
			{
                if (L("RP"+riga+"001"+modello) == 2 && L("RP"+riga+"002"+modello) > limite)
					calcolato+=limite;
				else
					calcolato += L("RP"+riga+"002"+modello);
			}
		}

		/*
		 * Importo aggiuntivo se e' barrata la colonna 3 del rigo RP49
		 */
		if (D("RP04900300000001") == 1)
			calcolato += 516.45;

		String codice = detrazioneRPsez7;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
	}




	/**
	 * Calcola i residui delle detrazioni non utilizzate per incapienza
	 * dell\'imposta lorda, inserendo i campi:
	 * RN35 col.2: residuo dell'ulteriore detrazione per figli a carico
	 * RN35 col.3: residuo delle detrazioni per canoni di locazione
	 */
	private void liquidaResiduoDetrazioni()
	{
		// A is imposta lorda minus RN20. residuo1 is set only when RN8 is positive and A negative:
		// it is all of RN8 when RN8 is at most |A|, and |A| otherwise. Example: lorda 1000, RN20
		// 1500 and RN8 300 give |A| = 500 and residuo1 = 300; an RN8 of 600 gives 500.
		long residuo1 = 0; // residuo ulteriore detrazione figli
		long residuo2 = 0; // residuo detrazioni canoni di locazione

		long A = L(impostaLorda) - L(totaleDetrazioni);

		if (L(ulterioreDetrazioneFigli) > 0)
		{
			if (A < 0)
			{
				A = Math.abs(A);

				if (L(ulterioreDetrazioneFigli) < A)
				{
					residuo1 = L(ulterioreDetrazioneFigli);
					// RN35 col.2 is written here, before B, because B adds it back: B is the tax
					// left after the family and work detractions, with RN8 counted as already
					// returned.
					inserisciCampo(bonusFiscale_RN8,residuo1);

					/* Capienza residua dell'imposta lorda dopo le detrazioni
					   per familiari e per lavoro */
					long B = L(impostaLorda)
							 - L(detrazioneConiuge)
							 - L(detrazioneFigli)
					   		 - L(ulterioreDetrazioneFigli)
							 + L(bonusFiscale_RN8)
		   					 - L(detrazioneAltriFamiliari)
							 - L(detrazioneDipendente)
		   					 - L(detrazionePensione)
		   					 - L(detrazioneAssimilati);

		   			// residuo2 is the part of RN18 that B cannot absorb, or all of RN18 when B is
		   			// 0 or less. It is never more than |A| less RN35 col.2.
		   			if (B <= 0)
						residuo2 = Math.min(L(detrazioneRPsez6),(A-L(bonusFiscale_RN8)));
					else if(L(detrazioneRPsez6) > B)
						residuo2 = Math.min((L(detrazioneRPsez6)-B),A-L(bonusFiscale_RN8));
				}
				else if (L(ulterioreDetrazioneFigli) == A)
					residuo1 = L(ulterioreDetrazioneFigli);
				else if (L(ulterioreDetrazioneFigli) > A)
					residuo1 = A;
			}
		}
		else
		{
			// Without RN8, C is the tax left after the family and work detractions. RN18 beyond C,
			// or all of RN18 when C is 0 or less, becomes residuo2; for example C = 100 and RN18 =
			// 400 give 300.
			long C =  	L(impostaLorda)
						- L(detrazioneConiuge)
						- L(detrazioneFigli)
						- L(detrazioneAltriFamiliari)
						- L(detrazioneDipendente)
						- L(detrazionePensione)
						- L(detrazioneAssimilati);

			if (C <= 0)
				residuo2 = L(detrazioneRPsez6);
			else if (L(detrazioneRPsez6) > C)
				residuo2 = L(detrazioneRPsez6)-C;
		}

		// Both residues are written and checked with controllaUguaglianza; residuo1 replaces the
		// earlier RN35 col.2 write.
		String codice = bonusFiscale_RN8;
		inserisciCampo(codice,residuo1);
		controllaUguaglianza(codice, residuo1,Costanti.CONFERMA);

		codice = bonusFiscale_RN18;
		inserisciCampo(codice,residuo2);
		controllaUguaglianza(codice, residuo2,Costanti.CONFERMA);
	}
}
