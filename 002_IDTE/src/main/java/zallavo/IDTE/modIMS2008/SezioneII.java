/*
 * Checks rows 13 to 17 of quadro AA in each module. Every existing row needs columns 1, 2, 3, 4
 * and 6, and a column-3 value of at least five non-blank characters. The section then repeats the
 * province test on AA01300200000001, reporting 1016, and when B10 is "1" requires row 18 columns 1
 * and 2 not to read "0".
 */
package zallavo.IDTE.modIMS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneII extends Sezione{

	public SezioneII(final ContenutoDocumento doc, final String quadro) {
		super(doc, quadro,13,17);
	}

	protected void liquidaComponente() {
		String Cap = "";
		// The module bound is maxModuli() over the whole declaration, so the existence check skips
		// modules that lack this row range.
		for (int indmod=1; indmod<=doc.dich.maxModuli(); indmod++) {
			for (int indriga=primaRiga; indriga<=ultimaRiga; indriga++) {
				if (doc.dich.esisteQuadroRigaModello(quadro,Util.formNum(3,indriga),Util.formNum(8,indmod))) {

					final int[] colonne = new int[]{1,2,3,4,6};
					for (int i=0; i<colonne.length; i++) {
						final String codice = new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, indriga)).append(
								Util.formNum(3, colonne[i])).append(Util.formNum(8, indmod)).toString();
						if (!doc.dich.esisteCampo(codice)) {
							DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");
						}
					}
					Cap = S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, indriga)).append("003").append(
							Util.formNum(8, indmod)).toString());
					// Length is taken after trimming, so "123  " counts as 3 and raises 1020.
					if (Cap.trim().length() < 5){
						DIA(Costanti.BLOCCANTE_NO_BP,"1020",(quadro+Util.formNum(3,indriga)+"003"+Util.formNum(8,indmod)),"");
					}
				}
			}
		}

		String Provincia = "";
		Provincia = S("AA01300200000001");
		if (!S("B11").equals("478101") && !S("B11").equals("478102")
				&& !S("B11").equals("478103") && !S("B11").equals("478109")){
			if (Provincia.equals("0")){
				DIA(Costanti.BLOCCANTE_NO_BP,"1016",quadro+Util.formNum(3,13)+"002"+Util.formNum(8,"00000001"),"");
			}
		}

		if (S("B10").equals("1") && S("AA01800100000001").equals("0")){
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, 18)).append(
					"001").append(Util.formNum(8, "00000001")).toString(),"");
		}
		if (S("B10").equals("1") && S("AA01800200000001").equals("0")){
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, 18)).append(
					"002").append(Util.formNum(8, "00000001")).toString(),"");
		}
	}
}
