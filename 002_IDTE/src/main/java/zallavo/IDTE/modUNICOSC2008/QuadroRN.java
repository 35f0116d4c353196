/*
 * Runs the liquidation checks for the RN section of the return. determinaREDDITO_IMP reads the
 * final income and loss fields. preliquidaComponente zeroes computed fields and drops the TN, GN
 * and GC sections. liquidaComponente walks the section row by row: it recomputes each derived
 * field, writes it with inserisciCampo, and compares it with the declared value, raising a
 * diagnostic code on mismatch. Later rows read fields written by earlier ones, so the order of
 * steps matters. liquidaCreditiImprese totals the RU credits into RN018001 partway through, after
 * RN017001 has been written.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

public class QuadroRN extends QuadroLiquidazione {



protected void determinaREDDITO_IMP()
{
  // Adds RN001003 and RN003001, then subtracts RN002001 and RN004002. For example, 1000 - 200 + 50
  // - 100 gives 750.
  REDDITO_IMP = L("RN00100300000001") - L("RN00200100000001") + L("RN00300100000001") - L("RN00400200000001");
  PERDITE_NON_COMPENSATE = L("RN00500100000001");
  PROVENTI_ESENTI = L("RN00500200000001");
}

protected void preliquidaComponente()
{
  // Resets the fields that liquidaComponente later recomputes. RN001003 and RN002001 keep their
  // declared values only when B20 equals 3.
  inserisciCampo("RN00100100000001",0);
  if (L("B20")!=3)
  {
    inserisciCampo("RN00100300000001",0);
    inserisciCampo("RN00200100000001",0);
  }
  inserisciCampo("RN00500100000001",0);
  inserisciCampo("RN00500300000001",0);
  inserisciCampo("RN00600100000001",0);
  inserisciCampo("RN00600200000001",0);
  inserisciCampo("RN00700300000001",0);
  inserisciCampo("RN00800200000001",0);
  inserisciCampo("RN00900100000001",0);
  inserisciCampo("RN01100100000001",0);
  inserisciCampo("RN01200100000001",0);
  inserisciCampo("RN01600100000001",0);
  inserisciCampo("RN01700100000001",0);
  inserisciCampo("RN01800100000001",0);
  inserisciCampo("RN02200300000001",0);
  inserisciCampo("RN02200400000001",0);
  inserisciCampo("RN02300200000001",0);
  inserisciCampo("RN02400100000001",0);
  doc.dich.eliminaQuadro("TN");
  doc.dich.eliminaQuadro("GN");
  doc.dich.eliminaQuadro("GC");
}

protected void liquidaComponente()
{

  String diagn = "";
  String nMod,codice;
  int r,rr;
  double calcolato=0;

/* Controllare tutto.*/
 if (Inf.CONSOLIDATO || Inf.TRASPARENZA)
    DIA(Costanti.BLOCCANTE_NO_BP,"5071","RN","","");
  // The reconciliation through controllaRedditoTrasparenza runs only when neither RN002001 nor
  // RQ013003 is present. Conversely, a positive RN001001 alongside either of them is blocking code
  // 5000.
  codice = "RN00100100000001";
  if (!doc.dich.esisteCampo("RN00200100000001") && !doc.dich.esisteCampo("RQ01300300000001"))
    controllaRedditoTrasparenza(codice);
  codice = "RN00100100000001";
  if (L(codice) > 0)
   if (doc.dich.esisteCampo("RN00200100000001") || doc.dich.esisteCampo("RQ01300300000001"))
    DIA(Costanti.BLOCCANTE_NO_BP,"5000",codice,S(codice),"");


  impostaSOGGETTO_OPERATIVO();
  impostaREDDITO_PERDITA();


  controllaLiberalita("RN00100200000001");

  // When TRUST is not 3, RN001003 and RN002001 are derived from the REDDITO and PERDITA fields.
  // When TRUST is 3, they are checked against RQ, RF or RT data in that order of precedence.
  if (Inf.TRUST!=3)
  {
    codice = "RN00100300000001";
    // The result is floored at zero. For example, REDDITO 1000 minus RN001002 1200 gives -200,
    // which becomes 0.
    calcolato = REDDITO - L("RN00100200000001");
    if (calcolato<0)
        calcolato = 0;
    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

    codice = "RN00200100000001";
    inserisciCampo(codice,PERDITA);
    controllaUguaglianza(codice,PERDITA,Costanti.CONFERMA);
  }
  else
  {
    codice = "RN00100300000001";
    // If an RQ013 row exists, both income and loss are forced to zero.
    if (doc.dich.esisteQuadroRigaModello("RQ01300000001"))
    {
        calcolato = 0;
      inserisciCampo(codice,calcolato);
      controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
          codice = "RN00200100000001";
          calcolato = 0;
      inserisciCampo(codice,calcolato);
      controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
    }

    else if (doc.dich.esisteQuadro("RF"))
    {
     if (L("RF06700200000001")>0)
       {
          codice = "RN00100300000001";
          // For example, RF067002 1000 and RN001002 300 give an expected value of 700. A declared
          // value above RF067002 itself raises 5492 as well.
          calcolato =Math.max(0,L("RF06700200000001") - L("RN00100200000001"));
          if (L(codice)!=calcolato)
            DIA(4,"1018",codice,S(codice),calcolato);
          if(L(codice)>L("RF06700200000001"))
              DIA(Costanti.CONFERMA,"5492",codice,S(codice),calcolato);
       }
        else

          { 
            codice = "RN00200100000001";
            // For a zero or negative RF067002, the declared loss may not exceed its absolute
            // value.
            if(L(codice)>Math.abs(L("RF06700200000001")))
              DIA(Costanti.CONFERMA,"1027",codice,S(codice),Math.abs(L("RF06700200000001")));
          } 

     }

    else   // quadro RF assente
    {
      codice = "RN00100300000001";

      if (L("RT01400100000001")>0)
       {
          if (L(codice)>L("RT01400100000001"))
               DIA(Costanti.CONFERMA,"5491",codice,S(codice),L("RT01400100000001"));
          calcolato = 0;
          codice = "RN00200100000001";
          inserisciCampo(codice,calcolato);
          controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
       }
        else
 
          {
            // On this path calcolato still holds its initial 0, so RN001003 is set and checked as
            // zero.
            inserisciCampo(codice,calcolato);
            controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
            codice = "RN00200100000001";
            if(L(codice)>Math.abs(L("RT01400100000001")))
              DIA(Costanti.CONFERMA,"5491",codice,S(codice),Math.abs(L("RT01400100000001")));
          }
      }
  }

   // Any positive loss in RN002001 forces RN001001 to zero before RN004001 is capped below.
   if (L("RN00200100000001")>0)
          inserisciCampo("RN00100100000001", 0);

   if (doc.dich.esisteCampo("RN00300100000001") && doc.dich.esisteCampo("RQ01300300000001"))
      DIA(Costanti.BLOCCANTE_NO_BP,"5004","RN00300100000001","","");

  if (Inf.TRUST!=3)
        controllaCreditoFondi("RN00300100000001");

    codice = "RN00400100000001";
    // Gives the ceiling for RN004001. For example, 1000 - 200 + 50 gives 850, floored at zero.
    calcolato = D("RN00100300000001") - D("RN00100100000001")  + D("RN00300100000001");

    if (calcolato<0)
        calcolato = 0;

    if (L(codice) > calcolato)
       DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);

   codice = "RN00600100000001";
   calcolato = calcolaRedditoMinimo();
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

   codice = "RN00400200000001";
   controllaPerditeScomputabili("RN004002","RN004001","RF063001","RF076001","RN001003",
                             "RN002001","RN003001","RN006001");

   codice = "RN00500100000001";
   controllaPerditeNonCompensate("RN00500100000001","RF063001","RF076001","RN001003",
                             "RN003001","RN006001");

   codice = "RN00500200000001";
   if (doc.dich.esisteCampo(codice) && ! doc.dich.esisteCampo("RN00200100000001") && ! doc.dich.esisteCampo("RN05200100000001"))
      DIA(Costanti.CONFERMA,"5008",codice,S(codice),"");

   if (D(codice)>D("RN00200100000001")+D("RN00500100000001"))
      DIA(Costanti.CONFERMA,"4063",codice,S(codice),L("RN00200100000001")+L("RN00500100000001"));

   // Element 0 of the returned pair feeds RN006002 and element 1 feeds RN005003.
   long[] valori = impostaREDDITO_IMP();                         /*RN00500300000001*/
   long reddito = valori[0];
   long perdita = valori[1];
   codice = "RN00500300000001";
   calcolato = perdita;
   inserisciCampo(codice,calcolato);

   controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

   controllaPerditaRiportabile(L(codice));

   codice = "RN00600200000001";
   calcolato = reddito;
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
   // With no positive taxable amount, the split fields of rows 7 and 8 are zeroed. Any first field
   // still present on rows 8 or 9 is then blocking code 5009.
   if(L(codice)<=0)
   {
      inserisciCampo("RN00700100000001",0);
      inserisciCampo("RN00700200000001",0);
      inserisciCampo("RN00800100000001",0);
      for(r=8;r<=9;r++)
      {
        rr = r;
        String riga = Util.formNum(3,rr);
        if (doc.dich.esisteCampo("RN"+riga+"001"+"00000001"))
          DIA(Costanti.BLOCCANTE_NO_BP,"5009","RN"+riga+"001"+"00000001",S("RN"+riga+"001"+"00000001"),"");
     }
   }
   else
   {
        // RN008001 takes the remainder after RN007001, floored at zero. The sum of the two must
        // then equal RN006002. For example, 1000 and 400 give 600, and 400 + 600 matches. If
        // RN007001 exceeds RN006002, the floor makes the sum larger and 5088 is raised.
        calcolato = L("RN00600200000001") - L("RN00700100000001");
        if(calcolato < 0) calcolato = 0;
        inserisciCampo("RN00800100000001",calcolato);
        String diagnCampo = codice;
        String diagnDich = S(codice);
        calcolato =D("RN00700100000001") + D("RN00800100000001");
        double diagnCalcolato = calcolato;
        // in assistenza il diagnostico riporta i valori a parti invertite
        if (Costanti.ASSISTENZA)
        {
           diagnCampo = "RN00700100000001";
           diagnDich = Util.format(calcolato);
           diagnCalcolato = D(codice);
        }
        if (D(codice)!=calcolato)
          DIA(Costanti.BLOCCANTE_NO_BP,"5088",diagnCampo,diagnDich,diagnCalcolato);

   }

   // RN007001 and RN007002 must appear together; each one-sided case has its own code.
   if(doc.dich.esisteCampo("RN00700100000001") && ! doc.dich.esisteCampo("RN00700200000001"))
     DIA(Costanti.CONFERMA,"1016","RN00600200000001","","");
   if(!doc.dich.esisteCampo("RN00700100000001") && doc.dich.esisteCampo("RN00700200000001"))
     DIA(Costanti.CONFERMA,"1019","RN00600200000001","","");

   codice = "RN00700300000001";
   // Multiplies by a percentage and rounds. For example, 1000 × 27 / 100 gives 270.
   calcolato = Math.round(D("RN00700100000001") * D("RN00700200000001")/100);
   inserisciCampo(codice,calcolato);
   controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
   codice = "RN00800200000001";
   // Multiplies by 0.33 and rounds. For example, 1000 gives 330.
   calcolato = Math.round(D("RN00800100000001") * 0.33);
   inserisciCampo(codice,calcolato);
   controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);

   codice = "RN00900100000001";
   calcolato = D("RN00700300000001") + D("RN00800200000001");
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

   codice = "RN01000100000001";
   if(D(codice)>D("RN00900100000001"))
      DIA(Costanti.CONFERMA,"1027",codice,S(codice),L("RN00900100000001"));

   codice = "RN01100100000001";
   // Floored at zero, so a deduction in RN010001 larger than RN009001 yields 0, not a negative
   // value.
   calcolato = Math.max(0,D("RN00900100000001") - D("RN01000100000001"));
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

   codice = "RN01200100000001";
   calcolato = D("RN00300100000001");
   inserisciCampo(codice,calcolato);
   if(D(codice)!=calcolato)
   		DIA(Costanti.CONFERMA,"5472",codice,S(codice),calcolato);

   // The foreign credits are increased by four RS fields for each RS module, 1 to the module
   // count. With no RS modules, the loop adds nothing.
   calcolato = calcolaCreditiImpostaEstere();
   for(int i=1;i<=doc.dich.maxModuliDaQuadro("RS");i++)
   {
     nMod=Util.formNum(8,i); 
     calcolato = calcolato + D("RS075011"+nMod)+D("RS075012"+nMod)+D("RS076011"+nMod)+D("RS076012"+nMod);
   }

   // When TRUST is 3, RN013001 to RN015001 are neither written nor checked, so the sum below uses
   // their declared values.
   if (Inf.TRUST!=3)
   {
	   codice = "RN01300100000001";

	   inserisciCampo(codice,calcolato );
	   controllaUguaglianza(codice,calcolato ,Costanti.CONFERMA);

     codice = "RN01400100000001";
     controllaAltriCrediti(codice);

     codice = "RN01500100000001";
     controllaRitenute(codice);
   }
   codice = "RN01600100000001";
   calcolato = D("RN01200100000001") + D("RN01300100000001") + D("RN01400100000001") + D("RN01500100000001");
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

   codice = "RN01700100000001";
   // RN017001 is not floored and may be negative. liquidaCreditiImprese relies on that sign, so it
   // must run after this line.
   calcolato = D("RN01100100000001") - D("RN01600100000001");
   inserisciCampo(codice,calcolato);
   controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

