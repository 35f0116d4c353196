/*
 * Recomputes and checks the RQ section: derived amounts are calculated from entered fields, stored
 * with inserisciCampo and compared with the entered value, and a mismatch raises a diagnostic
 * through DIA or the controlla helpers. liquidaComponente works row by row in order because later
 * rows read values stored earlier, for example RQ008 reading RQ004 to RQ007, and three section
 * objects liquidate row groups in between. One check on RQ005 sums loss fields over every RU
 * module.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2008.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2008.SezioneScioglimentoSocietaNonOperativa;

public class QuadroRQ extends Quadro {
	/**
	 * Severity passed to DIA for the RU loss-sum check and the income-limit check; when
	 * Costanti.ASSISTENZA holds and rc equals Costanti.CONFERMA it also switches their codes from
	 * 5054/5056 to 5055/5057.
	 */
	int rc;
	/**
	 * Sets a list of derived RQ fields to 0; most of them are rewritten with computed values by
	 * liquidaComponente.
	 */
	protected void preliquidaComponente() {
		
		inserisciCampo("RQ00300100000001", 0);
		inserisciCampo("RQ00400100000001", 0);
		inserisciCampo("RQ00800100000001", 0);
		inserisciCampo("RQ01400300000001", 0);
		inserisciCampo("RQ01400500000001", 0);
		inserisciCampo("RQ01400600000001", 0);
		inserisciCampo("RQ01800100000001", 0);
		inserisciCampo("RQ01800200000001", 0);
		inserisciCampo("RQ02000200000001", 0);
		inserisciCampo("RQ02100700000001", 0);
		inserisciCampo("RQ02200700000001", 0);
		inserisciCampo("RQ02300700000001", 0);
		inserisciCampo("RQ02400700000001", 0);
		inserisciCampo("RQ02500700000001", 0);
		inserisciCampo("RQ02800200000001", 0);
		inserisciCampo("RQ02900200000001", 0);
		inserisciCampo("RQ03000200000001", 0);
		inserisciCampo("RQ03100200000001", 0);
		inserisciCampo("RQ03200200000001", 0);
		inserisciCampo("RQ03300200000001", 0);
		
	}
	
	public QuadroRQ(ContenutoDocumento doc_, String quadroDaLiquidare, int rc) {
		super(doc_, "RQ", quadroDaLiquidare);
		this.rc = rc;
	}
	
	protected void liquidaComponente() {
		double calcolato = 0;
		double calcolato2 = 0;
		double calcolato3 = 0;
		double calcolato4 = 0;
		double calcolato5 = 0;
		Sezione sez;
		Sezione sezConf;
		Sezione sezImp;
		
		//RQ003
		String codice = "RQ00300100000001";
		calcolato = D("RQ00100100000001") + D("RQ00200100000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		//RQ003

		//RQ004
		codice = "RQ00400100000001";
		// 19% of RQ003, rounded; e.g. 1,000 gives 190. The entered value passes if it is within 1
		// of this, so a one-unit rounding difference is not reported.
		calcolato = Math.round(D("RQ00300100000001") * 0.19);
		inserisciCampo(codice, calcolato);
		if (Math.abs(D(codice) - calcolato) > 1) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);		
		}
		//RQ004	 

		//RQ005
		codice = "RQ00500100000001";
		calcolato = L("RQ00400100000001");
		// RQ005 may not exceed RQ004; only a larger value is flagged.
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);	
		}
		//RQ005
				
		// Somma delle perdite illimitatamente riportabili dei moduli RU
		calcolato = 0;
		int indmod;
		// Modules are numbered from 1, and with no RU modules the loop is skipped and the sum
		// stays 0. Each code joins row and column with the module number formatted by
		// Util.formNum.
		int numMaxMod = doc.dich.maxModuliDaQuadro("RU"); 
		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			calcolato += 
				D("RU026006" + mioModello) + 
				D("RU057001" + mioModello) + 
				D("RU057002" + mioModello) + 
				D("RU057003" + mioModello) + 
				D("RU057004" + mioModello) + 
				D("RU057005" + mioModello) + 
				D("RU064006" + mioModello) + 
				D("RU105006" + mioModello);			
		}
		
		String diagn = "5054";
		if (Costanti.ASSISTENZA && rc == Costanti.CONFERMA)
			diagn = "5055";
		
		// A negative total counts as 0. The comparison below still uses codice, which here holds
		// the RQ005 code, so RQ005 is required to equal this sum.
		if (calcolato < 0)
			calcolato = 0;
		
		if (L(codice) != calcolato) {
			DIA(rc, diagn, codice, S(codice), calcolato);		
		}
		
		//RQ006
		codice = "RQ00600100000001";
		// RQ006 is capped by what is left of RQ004 after RQ005, floored at 0.
		calcolato = L("RQ00400100000001") - L("RQ00500100000001");
		if (calcolato < 0)
			calcolato = 0;		
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);	
		}
		//RQ006
		 
		//RQ007
		codice = "RQ00700100000001";
		calcolato = L("RQ00400100000001") - L("RQ00500100000001") - L("RQ00600100000001");
		if (calcolato < 0) 
			calcolato = 0;
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);	
		}
		// Limite del reddito disponibile secondo il tipo di dichiarazione
		if (!Inf.CONSOLIDATO && !Inf.TRASPARENZA) {
			calcolato = L("RN02400100000001") - L("RN02500100000001");		
			if (calcolato < 0) 
				calcolato = 0;
		} else {
			if (Inf.TRASPARENZA) {
				calcolato = L("TN00900100000001");
			} else {
				if (!doc.dich.esisteQuadro("GC"))
					calcolato = L("GN01100100000001");
				else
					calcolato = L("GC01100100000001");
			}
		}
		
		diagn = "5056";
		if (Costanti.ASSISTENZA && rc == Costanti.CONFERMA)
			diagn = "5057";
		
		if (L(codice) > calcolato) {
			DIA(rc, diagn, codice, S(codice), calcolato);		
		}				
		//RQ007
		
		//RQ008
		codice = "RQ00800100000001";
		// Residual after all uses; e.g. RQ004 190, RQ005 50, RQ006 40, RQ007 30 gives 70, and a
		// negative result becomes 0. Unlike the rows before it, a mismatch here is blocking.
		calcolato = L("RQ00400100000001") - L("RQ00500100000001") - L("RQ00600100000001") - L("RQ00700100000001");
		if (calcolato < 0) 
			calcolato = 0;
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
		}		
		//RQ008
		
		//RQ009-RQ013
		boolean cavalli = true;
		 sez = new SezioneScioglimentoSocietaNonOperativa(doc, "RQ", 9, 12, Inf.DATA_FINE, cavalli);
		 sez.liquida();
		//RQ009-RQ013
		
		//RQ014
		codice = "RQ01400300000001";
		// Column 3 is column 1 minus column 2, floored at 0; column 4 may not exceed it, and
		// column 5 is what remains.
		calcolato = L("RQ01400100000001") - L("RQ01400200000001");
		if (calcolato < 0) 
			calcolato = 0;
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato) {
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
		}

		codice = "RQ01400400000001";
		calcolato = L("RQ01400300000001");
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);
		}
		
		codice = "RQ01400500000001";
		calcolato = L("RQ01400300000001") - L("RQ01400400000001");
		if (calcolato < 0) 
			calcolato = 0;
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato) {
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
		}
		
		codice = "RQ01400600000001";
		// 20% of column 5, rounded; e.g. 5,000 gives 1,000.
		calcolato = Math.round(L("RQ01400500000001") * 0.20);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		
		// Importo intero o rateizzato da 2 a 5 rate
		codice = "RQ01400700000001";
		// Column 7 is accepted if within 1 of the whole tax or of one instalment out of 2 to 5;
		// e.g. 1,000 allows 1,000, 500, 333, 250 or 200. The diagnostic carries no expected value
		// since several are valid.
		calcolato = L("RQ01400600000001");
		calcolato2 = Math.round(calcolato / 2); 
		calcolato3 = Math.round(calcolato / 3); 
		calcolato4 = Math.round(calcolato / 4); 
		calcolato5 = Math.round(calcolato / 5);
		if ( Math.abs(L(codice) - calcolato) > 1  && 
			 Math.abs(L(codice) - calcolato2) > 1 && 
			 Math.abs(L(codice) - calcolato3) > 1 &&
             Math.abs(L(codice) - calcolato4) > 1 &&
			 Math.abs(L(codice) - calcolato5) > 1)
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), "");		
		//RQ014
		
		//RQ017-RQ018
		sezConf = new SezioneConferimentiSIIQ_SIINQ(doc, getNumMaxMod(), 15);
		sezConf.liquida();
		//RQ017-RQ018
		
		//RQ019
		codice = "RQ01900200000001";
		// Same instalment rule, applied to RQ018 column 2.
		calcolato = L("RQ01800200000001");
		calcolato2 = Math.round(calcolato / 2); 
		calcolato3 = Math.round(calcolato / 3); 
		calcolato4 = Math.round(calcolato / 4); 
		calcolato5 = Math.round(calcolato / 5);
		if ( Math.abs(L(codice) - calcolato) > 1  && 
			 Math.abs(L(codice) - calcolato2) > 1 && 
			 Math.abs(L(codice) - calcolato3) > 1 &&
             Math.abs(L(codice) - calcolato4) > 1 &&
			 Math.abs(L(codice) - calcolato5) > 1)
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), "");			
		//RQ019
		
		//RQ020
		sezImp = new SezioneImposteSostitutiveRiserveSospensione(doc, 20);
		sezImp.liquida();
		
		// Imposta a scaglioni: 12%, 14%, 16%
		codice = "RQ02800200000001";
		// Banded tax on RQ026 plus RQ027 column 1: 12% below 5,000,000, 14% on the part from
		// 5,000,000 to 10,000,000, 16% above; 600,000 and 1,300,000 are the tax on the lower
		// bands. E.g. 7,000,000 gives 600,000 + 280,000 = 880,000.
		long totale_imponibile = L("RQ02600100000001") + L("RQ02700100000001"); 
		double imposta = 0;
		
		if (totale_imponibile < 5000000) {
			imposta = totale_imponibile * 0.12;
		} else {
			if (totale_imponibile < 10000000) {
				imposta = 600000 + (totale_imponibile - 5000000) * 0.14;				
			} else {
				imposta = 1300000 + (totale_imponibile - 10000000) * 0.16;
			}
		}
		
		inserisciCampo(codice, imposta);
		controllaMoltiplicazione(codice, imposta, Costanti.CONFERMA);
		// The tax is split in proportion to the two taxable amounts, with row 27 taking the
		// remainder so both add up to the total; a zero total gives 0 and avoids dividing by zero.
		if (totale_imponibile != 0)
			calcolato = Math.round(imposta * L("RQ02600100000001") / totale_imponibile);
		else
			calcolato = 0;
		inserisciCampo("RQ02600200000001", calcolato);
		
		calcolato = imposta - L("RQ02600200000001");
		inserisciCampo("RQ02700200000001", calcolato);
		
		calcolato = L("RQ02600200000001") + L("RQ02700200000001");		
		if (L(codice) != calcolato) {
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
		}			
		//RQ020				
		
		codice = "RQ02900200000001";
		calcolato = Math.round(L("RQ02800200000001") * 0.30);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);

		codice = "RQ03000200000001";
		// Rows 30 to 32 each take 6% of column 1, and RQ033 totals them.
		calcolato = Math.round(L("RQ03000100000001") * 0.06);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		
		codice = "RQ03100200000001";
		calcolato = Math.round(L("RQ03100100000001") * 0.06);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		
		codice = "RQ03200200000001";
		calcolato = Math.round(L("RQ03200100000001") * 0.06);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		
		codice = "RQ03300200000001";
		calcolato = L("RQ03000200000001") + L("RQ03100200000001") + L("RQ03200200000001");
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato) {
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
		}
		
	}
}
