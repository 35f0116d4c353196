package zallavo.IDTE.liquidatori2008;

import java.util.Vector;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Controlli;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Base dei modelli che MainGen esegue: i record e la dichiarazione vengono da BaseTelem; qui le
 * gravità, il codice fiscale del dichiarante, i lettori dei campi della dichiarazione e i metodi che i
 * modelli ridefiniscono.
 */
public abstract class ModelloLiquidazione extends BaseTelem {

	protected String codFiscDichiarante = "";
	/** 8 con il flag di conferma, altrimenti 14. */
	protected int codGravConferma = 14;
	protected int codGravDatiIncoerenti = 16;
	protected int CODWARNING = 4;
	protected boolean banchePoste = false;
	/** Il tipo del modello dal nome della classe "Modello" + tipo + anno, es. "730", "77S", "UNI", "U50". */
	protected String TIPO_MODELLO = getClass().getSimpleName().matches("Modello.{5,}") ? getClass().getSimpleName().substring(7, 10) : "";
	protected String ANNO = "08";
	/** Importi per nome della dichiarazione in corso: si azzerano a ogni nuova dichiarazione. */
	protected VariabiliGlobali varGlob = new VariabiliGlobali();

	private Controlli controlli;

	/** I controlli per tabella del modello, dalla risorsa TIPO_MODELLO + ANNO + "_controlli". */
	protected Controlli getControlli() {
		if (controlli == null) controlli = new Controlli(TIPO_MODELLO + ANNO + "_controlli");
		return controlli;
	}

	/** Un diagnostico 1300 per ogni vincolo non rispettato dal campo (messaggi di Vincoli), con la gravità data. */
	protected void scriviListaDiagnostici(String cf, String codice, Vector<String> messaggi, int gravita, String cf2) {
		for (String m : messaggi)
			Diagnostici.DIA(0, gravita, cf, "1300", codice, m, "", "", cf2);
	}

	@Override
	public void setDichiarazione(Dichiarazione d) {
		super.setDichiarazione(d);
		varGlob = new VariabiliGlobali();
	}

	public void setcodGravDatiIncoerenti(int gravita) {
		codGravDatiIncoerenti = gravita;
	}

	protected String S(String codice) {
		return dich.prendiValoreCampo(codice);
	}

	protected double D(String codice) {
		return Util.valoreDouble(S(codice));
	}

	protected long L(String codice) {
		return (long) D(codice);
	}

	protected float F(String codice) {
		return (float) D(codice);
	}

	protected int I(String codice) {
		return (int) D(codice);
	}

	/** Vero se il valore del campo è nell'elenco, es. "1-9," o "1,2,10,". */
	protected boolean B(String codice, String elenco) {
		return Util.isInside(S(codice), elenco);
	}

	/** Numero di modulo di 8 cifre. */
	protected String mod(int m) {
		return Util.formNum(8, m);
	}

	protected int numeroModuliQuadro(String quadro) {
		return dich.maxModuliDaQuadro(quadro);
	}

	public void liquidaAssistenza(String quadro, String modulo) {
	}

	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
	}

	protected String getVersione() {
		return "";
	}

	protected void azzeraTRecB() {
	}

	public void controlliFormaliAssistenza(String quadro) {
	}

	public int controllaFissaBAssistenza() {
		return 0;
	}
}
