package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Il documento da liquidare: il record B e i campi della dichiarazione. I codici "Bn" indicano il campo
 * n del record B, gli altri i campi della dichiarazione.
 */
public class ContenutoDocumento {

	public RecordParser recB;
	public Dichiarazione dich;

	public ContenutoDocumento(RecordParser recB, Dichiarazione dich) {
		this.recB = recB;
		this.dich = dich;
	}

	/** Numero del campo del record B per un codice "Bn", -1 per gli altri codici. */
	static int campoB(String codice) {
		return codice.matches("B[0-9]{1,3}") ? Integer.parseInt(codice.substring(1)) : -1;
	}

	/** Un campo del record B esiste se non è vuoto né fatto di soli zeri. */
	public boolean esisteCampo(String codice) {
		int n = campoB(codice);
		return n < 0 ? dich.esisteCampo(codice) : !Util.isNonValorizzato(recB.prendiValore(n));
	}

	public boolean esisteQuadro(String quadro) {
		return dich.esisteQuadro(quadro);
	}

	/** Vero se il quadro ha almeno una delle righe da primaRiga a ultimaRiga, in un modulo qualsiasi. */
	public boolean esisteSezione(String quadro, int primaRiga, int ultimaRiga) {
		for (int r = primaRiga; r <= ultimaRiga; r++)
			if (dich.esisteQuadroRiga(quadro, Util.formNum(3, r))) return true;
		return false;
	}

	public String prendiValoreCampo(String codice) {
		int n = campoB(codice);
		return n < 0 ? dich.prendiValoreCampo(codice) : recB.prendiValore(n);
	}

	public void inserisciCampo(String codice, String valore) {
		int n = campoB(codice);
		if (n < 0) dich.scriviValoreCampo(codice, valore);
		else recB.impostaValore(valore, n);
	}

	public void inserisciCampo(String codice, long valore) {
		inserisciCampo(codice, String.valueOf(valore));
	}
}
