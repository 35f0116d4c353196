/*
 * Checks section II of quadro AA. For each module it adds the seven yearly total rows into row 044
 * and flags forbidden or empty years. Across all modules it then checks how many years are filled
 * and how much of the net investment falls in the first years. The column codes for gross,
 * depreciation, net and credit are read from the resource file given to the constructor. Each is
 * appended after a row code, and the module number comes last.
 */
package zallavo.IDTE.modFAS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class QuadroAA extends Quadro {

    /**
     * Year of array index 0; the same row tables start at 2007.
     */
    private final int ANNO_INIZIALE = 2007;
    private String investimentoLordo, ammortamentiDedotti, investimentoNetto, creditoImposta;

 /**
  * Resources must be initialised before the four column codes are read from them.
  */
 public QuadroAA(ContenutoDocumento doc, String quadro, String quadroDaLiquidare,String file) {
      super(doc, quadro, quadroDaLiquidare);
      inizializzaRisorse(file);
      investimentoLordo=leggiRisorse("investimentoLordo");
      ammortamentiDedotti=leggiRisorse("ammortamentiDedotti");
      investimentoNetto=leggiRisorse("investimentoNetto");
      creditoImposta=leggiRisorse("creditoImposta");
 }

/**
 * Controlli sulla sezione II del quadro:
 *
 * 5005 :annualità dalla terza in poi compilate quando il campo 001006 vale 2
 * 5006 :totale del credito d'imposta del modulo pari a zero
 * 5004 :le annualità compilate possono essere al massimo tre consecutive
 * 5008 :investimento netto del primo anno inferiore al 20% del totale
 * 5009 :investimento netto dei primi due anni inferiore al 60% del totale
 */
protected  void liquidaComponente(){
// 10 and 0 are starting values that a filled year replaces; with none, 5008 and 5009 are skipped.
int indiceSezioneMinima =10, indiceSezioneMassima =0;
 String[] rigaDeiTotali = {"007", "013", "019", "025","031","037", "043"};
 String[] rigaDeglImpianti = {"002", "008", "014", "020","026","032", "038"};
 int annoSistema=(new GregorianCalendar()).get(Calendar.YEAR);
 int indice = annoSistema-ANNO_INIZIALE;

// First pass: per-module totals, per-year fill state and the first and last filled year indices.
for (int m = 1; m <= getNumMaxMod(); m++) {
      String modulo = Util.formNum(8, m);
      long totLordo =0;
      long totNetto =0;
      long totCredito =0;
      int contatoreSezioneAnnoCompilate=0;
      int indiceSezioneMinimaModulo =10, indiceSezioneMassimaModulo =0;
       boolean[] sezioniCompilate = new boolean[7];
      for(int i = 0; i < rigaDeiTotali.length; i++){
        long lordo=L(quadro+rigaDeiTotali[i]+investimentoLordo  +modulo);
        long ammortamenti=L(quadro+rigaDeiTotali[i]+ammortamentiDedotti+modulo);
        long netto=L(quadro+rigaDeiTotali[i]+investimentoNetto+modulo);
        long credito=L(quadro+rigaDeiTotali[i]+creditoImposta  +modulo);

        // A year counts as filled only when record B position 11 is "1" and its four amounts sum
        // above zero. Otherwise the indices keep their starting values and the later checks are
        // skipped.
        if (doc.recB.prendiValore(11).trim().equals("1") && (lordo+ammortamenti+netto+credito)>0) {
              sezioniCompilate[i]=true;
               contatoreSezioneAnnoCompilate++;
               indiceSezioneMassimaModulo=i;
               if(contatoreSezioneAnnoCompilate==1)
                   indiceSezioneMinimaModulo=i;
            }

        // When field 001006 of the module equals 2, any amounts from index 2 (2009) onward raise
        // 5005.
        if (i>=2 && I(quadro+"001006"+modulo)==2)
         if ((lordo+ammortamenti+netto+credito)>0)
              DIA(Costanti.BLOCCANTE_NO_BP, "5005", quadro+rigaDeiTotali[i]+investimentoLordo,"","");

          totLordo+=lordo;
          totNetto+=netto;
          totCredito+=credito;
      }

        // Combines modules into the earliest first year and latest last year. For example, years
        // 1–2 in one module and year 4 in another give a span of 3, which raises 5004.
        indiceSezioneMassima = Math.max(indiceSezioneMassima, indiceSezioneMassimaModulo);
        indiceSezioneMinima = Math.min(indiceSezioneMinima, indiceSezioneMinimaModulo);

        inserisciCampo(quadro+"044001"+modulo, totLordo);
        inserisciCampo(quadro+"044002"+modulo, totNetto);
        inserisciCampo(quadro+"044003"+modulo, totCredito);

    // 5006 is raised per module whose credit total is zero.
    if (totCredito==0){
        DIA(Costanti.BLOCCANTE_NO_BP, "5006", quadro+"044003","","");
    }

    }
    // When record B position 9 is "1", the cross-module checks 5004, 5008 and 5009 are skipped.
    if (doc.recB.prendiValore(9).trim().equals("1")) {
        return;
    }

  if (indiceSezioneMassima -indiceSezioneMinima>2)
 DIA(4, "5004", quadro, "", "");

    if (indiceSezioneMinima >= rigaDeiTotali.length)
        return;

    // Second pass: it relies on the 044002 totals written in the first loop, so it must come after
    // it.
    long nettoPrimoAnno=0,  nettoSecondoAnno=0, totNetto=0;
    for (int m = 1; m <= getNumMaxMod(); m++) {
        String modulo = Util.formNum(8, m);
        nettoPrimoAnno+=L(quadro+rigaDeiTotali[indiceSezioneMinima]+investimentoNetto+modulo);
        // Guards the case where the first filled year is the last one (index 6), which has no
        // following year.
        if (indiceSezioneMinima+1 < rigaDeiTotali.length)
            nettoSecondoAnno+=L(quadro+rigaDeiTotali[indiceSezioneMinima+1]+investimentoNetto+modulo);
        totNetto += L(quadro+"044002"+modulo);
    }

        // Integer arithmetic: with a total net of 1000 the threshold is 200, so a first-year net
        // of 150 raises 5008.
        if (nettoPrimoAnno!=0)
            {long ventiPerCento =totNetto*20/100;
             if(nettoPrimoAnno<ventiPerCento)
                 DIA(4, "5008", quadro, "", "");
            }

        // With a total of 1000 the threshold is 600, so first- and second-year nets of 150 and 400
        // (550) raise 5009.
        if (nettoPrimoAnno!=0 && nettoSecondoAnno!=0)
                 {long sessantaPerCento =totNetto*60/100;
                  if ((nettoPrimoAnno+nettoSecondoAnno)<sessantaPerCento)
                     DIA(4, "5009", quadro, "", "");
                }

    }

}
