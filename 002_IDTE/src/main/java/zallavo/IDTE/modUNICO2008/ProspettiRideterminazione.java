package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Prospetto di rideterminazione del reddito, righi da primaRiga a ultimaRiga in numMaxMod moduli:
 * nessun controllo proprio.
 * <p>
 * Né il nome né i chiamanti dicono quali colonne i righi portino né come si calcolino i loro totali
 * (il quadro RF delle società azzera le colonne 4 del terzo rigo e 2 dell'ultimo, e somma quest'ultima
 * nei moduli; il modello delle persone fisiche legge la colonna 2 dell'ultimo rigo come reddito o
 * perdita, e la colonna 1 come casella): la sezione delimita i righi e non inventa regole.
 */
public class ProspettiRideterminazione extends Sezione {

	public ProspettiRideterminazione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	public ProspettiRideterminazione(ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga,
			int ultimaRiga) {
		this(doc, quadro, (long) numMaxMod, primaRiga, ultimaRiga);
	}
}
