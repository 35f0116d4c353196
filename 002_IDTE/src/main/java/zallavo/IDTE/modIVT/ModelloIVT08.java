package zallavo.IDTE.modIVT;

import zallavo.IDTE.modIVA.ModelloIVA08;

/**
 * Modello IVA TR (richiesta del credito IVA trimestrale): controlla il frontespizio e i record A e Z come la
 * dichiarazione IVA, di cui il record B (tracciato IVT08_recB) ha gli stessi campi, più l'anno e il trimestre del
 * credito che nulla controlla; nessuna regola per i quadri, che nulla qui descrive. I quadri stanno nei record C.
 */
public class ModelloIVT08 extends ModelloIVA08 {

	/** I record C contano nel campo 5 del record Z (MainGen). */
	public static final int CTR_C_INDEX = 2;
}
