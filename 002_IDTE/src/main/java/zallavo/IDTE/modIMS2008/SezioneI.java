/*
 * Liquidates rows 1 to 10 of quadro AA in every module. Each existing row must carry columns 1, 3,
 * 4, 5 and 6 and a column-4 date between the class bounds, and column 6 is summed into
 * AA01100100000001. That total then drives the credit cap checks and the computed
 * AA01200200000001, and a zero result is reported.
 */
package zallavo.IDTE.modIMS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneI extends Sezione {

	private static final String dataInizioDoc = "01012008";
	private static final String dataFineDoc = "31122010";

	public SezioneI(final ContenutoDocumento doc, final String quadro) {
		super(doc, quadro, 1, 10);
	}

	protected void liquidaComponente() {
		double AA011001Calc = 0D;
		String data;
		String codice;
		// Modules run from 1 to the highest module of this quadro; rows absent from a module are
		// skipped.
		for (int indmod=1; indmod<=doc.dich.maxModuliDaQuadro(quadro); indmod++) {
			for (int indriga=primaRiga; indriga<=ultimaRiga; indriga++) {
				if (doc.dich.esisteQuadroRigaModello(quadro,Util.formNum(3,indriga),Util.formNum(8,indmod))) {

					final int[] colonne = new int[]{1,3,4,5,6};
					for (int i=0; i<colonne.length; i++) {
						codice = new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, indriga)).append(
								Util.formNum(3, colonne[i])).append(Util.formNum(8, indmod)).toString();
						if (!doc.dich.esisteCampo(codice)) {
							DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");
						}
					}

					data = S(new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, indriga))
							.append("004").append(Util.formNum(8, indmod)).toString());
					if (!Util.isData1compresatraData2eData3(data,dataInizioDoc,dataFineDoc)) {
						// An out-of-range date is reported with 1015, passing the date that was
						// read as the extra value.
						DIA(Costanti.BLOCCANTE_NO_BP,"1015",quadro+Util.formNum(3, indriga)+"004"+Util.formNum(8, indmod),data);
					}
					AA011001Calc += D(new StringBuilder("AA").append(Util.formNum(3, indriga))
							.append("006").append(Util.formNum(8, indmod)).toString());
				}
			}
		}
		// The total is written before the controls because the cap formulas below read it back
		// with D.
		inserisciCampo("AA01100100000001",AA011001Calc);

		// CONTROLLI
		double Cred1 = D("AA01200100000001");

		// The cap is 3000 when B9 is "1" and 1000 when B10 is "1".
		if (S("B9").equals("1") && Cred1 > 3000){
			DIA(Costanti.BLOCCANTE_NO_BP,"5008",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, 12)).append(
					"001").append(Util.formNum(8, "00000001")).toString(),"");
		}
		if (S("B10").equals("1") && Cred1 > 1000){
			DIA(Costanti.BLOCCANTE_NO_BP,"5009",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, 12)).append(
					"001").append(Util.formNum(8, "00000001")).toString(),"");
		}

		// The result is the smaller of the cap minus AA01200100000001 and 80% of the total. With
		// B9 "1", 1000 used and a total of 5000, 2000 is compared with 4000, giving 2000; with a
		// total of 2000 the result is 1600. The B10 branches run last, so they win when both flags
		// are "1". With neither flag set the result stays 0 and raises 5012.
		double AA012002Calc = 0D;
		if (S("B9").equals("1") && ((3000 - D("AA01200100000001")) <= 0.80 * (D("AA01100100000001")))){
			AA012002Calc = (3000 - D("AA01200100000001"));
		}
		if (S("B9").equals("1") && ((3000 - D("AA01200100000001")) > 0.80 * (D("AA01100100000001")))){
			AA012002Calc = (0.80 * (D("AA01100100000001")));
		}
		if (S("B10").equals("1") && ((1000 - D("AA01200100000001")) <= 0.80 * (D("AA01100100000001")))){
			AA012002Calc = (1000 - D("AA01200100000001"));
		}
		if (S("B10").equals("1") && ((1000 - D("AA01200100000001")) > 0.80 * (D("AA01100100000001")))){
			AA012002Calc = (0.80 * (D("AA01100100000001")));
		}

		inserisciCampo("AA01200200000001", AA012002Calc);
		if (D("AA01200200000001") == 0D){
			DIA(Costanti.BLOCCANTE_NO_BP,"5012",new StringBuilder(String.valueOf(quadro)).append(Util.formNum(3, 12)).append(
					"002").append(Util.formNum(8, "00000001")).toString(),"");
		}
	}
}
