/*
 * Checks and recomputes the sections of a multi-section declaration. Each liquidaXX method works
 * on field keys made of a two-letter section, a three-digit row, a three-digit column and an
 * eight-digit module number, such as "RF" "058" "002" "00000001". It passes recomputed totals to
 * inserisciCampo, compares them with the declared values and folds every mismatch into an int code
 * through Diagnostici.DIA. liquida checks record B and then every section present, ending with RN
 * and RX because they copy totals from other sections; liquidaAssistenza checks a single section.
 * liquida sets codFiscDichiarante and the two severity fields first, liquidaAssistenza also sets
 * assistenza, and valorizzaCostanti fills the static Costanti and Inf values.
 */
package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modIRAP2008.QuadroUSP;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICO2008.QuadroAC;
import zallavo.IDTE.modUNICO2008.QuadroEC;
import zallavo.IDTE.modUNICO2008.QuadroFC;
import zallavo.IDTE.modUNICO2008.QuadroNS;
import zallavo.IDTE.modUNICO2008.QuadroRT;
import zallavo.IDTE.modUNICO2008.QuadroRU;
import zallavo.IDTE.modUNICO2008.QuadroRV;
import zallavo.IDTE.modUNICO2008.QuadroRW;
import zallavo.IDTE.modUNICOSP2008.Inf;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.SezioneRedditoAgevolato;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAttiSocieta;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modUNICO2008.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;
import zallavo.IDTE.modUNICOSP2008.CaselleQuadriCompilati;
import zallavo.IDTE.resources.RecordParser;

public class ModelloU5008 extends ModelloUnico08 implements Assistenza{

  /**
   * Written only by liquidaRNPrepara, which has no rc of its own; every other method here declares
   * a local rc that hides this field.
   */
  private int rc;
  String monoModulo = "00000001";

  /**
   * Sums one RS column over every RS module whose RS001001 is "RF": row "010" takes RS012001,
   * "011" takes RS014001, "034" takes RS011001 and "035" takes RS013001, and any other row adds
   * nothing. Modules run from 1 to numeroModuliQuadro("RS") and are padded to eight digits, so
   * module 3 reads keys ending "00000003". liquidaRF uses the results as lower bounds for RF010
   * and RF011 and as the expected values of RF034 and RF035.
   */
  public long abbinaRS(String quadro,String riga) {
  	String modulo = "00000001";
  	int numMaxMod = numeroModuliQuadro("RS");
  	long totale=0;
  	for (int numMod=1;numMod<=numMaxMod;numMod++){
  		modulo = Util.formNum(8,numMod);
  		// Modules tagged with any other section are skipped, so with no RF-tagged module the total
  		// stays 0. Example: two RF-tagged modules with RS012001 of 300 and 200 give 500 for row
  		// "010".
  		if (S("RS001001"+modulo).equals("RF")){
  			if (riga.equals("010")){
  				totale+=L("RS012001"+modulo);
  			}else if(riga.equals("011")){
  				totale+=L("RS014001"+modulo);
  			}else if(riga.equals("034")){
  				totale+=L("RS011001"+modulo);
  			}else if(riga.equals("035")){
  				totale+=L("RS013001"+modulo);
  			}
  		}
  	}
  	return totale;
  }

	/**
	 * Totals the RU credit columns RU026006, RU057001 to RU057006, RU064006 and RU105006 over all
	 * RU modules; liquidaRQ compares RQ005001 with the smaller of this figure and RQ004001. With
	 * no RU modules the loop does not run and 0 is returned.
	 */
	public long abbinaCredito() {
    String modulo = "00000001";
    int numMaxMod = numeroModuliQuadro("RU");
    long totale=0;
    for (int numMod=1;numMod<=numMaxMod;numMod++){
      modulo = Util.formNum(8,numMod);
      totale+=L("RU026006"+modulo)
      +L("RU057001"+modulo)
      +L("RU057002"+modulo)
      +L("RU057003"+modulo)
      +L("RU057004"+modulo)
      +L("RU057005"+modulo)
      +L("RU057006"+modulo)
      +L("RU064006"+modulo)
      +L("RU105006"+modulo)
      ;
    }
		return totale;
	}

/**
 * Returns null, so callers get no intermediary fiscal code from this form.
 */
public String getCFintermediario(){
  return null;
}

/**
 * Returns null rather than an empty array; callers must check for null before reading it.
 */
public int[] getListaIntermediari() {
  return null;
}
/**
 * Restituisce la versione del modulo
 */
@Override
public String getVersione(){
    return "1.0.4";
}
  //RC ________________________________________________________________________
  //
  //  valorizzaCostanti
  //
  //  Valorizza le costanti dell'applicazione e le costanti del package Inf
  //
  //  IN               : boolean assistenza, boolean studi, boolean parametri
  //  OUT              : Costanti.ANNO_PRESENTAZIONE       (int)
  //                     Costanti.ANNO_RIFERIMENTO         (int)
  //                     Costanti.ASSISTENZA               (boolean)
  //                     Costanti.CONFERMA                 (int)
  //                     Costanti.BLOCCANTE_NO_BP          (int)
  //                     Inf.DATA_FINE                     (String)
  //                     Inf.parametri                     (boolean)
  //                     Inf.studi                         (boolean)
  //  VALORI DI RITORNO: NULLA
  //
  public void valorizzaCostanti (boolean assistenza,boolean studi,boolean parametri){
    Costanti.ANNO_PRESENTAZIONE = 2008;
    // The reference year is one less than the presentation year, so 2007 here.
    Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
    Costanti.ASSISTENZA = assistenza;
    // Costanti.azzeraRC runs on every call. liquida, liquidaAssistenza, liquidaTRecB and
    // liquidaRXPrepara all call this method, so a full liquida run calls it twice: once directly
    // and once through liquidaTRecB.
    Costanti.azzeraRC();
    if (assistenza){
      // In assistance mode both levels are 16 whatever the record holds; otherwise CONFERMA is 8
      // when BI(154) is 1 and 14 for any other value.
      Costanti.CONFERMA = 16;
      Costanti.BLOCCANTE_NO_BP = 16;
    }else{
      if (BI(154)==1){
        Costanti.CONFERMA = 8;
      }
      else{
        Costanti.CONFERMA = 14;
      }
      // BLOCCANTE_NO_BP drops to 4 only when AI(4) is 7 or 8 and BI(217) is 1; liquida applies the
      // same test to codGravDatiIncoerenti.
      if ( !( (AI(4) == 7 || AI(4) == 8) && (BI(217)==1)))
        Costanti.BLOCCANTE_NO_BP = 16;
      else Costanti.BLOCCANTE_NO_BP = 4;
    }
    // When BL(63) is 0 the end date defaults to "3112" followed by the reference year, giving
    // "31122007"; liquidaTRecBParziale later passes Inf.DATA_FINE to CorrettivaIntegrativa.
    if (BL(63)==0)
      Inf.DATA_FINE = ("3112"+Costanti.ANNO_RIFERIMENTO);
    else
      Inf.DATA_FINE = BS(63);
    Inf.studi = (studi);
    Inf.parametri = (parametri);
  }

  /**
   * Runs the full check of one declaration. It sets the severity levels, stops with diagnostic
   * 1034 when the declaration has more than 1000 modules, checks record B, then each section found
   * in dich in a fixed order, and finally RN and RX. Each section's code is merged into rc with
   * Util.aggRc, and the code from Costanti.restituisciRC is merged last.
   */
  @Override
  public int liquida(boolean studi,boolean parametri) {
  codFiscDichiarante= BS(2).trim();
  // Same rule as Costanti.CONFERMA outside assistance mode: 8 when BL(154) is 1, otherwise 14.
  codGravConferma = BL(154)==1?8:14;
  codGravDatiIncoerenti = 16;
  boolean pptt_bank = false;
  // Codes 7 and 8 from AI(4), together with BI(217) equal to 1, lower the incoherence level from
  // 16 to 4; every other combination keeps 16.
  if (AI(4)==7 || AI(4)==8) pptt_bank =true;
  if (pptt_bank && BI(217)==1)
        codGravDatiIncoerenti = 4 ;
    // Always called with assistenza false here, whatever the assistenza field holds.
    valorizzaCostanti(false,studi,parametri);
    int rc=0;
    int numMaxModDic = dich.maxModuli();
    // The guard returns before record B or any section is checked, with rc still 0 when passed to
    // DIA.
    if (numMaxModDic>1000) return rc=Diagnostici.DIA(rc,16,this.codFiscDichiarante,"1034","XXC",numMaxModDic,"");
    // doc wraps recordB and dich and is shared by every Quadro object built below.
    ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
    // Record B goes first; liquidaTRecB calls valorizzaCostanti again, this time with the
    // assistenza field.
    rc = Util.aggRc(rc,liquidaTRecB(studi,parametri));

    // Each section is checked on its own, but the order matters at the end, where RN and RX read
    // fields that these methods have recomputed.
    if (dich.esisteQuadro("RA")) rc = Util.aggRc(rc,liquidaRA());
    if (dich.esisteQuadro("RB")) rc = Util.aggRc(rc,liquidaRB());
    if (dich.esisteQuadro("RC")) rc = Util.aggRc(rc,liquidaRC());
    if (dich.esisteQuadro("RD")) rc = Util.aggRc(rc,liquidaRD());
    if (dich.esisteQuadro("RE")) rc = Util.aggRc(rc,liquidaRE());
    if (dich.esisteQuadro("RF")) rc = Util.aggRc(rc,liquidaRF());
    if (dich.esisteQuadro("RG")) rc = Util.aggRc(rc,liquidaRG());
    if (dich.esisteQuadro("RH")) rc = Util.aggRc(rc,liquidaRH());
    if (dich.esisteQuadro("RK")) rc = Util.aggRc(rc,liquidaRK());
    if (dich.esisteQuadro("NS")){
      // The value, if any, returned by the liquida call of these Quadro objects is not merged into
      // rc, unlike the liquidaXX results; NS runs between RK and RL.
      Quadro quadroNS = new QuadroNS(doc,"NS",6,new int[] {4,5,6},16, new int[]{14,15,16},21);
      quadroNS.liquida(); }
    if (dich.esisteQuadro("RL")) rc = Util.aggRc(rc,liquidaRL());
    if (dich.esisteQuadro("RM")) rc = Util.aggRc(rc,liquidaRM());
    if (dich.esisteQuadro("RO")) rc = Util.aggRc(rc,liquidaRO());
    if (dich.esisteQuadro("RP")) rc = Util.aggRc(rc,liquidaRP());
    if (dich.esisteQuadro("RQ")) rc = Util.aggRc(rc,liquidaRQ());
    if (dich.esisteQuadro("RR")) rc = Util.aggRc(rc,liquidaRR());
    if (dich.esisteQuadro("RS")) rc = Util.aggRc(rc,liquidaRS());
    if (dich.esisteQuadro("RT")) {
      Quadro quadroRT = new QuadroRT (doc,"RT");
      quadroRT.liquida();}
    if (dich.esisteQuadro("RU")){
      Quadro quadroRU = new QuadroRU (doc,"RU","U50");
      quadroRU.liquida();}
    if (dich.esisteQuadro("RV")) {
      Quadro quadroRV = new QuadroRV (doc,"RV");
      quadroRV.liquida();}
    if (dich.esisteQuadro("RW")){
      Quadro quadroRW = new QuadroRW (doc,"RW");
      quadroRW.liquida();}
    if (dich.esisteQuadro("AC")){
      Quadro quadroAC = new QuadroAC(doc,"AC");
      quadroAC.liquida();}
    if (dich.esisteQuadro("FC")) {
      Quadro quadroFC = new QuadroFC(doc,"FC");
      quadroFC.liquida();}
    if (dich.esisteQuadro("EC")) {
      Quadro quadroEC = new QuadroEC(doc,"EC",7,12,19);
      quadroEC.liquida();}
    if (dich.esisteQuadro("IQ")) {
      Quadro quadroIRAP = new QuadroUSP(doc,"IQ");
      quadroIRAP.liquida();}
    // RN and RX run even when dich has no RN or RX section, because their checks compare against
    // values taken from RF, RG, RE, RA, RD, RH, RB, RT, RL, RP, IQ and RS.
    rc = Util.aggRc(rc,liquidaRN());
    rc = Util.aggRc(rc,liquidaRX());
    // The code collected in Costanti during the run is merged after every section.
    return Util.aggRc(rc,Costanti.restituisciRC());
  }






  //RASS ________________________________________________________________________
  //
  //   liquidaAssistenza
  //
  //   Funzione che riceve in input il nome del quadro
  //   da liquidare, valorizza le costanti e chiama  la liquidazione
  //   del quadro (compresa quella del record B)
  //
  //   IN               : String quadro (nome del quadro 2 caratteri)
  //   VALORE DI RITORNO: NULLA
  @Override
  public void liquidaAssistenza(String quadro,String modulo){
    // studi is set when BL(15) is 1 or 2 and parametri when BL(16) is 1 or 2; any other value
    // leaves them false.
    boolean studi=false,parametri=false;
    if (BL(15)==1 || BL(15)==2)
      studi=true;
    if  (BL(16)==1 || BL(16)==2)
      parametri=true;
    // Assistance mode comes from BaseTelem.currentSystem being 0 and is kept in the assistenza
    // field, which the section methods test to add activity descriptions and to pick severity
    // levels.
    assistenza = ( BaseTelem.currentSystem == 0 );
    valorizzaCostanti(assistenza,studi,parametri);
    codFiscDichiarante = BS(2).trim();
    // Unlike liquida, both levels are fixed at 16 here, with no dependence on record fields.
    codGravConferma = 16;
    codGravDatiIncoerenti = 16;
    ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
    // Exactly one section is checked, picked by its two-letter name, and "AN" means record B. A
    // name that matches no branch runs nothing, and every returned code is dropped because this
    // method is void.
    if (quadro.equals("AN"))
      liquidaTRecBAssistenza();
    else if (quadro.equals("RA"))
      liquidaRA();
    else if (quadro.equals("RB"))
      liquidaRB();
    else if (quadro.equals("RC"))
      liquidaRC();
    else if (quadro.equals("RD"))
      liquidaRD();
    else if (quadro.equals("RE"))
      liquidaRE();
    else if (quadro.equals("RF"))
      liquidaRF();
    else if (quadro.equals("RG"))
      liquidaRG();
    else if (quadro.equals("RH"))
      liquidaRH();
    else if (quadro.equals("RK"))
      liquidaRK();
    else if (quadro.equals("RL"))
      liquidaRL();
    else if (quadro.equals("RM"))
      liquidaRM();
    else if (quadro.equals("RO"))
      liquidaRO();
    else if (quadro.equals("RP"))
      liquidaRP();
    else if (quadro.equals("RQ"))
      liquidaRQ();
    else if (quadro.equals("RR"))
      liquidaRR();
    else if (quadro.equals("NS")) {
      Quadro quadroNS = new QuadroNS(doc,"NS",6,new int[] {4,5,6},16, new int[]{14,15,16},21);
      quadroNS.liquida();}
    else if (quadro.equals("RS"))
      liquidaRS();
    else if (quadro.equals("RT")) {
      Quadro quadroRT = new QuadroRT (doc,"RT");
      quadroRT.liquida();}
    else if (quadro.equals("RU")) {
      Quadro quadroRU = new QuadroRU (doc,"RU","U50");
      quadroRU.liquida();}
    else if (quadro.equals("RV")) {
      Quadro quadroRV = new QuadroRV (doc,"RV");
      quadroRV.liquida(); }
    else if (quadro.equals("RW")) {
      Quadro quadroRW = new QuadroRW (doc,"RW");
      quadroRW.liquida();}
    else if (quadro.equals("AC")) {
      Quadro quadroAC = new QuadroAC(doc,"AC");
      quadroAC.liquida();}
    else if (quadro.equals("FC")) {
      Quadro quadroFC = new QuadroFC(doc,"FC");
      quadroFC.liquida();}
    else if (quadro.equals("EC")) {
      Quadro quadroEC = new QuadroEC(doc,"EC",7,12,19);
      quadroEC.liquida();}
    else if (quadro.equals("IQ")) {
      Quadro quadroIRAP = new QuadroUSP(doc,"IQ");
      quadroIRAP.liquida();}
    else if (quadro.equals("RN"))
      liquidaRN();
      else if (quadro.equals("RX"))
        liquidaRX();

  }

