package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.SezioneImputazioneSociTrust;

/**
 * QuadroPN
 *
 */
public class QuadroPN extends QuadroLiquidazione {

	/**
	 * Rigo PN1
	 *
	 */
	 protected void determinaREDDITO_IMP() {
		// This is the same expression as PN004 column 2 without the PN004 column 1 addend.
		REDDITO_IMP = L("PN00100200000001") - L("PN00200100000001") - L("PN00300100000001");
	}

	/**
	 * Controllo Perdite riportabili
	 *
	 */
	protected void controllaPerditaRiportabile(long perdita) {
		String diagn1 ="5496";
		// Under ASSISTENZA a different diagnostic code is raised.
		if (Costanti.ASSISTENZA) diagn1 = "5495";

		if (L(PERDITE_ESERCIZIO) != 0)
			DIA(Costanti.CONFERMA, diagn1, PERDITE_ESERCIZIO, S(PERDITE_ESERCIZIO));
	}

	/**
	 * Azzeramento globale dei campi delle colonne non elettroniche
	 *
	 */
	protected void preliquidaComponente() {

		// These fields are recomputed in liquidaComponente and start from zero here.
		inserisciCampo("PN00100200000001", 0);
		inserisciCampo("PN00200100000001", 0);
		inserisciCampo("PN00400200000001", 0);

		// Pre-liquidating PN always drops the TN, GN and GC quadri from the declaration.
		doc.dich.eliminaQuadro("TN");
		doc.dich.eliminaQuadro("GN");
		doc.dich.eliminaQuadro("GC");

	}



