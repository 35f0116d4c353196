package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Liquidation of the 770 Semplificato. It overrides the full run (liquida) and the single-quadro
 * run used for assistance (liquidaAssistenza).
 */
public class Modello77S08 extends Modello77008
{
 /**
  * These are instance fields, so they keep their values across calls to liquida. Module 1 may
  * reset them or load bonus, and the last-module step clears bonus.
  */
 private long rimborso=0L, numeroRimborsi=0L, bonus=0L;

 /**
  * Esegue la liquidazione delle dichiarazioni 770/Semplificato.
  *
  * @return codice di ritorno della liquidazione
  */

 @Override
 public int liquida()
 {
  int rc=0;
  String modulo="";
  int numMinMod=0, numMaxMod=0;
  // Consistency checks in liquidaAU run only when currentSystem is 1.
  controlli=(BaseTelem.currentSystem==1);

  // Shared static flag. liquidaAssistenza sets it to true, so every full run must reset it here
  // first.
  Costanti.ASSISTENZA=false;
  // An empty declaration, or supplier type 7 or 8, returns 0 without any check.
  if (dich.size()==0) return rc;
  if (tipoFornitore==7 || tipoFornitore==8) return rc;
  numMinMod=dich.firstModulo();
  numMaxMod=dich.maxModuli();

  boolean non_parziale=false;
  // The declaration counts as non-partial only when AI(7), AI(8), BL(82) and BL(83) are all zero.
  // This gates SS liquidation and the refund check.
  if (AI(7)==0 && AI(8)==0 && BL(82)==0 && BL(83)==0)
    non_parziale=true;

  if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length()!=0)
    sostPNF=true;
  else sostPNF=false;

  boolean esisteDA,esisteDB,esisteDC, esisteDD,esisteLavDip;
  boolean SSliquidato=false;

