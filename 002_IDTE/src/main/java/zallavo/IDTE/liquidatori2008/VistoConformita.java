package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Visto di conformità nei campi del record B dati dal chiamante: lo rilascia un C.A.F., con il codice fiscale
 * del responsabile e quello del C.A.F., oppure un professionista, con il suo codice fiscale; poi la firma. Si
 * controlla se un campo è compilato: codici fiscali validi (1013), la coppia del C.A.F. completa e la firma
 * presente, come chi rilascia il visto (1016), C.A.F. e professionista non insieme (1300), firma 1 (1012).
 */
public class VistoConformita extends Sezione {

	private String responsabileCaf, cfCaf, professionista, firma;

	/** tipoFornitore non cambia i controlli: per banche e poste le gravità sono già in Costanti. */
	public VistoConformita(ContenutoDocumento doc, String quadro, String cfResponsabileCaf, String cfCaf,
			String cfProfessionista, String firma, int tipoFornitore) {
		super(doc, quadro);
		responsabileCaf = cfResponsabileCaf;
		this.cfCaf = cfCaf;
		professionista = cfProfessionista;
		this.firma = firma;
	}

	@Override
	protected void liquidaComponente() {
		boolean caf = doc.esisteCampo(responsabileCaf) || doc.esisteCampo(cfCaf);
		boolean prof = doc.esisteCampo(professionista);
		if (!caf && !prof && !doc.esisteCampo(firma)) return;

		for (String campo : new String[] { responsabileCaf, cfCaf, professionista })
			if (doc.esisteCampo(campo) && !Util.controlloCF(S(campo)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(campo), S(campo));
		if (caf && prof)
			DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(professionista), S(professionista));
		else if (caf) {
			for (String campo : new String[] { responsabileCaf, cfCaf })
				if (!doc.esisteCampo(campo)) DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(campo), "");
		} else if (!prof)
			// Solo la firma: manca chi rilascia il visto.
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(responsabileCaf), "");

		if (!doc.esisteCampo(firma))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(firma), "");
		else if (!S(firma).equals("1"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(firma), S(firma));
	}
}
