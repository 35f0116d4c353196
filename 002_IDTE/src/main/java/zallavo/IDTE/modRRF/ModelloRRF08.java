package zallavo.IDTE.modRRF;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modRRF2008.ModelloRRF;
import zallavo.IDTE.resources.RecordParser;

public class ModelloRRF08 extends ModelloLiquidazione implements Assistenza{

	// Usato dal metodo di assistenza per avere una versione  unificata 
	// della procedura di liquidazione
	@Override
	public void liquidaAssistenza( String quadro, String modulo) {
		ContenutoDocumento doc = new ContenutoDocumento( recordB, dich);
		ModelloRRF newmodello = new ModelloRRF( doc, quadro);
		newmodello.liquida();
		
		// Programmazione difensiva: se document ha solo il quadro TT
		// devo sistemare i controlli manualmente 
		if(quadro.equals("TT")) liquidaTT();
	}

	public void resetSezioneIntermediario( RecordParser recB, String[] datiIntermediario) {
		// Expects at least three entries: index 1 fills field 29 and index 2 fills field 30. Index
		// 0 is not read. The impegno date is reset to "0" and the riversamento request is cleared.
		recB.impostaValore(datiIntermediario[1], 29); // intermediario  
    	recB.impostaValore(datiIntermediario[2], 30); // impegno alla ritrasmissione   	
    	recB.impostaValore("0", 32); // data impegno
    	recB.impostaValore("", 31); // richiesta di riversamento
    }

	@Override
	public boolean isDatiIncoerentiBanchePoste() {
		return false; // non si verifica per RRF08
	}


	@Override
	protected String getVersione() {
		return "";
	}	

	public void liquidaTT(){
		// contiene la formula per individuare il campo
    	// avendo come parametro il numero di campo
    	String mod1 = "00000001";
    	int rc=0;
    	if (S("TT001001" + mod1).equals("1"))
    		recordB.impostaValore( "1", 26);
    	else 
    		recordB.impostaValore( "0", 26);
    	
   		// Field 26 was just copied from TT001001, so this checks TT's own flag. A "1" without
   		// quadro BF raises 2348.
   		if ( (BS(26).equals("1")) && !dich.esisteQuadro( "BF") ) {
			rc= Diagnostici.DIA( rc, 16, 
					codFiscDichiarante, "2348", "XXB26", "1", "");
   		}
    		
		// La data dell'impegno non puo' essere successiva alla data corrente
		if (!Util.isData1minoreUgualeData2(S("TT001002" + mod1), 
				Util.getDataCorrente()))
			rc=Diagnostici.DIA( rc, 16, 
					codFiscDichiarante, "1077", "", "", "");

		// Fields 27 and 28 are always written from TT, even when the date check above raised 1077.
		recordB.impostaValore( "1", 27);
		recordB.impostaValore( S("TT001002" + mod1), 28);	
    }

	public int liquida() {
		int rc=0;
		int numMaxModDic = dich.maxModuli();
		
	   // Above 2000 modules nothing is liquidated and the diagnostic code is returned directly.
	   if ( numMaxModDic > 2000) {	
			return rc = Diagnostici.DIA( rc, 16, BS(2), "1034", "XXC", numMaxModDic, "");
	    }
		
		ContenutoDocumento doc = new ContenutoDocumento( recordB, dich);
		// This constructor passes an empty quadro, so the funzionario severities are used.
		ModelloRRF newmodello = new ModelloRRF( doc, AI( 4), AS( 5));
		newmodello.liquida();
		// The result comes from the static Costanti, which the ModelloRRF constructor reset, not
		// from the local rc.
		return Costanti.restituisciRC();		
	}
}
