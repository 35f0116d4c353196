package zallavo.IDTE.generale2008;

import java.util.Vector;

/**
 * Interprete dei vincoli dei campi del record M. Un vincolo è una lista di istruzioni separate da ';':
 * "OBB codice8" (il campo indicato deve esistere nello stesso modulo), "ESC codice8" (non deve esistere),
 * "MIN n" / "MAX n" (limiti del valore), "VAL elenco" (valore nell'elenco, come Util.isInside).
 */
public class Vincoli {

	public Vector<String> separaIstruzioni(String vincolo) {
		Vector<String> v = new Vector<String>();
		for (String s : vincolo.split(";")) if (s.trim().length() > 0) v.add(s.trim());
		return v;
	}

	/** Messaggi delle istruzioni non rispettate dal campo codice (16 caratteri) con quel valore; vuoto se tutte rispettate. */
	public Vector<String> interprete(String codice, String valore, int formato, Vector<String> istruzioni, Dichiarazione d) {
		Vector<String> errori = new Vector<String>();
		String modulo = codice.substring(8);
		for (String istr : istruzioni) {
			String[] p = istr.split("\\s+", 2);
			String arg = p.length > 1 ? p[1].trim() : "";
			boolean ok;
			if (p[0].equals("OBB")) ok = d.esisteCampo(arg + modulo);
			else if (p[0].equals("ESC")) ok = !d.esisteCampo(arg + modulo);
			else if (p[0].equals("MIN")) ok = Util.valoreDouble(valore) >= Util.valoreDouble(arg);
			else if (p[0].equals("MAX")) ok = Util.valoreDouble(valore) <= Util.valoreDouble(arg);
			else if (p[0].equals("VAL")) ok = Util.isInside(valore, arg);
			else ok = false;
			if (!ok) errori.add("Vincolo non rispettato dal campo " + codice.substring(0, 8) + ": " + istr);
		}
		return errori;
	}
}
