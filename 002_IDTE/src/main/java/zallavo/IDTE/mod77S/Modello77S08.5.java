package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Validation for the DB section of this model. Besides returning diagnostics, it leaves results in
 * instance fields that outlive a single call.
 */
public class Modello77S08 extends Modello77008
{
  private String cfDip         = "";
  /**
   * Set per row inside liquidaDBTfr and never cleared there. After the call it holds the value
   * from the last row that entered the TFR checks.
   */
  private boolean isRiscatto = false;
  /**
   * Only ever increased in liquidaDBTfr and never reset, so calling it again on the same object
   * adds on top of earlier totals.
   */
  private long rimborso=0;
  private long numeroRimborsi=0;

/**
 * Runs every row of quadro DB in the given module, records each problem through Diagnostici.DIA
 * and returns the accumulated rc. Row checks run inside the loop. The row 001 checks on columns
 * 255-257 run once after it, even when the module has no rows.
 */
private int liquidaDBTfr(String modulo){

  // Every DIA and aggRc call takes the current rc and its result replaces it, so each later
  // outcome is combined with the earlier ones.
  int rc=0;
  String quadro    = "DB";
  String riga      = "";
  int indriga      = 0;
  int numMaxRighi  = 0;
  boolean opStra   = false;
  String[] cols    = null;
  // Declared outside the row loop so they mean "any row so far". The row 001 checks after the loop
  // rely on that.
  boolean DBXXX239eUguale2006 = false;
  boolean DBXXX246eUguale2006 = false;
  boolean DBXXX254eUguale2006 = false;

  boolean isTfrCompleto             = false;
  boolean isTfr                     = false;
  boolean isRappLavoro              = false;
  boolean isIndennita               = false;
  boolean isAltre                   = false;
  boolean isTfrAl31_12_2000         = false;
  boolean isTfrDal1_1_2001          = false;
  boolean isPrestazioni31_12_2000   = false;
  boolean isPrestazioni1_1_2001_al_31_12_2006  = false;
  boolean isPrestazioni1_1_2007     = false;
  boolean isTfrAll                  = false;
  boolean isResto                   = false;
  boolean isDatiRelativiAlConiugeFamiliariCarico = false;

  // dich must be a Dichiarazione77S08 here, otherwise the cast throws. A maximum of zero skips the
  // loop entirely.
  int numMaxRighi1    = ((Dichiarazione77S08) dich).maxRigaDaQuadroModulo(quadro,modulo);

  numMaxRighi = numMaxRighi1;
  for (indriga=1; indriga <= numMaxRighi; indriga++){
    // Row keys are three characters. The column 204-235 check compares against "001" for row 1.
    riga = Util.formNum(3, indriga);

    cols    = new String[]{"094","095","096","097","098","099","100"};
    isTfr   = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"105","106","107","108","109","110"};
    isRappLavoro    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A11","B11","A12","B12","A13","B13","114","115","116","117"};
    isIndennita     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"118","119","120","121","122"};
    isAltre         = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A23","B23","A24","B24","A25","B25",
                           "126","127","128","129","130",
                           "131","132","133","134","135",
                           "136","137","138","139","140",
                           "141","142"};
    isTfrAl31_12_2000   = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A43","B43","A44","B44","A45","B45",
                           "146","147","148","149","150",
                           "151","152","153","154","155",
                           "156","157","158","159","160"};
    isTfrDal1_1_2001    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"161","A62","B62","163","164","165","166","167","168","169"};
    isPrestazioni31_12_2000    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A70","B70","171","172","173","174","175","176"};
    isPrestazioni1_1_2001_al_31_12_2006     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A77","B77","178","179","180","181"};
    isPrestazioni1_1_2007     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols = new String[]{"182","183","184","185","186","187",
                        "A88","B88","A89","B89","190","191","192","193","194","195","196","197","198","199","200"};
    isResto = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"236","237","238","239","240","241","242","243","244","C45","D45","246","247","248","249","250","251","252","C53","D53","254","A54"};
    isDatiRelativiAlConiugeFamiliariCarico = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);

    // isTfrAll leaves out columns 094-100 and 118-122, and isTfrCompleto adds back only 094-100.
    // So a row holding only 118-122 data skips the TFR block and the 6194 check.
    isTfrAll = false;
    isTfrAll = isIndennita|isPrestazioni1_1_2001_al_31_12_2006|isPrestazioni1_1_2007|isPrestazioni31_12_2000|isRappLavoro
    |isTfrAl31_12_2000|isTfrDal1_1_2001|isResto;
    isTfrCompleto = isTfrAll|isTfr;

    // Indennità/altre, TFR and prestazioni are exclusive groups within a row. Each pair is covered
    // by two of these tests, so indennità plus TFR up to 2000 raises both 6014 and 6151.
    if ((isIndennita | isAltre)
        & (isTfrAl31_12_2000 | isTfrDal1_1_2001
           | isPrestazioni31_12_2000
           | isPrestazioni1_1_2001_al_31_12_2006
           | isPrestazioni1_1_2007)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    if ((isTfrAl31_12_2000 | isTfrDal1_1_2001)
        & (isIndennita | isAltre | isPrestazioni31_12_2000
           | isPrestazioni1_1_2001_al_31_12_2006
           | isPrestazioni1_1_2007)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6151",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    if ((isPrestazioni31_12_2000 | isPrestazioni1_1_2001_al_31_12_2006
          | isPrestazioni1_1_2007)
        & (isIndennita | isAltre | isTfrAl31_12_2000 | isTfrDal1_1_2001)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6015",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    // Reset per row so one row's extraordinary-operation state never carries into the next.
    opStra = false;
    String[] colsTfr2000OpStr={"A23","B23","A24","B24","A25","B25",
    "126","127","128","129",
    "131","132","133","134","135",
    "136","137","138","139","140",
    "141","142"};
    String[] colsTfr2001OpStr={"A43","B43","A44","B44","A45","B45",
    "146","147","148","149",
    "151","152","153","154","155",
    "156","157","158","159","129"};
    if((dich.esisteCampo(quadro,riga,"110",modulo)) && (dich.esisteAlmenoUnCampo(quadro,riga,new String[]{"130","150","195"},modulo) && (dich.esistenzaTuttiCampi(quadro,riga,colsTfr2000OpStr,modulo,false)) && (dich.esistenzaTuttiCampi(quadro,riga,colsTfr2001OpStr,modulo,false)))) opStra=true;


    // Controlli sulla riga quando il Tfr non e' erogato per operazione straordinaria e la colonna 202 e' assente
    if (isTfrCompleto
        && (!dich.esisteCampo(quadro,riga,"202",modulo)) && !opStra){

        // Controlli relativi al riscatto (annotazioni BE e BF)
        isRiscatto = isAnnotazionePresente("BE",indriga,indriga,modulo)||(isAnnotazionePresente("BF",indriga,indriga,modulo));
        if (isTfrCompleto && !isRiscatto &&
           (L(quadro+riga+"127"+modulo) != L(quadro+riga+"132"+modulo) ||
            L(quadro+riga+"147"+modulo) != L(quadro+riga+"152"+modulo) )) {
           if (!dich.esisteCampo(quadro,riga,"094",modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6278",
            quadro+riga+"094"+modulo,"","","",cfDip);
           }
        }

      // && binds tighter than ||, so only column 165 is excused by a riscatto. Every other listed
      // column still needs 095.
      if (!dich.esisteCampo(quadro,riga,"095",modulo) &&
                      (
                       dich.esisteCampo(quadro,riga,"116",modulo) ||
                       dich.esisteCampo(quadro,riga,"120",modulo) ||
                       dich.esisteCampo(quadro,riga,"130",modulo) ||
                       dich.esisteCampo(quadro,riga,"137",modulo) ||
                       dich.esisteCampo(quadro,riga,"141",modulo) ||
                       dich.esisteCampo(quadro,riga,"150",modulo) ||
                       dich.esisteCampo(quadro,riga,"155",modulo) ||
                       dich.esisteCampo(quadro,riga,"159",modulo) ||
                       dich.esisteCampo(quadro,riga,"165",modulo) && !isRiscatto ||
                       dich.esisteCampo(quadro,riga,"173",modulo) ||
                       dich.esisteCampo(quadro,riga,"185",modulo)
                      ))
      {
        rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6323",
                quadro+riga+"095"+modulo,"","","",cfDip);
      }

        if (dich.esisteCampo(quadro,riga,"096",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"094",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
                  quadro+riga+"096"+modulo,
                  S(quadro+riga+"096"+modulo),"","",cfDip);
        }
        if (L(quadro+riga+"097"+modulo) >
            L(quadro+riga+"096"+modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6321",
                  quadro+riga+"097"+modulo,
                  S(quadro+riga+"097"+modulo),"","",cfDip);
        }
        if (dich.esisteCampo(quadro,riga,"098",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"095",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6051",
                  quadro+riga+"098"+modulo,
                  S(quadro+riga+"095"+modulo),"","",cfDip);
        }
        if (L(quadro+riga+"099"+modulo) >
            L(quadro+riga+"098"+modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6386",
                  quadro+riga+"099"+modulo,
                  S(quadro+riga+"099"+modulo),"","",cfDip);
        }
        if (dich.esisteCampo(quadro,riga,"100",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"095",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"094",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6043",
                  quadro+riga+"100"+modulo,
                  S(quadro+riga+"100"+modulo),"","",cfDip);
        }
        String dataMax= "01012008";
        String dataMax1= "18122007";
        String dataInizio = "";
        dataInizio =  S(quadro+riga+"105"+modulo);
        // The later limit is tested first, so a start date on or after 01012008 raises only 6192
        // and never also 6193.
        if (dich.esisteCampo(quadro,riga,"105",modulo))
        {
          if (Util.isData1minoreUgualeData2(dataMax,dataInizio))
          {
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6192",
                    quadro+riga+"105"+modulo,
                    dataInizio,"","",cfDip);

          }else if(Util.isData1minoreUgualeData2(dataMax1,dataInizio)){
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6193",
                    quadro+riga+"105"+modulo,
                    dataInizio,"","",cfDip);
          }
        }
        String dataFine  = "";
        dataFine =  S(quadro+riga+"106"+modulo);
        if (dich.esisteCampo(quadro,riga,"106",modulo))
        {
          // An end date before the start date is reported first. Only an ordered pair is then
          // checked against dataMax as a confirmation.
          if (!Util.isData1minoreUgualeData2(dataInizio,dataFine))
          {
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6203",
                    quadro+riga+"106"+modulo,
                    dataFine,"","",cfDip);

          }else if(Util.isData1minoreUgualeData2(dataMax,dataFine)){
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6192",
                    quadro+riga+"106"+modulo,
                    dataFine,"","",cfDip);
          }
        }
        // Example: 107 at 1500 with 127 at 1000 raises 6178, while equal values pass.
        long quotaEcc =  L(quadro+riga+"107"+modulo);
        long tfrMaturato = L(quadro+riga+"127"+modulo);
        if (quotaEcc > tfrMaturato)
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6178",
                  quadro+riga+"107"+modulo,
                  S(quadro+riga+"107"+modulo),"","",cfDip);
        }
        String data2001      =  "31122000";
        if( dich.esisteCampo(quadro,riga,"109",modulo)
                               &&
            Util.isData1minoreUgualeData2(dataFine,data2001))
        {
          rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6064",
                  quadro+riga+"109"+modulo,
                  S(quadro+riga+"109"+modulo),"","",cfDip);
        }
        if( dich.esisteCampo(quadro,riga,"110",modulo)
                      &&
                        (S(quadro+riga+"110"+modulo).equals(BS(2).trim())))
        {
          rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6080",
                  quadro+riga+"110"+modulo,
                  S(quadro+riga+"110"+modulo),"","",cfDip);
        }


      String data74        =  "01011974";
      // Uses the single-key form of esisteCampo, built from the same parts as the three-argument
      // calls.
      boolean isDataMin1974 = (dich.esisteCampo(quadro+riga+"106"+modulo))&&
                              Util.isData1minoreUgualeData2(dataFine,data74);

      String dataMin        =  "01012007";
      // Passed to every sub-check below. It is computed from dataInizio whether or not column 105
      // exists.
      boolean isDataNoMin2007 = Util.isData1minoreUgualeData2(dataMin,dataInizio);
      boolean isTitoloGHL = false;

      // Only G, H or L in column 154 count. The flag feeds the TFR-from-2001 and summary checks.
      String titolo = S(quadro+riga+"154"+modulo);
      if (     (titolo.equals("G")) || (titolo.equals("H")) || (titolo.equals("L"))         ) isTitoloGHL = true;

      // With an end date on or before 01011974, each section present gets its own code, so one row
      // may collect several.
      if(isDataMin1974){
         if (isIndennita) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6016",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isAltre) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6031",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isTfrAl31_12_2000){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6030",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isTfrDal1_1_2001) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6079",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni31_12_2000) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6026",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni1_1_2001_al_31_12_2006) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6035",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni1_1_2007) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6389",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
      }

      if (!sostPNF) {
         if (isIndennita|isAltre) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6276",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni31_12_2000|isPrestazioni1_1_2001_al_31_12_2006|isPrestazioni1_1_2007){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6277",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
      }
        // Each section's detail checks run only when that section has data. Indennità and altre
        // share one routine that is told which of the two is present.
        if (isIndennita|isAltre) rc = Util.aggRc(rc,liquidaDBTfrIndennita(quadro,riga,modulo,isDataNoMin2007,isIndennita,isAltre));
        if (isTfrAl31_12_2000)   rc = Util.aggRc(rc,liquidaDBTfrAl31_12_2000(quadro,riga,modulo,isDataNoMin2007));
        if (isTfrDal1_1_2001)    rc = Util.aggRc(rc,liquidaDBTfrDal1_1_2001(quadro,riga,modulo,isDataNoMin2007,isTitoloGHL));
        if (isPrestazioni31_12_2000)  rc = Util.aggRc(rc,liquidaDBTfrPrestal31_12_2000(quadro,riga,modulo,isDataNoMin2007));
        if (isPrestazioni1_1_2001_al_31_12_2006)  rc = Util.aggRc(rc,liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(quadro,riga,modulo,isDataNoMin2007,isPrestazioni31_12_2000, isPrestazioni1_1_2007));
        if (isPrestazioni1_1_2007)   rc= Util.aggRc(rc,liquidaDBTfrPrestDal1_1_2007(quadro,riga,modulo,isDataNoMin2007));
        boolean retribMedia = dich.esisteCampo(quadro,riga,"182",modulo);
        boolean aliquota    = dich.esisteCampo(quadro,riga,"183",modulo);
        // Columns 182 and 183 must come as a pair (6095) and each needs dataCongruente (6094), so
        // a lone 182 can raise both codes.
        boolean dataCongruente = dich.esisteCampo(quadro,riga,"105",modulo) && isDateCongruenti(dataFine,"01101985");
        if ( retribMedia && !dataCongruente ){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6094",
                  quadro+riga+"182"+modulo,
                  S(quadro+riga+"182"+modulo),"","",cfDip);
        }
        if ( aliquota && !dataCongruente ){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6094",
                  quadro+riga+"183"+modulo,
                  S(quadro+riga+"183"+modulo),"","",cfDip);
        }
        if ( (retribMedia && !aliquota)||(aliquota && !retribMedia)){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095",
                  quadro+riga+"182"+modulo,
                  S(quadro+riga+"182"+modulo),"","",cfDip);
        }

        // Columns 184 and 185 are accepted only together with an end date on or before 01011974.
        if (!isDataMin1974  &&
           (   dich.esisteCampo(quadro,riga,"184",modulo) || dich.esisteCampo(quadro,riga,"185",modulo))){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6089",
                  quadro+riga+"184"+modulo,
                  "","","",cfDip);

        }

        if (dich.esisteCampo(quadro,riga,"184",modulo)) {
           if (!dich.esisteCampo(quadro,riga,"185",modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6097",
                  quadro+riga+"184"+modulo,
                  S(quadro+riga+"185"+modulo),"","",cfDip);

           } else {
             // Example: 184 at 300 needs 185 of at least 300, so 185 at 200 raises 6096.
             if (   L(quadro+riga+"185"+modulo) <
                          L(quadro+riga+"184"+modulo)){
                   rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6096",
                          quadro+riga+"185"+modulo,
                          S(quadro+riga+"185"+modulo),"","",cfDip);
             }

           }
        }
        // Summary checks run only for rows that entered the TFR block.
        rc = Util.aggRc(rc,liquidaDBTfrRiepilogativi(quadro,riga,modulo,dataInizio,dataFine,isTitoloGHL,isPrestazioni1_1_2007));
    }


        // Controlli di coerenza tra le colonne 201, 202 e 203
        if (dich.esisteCampo(quadro,riga,"201",modulo) &&
           (dich.esisteCampo(quadro,riga,"202",modulo)
            ||
            dich.esisteCampo(quadro,riga,"203",modulo)))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6329",
                quadro+riga+"201"+modulo,
                S(quadro+riga+"201"+modulo),"","",cfDip);
        }

        // From here the checks run for every row, including those with column 202 or an
        // extraordinary operation. Column 201 becomes mandatory when 168 holds "2".
        if (!dich.esisteCampo(quadro,riga,"201",modulo) &&
            (S(quadro+riga+"168"+modulo).equals("2")))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6214",
                quadro+riga+"201"+modulo,
                S(quadro+riga+"201"+modulo),"","",cfDip);
        }

        // La colonna 202 non puo' coesistere con i dati del Tfr
        if (dich.esisteCampo(quadro,riga,"202",modulo) &&
            isTfrAll)
        {
          // Uses isTfrAll, so columns 094-100 alone may sit beside 202 without raising 6194.
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6194",
                quadro+riga+"202"+modulo,
                S(quadro+riga+"202"+modulo),"","",cfDip);
        }

        if (dich.esisteCampo(quadro,riga,"202",modulo) &&
            !dich.esisteCampo(quadro,riga,"203",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6117",
                quadro+riga+"203"+modulo,
                S(quadro+riga+"203"+modulo),"","",cfDip);
        }
        // colonna is an int, so concatenation gives "204" to "235" directly. Row 001 is excluded
        // from this check.
        for (int colonna=204; colonna <= 235; colonna++){
            if (!riga.equals("001")&&
                 dich.esisteCampo(quadro+riga+colonna+modulo)
                  &&
                 isCodiceAnnotazioni(S(quadro+riga+colonna+modulo)))
            {
                 rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6402",
                           quadro+riga+colonna+modulo,
                           S(quadro+riga+colonna+modulo),"","",cfDip);
             }
         }

        if (isDatiRelativiAlConiugeFamiliariCarico) rc = Util.aggRc(rc,liquidaConiugeFamiliariCarico(quadro,riga,modulo));

        // Once any row has 2006 in the column the flag stays true, and later rows cannot clear it.
        if(!DBXXX239eUguale2006) DBXXX239eUguale2006 = (L(quadro+riga+"239"+modulo) == 2006) ;
        if(!DBXXX246eUguale2006) DBXXX246eUguale2006 = (L(quadro+riga+"246"+modulo) == 2006);
        if(!DBXXX254eUguale2006) DBXXX254eUguale2006 = (L(quadro+riga+"254"+modulo) == 2006);

      }
      // Row 001 column 256 is expected whenever any row had 2006 in 239, and column 257 whenever
      // any row had it in 246 or 254.
      if (!dich.esisteCampo(quadro+"001256"+modulo)   &&
        DBXXX239eUguale2006)
      {
           rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6400",
           quadro+"001256"+modulo,
           "","","",cfDip);

      }

      if (!dich.esisteCampo(quadro+"001257"+modulo) &&
        (DBXXX246eUguale2006||DBXXX254eUguale2006 ))
      {
           rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6401",
           quadro+"001257"+modulo,
           "","","",cfDip);

      }

      String colonna = "";
      // Only positive amounts count. Example: 255 at 100, 256 at 0 and 257 at 50 add 150 to
      // rimborso and 2 to numeroRimborsi.
      for (int col=255; col<=257; col++){
        colonna = Util.formNum(3,col);

        if (L(quadro+"001"+colonna+modulo) > 0){
        rimborso = rimborso + L(quadro+"001"+colonna+modulo);
        numeroRimborsi++;
      }

    }

    return rc;

  }

}
