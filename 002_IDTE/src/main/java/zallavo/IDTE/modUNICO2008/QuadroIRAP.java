package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

public class QuadroIRAP extends Quadro {

	int codGravConferma = 0;

	/**
	 * Dispatches on the name of the section being computed; any name other than IQ, IP, IC or IE
	 * does nothing.
	 */
	protected void liquidaComponente(){
		if (quadro.equals("IQ"))
			liquidaIQ();
		else if (quadro.equals("IP"))
			liquidaIP();
		else if (quadro.equals("IC"))
			liquidaIC();
		else if (quadro.equals("IE"))
			liquidaIE();
	}


public QuadroIRAP(ContenutoDocumento doc, String nomeQuadro,String quadroDaLiquidare){
		super(doc, nomeQuadro, quadroDaLiquidare);
		// The rate table is filled here, after the super constructor has run.
		inizializzaTabellaAgevolazioniRegionaliIrap();
		// The severity of the confirmation diagnostics is 8 or 14 depending on field B152, or
		// always 16 under ASSISTENZA.
		if (!Costanti.ASSISTENZA)
			codGravConferma = (L("B152") == 1) ? 8 : 14;
		else
			codGravConferma = 16;
	}

	protected void controllocolonne(String quadro, String rigagri, String rigaltre){

	String codice;
	// IQ or IP is recomputed first so the _pf totals compared below reflect the current data.
	if (quadro.equals("IQ"))
		liquidaIQ();
	if (quadro.equals("IP"))
		liquidaIP();

	if (!Costanti.ASSISTENZA)
		codice = "4613";
	else
		codice = "4633";
	// A difference of up to 1 is tolerated as rounding. The check runs only when the section has
	// exactly one module.
	if (Math.abs(colonna219_pf - (L(quadro + rigagri + "00200000001"))) > 1
      && doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(colonna219_pf),L(quadro + rigagri + "00200000001"));

	if (!Costanti.ASSISTENZA)
		codice = "4614";
	else
		codice = "4634";
	if (Math.abs(colonna2425_pf - (L(quadro + rigaltre + "00200000001"))) > 1
			 && doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(colonna2425_pf),L(quadro + rigaltre + "00200000001"));


	if (!Costanti.ASSISTENZA)
		codice = "4684";
	else
		codice = "4635";
	// Unlike the other three, this comparison does not depend on the number of modules.
	if (Math.abs(valNegColonna2_pf - somma_pf) > 1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(valNegColonna2_pf),somma_pf);

	if (!Costanti.ASSISTENZA)
		codice = "4683";
	else
		codice = "4685";
	if (Math.abs(valPosColonna2_pf - valCompPositivi_pf) > 1 &&
				doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(valPosColonna2_pf),valCompPositivi_pf);
  }

  private long colonna219_pf = 0;

  private long colonna2425_pf = 0;

  long deduzione8000 = 8000;

  long deduzione2000 = 2000;

  long deduzione4000 = 4000;

  long deduzione6000 = 6000;

  private long deduzioneLavoroDipendente = 10000;

  long limite180760 = 180760;

  long limite180840 = 180840;

  long limite180920 = 180920;

  long limite181000 = 181000;

  private long somma_pf = 0;

  private long valNegColonna2_pf = 0;

  private long valPosColonna2_pf = 0;

  private long valCompPositivi_pf = 0;

  public long valNegColonna2_sc = 0;

  public long valPosColonna2_sc = 0;

