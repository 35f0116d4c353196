package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;

/**
 * Controlla la sezione I-C del quadro ME, crediti del comma 6 (art. 165 TUIR) da eccedenze dei periodi
 * precedenti, righi 10, 16 e 22 di ogni modulo: lo Stato del modulo (rigo 1 colonna 1) è indicato e compare
 * nella tabella dei crediti della sezione I-A o in quella delle eccedenze ricevute, come
 * SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti.
 */
public class SezioneICQuadroME extends SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti {

	public SezioneICQuadroME(ContenutoDocumento doc, long numMaxMod, TabellaCreditiEsteriComma6 crediti,
			TabellaCreditiEsteriComma6 eccedenze) {
		super(doc, "ME", numMaxMod, new int[] { 10, 16, 22 }, new String[] { "ME001001", "ME001001", "ME001001" },
				crediti, eccedenze);
	}
}
