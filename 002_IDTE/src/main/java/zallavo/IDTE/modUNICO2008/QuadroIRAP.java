/*
 * Recomputes the derived fields of one section (IQ, IP, IC or IE) of a declaration held in the
 * inherited doc, and checks the entered fields against the recomputed values. Field keys join a
 * two-letter section, a three-digit row, a three-digit column and an eight-digit module, so
 * "IC00100200000001" means row 001, column 002 of module 00000001. Each liquidation method writes
 * a total with inserisciCampo, compares the field with the computed figure and passes any mismatch
 * to DIA, usually with codGravConferma as first argument. Region rates come from codiceRegione,
 * which the constructor fills. liquidaIQ and liquidaIP leave column totals in the _pf fields, and
 * controllocolonne compares those totals afterwards.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

/**
 * Holds the state that the liquidation methods share: codGravConferma, the deduction tier values,
 * the region rate table and the _pf column totals. Costanti.ASSISTENZA is read throughout. It
 * switches the key prefixes shown to DIA, the message codes, and whether stored total columns are
 * removed before they are recomputed.
 */
public class QuadroIRAP extends Quadro {

	/**
	 * First DIA argument for most checks. It stays zero until the constructor body sets it, and
	 * its value then depends on Costanti.ASSISTENZA and, when that flag is off, on L("B152").
	 */
	int codGravConferma = 0;

	/**
	 * Runs the liquidation that matches the inherited quadro field. Any value other than IQ, IP,
	 * IC or IE runs nothing, and quadro must not be null because equals is called on it.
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


/**
 * Java runs the field initializers, including the new codiceRegione Hashtable and the tier values,
 * after super returns and before the next statement, so the table already exists when it is
 * filled. With Costanti.ASSISTENZA off, codGravConferma becomes 8 when L("B152") is 1 and 14
 * otherwise. With the flag on it is always 16.
 */
public QuadroIRAP(ContenutoDocumento doc, String nomeQuadro,String quadroDaLiquidare){
		super(doc, nomeQuadro, quadroDaLiquidare);
		inizializzaTabellaAgevolazioniRegionaliIrap();
		if (!Costanti.ASSISTENZA)
			codGravConferma = (L("B152") == 1) ? 8 : 14;
		else
			codGravConferma = 16;
	}

	/**
	 * Runs liquidaIQ or liquidaIP first, so the _pf fields hold the totals of that run. It then
	 * compares those totals with column 002 of module 1 of the rows named by rigagri and rigaltre.
	 * The parameter quadro shadows the inherited field only inside this method, while the called
	 * liquidation methods build their keys from the field. If the two name different sections, the
	 * comparisons read one section and the totals come from the other. Every mismatch is reported
	 * on row 069, column 002 of module 1.
	 */
	protected void controllocolonne(String quadro, String rigagri, String rigaltre){

	String codice;
	// Only IQ and IP refresh the _pf totals. With any other section, the comparisons below use the
	// values left by an earlier call or the zero initial values.
	if (quadro.equals("IQ"))
		liquidaIQ();
	if (quadro.equals("IP"))
		liquidaIP();

	// The message codes depend on the mode. With Costanti.ASSISTENZA off they are 4613, 4614, 4684
	// and 4683; with it on they are 4633, 4634, 4635 and 4685.
	if (!Costanti.ASSISTENZA)
		codice = "4613";
	else
		codice = "4633";
	// The tolerance is one unit, and the check runs only when the section has a single module.
	// Example: colonna219_pf of 5000 against a stored 5002 differs by 2 and reaches DIA, while a
	// stored 5001 does not.
	if (Math.abs(colonna219_pf - (L(quadro + rigagri + "00200000001"))) > 1
      && doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(colonna219_pf),L(quadro + rigagri + "00200000001"));

	if (!Costanti.ASSISTENZA)
		codice = "4614";
	else
		codice = "4634";
	// Same rule for the positive column 002 values of regional rows whose rate is none of 1.9, 0.9
	// and 2.9.
	if (Math.abs(colonna2425_pf - (L(quadro + rigaltre + "00200000001"))) > 1
			 && doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(colonna2425_pf),L(quadro + rigaltre + "00200000001"));


	if (!Costanti.ASSISTENZA)
		codice = "4684";
	else
		codice = "4635";
	// Compares the negative column 002 total with somma_pf. Unlike the other three checks, this
	// one runs whatever the number of modules.
	if (Math.abs(valNegColonna2_pf - somma_pf) > 1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(valNegColonna2_pf),somma_pf);

	if (!Costanti.ASSISTENZA)
		codice = "4683";
	else
		codice = "4685";
	// Only liquidaIQ assigns valPosColonna2_pf and valCompPositivi_pf. After a liquidaIP run they
	// still hold what an earlier liquidaIQ run left, or zero.
	if (Math.abs(valPosColonna2_pf - valCompPositivi_pf) > 1 &&
				doc.dich.maxModuliDaQuadro(quadro)==1)
		DIA(codGravConferma, codice, quadro + "06900200000001",
			    Util.format(valPosColonna2_pf),valCompPositivi_pf);
  }

  /**
   * Sum of the positive column 002 values of regional rows 069-089 whose column 006 rate is 1.9,
   * 0.9 or 2.9, as left by the last liquidaIQ or liquidaIP run.
   */
  private long colonna219_pf = 0;

  /**
   * Sum of the positive column 002 values of regional rows whose rate is none of 1.9, 0.9 and 2.9.
   */
  private long colonna2425_pf = 0;

  /**
   * Deduction tiers. The four deduzione values pair with the four limite values, and each
   * liquidation method tests the largest limit first and the smallest last, so the last passing
   * test wins. A base at or below 180760 gets 8000, up to 180840 gets 6000, up to 180920 gets
   * 4000, and up to 181000 gets 2000. Anything higher keeps deduzione at 0.
   */
  long deduzione8000 = 8000;

  long deduzione2000 = 2000;

  long deduzione4000 = 4000;

  long deduzione6000 = 6000;

  /**
   * Upper bound for row 044 column 002. liquidaIE reports a breach with code 4642 and liquidaIQ
   * with code 4650.
   */
  private long deduzioneLavoroDipendente = 10000;

  /**
   * The limits step by 80. A base of 180800 passes the 181000, 180920 and 180840 tests but not
   * 180760, so the deduction is 6000.
   */
  long limite180760 = 180760;

  long limite180840 = 180840;

  long limite180920 = 180920;

  long limite181000 = 181000;

  /**
   * Negative total of column 003 over rows 036-040 (IQ) or 036-039 (IP). Row 038 adds either its
   * own negative result or, when that result is not negative, the negative row 026 (IQ) or row 031
   * (IP) amount from modules 1 and 2.
   */
  private long somma_pf = 0;

  /**
   * Sum of the negative column 002 values of the regional rows of every module.
   */
  private long valNegColonna2_pf = 0;

  /**
   * Sum of the non-negative column 002 values of the regional rows, set only by liquidaIQ.
   */
  private long valPosColonna2_pf = 0;

  /**
   * Row 047 column 002 as it stands at the end of liquidaIQ.
   */
  private long valCompPositivi_pf = 0;

  public long valNegColonna2_sc = 0;

  public long valPosColonna2_sc = 0;

  /**
   * Fills codiceRegione with four-character keys: a two-character region number followed by the
   * two-character code entered in column 005. Each key maps to the rate string that gets written
   * into column 006. Rates use a comma as the decimal separator, and every key whose code begins
   * with E maps to "0". The regional loops of all four liquidation methods look keys up with
   * containsKey and get, and a key missing from the table leads to code 1012.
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

  /**
   * Called only from the constructor, so the region table is filled once per instance.
   */
  private void inizializzaTabellaAgevolazioniRegionaliIrap(){
	  creaTabellaAgevolazioniRegionaliIrap();

   }


