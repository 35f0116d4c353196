package zallavo.IDTE.liquidatori2008;

/**
 * Caselle del record B riservate alle banche e alle poste, nominate dalla risorsa (chiave caselle, separate da
 * virgole; la chiave codiceModello.caselle, se presente, vale per quel solo modello). Ogni casella vale 0 o 1
 * (1012); barrarne una spetta solo a un fornitore banca o posta (tipo 7 o 8), altrimenti 1300.
 */
public class BanchePoste extends Sezione {

	private int tipoFornitore;
	private String[] caselle;

	/** codiceModello: UNI08, U6008, U5008 o U6108. */
	public BanchePoste(ContenutoDocumento doc, String quadro, int tipoFornitore, String codiceModello, String risorsa) {
		super(doc, quadro);
		this.tipoFornitore = tipoFornitore;
		inizializzaRisorse(risorsa);
		String elenco = leggiRisorse(codiceModello + ".caselle");
		caselle = (elenco.length() > 0 ? elenco : leggiRisorse("caselle")).split(",");
	}

	@Override
	protected void liquidaComponente() {
		boolean bancaPosta = tipoFornitore == 7 || tipoFornitore == 8;
		for (String c : caselle) {
			String casella = c.trim(), v = S(casella);
			if (!v.equals("") && !v.equals("0") && !v.equals("1"))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(casella), v);
			else if (v.equals("1") && !bancaPosta)
				DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(casella), v, tipoFornitore);
		}
	}
}
