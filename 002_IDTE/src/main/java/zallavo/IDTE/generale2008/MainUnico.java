package zallavo.IDTE.generale2008;

/** Controllo delle forniture Unico: le dichiarazioni si liquidano senza studi di settore né parametri. */
public abstract class MainUnico extends MainGen {

	/** Descrizione della componente studi di settore: vuota, perché la componente non è installata. */
	public static String descrizioneSettore() {
		return "";
	}

	@Override
	protected int liquidaDichiarazione() {
		return modello.liquida(false, false);
	}
}
