package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;
import java.util.Enumeration;
import java.util.Vector;

public class Modello73008 extends ModelloLiquidazione {
       /**
        * The same ten rates are passed unchanged to every SezioneRedditiEsteri built in liquidaG,
        * for both GD and the other quadro.
        */
       float [] aliquote = {45.5f,45.5f,45.5f,45f,45f,45f,45f,43f,43f,43f};
       ContenutoDocumento doc;

    //------------------------------------------------------------------------------------------------
    // liquidazione Famigliari a Carico
    //------------------------------------------------------------------------------------------------
    private int liquidaFamiliari(String quadro){
        int rc = 0;
        String quadroRiga,miaRiga,mioModello,mioCF,colonna;
        int numMesiC = 0;
        int numMesiF = 0;
        int numeroFamiliari = 0;
        int numMaxMod = dich.maxModuliDaQuadro(quadro);
        Vector codFisc = new Vector();
        Vector mesi = new Vector();
        Vector mesiMinore = new Vector();

        int indiceCF = 0;
        int mesiTot = 0;

        // Quadro PD writes its family count under "tolleranzapl014001"; any other quadro writes
        // under "tolleranzapl014002".
        if (quadro.equals("PD"))
            colonna = "001";
        else
            colonna = "002";

        int mesiCaricoPrimoFiglio = 0;
        String percDetrazC;

        for (int indmod = 1;indmod<=numMaxMod;indmod++){
             // Field keys are quadro + 3-digit row + 3-character column + 8-digit module, as in
             // "PD" + "002" + "005" + "00000001".
             mioModello = Util.formNum(8,indmod);
             for (int indriga = 1;indriga<=6;indriga++){
                 miaRiga = Util.formNum(3,indriga);
                 quadroRiga = quadro+miaRiga;

                 if (dich.esisteQuadroRigaModello(quadroRiga+mioModello)) {

                     // Row 1 is not counted as a dependant; only rows 2 to 6 of each module are,
                     // so two modules with rows 1-3 give numeroFamiliari = 4.
                     if (indriga>1) numeroFamiliari++;
                     // definisco le variabili locali
                     String relazParent = S(quadroRiga+"001"+mioModello).trim();

                     String cieffe = S(quadroRiga+"004"+mioModello).trim();
                     int mesiCarico3 = I(quadroRiga+"005"+mioModello);
                     int mesiMinore3Anni = I(quadroRiga+"006"+mioModello);
                     percDetrazC = S(quadroRiga+"B07"+mioModello).trim();


                     // percentuale di detrazione e codice "C" non possono essere presenti insieme
                     if ((F(quadroRiga+"A07"+mioModello))!=0 &&
                         (S(quadroRiga+"B07"+mioModello).equals("C")))
                     {
                         rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2856"
                                                   , quadroRiga+"   "+mioModello,"","");
                     }

                     // i mesi minore di tre anni non possono superare i mesi a carico
                     if (F(quadroRiga+"006"+mioModello)>
                         F(quadroRiga+"005"+mioModello))
                         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2857"
                                                , quadroRiga+"   "+mioModello,"","");

                     if (indriga >1 && F (quadroRiga+"005"+mioModello)== 0)
                         rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016"
                                                , quadroRiga+"005"+mioModello,"","");
                      // Row 1 months are summed across all modules, but a single value above 12 is
                      // left out of the total.
                      if ((indriga == 1)&&(mesiCarico3 <= 12))
                          numMesiC = numMesiC + mesiCarico3;
                      // Row 2 of every module adds to the same total, so the limit of 12 applies
                      // to the sum across modules.
                      if (indriga == 2)
                            mesiCaricoPrimoFiglio += mesiCarico3;

                     //controllo aliquota di detrazione
                         float percentuale = F (quadroRiga+"A07"+mioModello);
                         // For F and D rows the percentage must be 0, 50 or 100; any other value
                         // raises 2700.
                         if ((relazParent.equals("F") ||
                              relazParent.equals("D")) &&
                             percentuale != 0 &&
                             percentuale !=50 &&
                             percentuale !=100)
                                  rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2700"
                                                   , quadroRiga+"A07"+mioModello, (float) percentuale,"");

