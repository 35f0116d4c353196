package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Liquidation checks for the SF and SG quadri of one modulo. Each method collects its return code
 * through Util.aggRc or Diagnostici.DIA, and keeps checking after a diagnostic is raised.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza {

    /**
     * Liquidazione Quadro SF
     */
    private int liquidaSF(String modulo) {
        int rc = 0;
        String quadro = "SF";
        String riga = "";
        String cfPerc = "";
        String quadroRiga = "";

        //QUADRO SF
        int contatore = 0;
        rc = Util.aggRc(rc, confrontaCF("SF", modulo, "", "001001"));
        for (int indriga = 2; indriga <= 6; indriga++) {
            riga = Util.formNum(3, indriga);
            quadroRiga = quadro + riga;
            // The recipient's tax code is read before the row-existence check and passed to every
            // diagnostic of the row, so each message names the recipient.
            cfPerc = S(quadroRiga + "001" + modulo);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                contatore++;
                String causale = "";
                causale = S(quadroRiga + "013" + modulo);
                rc = Util.aggRc(rc, liquidaAnaPerc(quadro, riga, modulo, cfPerc));
                boolean esisteStato = dich.esisteCampo(quadroRiga + "011" + modulo);
                boolean causaleEstera = false;               
                // Causali Q, R, S, U, V, W and X count as foreign, and for these field 011 must be
                // present (6176).
                if (causale.equals("Q") || causale.equals("R") || causale.equals("S") || causale.equals("U") || causale.equals("V") || causale.equals("W") || causale.equals("X")) {
                    causaleEstera = true;
                }
                if (!esisteStato && causaleEstera) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6176", quadroRiga + "011" + modulo, "", "", "", cfPerc);
                }
                String codCampo14 = quadroRiga + "014" + modulo;
                String codCampo15 = quadroRiga + "015" + modulo;
                long campo14 = L(codCampo14);
                long campo15 = L(codCampo15);
                // Field 015 may exceed 014 by at most 1. For example, 014 = 100 with 015 = 101
                // passes, but 015 = 102 raises 6197.
                if (campo15 > campo14 + 1) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6197", codCampo15, campo15, "", "", cfPerc);
                }
                boolean causaleWX = false;
                if (causale.equals("W") || causale.equals("X")) {
                    causaleWX = true;
                }
                // Field 019 is allowed only with causale W or X. If it is present otherwise, 6172
                // is raised; if it is missing with W or X, 6173 is raised.
                if (!causaleWX && dich.esisteCampo(quadro, riga, "019", modulo)) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6172", quadroRiga + "019" + modulo, S(quadroRiga + "019" + modulo), "", "", cfPerc);
                }
                if (causaleWX) {
                    if (!dich.esisteCampo(quadro, riga, "019", modulo)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6173", quadroRiga + "019" + modulo, "", "", "", cfPerc);
                    }
                    // With causale W or X, field 017 must be empty, so it is not checked against a
                    // computed value.
                    if (dich.esisteCampo(quadro, riga, "017", modulo)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6174", quadroRiga + "017" + modulo, S(quadroRiga + "017" + modulo), "", "", cfPerc);
                    }
                } else {
                    String codCampo17 = quadroRiga + "017" + modulo;
                    // Expected 017 is (014 - 015) * 016 / 100, truncated toward zero by the cast.
                    // For example, 014 = 1000, 015 = 200 and 016 = 20 give 160; 333 at 12.5 gives
                    // 41.625, which becomes 41.
                    long operaz = (long) ((L(codCampo14) - L(codCampo15)) * D(quadroRiga + "016" + modulo) / 100d);
                    long campo17 = L(codCampo17);
                    if (Util.isDiffMaggioreDi1(campo17, operaz)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo17, campo17, operaz, "", cfPerc);
                    }
                }
                // Field 018 may exceed 017 by at most 1. This check runs whatever the causale.
                if (L(quadroRiga + "018" + modulo) > L(quadroRiga + "017" + modulo) + 1) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6198", quadroRiga + "018" + modulo, S(quadroRiga + "018" + modulo), "", "", cfPerc);
                }
                String[] colsRappr = new String[]{"020", "021", "022", "023", "024", "025", "026", "027", "028", "029", "030"};
                // The columns 020 to 030 are handed to liquidaAnaRapr only when at least one of
                // them is filled.
                if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo)) {
                    rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr, modulo, cfPerc));
                }
            }
        }
        // Adds this modulo's count of existing rows SF2 to SF6 to a running total, so calling this
        // once per modulo accumulates the count across moduli.
        varGlob.addizionaImporto("totRighiSF", contatore);

        return rc;
    }

    /**
     * Liquidazione Quadro SG
     */
    private int liquidaSG(String modulo) {
        int rc = 0;
        String quadro = "SG";
        String riga = "";

        //QUADRO SG
        rc = Util.aggRc(rc, confrontaCF("SG", modulo, "", "001001"));
        //RIGHE SG2 - SG11
        for (int indriga = 2; indriga <= 11; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSommeAssoggettateRitenutaTitoloAcconto(quadro, indriga, modulo));
            }
        }
        //RIGHE SG12 - SG 14
        for (int indriga = 12; indriga <= 14; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSezioniMassa(quadro, indriga, modulo));
            }
        }
        //RIGHE SG16 - SG18
        for (int indriga = 16; indriga <= 18; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSezioniMassa(quadro, indriga, modulo));
            }
        } 
        
        long creditoMaturato = 0;
        long creditoUtilizzato = 0;
        // Columns 001 to 005 of rows 019 and 020 are summed so they can be compared with column
        // 006 afterwards. For example, 100, 200, 0, 0 and 50 require 019006 = 350.
        for (int indCol = 1; indCol <= 5; indCol++) {
            String colonna = Util.formNum(3, indCol);
            creditoMaturato += L(quadro + "019" + colonna + modulo);
            creditoUtilizzato += L(quadro + "020" + colonna + modulo);
            //controllo 6448: SG020C1 > SG019C1
                if (L(quadro + "020" + colonna + modulo) > L(quadro + "019" + colonna + modulo)) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020" + colonna + modulo, S(quadro + "020" + colonna + modulo), "", "", "");
                }
            }
            //controllo 6449: SG019C6 diverso sommatoria SG019C1-C5
            if (L(quadro + "019006" + modulo) != creditoMaturato) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6449", quadro + "019006" + modulo, S(quadro + "019006" + modulo), creditoMaturato, "", "");
            }
            //controllo 6449: SG020C6 diverso sommatoria SG020C1-C5
            if (L(quadro + "020006" + modulo) != creditoUtilizzato) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6449", quadro + "020006" + modulo, S(quadro + "020006" + modulo), creditoUtilizzato, "", "");
            }
        
                   
        //Righe
            //controllo 6448: SG020Ri > SG019Ri
            if (L(quadro + "020001" + modulo) > L(quadro + "019001" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020001" + modulo, S(quadro + "020001" + modulo), "", "", "");
            }
            if (L(quadro + "020002" + modulo) > L(quadro + "019002" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020002" + modulo, S(quadro + "020002" + modulo), "", "", "");
            }
            if (L(quadro + "020003" + modulo) > L(quadro + "019003" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020003" + modulo, S(quadro + "020003" + modulo), "", "", "");
            }
            if (L(quadro + "020004" + modulo) > L(quadro + "019004" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020004" + modulo, S(quadro + "020004" + modulo), "", "", "");
            }
            if (L(quadro + "020005" + modulo) > L(quadro + "019005" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020005" + modulo, S(quadro + "020005" + modulo), "", "", "");
            }
            // The total column 006 gets the same rule as columns 001 to 005: the used credit may
            // not exceed the accrued credit.
            if (L(quadro + "020006" + modulo) > L(quadro + "019006" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020006" + modulo, S(quadro + "020006" + modulo), "", "", "");
            }
          
            //controllo 6453: SG021C6 > SG019C1
            if (L(quadro + "021006" + modulo) > L(quadro + "019001" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6453", quadro + "021006" + modulo, S(quadro + "021006" + modulo), "", "", "");
            }
            //controllo 6450: SG022C6 diverso SG019C6-(SG020C6+SG021C6), minimo zero
            long creditoTotRes = L(quadro + "019006" + modulo) - (L(quadro + "020006" + modulo) + L(quadro + "021006" + modulo));
            // A negative residue counts as zero. For example, 019006 = 500, 020006 = 300 and
            // 021006 = 400 give -200, so 022006 must be 0.
            creditoTotRes = (creditoTotRes < 0) ? 0 : creditoTotRes;
            if (L(quadro + "022006" + modulo) != creditoTotRes) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6450", quadro + "022006" + modulo, S(quadro + "022006" + modulo), creditoTotRes, "", "");
            }
        
        return rc;
    }

    /**
     * LiquidaSG per le righe che iniziano con Ritenuta a titolo d'acconto...
     */
    private int liquidaSGSommeAssoggettateRitenutaTitoloAcconto(String quadro, int indriga, String modulo) {
        // Rows SG2 to SG11. Fields 001 and 002 are always required. The further personal-data
        // checks run only when 001 holds 16 characters after trimming.
        int rc = 0;
        String quadroRiga = "";
        String riga = Util.formNum(3, indriga);
        quadroRiga = quadro + riga;
        if (!dich.esisteCampo(quadro, riga, "001", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "001" + modulo, "", "", "", "");
        }
        if (!dich.esisteCampo(quadro, riga, "002", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "002" + modulo, "", "", "", "");
        }
        //controlli sul codice fiscale di 16 caratteri
        if (S(quadroRiga + "001" + modulo).trim().length() == 16) {
            int giorno = 0;
            int mese = 0;
            String anno = "";
            String data = S(quadroRiga + "005" + modulo);
            // A date of "0" means absent, and the CF is then built with day 0, month 0 and an
            // empty year. Any other value must start with eight digits in ddmmyyyy form, or
            // substring and parseInt throw. For example, "15031970" gives day 15, month 3 and year
            // "1970".
            if (!data.equals("0")) {
                giorno = Integer.parseInt(data.substring(0, 2));
                mese = Integer.parseInt(data.substring(2, 4));
                anno = data.substring(4, 8);
            }
            CF cf = new CF(S(quadroRiga + "001" + modulo),
                    S(quadroRiga + "002" + modulo),
                    S(quadroRiga + "003" + modulo),
                    anno, mese, giorno,
                    S(quadroRiga + "004" + modulo));
            // Return codes 5, 6 and 7 are each reported on a different field (002, 003 and 005),
            // so the message points at the field the code refers to.
            if (cf.getCfCodiceRitorno() == 5) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6119", quadroRiga + "002" + modulo, S(quadroRiga + "002" + modulo), "", "", "");
            }
            if (cf.getCfCodiceRitorno() == 6) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6120", quadroRiga + "003" + modulo, S(quadroRiga + "003" + modulo), "", "", "");
            }
            if (cf.getCfCodiceRitorno() == 7) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6121", quadroRiga + "005" + modulo, S(quadroRiga + "005" + modulo), "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "003", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "003" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "004", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "004" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "005", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "005" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "006", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "006" + modulo, "", "", "", "");
            }
        }
        //controllo 6447: 008 obbligatorio
        if (!dich.esisteCampo(quadro, riga, "008", modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6447", quadroRiga + "008" + modulo, "", "", "", "");
            } 
        //controllo 6447: 010 obbligatorio se 009 diverso da EE
         if (!dich.esisteCampo(quadro, riga, "010", modulo) && !S(quadroRiga + "009" + modulo).equals("EE")) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6447", quadroRiga + "010" + modulo, "", "", "", "");
                      
        }
         if (!dich.esisteCampo(quadro, riga, "011", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "011" + modulo, "", "", "", "");
        }
        if (!dich.esisteCampo(quadro, riga, "012", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "012" + modulo, "", "", "", "");
        }
        float aliquota = F(quadroRiga + "014" + modulo);
        // The rate must be exactly 12.5, 18 or 23. All three are exactly representable as float,
        // so the exact comparison matches them.
        if (aliquota != 12.5f && aliquota != 18f && aliquota != 23f) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6034", quadroRiga + "014" + modulo, "", "", "", "");
        }
        // Field 015 may exceed 013 by at most 1.
        if (L(quadroRiga + "015" + modulo) > L(quadroRiga + "013" + modulo) + 1) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6446", quadroRiga + "015" + modulo, "", "", "", "");
        }
        return rc;
    }

    /**
     * Rows SG12 to SG14 and SG16 to SG18. Field 001 is required, and 002, 003 and 004 are compared
     * in sequence, each with a tolerance of 1.
     */
    private int liquidaSGSezioniMassa(String quadro, int indriga, String modulo) {
        int rc = 0;
        String quadroRiga = "";
        String codCampo2 = "";
        String codCampo3 = "";
        String codCampo4 = "";
        
        String riga = Util.formNum(3, indriga);
        quadroRiga =  quadro + riga;
       //controllo sul 001
        if (!dich.esisteCampo(quadro, riga, "001", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "001" + modulo, "", "", "", "");
        }
       
        codCampo2 = quadroRiga + "002" + modulo;
        codCampo3 = quadroRiga + "003" + modulo;
        codCampo4 = quadroRiga + "004" + modulo;
        
        long campo2 = L(codCampo2);
        long campo3 = L(codCampo3);
        long campo4 = L(codCampo4);
        if (indriga >= 2 || indriga <= 8) {
        // Field 003 may exceed 002 by at most 1 (6230), and 004 may exceed 003 by at most 1
        // (6231).
        if (campo3 > campo2 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6230", codCampo3, campo3, "", "", "");
            }
            
        if (campo4 > campo3 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6231", codCampo4, campo4, "", "", "");
            }
        }
        if (indriga >= 10 || indriga<= 20)  {
        if (campo4 > campo3 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6217", codCampo4, campo4, "", "", "");
                
            }     
        }     
        return rc;
    }
}
