package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;

/**
 * Controlla i redditi prodotti all'estero del consolidato (art. 165 TUIR, comma 1) e ne calcola il credito
 * d'imposta: è SezioneRedditiEsteri con le aliquote IRES di Inf.aliquote per gli anni ammessi. La risorsa dà
 * le colonne dei righi (chiavi di SezioneRedditiEsteri).
 */
public class SezioneRedditiEsteriComma1 extends SezioneRedditiEsteri {

	/** reddito, impostaLorda, impostaNetta: reddito complessivo e imposte di ANNO_RIFERIMENTO. */
	public SezioneRedditiEsteriComma1(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, String risorsa, double reddito, double impostaLorda, double impostaNetta) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga, risorsa, reddito, impostaLorda, impostaNetta,
				Inf.aliquote);
	}
}
