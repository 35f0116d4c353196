/*
 * Checks a procedure block of three consecutive rows: a start date, a flag for a procedure still
 * open at filing, and an end date. Both checks raise blocking messages, on fields resolved through
 * restituisciCodiceCampo.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RappresentanteProcedura extends Sezione {

    private String dataInizioProcedura;
    private String proceduraNonTerminata;
    private String dataFineProcedura;

    /**
     * The three field names are built from the starting row number, so 5 gives B5, B6 and B7.
     */
    public RappresentanteProcedura(ContenutoDocumento doc, String quadro, int nRigaInizioProcedura) {
        super(doc, quadro);

        // DATA INIZIO PROCEDURA
        dataInizioProcedura = "B" + nRigaInizioProcedura;
        // PROCEDURA NON TERMINATA ALLA DATA DI PRESENTAZIONE  DELLA DICHIARAZIONE
        proceduraNonTerminata = "B" + (nRigaInizioProcedura + 1);
        // DATA DI TERMINE DELLA PROCEDURA
        dataFineProcedura = "B" + (nRigaInizioProcedura + 2);

    }

    @Override
    protected void liquidaComponente() {

        // The still-open flag and an end date exclude each other, and 1360 is raised on the flag's
        // field.
        if ((L(proceduraNonTerminata) != 0) && (L(dataFineProcedura) != 0)) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1360", restituisciCodiceCampo("XX" + proceduraNonTerminata), "");
        }

        // Both dates must be nonzero before their order is compared. When
        // Util.isData1minoreUgualeData2 rejects start before or equal to end, 1359 is raised.
        if ((L(dataInizioProcedura) != 0) && (L(dataFineProcedura) != 0) &&
            !(Util.isData1minoreUgualeData2(S(dataInizioProcedura), S(dataFineProcedura)))) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1359", restituisciCodiceCampo("XX" + dataFineProcedura), S(dataFineProcedura));
        }
    }
}
