/*
 * Checks one block of rows in quadro IQ, starting at primaRiga, using the amounts that L reads
 * back for each field code. Several column-002 amounts are compared with caps derived from
 * column-001 amounts, and DIA is called when a cap is exceeded. The total of rows +1 to +7 is
 * written into row +8, the excess on row +9 is bounded, and row +8 minus row +9 is written into
 * row +10. The areaSvantaggiata object given to the constructor affects only the cap on row +2.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneDeduzioniLavoroDip extends Sezione {

    /**
     * Only codiceRegione is read from this object, to pick the per-unit cap for row primaRiga+2.
     */
    SezioneRipartizioneTerritoriale.AreaSvantaggiata areaSvantaggiata;

    public SezioneDeduzioniLavoroDip(ContenutoDocumento doc, int primaRiga, int ultimaRiga, SezioneRipartizioneTerritoriale.AreaSvantaggiata areaSvantaggiata) {
        super(doc, "IQ", primaRiga, ultimaRiga);
        this.areaSvantaggiata = areaSvantaggiata;
    }

    @Override
    protected void liquidaComponente() {

        // Codes join quadro, the row zero-padded to three digits, a three-digit column and a fixed
        // eight-character suffix; column 001 of row +2 holds the value multiplied below.
        String codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 2) + "001" + "00000001";
        long forfDipendenti = L(codice);
        long speseDipendenti = L(String.valueOf(quadro) + Util.formNum(3, primaRiga + 4) + "001"
                + "00000001");

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 2) + "002" + "00000001";
        // For example, forfDipendenti 3 gives a cap of 30000 when codiceRegione > 0 and 15000
        // otherwise.
        long maxDedForf = areaSvantaggiata.codiceRegione > 0 ? forfDipendenti * 10000 : forfDipendenti * 5000;
        if (L(codice) > maxDedForf) {
            DIA(QuadroIQ.rc_conferma, "4674", codice, "", "");
        }

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 5) + "002" + "00000001";
        // The cap is the smaller of speseDipendenti*2000 and 10000; speseDipendenti 4 gives
        // min(8000, 10000) = 8000.
        if (L(codice) > Math.min(speseDipendenti * 2000, 10000)) {
            DIA(QuadroIQ.rc_conferma, "4674", codice, "", "");
        }

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 6) + "002" + "00000001";
        long dedBase = L(codice);
        if (dedBase > speseDipendenti * 20000) {
            DIA(QuadroIQ.rc_conferma, "4674", codice, "", "");
        }

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 7) + "002" + "00000001";
        long ultDed = L(codice);
        // Row +7 may be at most six times row +6; ultDed is reused below to bound the excess.
        if (ultDed > 6L * dedBase) {
            DIA(QuadroIQ.rc_conferma, "4691", codice, "", "");
        }

        // Sums column 002 of rows +1 to +7; the result is inserted into row +8 column 001 and then
        // compared with what L reads back there.
        long calcolato = 0;
        for (int i = 1; i < 8; i++) {
            calcolato += L(String.valueOf(quadro) + Util.formNum(3, primaRiga + i) + "002" + "00000001");
        }
        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 8) + "001" + "00000001";
        inserisciCampo(codice, calcolato);
        long sommaRighi = L(codice);
        if (sommaRighi != calcolato) {
            DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
        }

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 9) + "001" + "00000001";
        long sommaEcc = L(codice);

        // For example, 50000 - 10000 - 30000 gives 10000, so an excess below 10000 raises 4717; no
        // lower bound applies when maxEcc <= 0.
        long maxEcc = calcolato - ultDed -
                L(String.valueOf(quadro) + Util.formNum(3, primaRiga) + "001" + "00000001");
        if (maxEcc > 0 && sommaEcc < maxEcc) {
            DIA(QuadroIQ.rc_conferma, "4717", codice, S(codice), maxEcc);
        }

        // The upper bound uses the read-back total sommaRighi rather than calcolato.
        if (sommaEcc > sommaRighi - ultDed) {
            DIA(QuadroIQ.rc_conferma, "4718", codice, S(codice), sommaRighi - ultDed);
        }

        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 10) + "001" + "00000001";
        calcolato = sommaRighi - sommaEcc;
        inserisciCampo(codice, calcolato);
        if (L(codice) != sommaRighi - sommaEcc) {
            DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
        }

        // This is the only check here using Costanti.BLOCCANTE_NO_BP: column 002 of row +11 must
        // not exceed its column 001.
        codice = String.valueOf(quadro) + Util.formNum(3, primaRiga + 11) + "002" + "00000001";
        if (L(codice) > L(String.valueOf(quadro) + Util.formNum(3, primaRiga + 11) + "001" +
                "00000001")) {
            DIA(Costanti.BLOCCANTE_NO_BP, "4719", codice, S(codice), "");
        }
    }
}
