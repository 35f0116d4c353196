/*
 * Cross-checks the numeric fields of the IK form section against values recomputed from other
 * fields of the same document, and calls DIA with a string code such as 1016 or 1018 for each
 * mismatch or missing field. Field keys are built by concatenating the section prefix, a row from
 * Util.formNum(3,…), a column and a module from Util.formNum(8,…), so "IK00000300000001" is row
 * 000, column 003 of module 1. liquidaComponente runs four passes in a fixed order. The accounting
 * rows 1–26 are checked in one of two modes. Then come the summary rows 27–36, the detail rows
 * 37–90 of every module, and finally the cross-section totals. The passes share only
 * codGravConferma, which the constructor fixes and most DIA calls pass as their first argument.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.DataSogei;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro subclass for section IK; the work begins in liquidaComponente, which the parent is
 * expected to invoke.
 */
public class QuadroIK extends Quadro {
  
  /**
   * First DIA argument for most mismatch checks, so changing it in the constructor changes how
   * every arithmetic discrepancy is reported; some checks pass a literal 4 or 16 instead.
   */
  int codGravConferma = 0;
  
  
  /**
   * Entry point: picks the multi-module or single-module check of rows 1–26, then runs the row
   * 27–36 checks, the per-module detail rows and the totals. Each pass only reads document values
   * and calls DIA, so none depends on another's results.
   */
  @Override
  protected void liquidaComponente()	{
    
    // IK000003 = 1: sezioni contabili distribuite su piu' moduli
    if (D("IK00000300000001") == 1)
    {
      liquidaIKSezContabiliMulti();
    }
    else
    {
      liquidaIKSezContabiliMono();
    }
    liquidaIKsezIV();
    liquidaIKAltreSezioni();
    liquidaIKTotali();
    
    return;
  }
  
  
  
  
  
