/*
 * Recomputes two loss amounts from fields of other quadri and checks that the RS fields declaring
 * them add up. Each block sums the absolute values of negative results, applies adjustment
 * columns, and compares the figure with two RS fields.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezionePerdite extends Sezione {
	private int rc;
	
	public SezionePerdite(ContenutoDocumento doc, String quadro, int rc){
		super(doc, quadro, rc);
		// Only the first reconciliation reports with this rc. The second block and both 4377
		// checks use CONFERMA.
		this.rc = rc;
	}

	protected void liquidaComponente() {
		long perdita = 0L;
		if(L("RH01400100000001") < 0L) perdita = Math.abs(L("RH01400100000001"));
		if(L("RE02300100000001") < 0L) perdita = perdita + Math.abs(L("RE02300100000001"));
		// RH014 at -3000 and RE023 at -500 give 3500. A 200 difference between the RH015 columns
		// leaves 3300, which RS010 column 002 plus RS011 column 001 must equal. A negative figure
		// gives 4522 instead.
		perdita = perdita - (L("RH01500200000001") - L("RH01500100000001")) - (L("RE02400200000001") - L("RE02400100000001"));
		if(perdita < 0L)
			DIA(rc, "4522", "RS01000200000001", "");
		else
			if(L("RS01000200000001") + L("RS01100100000001") != perdita)
				DIA(rc, "4521", "RS01000200000001", "");
		// In RS011, and in RS013 further below, column 001 may not exceed column 002.
		if(L("RS01100100000001") > L("RS01100200000001"))
			DIA(Costanti.CONFERMA, "4377", "RS01100100000001", "");
		perdita = 0L;
		if(L("RD01600100000001") < 0L) perdita = Math.abs(L("RD01600100000001"));
		if(L("RF05100200000001") < 0L) perdita = perdita + Math.abs(L("RF05100200000001"));
		if(L("RG03200200000001") < 0L) perdita = perdita + Math.abs(L("RG03200200000001"));
		if(L("RH00900200000001") < 0L) perdita = perdita + Math.abs(L("RH00900200000001"));
		perdita = perdita + L("RF04600100000001") + L("RG02600100000001") + L("RH00900100000001");
		perdita = perdita - (L("RF05200200000001") - L("RF05200100000001")) - (L("RG03300200000001") - L("RG03300100000001")) -
			(L("RD01700200000001") - L("RD01700100000001")) - L("RH01000100000001");
		if(perdita < 0L)
			DIA(Costanti.CONFERMA, "4524", "RS01200600000001", "");
		else
			if(L("RS01200600000001") + L("RS01300100000001") != perdita)
				DIA(Costanti.CONFERMA, "4523", "RS01200600000001", "");
		
		if(L("RS01300100000001") > L("RS01300200000001")) 
			DIA(Costanti.CONFERMA, "4377", "RS01300100000001", "");	
	}
}
