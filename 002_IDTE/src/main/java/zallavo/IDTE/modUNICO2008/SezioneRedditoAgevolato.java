/*
 * Fills row primaRiga+4 of the section. For columns 001 and 002 it averages rows primaRiga+1 to
 * primaRiga+3, subtracts that average from the primaRiga value, and stores a share of any positive
 * excess. It then writes the sum of the two results in column 003. Column 001 uses 25%, or 35%
 * when a column 000 field exists in row primaRiga+4 or primaRiga, and column 002 always uses 50%.
 * The three result fields are zeroed first, so a non-positive excess leaves 0.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneRedditoAgevolato extends Sezione{
	
	
	protected void liquidaComponente(){
		boolean consorzi;
		double calcolatoReddito1=0.0;
		double calcolatoReddito2=0.0;
		double totaleReddito=0.0;
		double parz1=0.0;
		double parz2=0.0;
		double sottrazione1=0.0;
		double sottrazione2=0.0;

		String col1 = "" ;
		String col2 = "" ;
		String riga = "" ;
		String codice = "";

		inserisciCampo(quadro+Util.formNum(3,primaRiga+4)+"001",0.0);
		inserisciCampo(quadro+Util.formNum(3,primaRiga+4)+"002",0.0);
		inserisciCampo(quadro+Util.formNum(3,primaRiga+4)+"003",0.0);

		consorzi = doc.dich.esisteCampo(quadro+Util.formNum(3,primaRiga+4)+"000"+"00000001");
		if (!consorzi)consorzi = doc.dich.esisteCampo(quadro+Util.formNum(3,primaRiga)+"000"+"00000001");
		int numeroCampi=0;
		int numeroCampi2=0;
		// Counts, per column, only rows present in the model whose field exists; this count, not
		// 3, is the divisor of the average below.
		for (int indriga = primaRiga+1; indriga<= primaRiga+3; indriga++){
			riga = Util.formNum(3,indriga);
		if (doc.dich.esisteQuadroRigaModello(quadro+riga+"00000001")){
				col1=quadro+riga+Util.formNum(3,1)+"00000001";
				col2=quadro+riga+Util.formNum(3,2)+"00000001";
				if (doc.dich.esisteCampo(col1))numeroCampi++;
				if (doc.dich.esisteCampo(col2))numeroCampi2++;
		}
		}
		// The guards skip the division when no row has that column, which leaves the average at 0
		// instead of dividing by zero. Example: if only two rows have column 001, the three reads
		// are summed and divided by 2.
		if (numeroCampi > 0){
			parz1 = (D(quadro+Util.formNum(3,primaRiga+1)+"001"+"00000001") 
				+ D(quadro+Util.formNum(3,primaRiga+2)+"001"+"00000001")
				+ D(quadro+Util.formNum(3,primaRiga+3)+"001"+"00000001"))/numeroCampi;
			}
		if (numeroCampi2 > 0){
			parz2= (D(quadro+Util.formNum(3,primaRiga+1)+"002"+"00000001") 
				+ D(quadro+Util.formNum(3,primaRiga+2)+"002"+"00000001")
				+ D(quadro+Util.formNum(3,primaRiga+3)+"002"+"00000001"))/numeroCampi2;
			}
		codice=quadro+Util.formNum(3,primaRiga+4)+"001"+"00000001";
		sottrazione1=D(quadro+Util.formNum(3,primaRiga)+"001"+"00000001")-parz1;
		// Example: a base of 1000 and an average of 500 give an excess of 500, stored as 125 at
		// 25% or 175 at 35%. An excess of 0 or less keeps the zero.
		if (sottrazione1 > 0){
         if (!consorzi) calcolatoReddito1=(double)Math.round(sottrazione1*0.25);
         else calcolatoReddito1=(double)Math.round(sottrazione1*0.35);
		}
		inserisciCampo(codice,calcolatoReddito1);
		controllaMoltiplicazione(codice, calcolatoReddito1, Costanti.CONFERMA);
		
		codice=quadro+Util.formNum(3, primaRiga+4)+"002"+"00000001";
		sottrazione2=D(quadro+Util.formNum(3,primaRiga)+"002"+"00000001")-parz2;
		if (sottrazione2 > 0)calcolatoReddito2=(double)Math.round(sottrazione2*0.5);
		inserisciCampo(codice,calcolatoReddito2);
		controllaMoltiplicazione(codice, calcolatoReddito2, Costanti.CONFERMA);
		
		codice=quadro+Util.formNum(3, primaRiga+4)+"003"+"00000001";
		// The total is read back from the two fields just written rather than taken from the local
		// results.
		totaleReddito=D(quadro+Util.formNum(3,primaRiga+4)+"001"+"00000001")
		 +D(quadro+Util.formNum(3, primaRiga+4)+"002"+"00000001");
		inserisciCampo(codice, totaleReddito);
		if(D(codice) != totaleReddito)DIA(Costanti.BLOCCANTE_NO_BP, "1018",codice, S(codice), totaleReddito);
	}

	public SezioneRedditoAgevolato(ContenutoDocumento doc, int primaRiga) {
		super(doc,"RS",primaRiga);
	}

}
