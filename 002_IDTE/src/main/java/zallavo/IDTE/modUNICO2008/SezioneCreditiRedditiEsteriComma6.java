package zallavo.IDTE.modUNICO2008;

import java.util.LinkedHashMap;
import java.util.Map;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Redditi d'impresa prodotti all'estero nell'anno (art. 165 comma 6 TUIR), righe da primaRiga a ultimaRiga
 * di ogni modulo: ogni riga compilata ha lo Stato estero (codice da 1 a 999). Per Stato la quota d'imposta
 * italiana è l'imposta lorda per il reddito estero sul reddito complessivo (rapporto al più 1); il credito è
 * il minore tra quota e imposta estera, la differenza è l'eccedenza d'imposta nazionale (quota maggiore) o
 * estera (imposta estera maggiore). I risultati vanno nella tabella, per Stato e ANNO_RIFERIMENTO, per le
 * sezioni che seguono. La risorsa dà stato (numero della colonna, oppure codice di 8 caratteri del campo del
 * modulo che vale per tutte le sue righe), redditoEstero e impostaEstera (numeri delle colonne).
 */
public class SezioneCreditiRedditiEsteriComma6 extends Sezione {

	private long reddito, impostaLorda;
	private String stato, redditoEstero, impostaEstera;
	private TabellaCreditiEsteriComma6 tabella;

	/** reddito, impostaLorda: reddito complessivo e imposta lorda di ANNO_RIFERIMENTO. */
	public SezioneCreditiRedditiEsteriComma6(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, String risorsa, long reddito, long impostaLorda, TabellaCreditiEsteriComma6 tabella) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.reddito = reddito;
		this.impostaLorda = impostaLorda;
		this.tabella = tabella;
		inizializzaRisorse(risorsa);
		stato = leggiRisorse("stato");
		redditoEstero = leggiRisorse("redditoEstero");
		impostaEstera = leggiRisorse("impostaEstera");
	}

	private String colonna(String riga, String colonna, String modulo) {
		return quadro + riga + Util.formNum(3, Util.valoreInt(colonna)) + modulo;
	}

	@Override
	protected void liquidaComponente() {
		// Per Stato: reddito estero e imposta estera.
		Map<Integer, long[]> stati = new LinkedHashMap<Integer, long[]>();
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				String cStato = stato.length() == 8 ? stato + modulo : colonna(riga, stato, modulo);
				if (!doc.esisteCampo(cStato)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", cStato, "");
					continue;
				}
				if (!Util.isInside(S(cStato), "1-999")) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", cStato, S(cStato));
					continue;
				}
				if (!stati.containsKey(I(cStato))) stati.put(I(cStato), new long[2]);
				long[] v = stati.get(I(cStato));
				v[0] += L(colonna(riga, redditoEstero, modulo));
				v[1] += L(colonna(riga, impostaEstera, modulo));
			}
		}
		for (Map.Entry<Integer, long[]> e : stati.entrySet()) {
			long[] v = e.getValue();
			long quota = reddito > 0 ? Math.round(impostaLorda * Math.min(1, (double) v[0] / reddito)) : 0;
			tabella.aggiungi(String.valueOf(e.getKey()), Costanti.ANNO_RIFERIMENTO, Math.min(quota, v[1]),
					Math.max(0, quota - v[1]), Math.max(0, v[1] - quota));
		}
	}
}
