/*
 * Connects the IMS model to the liquidation framework and validates submission protocols.
 * liquidaAssistenza wraps the inherited recordB and dich in a ContenutoDocumento and runs a
 * ModelloIMS limited to one quadro. resetSezioneIntermediario overwrites four positions of a
 * parsed record. controlloProtocolloRinuncia slices a 17-character protocol into date, time and
 * sequence fields and rejects it at the first field that fails.
 */
package zallavo.IDTE.modIMS;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modIMS2008.ModelloIMS;
import zallavo.IDTE.resources.RecordParser;

public class ModelloIMS08 extends ModelloLiquidazione implements Assistenza {

	private static final String dataInizio = "28042008";
	private static final String datafine = "31122010";

	/**
	 * Passing a quadro selects the ModelloIMS assistance constructor, which switches Costanti into
	 * assistance mode before liquida runs.
	 */
	public void liquidaAssistenza(final String quadro, final String modulo) {
		final ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		final ModelloIMS newmodello = new ModelloIMS(doc,quadro);
		newmodello.liquida();
	}

	/**
	 * datiIntermediario must have at least two elements, because element 1 is read.
	 */
	public void resetSezioneIntermediario(final RecordParser recB, final String[] datiIntermediario){
		recB.impostaValore(datiIntermediario[1],64);
		recB.impostaValore("0",66);
		recB.impostaValore("0",67);
		recB.impostaValore("",65);
	}

	public boolean isDatiIncoerentiBanchePoste (){
		return false;
	}

	@Override
	protected String getVersione() {
		return "";
	}
	
	public static boolean controlloProtocolloRinuncia(final String protocollo) {
		boolean protOK = true;
		String data_invio = "";
		String ora_invio = "";
		String min_invio = "";
		String sec_invio = "";
		String num_invio = "";
		if (protocollo.trim().length() != 17 || protocollo.equals("00000000000000000")) {
			protOK = false;
		} else {
			// Characters 0-1 are the year, 2-3 the month and 4-5 the day; reordering them around
			// "20" gives a DDMMYYYY string for Util.controlloData.
			data_invio = protocollo.substring(4, 6) + protocollo.substring(2, 4)
					+ "20" + protocollo.substring(0,2);//AA
			ora_invio = protocollo.substring(6, 8);
			min_invio = protocollo.substring(8, 10);
			sec_invio = protocollo.substring(10, 12);
			num_invio = protocollo.substring(12, 17);

			if (!Util.isNumericoAssoluto(data_invio) || data_invio.equals("00000000") || !Util.controlloData(data_invio)) {
				protOK = false;
			} else {
				// Hours are accepted up to 47, minutes and seconds up to 59, and the five-digit
				// sequence in characters 12-16 must be nonzero.
				if (!Util.isNumericoAssoluto(ora_invio) || Util.valoreDouble(ora_invio) > 47) {
					protOK = false;
				} else {
					if (!Util.isNumericoAssoluto(min_invio) || Util.valoreDouble(min_invio) > 59) {
						protOK = false;
					} else {
						if (!Util.isNumericoAssoluto(sec_invio) || Util.valoreDouble(sec_invio) > 59) {
							protOK = false;
						} else {
							if (!Util.isNumericoAssoluto(num_invio) || Util.valoreDouble(num_invio) == 0) {
								protOK = false;
							} else {
								// As the last check, the date must fall between dataInizio and
								// datafine.
								if (!Util.isData1compresatraData2eData3(data_invio,dataInizio,datafine)) {
									protOK = false;
								}
							}
						}
					}
				}
			}
		}
		return protOK;
	}

}
