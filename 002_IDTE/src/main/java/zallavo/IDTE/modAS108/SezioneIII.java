/*
 * Row section for AS rows 9–12 with columns {1, 2, 3, 5}; after the parent's checks it requires
 * columns 007 and 008 to be filled together in each module.
 */
package zallavo.IDTE.modAS108;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ColonneSezioneTuttePresenti;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

public class SezioneIII extends ColonneSezioneTuttePresenti {

	  public SezioneIII(ContenutoDocumento doc, long numMaxMod)
	  {
	    super(doc, "AS", numMaxMod, 9, 12, new int[] { 1, 2, 3, 5 }, 16);
	  }

	  protected void liquidaComponente()
	  {
	    super.liquidaComponente();
	    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++)
	      for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
	        String codice = this.quadro + Util.formNum(3, indriga) + "008" + Util.formNum(8, indmod);
	        // Together the two tests report 5001 on the 008 code whenever exactly one of 007 and
	        // 008 exists: the first test when only 008 is present, the second when only 007 is.
	        if ((doc.dich.esisteCampo(codice)) && (!doc.dich.esisteCampo(new StringBuilder() .append(this.quadro).append(Util.formNum(3, indriga)).append("007") .append(Util.formNum(8, indmod)).toString())))
	        {
	          DIA(Costanti.BLOCCANTE_NO_BP, "5001", codice, S(codice));
	        }
	        if ((doc.dich.esisteCampo(codice)) || (!doc.dich.esisteCampo(new StringBuilder() .append(this.quadro).append(Util.formNum(3, indriga)).append("007") .append(Util.formNum(8, indmod)).toString())))
	          continue;
	        DIA(Costanti.BLOCCANTE_NO_BP, "5001", codice, S(codice));
	      }
	  }
}
