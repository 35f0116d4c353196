package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Controlla le eccedenze d'imposte diverse dall'IRES trasferite al consolidato, righe da primaRiga a ultimaRiga di
 * ogni modulo, come le eccedenze trasferite al consolidato del modello Unico SC: una riga compilata ha il codice
 * dell'eccedenza (1016) e l'importo (1016); nel consolidato nazionale anche il codice fiscale della società
 * (1016, 1013). Tutti bloccanti. Sono i controlli di SezioneCreditiImpostaImpreseTrasferite senza l'anno; le
 * colonne le dà il chiamante, "" per una colonna che il quadro non ha.
 */
public class SezioneEccedenzeNoIres extends SezioneCreditiImpostaImpreseTrasferite {

	public SezioneEccedenzeNoIres(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga,
			String colonnaCodice, String colonnaCodiceFiscale, String colonnaImporto) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga, colonnaCodice, "", colonnaCodiceFiscale, colonnaImporto);
	}
}
