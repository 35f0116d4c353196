package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.main.M77008;
import zallavo.IDTE.mod7702008.QuadriCompilatiSS;
import zallavo.IDTE.resources.RecordParser;

public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	// Inizio oggetti gestione riassuntivi
	protected TabellaRiassuntivi08 riassuntivi;

	protected final String PIU = "+";
	protected final String MENO = "-";

	public static final int CTR_B_INDEX = 0;
	public static final int CTR_RECVAR_INDEX = 1;
	public static final int CTR_J_INDEX = 2;

	protected static final int CODGRAV = 16;
	protected static int CODWARNING = 4;

	protected boolean assistenza = false;
	protected boolean controlli = false;
	public boolean flagModSer = false;

	protected boolean sostPNF = false;
	private boolean SSliquidato = false;

	public Modello77008() {
		this(false, false);
	}

	public Modello77008(boolean isSemplificato) {
		this(false, isSemplificato);
	}

	public Modello77008(boolean modSer, boolean isSemplificato) {
		this.flagModSer = modSer;

		// Non-simplified models keep the inherited TIPO_MODELLO.
		if (isSemplificato)
			this.TIPO_MODELLO = "77S";
	}

	public TabellaRiassuntivi08 getRiassuntivi() {
		return riassuntivi;
	}

	@Override
	public String getVersione() {
		return "1.0.3";
	}

	@Override
	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}

	/**
	 * Resets fields 128-133 and 135-138. Fiscal code and field 131 are copied only for types "10"
	 * and "13", or for "06" when the intermediary's code differs from the declarant's (field 2).
	 * datiIntermediario needs at least three entries.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		// Variabili di servizio
		String cfDichiarante = "";
		recB.impostaValore("0", 128);
		recB.impostaValore("0", 129);
		recB.impostaValore("", 130);
		recB.impostaValore("00000", 131);
		recB.impostaValore("0", 132);
		recB.impostaValore("00000000", 133);
		recB.impostaValore("", 135);
		recB.impostaValore("00000000000", 136);
		recB.impostaValore("", 137);
		recB.impostaValore("0", 138);
		cfDichiarante = recB.prendiValore(2).trim();
		if (datiIntermediario[0].equals("10")
				|| datiIntermediario[0].equals("13")
				|| (datiIntermediario[0].equals("06") && !datiIntermediario[1].equals(cfDichiarante))) {
			recB.impostaValore(datiIntermediario[1], 130);
			recB.impostaValore(datiIntermediario[2], 131);
			recB.impostaValore("1", 134);

			// Type "06" also gets today's date in field 133.
			if (datiIntermediario[0].equals("06"))
				recB.impostaValore(Util.getDataCorrente(), 133);
		}
	}

	/**
	 * Spaces and commas are ignored. With visto false, true only if every other character of
	 * argomento occurs in confronto. With visto true, true as soon as one does. An empty
	 * argomento, or one of only spaces and commas, gives !visto. Example: "A, B" against "AB" with
	 * visto false gives true.
	 */
	public static boolean verificaUguaglianza(String argomento, String confronto, boolean visto) {
		int lenArg = argomento.length();
		int lenConf = confronto.length();

		for (int i = 0; i < lenArg; i++) {
			char c = argomento.charAt(i);

			if ((c == ' ') || (c == ','))
				// Tollerare i caratteri ' ' e ','
				continue;

			if (visto) {
				// verificare se c e' uno qualunque dei caratteri di "confronto"
				for (int j = 0; j < lenConf; j++) {
					if (c == confronto.charAt(j))
						return true;
				}
			} else {
				// verificare se c e' un carattere di "confronto"
				if (confronto.indexOf(c, 0) == -1)
					return false;
			}
		}

		return !visto;
	}

	/**
	 * The result is at least 1 even when no listed quadro exists. For each quadro it takes the
	 * last module listed and parses it as an integer. SS is not among these quadri.
	 */
	public int maxModuli() {
		int moduloMax = 1;
		String quadro = "";
		int modulo = 0;

		String quadri[] = { "SF", "SG", "SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR", "ST", "SX" };
		for (int rr = 0; rr < 13; rr++) {
			quadro = quadri[rr];
			if (dich.esisteQuadro(quadro))
				modulo = Integer.parseInt((String) dich.ricavaModuliDaQuadro(quadro).lastElement());
			else
				modulo = 0;
			if (modulo > moduloMax)
				moduloMax = modulo;
		}
		return moduloMax;
	}

	/**
	 * Returns only this field's diagnostic: 6348 with the given severity when the field is absent,
	 * otherwise 0. The field code is quadro + rigo + colonna + modulo.
	 */
	protected int campoObbligatorio(String quadro, String numeroRigo, String numeroColonna, String modulo, String cfPerc,
			int code) {

		int rc = 0;

		// Se il campo non e' presente nella dichiarazione allora si aggiorna rc
		if (!dich.esisteCampo(quadro, numeroRigo, numeroColonna, modulo)) {
			String codCampo = new StringBuffer(quadro).append(numeroRigo).append(numeroColonna).append(modulo).toString();

			rc = Diagnostici.DIA(rc, code, codFiscDichiarante, "6348", codCampo, "", "", "", cfPerc);
		}
		return rc;
	}

	/*
	 * Controllo di un CF impostato come codice fiscale del percipiente
	 * Se esiste l'apposito campo :se il CF indicato e' uguale a quello del
	 * dichiarante, si da' un errore (6000).
	 */

	protected int confrontaCF(String quadro, String modulo, String cfperc, String rigacols) {
		int rc = 0;
		String codCampo = quadro + rigacols + modulo;

		if (S(codCampo).equals(codFiscDichiarante)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6000", codCampo, S(codCampo), "", "", cfperc);
		}

		return rc;
	}

	/*
	 * Il codice e' da controllare Il metodo ritorna true se: - il codice e' presente
	 * nella lista dei codici (controlOK) Il metodo ritorna false se: - non si
	 * riesce a trovare il codice nella lista e quindi il controllo fallisce
	 */

	protected boolean controllaCodiciAlfa(String quadro, String numriga, String numcol, String modulo, String[] codici) {
		String codCampo = quadro + numriga + numcol + modulo;
		String valCampo = S(codCampo);
		// controllare se codice compare in un array di codici
		if (valCampo.trim().length() == 0)
			return false;

		// The match is exact and case-sensitive, and a blank value is never accepted.
		for (int i = 0; i < codici.length; i++) {
			if (valCampo.equals(codici[i]))
				return true;
		}

		return false;
	}

	/*
	 * Verifica il protocollo telematico (aammgghhmmssnnnnn) e il progressivo
	 * della dichiarazione: entrambi possono essere assenti, altrimenti devono
	 * avere formato e valori validi.
	 */
	public static boolean controlloProtocolloTelematico(String protocollo, String progr_dich, String annoDich) {
		boolean protOK = true;
		String data_invio = "";
		String ora_invio = "";
		String min_invio = "";
		String sec_invio = "";
		String num_invio = "";
		boolean protAss = false;

		// On system 0, when both fields have full length, an all-zero protocol or an all-zero
		// progressive is rejected before any other check.
		if ((protocollo.trim().length() == 17) && (progr_dich.trim().length() == 6) && (BaseTelem.currentSystem == 0)
				&& (protocollo.equals("00000000000000000") || progr_dich.equals("000000")))
			return false;

		if (protocollo.trim().length() == 17) {
			if (protocollo.equals("00000000000000000")) {
				protAss = true;
			} else {
				// la data viene ricomposta nel formato ggmmaaaa
				data_invio = protocollo.substring(4, 6) + protocollo.substring(2, 4) + "20" + protocollo.substring(0, 2);
				ora_invio = protocollo.substring(6, 8);
				min_invio = protocollo.substring(8, 10);
				sec_invio = protocollo.substring(10, 12);
				num_invio = protocollo.substring(12, 17);

				// A date with zero day and month is rejected, whether its year is 0000 or
				// annoDich.
				if (Util.isNumericoAssoluto(data_invio) && !data_invio.equals("00000000")
						&& !data_invio.equals("0000" + annoDich) && Util.controlloData(data_invio)) {
					// Hours up to 47 pass. The trailing number must be numeric and non-zero.
					if (Util.isNumericoAssoluto(ora_invio) && !(Util.valoreDouble(ora_invio) > 47.0)) {
						if (Util.isNumericoAssoluto(min_invio) && !(Util.valoreDouble(min_invio) > 59.0)) {
							if (Util.isNumericoAssoluto(sec_invio) && !(Util.valoreDouble(sec_invio) > 59.0)) {
								if (!Util.isNumericoAssoluto(num_invio) || (Util.valoreDouble(num_invio) == 0.0))
									protOK = false;
							} else
								protOK = false;
						} else
							protOK = false;
					} else
						protOK = false;
				} else
					protOK = false;
			}
		} else if (protocollo.trim().length() == 0) {
			protAss = true;
		} else {
			protOK = false;
		}

		// A blank or all-zero progressive is accepted only when the protocol is absent, blank or
		// all zeros. Any other length fails.
		if (progr_dich.trim().length() == 6) {
			if (!Util.isNumericoAssoluto(progr_dich) || (progr_dich.equals("000000") && !protAss))
				protOK = false;
		} else if (progr_dich.trim().length() == 0) {
			if (!protAss)
				protOK = false;
		} else {
			protOK = false;
		}

		return protOK;
	}

	/*
	 * Verifica il periodo di riferimento passato per argomento.Nel caso si tratti di
	 * una sanzione, e quindi facciamo un controllo diverso sul formato della data,
	 * il flag isSanzione sara' impostato a true.
	 * Centralizzazione di tutti i controlli per il periodo i tutti i modelli.
	 */

	public int controllaPeriodo(String quadro, String riga, String modulo, String colonnaTributo, boolean isSanzione, int rc) {
		String codCampoCorrente, valoreCampoCorrente;
		int lengthValCampoCorrente, len = 0;
		boolean quadroSQ = quadro.equals("SQ"), quadroST = quadro.equals("ST"), quadroRZ = quadro.equals("RZ");
		double mesi;
		String anno = "", annoCorr;
		codCampoCorrente = quadro + riga + "001" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		lengthValCampoCorrente = valoreCampoCorrente.length();

		if (valoreCampoCorrente.equals("0")
				|| (lengthValCampoCorrente == 4)
				|| (lengthValCampoCorrente == 6)) {
			// caso di periodo = 0 (e' ammesso in tutti i quadri da SC a SP).
		} else {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "1016", codCampoCorrente,
					valoreCampoCorrente, "", "", "");
		}

		// By operator precedence this reads (six characters starting "00") or four characters,
		// that is, a period with no month. Example: "002005" gives anno "2005".
		if ((valoreCampoCorrente.length() == 6) && (valoreCampoCorrente.substring(0, 2).equals("00"))
				|| (valoreCampoCorrente.length() == 4)) {

			if (valoreCampoCorrente.length() == 6) {
				len = valoreCampoCorrente.length() - 4;
				anno = valoreCampoCorrente.substring(len);
			}
			if (valoreCampoCorrente.length() == 4) {
                anno = valoreCampoCorrente;
            }
			if (quadroSQ) {
				// per una sanzione l'anno deve essere 2004 o 2005
				if (isSanzione && ((!anno.equals("2004") && (!anno.equals("2005"))))) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6116", codCampoCorrente,
							valoreCampoCorrente, "", "", "");

				}
				// se non si tratta di una sanzione il formato non e' ammesso
				if (!isSanzione) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6246", codCampoCorrente,
							valoreCampoCorrente, "", "", "");

				}
			} else {
				// verifiche che valgono per tutti i quadri
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", codCampoCorrente,
						valoreCampoCorrente, "", "", "");
			}
		}

		// The month check is only "> 12", so "00" passes here. Accepted years are 2004-2006 for
		// RZ, 2004-2005 for SQ and 2005 for ST. Other quadri get no year check here.
		if ((valoreCampoCorrente.length() == 6)) {
			mesi = Util.valoreDouble(valoreCampoCorrente.substring(0, 2));
			annoCorr = valoreCampoCorrente.substring(2, 6);
			if (quadroRZ) {
                if ((mesi > 12) || ((!annoCorr.equals("2004")) && (!annoCorr.equals("2005")) && (!annoCorr.equals("2006")))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", codCampoCorrente, valoreCampoCorrente, "", "", "");
                }
            }

			if (quadroSQ) {
				// il mese deve essere valido e l'anno 2004 o 2005
				if ((mesi > 12) || ((!annoCorr.equals("2004"))
						&& (!annoCorr.equals("2005")))) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015",
							codCampoCorrente, valoreCampoCorrente, "", "", "");
				}
			}
			if (quadroST) {
				// il mese deve essere valido e l'anno 2005
				if ((mesi > 12) || (!annoCorr.equals("2005"))) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015",
							codCampoCorrente, valoreCampoCorrente, "", "", "");
				}
			}
		}
		return rc;
	}

	/**
	 * On system 0 any field is written. Otherwise only codes starting with X, Y or Z are written,
	 * and there codice must be non-empty or charAt throws.
	 */
	public void inserisciCampo(String codice, String valore) {
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice, valore);
		else {
			if ((codice.charAt(0) == 'X') || (codice.charAt(0) == 'Y') || (codice.charAt(0) == 'Z'))
				dich.scriviValoreCampo(codice, valore);
		}
	}

	/**
	 * Writes only on system 0. Values are rounded to 2 decimals, and zero is stored as numeric 0.0
	 * rather than formatted text.
	 */
	public void inserisciCampo(String codice, double valore) {
		String valoreNum = "";
		if (BaseTelem.currentSystem == 0)
			if (valore != 0.0) {
				valoreNum = Util.format(Util.arrotondaDecimali(valore, 2));
				dich.scriviValoreCampo(codice, valoreNum);
			} else
				dich.scriviValoreCampo(codice, 0.0D);
	}

	/**
	 * Returns 0 at once for an empty declaration. It also returns the bare rc for supplier types 7
	 * and 8, without running checks or consulting Costanti.restituisciRC.
	 */
	public int liquida() {

		int rc = 0, numMinMod = 0, numMaxMod = 0; // lettura modulo minimo e massimo
		String modulo = "";
		// controlli is true only on system 1.
		controlli = BaseTelem.currentSystem == 1;
		Costanti.ASSISTENZA = false;

		if (dich.size() == 0)
			return rc;

		if ((tipoFornitore != 7) && (tipoFornitore != 8)) {
			// Determina modulo minimo e massimo
			numMinMod = dich.firstModulo();
			numMaxMod = dich.maxModuli();

			// Se la ditta e' persona non fisica e c'e' l'impegno alla comunicazione
			// telematica
			// vuol dire che siamo di fronte ad una sostituzione di altra dichiarazione
			if (Util.isNumericoAssoluto(codFiscDichiarante) && (BS(15).trim().length() != 0))
				sostPNF = true;
			else
				sostPNF = false;
			boolean non_parziale = false;

			// SS is processed only when AI(7) and AI(8) are both zero.
			if ((AI(7) == 0) && (AI(8) == 0))
				non_parziale = true;

			for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
				// The module number is padded to 8 digits, so 3 becomes "00000003". Riassuntivi
				// are updated before that module's quadri.
				modulo = Util.formNum(8, indmod);

				aggiorna_riassuntivi(modulo);

				if (dich.esisteQuadroModulo("SF", modulo))
					rc = Util.aggRc(rc, liquidaSF(modulo));

				if (dich.esisteQuadroModulo("SG", modulo))
					rc = Util.aggRc(rc, liquidaSG(modulo));

				if (dich.esisteQuadroModulo("SH", modulo))
					rc = Util.aggRc(rc, liquidaSH(modulo));

				if (dich.esisteQuadroModulo("SI", modulo))
					rc = Util.aggRc(rc, liquidaSI(modulo));

				if (dich.esisteQuadroModulo("SK", modulo))
					rc = Util.aggRc(rc, liquidaSK(modulo));

				if (dich.esisteQuadroModulo("SL", modulo))
					rc = Util.aggRc(rc, liquidaSL(modulo));

				if (dich.esisteQuadroModulo("SM", modulo))
					rc = Util.aggRc(rc, liquidaSM(modulo));

				if (dich.esisteQuadroModulo("SO", modulo))
					rc = Util.aggRc(rc, liquidaSO(modulo));

				if (dich.esisteQuadroModulo("SP", modulo))
					rc = Util.aggRc(rc, liquidaSP(modulo));

				if (dich.esisteQuadroModulo("SQ", modulo))
					rc = Util.aggRc(rc, liquidaSQ(modulo));

				if (dich.esisteQuadroModulo("SR", modulo))
					rc = Util.aggRc(rc, liquidaSR(modulo));

				if (non_parziale && dich.esisteQuadroModulo("SS", modulo)) {
					rc = Util.aggRc(rc, liquidaSS(modulo));
					SSliquidato = true;
				}

				if (dich.esisteQuadroModulo("ST", modulo))
					rc = Util.aggRc(rc, liquidaST(modulo));

				// liquidaSX runs at most once, on the pass for module 1, so it never runs when the
				// first module is higher. SX in any other module adds 1053.
				if (dich.esisteQuadroModulo("SX", "00000001")
						&& (indmod == 1))
					rc = Util.aggRc(rc, liquidaSX());

				if (dich.esisteQuadroModulo("SX", modulo)
						&& (indmod != 1))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "1053", "SX", "", "");
			}

			if (M77008.lastModulo) {
				// Ora costruisco il quadro di riepilogo quadri compilati
				ContenutoDocumento doc = new ContenutoDocumento(this.recordB, this.dich);
				int prog_invio = AI(7), num_invio = AI(8);

				Sezione quadri_compilati = new QuadriCompilatiSS(doc, "AN", 73, 73, prog_invio, num_invio);

				quadri_compilati.liquida();

				// If no module contained SS, SS is processed for module "00000001" after the
				// compiled-quadri summary is built.
				if (non_parziale && !SSliquidato)
					rc = Util.aggRc(rc, liquidaSS("00000001"));
			}

			// The final code is the higher of the loop result and Costanti.restituisciRC().
			return Math.max(rc, Costanti.restituisciRC());
		}

		return rc;
	}

}
