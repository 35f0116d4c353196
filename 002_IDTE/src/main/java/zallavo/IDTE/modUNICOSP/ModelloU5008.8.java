package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

/*
 * Liquidation routines for the RQ and RR sections of the form, which check the
 * computed amounts against the entered fields and record diagnostics.
 */

public class ModelloU5008 extends ModelloUnico08 implements Assistenza {
  public int liquidaRQ() {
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

    // Computed fields are reset before recalculation. RQ005 col.1 is left alone because it is an
    // entered amount, checked below against the credit.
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
    // The field is read back after it is written. Sums must match exactly, and any difference is
    // reported as diagnostic 1018.
    if (L("RQ00300100000001")!=RQ003001calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ00300100000001",L("RQ00300100000001"),RQ003001calc);  //Errore in modalita' confronto !!!
    // 19% of row 3: for example, 1000 gives 190.
    RQ004001calc = Math.round(L("RQ00300100000001")*0.19);
    inserisciCampo("RQ00400100000001",RQ004001calc);
    // Rounded percentage results allow a difference of 1 before they are reported.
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
    // Row 5 must equal the lesser of the available credit and the row 4 tax. A mismatch only asks
    // for confirmation and does not mark the data as incoherent.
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
    // Col.3 is col.1 times the col.2 percentage: for example, 2000 at 12.5 gives 250.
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
    // Field keys end with the module number written as eight digits, as in the "00000001" suffix
    // used elsewhere.
    for (int m=1;m<=dich.maxModuliDaQuadro("RQ");m++)
       RQ015001calc=L("RQ012002"+Util.formNum(8,m))+L("RQ013002"+Util.formNum(8,m))+L("RQ014002"+Util.formNum(8,m));

    inserisciCampo("RQ01500100000001",RQ015001calc);
    if (L("RQ01500100000001")!=RQ015001calc)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01500100000001",L("RQ01500100000001"),RQ015001calc);  //Errore in modalita' confronto !!!

// RQ015002
// Col.2
    long RQ015002calc=0;
    RQ015002calc = Math.round(L("RQ01500100000001")*0.20);
    inserisciCampo("RQ01500200000001",RQ015002calc);
    if (Math.abs(L("RQ01500200000001")-RQ015002calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ01500200000001",L("RQ01500200000001"),RQ015002calc);  //Errore in modalita' confronto !!!
// R.Q.016001 > R.Q.015002 * 20% && R.Q.016001 < R.Q.015002

    if ((L("RQ01600100000001") < L("RQ01500200000001")* 0.20) || (L("RQ01600100000001") > L("RQ01500200000001"))) {
    	// Row 16 must lie between 20% of row 15 col.2 and that amount itself. For example, 1000
    	// allows 200 to 1000. Outside that range, 5194 asks for confirmation.
    	rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"5194","RQ01600100000001","","");

    }
// RQ017002
// Col.2
    long RQ017002calc=0;
    // 1% of row 17 col.1, with a tolerance of 1.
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

	// Tax by brackets: 12% up to 5,000,000, 14% on the part below 10,000,000 and 16% above it.
	// 600000 is 12% of 5,000,000, and 1300000 adds 14% of the next 5,000,000. For example,
	// 7,000,000 gives 600000 + 280000 = 880000. At exactly 10,000,000 both upper formulas give
	// 1300000, so the boundary is continuous.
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
    // 30% of row 21 col.7, compared exactly.
    RQ022007calc = Math.round(L("RQ02100700000001")*0.30);
    inserisciCampo("RQ02200700000001",RQ022007calc);
    if (L("RQ02200700000001")!=RQ022007calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02200700000001",L("RQ02200700000001"),RQ022007calc);  //Errore in modalita' confronto !!!

// R.Q.025
// Col.2

	long campoB=0;
    long RQ025002calc=0;
    campoB = L("RQ02300100000001")+L("RQ02400100000001");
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
    // The total tax is split between rows 23 and 24 in proportion to their col.1 amounts. The zero
    // guard avoids division by zero when both are empty.
    if (campoB!=0) {
         // The division is on longs, so the share is truncated. For example, 3,000,000 and
         // 1,000,000 give a tax of 480000, so row 23 gets 360000.
         RQ023002calc = Math.round(RQ025002calc * L("RQ02300100000001")/campoB);
       }
    else  RQ023002calc=0;

    inserisciCampo("RQ02300200000001",RQ023002calc);
// R.Q.024
// Col.2

    RQ024002calc = RQ025002calc- RQ023002calc;
    inserisciCampo("RQ02400200000001",RQ024002calc);
    inserisciCampo("RQ02500200000001",RQ025002calc);
    if (L("RQ02500200000001")!=RQ025002calc)
       rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RQ02500200000001",L("RQ02500200000001"),RQ025002calc);  //Errore in modalita' confronto !!!

// R.Q.026
// Col.2
    long RQ026002calc=0;
    // 30% of row 25 col.2, with a tolerance of 1.
    RQ026002calc = Math.round(L("RQ02500200000001")*0.30);
    inserisciCampo("RQ02600200000001",RQ026002calc);
    if (Math.abs(L("RQ02600200000001")-RQ026002calc)>1)
       rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RQ02600200000001",L("RQ02600200000001"),RQ026002calc);  //Errore in modalita' confronto !!!

    return rc;
  }

  public int liquidaRR() {
    int rc=0;
    String quadro ="RR";
    int numMaxMod=numeroModuliQuadro(quadro);
    for (int indmod=1;indmod<=numMaxMod;indmod++) {
      // The suffix matches the eight-digit module part of the field keys.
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
        // Descriptions are filled in only in assistance mode, whether or not the code was found
        // valid above.
        inserisciCampo(quadro+"0030A1"+modulo,Util.restituisciDescrizioneCodAtt(S(quadro+"003001"+modulo)));
        inserisciCampo(quadro+"0120A1"+modulo,Util.restituisciDescrizioneCodAtt(S(quadro+"012001"+modulo)));
      }
    }
    // The result keeps the diagnostics raised for every RR module.
    return rc;
  }



 }
