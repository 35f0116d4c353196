/*
 * Bridges the 2008 individual return model to the shared calculation engine: each entry point
 * first sets process-wide static constants through impostaCostanti, then wraps recordB and dich in
 * a ContenutoDocumento and runs a ModelloUNI, QuadroRXPrepara or overridden superclass check on
 * it. Because Costanti and AltreCostanti are static, the mode they hold (assistance or full
 * calculation, plus the studi and parametri flags) stays in force for all later work until the
 * next call resets it. Further methods check an imported archive, reset the intermediary fields,
 * and clear extra header fields.
 */
package zallavo.IDTE.modUNICOPF;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICOPF2008.AltreCostanti;
import zallavo.IDTE.modUNICOPF2008.ModelloUNI;
import zallavo.IDTE.modUNICOPF2008.QuadroRXPrepara;
import zallavo.IDTE.resources.RecordParser;

public class ModelloUNI08 extends ModelloUnico08 implements Assistenza {

    public ModelloUNI08() {
    }

    @Override
    public int liquidaRXPrepara(boolean studi, boolean parametri) {
        // Must run before the quadro is built, since the calculation classes read the static
        // constants it sets.
        impostaCostanti(true, studi, parametri);
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        Quadro RX = new QuadroRXPrepara(doc, "RX");
        RX.liquida();

        return 0;
    }

    @Override
    public boolean liquidaRXStudiAnnotazioniParametri() {
        // True as soon as any one of the RE, RF or RG quadri is present.
        if (!dich.esisteQuadro("RE") && !dich.esisteQuadro("RF") && !dich.esisteQuadro("RG"))
            return false;
        else
            return true;
    }

    /**
     * Returns an empty string when the record passes every check, otherwise a fixed warning text.
     */
    public String controllaImportazione() {
        // Fields of recordB that must all be empty for the archive to be accepted.
        int[] campi = new int[] { 4, 5, 6, 19, 20, 27, 48 };
        boolean errore = false;
        String msg = "";

        // i campi in tabella devono essere vuoti
        if (Util.esisteAlmenoUnCampo(recordB, campi))
            errore = true;

        // Il codice fiscale deve essere 02327910580
        if (!BS(7).trim().equals("02327910580"))
            errore = true;

        // Nessun campo tra 154 e 156 deve essere compilato
        if (!errore && Util.esisteAlmenoUnCampo(recordB, 154, 156))
            errore = true;

        // Nessun campo tra 58 e 71 deve essere compilato
        if (!errore && Util.esisteAlmenoUnCampo(recordB, 58, 71))
            errore = true;

        // Once errore is set, the range checks above are skipped, so the message is the same
        // whichever check failed first.
        if (errore)
            msg =
                "Si sta tentando di importare un archivio che non è stato creato da Uniconline PF. \n"
                    + "La dichiarazione potrebbe essere non corretta";
        return msg;
    }

    /**
     * Expects datiIntermediario to hold at least three entries: index 0 is a type code and indexes
     * 1 and 2 are copied into fields 197 and 198.
     */
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
        recB.impostaValore(datiIntermediario[1], 197);
        recB.impostaValore(datiIntermediario[2], 198);
        recB.impostaValore("0", 199);
        recB.impostaValore("0", 200);
        recB.impostaValore("", 201);
        recB.impostaValore("0", 202);
        // Type "13" stores the current date in field 201, any other type stores "0"; field 202
        // becomes "1" in both cases.
        if (datiIntermediario[0].equals("13")) {
            recB.impostaValore(Util.getDataCorrente(), 201);
            recB.impostaValore("1", 202);
        } else {
            recB.impostaValore("0", 201);
            recB.impostaValore("1", 202);
        }

