/*
 * Assembles the AN section, which links declaration-type boxes and filled-quadro boxes to groups
 * of quadri. The constructor builds eight child sections, each with its quadri list and B boxes,
 * and adds them with aggiungi in a fixed order.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;

public class CaselleQuadriCompilati extends Sezione {
	public CaselleQuadriCompilati(ContenutoDocumento doc) {
		// The sending progressive and count default to 0.
		this(doc, 0, 0);
	}

	public CaselleQuadriCompilati(ContenutoDocumento doc, int prog_invio,
			int num_invio) {
		super(doc, "AN");

		Sezione sezRedditi = null;
		Sezione sezIrap = null;
		Sezione sezIVA = null;

		// This box code is handed to seven of the eight children, all except the redditi one, so
		// changing it here changes all seven.
		String casella_integrativa = "B23";

		sezRedditi = new TipoDichiarazione(doc, "AN", new String[] { "RA",
				"RB", "RC", "RD", "RE", "RF", "RG", "RH", "RI", "RK", "RL",
				"RM", "RN", "RO", "RP", "RQ", "RS", "RT", "RU", "RX", "RZ",
				"EC", "FC", "CE", "PN" }, prog_invio, num_invio, "B9");
		sezIrap = new TipoDichiarazione(doc, "AN", new String[] { "IQ", "IK" },
				prog_invio, num_invio, "B10", casella_integrativa);
		sezIVA = new TipoDichiarazioneIVA(doc, "AN", new String[] { "VA", "VB",
				"VC", "VD", "VE", "VF", "VG", "VH", "VJ", "VL", "VT", "VK" },
				prog_invio, num_invio, "B11", "B13", casella_integrativa,
				"B28", "B146","B62","B63", "B178", "B179");

		Sezione sezRW = new TipoDichiarazione(doc, "AN",
				new String[] { "RW" }, prog_invio, num_invio, "B12",
				casella_integrativa);

		Sezione sezVO = new TipoDichiarazione(doc, "AN",
					new String[] { "VO" }, prog_invio, num_invio, "B13",
					casella_integrativa);

		Sezione sezAC = new TipoDichiarazione(doc, "AN",
					new String[] { "AC" }, prog_invio, num_invio, "B14",
					casella_integrativa);

		// Inf.studi and Inf.parametri are static and are read here, so they must be set before
		// this constructor runs.
		Sezione sezStudi = new StudiParametri(doc, "AN", "B15", "B16",
				Inf.studi, Inf.parametri, casella_integrativa);

		// Position in this array matters: the ZZ entries hold places, so removing one shifts every
		// later quadro; 98 and 145 are passed through unchanged.
		Sezione quadri_redditi = new QuadriCompilati(doc, "AN", new String[] {
				"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RI", "RK",
				"RL", "RM", "RN", "RO", "RP", "RQ", "ZZ", "RS", "RT", "RU",
				"ZZ", "RX", "ZZ", "RZ", "ZZ", "ZZ", "CE", "EC", "FC", "ZZ",
				"ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ",
				"ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "PN" }, 98, 145,
				prog_invio, num_invio, casella_integrativa);

		// Children are added in this order, with redditi first and the filled quadri last.
		this.aggiungi(sezRedditi);
		this.aggiungi(sezIrap);
		this.aggiungi(sezIVA);
		this.aggiungi(sezRW);
		this.aggiungi(sezVO);
		this.aggiungi(sezAC);
		this.aggiungi(sezStudi);
		this.aggiungi(quadri_redditi);
	}
}
