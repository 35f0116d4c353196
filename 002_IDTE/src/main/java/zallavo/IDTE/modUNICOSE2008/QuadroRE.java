/*
 * Recomputes and checks the RE section totals for module "00000001" in liquidaComponente,
 * overriding the Quadro hook. Outputs are zeroed first, and field checks run next. Each total is
 * then built from codes read through L and D, passed to inserisciCampo and compared with the value
 * L returns for that code, with DIA raising 1018 on mismatch. Order matters: RE006001 feeds the
 * RE015003 and RE016002 limits and RE021001, RE015003 feeds RE020001, and RE021001 feeds the
 * RE022001 check and RE023001.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRE extends Quadro {

	@Override
	protected void liquidaComponente() {

		String nMod = "00000001";
		long RE006001Calc = 0;
		double RE015003lim = 0d;
		double RE016002lim = 0d;
		long RE020001Calc = 0;
		double RE005002lim = 0d;
		long RE021001Calc = 0;
		long RE023001Calc = 0;
		double RE015003Calc = 0d;
		
		//inizializzazione campi di output
		inserisciCampo("RE006001" + nMod, 0d);
		inserisciCampo("RE015003" + nMod, 0d);
		inserisciCampo("RE020001" + nMod, 0d);
		inserisciCampo("RE021001" + nMod, 0d);
		inserisciCampo("RE023001" + nMod, 0d);

		//Controlli vari
		if (!doc.dich.esisteCampo("RE001001" + nMod)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "5200", "RE001001" + nMod, "", "");

		} else if (!(Util.esisteCodAtt(S("RE001001" + nMod)))) {
			DIA(16, "1102", "RE001001" + nMod, S("RE001001" + nMod), "");
		}

		// RE003001 may not exceed RE003002, nor RE005001 exceed RE005003; the second case raises
		// 1401 on RE005003.
		if (L("RE003001" + nMod) > L("RE003002" + nMod)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RE003001" + nMod, S("RE003001" + nMod), S("RE003002" + nMod));
		}

		if (L("RE005001" + nMod) > L("RE005003" + nMod)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1401", "RE005003" + nMod, S("RE005003" + nMod), "");
		}

		// Only a positive RE005002 is checked against 3% of RE005001: 2000 gives 60, so 59 to 61
		// pass.
		if (L("RE005002" + nMod) > 0) {
			RE005002lim = Math.round(D("RE005001" + nMod) * 0.03d);
			if (Math.abs(L("RE005002" + nMod) - RE005002lim) > 1d) {
				DIA(Costanti.CONFERMA, "1018", "RE005002" + nMod, S("RE005002" + nMod), RE005002lim);
			}
		}

		//RE006001
		
		RE006001Calc = L("RE002001" + nMod) + L("RE003002" + nMod) + L("RE004001" + nMod) + L("RE005003" + nMod);
		inserisciCampo("RE006001" + nMod, RE006001Calc);
		
		if (L("RE006001" + nMod) != RE006001Calc) {	
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RE006001" + nMod, S("RE006001" + nMod), RE006001Calc);
		}

		//RE015003
		
		RE015003lim = Math.round((D("RE006001" + nMod) - D("RE003001" + nMod) - D("RE004001" + nMod)) * 0.02);
		RE015003Calc = D("RE015001" + nMod) + Math.min(D("RE015002" + nMod), RE015003lim);
		inserisciCampo("RE015003" + nMod, RE015003Calc);
				
		if (Math.abs(L("RE015003" + nMod) - RE015003Calc) > 1d) {
			DIA(Costanti.CONFERMA, "1018", "RE015003" + nMod, S("RE015003" + nMod), RE015003Calc);
		}
		
		//RE016002

		RE016002lim = Math.round((D("RE006001" + nMod) - D("RE003001" + nMod) - D("RE004001" + nMod)) * 0.01d) + 1;
		
		if (L("RE016002" + nMod) > RE016002lim) {
			DIA(Costanti.CONFERMA, "5280", "RE016002" + nMod, S("RE016002" + nMod), RE016002lim - 1);
		}
		
		if (L("RE016002" + nMod) > L("RE016001" + nMod)) {
			DIA(Costanti.CONFERMA, "1027", "RE016002" + nMod, S("RE016002" + nMod), S("RE016001" + nMod));
		}
		
		//RE020001
		
		RE020001Calc = L("RE007001" + nMod) 
			+ L("RE008001" + nMod)
			+ L("RE009001" + nMod)
			+ L("RE010001" + nMod)
			+ L("RE011001" + nMod)
			+ L("RE012001" + nMod)
			+ L("RE013001" + nMod)
			+ L("RE014001" + nMod)
			+ L("RE015003" + nMod)
			+ L("RE016002" + nMod)
			+ L("RE017001" + nMod)
			+ L("RE018001" + nMod)
			+ L("RE019001" + nMod);
		inserisciCampo("RE020001" + nMod, RE020001Calc);
		
		if (L("RE020001" + nMod) != RE020001Calc) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RE020001" + nMod, S("RE020001" + nMod), RE020001Calc);
		}
		
		//RE021001

		RE021001Calc = L("RE006001" + nMod) - L("RE020001" + nMod);
		inserisciCampo("RE021001" + nMod, RE021001Calc);
		
		if (L("RE021001" + nMod) != RE021001Calc) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RE021001" + nMod, S("RE021001" + nMod), RE021001Calc);
		}
		
		//RE022001
		
		if (L("RE021001" + nMod) > 0) {
			if (L("RE022001" + nMod) > L("RE021001" + nMod)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RE022001" + nMod, S("RE022001" + nMod), S("RE021001" + nMod));
			}
		} else if (L("RE022001" + nMod) > 0) {
			DIA(Costanti.BLOCCANTE_NO_BP, "5227", "RE022001" + nMod, S("RE022001" + nMod), "");
		}
		
		//RE023001
		RE023001Calc = L("RE021001" + nMod) - L("RE022001" + nMod);
		if (RE023001Calc < 0)
			RE023001Calc = 0;
		inserisciCampo("RE023001" + nMod, RE023001Calc);
		
		if (L("RE023001" + nMod) != RE023001Calc) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RE023001" + nMod, S("RE023001" + nMod), RE023001Calc);
		}
		
	}

	public QuadroRE(ContenutoDocumento doc, String quadroDaLiquidare){

		super(doc, "RE", quadroDaLiquidare);
	}	
	
}
