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

/**
 * Tax-return model that runs the checks section by section and sums amounts across modules. Field
 * keys are an 8-character field code followed by an 8-digit module number, as in "00000001".
 */
public class ModelloU5008 extends ModelloUnico08 implements Assistenza{

  private int rc;
  String monoModulo = "00000001";

  public long abbinaRS(String quadro,String riga) {
  	String modulo = "00000001";
  	int numMaxMod = numeroModuliQuadro("RS");
  	long totale=0;
  	// No modules of RS means no pass, so the total is 0.
  	for (int numMod=1;numMod<=numMaxMod;numMod++){
  		modulo = Util.formNum(8,numMod);
  		// Only modules marked "RF" count toward the total.
  		if (S("RS001001"+modulo).equals("RF")){
  			// The row maps to a field code that is not in order: 010 reads RS012, 011 reads RS014,
  			// 034 reads RS011 and 035 reads RS013. Any other row adds nothing and gives 0.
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

	public long abbinaCredito() {
    String modulo = "00000001";
    int numMaxMod = numeroModuliQuadro("RU");
    long totale=0;
    for (int numMod=1;numMod<=numMaxMod;numMod++){
      modulo = Util.formNum(8,numMod);
      // Every RU module adds all nine fields, with no filter by module type.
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

public String getCFintermediario(){
  return null;
}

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
    // The reference year is always the year before filing: 2008 gives 2007.
    Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
    Costanti.ASSISTENZA = assistenza;
    // Return codes are reset here, before any section runs. liquida later merges them through
    // Costanti.restituisciRC(), so skipping the reset would carry codes over from an earlier run.
    Costanti.azzeraRC();
    if (assistenza){
      Costanti.CONFERMA = 16;
      Costanti.BLOCCANTE_NO_BP = 16;
    }else{
      // The BI(154) value of 1 gives 8, and any other value gives 14.
      if (BI(154)==1){
        Costanti.CONFERMA = 8;
      }
      else{
        Costanti.CONFERMA = 14;
      }
      // The value 4 applies only when AI(4) is 7 or 8 and BI(217) is 1. Otherwise it is 16, the
      // same value assistance mode uses.
      if ( !( (AI(4) == 7 || AI(4) == 8) && (BI(217)==1)))
        Costanti.BLOCCANTE_NO_BP = 16;
      else Costanti.BLOCCANTE_NO_BP = 4;
    }
    // With no value in BL(63), the end date defaults to 31 December of the reference year,
    // "31122007".
    if (BL(63)==0)
      Inf.DATA_FINE = ("3112"+Costanti.ANNO_RIFERIMENTO);
    else
      Inf.DATA_FINE = BS(63);
    Inf.studi = (studi);
    Inf.parametri = (parametri);
  }

  @Override
  public int liquida(boolean studi,boolean parametri) {
  codFiscDichiarante= BS(2).trim();
  // This rule must agree with the one valorizzaCostanti uses for CONFERMA.
  codGravConferma = BL(154)==1?8:14;
  codGravDatiIncoerenti = 16;
  boolean pptt_bank = false;
  if (AI(4)==7 || AI(4)==8) pptt_bank =true;
  // This uses the same condition that sets BLOCCANTE_NO_BP to 4.
  if (pptt_bank && BI(217)==1)
        codGravDatiIncoerenti = 4 ;
    // This always runs in non-assistance mode, so the CONFERMA and BLOCCANTE_NO_BP values come
    // from the branches above.
    valorizzaCostanti(false,studi,parametri);
    int rc=0;
    int numMaxModDic = dich.maxModuli();
    // A declaration with more than 1000 modules stops here, before record B or any section is
    // processed.
    if (numMaxModDic>1000) return rc=Diagnostici.DIA(rc,16,this.codFiscDichiarante,"1034","XXC",numMaxModDic,"");
    ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
    // Record B is processed first, ahead of every section.
    rc = Util.aggRc(rc,liquidaTRecB(studi,parametri));

    if (dich.esisteQuadro("RA")) rc = Util.aggRc(rc,liquidaRA());
    if (dich.esisteQuadro("RB")) rc = Util.aggRc(rc,liquidaRB());
    if (dich.esisteQuadro("RC")) rc = Util.aggRc(rc,liquidaRC());
    if (dich.esisteQuadro("RD")) rc = Util.aggRc(rc,liquidaRD());
    if (dich.esisteQuadro("RE")) rc = Util.aggRc(rc,liquidaRE());
    if (dich.esisteQuadro("RF")) rc = Util.aggRc(rc,liquidaRF());
    if (dich.esisteQuadro("RG")) rc = Util.aggRc(rc,liquidaRG());
    if (dich.esisteQuadro("RH")) rc = Util.aggRc(rc,liquidaRH());
    if (dich.esisteQuadro("RK")) rc = Util.aggRc(rc,liquidaRK());
    // NS runs between RK and RL. Its result, like that of the other Quadro objects, is not merged
    // into rc here.
    if (dich.esisteQuadro("NS")){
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
    // RN and RX run even when they are not present, and they come after every other section.
    rc = Util.aggRc(rc,liquidaRN());
    rc = Util.aggRc(rc,liquidaRX());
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
    boolean studi=false,parametri=false;
    // Studies and parameters are switched on when BL(15) or BL(16) is 1 or 2.
    if (BL(15)==1 || BL(15)==2)
      studi=true;
    if  (BL(16)==1 || BL(16)==2)
      parametri=true;
    // Assistance mode holds only when BaseTelem.currentSystem is 0.
    assistenza = ( BaseTelem.currentSystem == 0 );
    valorizzaCostanti(assistenza,studi,parametri);
    codFiscDichiarante = BS(2).trim();
    // Both severities are fixed at 16 here, whatever the record B fields say.
    codGravConferma = 16;
    codGravDatiIncoerenti = 16;
    ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
    // Exactly one section runs, and its return code is discarded. "AN" selects the record B
    // assistance checks, and an unknown name does nothing.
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

  public int liquidaRC() {
    int rc=0;
    String quadro = "RC";
    int numMaxMod = numeroModuliQuadro(quadro);
  for (int indmod=1; indmod <=numMaxMod; indmod++) {
      String model=Util.formNum(8,indmod);
      // Each code is checked only when the field is present, so an empty code field raises no
      // "1102".
      if (dich.esisteCampo("RC003001"+model) && !Util.esisteCodAtt(S("RC003001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC003001"+model,"","");
      // This check always looks at module 1, whatever module the loop is on.
      if (!dich.esisteCampo("RC00400100000001"))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1016","RC00400100000001","","");
      if (dich.esisteCampo("RC015001"+model) && !Util.esisteCodAtt(S("RC015001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC015001"+model,"","");
      if (dich.esisteCampo("RC037001"+model) && !Util.esisteCodAtt(S("RC037001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC037001"+model,"","");
      if (dich.esisteCampo("RC041001"+model) && !Util.esisteCodAtt(S("RC041001"+model)))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti ,codFiscDichiarante ,"1102","RC041001"+model,"","");
      // In assistance mode, the description for each activity code is written next to it in the
      // matching "0A1" field.
      if (assistenza){
         inserisciCampo("RC0030A1"+model,Util.restituisciDescrizioneCodAtt(S("RC003001"+model)));
         inserisciCampo("RC0150A1"+model,Util.restituisciDescrizioneCodAtt(S("RC015001"+model)));
         inserisciCampo("RC0370A1"+model,Util.restituisciDescrizioneCodAtt(S("RC037001"+model)));
         inserisciCampo("RC0410A1"+model,Util.restituisciDescrizioneCodAtt(S("RC041001"+model)));
        }
    }
    return rc;
  }

}
