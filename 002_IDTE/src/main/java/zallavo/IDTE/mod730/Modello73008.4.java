package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello73008 extends ModelloLiquidazione {
    /*
     * Checks the rows of block B for every module (rows 1-8 and the contract rows 9-11)
     * and records the resulting return code for the block.
     */
    private int liquidaB(final String quadro) {
        int rc = 0;
        final String mod1 = "00000001";
        // Head-row values shared by the continuation rows that follow it. They are set only by
        // rows whose 007 is not 1 and persist across modules.
        long memRendita = 0L;
        long memCasiParticolari = 0L;
        String memCodCat = " ";
        boolean codCatAssente = false;
        boolean codCatPresente = false;
        // With no modules both loops are skipped and only the final row-1 check can raise a
        // diagnostic.
        final int numMaxMod = this.dich.maxModuliDaQuadro(quadro);
        for (int indmod = 1; indmod <= numMaxMod; ++indmod) {
            final String mioModulo = Util.formNum(8, indmod);
            for (int indriga = 1; indriga <= 8; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (!this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModulo)) {
                    continue;
                }
                final long rendita = this.L(String.valueOf(quadroRiga) + "001" + mioModulo);
                final long utilizzo = this.L(String.valueOf(quadroRiga) + "002" + mioModulo);
                final long possessoGiorni = this.L(String.valueOf(quadroRiga) + "003" + mioModulo);
                final float possessoPerc = this.F(String.valueOf(quadroRiga) + "004" + mioModulo);
                final long canone = this.L(String.valueOf(quadroRiga) + "005" + mioModulo);
                final long casiPart = this.L(String.valueOf(quadroRiga) + "006" + mioModulo);
                // With casi particolari 3, a zero rendita is accepted here and in the 1201 check.
                if (rendita == 0L && casiPart != 3L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "001" + mioModulo, "", "");
                }
                if (this.L(String.valueOf(quadroRiga) + "007" + mioModulo) == 1L) {
                    // Continuation rows (007 = 1) must repeat the rendita of the last head row
                    // unless that head, this row or the row before has casi particolari 3. The mem
                    // values are not reset between modules, so row 1 of a later module is compared
                    // with the last head row of an earlier one.
                    if (indriga == 1 && indmod > 1 && this.F(String.valueOf(quadroRiga) + "001" + mioModulo) != memRendita && memCasiParticolari != 3L && this.F(String.valueOf(quadroRiga) + "006" + mioModulo) != 3.0f) {
                        if (this.F(String.valueOf(quadro) + "010" + "006" + Util.formNum(8, indmod - 1)) != 3.0f) {
                            rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "2918", String.valueOf(quadro) + miaRiga + "001" + mioModulo, "", "");
                        }
                    }
                    if (indriga != 1 && this.F(String.valueOf(quadroRiga) + "001" + mioModulo) != memRendita && memCasiParticolari != 3L && this.F(String.valueOf(quadroRiga) + "006" + mioModulo) != 3.0f) {
                        if (this.F(String.valueOf(quadro) + Util.formNum(3, indriga - 1) + "006" + mioModulo) != 3.0f) {
                            rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "2918", String.valueOf(quadro) + miaRiga + "001" + mioModulo, "", "");
                        }
                    }
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo)) {
                        if (!ComuniProvincia.esisteCodCat(this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo))) {
                            rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1012", String.valueOf(quadro) + miaRiga + "008" + mioModulo, this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo), "");
                        }
                    }
                    // memCodCat starts as a blank, so a continuation row seen before any head row
                    // fails 1208 whenever its 008 is filled.
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo) && !this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo).equals(memCodCat)) {
                        rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1208", String.valueOf(quadro) + miaRiga + "008" + mioModulo, this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo), "");
                    }
                    // These flags cover only the continuation rows since the last head, not the
                    // head itself. Once a group mixes present and absent 008, both stay true, so
                    // 1209 repeats on every later continuation row of that group.
                    if (this.dich.esisteCampo(String.valueOf(quadro) + miaRiga + "008" + mioModulo)) {
                        codCatPresente = true;
                    }
                    else {
                        codCatAssente = true;
                    }
                    if (codCatPresente && codCatAssente) {
                        rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1209", String.valueOf(quadro) + miaRiga + "008" + mioModulo, "", "");
                    }
                }
                else {
                    memRendita = this.L(String.valueOf(quadro) + miaRiga + "001" + mioModulo);
                    memCasiParticolari = this.L(String.valueOf(quadro) + miaRiga + "006" + mioModulo);
                    memCodCat = this.S(String.valueOf(quadro) + miaRiga + "008" + mioModulo);
                    codCatAssente = false;
                    codCatPresente = false;
                }
                if (utilizzo == 0L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "002" + mioModulo, "", "");
                }
                // Use 7 reverses the rule: days and percentage are required otherwise, but only
                // draw a warning when filled.
                if (possessoGiorni == 0L && utilizzo != 7L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                if (possessoGiorni != 0L && utilizzo == 7L) {
                    rc = Diagnostici.DIA(rc, this.CODWARNING, this.codFiscDichiarante, "2909", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                if (possessoPerc == 0.0f && utilizzo != 7L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                if (possessoPerc != 0.0f && utilizzo == 7L) {
                    rc = Diagnostici.DIA(rc, this.CODWARNING, this.codFiscDichiarante, "2910", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                if (Util.isInside(utilizzo, "3,4,8,") && canone == 0L && casiPart != 4L) {
                    // Three blanks take the place of a field number, so the key keeps its usual
                    // quadro, row, field and module layout.
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2911", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (!Util.isInside(utilizzo, "1,3,4,8,") && canone != 0L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2912", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (Util.isInside(casiPart, "1,3,") && utilizzo != 9L) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2913", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 4L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1203", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 5L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1204", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (casiPart == 6L && !Util.isInside(utilizzo, "1,3,4,8,")) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "1205", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                // Use 8 needs a contract row (rows 9-11 of any module) that references this row
                // and module.
                if (utilizzo == 8L && !this.liquidaBRicercaContratto(quadro, indriga, indmod)) {
                    rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2915", String.valueOf(quadroRiga) + "   " + mioModulo, "", "");
                }
                if (this.L(String.valueOf(quadroRiga) + "009" + mioModulo) > 0L && this.L(String.valueOf(quadroRiga) + "007" + mioModulo) == 1L) {
                    rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1200", String.valueOf(quadroRiga) + "009" + mioModulo, "", "");
                }
                if (this.L(String.valueOf(quadroRiga) + "009" + mioModulo) > 0L && (this.L(String.valueOf(quadroRiga) + "001" + mioModulo) == 0L && casiPart != 3L || this.L(String.valueOf(quadroRiga) + "002" + mioModulo) == 0L)) {
                    rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1201", String.valueOf(quadroRiga) + "009" + mioModulo, "", "");
                }
                // 1207 only applies to head rows (007 = 0) that have no 008 field.
                if (this.dich.esisteCampo(String.valueOf(quadroRiga) + "008" + mioModulo) || this.L(String.valueOf(quadroRiga) + "007" + mioModulo) != 0L) {
                    continue;
                }
                rc = Diagnostici.DIA(rc, 16, this.codFiscDichiarante, "1207", String.valueOf(quadroRiga) + "008" + mioModulo, "", "");
            }
            for (int indriga = 9; indriga <= 11; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (!this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModulo)) {
                    continue;
                }
                // The date is tested for zero as a number first. Only a non-zero value is compared
                // as a string with the limit "31122008".
                if (this.F(String.valueOf(quadroRiga) + "003" + mioModulo) == 0.0f) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "003" + mioModulo, "", "");
                }
                else if (!Util.isData1minoreUgualeData2(this.S(String.valueOf(quadroRiga) + "003" + mioModulo), "31122008")) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1206", String.valueOf(quadroRiga) + "003" + mioModulo, this.S(String.valueOf(quadroRiga) + "003" + mioModulo), "");
                }
                if (this.S(String.valueOf(quadroRiga) + "004" + mioModulo).equals("0")) {
                    rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "004" + mioModulo, "", "");
                }
                if (!this.S(String.valueOf(quadroRiga) + "005" + mioModulo).equals("0")) {
                    continue;
                }
                rc = Diagnostici.DIA(rc, this.codGravConferma, this.codFiscDichiarante, "1016", String.valueOf(quadroRiga) + "005" + mioModulo, "", "");
            }
        }
        // Row 1 of module 1 has no earlier head row, so a non-zero 007 there is flagged. This runs
        // once after all modules, even when the block has none.
        if (this.dich.esisteQuadroRigaModello(String.valueOf(quadro) + "001" + mod1) && this.L(String.valueOf(quadro) + "001007" + mod1) != 0L) {
            rc = Diagnostici.DIA(rc, 12, this.codFiscDichiarante, "2970", String.valueOf(quadro) + "001007" + mod1, "", "");
        }
        // Merges this block's code into the one already stored under the quadro key, and does not
        // overwrite it.
        this.varGlob.scriviImporto(quadro, Util.aggRc((int)this.varGlob.ricavaImporto(quadro), rc));
        return rc;
    }
    
    /**
     * Returns true when any contract row in any module has 001 equal to the given row and 002
     * equal to the given module. A 002 of 0 is taken as module 1. For example, row 3 of module 1
     * is matched by 001 = 3 with 002 = 0 or 1, while row 3 of module 2 needs 002 = 2.
     */
    private boolean liquidaBRicercaContratto(final String quadro, final int riga, final int modulo) {
        final int numMaxMod = this.dich.maxModuliDaQuadro(quadro);
        for (int indmod = 1; indmod <= numMaxMod; ++indmod) {
            final String mioModello = Util.formNum(8, indmod);
            for (int indriga = 9; indriga <= 11; ++indriga) {
                final String miaRiga = Util.formNum(3, indriga);
                final String quadroRiga = String.valueOf(quadro) + miaRiga;
                if (this.dich.esisteQuadroRigaModello(String.valueOf(quadroRiga) + mioModello)) {
                    final long ordRif = this.L(String.valueOf(quadroRiga) + "001" + mioModello);
                    final long modNum = this.L(String.valueOf(quadroRiga) + "002" + mioModello);
                    if (ordRif == riga && (modNum == modulo || (modNum == 0L && modulo == 1))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
