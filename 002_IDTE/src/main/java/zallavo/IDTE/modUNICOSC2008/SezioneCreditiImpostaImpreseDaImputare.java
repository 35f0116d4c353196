/*
 * Validates tax-credit rows (code in column 001, year in 002, amount in 003) across every module
 * and each row from primaRiga to ultimaRiga. Each code must be in codici, must be matched in the
 * RU section when RU exists, and may appear only once per year. Year and amount must be non-zero,
 * and the year may be at most ANNO_RIFERIMENTO + 1. When the section is GC, each GN row amount is
 * also checked against the GC amount with the same code and year.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

import java.util.Enumeration;
import java.util.Vector;

public class SezioneCreditiImpostaImpreseDaImputare extends Sezione
{
  /**
   * Positions in codici match positions in trovato.
   */
  String codici[] = {"01","02","03","04","05","06","07","08","09","10","11","12","13","17","20","23","24","28",
                     "29","32","34","36","38","40","41","42","43","44","45","46","47","48","49","50","51","52",
                     "53","54","55","56","57","58","59","60","61","62","99","VS","TS","S3","S4","S5","S6","RC"};
  /**
   * trovato[i] holds the years already seen for codici[i], as strings. The elements are null until
   * liquidaComponente allocates them.
   */
  Vector[] trovato = new Vector[codici.length];

  
  /**
   * For every GN module and row in range, the GN amount may not exceed the GC amount with the same
   * code and year. No match yields 0, so any positive GN amount is reported. Diagnostic 5468
   * replaces 5466 in assistance mode when rc is not 4.
   */
  private void controllaConCreditoGN()
  {
    String diagn = "5466";
    if(Costanti.ASSISTENZA && rc!=4)
      diagn = "5468";
      
    String riga, modello;
    long calcolato;
    for(int m=1; m<=doc.dich.maxModuliDaQuadro("GN"); m++)
    {
      modello = Util.formNum(8,m);
      for (int r=primaRiga; r<=ultimaRiga; r++)
      {
        riga = Util.formNum(3,r);
        if(doc.dich.esisteQuadroRigaModello("GN",riga,modello))
        {
          String codice = "GN"+riga+importo+modello;

          calcolato = restituisciCreditoGC(S("GN"+riga+codice_credito+modello),L("GN"+riga+anno+modello));
          if(L(codice)>calcolato)
            DIA(rc,diagn,"GC",Util.format(calcolato),L(codice));
        }
      }
    }    
  }

  /**
   * Returns the amount of the first matching row in module order, then row order, or 0 when none
   * matches. It is only called when quadro is "GC", so the existence test and the GC fields refer
   * to the same section.
   */
  private long restituisciCreditoGC(String codiceCredito, long anno)
  {
    String riga;
    String modello;
    for (int m=1; m<=getNumMaxMod(); m++)
    {
      modello = Util.formNum(8,m); 
      for (int r=primaRiga; r<=ultimaRiga; r++)
      {
        riga = Util.formNum(3,r);     
        if(doc.dich.esisteQuadroRigaModello(quadro,riga,modello))
        {
          if(S("GC"+riga+"001"+modello).equals(codiceCredito) && L("GC"+riga+"002"+modello)==anno)
            return L("GC"+riga+"003"+modello);
        }
      }
    }
    return 0;
  }
  
  /**
   * Returns the first index of codice_credito in the array, or -1 when it is absent.
   */
  private int cercaCodice(String[] codici,String codice_credito)
  {
    for(int i=0; i<codici.length; i++)
      if (codici[i].equals(codice_credito))
        return i;
    return -1;
  }
  
  /**
   * Returns 1 when the year is already recorded for that code, and -1 otherwise.
   */
  private int cercaAnno(long anno, int indice)
  {
    Enumeration lista = trovato[indice].elements();
    int annoLista=0;
 
    while(lista.hasMoreElements())
    {
      annoLista = Integer.parseInt((String)lista.nextElement());
      if (annoLista==anno)
        return 1;
    }
    return -1;
  }
  
  /**
   * Each code maps either to an RU row range, where any existing row counts as a match, or to a
   * single RU row, whose field 001 must hold the code. Example: "02" matches when any RU row from
   * 8 to 12 exists in any module. Codes not listed return false.
   */
  private boolean esisteCodiceRU(String codice)
  {
    if(codice.equals("01"))
      return trovataSezioneRU(1,7);
    else if(codice.equals("02"))
      return trovataSezioneRU(8,12);
    else if(codice.equals("03"))
      return trovataSezioneRU(13,17);
    else if(codice.equals("04"))
      return trovataSezioneRU(18,23);
    else if(codice.equals("05"))
      return trovataSezioneRU(24,30);
    else if(codice.equals("06"))
      return trovataSezioneRU(31,33);
    else if(codice.equals("07"))
      return trovataSezioneRU(34,38);
    else if(codice.equals("08"))
      return trovataSezioneRU(39,43);      
    else if(codice.equals("09"))
      return trovataSezioneRU(44,45);
    else if(codice.equals("VS") || codice.equals("TS") || codice.equals("S3") || codice.equals("S4") || codice.equals("S5") || codice.equals("S6") || codice.equals("RC"))
      return trovatoCodiceRU(codice,46);
    else if(codice.equals("10") || codice.equals("11") || codice.equals("12") || codice.equals("13"))
      return trovatoCodiceRU(codice,50);
    else if(codice.equals("17") || codice.equals("20"))
      return trovatoCodiceRU(codice,61);
    else if(codice.equals("23"))
      return trovataSezioneRU(67,70);      
    else if(codice.equals("36"))
      return trovataSezioneRU(71,75);
    else if(codice.equals("32"))
      return trovataSezioneRU(108,111);      
    else if(codice.equals("38"))
      return trovataSezioneRU(76,80);
    else if(codice.equals("49"))
      return trovataSezioneRU(81,84);
    else if(codice.equals("50"))
      return trovataSezioneRU(85,85);
    else if(codice.equals("62"))
      return trovataSezioneRU(86,86);
    else if(codice.equals("51"))
      return trovataSezioneRU(87,91); 
    else if(codice.equals("24") || codice.equals("28") || codice.equals("29") || codice.equals("34") ||
            codice.equals("40") || codice.equals("41") || codice.equals("42") || codice.equals("43") ||
            codice.equals("44") || codice.equals("45") || codice.equals("52") || codice.equals("53") ||
            codice.equals("54") || codice.equals("55") || codice.equals("57") || codice.equals("58") ||
            codice.equals("59") || codice.equals("60"))
      return trovatoCodiceRU(codice,92);  
    else if(codice.equals("46") || codice.equals("47") || codice.equals("48") || codice.equals("56") ||
            codice.equals("61"))
      return trovatoCodiceRU(codice,98);
    else if(codice.equals("99"))
      return trovataSezioneRU(103,107);
    else
      return false;
  }

  /**
   * The parameters hide the inherited primaRiga and ultimaRiga. The scan stops at the first
   * existing row.
   */
  private boolean trovataSezioneRU(int primaRiga, int ultimaRiga)
  {
    int maxModRU = doc.dich.maxModuliDaQuadro("RU");
    String modello="";
    String riga="";
    
    for (int m=1; m<=maxModRU; m++)
    {
      modello = Util.formNum(8,m);    
      for (int r=primaRiga; r<=ultimaRiga; r++)
      {
        riga = Util.formNum(3,r);
        if(doc.dich.esisteQuadroRigaModello("RU",riga,modello))
          return true;
      }
    }
    return false;
  }
  /**
   * Only field 001 of the single row r is compared, once per RU module.
   */
  private boolean trovatoCodiceRU(String codice, int r)
  {
    int maxModRU = doc.dich.maxModuliDaQuadro("RU");
    String modello="";
    String riga = Util.formNum(3,r);
    
    for (int m=1; m<=maxModRU; m++)
    {
      modello = Util.formNum(8,m);
      if(codice.equals(S("RU"+riga+"001"+modello))) 
        return true;
    }
    return false;
  }  

  protected void liquidaComponente()
  {
    // trovato is rebuilt on every run, so duplicate detection covers only the current pass.
    for(int i=0; i<codici.length; i++)
      trovato[i]=new Vector();
    
    int r,m;
    String riga, modello;
    //ciclo sui moduli
    for (m=1; m<=getNumMaxMod(); m++)
    {
      modello = Util.formNum(8,m);
      for (r=primaRiga; r<=ultimaRiga; r++)
      {
        riga = Util.formNum(3,r);
        if(doc.dich.esisteQuadroRigaModello(quadro,riga,modello))
        {
          /******************************************
           * Codice credito
           *****************************************/
          String codice = quadro+riga+codice_credito+modello;
          // A missing code field skips the code and duplicate checks, but the year and amount
          // checks below still run.
          if(!doc.dich.esisteCampo(codice))
            DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");
          else
          {  
              if(!doc.dich.esisteQuadro("RU"))
                DIA(Costanti.CONFERMA,"5563",codice,S(codice));

              // Controllo del codice se presente il quadro RU.
              if(doc.dich.esisteQuadro("RU") && !esisteCodiceRU(S(codice)))
                DIA(Costanti.CONFERMA,"5565",codice,S(codice));
            
              int indice = cercaCodice(codici,S(codice));
              if( indice == -1)
                DIA(Costanti.CONFERMA,"1012",codice,S(codice));
              else  
              {
                // A second row with the same code and year raises 5564. The first occurrence is
                // recorded here.
                int indiceAnno = cercaAnno(L(quadro+riga+anno+modello),indice);
                if (indiceAnno == -1)
                  trovato[indice].addElement(String.valueOf(L(quadro+riga+anno+modello)));
                else
                  DIA(16,"5564",codice,S(codice));
              }  
          }
          /******************************************
           * Anno
           *****************************************/        
           codice = quadro+riga+anno+modello;
           if(L(codice)==0)
             DIA(Costanti.BLOCCANTE_NO_BP,"1016", codice, "");
           else if(L(codice)> (Costanti.ANNO_RIFERIMENTO+1))
             DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));               

          /******************************************
           * Importo credito
           *****************************************/
           codice = quadro+riga+importo+modello;
           if(L(codice)==0)
              DIA(Costanti.BLOCCANTE_NO_BP,"1016", codice,"");
        }
      }
    }

    // The GN cross-check runs last, after all GC rows have been validated.
    if(quadro.equals("GC"))
      controllaConCreditoGN();
  }

  /**
   * Column suffixes for credit code, year and amount. Field initialisers run before the
   * constructor body, so they are set before any method uses them.
   */
  String codice_credito = "001";
  String anno = "002";
  String importo = "003";
  int rc;
  
  public SezioneCreditiImpostaImpreseDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, int rc)
  {
    super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
    this.rc = rc;
  }
  
  public SezioneCreditiImpostaImpreseDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga)
  {
    // Defaults rc to 0.
    this(doc, quadro, numMaxMod, primaRiga, ultimaRiga,0);
  }  
}