  /**
   * Rates are stored as strings with a comma decimal separator, so "3,50" and "3,5" are the same
   * rate. Whatever reads them must parse the comma. Hashtable rejects null keys and values.
   */
  private void creaTabellaAgevolazioniRegionaliIrap() {
	  codiceRegione.put("01A1", "3,75");
	  codiceRegione.put("01A2", "4,25");
	  codiceRegione.put("01A3", "4,25");
	  codiceRegione.put("01A4", "4,25");
	  codiceRegione.put("01A5", "4,25");
	  codiceRegione.put("02A1", "3,25");
	  codiceRegione.put("02A2", "3,25");
	  codiceRegione.put("03E1", "0");
	  codiceRegione.put("03E2", "0");
	  codiceRegione.put("05M1", "5,25");
	  codiceRegione.put("05M2", "5,25");
	  codiceRegione.put("05SM", "5,25");
	  codiceRegione.put("06A1", "3,5");
	  codiceRegione.put("06A2", "3,5");
	  codiceRegione.put("06A3", "3,25");
	  codiceRegione.put("07A1", "3,45");
	  codiceRegione.put("07A2", "3,25");
	  codiceRegione.put("07A3", "3,25");
	  codiceRegione.put("07E1", "0");
	  codiceRegione.put("07E2", "0");
	  codiceRegione.put("07E3", "0");
	  codiceRegione.put("07E4", "0");
	  codiceRegione.put("07CR", "0");
	  codiceRegione.put("08A1", "1,9");
	  codiceRegione.put("08A2", "4,75");
	  codiceRegione.put("08A3", "4,75");
	  codiceRegione.put("08A4", "4,75");
	  codiceRegione.put("08A5", "4,25");
	  codiceRegione.put("08A6", "4,25");
	  codiceRegione.put("08A7", "4,75");
	  codiceRegione.put("08N1", "5,25");
	  codiceRegione.put("08N2", "5,25");
	  codiceRegione.put("08SM", "5,25");
	  codiceRegione.put("08M1", "5,25");
	  codiceRegione.put("08M2", "5,25");
	  codiceRegione.put("08M3", "5,25");
	  codiceRegione.put("09A1", "3");
	  codiceRegione.put("09A2", "3,25");
	  codiceRegione.put("09A3", "3,25");
	  codiceRegione.put("09M1", "5,25");
	  codiceRegione.put("10A1", "3,25");
	  codiceRegione.put("10A2", "3,25");
	  codiceRegione.put("10M1", "5,25");
	  codiceRegione.put("10E1", "0");
	  codiceRegione.put("11M1", "5,15");
	  codiceRegione.put("11SM", "4,25");
	  codiceRegione.put("11A1", "3,25");
	  codiceRegione.put("11A2", "2,25");
	  codiceRegione.put("11A3", "4,5");
	  codiceRegione.put("11A4", "4,5");
	  codiceRegione.put("11A5", "4,5");
	  codiceRegione.put("13A1", "2,25");
	  codiceRegione.put("14E1", "0");
	  codiceRegione.put("15E1", "0");
	  codiceRegione.put("16A1", "5");
	  codiceRegione.put("16A2", "4,25");
	  codiceRegione.put("16A3", "4,5");
	  codiceRegione.put("16A4", "4,5");
	  codiceRegione.put("16E1", "0");
	  codiceRegione.put("16E2", "0");
	  codiceRegione.put("16E3", "0");
	  codiceRegione.put("16E4", "0");
	  codiceRegione.put("16E5", "0");
	  codiceRegione.put("16M1", "5,25");
	  codiceRegione.put("16M2", "5,25");
	  codiceRegione.put("16M3", "5,25");
	  codiceRegione.put("17A1", "3,25");
	  codiceRegione.put("17A2", "3,25");
	  codiceRegione.put("17A3", "3,75");
	  codiceRegione.put("17A4", "3,50");
	  codiceRegione.put("17A5", "3,85");
	  codiceRegione.put("17A6", "3,75");
	  codiceRegione.put("17E1", "0");
	  codiceRegione.put("17M1", "4,4");
	  codiceRegione.put("18A1", "3,25");
	  codiceRegione.put("18A2", "3,25");
	  codiceRegione.put("18A3", "3,25");
	  codiceRegione.put("18A4", "3,25");
	  codiceRegione.put("18A5", "0,90");
	  codiceRegione.put("18E1", "0");
	  codiceRegione.put("19A1", "3,5");
	  codiceRegione.put("19A2", "3,75");
	  codiceRegione.put("19E1", "0");
	  codiceRegione.put("20E1", "0");
	  codiceRegione.put("20E2", "0");
	  codiceRegione.put("20E3", "0");
	  codiceRegione.put("20A1", "0,9");
	  codiceRegione.put("20A2", "3,25");
	  codiceRegione.put("20A3", "3,25");
	  codiceRegione.put("21E1", "0");
	  codiceRegione.put("21A1", "3,25");
	  codiceRegione.put("21A2", "3,25");
	  codiceRegione.put("21A3", "3,25");
	  codiceRegione.put("21A4", "3,70");
	  codiceRegione.put("21M1", "5,25");
  }

  /**
   * Both branches currently assign the same limits and deductions, so the flag does not change the
   * result.
   */
  private void inizializzaTabellaDeduzioni(boolean Tab2003) {

	  if (Tab2003) {

		  limite180760 = 180760;
		  limite180840 = 180840;
		  limite180920 = 180920;
		  limite181000 = 181000;
  		  deduzione8000 = 8000;
		  deduzione6000 = 6000;
		  deduzione4000 = 4000;
		  deduzione2000 = 2000;
	  }
	  else {
		limite180760 = 180760;
		limite180840 = 180840;
		limite180920 = 180920;
		limite181000 = 181000;
		deduzione8000 = 8000;
		deduzione6000 = 6000;
		deduzione4000 = 4000;
		deduzione2000 = 2000;
	  }
  }

  private void inizializzaTabellaAgevolazioniRegionaliIrap(){
	  creaTabellaAgevolazioniRegionaliIrap();

   }


  protected Hashtable<String, String> codiceRegione = new Hashtable<>();



/**
 * Replaces the first two characters with the section prefix, for example "IQ123" becomes "IC123"
 * under ASSISTENZA. A string shorter than two characters throws StringIndexOutOfBoundsException.
 */
protected String IQ(String str){
	if (!Costanti.ASSISTENZA)
  		return "IQ" + str.substring(2,str.length());
  	else
  		return "IC" + str.substring(2,str.length());
}

/**
 * Row bounds are inclusive, and each row is formatted to three characters before lookup. If
 * primaRiga is greater than ultimaRiga, it returns false. This overload always looks under "IQ",
 * whatever the value of ASSISTENZA.
 */
private boolean esisteSezioneIQ(int primaRiga, int ultimaRiga){
	String riga = "";
	for (int rigaInt =primaRiga; rigaInt <= ultimaRiga; rigaInt++){
		riga = Util.formNum(3,rigaInt);
		if (doc.dich.esisteQuadroRiga("IQ" + riga))
			return true;
		}
	return false;
}

/**
 * Same as above, but uses the given section prefix instead of "IQ".
 */
private boolean esisteSezioneIQ(int primaRiga, int ultimaRiga, String quad){
	String riga = "";
	for (int rigaInt =primaRiga; rigaInt <= ultimaRiga; rigaInt++){
		riga = Util.formNum(3,rigaInt);
		if (doc.dich.esisteQuadroRiga(quad + riga))
			return true;
		}
	return false;
}
}
