/*
 * Runs IRAP consistency checks on the section named by quadro. It recomputes expected amounts from
 * fields of other sections and passes a diagnostic code, the field and the computed value to DIA
 * when the declared value disagrees. liquidaComponente chooses the routine from quadro (IQ, IP, IC
 * or IE), and any other value does nothing. Some steps depend on Costanti.ASSISTENZA: it either
 * adds a column check or moves the field a diagnostic is attached to. Field codes are made of the
 * section letters, a three-digit row, a three-digit column and an eight-digit module number.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

public class QuadroIRAPCongruenza extends QuadroIRAP {
    public QuadroIRAPCongruenza(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
        super(doc, quadro, quadroDaLiquidare);
    }
    protected void setIsAggiungibile()
    {
    	isAggiungibile = true;
    }
    
    protected void liquidaComponente() {
    	
    	// For IQ the column check runs only under ASSISTENZA, but the consistency checks run in
    	// every case.
    	if (quadro.equals("IQ")){
    		if (Costanti.ASSISTENZA)
    			liquidaRXpf();
    		liquidaRXcongruenzaIRAPpf();
    	}
        else if (quadro.equals("IP")){
        	liquidaRXsp();
        	liquidaRXcongruenzaIRAPsp();
        }        
    	else if(quadro.equals("IC"))
    		liquidaRXsc();
    	else if (quadro.equals("IE"))
    		liquidaRXcongruenzaIRAPenc();

    }
    
    /**
     * The column 004 amount of row 001 is reported only when it is positive and below RG002002, so
     * a zero entry is never flagged.
     */
    private void liquidaRXcongruenzaIRAPpf(){
    	// verifico l'eccedenza compensi amministratori
    	if (L(quadro + "00100400000001") > 0 && L(quadro + "00100400000001") < L("RG00200200000001")   )
    	{
    		DIA(codGravConferma, "4686", quadro + "00100400000001", S( quadro + "00100400000001"), L("RG00200200000001"));
    	
    	}
    	// eccedenza compensi sindaci e organi controllo
    	long IQ018004 =0;
    	if (L(quadro + "01800400000001") !=0){
        	// The expected minimum is RD009001, plus 15% of RD010002, plus 25% of RD010003, plus
        	// RG028003, with each percentage rounded to the nearest unit: inputs of 1000, 200, 400
        	// and 0 give 1000 + 30 + 100 + 0 = 1130. Only a declared value below this minimum is
        	// reported.
        	IQ018004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 0.15) + Math.round(L("RD01000300000001")*0.25) + L("RG02800300000001");
        	if (L(quadro + "01800400000001") < IQ018004)
        		DIA(codGravConferma, "4637", quadro + "01800400000001", S( quadro + "01800400000001"), IQ018004);    	
    	}
    	
    	// totale  variazioni in aumento
    	long IQ027002=0;
    	IQ027002 = L("RE00200100000001") + L("RE00200200000001") + L("RE00300200000001") - L("RE00300100000001") + L("RE00400100000001") + L("RE00500300000001");
    	// When RE005001 is empty, any difference from the recomputed total gives 4647. When
    	// RE005001 is filled, only a declared total above the computed one gives 4648, so a lower
    	// value passes.
    	if ( L(quadro + "02700200000001") != IQ027002 && L("RE00500100000001") == 0)
    		DIA(4, "4647", quadro + "02700200000001", S( quadro + "02700200000001"), IQ027002);
    	if ( L(quadro + "02700200000001") > IQ027002 && L("RE00500100000001") != 0)
    		DIA(4, "4648", quadro + "02700200000001", S( quadro + "02700200000001"), IQ027002);

    	// variazioni aumento fiscale
    	long IQ031004=0;
    	// Negative results are clamped to zero: RE024002 of 500 and RE003001 of 700 give 0, not
    	// -200.
    	IQ031004 = Math.max(0, (L("RE02400200000001")-L("RE00300100000001")));
    	if (L(quadro + "03100400000001") != IQ031004)
    		DIA(4, "4688", quadro + "03100400000001", S( quadro + "03100400000001"), IQ031004);

    	
    }
    
    private void liquidaRXcongruenzaIRAPenc(){
    	
    	// mini congruenza enti creditizi
    	long IE023004 =0;
		// Integer arithmetic truncates the percentages: RD010002 of 199 adds 199*15/100 = 29,
		// where the IQ routine rounds 29.85 to 30.
		IE023004 = L("RD00900100000001") +(L( "RD01000200000001"))*15/100 + (L("RD01000300000001")*25/100);
 
		if (L("IE02300400000001") < IE023004)
			DIA(codGravConferma, "4693", "IQ02300400000001", S("IE02300400000001"), IE023004);
			
		// totale  variazioni in aumento
    	long IE032002=0;
    	String codiceErrore = "IE03200200000001";
    	// Under ASSISTENZA the two total diagnostics below are attached to RX00500100000001
    	// instead of the declared field.
    	if (Costanti.ASSISTENZA)
    		codiceErrore = "RX00500100000001";
		IE032002 = L("RE00200100000001")+L("RE00300200000001")-L("RE00300100000001") +L("RE00400200000001") + L("RE00500300000001");
    	if ( L("IE03200200000001") != IE032002 && L("RE00500100000001") == 0)
    		DIA(4, "4647", codiceErrore, S( "IE03200200000001"), IE032002);
    	if ( L("IE03200200000001") > IE032002 && L("RE00500100000001") != 0)
    		DIA(4, "4648", codiceErrore, S("IE03200200000001"), IE032002);

    }
    
    
    private void liquidaRXcongruenzaIRAPsp(){
	
		String codiceErrore = "IQ03200200000001";
		if (Costanti.ASSISTENZA)
			codiceErrore = "RX00500100000001";
    	// verifico l'eccedenza compensi amministratori
    	if (L(quadro + "00100400000001") > 0  && L(quadro + "00100400000001") < L("RG00200300000001"))
    	{
        	DIA(codGravConferma, "4686", quadro + "00100400000001", S( quadro + "00100400000001"), L("RG00200300000001"));
    	}
    	// eccedenza compensi sindaci e organi controllo   	
    	long IP023004 =0;
       	
		// The division is done in long arithmetic before Math.round sees it, so the value is
		// truncated as in the IE routine and the rounding changes nothing.
		IP023004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 15 /100) + Math.round(L("RD01000300000001")*25/100);
     	if (L("IP02300400000001") < IP023004)
        	DIA(codGravConferma, "4693", "IQ02300400000001", S( "IP02300400000001"), IP023004);
     	
    	// totale  variazioni in aumento
    	long IP032002=0;
    	IP032002 = L("RE00200100000001")+L("RE00300200000001")-L("RE00300100000001") +L("RE00400100000001") + L("RE00500300000001");
    	if ( L("IP03200200000001") != IP032002 && L("RE00500100000001") == 0)
    		DIA(4, "4647", codiceErrore, S( "IP03200200000001"), IP032002);
    	if ( L("IP03200200000001") > IP032002 && L("RE00500100000001") != 0)
    		DIA(4, "4648", codiceErrore, S("IP03200200000001"), IP032002);

    }


    private void liquidaRXpf() {
    	// Congruenza colonne quadro IQ
		controllocolonne("IQ", "048", "049");    	
    }
    
    private void liquidaRXsc() {
    	// Congruenza colonne quadro IC
    	
    	double valPosColonna = 0;
    	double valNegColonna = 0;
    	double calcolato = 0;
    	String codice;
    	if (Costanti.ASSISTENZA){
            // Sums column 002 of rows 083 to 103 over every module, keeping positive and negative
            // values in separate totals.
            for (int mm=1; mm <= getNumMaxMod(); mm++) {
                final String nMod = Util.formNum(8, mm);
                for (int rr=83; rr <= 103; rr++) 
                {
                	String nRiga = Util.formNum(3, rr);
                    if ( D("IC" +nRiga + "002" + nMod) > 0)
                    	valPosColonna += D("IC" +nRiga + "002" + nMod);
                    if ( D("IC" +nRiga + "002" + nMod) < 0)
                    	valNegColonna += D("IC" +nRiga + "002" + nMod);
                    
                }
            }
    	
			codice = "IC07400300000001";
			// The reference is the larger of IC074003 and IC078003. The check is skipped when the
			// reference is not positive, and differences of up to 1 are tolerated, so 1000.5
			// against 1001 passes.
			calcolato = Math.max(D("IC07400300000001"), D("IC07800300000001"));
			if (calcolato > 0){
	    		if (Math.abs(valPosColonna - calcolato) > 1)
	    			DIA(codGravConferma, "4634", IQ(codice), Util.format(valPosColonna), calcolato);
	    			
	    	}
    	}
	
    }
    
    /**
     * Copies IP095001 of module 1 into XX002001 every time, and into RX002001 only under
     * ASSISTENZA, before comparing rows 047 and 048 of IP.
     */
    private void liquidaRXsp() {
        // Congruenza colonne quadro IP
    	if (Costanti.ASSISTENZA)
    		inserisciCampo("RX002001" + Util.formNum(8, 1), D("IP095001" + Util.formNum(8, 1)));
    	inserisciCampo("XX002001" + Util.formNum(8, 1), D("IP095001" + Util.formNum(8, 1)));
    	
		controllocolonne("IP", "047", "048");

    }
}