	/**
	 * QuadroPN
	 * <P>
	 *
	 * Costruttore
	 * @param doc  Riferimento al contenuto della dichiarazione
	 * @param quadroDaLiquidare Codice del quadro da liquidare
	 */
	public QuadroPN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "PN", quadroDaLiquidare);
	}

	/**
	 * Il quadro e' aggiungibile per i trust o se gia' presente
	 *
	 */
	protected void setIsAggiungibile() {
	  // This only ever sets the flag; it never clears it.
	  if (Inf.TRUST == 2 || Inf.TRUST == 3 || doc.esisteQuadro("PN")) isAggiungibile = true;
	}

	protected long impostaPerditaEsercizio () {
		long perditaEsercizio = 0;
		// The year's loss is PERDITA minus TN002 column 1, unless RF079 column 5 is set while
		// RF080 column 3 is zero. In that case a non-negative RF080 column 2 gives no loss, and a
		// negative one caps the loss at its absolute value. Example: RF080002 = -300 and PERDITA -
		// TN = 500 give max(-300, -500) = -300, so 300.
		if (L("RF07900500000001") == 0 || (L("RF07900500000001") != 0 && L("RF08000300000001") != 0))
			perditaEsercizio = PERDITA - L("TN00200100000001");
		if (L("RF07900500000001") != 0 && L("RF08000300000001") == 0) {
			if (L("RF08000200000001") >= 0)
				perditaEsercizio = 0;
			else
				perditaEsercizio = Math.abs(Math.max(L("RF08000200000001"), -(PERDITA -  L("TN00200100000001"))));
		}
		return perditaEsercizio;
	}


	/**
	 * Liquida il contenuto del componente.
	 *
	 */
	protected void liquidaComponente() {

		/*  Prospetto trasparenza fiscale unionale o TRUST
		 *   PN001 Determinazione del reddito o della perdita
		 *   PN004 Imputazione per trasparenza ai soci del reddito, del patrimonio netto,
		 *         dei crediti d imposta e delle ritenute d acconto	 *
		 *   PN005 Prospetto di determinazione della quota di reddito di pertinenza
		 *         dei soci non residenti di societ non operanti in black list,
		 *         i cui crediti d imposta sono risultati superiori a quelli imputati
		 *        Prospetto di determinazione del reddito determinato in via trasparente dal trust
		 *   PN006 attribuito ai disponenti, ai beneficiari e ai trustee residenti
		 *   PN007 attribuito ai disponenti, ai preposti al controllo e ai trustee residenti
		 *   PN009 attribuito a soggetti di imposta diversi dalle persone fisiche
		 *         relativamente alle quote vacant trust e incapient trust;
		 *   PN010 attribuito ai disponenti, ai beneficiari e ai trustee residenti
		 *   PN011 attribuito ai disponenti, ai preposti al controllo e ai trustee residenti
		 *   PN013 attribuito a soggetti di imposta diversi dalle persone fisiche
		 *         relativamente alle quote vacant trust e incapient trust;
		 *   PN012 Perdite del trust risultanti dalla dichiarazione dei redditi
		 *         delle societ o degli enti che partecipano al trust
		 */

		double calcolato = 0;
		// The branches below use this B20 value, while the blocking check and setIsAggiungibile
		// use Inf.TRUST.
		int trust =  I("B20");

		if (Inf.TRUST != 2 && Inf.TRUST != 3) DIA(Costanti.BLOCCANTE_NO_BP, "5070", "TN", "", "");

		impostaSOGGETTO_OPERATIVO();

		String codice = "PN00100200000001"; // PN001
		// Trust 2 takes RF065 less PN001 column 1; trust 3 does so only when RF067 is positive.
		// Otherwise the value is 0. Example: 10.000 - 2.000 = 8.000.
		if(trust == 2)      calcolato = L("RF06500100000001") - L("PN00100100000001");
		else if(trust == 3 && L("RF06700100000001") > 0)     calcolato = L("RF06700100000001") - L("PN00100100000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

		codice = "PN00200100000001"; // PN002
		calcolato = 0;
		if(trust == 2)      calcolato = L("RF06600100000001");
		else if(trust == 3 && L("RF06700100000001") < 0)     calcolato = Math.abs(L("RF06700100000001"));
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

		calcolato = 0;
		codice = "PN00300100000001";
		if(trust == 2){
			calcolato = L("PN00100200000001");
			// PN003 may not exceed PN001 column 2. For trust 3 it also may not exceed RF068. For
			// any other trust it must be zero.
			if(L(codice) > calcolato) DIA(Costanti.CONFERMA, "5506", codice, S(codice), calcolato);
		} else if(trust == 3){
			calcolato = Math.min(L("PN00100200000001"), L("RF06800100000001"));
			if(L(codice) > calcolato) DIA(Costanti.CONFERMA, "5506", codice, S(codice), calcolato);
		}
		else if(L(codice) != 0) DIA(Costanti.CONFERMA, "5506", codice, S(codice));


		codice = "PN00400100000001";  // PN004
		if (L(codice) > L("PN00200100000001")) DIA(Costanti.CONFERMA, "4063", codice, S(codice), PERDITA);

		codice = "PN00400200000001";  // PN004
		// PN004 column 2 is the PN001 to PN003 result plus PN004 column 1, for example 8.000 - 0 -
		// 1.000 + 500 = 7.500. It reads PN001 and PN002 as inserted above, so it must stay after
		// them.
		calcolato = L("PN00100200000001") - L("PN00200100000001") - L("PN00300100000001") + L("PN00400100000001");
		inserisciCampo(codice, calcolato);
		// Controllo Uguaglianza tra PN00400200000001 e calcolato
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

		int rcAppo = 0;
		if (Costanti.ASSISTENZA)rcAppo = 4;

		// This runs after PN004002 is stored, because the section is given that field code to
		// read.
		Sezione imputazioneSoci = new SezioneImputazioneSociTrust(doc, quadro, getNumMaxMod(),
					27, 30, "PN004002", rcAppo);
		imputazioneSoci.liquida();

		codice = "PN00500200000001";  // PN005
		calcolato = 0;
		if(trust == 2 || trust == 3){
			calcolaCreditiImpostaEstere();
			for (int m = 1; m <= doc.dich.maxModuliDaQuadro("RS"); m++) {
			 	String modulo = Util.formNum(8, m);
			 	calcolato += L("RS075011" + modulo) + L("RS075012" + modulo) + L("RS076011" + modulo) +
			 			L("RS076012" + modulo) + L("RF069003" + modulo);
			}
			calcolato += L("CE02600100000001");
			if(trust == 3) calcolato -= L("RN01300100000001");
		}
		// Outside trust 3, columns 1 of PN006, PN007 and PN009 must stay empty. Trust 3 instead
		// checks their derived columns.
		if(trust != 3){
			String[] codici = {"PN006001", "PN007001", "PN009001"};
			for( int i = 0; i < codici.length; i++){
				codice = codici[i] + "00000001";
				if (L(codice) != 0) DIA(Costanti.CONFERMA, "5486", codice, S(codice), calcolato);
			}
		} else {
			codice = "PN00600200000001"; // PN006
			// The amount left after RN003, floored at zero. For example 5.000 - 7.000 gives 0.
			calcolato = Math.max(0, L("PN00600100000001") - L("RN00300100000001"));
			controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

			codice = "PN00700200000001"; // PN007
			calcolato = Math.max(0, L("PN00700100000001") - L("RN01400100000001"));
			controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

			codice = "PN00900100000001"; // PN009
			calcolato = L("PN00900200000001") + L("RN02200400000001");
			controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

			String[] codici = {"PN010001", "PN011001", "PN013001"};
			for( int i = 0; i < codici.length; i++){
				codice = codici[i] + "00000001";
				if (L(codice) != 0) DIA(Costanti.CONFERMA, "5487", codice, S(codice), calcolato);
			}
		}
		codice = "PN01200100000001";
		if(trust == 2) {
			calcolato = Math.max(0, L("PN01000100000001") - L("PN01100100000001"));
			if (L(codice) > calcolato) DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);
		} else if (trust == 3) {
			// For trust 3, PN012 must equal RN021 exactly, not merely stay below it.
			calcolato = L("RN02100100000001");
			if (L(codice) != calcolato) DIA(Costanti.CONFERMA, "5488", codice, S(codice), calcolato);
		}

		// This runs last so the coherence check sees every value inserted above.
		coerenzaQuadri();
	}
}
