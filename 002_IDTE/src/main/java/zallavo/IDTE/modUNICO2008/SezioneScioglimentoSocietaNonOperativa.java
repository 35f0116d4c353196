/*
 * For each row from primaRiga to ultimaRiga, computes column 003 as column 001 times the
 * percentage in column 002, divided by 100 and rounded. It then writes the sum of those results
 * into column 003 of the row after ultimaRiga. Example: 20000 at 27.5 gives 5500.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneScioglimentoSocietaNonOperativa extends Sezione {
	private String data_fine;
	private boolean cavalli;

	public SezioneScioglimentoSocietaNonOperativa(ContenutoDocumento doc,
			String quadro, int primaRiga, int ultimaRiga, String data_fine, boolean cavalli) {
		super(doc, quadro, primaRiga, ultimaRiga);
		this.cavalli = cavalli;
		this.data_fine = data_fine;
	}

	/**
	 * Passes an empty string and false for the two extra values.
	 */
	public SezioneScioglimentoSocietaNonOperativa(ContenutoDocumento doc,
			String quadro, int primaRiga, int ultimaRiga) {
		this(doc,quadro,primaRiga,ultimaRiga, "",false);
	}
	
	protected void liquidaComponente() {
		int indriga;
		String codice="";
		double impostaCalc,totaleImposta=0.0;
		String diagn = "";
		if(Costanti.ASSISTENZA)diagn = "5558";
		else diagn = "5558";
		
		
		for (indriga = primaRiga; indriga <= ultimaRiga; indriga++){
			String nRiga=Util.formNum(3,indriga);
			//calcolo impostaCalc (reddito per aliquota in percentuale)
			codice = quadro+nRiga+"003"+"00000001";
			double importo = D(codice);
			// Reset on each row, so a row without column 001 stores and adds 0.
			impostaCalc = 0.0;
			
			if(doc.dich.esisteCampo(quadro+nRiga+"001"+"00000001")){
				// A missing column 002 only raises a warning; the product is still computed.
				if(!doc.dich.esisteCampo(quadro+nRiga+"002"+"00000001")){
					DIA(Costanti.WARNING_CONTROLLI, "1016", quadro+nRiga+"002"+"00000001", "");
				}
				impostaCalc = Math.round(D(quadro+nRiga+"001"+"00000001")*
										 D(quadro+nRiga+"002"+"00000001")/100.0);
				
			}
			inserisciCampo(codice, impostaCalc);
			totaleImposta += impostaCalc;
			controllaMoltiplicazione(codice, impostaCalc, Costanti.BLOCCANTE_NO_BP);
			
		}
		String rigaTotali = Util.formNum(3,ultimaRiga+1);
		codice = quadro+rigaTotali+"003"+"00000001";
		inserisciCampo(codice, totaleImposta);
		// Diagnostic 1018 is raised when the total field does not read back as the computed sum.
		if(D(codice) != totaleImposta)DIA(Costanti.BLOCCANTE_NO_BP, "1018",codice, S(codice), totaleImposta);
		
		
		
	}

}
