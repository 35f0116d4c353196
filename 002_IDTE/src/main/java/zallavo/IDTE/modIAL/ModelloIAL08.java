/*
 * Connects the IAL liquidation model to the assistance interface: liquidaAssistenza wraps the
 * inherited record and declaration in a ContenutoDocumento and runs ModelloIAL on the requested
 * quadro. A static check validates a 17-character transmission protocol.
 */
package zallavo.IDTE.modIAL;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modIAL2008.ModelloIAL;
import zallavo.IDTE.resources.RecordParser;

public class ModelloIAL08 extends ModelloLiquidazione implements Assistenza{
	private static final String dataInizio="15072008";
	private static final String datafine="31122010";
	
	public void liquidaAssistenza (String quadro, String modulo){
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		ModelloIAL newmodello = new ModelloIAL(doc,quadro);
		
		newmodello.liquida();
	}

	/**
	 * Writes positions 72 to 75 of the record. Position 72 takes datiIntermediario[1], so the
	 * array needs two or more entries; 73 and 74 become zero and 75 is emptied.
	 */
	public void resetSezioneIntermediario(RecordParser recB,	String[] datiIntermediario) {
		recB.impostaValore(datiIntermediario[1],72);
		recB.impostaValore("0",73);
		recB.impostaValore("0",74);
		recB.impostaValore("",75);

	}
	
	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}

	protected String getVersione() {
		return "";
	}

	public void liquidaCCPrepara() {
		
	}
	/**
	 * The checks stop at the first failure, in this order: trimmed length not 17, or all zeros;
	 * then a date rebuilt from characters 4-5, 2-3, then '20', then 0-1; an hour over 47; a minute
	 * or second over 59; a zero five-digit sequence; and finally a date outside
	 * dataInizio..datafine.
	 */
	public static boolean controlloProtocolloRinuncia(String protocollo){
		boolean protOK=true;
		
		String data_invio="";
		
		String ora_invio="";
		
		String min_invio="";
		
		String sec_invio="";
		
		String num_invio="";
		
		if (protocollo.trim().length()!=17 || protocollo.equals("00000000000000000")){
			protOK=false;
		}
		else{
			data_invio=protocollo.substring(4,6)+protocollo.substring(2,4)+"20"+protocollo.substring(0,2);
			ora_invio=protocollo.substring(6,8);
			min_invio=protocollo.substring(8,10);
			sec_invio=protocollo.substring(10,12);
			num_invio=protocollo.substring(12,17);
			if (!Util.isNumericoAssoluto(data_invio) || data_invio.equals("00000000") || !Util.controlloData(data_invio)){
				protOK=false;
			}
			else if(!Util.isNumericoAssoluto(ora_invio) || (Util.valoreDouble(ora_invio)>47)){
				protOK=false;
			}
			else if(!Util.isNumericoAssoluto(min_invio) || (Util.valoreDouble(min_invio)>59)){
				protOK=false;
			}
			else if(!Util.isNumericoAssoluto(sec_invio) || (Util.valoreDouble(sec_invio)>59)){
				protOK=false;
			}
			else if(!Util.isNumericoAssoluto(num_invio) || Util.valoreDouble(num_invio)==0){
				protOK=false;
			}
			else if(!Util.isData1compresatraData2eData3(data_invio, dataInizio, datafine)){
				protOK=false;
			}
		}
		
		return protOK;
	}
}
