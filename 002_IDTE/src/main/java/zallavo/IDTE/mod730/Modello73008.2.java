package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.ComuneBean;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Scelte;
import zallavo.IDTE.liquidatori2008.ScelteCinque;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Runs record-B checks for the 730 model: fiscal domicile, residence, choices and substitute. Each
 * DIA call receives and returns rc, so diagnostics build up across one method.
 */
public class Modello73008 extends ModelloLiquidazione {

    ContenutoDocumento doc;

    private int controllaTRecB_DomicilioFiscale(int tipoDic) {
        int rc = 0;
        int codice = 0;
        // the fields of the second declarant follow those of the first one at a fixed offset
        int scarto = (tipoDic == 1) ? 0 : 62;

        String quadro = (tipoDic == 1) ? "HD" : "HC";
        codice = 28 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        }
        codice = 29 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        }
        codice = 30 + scarto;
        String codCat = BS(codice).trim();
        if (codCat.length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
        } else {
            ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
            // This is written before the -1 check, so an unknown code still leaves -1 stored under
            // this key. The acconto and soglia keys are written only for a known code.
            varGlob.scriviImporto("aliquota" + Util.formNum(3, tipoDic), comuneBean.aliquote);
            if (comuneBean.aliquote == -1) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
            } else {
                varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);
            }
        }
        if (BS(32 + scarto).trim().length() != 0 || BS(33 + scarto).trim().length() != 0 || BS(34 + scarto).trim().length() != 0) {
            codice = 33 + scarto;
            if (BS(codice).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(codice), "", "");
            }
            String regione = ComuniProvincia.getRegDaProv(BS(codice));
            codice = 31 + scarto;
            // Code 1 in field 31 is accepted only for region "10" or "21", and code 2 only for
            // "21". The region is taken from the province in field 33 even when that field is
            // blank.
            if (BI(codice) == 1 && (!regione.equals("10"))
                    && (!regione.equals("21"))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2227", restituisciCodiceCampo(codice), BI(codice), "");
            }
            if (BI(codice) == 2 && (!regione.equals("21"))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2706", restituisciCodiceCampo(codice), BI(codice), "");
            }

            codice = 34 + scarto;
            codCat = BS(codice).trim();
            if (codCat.length() != 0) {
                ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
                if (comuneBean.aliquote == -1) {
                    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
                } else {
                    varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                    varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);

                }
            }
        }
        // Fields 30, 34 and 37 all write the same aliquotaAcconto and sogliaEsenzione keys, so a
        // valid code here overwrites the ones stored above. The last valid field among 30, 34 and
        // 37 wins.
        codice = 37 + scarto;
        codCat = BS(codice).trim();
        if (codCat.length() != 0) {
            ComuneBean comuneBean = ComuniProvincia.getComuniBeanDaCodCat(codCat);
            if (comuneBean.aliquote == -1) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", restituisciCodiceCampo(codice), codCat, "");
            } else {
                varGlob.scriviImporto("aliquotaAcconto" + Util.formNum(3, tipoDic), comuneBean.aliquotaAcconto);
                varGlob.scriviImporto("sogliaEsenzione" + Util.formNum(3, tipoDic), comuneBean.esenzione);

            }
        }

        // The same three fields are checked a second time as a warning with 2229. A blank field
        // gets both this warning and the 1016 error above.
        codice = 28 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }
        codice = 29 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }
        codice = 30 + scarto;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2229", restituisciCodiceCampo(codice), "", "");
        }

        boolean domAl311207 = false;
        boolean domAl010108 = false;
        if (BS(32 + scarto).trim().length() != 0 || BS(33 + scarto).trim().length() != 0 || BS(34 + scarto).trim().length() != 0) {
            domAl311207 = true;
        }
        if (BS(35 + scarto).trim().length() != 0 || BS(36 + scarto).trim().length() != 0 || BS(37 + scarto).trim().length() != 0) {
            domAl010108 = true;
        }
        // Exactly one of the two domicile groups may be filled: fields 32–34 or fields 35–37. Both
        // filled or both empty raises 2705.
        if (!XOR(domAl311207, domAl010108)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2705", "", "", "");
        }
        // Whichever group is present must be complete, so each empty field in it is reported on
        // its own.
        if (domAl311207) {
            if (BS(32 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(32 + scarto), "", "");
            }
        }
        if (domAl311207) {
            if (BS(33 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(33 + scarto), "", "");
            }
        }
        if (domAl311207) {
            if (BS(34 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(34 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(35 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(35 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(36 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(36 + scarto), "", "");
            }
        }
        if (domAl010108) {
            if (BS(37 + scarto).trim().length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", restituisciCodiceCampo(37 + scarto), "", "");
            }
        }
        return rc;
    }

    private int controllaTRecB_Residenza(int tipoDic) {
        int rc = 0;
        int codiceNum = 0;
        int numCaratteri = 0;
        int limite = 0;
        String quadro = (tipoDic == 1) ? "HD" : "HC";
        int scarto = (tipoDic == 1) ? 0 : 62;
        // Field codes join the section, the row/column and a fixed suffix. For tipoDic 1 this
        // gives "HD" + "001001" + "00000001" = "HD00100100000001".
        String codice = quadro + "001001" + "00000001";
        limite = 40;
        numCaratteri = S(codice).trim().length();
        // Text longer than the limit reports both the actual length and the limit. Trailing blanks
        // are trimmed first, so they do not count.
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "005001" + "00000001";
        limite = 20;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "006001" + "00000001";
        limite = 35;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "007001" + "00000001";
        limite = 10;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }
        codice = quadro + "008001" + "00000001";
        limite = 35;
        numCaratteri = S(codice).trim().length();
        if (numCaratteri > limite) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1448", codice, numCaratteri, limite);
        }

        boolean variazioneAnagrafica_PrimaDich = false;

        // A residence change exists when field 009 or 010 is filled. In this method a field whose
        // value is "0" counts as not filled.
        if (Util.isNonValorizzato(S(quadro + "009001" + "00000001")) == false
                || Util.isNonValorizzato(S(quadro + "010001" + "00000001")) == false) {
            variazioneAnagrafica_PrimaDich = true;
        }

        if (variazioneAnagrafica_PrimaDich) {

            if (S(quadro + "001001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "001001" + "00000001", "", "");
            }
            if (S(quadro + "002001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "002001" + "00000001", "", "");
            }

            String codCat = S(quadro + "003001" + "00000001").trim();
            if (codCat.equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "003001" + "00000001", "", "");
            } else if (ComuniProvincia.esisteCodCat(codCat) == false) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1012", quadro + "003001" + "00000001",
                        codCat, "");
            }
            if (L(quadro + "004001" + "00000001") == 0l) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "004001" + "00000001", "", "");
            }
            if (S(quadro + "006001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "1016", quadro + "006001" + "00000001", "", "");
            }
        } else {
            if (!S(quadro + "001001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "001001" + "00000001", "", "");
            }
            if (!S(quadro + "002001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "002001" + "00000001", "", "");
            }

            String codCat = S(quadro + "003001" + "00000001").trim();
            if (!codCat.equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "003001" + "00000001", "", "");
            }
            if (L(quadro + "004001" + "00000001") != 0l) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "004001" + "00000001", "", "");
            }
            if (!S(quadro + "006001" + "00000001").equals("0")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                        "2225", quadro + "006001" + "00000001", "", "");
            }
        }

        // A change date is checked only when it is non-zero, and it must fall inside the range
        // passed below.
        if (L(quadro + "009001" + "00000001") != 0l) {
            if (!Util.isData1compresatraData2eData3(S(quadro + "009001" + "00000001"), "01012007", "31122008")) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012",
                        quadro + "009001" + "00000001", S(quadro + "009001" + "00000001"), "");
            }
        }

        // Phone numbers are addressed by numeric field index plus the declarant offset, not by
        // section code. When present they must be digits only.
        codiceNum = 25 + scarto;
        String tel = BS(codiceNum).trim();
        if (tel.length() != 0 && Util.isNumericoAssoluto(tel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", restituisciCodiceCampo(codiceNum), tel, "");
        }
        codiceNum = 26 + scarto;
        String cel = BS(codiceNum).trim();
        if (cel.length() != 0 && Util.isNumericoAssoluto(cel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", restituisciCodiceCampo(codiceNum), cel, "");
        }
        return rc;
    }

    private int controllaTRecB_Scelte() {
        int rc = 0;
        boolean verificaScelteSostituto = false;
        int rcAppo = codGravConferma;
        // AI(4) == 1 forces severity 16 for both conflicts below. Otherwise they use
        // codGravConferma.
        if (AI(4) == 1) {
            rcAppo = 16;
        }
        if (BI(154) == 1 && (Util.esisteAlmenoUnCampo(recordB, 38, 46) || Util.esisteAlmenoUnCampo(recordB, 100, 108))) {
            String codice = "XXX08";
            // The code points at the declarant's own range when that is filled. Otherwise it
            // points at the generic code.
            if (Util.esisteAlmenoUnCampo(recordB, 38, 46)) {
                codice = "XXB46";
            }
            rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "2021", codice, "", "");
            if (rcAppo == 8) {
                verificaScelteSostituto = true;
            }
        }
        // The choices are still validated when severity 8 was raised above, not only when BI(154)
        // is not 1. Start 100 is 38 plus the 62-field offset of the second declarant, used only
        // when BI(10) is 1.
        if (BI(154) != 1 || verificaScelteSostituto) {
            Sezione sez = new Scelte(doc, 38);
            sez.liquida();
            if (BI(10) == 1) {
                sez = new Scelte(doc, 100);
                sez.liquida();
            }
        }
        // Reset here so the outcome of the first group does not enable the second check.
        verificaScelteSostituto = false;
        if (BI(154) == 1
                && (Util.esisteAlmenoUnCampo(recordB, 47, 54)
                || Util.esisteAlmenoUnCampo(recordB, 109, 116) || BI(159) == 1)) {
            String codice = "XXX16";
            if (Util.esisteAlmenoUnCampo(recordB, 47, 54)) {
                codice = "XXB54";
            }
            rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "2117", codice, "", "");
            if (rcAppo == 8) {
                verificaScelteSostituto = true;
            }
        }

        if (BI(154) != 1 || verificaScelteSostituto) {
            Sezione sez = new ScelteCinque(doc, "73008_CinquePerMille_Dic");
            sez.liquida();
            if (BI(10) == 1) {
                sez = new ScelteCinque(doc, "73008_CinquePerMille_Con");
                sez.liquida();
            }
        }
        return rc;
    }

    private int controllaTRecB_Sostituto() {
        int rc = 0;
        int codice = 0;

        if (Util.isNonValorizzato(BS(55))) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB55", "", "");
        }
        boolean noCognome = Util.isNonValorizzato(BS(56));
        boolean noNome = Util.isNonValorizzato(BS(57));
        boolean noDenominazione = Util.isNonValorizzato(BS(58));
        // The substitute needs a surname, a name or a business name.
        if (noCognome && noNome && noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2853", "XXB", "", "");
        }
        // A business name excludes both surname and name.
        if (!noCognome && !noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2854", "XXB", "", "");
        }
        if (!noNome && !noDenominazione) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2855", "XXB", "", "");
        }
        // Without a business name, surname and name must come together. Each one is flagged where
        // the other is missing.
        if (noDenominazione) {
            if (noCognome && !noNome) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB57", "", "");
            }
            if (noNome && !noCognome) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB56", "", "");
            }
        }
        // Fields 59, 60 and 62 are mandatory.
        codice = 59;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB59", "", "");
        }
        codice = 60;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB60", "", "");
        }
        codice = 62;
        if (BS(codice).trim().length() == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB62", "", "");
        }

        codice = 66;
        String tel = BS(codice).trim();
        // Phone and fax are optional, but when present they must be digits only.
        if (tel.length() != 0 && Util.isNumericoAssoluto(tel) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", "XXB66", tel, "");
        }
        codice = 67;
        String fax = BS(codice).trim();
        if (fax.length() != 0 && Util.isNumericoAssoluto(fax) == false) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
                    "1011", "XXB67", fax, "");
        }
        return rc;
    }

    @Override
    public String getVersione() {
        return "1.0.6";
    }

    private void impostaCostanti() {
        Costanti.ANNO_PRESENTAZIONE = 2008;
        // The reference year is the filing year minus one: 2008 − 1 = 2007.
        Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
        // Return codes are cleared before the severity is chosen.
        Costanti.azzeraRC();
        // BL(8) == 1 sets confirmation severity 8, and any other value sets 14.
        if (BL(8) == 1l) {
            Costanti.CONFERMA = 8;
        } else {
            Costanti.CONFERMA = 14;
        }
    }
}