// GESTIONE CREDITI IMPOSTA PER AGEVOLAZIONI ALLE IMPRESE

   liquidaCreditiImprese();

   controllaEccedenza("RN01900100000001");

   codice = "RN02100100000001";
   if (L(codice) > 0 && Inf.TRUST!=3)
       DIA(Costanti.BLOCCANTE_NO_BP,"5487",codice,S(codice));

   // The cap for RN021001 is RN019001 minus RN020001, floored at zero.
   calcolato = L("RN01900100000001") - L("RN02000100000001");
   if(calcolato<0) calcolato=0;
   if(L(codice)>calcolato)
     DIA(Costanti.CONFERMA,"5494",codice,S(codice));

// GESTIONE ACCONTI

   if (Inf.TRUST!=3)
       controllaAccontiVersati("RN02200200000001");

   controllaAccontiCeduti("RN02200300000001");

   if (Inf.TRUST!=3)
   {
       codice = "RN02200400000001";
       // For example, 500 + 300 - 900 gives -100, which becomes 0.
       calcolato = Math.max(0,  L("RN02200100000001") + L("RN02200200000001") - L("RN02200300000001"));
       inserisciCampo(codice,calcolato);
       if (L(codice)!=calcolato)
           DIA(Costanti.CONFERMA,"5412",codice,S(codice),calcolato);
   } 

  double credito = 0.0;
  double debito = 0.0;
  // The signed balance is split into two fields. For example, 700 puts 700 in debito; -500 puts
  // 500 in credito; 0 leaves both at zero.
  calcolato = D("RN01700100000001") - D("RN01800100000001") - D("RN01900100000001")+ D("RN02000100000001")+ D("RN02100100000001") - D("RN02200400000001");
  if (calcolato > 0)
  {
        debito=calcolato;
        credito=0;
  }
  else
  {
        debito=0;
        credito=Math.abs(calcolato);
  }
  codice = "RN02300200000001";
  inserisciCampo(codice,debito);
  controllaUguaglianza(codice,debito,Costanti.BLOCCANTE_NO_BP);
        // RN023002 below RN023001 raises 1027 here. The mirror check on RN023001 follows the
        // credit field.
        if (L(codice) < L("RN02300100000001"))
       DIA(4,"1027",codice,S(codice),L("RN02300100000001"));
  codice = "RN02400100000001";
        inserisciCampo(codice,credito);
  controllaUguaglianza(codice,credito,Costanti.BLOCCANTE_NO_BP);
  codice = "RN02300100000001";
  if(D(codice)>D("RN02300200000001"))
    DIA(Costanti.CONFERMA,"1027",codice,S(codice),L("RN02300200000001"));


  diagn = "1017";
  codice = "RN02500100000001";
  // The same mismatch against RK001001 reports code 5407 in ASSISTENZA mode and 1017 otherwise.
  if (Costanti.ASSISTENZA)
      diagn = "5407";
  calcolato = L("RK00100100000001");
  if (D(codice)!=calcolato)
   DIA(Costanti.CONFERMA,diagn,codice,S(codice),calcolato);

  // RN025001 may not exceed the credit written to RN024001.
  if (L(codice)>L("RN02400100000001"))
    DIA(Costanti.CONFERMA,"1027",codice,S(codice),L("RN02400100000001"));

  coerenzaQuadri();

}

    public QuadroRN(ContenutoDocumento doc,String quadroDaLiquidare){
        // Binds this instance to section code "RN".
        super(doc,"RN",quadroDaLiquidare);
    }

    protected void setIsAggiungibile(){
        // && binds tighter than ||, so the flag is set when RN already exists, or when neither
        // CONSOLIDATO nor TRASPARENZA holds and TRUST is not 2. Otherwise the flag is left
        // untouched.
        if (doc.esisteQuadro("RN")|| !Inf.CONSOLIDATO && !Inf.TRASPARENZA && Inf.TRUST!=2)
            isAggiungibile=true;
    }
    



