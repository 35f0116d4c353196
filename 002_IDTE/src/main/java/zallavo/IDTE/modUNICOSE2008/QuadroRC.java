/*
 * Recomputes the totals of quadro RC in module 1 and reports 1018 when a stored total differs,
 * plus 1027 and 5225 for columns that exceed their limits. Each total is written before the next
 * step reads it, so the steps must stay in this order.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRC extends Quadro {

	protected void liquidaComponente() {
		String mod1 = "00000001";
		long mioRC0301 = 0, mioRC0602 = 0, mioRC0701 = 0, mioRC0901 = 0;

		inserisciCampo("RC003001" + mod1, 0);
		inserisciCampo("RC006002" + mod1, 0);
		inserisciCampo("RC007001" + mod1, 0);
		inserisciCampo("RC009001" + mod1, 0);


		// Column 001 above column 002 draws 1027, as in rows 6 and 8.
		if(L("RC001001"+mod1) > L("RC001002"+mod1)) {
			DIA(Costanti.CONFERMA,"1027","RC001001"+mod1,S("RC001001"+mod1),S("RC001002"+mod1));
		}

		// RC003
		mioRC0301 = L("RC001002" + mod1)
				+ L("RC002001" + mod1);
		inserisciCampo("RC003001" + mod1, mioRC0301);
		if ( L("RC003001" + mod1) != mioRC0301 )
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RC003001" + mod1, S("RC003001" + mod1), mioRC0301);

		// RC006
		mioRC0602 = L("RC004001" + mod1)
				+ L("RC005001" + mod1)
				;
		// The stored RC006002 is also accepted when it includes RC006001: with 400, 100 and 50,
		// either 500 or 550 passes.
		long comodo = L("RC004001" + mod1)
				+ L("RC005001" + mod1)
				+ L("RC006001" + mod1)
				;
		inserisciCampo("RC006002" + mod1, mioRC0602);
		if ( L("RC006002" + mod1) != mioRC0602
				&& L("RC006002" + mod1) != comodo )
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RC006002" + mod1, S("RC006002" + mod1), mioRC0602);

		if(L("RC006001"+mod1) > L("RC006002"+mod1)) {
			DIA(Costanti.CONFERMA,"1027","RC006001"+mod1,S("RC006001"+mod1),S("RC006002"+mod1));
		}

		// RC007
		mioRC0701 = L("RC003001" + mod1)
				- L("RC006002" + mod1);
		// RC007001 is RC003001 minus RC006002, both read after they were written above, and it is
		// not clamped, so it can be negative.
		inserisciCampo("RC007001" + mod1, mioRC0701);
		if ( L("RC007001" + mod1) != mioRC0701 )
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RC007001" + mod1, S("RC007001" + mod1), mioRC0701);

		// RC008
		if(L("RC008001"+mod1) > L("RC008002"+mod1)) {
			DIA(Costanti.CONFERMA,"1027","RC008001"+mod1,S("RC008001"+mod1),S("RC008002"+mod1));
		}
		// With a positive RC007001, column 002 of RC008 may not exceed it; otherwise any positive
		// value there draws 5225.
		if(L("RC007001"+mod1) > 0) {
			if(L("RC008002"+mod1) > L("RC007001"+mod1)) {
				DIA(Costanti.CONFERMA,"1027","RC008002"+mod1,S("RC008002"+mod1),S("RC007001"+mod1));
			}
		}
		else if(L("RC008002"+mod1) > 0) {
			DIA(Costanti.CONFERMA,"5225", "RC008002"+mod1, S("RC008002"+mod1), "");
		}

		// RC009
		mioRC0901 = L("RC007001" + mod1)
				- L("RC008002" + mod1);
		// Clamped at zero: 1000 minus 1200 gives 0.
		if(mioRC0901 < 0) mioRC0901 = 0;
		inserisciCampo("RC009001" + mod1, mioRC0901);
		if ( L("RC009001" + mod1) != mioRC0901 )
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RC009001" + mod1, S("RC009001" + mod1), mioRC0901);

	}

	public QuadroRC(ContenutoDocumento doc,String quadroDaLiquidare) {
		super(doc, "RC", quadroDaLiquidare);
	}

}