  /**
   * Checks activity codes in every RC module. Rows 003, 015, 037 and 041, column 001, must be
   * known to Util.esisteCodAtt when present, otherwise 1102 is raised. In assistance mode each
   * code's description is passed to inserisciCampo under column "0A1" of the same row, so RC003001
   * gets RC0030A1.
   */
  public int liquidaRC() {
    int rc=0;
    String quadro = "RC";
    int numMaxMod = numeroModuliQuadro(quadro);
  for (int indmod=1; indmod <=numMaxMod; indmod++) {
      String model=Util.formNum(8,indmod);
      if (dich.esisteCampo("RC003001"+model) && !Util.esisteCodAtt(S("RC003001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC003001"+model,"","");
      // The key is fixed to module 1 and does not vary with the loop, so the same 1016 presence
      // check runs on every pass.
      if (!dich.esisteCampo("RC00400100000001"))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1016","RC00400100000001","","");
      if (dich.esisteCampo("RC015001"+model) && !Util.esisteCodAtt(S("RC015001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC015001"+model,"","");
      if (dich.esisteCampo("RC037001"+model) && !Util.esisteCodAtt(S("RC037001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC037001"+model,"","");
      if (dich.esisteCampo("RC041001"+model) && !Util.esisteCodAtt(S("RC041001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC041001"+model,"","");
      if (assistenza){
         inserisciCampo("RC0030A1"+model,Util.restituisciDescrizioneCodAtt(S("RC003001"+model)));
         inserisciCampo("RC0150A1"+model,Util.restituisciDescrizioneCodAtt(S("RC015001"+model)));
         inserisciCampo("RC0370A1"+model,Util.restituisciDescrizioneCodAtt(S("RC037001"+model)));
         inserisciCampo("RC0410A1"+model,Util.restituisciDescrizioneCodAtt(S("RC041001"+model)));
        }
    }
    return rc;
  }

	//--
	//-------------------------------------------------------------------------------------------------------------------------------------
	//. Imposte dirette: quadro RD
	//-------------------------------------------------------------------------------------------------------------------------------------
	//--
	public  int liquidaRD(){
		// RD is checked in module 1 only. The chain is RD004 = max(0, RD002 − RD003), RD005 from
		// RD004 and coeff, RD007 and RD009, RD010004 from three percentages, RD011 = RD005 + RD009
		// + RD010004, RD014 = RD011 + RD012 − RD013 and RD017 = max(0, RD014 − RD015 − RD016).
		// Each later step uses the field itself, such as RD004001, not the local result, so a
		// declared value that differs feeds into the next total.
		int rc = 0;
		String quadro = "RD";
		String mod1 = "00000001";
		long RD004001Calc = 0L;
		double RD005001Calc = 0;
		double RD007001Calc = 0;
		long RD009001Calc = 0L;
		long RD010004Calc = 0L;
		long RD011001Calc = 0L;
		long RD014001Calc = 0L;
		long RD015001Calc = 0L;
		long RD017001Calc = 0L;
		// Example: RD004001 of 100000 gives 100000 × 0.058532 = 5853.2, rounded to 5853; a
		// declared RD005001 within 1 of that passes.
		double coeff = 0.058532;

		//. posizione predisposizione 
		inserisciCampo(quadro +"004001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"005001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"007001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"009001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"010004" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"011001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"014001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"017001" + mod1, 0.0);//quadro RD

		//. Controllo e inserimento con diagnostico del codice attivita
		if(dich.esisteCampo("RD001001" + mod1) == false){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1016", "RD001001" + mod1,"","");
		}else{
			if(Util.esisteCodAtt(S("RD001001" + mod1)) == false){
				rc=Diagnostici.DIA(rc,16, BS(2) ,"1102", "RD001001" + mod1, S("RD001001" + mod1),"");
			}
		}

		// RD004001
		RD004001Calc = Math.max(0, L("RD002001" + mod1)-L("RD003001" + mod1));
		inserisciCampo(quadro +"004001" + mod1, RD004001Calc);
		if( L("RD004001" + mod1) != RD004001Calc ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD004001" + mod1,L("RD004001" + mod1), RD004001Calc); //incoerenza
		}

		// RD005001
		RD005001Calc = Math.round(L("RD004001" + mod1)*coeff); //cifra intera
		inserisciCampo(quadro +"005001" + mod1, RD005001Calc);
		if( Math.abs(RD005001Calc- D("RD005001" + mod1)) > 1  ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD005001" + mod1,D("RD005001" + mod1), RD005001Calc); //incoerenza
		}

		// RD007001
		RD007001Calc = Util.arrotondaDecimali(D("RD006001" + mod1), 2) - Util.arrotondaDecimali(D("RD006002" + mod1), 2)*2;
		RD007001Calc = Math.max(0, Util.arrotondaDecimali(RD007001Calc, 2));
		inserisciCampo(quadro +"007001" + mod1, RD007001Calc);
		if( Math.abs(RD007001Calc- D("RD007001" + mod1)) > 2  ){ 
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD007001" + mod1,D("RD007001" + mod1), RD007001Calc); //incoerenza
		}

		// RD009001
		RD009001Calc = Math.max(0, Math.round(D(quadro + "007001" + mod1)* L(quadro + "008001" + mod1) / D(quadro + "006002" + mod1) ));
		inserisciCampo(quadro +"009001" + mod1, RD009001Calc);
		if( Math.abs(RD009001Calc - D("RD009001" + mod1)) > 2 ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD009001" + mod1,L("RD009001" + mod1), RD009001Calc); //incoerenza
		}

		// RD010004
		RD010004Calc = 	Math.round(L(quadro + "010001" + mod1) * 0.25) + 	Math.round(L(quadro + "010002" + mod1) * 0.15) +	
		Math.round(L(quadro + "010003" + mod1) * 0.25);
		inserisciCampo(quadro +"010004" + mod1, RD010004Calc);
		if( Math.abs(RD010004Calc - D("RD010004" + mod1)) > 3 ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD010004" + mod1,L("RD010004" + mod1), RD010004Calc); //incoerenza
		}

		// RD011001
		RD011001Calc = L(quadro + "005001" + mod1) + L(quadro + "009001" + mod1) + L(quadro + "010004" + mod1) ;
		inserisciCampo(quadro +"011001" + mod1, RD011001Calc);
		if( RD011001Calc != L("RD011001" + mod1)  ){ 
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD011001" + mod1,L("RD011001" + mod1), RD011001Calc); //incoerenza
		}

		// RD013001
		if( !assistenza ){
			if( L("RD013001" + mod1) > L("RS031003" + mod1)  ){ 
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5188", "RD013001" + mod1, L("RD013001" + mod1), L("RS031003" + mod1)); //RD013001 non deve superare RS031003
			}
		} else {
			if( L("RD013001" + mod1) > L("RS031003" + mod1)  ){ 
				rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5188", "RD013001" + mod1, L("RD013001" + mod1), L("RS031003" + mod1)); //RD013001 non deve superare RS031003
			}
		}

		// RD014001
		RD014001Calc = L("RD011001" + mod1) + L("RD012001" + mod1) - L("RD013001" + mod1);
		inserisciCampo(quadro +"014001" + mod1, RD014001Calc);
		if( L("RD014001" + mod1) != RD014001Calc ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD014001" + mod1,L("RD014001" + mod1), RD014001Calc); //incoerenza
		}
		// When RD014001 is negative, any positive RD016001 raises 5189; otherwise RD016001 may not
		// exceed RD014001 − RD015001, so 500 − 200 allows at most 300.
		if( L("RD014001" + mod1) < 0  ){//Rd011+Rd012-RD013=valore negativo
			if( L("RD016001" + mod1) > 0  ){//in RD016 si compila.. errore 5189
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5189", "RD016001" + mod1,L("RD016001" + mod1),"");
			}
		}else{ // rd011+rd012-rd013 >=0
			if( L("RD016001" + mod1) > L("RD014001" + mod1) - L("RD015001" + mod1)  ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5145", "RD016001" + mod1,L("RD016001" + mod1),"");//5145   L'importo indicato nel rigo RD016 eccede la differenza tra RD014 e RD015
			}
		}

		// RD015001 follows the same pattern: it must be empty when RD014001 is not positive, and
		// otherwise may not exceed RD014001.
		if( L("RD014001" + mod1) <= 0  ){//Rd011+Rd012-RD013=valore non positivo
			if( L("RD015001" + mod1) > 0  ){//in RD015 si compila.. errore 5189

				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5189", "RD015001" + mod1,"","");
			}
		}else{ // rd011+rd012-rd013 >0
			if( L("RD015001" + mod1) > L("RD014001" + mod1)  ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5145", "RD015001" + mod1,"","");//5145   Il cred imposte non puo superare la differenza positiva
			}
		}

		// Inizio controllo detrazioni eccedenti
		if( assistenza ){

			// Caps RD015001 by the RH result. With RH009002 ≤ 0 the cap is its absolute value, so
			// −400 allows 400; with RH009002 > 0 the cap is RH009001. Assistance mode raises 5156
			// at level 4, the other branch at codGravDatiIncoerenti.
			if( L("RH009002" + mod1) <= 0  ){//RD015001 > RH009002
				if( L("RD015001" + mod1) > Math.abs( L("RH009002" + mod1) )  ){
					rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156   Il cred imposte per det non eccede l'importo neg
				}
			}else{// RH009002  >0

				if( L("RH009002" + mod1) > 0  ){
					if( L("RD015001" + mod1) > L("RH009001" + mod1)  ){
						rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156  Il cred imposte per det non eccede l'importo neg
					}
				}
			}
		}else{
			if( L("RH009002" + mod1) <= 0  ){//RD015001 > RH009002
				if( L("RD015001" + mod1) > Math.abs( L("RH009002" + mod1) )  ){
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156   Il cred imposte per det non eccede l'importo neg
				}
			}else{// RH009002  >0

				if( L("RH009002" + mod1) > 0  ){
					if( L("RD015001" + mod1) > L("RH009001" + mod1)  ){
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156  Il cred imposte per det non eccede l'importo neg
					}
				}
			}
		}

		// RD017001 
		RD017001Calc = Math.max(0, L("RD014001" + mod1) -  L("RD015001" + mod1) - L("RD016001" + mod1));
		inserisciCampo(quadro +"017001" + mod1, RD017001Calc);
		if( L("RD017001" + mod1) != RD017001Calc) {
			rc=Diagnostici.DIA(rc,codGravConferma, codFiscDichiarante,"1018","RD017001" + mod1,L("RD017001" + mod1), RD017001Calc); //incoerenza
		}

		return rc; // restituisce il codice diagnostico aggiornato dai singoli controlli

	}// fine liquida RD


	//--
	//-------------------------------------------------------------------------------------------------------------------------------------
	// Quadro RE
	//-------------------------------------------------------------------------------------------------------------------------------------
	//--
	protected int liquidaRE(){
		// RE is checked in the single module key mod1. RE006001 = RE002001 + RE003002 + RE004001 +
		// RE005003; RE020001 sums RE007 to RE019, taking column 003 of RE015 and column 002 of
		// RE016; RE021001 = RE006001 − RE020001 and may be negative.
		int rc = 0;
		long RE006001Calc = 0L;
		long RE015003Calc = 0L;
		long RE016002lim = 0L;
		long RE020001Calc = 0L;
		long RE021001Calc = 0L;
		String mod1 = mod(1);

		//predisposizioni:
		inserisciCampo("RE006001" + mod1, 0.0);//quadro RE
		inserisciCampo("RE015003" + mod1, 0.0);//quadro RE
		inserisciCampo("RE020001" + mod1, 0.0);//quadro RE
		inserisciCampo("RE021001" + mod1, 0.0);//quadro RE

		//-------controllo  e inserimento con diagnostico del codice attivita
		if(dich.esisteCampo("RE001001" + mod1) == false){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5134", "RE001001" + mod1,"","");
		}else{
			if(Util.esisteCodAtt(S("RE001001" + mod1)) == false){
				rc=Diagnostici.DIA(rc,16, BS(2) ,"1102", "RE001001" + mod1, S("RE001001" + mod1),"");

			}
		}
		// The description lookup runs even when the code was just reported as unknown.
		if( assistenza ){
			inserisciCampo("RE0010A1" + mod1, Util.restituisciDescrizioneCodAtt(S("RE001001" + mod1)));
		}

		//---primi controlli :
		if( L("RE003001" + mod1) > L("RE003002" + mod1) )
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5163", "RE003001" + mod1,L("RE003001" + mod1),"");

		if( L("RE005001" + mod1) > L("RE005003" + mod1) )
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5164", "RE005001" + mod1,L("RE005001" + mod1),"");

		// RE006001 = RE002001+RE003002+RE004001+RE005003
		RE006001Calc = L("RE002001" + mod1)+ L("RE003002" + mod1)+ L("RE004001" + mod1) + L("RE005003" + mod1) ;
		inserisciCampo("RE006001" + mod1, RE006001Calc);
		if( L("RE006001" + mod1)  != RE006001Calc )  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE006001" + mod1,L("RE006001" + mod1), RE006001Calc); //incoerenza

		// RE015003 = RE015001+(RE015002 o RE006001-RE003001-RE004001-*2%= MIN)
		RE015003Calc = L("RE015001" + mod1) +Math.min(L("RE015002" + mod1),  Math.round((L("RE006001" + mod1) - L("RE003001" + mod1) - L("RE004001" + mod1))*0.02));
		inserisciCampo("RE015003" + mod1, RE015003Calc);
		if( L("RE015003" + mod1)  != RE015003Calc ){  
			rc=Diagnostici.DIA(rc,codGravConferma, BS(2),"5117", "RE015003" + mod1,L("RE015003" + mod1), RE015003Calc); //incoerenza
		}

		// RE016002 controls
		RE016002lim =(Math.round((L("RE006001" + mod1)-L("RE003001" + mod1)-L("RE004001" + mod1))*0.01 +1));
		if(  L("RE016002" + mod1) > RE016002lim ) rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5166",	"RE016002" + mod1, L("RE016002" + mod1) , RE016002lim-1);
		// RE016002 also may not exceed RE016001 (5165).
		if( L("RE016002" + mod1) > L("RE016001" + mod1) ) rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5165",	"RE016002" + mod1,"","");

		//RE020001 = RE007001+...RE019001 coerenza
		RE020001Calc =
			L("RE007001" + mod1) +
			L("RE008001" + mod1) +
			L("RE009001" + mod1) +
			L("RE010001" + mod1) +
			L("RE011001" + mod1) +
			L("RE012001" + mod1) +
			L("RE013001" + mod1) +
			L("RE014001" + mod1) +
			L("RE015003" + mod1) +
			L("RE016002" + mod1) +
			L("RE017001" + mod1) +
			L("RE018001" + mod1) +
			L("RE019001" + mod1);
		inserisciCampo("RE020001" + mod1, RE020001Calc);	
		if( L("RE020001" + mod1)  != RE020001Calc  ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE020001" + mod1,	L("RE020001" + mod1) , RE020001Calc);  //incoerenza
		}

		// controllo coerenza dei campo RE021001
		RE021001Calc = L("RE006001" + mod1) - L("RE020001" + mod1);
		inserisciCampo("RE021001" + mod1, RE021001Calc);			
		if( L("RE021001" + mod1) != RE021001Calc )  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE021001" + mod1,L("RE021001" + mod1), RE021001Calc);  //incoerenza

		return rc; // restituisce il codice diagnostico aggiornato dai singoli controlli
	}

    // gestione RF
    public int liquidaRF() {
        // Checks RF in module 1, with most keys written in full. In order: the activity code,
        // inventory and work-in-progress ordering, RF008/RF009 equal to the matching EC fields,
        // cost floors from abbinaRS and the RF012 rule, the RF033 cost total, RF034/RF035 from RS,
        // RF051 and RF052, the RF055 to RF058 chain, the RF068 and RF077 floors, and the RF082 to
        // RF085 caps.
        int rc = 0;
        String quadro = "RF";
        String modulo = "00000001";
        long RF010001lim = 0;
        long RF011001lim = 0;
        long RF012001lim = 0;
        long RF018004lim = 0;
        long RF032019calc = 0;
        long RF033001calc = 0;
        long RF034001calc = 0;
        long RF035001calc = 0;
        long RF049017calc = 0;
        long RF051001calc = 0;
        long RF052001calc = 0;
        long RF055001calc = 0;
        long RF055002calc = 0;
        long RF058002calc = 0;
        long RF068001calc = 0;
        long RF077001calc = 0;
        long RF082002calc = 0;
        // azzero i campi calcolati prima dei controlli
        inserisciCampo(quadro + "032019" + modulo, 0.0);
        inserisciCampo(quadro + "033001" + modulo, 0.0);
        inserisciCampo(quadro + "049017" + modulo, 0.0);
        inserisciCampo(quadro + "051001" + modulo, 0.0);
        inserisciCampo(quadro + "052001" + modulo, 0.0);
        inserisciCampo(quadro + "055001" + modulo, 0.0);
        inserisciCampo(quadro + "055002" + modulo, 0.0);
        inserisciCampo(quadro + "054002" + modulo, 0.0);
        inserisciCampo(quadro + "058002" + modulo, 0.0);
        inserisciCampo(quadro + "082002" + modulo, 0.0);
        // DIA-5134 Il quadro RF è stato compilato ma manca l’attività prevalente, indicata alla “RF00100100000001”
        if (dich.esisteQuadro(quadro) && !dich.esisteCampo("RF00100100000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5134", "RF00100100000001", "", "");
        // DIA-1102 Attività della “RF00100100000001” indicato non è un codice esistente della tabella ateco
        if (dich.esisteCampo("RF00100100000001")) {
            if (!Util.esisteCodAtt(S("RF00100100000001")))
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1102", "RF00100100000001", "", "");
        }
        // descrizione dell'attività per l'assistenza
        if (assistenza)
            inserisciCampo("RF0010A100000001", Util.restituisciDescrizioneCodAtt(S("RF00100100000001")));
        // DIA-5862 - Sono presenti valori sia nella “RF00300100000001” (Ricavi) sia nella
        // “RF00400100000001” (Compensi)
        if (L("RF00300100000001") != 0 && L("RF00400100000001") != 0)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5862", "RF00300100000001", "", "");
        // DIA-5173 - Giacenze iniziali di magazzino (RF00600100000001) superiori
        // rispetto alle rimanenze finali (RF00600300000001)
        if (L("RF00600100000001") > L("RF00600300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00600100000001", L("RF00600100000001"), "");
        // DIA-5173 - Giacenze iniziali di magazzino già utilizzato (RF00600200000001)
        // superiori rispetto alle rimanenze finali (RF00600300000001);
        if (L("RF00600200000001") > L("RF00600300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00600200000001", L("RF00600200000001"), "");
        // DIA-5172 - Rimanenze finali (RF00600300000001) superiori rispetto ai costi al
        // netto delle rimanenze finali (RF00600400000001)
        if (L("RF00600300000001") > L("RF00600400000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5172", "RF00600300000001", L("RF00600300000001"), "");
        // DIA-5163 - Variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti negative (RF00700100000001) superiori rispetto
        // alle variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti positive (RF00700200000001)
        if (L("RF00700100000001") > L("RF00700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF00700100000001", L("RF00700100000001"), "");
        // DIA-5173 - Variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti positive (RF00700200000001) superiori rispetto
        // alle rimanenze finali di opere, servizi, prodotti in corso di lavorazione e
        // prodotti finiti (RF00700300000001)
        if (L("RF00700200000001") > L("RF00700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00700200000001", L("RF00700200000001"), "");
        // DIA-5104 - La “RF00800100000001” deve coincidere con la “EC00700200000001”
        if (L("RF00800100000001") != L("EC00700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800100000001", L("RF00800100000001"), L("EC00700200000001"));
        // DIA-5104 - La “RF00800300000001” deve coincidere con la “EC01900200000001”
        if (L("RF00800300000001") != L("EC01900200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800300000001", L("RF00800300000001"), L("EC01900200000001"));
        // DIA-5104 - La “RF00800400000001” deve coincidere con la “EC02000200000001”
        if (L("RF00800400000001") != L("EC02000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800400000001", L("RF00800400000001"), L("EC02000200000001"));
        // DIA-5104 - La “RF00900100000001” deve coincidere con la “EC00700300000001”
        if (L("RF00900100000001") != L("EC00700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900100000001", L("RF00900100000001"), L("EC00700300000001"));
        // DIA-5104 - La “RF00900200000001” deve coincidere con la “EC01200300000001”
        if (L("RF00900200000001") != L("EC01200300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900200000001", L("RF00900200000001"), L("EC01200300000001"));
        // DIA-5104 - La “RF00900300000001” deve coincidere con la “EC01900300000001”
        if (L("RF00900300000001") != L("EC01900300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900300000001", L("RF00900300000001"), L("EC01900300000001"));
        // DIA-5104 - La “RF00900400000001” deve coincidere con la “EC02000300000001”
        if (L("RF00900400000001") != L("EC02000300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900400000001", L("RF00900400000001"), L("EC02000300000001"));
        // DIA-5105 - L’ammortamento dei beni strumentali e di altri beni e diritti
        // (RF01000100000001) è stato indicato per un valore che non tiene conto di
        // quanto trasferito al “QC” (RS)
        RF010001lim = abbinaRS(quadro, "010");
        // Example for the floor: two RF-tagged RS modules with RS012001 of 300 and 200 require
        // RF010001 of at least 500, otherwise 5105 is raised at codGravConferma.
        if (L("RF01000100000001") < RF010001lim) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF01000100000001", L("RF01000100000001"), RF010001lim);
        }
        // DIA-5105 - Le svalutazioni dei crediti verso clientela (RF01100100000001)
        // sono state indicate per un valore che non tiene conto di quanto trasferito al
        // “QC” (RS)
        RF011001lim = abbinaRS(quadro, "011");
        if (L("RF01100100000001") < RF011001lim) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF01100100000001", L("RF01100100000001"), RF011001lim);
        }
        // The RF012 floor starts at 25% of RF044001 when RF000002 is 1 and at 0 otherwise; 40000
        // gives 10000.
        if (L("RF00000200000001") == 1) {
            RF012001lim = Math.round(0.25 * L("RF04400100000001"));
        }
        // When RF000004 is 1, the odd columns 1, 3, ..., 15 of RF049 are scanned, and each one
        // equal to 8 adds the following even column. Example: RF049003 = 8 and RF049004 = 1200 add
        // 1200 to the floor.
        if (L("RF00000400000001") == 1) {
            String rigaCorrente = "";
            for (int indCol = 1; indCol <= 15; indCol += 2) {
                rigaCorrente = "RF049" + Util.formNum(3, indCol) + "00000001";
                if (L(rigaCorrente) == 8)
                    RF012001lim += L("RF049" + Util.formNum(3, indCol + 1) + "00000001");
            }
        }
        // DIA-5190 - Sugerimento di controllo: la quota di ammortamento relativa agli
        // immobili (RF01200100000001) non rispetta la misura minima consentita (25%)
        // per ridurre nel tempo il valore non ammortizzabile
        if (L("RF01200100000001") < RF012001lim)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5190", "RF01200100000001", "", "");
        // Column 001 of RF015 may not exceed column 003 (5124).
        if (L("RF01500100000001") > L("RF01500300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RF01500100000001", L("RF01500100000001"), "");
        // RF018004 must be at least the sum of columns 001 to 003 of the same row.
        RF018004lim = L("RF01800100000001") + L("RF01800200000001") + L("RF01800300000001");
        // DIA-5148 - L'accantonamento al TFR (RF01800400000001) è inferiore alla somma
        // di RF01800100000001, RF01800200000001 e RF01800300000001
        if (L("RF01800400000001") < RF018004lim)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5148", "RF01800400000001", L("RF01800400000001"), RF018004lim);
        // The next four checks keep column 001 of RF020, RF022 and RF027, and column 002 of RF027,
        // no greater than the last column of their row.
        if (L("RF02000100000001") > L("RF02000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF02000100000001", L("RF02000100000001"), "");
        if (L("RF02200100000001") > L("RF02200200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF02200100000001", L("RF02200100000001"), "");
        if (L("RF02700100000001") > L("RF02700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5164", "RF02700100000001", L("RF02700100000001"), "");
        if (L("RF02700200000001") > L("RF02700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF02700200000001", L("RF02700200000001"), "");
        // DIA-5863 - Debiti alla chiusura dell’esercizio (RF02700300000001) inferiori
        // alla somma del debito alla chiusura dell’esercizio precedente (RF02700100000001)
        // e del debito sorto nell’esercizio (RF02700200000001)
        if (L("RF02700300000001") < L("RF02700100000001") + L("RF02700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5863", "RF02700300000001", L("RF02700300000001"), "");
        // RF032019 totals the nine even columns 002 to 018 of RF032.
        RF032019calc = L("RF03200200000001") + L("RF03200400000001") + L("RF03200600000001") + L("RF03200800000001") + L("RF03201000000001") + L("RF03201200000001") + L("RF03201400000001") + L("RF03201600000001") + L("RF03201800000001");
        inserisciCampo(quadro + "032019" + modulo, RF032019calc);
        // DIA-1018 - L'importo del totale (RF03201900000001) non
        // è stato correttamente valorizzato
        if (L("RF03201900000001") != RF032019calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF03201900000001", L("RF03201900000001"), RF032019calc);


        // RF033001 adds rows RF010 to RF032, taking the last column of rows that have several
        // (RF015003, RF018004, RF020002, RF022002, RF027003, RF032019), so those totals feed in as
        // declared.
        RF033001calc = L("RF01000100000001") + L("RF01100100000001") + L("RF01200100000001") + L("RF01300100000001") + L("RF01400100000001") + L("RF01500300000001") + L("RF01600100000001") + L("RF01700100000001") + L("RF01800400000001") + L("RF01900100000001") + L("RF02000200000001") + L("RF02100100000001") + L("RF02200200000001") + L("RF02300100000001") + L("RF02400100000001") + L("RF02500100000001") + L("RF02600100000001") + L("RF02700300000001") + L("RF02800100000001") + L("RF02900100000001") + L("RF03000100000001") + L("RF03100100000001") + L("RF03201900000001");
        inserisciCampo(quadro + "033001" + modulo, RF033001calc);
        // DIA-1018 - L'importo del totale dei costi sostenuti nell’attività di impresa
        // (RF03300100000001) non è stato correttamente valorizzato
        if (L("RF03300100000001") != RF033001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF03300100000001", L("RF03300100000001"), RF033001calc);


        // RF034001 and RF035001 must equal the RS totals exactly; a mismatch uses codGravConferma.
        RF034001calc = abbinaRS(quadro, "034");
        inserisciCampo(quadro + "034001" + modulo, RF034001calc);
        // DIA-1017 - L’ammontare indicato (RF034001) non coincide con la somma del
        // corrispondente dato di tutti i quadri RS presenti
        if (L("RF03400100000001") != RF034001calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RF03400100000001", L("RF03400100000001"), RF034001calc);

        RF035001calc = abbinaRS(quadro, "035");
        inserisciCampo(quadro + "035001" + modulo, RF035001calc);
        // DIA-1017 - L’ammontare indicato (RF035001) non coincide con la somma del
        // corrispondente dato di tutti i quadri RS presenti
        if (L("RF03500100000001") != RF035001calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RF03500100000001", L("RF03500100000001"), RF035001calc);
        // DIA-5153 - La deduzione (RF04300100000001) è maggiore
        // rispetto all’ammontare di RF03000100000001
        if (L("RF04300100000001") > L("RF03000100000001"))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5153", "RF04300100000001", L("RF04300100000001"), "");
        // RF049
        RF049017calc = L("RF04900200000001") + L("RF04900400000001") + L("RF04900600000001") + L("RF04900800000001") + L("RF04901000000001") + L("RF04901200000001") + L("RF04901400000001") + L("RF04901600000001");
        // RF049017 sums the eight even columns 002 to 016; the odd columns are the ones the RF012
        // floor tests for 8.
        inserisciCampo("RF04901700000001", RF049017calc);
        if (L("RF04901700000001") != RF049017calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF04901700000001", L("RF04901700000001"), RF049017calc);
        // RF050
        if (L("RF05000100000001") > L("RS03100300000001"))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF05000100000001", "", "");
        // RF050001 is checked above against RS031003; here RF050001 + RF050002 may not exceed
        // RF050003 (5101).
        if (L("RF05000300000001") < L("RF05000100000001") + L("RF05000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5101", "RF05000300000001", L("RF05000300000001"), "");
        // RF051
        for (int i = 34; i < 49; i++) {
            // i runs from 34 to 48, building keys RF034001 to RF048001; a two-digit i is what lets
            // the "RF0" prefix form three-digit rows.
            RF051001calc += L("RF0" + i + "00100000001");
        }
        // RF051001 = column 001 of rows 034 to 048, plus RF049017 and RF050003.
        RF051001calc += L("RF04901700000001") + L("RF05000300000001");
        inserisciCampo(quadro + "051001" + modulo, RF051001calc);
        if (L("RF05100100000001") != RF051001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05100100000001", L("RF05100100000001"), RF051001calc);
        // RF052
        RF052001calc = L("RF00300100000001")
                - L("RF00400100000001")
                + L("RF00600400000001")
                - L("RF00700300000001")
                - L("RF00800400000001")
                + L("RF00900400000001")
                + L("RF03300100000001")
                - L("RF05100100000001");
        // Example: RF003001 100000, RF033001 40000 and RF051001 10000, with the other terms at 0,
        // give 100000 + 40000 − 10000 = 130000; the result may be negative.
        inserisciCampo(quadro + "052001" + modulo, RF052001calc);
        if (L("RF05200100000001") != RF052001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05200100000001", L("RF05200100000001"), RF052001calc);
        // RF053
        if (L("RF05300100000001") > L("RF05300200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF05300100000001", "", "");
        // RF055
        RF055002calc = 0;
        // RF055002 = RF052 + RF053002 − RF054, raised to at least RF053001 when that is non-zero.
        // Example: RF052 −5000, RF053002 1000, RF054 0 and RF053001 2000 give max(2000, −4000) =
        // 2000.
        if (L("RF05300100000001") == 0) {
            RF055002calc = L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05400100000001");
        } else {
            RF055002calc = Math.max(L("RF05300100000001"), L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05400100000001"));
        }
        inserisciCampo(quadro + "055002" + modulo, RF055002calc);
        if (L("RF05500200000001") != RF055002calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RF05500200000001", L("RF05500200000001"), RF055002calc);
        // RF055001 must be empty when RF053001 is 0. When RF053001 > 0 it equals max(0, RF054 −
        // (RF052 + RF053002 − RF055002)); continuing the example, 0 − (−5000 + 1000 − 2000) =
        // 6000.
        if (L("RF05300100000001") == 0 && L("RF05500100000001") != 0)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1300", "RF05500100000001", "", "");
        if (L("RF05300100000001") > 0) {
            RF055001calc = Math.max(0, L("RF05400100000001") - (L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05500200000001")));
            inserisciCampo(quadro + "055001" + modulo, RF055001calc);
            if (L("RF05500100000001") != RF055001calc)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RF05500100000001", L("RF05500100000001"), RF055001calc);
        }
        // RF056
        if (L("RF05600100000001") > 0) {
            if (L("RF05500200000001") <= 0)
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5867", "RF05600100000001", "", "");
            if (L("RF05600100000001") > L("RF05500200000001"))
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5174", "RF05600100000001", "", "");
        }
        if (L("RF05600100000001") > 0) {
            if (L("RF05500200000001") <= 0)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5852", "RF05500100000001", "", "");
            if (Math.abs(D("RF05600100000001")) > Math.abs(D("RF05500200000001")))
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5174", "RF05600100000001", "", "");
            if (L("RF05300100000001") > 0) {
                if (L("RF05600100000001") > L("RF05500200000001") - L("RF05300100000001"))
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5174", "RF05600100000001", "", "");
            }
        }
        // RF057
        if (L("RF05700100000001") > 0) {
            // RF057001 is allowed only against a negative RF055002 (4062 otherwise) and may not
            // exceed its absolute value (5175).
            if (L("RF05500200000001") >= 0) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4062", "RF05700100000001", "", "");
            } else if (Math.abs(D("RF05700100000001")) > Math.abs(D("RF05500200000001"))) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5175", "RF05700100000001", "", "");
            }
        }
        // RF058
        if (L("RF05500200000001") <= 0 && L("RF05800100000001") > 0)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5191", "RF05800100000001", "", "");
        // Upper bound for RF058001: RF055002 − RF056001 − RF053001, floored at 0, so 10000 − 2000
        // − 1000 allows 7000.
        long limite = Math.max(0, L("RF05500200000001") - L("RF05600100000001") - L("RF05300100000001"));
        if (L("RF05800100000001") > limite)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RF05800100000001", "", "");
        RF058002calc = 0;
        // When RF055002 is positive, RF058002 = RF055002 − RF056001 − RF058001; otherwise RF058002
        // = RF055002 + RF057001. liquidaRN copies RF058002 into RN001001.
        if (L("RF05500200000001") > 0) {
            RF058002calc = L("RF05500200000001") - L("RF05600100000001") - L("RF05800100000001");
        } else {
            RF058002calc = L("RF05500200000001") + L("RF05700100000001");
        }
        inserisciCampo(quadro + "058002" + modulo, RF058002calc);
        if (L("RF05800200000001") != RF058002calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05800200000001", L("RF05800200000001"), RF058002calc);
        // RF068
        RF068001calc = L("RF05900100000001")
                + L("RF06000200000001")
                + L("RF06100100000001")
                + L("RF06200100000001")
                + L("RF06300100000001")
                + L("RF06400100000001")
                + L("RF06500100000001")
                + L("RF06600100000001")
                + L("RF06700100000001");
        // RF068001 and RF077001 act as floors: each must be at least the sum of the rows listed
        // above it, not equal to it.
        if (L("RF06800100000001") < RF068001calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5177", "RF06800100000001", L("RF06800100000001"), "");
        }
        // RF077
        RF077001calc = L("RF06900100000001")
                + L("RF07000100000001")
                + L("RF07100100000001")
                + L("RF07200100000001")
                + L("RF07300100000001")
                + L("RF07400100000001")
                + L("RF07500100000001")
                + L("RF07600100000001");
        if (L("RF07700100000001") < RF077001calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5178", "RF07700100000001", L("RF07700100000001"), RF077001calc);
        }
        // RF079
        if (L("RF07900100000001") > L("RF07900200000001")) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5866", "RF07900100000001", L("RF07900100000001"), "");
        }
        // RF082
        RF082002calc = Math.max(0, L("RF08000200000001") - L("RF08100200000001"));
        // RF082002 = max(0, RF080002 − RF081002).
        inserisciCampo(quadro + "082002" + modulo, RF082002calc);
        if (L("RF08200200000001") != RF082002calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF08200200000001", L("RF08200200000001"), RF082002calc);
        // RF083002 may not exceed 0.5% and RF084002 5% of RF085002, each limit rounded; an
        // RF085002 of 200000 allows 1000 and 10000.
        if (L("RF08300200000001") > Math.round(0.005 * L("RF08500200000001")))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4365", "RF08300200000001", L("RF08300200000001"), Math.round(0.005 * D("RF08500200000001")));
        if (L("RF08400200000001") > Math.round(0.05 * L("RF08500200000001")))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4365", "RF08400200000001", L("RF08400200000001"), Math.round(0.05 * L("RF08500200000001")));
        return rc;
    }
  /*
   * Checks the RG section figures of the form, computes the derived totals and records any
   * inconsistencies as diagnostics.
   */
  public int liquidaRG()
  {
    // RG is checked in module 1. RG011 sums the last columns of RG002 to RG010, RG023 sums RG012
    // to RG020 column 001 plus RG021002 and RG022002, and RG024 = RG011 − RG023. RG027002 then
    // adds RG025002 − RG026001, and RG030002 splits by sign the way RF058002 does.
    int rc = 0;
    java.lang.String modulo = "00000001";
    long RG011001calc=0L,RG021001calc=0L,RG021002calc=0L,RG023001calc=0L,RG024001calc=0L,
        RG027001calc=0L,RG027002calc=0L,RG030001calc=0L,RG030002calc=0L;
    inserisciCampo("RG011001"+modulo,0.0);
    inserisciCampo("RG021001"+modulo,0.0);
    inserisciCampo("RG023001"+modulo,0.0);
    inserisciCampo("RG024001"+modulo,0.0);
    inserisciCampo("RG027001"+modulo,0.0);
    inserisciCampo("RG027002"+modulo,0.0);
    inserisciCampo("RG030002"+modulo,0.0);
    // A missing RG001001 raises 5134; an unknown code raises 1102 at level 16, with the code as
    // the declared value.
    if ( !dich.esisteCampo("RG001001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5134", "RG001001"+modulo, "", "");
    else if ( !Util.esisteCodAtt(S("RG001001"+modulo)) )
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1102", "RG001001"+modulo, S("RG001001"+modulo), "");
    if ( assistenza )
    {
      inserisciCampo("RG0010A100000001",Util.restituisciDescrizioneCodAtt(S("RG00100100000001")));
    }
    // Columns 001 and 002 of RG002 and column 001 of RG004 may not exceed column 003 (5124);
    // RG009004 must be at least RG009001 + RG009002 + RG009003 (1403).
    if ( L("RG002001"+modulo)>L("RG002003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RG002001"+modulo, L("RG002001"+modulo), "");
    
    if ( L("RG002002"+modulo)>L("RG002003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RG002002"+modulo, L("RG002002"+modulo), "");
    
    if ( L("RG004001"+modulo)>L("RG004003"+modulo) ) rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "5124", "RG004001"+modulo, L("RG004001"+modulo), "");
    if ( L("RG009004"+modulo) < L("RG009001"+modulo)+L("RG009002"+modulo)+L("RG009003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1403", "RG009004"+modulo, L("RG009004"+modulo), "");
    
    RG011001calc= L("RG002003"+modulo)+L("RG003001"+modulo)+L("RG004003"+modulo)+
                        L("RG005001"+modulo)+L("RG006001"+modulo)+L("RG007001"+modulo)+
                        L("RG008001"+modulo)+L("RG009004"+modulo)+L("RG010001"+modulo);
    inserisciCampo("RG011001"+modulo,RG011001calc);
    if ( L("RG011001"+modulo)!=RG011001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG011001"+modulo, L("RG011001"+modulo), RG011001calc);
    
    // RG021001 is computed only when RG000002 is 1, as 75% of RG002002 rounded; 10001 gives
    // 7500.75, rounded to 7501. Otherwise the expected value stays 0, so a declared RG021001 that
    // differs by more than 1 is flagged.
    if ( I("RG000002"+modulo)==1 )
    {
      RG021001calc=Math.round(L("RG002002"+modulo)*0.75d);
      inserisciCampo("RG021001"+modulo,RG021001calc);
    }
    if ( Math.abs(L("RG021001"+modulo)-RG021001calc)>1 )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG021001"+modulo, L("RG021001"+modulo), RG021001calc);
    
    // RG021002 is checked only when RG000004 is 1; it is 75% of RG002003, and a mismatch uses
    // codGravConferma.
    if ( I("RG000004"+modulo)==1 )
    {
      RG021002calc=Math.round(L("RG002003"+modulo)*0.75d);
      inserisciCampo("RG021002"+modulo,RG021002calc);
      if ( Math.abs(L("RG021002"+modulo)-RG021002calc)>1 )
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG021002"+modulo, L("RG021002"+modulo), RG021002calc);
    }
    
    // codiceRitorno is the level for 5192: 4 in assistance mode and codGravConferma otherwise.
    int codiceRitorno=0;
    if (assistenza)
    {
      codiceRitorno=4;
    }
    else codiceRitorno=codGravConferma;
    // RG022001 may not exceed RS031003.
    if ( L("RG022001"+modulo)>L("RS031003"+modulo) )
      rc = Diagnostici.DIA(rc, codiceRitorno, BS(2), "5192", "RG022002"+modulo, "", "");
    
    //controlli coerenza formale
    if ( L("RG022002"+modulo)<L("RG022001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, BS(2), "1406", "RG022002"+modulo, "", "");
    //fine controlli coerenza formale
    RG023001calc=  L("RG012001"+modulo)+
        L("RG013001"+modulo)+
        L("RG014001"+modulo)+
        L("RG015001"+modulo)+
        L("RG016001"+modulo)+
        L("RG017001"+modulo)+
        L("RG018001"+modulo)+
        L("RG019001"+modulo)+
        L("RG020001"+modulo)+
        L("RG021002"+modulo)+
        L("RG022002"+modulo);
    // RG023001 takes RG021002 but not RG021001.
    inserisciCampo("RG023001"+modulo,RG023001calc);
    if ( L("RG023001"+modulo)!=RG023001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG023001"+modulo, L("RG023001"+modulo), RG023001calc);
    
    // RG024001 may be negative; it feeds RG027002 below.
    RG024001calc=L("RG011001"+modulo)-L("RG023001"+modulo);
    inserisciCampo("RG024001"+modulo,RG024001calc);
    if ( L("RG024001"+modulo)!=RG024001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG024001"+modulo, L("RG024001"+modulo), RG024001calc);
    if ( L("RG025001"+modulo)>L("RG025002"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "4501", "RG025002"+modulo, "", "");
    // RG027002 = RG024 + RG025002 − RG026001 when RG025001 is 0, and otherwise at least RG025001.
    // Example: RG024 3000, RG025002 500, RG026001 4000 and RG025001 1000 give max(1000, −500) =
    // 1000.
    if ( L("RG025001"+modulo)==0L )
      RG027002calc=L("RG024001"+modulo)+(L("RG025002"+modulo)-L("RG026001"+modulo));
    else
      RG027002calc=Math.max(L("RG025001"+modulo),L("RG024001"+modulo)+(L("RG025002"+modulo)-L("RG026001"+modulo)));
    inserisciCampo("RG027002"+modulo,RG027002calc);
    if ( L("RG027002"+modulo)!=RG027002calc )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG027002"+modulo, L("RG027002"+modulo), RG027002calc);
    if ( L("RG025001"+modulo)==0L && L("RG027001"+modulo)>0L )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4475", "RG027001"+modulo, "", "");
    
    // With RG025001 set, RG027001 = max(0, RG026001 − (RG024 + RG025002 − RG027002)); with the
    // example, 4000 − (3500 − 1000) = 1500.
    if ( L("RG025001"+modulo) > 0 )
    {
      RG027001calc=Math.max(0L,L("RG026001"+modulo)-(L("RG024001"+modulo)+L("RG025002"+modulo)-L("RG027002"+modulo)));
      inserisciCampo("RG027001"+modulo,RG027001calc);
      if ( L("RG027001"+modulo)!=RG027001calc )
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG027001"+modulo, L("RG027001"+modulo), RG027001calc);
    }
    
    
    // RG028001 needs a positive RG027002 (4060) and may not exceed it (4061); with RG025001 set,
    // it may not exceed RG027002 − RG025001 either (4481).
    if ( L("RG027002"+modulo)<=0 && L("RG028001"+modulo)>0 )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4060", "RG028001"+modulo, L("RG028001"+modulo), "");
    if ( L("RG028001"+modulo)>0 && L("RG028001"+modulo)>L("RG027002"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4061", "RG028001"+modulo, L("RG028001"+modulo), "");
    if ( L("RG025001"+modulo)>0 && L("RG028001"+modulo) > L("RG027002"+modulo)-L("RG025001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4481", "RG028001"+modulo, L("RG028001"+modulo), "");
    
    // RG029001 is allowed only against a negative RG027002, and only up to its absolute value.
    if ( L("RG027002"+modulo)>=0 && L("RG029001"+modulo)>0 )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4062", "RG029001"+modulo, L("RG029001"+modulo), "");
    if ( L("RG027002"+modulo)<0 && L("RG029001"+modulo)>Math.abs(L("RG027002"+modulo)) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4063", "RG029001"+modulo, L("RG029001"+modulo), "");
    if ((L("RG030001"+modulo)!=0L)&&(L("RG027002"+modulo)<=0L))
    {
      rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5180", "RG030001"+modulo, L("RG030001"+modulo), "");
    }
    // RG030001 is capped at max(0, RG027002 − RG028001), less RG025001 when that is non-zero, and
    // raises 1027 above the cap; 10000 − 2000 − 1000 allows 7000.
    if (  L("RG025001"+modulo)==0)
    {
      {
        RG030001calc=Math.max(0L,L("RG027002"+modulo)-L("RG028001"+modulo));
        if  (L("RG030001"+modulo)>RG030001calc)
          rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RG030001"+modulo, "","");
        
      }
    }
    else
    {
      {
        RG030001calc=Math.max(0L,L("RG027002"+modulo)-L("RG028001"+modulo)-L("RG025001"+modulo));
        if  (L("RG030001"+modulo)>RG030001calc)
          rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RG030001"+modulo, "","");
      }
    }
    
    // A positive RG027002 less RG028001 and RG030001, otherwise RG027002 + RG029001; liquidaRN
    // copies RG030002 into RN002001.
    if ( L("RG027002"+modulo)>0 )
      RG030002calc=L("RG027002"+modulo)-L("RG028001"+modulo)-L("RG030001"+modulo);
    else
      RG030002calc=L("RG027002"+modulo)+L("RG029001"+modulo);
    inserisciCampo("RG030002"+modulo,RG030002calc);
    if ( L("RG030002"+modulo)!=RG030002calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG030002"+modulo, L("RG030002"+modulo), RG030002calc);
    
    
    return rc;
  }

  public int liquidaRH() {
    // Rows 001 to 006 of every RH module each hold one entry, and column 002 decides where its
    // amounts go. Values 1 and 3 add column 006 to RH007001, and add column 004 to RH007002 when
    // positive or its absolute value to RH008001 when negative. Value 2 adds column 004 to
    // RH013001, and value 4 adds it to RH014001. All totals are written to module 1.
    int rc = 0;
    String indRiga = "";
    String nomeQuadro = "RH";
    String modulo = "";
    int numMaxMod = numeroModuliQuadro(nomeQuadro);
    long RH007001 = 0, RH007002 = 0, RH008001 = 0, RH009001 = 0, RH009002 = 0, RH010001 = 0, RH011001 = 0;
    long RH012001 = 0, RH013001 = 0, RH014001 = 0;
    long sommaColonna6 = 0;
    modulo = Util.formNum(8, 1);
    inserisciCampo(nomeQuadro + "007001" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "007002" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "008001" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "009001" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "009002" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "012001" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "013001" + modulo, 0.0);
    inserisciCampo(nomeQuadro + "014001" + modulo, 0.0);

    for (int numMod = 1; numMod <= numMaxMod; numMod++) {
      modulo = Util.formNum(8, numMod);
      for (int i = 1; i < 7; i++) {
        indRiga = Util.formNum(3, i);
        // Only rows present in the module are checked: columns 001, 002 and 003 must exist (1016,
        // 5137, 5138). Column 006 needs a positive column 004 and may not exceed it, and column
        // 007 may not exceed a positive column 004.
        if (dich.esisteQuadroRigaModello(nomeQuadro + indRiga + modulo)) {
          if (!dich.esisteCampo(nomeQuadro + indRiga + "001" + modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1016",nomeQuadro + indRiga + "001" + modulo,"","");
          }
          if (!dich.esisteCampo(nomeQuadro + indRiga + "002" + modulo)) {
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5137",nomeQuadro + indRiga + "002" + modulo,"","");
          }
          if (!dich.esisteCampo(nomeQuadro + indRiga + "003" + modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5138",nomeQuadro + indRiga + "003" + modulo,"","");
          }
          if ((L(nomeQuadro + indRiga + "004" + modulo) <= 0) && (L(nomeQuadro + indRiga + "006" + modulo) > 0)) {
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5181",nomeQuadro + indRiga + "006" + modulo,L(nomeQuadro + indRiga + "006" + modulo),"");
          }
          if (L(nomeQuadro + indRiga + "004" + modulo) > 0 && L(nomeQuadro + indRiga + "006" + modulo) > L(nomeQuadro + indRiga + "004" + modulo)) {
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5150",nomeQuadro + indRiga + "006" + modulo,L(nomeQuadro + indRiga + "006" + modulo),"");
          }
          if (L(nomeQuadro + indRiga + "004" + modulo) > 0 && L(nomeQuadro + indRiga + "007" + modulo) > L(nomeQuadro + indRiga + "004" + modulo)) {
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5158",nomeQuadro + indRiga + "007" + modulo,L(nomeQuadro + indRiga + "007" + modulo),"");
          }
          if (L(nomeQuadro + indRiga + "002" + modulo) == 1 || 
        	  L(nomeQuadro + indRiga + "002" + modulo) == 3) {
            RH007001 = RH007001 + L(nomeQuadro + indRiga + "006" + modulo);
          }
          if ((L(nomeQuadro + indRiga + "002" + modulo) == 1 || L(nomeQuadro + indRiga + "002" + modulo) == 3) &&
              L(nomeQuadro + indRiga + "004" + modulo) > 0) {
            RH007002 = RH007002 + L(nomeQuadro + indRiga + "004" + modulo);
          }
          if ((L(nomeQuadro + indRiga + "002" + modulo) == 1 || L(nomeQuadro + indRiga + "002" + modulo) == 3) &&
        		L(nomeQuadro + indRiga + "004" + modulo) < 0) {
            RH008001 = RH008001 + Math.abs(L(nomeQuadro + indRiga + "004" + modulo));
          }
          if (L(nomeQuadro + indRiga + "002" + modulo) == 2) {
            RH013001 = RH013001 + L(nomeQuadro + indRiga + "004" + modulo);
          }
          if (L(nomeQuadro + indRiga + "002" + modulo) == 4) {
            RH014001 = RH014001 + L(nomeQuadro + indRiga + "004" + modulo);
          }
          sommaColonna6 = sommaColonna6 + L(nomeQuadro + indRiga + "006" + modulo);

        }
      }
    }
    // calcolo totale 007001-00000001
    modulo = "00000001";

    inserisciCampo(nomeQuadro + "007001" + modulo, RH007001);
    if (L(nomeQuadro + "007001" + modulo) != RH007001)
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "007001" + modulo,L(nomeQuadro + "007001" + modulo),RH007001);
    inserisciCampo(nomeQuadro + "007002" + modulo, RH007002);
    if (L(nomeQuadro + "007002" + modulo) != RH007002)
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "007002" + modulo,L(nomeQuadro + "007002" + modulo),RH007002);
    inserisciCampo(nomeQuadro + "008001" + modulo, RH008001);
    if (L(nomeQuadro + "008001" + modulo) != RH008001)
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "008001" + modulo,L(nomeQuadro + "008001" + modulo),RH008001);
    // RH009002 = RH007002 − RH008001, raised to at least RH007001 when RH007001 is positive.
    RH009002 = 0;
    if (L(nomeQuadro + "007001" + modulo) > 0) {
      RH009002 = Math.max(L(nomeQuadro + "007001" + modulo),
                          L(nomeQuadro + "007002" + modulo) - L(nomeQuadro + "008001" + modulo));
    }
    else {
      RH009002 = L(nomeQuadro + "007002" + modulo) - L(nomeQuadro + "008001" + modulo);
    }
    inserisciCampo(nomeQuadro + "009002" + modulo, RH009002);
    if (L(nomeQuadro + "009002" + modulo) != RH009002){
    	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",nomeQuadro + "009002" + modulo,L(nomeQuadro + "009002" + modulo),RH009002);
    }
    // RH009001-00000001
    if (L(nomeQuadro + "007001" + modulo) > 0) {
      RH009001 = L(nomeQuadro + "008001" + modulo) -
          (L(nomeQuadro + "007002" + modulo) - L(nomeQuadro + "009002" + modulo));
    }
    inserisciCampo(nomeQuadro + "009001" + modulo, RH009001);
    if (L(nomeQuadro + "009001" + modulo) != RH009001){
        rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",nomeQuadro + "009001" + modulo,L(nomeQuadro + "009001" + modulo),RH009001);
    }
    // RH010001 is not allowed against a negative RH009002; otherwise it may not exceed RH009002 −
    // RH007001.
    if (L(nomeQuadro + "009002" + modulo) < 0){
        if (L(nomeQuadro + "010001" + modulo) > 0){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
        }
     }
        else if (L(nomeQuadro + "010001" + modulo) > (L(nomeQuadro + "009002" + modulo) - L(nomeQuadro + "007001" + modulo))){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
        }
        
     // RH010001 is also capped by the absolute value of a negative RD014001, so −300 allows at
     // most 300.
     if (L(nomeQuadro + "010001" + modulo)> 0 && L("RD01400100000001") < 0 &&
         L(nomeQuadro + "010001" + modulo) > Math.abs(L("RD01400100000001"))){
    	 rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5109",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
     }

    // RH011001 follows the RH010001 rule, with RH010001 also subtracted from the cap.
    if (L(nomeQuadro + "009002" + modulo) < 0){
      if (L(nomeQuadro + "011001" + modulo) > 0){
    	  rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "011001" + modulo,L(nomeQuadro + "011001" + modulo),"");
      }
    }
    else if (L(nomeQuadro + "011001" + modulo) > (L(nomeQuadro + "009002" + modulo) -
                                                  L(nomeQuadro + "010001" + modulo) - L(nomeQuadro + "007001" + modulo))){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "011001" + modulo,L(nomeQuadro + "011001" + modulo),"");
    }

    // liquidaRN copies RH012001 into RN008001, RH013001 into RN008B01 and RH014001 into RN008T01.
    RH012001 = L(nomeQuadro + "009002" + modulo) - L(nomeQuadro + "010001" + modulo) - L(nomeQuadro + "011001" + modulo);
    inserisciCampo(nomeQuadro+"012001"+modulo,RH012001);
    if (L(nomeQuadro+"012001"+modulo)!=RH012001){
      rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",nomeQuadro+"012001"+modulo,L(nomeQuadro+"012001"+modulo),RH012001);
    }
    inserisciCampo(nomeQuadro+"013001"+modulo,RH013001);
    if (L(nomeQuadro+"013001"+modulo)!=RH013001){
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro+"013001"+modulo,L(nomeQuadro+"013001"+modulo),RH013001);
    }
    // A negative RH014001 total becomes 0, while RH013001 keeps its sign.
    if (RH014001 < 0) RH014001=0;
    inserisciCampo(nomeQuadro+"014001"+modulo,RH014001);
    if (L(nomeQuadro+"014001"+modulo)!=RH014001){
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro+"014001"+modulo,L(nomeQuadro+"014001"+modulo),RH014001);
    }
    return rc;
  }

  public int liquidaRK() {
    // Checks presence only: for every row 001 to 013 present in any RK module, columns 002, 008
    // and 010 must exist, and each missing one raises 1016 at level 4. Nothing is computed.
    int rc = 0;
    String indRiga = "";
    String nomeQuadro = "RK";
    String modulo = "00000001";
    int indmod = 1;
    int numMaxMod = numeroModuliQuadro(nomeQuadro);
    for (indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = Util.formNum(8, indmod);
      for (int i = 1; i < 14; i++) {
        indRiga = Util.formNum(3, i);
        if (dich.esisteQuadroRigaModello(nomeQuadro, indRiga, modulo)) {
          if (!dich.esisteCampo(nomeQuadro + indRiga + "002" + modulo)) {
            rc = Diagnostici.DIA(rc,4,codFiscDichiarante, "1016", nomeQuadro + indRiga + "002" + modulo, "", "");
          }
          if (!dich.esisteCampo(nomeQuadro + indRiga + "008" + modulo)) {
            rc = Diagnostici.DIA(rc,4,codFiscDichiarante, "1016", nomeQuadro + indRiga + "008" + modulo, "", "");
          }
          if (!dich.esisteCampo(nomeQuadro + indRiga + "010" + modulo)) {
            rc = Diagnostici.DIA(rc,4,codFiscDichiarante, "1016", nomeQuadro + indRiga + "010" + modulo, "", "");
          }
        }
      }
    }
    return rc;
  }

  public int liquidaRL() {
    // RL001 and RL002 are checked in every module (column 003 ≤ column 002, 5158), and their
    // columns 002 and 003 are summed over all modules into RL003 of module 1. The remaining rows
    // are read from module 1 only.
    int rc = 0;
    String nomeQuadro = "RL";
    String modulo = "00000001";
    int indmod = 1;
    int numMaxMod = numeroModuliQuadro(nomeQuadro);

    //totale rigo 003
    long RL003002calc = 0; //totale rl001002 rl002002
    long RL003003calc = 0; //totale rl001003 rl002003
    long RL011001calc = 0, RL011002calc = 0, RL012001calc = 0;

    inserisciCampo("RL00300200000001", 0.0);
    inserisciCampo("RL00300300000001", 0.0);
    inserisciCampo("RL01100100000001", 0.0);
    inserisciCampo("RL01100200000001", 0.0);
    inserisciCampo("RL01200100000001", 0.0);
    for (indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = Util.formNum(8, indmod);
      if (L("RL001003" + modulo) > L("RL001002" + modulo)) {
    	  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5158","RL001003" + modulo,L("RL001003" + modulo),"");
      }
      if (L("RL002003" + modulo) > L("RL002002" + modulo)) {
    	  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5158","RL002003" + modulo,L("RL002003" + modulo),"");
      }
      RL003002calc = RL003002calc + L("RL001002" + modulo) + L("RL002002" + modulo);
      RL003003calc = RL003003calc + L("RL001003" + modulo) + L("RL002003" + modulo);
    }
    inserisciCampo("RL00300200000001", RL003002calc);
    if (L("RL00300200000001") != RL003002calc)
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL00300200000001",L("RL00300200000001"),RL003002calc);
    inserisciCampo("RL00300300000001", RL003003calc);
    if (L("RL00300300000001") != RL003003calc){
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL00300300000001",L("RL00300300000001"),RL003003calc);
    }

    // Column 002 may not exceed column 001 on RL004, RL005, RL008, RL009 and RL010 (5167).
    if (L("RL00400200000001") > L("RL00400100000001")){
    	rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5167","RL00400200000001",L("RL00400200000001"),"");
    }
    if (L("RL00500200000001") > L("RL00500100000001")){
    	rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5167","RL00500200000001",L("RL00500200000001"),"");
    }
    if (L("RL00800200000001") > L("RL00800100000001")){
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5167","RL00800200000001",L("RL00800200000001"),"");
    }
    if (L("RL00900200000001") > L("RL00900100000001")){
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5167","RL00900200000001",L("RL00900200000001"),"");
    }
    if (L("RL01000200000001") > L("RL01000100000001")){
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5167","RL01000200000001",L("RL01000200000001"),"");
    }
    // rigo 011
    RL011001calc = L("RL00400100000001") + L("RL00500100000001") + L("RL00600100000001") + L("RL00700100000001") +
        L("RL00800100000001") +L("RL00900100000001") + L("RL01000100000001");
    // RL011001 adds column 001 of RL004 to RL010, and RL011002 adds column 002 of the five rows
    // that have one.
    inserisciCampo("RL01100100000001", RL011001calc);
    if (L("RL01100100000001") != RL011001calc){
    	rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL01100100000001",L("RL01100100000001"),RL011001calc);
    }
    RL011002calc = L("RL00400200000001") + L("RL00500200000001") + L("RL00800200000001") + L("RL00900200000001") +
        L("RL01000200000001");
    inserisciCampo("RL01100200000001", RL011002calc);
    if (L("RL01100200000001") != RL011002calc){
    	rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL01100200000001",L("RL01100200000001"),RL011002calc);
    }
    // rigo 012
    RL012001calc = Math.max(0, L("RL01100100000001") - L("RL01100200000001"));
    // RL012001 = max(0, RL011001 − RL011002); liquidaRN adds RL003002 and RL012001 into RN009001.
    inserisciCampo("RL01200100000001", RL012001calc);
    if (L("RL01200100000001") != RL012001calc){
    	rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL01200100000001",L("RL01200100000001"),RL012001calc);
    }

    return rc;
  }
	
	/**
	 * Liquida Quadro RM
	 */
	public int liquidaRM() {

		// Loops over every RM module. Rows 001 to 006 need columns 001 and 003, plus column 002
		// when column 001 is C, D, E or F. RM007 needs both columns or neither. Rows 009 and 010
		// need columns 001, 003 and 004. Rows 015 and 016 get column 003 = column 001 × column 002
		// / 100. RM017003 totals column 003 of RM015 and RM016 over all modules.
		int rc = 0;
		String quadro = "RM";
		int numMaxMod;
		String modulo;
		String riga;
		double RMimposcalc = 0;
		double RM017003calc = 0;
		
		numMaxMod = numeroModuliQuadro(quadro);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			modulo = Util.formNum(8, indmod);
			for (int indRiga = 1; indRiga <= 6; indRiga++) {
				riga = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					if (!dich.esisteCampo(quadro + riga + "001" + modulo)) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
	
					if (L(quadro + riga + "002" + modulo) == 0
							&& (
									S(quadro + riga + "001" + modulo).equals("C") || 
									S(quadro + riga + "001" + modulo).equals("D") || 
									S(quadro + riga + "001" + modulo).equals("E") || 
									S(quadro + riga + "001" + modulo).equals("F") 
							)
						) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "5128", quadro + riga
								+ "002" + modulo, "", "");
					}
	
					if (L(quadro + riga + "003" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "003" + modulo, "", "");
					}
				}
	
				// This check sits outside the row-presence test, so it runs for all six rows,
				// whether or not the row exists.
				if (L(quadro + riga + "004" + modulo) > L(quadro + riga + "003" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "4373", quadro + riga + "004"
							+ modulo, "", "");
				}
			}
			
			// Riga RM007: se 001 è zero, anche 002 deve essere zero
			if (L("RM007001" + modulo) == 0 && L("RM007002" + modulo) != 0)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5129", "RM007001" + modulo, "", "");
			
			// Riga RM007: se 002 è zero, anche 001 deve essere zero
			if (L("RM007001" + modulo) != 0 && L("RM007002" + modulo) == 0)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5129", "RM007002" + modulo, "", "");
	
			// Verifico che l'anno presente in RM007001 sia compreso tra il 1974 e il 2006
			if (dich.esisteCampo("RM007001" + modulo)) {
				if (L("RM007001" + modulo) > 2006 || L("RM007001" + modulo) < 1974 )
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "RM007001" + modulo, "", "");
			}
			
			for (int indRiga = 9; indRiga < 11; indRiga++) {
				riga = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					if (!dich.esisteCampo(quadro + riga + "001" + modulo)) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
					if (L(quadro + riga + "003" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "003" + modulo, "", "");
					}
					if (D(quadro + riga + "004" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "004" + modulo, "", "");
					}
				}
			}
			
			for (int indRiga = 15; indRiga < 17; indRiga++) {
				riga = Util.formNum(3, indRiga);
				// Column 003 is given 0.0 before the presence test, whether or not the row exists.
				inserisciCampo(quadro + riga + "003" + modulo, 0.0);
				
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
	
					if (L(quadro + riga + "001" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
	
					if (D(quadro + riga + "002" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "002" + modulo, "", "");
					}
					
					// Example: 10000 at rate 12.5 gives 1250; the tolerance is 1.
					RMimposcalc = Math.round((L(quadro + riga
							+ "001" + modulo) * D(quadro + riga + "002"
							+ modulo) / 100));
					
					inserisciCampo(quadro + riga + "003" + modulo,  RMimposcalc);
	
					if (Math.abs(L(quadro + riga + "003" + modulo)
							- RMimposcalc) > 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1018", quadro + riga
								+ "003" + modulo, D(quadro + riga + "003"
										+ modulo), RMimposcalc);
					}
				}
			}
	
			// aggiorno RM017003
			RM017003calc = RM017003calc + L(quadro + "015003" + modulo)
					+ L(quadro + "016003" + modulo);
		}

		// RM017003 on module 1 holds the total of every module; two modules with 1250 and 300 in
		// RM015003 and 0 in RM016003 give 1550.
		inserisciCampo(quadro + "01700300000001", RM017003calc);	
		if (L(quadro + "01700300000001") != RM017003calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
					codFiscDichiarante, "1018", quadro + "01700300000001", L(quadro
							+ "01700300000001"), RM017003calc);
		}	
		return rc;
	}
	
	/**
	 * Liquida Quadro RN
	 */
	public int liquidaRN() {
	
		// Checks RN against values taken from other sections, mostly raising 1017. In assistance
		// mode it first runs liquidaOperativita and liquidaRNPrepara, which derive RS022 and RS024
		// and write the RN proposals; the code returned by liquidaOperativita is not kept here.
		int rc = 0;
		int rcAppo;
		long RN001001 = 0;
		long RN002001 = 0;
		long RN003001 = 0;
		long RN004001 = 0;
		long RN005001 = 0;
		long RN006001 = 0;
		long RN007001 = 0;
		long RN008001 = 0;
		long RN008B01 = 0;
		long RN008T01 = 0;
		long RN009001 = 0;
		long RN009002 = 0;
		long RN012001 = 0;
		long RN013002 = 0;
		long RN016002 = 0;
		long RN018004 = 0;
	
		if (assistenza) {
			liquidaOperativita();
			liquidaRNPrepara();
		}
	
		RN001001 = L("RF05800200000001");
	
		RN002001 = L("RG03000200000001");
		
		// rcAppo starts at codGravConferma and drops to 4 when RS022003 < RS022002 and RS015002 is
		// absent. In that case RS024001 replaces RN001001 when it exceeds RF058002 + RN010001, and
		// replaces RN002001 when it is at least RG030002 + RN010001. Example: RS024001 5000,
		// RF058002 3000 and RN010001 1000 give RN001001 = 5000.
		rcAppo = codGravConferma;
	
		if (L("RS02200300000001") < L("RS02200200000001")
			&& !dich.esisteCampo("RS01500200000001")
		) {
			rcAppo = 4;
	
			if (dich.esisteQuadro("RF")
					&& L("RS02400100000001") > L("RF05800200000001") + L("RN01000100000001")
			)
				RN001001 = L("RS02400100000001");
	
			if (dich.esisteQuadro("RG")
					&& L("RS02400100000001") >= (L("RG03000200000001") + L("RN01000100000001"))
			)
				RN002001 = L("RS02400100000001");
		}
	
		if (L("RN00100100000001") != RN001001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",  "RN00100100000001", L("RN00100100000001"), RN001001);
	
		if (L("RN00200100000001") != RN002001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",  "RN00200100000001", L("RN00200100000001"), RN002001);
		
		RN003001 = L("RE02100100000001");
		if (L("RN00300100000001") != RN003001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00300100000001", L("RN00300100000001"), RN003001);
		
		RN004001 = L("RA05200900000001") + L("RA05201000000001");
		if (L("RN00400100000001") != RN004001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00400100000001", L("RN00400100000001"), RN004001);
		
		// With RD014001 ≥ 0, RN005001 copies RD017001. Otherwise it is RD014001 + RH010001 capped
		// at 0: −800 + 300 = −500, while −800 + 1000 gives 0.
		if (L("RD01400100000001") >= 0) {
			RN005001 = L("RD01700100000001");
		} else {
			RN005001 = L("RD01400100000001") + L("RH01000100000001");
			if (RN005001 > 0)
				RN005001 = 0;
		}
		if (L("RN00500100000001") != RN005001)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017",  "RN00500100000001", L("RN00500100000001"), RN005001);
		
		RN006001 = L("RB03500800000001");
		if (L("RN00600100000001") != RN006001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00600100000001", L("RN00600100000001"), RN006001);
		
		RN007001 = L("RT02200100000001") + L("RT01600100000001");
		if (L("RN00700100000001") != RN007001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00700100000001", L("RN00700100000001"), RN007001);	
		
		RN008001 = L("RH01200100000001");
		if (L("RN00800100000001") != RN008001)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN00800100000001", L("RN00800100000001"), RN008001);
	
		RN008B01 = L("RH01300100000001");
		if (L("RN008B0100000001") != RN008B01)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN008B0100000001", L("RN008B0100000001"), RN008B01);
	
		RN008T01 = L("RH01400100000001");
		if (L("RN008T0100000001") != RN008T01)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN008T0100000001", L("RN008T0100000001"), RN008T01);
		
		RN009001 = L("RL00300200000001") + L("RL01200100000001");
		if (L("RN00900100000001") != RN009001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00900100000001", L("RN00900100000001"), RN009001);	
		
		RN009002 = L("RL00300300000001");
		if (L("RN00900200000001") != RN009002)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00900200000001", L("RN00900200000001"), RN009002);
		
		// RN012001 takes the last of RF, RG and RH found, in that order, so RH overrides RG and RG
		// overrides RF; with none of them it is 0.
		if (dich.esisteQuadro("RF"))
			RN012001 = Math.max(L("RS02400100000001"), L("RF05300100000001"));
		
		if (dich.esisteQuadro("RG"))
			RN012001 = Math.max(L("RS02400100000001"), L("RG02500100000001"));
		
		if (dich.esisteQuadro("RH"))
			RN012001 = L("RH00700100000001");
		
		// Here the level is 4 by default and codGravConferma when RS022003 < RS022002, the reverse
		// of the choice made for RN001 and RN002.
		rcAppo = 4;
		if (L("RS02200300000001") < L("RS02200200000001"))
			rcAppo = codGravConferma;
		if (L("RN01200100000001") != RN012001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",  "RN01200100000001", L("RN01200100000001"), RN012001);
	
		// RN013002 is 0 when RS022003 < RS022002 and RS015002 is absent; otherwise it comes from
		// the last present of RF055001, RG027001 or RH009001 − RD015001.
		if (L("RS02200300000001") < L("RS02200200000001")
				&& !dich.esisteCampo("RS01500200000001")) {
			RN013002 = 0;
		} else {
	
			if (dich.esisteQuadro("RF"))
				RN013002 = L("RF05500100000001");
	
			if (dich.esisteQuadro("RG"))
				RN013002 = L("RG02700100000001");
	
			if (dich.esisteQuadro("RH"))
				RN013002 = L("RH00900100000001") - L("RD01500100000001");
	
		}
	
		if (L("RN01300200000001") != RN013002)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",  "RN01300200000001", L("RN01300200000001"), RN013002);
	
		// RN013001 may not exceed RN013002.
		if (L("RN01300100000001") > L("RN01300200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1406", "RN01300100000001", "", "");
	
		RN016002 = L("RP04700200000001");
		if (L("RN01600200000001") != RN016002)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN01600200000001", L("RN01600200000001"), RN016002);
	
		// RN018004 = RN018001 + RN018002 − RN018003.
		RN018004 = L("RN01800100000001") + L("RN01800200000001")
					- L("RN01800300000001");
		if (L("RN01800400000001") != RN018004)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN01800400000001", L("RN01800400000001"), RN018004);
	
		return rc;
	}

	public void liquidaRNPrepara() {

		// Computes the same RN values as liquidaRN and passes them to inserisciCampo instead of
		// comparing them; liquidaRN runs it first in assistance mode. The RF008/RF009 versus EC
		// checks repeat those in liquidaRF. Because this method declares no rc and returns
		// nothing, their codes accumulate in the rc field of this object.
		long RN001001 = 0;
		long RN002001 = 0;
		long RN003001 = 0;
		long RN004001 = 0;
		long RN005001 = 0;
		long RN006001 = 0;
		long RN007001 = 0;
		long RN008B01 = 0;
		long RN008T01 = 0;
		long RN009001 = 0;
		long RN009002 = 0;
		long RN012001 = 0;
		long RN013002 = 0;
		long RN015001 = 0;
		long RN016002 = 0;
		long RN018004 = 0;

		String quadro = "RN";

		// inizializzazione
		inserisciCampo(quadro + "00100100000001", 0.0);
		inserisciCampo(quadro + "00200100000001", 0.0);
		inserisciCampo(quadro + "00300100000001", 0.0);
		inserisciCampo(quadro + "00400100000001", 0.0);
		inserisciCampo(quadro + "00500100000001", 0.0);
		inserisciCampo(quadro + "00600100000001", 0.0);
		inserisciCampo(quadro + "00700100000001", 0.0);
		inserisciCampo(quadro + "008B0100000001", 0.0);
		inserisciCampo(quadro + "008T0100000001", 0.0);
		inserisciCampo(quadro + "00900100000001", 0.0);
		inserisciCampo(quadro + "00900200000001", 0.0);
		inserisciCampo(quadro + "01600200000001", 0.0);
		inserisciCampo(quadro + "01800400000001", 0.0);

		// coerenza tra i righi RF008/RF009 e i corrispondenti righi EC

		if (L("RF00800100000001") != L("EC00700200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800100000001", L("RF00800100000001"), L("EC00700200000001"));

		if (L("RF00800300000001") != L("EC01900200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800300000001", L("RF00800300000001"), L("EC01900200000001"));
		if (L("RF00800400000001") != L("EC02000200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800400000001", L("RF00800400000001"), L("EC02000200000001"));

		if (L("RF00900100000001") != L("EC00700300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900100000001", L("RF00900100000001"), L("EC00700300000001"));
		if (L("RF00900200000001") != L("EC01200300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900200000001", L("RF00900200000001"), L("EC01200300000001"));
		if (L("RF00900300000001") != L("EC01900300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900300000001", L("RF00900300000001"), L("EC01900300000001"));
		if (L("RF00900400000001") != L("EC02000300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900400000001", L("RF00900400000001"), L("EC02000300000001"));

		// righi RN001 e RN002 dai quadri RF e RG
		RN001001 = L("RF05800200000001");
		RN002001 = L("RG03000200000001");

		// se RS022 col.3 è inferiore a RS022 col.2 e RS015 col.2 non è compilata prevale RS024
		if (L("RS02200300000001") < L("RS02200200000001") && (!dich.esisteCampo("RS01500200000001"))) {

			if ((dich.esisteQuadro("RF") && (L("RS02400100000001") > L("RF05800200000001") + L("RN01000100000001")))) {
				RN001001 = L("RS02400100000001");
			}
			if ((dich.esisteQuadro("RG") && (L("RS02400100000001") >= L("RG03000200000001") + L("RN01000100000001")))) {
				RN002001 = L("RS02400100000001");
			}
		}

		inserisciCampo("RN00100100000001", RN001001);
		inserisciCampo("RN00200100000001", RN002001);

		RN003001 = L("RE02100100000001");
		inserisciCampo(quadro + "00300100000001", RN003001);

		RN004001 = L("RA05200900000001") + L("RA05201000000001");
		inserisciCampo(quadro + "00400100000001", RN004001);

		// con RD014 negativo si somma RH010, senza superare lo zero
		if (L("RD01400100000001") >= 0) {
			RN005001 = L("RD01700100000001");
		} else {
			RN005001 = L("RD01400100000001") + L("RH01000100000001");
			if (RN005001 > 0)
				RN005001 = 0;
		}

		inserisciCampo(quadro + "00500100000001", RN005001);

		RN006001 = L("RB03500800000001");
		inserisciCampo(quadro + "00600100000001", RN006001);

		RN007001 = L("RT02200100000001") + L("RT01600100000001");
		inserisciCampo(quadro + "00700100000001", RN007001);

		// RN008001 is passed straight from RH012001, with no local variable.
		inserisciCampo(quadro + "00800100000001", L("RH01200100000001"));

		RN008B01 = L("RH01300100000001");
		inserisciCampo(quadro + "008B0100000001", RN008B01);

		RN008T01 = L("RH01400100000001");
		inserisciCampo(quadro + "008T0100000001", RN008T01);

		RN009001 = L("RL00300200000001") + L("RL01200100000001");
		inserisciCampo(quadro + "00900100000001", RN009001);

		RN009002 = L("RL00300300000001");
		inserisciCampo(quadro + "00900200000001", RN009002);

		// RN012: vale l'ultimo quadro presente tra RF, RG e RH
		if (dich.esisteQuadro("RF"))
			RN012001 = Math.max(L("RS02400100000001"), L("RF05300100000001"));
		if (dich.esisteQuadro("RG"))
			RN012001 = Math.max(L("RS02400100000001"), L("RG02500100000001"));
		if (dich.esisteQuadro("RH"))
			RN012001 = L("RH00700100000001");

		// RN013 col.2

		if ((L("RS02200300000001") < L("RS02200200000001")) && (!dich.esisteCampo("RS01500200000001"))) {

			RN013002 = 0;

		}

		else {

			if (dich.esisteQuadro("RF"))
				RN013002 = L("RF05500100000001");
			if (dich.esisteQuadro("RG"))
				RN013002 = L("RG02700100000001");
			if (dich.esisteQuadro("RH"))
				RN013002 = L("RH00900100000001") - L("RD01500100000001");
		}

		inserisciCampo(quadro + "01200100000001", RN012001);
		inserisciCampo(quadro + "01300200000001", RN013002);

		RN016002 = L("RP04700200000001");
		inserisciCampo(quadro + "01600200000001", RN016002);

		RN018004 = L("RN01800100000001") + L("RN01800200000001") - L("RN01800300000001");
		inserisciCampo(quadro + "01800400000001", RN018004);
	}

	// segnala i righi RO presenti senza la colonna 2
	public int liquidaRO() {

		int rc = 0;
		String quadro = "RO";
		String modulo, rigaCorrente;
		int numMaxMod = numeroModuliQuadro(quadro);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {

			modulo = Util.formNum(8, indmod);

			// Rows 001 to 009: a present row with no column 002 raises 1016 at the CODWARNING
			// level, the only method here that uses that level.
			for (int indRiga = 1; indRiga < 10; indRiga++) {
				rigaCorrente = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, rigaCorrente, modulo)
						&& !dich.esisteCampo(quadro + rigaCorrente + "002" + modulo)) {
					rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", quadro + rigaCorrente + "002" + modulo, "", "");
				}
			}
		}

		return rc;

	}

	public int liquidaOperativita() {

		// Works on RS module 1. It derives three flags from RS015 and uses them to forbid RS016
		// columns 001 and 004, RS022003 and RS023001. It checks that the RS016 columns come as a
		// pair, then recomputes RS022002, RS022005 and RS024001. liquidaRS calls it once per RS
		// module and liquidaRN calls it in assistance mode, so its diagnostics can repeat.
		int rc = 0;

		boolean presRS015000 = false;
		boolean valoreRS015001 = false;
		boolean presRS015col2_col4 = false;

		// stato del rigo RS015
		if (L("RS01500000000001") != 0)
			presRS015000 = true;

		// valoreRS015001 is true for RS015001 values 2 to 11, 20, 30, 70 and 99;
		// presRS015col2_col4 needs all three of columns 002 to 004 to be non-zero.
		if (L("RS01500100000001") == 2 || L("RS01500100000001") == 3 || L("RS01500100000001") == 4 || L("RS01500100000001") == 5
				|| L("RS01500100000001") == 6 || L("RS01500100000001") == 7 || L("RS01500100000001") == 8 || L("RS01500100000001") == 9
				|| L("RS01500100000001") == 10 || L("RS01500100000001") == 11 || L("RS01500100000001") == 20
				|| L("RS01500100000001") == 30 || L("RS01500100000001") == 70 || L("RS01500100000001") == 99)
			valoreRS015001 = true;

		if (L("RS01500200000001") != 0 && L("RS01500300000001") != 0 && L("RS01500400000001") != 0)
			presRS015col2_col4 = true;

		// RS016 col.1 non ammessa con RS015 compilato o RS015 col.5 pari a 1
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)) {
			if (L("RS01600100000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS01600100000001", "", "");
			}

		}

		// Se è compilata la colonna 1 del rigo RS016, va compilata la colonna 2
		if (L("RS01600100000001") != 0) {
			if (D("RS01600200000001") == 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5196", "RS01600100000001", "", "");
			}
		}

		// Se è compilata la colonna 2 del rigo RS016, va compilata la colonna 1
		if (L("RS01600100000001") == 0) {
			if (D("RS01600200000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5196", "RS01600200000001", "", "");
			}
		}

		// La colonna 2 del rigo RS016 deve avere valore compreso tra 1 e 2
		if ((D("RS01600200000001") > 0) && (D("RS01600200000001") < 1 || D("RS01600200000001") > 2)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "RS01600200000001", "", "");

		}

		// RS016 col.4 non ammessa con RS015 compilato, RS015 col.5 pari a 2
		// o RS022 col.3 superiore a RS022 col.2
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 2)
				|| L("RS02200300000001") > L("RS02200200000001")) {
			if (L("RS01600400000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS01600400000001", "", "");
			}

		}

		// RS022 col.2: somma delle imposte sostitutive dei righi RS016-RS021 col.1

		long RS022002calc = 0;

		// Example: RS016001 10000 at RS016002 1.5 gives 150, and RS017001 20000 at 6% gives 1200,
		// so the total is 1350. Each of the six terms is rounded separately, and a declared
		// RS022002 within 7 passes.
		RS022002calc = Math.round(L("RS01600100000001") * D("RS01600200000001") / 100)
						+ Math.round(L("RS01700100000001") * 0.0600)
						+ Math.round(L("RS01800100000001") * 0.0500)
						+ Math.round(L("RS01900100000001") * 0.0400)
						+ Math.round(L("RS02000100000001") * 0.1500)
						+ Math.round(L("RS02100100000001") * 0.1000);

		inserisciCampo("RS02200200000001", RS022002calc);
		if (Math.abs(L("RS02200200000001") - RS022002calc) > 7) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02200200000001", "", "");
		}

		// con quadri RF o RG, RS015 non presente e RS022 col.2 a zero si chiede conferma
		if ((dich.esisteQuadro("RF") || dich.esisteQuadro("RG")) && (!dich.esisteCampo("RS01500000000001"))) {
			// 4563 is raised only when RF or RG exists, RS015000 is absent, RS015001 is 0, 40, 50
			// or 60, columns 002 to 004 of RS015 are not all 1, RS015005 is not 1 and RS022002 is
			// 0.
			if ((L("RS01500100000001") == 0 || L("RS01500100000001") == 40 || L("RS01500100000001") == 50 || L("RS01500100000001") == 60)
					&& (!(L("RS01500200000001") == 1 && L("RS01500300000001") == 1 && L("RS01500400000001") == 1))
					&& !(L("RS01500500000001") == 1) && L("RS02200200000001") == 0) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4563", "RS02200200000001", "", "");
			}
		}

		// RS022 col.3

		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)) {
			if (L("RS02200300000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS02200300000001", "", "");
			}

		}

		// RS022 col.5: somma delle imposte sostitutive dei righi RS016-RS021 col.4
		long RS022005calc = 0;

		// Column 004 uses its own rates, so RS020004 of 10000 at 12% gives 1200; the tolerance is
		// again 7.
		RS022005calc = Math.round(L("RS01600400000001") * 0.0150)
				+ Math.round(L("RS01700400000001") * 0.0475)
				+ Math.round(L("RS01800400000001") * 0.0475)
				+ Math.round(L("RS01900400000001") * 0.0300)
				+ Math.round(L("RS02000400000001") * 0.1200)
				+ Math.round(L("RS02100400000001") * 0.1200);

		inserisciCampo("RS02200500000001", RS022005calc);
		if (Math.abs(L("RS02200500000001") - RS022005calc) > 7) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02200500000001", "", "");
		}

		// RS022 col.3 positiva e inferiore a RS022 col.2, con RS015 col.5
		// e RS022 col.5 non compilate
		if ((L("RS02200300000001") > 0) && (L("RS02200300000001") < L("RS02200200000001")) && (L("RS01500500000001") == 0)
				&& L("RS02200500000001") == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4564", "RS02200500000001", "", "");
		}

		// RS023 col.1 non ammessa con RS015 compilato, RS015 col.5 pari a 1
		// o RS022 col.3 superiore a RS022 col.2
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)
				|| L("RS02200300000001") > L("RS02200200000001")) {
			if (L("RS02300100000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS02300100000001", "", "");
			}

		}

		// RS024 col.1 = RS022 col.5 - RS023 col.1

		long RS024001calc = 0;
		// RS024001 may be negative; liquidaRN compares it with RF058002 and RG030002 before
		// letting it replace RN001001 or RN002001.
		RS024001calc = L("RS02200500000001") - L("RS02300100000001");

		inserisciCampo("RS02400100000001", RS024001calc);
		if (L("RS02400100000001") != RS024001calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02400100000001", L("RS02400100000001"), RS024001calc);
		}

		return rc;

	}

	public int liquidaRP() {

		// Checks every row 001 to 046 of every RP module: a row with column 001 needs a non-zero
		// column 002 (1016). All column 002 values are summed into RP047002 of module 1, which
		// liquidaRN copies into RN016002.
		int rc = 0;

		String quadro = "RP";
		String modulo;
		String rigaCorrente;

		long RP47Calc = 0;

		int numMaxMod = numeroModuliQuadro(quadro);

		inserisciCampo("RP04700200000001", 0.0);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {

			modulo = Util.formNum(8, indmod);

			for (int indRiga = 1; indRiga < 47; indRiga++) {
				rigaCorrente = Util.formNum(3, indRiga);
				if (dich.esisteCampo(quadro + rigaCorrente + "001" + modulo)
						&& (L(quadro + rigaCorrente + "002" + modulo) == 0)) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", quadro + rigaCorrente + "002" + modulo, "", "");
				}
				RP47Calc += L(quadro + rigaCorrente + "002" + modulo);
			}

		}

		inserisciCampo("RP04700200000001", RP47Calc);
		if (L("RP04700200000001") != RP47Calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RP04700200000001", L("RP04700200000001"), RP47Calc);
		}

		return rc;

	}
  public int liquidaRQ() {
    // RQ is checked in module 1, apart from RQ015001, which sums over modules. Each block computes
    // one field, passes it to inserisciCampo and compares it with the declared value; some blocks
    // allow a difference of 1, the rest require exact equality.
    int rc=0;
    long RQ003001calc=0;
    long RQ004001calc=0;
    long RQ005001calc=0;
    long RQ006001calc=0;
    long RQ007003calc=0;
    long RQ008003calc=0;
    long RQ009003calc=0;
    long RQ010003calc=0;
    long RQ011002calc=0;

    inserisciCampo("RQ00300100000001",0.0);
    inserisciCampo("RQ00400100000001",0.0);
    inserisciCampo("RQ00600100000001",0.0);
    inserisciCampo("RQ00700300000001",0.0);
    inserisciCampo("RQ00800300000001",0.0);
    inserisciCampo("RQ00900300000001",0.0);
    inserisciCampo("RQ01000300000001",0.0);
    inserisciCampo("RQ01100200000001",0.0);

// RQ003001
// Col.2
    RQ003001calc =L("RQ00100100000001")+L("RQ00200100000001");;

// RQ004001
// Col.1
    inserisciCampo("RQ00300100000001",RQ003001calc);
    if (L("RQ00300100000001")!=RQ003001calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00300100000001",L("RQ00300100000001"),RQ003001calc);  //Errore in modalita' confronto !!!
    // RQ004001 = 19% of RQ003001, so 10000 gives 1900.
    RQ004001calc = Math.round(L("RQ00300100000001")*0.19);
    inserisciCampo("RQ00400100000001",RQ004001calc);
    if (Math.abs(L("RQ00400100000001")-RQ004001calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00400100000001",L("RQ00400100000001"),RQ004001calc);  //Errore in modalita' confronto !!!

// RQ005001
// Col.1
// L'importo indicato nella colonna 1 di questo modulo della sezione IX quadro RQ non deve essere maggiore della quota di
// credito non utilizzata con i moduli precedenti.
// L'importo indicato nella colonna 1 di questo modulo della sezione IX quadro RQ non deve essere maggiore
// dell'imposta indicata nella col. 1 di questo modulo.
// Importo eccedente l'imposta !!!
    if (L("RQ00500100000001")>L("RQ00400100000001"))
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5123","RQ00500100000001",L("RQ00500100000001"),"");  //Importo eccedente l'imposta !!!
    // RQ005001 must equal the smaller of the RU credit total from abbinaCredito and RQ004001. With
    // RU credits of 2500 and RQ004001 of 1900, 1900 is expected, while the message reports the
    // full 2500.
    RQ005001calc = abbinaCredito();
    if (L("RQ00500100000001")!=Math.min(RQ005001calc,L("RQ00400100000001")))
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ00500100000001",L("RQ00500100000001"),RQ005001calc);  //Errore in modalita' confronto !!!

// RQ006001
// Col.1
    RQ006001calc = Math.max(0,L("RQ00400100000001")-L("RQ00500100000001"));
    inserisciCampo("RQ00600100000001",RQ006001calc);
    if (L("RQ00600100000001")!=RQ006001calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00600100000001",L("RQ00600100000001"),RQ006001calc);  //Errore in modalita' confronto !!!

// RQ007003
// Col.3
    RQ007003calc =Math.round(L("RQ00700100000001")*D("RQ00700200000001")/100);
    // Rows 007 to 010: column 003 = column 001 × the rate in column 002 / 100, so 50000 at 4 gives
    // 2000.
    inserisciCampo("RQ00700300000001",RQ007003calc);
    if (Math.abs(L("RQ00700300000001")-RQ007003calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00700300000001",L("RQ00700300000001"),RQ007003calc);  //Errore in modalita' confronto !!!

// RQ008003
// Col.3
    RQ008003calc =Math.round(L("RQ00800100000001")*D("RQ00800200000001")/100);
    inserisciCampo("RQ00800300000001",RQ008003calc);
    if (Math.abs(L("RQ00800300000001")-RQ008003calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00800300000001",L("RQ00800300000001"),RQ008003calc);  //Errore in modalita' confronto !!!

// RQ009003
// Col.3
    RQ009003calc =Math.round(L("RQ00900100000001")*D("RQ00900200000001")/100);
    inserisciCampo("RQ00900300000001",RQ009003calc);
    if (Math.abs(L("RQ00900300000001")-RQ009003calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00900300000001",L("RQ00900300000001"),RQ009003calc);  //Errore in modalita' confronto !!!

// RQ010003
// Col.3
    RQ010003calc =Math.round(L("RQ01000100000001")*D("RQ01000200000001")/100);
    inserisciCampo("RQ01000300000001",RQ010003calc);
    if (Math.abs(L("RQ01000300000001")-RQ010003calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01000300000001",L("RQ01000300000001"),RQ010003calc);  //Errore in modalita' confronto !!!

// RQ011002
// Col.2
    RQ011002calc =L("RQ00700300000001")+L("RQ00800300000001")+L("RQ00900300000001")
                 +L("RQ01000300000001");
    inserisciCampo("RQ01100200000001",RQ011002calc);
    if (L("RQ01100200000001")!=RQ011002calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01100200000001",L("RQ01100200000001"),RQ011002calc);  //Errore in modalita' confronto !!!

// RQ015001
// Col.1
    long RQ015001calc=0;
    // This loop bounds modules with dich.maxModuliDaQuadro rather than numeroModuliQuadro, and
    // adds column 002 of RQ012 to RQ014 from each module.
    for (int m=1;m<=dich.maxModuliDaQuadro("RQ");m++)
       RQ015001calc+=L("RQ012002"+Util.formNum(8,m))+L("RQ013002"+Util.formNum(8,m))+L("RQ014002"+Util.formNum(8,m));

    inserisciCampo("RQ01500100000001",RQ015001calc);
    if (L("RQ01500100000001")!=RQ015001calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01500100000001",L("RQ01500100000001"),RQ015001calc);  //Errore in modalita' confronto !!!

// RQ015002
// Col.2
    long RQ015002calc=0;
    // RQ015002 = 20% of RQ015001. RQ016001 must then lie between 20% of RQ015002 and RQ015002
    // itself, so 1000 allows 200 to 1000 (5194 otherwise).
    RQ015002calc = Math.round(L("RQ01500100000001")*0.20);
    inserisciCampo("RQ01500200000001",RQ015002calc);
    if (Math.abs(L("RQ01500200000001")-RQ015002calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01500200000001",L("RQ01500200000001"),RQ015002calc);  //Errore in modalita' confronto !!!
// R.Q.016001 > R.Q.015002 * 20% && R.Q.016001 < R.Q.015002

    if ((L("RQ01600100000001") < L("RQ01500200000001")* 0.20) || (L("RQ01600100000001") > L("RQ01500200000001"))) {
    	rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"5194","RQ01600100000001","","");

    }
// RQ017002
// Col.2
    long RQ017002calc=0;
    // RQ017002 = 1% of RQ017001, with a tolerance of 1.
    RQ017002calc = Math.round(L("RQ01700100000001")*0.01);
    inserisciCampo("RQ01700200000001",RQ017002calc);
    if (Math.abs(L("RQ01700200000001")-RQ017002calc)>1)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ01700200000001",L("RQ01700200000001"),RQ017002calc);  //Errore in modalita' confronto !!!

// RQ018007

    long RQ018007calc=0;
    RQ018007calc = L("RQ01800100000001")
                  +L("RQ01800200000001")
                  +L("RQ01800300000001")
                  +L("RQ01800400000001")
                  +L("RQ01800500000001")
                  +L("RQ01800600000001");
    inserisciCampo("RQ01800700000001",RQ018007calc);
    if (L("RQ01800700000001")!=RQ018007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ01800700000001",L("RQ01800700000001"),RQ018007calc);  //Errore in modalita' confronto !!!

// RQ019007

    long RQ019007calc=0;
    // RQ019007 adds columns 003 to 006 only, while RQ018007 and RQ020007 add columns 001 to 006.
    RQ019007calc = L("RQ01900300000001")
                  +L("RQ01900400000001")
                  +L("RQ01900500000001")
                  +L("RQ01900600000001");
    inserisciCampo("RQ01900700000001",RQ019007calc);
    if (L("RQ01900700000001")!=RQ019007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ01900700000001",L("RQ01900700000001"),RQ019007calc);  //Errore in modalita' confronto !!!

// RQ020007

    long RQ020007calc=0;
    RQ020007calc = L("RQ02000100000001")
                  +L("RQ02000200000001")
                  +L("RQ02000300000001")
                  +L("RQ02000400000001")
                  +L("RQ02000500000001")
                  +L("RQ02000600000001");
    inserisciCampo("RQ02000700000001",RQ020007calc);
    if (L("RQ02000700000001")!=RQ020007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02000700000001",L("RQ02000700000001"),RQ020007calc);  //Errore in modalita' confronto !!!

// R.Q.021
// Col.7
// L'importo indicato nella col. 7 va determinato in base alla somma degli importi
// indicati nei rigoli 18, 19, 20 col. 7 e all'aliquota per scaglioni.

    long RQ021007calc=0;
    long CAMPO1=0;

    CAMPO1 =L("RQ01800700000001")
	              +L("RQ01900700000001")
                  +L("RQ02000700000001");

	// Tiered rate: 12% up to 5000000; then 600000 plus 14% of the excess below 10000000; then
	// 1300000 plus 16% of the excess from 10000000. Each fixed part equals the full amount due on
	// the lower tiers, so the result is continuous. Example: 7000000 gives 600000 + 280000 =
	// 880000.
	if (CAMPO1 <=5000000)
	  RQ021007calc =Math.round(CAMPO1 *0.12);
	  else if (CAMPO1  <10000000)
             RQ021007calc = 600000+Math.round((CAMPO1-5000000)*0.14);
          else
             RQ021007calc = 1300000+ Math.round((CAMPO1-10000000)*0.16);

    inserisciCampo("RQ02100700000001",RQ021007calc);
    if (L("RQ02100700000001")!=RQ021007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02100700000001",L("RQ02100700000001"),RQ021007calc);  //Errore in modalita' confronto !!!

// R.Q.022
// Col.7

    long RQ022007calc=0;
    // RQ022007 = 30% of RQ021007, compared exactly with no tolerance.
    RQ022007calc = Math.round(L("RQ02100700000001")*0.30);
    inserisciCampo("RQ02200700000001",RQ022007calc);
    if (L("RQ02200700000001")!=RQ022007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02200700000001",L("RQ02200700000001"),RQ022007calc);  //Errore in modalita' confronto !!!

// R.Q.025
// Col.2

	long campoB=0;
    long RQ025002calc=0;
    campoB = L("RQ02300100000001")+L("RQ02400100000001");
    // RQ025002 applies the same tiers to RQ023001 + RQ024001.
    if (campoB <=5000000)
	  RQ025002calc =Math.round(campoB*0.12);
	  else if (campoB  <10000000)
             RQ025002calc = 600000+Math.round((campoB-5000000)*0.14);
          else
             RQ025002calc = 1300000+Math.round((campoB-10000000)*0.16);
// R.Q.023
// Col.2
    long RQ023002calc=0;
    long RQ024002calc=0;
    // RQ023002 is RQ023001's share of RQ025002; the integer product is divided by campoB before
    // rounding, so the quotient is truncated. Example: 6000000 and 2000000 give RQ025002 1020000,
    // RQ023002 765000 and RQ024002 255000. A zero campoB skips the division.
    if (campoB!=0) {
         RQ023002calc = Math.round(RQ025002calc * L("RQ02300100000001")/campoB);
       }
    else  RQ023002calc=0;

    inserisciCampo("RQ02300200000001",RQ023002calc);
// R.Q.024
// Col.2

    RQ024002calc = RQ025002calc- RQ023002calc;
    // RQ023002 and RQ024002 are passed to inserisciCampo but not compared with declared values.
    inserisciCampo("RQ02400200000001",RQ024002calc);
    inserisciCampo("RQ02500200000001",RQ025002calc);
    if (L("RQ02500200000001")!=RQ025002calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02500200000001",L("RQ02500200000001"),RQ025002calc);  //Errore in modalita' confronto !!!

// R.Q.026
// Col.2
    long RQ026002calc=0;
    // RQ026002 = 30% of RQ025002, with a tolerance of 1.
    RQ026002calc = Math.round(L("RQ02500200000001")*0.30);
    inserisciCampo("RQ02600200000001",RQ026002calc);
    if (Math.abs(L("RQ02600200000001")-RQ026002calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ02600200000001",L("RQ02600200000001"),RQ026002calc);  //Errore in modalita' confronto !!!

    return rc;
  }

  public int liquidaRR() {
    // Checks the activity codes in RR003001 and RR012001 of each module. An unknown code raises
    // 1102 at level 16, with the code as the declared value, and assistance mode adds the
    // descriptions under column "0A1" of the same rows.
    int rc=0;
    String quadro ="RR";
    int numMaxMod=numeroModuliQuadro(quadro);
    for (int indmod=1;indmod<=numMaxMod;indmod++) {
      String modulo=Util.formNum(8,indmod);
      // -- Controllo su indicazione del codice attività.
      if (dich.esisteCampo(quadro+"003001"+modulo) && !Util.esisteCodAtt(S(quadro+"003001"+modulo))) {
        rc=Diagnostici.DIA(rc,16,BS(2),"1102",quadro+"003001"+modulo,S(quadro+"003001"+modulo),"");
      }
      if (dich.esisteCampo(quadro+"012001"+modulo) && !Util.esisteCodAtt(S(quadro+"012001"+modulo))) {
        rc=Diagnostici.DIA(rc,16,BS(2),"1102",quadro+"012001"+modulo,S(quadro+"012001"+modulo),"");
      }
      // -- Fine controllo su indicazione del codice attività.
      if (assistenza) {
        inserisciCampo(quadro+"0030A1"+modulo,Util.restituisciDescrizioneCodAtt(S(quadro+"003001"+modulo)));
        inserisciCampo(quadro+"0120A1"+modulo,Util.restituisciDescrizioneCodAtt(S(quadro+"012001"+modulo)));
      }
    }
    return rc;
  }

        //  *****************************************
        //  Methods
        //  *****************************************

        public int liquidaRS()
        {
                // Gives 0 to the computed RS fields of every module, then handles each module in
                // turn. For each module it recomputes column 004 of RS002 to RS004, checks RS012 ≤
                // RS011 and RS014 ≤ RS013, runs liquidaOperativita and loops rr over 25 and 26.
                // The RS027 section and the RS033 to RS049 checks sit inside that rr loop, so they
                // run on both passes. RS032002 is checked once at the end.
                int rc = 0;
                String quadro = "RS";
                String modulo = "";
                int numMaxMod = numeroModuliQuadro(quadro);
                int indmod;
                String riga;
                long RS002004calc = 0
                , RS003004calc = 0
                , RS004004calc = 0
                , saldoCalc = 0
                , RS025002calc = 0;
                
                //      azzera i campi calcolati
                for (indmod = 1; indmod <= numMaxMod ; indmod++)
                {
                        modulo = Util.formNum(8,indmod);
                        inserisciCampo("RS002004"+modulo,0D);
                        inserisciCampo("RS003004"+modulo,0D);
                        inserisciCampo("RS004004"+modulo,0D);
                        inserisciCampo("RS019002"+modulo,0D);
                        inserisciCampo("RS019005"+modulo,0D);
                        inserisciCampo("RS021007"+modulo,0D);
                        inserisciCampo("RS022007"+modulo,0D);
                }

                //      ciclo su ogni modulo
                for (indmod = 1; indmod <= numMaxMod ; indmod++)
                {
                        modulo = Util.formNum(8,indmod);
                    
                        //      RS002004 = RS002001 - RS002002 - RS002003
                        RS002004calc = Math.max(0,
                                        L("RS002001"+modulo) -
                                        L("RS002002"+modulo) -
                                        L("RS002003"+modulo));
                        // Example: RS002001 1000, RS002002 300 and RS002003 900 give max(0, −200)
                        // = 0.
                        inserisciCampo("RS002004"+modulo,RS002004calc);
                        if (L("RS002004"+modulo) != RS002004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS002004"+modulo,L("RS002004"+modulo),RS002004calc);
                        }

                        //      RS003004 = RS003001 - RS003002 - RS003003
                        RS003004calc = Math.max(0,
                                        L("RS003001"+modulo) -
                                        L("RS003002"+modulo) -
                                        L("RS003003"+modulo));
                        inserisciCampo("RS003004"+modulo,RS003004calc);
                        if (L("RS003004"+modulo) != RS003004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS003004"+modulo,L("RS003004"+modulo),RS003004calc);
                        }

                        //      RS004004 = RS004001 - RS004002 - RS004003
                        RS004004calc = Math.max(0,
                                        L("RS004001"+modulo) -
                                        L("RS004002"+modulo) -
                                        L("RS004003"+modulo));
                        inserisciCampo("RS004004"+modulo,RS004004calc);
                        if (L("RS004004"+modulo) != RS004004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS004004"+modulo,L("RS004004"+modulo),RS004004calc);
                        }

                       //      RS012001 <= RS011001
                       if (L("RS012001"+modulo) > L("RS011001"+modulo))
                       {
                               rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5171","RS012001"+modulo,L("RS012001"+modulo),"");
                       }
                        
                        //      RS014001 <= RS013001
                        if (L("RS014001"+modulo) > L("RS013001"+modulo))
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5171","RS014001"+modulo,L("RS014001"+modulo),"");
                        }

                        //      liquidazione operativita'
                        rc = Util.aggRc(rc, liquidaOperativita());

                        //      ciclo sui righi RS25,RS26
                        for (int rr = 25; rr <= 26; rr++)
                        {
                                riga = Util.formNum(3,rr);
                                // A present RS025 or RS026 needs columns 001 and 002 (5142).
                                // Column 006 may not exceed 004 + 005 (5185), and column 007 =
                                // max(0, 004 + 005 − 006), so 800 + 200 − 300 gives 700.
                                if (dich.esisteQuadroRigaModello("RS" + riga + modulo))
                                {
                                        // se il rigo e' presente, le colonne 001 e 002 devono essere compilate
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00100000001") )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5142","RS" + riga + "00100000001","","");
                                        }
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00200000001") )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5142","RS" + riga + "00200000001","","");
                                        }

                                        // RS..006  < =  RS..004 + RS..005
                                        if (L("RS" + riga + "00600000001") > 
                                            L("RS" + riga + "00400000001") +  L("RS" + riga + "00500000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5185","RS" + riga + "00600000001",L("RS" + riga + "00600000001"),"");
                                        }

                                        //   RS..007 = RS..004 + RS..005 - RS..006 
                                        saldoCalc = Math.max(0, L("RS" + riga + "00400000001") + L("RS" + riga + "00500000001")  - L("RS" + riga + "00600000001"));
                                        inserisciCampo("RS" + riga + "007" + modulo,saldoCalc);
                                        if (L("RS" + riga + "00700000001") != saldoCalc )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS" + riga + "00700000001",L("RS" + riga + "00700000001"),saldoCalc);
                                        }
                                }
                        
                                //      sezione reddito agevolato dal rigo RS27
                                ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
                                // A new ContenutoDocumento wraps recordB and dich on each pass,
                                // and SezioneRedditoAgevolato is built with 27.
                                Sezione sez = new SezioneRedditoAgevolato( doc,27 );
                                sez.liquida();
                                        
                                //      ciclo sui righi RS33,RS34
                                for (int rrr = 33; rrr <= 34; rrr++)
                                {
                                        // In RS033 and RS034, columns 001/002 and 003/004 must be
                                        // filled in pairs; one without the other raises 5186 or
                                        // 5187 on the missing column.
                                        riga = Util.formNum(3,rrr);

                                        //  le colonne 001 e 002 vanno compilate insieme
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00100000001") &&
                                                dich.esisteCampo("RS" + riga + "00200000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5186","RS" + riga + "00100000001","","");
                                        }
                                        if (
                                                dich.esisteCampo("RS" + riga + "00100000001") &&
                                                !dich.esisteCampo("RS" + riga + "00200000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5186","RS" + riga + "00200000001","","");
                                        }
                             
                                        //  le colonne 003 e 004 vanno compilate insieme
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00300000001") &&
                                                dich.esisteCampo("RS" + riga + "00400000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5187","RS" + riga + "00300000001","","");
                                        }
                                        if (
                                                dich.esisteCampo("RS" + riga + "00300000001") &&
                                                !dich.esisteCampo("RS" + riga + "00400000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5187","RS" + riga + "00400000001","","");
                                        }
                                }
                        
                                //      ciclo sui righi RS35...RS49
                                long comodo = 0;
                                // Rows 035 to 049: column 004 may not exceed 002 + 003 (1027), and
                                // column 005 = 002 + 003 − 004 with no floor, so 500 + 100 − 200
                                // gives 400.
                                for (int rrr = 35; rrr <= 49; rrr++)
                                {
                                        riga = Util.formNum(3,rrr);
                                        //      RIGA_004 <= RIGA_002 + RIGA_003
                                        if (L("RS" + riga + "004" + modulo) > L("RS" + riga + "002" + modulo) + L("RS" + riga + "003" + modulo))
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1027","RS" + riga + "004" + modulo,"","");
                                        }
                                        //      RIGA_005 = RIGA_002 + RIGA_003 - RIGA_004
                                        comodo = L("RS" + riga + "002" + modulo) + L("RS" + riga + "003" + modulo) - L("RS" + riga + "004" + modulo);
                                        inserisciCampo("RS" + riga + "005" + modulo,comodo);
                                        if (L("RS" + riga + "005" + modulo) != comodo)
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS" + riga + "005" + modulo,L("RS" + riga + "005" + modulo),comodo);
                                        }
                                }
                        }
                }

                //      controllo RS032002 = 25% di RS032001
                modulo = "00000001";
                // Checked once, after all modules: RS032002 must be 25% of RS032001 within 1, so
                // 4000 gives 1000. It is compared but never passed to inserisciCampo.
                long RS032002calc = Math.round(L("RS03200100000001")*0.25);
                if (Math.abs(L("RS03200200000001")-RS032002calc) > 1)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS03200200000001",L("RS03200200000001"),RS032002calc);
                }
                return rc;
        }




        //Metodo di liquida per i quadri RX
        public int liquidaRX()
        {
                // Builds a second ModelloU5008 that shares this document's dich and recordB, used
                // only to call liquidaRXPreparaIVA. A positive result is expected in RX016001, and
                // a result that is not positive is expected, as an absolute value, in RX001001.
                // RX002001 must equal IQ096001 and RX003001 must equal RT026003.
                ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
                ModelloU5008 modello = new ModelloU5008();
                modello.setDichiarazione(doc.dich);
                modello.setRecordB(doc.recB);
                int rc = 0;
                String colonna = "003";
                String mod1 = "00000001";
                String riga,codice;
                double l_RX001001=0D,l_RX003001=0D,l_RX016001=0D;
                long credito;
                long comodo;
                long IVA = modello.liquidaRXPreparaIVA();
                if (IVA > 0)
                {
                        l_RX016001 = IVA;
                }
                else
                {
                        l_RX001001 = Math.abs(IVA);
                }

                //      attiva quadro IQ
                if (Costanti.ASSISTENZA)
                {
                        // In assistance mode, QuadroUSP runs its congruence check with
                        // Costanti.BLOCCANTE_NO_BP before IQ096001 is read.
                        QuadroUSP IRAP = new QuadroUSP( doc, "IQ" ) ;
                        IRAP.liquidaCongruenza(Costanti.BLOCCANTE_NO_BP);
                }
                double l_RX002001 = L("IQ096001" + mod1);

                l_RX003001 = D("RT026003" + mod1);

                //      ciclo sui righi RX1..RX11
                for (int indriga = 1; indriga <= 11; indriga++)
                {
                        // Rows 001 to 011: column 003 + 004 must equal column 001 + 002. Outside
                        // assistance mode, a sum of 10 or less also passes when both columns are
                        // 0. colonna names the column to report: 004 unless only 003 is positive.
                        // Example: a credit of 8 with both columns 0 passes, while 003 = 5 and 004
                        // = 0 raises 4414 on 003.
                        riga = Util.formNum(3,indriga);
                        //      riga_003
                        colonna = "004";
                        if (L("RX" + riga + "003" + mod1) > 0)
                        {
                                colonna = "003";
                        }
                        if (L("RX" + riga + "004" + mod1) > 0)
                        {
                                colonna = "004";
                        }
                        credito = L("RX" + riga + "001" + mod1) + L("RX" + riga + "002" + mod1);
                        if (credito <= 10 && !Costanti.ASSISTENZA)
                        {
                                if (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != credito)
                                {
                                        if (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != 0) // accetta che sia tutto vuoto
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                                        }
                                }
                        }
                        else
                        {
                                //      riga_003 + riga_004 = riga_001 + riga_002
                                if (D("RX"+riga+"003"+mod1)+D("RX"+riga+"004"+mod1) != credito)
                                {
                                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                                }
                        }

                        //  riga_003 = 0 or > 10
                        codice = "RX" + riga + "003" + mod1;
                        // A positive column 003 of 10 or less raises 4435; 0 or anything above 10
                        // passes.
                        if (L(codice) > 0 && L(codice) <= 10)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4435",codice,L(codice),"");
                        }
                }

                //      ciclo sui righi RX12..RX15
                for (int indriga = 12; indriga <= 15; indriga++)
                {
                        // Rows 012 to 015: column 003 may not exceed 002 (4525), and 004 + 005
                        // must equal max(0, 002 − 003), so 1000 − 300 needs 700. Column 004 must
                        // be 0 or above 10 (4435).
                        riga = Util.formNum(3,indriga);
                        //      riga_005
                        colonna = "005";
                        if (D("RX" + riga + "004" + mod1) > 0)
                        {
                                colonna = "004";
                        }
                        if (D("RX" + riga + "005" + mod1) > 0)
                        {
                                colonna = "005";
                        }
                        //      riga_003 <= riga_002
                        if (D("RX"+riga+"003"+mod1) > D("RX"+riga+"002"+mod1))
                        {
                                rc = Diagnostici.DIA(rc,codGravConferma,BS(2),"4525","RX" + riga + "003" + mod1,"","");
                        }
                        //      riga_004+riga_005 = riga_002-riga_003;
                        comodo =        L("RX" + riga + "002" + mod1) -
                                                L("RX" + riga + "003" + mod1);
                        if (comodo < 0)
                        {
                                comodo = 0;
                        }
                        if (comodo != D("RX" + riga + "004" + mod1) + D("RX" + riga + "005" + mod1))
                        {
                                rc = Diagnostici.DIA(rc,codGravConferma,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                        }
                        
                        //  riga_004 = 0 or > 10
                        if (D("RX"+riga+"004"+mod1) <= 10)
                        {
                                if (D("RX"+riga+"004"+mod1) != 0)
                                {
                                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4435","RX" + riga + "004" + mod1,D("RX" + riga + "004" + mod1),"");
                                }
                        }
                }

                //      fine ciclo sui righi RX12..RX15

                //      calcolo credito RX001001
                if (L("RX001001" + mod1) != l_RX001001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX001001" + mod1,L("RX001001" + mod1),l_RX001001);
                }
              
                if (L("RX002001" + mod1) != l_RX002001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX002001" + mod1,L("RX002001" + mod1),l_RX002001);
                }
                
                l_RX003001 = D("RT026003" + mod1);
                if (L("RX003001" + mod1) != l_RX003001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX003001" + mod1,L("RX003001" + mod1),l_RX003001);
                }
                
                // RX016001 must match when the IVA figure exceeds 10; at 10 or below, an empty
                // RX016001 also passes.
                if(l_RX016001 > 10) // se il credito è maggiore di 10, deve essere uguale a RX016001
                {
                        if (L("RX016001" + mod1) != l_RX016001)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX016001" + mod1,D("RX016001" + mod1),l_RX016001);
                        }
                }
                else // se il credito è minore o uguale a 10 RX016001 puo' anche non essere compilato
                {
                     if ((L("RX016001" + mod1) != l_RX016001) && (L("RX016001" + mod1) != 0))
                     {
                             rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX016001" + mod1,L("RX016001" + mod1),l_RX016001);
                     }
                }

                // In assistance mode the frontespizio gets only the sections added by
                // liquidaTRecBParziale before it runs, and then the code from liquidaRXCongruenza
                // is merged.
                if (assistenza)
                {
                        //   liquida il frontespizio
                        Frontespizio frontespizio = new Frontespizio(doc,"AN");
                        liquidaTRecBParziale(false,false,doc,frontespizio);
                        frontespizio.liquida();
                        rc = Util.aggRc(rc,liquidaRXCongruenza());
                }
                return rc;
        }
        
        /**
         * Accumulates into a local rc that starts from 0, and returns it.
         */
        public int liquidaRXCongruenza()
        {
                // When a VA or VL section is present, B28 must be filled: a blank BS(28) or a zero
                // BL(28) raises 3179 at codGravConferma. The code from controllaCreditoImposta is
                // merged afterwards.
                int rc = 0;
                //   se ho dei quadri VA o VL, il campo B28 deve essere compilato
                if (
                (    dich.esisteQuadro("VA") ||
                 dich.esisteQuadro("VL") ) &&

                           (BS(28).trim().length() == 0 || BL(28) == 0)
                          )
               {
                       rc = Diagnostici.DIA(rc, codGravConferma, BS(2), "3179", "XXB28", "", "");
               }
                rc = Util.aggRc(rc,controllaCreditoImposta());

                return rc;
        }

  /**
   * liquidaRXImpostaCaselle
   */
  public void liquidaRXImpostaCaselle() {
    // Record B positions 98 to 126 mirror the 29 entries of quadriRedditi in order (entry i at
    // position i + 97), each set to "1" when the section exists and "0" otherwise. Position 9 is
    // "1" when any of them exists. Position 10 follows IQ; position 11 follows any IVA section,
    // with 145 taking the VA module count; 17 follows NS, 12 RW, 13 VO when BI(11) is 0, and 14
    // AC.
    String quadriRedditi[] = {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
        "YY", "RK", "RL", "RM", "RN", "RO", "RP", "RQ",
        "RR", "RS", "RT", "RU", "RV", "RX", "YY", "YY", "YY", "YY", "YY", "EC", "FC"};
    String quadriIva[] = {"VA", "VB", "VC", "VD", "VE", "VF", "VG", "VH", "VL", "VT"};
    int numeroCampo = 0;
    boolean trovato = false;

    trovato = false;
    for (int i = 1; i <= quadriRedditi.length; i++) {
      numeroCampo = i + 97;
      if (dich.esisteQuadro(quadriRedditi[i - 1])) {
        recordB.impostaValore("1", numeroCampo);
        trovato = true;
      } else {
        recordB.impostaValore("0", numeroCampo);
      }
    }
    if (trovato) {
      recordB.impostaValore("1", 9);
    } else {
      recordB.impostaValore("0", 9);
    }

    if (dich.esisteQuadro("IQ")) {
      recordB.impostaValore("1", 10);
    }
    else
      recordB.impostaValore("0", 10);

    trovato = false;
    for (int i = 1; i <= quadriIva.length; i++) {
      if (dich.esisteQuadro(quadriIva[i - 1])) {
        trovato = true;
      }
    }

    if (trovato) {
      int max = dich.maxModuliDaQuadro("VA");
      recordB.impostaValore(String.valueOf(max), 145);
      recordB.impostaValore("1", 11);
    } else {
      recordB.impostaValore("0", 11);
    }

    if (dich.esisteQuadro("NS")) {
      recordB.impostaValore("1", 17);
    }
    else
    recordB.impostaValore("0", 17);

    if (dich.esisteQuadro("RW")) {
      recordB.impostaValore("1", 12);
    }
    else
    recordB.impostaValore("0", 12);

    if (dich.esisteQuadro("VO") && this.BI(11) == 0) {
      recordB.impostaValore("1", 13);
    }
    else
    recordB.impostaValore("0", 13);

    if (dich.esisteQuadro("AC")) {
      recordB.impostaValore("1", 14);
    }
    else
    recordB.impostaValore("0", 14);
  }

  @Override
  public int liquidaRXPrepara(boolean studi, boolean parametri) {
    // Fills the RX proposals. It sets assistance mode from BaseTelem.currentSystem, runs
    // valorizzaCostanti, then passes RX001001, RX002001, RX003001 and RX016001 from the IVA
    // result, IQ096001 and RT026003. The helper ModelloU5008 shares dich and recordB and is used
    // only for liquidaRXPreparaIVA. It always returns 0.
    assistenza = (BaseTelem.currentSystem == 0);
    valorizzaCostanti(assistenza, studi, parametri);
    ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
    ModelloU5008 modello = new ModelloU5008();
    modello.setDichiarazione(doc.dich);
    modello.setRecordB(doc.recB);
    int rc = 0;
    int indriga;
    String mod1 = "00000001";
    double comodo = 0.0, l_RX001001 = 0.0, l_RX002001 = 0.0,
        l_RX003001 = 0.0, l_RX016001 = 0.0;

    inserisciCampo("RX001001" + mod(1), 0.0);
    inserisciCampo("RX002001" + mod(1), 0.0);
    inserisciCampo("RX003001" + mod(1), 0.0);
    inserisciCampo("RX016001" + mod(1), 0.0);

    long IVA = modello.liquidaRXPreparaIVA();
    // aggiorno le variabili in modo che siano corrette quando vengono proposte
    if (IVA > 0) {
      l_RX016001 = IVA;
    } else {
      l_RX001001 = Math.abs(IVA);
    }
    l_RX002001 = L("IQ096001" + mod1);
    l_RX003001 = D("RT026003" + mod1);

    inserisciCampo("RX001001" + mod1, l_RX001001);
    inserisciCampo("RX002001" + mod1, l_RX002001);
    inserisciCampo("RX003001" + mod1, l_RX003001);
    inserisciCampo("RX016001" + mod1, l_RX016001);

    // Rows 001 to 003 only: when column 003 + 004 differs from 001 + 002, column 003 is set to 0
    // and column 004 to the sum, so 400 + 100 gives 004 = 500.
    for (indriga = 1; indriga <= 3; indriga++) {
      String riga = Util.formNum(3, indriga);
      comodo = D("RX" + riga + "001" + mod1) + D("RX" + riga + "002" + mod1);

      if ( (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != comodo) {
          inserisciCampo("RX" + riga + "003" + mod1, 0.0);
          inserisciCampo("RX" + riga + "004" + mod1, comodo);

      }

    }

    if (Costanti.ASSISTENZA) {
      Sezione sez = new CaselleQuadriCompilati(doc);
      sez.liquida();
    }
    return rc;
  }

  @Override
  public boolean liquidaRXStudiAnnotazioniParametri() {
    // Returns true as soon as any RE row 001 to 021 exists in module 1, or when RF or RG is
    // present; otherwise false.
    int indcol;
    String mod1 = mod(1);
    for (indcol = 1; indcol <= 21; indcol++) {
      String col = Util.formNum(3, indcol);
      if (dich.esisteQuadroRigaModello("RE" + col + mod1)) {
        return true;
      }
    }
    if (dich.esisteQuadro("RF") || dich.esisteQuadro("RG")) {
      return true;
    }
    return false;
  }

  public int liquidaTRecBAssistenza() {
    // Checks the declarant's fiscal code with Util.controlloCF (1013) and, when BL(28) is
    // non-zero, B28 with Util.controlloPI (1096). It then runs liquidaTRecB with studi and
    // parametri false and ignores its code.
    int rc = 0;
    if (!Util.controlloCF(codFiscDichiarante)) {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                           "1013", "XXB02", codFiscDichiarante, "");
    }
    if (BL(28) != 0 && !Util.controlloPI(BS(28))) {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                           "1096", "XXB28", BS(28), "");
    }
    // il proponi restituisce l'rc del liquidatore
    liquidaTRecB(false, false);
    // la conferma la devo settare quindi la faccio dopo
    recordB.impostaValore("1", 148);
    return rc;
  }

  public int liquidaTRecB(boolean studi, boolean parametri) {
    // Assembles the frontespizio from Sezione objects and runs them all in one
    // frontespizio.liquida call, then returns Costanti.restituisciRC() rather than a local code.
    // Outside assistance mode it first adds the declaration-type, studi, NS, BanchePoste,
    // compiled-sections, IVA, VO and corrective sections, and at the end the signature, visto,
    // certification and flag-coherence sections. The registry, commitment, domicile, residence,
    // contact, statistics and representative sections are added in both modes.
    ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
    Frontespizio frontespizio = new Frontespizio(doc, "AN");
    int prog_invio = 0;
    int num_invio = 0;
    int tipo_fornitore = 0;
    String cf_fornitore = "";
    // valorizzaCostanti runs again here with the assistenza field, so constants set by the caller
    // are recomputed.
    valorizzaCostanti(assistenza, studi, parametri);
    if (!assistenza) {
      // Outside assistance mode the send counters and supplier data come from AI(7), AI(8), AI(4)
      // and AS(5); in assistance mode they stay 0 and an empty string.
      prog_invio = AI(7);
      num_invio = AI(8);
      tipo_fornitore = AI(4);
      cf_fornitore = AS(5);
      String casella_integrativa = "B23";
      Sezione sezRedditi = new TipoDichiarazione(doc, frontespizio.getQuadro(),
          new String[] {
          "RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
          "RK", "RL", "RM", "RN", "RO", "RP",
          "RQ", "RR", "RS",
          "RT", "RU", "RV",
          "RX", "EC", "FC"},
          prog_invio, num_invio, "B9");

      Sezione sezIrap = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                              new String[] {"IQ"}, prog_invio,
                                              num_invio, "B10",
                                              casella_integrativa);
      Sezione sezRW = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"RW"}, prog_invio,
                                            num_invio, "B12",
                                            casella_integrativa);
      Sezione sezAC = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"AC"}, prog_invio,
                                            num_invio, "B14",
                                            casella_integrativa);
      Sezione sezStudi = new StudiParametri(doc, frontespizio.getQuadro(), "B15",
                                            "B16", studi, parametri,
                                            casella_integrativa);
      // The NS section gets level 8 when BL(157) is 1 and 14 otherwise, the same pattern as the
      // CONFERMA rule on position 154.
      int rcConfermaStudi = 14;
      if (BL(157) ==1){
        rcConfermaStudi =  8;
      }
      Sezione sezNS = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"NS"}, prog_invio,
                                            num_invio, "B17",
                                            casella_integrativa,rcConfermaStudi);

      Sezione sezBBPP = new BanchePoste(doc, frontespizio.getQuadro(),
          tipo_fornitore, "U5008", "U08_BanchePoste");
      Sezione sezIVA = new TipoDichiarazioneIVA(doc, frontespizio.getQuadro(),
      new String[] {"VA", "VC", "VD", "VE", "VF", "VG", "VH", "VJ", "VL",
      "VT"},
                                                prog_invio, num_invio, "B11",
                                                "B13",
                                                casella_integrativa, "B28",
                                                "B146");
      Sezione sezVO = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"VO"}, prog_invio,
                                            num_invio, "B13");

      // The list has the same 29 slots, in the same order, as quadriRedditi in
      // liquidaRXImpostaCaselle, with "ZZ" where that list has "YY"; 98 to 126 spans 29 values.
      Sezione quadri_redditi = new QuadriCompilati(doc,
          frontespizio.getQuadro(),
          new String[] {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
          "ZZ",
                       "RK", "RL", "RM", "RN", "RO", "RP",
                       "RQ", "RR", "RS",
                       "RT", "RU", "RV",
                       "RX", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "EC", "FC"},
          98, 126, prog_invio, num_invio, casella_integrativa);

      // costruzione sezione integrativa
      Sezione sezCorrInt = new CorrettivaIntegrativa(doc,
          frontespizio.getQuadro(), "B21", "B22", "B23", BS(63),
          new String[] {
          "10", "11", "12", "13", "14", "15", "16", "17",
          "98", "99", "100", "101", "102", "103", "104", "105", "107", "108",
          "109", "110",
          "111", "112", "113", "114", "115", "116", "117", "118", "119", "125",
          "126"});
      // sezCorrInt receives BS(63) as its date, while liquidaTRecBParziale passes Inf.DATA_FINE,
      // which valorizzaCostanti derives from B63 with a default; both pass the same 31 position
      // numbers.
      frontespizio.aggiungi(sezCorrInt);
      frontespizio.aggiungi(sezRedditi);
      frontespizio.aggiungi(sezIrap);
      frontespizio.aggiungi(sezRW);
      frontespizio.aggiungi(sezAC);
      frontespizio.aggiungi(sezStudi);
      frontespizio.aggiungi(sezNS);
      frontespizio.aggiungi(sezBBPP);
      frontespizio.aggiungi(quadri_redditi);
      frontespizio.aggiungi(sezIVA);
      frontespizio.aggiungi(sezVO);
    }
    Sezione sezPNF = new AnagraficaPNFContribuente(doc,
                                                   frontespizio.getQuadro(),
                                                   tipo_fornitore, "B2", "B27");
    frontespizio.aggiungi(sezPNF);
    Sezione sezImp = new ImpegnoTrasmettere(doc,
                                            frontespizio.getQuadro(),
                                            "U08_ImpegnoTrasmettere",
                                            tipo_fornitore, cf_fornitore,
                                            "01012007");
    frontespizio.aggiungi(sezImp);
    Sezione domAtti = new DomiciliazioneAttiSocieta(doc,
        frontespizio.getQuadro(),
        "U08_Societa_DomiciliazioneAtti",
        "B51", "B57", "B74");
    frontespizio.aggiungi(domAtti);
    Sezione sezRes = new ResidenzaPNFContribuente(doc,
                                                  frontespizio.getQuadro(),
        "U08_Societa_ResidenzaPNFContribuente", true);
    frontespizio.aggiungi(sezRes);
    Sezione sezTel = new TelefonoFaxEmail(doc, frontespizio.getQuadro(),
                                          "U08_TelefonoFaxEmail");
    frontespizio.aggiungi(sezTel);
    Sezione sezCodiciStatistici = new CodiciStatistici(doc,
        frontespizio.getQuadro(),
        "B64", "B65", "B66");
    frontespizio.aggiungi(sezCodiciStatistici);
    Sezione sezRappr = new Rappresentante(doc, frontespizio.getQuadro(),
                                          tipo_fornitore,
                                          "U08_Rappresentante", true, false);
    frontespizio.aggiungi(sezRappr);
    if (!assistenza) {
      Sezione sezFirma = new FirmaDichiarante(doc, frontespizio.getQuadro(),
                                              "B148");
      frontespizio.aggiungi(sezFirma);
      Sezione sezVisto = new VistoConformita(doc, frontespizio.getQuadro(),
                                             "B203", "B204", "B205", "B206",
                                             tipo_fornitore);
      frontespizio.aggiungi(sezVisto);
      Sezione sezCertif = new CertificazioneTributaria(doc,
          frontespizio.getQuadro(),
          "B207", "B208", "B209", 207, 209, tipo_fornitore);
      frontespizio.aggiungi(sezCertif);
      // verifico la coerenza delle flags di conferma
      Sezione sezFlags = new CoerenzaFlagsConferma(doc,
          frontespizio.getQuadro(),
          "B8",
          154,
          157,
          new String[] {
          "B9", "B12", "B14", },
          new String[] {
          "B11"}, new String[] {"B10"}, new String[] {
          "B15", "B16"});
      frontespizio.aggiungi(sezFlags);
    }
    // A single call runs every added section; the code returned comes from Costanti, not from the
    // sections directly.
    frontespizio.liquida();
    return Costanti.restituisciRC();
  }

  /**
   non invio le sezioni tipo dichiarazione ma solo le
   caselle indicate dall'utente stesso
  */
  private void liquidaTRecBParziale(boolean studi, boolean parametri,
                                    ContenutoDocumento doc,
                                    Frontespizio frontespizio) {
    // prog_invio and num_invio stay 0. The two sections are added to the caller's frontespizio
    // without running it, and liquidaRX calls frontespizio.liquida afterwards.
    int prog_invio = 0;
    int num_invio = 0;
    String mod1 = "00000001";
    String quadri_da_integrare[] =
        new String[] {
        "10", "11", "12", "13", "14", "15",
        "16", "17", "98", "99", "100", "101", "102",
        "103",
        "104",
        "105", "107", "108",
        "109", "110",
        "111", "112", "113", "114",
        "115",
        "116", "117", "118", "119", "125", "126",

    };

    Sezione quadriCompilati = new CaselleQuadriCompilati(doc, prog_invio,
        num_invio);
    frontespizio.aggiungi(quadriCompilati);
    // costruzione sezione integrativa
    Sezione sez = new CorrettivaIntegrativa(doc,
        frontespizio.getQuadro(),
        "B21", "B22", "B23",
        Inf.DATA_FINE,
        quadri_da_integrare);
    frontespizio.aggiungi(sez);

    // Only when BL(23) is 0: for each listed position, a value of 2 is set to "1" and a value of 3
    // to "0", and BD of that position is passed to inserisciCampo under an "MX" key built from the
    // position padded by Util.formNum.
    if (BL(23) == 0) { // compilo la copia di
                       // lavoro
      for (int ind = 0; ind < quadri_da_integrare.length; ind++) {
        int indice = Integer.parseInt(quadri_da_integrare[ind]);
        if (BL(indice) == 2) {
          recordB.impostaValore("1", indice);
        }
        if (BL(indice) == 3) {
          recordB.impostaValore("0", indice);
        }
        inserisciCampo("MX" +
                       Util.formNum(6, quadri_da_integrare[ind]) + mod1,
                       BD(indice));
      }
    }
  }

  /**
   * Writes datiIntermediario[1] and [2] to record positions 197 and 198, "0" to 199 and 200, and
   * an empty string to 201. Index 0 is never read, but the array needs at least three entries or
   * an ArrayIndexOutOfBoundsException is thrown.
   */
  public void resetSezioneIntermediario(RecordParser recB,
                                        String[] datiIntermediario) {
    /** resetto i flag relativi alla sezione intermediario */
    recB.impostaValore(datiIntermediario[1], 197);
    recB.impostaValore(datiIntermediario[2], 198);
    recB.impostaValore("0", 199);
    recB.impostaValore("0", 200);
    recB.impostaValore("", 201);
  } //end resetSezioneIntermediario

  /**
   * Sostituisce con "IQ" i primi due caratteri del codice quando il sistema
   * corrente e' 0; altrimenti restituisce il codice invariato
   * @param codice String
   * @return String
   */
  private String rinominaCodice(String codice) {
    // Example: with currentSystem 0, "RX002001" becomes "IQ002001". A code shorter than two
    // characters makes substring throw StringIndexOutOfBoundsException.
    String campo = "";
    if (BaseTelem.currentSystem == 0) {
      campo = codice.substring(2, codice.length());
      campo = "IQ" + campo;
    } else
      campo = codice;
    return campo;
  }

  /**
   * Returns 1 when RS021003 < RS021002 and RS022003 is 1, 2 when RS021003 < RS021002 and RS022003
   * is 0, and 0 in every other case, including any other RS022003 value.
   */
  public int verificaOperativita() {
    if ( (L("RS02100300000001") < L("RS02100200000001")) &&
        L("RS02200300000001") == 1) {
      return 1;
    }
    if ( (L("RS02100300000001") < L("RS02100200000001")) &&
        L("RS02200300000001") == 0) {
      return 2;
    }
    return 0;
  }

}
