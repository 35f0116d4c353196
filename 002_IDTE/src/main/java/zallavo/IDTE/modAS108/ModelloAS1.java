/*
 * Builds and checks the AS assistance model. The constructor first resets and sets the shared
 * Costanti values. It then assembles a tree of components: a Frontespizio with its registry,
 * residence, representative and commitment sections, the AS quadro with its row-group sections,
 * and finally QuadroAX. Along the way it runs cross-field checks on AS rows and reports them
 * through DIA with severity 16. liquidaComponente adds checks on record B fields and sets B59.
 */
package zallavo.IDTE.modAS108;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2008.ColonneSezioneTuttePresenti;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ModelloAS1 extends Liquidatore
{
  public ModelloAS1(ContenutoDocumento doc, String quadroDaLiquidare)
  {
    super(doc);
    // Must run before any component is built, so that the shared Costanti state is reset and
    // ASSISTENZA is already true; QuadroAX reads ASSISTENZA later to choose between the AX boxes
    // and B55–B58.
    impostaCostanti();
    Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
    aggiungi(frontespizio);
    Sezione sez = new AnagraficaPF_PNFContribuente(doc, frontespizio.getQuadro(), 1, "AS108_AnagraficaPF_PNF");
    frontespizio.aggiungi(sez);
    // A non-empty B24 selects the PNF residence section instead of the Residenza built from
    // B16–B21, and the same flag is passed to Rappresentante.
    boolean PNF = S("B24").length() != 0;

    if (!PNF)
      sez = new Residenza(doc, frontespizio.getQuadro(), "B16", "B17", "B18", "B21", "B19", 16, true);
    else {
      sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(), "AS108_ResidenzaPNFContribuente", false);
    }
    frontespizio.aggiungi(sez);
    sez = new Rappresentante(doc, frontespizio.getQuadro(), 1, "AS108_Rappresentante", PNF, false);
    frontespizio.aggiungi(sez);
    sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "AS108_ImpegnoTrasmettere", 1, "", "01012007");
    frontespizio.aggiungi(sez);
    Quadro q = new Quadro(doc, "AS", quadroDaLiquidare);
    // The AS sections and row checks are built only when the quadro can be added; QuadroAX below
    // is added either way.
    if (q.isAggiungibile) {
      aggiungi(q);
      if (!this.doc.dich.esisteCampo("AS00100100000001"))
        DIA(16, "5001", "AS00100100000001", "");
      // Rows 1–4, 5–8 and 13–16 use the generic section with the listed columns, while rows 9–12
      // use SezioneIII, which adds its own 007/008 check.
      sez = new ColonneSezioneTuttePresenti(doc, q.getQuadro(), q.getNumMaxMod(), 1, 4, new int[] { 1, 2, 3 }, 16);
      q.aggiungi(sez);
      sez = new ColonneSezioneTuttePresenti(doc, q.getQuadro(), q.getNumMaxMod(), 5, 8, new int[] { 1 }, 16);
      q.aggiungi(sez);
      sez = new SezioneIII(doc, q.getNumMaxMod());
      q.aggiungi(sez);
      sez = new ColonneSezioneTuttePresenti(doc, q.getQuadro(), q.getNumMaxMod(), 13, 16, new int[] { 1, 2, 3 }, 16);
      q.aggiungi(sez);
      for (int m = 1; m <= q.getNumMaxMod(); m++) {
        for (int i = 9; i <= 16; i++) {
          // For row 9 and module 1 this gives AS00900300000001, the same 16-character form as
          // AS00100100000001; a value in column 003 lower than column 004 gives 1408.
          String codice = "AS" + Util.formNum(3, i) + "003" + Util.formNum(8, m);
          if (L(codice) < L("AS" + Util.formNum(3, i) + "004" + Util.formNum(8, m))) {
            DIA(16, "1408", codice, S(codice));
          }
          if (i <= 12)
          {
            codice = "AS" + Util.formNum(3, i) + "007" + Util.formNum(8, m);
            // Only for rows 9–12: columns 006 and 007 both filled gives 5004, and 007 or 008
            // filled without the other gives 1016 on the missing one.
            if ((this.doc.esisteCampo(codice)) && (this.doc.esisteCampo("AS" + Util.formNum(3, i) + "006" + Util.formNum(8, m))))
            {
              DIA(16, "5004", codice, S(codice));
            }

            if ((!this.doc.esisteCampo(codice)) && (this.doc.esisteCampo("AS" + Util.formNum(3, i) + "008" + Util.formNum(8, m))))
            {
              DIA(16, "1016", codice, "");
            }

            codice = "AS" + Util.formNum(3, i) + "008" + Util.formNum(8, m);
            if ((!this.doc.esisteCampo(codice)) && (this.doc.esisteCampo("AS" + Util.formNum(3, i) + "007" + Util.formNum(8, m))))
            {
              DIA(16, "1016", codice, "");
            }
          }
        }
      }
    }
    q = new QuadroAX(doc, quadroDaLiquidare);
    aggiungi(q);
  }

  private void impostaCostanti() {
    Costanti.azzeraRC();
    Costanti.ASSISTENZA = true;
    Costanti.WARNING_CONTROLLI = 16;
    Costanti.CONFERMA = 16;
    Costanti.BLOCCANTE_NO_BP = 16;
  }

  protected void liquidaComponente()
  {
    // The B45 values rejected with 1012 depend on B10: 4, 9, 14 and 15 when B10 is filled, and 2,
    // 7, 11 and 12 when it is empty.
    if (S("B10").length() != 0) {
      if ((L("B45") == 4L) || (L("B45") == 9L) || (L("B45") == 14L) || (L("B45") == 15L))
        DIA(16, "1012", restituisciCodiceCampo("XXB45"), "");
    }
    else {
      if ((L("B45") == 2L) || (L("B45") == 7L) || (L("B45") == 11L) || (L("B45") == 12L)) {
        DIA(16, "1012", restituisciCodiceCampo("XXB45"), "");
      }
    }
    if (((this.doc.esisteCampo("B37")) || (this.doc.esisteCampo("B39")) || (this.doc.esisteCampo("B40"))) && (!this.doc.esisteCampo("B38")))
      DIA(16, "1016", restituisciCodiceCampo("XXB38"), "");
    inserisciCampo("B59", "1");
  }
}