// GESTIONE CREDITI IMPOSTA PER AGEVOLAZIONI ALLE IMPRESE
private void liquidaCreditiImprese(){
   // The suffixes are appended to "RN" to build full field codes. The credits summed from every RU
   // module are written to RN018001 and checked against RN017001.
   String differenza = "01700100000001";
   String creditiImpresa = "01800100000001";
   double credito = 0;
   int numMaxMod= 0;
   int indmod = 0;
   String mioModello = "";
   String diagnostico5058="5058";
   String diagnostico5059="5059";
   double creditoDisponibile=0;
   // Outside ASSISTENZA, the two capping diagnostics report 5062 and 5063 instead.
   if (!Costanti.ASSISTENZA)
   {
        diagnostico5058="5062";
        diagnostico5059="5063";
   }
   numMaxMod = doc.dich.maxModuliDaQuadro("RU");
   for (indmod=1;indmod<=numMaxMod;indmod++)
   {
        mioModello = Util.formNum(8,indmod);
        credito = credito + D("RU026004"+mioModello)+D("RU026005"+mioModello)+
        	D("RU053001"+mioModello)+D("RU053002"+mioModello)+D("RU053003"+mioModello)+D("RU053004"+mioModello)+D("RU053005"+mioModello)+
                D("RU054001"+mioModello)+D("RU054002"+mioModello)+D("RU054003"+mioModello)+D("RU054004"+mioModello)+D("RU054005"+mioModello)+
		D("RU064004"+mioModello)+D("RU064005"+mioModello)+
		D("RU083001"+mioModello)+
		D("RU086004"+mioModello)+D("RU086005"+mioModello)+
		D("RU100004"+mioModello)+D("RU100005"+mioModello)+
		D("RU105004"+mioModello)+D("RU105005"+mioModello)+
		D("RU110003"+mioModello);

   }

   String codice = "RN"+creditiImpresa;
   inserisciCampo(codice,credito);
   // When the difference is non-negative, the credit may not exceed it. When it is negative, any
   // positive credit is blocking. substring(0,8) reports the code as "RN018001".
   if ((D("RN"+differenza)>=0) && (D(codice)>D("RN"+differenza)))
	DIA(Costanti.BLOCCANTE_NO_BP,diagnostico5058,codice.substring(0,8),S(codice),L("RN"+differenza));
   if ((D("RN"+differenza)<0) && (D(codice)>0))
	DIA(Costanti.BLOCCANTE_NO_BP,diagnostico5059,codice.substring(0,8),S(codice),0);
   if (I("B20")!=3)
   {
	if ((D("RN"+differenza)<0) && (credito >0))
  	    DIA(Costanti.CONFERMA,"5065",codice.substring(0,8),Util.format(credito),0);
        // For example, a difference of 300 with credit 500 allows 300. A difference of -100 gives
        // a minimum of -100, which is floored to 0.
        creditoDisponibile = Math.min(D("RN"+differenza),credito);
        if (creditoDisponibile < 0 )
       	 creditoDisponibile=0;
        if (D(codice) != creditoDisponibile)
            DIA(Costanti.BLOCCANTE_NO_BP,"5064",codice.substring(0,8),S(codice),creditoDisponibile);
   }


}






}
