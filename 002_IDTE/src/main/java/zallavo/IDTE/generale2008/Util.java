package zallavo.IDTE.generale2008;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import zallavo.IDTE.resources.RecordParser;
import zallavo.IDTE.utility.UtilizzaRisorsa;

/**
 * Funzioni di servizio comuni ai modelli: formattazione, date, codici fiscali, intervalli e tabelle.
 * Le date sono sempre nella forma ggmmaaaa.
 */
public class Util {

	private static UtilizzaRisorsa codAtt, operazioniEstero, entiT3;

	/** Completa s con spazi fino a w caratteri: 'R' aggiunge a destra, 'L' a sinistra; oltre w tronca. */
	public static String formStr(int w, String s, char lato) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		if (sb.length() > w) return sb.substring(0, w);
		while (sb.length() < w) {
			if (lato == 'L') sb.insert(0, ' '); else sb.append(' ');
		}
		return sb.toString();
	}

	/** Completa con zeri a sinistra fino a w cifre; il segno resta davanti. */
	public static String formNum(int w, long v) {
		return v < 0 ? "-" + formNum(w - 1, -v) : formNum(w, String.valueOf(v));
	}

	public static String formNum(int w, String v) {
		StringBuilder sb = new StringBuilder(v == null ? "" : v.trim());
		while (sb.length() < w) sb.insert(0, '0');
		return sb.toString();
	}

	/** Unisce due return code: vale il più grave. */
	public static int aggRc(int rc, int rc2) {
		return Math.max(rc, rc2);
	}

	/** Sostituisce l'estensione del nome, o la aggiunge se manca. */
	public static String cambiaEstensione(String path, String ext) {
		int p = path.lastIndexOf('.');
		int s = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return (p > s ? path.substring(0, p) : path) + "." + ext;
	}

	public static String versionWithoutPoint(String v) {
		return v.replace(".", "");
	}

	public static String dateWithoutSlash(String d) {
		return d.replace("/", "");
	}

	/** Va a capo (carattere 10) tra le parole, così che nessuna riga superi width caratteri. */
	public static String accapo(int width, String testo) {
		StringBuilder out = new StringBuilder();
		int lungRiga = 0;
		for (String parola : (testo == null ? "" : testo).split(" ")) {
			if (lungRiga > 0 && lungRiga + 1 + parola.length() > width) {
				out.append('\n');
				lungRiga = 0;
			} else if (lungRiga > 0 || out.length() > 0) {
				out.append(' ');
				lungRiga++;
			}
			out.append(parola);
			lungRiga += parola.length();
		}
		return out.toString();
	}

	public static boolean controlloCF(String cf) {
		return CF.verificaFormale(cf) == 0;
	}

	/** Partita IVA: 11 cifre con la cifra di controllo. */
	public static boolean controlloPI(String pi) {
		return CF.verificaNumerico(pi == null ? "" : pi.trim());
	}

	/** Formato 12 (CNAF): codice fiscale numerico di 11 cifre. */
	public static boolean controlloCN(String cn) {
		return controlloPI(cn);
	}

	private static Date leggiData(String d) {
		if (d == null || !d.matches("\\d{8}")) return null;
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
		f.setLenient(false);
		try {
			return f.parse(d);
		} catch (ParseException e) {
			return null;
		}
	}

	public static boolean controlloData(String d) {
		return leggiData(d) != null;
	}

	public static boolean controlloData(String d, int annoMin, int annoMax) {
		if (!controlloData(d)) return false;
		int anno = Integer.parseInt(d.substring(4));
		return anno >= annoMin && anno <= annoMax;
	}

	public static String getDataCorrente() {
		return new SimpleDateFormat("ddMMyyyy").format(new Date());
	}

	/** Data ggmmaaaa come numero aaaammgg, per i confronti; 0 se non sono 8 cifre (data assente). */
	private static int aaaammgg(String d) {
		if (d == null || !d.matches("\\d{8}")) return 0;
		return Integer.parseInt(d.substring(4, 8) + d.substring(2, 4) + d.substring(0, 2));
	}

	public static boolean isData1minoreUgualeData2(String d1, String d2) {
		return aaaammgg(d1) <= aaaammgg(d2);
	}

	public static boolean isData1compresatraData2eData3(String d1, String d2, String d3) {
		return isData1minoreUgualeData2(d2, d1) && isData1minoreUgualeData2(d1, d3);
	}

	/** Giorni di calendario da d1 a d2. */
	public static int countDays(String d1, String d2) {
		return (int) Math.round((leggiData(d2).getTime() - leggiData(d1).getTime()) / 86400000.0);
	}

	public static boolean esisteAlmenoUnCampo(RecordParser r, int da, int a) {
		for (int i = da; i <= a; i++) if (!isNonValorizzato(r.prendiValore(i))) return true;
		return false;
	}

	public static boolean esisteAlmenoUnCampo(RecordParser r, int[] campi) {
		for (int i : campi) if (!isNonValorizzato(r.prendiValore(i))) return true;
		return false;
	}

	/** Vero se ogni campo è valorizzato (b true) o se nessuno lo è (b false). */
	public static boolean esistenzaTuttiCampi(RecordParser r, int[] campi, boolean b) {
		for (int i : campi) if (isNonValorizzato(r.prendiValore(i)) == b) return false;
		return true;
	}

	public static boolean esistenzaTuttiCampi(RecordParser r, int da, int a, boolean b) {
		for (int i = da; i <= a; i++) if (isNonValorizzato(r.prendiValore(i)) == b) return false;
		return true;
	}

	/** Vuoto, solo spazi o solo zeri. */
	public static boolean isNonValorizzato(String s) {
		return s == null || s.trim().replace("0", "").length() == 0;
	}

	public static boolean isNumericoAssoluto(String s) {
		return s != null && s.matches("[0-9]+");
	}

	public static boolean numerico(String s) {
		return isNumericoAssoluto(s == null ? null : s.trim());
	}

	public static boolean isAlfabetico(String s) {
		return s != null && s.matches("[A-Za-z]+");
	}

	/** Appartenenza a un elenco "a,b,c-d," i cui elementi possono essere intervalli numerici. */
	public static boolean isInside(String v, String lista) {
		for (String el : lista.split(",")) {
			el = el.trim();
			int t = el.indexOf('-', 1);
			if (t > 0 && numerico(v) && numerico(el.substring(0, t)) && numerico(el.substring(t + 1))) {
				long n = Long.parseLong(v.trim());
				if (n >= Long.parseLong(el.substring(0, t)) && n <= Long.parseLong(el.substring(t + 1))) return true;
			} else if (el.equals(v == null ? "" : v.trim()) || (numerico(el) && numerico(v) && Long.parseLong(el) == Long.parseLong(v.trim()))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isInside(long v, String lista) {
		return isInside(String.valueOf(v), lista);
	}

	public static boolean isDiffMaggioreDi1(double a, double b) {
		return Math.abs(a - b) > 1;
	}

	/** "1,3,5-7," diventa {1,3,5,6,7}. */
	public static int[] generaValoriDaRange(String range) {
		Vector<Integer> v = new Vector<Integer>();
		for (String el : range.split(",")) {
			el = el.trim();
			if (el.length() == 0) continue;
			int t = el.indexOf('-');
			int da = Integer.parseInt(t < 0 ? el : el.substring(0, t).trim());
			int a = t < 0 ? da : Integer.parseInt(el.substring(t + 1).trim());
			for (int i = da; i <= a; i++) v.add(i);
		}
		int[] r = new int[v.size()];
		for (int i = 0; i < r.length; i++) r[i] = v.get(i);
		return r;
	}

	public static double arrotondaDecimali(double v, int dec) {
		return BigDecimal.valueOf(v).setScale(dec, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String arrotondaDecimali(String v, int dec) {
		return format(arrotondaDecimali(valoreDouble(v), dec));
	}

	/** Numero in testo, senza decimali se intero; si rilegge con valoreDouble. */
	public static String format(double v) {
		return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v)
				: BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
	}

	/** Legge un numero, anche con la virgola decimale; vuoto o non numerico vale 0. */
	public static double valoreDouble(String s) {
		try {
			return s == null || s.trim().length() == 0 ? 0 : Double.parseDouble(s.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static float valoreFloat(String s) {
		return (float) valoreDouble(s);
	}

	public static int valoreInt(String s) {
		return (int) valoreDouble(s);
	}

	/**
	 * Importo dello scaglione in cui cade v: lo scaglione i arriva fino a scaglioni[i]; uno 0 dopo il primo
	 * scaglione chiude la tabella senza limite superiore.
	 */
	public static float restituisciValoreIntervallo(float v, float[] scaglioni, float[] importi) {
		for (int i = 0; i < scaglioni.length; i++) {
			if ((i > 0 && scaglioni[i] == 0) || v <= scaglioni[i]) return importi[i];
		}
		return importi[importi.length - 1];
	}

	private static UtilizzaRisorsa tabella(UtilizzaRisorsa t, String nome) {
		return t != null ? t : new UtilizzaRisorsa(nome);
	}

	/** Codici attività ATECO (tabella cod_att_09). */
	public static boolean esisteCodAtt(String cod) {
		return (codAtt = tabella(codAtt, "cod_att_09")).esisteCodice(cod.trim());
	}

	public static String restituisciDescrizioneCodAtt(String cod) {
		return (codAtt = tabella(codAtt, "cod_att_09")).getDescrizione(cod.trim());
	}

	public static boolean esisteProvincia(String sigla) {
		return ComuniProvincia.getRegDaProv(sigla).length() > 0;
	}

	public static boolean esisteCodEnteT3(String cod) {
		return (entiT3 = tabella(entiT3, "enti_t3")).esisteCodice(cod.trim());
	}

	public static boolean esisteCodiceOperazioneEstero(String cod) {
		return (operazioniEstero = tabella(operazioniEstero, "operazioni_estero")).esisteCodice(cod.trim());
	}
}
