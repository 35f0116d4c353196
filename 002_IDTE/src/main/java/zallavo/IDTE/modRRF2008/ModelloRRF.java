/*
 * Builds and runs the checks for the RRF model's front page and its BF quadro. The constructor
 * sets shared static severities in Costanti, then attaches to a Frontespizio the personal-data,
 * residence and transmission-commitment sections, and adds BonusFiscale only if it reports itself
 * addable. liquidaComponente then checks fields B23 to B26: the BF quadro's presence, the phone
 * section, the IBAN check digit and IBAN/BIC consistency. Because Costanti is static, building a
 * new instance resets the return code and severities for every caller.
 */
package zallavo.IDTE.modRRF2008;

import zallavo.IDTE.generale2008.IBAN;
import zallavo.IDTE.liquidatori2008.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;

/**
 *  Implementa i controlli sul Frontespizio generale e sul quadro "BF"
 *  (Bonus fiscale)
 */
public class ModelloRRF extends Liquidatore {
	
	/**
	 * True when B02, trimmed, is exactly 16 characters long; it is set in the constructor after
	 * the personal-data section is attached.
	 */
	boolean PF = false;


	public ModelloRRF( ContenutoDocumento doc, String quadroDaLiquidare) {
		// Passes supplier type 1 and a fixed placeholder fiscal code to ImpegnoTrasmettere.
		this( doc, quadroDaLiquidare, 1 , "XXXXXXXXXXX");
	}

	public ModelloRRF( ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore) {
		// The empty quadro string selects the official's severities in impostaCostanti.
		this( doc, "", tipo_fornitore, cf_fornitore);
	}

	private ModelloRRF( ContenutoDocumento doc, String quadroDaLiquidare, 
			int tipo_fornitore, String cf_fornitore) {
		
		super( doc);

		// Runs before any component is built, so the shared return code is zero and the severities
		// are set before this instance's checks.
		impostaCostanti( quadroDaLiquidare);

		// Tale controllo effettua la verifica di esistenza quadro sezione o campo,
		// inoltre sul frontespizio carica i campi che verranno riempiti dalle
		// sotto sezioni.

		Frontespizio frontespizio = new Frontespizio( doc, quadroDaLiquidare);
		aggiungi( frontespizio);

		Sezione sez = new AnagraficaPFContribuente( doc, frontespizio.getQuadro(), 1, 
				"RRF08_AnagraficaPF");

		frontespizio.aggiungi( sez);
		// RRF08_TelefonoFaxEmail e' gestito direttamente in liquidaComponente
		PF = S( "B02").trim().length() == 16;
		sez = new Residenza( doc, frontespizio.getQuadro(), 
				"B15", "B16", "B17", "B19", "", 16, true);
		frontespizio.aggiungi( sez);
		sez = new ImpegnoTrasmettere( doc, frontespizio.getQuadro(), 
				"RRF08_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, "01012008");
		frontespizio.aggiungi( sez);
		
		Quadro q = new BonusFiscale( doc, "BF", quadroDaLiquidare, false);
		if( q.isAggiungibile)
			aggiungi( q);				
	}

	/**
	 * With "" (official), warnings get 4 and confirmations 14; any other quadro (intermediary)
	 * raises both to 16; BLOCCANTE_NO_BP is 16 either way.
	 */
	private void impostaCostanti(String quadroDaLiquidare) {
		Costanti.azzeraRC();
		
		if( quadroDaLiquidare.equals("")) {
			// Caso del funzionario
			Costanti.ASSISTENZA = false;
			Costanti.WARNING_CONTROLLI = 4;
			Costanti.CONFERMA = 14;
			Costanti.BLOCCANTE_NO_BP = 16;
		}
		else{
			// Caso dell'intermediario
			Costanti.ASSISTENZA = true;
			Costanti.WARNING_CONTROLLI = 16;
			Costanti.CONFERMA = 16;
			Costanti.BLOCCANTE_NO_BP = 16;
		}		
	}	

	/**
	 * Controlli modRRF08 sul frontespizio
	 * Inizio del liquidatore del modello RRF
	 */
	@Override
	protected void liquidaComponente() {
		//
		//  Controlli  BF
		//
		if( !Costanti.ASSISTENZA) {
			// Only outside assistance: B26 equal to "1" without a BF quadro raises error 1016.
			if ( (S("B26").equals("1")) && !doc.dich.esisteQuadro( "BF") ) {
				DIA( 16, "1016", restituisciCodiceCampo( "XXB26"), 
								"1", "");
			}
		}

		// The phone/fax/email section is checked only when B23 is not blank.
		if (S("B23").trim().length() != 0) {

			Sezione sezTel = new TelefonoFaxEmail( doc, "AN", "RRF08_TelefonoFaxEmail");
	        sezTel.liquida();
		}
				
		// Spaces are removed so an IBAN typed in groups is checked as one string.
		String CodiceIban = S("B24").replaceAll(" ", "");
		if ( CodiceIban.trim().length()!=0 && (!IBAN.isCheckDigitValid( CodiceIban))) {
			DIA( 16, "1104", restituisciCodiceCampo( "XXB24"), "");
		}	

			// Controlli di coerenza tra IBAN e BIC
			String CodiceBic = S("B25").replaceAll(" ", "");
			// A non-IT IBAN with an empty BIC triggers both 2345 and 2346, since the two nested
			// tests check the same pair of conditions.
			if ( CodiceIban.trim().length() != 0 ) { 
				if( !CodiceIban.trim().startsWith("IT")) { 
					if( CodiceBic.trim().length() == 0 ) 
						DIA( Costanti.WARNING_CONTROLLI, "2345", restituisciCodiceCampo( "XXB25"), "");
				}				
				if( CodiceBic.trim().length() == 0) { 
					if( !CodiceIban.trim().startsWith("IT")) 
						DIA( Costanti.WARNING_CONTROLLI, "2346", restituisciCodiceCampo( "XXB25"), "");
				}
			}
			// A BIC without an IBAN is reported on B24.
			if ( CodiceIban.trim().length() == 0 && CodiceBic.trim().length() != 0 ) {
				DIA( Costanti.WARNING_CONTROLLI, "2347", restituisciCodiceCampo( "XXB24"), "");
			}
			if ( CodiceIban.trim().length() != 0 && CodiceBic.trim().length() != 0 ) {
				// When both are present, the BIC must be 8 or 11 characters; for example, a
				// 9-character BIC gives 2346.
				if( CodiceBic.trim().length() != 8 && CodiceBic.trim().length() != 11) { 
					DIA( Costanti.WARNING_CONTROLLI, "2346", restituisciCodiceCampo( "XXB25"), "");
				}
			}
	}
}
