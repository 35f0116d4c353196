/*
 * For each module and each row 1–19 of quadro RV, zeroes two derived columns, then recomputes them
 * for the rows present in the declaration. In each of those rows it checks that column 001 exists,
 * checks that a deducted column does not exceed the sum of two others (5553), and stores that sum
 * minus the deducted column, floored at 0. Rows 1–9 use columns 003–006 and 008–011, and rows
 * 10–19 use 003–006 and 007–010. All messages are raised with CONFERMA.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRV extends Quadro {
  protected void liquidaComponente() {
    long comodo = 0;
    String codice = "";

	// Modules run from 1 to getNumMaxMod(), so nothing is processed when that returns 0 or less.
	for (int numModulo = 1;numModulo <= this.getNumMaxMod();numModulo ++) {
      String modulo = Util.formNum(8,numModulo);
	    //VALORE NETTO
	    for (int rigaCorrente = 1;rigaCorrente <= 9;rigaCorrente++) {
	      String sRigaCor = Util.formNum(3,rigaCorrente);
	      //Azzero subito i campi 006 e 011
	      inserisciCampo(quadro+sRigaCor+"006"+modulo,0.0);
	      inserisciCampo(quadro+sRigaCor+"011"+modulo,0.0);
	      
	      if (doc.dich.esisteQuadroRigaModello(quadro,sRigaCor,modulo)) {
	        codice = quadro+sRigaCor+"001"+modulo;
	        // A row that exists but lacks column 001 raises 1016.
	        if (!doc.dich.esisteCampo(codice)) DIA(Costanti.CONFERMA,"1016",codice,"");

	        //CAPITALE V.N. <= RICAVI + TOTALE RISCATTI
	        codice = quadro+sRigaCor+"005"+modulo;
	        // The deducted column 005 may not exceed 003 + 004; a failure is reported but the
	        // computation still runs.
	        comodo = L(quadro+sRigaCor+"003"+modulo)+
	                 L(quadro+sRigaCor+"004"+modulo);
	        if (L(codice) > comodo) {
	            DIA(Costanti.CONFERMA,"5553",codice,S(codice),comodo);
	        }
	        //REDDITO=ROW(COL(04)+COL(05)-COL(06),"RV006")
	        codice = quadro+sRigaCor+"006"+modulo;
	        // For example, 1000 + 200 - 1500 = -300, which is stored as 0 after 5553 has been
	        // raised.
	        comodo = L(quadro+sRigaCor+"003"+modulo)+
	                 L(quadro+sRigaCor+"004"+modulo) -
	                 L(quadro+sRigaCor+"005"+modulo);
	        if (comodo < 0) comodo = 0;
	        inserisciCampo(codice,comodo);
	        // Each derived value is checked with controllaMoltiplicazione using CONFERMA and 3.
	        controllaMoltiplicazione(codice,comodo,Costanti.CONFERMA,3);
	          
	        //CAPITALE V.N. <= RICAVI + TOTALE RISCATTI
	        codice = quadro+sRigaCor+"010"+modulo;
	        comodo = L(quadro+sRigaCor+"008"+modulo)+
	                 L(quadro+sRigaCor+"009"+modulo);
	        if (L(codice) > comodo) {
	            DIA(Costanti.CONFERMA,"5553",codice,S(codice),comodo);
	        }
	        //REDDITO=ROW(COL(07)+COL(08)-COL(09),"RV011")
	        codice = quadro+sRigaCor+"011"+modulo;
	        // The second column group repeats the same bound and difference, using 008 + 009 - 010
	        // into 011.
	        comodo = L(quadro+sRigaCor+"008"+modulo)+
	                 L(quadro+sRigaCor+"009"+modulo) -
	                 L(quadro+sRigaCor+"010"+modulo);
	        if (comodo < 0) comodo = 0;
	        inserisciCampo(codice,comodo);
	        controllaMoltiplicazione(codice,comodo,Costanti.CONFERMA,3);
	      }
	    }
	    //VALORE LORDO
	    for (int rigaCorrente = 10;rigaCorrente <= 19;rigaCorrente++) {
	      // Rows 10–19 shift the second group one column left: 007 + 008 - 009 goes into 010, so
	      // 010 rather than 011 is the column zeroed.
	      String sRigaCor = Util.formNum(3,rigaCorrente);
	      //Azzero subito i campi 006 e 010
	      inserisciCampo(quadro+sRigaCor+"006"+modulo,0.0);
	      inserisciCampo(quadro+sRigaCor+"010"+modulo,0.0);
	      if (doc.dich.esisteQuadroRigaModello(quadro,sRigaCor,modulo)) {
	        codice = quadro+sRigaCor+"001"+modulo;
	        if (!doc.dich.esisteCampo(codice)) DIA(Costanti.CONFERMA,"1016",codice,"");

	        //CAPITALE V.N. <= RICAVI + TOTALE RISCATTI
	        codice = quadro+sRigaCor+"005"+modulo;
	        comodo = L(quadro+sRigaCor+"003"+modulo)+
	                 L(quadro+sRigaCor+"004"+modulo);
	        if (L(codice) > comodo) {
	            DIA(Costanti.CONFERMA,"5553",codice,S(codice),comodo);
	        }
	        //REDDITO=ROW(COL(04)+COL(05)-COL(06),"RV006")
	        codice = quadro+sRigaCor+"006"+modulo;
	        comodo = L(quadro+sRigaCor+"003"+modulo)+
	                 L(quadro+sRigaCor+"004"+modulo) -
	                 L(quadro+sRigaCor+"005"+modulo);
	        if (comodo < 0) comodo = 0;

	        inserisciCampo(codice,comodo);
	        controllaMoltiplicazione(codice,comodo,Costanti.CONFERMA,3);

	        //CAPITALE V.N. <= RICAVI + TOTALE RISCATTI
	        codice = quadro+sRigaCor+"009"+modulo;
	        // Column 009 may not exceed 007 + 008, which is the same 5553 check as in rows 1–9.
	        comodo = L(quadro+sRigaCor+"007"+modulo)+
	                 L(quadro+sRigaCor+"008"+modulo);
	        if (L(codice) > comodo) {
	            DIA(Costanti.CONFERMA,"5553",codice,S(codice),comodo);
	        }
	        //REDDITO=ROW(COL(07)+COL(08)-COL(09),"RV010")
	        codice = quadro+sRigaCor+"010"+modulo;
	        comodo = L(quadro+sRigaCor+"007"+modulo)+
	                 L(quadro+sRigaCor+"008"+modulo) -
	                 L(quadro+sRigaCor+"009"+modulo);
	        if (comodo < 0) comodo = 0;
	        inserisciCampo(codice,comodo);
	        controllaMoltiplicazione(codice,comodo,Costanti.CONFERMA,3);
	      }
	    }
    }
  }

  /**
   * The constructor fixes the quadro code to "RV" for the superclass.
   */
  public QuadroRV(ContenutoDocumento doc,String quadroDaLiquidare) {
    super(doc,"RV",quadroDaLiquidare);
  }
}
