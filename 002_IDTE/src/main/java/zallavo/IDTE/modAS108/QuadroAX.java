/*
 * Sets and checks the four AX boxes according to which AS row groups are present.
 * liquidaComponente scans every AS module for rows 5–8, 9–12 and 13–16 and writes a 0/1 flag per
 * group into AX002–AX004. It then checks that combination against box A and copies the AX values
 * into B55–B58.
 */
package zallavo.IDTE.modAS108;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroAX extends Quadro {

	public QuadroAX(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AX", quadroDaLiquidare);
	}

	@Override
	protected String restituisciCodiceCampo(String codiceCampo) {
		// Codes that already have 8 or 16 characters pass through; shorter ones such as "B55" go
		// to the parent as "XXB55".
		if ((codiceCampo.length() == 8) || (codiceCampo.length() == 16))
			return codiceCampo;
		return super.restituisciCodiceCampo("XX" + codiceCampo);
	}
	
	protected void liquidaComponente()
	  {
	    String casellaA = "B55";
	    String casellaB = "B56";
	    String casellaC = "B57";
	    String casellaD = "B58";

	    // With ASSISTENZA set, as ModelloAS1 does, the checks read the AX fields; otherwise they
	    // read B55–B58.
	    if (Costanti.ASSISTENZA) {
	      casellaA = "AX00100100000001";
	      casellaB = "AX00200100000001";
	      casellaC = "AX00300100000001";
	      casellaD = "AX00400100000001";
	    }
	    int B = 0; int C = 0; int D = 0;

	    for (int indmod = 1; indmod <= this.doc.dich.maxModuliDaQuadro("AS"); indmod++) {
	      String modulo = Util.formNum(8, indmod);
	      // The B == 0 condition stops a group's scan once a row is found, and this also holds for
	      // later modules, so each flag ends as 1 if any module has a row in its range.
	      for (int indriga = 5; (indriga <= 8) && (B == 0); indriga++)
	      {
	        if (this.doc.dich.esisteQuadroRigaModello("AS" + Util.formNum(3, indriga) + modulo)) {
	          B = 1;
	        }
	      }
	      for (int indriga = 9; (indriga <= 12) && (C == 0); indriga++)
	      {
	        if (this.doc.dich.esisteQuadroRigaModello("AS" + Util.formNum(3, indriga) + modulo)) {
	          C = 1;
	        }
	      }
	      for (int indriga = 13; (indriga <= 16) && (D == 0); indriga++)
	      {
	        if (this.doc.dich.esisteQuadroRigaModello("AS" + Util.formNum(3, indriga) + modulo)) {
	          D = 1;
	        }
	      }
	    }
	    inserisciCampo("AX00200100000001", B);
	    inserisciCampo("AX00300100000001", C);
	    inserisciCampo("AX00400100000001", D);
	    int conta_caselle = I(casellaB) + I(casellaC) + I(casellaD);
	    // Box A equal to 1 with any other box set gives 5002, and all four boxes at zero gives
	    // 5003; for example, A=1 and C=1 gives only 5002.
	    if ((L(casellaA) == 1L) && (conta_caselle != 0)) {
	      DIA(16, "5002", restituisciCodiceCampo(casellaA), "");
	    }
	    conta_caselle += I(casellaA);
	    if (conta_caselle == 0) {
	      DIA(16, "5003", restituisciCodiceCampo(casellaA), "");
	    }
	    inserisciCampo("B55", S("AX00100100000001"));
	    inserisciCampo("B56", S("AX00200100000001"));
	    inserisciCampo("B57", S("AX00300100000001"));
	    inserisciCampo("B58", S("AX00400100000001"));
	  }

}