        // Fields 203 to 209 are kept only for type "10" and cleared for every other type.
        if (!datiIntermediario[0].equals("10"))
            for (int i = 203; i <= 209; i++)
                recB.impostaValore("", i);
    }

    @Override
    protected void azzeraTRecB() {
        // The superclass reset runs first, then the fields of this model that it does not cover
        // are cleared.
        super.azzeraTRecB();
        recordB.impostaValore("", 5); // Domicilio fiscale specifico
        recordB.impostaValore("", 8); // Telefono
        recordB.impostaValore("", 88);
        recordB.impostaValore("", 95);
        recordB.impostaValore("", 97); // Iscrizione albo CAF
        for (int i = 154; i <= 157; i++)
            recordB.impostaValore("", i); // Indicatori tipo compilazione
        for (int i = 211; i <= 220; i++)
            recordB.impostaValore("", i); // Possesso immobili per detrazioni
    }

    @Override
    public void controlliFormaliAssistenza(String quadro) {
        super.controlliFormaliAssistenza(quadro);
        // For RN the RV checks are run as well, right after those of RN itself.
        if (quadro.equals("RN"))
            super.controlliFormaliAssistenza("RV");
    }

    @Override
    public int liquida(boolean flagSett, boolean flagParametri) {
        int rc = 0;
        int numMaxModDic = dich.maxModuli();
        // More than 2000 modules stops the run: a severity-16 diagnostic 1034 is returned and no
        // calculation is done.
        if (numMaxModDic > 2000) {
            return rc = Diagnostici.DIA(rc, 16, BS(2), "1034", "XXC", numMaxModDic, "");
        } else {
            // Full-calculation mode, so the severity levels depend on fields 154 and 217 (see
            // impostaCostanti).
            impostaCostanti(false, flagSett, flagParametri);
            ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
            ModelloUNI newmodello =
                new ModelloUNI(doc, AI(4), AS(5), AI(7), AI(8));
            newmodello.liquida();
            // The result code is read from the static Costanti, where the calculation has
            // accumulated it.
            return Costanti.restituisciRC();
        }
    }

    @Override
    public void liquidaAssistenza(String quadro, String modulo) {
        boolean studi = false, parametri = false;
        // Field 15 equal to 1 or 2 turns on the studi checks, and field 16 equal to 1 or 2 turns
        // on parametri; any other value leaves them off.
        if (BL(15) == 1 || BL(15) == 2)
            studi = true;
        if (BL(16) == 1 || BL(16) == 2)
            parametri = true;
        impostaCostanti(true, studi, parametri);
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        ModelloUNI newmodello = new ModelloUNI(doc, quadro);
        newmodello.liquida();
    }

    /**
     * Writes only static fields, so its effect is shared by every class that reads Costanti or
     * AltreCostanti until the next call.
     */
    private void impostaCostanti(boolean assistenza, boolean studi, boolean parametri) {
        Costanti.ANNO_PRESENTAZIONE = 2008;
        Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
        // Clears the result code left over from a previous run before a new calculation begins.
        Costanti.azzeraRC();

        Costanti.ASSISTENZA = assistenza;
        // Full calculation: warnings get level 4; CONFERMA is 8 when field 154 is 1 and 14
        // otherwise; BLOCCANTE_NO_BP is 4 only when banchePoste is set and field 217 is 1.
        if (!assistenza) {
            Costanti.WARNING_CONTROLLI = 4;
            if (BL(154) == 1) {
                Costanti.CONFERMA = 8;
            } else {
                Costanti.CONFERMA = 14;
            }
            if (banchePoste && BL(217) == 1) {
                Costanti.BLOCCANTE_NO_BP = 4;
            } else {
                Costanti.BLOCCANTE_NO_BP = 16;
            }
        } else {
            // Assistance mode sets all three levels to 16.
            Costanti.WARNING_CONTROLLI = 16;
            Costanti.CONFERMA = 16;
            Costanti.BLOCCANTE_NO_BP = 16;
        }
        // CaselleQuadriCompilati reads these flags when it is constructed.
        AltreCostanti.studi = studi;
        AltreCostanti.parametri = parametri;
    }

    @Override
    protected String getVersione() {
        return "1.0.8";
    }

}
