package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le plusvalenze patrimoniali e le sopravvenienze attive rateizzate del quadro (RF o RG)
 * con il prospetto che le riporta (righe del quadro RS, o del quadro stesso).
 * <p>
 * Le quote costanti dell'esercizio indicate nel prospetto sono il minimo delle variazioni in aumento
 * (o dei componenti positivi di RG): se il quadro ne indica meno, 5203. Gli importi complessivi
 * rateizzati del prospetto devono coincidere con le variazioni in diminuzione: altrimenti 1018. Sotto
 * ASSISTENZA il codice di entrambi è 5263 per RF e 5262 per RG. La gravità è rc.
 * <p>
 * Del prospetto si sommano, se sta in un altro quadro, i moduli il cui rigo 1 colonna 1 indica questo
 * quadro; se sta nello stesso quadro, tutti i moduli. I campi del quadro si leggono nel modulo 1. Tutti
 * i codici sono di 8 caratteri (quadro, rigo, colonna).
 */
public class PlusvalenzeSopravvenienze extends Sezione {

	/** Per indice 0 le plusvalenze, per indice 1 le sopravvenienze. */
	private String[] aumenti, quote, diminuzioni, totali;
	private int rc;

	/**
	 * Quadro con variazioni in aumento e in diminuzione (RF). Del prospetto: plusvalenze complessive,
	 * loro quota costante, sopravvenienze complessive, loro quota costante.
	 */
	public PlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro,
			String aumentoPlusvalenze, String aumentoSopravvenienze,
			String diminuzionePlusvalenze, String diminuzioneSopravvenienze,
			String totalePlusvalenze, String quotaPlusvalenze,
			String totaleSopravvenienze, String quotaSopravvenienze, int rc) {
		super(doc, quadro);
		aumenti = new String[] { aumentoPlusvalenze, aumentoSopravvenienze };
		quote = new String[] { quotaPlusvalenze, quotaSopravvenienze };
		diminuzioni = new String[] { diminuzionePlusvalenze, diminuzioneSopravvenienze };
		totali = new String[] { totalePlusvalenze, totaleSopravvenienze };
		this.rc = rc;
	}

	/** Quadro senza variazioni in diminuzione (RG): i due componenti positivi e le due quote costanti. */
	public PlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro,
			String plusvalenze, String sopravvenienze,
			String quotaPlusvalenze, String quotaSopravvenienze, int rc) {
		super(doc, quadro);
		aumenti = new String[] { plusvalenze, sopravvenienze };
		quote = new String[] { quotaPlusvalenze, quotaSopravvenienze };
		diminuzioni = new String[0];
		totali = new String[0];
		this.rc = rc;
	}

	protected void liquidaComponente() {
		String diagnMinimo = "5203", diagnUguale = "1018";
		if (Costanti.ASSISTENZA) {
			diagnMinimo = quadro.equals("RG") ? "5262" : "5263";
			diagnUguale = diagnMinimo;
		}
		for (int i = 0; i < aumenti.length; i++) {
			long minimo = sommaProspetto(quote[i]);
			String codice = aumenti[i] + "00000001";
			if (L(codice) < minimo)
				DIA(rc, diagnMinimo, codice, S(codice), minimo);
		}
		for (int i = 0; i < diminuzioni.length; i++) {
			long totale = sommaProspetto(totali[i]);
			String codice = diminuzioni[i] + "00000001";
			if (L(codice) != totale)
				DIA(rc, diagnUguale, codice, S(codice), totale);
		}
	}

	/** Somma il campo del prospetto nei moduli che riguardano questo quadro. */
	private long sommaProspetto(String campo) {
		String quadroProspetto = campo.substring(0, 2);
		long somma = 0;
		for (int m = 1; m <= doc.dich.maxModuliDaQuadro(quadroProspetto); m++) {
			String modulo = Util.formNum(8, m);
			if (quadro.equals(quadroProspetto) || S(quadroProspetto + "001001" + modulo).equals(quadro))
				somma += L(campo + modulo);
		}
		return somma;
	}
}
