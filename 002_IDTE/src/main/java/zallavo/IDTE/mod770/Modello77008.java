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
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.liquidatori2008.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ControlloContabile;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.RigaVersamentiSostituti;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;

public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	// Inizio oggetti gestione riassuntivi
	protected TabellaRiassuntivi08 riassuntivi;

	protected final String PIU = "+";
	protected final String MENO = "-";

	/**
	 * Positions in the counter array passed to liquidaTRecZ: element 0 is compared with ZD(3),
	 * element 1 with ZD(4) and element 2 with ZD(5), so the caller must supply at least three
	 * counters in this order or the array access throws.
	 */
	public static final int CTR_B_INDEX = 0;
	public static final int CTR_RECVAR_INDEX = 1;
	public static final int CTR_J_INDEX = 2;

	protected static final int CODGRAV = 16;
	/**
	 * Static and not final, so the value is shared by every instance; liquidaAssistenza and
	 * liquidaUnico put it back to 4 on each call, and liquidaSI, liquidaAnaRapr and liquidaTRecZ
	 * use it as the severity of warnings that must not block the declaration.
	 */
	protected static int CODWARNING = 4;

	/**
	 * Set only by liquidaAssistenza, true when BaseTelem.currentSystem is 0 or 3. It raises the
	 * severity of the codice fiscale coherence checks, enables the 003 check in liquidaSI and the
	 * 6130 diagnostics in liquidaSX and liquidaTT, skips the supplier reads and the
	 * compiled-quadri section in liquidaTRecB, and lets isInternetFile succeed.
	 */
	protected boolean assistenza = false;
	/**
	 * True only while liquida runs on BaseTelem.currentSystem 1, and left as set afterwards. When
	 * true, several checks report on a different field code or delegate the comparison to
	 * superioreA, and liquidaST and liquidaSX run the extra 77S checks on module order and
	 * operazione.
	 */
	protected boolean controlli = false;
	public boolean flagModSer = false;

	/**
	 * Recomputed by liquida, liquidaAssistenza and liquidaUnico: true when codFiscDichiarante is
	 * all digits and BS(15) is not blank. liquidaVersamentiSQ accepts the tesoreria column of an
	 * SQ row only when this is true, raising 6241 otherwise.
	 */
	protected boolean sostPNF = false;
	/**
	 * Records whether the module loop of liquida already ran liquidaSS, so that on the last module
	 * SS is still checked once, on module "00000001", when no module had an SS quadro.
	 */
	private boolean SSliquidato = false;

	/**
	 * Same as Modello77008(false, false): flagModSer stays false and TIPO_MODELLO keeps whatever
	 * value it already has.
	 */
	public Modello77008() {
		this(false, false);
	}

	public Modello77008(boolean isSemplificato) {
		this(false, isSemplificato);
	}

	/**
	 * modSer is only stored in flagModSer. isSemplificato switches TIPO_MODELLO to "77S", which
	 * selects the 77S branches in liquidaSX, liquidaST, liquidaTT, liquidaTRecB and
	 * controlloFormaleCodiciTributo and disables the 770-only ones.
	 */
	public Modello77008(boolean modSer, boolean isSemplificato) {
		this.flagModSer = modSer;

		if (isSemplificato)
			this.TIPO_MODELLO = "77S";
	}

	/** Le dichiarazioni del 770 portano nei record variabili il percipiente, l'operazione e l'ultimo modulo. */
	@Override
	public Dichiarazione nuovaDichiarazione() {
		// liquidaSX and liquidaST cast dich to Dichiarazione77S08 to read operazione, so the
		// declaration in use must come from this factory or those casts throw ClassCastException.
		return new Dichiarazione77S08();
	}

	/**
	 * Returns the table that aggiorna_riassuntivi fills, or null until liquidaTRecB,
	 * setRiassuntivi or liquidaSSAssistenza has assigned one.
	 */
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
	 * Clears the intermediary positions 128 to 138 of recB, all except 134, to zeros or blanks,
	 * then refills 130, 131 and 134 from datiIntermediario when element 0 is "10" or "13", or is
	 * "06" with element 1 different from the trimmed value at recB position 2. datiIntermediario
	 * needs at least three elements; for "06" position 133 also gets Util.getDataCorrente(). When
	 * no case matches, position 134 keeps its previous value.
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

			if (datiIntermediario[0].equals("06"))
				recB.impostaValore(Util.getDataCorrente(), 133);
		}
	}

	/**
	 * Blanks and commas in argomento are skipped. With visto true it returns true as soon as any
	 * other character occurs in confronto, so ("A, C", "C", true) is true; with visto false it
	 * returns false at the first character missing from confronto, so ("A,C", "AB", false) is
	 * false and ("A,B", "AB", false) is true. An argomento made only of blanks and commas returns
	 * !visto.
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
	 * Scans the thirteen quadri listed below, which do not include SS, and returns the highest
	 * module number found, taking for each present quadro the last element of
	 * dich.ricavaModuliDaQuadro parsed as an int. The result is at least 1, so a declaration
	 * without these quadri still yields one module. liquidaUnico and
	 * verificaSTRedazioneDichiarazione use this bound, while liquida uses dich.maxModuli().
	 */
	public int maxModuli() {
		int moduloMax = 1;
		String quadro = "";
		int modulo = 0;

		String quadri[] = { "SF", "SG", "SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR", "ST", "SX" };
		for (int rr = 0; rr < 13; rr++) {
			quadro = quadri[rr];
			if (dich.esisteQuadro(quadro))
				modulo = Integer.parseInt(dich.ricavaModuliDaQuadro(quadro).lastElement());
			else
				modulo = 0;
			if (modulo > moduloMax)
				moduloMax = modulo;
		}
		return moduloMax;
	}

	/**
	 * Starts from its own rc of 0, so the caller merges the result with Util.aggRc. The field code
	 * is quadro + numeroRigo + numeroColonna + modulo, e.g. ("SK", "004", "005", "00000001") gives
	 * "SK00400500000001"; when dich has no such field, diagnostic 6348 is raised with the given
	 * severity code and cfPerc as the percipient.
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
		// rigacols is the row and column joined, "001001" in every call of this class, so the
		// field compared is quadro + "001001" + modulo; the diagnostic carries both the field code
		// and its value, and cfperc is passed through unchanged.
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

		// Comparison uses String.equals on the untrimmed value, so it is exact and case sensitive
		// and a value with padding matches nothing; a blank value is treated as not found before
		// the loop.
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

		// On BaseTelem.currentSystem 0, full-length values (17 and 6 characters after trim) are
		// rejected outright when either is all zeros. Otherwise a 17-character protocollo of all
		// zeros, or a blank one, counts as absent (protAss), and any other length makes the result
		// false.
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

				if (Util.isNumericoAssoluto(data_invio) && !data_invio.equals("00000000")
						&& !data_invio.equals("0000" + annoDich) && Util.controlloData(data_invio)) {
					// Each part must be digits only: hours are accepted up to 47, minutes and
					// seconds up to 59, and the final five characters must not be all zero; any
					// failure leaves protOK false but the progressivo is still examined below.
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

		// The progressivo must be six digits; "000000" is acceptable only with an absent
		// protocollo, and a blank progressivo only together with an absent protocollo. So two
		// blank values pass, while a valid protocollo with a blank progressivo fails.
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
		// Unlike most checks here, rc arrives from the caller and is returned updated. The period
		// is read from column 001 of the given row; it must be "0" or have 4 or 6 characters,
		// otherwise 1016 is raised on the field, using BS(2) as codice fiscale instead of
		// codFiscDichiarante.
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

		// Operator precedence groups this as (6 characters starting with "00") or (4 characters),
		// i.e. a year without month; the year is taken from the last four characters. In SQ a
		// sanzione needs one of the two years listed (else 6116) and a non-sanzione raises 6246,
		// while every other quadro raises 1015.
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

		// For six characters the first two are read as the month (mesi) and characters 2-5 as the
		// year (annoCorr). RZ accepts three listed years, SQ two and ST one; a month above 12 or
		// another year raises 1015, and quadri not named here get no further check.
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
	 * On BaseTelem.currentSystem 0 any field is written; on the other systems only codes starting
	 * with X, Y or Z, so quadro fields are left untouched there. An empty codice makes charAt(0)
	 * throw StringIndexOutOfBoundsException on those systems.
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
	 * Writes only on BaseTelem.currentSystem 0; other systems ignore the call entirely. A non-zero
	 * value is rounded to two decimals and written as the text produced by Util.format, while zero
	 * is written as the double 0.0.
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
	 * Full-declaration entry point. It returns 0 at once for an empty dich and returns rc
	 * unchanged for tipoFornitore 7 or 8. Otherwise it checks every module, then on the last
	 * module of the supply (M77008.lastModulo) builds the QuadriCompilatiSS section and makes sure
	 * SS has been checked once. The result is the larger of the merged rc and
	 * Costanti.restituisciRC().
	 */
	public int liquida() {

		int rc = 0, numMinMod = 0, numMaxMod = 0; // lettura modulo minimo e massimo
		String modulo = "";
		// controlli follows the system on each call, and Costanti.ASSISTENZA and SSliquidato are
		// cleared because liquidaAssistenza or an earlier run may have left them set.
		controlli = BaseTelem.currentSystem == 1;
		Costanti.ASSISTENZA = false;
		SSliquidato = false;

		if (dich.size() == 0)
			return rc;

		if ((tipoFornitore != 7) && (tipoFornitore != 8)) {
			// Determina modulo minimo e massimo
			numMinMod = dich.firstModulo();
			// The upper bound here is dich.maxModuli(), not this class's maxModuli, which only
			// looks at thirteen listed quadri.
			numMaxMod = dich.maxModuli();

			// Se la ditta e' persona non fisica e c'e' l'impegno alla comunicazione
			// telematica
			// vuol dire che siamo di fronte ad una sostituzione di altra dichiarazione
			if (Util.isNumericoAssoluto(codFiscDichiarante) && (BS(15).trim().length() != 0))
				sostPNF = true;
			else
				sostPNF = false;
			boolean non_parziale = false;

			// SS is checked only when AI(7) and AI(8) are both zero (non_parziale); otherwise SS
			// is skipped both in the loop and in the last-module fallback.
			if ((AI(7) == 0) && (AI(8) == 0))
				non_parziale = true;

			// Each module is handled in full, summary table first and then quadri in the fixed
			// order SF to ST, before the next one. SX is checked only once, on module 1 when
			// module "00000001" has it, and an SX on any other module raises 1053.
			for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
				modulo = Util.formNum(8, indmod);

				// Must precede liquidaSS of the same module, since liquidaSS compares SS fields
				// with the sums stored here under the sostituto codice fiscale.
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

				if (dich.esisteQuadroModulo("SX", "00000001")
						&& (indmod == 1))
					rc = Util.aggRc(rc, liquidaSX());

				if (dich.esisteQuadroModulo("SX", modulo)
						&& (indmod != 1))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "1053", "SX", "", "");
			}

			// On the last module the compiled-quadri section is built over recordB and dich with
			// AI(7) and AI(8) and run; then SS is checked on module "00000001" when the loop never
			// met an SS quadro, so the cross-check with the summary table still runs when SS was
			// left out.
			if (M77008.lastModulo) {
				// Ora costruisco il quadro di riepilogo quadri compilati
				ContenutoDocumento doc = new ContenutoDocumento(this.recordB, this.dich);
				int prog_invio = AI(7), num_invio = AI(8);

				Sezione quadri_compilati = new QuadriCompilatiSS(doc, "AN", 73, 73, prog_invio, num_invio);

				quadri_compilati.liquida();

				if (non_parziale && !SSliquidato)
					rc = Util.aggRc(rc, liquidaSS("00000001"));
			}

			// Costanti.restituisciRC() holds the codes accumulated in Costanti since
			// valorizzaCostanti last reset them, which do not pass through rc.
			return Math.max(rc, Costanti.restituisciRC());
		}

		return rc;
	}

    /*************************************************
     **** LIQUIDA CODICE FISCALE PERCIPIENTE
     *************************************************/
    protected int liquidaAnaPerc(String quadro,String riga,String modulo,String cfPerc){
        int rc = 0;
        String colStatoEstero = "";
        // Percipient checks shared by SF, SK, SL, SO and SR, and AU through its own column
        // numbers. cfPerc is passed to each diagnostic and, when non-blank and not all digits,
        // also enables the required person columns 003-006 and the coherence check. The
        // foreign-state column is 011 for SF, SK, SL and SO and 017 for AU; SR has none, so the
        // foreign-state rules never apply to it.
        String cfcampo=quadro+riga+"001"+modulo;
        if (quadro.equals("SR"))
            /*Quadro SR: campo 001 obbligatorio*/
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,"001",modulo,cfPerc,codGravDatiIncoerenti));
        if(quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO"))
            colStatoEstero="011";
        else
            if(quadro.equals("AU"))
                colStatoEstero="017";

        /*quadri SF, SK, SL, SO, AU: se manca lo stato estero deve essere presente il CF */
        if((quadro.equals("AU") || quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO"))){
            boolean esisteStatoEstero = dich.esisteCampo(quadro,riga,colStatoEstero,modulo);
            String campo = quadro+riga+"001"+modulo;
            if (!esisteStatoEstero && !dich.esisteCampo(campo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6024",
                        campo,S(campo),"","",cfPerc);
            }
        }

        /*Quadri SF, SK, SL, SO, AU, SR: campo 002 obbligatorio*/
        if (quadro.equals("AU") || quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO") || quadro.equals("SR")) {
            rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "002", modulo, cfPerc,codGravDatiIncoerenti));

            /*percipiente persona fisica: campi da 003 a 006 obbligatori e controllo di coerenza
            del codice fiscale con i dati anagrafici (errori 6119, 6120, 6121)*/
            if(!cfPerc.equals("") && !Util.isNumericoAssoluto(cfPerc))
            {
                String colonna="";
                for (int col=3; col <= 6; col++)
                {
                    colonna=Util.formNum(3,col);
                    rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, colonna, modulo, cfPerc, codGravDatiIncoerenti));
                }

                String campo=quadro+riga+"007"+modulo;
                String campo1 = quadro + riga + "005"+modulo;
                int codErrore=0;
                // The coherence findings are blocking (codGravDatiIncoerenti) in assistenza and
                // use codGravConferma otherwise.
                if(assistenza) codErrore=codGravDatiIncoerenti;
                else codErrore=codGravConferma;

                // Skipped when column 007 trims to "EE" or "0" or when L of column 005 is not
                // positive. Column 005 is cut as ggmmaaaa, characters 4-7 year, 2-3 month and 0-1
                // day, so it must have at least eight characters, and Integer.parseInt throws on
                // non-digits.
                if(!S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && L(campo1)>0L)
                {
                    CF c = new CF(
                            S(quadro + riga + "001" + modulo),
                            S(quadro + riga + "002" + modulo),
                            S(quadro + riga + "003" + modulo),
                            S(quadro + riga + "005" + modulo).substring(4, 8), /*anno*/
                            Integer.parseInt(S(quadro + riga + "005" + modulo).substring(2, 4)), /*mese*/
                            Integer.parseInt(S(quadro + riga + "005" + modulo).substring(0, 2)), /*giorno*/
                            S(quadro + riga + "004" +modulo)
                    );
                    // Only return codes 5, 6 and 7 of the CF object are reported here, on columns
                    // 002, 003 and 005 respectively; any other return code raises nothing in this
                    // method.
                    if (c.getCfCodiceRitorno() == 5){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",
                                quadro + riga + "002" +modulo,S(quadro+riga+"002"+modulo),"","",cfPerc);
                    }
                    if (c.getCfCodiceRitorno() == 6){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",
                                quadro + riga + "003" +modulo,S(quadro+riga+"003"+modulo),"","",cfPerc);
                    }
                    if (c.getCfCodiceRitorno() == 7){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",
                                quadro + riga + "005" +modulo,S(quadro+riga+"005"+modulo),"","",cfPerc);
                    }
                }
            }

            /*
		 		 * OBBLIGATORIETA' DATI ANAGRAFICI DEL PERCIPIENTE

				Se non e' presente il codice fiscale (campo #001), e' presente almeno uno
				dei campi #003, #004, #005, #006 ma non tutti i campi da #002 a #006
				->ERRORE cod.6220*/
            if(!dich.esisteCampo(cfcampo))
            if  (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"003", "004", "005","006"}, modulo) &&
                        !dich.esistenzaTuttiCampi(quadro, riga, new String[]{"002","003", "004", "005","006", }, modulo,true)){
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6220",
                        quadro + riga + "   " + modulo, "", "", "",cfPerc);
            }
        }

        // For SK, SL, SO and SR column 008 is required with codGravConferma whether or not a
        // foreign state is present; SF and AU need it only without the foreign state, in the block
        // below.
        if (quadro.equals("SK") || quadro.equals("SL") || quadro.equals("SO") || quadro.equals("SR")){
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,"008",modulo,cfPerc,codGravConferma));
        }


        /*Quadri AU e SF:	in mancanza del campo relativo allo stato estero
				-> campo #008 obbligatorio*/
        if ((quadro.equals("AU") || quadro.equals("SF"))&&
                !dich.esisteCampo(quadro,riga,colStatoEstero,modulo))
        {
            rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, "008", modulo, cfPerc, codGravConferma));
        }

        if(quadro.equals("SF")
                || quadro.equals("SK") || quadro.equals("SL") || quadro.equals("SO"))
        {
            boolean trovato = dich.esisteCampo(quadro,riga,colStatoEstero,modulo);
            //Se presente dichiaro #011 il campo #009 non deve essere compilato.
            String campoPR = quadro + riga + "009" + modulo;
            if(!trovato) {
                //Se non presente dichiaro #011 il campo #009 deve essere compilato (errore 6029)
                if ((!dich.esisteCampo(campoPR) || S(campoPR).trim().equals("EE"))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6029",
                            campoPR, S(campoPR), "", "", cfPerc);
                }
            } else {
                // With the foreign state present, column 009 may be absent, "EE" or "0" after
                // trim; any other value raises 6025.
                if (dich.esisteCampo(campoPR) && (!S(campoPR).trim().equals("EE") && !S(campoPR).trim().equals("0") )) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6025",
                                campoPR, S(campoPR), "", "", cfPerc);
                }
            }

            //-	se non è presente dichiaro #011 e non è valorizzato il campo #010 si segnala l'errore 6024
            String campoIndirizzo = quadro + riga + "010" +modulo;
            if(!trovato &&( !dich.esisteCampo(campoIndirizzo)) ) {
               rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024",
                        campoIndirizzo, S(campoIndirizzo), "", "",cfPerc);
            }
        }


        if(quadro.equals("SR"))
        {
            String campo = quadro+riga+"009"+modulo;
            if(dich.esisteCampo(campo) && (!S(campo).equals("EE") &&
                    !S(campo).equals("PL") &&
                    !S(campo).equals("ZA") &&
                    !S(campo).equals("FU")
                )){
                /*-	Se presente il campo #009 con valore diverso da EE, PL, ZA, FU il campo #010 e' obbligatorio*/
                rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, "010", modulo, cfPerc, codGravConferma));
            }

        }
        return rc;
    }

    /*************************************************
     *   LIQUIDA ANAGRAFICA
     *************************************************/
    private int liquidaAnaRapr(String quadro,String riga,String[] col,String modulo,String cfPerc){
        // col must hold at least eleven column codes, read as col[0] (tested with Util.numerico
        // and passed first to CF), col[1] (cognDenom), col[2]-col[5] checked as a group, col[6]
        // (the prov gate of the coherence check), col[7] and col[9] required, col[8] the province
        // and col[10] the foreign state. Callers pass 020-030 (SF), 013-023 (SK) and 021-031 (SO);
        // a shorter array throws ArrayIndexOutOfBoundsException.
        int rc = 0;
        String cf = quadro+riga+col[0]+modulo,cognDenom=quadro+riga+col[1]+modulo;

        /* Cognome o denominazione obbligatorio (errore 1016).
		 * Se presente e il CF non e' numerico devono essere presenti tutti i campi
		 * col[2], col[3], col[4], col[5] (errore 6049) */
        boolean esisteCognDenom = dich.esisteCampo(cognDenom);
        // A missing col[1] raises 1016 and skips the other required-field checks, so such a
        // section reports just 1016 plus the 6219 test below.
        if (!dich.esisteCampo(cognDenom)){
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1016",
                    cognDenom,"","","",cfPerc);
        }

        if (esisteCognDenom){
            // When col[0] is not numeric by Util.numerico, all of col[2] to col[5] must exist
            // (6049).
            if (!Util.numerico(S(cf))){
                if (!dich.esistenzaTuttiCampi(quadro,riga,new String[]{col[2],col[3],col[4],col[5]},
                        modulo,true)){
                    rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6049",
                            quadro + riga + "   " +modulo, "", "", "",cfPerc);
                }
            }
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,col[7],modulo,cfPerc,codGravConferma));

            // 6029 is raised on col[8] only when col[8] is missing or "EE" and col[10] is also
            // missing; col[7] and col[9] are required around it with codGravConferma.
            String prov = quadro+riga+col[8]+modulo;
            /*le province non sono da controllare se c'è corrispondente stato estero*/
            if((!dich.esisteCampo(prov) || S(prov).trim().equals("EE"))
                    && !dich.esisteCampo(quadro,riga,col[10],modulo)){
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6029",
                        quadro+riga+col[8]+modulo, "", "", "",cfPerc);
            }

            rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, col[9], modulo, cfPerc, codGravConferma));
        }

        // 6219 when some of col[2]-col[5] exist but not all of col[1]-col[5]; the else branch
        // therefore sees either all five present or none of col[2]-col[5].
        if (dich.esisteAlmenoUnCampo(quadro,riga,new String[]{col[2],col[3],col[4],col[5]},modulo)
                && !dich.esistenzaTuttiCampi(quadro,riga,new String[]{col[1],col[2],col[3],col[4],col[5]},
                    modulo,true)){
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6219",
                    quadro + riga + "   " +modulo, "", "", "",cfPerc);
        }else{
            /*controllo di coerenza del codice fiscale con i dati anagrafici*/
            String prov =quadro+riga+col[6]+modulo;
            String data=quadro+riga+col[4]+modulo;
            String codFisc=quadro+riga+col[0]+modulo;
            int codErrore=0;
            if(assistenza) codErrore=codGravDatiIncoerenti;
            else codErrore=CODWARNING;

            // Runs only with col[6] neither "EE" nor "0", L of col[4] positive and col[0] present;
            // col[4] is cut as day 0-1, month 2-3, year 4-7. Return codes 1-4 raise 1013 on
            // col[0], and 5, 6, 7 raise 6119, 6120, 6121 on col[1], col[2], col[4]; severity is
            // codGravDatiIncoerenti in assistenza and CODWARNING otherwise.
            if((!S(prov).trim().equals("EE") && !S(prov).trim().equals("0"))
                    &&(L(data)>0L) && dich.esisteCampo(codFisc)){
                CF c = new CF(
                        S(quadro+riga+col[0]+modulo),
                        S(quadro+riga+col[1]+modulo),
                        S(quadro+riga+col[2]+modulo),
                        S(quadro+riga+col[4]+modulo).substring(4, 8), /*anno*/
                        Integer.parseInt(S(quadro+riga+col[4]+modulo).substring(2, 4)), /*mese*/
                        Integer.parseInt(S(quadro+riga+col[4]+modulo).substring(0, 2)), /*giorno*/
                              S(quadro+riga+col[3]+modulo)
                        );
                if (c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"1013",
                           quadro+riga+col[0]+modulo, "", "", "",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 5){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",
                            quadro+riga+col[1]+modulo,"","","",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 6){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",
                           quadro+riga+col[2]+modulo,"","","",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 7){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",
                           quadro+riga+col[4]+modulo,"","","",cfPerc);
                }
            }
        }
        return rc;
    }

    /****************************************
     * FINE CONTROLLI COMUNI
     ****************************************/
    /**
     * @param numModulo numero del modulo telematico relativo a quadroDaLiquidare
     * @param quadroDaLiquidare: un quadro non ancora liquidato
     */
    @Override
    public void liquidaAssistenza(String quadroDaLiquidare, String numModulo) {
        // Unlike liquida, this entry sets its own context: assistenza from the system,
        // Costanti.ASSISTENZA, codFiscDichiarante from BS(2) trimmed, CODWARNING 4,
        // codGravDatiIncoerenti 16, codGravConferma 8 or 14 from flagConferma, and sostPNF. Return
        // codes of the quadro checks are discarded, so the outcome is only what Diagnostici.DIA
        // records.
        assistenza=(BaseTelem.currentSystem==0
                || BaseTelem.currentSystem==3);
        Costanti.ASSISTENZA=true;
        codFiscDichiarante = BS(2).trim();
        CODWARNING=4;
        codGravDatiIncoerenti = 16;
	    codGravConferma = flagConferma ? 8 : 14;
        if(Util.isNumericoAssoluto( codFiscDichiarante ) && BS(15).trim().length()!=0) sostPNF=true;
        else sostPNF=false;

        // At most one branch matches quadroDaLiquidare. For SX numModulo is ignored and module
        // "00000001" is checked; SS, and TT on the 770 model, rebuild riassuntivi through
        // liquidaSSAssistenza, so they need no earlier liquidaTRecB.
        if(quadroDaLiquidare.equals("AN")) liquidaTRecBAssistenza();

        if (quadroDaLiquidare.equals("SF") && dich.esisteQuadroModulo("SF", numModulo))
            liquidaSF(numModulo);

        if (quadroDaLiquidare.equals("SG") && dich.esisteQuadroModulo("SG", numModulo))
            liquidaSG(numModulo);

        if (quadroDaLiquidare.equals("SH") && dich.esisteQuadroModulo("SH", numModulo))
            liquidaSH(numModulo);

        if (quadroDaLiquidare.equals("SI") && dich.esisteQuadroModulo("SI", numModulo))
            liquidaSI(numModulo);

        if (quadroDaLiquidare.equals("SK") && dich.esisteQuadroModulo("SK", numModulo))
            liquidaSK(numModulo);

        if (quadroDaLiquidare.equals("SL") && dich.esisteQuadroModulo("SL", numModulo))
            liquidaSL(numModulo);

        if (quadroDaLiquidare.equals("SM") && dich.esisteQuadroModulo("SM", numModulo))
            liquidaSM(numModulo);

        if (quadroDaLiquidare.equals("SO") && dich.esisteQuadroModulo("SO", numModulo))
            liquidaSO(numModulo);


        if (quadroDaLiquidare.equals("SP") && dich.esisteQuadroModulo("SP", numModulo))
            liquidaSP(numModulo);

        if (quadroDaLiquidare.equals("SQ") && dich.esisteQuadroModulo("SQ", numModulo))
            liquidaSQ(numModulo);

        if (quadroDaLiquidare.equals("SR") && dich.esisteQuadroModulo("SR", numModulo))
            liquidaSR(numModulo);

        if (quadroDaLiquidare.equals("SS") && dich.esisteQuadroModulo("SS", numModulo))
            liquidaSSAssistenza();

        if (quadroDaLiquidare.equals("ST") && dich.esisteQuadroModulo("ST", numModulo))
            liquidaST(numModulo);

        if (quadroDaLiquidare.equals("SX") && dich.esisteQuadroModulo("SX", "00000001"))
            liquidaSX();

        if (quadroDaLiquidare.equals("TT")){
            liquidaTT();
        }

    }

    private int liquidaSS(String modulo){
        // Compares each SS total with the expected value stored in riassuntivi under the same
        // sostituto codice fiscale and SS field code. A CFSostituto of "0" is turned into blank,
        // matching the key aggiorna_riassuntivi uses. Each visited code is flagged TROVATO_SS in
        // the table before the comparison.
        int rc=0;
        String CFSostituto=S("SS001001"+modulo);
        if(CFSostituto.equals("0"))
            CFSostituto = "";
        rc=Util.aggRc(rc,confrontaCF("SS", modulo,"","001001"));
        System.out.println(dich);
        for(int indrig=2; indrig<=10; indrig++)
            for(int indcol=1; indcol<=7; indcol++){
                String codice_campo="";
                // Only these row and column pairs are SS fields: row 2 columns 1-2, row 3 columns
                // 1-3, row 4 columns 1-7, row 5 columns 1-4, rows 6-8 column 1 and rows 9-10
                // columns 1-2; other pairs leave codice_campo empty and are skipped. Row 2 column
                // 1 gives "SS002001".
                if ((indrig==2 && indcol<= 2 ) ||
                        (indrig == 3 && indcol<=3) ||
                        (indrig == 4 && indcol<=7) ||
                        (indrig == 5 && indcol<=4) ||
                        (indrig == 6 && indcol==1) ||
                        (indrig == 7  && indcol==1) ||
                        (indrig == 8  && indcol==1) ||
                        (indrig == 9  && indcol<=2) ||
                        (indrig == 10  && indcol<=2)){
                    codice_campo="SS"+Util.formNum(3, indrig)+Util.formNum(3, indcol);
                }
                 if(codice_campo.length()!=0){
                     //segna il campo come trovato nel quadro SS
                     long[] valori=riassuntivi.leggiValori(CFSostituto,codice_campo);
                     valori[TabellaRiassuntivi08.TROVATO_SS]=1L;
                     riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
                     /*controllo troncamenti*/
                     long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),
                                                                  valori[TabellaRiassuntivi08.IMPORTO],
                                                                  valori[TabellaRiassuntivi08.POSITIVI],
                                                                  valori[TabellaRiassuntivi08.NEGATIVI]);
                    // restituisciLimitiTroncamento returns null when the declared value fits. With
                    // IMPORTO 1000, POSITIVI 5 and NEGATIVI 0 the accepted range is 1000 to 1004,
                    // one unit per summed row, so a declared 1010 yields limits {1000, 1004} and a
                    // 1018 with both bounds.
                    if (limiti != null) {

                        // Bounds coincide when only one value is acceptable, e.g. IMPORTO 0 with
                        // POSITIVI 1 gives {0, 0}, and then a single limit is reported.
                        if (limiti[0] == limiti[1]) {
                            rc = Diagnostici.DIA(rc, codGravConferma, this.codFiscDichiarante, "1018",
                                                codice_campo + modulo,
                                                L(codice_campo + modulo), limiti[0], "", "");
                         } else {
                            rc = Diagnostici.DIA(rc, codGravConferma, this.codFiscDichiarante, "1018",
                                                    codice_campo + modulo,
                                        L(codice_campo + modulo), limiti[0], limiti[1], "");
                         }
                   }
                  }
            }
        return rc;
    }

    /**
     * Fields 60 to 73 of recordB follow the order of quadriSostituti: SF goes to 60 (59 + 1) and
     * SS, the fourteenth, to 73. Field 54 is always set to "1", and field 57 to "1" only when
     * BS(55) is not blank.
     */
    public void liquidaImpostaCaselle (){
        /*impostare i booleani (0 o 1 a seconda se il quadro  è presente nel modello) nei campi 60-73 del record B,
            uno per ogni quadro dei sostituti*/
        String[] quadriSostituti={"SF","SG","SH","SI","SK","SL","SM","SO","SP","SQ",
                "SR","ST","SX","SS"};
        int numeroCampo=0;
        for(int i=1; i<=quadriSostituti.length; i++){
            numeroCampo=59+i;
            if(dich.esisteQuadro(quadriSostituti[i-1])){
                recordB.impostaValore("1", numeroCampo);
                }
            else  {
                recordB.impostaValore("0", numeroCampo);}
        }
        /*impostare caselle per presentazione modello*/
        recordB.impostaValore("1", 54);
        if(BS(55).trim().length()>0){
            /*trattamento PNF*/
            recordB.impostaValore("1", 57);
        } else
            recordB.impostaValore("0", 57);

    }

    /**
     * Writes the same presence flags as dich fields of module "00000001" with code "YS" +
     * six-digit index + module: index 3 gives "YS00000300000001" and 12 gives "YS00001200000001";
     * the i < 10 branch keeps the index six characters wide.
     */
    public void liquidaPreparaCaselle(){
        String[] quadriSostituti={"SF","SG","SH","SI","SK","SL","SM","SO","SP","SQ",
                "SR","ST","SX","SS"};
        for(int i=1; i<=quadriSostituti.length; i++){
            if(dich.esisteQuadro(quadriSostituti[i-1])) {
                    if (i < 10) {
                        dich.scriviValoreCampo("YS00000" + i + "00000001", 1d);
                    } else {
                        dich.scriviValoreCampo("YS0000" + i + "00000001", 1d);
                    }
            } else
                if (i < 10) {
                    dich.scriviValoreCampo("YS00000" + i + "00000001", 0d);
                } else {
                    dich.scriviValoreCampo("YS0000" + i + "00000001", 0d);
                }

        }
    }

    /**
     * Liquidazione Quadro SF
     */
    private int liquidaSF(String modulo) {
        // Checks rows 2 to 6 of the module and counts the rows present; each goes through
        // liquidaAnaPerc, then the causale rules on column 013 and the amount checks between
        // columns 014 and 018.
        int rc = 0;
        String quadro = "SF";
        String riga = "";
        String cfPerc = "";
        String quadroRiga = "";

        //QUADRO SF
        int contatore = 0;
        rc = Util.aggRc(rc, confrontaCF("SF", modulo, "", "001001"));
        for (int indriga = 2; indriga <= 6; indriga++) {
            riga = Util.formNum(3, indriga);
            quadroRiga = quadro + riga;
            cfPerc = S(quadroRiga + "001" + modulo);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                contatore++;
                String causale = "";
                causale = S(quadroRiga + "013" + modulo);
                rc = Util.aggRc(rc, liquidaAnaPerc(quadro, riga, modulo, cfPerc));
                boolean esisteStato = dich.esisteCampo(quadroRiga + "011" + modulo);
                boolean causaleEstera = false;               
                // Causali Q, R, S, U, V, W and X require column 011 (6176).
                if (causale.equals("Q") || causale.equals("R") || causale.equals("S") || causale.equals("U") || causale.equals("V") || causale.equals("W") || causale.equals("X")) {
                    causaleEstera = true;
                }
                if (!esisteStato && causaleEstera) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6176", quadroRiga + "011" + modulo, "", "", "", cfPerc);
                }
                String codCampo14 = quadroRiga + "014" + modulo;
                String codCampo15 = quadroRiga + "015" + modulo;
                long campo14 = L(codCampo14);
                long campo15 = L(codCampo15);
                // L of 015 may exceed L of 014 by at most 1 (6197).
                if (campo15 > campo14 + 1) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6197", codCampo15, campo15, "", "", cfPerc);
                }
                boolean causaleWX = false;
                if (causale.equals("W") || causale.equals("X")) {
                    causaleWX = true;
                }
                if (!causaleWX && dich.esisteCampo(quadro, riga, "019", modulo)) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6172", quadroRiga + "019" + modulo, S(quadroRiga + "019" + modulo), "", "", cfPerc);
                }
                // For causale W or X column 019 is required (6173) and 017 must be absent (6174);
                // for any other causale 019 must be absent (6172) and 017 is recomputed instead.
                if (causaleWX) {
                    if (!dich.esisteCampo(quadro, riga, "019", modulo)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6173", quadroRiga + "019" + modulo, "", "", "", cfPerc);
                    }
                    if (dich.esisteCampo(quadro, riga, "017", modulo)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6174", quadroRiga + "017" + modulo, S(quadroRiga + "017" + modulo), "", "", cfPerc);
                    }
                } else {
                    String codCampo17 = quadroRiga + "017" + modulo;
                    // Expected 017 is (L(014) - L(015)) * D(016) / 100 cut to long: 10000, 2000
                    // and 20 give 1600; 1018 is raised when Util.isDiffMaggioreDi1 reports 017 too
                    // far from it.
                    long operaz = (long) ((L(codCampo14) - L(codCampo15)) * D(quadroRiga + "016" + modulo) / 100d);
                    long campo17 = L(codCampo17);
                    if (Util.isDiffMaggioreDi1(campo17, operaz)) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo17, campo17, operaz, "", cfPerc);
                    }
                }
                // 6198 when L of 018 exceeds L of 017 by more than 1; this applies to every
                // causale, W and X included.
                if (L(quadroRiga + "018" + modulo) > L(quadroRiga + "017" + modulo) + 1) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6198", quadroRiga + "018" + modulo, S(quadroRiga + "018" + modulo), "", "", cfPerc);
                }
                // The representative columns 020-030 are checked only when at least one of them is
                // filled.
                String[] colsRappr = new String[]{"020", "021", "022", "023", "024", "025", "026", "027", "028", "029", "030"};
                if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo)) {
                    rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr, modulo, cfPerc));
                }
            }
        }
        // Called once per module with that module's count; isInternetFile later reads totRighiSF
        // together with the SK, SL, SO and SR counters.
        varGlob.addizionaImporto("totRighiSF", contatore);

        return rc;
    }

    /**
     * Liquidazione Quadro SG
     */
    private int liquidaSG(String modulo) {
        // Rows 2-11 get the person checks and rows 12-14 and 16-18 the section checks; row 15 is
        // not visited. Rows 019 to 022 are then compared as credit columns whether or not they
        // exist.
        int rc = 0;
        String quadro = "SG";
        String riga = "";

        //QUADRO SG
        rc = Util.aggRc(rc, confrontaCF("SG", modulo, "", "001001"));
        //RIGHE SG2 - SG11
        for (int indriga = 2; indriga <= 11; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSommeAssoggettateRitenutaTitoloAcconto(quadro, indriga, modulo));
            }
        }
        //RIGHE SG12 - SG 14
        for (int indriga = 12; indriga <= 14; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSezioniMassa(quadro, indriga, modulo));
            }
        }
        //RIGHE SG16 - SG18
        for (int indriga = 16; indriga <= 18; indriga++) {
            riga = Util.formNum(3, indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                rc = Util.aggRc(rc, liquidaSGSezioniMassa(quadro, indriga, modulo));
            }
        } 
        
        long creditoMaturato = 0;
        long creditoUtilizzato = 0;
        // For each column 001-005, L of row 020 must not exceed row 019 (6448), and the sums must
        // equal column 006 of rows 019 and 020 exactly (6449, severity 16); e.g. row 019 columns
        // of 100, 200, 0, 0, 0 require 019006 = 300.
        for (int indCol = 1; indCol <= 5; indCol++) {
            String colonna = Util.formNum(3, indCol);
            creditoMaturato += L(quadro + "019" + colonna + modulo);
            creditoUtilizzato += L(quadro + "020" + colonna + modulo);
            //controllo 6448: SG020C1 > SG019C1
                if (L(quadro + "020" + colonna + modulo) > L(quadro + "019" + colonna + modulo)) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020" + colonna + modulo, S(quadro + "020" + colonna + modulo), "", "", "");
                }
            }
            //controllo 6449: SG019C6 diverso sommatoria SG019C1-C5
            if (L(quadro + "019006" + modulo) != creditoMaturato) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6449", quadro + "019006" + modulo, S(quadro + "019006" + modulo), creditoMaturato, "", "");
            }
            //controllo 6449: SG020C6 diverso sommatoria SG020C1-C5
            if (L(quadro + "020006" + modulo) != creditoUtilizzato) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6449", quadro + "020006" + modulo, S(quadro + "020006" + modulo), creditoUtilizzato, "", "");
            }
        
                   
        //Righe
            //controllo 6448: SG020Ri > SG019Ri
            if (L(quadro + "020001" + modulo) > L(quadro + "019001" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020001" + modulo, S(quadro + "020001" + modulo), "", "", "");
            }
            if (L(quadro + "020002" + modulo) > L(quadro + "019002" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020002" + modulo, S(quadro + "020002" + modulo), "", "", "");
            }
            if (L(quadro + "020003" + modulo) > L(quadro + "019003" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020003" + modulo, S(quadro + "020003" + modulo), "", "", "");
            }
            if (L(quadro + "020004" + modulo) > L(quadro + "019004" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020004" + modulo, S(quadro + "020004" + modulo), "", "", "");
            }
            if (L(quadro + "020005" + modulo) > L(quadro + "019005" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020005" + modulo, S(quadro + "020005" + modulo), "", "", "");
            }
            if (L(quadro + "020006" + modulo) > L(quadro + "019006" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6448", quadro + "020006" + modulo, S(quadro + "020006" + modulo), "", "", "");
            }
          
            //controllo 6453: SG021C6 > SG019C1
            if (L(quadro + "021006" + modulo) > L(quadro + "019001" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6453", quadro + "021006" + modulo, S(quadro + "021006" + modulo), "", "", "");
            }
            //controllo 6450: SG022C6 diverso SG019C6-(SG020C6+SG021C6), minimo zero
            long creditoTotRes = L(quadro + "019006" + modulo) - (L(quadro + "020006" + modulo) + L(quadro + "021006" + modulo));
            creditoTotRes = (creditoTotRes < 0) ? 0 : creditoTotRes;
            if (L(quadro + "022006" + modulo) != creditoTotRes) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6450", quadro + "022006" + modulo, S(quadro + "022006" + modulo), creditoTotRes, "", "");
            }
        
        return rc;
    }

    /**
     * LiquidaSG per le righe che iniziano con Ritenuta a titolo d'acconto...
     */
    private int liquidaSGSommeAssoggettateRitenutaTitoloAcconto(String quadro, int indriga, String modulo) {
        // Person row of SG: columns 001 and 002 are always required (6348, severity 16). When
        // column 001 trims to 16 characters, a CF object built from columns 001-005 is checked and
        // columns 003 to 006 become required too.
        int rc = 0;
        String quadroRiga = "";
        String riga = Util.formNum(3, indriga);
        quadroRiga = quadro + riga;
        if (!dich.esisteCampo(quadro, riga, "001", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "001" + modulo, "", "", "", "");
        }
        if (!dich.esisteCampo(quadro, riga, "002", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "002" + modulo, "", "", "", "");
        }
        //controlli sul codice fiscale di 16 caratteri
        if (S(quadroRiga + "001" + modulo).trim().length() == 16) {
            int giorno = 0;
            int mese = 0;
            String anno = "";
            String data = S(quadroRiga + "005" + modulo);
            // A date of "0" leaves day and month at 0 and the year empty; any other value must
            // have eight characters, cut as day 0-1, month 2-3, year 4-7, or substring and
            // parseInt throw.
            if (!data.equals("0")) {
                giorno = Integer.parseInt(data.substring(0, 2));
                mese = Integer.parseInt(data.substring(2, 4));
                anno = data.substring(4, 8);
            }
            CF cf = new CF(S(quadroRiga + "001" + modulo),
                    S(quadroRiga + "002" + modulo),
                    S(quadroRiga + "003" + modulo),
                    anno, mese, giorno,
                    S(quadroRiga + "004" + modulo));
            if (cf.getCfCodiceRitorno() == 5) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6119", quadroRiga + "002" + modulo, S(quadroRiga + "002" + modulo), "", "", "");
            }
            if (cf.getCfCodiceRitorno() == 6) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6120", quadroRiga + "003" + modulo, S(quadroRiga + "003" + modulo), "", "", "");
            }
            if (cf.getCfCodiceRitorno() == 7) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6121", quadroRiga + "005" + modulo, S(quadroRiga + "005" + modulo), "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "003", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "003" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "004", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "004" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "005", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "005" + modulo, "", "", "", "");
            }
            if (!dich.esisteCampo(quadro, riga, "006", modulo)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "006" + modulo, "", "", "", "");
            }
        }
        //controllo 6447: 008 obbligatorio
        if (!dich.esisteCampo(quadro, riga, "008", modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6447", quadroRiga + "008" + modulo, "", "", "", "");
            } 
        //controllo 6447: 010 obbligatorio se 009 diverso da EE
         if (!dich.esisteCampo(quadro, riga, "010", modulo) && !S(quadroRiga + "009" + modulo).equals("EE")) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6447", quadroRiga + "010" + modulo, "", "", "", "");
                      
        }
         if (!dich.esisteCampo(quadro, riga, "011", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "011" + modulo, "", "", "", "");
        }
        if (!dich.esisteCampo(quadro, riga, "012", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "012" + modulo, "", "", "", "");
        }
        // The rate is compared as float; 12.5, 18 and 23 are exactly representable, so the !=
        // tests do not suffer from rounding.
        float aliquota = F(quadroRiga + "014" + modulo);
        if (aliquota != 12.5f && aliquota != 18f && aliquota != 23f) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6034", quadroRiga + "014" + modulo, "", "", "", "");
        }
        // 6446 when L of 015 exceeds L of 013 by more than 1.
        if (L(quadroRiga + "015" + modulo) > L(quadroRiga + "013" + modulo) + 1) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6446", quadroRiga + "015" + modulo, "", "", "", "");
        }
        return rc;
    }

    /**
     * Rows SG12 to SG14 and SG16 to SG18. Field 001 is required, and 004 may exceed 003 by at most
     * 1 (6217). The 002/003/004 comparison of rows 2 to 8 does not apply to them.
     */
    private int liquidaSGSezioniMassa(String quadro, int indriga, String modulo) {
        int rc = 0;
        String quadroRiga = "";
        String codCampo2 = "";
        String codCampo3 = "";
        String codCampo4 = "";
        
        String riga = Util.formNum(3, indriga);
        quadroRiga =  quadro + riga;
       //controllo sul 001
        if (!dich.esisteCampo(quadro, riga, "001", modulo)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6348", quadroRiga + "001" + modulo, "", "", "", "");
        }
       
        codCampo2 = quadroRiga + "002" + modulo;
        codCampo3 = quadroRiga + "003" + modulo;
        codCampo4 = quadroRiga + "004" + modulo;
        
        long campo2 = L(codCampo2);
        long campo3 = L(codCampo3);
        long campo4 = L(codCampo4);
        if (indriga >= 2 && indriga <= 8) {
        if (campo3 > campo2 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6230", codCampo3, campo3, "", "", "");
            }
            
        if (campo4 > campo3 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6231", codCampo4, campo4, "", "", "");
            }
        }
        if (indriga >= 10 && indriga<= 20)  {
        if (campo4 > campo3 + 1) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6217", codCampo4, campo4, "", "", "");
                
            }     
        }     
        return rc;
    }

    // POSTCONDIZIONI: Controlla il quadro "SH" del modulo indicato.
    //   Il valore restituito e\' costituito da bit di errore.
    //   I codici di diagnostica emessi in caso di errori
    //   sono internamente determinati
    private int liquidaSH(String modulo)
    {
        int rc = 0;
        String quadro = "SH";
        String riga = "";
        String quadroRiga = "";
        String codCampo = "";
        long op = 0;
        long valCampo = 0;
        
        rc = Util.aggRc(rc,confrontaCF("SH",modulo,"","001001"));
        
        // Row 2 uses a fixed rate: expected 003 is L(001) * 0.27 cut to long, e.g. 1000 gives 270.
        // Rows 2, 13 and 14 are checked without testing whether the row exists.
        op = (long)(L("SH002001"+modulo)*0.27);
        codCampo = "SH002003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        for(int indriga=3;indriga <= 4;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Rows 3-4 take the rate from column 002 without restricting it; expected 003 = L(001)
            // * D(002) / 100 cut to long.
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        for(int indriga=5;indriga <= 10;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Rows 5-10 accept only the rates 12.5, 27 and 6.25 (6033), rows 11-12 below only 10,
            // 20 and 25 (6032). The amount check still runs with a rejected rate.
            if ( D(quadroRiga+"002"+modulo) != 12.5   &&
                 D(quadroRiga+"002"+modulo) != 27    &&
                 D(quadroRiga+"002"+modulo) != 6.25 )
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                          "6033",quadroRiga+"002"+modulo,
                          S(quadroRiga+"002"+modulo),"","","");
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        for(int indriga=11;indriga <= 12;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            if ( D(quadroRiga+"002"+modulo) != 10   &&
                 D(quadroRiga+"002"+modulo) != 20   &&
                 D(quadroRiga+"002"+modulo) != 25 )
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                          "6032",quadroRiga+"002"+modulo,
                          S(quadroRiga+"002"+modulo),"","","");
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        // Row 13 at 12.5% and row 14 at 20%: 8000 in column 001 expects 1000 and 1600 in column
        // 003.
        op = (long)(L("SH013001"+modulo)*0.125);
        codCampo = "SH013003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        op = (long)(L("SH014001"+modulo)*0.2);        
        codCampo = "SH014003"+modulo;
        valCampo = L(codCampo);
        
        if (Util.isDiffMaggioreDi1(valCampo,op))
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                 "1018",codCampo,valCampo,op,"","");
        
        // Rows 15-17 again use the row's own rate with no restriction on it.
        for(int indriga=15;indriga <= 17;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            op = (long)(L(quadroRiga+"001"+modulo)*
                        D(quadroRiga+"002"+modulo)/100);
            codCampo = quadroRiga+"003"+modulo;
            valCampo = L(codCampo);
            
            if (Util.isDiffMaggioreDi1(valCampo,op))
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,
                                     "1018",codCampo,valCampo,op,"","");
        }
        return rc;
    }

    // POSTCONDIZIONI: Controlla il quadro "SI" del modulo indicato.
    //   Il valore restituito e\' costituito da bit di errore.
    //   I codici di diagnostica emessi in caso di errori
    //   sono internamente determinati
    private int liquidaSI(String modulo)
    {
        int rc = 0;
        String quadro = "SI";
        String riga = "";
        String quadroRiga = "";
        long op, ritenute;
        double aliquota;
        
        rc = Util.aggRc(rc,confrontaCF("SI",modulo,"","001001"));
        
        for(int indriga=4;indriga <= 8;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            // Only in assistenza: a row with column 004 but no 003 raises 6348 on 003.
            if (assistenza && 
                dich.esisteCampo(quadro,riga,"004",modulo) &&
               !dich.esisteCampo(quadro,riga,"003",modulo))
            {
               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,
                                    "6348",quadroRiga+"003"+modulo,"","","","");
            }
            aliquota = D(quadroRiga+"002"+modulo);
            ritenute = L(quadroRiga+"004"+modulo);
            // Expected 004 is L(001) * D(002) / 100 cut to long, e.g. 5000 at 20 gives 1000; rows
            // with a rate below 10 are not recomputed, and a mismatch is only a CODWARNING.
            op = (long)(L(quadroRiga+"001"+modulo) * aliquota / 100);
            if (aliquota >= 10 && 
                Util.isDiffMaggioreDi1(ritenute,op))
               rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,
                                    "1018",quadroRiga+"004"+modulo,ritenute,op,"","");
        }

        // Rows 12-21 repeat the same rules; rows 9-11 are not visited.
        for(int indriga=12;indriga <= 21;indriga++)
        {
            riga = Util.formNum(3,indriga);
            quadroRiga = quadro+riga;
            if (!dich.esisteQuadroRigaModello(quadro,riga,modulo))
                continue;
            if (assistenza && 
                dich.esisteCampo(quadro,riga,"004",modulo) &&
               !dich.esisteCampo(quadro,riga,"003",modulo))
            {
               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,
                                    "6348",quadroRiga+"003"+modulo,"","","","");
            }
            aliquota = D(quadroRiga+"002"+modulo);
            ritenute = L(quadroRiga+"004"+modulo);
            op = (long)(L(quadroRiga+"001"+modulo) * aliquota / 100);
            if (aliquota >= 10 && 
                Util.isDiffMaggioreDi1(ritenute,op))
               rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,
                                    "1018",quadroRiga+"004"+modulo,ritenute,op,"","");
        }
        return rc;
    }


	/**
	 ****************************************************************************
	 * Liquidazione del quadro SK campi del modulo.								<BR>
	 */
	private int liquidaSK(String modulo) {
		/*SK*/
		int rc=0, contatorePercSK = 0;
		String quadro ="SK", riga="", cfPerc="",  quadroRiga="";
		String cCFemittente = "";
		String tipoComunicazione = "";



		// tipoComunicazione is the value of SK002001: "A" exempts the module from the emittente
		// requirement (6233), and "C" skips the dividend recomputation and forbids column 038.
		tipoComunicazione = S(quadro+"002"+"001"+modulo);
        /* confronto CF dichiarante e emittente */
        rc=Util.aggRc(rc, confrontaCF(quadro,  modulo,"","001"+"001"));

		// Campi servizio
		boolean esistePercipiente=false;
		// Any of the percipient rows 5-7 being present requires SK002001 (6232).
		for (int indriga=5;indriga<=7;indriga++){
			riga= Util.formNum(3,indriga);
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo))
				esistePercipiente = true;
		}
		if(esistePercipiente && !dich.esisteCampo(quadro+"002"+"001"+modulo)){
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
					"6232",quadro+"002"+"001"+modulo, "", "", "", "");
		}






		//  SK003 - requisiti emittente E - redditi obbligazioni residenti
		boolean emittenteisA = false;
		if(tipoComunicazione.equals("A"))
			emittenteisA=true;

		String[] colsEmittente={"001", "002", "003", "004", "005", "006", "007"};
		boolean esisteSezioneEmittente=false;
		if(dich.esisteAlmenoUnCampo(quadro,"003", colsEmittente, modulo))
			esisteSezioneEmittente=true;

		// se la sezione emittente è compilata se ne controllano i campi; altrimenti, se esistono percipienti e il tipo di comunicazione non è A, errore 6233
		if(esisteSezioneEmittente){
			if(!dich.esisteCampo(quadro+"003"+"001"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6348", quadro+"003"+"001"+modulo,"", "", "", "");
			else{
				// When column 004 is absent, the emittente codice fiscale in column 001 must pass
				// Util.controlloCF (1013).
				cCFemittente = S(quadro + "003" + "001" + modulo);
				if (!(dich.esisteCampo(quadro + "003" + "004" + modulo)))
					if (!Util.controlloCF(cCFemittente))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
								"1013", quadro + "003" + "001" + modulo, "", "", "", "");
			}
			if(!dich.esisteCampo(quadro+"003"+"003"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6348", quadro+"003"+"003"+modulo,"", "", "", "");
			// Column 002 requires 004 (6177); without 004, all of 005, 006 and 007 must exist
			// (6171), reported on the whole row under controlli and on 005 otherwise.
			if (dich.esisteCampo(quadro+"003"+"002"+modulo) && !dich.esisteCampo(quadro+"003"+"004"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6177", quadro+"003"+"004"+modulo, "", "", "", "");
			//se sk003004 è vuoto, testare presenza di sk003005 con sk003006 e sk003007
			if(!dich.esisteCampo(quadro+"003"+"004"+modulo)){
				if(!dich.esisteCampo(quadro+"003"+"005"+modulo) || !dich.esisteCampo(quadro+"003"+"006"+modulo) || !dich.esisteCampo(quadro+"003"+"007"+modulo))
					if (controlli)
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
								"6171", quadro+"003   "+modulo, "", "", "", "");
					else
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
								"6171", quadro+"003005"+modulo, "", "", "", "");
			}
		}else {
			if(!emittenteisA && esistePercipiente)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6233",quadro+"003"+"001"+modulo, "", "", "", "");
		}
        // SK004 requisiti emittente E - redditi obbligazioni non residenti
		//  se sk004002 è vuoto e almeno una delle colonne 001,003,004,005 è piena, allora errore 6106

		boolean codBICSWIFT = dich.esisteCampo(quadro, "004", "002", modulo);
		// Row 004: without column 002, any of 001, 003, 004 or 005 raises 6106; with it, 004 and
		// 005 are required.
		if(!codBICSWIFT){
			String[] col={"001", "003", "004", "005"};
			if(dich.esisteAlmenoUnCampo(quadro, "004", col, modulo))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"6106",quadro+"004"+"002"+modulo, "", "", "", "");
		}
		if(codBICSWIFT)
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"004","004",modulo,"",codGravDatiIncoerenti));
		if(codBICSWIFT)
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"004","005",modulo,"",codGravDatiIncoerenti));

		String codCampo= quadroRiga+"030"+modulo;

		// Percipienti
		for (int indriga=5;indriga<=7;indriga++){
			riga= Util.formNum(3,indriga);
			quadroRiga = quadro +riga;
			cfPerc = S(quadroRiga+"001"+modulo);
			boolean esisteChiave=false;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
				esisteChiave = true;
				contatorePercSK++;
			}
			if(esisteChiave){
				/*controllo su codici fiscali*/
				rc=Util.aggRc(rc,liquidaAnaPerc(quadro,riga,modulo, cfPerc));

				// anagrafica del rappresentante, controllata solo se compilata
				String[] colsRappr={"013", "014", "015", "016",
						"017", "018", "019", "020",
						"021", "022", "023",};
				if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo))
					rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr, modulo, cfPerc));

				// tipoRitenuta drives the later checks: 3 requires column 011 (6168) and forbids
				// 035 (6175), while 1 and 2 select the base used for the 037 recomputation.
				int tipoRitenuta=I(quadroRiga+"026"+modulo);
				if(tipoRitenuta == 3 && !(dich.esisteCampo(quadroRiga+"011"+modulo)))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
							"6168", quadroRiga+"011"+modulo, S(quadroRiga+"011"+modulo), "", "", cfPerc);
				//	 SK031 in alternativa tra SK031-SK032-SK033-SK034
				int contaCampi=0;
				// At most one of columns 031-034 may be filled (6185).
				for(int indCol=31;indCol<=34;indCol++){
					String colonna= Util.formNum(3,indCol);
					if(dich.esisteCampo(quadroRiga+colonna+modulo))
						contaCampi++;
				}
				if(contaCampi>1)
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
							"6185", quadroRiga+"031"+modulo, "", "", "", cfPerc);
				codCampo=quadroRiga+"031"+modulo;
				long dividendo=0,op1=0;
				dividendo=L(codCampo);

				boolean isComunicazC = tipoComunicazione.equals("C");
				double numAzioni=0,divUni=0,percContit=0,campo29=0;
				long  campo40=0;
				numAzioni=D(quadroRiga+"028"+modulo);
				percContit=D(quadroRiga+"029"+modulo);
				divUni=D(quadroRiga+"030"+modulo);

				// A D(029) of 0 is taken as a factor of 1, otherwise it is divided by 100, so 50
				// becomes 0.5.
				if(percContit==0) campo29=1;
				else
					campo29=percContit/100;

				campo40=L(quadroRiga+"040"+modulo);
				// A non-zero L(040) cannot coexist with 032, 033 or 034 (6451).
				if(campo40!=0 && ( (dich.esisteCampo(quadroRiga+"032"+modulo))||(dich.esisteCampo(quadroRiga+"033"+modulo))||(dich.esisteCampo(quadroRiga+"034"+modulo))) ){
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6451",quadroRiga+"040"+modulo,
							S(quadroRiga+"040"+modulo), "", "", cfPerc);
				}
				// op1 = numAzioni * divUni * factor - L(040), cut to long: 1000 shares at 0.5 with
				// 029 empty and 040 = 100 give 400. A negative op1 raises 6362; otherwise 031 is
				// compared with op1 (6314) only when divUni is non-zero and the communication is
				// not "C".
				op1=(long)(numAzioni*divUni*campo29-campo40);

				if(op1<0)
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
							"6362", codCampo, S(codCampo), "", "", cfPerc);
				else if(divUni!=0 && !isComunicazC && Util.isDiffMaggioreDi1(dividendo,op1))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6314", codCampo, dividendo, op1, "", cfPerc);


				//	 SK035
				long campo35=0;
				campo35=L(quadroRiga+"035"+modulo);
				if(tipoRitenuta == 3){
					if(dich.esisteCampo(quadroRiga+"035"+modulo))
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6175", quadroRiga+"035"+modulo,
								S(quadroRiga+"035"+modulo), "", "", cfPerc);
				}else {
					// For the other types the reference is the first filled of 031, 032, 033 and
					// 034. When 035 is positive it must match reference - L(039) (6313), and a
					// negative difference raises 6361 on 039; reference 1000 with 039 = 200
					// expects 035 = 800.
					long campoRiferimento=0;
					if(dich.esisteCampo(quadroRiga+"031"+modulo))
						campoRiferimento=L(quadroRiga+"031"+modulo);
					else if(dich.esisteCampo(quadroRiga+"032"+modulo))
						campoRiferimento=L(quadroRiga+"032"+modulo);
					else if(dich.esisteCampo(quadroRiga+"033"+modulo))
						campoRiferimento=L(quadroRiga+"033"+modulo);
					else if(dich.esisteCampo(quadroRiga+"034"+modulo))
						campoRiferimento=L(quadroRiga+"034"+modulo);
					//	 SK039
					long campo39=0;
					campo39=L(quadroRiga+"039"+modulo);
					//  se presente SK035, la differenza tra SK031-SK032-SK033-SK034 e SK039 deve dare SK035
					long op2=0;
					if(campo35>0){
		                op2= campoRiferimento - campo39;
		                if(op2<0)
		                    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
		                            "6361", quadroRiga+"039"+modulo, campo39, "", "", cfPerc);
		                else if (Util.isDiffMaggioreDi1(campo35,op2))
		                    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
		                            "6313", quadroRiga+"035"+modulo, campo35, op2, "", cfPerc);
					}
				}

				//	SK037 SK038
				//in alternativa
				if(dich.esistenzaTuttiCampi(quadro, riga, new String[]{"037", "038"}, modulo, true))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6021", quadroRiga+"037"+modulo, "", "", "", cfPerc);
				long campo37=L(quadroRiga+"037"+modulo);
				// Expected 037 = base * D(036) / 100, the base being 40% of L(035) for type 1, all
				// of it for type 2 and 0 otherwise: 035 = 1000, type 1 and 036 = 12.5 give 50. A
				// zero 037 is not compared.
				if(campo35>0){
					long baseImponibile=0;
					// se tipo ritenuta=1 la baseImponibile è il 40% di campo35
					if(tipoRitenuta==1)
						baseImponibile=campo35*40/100;
					//se trattasi di titoli e altre <---> tipo ritenuta=2
					if(tipoRitenuta==2)
						baseImponibile=campo35;
		            double campo36=D(quadroRiga+"036"+modulo);
		            long op=0;
		            op=(long)(baseImponibile*campo36/100);
		            if(campo37!=0 && Util.isDiffMaggioreDi1(campo37,op))
		                rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante, "1018", quadroRiga+"037"+modulo, campo37, op, "", cfPerc);
				}

			    //	SK038
			    // Se tipo comunicazione C sk038 deve essere vuoto
				long campo38 = L(quadroRiga+"038"+modulo);
			    if(isComunicazC && campo38!=0)
			        rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6020", quadroRiga+"038"+modulo, "", "", "", cfPerc);

				//	  colonna SK039
			    long campo39=0;
			    campo39=L(quadroRiga+"039"+modulo);
			    // 039 may exceed 035 by at most 1 (6315); this applies to every tipoRitenuta.
			    if(campo39>campo35+1)
			        rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
			                "6315", quadroRiga+"039"+modulo, campo39, "", "", cfPerc);
			}

		}
		// Partecipanti
		for (int indriga=8;indriga<=9;indriga++){
			// Rows 8-9: when present, columns 001-003 are required; separately, a filled 005 with
			// L(004) not negative raises 6235, and cfPerc there still holds the value read for row
			// 7.
			riga= Util.formNum(3,indriga);
			quadroRiga = quadro +riga;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				// imponibile,  imposta, aliquota
				for (int indcol=1;indcol<=3;indcol++){
					String col = Util.formNum(3,indcol);
					rc=Util.aggRc(rc,campoObbligatorio(quadro,riga,col,modulo,"",codGravDatiIncoerenti));
				}
			}
			// colonna 005 compilata con colonna 004 non negativa
			if(dich.esisteCampo(quadro, riga, "005", modulo)){
				if(L(quadroRiga+"004"+modulo)>=0)
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6235", quadroRiga+"005"+modulo, S(quadroRiga+"005"+modulo), "", "", cfPerc);
			}
		}
		varGlob.addizionaImporto("totRighiSK", contatorePercSK);
		return rc;
	}


	/**
	 ****************************************************************************
	 * Liquidazione del quadro SL campi del modulo.								<BR>
	 */
	private int liquidaSL(String modulo) {
		/*SL*/
		int rc=0;
		long campo14=0,campo16=0;
		String quadro="SL",riga="",cfPerc="", quadroRiga="",codCampo="";
		double aliquota=0;
		int contatorePercSL = 0;

		rc=Util.aggRc(rc,confrontaCF("SL", modulo, "", "001"+"001"));// confronto codice fiscale dichiarante con il CF in anagrafica

		// Rows 2-11: the rate in 015 must be 0 or 12.5 (1012), and 016 must match L(014) * rate /
		// 100 cut to long, e.g. 8000 at 12.5 gives 1000; a rate of 0 expects 016 near 0.
		for (int indriga=2;indriga<=11;indriga++){
			riga = Util.formNum(3,indriga);
			quadroRiga = quadro + riga;
			cfPerc = S(quadroRiga+"001"+modulo);

			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				contatorePercSL++;

				rc=Util.aggRc(rc,liquidaAnaPerc(quadro,riga,modulo, cfPerc));

				aliquota=D(quadroRiga+"015"+modulo);

				if(aliquota!=0  && aliquota!= 12.5 )
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"1012", quadroRiga+"015"+modulo, "", "", "", cfPerc);

				long op=0;
				campo14=L(quadroRiga+"014"+modulo);

				op=(long)(campo14*aliquota/100);

				codCampo=quadroRiga+"016"+modulo;
				campo16=L(codCampo);
				if(Util.isDiffMaggioreDi1(campo16,op))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo, campo16, op, "", cfPerc);

			}

		}
		varGlob.addizionaImporto("totRighiSL", contatorePercSL);
		return rc;
	}

	/**
	 ****************************************************************************
	 * Liquidazione del quadro SM.											<BR>
	 */
	private int liquidaSM(String modulo) {
		/*SM*/
		int rc=0;
		long campo2=0,campo4=0;
		String quadro="SM",riga="", quadroRiga="",codCampo="";
		double aliquota=0;

		rc=Util.aggRc(rc,confrontaCF("SM", modulo, "", "001"+"001"));// confronto codice fiscale dichiarante con il CF in anagrafica

		// Rows 2-25: column 003 must be 0 or 12.5 (1012) and 004 must match L(002) * D(003) / 100;
		// unlike SL there are no percipient checks and no row counter.
		for (int indriga=2;indriga<=25;indriga++){
			riga = Util.formNum(3,indriga);
			quadroRiga = quadro + riga;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				aliquota=D(quadroRiga+"003"+modulo);

				if(aliquota !=0  &&  aliquota!= 12.5 )
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"1012", quadroRiga+"003"+modulo, "", "", "", "");

				long op=0;
				campo2=L(quadroRiga+"002"+modulo);

				op=(long)(campo2*aliquota/100);

				codCampo=quadroRiga+"004"+modulo;
				campo4=L(codCampo);
				if( Util.isDiffMaggioreDi1(campo4,op))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo, campo4, op, "", "");
			}
		}
		return rc;
	}

	private int liquidaSO(String modulo) {
		int rc = 0;

		String quadro = "SO";
		String riga = "";
		String cfPerc = "";
		String quadroRiga = "";
		int contatore = 0;

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF(quadro, modulo, "", "001001"));

		// Row 002 follows the identification rule also used by SQ and by ST row 014: without
		// column 002, any of 001, 003, 004 or 005 raises 6106; with it, 004 and 005 are required.
		boolean codId = dich.esisteCampo(quadro, "002", "002", modulo);
		if (!codId && dich.esisteAlmenoUnCampo(quadro, "002",
				new String[] { "001", "003", "004", "005" }, modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma,
					codFiscDichiarante, "6106", quadro + "002002" + modulo, "",
					"", "", "");
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro, "002", "004", modulo,
					"", codGravDatiIncoerenti));
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro, "002", "005", modulo,
					"", codGravDatiIncoerenti));
		}
		// Ciclo x i quadri di cui possono esistere righe con cod.identificativo
		for (int indriga = 3; indriga <= 7; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = quadro + riga;
			cfPerc = S(quadroRiga + "001" + modulo);
			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				rc = Util.aggRc(rc, liquidaAnaPerc(quadro, riga, modulo, cfPerc));

				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "013",
						modulo, cfPerc, codGravConferma));

				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "014",
						modulo, cfPerc, codGravConferma));
				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "015",
						modulo, cfPerc, codGravConferma));

				// campo 15 uguale a '0101' se 13 uguale a 'L'
				boolean isCausaleL = S(quadroRiga + "013" + modulo).equals("L");
				// Causale L in 013 requires 015 to be exactly "0101" (6055) and D(017) to be zero
				// (6058).
				if (isCausaleL
						&& !S(quadroRiga + "015" + modulo).equals("0101")) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6055", quadroRiga + "015"
									+ modulo, "", "", "", cfPerc);
				}
				// campo 016 obbligatorio
				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "016",
						modulo, cfPerc, codGravConferma));

				// campo 017 deve contenere zero se 013='L'
				if (isCausaleL && D(quadroRiga + "017" + modulo) != 0)
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6058", quadroRiga + "017"
									+ modulo, "", "", "", cfPerc);

				// campo 18 presente implica campo 19 presente
				if (dich.esisteCampo(quadro, riga, "018", modulo)
						&& !dich.esisteCampo(quadro, riga, "019", modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1016", quadroRiga + "019"
									+ modulo, "", "", "", cfPerc);
				}

				// i campi 18, 19, 20 devono essere tutti presenti o tutti assenti
				String[] cols = { "018", "019", "020" };
				// 6059 is reported on the whole row under controlli and on column 018 otherwise.
				if (!dich.esistenzaTuttiCampi(quadro, riga, cols, modulo, true)
						&& !dich.esistenzaTuttiCampi(quadro, riga, cols,
								modulo, false)) {
					if (controlli)
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6059", quadroRiga + "   "
										+ modulo, "", "", "", cfPerc);
					else
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6059", quadroRiga + "018"
										+ modulo, "", "", "", cfPerc);
				}

				// controllo quadri di rappresentanza
				String[] colsRappr = { "021", "022", "023", "024", "025",
						"026", "027", "028", "029", "030", "031" };
				if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo))
					rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr,
							modulo, cfPerc));
				contatore = contatore + 1;
			}
		}

		varGlob.addizionaImporto("totRighiSO", contatore);
		return rc;

	} // fine liquidaSO

	// ---------------------------------------------------------------------------------------

	private int liquidaSP(String modulo) {
		String quadro = "SP";
		String riga = "";
		int rc = 0;
		String quadroRiga = "";

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SP", modulo, "", "001001"));

		for (int indriga = 2; indriga <= 6; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SP" + riga;
			if (dich.esisteQuadroRigaModello("SP", riga, modulo)) {

				// controllo aliquota
				double aliquota = D(quadroRiga + "003" + modulo);
				// Rows 2-6 accept rate 0 or 27 (6108), rows 7-11 any rate; both expect 004 =
				// L(002) * D(003) / 100 cut to long, e.g. 1000 at 27 gives 270.
				if (aliquota != 0 && aliquota != 27) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "6108", quadroRiga + "003"
									+ modulo, aliquota, "", "", "");
				}

				long op = (long) (L(quadroRiga + "002" + modulo)
						* aliquota / 100);
				long ritenute = L(quadroRiga + "004" + modulo);
				if (Util.isDiffMaggioreDi1(ritenute, op))
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1018", quadroRiga + "004"
									+ modulo, ritenute, op, "", "");
			}
		}

		for (int indriga = 7; indriga <= 11; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SP" + riga;
			if (dich.esisteQuadroRigaModello("SP", riga, modulo)) {

				double aliquota = D(quadroRiga + "003" + modulo);

				long op = (long) (L(quadroRiga + "002" + modulo)
						* aliquota / 100);
				long ritenute = L(quadroRiga + "004" + modulo);
				if (Util.isDiffMaggioreDi1(ritenute, op))
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "1018", quadroRiga + "004"
									+ modulo, ritenute, op, "", "");
			}
		}

		// se esiste SP025001 devono esistere i campi 002, 003, 004, 005
		if (dich.esisteCampo("SP", "025", "001", modulo)
				&& !dich.esistenzaTuttiCampi("SP", "025", new String[] { "002",
						"003", "004", "005" }, modulo, true)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
					"6060", "SP025   " + modulo, "", "", "", "");
		}

		// rigo 025 non può esistere senza campo SP025001
		if (dich.esisteQuadroRigaModello("SP", "025", modulo)
				&& !dich.esisteCampo("SP", "025", "001", modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
					"6348", "SP025001" + modulo, "", "", "", "");
		}

		return rc;
	} // fine liquidaSP

	// ---------------------------------------------------------------------------------------
	// controlli QUADRO SQ --> Versamenti unificati

	private int liquidaSQ(String modulo) {

		String quadro = "SQ";
		String riga = "";
		int rc = 0;
		String quadroRiga = "";
		String campo_1, campo_2, campo_3, campo_4, campo_5, sommatoriaCampi, valoreCampo_6, valoreCampo_7, codCampo_6, codCampo_7;
		long risultato;
		boolean codId;

		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SQ" , modulo , "" , "001001"));

		// Controlli relativi al quadro SQ002
		// il campo SQ002002 deve esistere se almeno uno dei
		// campi 001,003,004,005 dello stesso quadro esiste
		codId = dich.esisteCampo("SQ", "002", "002", modulo);
		if (!codId
				&& (dich.esisteAlmenoUnCampo("SQ", "002", new String[] {
						"001", "003", "004", "005" }, modulo))) {
			rc = Diagnostici.DIA(rc, codGravConferma,
					codFiscDichiarante, "6106", "SQ002002" + modulo, "", "",
					"", "");
		}

		// se codice identif dichiarazione esiste sono obbligatori i campi 004
		// e 005
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio("SQ", "002", "004", modulo, "", codGravDatiIncoerenti));
		}
		if (codId) {
			rc = Util.aggRc(rc, campoObbligatorio("SQ", "002", "005", modulo, "", codGravDatiIncoerenti));
		}

		// Prima fascia dal rigo 3 al 12
		for (int indriga = 3; indriga <= 12; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SQ" + riga;
			if (dich.esisteQuadroRigaModello("SQ", riga, modulo)) {

				String[] colsVers = new String[] { "001", "002", "003", "004",
						"005", "006", "007", "008" };
				// Rows 3-12 are payment rows whose columns 001-008 are checked by
				// liquidaVersamentiSQ; sostPNF decides whether a tesoreria column is allowed.
				rc = Util.aggRc(rc, liquidaVersamentiSQ("SQ", riga, colsVers, modulo, sostPNF));
			}
		}

		// controlli seconda fascia di righe quadro SQ
		// dal rigo 13 al 24
		for (int indriga = 13; indriga <= 24; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SQ" + riga;
			if (dich.esisteQuadroRigaModello("SQ", riga, modulo)) {

				// il campo 003 deve coincidere con il campo 007 del rigo precedente
				if (indriga > 13) {
					String prevQuadroRiga = "SQ" + Util.formNum(3, indriga - 1);
					if (L(quadroRiga + "003" + modulo) != L(prevQuadroRiga
							+ "007" + modulo)) {
						rc = Diagnostici.DIA(rc,
								codGravDatiIncoerenti, codFiscDichiarante,
								"6111", quadroRiga + "003" + modulo, "", "", "",
								"");
					}
				}

				// Calcolo il risultato di questa operazione (riga): c1 + c2 -
				// c3 - c4-c5
				risultato = (L(quadroRiga + "001" + modulo)
						+ L(quadroRiga + "002" + modulo)
						- L(quadroRiga + "003" + modulo)
						- L(quadroRiga + "004" + modulo) - L(quadroRiga
						+ "005" + modulo));
				campo_1 = quadroRiga + "001";
				campo_2 = quadroRiga + "002";
				campo_3 = quadroRiga + "003";
				campo_4 = quadroRiga + "004";
				campo_5 = quadroRiga + "005";
				// This string must mirror the sum computed above, because tronca and
				// troncaXImportiNegativi recompute it from the field codes: each code is eight
				// characters, operators sit between them, and the module is appended inside those
				// methods.
				sommatoriaCampi = campo_1 + "+" + campo_2 + "-" + campo_3 + "-"
						+ campo_4 + "-" + campo_5;

				codCampo_6 = quadroRiga + "006" + modulo;
				valoreCampo_6 = S(codCampo_6);
				codCampo_7 = quadroRiga + "007" + modulo;
				valoreCampo_7 = S(codCampo_7);

				// A positive result must appear in 006 within tronca's bounds: 001 = 500, 002 =
				// 100 and the rest 0 give 600, and with two added and three subtracted terms 597
				// to 601 are accepted. A zero or negative result goes to 007 through
				// troncaXImportiNegativi with one unit of extra tolerance.
				if (risultato > 0) {
					// Risultato POSITIVO -> Campo 006
					long[] limiti = tronca(modulo, valoreCampo_6, sommatoriaCampi, dich);
					if(limiti != null) {
						if(limiti[0] == limiti[1]) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_6, valoreCampo_6, limiti[0], "", "");
						} else {
							// Err 1018 con 2 possibili valori
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_6, valoreCampo_6, limiti[0], limiti[1], "");
						}
					}
				} else {
					// Risultato NEGATIVO o nullo -> Campo 007
					long[] limiti = troncaXImportiNegativi(modulo, valoreCampo_7, sommatoriaCampi, dich, 1);
					if(limiti != null) {
						if(limiti[0] == limiti[1]) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_7, valoreCampo_7, limiti[0], "", "");
						} else {
							// Err 1018 con 2 possibili valori
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", codCampo_7, valoreCampo_7, limiti[0], limiti[1], "");
						}
					}
				}
			}
		}
		return rc;
	}

	/**
	 * col maps positions to columns: 0 period, 1 amount, 3 interest, 4 tributo, 5 tesoreria, 6
	 * date and 7 ente code; liquidaSQ passes 001 to 008. All findings use codGravDatiIncoerenti.
	 */
	public int liquidaVersamentiSQ(String quadro, String riga, String[] col, String modulo, boolean sostPNF) {

		int rc = 0,tributo;
		boolean esisteTotaleimporto = false;
		boolean esisteDataversamento = false;
		boolean tesoreria;
		String dataInferiore;

		// nome colonne
		String colPer = col[0]; //periodoRif
		String colVers = col[1]; //totImporto
		String colInt = col[3]; //interessi
		String colTrib = col[4]; //codTributo
		String colTes = col[5]; //codFilTesoreria
		String colData = col[6]; //dataVers
		String colEnte = col[7]; //codFilGest
		
		String quadroRiga = "" + quadro + riga;
		String codice;

		rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, colPer, modulo, "", codGravDatiIncoerenti));

		codice = quadro + riga + colPer + modulo;
		if (dich.esisteCampo(codice)) {
			// The period must have six characters and characters 2-5, parsed as a year, must fall
			// in the two-year window tested below (1050); non-digits there make Integer.parseInt
			// throw.
			if (S(codice).trim().length() != 6) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1050", "" + quadroRiga + colPer + modulo, S(quadroRiga + colPer + modulo), "", "", "");
			} else {
				int anno;
				anno = Integer.parseInt(S(codice.trim()).substring(2, 6));
				if (anno < 2006 || anno > 2007) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1050", "" + quadroRiga + colPer + modulo, S(quadroRiga + colPer + modulo), "", "", "");
				}
			}
		}

		tesoreria = dich.esisteCampo(quadro, riga, colTes, modulo);

		rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, colTrib, modulo, "", codGravDatiIncoerenti));
		codice = quadro + riga + colTrib + modulo;
		tributo = 0;
		// A four-character tributo must fall in 1024-1250 without tesoreria or in 1001-8999 with
		// it (1462); any other length raises 1452.
		if (dich.esisteCampo(codice)) {
			tributo = Util.valoreInt(S(codice));
			if (S(codice).length() != 4) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1452", codice, S(codice), "", "", "");
			} else if (!tesoreria && !Util.isInside(tributo, "1024-1250")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1462", codice, S(codice), "", "", "");
			} else if (tesoreria && !Util.isInside(tributo, "1001-8999,")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1462", codice, S(codice), "", "", "");
			}
		}

		// A tesoreria column is allowed only for sostPNF declarations (6241).
		if (!sostPNF && dich.esisteCampo(quadro, riga, colTes, modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6241", "" + quadroRiga + colTes + modulo, S(quadroRiga + colTes + modulo), "", "", "");
		}

		if (dich.esisteCampo(quadro, riga, colVers, modulo))
			esisteTotaleimporto = true;
		if (dich.esisteCampo(quadro, riga, colData, modulo))
			esisteDataversamento = true;

		// A date without an amount raises both 6238 and 1456.
		if (!esisteTotaleimporto && esisteDataversamento) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6238", "" + quadroRiga + colVers + modulo, S(quadroRiga + colVers + modulo), "", "", "");
		}
		if (!esisteTotaleimporto && esisteDataversamento) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1456", "" + quadroRiga + colVers + modulo, S(quadroRiga + colVers + modulo), "", "", "");
		}

		// l'importo versato non puo' essere inferiore agli interessi
		if (L(quadro + riga + colVers + modulo) < L(quadro + riga + colInt + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1457", "" + quadroRiga + colInt + modulo, S(quadroRiga + colInt + modulo), "", "", "");
		}

		// se l'importo versato e' presente la data di versamento deve esistere
		if (esisteTotaleimporto && !esisteDataversamento)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1459", "" + quadroRiga + colData + modulo, S(quadroRiga + colData + modulo), "", "", "");

		// la data di versamento deve essere successiva al 31/12/2006
		if (esisteDataversamento) {
			dataInferiore = "31122006";
			// Dates on or before dataInferiore, as judged by Util.isData1minoreUgualeData2, raise
			// 1461.
			if (Util.isData1minoreUgualeData2(S(quadro + riga + colData + modulo), dataInferiore)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1461", quadroRiga + colData + modulo, S(quadro + riga + colData + modulo), "", "", "");
			}
		}

		codice = quadro + riga + colEnte + modulo;
		// Ente code: a length other than four raises 1452; otherwise, when present, it needs
		// tributo 1241 (1300) and must be known to Util.esisteCodEnteT3 (6452).
		if (dich.esisteCampo(codice) && S(codice).length() != 4) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1452", codice, S(codice), "", "", "");
		} else {
			if (dich.esisteCampo(codice) && tributo != 1241)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1300", codice, S(codice), "", "", "");
			if (dich.esisteCampo(codice) && !Util.esisteCodEnteT3(S(codice))) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6452", codice, S(codice), "", "", "");
			}
		}
		
		return rc;

	}

	// ---------------------------------------------------------------------------------------
	private int liquidaSR(String modulo) {
		String quadro = "SR";
		String riga = "";
		int rc = 0;
		long campo12, campo11, campo14, campo13;
		String quadroRiga = "", cfPerc = "";
		int contatorePercSR = 0;

	
		// Confronto Cf Prg_Dich
		rc = Util.aggRc(rc, confrontaCF("SR", modulo, "", "001001"));

		// Rows 2-14 are percipient rows counted into totRighiSR. Columns 012 and 014 may exceed
		// 011 and 013 by at most 1: under controlli superioreA raises 1083, otherwise 6199 and
		// 6200 are raised directly; absent 012 or 014 are not compared.
		for (int indriga = 2; indriga <= 14; indriga++) {
			riga = Util.formNum(3, indriga);
			quadroRiga = "SR" + riga;
			cfPerc = S(quadroRiga + "001" + modulo);
			if (dich.esisteQuadroRigaModello("SR", riga, modulo)) {
				contatorePercSR = contatorePercSR + 1;
				rc = Util.aggRc(rc, liquidaAnaPerc("SR", riga, modulo, cfPerc));

				campo12 = L(quadroRiga + "012" + modulo);
				campo11 = L(quadroRiga + "011" + modulo);
				campo14 = L(quadroRiga + "014" + modulo);
				campo13 = L(quadroRiga + "013" + modulo);

				// controllo 012 <= 011
				if (dich.esisteCampo("SR", riga, "012", modulo)) {
					if (controlli) {
						rc = Util.aggRc(rc, superioreA(
									quadroRiga + "012" + modulo,
									quadroRiga + "011" + modulo, cfPerc,
									codGravConferma));
					} else if (campo12 > campo11 + 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6199", quadroRiga + "012"
										+ modulo, S(quadroRiga + "012" + modulo), "", "", "");
					}
				}

				// controllo 014 <= 013
				if (dich.esisteCampo("SR", riga, "014", modulo)) {
					if (controlli) {
						rc = Util.aggRc(rc, superioreA(
									quadroRiga + "014" + modulo,
									quadroRiga + "013" + modulo, cfPerc,
									codGravConferma));
					} else if (campo14 > campo13 + 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "6200", quadroRiga + "014"
										+ modulo, S(quadroRiga + "014" + modulo), "", "", "");
					}
				}

			}
		}// fine ciclo for quadro SR
		varGlob.addizionaImporto("totRighiSR",contatorePercSR);
		return rc;

	}

    protected int liquidaSX()
        {
        // Works only on module "00000001". m770Ord and m770Sem come from TIPO_MODELLO; with any
        // other value both stay false, which disables the model-specific checks and the
        // compensation rows.
        int rc=0;
        String modulo= "00000001" ;
        String quadro= "SX";
        String riga= "";
        String codCampoCorrente= "";
        String valoreCampoCorrente="";
        String sommatoriaCampi="";
        boolean isRighi5_34=false;
        boolean m770Ord= false;
        boolean m770Sem= false;
        if (TIPO_MODELLO.equals("770")) m770Ord= true;
        if (TIPO_MODELLO.equals("77S")) m770Sem= true;

        //********
        //******** D I A G N O S T I C H E
        //********
        // controlla presenza quadri SG, SH, SI, SK, SL, SM, SO, SP, SQ, ST, SX
        if (tipoFornitore==6 && assistenza && m770Ord)
            {
            // In assistenza with tipoFornitore 6 on the 770 model, each listed quadro present
            // raises its own diagnostic, 6130 to 6139, and 6226 for SX itself.
            if (dich.esisteQuadro("SG")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6130","SX",""      ,"");
            if (dich.esisteQuadro("SH")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6131","SX",""      ,"");
            if (dich.esisteQuadro("SI")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6132","SX",""      ,"");
            if (dich.esisteQuadro("SK")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6133","SX",""      ,"");
            if (dich.esisteQuadro("SL")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6134","SX",""      ,"");
            if (dich.esisteQuadro("SM")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6135","SX",""      ,"");
            if (dich.esisteQuadro("SO")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6136","SX",""      ,"");
            if (dich.esisteQuadro("SP")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6137","SX",""      ,"");
            if (dich.esisteQuadro("SQ")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6138","SX",""      ,"");
            if (dich.esisteQuadro("ST")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6139","SX",""      ,"");
            if (dich.esisteQuadro("SX")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6226","SX",""      ,"");
            }

        // coerenza tra i campi BL 82-83 e il tipo di operazione
        if (controlli && m770Sem)
            {
            // On 77S with controlli, BL(82) and BL(83) must agree with operazione: a non-zero
            // value with a blank operazione raises 6100, a zero value with a set operazione raises
            // 6040.
            char tipoOp = ((Dichiarazione77S08) dich).operazione;
            if ((BL(82)!=0 || BL(83)!=0) && tipoOp==' ')
                rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6100","SX      "+modulo,"","");
            if ((BL(82)==0 || BL(83)==0) && tipoOp!=' ')
                rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6040","SX      "+modulo,"","");
            }
        if (m770Sem) rc= Util.aggRc(rc,verificaSXRedazioneDichiarazione(modulo));

        // rigo 4 colonna 3 - confronto con la somma delle colonne del rigo 1
        codCampoCorrente= "SX004003"+modulo;
        // SX004003 must match the sum of row 1 columns 1-4 within tronca's bounds: four added
        // terms give the range sum to sum + 3.
        valoreCampoCorrente= S(codCampoCorrente);
        sommatoriaCampi= "SX001001+SX001002+SX001003+SX001004";
        long[] limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6242", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6242", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // rigo 2 - colonna 1 - confronto con il valore di rigo 4 col 4
        if (m770Ord)
            {
            // On 770, row 2 column 1 may exceed row 4 column 4 by at most 1, through superioreA
            // under controlli or 6196 otherwise.
            long campo2col1= L("SX002001"+"00000001");
            long campo4col4= L("SX004004"+"00000001");
            if (controlli) rc= Util.aggRc(rc,superioreA("SX002001"+"00000001","SX004004"+"00000001","",codGravDatiIncoerenti));
            else
                if (campo2col1> (campo4col4+1)) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6196", "SX002001"+"00000001", "","","","");
            }

        // controlli di somma solo se righi 5-34 compilati
        for (int indriga=5; indriga<=34; indriga++)
            {
            // The row 4 column totals are compared with rows 5-34 only when at least one of those
            // rows exists.
            riga= Util.formNum(3,indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) isRighi5_34=true;
            }

        // riga 4 - colonna 1
        codCampoCorrente= "SX004001"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005001+SX006001+SX007001+SX008001+SX009001+SX010001+SX011001+SX012001+SX013001+SX014001+SX015001+"+
                            "SX016001+SX017001+SX018001+SX019001+SX020001+SX021001+SX022001+SX023001+SX024001+SX025001+SX026001+"+
                            "SX027001+SX028001+SX029001+SX030001+SX031001+SX032001+SX033001+SX034001";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 2
        codCampoCorrente= "SX004002"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005002+SX006002+SX007002+SX008002+SX009002+SX010002+SX011002+SX012002+SX013002+SX014002+SX015002+"+
                             "SX016002+SX017002+SX018002+SX019002+SX020002+SX021002+SX022002+SX023002+SX024002+SX025002+SX026002+"+
                             "SX027002+SX028002+SX029002+SX030002+SX031002+SX032002+SX033002+SX034002";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 3
        codCampoCorrente= "SX004003"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005003+SX006003+SX007003+SX008003+SX009003+SX010003+SX011003+SX012003+SX013003+SX014003+SX015003+"+
                             "SX016003+SX017003+SX018003+SX019003+SX020003+SX021003+SX022003+SX023003+SX024003+SX025003+SX026003+"+
                             "SX027003+SX028003+SX029003+SX030003+SX031003+SX032003+SX033003+SX034003";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 4
        codCampoCorrente= "SX004004"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005004+SX006004+SX007004+SX008004+SX009004+SX010004+SX011004+SX012004+SX013004+SX014004+SX015004+"+
                             "SX016004+SX017004+SX018004+SX019004+SX020004+SX021004+SX022004+SX023004+SX024004+SX025004+SX026004+"+
                             "SX027004+SX028004+SX029004+SX030004+SX031004+SX032004+SX033004+SX034004";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 5 - vincolo 1018
        codCampoCorrente= "SX004005"+modulo;
        valoreCampoCorrente= S(codCampoCorrente);
        // SX004005 must match 004001 - 004002 + 004003 - 004004 - 004006 within tronca's bounds:
        // 1000, 200, 100, 300 and 0 give 600 and accept 597 to 601, two added terms widening by 1
        // above and three subtracted ones by 3 below.
        sommatoriaCampi= "SX004001-SX004002+SX004003-SX004004-SX004006";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // colonna 5 righi 5-34
        if (isRighi5_34)
            {
            // valoreCampoCorrente still holds SX004005 from the step above, so column 5 of row 4
            // is also held against the column 5 sum of rows 5-34.
            sommatoriaCampi= "SX005005+SX006005+SX007005+SX008005+SX009005+SX010005+SX011005+SX012005+SX013005+SX014005+SX015005+"+
                            "SX016005+SX017005+SX018005+SX019005+SX020005+SX021005+SX022005+SX023005+SX024005+SX025005+SX026005+"+
                            "SX027005+SX028005+SX029005+SX030005+SX031005+SX032005+SX033005+SX034005";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // colonna 6 - vincolo 1018
        codCampoCorrente= "SX004006"+modulo;
        valoreCampoCorrente= S(codCampoCorrente);
        sommatoriaCampi= "SX004001-SX004002+SX004003-SX004004-SX004005";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // colonna 6 righi 5-34
        if (isRighi5_34)
            {
            // As for column 5, valoreCampoCorrente still holds SX004006 here.
            sommatoriaCampi= "SX005006+SX006006+SX007006+SX008006+SX009006+SX010006+SX011006+SX012006+SX013006+SX014006+SX015006+"+
                            "SX016006+SX017006+SX018006+SX019006+SX020006+SX021006+SX022006+SX023006+SX024006+SX025006+SX026006+"+
                            "SX027006+SX028006+SX029006+SX030006+SX031006+SX032006+SX033006+SX034006";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // sezione compensazione (righi 36-38) coerente con rigo 4 col 5
        boolean esisteSezioneCompensazione=false;
        // Compensation rows run 36-37 on 77S and 36-38 on 770; with any other TIPO_MODELLO maxRiga
        // stays 0, the loop is skipped and the section counts as absent.
        int maxRiga=0;
        if (m770Sem) maxRiga=37;
        if (m770Ord) maxRiga=38;
        for (int indriga=36; indriga<=maxRiga; indriga++)
            {
            riga= Util.formNum(3,indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) esisteSezioneCompensazione=true;
            }
        // SX004005 and the compensation section must appear together: 6247 when only SX004005
        // exists, 6248 when only the section does.
        if (dich.esisteCampo("SX004005"+"00000001") && !esisteSezioneCompensazione)
            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6247", "SX036001"+"00000001", "","","","");
        if (!dich.esisteCampo("SX004005"+"00000001") && esisteSezioneCompensazione)
            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6248", "SX004005"+"00000001", S("SX004005"+"00000001"),"","","");


        // righi 36-38: colonna 1 non superiore a colonna 2
        long campo36col1= L("SX036001"+"00000001");
        long campo36col2= L("SX036002"+"00000001");
        long campo37col1= L("SX037001"+"00000001");
        long campo37col2= L("SX037002"+"00000001");
        long campo38col1= 0;
        long campo38col2= 0;
        // Column 1 may not exceed column 2 in rows 36 and 37, and in row 38 on 770 (6249), with no
        // tolerance.
        if (campo36col1> campo36col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX036001"+"00000001", S("SX036001"+"00000001"), "","", "");
        if (campo37col1> campo37col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX037001"+"00000001", S("SX037001"+"00000001"), "","", "");
        if (m770Ord) campo38col1= L("SX038001"+"00000001");
        if (m770Ord) campo38col2= L("SX038002"+"00000001");
        if (m770Ord) if (campo38col1> campo38col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX038001"+"00000001", S("SX038001"+"00000001"), "","", "");

        // vincolo 6250
        codCampoCorrente= "SX004005"+"00000001";
        valoreCampoCorrente= S("SX004005"+"00000001");
        // SX004005 is also held against column 2 of rows 36-38 (6250); row 38 is part of the
        // expression on both models.
        sommatoriaCampi= "SX036002+SX037002+SX038002";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6250", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6250", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        //------------------//
        // righi 39-40
        for (int indRiga=39; indRiga<=40; indRiga++)
            {
            riga= Util.formNum(3,indRiga);
            // Rows 39-40: a negative 001 - 002 forbids a positive 003 (6216); a difference above 1
            // must reappear in 003 within tronca's bounds (1018), so 500 and 200 accept 299 or
            // 300. A difference of 0 or 1 is not checked.
            if (L(quadro + riga + "001" + modulo) - L(quadro + riga + "002" + modulo)< 0)
                {
                if (L(quadro + riga + "003" + modulo)> 0)
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6216", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), "","", "");
                }
                else if (Math.abs(L(quadro + riga + "001" + modulo) - L(quadro + riga + "002" + modulo))> 1)
                    {
                    String op2= "";
                    op2= quadro+riga+"001"+"-"+quadro+riga+"002";
                    long[] limiti1= tronca(modulo, S(quadro + riga + "003" + modulo), op2, dich);
                    if (limiti1 != null)
                        {
                        if (limiti1[0] == limiti1[1])
                            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), limiti1[0], "","");
                        else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), limiti1[0], limiti1[1],"");
                        }
                    }
            }

        //riga SX41

        if (L("SX041001"+"00000001")+L("SX041002"+"00000001")-L("SX041003"+"00000001")-L("SX041004"+"00000001")-L("SX041005"+"00000001")< 0)
            {
            // Row 41 applies the same rule to 001 + 002 - 003 - 004 - 005, with 6215 for a
            // positive 006 against a negative total and 1018 for a mismatch.
            if (L("SX041006"+"00000001")> 0)
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6215", "SX041006"+"00000001", S("SX041006"+"00000001"), "","", "");
            }
            else if (Math.abs(L("SX041001"+"00000001")+L("SX041002"+"00000001")-L("SX041003"+"00000001")-L("SX041004"+"00000001")-L("SX041005"+"00000001"))> 1)
                {
                String op3= "";
                op3= "SX041001+SX041002-SX041003-SX041004-SX041005";
                long[] limiti2= tronca(modulo, S("SX041006"+"00000001"), op3, dich);
                if (limiti2 != null)
                    {
                    if (limiti2[0] == limiti2[1])
                        rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "SX041006"+"00000001", S("SX041006"+"00000001"), limiti2[0], "","");
                    else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "SX041006"+"00000001", S("SX041006"+"00000001"), limiti2[0], limiti2[1],"");
                    }
                }

        // righi 42-43
        String op4= "";
        // Row 42: 001 must equal 002 + 003 within tolerance (6443, codGravConferma); row 43: 005
        // must equal 001 + 002 - 003 - 004 (6443, severity 16) and must not be negative (1026).
        // tronca floors both bounds at 0, so a negative total expects 0.
        op4= "SX042002+SX042003";
        long[] limiti2= tronca(modulo, S("SX042001"+"00000001"), op4, dich);

        if (limiti2 != null)
            {
            if (limiti2[0] == limiti2[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6443", "SX042001"+"00000001", S("SX042001"+"00000001"), limiti2[0], "","");
            else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6443", "SX042001"+"00000001", S("SX042001"+"00000001"), limiti2[0], limiti2[1],"");
            }

        op4= "SX043001+SX043002-SX043003-SX043004";
        limiti2= tronca(modulo, S("SX043005"+"00000001"), op4, dich);
        if (limiti2 != null)
            {
            if (limiti2[0] == limiti2[1])
                rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "6443", "SX043005"+"00000001", S("SX043005"+"00000001"), limiti2[0], "","");
            else rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "6443", "SX043005"+"00000001", S("SX043005"+"00000001"), limiti2[0], limiti2[1],"");
            }

        if (L("SX043005"+"00000001")< 0)
            rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "1026", "SX043005"+"00000001", S("SX043005"+"00000001"), "","", "");

        // On 77S the prospSX entry of varGlob records that SX has been checked.
        if (m770Sem) varGlob.scriviImporto("prospSX", 1.00);
        return rc;
        } //Dichiarazione sostituzione per eredi

	public int controlloFormaleCodiciTributo(String quadro, String riga,
			String modulo,
			String colCodTrib,
			boolean tesoreria, boolean secSez) {
		// Returns 0 at once when the tributo column is absent. Non-digit codes raise 6011;
		// four-character codes are checked against quadro-specific ranges (SQ, RZ, ST on 770, plus
		// the 77S lists); a five-character ST code with tesoreria raises 6006 and any other length
		// 6010.
		int rc = 0;
		if (!dich.esisteCampo(quadro + riga + colCodTrib + modulo))
			return rc;
		String codTrib = S(quadro + riga + colCodTrib + modulo);
		String codCampo = quadro + riga + colCodTrib + modulo;
		if (!Util.isNumericoAssoluto(codTrib))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6011", codCampo, codTrib, "");
		else if (codTrib.trim().length() == 4) {
			int tributo = Util.valoreInt(codTrib);
			if (quadro.equals("SQ"))
				if (!tesoreria && !Util.isInside(tributo, "1024-1250,8906")
						|| tesoreria && !Util.isInside(tributo, "1001-8999,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");
			// RZ has a general range (6005, blocking) plus narrower lists with codGravConferma:
			// without tesoreria the first section and secSez use different lists, while with
			// tesoreria only secSez is restricted.
			if (quadro.equals("RZ")) {
				if (!Util.isInside(tributo, "1023-1928,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");
				if (!tesoreria) {
					if (!secSez && !Util.isInside(tributo, "1024-1058,1102-1104,1239-1249,1672,1928,"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
					if (secSez && !Util.isInside(tributo, "1102-1105,"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
				} else {
					if (secSez && !Util.isInside(tributo, "1031-1034,1102-1105"))
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6005", codCampo, codTrib, "");
				}
			}
			if (TIPO_MODELLO.equals("770") && quadro.equals("ST"))
				if (!tesoreria && !Util.isInside(tributo, "1001-1328,1601-1964,3802-3841,4201,4330,4331,4630,4631,4730-4733,4930-4933,5004-5024,")
						|| tesoreria && !Util.isInside(tributo, "1001-9999,"))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6005", codCampo, codTrib, "");

			// On 77S every quadro also goes through verificaSTCodiciTributoSempl, which reads the
			// ST columns of the same row and module.
			if (TIPO_MODELLO.equals("77S")) {
				rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga,	modulo, codTrib));
			}

		} else if (quadro.equals("ST") && codTrib.trim().length() == 5 && tesoreria)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6006", codCampo, codTrib, "");
		else
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6010", codCampo, codTrib, "");

		return rc;
	}

	/*
	 * Liquidazione del quadro TT
	 */
	protected int liquidaTT() {
		// On 770: no S quadro at all raises 6227 (SS is not among those tested), then the summary
		// table is rebuilt with SS checked and the record B presence flags are set. On 77S:
		// TT001001 and TT001002 both zero without SX raise 6374, the ST and SX composition checks
		// run with their codes discarded, and record B fields 54, 57 and 76-87 are filled.
		int rc = 0;
		String modulo = "00000001";
		String quadro = "TT";
		String prospSt = "";
		String prospSx = "";

		if (TIPO_MODELLO.equals("770")) {
			if (!dich.esisteQuadro("SF") &&
					!dich.esisteQuadro("SR") &&
					!dich.esisteQuadro("SG") &&
					!dich.esisteQuadro("SH") &&
					!dich.esisteQuadro("SI") &&
					!dich.esisteQuadro("SK") &&
					!dich.esisteQuadro("SL") &&
					!dich.esisteQuadro("SM") &&
					!dich.esisteQuadro("SO") &&
					!dich.esisteQuadro("SP") &&
					!dich.esisteQuadro("SQ") &&
					!dich.esisteQuadro("ST") &&
					!dich.esisteQuadro("SX"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6227", "TT", "", "");

			liquidaSSAssistenza();
			liquidaImpostaCaselle();
		}

		if (tipoFornitore == 6 && assistenza && TIPO_MODELLO.equals("770") && (dich.esisteQuadro("SG") ||
				dich.esisteQuadro("SH") ||
				dich.esisteQuadro("SI") ||
				dich.esisteQuadro("SK") ||
				dich.esisteQuadro("SL") ||
				dich.esisteQuadro("SM") ||
				dich.esisteQuadro("SO") ||
				dich.esisteQuadro("SP") ||
				dich.esisteQuadro("SQ") ||
				dich.esisteQuadro("ST") ||
				dich.esisteQuadro("SX")))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6130", "TT", "", "");

		if (TIPO_MODELLO.equals("77S")) {
			if (L("TT00100100000001") == 0 && L("TT00100200000001") == 0
					&& !dich.esisteQuadro("SX"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6374", "TT", "", "");
			verificaSTRedazioneDichiarazione("TT");
			verificaSXRedazioneDichiarazione("00000001");

			if (dich.esisteQuadro("SX"))
				prospSx = "1";
			else
				prospSx = "0";

			if (dich.esisteQuadro("ST"))
				prospSt = "1";
			else
				prospSt = "0";

			// The record B fields are first reset to defaults and then overwritten below, so a
			// field whose source is missing, such as field 81 when TT002001 fails
			// Util.controlloCF, ends with the default and not with a value left from an earlier
			// call.
			recordB.impostaValore(Util.formNum(8, 0), 76); // non indicat finanziaria

			recordB.impostaValore(Util.formNum(8, 0), 77); // non indicat finanziaria

			recordB.impostaValore("0", 78); //presenza dati ST prevista
			recordB.impostaValore("0", 79); //presenza dati SX prevista
			recordB.impostaValore("0", 54); //presenza autocertificazioni (prevista)
			recordB.impostaValore("0", 57); //presenza Scelta ott.8xmille (prevista)

			recordB.impostaValore(Util.formStr(16, " ", 'R'), 81); // CF garante
			recordB.impostaValore(Util.formNum(17, 0), 82);
			recordB.impostaValore(Util.formNum(6, 0), 83); //numMaxPagine prevista
			recordB.impostaValore("0", 84); //presenza Opzione destinazione 5xmille (prevista)
			recordB.impostaValore("0", 85); //presenza Scelta ott.8xmille (prevista)
			recordB.impostaValore(Util.formNum(8, 0), 86); // non indicat finanziaria
			recordB.impostaValore(Util.formNum(8, 0), 87); // non indicat finanziaria

			// A TT002001 that fails Util.controlloCF raises 1013, positioned on "SX", and field 81
			// stays blank.
			if (dich.esisteCampo("TT00200100000001")) {
				String cf = S("TT00200100000001").trim();
				if (!Util.controlloCF(cf))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1013", "SX", "", "");
				else
					recordB.impostaValore(Util.formStr(16, cf, 'R'), 81);
			}

			// L of TT001001 and TT001002 formatted by Util.formNum to eight characters.
			recordB.impostaValore(Util.formNum(8, L("TT00100100000001")),   76);
			recordB.impostaValore(Util.formNum(8, L("TT00100200000001")),   77);

			recordB.impostaValore(prospSt, 78); //presenza dati ST prevista
			recordB.impostaValore(prospSx, 79); //presenza dati SX prevista
			recordB.impostaValore("1", 54); //presenza autocertificazioni (prevista)
			if (BS(55).trim().length() > 0)
				recordB.impostaValore("1", 57); //presenza Scelta ott.8xmille (prevista)
		}

		return rc;

	}

	public void setRiassuntivi(TabellaRiassuntivi08 rias) {
		riassuntivi = rias;
	}

	protected int superioreA(String codCampo1, String codCampo2, String cfPerc, int codErrore) {
		int rc = 0;
		// Both values are parsed with Long.parseLong, so both fields must hold plain integers or
		// NumberFormatException is thrown. 1083 is raised when the first exceeds the second by
		// more than 1: 101 against 100 passes, 102 fails.
		long valCampo1 = Long.parseLong(dich.prendiValoreCampo(codCampo1));
		long valCampo2 = Long.parseLong(dich.prendiValoreCampo(codCampo2));

		if (valCampo1 > valCampo2 + 1)
			rc = Diagnostici.DIA(rc, codErrore, codFiscDichiarante, "1083", codCampo1, codCampo1, codCampo2, "", cfPerc);

		return rc;
	}

	protected long[] tronca(String modulo, String valore, String vincolo, Dichiarazione dic) {
		// vincolo is a chain of eight-character field codes joined by '+' or '-', e.g.
		// "SX001001+SX001002-SX001003", and the module is appended to each code. Every term
		// counts, even zero: the first and each '+' term add to numPiu, each '-' term to numMeno.
		// The accepted range is calcolato - numMeno to calcolato + numPiu - 1, both floored at 0;
		// 100 + 50 - 30 gives 120 and accepts 119 to 121. null means valore fits; otherwise
		// {limInf, limSup} is returned.
		long numPiu = 0;
		long numMeno = 0;
		long parz = 0;
		long calcolato = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(0, 8) + modulo));
		numPiu++;
		int i = 8;
		// Each step consumes one operator plus eight code characters; a trailing fragment shorter
		// than nine characters is ignored, and valore must be a plain integer for the final
		// Long.parseLong.
		while (i + 9 <= vincolo.length()) {
			parz = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(i + 1, i + 9) + modulo));
			if (vincolo.charAt(i) == '+') {
				calcolato += parz;
				numPiu++;
			}
			if (vincolo.charAt(i) == '-') {
				calcolato -= parz;
				numMeno++;
			}
			i += 9;
		}
		long limInf = calcolato - numMeno;
		if (limInf < 0)
			limInf = 0;
		long limSup = 0;
		if (numPiu == 0)
			limSup = calcolato;
		else
			limSup = calcolato + numPiu - 1;
		if (limSup < 0)
			limSup = 0;
		if (limInf <= Long.parseLong(valore) && Long.parseLong(valore) <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	protected long[] restituisciLimitiTroncamento(long dichiarato, long calcolato, long numPiu, long numMeno) {
		// Same range rule as tronca, with the sum and term counts supplied by the caller;
		// liquidaSS passes IMPORTO, POSITIVI and NEGATIVI from riassuntivi. With numPiu 0 the
		// upper bound is calcolato itself. E.g. dichiarato 12, calcolato 10, numPiu 3, numMeno 0
		// accept 10 to 12, so null is returned.
		long limInf = calcolato - numMeno;
		if (limInf < 0)
			limInf = 0;
		long limSup = 0;
		if (numPiu == 0)
			limSup = calcolato;
		else
			limSup = calcolato + numPiu - 1;
		if (limSup < 0)
			limSup = 0;

		if (limInf <= dichiarato && dichiarato <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	private long[] troncaXImportiNegativi(String modulo, String valore, String vincolo, Dichiarazione dic, int ulterioreTolleranza) {
		// Used for SQ rows whose result is zero or negative. Only positive terms are counted (the
		// first or '+' terms in numPiu, '-' terms in numMeno), the bound is built on the absolute
		// total and ulterioreTolleranza widens both ends, without flooring at 0. E.g. 100 + 0 -
		// 300 - 0 - 0 with tolerance 1 gives 200, numPiu 1, numMeno 1, and accepts 198 to 201; a
		// zero total with no positive term accepts only 0.
		long numPiu = 0;
		long numMeno = 0;
		long parz = 0;
		long calcolato = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(0, 8) + modulo));
		if (calcolato > 0)
			numPiu++;
		int i = 8;
		while (i + 9 <= vincolo.length()) {
			parz = Long.parseLong(dic.prendiValoreCampo(vincolo.substring(i + 1, i + 9) + modulo));
			if (vincolo.charAt(i) == '+') {
				calcolato += parz;
				if (parz > 0)
					numPiu++;
			}
			if (vincolo.charAt(i) == '-') {
				calcolato -= parz;
				if (parz > 0)
					numMeno++;
			}
			i += 9;
		}

		long calc = Math.abs(calcolato);

		long limInf = (calc == 0) ? 0 : calc - numMeno - ulterioreTolleranza;

		long limSup = 0;
		if (numPiu == 0)
			limSup = calc;
		else
			limSup = calc + numPiu - 1 + ulterioreTolleranza;

		if (limInf <= Long.parseLong(valore) && Long.parseLong(valore) <= limSup)
			return null;
		else
			return new long[]{limInf, limSup};
	}

	public int liquidaTRecBAssistenza() {
		// Record B entry for assistenza: a dichiarante codice fiscale failing Util.controlloCF
		// raises 1013, then liquidaTRecB runs with its own code discarded, and field 54 is set to
		// "1" afterwards so it overrides whatever the sections wrote there.
		int rc = 0;
		if (!Util.controlloCF(codFiscDichiarante))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1013", "XXB02", codFiscDichiarante, "");
		liquidaTRecB(false, false);
		recordB.impostaValore("1", 54);
		return rc;
	}

	public boolean isInternetFile() {
		// True only when numCertLavoroDipendente plus numCertLavoroAutonomo is at most 20, the
		// rows counted by liquidaSF, SK, SL, SO and SR total at most 20, and the run is in
		// assistenza or MainGen.ctrDichiarazioni is 1. E.g. 12 + 9 = 21 certificates already
		// returns false.
		double lavDip = varGlob.ricavaImporto("numCertLavoroDipendente");
		double lavAut = varGlob.ricavaImporto("numCertLavoroAutonomo");

		boolean isNSoggXInternet = (lavDip + lavAut <= 20);

		if (!isNSoggXInternet)
			return false;

		double sommatoriaRighi = varGlob.ricavaImporto("totRighiSF") + varGlob.ricavaImporto("totRighiSK")
				+ varGlob.ricavaImporto("totRighiSL") + varGlob.ricavaImporto("totRighiSO")
				+ varGlob.ricavaImporto("totRighiSR");

		boolean isNRighiXInternet = (sommatoriaRighi <= 20);

		if (!isNRighiXInternet)
			return false;
		if (isNSoggXInternet && isNRighiXInternet && (assistenza || MainGen.ctrDichiarazioni == 1))
			return true;
		else
			return false;
	}

	public int liquidaUnico() {
		// Alternative module loop: it sets codFiscDichiarante, the severities (codGravConferma 8
		// when BL(8) is 1, else 14) and sostPNF itself, uses this class's maxModuli, and runs
		// every quadro check except SS, without the summary table and without merging
		// Costanti.restituisciRC().
		int rc = 0;
		String modulo = "";
		int numMinMod = 0;
		int numMaxMod = 0;
		if (dich.size() == 0)
			return rc;
		codFiscDichiarante = BS(2).trim();

		CODWARNING = 4;
		codGravDatiIncoerenti = 16;
		codGravConferma = (BL(8) == 1) ? 8 : 14;

		if (Util.isNumericoAssoluto(codFiscDichiarante) &&
				BS(15).trim().length() != 0)
			sostPNF = true;
		else
			sostPNF = false;

		numMinMod = dich.firstModulo();
		numMaxMod = maxModuli();

		for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
			modulo = Util.formNum(8, indmod);

			//liquida i vari quadri
			if (dich.esisteQuadroModulo("SF" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSF(modulo));
			if (dich.esisteQuadroModulo("SG" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSG(modulo));
			if (dich.esisteQuadroModulo("SH" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSH(modulo));
			if (dich.esisteQuadroModulo("SI" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSI(modulo));
			if (dich.esisteQuadroModulo("SK" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSK(modulo));
			if (dich.esisteQuadroModulo("SL" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSL(modulo));
			if (dich.esisteQuadroModulo("SM" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSM(modulo));
			if (dich.esisteQuadroModulo("SO" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaSO(modulo));
			if (dich.esisteQuadroModulo("SP" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSP(modulo));
			if (dich.esisteQuadroModulo("SQ" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSQ(modulo));
			if (dich.esisteQuadroModulo("SR" + modulo)) //dip
				rc = Util.aggRc(rc, liquidaSR(modulo));
			if (dich.esisteQuadroModulo("ST" + modulo)) //aut
				rc = Util.aggRc(rc, liquidaST(modulo));
			if (dich.esisteQuadroModulo("SX" + "00000001") && indmod == 1) //aut
				rc = Util.aggRc(rc, liquidaSX());
			if (dich.esisteQuadroModulo("SX" + modulo) && indmod != 1) //aut
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1053", "SX", "", "");
		}
		return rc;
	}

	/**
	 * Liquidazione record B.
	 * 
	 */
	public int liquidaTRecB(boolean invioIniziale, boolean trasmissione) {

		// Installs a new TabellaRiassuntivi08, which liquida relies on for its module loop. The
		// sections below are added to the Frontespizio over recordB and dich and liquidated
		// together by frontespizio.liquida(); the codes they accumulate are merged at the end
		// through Costanti.restituisciRC(), which valorizzaCostanti has just reset.
		setRiassuntivi(new TabellaRiassuntivi08());
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		Frontespizio frontespizio = new Frontespizio(doc, "AN");
		int rc = 0;
		// Local value handed to the sections: AI(4) outside assistenza, 0 in assistenza.
		int tipoFornitore = 0;

		valorizzaCostanti();
		boolean presenzaDatiSez1 = false;
		boolean presenzaDatiSez2 = false;
		codFiscDichiarante = BS(2).trim();

		codGravDatiIncoerenti = 16;
		codGravConferma = (BL(8) == 1 ? 8 : 14);

		boolean isAuB15ValValido = (Util.isNumericoAssoluto(codFiscDichiarante));

		// Contribuente diverso da persona fisica: codice fiscale numerico e campo B15 valorizzato
		boolean isInvioCongiunto = isAuB15ValValido && !BS(15).trim().equals("");

		// Fields 13-14 or 23-32 of recordB make section 1 present; BS(15) or fields 33-45 make
		// section 2 present; both together raise 1316.
		if ((Util.esisteAlmenoUnCampo(recordB, 13, 14)) || (Util.esisteAlmenoUnCampo(recordB, 23, 32))) {
			presenzaDatiSez1 = true;
		}
		if ((!BS(15).trim().equals("")) || (Util.esisteAlmenoUnCampo(recordB, 33, 45))) {
			presenzaDatiSez2 = true;
		}
		int progressivoInvio = 0;
		int numeroInvio = 0;
		String cfFornitore = "";
		if (!assistenza) {
			progressivoInvio = AI(7);
			numeroInvio = AI(8);
			tipoFornitore = AI(4);
			cfFornitore = AS(5);

			// Nella Fase di redazione e verifica non ci deve essere più di un
			// flag propria gestione
			if ((BI(9) + BI(11)) > 1) {
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1502", "XXB09", "", ""));
			}
		}
		// Controllo XXB19 che sia un codice attivita' valido
		String codAttiv = BS(19).trim();
		if (!(codAttiv.length() == 0) && !(Util.esisteCodAtt(codAttiv))) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6125", "XXB19", "", "");
		}

		if (presenzaDatiSez1 && presenzaDatiSez2) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1316", "XXB13", "", "");
		}

		// The person path checks the dichiarante with AnagraficaPFContribuente and Residenza on
		// B27-B31, checks BS(32) against the cutoff (1467) and rejects section 2 data (1392). The
		// other path uses the PNF sections and CodiciStatistici, requires BS(34) and BS(40) to be
		// six characters whose characters 2-5 are not below the hard-coded minimum (1015, 1467),
		// and rejects section 1 data (1393).
		if (!isInvioCongiunto) {
			// Anagrafica persone fisiche
			Sezione sezPF = new AnagraficaPFContribuente(doc, frontespizio.getQuadro(), tipoFornitore,
					"77008_AnagraficaPF");
			frontespizio.aggiungi(sezPF);

			Sezione sezRes = new Residenza(doc, frontespizio.getQuadro(), "B27", "B28", "B29", "B31", "B30",
					codGravDatiIncoerenti, true);
			frontespizio.aggiungi(sezRes);

			if ((BL(32) != 0) && (Util.isData1minoreUgualeData2((BS(32).trim()), "31122006"))) {
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB32", BS(32), ""));
			}

			if (presenzaDatiSez2)
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1392", "XXB02", BS(2), ""));

		} else {
			// Anagrafica persone non fisiche
			Sezione sezPNF = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(), tipoFornitore, "B2",
					"B15");
			frontespizio.aggiungi(sezPNF);

			Sezione sezRes = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(),
					"77S08_ResidenzaPNFContribuente", false);
			frontespizio.aggiungi(sezRes);
			if ((BL(34) != 0) && (BS(34).trim().length() != 6))
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB34", BS(34), ""));
			if ((BL(34) != 0) && (BS(34).trim().length() == 6)) {
				if (Integer.parseInt(BS(34).trim().substring(2, 6)) < 2007) {
					rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB34", BS(34), ""));
				}
			}

			if ((BL(40) != 0) && (BS(40).trim().length() != 6))
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB40", BS(40), ""));

			if ((BL(40) != 0) && (BS(40).trim().length() == 6)) {
				if ((Integer.parseInt(BS(40).trim().substring(2, 6))) < 2007)
					rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1467", "XXB40", BS(40), ""));
			}

			Sezione sezStat = new CodiciStatistici(doc, frontespizio.getQuadro(), "B46", "B33", "B47", "", true);
			frontespizio.aggiungi(sezStat);

			if (presenzaDatiSez1)
				rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1393", "XXB02", BS(2), ""));
		}

		// Telefono, Fax, email
		Sezione sezTel = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "77008_TelefonoFaxEmail");
		frontespizio.aggiungi(sezTel);

		// Rappresentante
		boolean obb = false;
		// obb is true exactly when isInvioCongiunto, so the representative section is mandatory
		// only on the PNF path.
		if (!(!isInvioCongiunto)) {
			obb = true;
		}
		Sezione sezRappr = new Rappresentante(doc, frontespizio.getQuadro(), tipoFornitore, "77008_Rappresentante",
				obb, obb);
		frontespizio.aggiungi(sezRappr);
		String cod_comune;
		// The domicile section gets the comune field of the residence: B30 on the person path,
		// otherwise B44 when present or else B38.
		if (!isInvioCongiunto) {
			cod_comune = "B30";
		} else {
			if (doc.esisteCampo("B44")) {
				cod_comune = "B44";
			} else {
				cod_comune = "B38";
			}
		}
		Sezione sez = new DomiciliazioneAtti(doc, frontespizio.getQuadro(), "77008_DomiciliazioneAtti", cod_comune);
		frontespizio.aggiungi(sez);
		// Only the 770 model outside assistenza adds the compiled-quadri section, on record fields
		// 60 to 72 for the thirteen quadri SF to SX, and the signature section on B54.
		if ((TIPO_MODELLO.equals("770")) && !assistenza) {

			Sezione quadri_compilati = new QuadriCompilati(doc, frontespizio.getQuadro(), new String[] { "SF", "SG",
					"SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR", "ST", "SX" }, 60, 72, progressivoInvio,
					numeroInvio);
			frontespizio.aggiungi(quadri_compilati);

			Sezione sezFirma = new FirmaDichiarante(doc, frontespizio.getQuadro(), "B54");
			frontespizio.aggiungi(sezFirma);

		}

		// Campi di controllo
		sez = new ControlloContabile(doc, frontespizio.getQuadro(), "B55", "B56", "B57");
		frontespizio.aggiungi(sez);

		// Campi relativi al visto di conformita'
		Sezione visto_conf = new VistoConformita(doc, frontespizio.getQuadro(), "B135", "B136", "B137", "B138",
				tipoFornitore);
		frontespizio.aggiungi(visto_conf);

		// Impegno a trasmettere
		Sezione sezImp = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "77008_ImpegnoTrasmettere",
				tipoFornitore, cfFornitore, "01012007");
		frontespizio.aggiungi(sezImp);

		// Liquidates every section added above; afterwards BI(108) of 3 or 4 with BI(123) of 0
		// raises 6317.
		frontespizio.liquida();

		// Controlli sul campo BI(123)
		if (((BI(108) == 3) || (BI(108) == 4)) && (BI(123) == 0)) {
			rc = Util.aggRc(rc, Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6317", "XXX23", "", ""));
		}
		// On 77S: BI(74) of 0 raises 6184, BI(74) of 2 with non-zero BI(80) raises 6296, and
		// outside assistenza a supply with both invio numbers set needs BI(75) + BI(76) of at
		// least 200 (6427).
		if (TIPO_MODELLO.equals("77S")) {

			// Controlli sul flag di compilazione quadro ST
			if (BI(74) == 0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6184", "XXB74", "", "");

			if ((BI(74) == 2) && (BI(80) != 0))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6296", "XXB80", "", "");

			if (!assistenza) {
				if ((progressivoInvio != 0) && (numeroInvio != 0) && ((BI(75) + BI(76)) < 200))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6427", "XXB75", "", "");
			}

		}

		rc = Util.aggRc(rc, Costanti.restituisciRC());

		return rc;
	}

	public void valorizzaCostanti() {
		// Must run before the sections of liquidaTRecB: it resets the codes accumulated in
		// Costanti, sets ANNO_RIFERIMENTO one below ANNO_PRESENTAZIONE, and sets Costanti.CONFERMA
		// to 8 when BI(8) is 1 or 14 otherwise, the same rule used for codGravConferma.
		Costanti.ANNO_PRESENTAZIONE = 2008;
		Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE - 1;
		Costanti.azzeraRC();

		if (BI(8) == 1)
			Costanti.CONFERMA = 8;
		else
			Costanti.CONFERMA = 14;

		Costanti.BLOCCANTE_NO_BP = 16;

	}

	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		// Each mismatch between ZD(3), ZD(4), ZD(5) and ctrRecords raises 1018 as a CODWARNING
		// under the fixed cfRecZ value, not under any dichiarante codice fiscale.
		String cfRecZ = "";
		cfRecZ = "ZZZZZZZZZZZZZZZZ";
		int rc = 0;

		if (ZD(3) != ctrRecords[CTR_B_INDEX])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[CTR_B_INDEX]);

		if (ZD(4) != ctrRecords[1])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", ZD(4), ctrRecords[1]);

		if (ZD(5) != ctrRecords[CTR_J_INDEX])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", ZD(5), ctrRecords[CTR_J_INDEX]);

		return rc;

	}

	protected int liquidaST(String modulo) {

		int rc = 0;
		String quadro = "ST";
		String riga = "";

		// modulo must be numeric for Integer.parseInt. On 77S with controlli, modules must arrive
		// in order: prevModST, written at the end of each call, must equal this module minus 1, so
		// module 1 passes only when prevModST reads 0 (6349). The operazione check mirrors
		// liquidaSX but reports on the ST module.
		int modCorrente = Integer.parseInt(modulo);
		if (controlli && TIPO_MODELLO.equals("77S")) {

			// I moduli del quadro ST devono essere consecutivi
			if (modCorrente - 1 != varGlob.ricavaImporto("prevModST"))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6349", "ST      " + modulo,
						modulo, "");

			char tipoOp = ((Dichiarazione77S08) dich).operazione;

			if (((BL(82) != 0) || (BL(83) != 0)) && tipoOp == ' ') {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100", "ST " + modulo, "", "");
			} else if (((BL(82) == 0) || (BL(83) == 0)) && tipoOp != ' ') {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040", "ST " + modulo, "", "");
			}
		}

		rc = Util.aggRc(rc, confrontaCF(quadro, modulo, "", "001001"));

		// ST001002 requires ST001001 (1300).
		if (dich.esisteCampo(quadro + "001" + "002" + modulo)) {
			if (!dich.esisteCampo(quadro + "001" + "001" + modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1300",
						quadro + "001" + "002" + modulo, "", "");
			}
		}

		// Rows 2-13 are handled by a RigaVersamentiSostituti with section 1 and TIPO_MODELLO; its
		// findings reach rc only through Costanti.restituisciRC() at the end.
		for (int indriga = 2; indriga <= 13; indriga++) {
			riga = Util.formNum(3, indriga);

			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
				Riga r = new RigaVersamentiSostituti(doc, quadro, indriga, modCorrente, 1, TIPO_MODELLO);
				r.liquida();

				if (TIPO_MODELLO.equals("77S")) {
					String codTrib = S(quadro + riga + "009" + modulo);
					rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga, modulo, codTrib));
				}

			}
		}

		// On 770, row 014 follows the identification rule (6106, then 004 and 005 required) and
		// rows 15-27 are section 2 payment rows.
		if (TIPO_MODELLO.equals("770")) {
			boolean codId = dich.esisteCampo(quadro, "014", "002", modulo);
			if ((!codId) && (dich.esisteAlmenoUnCampo(quadro, "014", new String[] { "001", "003", "004", "005" }, modulo))) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6106", quadro + "014002" + modulo, "",
						"", "", "");
			}
			if (codId) {
				rc = Util.aggRc(rc, campoObbligatorio(quadro, "014", "004", modulo, "", codGravDatiIncoerenti));
			}
			if (codId) {
				rc = Util.aggRc(rc, campoObbligatorio(quadro, "014", "005", modulo, "", codGravDatiIncoerenti));
			}

			for (int indriga = 15; indriga <= 27; indriga++) {
				riga = Util.formNum(3, indriga);

				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

					ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
					Riga r = new RigaVersamentiSostituti(doc, quadro, indriga, modCorrente, 2, "770");
					r.liquida();

				}
			}
		}

		if (TIPO_MODELLO.equals("77S")) {

			varGlob.scriviImporto("prospST", 1.0);
			varGlob.scriviImporto("prevModST", modCorrente);

		}

		rc = Util.aggRc(rc, Costanti.restituisciRC());

		return rc;

	}

	protected int verificaSXRedazioneDichiarazione(String modulo) {
		int rc = 0;

		// Depends on BI(74): with 4, SX001001-SX001003 and SX036002 must be absent; with 3,
		// SX037002 must be absent. Under controlli each violation raises 6256 or 6257 on the
		// field, otherwise the generic 6299 on SX.
		if (BI(74) == 4) {
			if (dich.esisteCampo("SX001001" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001001" + modulo,
							S("SX001001" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
			if (dich.esisteCampo("SX001002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001002" + modulo,
							S("SX001002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
			if (dich.esisteCampo("SX001003" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX001003" + modulo,
							S("SX001003" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}

			if (dich.esisteCampo("SX036002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6256", "SX036002" + modulo,
							S("SX036002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}

		}

		if (BI(74) == 3) {
			if (dich.esisteCampo("SX037002" + modulo)) {
				if (controlli)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6257", "SX037002" + modulo,
							S("SX037002" + modulo), "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6299", "SX", "", ""); // 6299 previsto solo redazione
			}
		}

		return rc;
	}

	protected int verificaSTRedazioneDichiarazione(String quadro) {
		int rc = 0;
		int numMinMod = 0;
		int numMaxMod = 0;
		String modulo = "";
		String riga = "";
		String codTrib = "";
		// Covers every module up to maxModuli and ST rows 2-13, passing its own quadro argument;
		// called with "TT" from liquidaTT, violations surface as 6299 on TT instead of on the ST
		// field.
		numMinMod = dich.firstModulo();
		numMaxMod = maxModuli();
		for (int indmod = numMinMod; indmod <= numMaxMod; indmod++) {
			modulo = Util.formNum(8, indmod);

			for (int indriga = 2; indriga <= 13; indriga++) {
				riga = Util.formNum(3, indriga);
				if (dich.esisteQuadroRigaModello("ST", riga, modulo)) {
					codTrib = S("ST" + riga + "009" + modulo);
					rc = Util.aggRc(rc, verificaSTCodiciTributoSempl(quadro, riga, modulo, codTrib));
				}
			}
		}

		return rc;
	}

	protected int verificaSTCodiciTributoSempl(String quadro, String riga, String modulo, String codTrib) {
		int rc = 0;
		String quadroRiga;
		// Only rows with column 009 filled and 010 empty are checked. Fields are always read from
		// "ST" with the given row, while quadro only selects where the diagnostics are reported.
		quadroRiga = quadro + riga;

		// Controlli sul codice tributo delle righe con colonna 009 valorizzata e colonna 010 vuota
		if (dich.esisteCampo("ST", riga, "009", modulo) && !dich.esisteCampo("ST", riga, "010", modulo)) {
			// isNotaC is true when any non-blank, non-comma character of column 008 is 'C', as in
			// "A,C"; such rows need tributo "1040" (6110), and "1040" without the note raises 6114
			// only when BI(74) is 3.
			boolean isNotaC = verificaUguaglianza(S("ST" + riga + "008" + modulo), "C", true);
			if (isNotaC && (!codTrib.equals("1040")))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6110", quadroRiga + "009" + modulo,
						codTrib, "", "", "");
			if ((!isNotaC) && (codTrib.equals("1040"))) {
				if (BI(74) == 3)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6114",
							quadroRiga + "009" + modulo, codTrib, "", "", "");
			}

			// BI(74) selects the accepted list: 1 accepts either list, 3 only codiciTributoDip and
			// 4 only codiciTributoAut; a code outside raises 6260, 6261 or 6262 on ST, or 6299 on
			// TT. controllaCodiciAlfa matches exactly, so codes with letters such as "382E" are
			// compared as text.
			String codiciTributoDip[] = { "1001", "1002", "1004", "1012", "1013", "1018", "1250", "1301", "1302",
					"1304", "1312", "1601", "1602", "1612", "1613", "1614", "1650", "1668", "1685", "1686", "1687",
					"1688", "1689", "1690", "1691", "1692", "1693", "1694", "1712", "1713", "1802", "1804", "1901",
					"1902", "1912", "1913", "1914", "1916", "1920", "1921", "1962", "1963", "3802", "3803", "3804",
					"3805", "3815", "3816", "3818", "3840", "3841", "4201", "4330", "4331", "4630", "4631", "4730",
					"4731", "4732", "4733", "4930", "4931", "4932", "4933", "5004", "5005", "5006", "5007", "5008",
					"5019", "5024", "1803", "1040", "3860", "3862", "382E", "383E", "381E", "384E", "385E", "100E",
					"107E", "3845", "3846", "3847", "3848", "3854" };

			String codiciTributoAut[] = { "1038", "1040", "1051", "3802", "3815", "3840", "5004", "5005", "5006",
					"5007", "5024", "1019", "1020", "107E", "104E", "381E", "384E", "385E" };

			// Parte per l'errore 6260
			if (BI(74) == 1 && (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoDip))
					&& (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoAut))) {
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6260", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

			// Parte per l'errore 6261
			if (BI(74) == 3 && (!controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoDip))) {
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6261", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

			// Parte per l'errore 6262
			if (BI(74) == 4 && !controllaCodiciAlfa("ST", riga, "009", modulo, codiciTributoAut)) {
				if (quadro.equals("ST"))
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6262", quadroRiga + "009" + modulo,
							codTrib, "", "", "");
				else
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6299", "TT", "", "");
			}

		}

		return rc;
	}

//*********************************************************************************************
//*********************************************************************************************
//*** aggiornamento modulo tabelle riassuntive 2008                ****************************
//*********************************************************************************************
//*********************************************************************************************
  private void aggiorna_riassuntivi(String modulo) {
    // SF
    long[] valori = new long[TabellaRiassuntivi08.N_ELEM];
    // For each quadro present, stores under the sostituto key (the value of quadro001001, "0"
    // becoming blank) the expected value of one or more SS fields: IMPORTO is a column sum over a
    // row range and POSITIVI the number of rows summed, the tolerance restituisciLimitiTroncamento
    // later allows. Presence is tested over the whole declaration, not per module, so a module
    // lacking the quadro still contributes its zero-or-empty sums.
    String quadro = "SF";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS002001";
      // SF column 17 over rows 2-6 feeds SS002001 and column 18 feeds SS002002, five rows each.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,17,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;

      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS002002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,18,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;

      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SG
    quadro = "SG";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS003001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,15,2,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS003002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,12,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS003003";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,16,18,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SH
    quadro = "SH";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS004001";
      // SH column 3 over the row groups 2, 3-4, 5-10, 11-12, 13, 14 and 15-17 feeds SS004001 to
      // SS004007, with POSITIVI equal to each group's row count.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,2,2,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,3,4,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 2;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004003";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,5,10,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 6;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004004";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,11,12,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 2;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004005";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,13,13,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004006";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,14,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS004007";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,3,15,17,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SI
    quadro = "SI";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS005001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,4,8,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005002";
      // Row 010 columns 1 and 2 are copied singly, each counted as one term.
      valori[TabellaRiassuntivi08.IMPORTO] = L(quadro+"010001"+modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005003";
      valori[TabellaRiassuntivi08.IMPORTO] = L(quadro+"010002"+modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 1;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS005004";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,12,21,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SK
    quadro = "SK";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS006001";
      // SK sums column 37 of the three percipient rows 5-7.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,37,5,7,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 3;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SL
    quadro = "SL";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS007001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,16,2,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 10;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SM
    quadro = "SM";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS008001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,2,25,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 24;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SP
    quadro = "SP";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS009001";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,2,6,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS009002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,4,7,11,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 5;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
    // SR
    quadro = "SR";
    if (dich.esisteQuadro(quadro)) {
      String CFSostituto = S(quadro+"001001"+modulo);
      if (!S(quadro+"001001"+modulo).equals("0")) CFSostituto =
        S(quadro+"001001"+modulo); else CFSostituto = "";
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      String codice_campo_SS = "SS010001";
      // SR sums columns 12 and 14 over rows 2-14, thirteen terms each.
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,12,2,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 13;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
      valori = new long[TabellaRiassuntivi08.N_ELEM];
      codice_campo_SS = "SS010002";
      valori[TabellaRiassuntivi08.IMPORTO] = somma(quadro,14,2,14,modulo);
      valori[TabellaRiassuntivi08.POSITIVI] = 13;
      valori[TabellaRiassuntivi08.NEGATIVI] = 0;
      valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
      riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);
    }
  }

  // somma i valori della colonna del quadro dal rigo rigoDa al rigo rigoA compresi
  private long somma(String quadro, int colonna, int rigoDa, int rigoA,
                     String modulo) {
    long somma = 0;
    // E.g. ("SF", 17, 2, 6, m) reads SF002017 through SF006017 with module m appended; rigoDa
    // above rigoA returns 0.
    for (int riga = rigoDa;riga <= rigoA;riga++)
      somma += L(quadro+
                 Util.formNum(3,riga)+
                 Util.formNum(3,colonna)+modulo);
    return somma;
  }

   private int liquidaSSAssistenza() {
     int rc = 0;
     // Starts from an empty table, replacing any riassuntivi set earlier, feeds modules 1 to
     // dich.maxModuli(), then checks SS modules 1 to maxModuliDaQuadro("SS"), at least module 1
     // even without an SS quadro. Diagnostics are recorded through Diagnostici.DIA but the
     // returned rc is always 0.
     riassuntivi = new TabellaRiassuntivi08();
     for (int i = 1;i <= dich.maxModuli();i++) {
       aggiorna_riassuntivi(Util.formNum(8,i));
     }

     int nMod = dich.maxModuliDaQuadro("SS"); //calcola il numero di moduli del quadro
     if (nMod == 0) nMod = 1; //nel caso in cui il quadro è vuoto lo inizializza ad 1 modulo
     for (int i = 1;i <= nMod;i++) { //per ogni modulo
      liquidaSS(Util.formNum(8,i));
     }
     return rc;
   }

}
