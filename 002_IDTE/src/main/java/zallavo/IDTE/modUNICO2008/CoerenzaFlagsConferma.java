package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**Controlli di coerenza tra casella di conferma dati e altri campi con dati.
 * <br>Diagnostici:
 * <br>1356 in area annullamento, il valore della casella di conferma sezione * e' incoerente con la presenza dei quadri *
 * <br>1357 in area annullamento, il valore della casella di conferma e' incoerente con l'assenza dei campi della sezione
 * <br>1358 in area annullamento, il valore della casella di conferma e' incoerente con la presenza dei campi della sezione
 */
public class CoerenzaFlagsConferma extends Sezione {

	// matrice contenente le caselle da considerare
	private String[][] caselleDichiarazioni = new String[4][];
	/** casella di conferma
	 */
	private String  casella_conferma;

	/**
	 * Indexes into caselleDichiarazioni. The check loop also adds them to primaRiga to build the
	 * per-declaration confirmation code, so with primaRiga 10 the codes are B10 for redditi, B11
	 * for IVA and B12 for IRAP.
	 */
	private static int REDDITI     = 0;
	private static int IVA         = 1;
	private static int IRAP        = 2;
	private static int STUDI       = 3;




	/**Costruttore
	 */
	public CoerenzaFlagsConferma(ContenutoDocumento doc,
			String quadro,
			String casella_conferma,
			int primoCampoFlagConferma,
			int ultimoCampoFlagConferma,
			String[] CaselleRedditi,
			String[] CaselleIVA,
			String[] CaselleIRAP,
			String[] CaselleStudi
	) {
		super(doc,quadro,primoCampoFlagConferma,ultimoCampoFlagConferma);
		this.casella_conferma = casella_conferma;
		this.caselleDichiarazioni[REDDITI]=CaselleRedditi;
		this.caselleDichiarazioni[IVA]=CaselleIVA;
		this.caselleDichiarazioni[IRAP]=CaselleIRAP;
		this.caselleDichiarazioni[STUDI]=CaselleStudi;
	}


	/** Esegue le verifiche sul componente.
	 */
	protected void liquidaComponente() {
		String codice = casella_conferma;
		// se e' compilata la casellaConferma e non vi sono caselle gialle
		if (L(codice) == 1 && 
				!Util.esisteAlmenoUnCampo(doc.recB,primaRiga,ultimaRiga)) {
			// Fires when the box is set to 1 but no field between primaRiga and ultimaRiga holds
			// data; 1358 below covers the reverse case.
			DIA(Costanti.BLOCCANTE_NO_BP, "1357",
					restituisciCodiceCampo("XX" + codice), S(codice));
		}
		// se e' compilato qualche campo tra primaRiga e ultimaRiga e non e' compilata
		// la casella di conferma
		if (L(codice) == 0 &&
				Util.esisteAlmenoUnCampo(doc.recB,primaRiga,ultimaRiga)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1358",
					restituisciCodiceCampo("XX" + codice), S(codice));
		}
		// caselle di conferma per redditi, IVA e IRAP (gli studi sono esclusi)
		for (int i = 0; i < caselleDichiarazioni.length; i++) {
			// Only the redditi, IVA and IRAP rows are checked.
			if (i == STUDI) continue;
			codice = "B" + (primaRiga + i);
			// se e' compilata la casella conferma del quadro e non e' presente almeno una casella a valore
			if (L(codice) == 1 && !presenzaTipoDichiarazione(caselleDichiarazioni[i], i))
				DIA(Costanti.BLOCCANTE_NO_BP, "1356", restituisciCodiceCampo("XX" + codice), S(codice));
		}
	}
	
	/** Verifica se almeno una tra le caselle del parametro e' compilata.
	 * @param caselle
	 * @param i
	 * @return boolean
	 */
	private boolean presenzaTipoDichiarazione(String[] caselle, int i) {
		for (int j = 0; j < caselle.length; j++) {
			// Both 1 and 2 count as filled; any other value, 0 included, does not.
			if (L(caselle[j]) == 1 || L(caselle[j]) == 2)
				return true;
		}
		// For IRAP, a nonzero combination of these RE amounts also counts as presence. The fourth
		// term is subtracted, so RE003002 at 100 and RE003001 at 100 with nothing else read as
		// absent.
		if(i == IRAP && (
				L("RE00200100000001") +
				L("RE00200200000001")	+
				L("RE00300200000001") -
				L("RE00300100000001") +
				L("RE00400100000001") +
				L("RE00500300000001"))
				!= 0)
			return true;
		return false;	
	}
}
