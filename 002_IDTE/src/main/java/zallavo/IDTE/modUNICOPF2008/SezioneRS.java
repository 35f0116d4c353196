/*
 * Validates the RS quadro module by module: the code in RS001001, the rows that require it, and
 * rows 6 to 9. The constructor fixes quadro to "RS", so "RS001001" and quadro + "001" + "001" name
 * the same key.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneRS extends Sezione {
	
	public SezioneRS(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "RS", numMaxMod);		
	}

	protected void liquidaComponente(){
		boolean flagRS1;
		int rcAppoggio = Costanti.CONFERMA;
		if (Costanti.ASSISTENZA) rcAppoggio = 4;
		
		for(int indmod = 1; indmod <= getNumMaxMod(); indmod++){
			String modulo = Util.formNum(8, indmod);
			flagRS1 = false;			
			for(int indriga = 2; indriga <= 20; indriga++){
				// The empty statement skips rows 10 to 13, so only rows 2-9 and 14-20 can mark the
				// module as used.
				if(indriga == 10 || indriga == 11 || indriga == 12 || indriga == 13);
				else
				if(doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, indriga), modulo)) flagRS1 = true;
			}
			// A used module without RS001001 gets 1016. A code naming a quadro that doc.dich does
			// not report gets 4325.
			if(flagRS1 && !doc.dich.esisteCampo("RS001001" + modulo)) DIA(Costanti.CONFERMA, "1016", "RS001001" + modulo, "");
			if(doc.dich.esisteCampo("RS001001" + modulo) && !doc.dich.esisteQuadro(S("RS001001" + modulo)))
				DIA(rcAppoggio, "4325", quadro + "001" + "001" + modulo, S(quadro + "001" + "001" + modulo)); //"Codice Quadro indicato del modulo "/"non e' presente nell'elaborazione"
			if(doc.dich.esisteQuadroRigaModello(quadro + "002" + modulo) ||
					doc.dich.esisteQuadroRigaModello(quadro + "003" + modulo) ||
					doc.dich.esisteQuadroRigaModello(quadro + "004" + modulo) ||
					doc.dich.esisteQuadroRigaModello(quadro + "005" + modulo)){
				// When any of rows 2 to 5 is present, the code must be RF or RG; otherwise a
				// warning is raised.
				if(!S("RS001001" + modulo).equals("RF") && !S("RS001001" + modulo).equals("RG"))
					DIA( Costanti.WARNING_CONTROLLI, "4347", quadro + "001" + "001" + modulo, S(quadro + "001" + "001" + modulo)); //Quadro indicato nel modulo diverso da RF e RG
			}
			
			for(int indriga = 6; indriga <= 9; indriga++){
				String riga = Util.formNum(3, indriga);
				if(doc.dich.esisteQuadroRigaModello(quadro + riga + modulo)){
					if(!doc.dich.esisteCampo(quadro + riga + "001" + modulo)){
						DIA( Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + "001" + modulo, "");
					}
					// Column 002 may not exceed 50. Unless it is exactly 50, column 003 may not be
					// negative, so 30 with -1 is rejected.
					if(D(quadro + riga + "002" + modulo) > 50.0)
						DIA(Costanti.BLOCCANTE_NO_BP, "1027", quadro + riga + "002" + modulo, S(quadro + riga + "002" + modulo));
					if(D(quadro + riga + "002" + modulo) != 50.0 && D(quadro + riga + "003" + modulo) < 0.0)
						DIA(Costanti.BLOCCANTE_NO_BP, "4116", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo));	
				}
			}	
		}		
	}
}
