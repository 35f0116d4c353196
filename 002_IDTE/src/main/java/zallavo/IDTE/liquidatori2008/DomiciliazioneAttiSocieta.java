package zallavo.IDTE.liquidatori2008;

/**
 * Domicilio per la notificazione degli atti della società o dell'ente: i controlli di DomiciliazioneAtti, con il
 * comune del domicilio fiscale preso dal codice catastale in campoCodiceDomicilioFiscale se valorizzato,
 * altrimenti da quello della sede legale (campoCodiceSedeLegale). Un soggetto con sede all'estero
 * (campoStatoEstero valorizzato) e senza domicilio fiscale indicato non ha un comune con cui confrontarlo.
 */
public class DomiciliazioneAttiSocieta extends DomiciliazioneAtti {

	public DomiciliazioneAttiSocieta(ContenutoDocumento doc, String quadro, String risorsa, String campoCodiceSedeLegale,
			String campoCodiceDomicilioFiscale, String campoStatoEstero) {
		super(doc, quadro, risorsa, doc.esisteCampo(campoCodiceDomicilioFiscale) ? campoCodiceDomicilioFiscale
				: doc.esisteCampo(campoStatoEstero) ? "" : campoCodiceSedeLegale);
	}
}
