/*
 * Checks the TN section of a tax return and fills in its computed fields. preliquidaComponente
 * sets eight TN fields to zero and removes the RN, PN, GN and GC sections first. liquidaComponente
 * then runs the checks in a fixed order, because later fields read earlier ones. That order is
 * SOGGETTO_OPERATIVO, then the taxable income in TN001003, then REDDITO_IMP, then the loss in
 * TN002002, and then the fields built on these. It ends with helper sections for partner
 * allocation and energy-saving expenses, the credit and advance checks, and a cross-section
 * consistency check.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

public class QuadroTN extends QuadroLiquidazione
{
  /**
   * Takes the base as TN001003 minus TN003001 and raises it to a minimum chosen by case. For an
   * operating subject the minimum is TN004001. Otherwise, a zero REDDITO_MINIMO_PARTECIPAZIONE
   * selects REDDITO_IMPONIBILE_MINIMO, a non-positive REDDITO_IMPONIBILE_MINIMO selects the
   * participation minimum, and otherwise the larger of the two is used. Example: base 1000 - 200 =
   * 800, participation 500 and taxable minimum 900 give max(800, max(500, 900)) = 900.
   */
  protected void determinaREDDITO_IMP()
  {
    long redditoImponibileDaParametri = L("TN00100300000001") - L("TN00300100000001");

    if (SOGGETTO_OPERATIVO)
    {
      REDDITO_IMP = java.lang.Math.max(redditoImponibileDaParametri, L("TN00400100000001"));
    }
    else if (L(REDDITO_MINIMO_PARTECIPAZIONE) == 0)
    {
      REDDITO_IMP = java.lang.Math.max(redditoImponibileDaParametri, L(REDDITO_IMPONIBILE_MINIMO));
    }
    else if (L(REDDITO_IMPONIBILE_MINIMO) <= 0)
    {
      REDDITO_IMP = java.lang.Math.max(redditoImponibileDaParametri, L(REDDITO_MINIMO_PARTECIPAZIONE));
    } 
    else
    {
      REDDITO_IMP = java.lang.Math.max(redditoImponibileDaParametri, java.lang.Math.max(L(REDDITO_MINIMO_PARTECIPAZIONE), L(REDDITO_IMPONIBILE_MINIMO)));
    }
  }
  
  /**
   * Resets the derived TN fields to 0.0 before validation runs, and drops the RN, PN, GN and GC
   * sections from doc.dich.
   */
  protected void preliquidaComponente()
  {
    inserisciCampo("TN00100100000001",0.0);
    inserisciCampo("TN00100300000001",0.0);
    inserisciCampo("TN00200200000001",0.0);
    inserisciCampo("TN00400100000001",0.0);
    inserisciCampo("TN00400200000001",0.0);
    inserisciCampo("TN00900100000001",0.0);
    inserisciCampo("TN01500300000001",0.0);
    inserisciCampo("TN01500400000001",0.0);
    
    doc.dich.eliminaQuadro("RN");
    doc.dich.eliminaQuadro("PN");
    doc.dich.eliminaQuadro("GN");
    doc.dich.eliminaQuadro("GC");
  }
 
  protected void liquidaComponente()
  {
    String codice;
    double  calcolato = 0;
    
    // DIA 5074 is raised whenever the transparency option in Inf is not set, and validation still
    // continues.
    if(!Inf.TRASPARENZA)
      DIA(Costanti.BLOCCANTE_NO_BP,"5074", "TN", "", "");

    // Both setters must run first, because SOGGETTO_OPERATIVO and REDDITO are read by every branch
    // below.
    impostaSOGGETTO_OPERATIVO();
    impostaREDDITO_PERDITA();
    
    /**********************************************
     * TN00000100000001 Reddito o perdita 
     **********************************************/
    codice = "TN00000100000001";
    if (L(codice) == 0)
      DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");

    /**********************************************
     * TN00100200000001 Perdite pregresse compensate 
     **********************************************/
    controllaLiberalita("TN00100200000001");

    /**********************************************
     * TN00100300000001 Reddito imponibile 
     **********************************************/
    codice = "TN00100300000001";
    // Taxable income is REDDITO less the compensated prior losses, floored at zero. For example,
    // 300 - 500 becomes 0, not -200.
    calcolato = REDDITO - L("TN00100200000001");
    if ( calcolato < 0 )
    {
      calcolato = 0;
    }  
    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);    
    
    /**********************************************
     * La determinazione di REDDITO_IMP richiede che il reddito imponibile sia già stato calcolato
     **********************************************/
    impostaREDDITO_IMP();

    /**********************************************
     * TN00200200000001 Perdita di esercizio 
     **********************************************/
    codice = "TN00200200000001";
    calcolato = 0;
    // The loss depends on SOGGETTO_OPERATIVO and on the RF fields (see impostaPerditaEsercizio).
    // The stored value then feeds the checks on TN002001, TN001001, TN002003 and TN002004.
    calcolato = impostaPerditaEsercizio();
    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

    /**********************************************
     * TN00200100000001 Perdita apportata dalla partecipazione
     **********************************************/
    codice = "TN00200100000001";
    // The loss brought in by the participation may not exceed the year's loss computed just above.
    if ( L(codice) > L("TN00200200000001"))
      DIA(Costanti.CONFERMA, "4063", codice, S(codice), L("TN00200200000001") );

    // In presenza di perdita di esercizio le perdite compensate vengono azzerate
    if(L("TN00200200000001") > 0)
        inserisciCampo("TN00100100000001",0.0);
    
    /**********************************************
     * TN00100100000001 Perdite dell'esercizio compensate
     **********************************************/ 
    codice = "TN00100100000001";
    if(L(codice)>0 && L("TN00200200000001")>0)
      DIA(Costanti.BLOCCANTE_NO_BP,"5066", codice, S(codice), "");
    
    // The income-transparency check on TN001001 applies only when there is no loss for the year.
    if(L("TN00200200000001")==0)
      controllaRedditoTrasparenza(codice);    

    /**********************************************
     * TN00200300000001 Perdita riportabile 
     **********************************************/
    codice = "TN00200300000001";
    if ( L(codice) == 0 && L("TN00200200000001") != 0 )
      DIA(Costanti.CONFERMA, "1016",codice,S(codice),"");

    /**********************************************
     * TN00200400000001 Perdita utilizzata 
     **********************************************/
    codice = "TN00200400000001";
    // An operating subject may use at most min(year's loss, carryable loss), and must use nothing
    // when the carryable loss is zero.
    if ( SOGGETTO_OPERATIVO ) 
    {     
      if (L("TN00200300000001")>0) 
      {
        calcolato = java.lang.Math.min(L("TN00200200000001"),L("TN00200300000001"));
        if (L(codice) > calcolato)
          DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);
      }
      else if (L(codice) != 0)
        DIA(Costanti.CONFERMA, "1018", codice, S(codice));
    }
    else  // Soggetto non operativo
    {
      // A non-operating subject may use a loss only when RF087001 is negative and B = RF065001 -
      // RF066001 + RF077002 is negative. The cap is then min(|RF087001|, |B|, TN002003). Example:
      // RF087001 = -300, RF065001 = 0, RF066001 = 500, RF077002 = 100 give B = -400 and C = 300,
      // so a carryable loss of 250 caps the usage at 250.
      if (L("RF08700100000001") >= 0 )
      {
        if ( L(codice) != 0)
          DIA(Costanti.CONFERMA,"1018",codice,S(codice),0L);
      }
      else
      {
        long A = java.lang.Math.abs(L("RF08700100000001"));
        long B = L("RF06500100000001") - L("RF06600100000001") + L("RF07700200000001");
        if ( B >= 0 )
        {
          if ( L(codice) != 0)
            DIA(Costanti.CONFERMA,"1018",codice,S(codice),0L);
        }
        else
        {
          long C = java.lang.Math.min(A,java.lang.Math.abs(B));
          if (L("TN00200300000001") > 0)
          {
            if (L(codice) > java.lang.Math.min(C,L("TN00200300000001")))
              DIA(Costanti.CONFERMA,"1027",codice,S(codice),java.lang.Math.min(C,L("TN00200300000001")));
          }
          else
          {
            if ( L(codice) != 0)
              DIA(Costanti.CONFERMA,"5075",codice,S(codice),0L);
          }
        }
      }
    }    
    
  /****************************
   * Controllo della perdita riportabile
   ***************************/
  controllaPerditaRiportabile(L("TN00200200000001")-L("TN00200400000001"));
    
  /**********************************************
   * TN00300100000001
   **********************************************/
  codice = "TN00300100000001";
  // TN003001 may not exceed the taxable income net of the compensated losses for the year.
  if ( D(codice)> D("TN00100300000001")-D("TN00100100000001"))
    DIA(Costanti.CONFERMA,"4483",codice,S(codice),"");

  /**********************************************
   * TN00400100000001 Reddito minimo o perdita
   **********************************************/
  codice = "TN00400100000001";
  calcolato = calcolaRedditoMinimo();
  inserisciCampo(codice, calcolato);
  controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

  /**********************************************
   * TN00400200000001 Reddito imponibile minimo 
   **********************************************/
  codice = "TN00400200000001";
  // Relies on impostaREDDITO_IMP having run after TN001003 was filled.
  calcolato = REDDITO_IMP;
  inserisciCampo(codice, calcolato);
  controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
  
  /**********************************************
   * Riquadro "Imputazione per trasparenza"
   **********************************************/ 
  int rcAppo=Costanti.CONFERMA;
  // Partner-allocation diagnostics use return code 4 in assistance mode and CONFERMA otherwise.
  // Rows 30 to 33 are checked over getNumMaxMod() modules.
  if(Costanti.ASSISTENZA)
    rcAppo=4;
  
  Sezione imputazioneSoci = new SezioneImputazioneSoci(doc,quadro,getNumMaxMod(),30,33,rcAppo);
  imputazioneSoci.liquida();

  /***************************************************
   * TN00500100000001 Eccedenza
   ***************************************************/
  controllaEccedenza("TN00500100000001");
  
  controllaProspettoEccedenze(5);

  /***************************************************
   * Spese per risparmio energetico
   ***************************************************/
  Riga spese = new RigaSpeseRisparmioEnergetico(doc,quadro,11,getNumMaxMod());
  // Checks row 11 of this section in every module (see RigaSpeseRisparmioEnergetico).
  spese.liquida();

  /***************************************************
   * TN01200100000001 Crediti di imposta per redditi prodotti all'estero
   ***************************************************/
  codice = "TN01200100000001";
  calcolato = calcolaCreditiImpostaEstere();
  // Declared foreign tax credits below the computed amount raise 5469, which carries the computed
  // value.
  if (L(codice)<calcolato)
    DIA(Costanti.CONFERMA,"5469",codice,S(codice),calcolato);

  /***************************************************
   * TN01300100000001 Crediti di imposta per fondi immobiliari
   ***************************************************/
  controllaCreditoFondi("TN01300100000001");

  /***************************************************
   * TN01400100000001 Altri crediti di imposta
   ***************************************************/
  controllaAltriCrediti("TN01400100000001");

  /***************************************************
   * TN01500100000001 Ritenute alla fonte
   ***************************************************/
  controllaRitenute("TN01500100000001");

  /***************************************************
   * TN01600200000001 Acconti versati
   ***************************************************/
  controllaAccontiVersati("TN01600200000001");

  /***************************************************
   * TN01600300000001 Acconti ceduti 
   ***************************************************/
  controllaAccontiCeduti("TN01600300000001");

  /***************************************************
   * TN01600400000001 Acconti utilizzati 
   ***************************************************/
  codice = "TN01600400000001";    
  // Advances used equal the prior advances plus those paid minus those ceded, floored at zero.
  // Example: 300 + 200 - 600 gives 0.
  calcolato = java.lang.Math.max(0,L("TN01600100000001")+L("TN01600200000001")-L("TN01600300000001"));
  inserisciCampo(codice,calcolato);
  if(L(codice)!=calcolato)
    DIA(Costanti.CONFERMA,"5412", codice, S(codice), calcolato);    

    // Controllo di coerenza tra quadri
    coerenzaQuadri();
 
  }
  
  public QuadroTN(ContenutoDocumento doc, String quadroDaLiquidare)  
  {
    // Fixes the section identifier to "TN" and forwards the section to liquidate.
    super(doc, "TN", quadroDaLiquidare);
  }
  
  protected void setIsAggiungibile() 
  {
    // isAggiungibile is only ever set to true here, and is left unchanged when neither condition
    // holds.
    if(Inf.TRASPARENZA || doc.esisteQuadro("TN"))
      isAggiungibile = true; 
  }
 
  protected long impostaPerditaEsercizio()
  {
    long perdita_esercizio = 0;
    // For an operating subject without an RF section the loss is PERDITA. With RF, the positive
    // part of RF063001 - RF076001 is added, TN002001 is subtracted, and the result is floored at
    // zero. Example: PERDITA 100, RF063001 500, RF076001 200 and TN002001 50 give 100 + 300 - 50 =
    // 350.
    if ( SOGGETTO_OPERATIVO ) 
    {
      if (!doc.esisteQuadro("RF"))
        perdita_esercizio = PERDITA;
      else
        perdita_esercizio = java.lang.Math.max(0,PERDITA + java.lang.Math.max(0,L("RF06300100000001") - L("RF07600100000001")) - L("TN00200100000001"));
    }
    else  // Soggetto non operativo
    {
      // For a non-operating subject the loss is zero unless RF087001 is negative and RF065001 is
      // not positive. In that case it is min(max(0, |RF077002 - RF066001| - TN002001), |RF087001|),
      // but only when RF077002 - RF066001 is negative. For example, RF077002 = 100, RF066001 = 400,
      // TN002001 = 50 and RF087001 = -200 give min(250, 200) = 200.
      if (L("RF08700100000001") >= 0)
        perdita_esercizio = 0;
      else if (L("RF06500100000001") > 0)
        perdita_esercizio = 0;
      else
      {
        long calcolato = L("RF07700200000001") - L("RF06600100000001");
        if(calcolato<0)
        {
          long A = java.lang.Math.max(0,java.lang.Math.abs(calcolato) - L("TN00200100000001"));
          long B = java.lang.Math.abs(L("RF08700100000001"));
          perdita_esercizio =  java.lang.Math.min(A,B);
        }          
      }
    }
    return perdita_esercizio;
  }  
}
