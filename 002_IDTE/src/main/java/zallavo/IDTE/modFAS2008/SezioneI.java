/*
 * Checks the location rows of each module of this form section and raises blocking diagnostics.
 * For every module and every row from primaRiga to ultimaRiga, it checks that the province,
 * municipality, postcode and address fields exist. It also checks that the region code is in a
 * fixed list, and that the territory field is non-zero only for regions "01" and "12". Field codes
 * are the section, the 3-digit row, a field name read from the resource file and the 8-digit
 * module number.
 */
package zallavo.IDTE.modFAS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneI extends Sezione {
	
	//---------------------------------------------
	//  Nomi dei campi specifici dei quadri righe
	//---------------------------------------------
	private String comune;
	private String provincia;
	private String cap;
	private String codReggione;
	private String territorio;
	private String indirizzo;

	public SezioneI(ContenutoDocumento doc, String quadro, int riga, String fileName) {
		// The same row is passed as first and last, so each instance checks one row.
		super(doc, quadro, riga, riga);
		// Loads the resource file so the leggiRisorse calls below can read the field names.
		inizializzaRisorse(fileName);
		
		comune      = leggiRisorse("comune");
		provincia   = leggiRisorse("provincia");
		cap			= leggiRisorse("cap");
		codReggione = leggiRisorse("codReggione");
		territorio  = leggiRisorse("territorio");
		indirizzo	= leggiRisorse("indirizzo");
	}
	
	protected void liquidaComponente() {
		String modulo;
		String riga;
		
		for (int indmod = 1; indmod <= doc.dich.maxModuliDaQuadro(quadro); indmod++) {
			modulo = Util.formNum(8, indmod);
			for ( int r = primaRiga; r <= ultimaRiga; r++ ) {
				String[] codiciReggione = new String[] { "01", "02", "04", "05", "12", "14", "15", "16" };
				riga = Util.formNum(3, r);
				
				//Controllo esistenza campi
				if (!doc.dich.esisteCampo(quadro + riga + provincia + modulo)) {
					// Diagnostics name the field without the module suffix.
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + provincia, "", "");
				}
				
				if (!doc.dich.esisteCampo(quadro + riga + comune + modulo)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + comune, "", "");
				}
				
				if (!doc.dich.esisteCampo(quadro + riga + cap + modulo)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + cap, "", "");
				}
				
				//Controllo del codice di regione
				boolean ok = false;
				for(int i = 0; i < codiciReggione.length; i++) {
					if ( S(quadro + riga + codReggione + modulo).equals(codiciReggione[i])) {
						ok = true;
						break;
					}
				}
				// An unlisted region code raises 5001, reported against the province field.
				if (!ok) DIA(Costanti.BLOCCANTE_NO_BP, "5001", quadro + riga + provincia, "", "");
				
				if ( (L(quadro + riga + territorio + modulo) == 0) && 
						( (S(quadro + riga + codReggione + modulo).equals("01")) ||
						  (S(quadro + riga + codReggione + modulo).equals("12")) ) ) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + territorio, "", "");
				}
				
				// The inverse of the previous check: for example, region "05" with territory 3
				// raises 1012.
				if ( (L(quadro + riga + territorio + modulo) != 0) && 
						!( (S(quadro + riga + codReggione + modulo).equals("01")) ||
						   (S(quadro + riga + codReggione + modulo).equals("12")) ) ) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + riga + territorio, "", "");
				}
				
				if (!doc.dich.esisteCampo(quadro + riga + indirizzo + modulo)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + indirizzo, "", "");
				}
			}
		}
	}
}
