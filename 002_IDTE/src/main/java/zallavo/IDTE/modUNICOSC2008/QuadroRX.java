/*
 * Validates the RX section, where each credit row's total (columns 1 plus 2) must match its split
 * across columns 3 to 5, and for rows 21 to 25 the excess of column 2 over column 3 must match
 * columns 4 to 6. Outside assistance mode QuadroRXPrepara fills the rows first. In assistance mode
 * the IRAP, TN, GC and RU parts are liquidated and the VAT debit and tax credits are checked
 * instead. Both modes then run the same row checks, summing the consolidation columns into a total
 * compared against the GC or GN section. Field keys join section, three-digit row, three-digit
 * column and eight-digit module, as in RX00400500000001.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modIRAP2008.QuadroUSC;
import zallavo.IDTE.modUNICO2008.QuadroRU;
import zallavo.IDTE.modUNICOSC.ModelloU6008;

public class QuadroRX extends QuadroRiepilogativo {
  /**
   * Used only by liquidaRXCongruenza; liquidaComponente builds its own local instance.
   */
  ModelloU6008 modello=new ModelloU6008();

  protected void liquidaComponente() {
	  // Column named in the row diagnostics, recomputed for every row.
	  String colonna="004";
	  double comodo=0;
	  long totaleConsolidato=0;
	  String codiceConsolidato="";
	  // Small-amount threshold: 12 for row 1, 10 for the other rows.
	  int limite=12;

	  //Se assistenza controllo la congruenza del quadro IRAP
	  if (Costanti.ASSISTENZA) {
		  QuadroUSC IRAP= new QuadroUSC (doc,"IQ");
		  IRAP.liquidaCongruenza(Costanti.BLOCCANTE_NO_BP);
	  }

	  if (!Costanti.ASSISTENZA) {
		  // The prepare step fills RX before the checks below read it.
		  Quadro RX = new QuadroRXPrepara (doc,"RX");
		  RX.liquida();
	  } else {
		  if (doc.dich.esisteQuadro("TN")){
			  int numMaxMod=doc.dich.maxModuliDaQuadro("TN");
			  Sezione imputazioneSoci=new SezioneImputazioneSoci(doc,"TN",numMaxMod,30,33,16);
			  imputazioneSoci.liquida();
	  	  }

		  if (doc.dich.esisteQuadro("GC")){
			  int numMaxMod=doc.dich.maxModuliDaQuadro("GC");
			  Sezione sez=new SezioneEccedenzeTrasferiteConsolidato(doc,"GC",numMaxMod,12,14,16);
			  sez.liquida();
			  //Sezione credito imposta da imputare alle imprese controllate
			  sez=new SezioneCreditiImpostaImpreseDaImputare(doc,"GC",numMaxMod,22,26,16);
			  sez.liquida();
			  Sezione opStr=new OpStraordinarieGC(doc,"GC",38,40);
			  opStr.liquida();
		  }

		  //Controllo presenza RU60
		  if (doc.dich.esisteQuadro("RU")) {
			  Quadro RU = new QuadroRU (doc,"RU","U60");
			  RU.liquida();
		  }

		  //IVA a debito riportata nel rigo 26 se non presente in MX
		  int rigo_IVA_DEBITO=26;
		  // Key prefix for row 26 column 1; the module suffix is appended when the field is
		  // written.
		  String codice="RX"+Util.formNum(3,rigo_IVA_DEBITO)+"001";
		  ModelloU6008 modello=new ModelloU6008();
		  modello.setDichiarazione(doc.dich);
		  modello.setRecordB(doc.recB);
		  long IVA=modello.liquidaRXPreparaIVA();
		  // The computed VAT debit, floored at zero, is written to row 26 only when MX row 26
		  // column 1 is zero; otherwise row 26 is left as entered.
		  if (L("MX"+Util.formNum(3,rigo_IVA_DEBITO)+"001"+"00000001")==0) {
			  inserisciCampo(codice+"00000001",Math.max(0,IVA));
		  }
		  modello.liquidaRXControllaIVA(codice, "RX002001");

		  //Controllo dei crediti d'imposta
		  modello.controllaCreditoImposta();
	  }
	  int rigo_IVA_CREDITO=2;

	  //Ciclo per controllare le colonne e le righe dalla 1 alla 20
	  for (int indriga=1;indriga<=20;indriga++) {
	    String riga=Util.formNum(3,indriga);
	    colonna="004";
	    // Column 004 wins when both 003 and 004 are positive, and stays 004 when neither is.
	    if (D("RX"+riga+"003"+"00000001")>0) colonna="003";
	    if (D("RX"+riga+"004"+"00000001")>0) colonna="004";

	    String diagn="4434";
	    if (indriga==1) {
	    	diagn="4434";
	    	limite=12;
	    } else {
	    	diagn="4435";
	    	limite=10;
	    }
		// Row total, columns 1 plus 2.
		long credito=L("RX"+riga+"001"+"00000001")+L("RX"+riga+"002"+"00000001");

	    if (indriga==1){
	    	// Row 1 with both total and split at or below 12: an empty split passes, while a
	    	// nonzero split is blocking if it differs from the total and only a confirmation if it
	    	// matches.
	    	if (credito<=limite && (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001"))<=limite){
	    		if ((D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001"))!=0){
			      if ((D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001"))!=credito)
			        DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
			      else
				        DIA(Costanti.CONFERMA,"4414","RX"+riga+colonna+"00000001","");
			    }
			}else{
				// Otherwise a total of 12 or less counts as zero, so a total of 8 with a split of
				// 20 compares 20 with 0 and blocks.
				if (credito<=limite) credito=0;
				if ((D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001"))!=credito)
					DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
			}
	    }  else if (credito<=10 && !Costanti.ASSISTENZA) {
		    // Rows 2 to 20 with a total up to 10, outside assistance: blocking only if the split
		    // is nonzero and differs from the total; in assistance such rows take the strict check
		    // below.
		    if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001")!=credito) if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001")!=0)
		        DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
	    }  else	{
	      if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001")!=credito)
	        DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
	    }
	    // Column 3 amounts from 1 up to the row limit are blocked with 4434 on row 1 and 4435 on
	    // the other rows.
	    String codice="RX"+riga+"003"+"00000001";
	    if (L(codice)>0 && L(codice)<=limite){
	      DIA(Costanti.BLOCCANTE_NO_BP,diagn,codice,S(codice),0L);
	    }
	    codice="RX"+riga+"004"+"00000001";
        // Column 4 gets the same check only on row 1, blocking in assistance and a confirmation
        // otherwise.
        int rcAppo=Costanti.BLOCCANTE_NO_BP;
        if (!Costanti.ASSISTENZA) rcAppo=Costanti.CONFERMA;
        if (indriga==1 && L(codice)>0 && L(codice)<=limite){
	      DIA(rcAppo,diagn,codice,S(codice),0L);
	    }
	    totaleConsolidato+=L("RX"+riga+"005"+"00000001");
	    // Keeps the first column 5 field at which the running total turns positive, so
	    // consolidation diagnostics point at it.
	    if (codiceConsolidato.equals("") && totaleConsolidato>0) codiceConsolidato="RX"+riga+"005"+"00000001";
	  }

	  for (int indriga=21;indriga<=25;indriga++) {
	  	String riga=Util.formNum(3,indriga);
		colonna="005";
	    if (D("RX"+riga+"004"+"00000001")>0) colonna="004";
	    if (D("RX"+riga+"005"+"00000001")>0) colonna="005";

	    // Column 2 at 500 and column 3 at 200 give 300, which columns 4 to 6 must add up to; a
	    // negative difference counts as 0.
	    comodo=D("RX"+riga+"002"+"00000001")-D("RX"+riga+"003"+"00000001");
		if (comodo<0) comodo=0;
	  	if (comodo!=(D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001")+D("RX"+riga+"006"+"00000001"))) {
	  	  	DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","","");
	    }
	  	// Any nonzero column 4 value up to 10, negatives included, is blocked with 4435.
	  	if (D("RX"+riga+"004"+"00000001")<=10 && D("RX"+riga+"004"+"00000001")!=0) {
	  	  		DIA(Costanti.BLOCCANTE_NO_BP,"4435","RX"+riga+"004"+"00000001","","");
	  	}
	  	// For a row present in the model, a code of "0" in column 1 is blocking and a zero column
	  	// 2 only a warning, both under 1016.
	  	if (doc.dich.esisteQuadroRigaModello("RX"+riga+"00000001")) {
	  	  if (S("RX"+riga+"001"+"00000001").trim().equals("0")) {
	  	  	DIA(Costanti.BLOCCANTE_NO_BP,"1016","RX"+riga+"001"+"00000001","","");
	  	  }
	  	  if (L("RX"+riga+"002"+"00000001")==0) {
	  	  	DIA(Costanti.WARNING_CONTROLLI,"1016","RX"+riga+"002"+"00000001","","");
	  	  }
	  	}

	  	totaleConsolidato+=L("RX"+riga+"006"+"00000001");
	  	if (codiceConsolidato.equals("") && totaleConsolidato>0) codiceConsolidato="RX"+riga+"006"+"00000001";
	  }
	  //Il consolidato usa GC se presente, altrimenti GN
	  String quadroConsolidato="GN";
	  // GC is used whenever present, even if GN also exists.
	  if (doc.dich.esisteQuadro("GC")) quadroConsolidato="GC";

	  if (doc.dich.esisteQuadro(quadroConsolidato)) {

		// Total less row 4 column 5; above 516457 a confirmation 5044 is raised at the first
		// positive consolidation field.
		long calcolato=totaleConsolidato-(L("RX00400500000001"));
		if (calcolato>516457){
	        DIA(Costanti.CONFERMA,"5044",codiceConsolidato,Util.format(calcolato));
	     }

	    /*verificaReddito*/
	    calcolato=0;
		String modulo="";
		// Sums rows 11, 12 and 13, column 2, across every module of the consolidation section.
		for (int m=1;m<=doc.dich.maxModuliDaQuadro(quadroConsolidato);m++){
			modulo=Util.formNum(8,m);
			calcolato+=L(quadroConsolidato+"011002"+modulo)+L(quadroConsolidato+"012002"+modulo)+L(quadroConsolidato+"013002"+modulo);
		}
		// With no positive consolidation field, diagnostic 5043 points at row 2 column 5.
		if (codiceConsolidato.equals("")) codiceConsolidato="RX002"+"005"+"00000001";
		if (totaleConsolidato<calcolato) DIA(Costanti.CONFERMA,"5043",codiceConsolidato,Util.format(totaleConsolidato),Util.format(calcolato));
	  }
  }

  /**
   * Loads the declaration and record B into the field model, then runs its tax credit check.
   */
  private void liquidaRXCongruenza() {
	modello.setDichiarazione(doc.dich);
	modello.setRecordB(doc.recB);
	modello.controllaCreditoImposta();
  }
  /**
   * Passes RX as the section code, along with the requested section, to the base class.
   */
  public QuadroRX(ContenutoDocumento doc,String quadroDaLiquidare) {
    super(doc,"RX",quadroDaLiquidare);
  }
}
