package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

/**
 * Computes and checks the RH, RK and RL totals; each method threads rc through every
 * Diagnostici.DIA call and returns it.
 */
public class ModelloU5008 extends ModelloUnico08 implements Assistenza{

  /**
   * Field keys are quadro + row(3) + column(3) + module(8), so the totals always land in module
   * 00000001.
   */
  public int liquidaRH() {
    int rc = 0;
    String indRiga = "";
    String nomeQuadro = "RH";
    String modulo = "";
    int numMaxMod = numeroModuliQuadro(nomeQuadro);
    long RH007001 = 0, RH007002 = 0, RH008001 = 0, RH009001 = 0, RH009002 = 0, RH010001 = 0, RH011001 = 0;
    long RH012001 = 0, RH013001 = 0, RH014001 = 0;
    long sommaColonna6 = 0;
    modulo = Util.formNum(8, 1);
    // Totals are reset before the rows are read; 010001 and 011001 are not reset because they are
    // read below as entered.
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
      // Only rows 001 to 006 of each module are detail rows.
      for (int i = 1; i < 7; i++) {
        indRiga = Util.formNum(3, i);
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
          // Column 006 needs a positive 004, and neither 006 nor 007 may exceed a positive 004.
          if ((L(nomeQuadro + indRiga + "004" + modulo) <= 0) && (L(nomeQuadro + indRiga + "006" + modulo) > 0)) {
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5181",nomeQuadro + indRiga + "006" + modulo,L(nomeQuadro + indRiga + "006" + modulo),"");
          }
          if (L(nomeQuadro + indRiga + "004" + modulo) > 0 && L(nomeQuadro + indRiga + "006" + modulo) > L(nomeQuadro + indRiga + "004" + modulo)) {
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5150",nomeQuadro + indRiga + "006" + modulo,L(nomeQuadro + indRiga + "006" + modulo),"");
          }
          if (L(nomeQuadro + indRiga + "004" + modulo) > 0 && L(nomeQuadro + indRiga + "007" + modulo) > L(nomeQuadro + indRiga + "004" + modulo)) {
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5158",nomeQuadro + indRiga + "007" + modulo,L(nomeQuadro + indRiga + "007" + modulo),"");
          }
          // The type in column 002 routes the row: 1 or 3 feed 007001, 007002 and 008001; 2 feeds
          // 013001; 4 feeds 014001.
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
            // A negative 004 is added as its absolute value, so 008001 is never negative; -150
            // adds 150.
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
    // Code 1018 fires when the value read back differs from the computed one; both are passed.
    if (L(nomeQuadro + "007001" + modulo) != RH007001)
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "007001" + modulo,L(nomeQuadro + "007001" + modulo),RH007001);
    inserisciCampo(nomeQuadro + "007002" + modulo, RH007002);
    if (L(nomeQuadro + "007002" + modulo) != RH007002)
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "007002" + modulo,L(nomeQuadro + "007002" + modulo),RH007002);
    inserisciCampo(nomeQuadro + "008001" + modulo, RH008001);
    if (L(nomeQuadro + "008001" + modulo) != RH008001)
        rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro + "008001" + modulo,L(nomeQuadro + "008001" + modulo),RH008001);
    // Uses the stored 007001, 007002 and 008001, so they must be written first. With 007001=300,
    // 007002=1000, 008001=200 it is max(300, 800) = 800; with 007001=0 it is 800 too, and it may
    // go negative.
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
    	// Mismatches on 009002, 009001 and 012001 use codGravConferma, the other totals
    	// codGravDatiIncoerenti.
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
    // A negative 009002 allows no positive 010001; otherwise 010001 may not exceed 009002 -
    // 007001. The else pairs with the outer if.
    if (L(nomeQuadro + "009002" + modulo) < 0){
        if (L(nomeQuadro + "010001" + modulo) > 0){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
        }
     }
        else if (L(nomeQuadro + "010001" + modulo) > (L(nomeQuadro + "009002" + modulo) - L(nomeQuadro + "007001" + modulo))){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
        }
        
     // 010001 may not exceed the absolute value of a negative RD014001 in module 1.
     if (L(nomeQuadro + "010001" + modulo)> 0 && L("RD01400100000001") < 0 &&
         L(nomeQuadro + "010001" + modulo) > Math.abs(L("RD01400100000001"))){
    	 rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5109",nomeQuadro + "010001" + modulo,L(nomeQuadro + "010001" + modulo),"");
     }

    // Same bound as 010001, also subtracting 010001.
    if (L(nomeQuadro + "009002" + modulo) < 0){
      if (L(nomeQuadro + "011001" + modulo) > 0){
    	  rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "011001" + modulo,L(nomeQuadro + "011001" + modulo),"");
      }
    }
    else if (L(nomeQuadro + "011001" + modulo) > (L(nomeQuadro + "009002" + modulo) -
                                                  L(nomeQuadro + "010001" + modulo) - L(nomeQuadro + "007001" + modulo))){
        	rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"5156",nomeQuadro + "011001" + modulo,L(nomeQuadro + "011001" + modulo),"");
    }

    // Not clamped, so 012001 can be negative.
    RH012001 = L(nomeQuadro + "009002" + modulo) - L(nomeQuadro + "010001" + modulo) - L(nomeQuadro + "011001" + modulo);
    inserisciCampo(nomeQuadro+"012001"+modulo,RH012001);
    if (L(nomeQuadro+"012001"+modulo)!=RH012001){
      rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",nomeQuadro+"012001"+modulo,L(nomeQuadro+"012001"+modulo),RH012001);
    }
    inserisciCampo(nomeQuadro+"013001"+modulo,RH013001);
    if (L(nomeQuadro+"013001"+modulo)!=RH013001){
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro+"013001"+modulo,L(nomeQuadro+"013001"+modulo),RH013001);
    }
    // 013001 keeps its sign, 014001 is floored at 0.
    if (RH014001 < 0) RH014001=0;
    inserisciCampo(nomeQuadro+"014001"+modulo,RH014001);
    if (L(nomeQuadro+"014001"+modulo)!=RH014001){
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018",nomeQuadro+"014001"+modulo,L(nomeQuadro+"014001"+modulo),RH014001);
    }
    return rc;
  }

  /**
   * Only checks that columns 002, 008 and 010 are present on each existing row 001 to 013 of every
   * module, with severity 4; no totals are computed.
   */
  public int liquidaRK() {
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

  /**
   * Rows 001 and 002 are summed across all modules into row 003; rows 004 to 012 are read only
   * from module 1.
   */
  public int liquidaRL() {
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
      // In rows 001 and 002, column 003 may not exceed column 002 of the same module.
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

    // Column 002 may not exceed column 001 on rows 004, 005, 008, 009 and 010.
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
    inserisciCampo("RL01200100000001", RL012001calc);
    if (L("RL01200100000001") != RL012001calc){
    	rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RL01200100000001",L("RL01200100000001"),RL012001calc);
    }

    return rc;
  }

}
