package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Builds the summary table of quadro SS for the assistance flow from the totals of the other
 * quadri present in the declaration.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza  {
  protected  TabellaRiassuntivi08 riassuntivi;

//*********************************************************************************************
//*********************************************************************************************
//*** aggiornamento modulo tabelle riassuntive 2008                ****************************
//*********************************************************************************************
//*********************************************************************************************
  private void aggiorna_riassuntivi(String modulo) {
    // SF
    long[] valori = new long[TabellaRiassuntivi08.N_ELEM];
    String quadro = "SF";
    if (dich.esisteQuadro(quadro)) {
      // The substitute's code is row 1, column 1 of the same modulo; a value of "0" is stored
      // under the empty string, so every modulo without a code adds to the same entry.
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      // A new array for each SS code, so no element set for the previous code reaches the next
      // call.
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS002001";
      // Column 17, rows 2 to 6 inclusive, adds up to SS row 2, column 1.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,17,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 4;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;

      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS002002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,18,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 4;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;

      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SG
    quadro = "SG";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS003001";
      // Column 15 over rows 2 to 11 is ten rows, matching POSITIVI.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,15,2,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS003002";
      // Columns 4 over rows 12 to 14 and rows 16 to 18 feed two separate SS fields, so the row
      // ranges must not overlap.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,12,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS003003";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,16,18,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SH
    quadro = "SH";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS004001";
      // Quadro SH column 3 is split into seven consecutive row ranges, 2 through 17, each with its
      // own SS code from SS004001 to SS004007.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,2,2,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,3,4,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 2;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004003";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,5,10,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 6;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004004";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,11,12,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 2;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004005";
      // A range with equal ends reads a single row, here row 13.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,13,13,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004006";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,14,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004007";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,15,17,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SI
    quadro = "SI";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS005001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,4,8,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005002";
      // Single fields read directly: row 10, column 1 and, below, row 10, column 2.
      valori[TabellaRiassuntivi08.IMPORTO] = L(quadro+"010001"+modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005003";
      valori[TabellaRiassuntivi08.IMPORTO] = L(quadro+"010002"+modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005004";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,12,21,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SK
    quadro = "SK";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS006001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,37,5,7,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SL
    quadro = "SL";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS007001";
      // SL sums column 16; SR below sums columns 12 and 14 over the same rows 2 to 14, into two
      // different SS codes.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,16,2,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SM
    quadro = "SM";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS008001";
      // Rows 2 to 25 inclusive, 24 rows.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,2,25,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 24;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SP
    quadro = "SP";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS009001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS009002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,7,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SR
    quadro = "SR";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS010001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,12,2,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 13;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS010002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,14,2,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 13;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
  }

  // somma i valori della colonna del quadro dal rigo rigoDa al rigo rigoA compresi
  private long somma(String quadro, int colonna, int rigoDa, int rigoA,
                     String modulo) {
    // Returns 0 when rigoDa is greater than rigoA, since the loop does not run.
    long somma = 0;
    // Both ends are included: rows 2 to 6 read five fields, for example SF row 2 column 17 through
    // SF row 6 column 17.
    for (int riga = rigoDa;riga <= rigoA;riga++)
      somma += L(quadro+
                 Util.formNum(3,riga)+
                 Util.formNum(3,colonna)+modulo);
    return somma;
  }

   /**
    * Always returns 0; the result of liquidaSS is not collected here.
    */
   private int liquidaSSAssistenza() {
     int rc = 0;
     // A new table on every run, so totals from an earlier run are not added again.
     riassuntivi = new TabellaRiassuntivi08();
     // Moduli are numbered from 1 to maxModuli inclusive and passed as eight-place strings; the
     // table is filled for every modulo before any SS modulo is processed.
     for (int i = 1;i <= dich.maxModuli();i++) {
       aggiorna_riassuntivi(Util.formNum(8,i));
     }

     int nMod = dich.maxModuliDaQuadro("SS"); //calcola il numero di moduli del quadro
     // An empty SS still gets one pass, so liquidaSS runs at least once.
     if (nMod == 0) nMod = 1; //nel caso in cui il quadro è vuoto lo inizializza ad 1 modulo
     for (int i = 1;i <= nMod;i++) { //per ogni modulo
      liquidaSS(Util.formNum(8,i));
     }
     return rc;
   }

}
