/*
 * Recomputes the derived totals of the RD section for module "00000001" in one pass of
 * liquidaComponente, which overrides the Quadro hook. Each output code is first set to zero. Each
 * total is then rebuilt from the codes it depends on and passed to inserisciCampo. It is then
 * compared with the value L or D returns for that code, and DIA raises code 1018 when the gap
 * exceeds the tolerance of 0, 1 or 2 units. Steps run top to bottom because later totals read
 * earlier ones; for example, RD011001 reads RD005001, RD009001 and RD010004.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRD extends Quadro {

	@Override
	protected void liquidaComponente() {
		
		String nMod = "00000001";
		long RD004001Calc = 0;
		double coeff = 0.058532d;
		long RD014001Calc = 0;
		long RD011001Calc = 0;
		long RD016001Calc = 0;
		double RD005001Calc = 0d;
		double RD007001Calc = 0d;
		double RD009001Calc = 0d;
		double RD010004Calc = 0d;
		double comodo = 0d;
		String codice = "";
	        
		//inizializzazione campi output
		inserisciCampo("RD004001" + nMod, 0d);
		inserisciCampo("RD005001" + nMod, 0d);
		inserisciCampo("RD007001" + nMod, 0d);
		inserisciCampo("RD009001" + nMod, 0d);
		inserisciCampo("RD010004" + nMod, 0d);
		inserisciCampo("RD011001" + nMod, 0d);
		inserisciCampo("RD014001" + nMod, 0d);
		inserisciCampo("RD016001" + nMod, 0d);

		//RD004001
		RD004001Calc = Math.max(0, L("RD002001" + nMod) - L("RD003001" + nMod));
		inserisciCampo("RD004001" + nMod, RD004001Calc);
		
		if (L("RD004001" + nMod) != RD004001Calc) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD004001" + nMod, S("RD004001" + nMod), RD004001Calc);
		}
		
		//RD005001
		RD005001Calc = Math.round(D("RD004001" + nMod) * coeff);
		inserisciCampo("RD005001" + nMod, RD005001Calc);
		
		if (Math.abs( RD005001Calc - L("RD005001" + nMod) ) > 1d ) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD005001" + nMod, S("RD005001" + nMod), RD005001Calc);
		}
		
		//RD006001
		codice = "RD006001" + nMod; 
		// RD006001 and RD006002 are each replaced by their value rounded to two decimals before
		// RD007001 and RD009001 read them.
		comodo = Util.arrotondaDecimali( D(codice), 2 ); 
		inserisciCampo( "RD006001" + nMod, comodo );
		
		//RD006002
		codice = "RD006002" + nMod;
		comodo = Util.arrotondaDecimali( D(codice), 2 ); 
		inserisciCampo( "RD006002" + nMod, comodo );
		
		//RD007001
		RD007001Calc = Math.max(0, (D("RD006001" + nMod) - 2 * D("RD006002" + nMod))); 
		inserisciCampo("RD007001" + nMod, RD007001Calc);
		
		if (Math.abs( D("RD007001" + nMod) - RD007001Calc ) > 2d) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD007001" + nMod, S("RD007001" + nMod), RD007001Calc);
		}
		
		//RD009001
		if ( D("RD006001" + nMod) != 0 || D("RD006002" + nMod) != 0 || D("RD007001" + nMod) != 0 || L("RD008001" + nMod) != 0 ) {
			// RD006002 is the divisor, so a zero there raises 5226 instead of computing, and
			// RD009001 stays zero.
			if (D("RD006002" + nMod) == 0d) {
				DIA(Costanti.BLOCCANTE_NO_BP, "5226", "RD006002" + nMod, "", "");
			} else {
				// Example: RD007001 300, RD006002 100 and RD008001 40 give 300/100*40 = 120.
				RD009001Calc = Math.round(D("RD007001" + nMod) / D("RD006002" + nMod) * D("RD008001" + nMod));
				inserisciCampo("RD009001" + nMod, RD009001Calc);
				
				if (Math.abs( L("RD009001" + nMod) - RD009001Calc) > 2) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD009001" + nMod, S("RD009001" + nMod), RD009001Calc);
				}	
			}
		}	
		
		//RD010004
		RD010004Calc = Math.round(D("RD010001" + nMod) * 0.25d 
				+ D("RD010002" + nMod) * 0.15d 
				+ D("RD010003" + nMod) * 0.25d);
		inserisciCampo("RD010004" + nMod, RD010004Calc);

		if (Math.abs( L("RD010004" + nMod) - RD010004Calc) > 1d) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD010004" + nMod, S("RD010004" + nMod), RD010004Calc);
		}
		
		//RD011001
		RD011001Calc = L("RD005001" + nMod) + L("RD009001" + nMod) + L("RD010004" + nMod);
		inserisciCampo("RD011001" + nMod, RD011001Calc);
		
		if (L("RD011001" + nMod) != RD011001Calc ) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD011001" + nMod, S("RD011001" + nMod), RD011001Calc);
		}
		
		
		//RD014001
		RD014001Calc = L("RD011001" + nMod) + L("RD012001" + nMod) - L("RD013001" + nMod);
		inserisciCampo("RD014001" + nMod, RD014001Calc);
		
		if (L("RD014001" + nMod) != RD014001Calc) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD014001" + nMod, S("RD014001" + nMod), RD014001Calc);
		}
		
		// A positive RD014001 caps RD015002 (code 1027); when RD014001 is zero or negative, any
		// positive RD015002 raises 4476.
		if ( L("RD014001" + nMod) > 0 ) {
			if( L("RD015002" + nMod) > L("RD014001" + nMod)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RD015002" + nMod, S("RD015002" + nMod), S("RD014001" + nMod));
			}
		} else if( L("RD015002" + nMod) > 0 ) {
			DIA(Costanti.BLOCCANTE_NO_BP, "4476", "RD015002" + nMod, S("RD015002" + nMod) );
		}
		
		// Checked whatever the sign of RD014001, and raised with CONFERMA rather than
		// BLOCCANTE_NO_BP.
		if ( L("RD015001" + nMod) > L("RD015002" + nMod) ) {
			DIA(Costanti.CONFERMA, "1027", "RD015001" + nMod, S("RD015001" + nMod), S("RD015002" + nMod));
		}
		
		//RD016001
		RD016001Calc = 0;
		// The literal suffix equals nMod, so this tests the same RD014001; example: 500 less 700
		// in RD015002 clamps to 0, and a non-positive RD014001 gives 0.
		if ( L("RD014001" + "00000001") > 0 ) {
			RD016001Calc = Math.max(0, L("RD014001" + nMod) - L("RD015002" + nMod) );
		}
		inserisciCampo("RD016001" + nMod, RD016001Calc);
		
		if ( L("RD016001" + nMod) != RD016001Calc ) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RD016001" + nMod, S("RD016001" + nMod), RD016001Calc);
		}
	}

	public QuadroRD(ContenutoDocumento doc, String quadroDaLiquidare){

		super(doc, "RD", quadroDaLiquidare);
	}	
	
}
