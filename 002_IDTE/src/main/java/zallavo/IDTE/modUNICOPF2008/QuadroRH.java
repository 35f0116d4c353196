/*
 * Settles the RH section of a declaration, overwriting computed fields and checking user-entered
 * ones. Each field is addressed by an eight-character field code plus the suffix "00000001", read
 * back through L/S and written through inserisciCampo. Most totals come from the calculated values
 * of the first component, read by name with leggiLong. Other values are derived from RH fields
 * settled earlier in the same method, so the steps must run in order. Every mismatch or excess is
 * reported through DIA with a severity, a message code, the field, its declared text and the
 * expected value.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Liquidator for the RH section; the constructor passes the section code "RH" to the base class.
 */
public class QuadroRH extends Quadro {
   public QuadroRH(ContenutoDocumento doc, String quadroDaLiquidare) {
      super(doc, "RH", quadroDaLiquidare);
   }

   @Override
   protected void liquidaComponente() {
      // Reads only the first component; every leggiLong call below takes its totals from it.
      Liquidatore SezI = this.componenti.elementAt(0);
      long calcolato = 0L;
      String reddito_minimo = "RH007001";
      String redditi_impresa = "RH007002";
      String perdite_impresa = "RH008001";
      String redditi_soc_trasparenti_post4luglio = "RH011001";
      String redditi_autonomo = "RH014001";
      String redditi_soc_semplici = "RH017001";
      String ritenute = "RH019001";
      String crediti = "RH020002";
      String crediti_esteri = "RH021001";
      String oneri = "RH022001";
      String eccedenza = "RH023001";
      String acconti = "RH024001";
      String perdite_RD = "RD016001";
      String perdite_RE = "RE023001";
      String perdite_RF = "RF051002";
      String perdite_RG = "RG032002";
      // Resets the twelve fields that are later filled from the component, so a value left from an
      // earlier pass cannot leak into the derived sums.
      String codice = reddito_minimo + "00000001";
      double valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = redditi_impresa + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = perdite_impresa + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = redditi_soc_trasparenti_post4luglio + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = redditi_autonomo + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = redditi_soc_semplici + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = ritenute + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = crediti + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = crediti_esteri + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = oneri + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = eccedenza + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      codice = acconti + "00000001";
      valore = 0.0D;
      this.inserisciCampo(codice, valore);
      // After each insert the field is read back and compared, so a value that did not end up as
      // computed raises blocking diagnostic 1018.
      codice = reddito_minimo + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("reddito_soc_nop_tot");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = redditi_impresa + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("redditi_impresa");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = perdite_impresa + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("perdite_impresa");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // RH009002 is income minus losses, raised to the minimum income when that is positive. For
      // example, a minimum of 1000, income of 5000 and losses of 4500 give max(1000, 500) = 1000.
      // With no minimum the result can be negative.
      codice = "RH00900200000001";
      if (this.L(reddito_minimo + "00000001") > 0L) {
         calcolato = Math.max(this.L(reddito_minimo + "00000001"), this.L(redditi_impresa + "00000001") - this.L(perdite_impresa + "00000001"));
      } else {
         calcolato = this.L(redditi_impresa + "00000001") - this.L(perdite_impresa + "00000001");
      }

      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // RH009001 holds the part of the losses that the minimum made unusable. Continuing the
      // example above, it is 4500 - (5000 - 1000) = 500. It stays 0 when there is no minimum.
      calcolato = 0L;
      codice = "RH00900100000001";
      if (this.L(reddito_minimo + "00000001") > 0L) {
         calcolato = this.L(perdite_impresa + "00000001") - (this.L(redditi_impresa + "00000001") - this.L("RH00900200000001"));
      }

      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // RH010001 is left as entered. It may not exceed RH009002 less the minimum, floored at 0,
      // and an excess only asks for confirmation.
      codice = "RH01000100000001";
      calcolato = this.L("RH00900200000001") - this.L(reddito_minimo + "00000001");
      if (calcolato < 0L) {
         calcolato = 0L;
      }

      if (this.L(codice) > calcolato) {
         this.DIA(Costanti.CONFERMA, "1027", codice, this.S(codice), calcolato);
      }

      calcolato = 0L;
      // This severity is shared by checks 4471 and 4470 and becomes 4 when Costanti.ASSISTENZA is
      // set.
      int rcAppo = Costanti.BLOCCANTE_NO_BP;
      if (Costanti.ASSISTENZA) {
         rcAppo = 4;
      }

      // Builds an upper bound for RH010001, which codice still names at the check below. The bound
      // is the sum of the magnitudes of the negative RD, RF and RG results plus RF046001 and
      // RG026001; positive results add nothing.
      if (this.L(perdite_RD + "00000001") < 0L) {
         calcolato = Math.abs(this.L(perdite_RD + "00000001"));
      }

      if (this.L(perdite_RF + "00000001") < 0L) {
         calcolato += Math.abs(this.L(perdite_RF + "00000001"));
      }

      if (this.L(perdite_RG + "00000001") < 0L) {
         calcolato += Math.abs(this.L(perdite_RG + "00000001"));
      }

      calcolato = calcolato + this.L("RF04600100000001") + this.L("RG02600100000001");
      if (this.L(codice) > calcolato) {
         this.DIA(rcAppo, "4471", codice, this.S(codice), calcolato);
      }

      // Income from RH011001 is reduced by both the business losses and RH010001, floored at 0,
      // and a mismatch here only asks for confirmation.
      codice = redditi_soc_trasparenti_post4luglio + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("redditi_soc_trasparenti_post4luglio") - this.L(perdite_impresa + "00000001") - this.L("RH01000100000001");
      if (calcolato < 0L) {
         calcolato = 0L;
      }

      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.CONFERMA, "1018", codice, this.S(codice), calcolato);
      }

      // RH011002 must be computed before RH012001 and RH013001, which both depend on it.
      codice = "RH01100200000001";
      calcolato = Math.max(this.L("RH00900200000001") - this.L("RH01000100000001"), 0L);
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // Two caps apply to RH012001. Exceeding RH011002 blocks, and only when that passes is it
      // also checked, as a confirmation, against RH011002 less reddito_soc_nop and RH011001,
      // floored at 0.
      codice = "RH01200100000001";
      calcolato = this.L("RH01100200000001");
      if (this.L(codice) > calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1027", codice, this.S(codice), calcolato);
      } else {
         calcolato = this.L("RH01100200000001") - SezI.getCalcolati().leggiLong("reddito_soc_nop") - this.L(redditi_soc_trasparenti_post4luglio + "00000001");
         if (calcolato < 0L) {
            calcolato = 0L;
         }

         if (this.L(codice) > calcolato) {
            this.DIA(Costanti.CONFERMA, "4560", codice, this.S(codice), calcolato);
         }
      }

      codice = "RH01300100000001";
      // RH013001 is the income left after the RH012001 deduction. It is not floored, but the check
      // above keeps it from going below zero unless that check failed.
      calcolato = this.L("RH01100200000001") - this.L("RH01200100000001");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = redditi_autonomo + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("redditi_autonomo");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // RH015001 is a portion of RH015002 and must not exceed it. No expected value is passed to
      // this diagnostic.
      codice = "RH01500100000001";
      if (this.L(codice) > this.L("RH01500200000001")) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1401", codice, this.S(codice), "");
      }

      // RH015002 is capped by the self-employment income, with a negative income treated as 0.
      codice = "RH01500200000001";
      calcolato = this.L(redditi_autonomo + "00000001");
      if (calcolato < 0L) {
         calcolato = 0L;
      }

      if (this.L(codice) > calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1027", codice, this.S(codice), calcolato);
      }

      // The amount of RH015002 above RH015001 must equal the RE loss that can be absorbed. That
      // amount is the smaller of the income and the loss magnitude, so an income of 3000 with
      // RE023001 = -5000 expects 3000. Without both a loss and a positive income it expects 0.
      calcolato = 0L;
      if (this.L(perdite_RE + "00000001") < 0L && this.L(redditi_autonomo + "00000001") > 0L) {
         calcolato = Math.min(this.L(redditi_autonomo + "00000001"), Math.abs(this.L(perdite_RE + "00000001")));
      }

      if (this.L(codice) - this.L("RH01500100000001") != calcolato) {
         this.DIA(rcAppo, "4470", codice, this.S(codice), calcolato);
      }

      // RH016001 is RH014001 less RH015002, floored at 0, and is read by the total below.
      codice = "RH01600100000001";
      calcolato = this.L("RH01400100000001") - this.L("RH01500200000001");
      if (calcolato < 0L) {
         calcolato = 0L;
      }

      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = redditi_soc_semplici + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("redditi_soc_semplici");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // RH018001 is the sum of RH013001, RH016001 and RH017001, so all three must already be
      // settled.
      codice = "RH01800100000001";
      calcolato = this.L("RH01300100000001") + this.L("RH01600100000001") + this.L("RH01700100000001");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      // The remaining six fields are copied unchanged from the component's totals, each with its
      // own read-back check.
      codice = ritenute + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("ritenute");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = crediti + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("crediti");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = crediti_esteri + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("crediti_esteri");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = oneri + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("oneri");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = eccedenza + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("eccedenza");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

      codice = acconti + "00000001";
      calcolato = SezI.getCalcolati().leggiLong("acconti");
      this.inserisciCampo(codice, calcolato);
      if (this.L(codice) != calcolato) {
         this.DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, this.S(codice), calcolato);
      }

   }
}
