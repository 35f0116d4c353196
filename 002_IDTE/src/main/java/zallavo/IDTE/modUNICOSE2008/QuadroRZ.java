/*
 * Checks and recomputes the RZ section of each module, raising diagnostics through DIA when fields
 * are inconsistent. liquidaComponente loops over every RZ module. For each one it runs header
 * checks and recomputes the percentage amounts in rows 2–11. It then hands rows 12–28 to
 * RigaVersamentiSostituti. After the loop it checks years and totals on the first module only,
 * using the interval helper troncaRZ.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.RigaVersamentiSostituti;

/** Classe per i controlli del quadro RZ del modello UNICO
 */
public class QuadroRZ extends Quadro {
    /** Funzione che liquida realmente il quadro
     */
    protected void liquidaComponente() {
        // The first-module suffix used by every check after the loop.
        String mod1="00000001";
		// In ASSISTENZA mode, a flag of 1 on the first module switches Costanti.CONFERMA to 4 for
		// the whole run; the end of the method sets it back to 16.
		if(Costanti.ASSISTENZA){
			if(L("MZ000000"+mod1)==1){
				Costanti.CONFERMA=4;
			}
		}
        String nMod="";
        String nRiga="";
        String codice="";
        long[] limiti=new long[2];
        // When no RZ modules exist, the loop is skipped and only the first-module checks below
        // run.
        int numMaxMod=doc.dich.maxModuliDaQuadro("RZ");

        for(int indmod=1; indmod<=numMaxMod; indmod++) {
            nMod=Util.formNum(8,indmod);
            codice="MZ000000"+nMod;
            // The MZ flag may be non-zero only on module 1; a non-zero flag on any later module
            // raises 1052.
            if((indmod!=1)&&(L(codice)!=0)) {
                DIA(Costanti.BLOCCANTE_NO_BP,"1052",codice,"","");
            }
            codice="RZ001001"+nMod;
            if((Util.isNumericoAssoluto(S(codice).trim())&&(L(codice)==L("B2")))) {
                DIA(Costanti.CONFERMA,"5278",codice,S(codice),"");
            }
            codice=quadro+"001002"+nMod;
            // A positive value in column 002 without column 001 being present raises 5305.
            if(!doc.dich.esisteCampo(quadro+"001001"+nMod)&&(I(codice)>0)) {
                DIA(Costanti.BLOCCANTE_NO_BP,"5305",codice,S(codice));
            }

            long op;

            // Rows 002 to 010; the recomputation of column 003 runs for each row whether the row
            // exists or not.
            for(int rr=2; rr<11; rr++) {
                nRiga=Util.formNum(3,rr);

                if(doc.dich.esisteQuadroRigaModello("RZ",nRiga,nMod)) {
                    if(L("RZ"+nRiga+"001"+nMod)==0){
                        DIA(Costanti.BLOCCANTE_NO_BP,"1016","RZ"+nRiga+"001"+nMod,"","");
                    }
                    if(D("RZ"+nRiga+"002"+nMod)==0.00D) {
                        DIA(Costanti.BLOCCANTE_NO_BP,"1016","RZ"+nRiga+"002"+nMod,"","");
                    }
                }

                // The product is divided by 100 and truncated, e.g. 1234 × 20.00 / 100 = 246.8
                // becomes 246; a stated 248 differs by 2 and raises 1018.
                op=(long)(D("RZ"+nRiga+"001"+nMod)*D("RZ"+nRiga+"002"+nMod)/100);
                if(Math.abs(L("RZ"+nRiga+"003"+nMod)-op)>1L) {
                    DIA(Costanti.CONFERMA,"1018","RZ"+nRiga+"003"+nMod,S("RZ"+nRiga+"003"+nMod),op);
                }
            }

            // Row 11 uses a fixed rate and stays in double precision, with a tolerance of 1.
            double op2=D("RZ011001"+nMod)*0.20D;
            if(Math.abs(L("RZ011003"+nMod)-op2)>1D) {
                DIA(Costanti.CONFERMA,"1018","RZ011003"+nMod,"","");
            }

			// Only rows that exist in this module are handed to the row liquidator.
			for(int indriga=12;indriga<=28;indriga++){
				String riga=Util.formNum(3,indriga);
                if(doc.dich.esisteQuadroRigaModello(quadro,riga,nMod)){
					Riga r=new RigaVersamentiSostituti(doc,"RZ",indriga,indmod,1,"U61");
					r.liquida();
                }
			}


        }

   		codice = "RZ029001"+mod1;
   		// A year field passes when it is 0, ANNO_RIFERIMENTO or ANNO_PRESENTAZIONE; the same test
   		// repeats for the three fields below.
   		if ((L(codice) != 0) && (L(codice) != (Costanti.ANNO_RIFERIMENTO)) && (L(codice) != Costanti.ANNO_PRESENTAZIONE)) {
   			DIA(Costanti.CONFERMA,"1012",codice,S(codice));
   		}

   		codice = "RZ029003"+mod1;
   		if ((L(codice) != 0)  && (L(codice) != (Costanti.ANNO_RIFERIMENTO)) && (L(codice) != Costanti.ANNO_PRESENTAZIONE)) {
   			DIA(Costanti.CONFERMA,"1012",codice,S(codice));
   		}

   		codice = "RZ030001"+mod1;
   		if ((L(codice) != 0)  && (L(codice) != (Costanti.ANNO_RIFERIMENTO)) && (L(codice) != Costanti.ANNO_PRESENTAZIONE)) {
   			DIA(Costanti.CONFERMA,"1012",codice,S(codice));
   		}

   		codice = "RZ030003"+mod1;
   		if ((L(codice) != 0)  && (L(codice) != (Costanti.ANNO_RIFERIMENTO)) && (L(codice) != Costanti.ANNO_PRESENTAZIONE)) {
   			DIA(Costanti.CONFERMA,"1012",codice,S(codice));
   		}

		codice = "RZ029002"+mod1;
		// Only the upper bound limiti[1] is used here.
		limiti = troncaRZ(mod1,"RZ032004-RZ029004");
        if ((D(codice) > limiti[1])) {
        	DIA(Costanti.CONFERMA,"1027",codice,S(codice),limiti[1]);
        }

		codice = "RZ029004"+mod1;
		limiti = troncaRZ(mod1,"RZ032004-RZ029002");
        if ((D(codice) > limiti[1])) {
        	DIA(Costanti.CONFERMA,"1027",codice,S(codice),limiti[1]);
        }


		codice = "RZ032005"+mod1;
		limiti = troncaRZ(mod1,"RZ032001-RZ032002+RZ032003-RZ032004-RZ032006");
        // Column 005 must lie inside the interval built from the other total terms; any value
        // outside it is blocking.
        if ((D(codice) < limiti[0] || D(codice) > limiti[1])) {
            DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),limiti[0],limiti[1]);
        }

		codice = "RZ032006"+mod1;
		limiti = troncaRZ(mod1,"RZ032001-RZ032002+RZ032003-RZ032004-RZ032005");
        if ((D(codice) < limiti[0] || D(codice) > limiti[1])) {
        	DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),limiti[0],limiti[1]);
        }

      	// Resets the first module's MZ flag to "0" when restituisciRC() returns 0.
      	if(Costanti.restituisciRC()==0){
             inserisciCampo("MZ000000"+mod1,"0");
        }
		if(Costanti.ASSISTENZA){
			Costanti.CONFERMA=16;
		}
    }


	/** Costruttore
	 * @param doc il modello unico al quale appartiene la sezione da liquidare
	 * @param quadroDaLiquidare il nome che identifica il quadro
	 */
	public QuadroRZ(ContenutoDocumento doc,String quadroDaLiquidare) {
		super(doc,"RZ",quadroDaLiquidare);
	}

    /** Calcola i limiti inferiore e superiore di un vincolo del tipo "CAMPO1-CAMPO2+CAMPO3...",
     * tollerando una unita' di arrotondamento per ogni addendo valorizzato
     */
    private long[] troncaRZ(String modello,String vincolo){
        long[] risultato=new long[2];
		long limInf=0;
		long limSup=0;
		long calcolato;
		long parz;
		long numPiu=0;
		long numMeno=0;

		// Each term is an 8-character field code followed by a one-character sign. For example,
		// with "RZ032004-RZ029004", RZ032004 = 100 and RZ029004 = 30, calcolato becomes 70 with
		// one plus term and one minus term, giving [69, 70].
		calcolato=L(vincolo.substring(0,8)+modello);

		// A term counts toward the tolerance only when its value is positive.
		if(calcolato>0){
			numPiu=numPiu+1;
		}
		for(int i=8;i+9<=vincolo.length();i=i+9){
          parz=L(vincolo.substring(i+1,i+9)+modello);

		  if(vincolo.charAt(i)=='+'){
		   	 calcolato=calcolato+parz;
		   	 if(parz>0){
		   	    numPiu=numPiu+1;
		   	 }
		  }

		  if(vincolo.charAt(i)=='-'){
		   	 calcolato=calcolato-parz;
			 if(parz>0){
		   	    numMeno=numMeno+1;
		   	 }
		  }
        }


  	    // The lower bound allows one unit per positive subtracted term and is clamped at 0.
  	    limInf=calcolato-numMeno;
		if(limInf<0){
			limInf=0;
		}

		if(numPiu==0){
		limSup=calcolato;
		}else{
        // The upper bound allows one unit per positive added term beyond the first.
        limSup=calcolato+numPiu-1;
		}
		if(limSup<0){
			limSup=0;
		}

  	    risultato[0]=limInf;
  	    risultato[1]=limSup;

        return risultato;
	}

	 /** Controlla che il valore del campo1 non sia superiore a quello del campo2
	 * @param campo1 il primo campo
	 * @param campo2 il secondo campo
	 * @param diagnostico il diagnostico da assegnare all'eventuale errore
	 * @param yesCalc se vero il valore del campo2 viene passato al diagnostico
     * @return sempre 0
     */
    public int campoNonSuperiore(String campo1, String campo2, String diagnostico, boolean yesCalc) {
    	// rc never changes, so the return value cannot tell the caller whether a diagnostic was
    	// raised.
    	int rc = 0;

		if (D(campo1) > D(campo2)) {
            if(yesCalc)
        		DIA(Costanti.CONFERMA,diagnostico,campo1,S(campo1),S(campo2));
        	else
        		DIA(Costanti.CONFERMA,diagnostico,campo1,S(campo1),"");
    	}
    	return rc;
    }

}