  // Liquido moduli
  for (int indmod=numMinMod; indmod<=numMaxMod; indmod++)
  {
   // Modules are compared as 8-digit strings, so the first module is tested against "00000001"
   // below.
   modulo=Util.formNum(8,indmod);
   esisteDA=dich.esisteQuadroModulo("DA", modulo);
   esisteDB=dich.esisteQuadroModulo("DB", modulo);
   esisteDC=dich.esisteQuadroModulo("DC", modulo);
   esisteDD=dich.esisteQuadroModulo("DD", modulo);
   esisteLavDip=(esisteDB || esisteDC || esisteDD);

   if (modulo.equals("00000001"))
   {
    // Refund counters are reset only when neither AU nor SS exists anywhere in the declaration.
    if (!dich.esisteQuadro("AU") && !dich.esisteQuadro("SS"))
     rimborso=numeroRimborsi=0;
    if (dich.esisteQuadro("SX"))
    {
     String codCampoCorrente="SX042001"+modulo;
     bonus=L(codCampoCorrente);
    } // fine if esiste quadro SX
   } // fine if modulo = 1

   // Summary totals are updated for every module before its quadri are liquidated.
   aggiorna_riassuntivi(modulo);

   // Controlli comuni
   if (esisteDA==false && esisteLavDip==true)
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6013", "DA", "", "");

   // Lavoro dipendente
   if (esisteDA || esisteLavDip) rc=Util.aggRc(rc, liquidaDA(modulo));
   // For DB, the fiscal part is liquidated before the TFR part.
   if (esisteDB)
   {
    rc=Util.aggRc(rc, liquidaDBFiscali(modulo));
    rc=Util.aggRc(rc, liquidaDBTfr(modulo));
   } // fine if esiste DB
   if (esisteDC) rc=Util.aggRc(rc, liquidaDC(modulo));
   if (esisteDD) rc=Util.aggRc(rc, liquidaDD(modulo));

   // Lavoro autonomo
   if (dich.esisteQuadroModulo("AU", modulo)) rc=Util.aggRc(rc, liquidaAU(modulo));

   // Giornalieri agricoli
   if (dich.esisteQuadroModulo("ST", modulo)) rc=Util.aggRc(rc, liquidaST(modulo));

   // Contribuenti senza sostituti
   if (esisteDA==false && esisteLavDip==false && dich.esisteQuadro("AU")==false
    && dich.esisteQuadro("ST")==false && dich.esisteQuadro("SX")==false)
   {
    // SS is liquidated only when this module has no employee quadri and the whole declaration has
    // no AU, ST or SX. A partial declaration only records prospSS=1.
    if (non_parziale)
    {
     rc=Util.aggRc(rc, liquidaSS(modulo));
     SSliquidato=true;
    }
    else if (dich.esisteQuadro("SS"))
      varGlob.scriviImporto("prospSS", 1);
   } // fine if SS

   // Altri redditi di lavoro
   if (dich.esisteQuadroModulo("SX", "00000001") && indmod==1) rc=Util.aggRc(rc, liquidaSX());
   // SX is accepted only in module 1. Any other module with SX raises 1053.
   if (dich.esisteQuadroModulo("SX", modulo) && indmod!=1)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "1053", "SX", "", "");

  } // fine for indmod

  // End-of-declaration checks (refund, summaries, signature) run only on the call that carries the
  // last module.
  if (((Dichiarazione77S08) dich).lastModulo)
  {
   // Controllo rimborsi, riassuntivi e sezione firma
   if (non_parziale && BI(74)!=2 && (BI(78)!=0 || BI(79)!=0))
     rc=Util.aggRc(rc, controlloRimborso());
   // bonus is cleared after the refund check and before the signature section.
   bonus=0;
   rc=Util.aggRc(rc, liquidaRecBSezFirma(SSliquidato, non_parziale));
  }

  return rc;
 } // fine metodo liquida


 /**
  * Esegue la liquidazione per assistenza di un quadro.
  *
  * @param quadro	quadro da liquidare
  * @param modulo	modulo cui appartiene il quadro da liquidare
  */

 @Override
 public void liquidaAssistenza(String quadro, String modulo)
 {
  // The assistance path sets its own severities and taxpayer code, because it does not go through
  // liquida.
  assistenza=(BaseTelem.currentSystem==0 || BaseTelem.currentSystem==3);
  Costanti.ASSISTENZA=true;
  codFiscDichiarante=BS(2).trim();
  CODWARNING=4;
  codGravDatiIncoerenti=16;
  codGravConferma=(flagConferma) ? 8 : 14;
  if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length()!=0) sostPNF=true;
  else sostPNF=false;

  /************************** LIQUIDAZIONE ***********************************/
  if (quadro.equals("AN")) liquidaTRecBAssistenza();
  // Lavoro dipendente
  if (quadro.equals("DA") && dich.esisteQuadroModulo("DA", modulo)) liquidaDA(modulo);
  if (quadro.equals("DB") && dich.esisteQuadroModulo("DB", modulo))
  {
   liquidaDBFiscali(modulo);
   liquidaDBTfr(modulo);
  } // fine if esiste DB
  if (quadro.equals("DC") && dich.esisteQuadroModulo("DC", modulo)) liquidaDC(modulo);
  if (quadro.equals("DD") && dich.esisteQuadroModulo("DD", modulo)) liquidaDD(modulo);
  // Lavoro autonomo
  if (quadro.equals("AU") && dich.esisteQuadroModulo("AU", modulo)) liquidaAU(modulo);
  // Giornalieri agricoli
  if (quadro.equals("ST") && dich.esisteQuadroModulo("ST", modulo)) liquidaST(modulo);
  // Altri redditi di lavoro
  if (quadro.equals("SX") && dich.esisteQuadroModulo("SX", "00000001")) liquidaSX();
  // Contribuenti senza sostituti
  if (quadro.equals("SS")) liquidaSSAssistenza();
  // Dati riassuntivi e sezione firme
  if (quadro.equals("TT")) liquidaTT();
 } // fine metodo liquidaAssistenza


 /**
  * Liquida il quadro AU.
  *
  * @param modulo modulo da liquidare (8 cifre)
  * @return codice di ritorno dei controlli
  */

 private int liquidaAU(String modulo)
 {
  int rc=0;
  String quadro="AU", riga="", quadroRiga="";
  String codCampoCorrente="";
  // A code of "0" is treated as no recipient code.
  String cf=S(quadro+"001001"+modulo), cfPerc=(cf.equals("0")) ? "" : cf;
  String valCausale="";
  boolean esisteRigo1=false, sommeErogate=false, trovato18=false;
  long valoreAnno=0L;

  Dichiarazione77S08 dichS=(Dichiarazione77S08) dich;
  int modCorrente=Integer.parseInt(modulo);
  int numMaxRighi=dichS.maxRigaDaQuadroModulo(quadro, modulo);

  if (controlli)
  {
   long B82=BL(82), B83=BL(83);
   // I quadri AU devono formare un unico blocco contiguo di moduli (6345)
   if (AI(7)<=1 && B82==0 && B83==0)
   {
    // prevModAU holds the module of the previous AU (written at the end of this method). If it is
    // 3, the current AU must be module 4.
    if ((modCorrente-1)!=varGlob.ricavaImporto("prevModAU"))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6345",
       "AU      "+modulo, modulo, "", "", cfPerc);
   } // fine if controlli attivati

   // Con B82 o B83 valorizzati deve essere indicata l'operazione (6100)
   char tipoOp=dichS.operazione;
   // 6100 and 6040 are mirror checks: B82 or B83 requires an operation, and an operation requires
   // both B82 and B83.
   if ((B82!=0 || B83!=0) && tipoOp==' ')
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100",
      "AU      "+modulo, "", "", "", cfPerc);

   // Con l'operazione indicata devono essere valorizzati B82 e B83 (6040)
   if ((B82==0 || B83==0) && tipoOp!=' ')
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040",
      "AU      "+modulo, "", "", "", cfPerc);
   String cfParteFissa=dichS.percipiente;
   // When the fixed part names a recipient, it must match this quadro's code (6343).
   if (!dichS.percipiente.equals("") && !dichS.percipiente.equals(cfPerc))
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6343",
      "AU      "+modulo, cfParteFissa, "", "", cfPerc);
  } // fine if controlli

  rc=Util.aggRc(rc, confrontaCF(quadro, modulo, cfPerc, "000000"));

  // A filled AU001017 marks the recipient as foreign, which exempts it from the 6024 check.
  boolean isEstero=dich.esisteCampo(quadro, "001", "017", modulo);
  codCampoCorrente=quadro+"001001"+modulo;
  rc=Util.aggRc(rc, liquidaAnaPerc(quadro, "001", modulo, cfPerc));

  // Deve esistere il campo AU001008 (6024)
  if (!isEstero && dich.esisteCampo("AU", "001", "008", modulo)==false)
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024", quadro+"001008"+modulo, "", "", "", cfPerc);

  // Se esiste AU001016, deve esistere AU001015 (6252)
  if (dich.esisteCampo("AU", "001", "016", modulo)
    && !dich.esisteCampo("AU", "001", "015", modulo))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6252", quadro+"001016"+modulo,
     S(quadro+"001016"+modulo), "", "", cfPerc);

  // Se esiste uno dei campi 014, 015, 016, deve esistere AU001017 (6267)
  if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] {"014","015","016"}, modulo)
   && !dich.esisteCampo("AU", "001", "017", modulo))
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6267", quadro+"001017"+modulo, "", "", "", cfPerc);

  for (int indriga=1; indriga<=numMaxRighi; indriga++)
  {
   riga=Util.formNum(3, indriga);
   quadroRiga=quadro+riga;

   // sommeErogate stays true once any row has amounts in fields 018 to 038.
   if (dich.esisteAlmenoUnCampo(quadro, riga,
    new String[] {"018", "019", "020", "021", "022", "023", "024", "025", "026", "027", "028",
     "029", "030", "031", "032", "033", "034", "035", "036", "037", "038"}, modulo))
     sommeErogate=true;
   // Only row 1 can set esisteRigo1. Amounts in later rows with an empty row 1 raise 6065 after
   // the loop.
   if (indriga==1 && sommeErogate) esisteRigo1=true;

   // Controlli sui campi
   valCausale=S(quadroRiga+"018"+modulo);
   // Causal N in any row requires AU001010 (6007) after the loop.
   if (valCausale.equals("N")) trovato18=true;

   // Anno non successivo al 2007 (6023)
   codCampoCorrente=quadroRiga+"019"+modulo;
   valoreAnno=L(codCampoCorrente);
   // The year is read as a number, so a missing year gives 0. That value falls to the 6341 check,
   // not this one.
   if (valoreAnno>2007)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6023", codCampoCorrente, valoreAnno,
      "", "", cfPerc);

   // 6341
   if (valoreAnno==0 && (valCausale.equals("G") || valCausale.equals("H") || valCausale.equals("I")
    || dich.esisteCampo(quadro, riga, "020", modulo)))
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6341", codCampoCorrente, "", "", "",
    cfPerc);

   // Causale X o Y con AU036 compilato
   boolean rimborsi=(valCausale.equals("X") || valCausale.equals("Y"))
    && dich.esisteCampo(quadroRiga+"036"+modulo);
   // AU021 obbligatorio, tranne se la causale è X o Y e AU036 è compilato (6348)
   if (dich.esisteCampo(quadroRiga+"021"+modulo)==false && !rimborsi)
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadroRiga+"021"+modulo,"","","", cfPerc);
   // Controllo sulla formula AU022+AU023 <= AU021+1 (6078)
   codCampoCorrente=quadroRiga+"021"+modulo;
   long valoreAU21=L(codCampoCorrente);
   long valoreAU22=L(quadroRiga+"022"+modulo);
   long valoreAU23=L(quadroRiga+"023"+modulo);

   long somma=valoreAU22+valoreAU23;
   // One unit of tolerance is allowed. With AU021=1000, a sum of 1001 passes and 1002 is reported.
   if (somma>(valoreAU21+1))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6078", quadroRiga+"021"+modulo,
      S(quadroRiga+"021"+modulo), "", "", cfPerc);

   // Limiti di AU024 rispetto a AU021, AU022, AU023 (6056)
   codCampoCorrente=quadroRiga+"024"+modulo;
   String valoreCampoCorrente=S(codCampoCorrente);
   String AU021=quadroRiga+"021";
   String AU022=quadroRiga+"022";
   String AU023=quadroRiga+"023";
   String sommatoriaCampi=AU021+"-"+AU022+"-"+AU023;
   // A null result means AU024 is within its limits. Equal bounds are reported as a single value.
   long limiti[]=tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
   if (limiti!=null)
   {
    if (limiti[0]==limiti[1])
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056", codCampoCorrente,
      valoreCampoCorrente, limiti[0], "", cfPerc);
    else rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056", codCampoCorrente,
     valoreCampoCorrente, limiti[0], limiti[1], cfPerc);
   } // fine if limiti non nulli

   long valoreAU24=L(quadroRiga+"024"+modulo), valoreAU25=L(quadroRiga+"025"+modulo);
   long valoreAU26=L(quadroRiga+"026"+modulo), valoreAU27=L(quadroRiga+"027"+modulo);

   // Controllo sulla formula AU025+AU026 > AU024 (6253)
   if ((valoreAU25+valoreAU26)>valoreAU24)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253", quadroRiga+"025"+modulo,
      valoreAU25+valoreAU26, valoreAU24, "", cfPerc);

   // Controllo sulla formula AU027>AU025+AU026+1 (6077)
   if (dich.esisteCampo(quadro, riga, "027", modulo))
   {
    long somma27=(valoreAU25+valoreAU26);
    // Same one-unit tolerance: with AU025+AU026=500, AU027=502 is reported.
    if (valoreAU27>(somma27+1))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6077", quadroRiga+"027"+modulo,
       S(quadroRiga+"027"+modulo), "", "", cfPerc);
   } // fine if 027

   // AU028 solo se AU018 uguale N
   codCampoCorrente=quadroRiga+"028"+modulo;
   if (dich.esisteCampo(quadro, riga, "028", modulo) && !valCausale.equals("N"))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342", codCampoCorrente,
     S(codCampoCorrente), "", "", cfPerc);
   // AU029 solo se AU018 uguale N
   codCampoCorrente=quadroRiga+"029"+modulo;
   if (dich.esisteCampo(quadro, riga, "029", modulo) && !valCausale.equals("N"))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342", codCampoCorrente,
     S(codCampoCorrente), "", "", cfPerc);

   // Controllo AU032>AU031 (6253)
   long valoreAU31=L(quadroRiga+"031"+modulo), valoreAU32=L(quadroRiga+"032"+modulo);
   if (valoreAU32>valoreAU31)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253", quadroRiga+"032"+modulo,
      S(quadroRiga+"032"+modulo), "", "", cfPerc);
   // Controllo AU030>AU028+AU029+1 (6075)
   if (dich.esisteCampo(quadro, riga, "028", modulo))
   {
    long valoreAU28=L(quadroRiga+"028"+modulo);
    long valoreAU29=L(quadroRiga+"029"+modulo);
    long valoreAU30=L(quadroRiga+"030"+modulo);
    long somma30=(valoreAU28+valoreAU29);
    // Checked only when AU028 exists. The same +1 tolerance applies against AU028+AU029.
    if (valoreAU30>(somma30+1))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", quadroRiga+"030"+modulo,
       S(quadroRiga+"030"+modulo), "", "", cfPerc);
   } // fine if 028

   // AU033 e AU034 soltanto se AU018 uguale M, V oppure C
   if (!valCausale.equals("M") && !valCausale.equals("V") && !valCausale.equals("C"))
   {
    if (dich.esisteCampo(quadro, riga, "033", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254", quadroRiga+"033"+modulo,
       S(quadroRiga+"033"+modulo), "", "", cfPerc);
    if (dich.esisteCampo(quadro, riga, "034", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254", quadroRiga+"034"+modulo,
       S(quadroRiga+"034"+modulo), "", "", cfPerc);
   } // fine if tipo operazione errato

   boolean esisteContributo=false;
   long valoreAU35=L(quadroRiga+"035"+modulo);
   // Negative differences are clamped to 0. With AU024=12000 and AU035=6000, diff2 is 6000, so
   // causal M requires AU033 and AU034.
   long diff=valoreAU24-valoreAU35, diff2=(diff>0) ? diff : 0;
   // Contributo se causale M e AU024-AU035 superiore a 5000
   if (valCausale.equals("M") && diff2>5000) esisteContributo=true;
   // AU033 e AU034 obbligatori in presenza del contributo (6205)
   if (esisteContributo && !dich.esisteCampo(quadro, riga, "033", modulo))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205", quadroRiga+"033"+modulo, "", "", "",
      cfPerc);
   if (esisteContributo && !dich.esisteCampo(quadro, riga, "034", modulo))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205", quadroRiga+"034"+modulo, "", "", "",
      cfPerc);

   // AU036 soltanto se AU018 uguale X oppure Y
   if (!valCausale.equals("X") &&  !valCausale.equals("Y"))
     if (dich.esisteCampo(quadro, riga, "036", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6204", quadroRiga+"036"+modulo,
       S(quadroRiga+"036"+modulo), "", "", cfPerc);

   // AU 037 e AU038 solo per operazioni di curatela
   boolean curatore=(BI(108)==3 || BI(108)==4);
   if (dich.esisteCampo(quadro, riga, "037", modulo) && !curatore)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243", quadroRiga+"037"+modulo,
      S(quadroRiga+"037"+modulo), "", "", cfPerc);
   if (dich.esisteCampo(quadro, riga, "038", modulo) && !curatore)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243", quadroRiga+"038"+modulo,
      S(quadroRiga+"038"+modulo), "", "", cfPerc);

   // Controllo AU037+AU038 non superiore a AU024+1 (6286)
   if (dich.esisteCampo(quadroRiga+"037"+modulo) || dich.esisteCampo(quadroRiga+"038"+modulo))
   {
    long valoreAU37=L(quadroRiga+"037"+modulo);
    long valoreAU38=L(quadroRiga+"038"+modulo);
    // With AU024=1000, AU037+AU038=1001 passes and 1002 is reported.
    if ((valoreAU24+1)<(valoreAU37+valoreAU38))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6286", quadroRiga+"037"+modulo,
      S(quadroRiga+"037"+modulo), "", "", cfPerc);
   } // fine if esiste 037 o 038
  } // fine for indriga

  // Le somme erogate devono partire dal rigo 1 (6065)
  if (esisteRigo1==false && sommeErogate==true)
    rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "6065", quadro+"      "+modulo, "", "", "", cfPerc);
  if (trovato18 && dich.esisteCampo(quadro, "001", "010", modulo)==false)
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6007", quadro+"001010"+modulo, "", "", "", cfPerc);
  // This runs once per AU module, after all checks, so the next module's contiguity test reads
  // this module number.
  varGlob.addizionaImporto("numCertLavoroAutonomo", 1);
  varGlob.scriviImporto("prevModAU", modCorrente);

  return rc;
 } // fine metodo liquidaAU

} // fine classe Modello77S08
