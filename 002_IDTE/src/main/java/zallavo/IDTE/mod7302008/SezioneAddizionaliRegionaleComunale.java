package zallavo.IDTE.mod7302008;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AddizionaleComunale;
import zallavo.IDTE.liquidatori2008.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Calcolo delle addizionali regionale e comunale all'IRPEF del 730-3 (quadro PL) per una colonna (indice 1
 * dichiarante, 2 coniuge): calcola e confronta (1018) l'imponibile delle addizionali (rigo riga), l'addizionale
 * regionale 2007 dovuta (riga + 1), l'addizionale comunale 2007 dovuta (riga + 4) e l'acconto 2008
 * dell'addizionale comunale (riga + 7).
 * L'imponibile è il reddito imponibile (rigo 9); è nullo se l'IRPEF non è dovuta, cioè se l'imposta netta
 * (rigo 27) meno il credito per i redditi prodotti all'estero (rigo 28) non supera 10 euro (art. 50, comma 3,
 * D.Lgs. 446/1997; art. 1, comma 4, D.Lgs. 360/1998). Dal record B (i campi del coniuge seguono di 62 quelli del
 * dichiarante): la regione è quella del domicilio fiscale al 31/12/2007 (provincia nel campo 33, nel 29 se
 * vuoto), con i compensi sportivi del rigo 10 che concorrono a determinare l'aliquota come nel modello; con un
 * codice di casi particolari (campo 31) l'addizionale regionale non si controlla. Il saldo comunale va al comune
 * del domicilio al 1/1/2007 (codice catastale nel campo 30), l'acconto a quello al 1/1/2008: il campo 37, se no
 * il 34, se no il 30, il primo noto alla tabella dei comuni. Le aliquote sono quelle di AddizionaleRegionale e
 * della tabella dei comuni (vedi AddizionaleComunale), che scrive l'aliquota usata nel campo calcolato XL
 * (dichiarante) o YL (coniuge) dello stesso rigo e colonna.
 */
public class SezioneAddizionaliRegionaleComunale extends Sezione {

	/** Distanza dei campi del coniuge da quelli del dichiarante nel record B. */
	private static final int SCARTO_CONIUGE = 62;
	/** Imposta netta, in euro, fino alla quale l'IRPEF e le addizionali non sono dovute. */
	private static final long SOGLIA_IRPEF = 10;

	private int indice;
	private String colonna;

	public SezioneAddizionaliRegionaleComunale(ContenutoDocumento doc, String quadro, int riga, int indice) {
		super(doc, quadro, riga, riga + 7);
		this.indice = indice;
		colonna = Util.formNum(3, indice);
	}

	/** Campo del rigo nella colonna della sezione. */
	private String campo(int riga) {
		return quadro + Util.formNum(3, riga) + colonna + "00000001";
	}

	/** Campo n del record B del dichiarante o del coniuge. */
	private String campoB(int n) {
		return "B" + (indice == 1 ? n : n + SCARTO_CONIUGE);
	}

	/** Campo calcolato per l'aliquota usata nel rigo. */
	private String campoAliquota(int riga) {
		return (indice == 1 ? "X" : "Y") + campo(riga).substring(1);
	}

	@Override
	protected void liquidaComponente() {
		// Imponibile delle addizionali
		String codice = campo(primaRiga);
		long imponibile = L(campo(9));
		if (L(campo(27)) - L(campo(28)) <= SOGLIA_IRPEF)
			imponibile = 0;
		inserisciCampo(codice, imponibile);
		controllaUguaglianza(codice, imponibile, Costanti.CONFERMA);
		imponibile = L(codice);

		// Addizionale regionale dovuta
		String provincia = S(campoB(33));
		if (provincia.length() == 0)
			provincia = S(campoB(29));
		int casiParticolari = I(campoB(31));
		if (casiParticolari == 0) {
			AddizionaleRegionale regionale = new AddizionaleRegionale(doc, quadro, primaRiga + 1, indice,
					(int) imponibile, provincia, casiParticolari, 0, indice == 1 ? "CD" : "CC", 3, L(campo(6)),
					L(campo(7)), I(campo(10)), imponibile);
			codice = campo(primaRiga + 1);
			float calcolato = regionale.calcolaAddizionaleRegionale();
			inserisciCampo(codice, calcolato);
			controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		}

		// Addizionale comunale dovuta (saldo 2007) e acconto 2008; i redditi per tipo non servono al calcolo
		String comuneAcconto = S(campoB(30));
		for (int n : new int[] { 34, 37 })
			if (ComuniProvincia.esisteCodCat(S(campoB(n))))
				comuneAcconto = S(campoB(n));
		new AddizionaleComunale(doc, quadro, primaRiga + 4, indice, L(campo(6)), L(campo(8)), imponibile, 0, 0, 0, 0,
				L(campo(7)), 0, 0, S(campoB(30)), "", "", true, campoAliquota(primaRiga + 4)).liquida();
		new AddizionaleComunale(doc, quadro, primaRiga + 7, indice, L(campo(6)), L(campo(8)), imponibile, 0, 0, 0, 0,
				L(campo(7)), 0, 0, comuneAcconto, "", "", false, campoAliquota(primaRiga + 7)).liquida();
	}
}
