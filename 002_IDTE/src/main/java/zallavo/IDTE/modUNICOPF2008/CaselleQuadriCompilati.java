/*
 * Fills the "AN" boxes that record which parts of the return are filled in. The constructor adds
 * subsections in a fixed order, each tying a list of quadro codes to a box field. Most subsections
 * also get the shared integrative box B23, and the studi and parametri subsection gets the static
 * AltreCostanti flags. A last QuadriCompilati subsection covers the field range 98 to 126.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;

public class CaselleQuadriCompilati extends Sezione {
    public CaselleQuadriCompilati(ContenutoDocumento doc) {
        // Without transmission data, both the progressive number and the send count are passed as
        // 0.
        this(doc, 0, 0);
    }

    public CaselleQuadriCompilati(ContenutoDocumento doc, int prog_invio, int num_invio) {

        super(doc, "AN");
        String casella_integrativa = "B23";

        // Income quadri map to box B9, and no integrative box is passed to this subsection.
        Sezione sezRedditi =
            new TipoDichiarazione(doc, "AN", new String[]
                { "RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RL", "RM", "RN", "RP", "RQ",
                "RR", "RS", "RT", "RU", "RV", "RX", "FA", "BF", "CR", "CE", "EC", "FC" }, prog_invio, num_invio, "B9");
        aggiungi(sezRedditi);

        Sezione sezIrap =
            new TipoDichiarazione(doc, "AN",
                new String[] { "IQ" }, prog_invio, num_invio, "B10", casella_integrativa);
        aggiungi(sezIrap);

        Sezione sezVO =
            new TipoDichiarazione(
                doc,
                "AN",
                new String[] { "VO" },
                prog_invio,
                num_invio,
                "B13",
                casella_integrativa);
        aggiungi(sezVO);

        // The IVA subsection takes more boxes than the others: B11 and B13 (the box VO uses too),
        // the integrative box, then B28 and B146.
        Sezione sezIVA =
            new TipoDichiarazioneIVA(
                doc,
                "AN",
                new String[] { "VA", "VB", "VC", "VE", "VF", "VG", "VH", "VJ", "VL", "VT" },
                prog_invio,
                num_invio,
                "B11",
                "B13",
                casella_integrativa,
                "B28",
                "B146");
        aggiungi(sezIVA);

        Sezione sezRW =
            new TipoDichiarazione(doc, "AN",
                new String[] { "RW" }, prog_invio, num_invio, "B12", casella_integrativa);
        aggiungi(sezRW);
        Sezione sezAC =
            new TipoDichiarazione(doc, "AN",
                new String[] { "AC" }, prog_invio, num_invio, "B14", casella_integrativa);
        aggiungi(sezAC);
        // The flags are read when this constructor runs, so impostaCostanti must have set them for
        // the current run first.
        Sezione sezStudi =
            new StudiParametri(
                doc,
                "AN",
                "B15",
                "B16",
                AltreCostanti.studi,
                AltreCostanti.parametri,
                casella_integrativa);
        aggiungi(sezStudi);
        Sezione sezNS =
            new TipoDichiarazione(doc, "AN", new String[] { "NS" }, prog_invio, num_invio, "B17", casella_integrativa);
        aggiungi(sezNS);

        // The list holds 29 codes, as many as the inclusive range 98 to 126, with ZZ entries among
        // them; removing or reordering entries changes its count or order against that range.
        Sezione quadri_redditi =
            new QuadriCompilati(
                doc,
                "AN",
                new String[] {
                    "RA",
                    "RB",
                    "RC",
                    "RD",
                    "RE",
                    "RF",
                    "RG",
                    "RH",
                    "ZZ",
                    "ZZ",
                    "RL",
                    "RM",
                    "RN",
                    "ZZ",
                    "RP",
                    "RQ",
                    "RR",
                    "RS",
                    "RT",
                    "RU",
                    "RV",
                    "RX",
                    "BF",
                    "ZZ",
                    "FA",
                    "CR",
                    "CE",
                    "EC",
                    "FC" },
                98,
                126,
                prog_invio,
                num_invio,
                casella_integrativa);
        aggiungi(quadri_redditi);
    }
}
