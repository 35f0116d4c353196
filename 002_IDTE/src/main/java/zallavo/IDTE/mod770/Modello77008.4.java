package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Checks quadri SH and SI of a module; each method folds its diagnostics into one int of error
 * bits, starting from zero.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza
{
    /**
     * Severity used for SI withholding mismatches, where SH uses codGravConferma.
     */
    protected static int CODWARNING = 4;
    protected boolean assistenza = false;

    // POSTCONDIZIONI: Controlla il quadro "SH" del modulo indicato.
    //   Il valore restituito e\' costituito da bit di errore.
    //   I codici di diagnostica emessi in caso di errori
    //   sono internamente determinati
    private int liquidaSH(String modulo)
    {
        int rc = 0;
        String quadro = "SH";
        String riga = "";
        String quadroRiga = "";
        String codCampo = "";
        long op = 0;
        long valCampo = 0;
        
        rc = Util.aggRc(rc,confrontaCF("SH",modulo,"","001001"));
        
        // Row 2 uses a fixed 27% rate; the cast truncates, so 1001 * 0.27 = 270.27 gives an
        // expected 270.
        op = (long)(L("SH002001"+modulo)*0.27);
        codCampo = "SH002003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        for(int indriga=3;indriga <= 4;indriga++)
        {
            // Builds the three-digit row code that field keys use, as in "SH002001".
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            // Rows missing from this module are skipped, while the fixed-rate rows 2, 13 and 14
            // are checked without this test.
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Field 002 holds the rate as a percentage, so 1000 at 12.5 gives an expected 125.
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        for(int indriga=5;indriga <= 10;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // The rate is compared exactly as a double. An unlisted rate raises 6033, and the
            // row's amount is still checked against it, so both 6033 and 1018 can be raised for
            // one row.
            if ( D(quadroRiga+"002"+modulo) != 12.5   &&
                 D(quadroRiga+"002"+modulo) != 27    &&
                 D(quadroRiga+"002"+modulo) != 6.25 )
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                          "6033",quadroRiga+"002"+modulo,
                          S(quadroRiga+"002"+modulo),"","","");
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        for(int indriga=11;indriga <= 12;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Rows 11 and 12 accept a different set of rates and report a bad one as 6032.
            if ( D(quadroRiga+"002"+modulo) != 10   &&
                 D(quadroRiga+"002"+modulo) != 20   &&
                 D(quadroRiga+"002"+modulo) != 25 )
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                          "6032",quadroRiga+"002"+modulo,
                          S(quadroRiga+"002"+modulo),"","","");
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        // Row 13 uses a fixed 12.5% rate and row 14 a fixed 20% rate; neither reads field 002.
        op = (long)(L("SH013001"+modulo)*0.125);
        codCampo = "SH013003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        op = (long)(L("SH014001"+modulo)*0.2);        
        codCampo = "SH014003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        
        for(int indriga=15;indriga <= 17;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        return rc;
    }

    // POSTCONDIZIONI: Controlla il quadro "SI" del modulo indicato.
    //   Il valore restituito e\' costituito da bit di errore.
    //   I codici di diagnostica emessi in caso di errori
    //   sono internamente determinati
    private int liquidaSI(String modulo)
    {
        int rc = 0;
        String quadro = "SI";
        String riga = "";
        String quadroRiga = "";
        long op, ritenute;
        double aliquota;
        
        rc = Util.aggRc(rc,confrontaCF("SI",modulo,"","001001"));
        
        for(int indriga=4;indriga <= 8;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Only in assistance mode, withholdings in 004 without a value in 003 raise 6348 at
            // fixed severity 16.
            if (assistenza && 
                dich.esisteCampo(quadro,riga,"004",modulo) &&
               !dich.esisteCampo(quadro,riga,"003",modulo))
            {
               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,
                                    "6348",quadroRiga+"003"+modulo,"","","","");
            }
            // Withholdings are recomputed from field 001 at the row's own rate. Only rates of 10
            // or more are checked, so a 5% row is never compared.
            aliquota = D(quadroRiga+"002"+modulo);
            ritenute = L(quadroRiga+"004"+modulo);
            op = (long)(L(quadroRiga+"001"+modulo) * aliquota / 100);
            if (aliquota >= 10 && 
                Util.isDiffMaggioreDi1(ritenute,op))
               rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,
                                    "1018",quadroRiga+"004"+modulo,ritenute,op,"","");
        }

        // Same checks as rows 4 to 8.
        for(int indriga=12;indriga <= 21;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            if (assistenza && 
                dich.esisteCampo(quadro,riga,"004",modulo) &&
               !dich.esisteCampo(quadro,riga,"003",modulo))
            {
               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,
                                    "6348",quadroRiga+"003"+modulo,"","","","");
            }
            aliquota = D(quadroRiga+"002"+modulo);
            ritenute = L(quadroRiga+"004"+modulo);
            op = (long)(L(quadroRiga+"001"+modulo) * aliquota / 100);
            if (aliquota >= 10 && 
                Util.isDiffMaggioreDi1(ritenute,op))
               rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,
                                    "1018",quadroRiga+"004"+modulo,ritenute,op,"","");
        }
        return rc;
    }
}
