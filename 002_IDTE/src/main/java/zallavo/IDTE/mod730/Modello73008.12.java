package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import java.util.Enumeration;
import java.util.Vector;

public class Modello73008 extends ModelloLiquidazione
{

  private float[] liquidaPL01_PL02(String colonna) {
    int rc = 0;
    float terreni[] = { 0, 0, 0 };
    int numeroTerreni = 1;
    int primaRigaTerreno = 1;
    int primoModelloTerreno = 1;
    // Column "001" reads quadro AD; any other column reads AC.
    String quadro = (colonna.equals("001") ? "AD" : "AC");
    float PL1 = 0;
    float PL2 = 0;
    float giorni=0;
    float totaleDominicale=0;
    float totaleCanone=0;
    float totaleDominicaleNonAgevolato=0;
    float totaleDominicaleArrotondato=0;
    boolean titolo2=false;
    boolean casiParticolari=false;
    float dominicale[] = {0,0};
    float agrario=0;
    float canone=0;
    int indmod,numMaxMod,indriga;
    String mioModello,miaRiga,quadroRiga;
    float d_dominicale,d_titolo,d_agrario,d_giorni,d_perc,d_canone,d_casipart;

    // PL01
    // [quadroAD/AC]001,002,003,004,005,006,007,008 =>
    // dominicale,titolo,agrario,giorni,percpossesso,canone,casiparticolari,imponibile

    // liquidazione del PL 01
    numMaxMod=dich.maxModuliDaQuadro(quadro);
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=5;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         quadroRiga=quadro+miaRiga;
         if (dich.esisteQuadroRigaModello(quadro,miaRiga,mioModello))
         {  // riga letta, provo ad elaborare
            // A row lacking field 008 starts a new parcel, except the very first row of the first
            // module; rows that have 008 continue the current parcel. The previous parcel is
            // closed before the totals are reset.
            if (!dich.esisteCampo(quadroRiga+"008"+mioModello)
            && (indriga!=1 || indmod!=1) ) // inizia un nuovo terreno: chiudo il precedente
            {  PL1 += liquidaPL01(totaleDominicaleArrotondato,
                                  totaleDominicale,
                                  totaleCanone,
                                  totaleDominicaleNonAgevolato,
                                  titolo2,
                                  casiParticolari);
               // The warning points at field 004 of the parcel's first row.
               if (giorni>365)
               { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2916",quadro+Util.formNum(3,primaRigaTerreno)+"004"+Util.formNum(8,primoModelloTerreno),"","");
               }
               numeroTerreni++;
               primaRigaTerreno=indriga;
               primoModelloTerreno=indmod;
               giorni=0;
               totaleDominicale=0;
               totaleDominicaleArrotondato=0;
               totaleDominicaleNonAgevolato=0;
               totaleCanone=0;
               titolo2=false;
               casiParticolari=false;
            }
            d_dominicale = F(quadroRiga+"001"+mioModello);
            d_titolo = F(quadroRiga+"002"+mioModello);
            d_agrario = F(quadroRiga+"003"+mioModello);
            d_giorni = F(quadroRiga+"004"+mioModello);
            d_perc = F(quadroRiga+"005"+mioModello);
            d_canone = F(quadroRiga+"006"+mioModello);
            d_casipart = F(quadroRiga+"007"+mioModello);
            dominicale[0] = 0;
            dominicale[1] = 0;
            canone = 0;
            agrario = 0;
            // Rows with titolo 0 add nothing, but they can still have started a new parcel above.
            if (d_titolo>0)
            { if (d_titolo==2) titolo2=true;
              if ( (d_casipart==1) || (d_casipart==2) || (d_casipart==5) || (d_casipart==6) ) casiParticolari=true;
              if ( (d_titolo==1) || (d_titolo==7) )
                 dominicale = liquidaDominicale_1_7(d_dominicale,
                     d_titolo,
                     d_agrario,
                     d_giorni,
                     d_perc,
                     d_canone,
                     d_casipart);
              if ( (d_titolo==2) || (d_titolo==3) )
                 dominicale = liquidaDominicale_2_3(d_dominicale,
                     d_titolo,
                     d_agrario,
                     d_giorni,
                     d_perc,
                     d_canone,
                     d_casipart);
              // Titoli 4, 5 and 6 add no dominicale, but they still count toward agrario and days.
              if ( (d_titolo==4) || (d_titolo==5) || (d_titolo==6) )
              { dominicale[0] = 0;
                dominicale[1] = 0;
              }
              if (d_titolo==2) canone = (d_canone*d_perc/100);
              // With titolo 3 the canone equals the computed dominicale.
              if (d_titolo==3) canone = dominicale[0];
              totaleDominicale += dominicale[0];
              // Each row is rounded before summing, so 10.4 + 10.4 gives 20 here against 20.8 in
              // totaleDominicale.
              totaleDominicaleArrotondato += Math.round(dominicale[0]);
              totaleDominicaleNonAgevolato += dominicale[1];
              totaleCanone += canone;
              agrario = liquidaAgrario(d_dominicale,
                  d_titolo,
                  d_agrario,
                  d_giorni,
                  d_perc,
                  d_canone,
                  d_casipart);
              PL2+=agrario;
              giorni+=d_giorni;
            }
         }
      }
    }
    // Closes the last parcel, which no following row has closed.
    PL1 += liquidaPL01(totaleDominicaleArrotondato,
                       totaleDominicale,
                       totaleCanone,
                       totaleDominicaleNonAgevolato,
                       titolo2,
                       casiParticolari);
    if (giorni>365)
    { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2916",quadro+Util.formNum(3,primaRigaTerreno)+"004"+Util.formNum(8,primoModelloTerreno),"","");
    }
    // Holds rc as a float, followed by the PL01 and PL02 totals.
    terreni[0] = rc;
    terreni[1] = PL1;
    terreni[2] = PL2;
    // numeroTerreni starts at 1 even when there are no rows, and is capped at 25 before it is
    // stored.
    if (numeroTerreni>25) numeroTerreni=25;
    varGlob.scriviImporto("tolleranzapl001"+colonna, numeroTerreni);
    return terreni;
  }

  private boolean liquidaPL03_canone(float TotaleRendita,
                                     float TotaleCanone,
                                     float TotaleRenditaUtilizzo8,
                                     float TotaleCanoneUtilizzo8,
                                     int flagTipoCalcolo,
                                     int primaRigaFabbricato,
                                     int primoModelloFabbricato,
                                     int ultimaRigaFabbricato,
                                     int ultimoModelloFabbricato) {
    String quadro = "RB";
    int indriga;
    float maggioreRenditaCanone=0;
    float imponibile=0;
    String mioModello = "";
    String miaRiga = "";
    boolean tassazioneInBaseAllaRendita=false;
    // On a tie rendita wins. Flag 4 compares the full totals but takes the amount from the 70%
    // totals.
    if (TotaleRendita >= TotaleCanone) {
      tassazioneInBaseAllaRendita=true;
      if (flagTipoCalcolo==4) maggioreRenditaCanone=TotaleRenditaUtilizzo8;
                          else maggioreRenditaCanone=TotaleRendita;
    }
    else {
      if (flagTipoCalcolo==4) maggioreRenditaCanone=TotaleCanoneUtilizzo8;
                          else maggioreRenditaCanone=TotaleCanone;
    }
    // Questo e' il punto maggiore base di partenza per tutti i calcoli delle tasse
    if (flagTipoCalcolo==4) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==3) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==2) imponibile=maggioreRenditaCanone;
    if (flagTipoCalcolo==1) {
      // With flag 1, any positive canone is taxed even when it is lower than the rendita.
      if (TotaleCanone>0) {
        imponibile=TotaleCanone;
        tassazioneInBaseAllaRendita=false;
      }
      else imponibile=maggioreRenditaCanone;
    }
    // Azzero gli imponibili di tutte le righe del fabbricato, anche se sta su due modelli
    if (primoModelloFabbricato==ultimoModelloFabbricato) {
      mioModello = Util.formNum(8,primoModelloFabbricato);
      for (indriga=primaRigaFabbricato; indriga<=ultimaRigaFabbricato; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
    }
    else {
      mioModello = Util.formNum(8,primoModelloFabbricato);
      for (indriga=primaRigaFabbricato; indriga<=10; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
      mioModello = Util.formNum(8,ultimoModelloFabbricato);
      for (indriga=1; indriga<=ultimaRigaFabbricato; indriga++) {
          miaRiga=Util.formNum(3,indriga);
          inserisciCampo("RB"+miaRiga+"008"+mioModello,0);
      }
    }
    // L'imponibile dell'intero fabbricato va sulla sua prima riga
    mioModello = Util.formNum(8,primoModelloFabbricato);
    miaRiga = Util.formNum(3,primaRigaFabbricato);
    imponibile=Math.round(imponibile);
    inserisciCampo("RB"+miaRiga+"008"+mioModello,imponibile);
    return tassazioneInBaseAllaRendita;
  }

  private float[] liquidaPL03_Deduzione(String colonna) {
    int rc = 0;
    // Column "001" reads quadro BD; any other column reads BC.
    String quadro = (colonna.equals("001") ? "BD" : "BC");
    int indmod,numMaxMod,indriga,indiceGG,ctrRighi7,numeroFabbricati,primaRigaFabbricato,primoModelloFabbricato,ultimaRigaFabbricato,ultimoModelloFabbricato,flagTipoCalcolo,tolleranza;
    String miaRiga,quadroRiga,mioModello;
    float c002,giorni,rendita,canone,renditaUtilizzo8,canoneUtilizzo8,percentualeCanone,
          TotaleRendita,TotaleCanone,TotaleRenditaUtilizzo8,TotaleCanoneUtilizzo8,
          giorniDeduzione1,giorniDeduzione5,imponibileDeduzione1,imponibileDeduzione5,
          numeratore,importoDeduzione,TotgiorniDeduzione1,TotGiorniAbitazionePrincipale,
          TotimponibileDeduzione1,PL03;
    indiceGG=0;
    numeroFabbricati=1;
    Vector imponPert = new Vector(10);
    Vector giorniPert = new Vector(10);
    float fabbricati[] = { 0, 0, 0, 0 };
    TotGiorniAbitazionePrincipale = 0;
    TotgiorniDeduzione1 = 0;
    TotimponibileDeduzione1 = 0;
    PL03 = 0;
    importoDeduzione = 0;
    giorni=0;
    boolean utilizzo7=false;
    ctrRighi7=0;
    boolean tassazioneInBaseAllaRendita=true;
    flagTipoCalcolo=0;
    primaRigaFabbricato=1;
    primoModelloFabbricato=1;
    ultimaRigaFabbricato=1;
    ultimoModelloFabbricato=1;
    rendita=0;
    canone=0;
    renditaUtilizzo8=0;
    canoneUtilizzo8=0;
    TotaleRendita=0;
    TotaleCanone=0;
    TotaleRenditaUtilizzo8=0;
    TotaleCanoneUtilizzo8=0;
    giorniDeduzione1=0;
    giorniDeduzione5=0;
    imponibileDeduzione1=0;
    imponibileDeduzione5=0;
    tassazioneInBaseAllaRendita=true;
    tolleranza=0;

    // RB is emptied first, so the final sum sees only the values written by this run.
    dich.eliminaQuadro("RB");

    // liquidazione del PL 03 con Deduzione
    numMaxMod=dich.maxModuliDaQuadro(quadro);
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=8;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         if (dich.esisteQuadroRigaModello(quadro,miaRiga,mioModello))
         {  // riga letta, provo ad elaborare
            // A row lacking field 007 starts a new building, except the very first row of the
            // first module; rows that have 007 continue the current building, even across modules.
            // The building just ended is closed before its accumulators are reset.
            if (!dich.esisteCampo(quadro+miaRiga+"007"+mioModello)
                && (indriga!=1 || indmod!=1) ) // inizia un nuovo fabbricato: chiudo il precedente
            {
              if (flagTipoCalcolo>0) {
                tassazioneInBaseAllaRendita=liquidaPL03_canone(TotaleRendita,
                                                               TotaleCanone,
                                                               TotaleRenditaUtilizzo8,
                                                               TotaleCanoneUtilizzo8,
                                                               flagTipoCalcolo,
                                                               primaRigaFabbricato,
                                                               primoModelloFabbricato,
                                                               ultimaRigaFabbricato,
                                                               ultimoModelloFabbricato);
              }
              // The warning points at field 003 of the building's first row.
              if (giorni>365)
              { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2917",quadro+Util.formNum(3,primaRigaFabbricato)+"003"+Util.formNum(8,primoModelloFabbricato),"","");
              }
              if (utilizzo7&&ctrRighi7>1)
                rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2943",quadro,"","");

              // Only buildings taxed on rendita feed the deduction. A building with no type flag,
              // for example only utilizzo 5, keeps the default true.
              if ( (tassazioneInBaseAllaRendita) ) {
                  TotgiorniDeduzione1 += giorniDeduzione1;
                  TotimponibileDeduzione1 += imponibileDeduzione1;
                  // Both vectors are always appended together, so index indiceGG matches the same
                  // building in each.
                  giorniPert.addElement(String.valueOf(giorniDeduzione5));
                  imponPert.addElement(String.valueOf(imponibileDeduzione5));
              }

              numeroFabbricati++;
              utilizzo7=false;
              ctrRighi7=0;
              giorni=0;
              flagTipoCalcolo=0;
              primaRigaFabbricato=indriga;
              primoModelloFabbricato=indmod;
              ultimaRigaFabbricato=0;
              ultimoModelloFabbricato=0;
              rendita=0;
              canone=0;
              renditaUtilizzo8=0;
              canoneUtilizzo8=0;
              TotaleRendita=0;
              TotaleCanone=0;
              TotaleRenditaUtilizzo8=0;
              TotaleCanoneUtilizzo8=0;
              giorniDeduzione1=0;
              giorniDeduzione5=0;
              imponibileDeduzione1=0;
              imponibileDeduzione5=0;
              tassazioneInBaseAllaRendita=true;
            }
            c002 = F(quadro+miaRiga+"002"+mioModello);
            if (c002>0)
            {
              ultimaRigaFabbricato=indriga;
              ultimoModelloFabbricato=indmod;
              quadroRiga=quadro+miaRiga;
              // calcola rendita
              rendita = F(quadroRiga+"001"+mioModello);
              // Example: 1000 revalued by 1.05, 365 days, 100 percent gives 1050. Utilizzo 2
              // raises that by a third, to 1400.
              rendita = rendita * (float)1.05;
              rendita = rendita * F(quadroRiga+"003"+mioModello);
              rendita = rendita/365;
              rendita = rendita * F(quadroRiga+"004"+mioModello);
              rendita = (float)(rendita/(float)100);
              if (c002==2) rendita = rendita * (float)4/3;
              // Utilizzo 7 takes field 001 as is, ignoring revaluation, days and percentage.
              if (c002==7) rendita = F(quadroRiga+"001"+mioModello);
              if ( (c002==9) && (F(quadroRiga+"006"+mioModello)==1) ) rendita = 0;
              if ( (F(quadroRiga+"006"+mioModello)==6) ) rendita = 0;
              // Scorporo del 30% per la cedolare secca
              if (c002==8)
                 renditaUtilizzo8 = rendita * (float)0.7;
              else
                 renditaUtilizzo8=rendita;

              percentualeCanone=(F(quadroRiga+"004"+mioModello)/100);
              // Case 5 applies the full canone, whatever the ownership percentage.
              if ( (F(quadroRiga+"006"+mioModello)==5) ) percentualeCanone=1;
              canone = (F(quadroRiga+"005"+mioModello)*percentualeCanone);
              if ( (F(quadroRiga+"006"+mioModello)==6) ) canone = 0;
              // Scorporo del 30% per la cedolare secca
              if (c002==8)
                 canoneUtilizzo8 = canone * (float)0.7;
              else
                 canoneUtilizzo8 = canone;
              // Totals take unrounded amounts. Only the per-row RB value below is rounded.
              TotaleRendita+=rendita;
              TotaleCanone+=canone;
              TotaleRenditaUtilizzo8+=renditaUtilizzo8;
              TotaleCanoneUtilizzo8+=canoneUtilizzo8;
              // Potrebbero esserci piu' righe con tassazioni diverse
              if (c002==4) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,1);
              if (c002==1)
                 if ((float)F(quadroRiga+"005"+mioModello)>0)
                      flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,2);
              if (c002==3) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,3);
              if (c002==8) flagTipoCalcolo=Util.aggRc(flagTipoCalcolo,4);

              // Inserisce la rendita arrotondata sulla riga
              rendita = Math.round(rendita);
              inserisciCampo("RB"+miaRiga+"008"+mioModello,rendita);
              if (c002==1) {
                giorniDeduzione1 += F(quadroRiga+"003"+mioModello);
                // The deduction uses the rounded row rendita, not the unrounded total.
                imponibileDeduzione1 += rendita;
                TotGiorniAbitazionePrincipale += F(quadroRiga+"003"+mioModello);
                tolleranza++;
              }
              if (c002==5) {
                giorniDeduzione5 += F(quadroRiga+"003"+mioModello);
                imponibileDeduzione5 += rendita;
                tolleranza++;
              }

              giorni+=(F(quadroRiga+"003"+mioModello));

              if (c002==7)
                 utilizzo7=true;
              // Counts every valid row of the building, not only utilizzo 7 rows. Warning 2943
              // fires when a building has a utilizzo 7 row plus any other row.
              ctrRighi7++;
            }
         }
      }
    }
    // Chiusura dell'ultimo fabbricato
    if (flagTipoCalcolo>0) {
      tassazioneInBaseAllaRendita=liquidaPL03_canone(TotaleRendita,
                                                     TotaleCanone,
                                                     TotaleRenditaUtilizzo8,
                                                     TotaleCanoneUtilizzo8,
                                                     flagTipoCalcolo,
                                                     primaRigaFabbricato,
                                                     primoModelloFabbricato,
                                                     ultimaRigaFabbricato,
                                                     ultimoModelloFabbricato);
    }
    if (giorni>365)
    { rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"2917",quadro+Util.formNum(3,primaRigaFabbricato)+"003"+Util.formNum(8,primoModelloFabbricato),"","");
    }

    if (utilizzo7&&ctrRighi7>1)
                rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2943",quadro,"","");

    if ( (tassazioneInBaseAllaRendita) ) {
        TotgiorniDeduzione1 += giorniDeduzione1;
        TotimponibileDeduzione1 += imponibileDeduzione1;
        giorniPert.addElement(String.valueOf(giorniDeduzione5));
        imponPert.addElement(String.valueOf(imponibileDeduzione5));
    }

    if (TotGiorniAbitazionePrincipale>365)
      rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2919",quadro,"","");

    // Somma degli imponibili di tutti i fabbricati
    numMaxMod = dich.maxModuliDaQuadro(quadro);
    // Sums the RB field 008 values, that is, the rounded row rendite or the building totals
    // written over them.
    for (indmod=1; indmod<=numMaxMod; indmod++)
    { mioModello=Util.formNum(8,indmod);

      for (indriga=1; indriga<=10;indriga++)
      {  miaRiga=Util.formNum(3,indriga);
         PL03 += F("RB"+miaRiga+"008"+mioModello);
      }
    }
    // Main-home rows (utilizzo 1) count in full. Each pertinence (utilizzo 5) is scaled by min(its
    // days, main-home days) / its days. Example: pertinence 200 over 365 days, main home 180 days:
    // 200 * 180 / 365 = 98.63.
    importoDeduzione=TotimponibileDeduzione1;
    if (giorniPert.size()>0) {
      numeratore = 0;
      giorniDeduzione5 = 0;
      imponibileDeduzione5 = 0;
      Enumeration listagiorni = giorniPert.elements();
      for (indiceGG = 0; listagiorni.hasMoreElements();indiceGG++) {
        giorniDeduzione5 = Util.valoreFloat((String)listagiorni.nextElement());
        imponibileDeduzione5 = Util.valoreFloat((String)imponPert.elementAt(indiceGG));
        if (giorniDeduzione5 > TotGiorniAbitazionePrincipale)
          rc = Diagnostici.DIA(rc,12,codFiscDichiarante,"2920",quadro,giorniDeduzione5,TotGiorniAbitazionePrincipale);
        numeratore = Math.min(giorniDeduzione5,TotgiorniDeduzione1);
        // Pertinences with zero days add nothing, which avoids dividing by zero.
        if (giorniDeduzione5 > 0)
          importoDeduzione += (numeratore /giorniDeduzione5 * imponibileDeduzione5);
      }
    }
    // Holds rc as a float, then PL03, the deduction, and the count of utilizzo 1 and 5 rows.
    fabbricati[0] = rc;
    fabbricati[1] = PL03;
    fabbricati[2] = importoDeduzione;
    fabbricati[3] = tolleranza;

    // numeroFabbricati starts at 1 even when there are no rows, and is capped at 20 before it is
    // stored.
    if (numeroFabbricati>20) numeroFabbricati=20;
    varGlob.scriviImporto("tolleranzapl003"+colonna, numeroFabbricati);
    return fabbricati;
  }

}
