/*
 * Production section for arts and professions using module 00000001, which registers its
 * production value as soon as it is built. Its liquidation compares column 001 with column 002 of
 * the first row.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

public class SezioneArtiProfessioni extends SezioneProduzione {
	
	
	
	public SezioneArtiProfessioni(ContenutoDocumento doc, int primaRiga,
			int ultimaRiga, String[] codiciPositivi,
			String[] codiciNegativi, QuadroIQ.TotaleDeduzioni totaleDeduzioni) {
		super(doc, primaRiga, ultimaRiga,
			  "00000001", 
		      codiciPositivi,
		      codiciNegativi,
		totaleDeduzioni);
		aggiungiValoreProduzione();
	}

	protected void liquidaComponente() {
		String qr = quadro + Util.formNum(3,primaRiga);
		// il valore della colonna 001 non deve superare
		// quello della colonna 002 della prima riga
		String codice = qr + "001" + "00000001";
		// For example, 120 against 100 on row 28 raises confirmation 4707 with that field's code
		// and value.
		if (L(codice) 
			    > L(qr +  "002" + "00000001"))
				DIA(QuadroIQ.rc_conferma, "4707", codice, S(codice));
	}
}
