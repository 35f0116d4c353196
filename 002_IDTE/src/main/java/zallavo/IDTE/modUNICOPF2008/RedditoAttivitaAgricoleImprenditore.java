/*
 * Settles the RD income total. QuotaFamiliari first checks the family share in RD015 against
 * RD014. RD016 is then set to RD014 minus RD015 and compared only at confirmation level.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RedditoAttivitaAgricoleImprenditore extends Sezione {

    public RedditoAttivitaAgricoleImprenditore(ContenutoDocumento d) {
        super(d, "RD");
    }

    @Override
    protected void preliquidaComponente() {
        // Zeroes the derived fields RD016 and RD018 before the section is settled.
        inserisciCampo("RD01600100000001", 0.0);
        inserisciCampo("RD01800100000001", 0.0);
    }

    @Override
    protected void liquidaComponente() {
        double comodo = 0.0;
        String codice;

        Sezione sez = new QuotaFamiliari(doc, quadro, L("RD01400100000001"), "RD01500100000001");
        sez.liquida();

        codice = "RD01600100000001";
        // For example, 10000 with a share of 3000 gives 7000.
        comodo = L("RD01400100000001") - L("RD01500100000001");
        inserisciCampo(codice, comodo);
        controllaUguaglianza(codice, comodo, Costanti.CONFERMA);

    }
}
