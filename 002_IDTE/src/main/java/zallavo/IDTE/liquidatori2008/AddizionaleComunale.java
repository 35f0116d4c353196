package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.ComuneBean;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;

/**
 * Addizionale comunale all'IRPEF: calcola il saldo 2007 o l'acconto 2008 sull'imponibile dell'addizionale e lo
 * confronta con il campo dichiarato (rigo riga, colonna colonna, modulo 1: RV10 col. 2 il saldo, RV17 col. 4
 * l'acconto nell'Unico). L'aliquota è quella del comune nella tabella dei comuni (aliquote per il saldo,
 * aliquotaAcconto per l'acconto) ed è scritta nel campo campoAliquota. L'addizionale non è dovuta se
 * l'imponibile non supera la soglia di esenzione del comune; se la supera si applica all'intero imponibile.
 * L'acconto è il 30% dell'addizionale (art. 1, comma 4, D.Lgs. 360/1998). Per un comune sconosciuto
 * (aliquote -1) non si calcola nulla.
 */
public class AddizionaleComunale extends Riga {

	private static final double QUOTA_ACCONTO = 0.3;

	private String campo, campoAliquota, codiceCatastale;
	private long imponibile;
	private boolean saldo;

	/**
	 * imponibile: l'imponibile dell'addizionale; codiceCatastale: il comune; saldo: vero per il saldo, falso per
	 * l'acconto. I redditi per tipo (complessivo, oneri, terreni, fabbricati, pensioni, lavoro dipendente,
	 * deduzione per l'abitazione principale, lavoro autonomo, impresa), la data di nascita e altroDato non
	 * servono: la tabella dei comuni non riporta soglie legate al tipo di reddito o all'età.
	 */
	public AddizionaleComunale(ContenutoDocumento doc, String quadro, int riga, int colonna, long complessivo,
			long oneriDeducibili, long imponibile, long terreni, long fabbricati, long pensioni, long lavoroDipendente,
			long deduzioneAbitazione, long lavoroAutonomo, long impresa, String codiceCatastale, String dataNascita,
			String altroDato, boolean saldo, String campoAliquota) {
		super(doc, quadro, riga);
		campo = quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + "00000001";
		this.imponibile = imponibile;
		this.codiceCatastale = codiceCatastale;
		this.saldo = saldo;
		this.campoAliquota = campoAliquota;
	}

	@Override
	protected void liquidaComponente() {
		ComuneBean comune = ComuniProvincia.getComuniBeanDaCodCat(codiceCatastale);
		if (comune.aliquote == -1) return;
		double aliquota = saldo ? comune.aliquote : comune.aliquotaAcconto;
		double calcolato = 0;
		if (imponibile > comune.esenzione)
			calcolato = imponibile * aliquota / 100 * (saldo ? 1 : QUOTA_ACCONTO);
		calcolato = Math.round(calcolato);
		inserisciCampo(campoAliquota, aliquota);
		inserisciCampo(campo, calcolato);
		controllaMoltiplicazione(campo, calcolato, Costanti.CONFERMA);
	}
}