  /**
   * Hashtable rejects null keys, so the lookups rely on chiave being a non-null string. Each
   * liquidation method starts it as the empty string.
   */
  protected Hashtable<String, String> codiceRegione = new Hashtable<>();



/**
 * Rebuilds a key for DIA by replacing its first two characters with IQ, or with IC when
 * Costanti.ASSISTENZA is set. For example, with the flag off "IC00100200000001" becomes
 * "IQ00100200000001". str needs at least two characters, or substring throws.
 */
protected String IQ(String str){
	if (!Costanti.ASSISTENZA)
  		return "IQ" + str.substring(2,str.length());
  	else
  		return "IC" + str.substring(2,str.length());
}

/**
 * Returns true at the first row from primaRiga to ultimaRiga that esisteQuadroRiga finds in
 * section IQ, using the three-character row from Util.formNum. An empty range, where primaRiga
 * exceeds ultimaRiga, returns false.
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
 * Same scan with the section prefix passed in; liquidaIE and liquidaIP use it to test their own
 * sections.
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

	/*
	 * Liquidazione del quadro IC: totali di zona, totali di sezione,
	 * righi per regione (moduli) e saldo finale a debito o a credito
	 */
	private void liquidaIC() {
		
		// Locals shared by the steps below. chiave keeps the last key built in the regional loop,
		// and esisteCodiceRegione records whether any region code was seen. valPosColonna2 and
		// totaleImposta accumulate over every module and regional row.
		String chiave = "";
		String codice = "";
		String nRiga = "";
		boolean esisteCodiceRegione = false;
		double comodo = 0.0;
		double totaleImposta = 0.0;
		double valPosColonna2 = 0.0;
		@SuppressWarnings("unused")
		double valNegColonna2 = 0.0;
		boolean sezSS = false, sezCont = false;

		/*
		 * La colonna 2 del rigo 0 non può superare quella del rigo 1
		 */
		if (L("IC00000200000001") > L("IC00100200000001"))
			DIA(codGravConferma, "4677", IQ(quadro + "00100200000001"), S("IC00100200000001"), L("IC00000200000001"));

		// Column 004 of each detail row is column 001 plus column 002 minus column 003, so 1000 +
		// 200 - 300 gives 900. Rows 006, 015, 016, 022, 032 and 039 are skipped. Of these, 006,
		// 015, 022 and 039 receive zone totals further on.
		for (int rr = 1; rr <= 49; rr++) {
			/*
			 * Righe escluse dal calcolo della colonna 4
			 */
			if (rr == 6 || rr == 15 || rr == 16 || rr == 22 || rr == 32 || rr == 39)
				continue;
			
			nRiga = Util.formNum(3, rr);

			// Colonna 4
			comodo = D("IC" + nRiga + "001" + "00000001") + D("IC" + nRiga + "002" + "00000001")
					- D("IC" + nRiga + "003" + "00000001");
			
			// The field is set to 0.0 before it receives the computed value. The comparison that
			// follows passes any difference between D of the field and comodo to DIA with code
			// 1018, a pattern every total in this class repeats.
			inserisciCampo("IC" + nRiga + "004" + "00000001", 0.0);
			inserisciCampo("IC" + nRiga + "004" + "00000001", comodo);
			if (D("IC" + nRiga + "004" + "00000001") != comodo)
				DIA(codGravConferma, "1018", IQ(quadro + nRiga + "004" + "00000001"),
						S("IC" + nRiga + "004" + "00000001"), comodo);

		} // end for rr

		/* Somme relative alle zone */

		// Zona1
		comodo = 0;
		// Zone sums add column 004 of the detail rows as it stands after the loop above. Zone 1 is
		// rows 001-005, totalled in row 006.
		for (int rr = 1; rr <= 5; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC00600400000001";
		// With Costanti.ASSISTENZA set, the stored total column is removed with
		// eliminaQuadroRigaColonna before the new total is written. The same order is repeated for
		// each total below.
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC006004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona2
		comodo = 0;
		// Zone 2 is rows 007-014, totalled in row 015.
		for (int rr = 7; rr <= 14; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC01500400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC015004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona3
		comodo = 0;
		// Zone 3 is rows 017-021, totalled in row 022. Rows 015 and 016 belong to no zone.
		for (int rr = 17; rr <= 21; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC02200400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC022004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona4
		comodo = 0;
		// Zone 4 is rows 023-031, totalled in row 032.
		for (int rr = 23; rr <= 31; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC03200400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC032004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona5

		comodo = 0;
		// Zone 5 is rows 033-038, totalled in row 039.
		for (int rr = 33; rr <= 38; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC03900400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC039004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Zona6 - Non deve essere compilata
		codice = "IC05000400000001";

		// Row 050 column 004 must not be positive. DIA gets code 4618 and an empty expected value.
		if (D(codice) > 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "4618", IQ(codice), S(codice), "");

		// Zona7
		comodo = 0;
		// Zone 7 is rows 040-050, totalled in row 051. The range includes row 050, which the
		// column 004 loop at the top of the method never computes.
		for (int rr = 40; rr <= 50; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "004" + "00000001");
		}
		codice = "IC05100400000001";

		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC051004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Fine somme relative alle zone

		// Totale
		comodo = 0;
		// Row 055 column 001 totals column 001 of rows 052-054, and sezSS records whether any of
		// those rows exists.
		sezSS = false;
		for (int rr = 52; rr <= 54; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "001" + "00000001");
			if (doc.dich.esisteQuadroRiga("IC", nRiga))
				sezSS = true;
		}
		codice = "IC05500100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC055001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		/*
		 * Controlla se esiste almeno un rigo compilato tra 1 e 51
		 */
		for (int rr = 1; rr < 52; rr++) {
			// The scan stops at the first existing row among 001-051. When both sezCont and sezSS
			// are true, both sections were filled, and DIA receives code 4636.
			nRiga = Util.formNum(3, rr);
			if (doc.dich.esisteQuadroRiga("IC", nRiga)) {
				sezCont = true;
				break;
			}
		}
		/* Le due sezioni non possono essere compilate insieme */
		if (sezSS && sezCont)
			DIA(codGravConferma, "4636", IQ("IC05200100000001"), "", "");

		// Row 056 adds column 004 of rows 006, 016, 022 and 039.
		codice = "IC05600100000001";
		comodo = L("IC00600400000001") + L("IC01600400000001") + L("IC02200400000001") + L("IC03900400000001");
		
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC056001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Row 057 adds column 004 of rows 015, 032 and 051.
		codice = "IC05700100000001";
		comodo = L("IC01500400000001") + L("IC03200400000001") + L("IC05100400000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC057001");
		
		inserisciCampo(codice, comodo);

		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// Row 058 takes 056 minus 057 when column 001 of rows 052, 053 and 054 is zero or
		// negative, and the row 055 total otherwise. Example: with rows 052-054 empty, 056 = 1000
		// and 057 = 300 give 700. If 053 holds 400, row 058 gets whatever row 055 holds.
		codice = "IC05800100000001";
		if (L("IC05200100000001") <= 0 && L("IC05300100000001") <= 0 && L("IC05400100000001") <= 0)
			comodo = L("IC05600100000001") - L("IC05700100000001");
		else
			comodo = L("IC05500100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC058001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		/* Righi da 59 a 65 */
		comodo = 0.0;
		// Row 066 totals column 001 of rows 059-065.
		for (int rr = 59; rr <= 65; rr++) {
			nRiga = Util.formNum(3, rr);
			comodo += D("IC" + nRiga + "001" + "00000001");
		}

		codice = "IC06600100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC066001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		// IC06700100000001
		codice = "IC06700100000001";
		// Row 067 is 058 minus 066, and row 069 is then 067 minus 068. For example, 700 - 100
		// gives 600, and 600 - 50 gives 550.
		comodo = L("IC05800100000001") - L("IC06600100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC067001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", IQ(codice), S(codice), comodo);

		// IC06900100000001
		codice = "IC06900100000001";
		comodo = L("IC06700100000001") - L("IC06800100000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC069001");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		codice = "IC07100100000001";
		// Row 071 column 001 may be filled only when row 070 column 001 is non-zero. DIA gets 0 as
		// the expected value.
		if (L("IC07000100000001") == 0 && (L(codice) != 0))
			DIA(codGravConferma, "4646", IQ(codice), S(codice), 0L);

		/*
		 * Con periodo d'imposta non superiore a 365 giorni la somma delle
		 * colonne 1 e 2 del rigo 71 non può superare 8000
		 */
		codice = "IC07100200000001";
		// gg is the period length between dates B62 and B63, counted by Util.countDays. If either
		// date is zero, gg stays 0 and the 8000 cap always applies. Example: 5000 in column 001
		// and 3500 in column 002 total 8500, which exceeds 8000.
		int gg = 0;

		if (L("B62") != 0 && (L("B63") != 0)) {
			String dataIni = S("B62");
			String dataFin = S("B63");

			gg = Util.countDays(dataIni, dataFin);
		}
		if (gg <= 365 &&
				(L("IC07100100000001") + L("IC07100200000001")) > 8000) {

			DIA(codGravConferma, "4646", IQ(codice),
					Util.format(L("IC07100100000001") + L("IC07100200000001")), 8000L);

		}

		codice = "IC07200100000001";
		// Row 072 column 001 may not exceed column 002, and column 002 may exceed column 001 by at
		// most 10000. For example, 2000 and 13000 differ by 11000 and reach DIA with code 4656.
		if (L("IC07200100000001") > L("IC07200200000001"))
			DIA(codGravConferma, "4377", IQ(codice), S(codice), "");

		codice = "IC07200200000001";
		if ((L("IC07200200000001") - L("IC07200100000001")) > 10000)
			DIA(codGravConferma, "4656", IQ(codice), S(codice), "");

		long limiteIc2 = 0;
		// Row 073 column 002 may be at most four times column 001, and column 003 at most six
		// times, each with one unit of slack. Example: column 001 = 1000 allows up to 4001 in
		// column 002 and 6001 in column 003.
		limiteIc2 = Math.round(L(quadro + "07300100000001") * 4L);

		if (L(quadro + "07300200000001") > limiteIc2 + 1)
			DIA(codGravConferma, "4690", quadro + "07300200000001", S(quadro + "07300200000001"), limiteIc2);

		long limiteIc3 = 0;
		limiteIc3 = Math.round(L(quadro + "07300100000001") * 6L);

		if (L(quadro + "07300300000001") > limiteIc3 + 1)
			DIA(codGravConferma, "4691", quadro + "07300300000001", S(quadro + "07300300000001"), limiteIc3);

		codice = "IC07300400000001";
		// Row 073 column 004 totals its three columns.
		comodo = L("IC07300100000001") + L("IC07300200000001") + L("IC07300300000001");
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC073004");
		
		inserisciCampo(codice, comodo);
		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);

		codice = "IC07400300000001";
		// Row 074 column 003 is row 069 minus 071/002, 073/004 and 072/002, floored at zero.
		// Example: 50000 - 8000 - 5000 - 2000 gives 35000, and a negative result is stored as 0.
		comodo = L("IC06900100000001") - L("IC07100200000001") - L("IC07300400000001") - L("IC07200200000001");

		if (comodo < 0)
			comodo = 0;
		inserisciCampo(codice, comodo);

		// Column 002 receives the remainder after column 001 only when that remainder is not
		// negative. If column 001 exceeds column 003, column 002 keeps its value, and the 4620
		// check compares column 003 with columns 001 plus 002.
		if (comodo - L("IC07400100000001") >= 0)
			inserisciCampo("IC07400200000001", comodo - L("IC07400100000001"));

		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), Util.format(comodo), S(codice));

		comodo = L("IC07400100000001") + L("IC07400200000001");

		if (D(codice) != comodo)
			DIA(codGravConferma, "4620", IQ("IC07400100000001"), Util.format(comodo), S(codice));

		codice = "IC07800300000001";
		// Row 078 column 003 is column 001 of rows 075-077, minus column 001 of rows 059-065 and
		// the same 071, 072 and 073 amounts, floored at zero. It is then split into columns 001
		// and 002 in the same way as row 074.
		comodo = L("IC07500100000001") + L("IC07600100000001") + L("IC07700100000001") - L("IC05900100000001")
				- L("IC06000100000001") - L("IC06100100000001") - L("IC06200100000001") - L("IC06300100000001")
				- L("IC06400100000001") - L("IC06500100000001") - L("IC07100200000001") - L("IC07200200000001")
				- L("IC07300400000001");

		if (comodo < 0)
			comodo = 0;
		inserisciCampo(codice, comodo);

		if (comodo - L("IC07800100000001") >= 0)
			inserisciCampo("IC07800200000001", comodo - L("IC07800100000001"));

		if (D(codice) != comodo)
			DIA(codGravConferma, "1018", IQ(codice), Util.format(comodo), S(codice));

		comodo = L("IC07800100000001") + L("IC07800200000001");

		if (D(codice) != comodo)
			DIA(codGravConferma, "4620", IQ("IC07800100000001"), Util.format(comodo), S(codice));

		// Regional rows 083-103 are read in every module from 1 to getNumMaxMod(), with the module
		// number as the eight-character key suffix.
		for (int mm = 1; mm <= getNumMaxMod(); mm++) {
			String nMod = Util.formNum(8, mm);
			
			for (int rr = 83; rr <= 103; rr++) {
				nRiga = Util.formNum(3, rr);
			
				// Any column 001 in any module sets esisteCodiceRegione, even before the
				// row-existence test. The flag drives the 4617 check after the loops.
				if (doc.esisteCampo("IC" + nRiga + "001" + nMod))
					esisteCodiceRegione = true;
				
				/*
				 * Rigo compilato nel modulo
				 */
				if (doc.dich.esisteQuadroRigaModello("IC" + nRiga + nMod)) {
					/*
					 * Codice regione obbligatorio se il rigo è compilato
					 */
					if (!doc.esisteCampo("IC" + nRiga + "001" + nMod))
						DIA(codGravConferma, "1016", IQ(quadro + nRiga + "001" + nMod), "", "");

					/*
					 * Con codice CR le colonne 2, 3, 4 e 6 devono restare vuote
					 */
					if (S("IC" + nRiga + "005" + nMod).equals("CR")) {
						// A CR row may carry none of columns 002, 003, 004 and 006, and its column
						// 007 must be negative. Each breach reaches DIA separately.
						if (doc.esisteCampo("IC"+ nRiga + "002" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "002" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "003" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "003" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "004" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", IQ(quadro + nRiga + "004" + nMod), "", "");
						if (doc.esisteCampo("IC"+ nRiga + "006" + nMod))
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "006" + nMod, "", "");

					/*
					 * e la colonna 7 deve essere negativa
					 */
						if ( D("IC" +  nRiga + "007" + nMod) >= 0)
							DIA(Costanti.BLOCCANTE_NO_BP, "1020", quadro + nRiga + "007" + nMod,
									S("IC" + nRiga + "007" + nMod), "");
					}
					/* Somma dei valori positivi e negativi della colonna 2 */
					if (D("IC" + nRiga + "002" + nMod) > 0) {
						// valPosColonna2 sums every positive column 002 over all modules. After
						// the loops it is compared with row 074 or row 078.
						valPosColonna2 = valPosColonna2 + D("IC" + nRiga + "002" + nMod);
					}
					if (D("IC" + nRiga + "002" + nMod) < 0) {
						valNegColonna2 = valNegColonna2 + D("IC" + nRiga + "002" + nMod);
					}

					// Column 003 is accepted only when column 002 is positive. Otherwise any
					// column 003 reaches DIA with code 1019.
					if (D("IC" + nRiga + "002" + nMod) > 0) {
						/* OK */
					} else if (doc.esisteCampo("IC" + nRiga + "003" + nMod))
							DIA(codGravConferma, "1019",
									IQ(quadro + nRiga + "003" + nMod), "", "");

					// With a non-negative column 002, column 003 may not exceed it. Here DIA gets
					// the two field keys instead of their values.
					if (D("IC" + nRiga + "002" + nMod) >= 0
							&& D("IC" + nRiga + "003" + nMod) > D("IC" + nRiga + "002" + nMod)) 
							DIA(codGravConferma, "1083", IQ(quadro + nRiga + "003" + nMod), quadro +
									nRiga + "003" + nMod, quadro + nRiga + "002" + nMod);

					/*
					 * Se il rigo 70 è vuoto la colonna 4 vale colonna 2 meno
					 * colonna 3
					 */
					if(D("IC07000100000001") == 0.0) {

						//IC002-IC003 = valorizzo IC004
						codice = "IC" + nRiga + "004" + nMod;
						// Computed only while row 070 column 001 is zero. Example: column 002 =
						// 5000 and column 003 = 1000 give 4000, which is written.
						comodo = D("IC" + nRiga + "002" + nMod) - D("IC" + nRiga + "003" + nMod);
						if (comodo > 0) {
							inserisciCampo(codice, comodo);
							if (D(codice) != comodo)
								DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
						} else {
							// A zero or negative result is not written. The stored column 004
							// passes when it is zero or equals the result, so 300 - 500 = -200
							// accepts either 0 or -200.
							if (D(codice) != comodo && D(codice)!=0 ) 
								DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
						
						}//if(comodo > 0 ...
					}

					/*
					 * Verifica che la coppia regione/codice della colonna 5 sia mappata
					 */
					if (doc.esisteCampo("IC" + nRiga + "005" + nMod) 
							&& !S("IC" + nRiga + "005" + nMod).equals("XX")
							&& !S("IC" + nRiga + "005" + nMod).equals("CR")) {
						// The key is the column 001 region, made two characters by Util.formNum(2,
						// ...), followed by the column 005 code. For example, "08" and "A2" form
						// "08A2", which the table maps to "4,75".
						chiave = Util.formNum(2, S("IC" + nRiga + "001" + nMod))
								+ S("IC" + nRiga + "005" + nMod);
						if (!codiceRegione.containsKey(chiave))
							/* codice regione non mappato */
							DIA(codGravConferma, "1012",
									IQ(quadro + nRiga + "005" + nMod), "", "");
					}

					if (D("IC" + nRiga + "004" + nMod) > 0) {

						/*
						 * Aliquota obbligatoria salvo i codici da E1 a E5 e XX
						 */
						if (!doc.esisteCampo("IC" + nRiga + "006" + nMod)
								&& !S("IC" + nRiga + "005" + nMod).equals("E1")
								&& !S("IC" + nRiga + "005" + nMod).equals("E2")
								&& !S("IC" + nRiga + "005" + nMod).equals("E3")
								&& !S("IC" + nRiga + "005" + nMod).equals("E4")
								&& !S("IC" + nRiga + "005" + nMod).equals("E5")
								&& !S("IC" + nRiga + "005" + nMod).equals("XX"))
							/* Campo obbligatorio, non compilato */
							DIA(codGravConferma, "1016", IQ(quadro + nRiga + "006" + nMod),
									"", "");

						// aliquota stays "0" unless a table rate is found. The lookup uses chiave
						// from the block above. With Costanti.ASSISTENZA set, column 006 is first
						// set to 0.0 before the rate string is written.
						String aliquota = "0";
						if (!S("IC" + nRiga + "005" + nMod).equals("0") 
								&& !S("IC" + nRiga + "005" + nMod).equals("XX") 
								&& !S("IC" + nRiga + "005" + nMod).equals("CR")) {

							if (codiceRegione.containsKey(chiave)) {

								aliquota = codiceRegione.get(chiave);
								if (Costanti.ASSISTENZA)
									inserisciCampo("IC" + nRiga + "006" + nMod, 0.0);
								/* Aliquota dalla tabella delle regioni */
								inserisciCampo("IC" + nRiga + "006" + nMod, aliquota);
							}
						}

						// Aliquote ammesse senza codice in colonna 5
						if (!S("IC" + nRiga + "005" + nMod).equals("XX") 
								&& !doc.esisteCampo("IC" + nRiga + "005" + nMod)) {
							// Without a column 005 code, column 006 must be 1.90, 2.9, 4.25, 5.25
							// or the table rate held in aliquota. Any other value reaches DIA with
							// code 4689.
							if ((D(quadro + nRiga + "006" + nMod) != 1.90) && 
								(D(quadro + nRiga + "006" + nMod) != 2.9) &&
								(D(quadro + nRiga + "006" + nMod) != 4.25) &&
								(D(quadro + nRiga + "006" + nMod) != 5.25) && 
								(D(quadro + nRiga + "006" + nMod) != Util.valoreDouble(aliquota)))
									
								DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro	+ nRiga + "006" + nMod, 
										S(quadro + nRiga + "006" + nMod), "");

							// The nested ifs allow rates 2.90 and 5.25 only for region codes 1, 5,
							// 8, 12 and 16. Example: region 3 with 5.25 reaches DIA, while region
							// 8 with 5.25 does not.
							if (I(quadro + nRiga + "001" + nMod) != 1)
							if (I(quadro + nRiga + "001" + nMod) != 5)
							if (I(quadro + nRiga + "001" + nMod) != 8)
							if (I(quadro + nRiga + "001" + nMod) != 12)
							if (I(quadro + nRiga + "001" + nMod) != 16)
							if ((D(quadro + nRiga + "006" + nMod) == 2.90) || (D(quadro + nRiga + "006" + nMod) == 5.25))
								DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro	+ nRiga + "006" + nMod, S(quadro + nRiga + "006" + nMod), "");
						}
					}

					codice = "IC" + nRiga + "007" + nMod;
					if (!S("IC" + nRiga + "005" + nMod).equals("CR")) {
						// Column 007 is column 004 times the column 006 rate divided by 100,
						// rounded, with one unit of tolerance; 12000 at 3.75 gives 450. CR rows
						// keep their own column 007, which must be negative.
						comodo = Math.round(D("IC" + nRiga + "004" + nMod) * D("IC" + nRiga + "006" + nMod) / 100);

						if (Costanti.ASSISTENZA)
							inserisciCampo("IC" + nRiga + "007" + nMod, 0.0);

						inserisciCampo(codice, comodo);
						if (Math.abs(D(codice) - comodo) > 1)
							DIA(codGravConferma, "1018", IQ(codice), S(codice), comodo);
					}
					// Totale
					totaleImposta += D("IC" + nRiga + "007" + nMod);

				} // esisteQuadroRigaModello
			} // rr for

		} // mm for

		/*
		 * Almeno un codice regione deve essere compilato nei righi da 83 a 103
		 */
		if (!esisteCodiceRegione)
			DIA(4, "4617", "IQ08300100000001", "", "");

		codice = "IC07400300000001";

		// calcolato is the larger of column 003 of rows 074 and 078. With Costanti.ASSISTENZA off,
		// the positive column 002 total must match calcolato within one unit. With the flag on,
		// the total may not exceed row 074 column 003.
		double calcolato = Math.max(D(codice), D("IC07800300000001"));
		
		if (calcolato > 0)
			if (Math.abs(valPosColonna2 - calcolato) > 1 && !Costanti.ASSISTENZA)
				DIA(codGravConferma, "4643", IQ(codice), Util.format(valPosColonna2), calcolato);
		if (D(codice) > 0)
			if (valPosColonna2 > D(codice) && Costanti.ASSISTENZA)
				DIA(codGravConferma, "4643", IQ(codice), Util.format(valPosColonna2), D(codice));

		codice = "IC06900100000001";
		codice = "IC10400100000001";
		// Row 104 gets the sum of every column 007, CR rows included, floored at zero. For
		// example, 300 from ordinary rows and -500 from a CR row give -200, which is stored as 0.
		inserisciCampo(codice, 0.0);

		if (totaleImposta < 0) totaleImposta = 0;
		inserisciCampo(codice, totaleImposta);
		if (D(codice) != totaleImposta)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), totaleImposta);

		codice = "IC10700100000001";
		// Row 107 column 001 may not exceed column 002.
		if (D("IC10700100000001") > D("IC10700200000001"))
			DIA(codGravConferma, "4377", IQ(codice), S(codice), "");

		// The balance is row 104 minus 105 plus 106 minus 107 column 002. A positive balance goes
		// to row 108; otherwise its absolute value goes to row 109. For example, 1000 - 1200 + 0 -
		// 0 = -200 puts 0 in row 108 and 200 in row 109.
		comodo = D("IC10400100000001") - D("IC10500100000001") + D("IC10600100000001") - D("IC10700200000001");
		
		double isOut = 0;
		double isIn  = 0;
		if (comodo > 0) {
			isOut = comodo;
			isIn  = 0;
		} else {
			isOut = 0;
			isIn  = Math.abs(comodo);
		}

		codice = "IC10800100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC108001");
		
		inserisciCampo(codice, isOut);
		if (D(codice) != isOut)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), isOut);

		codice = "IC10900100000001";
		if (Costanti.ASSISTENZA)
			doc.dich.eliminaQuadroRigaColonna("IC109001");
		
		inserisciCampo(codice, isIn);
		if (D(codice) != isIn)
			DIA(codGravConferma, "1018", IQ(codice), S(codice), isIn);

	
	}

	/**
	 * Recomputes section IE. Rows 001-027, 032-052 and 090-099 are accepted only in module 1. Rows
	 * 028-031 may appear in modules 1 and 2, and regional rows 069-089 in every module. The
	 * module-1 totals are computed on the first pass of the module loop. A second pass carries
	 * rows 036-050 forward, and the closing steps total column 007 into row 090 and split the
	 * balance between rows 094 and 095.
	 */
	private void liquidaIE() {
		String chiave = "";

		// The mio locals hold computed values that are written and then compared with the field.
		// mioIE3104TOT collects the positive row 031 column 004 results of all modules for the row
		// 039 check.
		double mioIE0405 = 0;
		double mioIE0503 = 0;
		double mioIE2108 = 0;
		double mioIE2204 = 0;
		double mioIE2704 = 0;
		double mioIE3104 = 0;
		double mioIE3504 = 0;
		double mioIE5003 = 0;

		double mioIE3701 = 0;
		double mioIE3703 = 0;
		double mioIE3801 = 0;
		double mioIE3803 = 0;
		double mioIE3903 = 0;
		double mioIE4001 = 0;
		double mioIE4003 = 0;
		double mioIE4101 = 0;
		double mioIE4103 = 0;
		double mioIE3603 = 0;
		double mioIE3104TOT=0;

		double mioIE3104_valneg=0;
		double mioIE4102 = 0;
		double IE036_040=0;

		double mioIE9001=0;
		double mioIE4603=0;

		long numMaxMod = getNumMaxMod();
		String nMod;
		String miaRiga;
		for (int j = 1; j <= numMaxMod; j++) {
			nMod = Util.formNum(8, j);
			// righe presenti solo nel primo modello
			if (nMod.equals("00000001")) {
				// Row 004 column 005 totals columns 001-004. Row 005 column 003 is column 003 of
				// rows 001-003 minus that total.
				mioIE0405 = D(quadro + "004001" + nMod) + D(quadro + "004002" + nMod) + D(quadro + "004003" + nMod) + D(quadro + "004004" + nMod);
				inserisciCampo(quadro + "004005" + nMod, 0);
				inserisciCampo(quadro + "004005" + nMod, mioIE0405);
				if (D(quadro + "004005" + nMod) != mioIE0405) {
					DIA(codGravConferma, "1018", quadro + "004005" + nMod, S(quadro+ "004005" + nMod), mioIE0405);
				}

				mioIE0503 = D(quadro + "001003" + nMod) + D(quadro + "002003" + nMod) + D(quadro + "003003" + nMod) - D(quadro + "004005" + nMod);
				inserisciCampo(quadro + "005003" + nMod, 0);
				inserisciCampo(quadro + "005003" + nMod, mioIE0503);
				if (D(quadro + "005003" + nMod) != mioIE0503) {
					DIA(codGravConferma, "1018", quadro + "005003" + nMod, S(quadro + "005003" + nMod), mioIE0503);
				}

				// Row 006 column 000 is compared with column 002 when any of rows 006-010 or
				// 012-019 has a positive column 001. It is compared with column 004 when all of
				// them are exactly zero. DIA gets code 1027 either way.
				if (L("IE00600000000001") > L("IE00600200000001")) {
					if ( (L("IE00600100000001")>0) || (L("IE00700100000001")>0) || (L("IE00800100000001")>0) || (L("IE00900100000001")>0) || (L("IE01000100000001")>0) || (L("IE01200100000001")>0) || (L("IE01300100000001")>0) || (L("IE01400100000001")>0) || (L("IE01500100000001")>0) || (L("IE01600100000001")>0) || (L("IE01700100000001")>0) || (L("IE01800100000001")>0) || (L("IE01900100000001")>0) )
					{
						DIA(codGravConferma, "1027", quadro + "00600200000001", S("IE00600200000001"), L("IE00600000000001"));
					}
				}
				if (L("IE00600000000001") > L("IE00600400000001")) {
					if (L("IE00600100000001") == 0 && L("IE00700100000001") == 0 && L("IE00800100000001") == 0 && L("IE00900100000001") == 0 && L("IE01000100000001") == 0 && L("IE01200100000001") == 0 && L("IE01300100000001") == 0 && L("IE01400100000001") == 0  && L("IE01500100000001") == 0  && L("IE01600100000001") == 0  && L("IE01700100000001") == 0  && L("IE01800100000001") == 0  && L("IE01900100000001") == 0 )
					{
						DIA(codGravConferma, "1027", quadro + "00600400000001", S("IE00600400000001"), L("IE00600000000001"));
					}
				}
				// CONTROLLI PER ASSISTENZA
				if (Costanti.ASSISTENZA) {
					// Only with Costanti.ASSISTENZA set: a positive row 006 column 004 that is
					// below RG row 002 column 003 reaches DIA with code 4692.
					if (L("IE00600400000001") > 0 && L(quadro + "00600400000001") < L("RG00200300000001")) {
						DIA(4, "4692", quadro + "00600400000001", S(quadro +"00600400000001"), L("RG00200300000001"));
					}
				}

				// righe da 6 a 10: totale in riga 11
				long IE011004 = 0;
				long IE006_010 = 0;
				// Column 004 of rows 006-010 is recomputed as 001 + 002 - 003 only when one of
				// those columns is non-zero. The row 011 total still adds every row's column 004,
				// recomputed or not. Example: row 006 gives 1000 + 0 - 200 = 800, row 007 holds
				// 300 with empty inputs, and the other rows are empty, so row 011 becomes 1100.
				for (int i = 6; i <= 10; i++) {
					IE006_010 = 0;
					miaRiga = Util.formNum(3, i);
					if ((L(quadro + miaRiga + "001" + nMod) != 0) || (L(quadro + miaRiga + "002" + nMod) != 0) || (L(quadro + miaRiga + "003" + nMod) != 0)) {
						IE006_010 = L(quadro + miaRiga + "001" + nMod) + L(quadro + miaRiga + "002" + nMod) - L(quadro + miaRiga + "003" + nMod);
						inserisciCampo(quadro + miaRiga + "004" + nMod, 0);
						inserisciCampo(quadro + miaRiga + "004" + nMod, IE006_010);
						if (L(quadro + miaRiga + "004" + nMod) != IE006_010) {
							// The value shown is column 004 of module 00000001. It is the same
							// field as the key because this block runs only for the first module.
							DIA(codGravConferma, "1018", quadro + miaRiga + "004" + nMod, S(quadro+ miaRiga + "00400000001"), IE006_010);
						}
					}

					IE011004 += L(quadro + miaRiga + "004" + nMod);
				}

				inserisciCampo(quadro + "011004" + nMod, 0);
				inserisciCampo(quadro + "011004" + nMod, IE011004);
				if (L(quadro + "011004" + nMod) != IE011004) {
					DIA(codGravConferma, "1018", quadro + "011004" + nMod, S(quadro+ "011004" + nMod), IE011004);
				}

				// righe da 12 a 19: totale in riga 20
				long IE020004 = 0;
				long IE012_019 = 0;
				// Rows 012-019 follow the same rule, totalled in row 020.
				for (int i = 12; i <= 19; i++) {
					IE012_019 = 0;
					miaRiga = Util.formNum(3, i);
					if ((L(quadro + miaRiga + "001" + nMod) != 0) || (L(quadro + miaRiga + "002" + nMod) != 0) || (L(quadro + miaRiga + "003" + nMod) != 0)) {
						IE012_019 = L(quadro + miaRiga + "001" + nMod) + L(quadro + miaRiga + "002" + nMod) - L(quadro + miaRiga + "003" + nMod);
						inserisciCampo(quadro + miaRiga + "004" + nMod, 0);
						inserisciCampo(quadro + miaRiga + "004" + nMod, IE012_019);
						if (L(quadro + miaRiga + "004" + nMod) != IE012_019) {
							DIA(codGravConferma, "1018", quadro + miaRiga + "004" + nMod, S(quadro+ miaRiga + "00400000001"), IE012_019);
						}
					}

					IE020004 += L(quadro + miaRiga + "004" + nMod);
				}

				// The column 000 flags of rows 015 and 016 may not both be 1. A row 015 flag of 1
				// alongside any field of rows 028-031 gives code 4601. A row 016 flag of 1 with
				// none of those fields gives code 4645.
				if (L("IE01500000000001") == 1 && L("IE01600000000001") == 1) {
					DIA(4, "4699", quadro+ "01500000000001", "", "");
				}
				if (L(quadro+ "015000" + nMod) == 1 && ( doc.esisteCampo(quadro+ "028004" + nMod) || doc.esisteCampo(quadro+ "029004" + nMod) || doc.esisteCampo(quadro+ "030001" + nMod) || doc.esisteCampo(quadro+ "030002" + nMod) || doc.esisteCampo(quadro+ "030003" + nMod) || doc.esisteCampo(quadro+ "030004" + nMod) || doc.esisteCampo(quadro+ "030005" + nMod) || doc.esisteCampo(quadro+ "031004" + nMod) ))  {
					DIA(4, "4601", quadro+ "015000" + nMod, "", "");
				}

				if (L(quadro+ "016000" + nMod) == 1 && !( doc.esisteCampo(quadro+ "028004" + nMod) || doc.esisteCampo(quadro+ "029004" + nMod) || doc.esisteCampo(quadro+ "030001" + nMod) || doc.esisteCampo(quadro+ "030002" + nMod) || doc.esisteCampo(quadro+ "030003" + nMod) || doc.esisteCampo(quadro+ "030004" + nMod) || doc.esisteCampo(quadro+ "030005" + nMod) || doc.esisteCampo(quadro+ "031004" + nMod) ))  {
					DIA(4, "4645", quadro+ "016000" + nMod, "", "");
				}

				inserisciCampo(quadro + "020004" + nMod, 0);
				inserisciCampo(quadro + "020004" + nMod, IE020004);

				if (L(quadro + "020004" + nMod) != IE020004) {
					DIA(codGravConferma, "1018", quadro + "020004" + nMod, S(quadro+ "020004" + nMod), IE020004);
				}

				// Row 021 column 008 totals columns 001-007. Row 022 column 004 is 011/004 minus
				// 020/004 minus that total.
				mioIE2108 = D(quadro + "021001" + nMod) + D(quadro + "021002" + nMod) + D(quadro + "021003" + nMod) + D(quadro + "021004" + nMod) + D(quadro + "021005" + nMod) + D(quadro + "021006" + nMod) + D(quadro + "021007" + nMod);
				inserisciCampo(quadro + "021008" + nMod, 0);
				inserisciCampo(quadro + "021008" + nMod, mioIE2108);
				if (D(quadro + "021008" + nMod) != mioIE2108) {
					DIA(codGravConferma, "1018", quadro + "021008" + nMod, S(quadro+ "021008" + nMod), mioIE2108);
				}

				mioIE2204 = D(quadro + "011004" + nMod) - D(quadro + "020004" + nMod)- D(quadro + "021008" + nMod);

				inserisciCampo(quadro + "022004" + nMod, 0);
				inserisciCampo(quadro + "022004" + nMod, mioIE2204);

				if (D(quadro + "022004" + nMod) != mioIE2204) {
					DIA(codGravConferma, "1018", quadro + "022004" + nMod, S(quadro+ "022004" + nMod), mioIE2204);
				}

				// valore minimo della riga 23 ricavato dal quadro RD
				long IE023004 = 0;
				String codice = "IE023004" + nMod;

				// Minimum for row 023 column 004, taken from section RD: 009/001 plus 15% of
				// 010/002 plus 25% of 010/003. The multiplication and division use integer
				// arithmetic before Math.round, so 1002 * 25 / 100 gives 250. With 009/001 = 1000
				// and 010/002 = 0, the minimum is 1250.
				IE023004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 15 / 100) + Math.round(L("RD01000300000001")*25/100);

				// Checked only when row 023 column 004 is non-zero. DIA gets 4 as first argument
				// when Costanti.ASSISTENZA is set and Costanti.CONFERMA otherwise. In the first
				// case rinominaCodice also turns the IE key into an IP key.
				if (L("IE02300400000001") != 0) {
					if (Costanti.ASSISTENZA)
					{
						if (L("IE02300400000001") < IE023004)
						{
							DIA(4, "4693", rinominaCodice(codice), S("IE02300400000001"), IE023004);
						}
					}
					else {
						if (L("IE02300400000001") < IE023004) {
							DIA(Costanti.CONFERMA, "4693", rinominaCodice(codice), S("IE02300400000001"), IE023004);
						}
					}
				}

				double mioIE2607 = 0;
				// Row 026 column 007 totals columns 001-006. Row 027 column 004 is column 004 of
				// rows 023-025 minus that total.
				mioIE2607 = D(quadro + "026001" + nMod) + D(quadro + "026002" + nMod) + D(quadro + "026003" + nMod) + D(quadro + "026004" + nMod) + D(quadro + "026005" + nMod) + D(quadro + "026006" + nMod);
				inserisciCampo(quadro + "026007" + nMod, 0);
				inserisciCampo(quadro + "026007" + nMod, mioIE2607);

				if (D(quadro + "026007" + nMod) != mioIE2607) {
					DIA(codGravConferma, "1018", quadro + "026007" + nMod, S(quadro+ "026007" + nMod), mioIE2607);
				}

				mioIE2704 = D(quadro + "023004" + nMod) + D(quadro + "024004" + nMod) + D(quadro + "025004" + nMod) - D(quadro + "026007" + nMod);
				inserisciCampo(quadro + "027004" + nMod, 0);
				inserisciCampo(quadro + "027004" + nMod, mioIE2704);

				if (D(quadro + "027004" + nMod) != mioIE2704) {
					DIA(codGravConferma, "1018", quadro + "027004" + nMod, S(quadro+ "027004" + nMod), mioIE2704);
				}

				// Row 032 column 001 may not exceed column 002.
				if (L("IE03200100000001") > L("IE03200200000001")) {
					DIA(codGravConferma, "1027", quadro + "03200100000001", S("IE03200100000001"), L("IE03200200000001"));
				}

				double mioIE3406 = 0;
				// Row 034 column 006 totals columns 001-005. Row 035 column 004 is 032/002 minus
				// 033/004 minus that total.
				mioIE3406 = D(quadro + "034001" + nMod) + D(quadro + "034002" + nMod) + D(quadro + "034003" + nMod) + D(quadro + "034004" + nMod) + D(quadro + "034005" + nMod);
				inserisciCampo(quadro + "034006" + nMod, 0);
				inserisciCampo(quadro + "034006" + nMod, mioIE3406);

				if (D(quadro + "034006" + nMod) != mioIE3406) {
					DIA(codGravConferma, "1018", quadro + "034006" + nMod, S(quadro+ "034006" + nMod), mioIE3406);
				}

				mioIE3504 = D(quadro + "032002" + nMod) - D(quadro + "033004" + nMod) - D(quadro + "034006" + nMod);
				inserisciCampo(quadro + "035004" + nMod, 0);
				inserisciCampo(quadro + "035004" + nMod, mioIE3504);

				if (D(quadro + "035004" + nMod) != mioIE3504) {
					DIA(codGravConferma, "1018", quadro + "035004" + nMod, S(quadro+ "035004" + nMod), mioIE3504);
				}

			}

			// righe 28-31, presenti in ogni modello
			double mioIE3006 =0;
			// Runs for every module. Row 030 column 006 totals columns 001-005. The write uses the
			// literal IE prefix while the reads use quadro; the two agree because
			// liquidaComponente calls this method only when quadro is IE.
			mioIE3006 = D(quadro + "030001" + nMod) + D(quadro + "030002" + nMod) + D(quadro + "030003" + nMod) + D(quadro + "030004" + nMod) + D(quadro + "030005" + nMod);
			inserisciCampo("IE030006" + nMod, 0);
			inserisciCampo("IE030006" + nMod, mioIE3006);

			if (D("IE030006" + nMod) != mioIE3006) {
				DIA(codGravConferma, "1018", quadro + "030006" + nMod, S(quadro+ "030006" + nMod), mioIE3006);
			}

			// Row 031 column 004 is 028/004 minus 029/004 minus 030/006. Only positive results add
			// to mioIE3104TOT, so modules giving 500 and -200 leave 500.
			mioIE3104 = D(quadro + "028004" + nMod) - D(quadro + "029004" + nMod) - D(quadro + "030006" + nMod);
			inserisciCampo(quadro + "031004" + nMod, 0);
			inserisciCampo(quadro + "031004" + nMod, mioIE3104);

			if (D(quadro + "031004" + nMod) != mioIE3104) {
				DIA(codGravConferma, "1018", quadro + "031004" + nMod, S(quadro+ "031004" + nMod), mioIE3104);
			}
			if (mioIE3104 > 0) {
				mioIE3104TOT = mioIE3104TOT + mioIE3104;
			}
		}

		// Rows 028-031 are accepted only in modules 1 and 2. Each such row found in module 3 or
		// later reaches DIA with code 4600, keyed on row 028 column 004 of that module.
		if (numMaxMod > 2) {
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				nMod = Util.formNum(8, indmod);
				for (int indRiga = 28; indRiga <= 31; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(4, "4600", quadro+ "028004" + nMod, "", "");
					}
				}
			}
		}
		// righe ammesse solo nel primo modello
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			nMod = Util.formNum(8, indmod);
			// A module after the first may not contain rows 001-027, 032-052 or 090-099. The key
			// passed to DIA has three spaces in place of the column.
			if (indmod > 1) {
				for (int indRiga = 1; indRiga <= 27; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga + "   " + nMod, "", "");
					}
				}

				for (int indRiga = 32; indRiga <= 52; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga +  "   "  + nMod, "", "");
					}
				}

				for (int indRiga = 90; indRiga <= 99; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga +  "   "  + nMod, "", "");
					}
				}
			}

			if (nMod.equals("00000001")) {

				// Column 001 of rows 036-040 carries earlier totals forward: 036 from 005/003, 037
				// from 022/004, 038 from 027/004 and 040 from 035/004, each with a 1017 or 1018
				// mismatch check. Column 003 of each row is column 001 minus column 002.
				inserisciCampo(quadro + "036001" + nMod, 0);
				inserisciCampo(quadro + "036001" + nMod, D(quadro + "005003" + nMod));

				double mioIE3601 = D(quadro + "036001" + nMod);

				if (mioIE3601 != D(quadro + "005003" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "036001" + nMod, Util.format(mioIE3601), "");
				}

				mioIE3603 = D(quadro + "036001" + nMod) - D(quadro + "036002" + nMod);
				inserisciCampo(quadro + "036003" + nMod, 0);
				inserisciCampo(quadro + "036003" + nMod, mioIE3603);

				if (D(quadro + "036003" + nMod) != mioIE3603) {
					DIA(codGravConferma, "1018", quadro + "036003" + nMod, S(quadro+ "036003" + nMod), mioIE3603);
				}

				inserisciCampo(quadro + "037001" + nMod, 0);
				inserisciCampo(quadro + "037001" + nMod, D(quadro + "022004" + nMod));

				mioIE3701 = D(quadro + "037001" + nMod);

				if (mioIE3701 != D(quadro + "022004" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "037001" + nMod, Util.format(mioIE3701), "");
				}

				mioIE3703 = D(quadro + "037001" + nMod) - D(quadro + "037002" + nMod);
				inserisciCampo(quadro + "037003" + nMod, 0);
				inserisciCampo(quadro + "037003" + nMod, mioIE3703);

				if (D(quadro + "037003" + nMod) != mioIE3703) {
					DIA(codGravConferma, "1018", quadro + "037003" + nMod, S(quadro+ "037003" + nMod), mioIE3703);
				}

				inserisciCampo(quadro + "038001" + nMod, 0);
				inserisciCampo(quadro + "038001" + nMod, D(quadro + "027004" + nMod));

				mioIE3801 = D(quadro + "038001" + nMod);

				if (mioIE3801 != D(quadro + "027004" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "038001" + nMod, Util.format(mioIE3801), "");
				}

				mioIE3803 = D(quadro + "038001" + nMod) - D(quadro + "038002" + nMod);
				inserisciCampo(quadro + "038003"  + nMod, 0);
				inserisciCampo(quadro + "038003" + nMod, mioIE3803);

				if (D(quadro + "038003" + nMod) != mioIE3803) {
					DIA(codGravConferma, "1018", quadro + "038003" + nMod, S(quadro+ "038003" + nMod), mioIE3803);
				}

				double somma = 0;

				// Row 039 column 001 is not written here. It is checked against mioIE3104TOT only
				// when that total is positive, so any value passes when every row 031 result is
				// zero or negative.
				if (D(quadro + "03900100000001") != mioIE3104TOT) {
					if (mioIE3104TOT > 0) {
						DIA(codGravConferma, "1017", quadro + "03900100000001", S(quadro+ "03900100000001"), mioIE3104TOT);
					}
				}

				// Row 039 column 003 is column 001 minus column 002, and row 040 column 001 then
				// copies row 035 column 004.
				mioIE3903 = D("IE03900100000001") - D( "IE03900200000001");
				inserisciCampo( "IE03900300000001", 0);
				inserisciCampo( "IE03900300000001", mioIE3903);

				if (D( "IE03900300000001") != mioIE3903) {
					DIA(codGravConferma, "1018", quadro + "03900300000001", S("IE03900300000001"), mioIE3903);
				}

				inserisciCampo( "IE04000100000001", 0);
				inserisciCampo( "IE04000100000001", D("IE03500400000001"));

				mioIE4001 = D( "IE04000100000001");

				if (mioIE4001 != D("IE03500400000001")) {
					DIA(codGravConferma, "1018", quadro + "04000100000001", S("IE04000100000001"), "");
				}
				mioIE4003 = D( "IE04000100000001") - D( "IE04000200000001");
				inserisciCampo( "IE04000300000001", 0);
				inserisciCampo( "IE04000300000001", mioIE4003);

				if (D( "IE04000300000001") != mioIE4003) {
					DIA(codGravConferma, "1018", quadro + "04000300000001", S("IE04000300000001"), mioIE4003);
				}

				// riga 41: somma dei valori positivi delle righe 36-40, colonna per colonna
				somma = 0;

				// Only positive values count toward row 041. Example: column 001 values of 500 on
				// row 036, -200 on row 037 and 300 on row 038, with the others empty, give 800.
				if (D( "IE03600100000001") > 0) {
					somma = somma + D( "IE03600100000001");
				}
				if (D( "IE03700100000001") > 0) {
					somma = somma + D( "IE03700100000001");
				}
				if (D( "IE03800100000001") > 0) {
					somma = somma + D( "IE03800100000001");
				}
				if (D( "IE03900100000001") > 0) {
					somma = somma + D( "IE03900100000001");
				}
				if (D( "IE04000100000001") > 0) {
					somma = somma + D( "IE04000100000001");
				}

				inserisciCampo( "IE04100100000001", 0);
				inserisciCampo( "IE04100100000001", somma);

				mioIE4101 = D( "IE04100100000001");
				if (mioIE4101 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100100000001", Util.format(mioIE4101), somma);
				}
				somma = 0;
				if (D( "IE03600200000001") > 0) {
					somma = somma + D( "IE03600200000001");
				}
				if (D( "IE03700200000001") > 0) {
					somma = somma + D( "IE03700200000001");
				}
				if (D( "IE03800200000001") > 0) {
					somma = somma + D( "IE03800200000001");
				}
				if (D( "IE03900200000001") > 0) {
					somma = somma + D( "IE03900200000001");
				}
				if (D( "IE04000200000001") > 0) {
					somma = somma + D( "IE04000200000001");
				}

				inserisciCampo( "IE04100200000001", 0);
				inserisciCampo( "IE04100200000001", somma);

				mioIE4102 = D( "IE04100200000001");
				if (mioIE4102 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100200000001", Util.format(mioIE4102), somma);
				}
				somma = 0;
				if (D( "IE03600300000001") > 0) {
					somma = somma + D( "IE03600300000001");
				}
				if (D( "IE03700300000001") > 0) {
					somma = somma + D( "IE03700300000001");
				}
				if (D( "IE03800300000001") > 0) {
					somma = somma + D( "IE03800300000001");
				}
				if (D( "IE03900300000001") > 0) {
					somma = somma + D( "IE03900300000001");
				}
				if (D( "IE04000300000001") > 0) {
					somma = somma + D( "IE04000300000001");
				}
				inserisciCampo( "IE04100300000001", 0);
				inserisciCampo( "IE04100300000001", somma);

				mioIE4103 = D( "IE04100300000001");
				if (mioIE4103 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100300000001", Util.format(mioIE4103), somma);
				}

				// Tier deduction on row 041 column 001 plus row 042 column 003. A sum of 180900
				// passes the 181000 and 180920 tests but not 180840, so deduzione is 4000.
				long deduzione = 0;
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite181000) {
					deduzione = deduzione2000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180920) {
					deduzione = deduzione4000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180840) {
					deduzione = deduzione6000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180760) {
					deduzione = deduzione8000;
				}

				// With IE042003 zero, only column 2 of row 43 is capped at the tier deduction. Otherwise
				// columns 1 and 2 together are capped.
				if (L(quadro + "04200300000001") == 0) {
					if (L(quadro + "04300200000001") > deduzione) {
						DIA(codGravConferma, "4674", quadro + "04300200000001", S(quadro+ "04300200000001"), deduzione);
					}
				}
				else {
					if (L(quadro + "04300200000001") + L(quadro + "04300100000001") > deduzione) {
						DIA(codGravConferma, "4674", quadro + "04300200000001", ""+(L(quadro + "04300100000001") + L(quadro + "04300200000001")), deduzione);
					}
				}

				// Row 044 column 002 is capped at deduzioneLavoroDipendente, which is 10000.
				if (L(quadro + "04400200000001") > deduzioneLavoroDipendente)
				{
					DIA(4, "4642", quadro +"04400200000001", S(quadro+ "04400200000001"), "");
				}

				// When none of rows 006-027 exists in section IE, row 044 column 002 and row 045
				// columns 001-003 must be zero. Each positive one reaches DIA with code 4694.
				if (!esisteSezioneIQ(6, 22, "IE") && !esisteSezioneIQ(23, 27, "IE")) {
					if (L(quadro + "04400200000001") > 0 ) {
						DIA(4, "4694", quadro +"04400200000001", S(quadro+ "04400200000001"), "");
					}

					if (L(quadro + "04500100000001") > 0 ) {
						DIA(4, "4694", quadro +"04500100000001", S(quadro+ "04500100000001"), "");
					}

					if (L(quadro + "04500200000001") > 0 ) {
						DIA(4, "4694", quadro +"04500200000001", S(quadro+ "04500200000001"), "");
					}

					if (L(quadro + "04500300000001") > 0 ) {
						DIA(4, "4694", quadro +"04500300000001", S(quadro+ "04500300000001"), "");
					}
				}

				long IE045002 = 0;
				// Row 045 column 002 may be at most four times column 001, and column 003 at most
				// six times, with one unit of slack. Column 001 = 500 allows up to 2001 and 3001.
				IE045002 = Math.round(L(quadro+"04500100000001") * 4);
				if (L(quadro+"04500200000001") > IE045002 + 1)
				{
					DIA(codGravConferma, "4680", quadro + "04500200000001", S(quadro+ "04500200000001"), IE045002);
				}
				long IE045003 = 0;
				IE045003 = Math.round(L(quadro + "04500100000001") * 6);
				if (L(quadro+"04500300000001") > IE045003 + 1)
				{
					DIA(codGravConferma, "4681", quadro + "04500300000001", S(quadro+ "04500300000001"), IE045003);
				}

				double mioIE4504 = 0;
				// Row 045 column 004 totals columns 001-003.
				mioIE4504 = D(quadro + "04500100000001")+D(quadro + "04500200000001")+D(quadro + "04500300000001");
				inserisciCampo(quadro + "04500400000001", 0);
				inserisciCampo(quadro + "04500400000001", mioIE4504);

				if (D(quadro + "04500400000001") != mioIE4504) {
					DIA(codGravConferma, "1018", quadro + "04500400000001", S(quadro+ "04500400000001"), mioIE4504);
				}

				// Row 046 column 003 is 041/003 minus 043/002, 044/002 and 045/004, floored at
				// zero, and must equal columns 001 plus 002 of the same row. Example: 40000 - 8000
				// - 2000 - 1000 gives 29000, so a split of 20000 and 9000 passes.
				mioIE4603 = D(quadro + "04100300000001") - D(quadro + "04300200000001") - D(quadro + "04400200000001") - D(quadro + "04500400000001");
				if (mioIE4603 <= 0 ) {
					mioIE4603 = 0;
				}
				inserisciCampo(quadro + "04600300000001", 0);
				inserisciCampo(quadro + "04600300000001", mioIE4603);

				if (D(quadro + "04600300000001") != mioIE4603) {
					DIA(codGravConferma, "1018", quadro + "04600300000001", S(quadro+ "04600300000001"), mioIE4603);
				}

				if (L(quadro + "04600300000001") != L(quadro + "04600100000001") + L(quadro + "04600200000001")) {
					DIA(codGravConferma, "4608", quadro + "04600300000001", S(quadro+ "04600300000001"), L(quadro + "04600100000001") + L(quadro + "04600200000001"));
				}

				// Row 050 column 003 is column 001 of rows 047-049, minus 021/008, 043/002,
				// 044/002 and 045/004, floored at zero. The same split check then runs against
				// columns 001 and 002.
				mioIE5003 = D(quadro + "04700100000001") + D(quadro + "04800100000001")+D(quadro + "04900100000001") - D(quadro + "02100800000001")  - D(quadro + "04300200000001") - D(quadro + "04400200000001") - D(quadro + "04500400000001");
				if (mioIE5003 <= 0) {
					mioIE5003 = 0;
				}
				inserisciCampo(quadro + "05000300000001", 0);
				inserisciCampo(quadro + "05000300000001", mioIE5003);

				if (D(quadro + "05000300000001") != mioIE5003) {
					DIA(codGravConferma, "1018", quadro + "05000300000001", S(quadro+ "05000300000001"), mioIE5003);
				}
				if (L(quadro + "05000300000001") != L(quadro + "05000100000001") + L(quadro + "05000200000001")) {
					DIA(codGravConferma, "4608", quadro + "05000300000001", S(quadro+ "05000300000001"), L(quadro + "05000100000001") + L(quadro + "05000200000001"));
				}

			}
		}

		// righe regionali 69-89 di tutti i modelli
		boolean esisteCodiceRegione = false;
		double comodo = 0;
		double totaleImposta = 0;
		double valPosColonna2 = 0;

		// The regional rows 069-089 of every module follow the rules used in liquidaIC. The
		// difference is that column 004 is computed only while row 042 column 003 is zero.
		for (int mm = 1; mm <= getNumMaxMod(); mm++) {
			nMod = Util.formNum(8, mm);
			for (int rr = 69; rr <= 89; rr++) {
				String nRiga  = Util.formNum(3, rr);

				if (doc.esisteCampo("IE"+nRiga +"001"+nMod)) {
					esisteCodiceRegione = true;
				}
				if (doc.dich.esisteQuadroRigaModello("IE"+nRiga +nMod)) {
					if (!doc.esisteCampo("IE"+nRiga +"001"+nMod)) {
						DIA(codGravConferma, "1016", quadro + nRiga + "001" + nMod, "", "");
					}

					// A CR row may not carry columns 002, 003, 004 or 006, and it needs a negative
					// column 007.
					if (S("IE"+nRiga +"005"+nMod).equals("CR")) {
						if (doc.esisteCampo("IE"+nRiga +"002"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "002" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga+"003"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "003" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga +"004"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "004" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga +"006"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "006" + nMod, "", "");
						}
						if (D("IE"+nRiga+"007"+nMod) >= 0) {
							DIA(Costanti.BLOCCANTE_NO_BP, "1020", quadro + nRiga + "007"  + nMod, S("IE"+nRiga +"007"+nMod), "");
						}
					}
					// Positive column 002 values add to valPosColonna2, which is later checked
					// against rows 046 and 050.
					if (D("IE"+nRiga+"002"+nMod) > 0) {
						valPosColonna2 = valPosColonna2 + D("IE"+nRiga+"002"+nMod);
					}
					// Column 003 requires a positive column 002, and it may not exceed a
					// non-negative one.
					if (D("IE"+nRiga+"002"+nMod) <= 0) {
						if (doc.esisteCampo("IE"+nRiga+"003"+nMod)) {
							DIA(codGravConferma, "1019", quadro + nRiga + "003" + nMod, "", "");
						}
					}
					if (D("IE"+nRiga+"002"+nMod) >= 0) {
						if (D("IE"+nRiga +"003"+nMod) > D("IE"+nRiga+"002"+nMod)) {
							DIA(codGravConferma, "1083", quadro + nRiga + "003" + nMod, quadro + nRiga + "003" + nMod, quadro + nRiga + "002" + nMod);
						}
					}
					// Example: column 002 = 3000 and column 003 = 500 give 2500, which is written.
					// 500 - 800 = -300 is not written, and a stored 0 or -300 passes.
					if (D("IE04200300000001") == 0) {
						String codice = "IE"+nRiga+"004"+nMod;
						comodo = D("IE"+nRiga+"002"+nMod)-D("IE"+nRiga+"003"+nMod);
						if (comodo > 0) {
							inserisciCampo( codice, comodo);
							if (D(codice) != comodo) {
								DIA(codGravConferma, "1018", codice, S(codice), comodo);
							}
						}
						else {
							if ((D(codice) != comodo) && (D(codice) != 0)) {
								DIA(codGravConferma, "1018", codice, S(codice), comodo);
							}
						}
					}
					// chiave della tabella regioni: codice regione + codice colonna 5
					if (doc.esisteCampo("IE"+nRiga +"005"+nMod) && !S("IE"+nRiga +"005"+nMod).equals("XX") && !S("IE"+nRiga +"005"+nMod).equals("CR")) {
						// chiave is rebuilt only for rows whose column 005 exists and is neither
						// XX nor CR. On any other row it keeps the key built for an earlier row.
						chiave =Util.formNum(2,S("IE"+nRiga +"001"+nMod))+S("IE"+nRiga +"005"+nMod);
					}
					if (doc.esisteCampo("IE"+nRiga +"005"+nMod) && !S("IE"+nRiga +"005"+nMod).equals("XX")) {
						if (!codiceRegione.containsKey(chiave) && !S("IE"+nRiga +"005"+nMod).equals("CR")) {
							DIA(codGravConferma, "1012", quadro + nRiga + "005" + nMod, "", "");
						}
					}
					// A positive column 004 needs a rate unless column 005 is E1-E5 or XX.
					if (D("IE"+nRiga+"004"+nMod) > 0) {
						if (!doc.esisteCampo("IE"+nRiga +"006"+nMod)) {
							if (!S("IE"+nRiga +"005"+nMod).equals("E1") && !S("IE"+nRiga +"005"+nMod).equals("E2") && !S("IE"+nRiga +"005"+nMod).equals("E3") && !S("IE"+nRiga +"005"+nMod).equals("E4") && !S("IE"+nRiga +"005"+nMod).equals("E5") && !S("IE"+nRiga +"005"+nMod).equals("XX")) {
								DIA(codGravConferma, "1016", quadro + nRiga + "006" + nMod, "", "");
							}
						}
						String aliquota = "0";
						// When column 005 is 0, XX or CR, the allowed-rate and region checks run
						// only if esisteCampo reports column 005 absent. Any other code takes the
						// table rate when chiave is mapped.
						if (S("IE"+nRiga +"005"+nMod).equals("0") || S("IE"+nRiga +"005"+nMod).equals("XX") || S("IE"+nRiga +"005"+nMod).equals("CR")) {
							if (!doc.esisteCampo("IE"+nRiga +"005"+nMod)) {
								if (D(quadro + nRiga + "006" + nMod) != 1.9) {
									if (D(quadro + nRiga + "006" + nMod) != 2.9) {
										if (D(quadro + nRiga + "006" + nMod) != 4.25) {
											if (D(quadro + nRiga + "006" + nMod) != 5.25) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + nRiga + "006" + nMod, S(quadro+ nRiga +"006" +nMod), "");
											}
										}
									}
								}
								// As in liquidaIC, rates 2.9 and 5.25 are allowed only for region
								// codes 1, 5, 8, 12 and 16.
								if (I(quadro + nRiga + "001" + nMod) != 1) {
									if (I(quadro + nRiga + "001" + nMod) != 5) {
										if (I(quadro + nRiga + "001" + nMod) != 8) {
											if (I(quadro + nRiga + "001" + nMod) != 12) {
												if (I(quadro + nRiga + "001" + nMod) != 16) {
													if ((D(quadro + nRiga + "006" + nMod) == 2.9) || (D(quadro + nRiga + "006" + nMod) == 5.25)) {
														DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + nRiga + "006" + nMod, S(quadro+ nRiga +"006" +nMod), "");
													}
												}
											}
										}
									}
								}
							}
						}
						else {
							if (codiceRegione.containsKey(chiave)) {

								aliquota = codiceRegione.get(chiave);
								if (Costanti.ASSISTENZA) {
									inserisciCampo("IE"+nRiga+"006"+nMod, 0);
								}
								inserisciCampo("IE"+nRiga + "006" + nMod, aliquota);
							}
						}
					}
					String codice = "IE"+nRiga+"007"+nMod;
					if (! S("IE"+nRiga +"005"+nMod).equals("CR")) {
						// Column 007 is column 004 times column 006 divided by 100 and rounded,
						// with one unit of tolerance; 20000 at 4.25 gives 850.
						comodo = Math.round(D("IE"+nRiga+"004"+nMod) * D("IE"+nRiga+"006"+nMod)/100);
						if (Costanti.ASSISTENZA) {
							inserisciCampo("IE"+nRiga+"007"+nMod, 0);
						}
						inserisciCampo( codice, comodo);
						if (Math.abs(D(codice) - comodo ) > 1) {
							DIA(codGravConferma, "1018", codice, S(codice), comodo);
						}
					}
					// The total includes the negative column 007 of CR rows, and it is not floored
					// at zero before being written to row 090.
					totaleImposta += D("IE"+nRiga+"007"+nMod);
				}
			}
		}

		// The missing-region check reports on an IQ key, with 4 as first argument.
		if (esisteCodiceRegione == false) {
			DIA(4, "4617", "IQ06900100000001", "", "");
		}
		// The positive column 002 total must match the larger of column 003 of rows 046 and 050
		// within one unit.
		comodo = Math.max(D(quadro + "04600300000001"), D(quadro + "05000300000001"));
		if ((Math.abs(valPosColonna2 - comodo)) > 1) {
			DIA(4, "4613", quadro + "06900200000001", Util.format(valPosColonna2), comodo);
		}

		inserisciCampo("IE09000100000001", 0);
		inserisciCampo("IE09000100000001", totaleImposta);

		mioIE9001 = D("IE09000100000001");
		if (mioIE9001 != totaleImposta) {
			DIA(codGravConferma, "1018", quadro + "09000100000001", Util.format(mioIE9001), totaleImposta);
		}

		// Row 093 column 001 may not exceed column 002.
		if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
			DIA(codGravConferma, "1018",quadro + "09300100000001", S(quadro+ "09300100000001"), L(quadro + "09300200000001"));
		}

		//saldo
		long IE090001_093001 = L(quadro + "09000100000001") - L(quadro + "09100100000001") + L(quadro + "09200100000001") - L(quadro + "09300200000001");
		long IE094 = 0; long IE095 =0;
		// The balance is 090 minus 091 plus 092 minus 093/002. A positive balance goes to row 094;
		// otherwise its absolute value goes to row 095. Example: 800 - 1000 + 0 - 100 = -300 gives
		// 0 in row 094 and 300 in row 095.
		if (IE090001_093001 > 0) {
			IE094 = IE090001_093001; IE095 = 0;
		}
		else {
			IE094 = 0;
			IE095 = Math.abs(IE090001_093001);
		}
		inserisciCampo(quadro + "09400100000001", 0); inserisciCampo(quadro + "09400100000001", IE094);
		if (D(quadro + "09400100000001") != IE094) {
			DIA(codGravConferma, "1018", quadro + "09400100000001", S(quadro+ "09400100000001"), IE094);
		}
		inserisciCampo( quadro + "09500100000001", 0); inserisciCampo(quadro + "09500100000001", IE095);
		if (D( quadro + "09500100000001") != IE095) {
			DIA(codGravConferma, "1018", quadro + "09500100000001", S(quadro+ "09500100000001"), IE095);
		}
	}
	
	/**
	 * Recomputes section IP. Rows 001-027 and 032-050 are read in module 1, and rows 028-031 in
	 * every module, with totals drawn from modules 1 and 2. Regional rows 069-089 are read in
	 * every module. The results feed rows 036-048, the _pf fields and the balance in rows 094-095.
	 * Keys passed to DIA mostly carry the IQ prefix from quadroDIA, and rinominaCodice swaps it
	 * back to IP when Costanti.ASSISTENZA is set.
	 */
	private void liquidaIP() {
	 
		String quadroDIA = "IQ"; 
	
		// colonna219, colonna2425, valNegColonna2 and valPosColonna2 collect regional column 002
		// values, and IP036_039 collects the negative results of rows 036-039. At the end, all of
		// these except valPosColonna2 are copied into the _pf fields.
		long colonna219=0;
		
		long colonna2425=0;
		
		long valNegColonna2=0;
		
		long valPosColonna2=0;
				
		long IP036_039 = 0;
		 
		String codCampoCorrente = "IP";    
		 
		String codCampoCorrenteDIA = "IQ";
		
		long colonna3=0;
		long colonna4=0;
		double IP069_089TOT = 0;
		String chiave="";
		
		// With Costanti.ASSISTENZA set, the total columns listed here and the whole of row 048 are
		// removed before they are recomputed.
		if (Costanti.ASSISTENZA) {
			doc.dich.eliminaQuadroRigaColonna("IP009004");
			doc.dich.eliminaQuadroRigaColonna("IP020004");
			doc.dich.eliminaQuadroRigaColonna("IP021005");
			doc.dich.eliminaQuadroRigaColonna("IP022004");

			doc.dich.eliminaQuadroRigaColonna("IP026005");
			doc.dich.eliminaQuadroRigaColonna("IP027004");
			
			doc.dich.eliminaQuadroRigaColonna("IP030005");
			doc.dich.eliminaQuadroRigaColonna("IP031004");
			doc.dich.eliminaQuadroRigaColonna("IP034005");
			doc.dich.eliminaQuadroRigaColonna("IP035004");
			
			doc.dich.eliminaQuadroRigaColonna("IP036001");
			doc.dich.eliminaQuadroRigaColonna("IP036003");
			doc.dich.eliminaQuadroRigaColonna("IP038001");
			doc.dich.eliminaQuadroRigaColonna("IP038003");
			doc.dich.eliminaQuadroRigaColonna("IP039001");
			doc.dich.eliminaQuadroRigaColonna("IP039003");
			doc.dich.eliminaQuadroRigaColonna("IP040001");
			doc.dich.eliminaQuadroRigaColonna("IP040003");
			
			doc.dich.eliminaQuadroRiga("IP048");
			
			doc.dich.eliminaQuadroRigaColonna("IP044004");

			doc.dich.eliminaQuadroRigaColonna("IP030005");   
			doc.dich.eliminaQuadroRigaColonna("IP031004");

			doc.dich.eliminaQuadroRigaColonna("IP046003");
			
			doc.dich.eliminaQuadroRigaColonna("IP090001");
			doc.dich.eliminaQuadroRigaColonna("IP094001");
			doc.dich.eliminaQuadroRigaColonna("IP095001");
		}
		
		long numMaxMod = getNumMaxMod();
				
		// Rows 028-031 may appear only in modules 1 and 2. The 4600 report names only the IQ
		// prefix and the row.
		if (numMaxMod > 2) {  
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				String mioModello = Util.formNum(8, indmod);
				for (int indRiga = 28; indRiga <= 31; indRiga++) {
					String miaRiga = Util.formNum(3, indRiga);  
				    if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
				    	DIA(codGravConferma, "4600", quadroDIA + miaRiga, "", "");
				    }  
				}
			}	
		} 

		// The column 000 flags of rows 010 and 011 may not both be 1.
		if (L("IP01000000000001") == 1 && L("IP01100000000001") == 1) {
			DIA(codGravConferma, "4632", quadroDIA + "01100000000001", "", "");
		}

		// When any of rows 001-019 exists and section RG is absent, row 000 column 001 may not
		// exceed row 001 column 002.
		if (
				esisteSezioneIQ(1, 19, "IP") &&
				!doc.esisteQuadro("RG") &&
				(L(quadro + "00000100000001") > L(quadro + "00100200000001"))) {
			DIA(codGravConferma, "1027", quadroDIA + "00100200000001",
						S(quadro + "00100200000001"), L(quadro + "00000100000001"));
		}

		// A positive row 001 column 004 may not be below RG row 002 column 003. This check runs in
		// both modes.
		if ((L(quadro + "00100400000001") > 0) && (L(quadro + "00100400000001") < L("RG00200300000001"))) {
			DIA(4, "4686", quadro + "00100400000001", S(quadro + "00100400000001"), L("RG00200300000001"));
		}
				
		long IP022004tot = 0; 
		long IP027004tot = 0; 
		long IP031004tot = 0; 
		long IP035004tot = 0; 
		
		String modCorrente = "";
		
		long IP001004tot = 0;	// totale colonna 4
		long IP010004tot = 0;	// totale colonna 4
		
		long somma1 = 0;
		long somma2 = 0;
		long somma3 = 0;		
		long somma4 = 0;
		long somma11 = 0;  
		
		long IP009004 = 0;
		long IP010004 = 0;		
  
		long IP020004 = 0 ;
		
		long IP021005 = 0;
		
		long IP022004 = 0;
		long IP031004_valneg = 0;
		
		String normReg = "";
		String aliquota = "";
		boolean ok=false;
		
		// modCorrente is module 1 for rows 001-027.
		modCorrente =  Util.formNum(8,1);
	
		// Rows 001-008: column 004 is recomputed as 001 + 002 - 003 when any of those columns is
		// present. Every row's column 004 goes into the row 009 total, recomputed or not.
		for (int i = 1; i <= 8; i++) {
			
			String riga = Util.formNum(3,i);		
				
			codCampoCorrente = quadro + riga + "004" + modCorrente;
			codCampoCorrenteDIA = quadroDIA + riga + "004" + modCorrente;
						
			if (doc.esisteCampo(quadro + riga + "001" + modCorrente) || doc.esisteCampo(quadro + riga + "002" + modCorrente) || doc.esisteCampo(quadro + riga + "003" + modCorrente)) {
				
				somma1 = L(quadro + riga + "001" + modCorrente) + L(quadro + riga + "002" + modCorrente) - L(quadro + riga + "003" + modCorrente);
				inserisciCampo(codCampoCorrente, somma1);
						
				if (L(codCampoCorrente) != somma1) {
					DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), S(codCampoCorrente), somma1);
				}
			}
			IP001004tot = IP001004tot + L(codCampoCorrente);
		} 
		
		codCampoCorrente = "IP009004" + modCorrente; 
		codCampoCorrenteDIA = "IQ009004" + modCorrente; 
														
		// Row 009 column 004 receives the total, and its mismatch check uses
		// Costanti.BLOCCANTE_NO_BP as first argument.
		inserisciCampo(codCampoCorrente, IP001004tot);
								
		IP009004 = L(codCampoCorrente);
		
		if (IP009004 != IP001004tot) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP009004), IP001004tot);				
		}
					
		// Rows 010-019 follow the same rule, totalled in row 020.
		for (int i = 10; i <= 19; i++) {
			String riga = Util.formNum(3,i);	
					
			codCampoCorrente = quadro + riga + "004" + modCorrente;
			codCampoCorrenteDIA = quadroDIA + riga + "004" + modCorrente;
			
			if (doc.esisteCampo(quadro + riga + "001" + modCorrente) || doc.esisteCampo(quadro + riga + "002" + modCorrente) || doc.esisteCampo(quadro + riga + "003" + modCorrente)) {
											
				somma2 = L(quadro + riga + "001" + modCorrente) + L(quadro + riga + "002" + modCorrente) - L(quadro + riga + "003" + modCorrente);
				inserisciCampo(codCampoCorrente, somma2);
				
				if (L(codCampoCorrente) != somma2) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), S(codCampoCorrente), somma2);
				}
				
			}				
						
			IP010004 = L(codCampoCorrente);
			IP010004tot = IP010004tot + IP010004;
																
		}

		codCampoCorrente = "IP020004" + modCorrente;
		codCampoCorrenteDIA = "IQ020004" + modCorrente;
		
		inserisciCampo(codCampoCorrente, IP010004tot);
					
		IP020004 = L(codCampoCorrente);		
					
		if (IP020004 != IP010004tot) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP020004), IP010004tot);				
		}
						
		codCampoCorrente = "IP021005" + modCorrente;
		codCampoCorrenteDIA = "IQ021005" + modCorrente;
				
		// Row 021 column 005 totals columns 001-004. Row 022 column 004 is 009 minus 020 minus
		// 021/005, using their values after they were written.
		somma3 = L("IP021001" + modCorrente) + L("IP021002" + modCorrente) + L("IP021003" + modCorrente) + L("IP021004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma3);
					
		IP021005 = L(codCampoCorrente);
		 
		if (IP021005 != somma3) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP021005), somma3);
		}

		codCampoCorrente = "IP022004" + modCorrente;
		codCampoCorrenteDIA = "IQ022004" + modCorrente;
								
		somma4 = IP009004 - IP020004 - IP021005;
		inserisciCampo(codCampoCorrente, somma4);
				
		IP022004 = L(codCampoCorrente);
				
		if (IP022004 != somma4) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP022004), somma4);
		}
				  
		IP022004tot = IP022004tot + IP022004;
				
		long IP023004 = 0;
					
		codCampoCorrenteDIA = "IQ023004" + modCorrente; 
				    
		// Minimum for row 023 column 004 from section RD, with integer arithmetic before
		// Math.round as in liquidaIE. Unlike there, the check also runs when row 023 is empty.
		IP023004 = L("RD00900100000001") + 
			(Math.round((L("RD01000200000001")* 15 / 100))) +
			(Math.round((L("RD01000300000001")* 25 / 100)));
	
		if (Costanti.ASSISTENZA) {			
			if (L("IP02300400000001") < IP023004) {	
				DIA(4, "4693", rinominaCodice(codCampoCorrenteDIA), S("IP02300400000001"), IP023004); 
			}
		}
		else {
			if (L("IP02300400000001") < IP023004) {
				DIA(Costanti.CONFERMA, "4693", rinominaCodice(codCampoCorrenteDIA), S("IP02300400000001"), IP023004); 
			}
		}
		
		long IP026005;
				
		codCampoCorrente = "IP026005" + modCorrente;
		codCampoCorrenteDIA = "IQ026005" + modCorrente;
				
		// Row 026 column 005 totals columns 001-004. Row 027 column 004 is column 004 of rows
		// 023-025 minus that total.
		long somma10 = L("IP026001" + modCorrente) + L("IP026002" + modCorrente) + L("IP026003" + modCorrente) + L("IP026004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma10);
					
		IP026005 = L(codCampoCorrente);
				
		if (IP026005 != somma10) {
			DIA(Costanti.CONFERMA, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP026005), somma10);
		}
				
		long IP027004 = 0;
					
		codCampoCorrente = "IP027004" + modCorrente;
		codCampoCorrenteDIA = "IQ027004" + modCorrente;
						
		somma11 = L("IP023004" + modCorrente) + L("IP024004" + modCorrente) + L("IP025004" + modCorrente) - L("IP026005" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma11);
					
		IP027004 = L(codCampoCorrente);
				
		if (IP027004 != somma11) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP027004), somma11);
		}
				
		IP027004tot= IP027004tot+ IP027004;
		
		// For every module, row 030 column 005 totals columns 001-004, and row 031 column 004 is
		// 028/004 minus 029/004 minus that total.
		for (int j = 1; j <= numMaxMod; j++) {
			
			modCorrente =  Util.formNum(8,j);
					
			long IP030005 = 0;
			
			codCampoCorrente = "IP030005" + modCorrente;
			codCampoCorrenteDIA = "IQ030005" + modCorrente;
					
			long somma5 = L("IP030001" + modCorrente) + L("IP030002" + modCorrente) + L("IP030003" + modCorrente) + L("IP030004" + modCorrente);
					
			inserisciCampo(codCampoCorrente, somma5);
						
			IP030005 = L(codCampoCorrente);
					
			if (IP030005 != somma5) {
				DIA(Costanti.CONFERMA, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP030005), somma5);
			}
					
			long IP031004 = 0;
					
			codCampoCorrente = "IP031004" + modCorrente;
			codCampoCorrenteDIA = "IQ031004" + modCorrente;
					
			long somma6 = L("IP028004" + modCorrente) - L("IP029004" + modCorrente) - IP030005;
					
			inserisciCampo(codCampoCorrente, somma6);
						
			IP031004 = L(codCampoCorrente);
					
			if (IP031004 != somma6) {		
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP031004), somma6);
			}  
						
			// With more than one module, positive row 031 results of modules 1 and 2 add to
			// IP031004tot, and the first negative one is kept in IP031004_valneg. With a single
			// module, the total is that module's result, negative or not. Example: modules giving
			// 800 and -300 leave 800 and -300, while a lone -300 leaves a total of -300.
			if ((numMaxMod > 1) && (j <= 2)) {
						
				if (IP031004 > 0) {
					IP031004tot= IP031004tot+ IP031004;
				}
				else if (IP031004 < 0) {
					if (IP031004_valneg == 0) {
						IP031004_valneg = IP031004;
					}	
				}
			}

			else {
				if (numMaxMod == 1) {
					IP031004tot= IP031004;
		    	}
			}
						
		}
	        	      
		// Row 032 column 001 may not exceed column 002.
		if (L("IP03200100000001") > L("IP03200200000001")) {
			DIA(Costanti.CONFERMA, "1027", rinominaCodice("IP03200100000001"), S("IP03200100000001"), 
					L("IP03200200000001"));
		}
	
		// Expected row 032 column 002 from section RE: 002/001 + 003/002 - 003/001 + 004/002 +
		// 005/003. With Costanti.ASSISTENZA set, it must match exactly when RE 005/001 is zero,
		// and otherwise it may not be exceeded.
		long IQ032002 = (L("RE00200100000001") + L("RE00300200000001") -
				L("RE00300100000001") + L("RE00400200000001") + L("RE00500300000001"));
		
		if (Costanti.ASSISTENZA) {
		
			if (L(quadro+"03200200000001") != IQ032002 && L("RE00500100000001") == 0) {
					DIA(4, "4647", quadro+"03200200000001", S(quadro+"03200200000001"), IQ032002); 
			}
		
			if (L(quadro+"03200200000001") > IQ032002 && L("RE00500100000001") != 0) {
				DIA(4, "4648", quadro+"03200200000001", S(quadro+"03200200000001"), IQ032002); 
			}
		}
		
		long IP034005 = 0;
		
		// modCorrente is set back to module 1, so rows 034 and 035 are read and written there.
		modCorrente =  Util.formNum(8,1);
		codCampoCorrente = "IP034005" + modCorrente;
		codCampoCorrenteDIA = "IQ034005" + modCorrente;
		
		// Row 034 column 005 totals columns 001-004, in module 1.
		long somma7 = L("IP034001" + modCorrente) + L("IP034002" + modCorrente) + L("IP034003" + modCorrente) + L("IP034004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma7);
				
		IP034005 = L(codCampoCorrente);
				
		if (IP034005 != somma7) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP034005), somma7);
		}
				
		long IP035004 = 0;
				
		codCampoCorrente = "IP035004" + modCorrente;
		codCampoCorrenteDIA = "IQ035004" + modCorrente;
		
		// Row 035 column 004 is 032/002 minus 033/004 minus the row 034 total.
		long somma8 = L("IP032002" + modCorrente) - L("IP033004" + modCorrente) - IP034005;
				
		inserisciCampo(codCampoCorrente, somma8);
			
		IP035004 = L(codCampoCorrente); 
				
		if (IP035004 != somma8) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP035004), somma8);
		}
						
		IP035004tot = IP035004tot + IP035004;
				 
			long IP036003;
			
			// Row 036 column 001 carries row 022 column 004 forward, and column 003 is column 001
			// minus column 002; a negative result adds to IP036_039. Row 037 does the same with
			// row 027.
			inserisciCampo("IP03600100000001", L(quadro + "02200400000001"));
														
			if (L(quadro + "03600100000001") !=  L(quadro + "02200400000001")) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03600100000001"), S(quadro + "03600100000001"),
							L(quadro + "02200400000001"));
			}
									
			IP036003 = L(quadro + "03600100000001") - L(quadro + "03600200000001");
			 
			inserisciCampo((quadro + "03600300000001"), IP036003);
			
			if (L(quadro + "03600300000001") != IP036003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03600300000001"), S(quadro + "03600300000001"), IP036003);
			}
				
			if (L(quadro + "03600300000001") < 0) {
					IP036_039 = IP036_039 + L(quadro + "03600300000001");
			}
									
			long IP037003;
			inserisciCampo("IP03700100000001", L(quadro + "02700400000001"));
									
			if (L(quadro + "03700100000001") !=  L(quadro + "02700400000001")) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03700100000001"), S(quadro + "03700100000001"),
							L(quadro + "02700400000001"));
			}
											
			IP037003 = L(quadro + "03700100000001") - L(quadro + "03700200000001");
				 
			inserisciCampo((quadro + "03700300000001"), IP037003);
									
			if (L(quadro + "03700300000001") != IP037003) {
				DIA(codGravConferma, "1018", 
						rinominaCodice(quadroDIA + "03700300000001"), S(quadro + "03700300000001"), IP037003);
			}
									
			if (L(quadro + "03700300000001") < 0 ) { 
				IP036_039 = IP036_039 + L(quadro + "03700300000001");
			}	
			
			// The sign of row 031 column 004 in modules 1 and 2 overrides the loop result. Two
			// negatives give their sum, a single negative gives that value, and two non-negative
			// values leave the loop result. Example: -100 and -200 give -300.
			if (L(quadro + "03100400000001") < 0 && L(quadro + "03100400000002") < 0  ) {
				IP031004_valneg = L(quadro + "03100400000001") + L(quadro + "03100400000002");
			}
			
			if (L(quadro + "03100400000001") < 0 && L(quadro + "03100400000002") >= 0  ) {
				IP031004_valneg = L(quadro + "03100400000001");
			}
			
			if (L(quadro + "03100400000001") >= 0 && L(quadro + "03100400000002") < 0  ) {
				IP031004_valneg = L(quadro + "03100400000002");
			}

			// Row 039 column 001 takes somma8, the row 035 result computed above. A later 1017
			// check compares it with row 035.
			inserisciCampo("IP03900100000001", somma8);
			
			long IP039003;  
			IP039003 = L(quadro + "03900100000001") - L(quadro + "03900200000001");
				 
			inserisciCampo((quadro + "03900300000001"), IP039003);
											
			if (L(quadro + "03900300000001") != IP039003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03900300000001"), S(quadro + "03900300000001"), IP039003);
			}
											
			if (L(quadro + "03900300000001") < 0 ) {
					IP036_039 = IP036_039 + L(quadro + "03900300000001");
			}
									
			// These checks repeat the row 036 and row 037 comparisons with code 1017.
			if (L(quadro + "03600100000001") != L(quadro + "02200400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03600100000001"), S(quadro + "03600100000001"),
							L(quadro + "02200400000001"));
			}
												
			if (L(quadro + "03700100000001") != L(quadro + "02700400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03700100000001"), S(quadro + "03700100000001"),
							L(quadro + "02700400000001"));
			}
											
			// Row 038 column 001 gets IP031004tot. A non-negative total is checked only when IP
			// has a single module, and a negative one only when the field is non-zero.
			inserisciCampo("IP03800100000001", IP031004tot);
					
			if (((L(quadro + "03800100000001"))  != IP031004tot) && (IP031004tot >= 0) && (doc.dich.maxModuliDaQuadro("IP") == 1)) {
					DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03800100000001"), S(quadro + "03800100000001"), IP031004tot);
			}
												   
			if (((L(quadro + "03800100000001"))  != IP031004tot) && (IP031004tot < 0 ) && L(quadro + "03800100000001") != 0) {
				DIA(4, "1017", quadro + "03800100000001", S(quadro + "03800100000001"), IP031004tot);
			}
				
			long  IP038003;
			IP038003 = L(quadro + "03800100000001") - L(quadro + "03800200000001");
				 
			inserisciCampo((quadro + "03800300000001"), IP038003);
											
			if (L(quadro + "03800300000001") != IP038003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03800300000001"), S(quadro + "03800300000001"), IP038003);
			}
											
			// Row 038 adds its own column 003 to IP036_039 when it is negative, and
			// IP031004_valneg otherwise. For example, 038/003 = 200 with valneg -300 adds -300.
			if (L(quadro + "03800300000001") < 0 ) {
					IP036_039 = IP036_039 + L(quadro + "03800300000001");
			}
			else { 
				IP036_039 = IP036_039 + IP031004_valneg;
			}
				
			if (L(quadro + "03900100000001") != L(quadro + "03500400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03900100000001"), S(quadro + "03900100000001"),
							L(quadro + "03500400000001"));
			}
			
			// A column 002 on rows 036-039 is allowed only when that row's column 001 is non-zero
			// and at least one of rows 049 and 050 has a non-zero column 001. Otherwise DIA gets
			// code 4604.
			if (((L(quadro + "03600100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0)))
					&& (L(quadro + "03600200000001") != 0)) {
				DIA(4, "4604", quadro + "03600200000001", "", ""); 
			}
						
			if (((L(quadro + "03700100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03700200000001") != 0)) {
				DIA(4, "4604", quadro + "03700200000001", "", ""); 
			}
			
			if (((L(quadro + "03800100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03800200000001") != 0)) {
				DIA(4, "4604", quadro + "03800200000001", "", ""); 
			}
			
			if (((L(quadro + "03900100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03900200000001") != 0)) {
				DIA(4, "4604", quadro + "03900200000001", "", ""); 
			}
					
			long  IP040001 = 0;
			// Row 040 columns 001-003 total the positive values of rows 036-039, column by column.
			// Values of 500, -100 and 300 give 800.
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
										
				if (L(quadro + miaRiga + "00100000001") > 0) {
					IP040001 = IP040001 + L(quadro + miaRiga + "00100000001");
				}
			}
						
			inserisciCampo((quadro + "04000100000001"), IP040001);
						
			if (L(quadro + "04000100000001") != IP040001) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04000100000001"), S(quadro + "04000100000001"), IP040001);
			}
									
			long IP040002 = 0;
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
										
				if (L(quadro + miaRiga + "00200000001") > 0) {
					IP040002 = IP040002 + L(quadro + miaRiga + "00200000001");
				}
	    	}
						
			inserisciCampo((quadro + "04000200000001"), IP040002);
						
			if (L(quadro + "04000200000001") != IP040002) {
					DIA(codGravConferma, "1018",rinominaCodice(quadroDIA + "04000200000001"), S(quadro + "04000200000001"), IP040002);
			}
			
			long  IP040003 = 0;
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
					
				if (L(quadro + miaRiga + "00300000001") > 0) {
					IP040003 = IP040003 + L(quadro + miaRiga + "00300000001");
					}
			}
						
			inserisciCampo((quadro + "04000300000001"), IP040003);
						
			if (L(quadro + "04000300000001") != IP040003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04000300000001"), S(quadro + "04000300000001"), IP040003);
			}
						
			// Tier deduction on row 040 column 001 plus row 041 column 003. A base of exactly
			// 180760 passes every test and gets 8000.
			long deduzione=0;
						
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite181000) {
				deduzione = deduzione2000;	
			}
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180920) {
				deduzione = deduzione4000;	
				}
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180840) {
				deduzione = deduzione6000;	
				} 
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180760) {
				deduzione = deduzione8000;	
			} 
			
			double IP042002 = 0;
			double IP042001 = 0;
				
			// The tier deduction chosen above caps row 042 column 2 alone when row 041 column 3 is
			// zero, and columns 1 and 2 together otherwise.
			if (L(quadro+"04100300000001")==0) {
				if (L(quadro+"04200200000001") > deduzione) {
			 			DIA(codGravConferma, "4674", quadro+"04200200000001", S(quadro+"04200200000001"), deduzione); 
				}
			}
			else {
				if (L(quadro+"04200200000001") +  L(quadro+"04200100000001") > deduzione) {
			 			DIA(codGravConferma, "4674", quadro+"04200200000001", 
			 					String.valueOf(L(quadro+"04200100000001") +  L(quadro+"04200200000001")), deduzione); 
				}
			}
					
			long IP044004 = 0;
			
			// Row 044 column 004 totals columns 001-003, floored at zero.
			IP044004 = L(quadro + "04400100000001") + L(quadro + "04400200000001") + 
						L(quadro + "04400300000001");
									
			if (IP044004 <= 0) {
				IP044004 = 0;
			}
									
			inserisciCampo((quadro + "04400400000001"), IP044004);  
						
			if  (L(quadro + "04400400000001") != IP044004) {	
				DIA(codGravConferma, "1018",  rinominaCodice(quadroDIA + "04400400000001"), 
												S(quadro + "04400400000001"), IP044004);
			}
		
			long IP046002 = 0;
																		
			// Row 046 column 002 is 040/003 minus 042/002, 043/002, 044/004 and 045/002, floored
			// at zero.
			IP046002 = Math.max(0, (L(quadro + "04000300000001") - L(quadro + "04200200000001") - 
					L(quadro + "04300200000001") - L(quadro + "04400400000001") -
					L(quadro + "04500200000001"))); 
			inserisciCampo((quadro + "04600200000001"), IP046002);
									
			if (L(quadro + "04600200000001") != IP046002) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04600200000001"), S(quadro + "04600200000001"), 
					IP046002);
			}
					
			// With Costanti.ASSISTENZA set, neither row 047 nor row 048 column 002 may exceed row
			// 046 column 002.
			if (Costanti.ASSISTENZA) {
				if ((L(quadro + "04600200000001") < L(quadro + "04700200000001"))) {
					DIA(codGravConferma, "4608", quadro + "04700200000001", S(quadro + "04700200000001"), 
							L(quadro + "04600200000001"));
						
				} 
		
				if ((L(quadro + "04600200000001") < L(quadro + "04800200000001"))) {
					DIA(codGravConferma, "4608", quadro + "04800200000001", S(quadro + "04800200000001"), 
											L(quadro + "04700200000001") + L(quadro + "04600200000001"));
				}
			}		
					
			// Row 048 column 002 receives 046/002 minus 047/002, and the split must then add back
			// to row 046. For example, 10000 and 3000 give 7000.
			inserisciCampo((quadro + "04800200000001"), IP046002 - L(quadro + "04700200000001"));
			
			if (L(quadro + "04600200000001") != L(quadro + "04800200000001") + L(quadro + "04700200000001")) {
				DIA(codGravConferma, "4608", quadro + "04800200000001",
						S(quadro + "04800200000001"), L(quadro + "04700200000001") + 
										  L(quadro + "04600200000001"));
			}
				
			ok = false;
			aliquota="";
			normReg = "";
			// Regional rows 069-089 of every module. ok records whether any column 001 exists, for
			// the 4617 checks at the end.
			for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			     String mioModello = Util.formNum(8, indmod);			 		
			     for (int indriga=69; indriga<=89; indriga++) {
			       	String miaRiga = Util.formNum(3, indriga);
			       	if (doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
			       		ok = true;
			       	}
    		     	String precRiga =  Util.formNum(3, indriga-1);
    		     				       	
    		     	String modulo = Util.formNum(8, indmod-1);		
    		   
			        // Region codes must fill rows without gaps. If rows 069 and 071 are filled and
			        // 070 is empty, DIA reports row 070. If module 2 starts at row 069 while
			        // module 1 lacks row 089, DIA reports row 089 of module 1.
			        if (!doc.dich.esisteCampo(quadro + precRiga + "001" + mioModello) &&
			        		doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello) && indriga > 69) {
			        	DIA(4, "4609", quadro + precRiga + "001" + mioModello, "", "");
			        }
			        
			        if (!doc.dich.esisteCampo(quadro + "089001" + modulo) &&
			        		doc.dich.esisteCampo(quadro + "069001" + mioModello) && indmod > 1) {
			        	DIA(4, "4609", quadro + "089001" + modulo, "", "");
			        }
			        					   		 
			       if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
			        	normReg = S(quadro + miaRiga + "005" + mioModello);
	
			        	if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello) && 
			        			!doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
			        		DIA(codGravConferma, "1016", quadro + miaRiga + "001" + mioModello, "", "");
			        	}

			        	// A CR row must have columns 002, 003, 004 and 006 at zero and a negative
			        	// column 007. Any breach gives code 4649 on column 005.
			        	if (normReg.equals("CR")) {
						 	    if (L(quadro + miaRiga + "002" + mioModello) != 0 || L(quadro + miaRiga + "003" + mioModello) != 0 || L(quadro + miaRiga + "004" + mioModello) != 0
						 	    		|| D(quadro + miaRiga + "006" + mioModello) != 0 || L(quadro + miaRiga + "007" + mioModello) >= 0){
							 	   
						 	    	DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "005" + mioModello, "", "");
			        	    }
						 	  	      
			       	    }
						 	else {
						 		// For non-CR rows, column 003 needs a positive column 002 (code
						 		// 4610) and may not exceed a non-negative one (code 4611).
						 		colonna3 = colonna3 + L(quadro + miaRiga + "003" + mioModello);			
			        	     	
						 		if (L(quadro + miaRiga + "002" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "003" + mioModello)) {
						 			DIA(codGravConferma, "4610", quadro + miaRiga + "003" + mioModello, "", "");
						 		}
						 		
						 		if (L(quadro + miaRiga + "002" + mioModello) >= 0 && L(quadro + miaRiga + "002" + mioModello) < L(quadro + miaRiga + "003" + mioModello)) {
									DIA(codGravConferma, "4611", quadro + miaRiga + "003" + mioModello, S(quadro + miaRiga + "003" + mioModello), L(quadro + miaRiga + "002" + mioModello));
								}														 		     		
												 	 
						 	    // While row 042 column 003 is zero, column 004 is written as
						 	    // column 002 minus column 003, negative results included. When the
						 	    // result is negative, a stored 0 also passes. Example: 1000 - 1500
						 	    // writes -500.
						 	    long IQ002_003 = L(quadro + miaRiga + "002" + mioModello) - L(quadro + miaRiga + "003" + mioModello);
						 	  
						 	    if (L(quadro + "04200300000001") == 0) {
						 	    	inserisciCampo((quadro + miaRiga + "004" + mioModello), IQ002_003);  
								
						 	    	if (IQ002_003 >= 0) {
						 	    		if  (L(quadro + miaRiga + "004" + mioModello) != IQ002_003) {	
							 	    		DIA(codGravConferma, "1018",  quadro + miaRiga + "004" + mioModello, 
							 	    				S(quadro + miaRiga + "004" + mioModello), IQ002_003);
							 	    	}  		
						 	    	}
						 	    	else {
						 	    		if  (L(quadro + miaRiga + "004" + mioModello) != IQ002_003 &&
						 	    				L(quadro + miaRiga + "004" + mioModello) != 0) {	
							 	    		DIA(codGravConferma, "1018",  quadro + miaRiga + "004" + mioModello, 
							 	    				S(quadro + miaRiga + "004" + mioModello), IQ002_003);
							 	    	}  		
						 	    	}
						 	    	colonna4 = colonna4 + L(quadro + miaRiga + "004" + mioModello);
						 	    } 
								// An XX code may not carry one of the standard rates 1.9, 2.9,
								// 4.25 or 5.25.
								if  (normReg.equals("XX")) {
		
									if (D(quadro + miaRiga + "006" + mioModello) == 1.9 ||
											D(quadro + miaRiga + "006" + mioModello) == 2.9 ||
											D(quadro + miaRiga + "006" + mioModello) == 4.25 ||
											D(quadro + miaRiga + "006" + mioModello) == 5.25) {
				
										DIA(Costanti.BLOCCANTE_NO_BP, "4651", quadro + miaRiga + "005" + mioModello, 
												S(quadro + miaRiga + "005" + mioModello), "");
									}
								}
								else {
									// With a positive column 004, a code other than 0 takes its
									// rate from the table, and a key missing from the table gives
									// code 1012 on column 005. Code 0 instead allows only the
									// standard rates, and only regions 1, 5, 8, 12 and 16 may use
									// 2.9 or 5.25.
									if (D(quadro + miaRiga + "004" + mioModello) > 0) {
										if (!normReg.equals("0")) {
											chiave = Util.formNum(2, S(quadro + miaRiga + "001" + mioModello)) + normReg;
											if (codiceRegione.containsKey(chiave)) {      
												
												aliquota = codiceRegione.get(chiave);
												
												inserisciCampo((quadro + miaRiga + "006" + mioModello), aliquota);
									
												if (D("IP" + miaRiga + "006" + mioModello) != Util.valoreDouble(aliquota)) {
													DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "006" + mioModello,  
															S(quadro + miaRiga + "006" + mioModello), "");
												}
											}
											else {
												DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "005" + mioModello, "", "");
											}
										}  
										
										else {
											
											if (D(quadro + miaRiga + "006" + mioModello)!=1.9 &&
													D(quadro + miaRiga + "006" + mioModello)!=2.9 &&
													D(quadro + miaRiga + "006" + mioModello)!=4.25 &&
													D(quadro + miaRiga + "006" + mioModello)!=5.25) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, 
												 S(quadro + miaRiga + "006" + mioModello), "");
											}
											
											if (I(quadro + miaRiga + "001" + mioModello)!=1 &&
												I(quadro + miaRiga + "001" + mioModello)!=5 &&
												I(quadro + miaRiga + "001" + mioModello)!=8 &&
												I(quadro + miaRiga + "001" + mioModello)!=12 &&
												I(quadro + miaRiga + "001" + mioModello)!=16 &&
												(D(quadro + miaRiga + "006" + mioModello)==2.9 ||
												D(quadro + miaRiga + "006" + mioModello)==5.25) ) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, 
												 S(quadro + miaRiga + "006" + mioModello), "");	
											}
										}
									}
								}
								aliquota="0";
								// A positive column 004 with a zero rate is accepted only for
								// codes E1-E5 and XX.
								if (L(quadro + miaRiga + "004" + mioModello) > 0 && D(quadro + miaRiga + "006" + mioModello) == 0 && !normReg.equals("E1") &&
			        					!normReg.equals("E2") && !normReg.equals("E3") && !normReg.equals("E4") && !normReg.equals("E5") && !normReg.equals("XX")) {
			        				DIA(codGravConferma, "4612", quadro + miaRiga + "006" + mioModello, "", "");
			        			}        
			        				 
			        			// With column 004 zero or negative, column 006 is set to 0.0. A
			        			// column 006 that esisteCampo still reports present then reaches
			        			// DIA with code 4682.
			        			if (L(quadro + miaRiga + "004" + mioModello) <= 0) {
			        				inserisciCampo((quadro + miaRiga + "006" + mioModello), 0.0);
			        			}
								
					        	if (L(quadro + miaRiga + "004" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "006" + mioModello)) {
			        				DIA(codGravConferma, "4682", quadro + miaRiga + "006" + mioModello, "", "");
			        			}

								// Column 007 of a non-CR row is reset to 0.0. With a positive
								// column 004 it is recomputed as column 004 times column 006 over
								// 100, rounded, within one unit; 10000 at 3.25 gives 325.
								if (!normReg.equals("CR")) {
				   	     			inserisciCampo((quadro + miaRiga + "007" + mioModello), 0.0);
				      			} 

								if (!normReg.equals("CR")) {
					 				if (L(quadro + miaRiga + "004" + mioModello) > 0) {
					 					long IQ069007 = 0; 
					 				
					 					IQ069007 = Math.round((L(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100));
				
		 				   	     		inserisciCampo((quadro + miaRiga + "007" + mioModello), IQ069007);
					 		
		 				   				 if (Math.abs(D(quadro + miaRiga + "007" + mioModello) - IQ069007) > 1) {
		 				   					DIA(codGravConferma, "1018", quadro + miaRiga + "007" + mioModello, 
											 				S(quadro + miaRiga + "007" + mioModello), 
		 				   							Math.round((D(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello)) / 100));
		 				   				}
				 					}
								}
							       	else {
										if  (L(quadro + miaRiga + "007" + mioModello) > 0) {
											DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), "");
						            	}
				   					
			       					}
			       					// The row 090 total adds column 007 of every non-CR regional
			       					// row.
			       					IP069_089TOT = IP069_089TOT + L(quadro + miaRiga + "007" + mioModello);
			       					
			       					if (!normReg.equals("CR")) {
					     	if (doc.esisteCampo(quadro + miaRiga + "006" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
					     		DIA(4, "1019", quadro + miaRiga + "006" + mioModello, "", "");
					     		}
					     	if (doc.esisteCampo(quadro + miaRiga + "007" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
					     		DIA(4, "1019", quadro + miaRiga + "007" + mioModello, "", "");
					     		}
			     		}	
			       					
			       				  	// Positive column 002 values are split by rate: rates 1.9, 0.9
			       				  	// and 2.9 go to colonna219, and any other rate to colonna2425.
			       				  	// Example: 5000 at 1.9 and 3000 at 4.25 give 5000 and 3000.
			       				  	if (D(quadro + miaRiga + "006" + mioModello)!=1.9 &&
											    D(quadro + miaRiga + "006" + mioModello)!=0.9 &&
											    D(quadro + miaRiga + "006" + mioModello)!=2.9 && 
											    L(quadro + miaRiga + "002" + mioModello) > 0) {
			       				  		colonna2425 = colonna2425 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
			       				  	
			       				 	if ((D(quadro + miaRiga + "006" + mioModello)==1.9 ||
											 D(quadro + miaRiga + "006" + mioModello)==0.9 ||
											 D(quadro + miaRiga + "006" + mioModello)==2.9) && 
											 L(quadro + miaRiga + "002" + mioModello) > 0) {
			       				 		colonna219 = colonna219 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
			       				  	
			       				  	// Negative column 002 values go to valNegColonna2. The rest,
			       				  	// zero included, go to valPosColonna2.
			       				  	if (L(quadro + miaRiga + "002" + mioModello) < 0) {
				       				  	valNegColonna2 = valNegColonna2 + L(quadro + miaRiga + "002" + mioModello);	
			       				  	}
			       				  	else {
				       				  	valPosColonna2 = valPosColonna2 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
								  
								}  
								  
				       		}
							}	
						}						
				
				// With Costanti.ASSISTENZA set, the rate-split totals must equal column 002 of
				// rows 047 and 048. A non-zero negative total must equal IP036_039.
				if (Costanti.ASSISTENZA) {
			 		if (colonna219 != L(quadro + "04700200000001")) {
			 			DIA(4, "4613", quadro + "069" + "002" + "00000001", Util.format(colonna219), L(quadro+"04700200000001"));
			 		}
			 		
			 		if (colonna2425 != L(quadro+"04800200000001"))  {
			 			DIA(4, "4614", quadro + "069" + "002" + "00000001", Util.format(colonna2425), L(quadro+"04800200000001"));
			 		}
			 		
			 		if (valNegColonna2 != IP036_039 && valNegColonna2 != 0) {
			 			DIA(4, "4616", quadro + "069" + "002" + "00000001", Util.format(valNegColonna2), IP036_039);
			 		}
			 	}
				 
			    // trovato records whether any of rows 023-026 exists in any module. The break
			    // leaves only the module loop, which does not change the result.
			    boolean trovato = false;
			    
			    for (int indRiga = 23; indRiga <= 26; indRiga++) {
			    	String miaRiga = Util.formNum(3, indRiga);
			    	for(int indmod = 1; indmod<= numMaxMod; indmod++) {
			    		String mioModello = Util.formNum(8, indmod);
			    		if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
			    			trovato = true;
			    			break;
			    		}
			    	}
			    	
			    }
			   
			    // With Costanti.ASSISTENZA off, a present row 010 column 000 rules out rows
			    // 023-026, and a present row 011 column 000 requires them.
			    if(!Costanti.ASSISTENZA) {
				    if (doc.esisteCampo(quadro + "01000000000001") && (trovato)) {
				    	DIA(4, "4601", quadroDIA + "01000000000001", "", "");
				    }
						  
			    	if (doc.esisteCampo(quadro + "01100000000001") && (!trovato)) {
			    		DIA(4, "4645", quadroDIA + "01100000000001", "", "");
			    	}
			    }
 
			    // Only four _pf fields are set here; valPosColonna2_pf and valCompPositivi_pf keep
			    // their earlier values.
			    somma_pf = IP036_039;
			    colonna2425_pf=colonna2425;
			    colonna219_pf=colonna219;
			    valNegColonna2_pf=valNegColonna2;
			    
			    // With Costanti.ASSISTENZA set, a non-zero row 046 column 002 needs a non-zero
			    // valPosColonna2, and a non-zero IP036_039 needs a non-zero valNegColonna2. A
			    // filled section with both totals zero and no region code gives code 4617.
			    if (Costanti.ASSISTENZA) {
					if ((L(quadro + "04600200000001") != 0) && valPosColonna2 == 0) {
			    		DIA(4, "4643", quadroDIA + "06900200000001", S(quadro + "04600200000001"), "");
			    	}
			    
			    	if ((IP036_039 != 0) && valNegColonna2 == 0) {
			    		DIA(4, "4641", quadroDIA + "06900200000001", Util.format(IP036_039), "");
			    	}

			    	if ((L(quadro + "04600200000001") == 0) && (IP036_039 == 0) && (!ok) && doc.esisteQuadro(quadro)) {
			    		DIA(4, "4617", quadroDIA + "06900100000001", "", "");
			    	}
			    }
							    
				// A filled section without any regional column 001 reaches DIA with code 4617 in
				// either mode.
				if (!ok &&  doc.esisteQuadro(quadro)) {
					DIA(4, "4617", quadroDIA + "06900100000001", "", "");
			    }
				// Row 090 takes the column 007 total as it is, with no floor at zero.
				inserisciCampo(quadro + "09000100000001", IP069_089TOT);
				
				if (L(quadro + "09000100000001") != IP069_089TOT) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09000100000001"), S(quadro + "09000100000001"), IP069_089TOT);
				}
			
				if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09300100000001"), S(quadro + "09300100000001"), L(quadro + "09300200000001"));
				}
			
				// The balance is 090 - 091 + 092 - 093/002. A positive result goes to row 094;
				// otherwise its absolute value goes to row 095. 500 - 200 + 0 - 0 gives 300 in row
				// 094 and 0 in row 095.
				long IP090001_093001 =  L(quadro + "09000100000001") - L(quadro + "09100100000001") + 
										L(quadro + "09200100000001") - 	L(quadro + "09300200000001");
				
				long IP094 = 0; 
				long IP095 = 0;
	                					
				if (IP090001_093001 > 0) {
					IP094 = IP090001_093001;
					IP095 = 0;
				}
				else {
					IP094 = 0;
					IP095 = Math.abs(IP090001_093001); 
				}
			
				inserisciCampo(quadro + "09400100000001", IP094);
				inserisciCampo(quadro + "09500100000001", IP095);
			
				// Row 092 may not exceed row 091.
				if (L(quadro + "09200100000001") > L(quadro + "09100100000001")) {
					DIA(codGravConferma, "1083", rinominaCodice(quadroDIA + "09200100000001"), quadro + "09200100000001", quadro + "09100100000001");
				}
			
				inserisciCampo(quadro + "09400100000001", IP094);
				if ((L(quadro + "09400100000001") != IP094) ) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09400100000001"), S(quadro + "09400100000001"), IP094);
				}
			
				inserisciCampo(quadro + "09500100000001",IP095);
				if ((L(quadro + "09500100000001") != IP095)) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09500100000001"), S(quadro + "09500100000001"), IP095);
				}
		}

	// Liquidazione e controlli del quadro IQ
	private void liquidaIQ() {
		// The regional loop fills these accumulators. colonna219 and colonna2425 split positive
		// column 002 values by rate, colonna4 totals column 004 for row 098, and valNegColonna2
		// and valPosColonna2 split column 002 by sign. IQ036_40 collects the negative results of
		// rows 036-040.
		long colonna2425 = 0;
		long colonna219 = 0;
		long colonna4 = 0;
		long colonna3 = 0;
		long valNegColonna2 = 0;
		long valPosColonna2 = 0;
		long IQ036_40 = 0;
		long somma = 0;
		String chiave = "";
		int codiceErrore = 0;
		String miaRiga = "";

		// With Costanti.ASSISTENZA set, the total and carry-forward columns listed here are
		// removed before they are recomputed.
		if (Costanti.ASSISTENZA) {
			doc.dich.eliminaQuadroRigaColonna("IQ006004");
			doc.dich.eliminaQuadroRigaColonna("IQ015004");
			doc.dich.eliminaQuadroRigaColonna("IQ016005");
			doc.dich.eliminaQuadroRigaColonna("IQ017004");
			doc.dich.eliminaQuadroRigaColonna("IQ021005");
			doc.dich.eliminaQuadroRigaColonna("IQ022004");
			doc.dich.eliminaQuadroRigaColonna("IQ025005");
			doc.dich.eliminaQuadroRigaColonna("IQ026004");
			doc.dich.eliminaQuadroRigaColonna("IQ029005");
			doc.dich.eliminaQuadroRigaColonna("IQ030004");
			doc.dich.eliminaQuadroRigaColonna("IQ034005");
			doc.dich.eliminaQuadroRigaColonna("IQ035004");
			doc.dich.eliminaQuadroRigaColonna("IQ036001");
			doc.dich.eliminaQuadroRigaColonna("IQ036003");
			doc.dich.eliminaQuadroRigaColonna("IQ037001");
			doc.dich.eliminaQuadroRigaColonna("IQ037003");
			doc.dich.eliminaQuadroRigaColonna("IQ038001");
			doc.dich.eliminaQuadroRigaColonna("IQ038003");
			doc.dich.eliminaQuadroRigaColonna("IQ039001");
			doc.dich.eliminaQuadroRigaColonna("IQ039003");
			doc.dich.eliminaQuadroRigaColonna("IQ040001");
			doc.dich.eliminaQuadroRigaColonna("IQ040003");
			doc.dich.eliminaQuadroRigaColonna("IQ041001");
			doc.dich.eliminaQuadroRigaColonna("IQ041002");
			doc.dich.eliminaQuadroRigaColonna("IQ041003");
			doc.dich.eliminaQuadroRigaColonna("IQ045004");
			doc.dich.eliminaQuadroRigaColonna("IQ047002");
			doc.dich.eliminaQuadroRigaColonna("IQ049002");
			doc.dich.eliminaQuadroRigaColonna("IQ090001");
			doc.dich.eliminaQuadroRigaColonna("IQ094001");
			doc.dich.eliminaQuadroRigaColonna("IQ095001");
		}

		// IQ026004TOT and IQ026004_valneg summarise row 026 column 004 of modules 1 and 2 for row
		// 038. IQ069_089TOT totals regional column 007.
		long IQ026004_valneg = 0;
		long IQ026004TOT = 0;
		double IQ069_089TOT = 0;
		long numMaxMod = getNumMaxMod();
		long IQ006004 = 0; // IQ001004+...+IQ005004

		// Rows 001-005: column 004 is recomputed only when one of columns 001-003 is non-zero.
		// Every row's column 004 goes into the row 006 total.
		for (int indRiga = 1; indRiga <= 5; indRiga++) {
			long IQ001_004 = 0; // (col. 001 + col. 002 - col. 003 del rigo)
			miaRiga = Util.formNum(3, indRiga);
			if (L(quadro + miaRiga + "00100000001") != 0 || L(quadro + miaRiga + "00200000001") != 0 || L(quadro + miaRiga + "00300000001") != 0) {
				IQ001_004 = L(quadro + miaRiga + "00100000001") + L(quadro + miaRiga + "00200000001") - L(quadro + miaRiga + "00300000001");
				inserisciCampo(quadro + miaRiga + "00400000001", IQ001_004);
				if (L(quadro + miaRiga + "00400000001") != IQ001_004) {
					DIA(codGravConferma, "1018", quadro + miaRiga + "00400000001", S(quadro + miaRiga + "00400000001"), IQ001_004);
				}
			}
			IQ006004 += L(quadro + miaRiga + "00400000001");
		}

		// When any of rows 001-014 exists and section RG is absent, row 000 column 001 may not
		// exceed row 001 column 002.
		if (esisteSezioneIQ(1, 14) && !doc.esisteQuadro("RG") && L(quadro + "00000100000001") > L(quadro + "00100200000001")) {
			DIA(codGravConferma, "4677", quadro + "00000100000001", S(quadro + "00000100000001"), L(quadro + "00100200000001"));
		}

		// With Costanti.ASSISTENZA set, a positive row 001 column 004 may not be below RG row 002
		// column 002.
		if (L(quadro + "00100400000001") > 0 && Costanti.ASSISTENZA && L(quadro + "00100400000001") < L("RG00200200000001")) {
			DIA(4, "4678", quadro + "00100400000001", S(quadro + "00100400000001"), L("RG00200200000001"));
		}

		inserisciCampo(quadro + "00600400000001", IQ006004);
		if (L(quadro + "00600400000001") != IQ006004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "00600400000001", S(quadro + "00600400000001"), IQ006004);
		}

		// The column 000 flags of rows 007 and 008 may not both be 1.
		if (L("IQ00700000000001") == 1 && L("IQ00800000000001") == 1) {
			DIA(codGravConferma, "4632", quadro + "00700000000001", "", "");
		}

		long IQ015004 = 0;
		// Rows 007-014 follow the same rule, totalled in row 015.
		for (int indRiga = 7; indRiga <= 14; indRiga++) {
			long IQ007_014 = 0; // (col. 001 + col. 002 - col. 003 del rigo)
			miaRiga = Util.formNum(3, indRiga);
			if (D(quadro + miaRiga + "00100000001") != 0.0 ||
					D(quadro + miaRiga + "00200000001") != 0.0 ||
					D(quadro + miaRiga + "00300000001") != 0.0) {
				IQ007_014 = L(quadro + miaRiga + "00100000001") + L(quadro + miaRiga + "00200000001") - L(quadro + miaRiga + "00300000001");
				inserisciCampo(quadro + miaRiga + "00400000001", IQ007_014);
				if (L(quadro + miaRiga + "00400000001") != IQ007_014) {
					DIA(codGravConferma, "1018", quadro + miaRiga + "00400000001", S(quadro + miaRiga + "00400000001"), IQ007_014);
				}
			}
			IQ015004 += L(quadro + miaRiga + "00400000001");
		}

		inserisciCampo(quadro + "01500400000001", IQ015004);
		if (L(quadro + "01500400000001") != IQ015004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "01500400000001", S(quadro + "01500400000001"), IQ015004);
		}

		long IQ016005 = 0; // (IQ016001+IQ016002+IQ016003+IQ016004)
		// Row 016 column 005 totals columns 001-004. Row 017 column 004 is 006 minus 015 minus
		// 016/005.
		IQ016005 = L(quadro + "01600100000001") + L(quadro + "01600200000001") + L(quadro + "01600300000001") + L(quadro + "01600400000001");
		inserisciCampo(quadro + "01600500000001", IQ016005);
		if (L(quadro + "01600500000001") != IQ016005) {
			DIA(codGravConferma, "1018", quadro + "01600500000001", S(quadro + "01600500000001"), IQ016005);
		}

		long IQ017004 = 0;
		// IQ017004=(IQ006004-IQ015004-IQ016005)
		IQ017004 = L(quadro + "00600400000001") - L(quadro + "01500400000001") - L(quadro + "01600500000001");
		inserisciCampo(quadro + "01700400000001", IQ017004);
		if (L(quadro + "01700400000001") != IQ017004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "01700400000001",
					S(quadro + "01700400000001"), IQ017004);
		}

		long IQ022004 = 0; // (IQ018004+IQ019004+IQ020004-IQ021005)
		// Rows 018-022 are processed only when one of them exists. Otherwise IQ022004 stays 0, and
		// row 037 column 001 later receives 0.
		if (esisteSezioneIQ(18, 22)) {

			codiceErrore = 0;
			if (Costanti.ASSISTENZA) {
				long IQ018004 = 0; // (RD009001+15% di RD010002+25% di
				// RD010003+RG028003)
				if (L(quadro + "01800400000001") != 0) {
					// Minimum for a non-zero row 018 column 004: RD 009/001, plus 15% of RD
					// 010/002 and 25% of RD 010/003 each rounded separately, plus RG 028/003. Here
					// the arithmetic is in double, so 1002 * 0.25 = 250.5 rounds to 251.
					IQ018004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 0.15) + Math.round(L("RD01000300000001") * 0.25) + L("RG02800300000001");
					if (L(quadro + "01800400000001") < IQ018004) {
						DIA(4, "4637", quadro + "01800400000001", S(quadro + "01800400000001"), IQ018004);
					}
				}

			}

			long IQ021005 = 0; // (IQ021001+IQ021002+IQ021003+IQ021004)
			// Row 021 column 005 totals columns 001-004. Row 022 column 004 is column 004 of rows
			// 018-020 minus that total.
			IQ021005 = L(quadro + "02100100000001") + L(quadro + "02100200000001") + L(quadro + "02100300000001") + L(quadro + "02100400000001");
			inserisciCampo(quadro + "02100500000001", IQ021005);
			if (L(quadro + "02100500000001") != IQ021005) {
				DIA(codGravConferma, "1018", quadro + "02100500000001", S(quadro + "02100500000001"), IQ021005);
			}

			// IQ022004= [IQ018004+ IQ019004+IQ020004]-IQ021005
			IQ022004 = 0; // (IQ018004+IQ019004+IQ020004-IQ021005)
			IQ022004 = L(quadro + "01800400000001") + L(quadro + "01900400000001") + L(quadro + "02000400000001") - L(quadro + "02100500000001");
			inserisciCampo(quadro + "02200400000001", IQ022004);
			if (L(quadro + "02200400000001") != IQ022004) {
				DIA(codGravConferma, "1018", quadro + "02200400000001", S(quadro + "02200400000001"), IQ022004);
			}

		}

		// controlli terzo modulo

		if (numMaxMod > 2) {
			// Rows 023-026 are accepted only in modules 1 and 2. The 4600 report names row 023
			// column 004 of the last module.
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				String mioModello = Util.formNum(8, indmod);
				for (int indRiga = 23; indRiga <= 26; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
						DIA(4, "4600", quadro + "023004" + Util.formNum(8, numMaxMod), "", "");
					}
				}
			}
		}

		// A present row 007 column 000 rules out rows 023-026, and a present row 008 column 000
		// requires them.
		if (doc.esisteCampo(quadro + "00700000000001") &&
				esisteSezioneIQ(23, 26)) {
			DIA(4, "4601", quadro + "00700000000001", "", "");
		}

		if (doc.esisteCampo(quadro + "00800000000001") &&
				!esisteSezioneIQ(23, 26)) {
			DIA(4, "4645", quadro + "00800000000001", "", "");
		}

		// For every module, row 025 column 005 totals columns 001-004, and row 026 column 004 is
		// 023/004 minus 024/004 minus that total.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);

			long IQ025005 = 0; // (IQ025001+IQ025002+IQ025003+IQ025004)
			IQ025005 = L(quadro + "025001" + mioModello) + L(quadro + "025002" + mioModello) + L(quadro + "025003" + mioModello) + L(quadro + "025004" + mioModello);

			inserisciCampo(quadro + "025005" + mioModello, IQ025005);
			if (L(quadro + "025005" + mioModello) != IQ025005) {
				DIA(codGravConferma, "1018", quadro + "025005" + mioModello, S(quadro + "025005" + mioModello), IQ025005);
			}

			// IQ026004=(IQ023004-IQ024004-IQ025005)
			long IQ026004 = 0; // (IQ023004-IQ024004-IQ025005)
			IQ026004 = L(quadro + "023004" + mioModello) - L(quadro + "024004" + mioModello) - L(quadro + "025005" + mioModello);
			inserisciCampo(quadro + "026004" + mioModello, IQ026004);
			if (L(quadro + "026004" + mioModello) != IQ026004) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "026004" + mioModello,
						S(quadro + "026004" + mioModello), IQ026004);
			}

			// Same accumulation as in liquidaIP. With several modules, modules 1 and 2 add
			// positive results to IQ026004TOT and keep the first negative one in IQ026004_valneg.
			// A single module's result is taken as it is, and later modules add nothing.
			if (numMaxMod > 1 && indmod <= 2) {

				if (IQ026004 > 0)
					IQ026004TOT += IQ026004;
				else if (IQ026004 < 0 && IQ026004_valneg == 0) {
					IQ026004_valneg = IQ026004;
				}

			} else if (numMaxMod == 1) {
				IQ026004TOT = IQ026004;
			}
		}

		// The sign of row 026 column 004 in modules 1 and 2 then overrides IQ026004_valneg. Two
		// negatives give their sum, and a single negative gives that value.
		if (L(quadro + "02600400000001") < 0 && L(quadro + "02600400000002") < 0) {
			IQ026004_valneg = L(quadro + "02600400000001") + L(quadro + "02600400000002");
		}

		if (L(quadro + "02600400000001") < 0 && L(quadro + "02600400000002") >= 0) {
			IQ026004_valneg = L(quadro + "02600400000001");
		}

		if (L(quadro + "02600400000001") >= 0 && L(quadro + "02600400000002") < 0) {
			IQ026004_valneg = L(quadro + "02600400000002");
		}

		// Rows 027-030 and 031-035 may not both be filled. With Costanti.ASSISTENZA off, rows
		// 001-017 and 018-026 may not both be filled either.
		if (esisteSezioneIQ(27, 30) &&
				esisteSezioneIQ(31, 35)) {
			DIA(4, "4602", quadro + "02700400000001", "", "");
		}

		if (!Costanti.ASSISTENZA && esisteSezioneIQ(18, 26) &&
				esisteSezioneIQ(1, 17)) {
			DIA(4, "4603", "IQ", "", "");
		}

		// Row 027 column 001 may not exceed column 002.
		if (L(quadro + "02700100000001") > L(quadro + "02700200000001")) {
			DIA(codGravConferma, "1027", quadro + "02700100000001", S(quadro + "02700100000001"), L(quadro + "02700200000001"));
		}

		long IQ027002 = 0; // (RE002001+RE002002+RE003002-RE003001+RE004001+RE005003)

		// Expected row 027 column 002 from section RE: 002/001 + 002/002 + 003/002 - 003/001 +
		// 004/001 + 005/003. It is checked only with Costanti.ASSISTENZA set: exactly when RE
		// 005/001 is zero, and as an upper bound otherwise.
		IQ027002 = L("RE00200100000001") + L("RE00200200000001") + L("RE00300200000001") - L("RE00300100000001") + L("RE00400100000001") + L("RE00500300000001");

		codiceErrore = 0;
		if (Costanti.ASSISTENZA) {
			if (L(quadro + "02700200000001") != IQ027002 && L("RE00500100000001") == 0) {
				DIA(4, "4647", quadro + "02700200000001", S(quadro + "02700200000001"), IQ027002);
			}
			if (L(quadro + "02700200000001") > IQ027002 && L("RE00500100000001") != 0) {
				DIA(4, "4648", quadro + "02700200000001", S(quadro + "02700200000001"), IQ027002);
			}
		}

		long IQ029005 = 0; // (IQ029001+IQ029002+IQ029003+IQ029004)
		// Row 029 column 005 totals columns 001-004. Row 030 column 004 is 027/002 minus 028/004
		// minus that total.
		IQ029005 = L(quadro + "02900100000001") + L(quadro + "02900200000001") + L(quadro + "02900300000001") + L(quadro + "02900400000001");
		inserisciCampo(quadro + "02900500000001", IQ029005);
		if (L(quadro + "02900500000001") != IQ029005) {
			DIA(codGravConferma, "1018", quadro + "02900500000001", S(quadro + "02900500000001"), IQ029005);
		}

		long IQ030004 = 0; // IQ027002-IQ028004-IQ029005)
		IQ030004 = L(quadro + "02700200000001") - L(quadro + "02800400000001") - L(quadro + "02900500000001");
		inserisciCampo(quadro + "03000400000001", IQ030004);
		if (L(quadro + "03000400000001") != IQ030004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "03000400000001", S(quadro + "03000400000001"), IQ030004);
		}

		long IQ031004 = 0; // (RE024002-RE003001)
		// Expected row 031 column 004 is RE 024/002 minus RE 003/001, floored at zero. It is only
		// compared, with Costanti.ASSISTENZA set, and never written.
		IQ031004 = Math.max(0, (L("RE02400200000001") - L("RE00300100000001")));
		codiceErrore = 0;
		if (Costanti.ASSISTENZA && L(quadro + "03100400000001") != IQ031004) {
			DIA(4, "4679", quadro + "03100400000001", S(quadro + "03100400000001"), IQ031004);
		}

		long IQ034005 = 0; // (IQ034001+IQ034002+IQ034003+IQ034004)
		// Row 034 column 005 totals columns 001-004. Row 035 column 004 is column 004 of rows
		// 031-033 minus that total.
		IQ034005 = L(quadro + "03400100000001") + L(quadro + "03400200000001") + L(quadro + "03400300000001") + L(quadro + "03400400000001");

		inserisciCampo(quadro + "03400500000001", IQ034005);
		if (L(quadro + "03400500000001") != IQ034005) {
			DIA(codGravConferma, "1018", quadro + "03400500000001", S(quadro + "03400500000001"), IQ034005);
		}

		// IQ035004=(IQ031004+IQ032004+IQ033004-IQ034005)
		long IQ035004 = 0; // (IQ031004+IQ032004+IQ033004-IQ034005)
		IQ035004 = L(quadro + "03100400000001") + L(quadro + "03200400000001") + L(quadro + "03300400000001") - L(quadro + "03400500000001");
		inserisciCampo(quadro + "03500400000001", IQ035004);
		if (L(quadro + "03500400000001") != IQ035004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "03500400000001", S(quadro + "03500400000001"), IQ035004);
		}

		// Column 001 of rows 036-040 takes the earlier results 017/004, 022/004, IQ026004TOT,
		// 030/004 and 035/004, each followed by a mismatch check.
		inserisciCampo(quadro + "03600100000001", IQ017004);
		if (L(quadro + "03600100000001") != L(quadro + "01700400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03600100000001", S(quadro + "03600100000001"), L(quadro + "01700400000001"));
		}

		// A column 002 on these rows needs a non-zero column 001 and a non-zero column 001 on row
		// 050 or row 051. Otherwise DIA gets code 4604.
		if ((L(quadro + "03600100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03600200000001") != 0) {
			DIA(4, "4604", quadro + "03600200000001", "", "");
		}

		// Columns 001 and 002 may not have opposite signs; 1000 with -50 gives code 4605.
		if ((L(quadro + "03600100000001") < 0 && L(quadro + "03600200000001") > 0) || (L(quadro + "03600100000001") > 0 && L(quadro + "03600200000001") < 0)) {
			DIA(4, "4605", quadro + "03600200000001", S(quadro + "03600200000001"), L(quadro + "03600100000001"));
		}

		// Column 003 is column 001 minus column 002, and a negative result adds to IQ036_40. For
		// example, 800 - 1000 adds -200.
		long IQ036003 = L(quadro + "03600100000001") - L(quadro + "03600200000001");
		inserisciCampo(quadro + "03600300000001", IQ036003);
		if (L(quadro + "03600300000001") != IQ036003) {
			DIA(codGravConferma, "1018", quadro + "03600300000001", S(quadro + "03600300000001"), IQ036003);
		}
		if (L(quadro + "03600300000001") < 0) {
			IQ036_40 += L(quadro + "03600300000001");
		}

		inserisciCampo(quadro + "03700100000001", IQ022004);
		if (L(quadro + "03700100000001") != L(quadro + "02200400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03700100000001", S(quadro + "03700100000001"), L(quadro + "02200400000001"));
		}

		if ((L(quadro + "03700100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03700200000001") != 0) {
			DIA(4, "4604", quadro + "03700200000001", "", "");
		}

		if ((L(quadro + "03700100000001") < 0 && L(quadro + "03700200000001") > 0) || (L(quadro + "03700100000001") > 0 && L(quadro + "03700200000001") < 0)) {
			DIA(4, "4605", quadro + "03700200000001", S(quadro + "03700200000001"), L(quadro + "03700100000001"));
		}

		long IQ037003 = L(quadro + "03700100000001") - L(quadro + "03700200000001");
		inserisciCampo(quadro + "03700300000001", IQ037003);
		if (L(quadro + "03700300000001") != IQ037003) {
			DIA(codGravConferma, "1018", quadro + "03700300000001", S(quadro + "03700300000001"), IQ037003);
		}
		if (L(quadro + "03700300000001") < 0) {
			IQ036_40 += L(quadro + "03700300000001");
		}

		// A non-negative IQ026004TOT is checked only when IQ has a single module. A negative one
		// is checked only when row 038 column 001 is non-zero.
		inserisciCampo(quadro + "03800100000001", IQ026004TOT);
		if (L(quadro + "03800100000001") != IQ026004TOT &&
				IQ026004TOT >= 0 &&
				doc.dich.maxModuliDaQuadro("IQ") == 1) {
			DIA(codGravConferma, "1018", quadro + "03800100000001", S(quadro + "03800100000001"), IQ026004TOT);
		}

		if (L(quadro + "03800100000001") != IQ026004TOT &&
				IQ026004TOT < 0 &&
				L(quadro + "03800100000001") != 0) {
			DIA(4, "1017", quadro + "03800100000001", S(quadro + "03800100000001"), IQ026004TOT);
		}

		if ((L(quadro + "03800100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03800200000001") != 0) {
			DIA(4, "4604", quadro + "03800200000001", "", "");
		}

		if ((L(quadro + "03800100000001") < 0 && L(quadro + "03800200000001") > 0) || (L(quadro + "03800100000001") > 0 && L(quadro + "03800200000001") < 0)) {
			DIA(4, "4605", quadro + "03800200000001", S(quadro + "03800200000001"), L(quadro + "03800100000001"));
		}

		long IQ038003 = L(quadro + "03800100000001") - L(quadro + "03800200000001");
		inserisciCampo(quadro + "03800300000001", IQ038003);
		if (L(quadro + "03800300000001") != IQ038003) {
			DIA(codGravConferma, "1018", quadro + "03800300000001", S(quadro + "03800300000001"), IQ038003);
		}

		// Row 038 adds its own column 003 when it is negative, and IQ026004_valneg when it is not.
		if (L(quadro + "03800300000001") < 0) {
			IQ036_40 += L(quadro + "03800300000001");
		} else {
			IQ036_40 += IQ026004_valneg;
		}

		inserisciCampo(quadro + "03900100000001", IQ030004);
		if (L(quadro + "03900100000001") != L(quadro + "03000400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03900100000001", S(quadro + "03900100000001"), L(quadro + "03000400000001"));
		}

		if ((L(quadro + "03900100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03900200000001") != 0) {
			DIA(4, "4604", quadro + "03900200000001", "", "");
		}

		if ((L(quadro + "03900100000001") < 0 && L(quadro + "03900200000001") > 0) || (L(quadro + "03900100000001") > 0 && L(quadro + "03900200000001") < 0)) {
			DIA(4, "4605", quadro + "03900200000001", S(quadro + "03900200000001"), L(quadro + "03900100000001"));
		}

		long IQ039003 = L(quadro + "03900100000001") - L(quadro + "03900200000001");
		inserisciCampo(quadro + "03900300000001", IQ039003);
		if (L(quadro + "03900300000001") != IQ039003) {
			DIA(codGravConferma, "1018", quadro + "03900300000001", S(quadro + "03900300000001"), IQ039003);
		}
		if (L(quadro + "03900300000001") < 0) {
			IQ036_40 += L(quadro + "03900300000001");
		}

		inserisciCampo(quadro + "04000100000001", IQ035004);
		if (L(quadro + "04000100000001") != L(quadro + "03500400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "04000100000001", S(quadro + "04000100000001"), L(quadro + "03500400000001"));
		}

		if ((L(quadro + "04000100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "04000200000001") != 0) {
			DIA(4, "4604", quadro + "04000200000001", "", "");
		}

		if ((L(quadro + "04000100000001") < 0 && L(quadro + "04000200000001") > 0) || (L(quadro + "04000100000001") > 0 && L(quadro + "04000200000001") < 0)) {
			DIA(4, "4605", quadro + "04000200000001", S(quadro + "04000200000001"), L(quadro + "04000100000001"));
		}

		long IQ040003 = L(quadro + "04000100000001") - L(quadro + "04000200000001");
		inserisciCampo(quadro + "04000300000001", IQ040003);
		if (L(quadro + "04000300000001") != IQ040003) {
			DIA(codGravConferma, "1018", quadro + "04000300000001", S(quadro + "04000300000001"), IQ040003);
		}
		if (L(quadro + "04000300000001") < 0) {
			IQ036_40 += L(quadro + "04000300000001");
		}

		// somma feeds the 4616 and 4641 checks and becomes somma_pf.
		somma = IQ036_40;

		long IQ041001 = 0;
		// Row 041 columns 001-003 total the positive values of rows 036-040, column by column.
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00100000001") > 0) {
				IQ041001 += L(quadro + miaRiga + "00100000001");
			}
		}
		inserisciCampo(quadro + "04100100000001", IQ041001);
		if (L(quadro + "04100100000001") != IQ041001) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04100100000001",
					S(quadro + "04100100000001"), IQ041001);
		}

		long IQ041002 = 0;
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00200000001") > 0) {
				IQ041002 += L(quadro + miaRiga + "00200000001");
			}
		}
		inserisciCampo(quadro + "04100200000001", IQ041002);
		if (L(quadro + "04100200000001") != IQ041002) {
			DIA(codGravConferma, "1018", quadro + "04100200000001", S(quadro + "04100200000001"), IQ041002);
		}

		long IQ041003 = 0;
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00300000001") > 0) {
				IQ041003 += L(quadro + miaRiga + "00300000001");
			}
		}
		inserisciCampo(quadro + "04100300000001", IQ041003);
		if (L(quadro + "04100300000001") != IQ041003) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04100300000001", S(quadro + "04100300000001"), IQ041003);
		}

		// Example: a base of exactly 181000 gives 2000, while 181001 leaves deduzione at 0, so any
		// positive row 043 column 002 then exceeds it.
		long deduzione = 0;

		// deduzione per scaglioni di IQ041001+IQ042003
		if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite181000) {
			deduzione = deduzione2000;
		}
		if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180920) {
			deduzione = deduzione4000;
		}
		if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180840) {
			deduzione = deduzione6000;
		}
		if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180760) {
			deduzione = deduzione8000;
		}

		// Row 043 column 001 may be filled only when row 042 column 003 is non-zero.
		if (L(quadro + "04200300000001") == 0 && L(quadro + "04300100000001") != 0) {
			DIA(codGravConferma, "4674", quadro + "04300100000001", S(quadro + "04300100000001"), "");
		}

		// The tier deduction caps IQ043002 alone when IQ042003 is zero. Otherwise it caps
		// IQ043001 plus IQ043002.
		if (L(quadro + "04200300000001") == 0) {
			if (L(quadro + "04300200000001") > deduzione) {
				DIA(codGravConferma, "4674", quadro + "04300200000001", S(quadro + "04300200000001"), deduzione);
			}
		} else {
			if (L(quadro + "04300200000001") + L(quadro + "04300100000001") > deduzione) {
				DIA(codGravConferma, "4674", quadro + "04300200000001", "" + (L(quadro + "04300100000001") + L(quadro + "04300200000001")), deduzione);
			}
		}

		// Row 044 column 002 is capped at 10000, using code 4650 here rather than the 4642 of
		// liquidaIE.
		if (L(quadro + "04400200000001") > deduzioneLavoroDipendente) {
			DIA(codGravConferma, "4650", quadro + "04400200000001", S(quadro + "04400200000001"), "");
		}

		long IQ045002 = 0;
		// Here the multipliers are two and four, not the four and six used in liquidaIE. Column
		// 001 = 3000 allows up to 6001 in column 002 and 12001 in column 003.
		IQ045002 = Math.round(L(quadro + "04500100000001") * 2);
		if (L(quadro + "04500200000001") > IQ045002 + 1) {
			DIA(codGravConferma, "4680", quadro + "04500200000001", S(quadro + "04500200000001"), IQ045002);
		}

		long IQ045003 = 0;
		IQ045003 = Math.round(L(quadro + "04500100000001") * 4);
		if (L(quadro + "04500300000001") > IQ045003 + 1) {
			DIA(codGravConferma, "4681", quadro + "04500300000001", S(quadro + "04500300000001"), IQ045003);
		}

		long IQ045004 = 0;
		// Row 045 column 004 totals columns 001-003.
		IQ045004 = L(quadro + "04500100000001") + L(quadro + "04500200000001") + L(quadro + "04500300000001");

		inserisciCampo(quadro + "04500400000001", IQ045004);
		if (L(quadro + "04500400000001") != IQ045004) {
			DIA(codGravConferma, "1018", quadro + "04500400000001", S(quadro + "04500400000001"), IQ045004);
		}

		long IQ047002 = 0;
		/*
		 * IQ047002= IQ041003-IQ043002-IQ044002-IQ045004-IQ046002
		 */
		IQ047002 = Math.max(0, L(quadro + "04100300000001") - L(quadro + "04300200000001") - L(quadro + "04400200000001") - L(quadro + "04500400000001") - L(quadro + "04600200000001"));
		inserisciCampo(quadro + "04700200000001", IQ047002);
		if (L(quadro + "04700200000001") != IQ047002) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04700200000001", S(quadro + "04700200000001"), IQ047002);
		}

		// With Costanti.ASSISTENZA set, rows 048 and 049 column 002 may not exceed row 047.
		if (Costanti.ASSISTENZA && L(quadro + "04700200000001") < L(quadro + "04800200000001")) {
			DIA(codGravConferma, "4608", quadro + "04800200000001",
					S(quadro + "04800200000001"), L(quadro + "04700200000001"));
		}

		if (Costanti.ASSISTENZA && L(quadro + "04700200000001") < L(quadro + "04900200000001")) {
			DIA(codGravConferma, "4608", quadro + "04900200000001",
					S(quadro + "04900200000001"), L(quadro + "04800200000001") + L(quadro + "04700200000001"));
		}

		// Row 049 column 002 receives 047 minus 048, and the split must then add back to row 047.
		inserisciCampo(quadro + "04900200000001", IQ047002 - L(quadro + "04800200000001"));

		if (L(quadro + "04700200000001") != (L(quadro + "04800200000001") + L(quadro + "04900200000001"))) {
			DIA(codGravConferma, "4608", quadro + "04900200000001",
					S(quadro + "04900200000001"), L(quadro + "04800200000001") + L(quadro + "04700200000001"));
		}

		boolean ok = false;
		String aliquota = "";
		String normReg = "";
		// Regional rows 069-089 of every module follow the same rules as in liquidaIP. These cover
		// gap checks and CR rows, column 004 while row 042 column 003 is zero, and rates from
		// codiceRegione or the standard list. Column 007 is rounded within one unit.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);

			for (int indriga = 69; indriga <= 89; indriga++) {
				miaRiga = Util.formNum(3, indriga);
				if (doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
					ok = true;
				}

				String precRiga = Util.formNum(3, (indriga - 1));
				String modulo = Util.formNum(8, indmod - 1);

				if (!doc.dich.esisteCampo(quadro + precRiga + "001" + mioModello) && doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello) && indriga > 69) {
					DIA(4, "4609", quadro + precRiga + "001" + mioModello, "", "");
				}

				if (!doc.dich.esisteCampo(quadro + "089001" + modulo) && doc.dich.esisteCampo(quadro + "069001" + mioModello) && indmod > 1) {
					DIA(4, "4609", quadro + "089001" + modulo, "", "");
				}

				if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
					normReg = S(quadro + miaRiga + "005" + mioModello);

					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello) && !doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
						DIA(codGravConferma, "1016", quadro + miaRiga + "001" + mioModello, "", "");
					}

					if (normReg.equals("CR")) { // non si compila nessun campo
						if (L(quadro + miaRiga + "002" + mioModello) != 0 || L(quadro + miaRiga + "003" + mioModello) != 0 || L(quadro + miaRiga + "004" + mioModello) != 0 || D(quadro + miaRiga + "006" + mioModello) != 0.0 || L(quadro + miaRiga + "007" + mioModello) >= 0) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "005" + mioModello, "", "");
						}
					} else {
						colonna3 += L(quadro + miaRiga + "003" + mioModello);

						if (L(quadro + miaRiga + "002" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "003" + mioModello)) {
							DIA(codGravConferma, "4610", quadro + miaRiga + "003" + mioModello, "", "");
						}

						if (L(quadro + miaRiga + "002" + mioModello) >= 0 && L(quadro + miaRiga + "002" + mioModello) < L(quadro + miaRiga + "003" + mioModello)) {
							DIA(codGravConferma, "4611", quadro + miaRiga + "003" +
									mioModello, S(quadro + miaRiga + "003" +
											mioModello), L(quadro + miaRiga + "002" +
													mioModello));
						}

						long IQ002_003 = L(quadro + miaRiga + "002" + mioModello) - L(quadro + miaRiga + "003" + mioModello);
						if (L(quadro + "04200300000001") == 0) {
							inserisciCampo(quadro + miaRiga + "004" + mioModello, IQ002_003);

							if (IQ002_003 >= 0) {
								if (L(quadro + miaRiga + "004" + mioModello) != IQ002_003) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "004" + mioModello, S(quadro + miaRiga + "004" + mioModello), IQ002_003);
								}
							} else {
								if (L(quadro + miaRiga + "004" + mioModello) != IQ002_003 && L(quadro + miaRiga + "004" + mioModello) != 0) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "004" + mioModello, S(quadro + miaRiga + "004" + mioModello), IQ002_003);
								}
							}

							colonna4 += L(quadro + miaRiga + "004" + mioModello);
						}

						if (normReg.equals("XX")) {
							if (D(quadro + miaRiga + "006" + mioModello) == 1.9 || D(quadro + miaRiga + "006" + mioModello) == 2.9 || D(quadro + miaRiga + "006" + mioModello) == 4.25 || D(quadro + miaRiga + "006" + mioModello) == 5.25) {
								DIA(Costanti.BLOCCANTE_NO_BP, "4651", quadro + miaRiga + "005" + mioModello, S(quadro + miaRiga + "005" + mioModello), "");
							}

						} else {
							if (D(quadro + miaRiga + "004" + mioModello) > 0.0) {
								if (!normReg.equals("0")) {
									// A code such as E1 in region 16 forms "16E1", which maps to
									// "0". The zero-rate 4612 check below exempts codes E1-E5.
									chiave = "" + Util.formNum(2, S(quadro + miaRiga + "001" + mioModello)) + normReg;
									if (codiceRegione.containsKey(chiave)) {
										aliquota = codiceRegione.get(chiave);
										inserisciCampo(quadro + miaRiga + "006" + mioModello, aliquota);

										// controllo sull'aliquota (tolleranza 0)
										if (D("IQ" + miaRiga + "006" + mioModello) != (Util.valoreDouble(aliquota))) {
											DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
										}
									} else {
										DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "005" + mioModello, "", "");
									}
								} else {
									if (D(quadro + miaRiga + "006" + mioModello) != 1.9 && D(quadro + miaRiga + "006" + mioModello) != 2.9 && D(quadro + miaRiga + "006" + mioModello) != 4.25 && D(quadro + miaRiga + "006" + mioModello) != 5.25) {
										DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
									}
									if (I(quadro + miaRiga + "001" + mioModello) != 1 && I(quadro + miaRiga + "001" + mioModello) != 5 && I(quadro + miaRiga + "001" + mioModello) != 8 && I(quadro + miaRiga + "001" + mioModello) != 12 && I(quadro + miaRiga + "001" + mioModello) != 16 && (D(quadro + miaRiga + "006" + mioModello) == 2.9 || D(quadro + miaRiga + "006" + mioModello) == 5.25)) {
										DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
									}
								}
							}
						}

						aliquota = "0";

						if (L(quadro + miaRiga + "004" + mioModello) > 0 && D(quadro + miaRiga + "006" + mioModello) == 0 && !normReg.equals("E1") && !normReg.equals("E2") && !normReg.equals("E3") && !normReg.equals("E4") && !normReg.equals("E5") && !normReg.equals("XX")) {
							DIA(codGravConferma, "4612", quadro + miaRiga + "006" + mioModello, "", "");
						}

						if (L(quadro + miaRiga + "004" + mioModello) <= 0) {
							inserisciCampo(quadro + miaRiga + "006" + mioModello, 0.0); // rigo 006 non compilabile
						}

						if (L(quadro + miaRiga + "004" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "006" + mioModello)) {
							DIA(codGravConferma, "4682", quadro + miaRiga + "006" + mioModello, "", "");
						}

						if (!normReg.equals("CR")) {
							inserisciCampo(quadro + miaRiga + "007" + mioModello, 0.0);

							if (L(quadro + miaRiga + "004" + mioModello) > 0) {
								long IQ069007 = 0;
								// Example: 8000 at 5.25 gives 420.
								IQ069007 = Math.round(L(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100);
								inserisciCampo(quadro + miaRiga + "007" + mioModello, IQ069007);
								if (Math.abs((D(quadro + miaRiga + "007" + mioModello) - IQ069007)) > 1) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), Math.round(D(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100));
								}
							}
						} else {
							if (L(quadro + miaRiga + "007" + mioModello) > 0) {
								DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), "");
							}
						}

						IQ069_089TOT += L(quadro + miaRiga + "007" + mioModello);

						if (!normReg.equals("CR")) {
							if (doc.esisteCampo(quadro + miaRiga + "006" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
								DIA(4, "1019", quadro + miaRiga + "006" + mioModello, "", "");
							}
							if (doc.esisteCampo(quadro + miaRiga + "007" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
								DIA(4, "1019", quadro + miaRiga + "007" + mioModello, "", "");
							}
						}

						if (D(quadro + miaRiga + "006" + mioModello) != 1.9 && D(quadro + miaRiga + "006" + mioModello) != 0.9 && D(quadro + miaRiga + "006" + mioModello) != 2.9 && L(quadro + miaRiga + "002" + mioModello) > 0) {
							colonna2425 += L(quadro + miaRiga + "002" + mioModello);
						}

						if ((D(quadro + miaRiga + "006" + mioModello) == 1.9 || D(quadro + miaRiga + "006" + mioModello) == 0.9 || D(quadro + miaRiga + "006" + mioModello) == 2.9) &&
								L(quadro + miaRiga + "002" + mioModello) > 0) {
							colonna219 += L(quadro + miaRiga + "002" + mioModello);
						}

						if (L(quadro + miaRiga + "002" + mioModello) < 0) {
							valNegColonna2 += L(quadro + miaRiga + "002" + mioModello);
						} else {
							valPosColonna2 += L(quadro + miaRiga + "002" + mioModello);
						}
					}
				}
			}
		}

		// With Costanti.ASSISTENZA set, the rate-split totals may not exceed column 002 of rows
		// 048 and 049, and a non-zero negative total may not be below somma. These are bounds,
		// whereas liquidaIP tests for equality.
		if (Costanti.ASSISTENZA) {
			if (colonna219 > L(quadro + "04800200000001")) {
				DIA(codGravConferma, "4613", quadro + "04800200000001", S(quadro + "04800200000001"), colonna219);
			}

			if (colonna2425 > L(quadro + "04900200000001")) {
				DIA(codGravConferma, "4614", quadro + "04900200000001", S(quadro + "04900200000001"), colonna2425);
			}

			if (valNegColonna2 < somma && valNegColonna2 != 0) {
				DIA(codGravConferma, "4616", quadro + "06900200000001", valNegColonna2 + "", somma);
			}

		}

		// All six _pf fields are set for controllocolonne, including valCompPositivi_pf from row
		// 047 column 002.
		somma_pf = IQ036_40;
		colonna2425_pf = colonna2425;
		colonna219_pf = colonna219;
		valNegColonna2_pf = valNegColonna2;
		valPosColonna2_pf = valPosColonna2;
		valCompPositivi_pf = L(quadro + "04700200000001");

		if (Costanti.ASSISTENZA) {
			if (L(quadro + "04700200000001") != 0 && valPosColonna2 == 0) {
				DIA(4, "4643", quadro + "06900200000001", S(quadro + "04700200000001"), "");
			}
			if (somma != 0 && valNegColonna2 == 0) {
				DIA(4, "4641", quadro + "06900200000001", Util.format(somma), "");
			}
			if (!ok && doc.dich.esisteQuadro(quadro)) {
				DIA(4, "4617", quadro + "06900100000001", "", "");
			}
		}

		// codiceErrore is 4 with Costanti.ASSISTENZA set and codGravConferma otherwise. It is used
		// only by the 4683 check.
		codiceErrore = 0;
		if (Costanti.ASSISTENZA) {
			codiceErrore = 4;
		} else {
			codiceErrore = codGravConferma;
		}

		// When a region was filled, the positive column 002 total must equal row 047 column 002
		// exactly.
		if (ok && valPosColonna2 != L(quadro + "04700200000001")) {
			DIA(codiceErrore, "4683", quadro + "06900200000001",
					"" + valPosColonna2, L(quadro + "04700200000001"));
		}

		// Row 090 takes the column 007 total floored at zero.
		IQ069_089TOT = Math.max(0, IQ069_089TOT);

		inserisciCampo(quadro + "09000100000001", IQ069_089TOT);
		if (L(quadro + "09000100000001") != IQ069_089TOT) {
			DIA(codGravConferma, "1018", quadro + "09000100000001", S(quadro + "09000100000001"), IQ069_089TOT);
		}

		// Row 092 may not exceed row 091, and row 093 column 001 may not exceed column 002.
		if (L(quadro + "09200100000001") > L(quadro + "09100100000001")) {
			DIA(4, "4377", quadro + "09200100000001", S(quadro + "09200100000001"), L(quadro + "09100100000001"));
		}

		if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
			DIA(codGravConferma, "4652", quadro + "09300100000001", S(quadro + "09300100000001"), "");
		}

		// The balance follows the other sections: 090 - 091 + 092 - 093/002. A positive result
		// goes to row 094; otherwise its absolute value goes to row 095.
		long debCred = 0;
		// IQ090001-IQ091001+IQ092001-IQ093002
		debCred = L(quadro + "09000100000001") - L(quadro + "09100100000001") + L(quadro + "09200100000001") - L(quadro + "09300200000001");

		long IQ094 = 0;
		long IQ095 = 0;
		if (debCred > 0) {
			IQ094 = debCred;
			IQ095 = 0;
		} else {
			IQ094 = 0;
			IQ095 = Math.abs(debCred);
		}

		inserisciCampo(quadro + "09400100000001", IQ094);
		inserisciCampo(quadro + "09500100000001", IQ095);

		if (L(quadro + "09400100000001") != IQ094) {
			DIA(codGravConferma, "1018", quadro + "09400100000001", S(quadro + "09400100000001"), IQ094);
		}

		if (L(quadro + "09500100000001") != IQ095) {
			DIA(codGravConferma, "1018", quadro + "09500100000001", S(quadro + "09500100000001"), IQ095);
		}

		double IQ098 = 0;
		// Expected row 098 applies only when colonna4 is positive, rows 096 plus 097 stay below
		// it, and at least one of them is positive. It is row 090 scaled by the share of colonna4
		// left after 096 and 097. Example: 090 = 1000, colonna4 = 10000, 096 = 2000 and 097 = 0
		// give 1000 * 8000 / 10000 = 800. Otherwise the expected value is 0.
		if (colonna4 > 0 && L(quadro + "09600100000001") + L(quadro + "09700100000001") < colonna4 && (L(quadro + "09600100000001") > 0 || L(quadro + "09700100000001") > 0)) {
			IQ098 = Math.round(D(quadro + "09000100000001") * (colonna4 - (D(quadro + "09600100000001") + D(quadro + "09700100000001"))) / colonna4);
		}
		// Row 098 must be within one unit of the expected value.
		if (Math.abs(L(quadro + "09800100000001") - IQ098) > 1) {
			DIA(4, "1018", quadro + "09800100000001", S(quadro + "09800100000001"), IQ098);
		}

	}

	/**
	 * With Costanti.ASSISTENZA set, replaces the first two characters with IP, so
	 * "IQ02300400000001" becomes "IP02300400000001". Otherwise it returns the key unchanged. In
	 * the first case the key needs at least two characters.
	 */
	private String rinominaCodice(String codice) {
		String campo = "";
		if (Costanti.ASSISTENZA) {
			campo = codice.substring(2, codice.length());
			campo = "IP" + campo;
		} else {
			campo = codice;
		}
		return campo;
	}
}