  /**
   * The super call binds this checker to document doc under the section name "IK"; codGravConferma
   * must be set here because every liquida method reads it.
   */
  public QuadroIK(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "IK", quadroDaLiquidare);
    // Outside ASSISTENZA mode the value depends on L("B156"): 1 gives 8, anything else gives 14;
    // in ASSISTENZA mode it is always 16.
    if (!Costanti.ASSISTENZA) {
      codGravConferma = (L("B156") == 1 ? 8 : 14);
    } else {
      codGravConferma = 16;
    }
  }
  

  
  
  /**
   * Checks the detail rows 37–90 of every module, grouped as 37–47, 48–73, 74–84 and 85–90, each
   * group with its own required columns and arithmetic.
   */
  private void liquidaIKAltreSezioni()  {
    String codice, mioModello = "", riga = "";
    double comodo=0;
    double credito, debito;
    
    
    // Module numbers run from 1 to getNumMaxMod(); mioModello is the 8-character module suffix
    // appended to every key below.
    for ( int indmod=1; indmod <= getNumMaxMod(); indmod++ ) {
      mioModello=Util.formNum(8,indmod);
      
      // Rows 37–47: column 001 and column 002 must be filled whenever any of 001, 002 or 005 is
      // positive, column 004 is 002 times a rate, and 004 minus 005 is split into 006 and 007.
      for(int i=37;i<=47;i++) {
        riga=Util.formNum(3,i);
        // An empty column 001 beside a positive 002 or 005 is reported with codGravConferma, while
        // an empty 002 in the next check is always reported with 4.
        if ( D( quadro+riga+"001"+mioModello) == 0) {
          if (D(quadro+riga+"002"+mioModello)>0  || D(quadro+riga+"005"+mioModello)>0 )
            DIA(codGravConferma, "1016", quadro+riga+"001"+mioModello,"","");
        }
        if (D(quadro+riga+"002"+mioModello)==0) {
          if (D(quadro+riga+"001"+mioModello)>0  || D(quadro+riga+"005"+mioModello)>0 )
            DIA(4, "1016", quadro+riga+"002"+mioModello,"","");
        }
        // Default rate 8.5 percent; a 003 text of "02" drops it to zero, e.g. base 1000 gives
        // Math.round(85.0) = 85 normally and 0 with "02".
        double aliquota=0.085;
        codice=quadro+riga+"004"+mioModello;
        if (S(quadro+riga+"003"+mioModello).equals("02"))  aliquota=0;
        comodo = Math.round( D(quadro+riga+"002"+mioModello)  * aliquota );
        // Rows whose 003 text is "CR" skip the 004 check entirely; any other text, including
        // empty, must match the rounded product exactly.
        if  (!S(quadro+riga+"003"+mioModello).equals("CR") && comodo!=D(codice)) {
          DIA(codGravConferma, "1018", codice, S(codice), comodo);
        }
        // Column 004 minus 005 is split by sign: 004 = 120 and 005 = 200 give −80, so 006 must be
        // 80 and 007 must be 0; a zero difference makes both zero.
        credito = 0;
        debito = 0;
        comodo=D(quadro+riga+"004"+mioModello)-D(quadro+riga+"005"+mioModello);
        if (comodo>=0) {
          debito=comodo;
        } else {
          debito=0;
          credito = Math.abs(comodo);
        }
        codice = quadro+riga+"006"+mioModello;
        comodo=credito;
        if (comodo!=D(codice)) {
          
          DIA(codGravConferma, "1018", codice, S(codice), comodo);
        }
        codice = quadro+riga+"007"+mioModello;
        comodo=debito;
        if (comodo!=D(codice)) {
          DIA(codGravConferma, "1018",codice,S(codice),comodo);
        }
      }
      // Rows 48–73 carry no arithmetic; only the text in column 006 and the presence of columns
      // are checked.
      for(int i=48;i<=73;i++) {
        riga=Util.formNum(3,i);
        // A nonzero column 006 is validated with DataSogei using the bounds 1998 and 2010, and DIA
        // 1015 is raised when getOk() is false; a zero 006 is not checked.
        if (D( quadro+riga+"006"+mioModello) != 0)
          if ( !new DataSogei(S(quadro+riga+"006"+mioModello), 1998, 2010).getOk() )
            DIA(4, "1015", quadro+riga+"006"+mioModello,S(quadro+riga+"006"+mioModello),"");
        // Only rows present in this module are checked: when column 002 equals 1, all seven
        // columns 001–007 must exist; otherwise only 001, 002, 006 and 007 are required.
        if (doc.dich.esisteQuadroRigaModello(quadro+riga+mioModello) ) {
          if (D(quadro+riga+"002"+mioModello)==1) {
            if (!doc.esisteCampo(quadro+riga+"001"+mioModello))
              DIA(4, "1016", quadro+riga+"001"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"002"+mioModello))
              DIA(4, "1016", quadro+riga+"002"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"006"+mioModello))
              DIA(4, "1016", quadro+riga+"006"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"007"+mioModello))
              DIA(4, "1016", quadro+riga+"007"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"003"+mioModello))
              DIA(4, "1016", quadro+riga+"003"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"004"+mioModello))
              DIA(4, "1016", quadro+riga+"004"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"005"+mioModello))
              DIA(4, "1016", quadro+riga+"005"+mioModello,"","");
          } else {
            if (!doc.esisteCampo(quadro+riga+"001"+mioModello))
              DIA(4, "1016", quadro+riga+"001"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"002"+mioModello))
              DIA(4, "1016", quadro+riga+"002"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"006"+mioModello))
              DIA(4, "1016", quadro+riga+"006"+mioModello,"","");
            if (!doc.esisteCampo(quadro+riga+"007"+mioModello))
              DIA(4, "1016", quadro+riga+"007"+mioModello,"","");
          }
        }
      }
      
      // Rows 74–84: columns 001 and 002 become required by the other columns, 003 and 005 are
      // always required, 005 must match a rate chosen from 003 and 001, 006 is 002 times 005
      // percent, and 006 minus 007 is split into 008 and 009.
      for(int i=74;i<=84;i++) {
        riga=Util.formNum(3,i);
        if (doc.dich.esisteQuadroRigaModello(quadro,riga,mioModello) ) {
          // Column 001 is required when any of 002, 003, 004, 005 or 007 is positive, and is
          // reported with Costanti.CONFERMA.
          if (D(quadro+riga+"001"+mioModello) == 0)
            if (D(quadro+riga+"002"+mioModello)>0 || D(quadro+riga+"003"+mioModello)>0 ||  D(quadro+riga+"004"+mioModello)>0 ||  D(quadro+riga+"005"+mioModello)>0 ||  D(quadro+riga+"007"+mioModello)>0  )
              DIA(Costanti.CONFERMA, "1016", quadro+riga+"001"+mioModello,"","");
          if (D( quadro+riga+"002"+mioModello)==0)
            if (D( quadro+riga+"001"+mioModello)>0 || D(quadro+riga+"003"+mioModello)>0 ||  D(quadro+riga+"004"+mioModello)>0 ||  D(quadro+riga+"005"+mioModello)>0 ||  D(quadro+riga+"007"+mioModello)>0  )
              DIA(4, "1016", quadro+riga+"002"+mioModello,"","");
          // Columns 003 and 005 are required as soon as the row exists, whatever the other columns
          // hold.
          if (D( quadro+riga+"003"+mioModello)==0)
            DIA(Costanti.CONFERMA, "1016", quadro+riga+"003"+mioModello,"","");
          if (D( quadro+riga+"005"+mioModello)==0)
            DIA(Costanti.CONFERMA, "1016", quadro+riga+"005"+mioModello,"","");
          
          // aliquota attesa secondo il tipo (003) e il codice (001) della riga
          double aliquota = 0;
          // Type 1 uses 5.25 for codes 1, 5, 8, 12 or 16 and 4.25 otherwise; type 2 uses 2.9 or
          // 1.9 with the same codes; any other type leaves the expected rate at 0, so a nonzero
          // 005 then raises 4624.
          if (D( quadro+riga+"003"+mioModello)==1) {
            if (D(quadro+riga+"001"+mioModello)==1 ||
                D(quadro+riga+"001"+mioModello)==5 ||
                D(quadro+riga+"001"+mioModello)==8 ||
                D(quadro+riga+"001"+mioModello)==12 ||
                D(quadro+riga+"001"+mioModello)==16 ) {
              aliquota = 5.25;
            } else {
              aliquota = 4.25;
            }
          }
          
          if (D( quadro+riga+"003"+mioModello)==2) {
            if (D(quadro+riga+"001"+mioModello)==1 ||
                D(quadro+riga+"001"+mioModello)==5 ||
                D(quadro+riga+"001"+mioModello)==8 ||
                D(quadro+riga+"001"+mioModello)==12 ||
                D(quadro+riga+"001"+mioModello)==16 ) {
              aliquota = 2.9;
            } else {
              aliquota = 1.9;
            }
          }
          if (D( quadro+riga+"005"+mioModello) != aliquota)
            DIA(4, "4624", quadro+riga+"005"+mioModello,S(quadro+riga+"005"+mioModello), aliquota);
          
          // Separately from the expected rate, 005 must be one of the four standard rates or
          // appear in the reduced-rate list, else DIA 1012 with first argument 16; a rate of 0
          // passes only if that list contains it.
          codice=quadro+riga+"005"+mioModello;
          if (D(codice)!=4.25 && D(codice)!=5.25  &&
              D(codice)!=1.9 && D(codice)!=2.9 &&
              !esisteAgevolazioneADS(D(codice)))
            DIA(16, "1012",codice,S(codice),"");
          
          // Column 005 is a percentage: base 10000 at 4.25 gives Math.round(425.0) = 425, which
          // column 006 must equal exactly.
          comodo = Math.round( D(quadro+riga+"002"+mioModello)  * ( D(quadro+riga+"005"+mioModello)/100 ));
          if (comodo!=D(quadro+riga+"006"+mioModello))
            DIA(codGravConferma, "1018",quadro+riga+"005"+mioModello,S(quadro+riga+"006"+mioModello),comodo);
          
          // Same sign split as rows 37–47, but on 006 minus 007: 300 − 500 = −200 requires 008 =
          // 200 and 009 = 0.
          credito = 0;
          debito = 0;
          comodo=D(quadro+riga+"006"+mioModello)-D(quadro+riga+"007"+mioModello);
          if (comodo>=0) {
            debito=comodo;
          } else {
            debito=0;
            credito = Math.abs(comodo);
          }
          codice = quadro+riga+"008"+mioModello;
          if (credito!=D(codice))
            DIA(codGravConferma, "1018",quadro+riga+"005"+mioModello,S(codice),credito);
          codice = quadro+riga+"009"+mioModello;
          if (debito!=D(codice))
            DIA(codGravConferma, "1018",quadro+riga+"005"+mioModello,S(codice),debito);
          
        }
      }
      
      // Rows 85–90 validate 006 with DataSogei using the bounds 1998 and 2008, narrower than the
      // 1998–2010 used for rows 48–73.
      for(int i=85;i<=90;i++) {
        riga=Util.formNum(3,i);
        if (D( quadro+riga+"006"+mioModello) != 0)
          if ( !new DataSogei(S(quadro+riga+"006"+mioModello), 1998, 2008).getOk() )
            DIA(4, "1015", quadro+riga+"006"+mioModello,S(quadro+riga+"006"+mioModello),"");
        // Every present row in 85–90 must carry all seven columns 001–007, with no exemption based
        // on column 002.
        if (doc.dich.esisteQuadroRigaModello(quadro+riga+mioModello) ) {
          if (!doc.esisteCampo(quadro+riga+"001"+mioModello))
            DIA(4, "1016",quadro+riga+"001"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"002"+mioModello))
            DIA(4, "1016",quadro+riga+"002"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"006"+mioModello))
            DIA(4, "1016",quadro+riga+"006"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"007"+mioModello))
            DIA(4, "1016",quadro+riga+"007"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"003"+mioModello))
            DIA(4, "1016",quadro+riga+"003"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"004"+mioModello))
            DIA(4, "1016",quadro+riga+"004"+mioModello,"","");
          if (!doc.esisteCampo(quadro+riga+"005"+mioModello))
            DIA(4, "1016",quadro+riga+"005"+mioModello,"","");
        }
      }
    }
    return;
  }
  
  
  
  
  /**
   * Single-module mode: rows 1–26 may appear only in module 1, the two flags 000001 and 000002
   * must not both be 1 and must agree with the presence of rows 23–26, then module 1's arithmetic
   * is checked.
   */
  private void liquidaIKSezContabiliMono()  {
    String riga="\t", mioModello = "";
    String quadro = "IK";
    String mod1 = "00000001";
    
    // Every module from 2 onward is scanned; module 1 is skipped here because it is the one
    // allowed to carry these rows.
    for ( int indmod=1; indmod <= getNumMaxMod(); indmod++ ) {
      mioModello=Util.formNum(8,indmod);
      
      // Each of rows 1–26 present in a later module raises its own 4665, so one module with three
      // such rows produces three calls.
      for (int indriga=1;indriga<=26;indriga++){
        riga=Util.formNum(3,indriga);
        if (indmod>1 &&
            doc.dich.esisteQuadroRigaModello(quadro, riga, mioModello))
          DIA(Costanti.BLOCCANTE_NO_BP, "4665", quadro+riga,"","");
      }
      // A later module with either flag 000001 or 000002 positive also raises 4665; riga still
      // holds the last value from the loop above.
      if (indmod>1)
        if ((D(quadro+"000001"+mioModello)>0 ||
             D(quadro+"000002"+mioModello)>0))
          DIA(Costanti.BLOCCANTE_NO_BP, "4665", quadro+riga,"","");
    }
    // Both flags set to 1 in module 1 at once raises 4632.
    if (D(quadro+"000001"+mod1)==1 &&  D(quadro+"000002"+mod1)==1)
      DIA( Costanti.BLOCCANTE_NO_BP , "4632", quadro+"000001"+mod1,"","");
    // presenza di almeno una riga tra IK023 e IK026 nel primo modulo
    boolean trovato =false;
    for (int indRiga=23;indRiga<=26;indRiga++){
      riga=Util.formNum(3,indRiga);
      if (doc.dich.esisteQuadroRigaModello(quadro+riga+mod1)) {
        trovato =true;
        break;
      }
    }
    // With rows 23–26 present, flag 000001 must not exist (4601); without them, flag 000002 must
    // not exist (4645).
    if (doc.esisteCampo(quadro+"000001"+mod1) && trovato)
      DIA( codGravConferma , "4601",  "IK"+"000001"+mod1,"","");
    if (doc.esisteCampo(quadro+"000002"+mod1) && !trovato)
      DIA( 4 , "4645",  "IK"+"000002"+mod1,"","");
    // A nonzero 022001 in module 1 requires flag 000001 to be nonzero, otherwise 4621.
    if (D(quadro+"022001"+mod1)!=0) {
      if (D(quadro+"000001"+mod1)==0)
        DIA( codGravConferma , "4621",  quadro+"022001"+mod1,"","");
    }
    
    // Passing false limits the arithmetic checks to module 1, since later modules were already
    // required to be empty above.
    liquidaIKSezContabiliMonoMulti(false);
    
  }
  
  
  
  /**
   * Recomputes the derived fields of rows 4–26 and compares them with the stored ones; multi
   * decides whether only module 1 or every module is checked.
   */
  private void liquidaIKSezContabiliMonoMulti(boolean multi)  {
    String codice="";
    double comodo=0;
    
    // With multi false, numMaxMod is forced to 1 whatever getNumMaxMod() returns.
    long numMaxMod = getNumMaxMod();
    if (multi ==false)
      numMaxMod=1;
    
    for ( int indmod=1; indmod <= numMaxMod; indmod++ ) {
      String mioModello=Util.formNum(8,indmod);
      // Chain of totals checked in order: 004004 = 004001+004002+004003, 005001 =
      // 001001+002001+003001−004004 (e.g. 500+200+100−300 = 500), 011001 sums rows 6–10, 020001
      // sums rows 12–19, 021005 sums 021001–021004.
      codice = quadro+"004004"+mioModello;
      comodo = D(quadro+"004001"+mioModello)+D(quadro+"004002"+mioModello)+D(quadro+"004003"+mioModello);
      if (comodo!=D(codice))
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      
      // Each step uses the stored field, not the value just computed, so a wrong 004004 is
      // reported once and also feeds its stored value into the 005001 check.
      codice = quadro+"005001"+mioModello;
      comodo = D(quadro+"001001"+mioModello)+D(quadro+"002001"+mioModello)+D(quadro+"003001"+mioModello)-D(quadro+"004004"+mioModello);
      if (comodo!=D(codice))
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      
      codice = quadro+"011001"+mioModello;
      comodo = D(quadro+"006001"+mioModello)+D(quadro+"007001"+mioModello)+D(quadro+"008001"+mioModello)+D(quadro+"009001"+mioModello)+D(quadro+"010001"+mioModello);
      if (comodo != D(codice) )
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      
      codice = quadro+"020001"+mioModello;
      comodo = D(quadro+"012001"+mioModello)+D(quadro+"013001"+mioModello)+D(quadro+"014001"+mioModello)+D(quadro+"015001"+mioModello)+D(quadro+"016001"+mioModello)+D(quadro+"017001"+mioModello)+D(quadro+"018001"+mioModello)+D(quadro+"019001"+mioModello);
      if (comodo != D(codice) )
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      
      codice = quadro+"021005"+mioModello;
      comodo = D(quadro+"021004"+mioModello)+D(quadro+"021001"+mioModello)+D(quadro+"021002"+mioModello)+D(quadro+"021003"+mioModello);
      if (comodo != D(codice) )
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      
      // 022002 must equal 011001 − 020001 − 021005, again using the stored subtotals.
      codice = quadro+"022002"+mioModello;
      comodo = D(quadro+"011001"+mioModello)-D(quadro+"020001"+mioModello)-D(quadro+"021005"+mioModello);
      if (comodo != D(codice) )
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      // Column 022001 must stay between 0 and 022002: a non-negative 022002 caps 022001 from
      // above, and a negative 022002 such as −500 accepts −300 but rejects −600 or any positive
      // value.
      if (D(quadro+"022002"+mioModello)>=0) {
        if (D(quadro+"022001"+mioModello)>D(quadro+"022002"+mioModello)) {
          DIA(codGravConferma, "1083",quadro+"022001"+mioModello,"IK022001","IK022002");
        }
      } else {
        if (D(quadro+"022001"+mioModello)>0 || D(quadro+"022001"+mioModello)<D(quadro+"022002"+mioModello))
          DIA(codGravConferma, "1083",quadro+"022001"+mioModello,"IK022001","IK022002");
      }
      
      // 025004 must equal 025001+025002+025003; this DIA passes empty strings in place of the
      // stored and expected values.
      codice = quadro+"025004"+mioModello;
      comodo = D(quadro+"025001"+mioModello)+D(quadro+"025002"+mioModello)+D(quadro+"025003"+mioModello);
      if ( comodo!=D(codice) ) {
        DIA(codGravConferma, "1018",codice,"" ,"" );
      }
      
      // A positive 026001 alongside a positive 022001 raises 4605.
      codice = quadro+"026001"+mioModello;
      if ( D(codice)>0  && D(quadro+"022001"+mioModello)>0) {
        DIA(codGravConferma, "4605",codice,S(codice),"");
      }
      // 026002 must equal 023001 − 024001 − 025004, and 026001 is then held to the same range rule
      // as 022001 against 022002.
      codice = quadro+"026002"+mioModello;
      comodo = D(quadro+"023001"+mioModello)-D(quadro+"024001"+mioModello)-D(quadro+"025004"+mioModello);
      if (comodo != D(codice))
        DIA(codGravConferma, "1018",codice,S(codice) ,comodo );
      if (D(quadro+"026002"+mioModello)>=0) {
        if (D(quadro+"026001"+mioModello)>D(quadro+"026002"+mioModello)) {
          DIA(codGravConferma, "1083",quadro+"026001"+mioModello,"IK026001","IK026002" );
        }
      } else {
        if (D(quadro+"026001"+mioModello)>0 || D(quadro+"026001"+mioModello)<D(quadro+"026002"+mioModello)) {
          DIA(codGravConferma, "1083",quadro+"026001"+mioModello,"IK026001","IK026002" );
        }
      }
      
    }
  }
  
  
  
  /**
   * Multi-module mode: module 1 must hold, field by field, the sum of the same field over modules
   * 2 onward, after which every module, including 1, gets the per-module arithmetic checks.
   */
  private void liquidaIKSezContabiliMulti()  {
    String codice="";
    double comodo=0;
    
    // One accumulator per field of rows 1–26. With a single module the loop below adds nothing, so
    // every compared field of module 1 must then be 0.
    double IK001001 = 0;
    double IK004001 = 0;
    double IK004002 = 0;
    double IK004003 = 0;
    double IK004004 = 0;
    double IK002001 = 0;
    double IK003001 = 0;
    double IK005001 = 0;
    double IK006001 = 0;
    double IK007001 = 0;
    double IK008001 = 0;
    double IK009001 = 0;
    double IK010001 = 0;
    double IK011001 = 0;
    double IK012001 = 0;
    double IK013001 = 0;
    double IK014001 = 0;
    double IK015001 = 0;
    double IK016001 = 0;
    double IK017001 = 0;
    double IK018001 = 0;
    double IK019001 = 0;
    double IK020001 = 0;
    double IK021005 = 0;
    double IK021001 = 0;
    double IK021002 = 0;
    double IK021003 = 0;
    double IK021004 = 0;
    double IK022001 = 0;
    double IK022002 = 0;
    double IK023001 = 0;
    double IK024001 = 0;
    double IK025001 = 0;
    double IK025002 = 0;
    double IK025003 = 0;
    double IK025004 = 0;
    double IK026001 = 0;
    double IK026002 = 0;
    
    // il primo modulo deve riportare la somma dei moduli successivi
    for ( int indmod=2; indmod <= getNumMaxMod(); indmod++ ) {
      String mioModello=Util.formNum(8,indmod);
      
      IK001001 += D(quadro+"001001"+mioModello);
      IK004001 += D(quadro+"004001"+mioModello);
      IK004002 += D(quadro+"004002"+mioModello);
      IK004003 += D(quadro+"004003"+mioModello);
      IK004004 += D(quadro+"004004"+mioModello);
      IK002001 += D(quadro+"002001"+mioModello);
      IK003001 += D(quadro+"003001"+mioModello);
      
      IK005001 += D(quadro+"005001"+mioModello);
      
      IK006001 += D(quadro+"006001"+mioModello);
      IK007001 += D(quadro+"007001"+mioModello);
      IK008001 += D(quadro+"008001"+mioModello);
      IK009001 += D(quadro+"009001"+mioModello);
      IK010001 += D(quadro+"010001"+mioModello);
      IK011001 += D(quadro+"011001"+mioModello);
      IK012001 += D(quadro+"012001"+mioModello);
      IK013001 += D(quadro+"013001"+mioModello);
      IK014001 += D(quadro+"014001"+mioModello);
      IK015001 += D(quadro+"015001"+mioModello);
      IK016001 += D(quadro+"016001"+mioModello);
      IK017001 += D(quadro+"017001"+mioModello);
      IK018001 += D(quadro+"018001"+mioModello);
      IK019001 += D(quadro+"019001"+mioModello);
      IK020001 += D(quadro+"020001"+mioModello);
      IK021005 += D(quadro+"021005"+mioModello);
      IK021001 += D(quadro+"021001"+mioModello);
      IK021002 += D(quadro+"021002"+mioModello);
      IK021003 += D(quadro+"021003"+mioModello);
      IK021004 += D(quadro+"021004"+mioModello);
      IK022001 += D(quadro+"022001"+mioModello);
      IK022002 += D(quadro+"022002"+mioModello);
      IK023001 += D(quadro+"023001"+mioModello);
      IK024001 += D(quadro+"024001"+mioModello);
      
      IK025001 += D(quadro+"025001"+mioModello);
      IK025002 += D(quadro+"025002"+mioModello);
      IK025003 += D(quadro+"025003"+mioModello);
      IK025004 += D(quadro+"025004"+mioModello);
      
      IK026001 += D(quadro+"026001"+mioModello);
      IK026002 += D(quadro+"026002"+mioModello);
    }
    
    
    // Compares each accumulator with the same field of module 1, the key being the literal field
    // name followed by 00000001; e.g. modules 2 and 3 holding 400 and 600 in 001001 require 1000
    // in module 1.
    codice = "IK001001";
    comodo = IK001001;
    if (comodo != D(codice+"00000001"))
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK004001";
    comodo = IK004001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK004002";
    comodo = IK004002;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK004003";
    comodo = IK004003;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK004004";
    comodo = IK004004;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK002001";
    comodo = IK002001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK003001";
    comodo = IK003001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK005001";
    comodo = IK005001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK006001";
    comodo = IK006001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK007001";
    comodo = IK007001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK008001";
    comodo = IK008001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK009001";
    comodo = IK009001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK010001";
    comodo = IK010001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK011001";
    comodo = IK011001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK012001";
    comodo = IK012001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK013001";
    comodo = IK013001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK014001";
    comodo = IK014001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK015001";
    comodo = IK015001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK016001";
    comodo = IK016001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK017001";
    comodo = IK017001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK018001";
    comodo = IK018001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK019001";
    comodo = IK019001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK020001";
    comodo = IK020001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK021005";
    comodo = IK021005;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK021001";
    comodo = IK021001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK021002";
    comodo = IK021002;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK021003";
    comodo = IK021003;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK021004";
    comodo = IK021004;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK022001";
    comodo = IK022001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK022002";
    comodo = IK022002;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK023001";
    comodo = IK023001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK024001";
    comodo = IK024001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK025001";
    comodo = IK025001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK025002";
    comodo = IK025002;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK025003";
    comodo = IK025003;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK025004";
    comodo = IK025004;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK026001";
    comodo = IK026001;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    codice = "IK026002";
    comodo = IK026002;
    if (comodo != D(codice+"00000001") )
      DIA(codGravConferma, "1018",codice,S(codice+"00000001") ,comodo );
    
    // True here makes every module, not only module 1, pass the row 4–26 arithmetic checks.
    liquidaIKSezContabiliMonoMulti(true);
  }
  
  
  /**
   * Checks the summary rows 27–36 of module 1 against module 1's own rows 5, 22 and 26 and against
   * tax and base sums taken from rows 74–84 of all modules.
   */
  private void liquidaIKsezIV() {
    String codice="";
    double comodo=0, comodo1=0;
    String riga="";
    double impostaCommerciali=0, impostaAgricoli=0;
    double baseImponCommerciali=0, baseImponAgricoli=0;
    
    // This loop's bound is doc.dich.maxModuliDaQuadro(quadro) rather than getNumMaxMod(), and only
    // rows present in a module contribute.
    for ( int indmod=1; indmod <= doc.dich.maxModuliDaQuadro(quadro); indmod++ ) {
      for (int indriga=74;indriga<=84; indriga++){
        riga=Util.formNum(3,indriga);
        if ( doc.dich.esisteQuadroRigaModello(quadro, riga, Util.formNum(8,indmod)) ) {
          // Type 1 in column 003 goes to the commercial sums; every other value, including 0 and
          // 2, goes to the agricultural sums.
          if (D(quadro+riga+"003"+Util.formNum(8,indmod))==1) {
            impostaCommerciali = impostaCommerciali + D(quadro+riga+"006"+Util.formNum(8,indmod));
            baseImponCommerciali = baseImponCommerciali + D(quadro+riga+"002"+Util.formNum(8,indmod));
          } else {
            impostaAgricoli = impostaAgricoli + D(quadro+riga+"006"+Util.formNum(8,indmod));
            baseImponAgricoli = baseImponAgricoli + D(quadro+riga+"002"+Util.formNum(8,indmod));
          }
        }
      }
    }
    
    // 027001 must be 005001 when positive, else 0.
    codice=quadro+"027001"+"00000001";
    
    if (D(quadro+"005001"+"00000001")>0)
    { comodo=D(quadro+"005001"+"00000001"); }
    else
    { comodo=0; }
    if (comodo!=D(codice))
    { DIA(codGravConferma, "1018",codice,S(codice) ,comodo );  }
    
    // 028001 is the positive parts of 022002 and 026002 minus the positive parts of 022001 and
    // 026001, floored at 0; e.g. 1000 and −200 less 300 and 0 gives 1000 − 300 = 700.
    codice=quadro+"028001"+"00000001";
    comodo1=0;
    if (D(quadro+"022002"+"00000001")>0)
    { comodo1=D(quadro+"022002"+"00000001"); }
    if (D(quadro+"026002"+"00000001")>0)
    { comodo1+=D(quadro+"026002"+"00000001"); }
    comodo=0;
    if (D(quadro+"022001"+"00000001")>0)
    { comodo=D(quadro+"022001"+"00000001"); }
    if (D(quadro+"026001"+"00000001")>0)
    { comodo+=D(quadro+"026001"+"00000001"); }
    comodo=comodo1-comodo;
    if (comodo<0) {
      comodo=0;
    }
    if (comodo!=D(codice))
    { DIA(codGravConferma, "1018",codice,S(codice),comodo );  }
    
    // The same 028001 field is also compared with the commercial base summed from rows 74–84,
    // reported with 4638, so it can raise both 1018 and 4638.
    comodo=baseImponCommerciali;
    if (comodo!=D(codice))
    {
      DIA(codGravConferma, "4638",codice,S(codice),comodo );  }
    
    // The commercial tax allows a gap of up to 2: expected 500 accepts 498 to 502 and rejects 503.
    codice=quadro+"028002"+"00000001";
    comodo=impostaCommerciali;
    if (Math.abs(comodo-D(codice))>2)
    { DIA(codGravConferma, "1018",codice,S(codice),comodo );  }
    
    // 029001 must equal the positive parts of 022001 plus 026001, and is also compared with the
    // agricultural base, raising 4639.
    codice=quadro+"029001"+"00000001";
    comodo=0;
    if (D(quadro+"022001"+"00000001")>0)
    { comodo=D(quadro+"022001"+"00000001"); }
    if (D(quadro+"026001"+"00000001")>0)
    { comodo+=D(quadro+"026001"+"00000001"); }
    if (comodo!=D(codice))
    { DIA(codGravConferma, "1018",codice,S(codice) ,comodo );  }
    comodo=baseImponAgricoli;
    if (comodo!=D(codice))
    { DIA(codGravConferma, "4639",codice,S(codice),comodo );  }
    
    codice=quadro+"029002"+"00000001";
    comodo=impostaAgricoli;
    if (Math.abs(comodo-D(codice))>2)
    { DIA(codGravConferma, "1018",codice,S(codice),comodo );  }
    
    // 030001 must be 028002 + 029002, while 030002 must simply copy 027002.
    codice=quadro+"030001"+"00000001";
    comodo=D(quadro+"028002"+"00000001")+D(quadro+"029002"+"00000001");
    if (comodo!=D(codice))
    { DIA(codGravConferma, "1018",codice,S(codice),comodo );  }
    
    codice=quadro+"030002"+"00000001";
    comodo=D(quadro+"027002"+"00000001");
    if (comodo!=D(codice))
    { DIA(codGravConferma, "1018",codice,S(codice),comodo );  }
    
    // 030001 less 031001, 032001 and 033001 is split by sign into 035001 for a non-negative result
    // and 036001 for a negative one; e.g. 900 − 1200 requires 035001 = 0 and 036001 = 300.
    comodo=D(quadro+"030001"+"00000001")-D(quadro+"031001"+"00000001")-D(quadro+"032001"+"00000001")-D(quadro+"033001"+"00000001");
    double credito=0;
    double debito=0;
    if (comodo>=0) {
      debito=comodo;
    } else {
      credito = Math.abs(comodo);
    }
    codice = quadro+"035001"+"00000001";
    comodo=debito;
    if (comodo!=D(codice)) {
      DIA(codGravConferma, "1018",codice,S(codice),comodo );
    }
    codice = quadro+"036001"+"00000001";
    comodo=credito;
    if (comodo!=D(codice)) {
      DIA(codGravConferma, "1018",codice,S(codice),comodo );
    }
    
    // Second column: 030002 less 031002 and 034002, split the same way into 035002 and 036002.
    comodo=D(quadro+"030002"+"00000001")-D(quadro+"031002"+"00000001")-D(quadro+"034002"+"00000001");
    credito=0;
    debito=0;
    if (comodo>=0) {
      debito=comodo;
    } else {
      credito = Math.abs(comodo);
    }
    codice = quadro+"035002"+"00000001";
    comodo=debito;
    if (comodo!=D(codice)) {
      DIA(codGravConferma, "1018",codice,S(codice),comodo  );
    }
    codice = quadro+"036002"+"00000001";
    comodo=credito;
    if (comodo!=D(codice)) {
      DIA(codGravConferma, "1018",codice,S(codice),comodo  );
    }
  }
  
  
  
  
  
  /**
   * Sums the detail rows of every module and compares the results with the summary fields of
   * module 1, with a rounding allowance on the tax totals.
   */
  private void liquidaIKTotali() {
    String mioModello = "", riga="";
    double comodo=0;
    double imponibileSez5=0, accontiSez5=0, impostaSez5=0, maxAccontiSez5=0;
    // Each allowance starts at 2 and grows by 1 for every row, across all modules, whose tax
    // column is positive; three such rows give 5.
    double tolleranzaSez5=2;
    double totAccontiSezVI=0;
    double imponibileSez7=0, totAccontiSezVII=0, impostaSez7=0;
    double tolleranzaSez7=2;
    double acconti1=0, acconti2=0;
    
    
    // The sums use getNumMaxMod() and read rows whether or not they are present, so absent rows
    // add whatever D returns for their keys.
    for ( int indmod=1; indmod <= getNumMaxMod(); indmod++ ) {
      mioModello=Util.formNum(8,indmod);
      for(int indriga=37;indriga<=47;indriga++) {
        riga=Util.formNum(3,indriga);
        imponibileSez5+= D(quadro+riga+"002"+mioModello);
        accontiSez5+= D(quadro+riga+"005"+mioModello);
        impostaSez5+= D(quadro+riga+"004"+mioModello);
        // tolleranza di arrotondamento: una unita' per ogni riga valorizzata
        if (D(quadro+riga+"004"+mioModello)>0)
          tolleranzaSez5+=1;
      }
      // Rows 48–72, skipping row 60, feed column 007 into the total that 034002 must match with
      // 4623; row 73 is not included.
      for ( int indriga=48; indriga<=72; indriga++) {
        riga = Util.formNum(3, indriga);
        if (  indriga != 60 )
          totAccontiSezVI += D("IK"+riga+"007"+mioModello);
      }
      
      // Rows 74–84 sum base 002, advances 007 and tax 006, with a tolerance built the same way as
      // for rows 37–47.
      for(int indriga=74;indriga<=84;indriga++) {
        riga=Util.formNum(3,indriga);
        imponibileSez7+= D(quadro+riga+"002"+mioModello);
        totAccontiSezVII+= D(quadro+riga+"007"+mioModello);
        impostaSez7+= D(quadro+riga+"006"+mioModello);
        if (D(quadro+riga+"006"+mioModello)>0)
          tolleranzaSez7+=1;
      }
      // Rows 85 and 88 feed the total checked against 032001; rows 86 and 89 feed the one checked
      // against 033001.
      acconti1 = acconti1 + D("IK085007"+mioModello)+D("IK088007"+mioModello);
      acconti2 = acconti2 + D("IK086007"+mioModello)+D("IK089007"+mioModello);
    }
    
    // Advances in rows 37–47 must equal 034002 + 031002 exactly, while their tax may differ from
    // 027002 by up to tolleranzaSez5.
    maxAccontiSez5= D(quadro+"034002"+"00000001")+D(quadro+"031002"+"00000001");
    if (imponibileSez5 != D(quadro+"027001"+"00000001") )
      DIA(codGravConferma, "4622","IK02700100000001",S(quadro+"027001"+"00000001"),imponibileSez5);
    if (accontiSez5 != maxAccontiSez5)
      DIA(codGravConferma, "4629","IK03400200000001",Util.format(maxAccontiSez5),accontiSez5);
    // E.g. a tax sum of 1000 with a tolerance of 5 accepts 027002 from 995 to 1005.
    if (Math.abs(impostaSez5-D(quadro+"027002"+"00000001"))>tolleranzaSez5)
    { DIA(codGravConferma, "1018","IK02700200000001",S(quadro+"027002"+"00000001"),impostaSez5);  }
    
    // Unlike the row 27–36 checks, these compare totals over all modules, so they can report the
    // same summary field as those checks with a different code.
    comodo=totAccontiSezVI;
    if (comodo!=D("IK03400200000001"))
    { DIA(codGravConferma, "4623","IK03400200000001",S("IK03400200000001"),comodo); }
    // Rows 74–84 base and tax are compared with the sums of rows 28 and 29 within tolleranzaSez7,
    // reported as 4696 and 1018.
    comodo=D(quadro+"028001"+"00000001")+D(quadro+"029001"+"00000001");
    if (Math.abs(imponibileSez7 - comodo)>tolleranzaSez7)
    { DIA(codGravConferma, "4696","IK02800100000001",Util.format(comodo),imponibileSez7);  }
    
    comodo=D(quadro+"028002"+"00000001")+D(quadro+"029002"+"00000001");
    if (Math.abs(impostaSez7-comodo)>tolleranzaSez7)
    { DIA(codGravConferma, "1018","IK02800200000001",Util.format(comodo),impostaSez7);  }
    
    // Advances of rows 74–84 must exactly equal 031001 + 032001 + 033001.
    comodo=totAccontiSezVII;
    double totAccontiSez4=D(quadro+"032001"+"00000001")+D(quadro+"033001"+"00000001")+D(quadro+"031001"+"00000001");
    if (comodo!=totAccontiSez4)
    { DIA(codGravConferma, "4628","IK03200100000001",Util.format(totAccontiSez4),comodo);
    }
    
    // The row 85/88 and 86/89 totals must match 032001 and 033001 exactly, with codes 4631 and
    // 4630.
    comodo=acconti1;
    if (comodo!=D("IK03200100000001"))
    { DIA(codGravConferma, "4631","IK03200100000001",S("IK03200100000001"),comodo); }
    
    comodo=acconti2;
    if (comodo!=D("IK03300100000001"))
    { DIA(codGravConferma, "4630","IK03300100000001",S("IK03300100000001"),comodo); }
    return;
  }
  
  
  // vero se l'aliquota indicata e' tra quelle agevolate
  public  static boolean esisteAgevolazioneADS (double cod) {
    // Scans Inf.codiceAliqAgev in order, converting each entry with Util.valoreDouble, and stops
    // at the first exact double match; an empty array returns false.
    boolean trovato =false;
    for ( int i3=0;i3<Inf.codiceAliqAgev.length;i3++) {
      // Equality is exact, so the rate passed in and the converted entry must be the same double;
      // 4.25 does not match 4.2500001.
      if (cod==Util.valoreDouble(Inf.codiceAliqAgev[i3])) {
        trovato=true;
        break;
      }
    }
    return trovato;
  }
}
