package zallavo.IDTE.modUNICOSC2008;

import java.util.LinkedHashMap;
import java.util.Map;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i righi delle eccedenze trasferite al consolidato, da primaRiga a ultimaRiga di ogni modulo: un
 * rigo compilato ha il codice dell'eccedenza (colonna 1) e l'importo (colonna 2), altrimenti 1016. Nel quadro
 * GC, come per gli altri suoi campi, l'importo di ogni codice (somma dei righi di tutti i moduli) non può
 * essere minore di quello dei righi del quadro GN (5465, con la gravità data, che fuori da GC non si usa; sul
 * primo importo GC del codice, o sul quadro se GC non ha il codice).
 */
public class SezioneEccedenzeTrasferiteConsolidato extends Sezione {

	private int rc;

	public SezioneEccedenzeTrasferiteConsolidato(ContenutoDocumento doc, String quadro, long numMaxMod,
			int primaRiga, int ultimaRiga, int rc) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.rc = rc;
	}

	public SezioneEccedenzeTrasferiteConsolidato(ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, int rc) {
		this(doc, quadro, (long) numMaxMod, primaRiga, ultimaRiga, rc);
	}

	public SezioneEccedenzeTrasferiteConsolidato(ContenutoDocumento doc, String quadro, long numMaxMod,
			int primaRiga, int ultimaRiga) {
		this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, Costanti.CONFERMA);
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				String codice = quadro + riga + "001" + modulo;
				if (!doc.dich.esisteCampo(codice))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
				codice = quadro + riga + "002" + modulo;
				if (L(codice) == 0)
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
			}
		}
		if (quadro.equals("GC")) controllaConGN();
	}

	/** Importi di GC e GN per codice: GC non può avere meno di GN. */
	private void controllaConGN() {
		Map<String, String> campiGC = new LinkedHashMap<String, String>();
		Map<String, Long> importiGC = importiPerCodice(quadro, getNumMaxMod(), campiGC);
		Map<String, Long> importiGN = importiPerCodice("GN", doc.dich.maxModuliDaQuadro("GN"), new LinkedHashMap<String, String>());
		for (Map.Entry<String, Long> e : importiGN.entrySet()) {
			Long gc = importiGC.get(e.getKey());
			long importoGC = gc == null ? 0 : gc;
			if (importoGC >= e.getValue()) continue;
			// Un codice assente da GC si segnala sul quadro
			String campo = campiGC.get(e.getKey());
			DIA(rc, "5465", campo == null ? quadro : campo, importoGC, e.getValue());
		}
	}

	/** Somma gli importi (colonna 2) per codice (colonna 1); campi riceve il primo campo importo di ogni codice. */
	private Map<String, Long> importiPerCodice(String q, long moduli, Map<String, String> campi) {
		Map<String, Long> importi = new LinkedHashMap<String, Long>();
		for (int indmod = 1; indmod <= moduli; indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(q, riga, modulo)) continue;
				String codice = S(q + riga + "001" + modulo);
				Long importo = importi.get(codice);
				importi.put(codice, (importo == null ? 0 : importo) + L(q + riga + "002" + modulo));
				if (!campi.containsKey(codice)) campi.put(codice, q + riga + "002" + modulo);
			}
		}
		return importi;
	}
}
