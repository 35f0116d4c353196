/*
 * Checks the NS section in three consecutive row ranges whose bounds come from the constructor.
 * The first range runs from row 1 to the first bound, the second up to the second bound, and the
 * third up to the third bound. If any row in a range is filled, the matching reference section
 * (RG, RF, RE in that order) must exist. Rows in a range's list must have columns 001 and 002
 * either both filled or both empty.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroNS extends Quadro {
	
	int ultima_riga_sezione_I, ultima_riga_sezione_II, ultima_riga_sezione_III;
	
	int[] righe_da_controllare_sezione_I;
	int[] righe_da_controllare_sezione_II;

	public QuadroNS(ContenutoDocumento doc, String quadroDaLiquidare, int ultima_riga_sezione_I, 
			int[] righe_da_controllare_sezione_I,
			int ultima_riga_sezione_II,
			int[] righe_da_controllare_sezione_II,
			int ultima_riga_sezione_III
			){
            super(doc, "NS", quadroDaLiquidare);
            this.ultima_riga_sezione_I = ultima_riga_sezione_I;
            this.ultima_riga_sezione_II = ultima_riga_sezione_II;
            this.ultima_riga_sezione_III = ultima_riga_sezione_III;
            
            this.righe_da_controllare_sezione_I = righe_da_controllare_sezione_I;
            this.righe_da_controllare_sezione_II = righe_da_controllare_sezione_II;
	}

	protected void liquidaComponente() {

		// Ogni sezione compilata richiede la presenza del quadro di riferimento (RG, RF, RE)
		controllaSezione(1, ultima_riga_sezione_I, "RG", righe_da_controllare_sezione_I);
		// Bounds of 5, 9 and 12 give the ranges 1-5, 6-9 and 10-12. If a bound is not above the
		// previous one, its range is empty.
		controllaSezione(
				ultima_riga_sezione_I + 1,
				ultima_riga_sezione_II, "RF", righe_da_controllare_sezione_II);
		// The third range gets an empty row list, so only the reference-section check applies to
		// it.
		controllaSezione(ultima_riga_sezione_II + 1, ultima_riga_sezione_III, "RE", new int[]{});
	}

	private void controllaSezione(int primaRiga, int ultimaRiga, String quadro_riferimento, int[] righe_da_controllare) {

		boolean esiste_sezione = false;
		for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
			String riga = Util.formNum(3, indriga);
			if (doc.dich.esisteQuadroRiga(quadro, riga)) {
				esiste_sezione = true;

				if (isRigaDaControllare(indriga, righe_da_controllare))
				{
					String codice = quadro + riga + "001"
							+ "00000001";
					// Each column is checked against the other: a filled 002 with no 001, or the
					// reverse, reports 1016 on the missing module-1 field.
					if (doc.dich.esisteCampo(quadro + riga + "002"
							+ "00000001")) {
						if (!doc.dich.esisteCampo(codice))
							DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, S(codice));
						
					}

					codice = quadro + riga + "002" + "00000001";
					if (doc.dich.esisteCampo(quadro + riga + "001"
							+ "00000001")) {
						if (!doc.dich.esisteCampo(codice))
							DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, S(codice));
						
					}
				}
			}
		}

		String codice;
		if (quadro_riferimento.equals("RG"))
			codice = "4526";
		else if (quadro_riferimento.equals("RF"))
		{
			codice = "4527";
		}
		else 
			codice = "4528";
			// This test runs for all three ranges, not only in the else branch; the code chosen
			// above tells which reference section is missing.
			if (esiste_sezione && !doc.dich.esisteQuadro(quadro_riferimento)) {
				DIA(Costanti.BLOCCANTE_NO_BP, codice, "NS", "");
			}
	}

	/**
	 * Linear search; an empty array always gives false.
	 */
	private boolean isRigaDaControllare(int riga, int[] nRighe)
	{
		boolean	trovato=false;		

		for (int i=0; i<nRighe.length; i++)
		{
			if (riga == nRighe[i])
				return true;
		}
		return trovato;
	}
}