                     // somma dei mesi dei figli con codice "C"
                     if ((((relazParent.equals("F")) ||
                         (relazParent.equals("D")))) &&
                         (percDetrazC.equals("C")) &&
                         (mesiCarico3 <= 12))
                                 numMesiF = numMesiF + mesiCarico3;

                     // A value of "0" is treated as not indicated, the same convention used for
                     // the fiscal code below.
                     if (relazParent.equals("0"))
                         rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1016"
                                                 , quadroRiga+"001"+mioModello,"","");
                     // codice fiscale non indicato
                     if ((cieffe.equals("0")))
                         rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016"
                                                 , quadroRiga+"004"+mioModello,"","");
                     // per un altro familiare non sono ammessi il codice "C" ne' i mesi minore di tre anni
                     if (relazParent.equals("A")) {
                         if (percDetrazC.equals("C"))
                                 rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2925"
                                                   , quadroRiga+"   "+mioModello,"","");
                         if (mesiMinore3Anni != 0)
                                 rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2952"
                                                   , quadroRiga+"   "+mioModello,"","");
                     }
                     // mesi minore di tre anni per un codice fiscale con anno di nascita fuori dal 2004-2007
                     if (mesiMinore3Anni != 0){
                        // The birth-year digits are read only after the code is present, not all
                        // digits and accepted by controlloCF; keep this order so substring(6,8)
                        // never runs on an unchecked value.
                        if (!cieffe.equals("0") && 
                            !Util.isNumericoAssoluto(cieffe) &&
                            Util.controlloCF(cieffe) &&
                            !Util.isInside(cieffe.substring(6,8),"04,05,06,07,"))
                           rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2953",
                                  quadroRiga+"   "+mioModello,"","");
                     }
                     
                     // codFisc, mesi and mesiMinore are parallel vectors: the same index always
                     // refers to the same fiscal code, and their counts are kept as strings.
                     if (!cieffe.equals("0")){
                        Enumeration listaCF = codFisc.elements();
                        indiceCF = -1;
                        while (listaCF.hasMoreElements()){
                          mioCF = (String) listaCF.nextElement();
                          if (mioCF.equals(cieffe)){
                              // indexOf returns the first equal element, which is the position the
                              // loop just found.
                              indiceCF = codFisc.indexOf(mioCF);
                              break;
                          }
                        }

                       if (indiceCF == -1){
                           codFisc.addElement(cieffe);
                           mesi.addElement(String.valueOf(mesiCarico3));
                           mesiMinore.addElement(String.valueOf(mesiMinore3Anni));
                       } else
                       {
                           // A fiscal code repeated on another row or module adds its months to
                           // the first entry, e.g. 7 + 6 = 13, which later raises 2926.
                           mesiTot = (Integer.parseInt((String)mesi.elementAt(indiceCF)) + mesiCarico3);
                           mesi.removeElementAt(indiceCF);
                           // Removing and reinserting at the same index keeps the three vectors
                           // aligned.
                           mesi.insertElementAt(mesiTot+"",indiceCF);

                           mesiTot = (Integer.parseInt((String)mesiMinore.elementAt(indiceCF)) + mesiMinore3Anni);
                           mesiMinore.removeElementAt(indiceCF);
                           mesiMinore.insertElementAt(mesiTot+"",indiceCF);
                       }
                     }

                 }
             }
        }
        // il numero di figli esteri non deve superare il numero dei righi figli
        int figliEsteri = I(quadro+"000001"+"00000001");
        FamiliariAcarico fac = new FamiliariAcarico (doc, quadro, "", true);
        if (figliEsteri > fac.restituisciNumeroRighiFigli())
            rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2702",
                  quadro+"000001"+"00000001"
                  ,figliEsteri,"");


        // va controllato che se presente un numero di figli (italiani + esteri) < 4 non sia indicata
        // una cifra nel campo '007001
        if (F(quadro+"007001"+"00000001") > 0) {
            int nFig = figliEsteri +  fac.restituisciNumeroFigliItaliani(); 
            if (nFig < 4)
            rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2703",
                      quadro+"007001"+"00000001"
                      ,S(quadro+"007001"+"00000001"),"");
        }
        // per ogni codice fiscale i mesi a carico e i mesi minore di tre anni non possono superare 12
        for (indiceCF=0;indiceCF<codFisc.size();indiceCF++){
            mesiTot = Integer.parseInt((String)mesi.elementAt(indiceCF));
            if (mesiTot > 12){
                rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2926",
                          quadro, (String)codFisc.elementAt(indiceCF),"");
            }
            mesiTot = Integer.parseInt((String)mesiMinore.elementAt(indiceCF));
            if (mesiTot > 12){
                rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2930",
                          quadro, (String)codFisc.elementAt(indiceCF),"");
            }
        }

        if (numMesiC > 12)
              rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2928",quadro,numMesiC,"");
        if (numMesiF > 12)
              rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2927",quadro,numMesiF,"");
          // The combined check runs only when neither total is above 12 on its own, so a single
          // excess is not reported twice.
          if ((numMesiC <= 12) && (numMesiF <= 12))
              if (numMesiC + numMesiF > 12)
                  rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2929",quadro,numMesiC + numMesiF,"");

         // i mesi a carico del primo figlio non possono superare 12
         if (mesiCaricoPrimoFiglio > 12)
             rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2951",quadro,mesiCaricoPrimoFiglio,"");

       varGlob.scriviImporto("tolleranzapl014"+colonna, numeroFamiliari);
       return rc;
    }
    //------------------------------------------------------------------------------------------------
    // controllo dei familiari indicati nei quadri PD e PC
    //------------------------------------------------------------------------------------------------
    private int liquidaFamiliariBis(){
        int rc = 0;
        String quadroRiga,miaRiga,mioModello,mioQuadro,mioValore;
        float comodo = 0;

        Vector codFisc = new Vector();
        Vector mesi    = new Vector();
        float mesiTot = 0;

        // Taking the larger module count makes every module index visit both PD and PC; a module
        // missing in one quadro is read like an empty one.
        int numMaxMod = Math.max(dich.maxModuliDaQuadro("PD"),dich.maxModuliDaQuadro("PC"));
        // Row 1 months in module 1 may not be filled in both PD and PC.
        if (F("PD001005"+mod(1))!= 0 && F("PC001005"+mod(1))!= 0)
            rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2122","PD001005"+mod(1),"","");

        for (int indmod = 1;indmod<=numMaxMod;indmod++){
             mioModello = Util.formNum(8,indmod);
             for (int i=1;i<=2;i++) {
                 mioQuadro=(i==1)?"PD":"PC";
                 for (int indriga = 1;indriga<=6;indriga++){
                     miaRiga = Util.formNum(3,indriga);
                     quadroRiga = mioQuadro+miaRiga;
                     mioValore=S(quadroRiga+"004"+mioModello);
                     if (!mioValore.equals("0")) {

                        // Code "C" counts as 100 percent; otherwise the A07 percentage weights the
                        // months.
                        comodo =  ((S(quadroRiga+"B07"+mioModello).equals("C")) ? 100
                                   : F(quadroRiga+"A07"+mioModello));

                        Enumeration listaCF = codFisc.elements();
                        int indiceCF = -1;
                        while (listaCF.hasMoreElements()){
                          String mioCF = (String) listaCF.nextElement();
                          if (mioCF.equals(mioValore)){
                              indiceCF = codFisc.indexOf(mioCF);
                              break;
                          }
                        }



                       if (indiceCF == -1){
                           codFisc.addElement(mioValore);
                           // Months are stored multiplied by the percentage, e.g. 12 months at 50
                           // percent is stored as 600.
                           mesi.addElement(String.valueOf(F(quadroRiga + "005" + mioModello)*comodo));
                       }
                       else
                       {
                           // The same fiscal code in PD and PC adds up, e.g. 12 months at 50 in PD
                           // plus 12 at 50 in PC gives 1200, still within the limit.
                           mesiTot = ((Util.valoreFloat((String)mesi.elementAt(indiceCF))) +
                                      (F(quadroRiga + "005" + mioModello) * comodo));
                           mesi.removeElementAt(indiceCF);
                           mesi.insertElementAt(mesiTot+"",indiceCF);
                       }
                     }
                 }
            }
        }
        // mesi per percentuale: oltre 12 mesi al 100%
        Enumeration listamesi  = mesi.elements();
        // indiceCF follows the enumeration position so it points at the matching entry in codFisc.
        int indiceCF = 0;
        while (listamesi.hasMoreElements()){
           mesiTot = Util.valoreFloat((String)listamesi.nextElement());
           // 1200 means 12 months at 100 percent; 12 months at 100 plus 1 at 50 gives 1250 and
           // raises 2926.
           if (mesiTot>1200) {
               String mioCF = (String) codFisc.elementAt(indiceCF);
               rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2926"
                                                       , "PE", (String)codFisc.elementAt(indiceCF), "");
           }
           indiceCF++;
       }
       return rc;
    }
    //------------------------------------------------------------------------------------------------
    // liquidazione redditi esteri
    //------------------------------------------------------------------------------------------------
    private int liquidaG(String quadro){
      int rc = 0;
      int numMaxMod = 0;
      String mod1="00000001";
      String colonna = "";
      if (quadro.equals("GD"))
            colonna = "001";
      else
            colonna = "002";


                  // Column 003 of row 001 may not exceed the sum of columns 001 and 002.
                  if (F(quadro+"001003"+mod1)>(F(quadro+"001001"+mod1)+F(quadro+"001002"+mod1)))
                        rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2972",quadro+"001003"+mod1,"","");
                  if (F(quadro+"003002"+mod1)>F(quadro+"003001"+mod1))
                      rc=Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2701",quadro+"003002"+mod1,"","");
            numMaxMod = dich.maxModuliDaQuadro(quadro);
            // Column 001 of the PL rows goes with GD and column 002 with the other quadro.
            Sezione sezione = new SezioneRedditiEsteri(doc,quadro, numMaxMod,4,4,"73008_SezioneRedditiEsteri",
                  D(new StringBuilder("PL006").append(colonna).append(mod1).toString()),
                  D(new StringBuilder("PL011").append(colonna).append(mod1).toString()),
                  D(new StringBuilder("PL027").append(colonna).append(mod1).toString()),aliquote);
            sezione.liquida();
        // The return code is merged into any value already stored under the quadro key.
        varGlob.scriviImporto(quadro,Util.aggRc((int)varGlob.ricavaImporto(quadro),rc));
        return rc;
    }
    //------------------------------------------------------------------------------------------------
    // liquidazione quadro I
    //------------------------------------------------------------------------------------------------
    private int liquidaI(String quadro){
      int rc = 0;
      String mod1="00000001";

        // Row 001 columns 001 and 002 may not both be greater than zero.
        if (L(quadro+"001001"+mod1)>0)
          if (L(quadro+"001002"+mod1)>0)
            rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "2215",quadro+"001002"+mod1,"","");


    varGlob.scriviImporto(quadro,Util.aggRc((int)varGlob.ricavaImporto(quadro),rc));
    return rc;
    }

    //------------------------------------------------------------------------------------------------
    // liquidazione redditi ed imposte locali
    //------------------------------------------------------------------------------------------------

    private int liquidaPL(){
        int rc = 0;
        // Each step runs for column 1 and then column 2; only the return codes collected here
        // reach the caller.
        rc = Util.aggRc(rc, liquidaPL_RiepilogoRedditi(1));
        rc = Util.aggRc(rc, liquidaPL_RiepilogoRedditi(2));
        rc = Util.aggRc(rc, liquidaPL_CalcoloIRPEF_AltriDati(1));
        rc = Util.aggRc(rc, liquidaPL_CalcoloIRPEF_AltriDati(2));
        liquidaPL_CalcoloAddizionali(1);
        liquidaPL_CalcoloAddizionali(2);
        rc = Util.aggRc(rc, liquidaPL_Imposte(1));
        rc = Util.aggRc(rc, liquidaPL_Imposte(2));
        rc = Util.aggRc(rc, liquidaPL_Imposte_ICI(1));
        rc = Util.aggRc(rc, liquidaPL_Imposte_ICI(2));
        rc = Util.aggRc(rc, liquidaPL_OperazioniConguaglio());
        rc = Util.aggRc(rc, liquidaPL_ICI(1));
        rc = Util.aggRc(rc, liquidaPL_ICI(2));
        return rc;
    }

    // controllo importi ICI e codici regione/comune
    private int liquidaPL_ICI (int i) {


        int rc = 0;
        String codice = "PL06700200000001";
        int rcAppo;
        // Column 002 of PL067, PL068 and PL069 must equal column 003 of PL044, PL045 and PL046 in
        // that order.
        float comodo = F("PL04400300000001");
        rcAppo = 16;
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06800200000001";
        comodo = F("PL04500300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06900200000001";
        comodo = F("PL04600300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        // Column 004 of PL067, PL068 and PL069 must match column 003 of PL052, PL053 and PL054.
        codice = "PL06700400000001";
        comodo = F("PL05200300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06800400000001";
        comodo = F("PL05300300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        codice = "PL06900400000001";
        comodo = F("PL05400300000001");
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",codice,F(codice),comodo);

        // The PL070 totals must equal the sums of the three matching amounts.
        comodo = F("PL04400300000001") + F("PL04500300000001") + F("PL04600300000001");
        codice = "PL07000200000001";
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",codice,F(codice),comodo);

        comodo = F("PL05200300000001") + F("PL05300300000001") + F("PL05400300000001");
        codice = "PL07000400000001";
        if (F(codice)!= comodo)
            rc=Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",codice,F(codice),comodo);

        String cod_cat_regionale ,cod_cat_comunale,regione;
        // The regional code takes priority over the municipal one; with neither, the region stays
        // "Non indicata" and is compared as that text.
        regione = "Non indicata";
        cod_cat_regionale = BS(34);
        cod_cat_comunale = BS(30);

        if (cod_cat_regionale.trim().length() != 0  )
            regione = ComuniProvincia.getRegDaCodCat(cod_cat_regionale);
        else if ( cod_cat_comunale.trim().length() != 0  )
                 regione = ComuniProvincia.getRegDaCodCat( cod_cat_comunale );

                 // This check runs whichever branch set regione, and also when the field is absent
                 // but the amount is not zero.
                 if( (dich.esisteCampo("PL06800100000001" ) || F("PL06800200000001") != 0) &&
                                         !regione.equals(S("PL06800100000001") ) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2221","PL06800100000001",S("PL06800100000001"),regione);

                 if( (dich.esisteCampo("PL06900100000001" ) || F("PL06900200000001") != 0) &&
                                         !cod_cat_comunale.equals( S("PL06900100000001"))  )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2222","PL06900100000001",S("PL06900100000001"),cod_cat_comunale);

        cod_cat_regionale = BS(96);
        cod_cat_comunale = BS(92);
        // The second pair of codes is checked only when code 96 is filled in; the municipal code
        // 92 is compared only inside this block.
        if(!Util.isNonValorizzato(BS(96)) ){

                regione = ComuniProvincia.getRegDaCodCat(cod_cat_regionale);

                 if( (dich.esisteCampo("PL06800300000001" ) || F("PL06800400000001") != 0) &&
                                         !regione.equals(S("PL06800300000001") ) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2221","PL06800300000001",S("PL06800300000001"),regione);

                 if( (dich.esisteCampo("PL06900300000001" ) || F("PL06900400000001") != 0) &&
                                            !cod_cat_comunale.equals( S("PL06900300000001")) )
                 rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2222","PL06900300000001",S("PL06900300000001"),cod_cat_comunale);

         }
        return rc;
    }


}
