package zallavo.IDTE.modUNICO2008;

import java.util.Vector;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Righe dei fabbricati del quadro RB, da primaRiga a ultimaRiga di ogni modulo. Le colonne sono nei campi
 * s_*, che le sottoclassi possono cambiare: 1 rendita catastale non rivalutata, 2 utilizzo (1-9), 3 giorni,
 * 4 percentuale di possesso, 5 canone di locazione, 6 casi particolari, 7 continuazione, 8 reddito
 * imponibile, 9 codice catastale del comune, 10 ICI dovuta. Controlla i dati di ogni riga e calcola il
 * reddito: la rendita rivalutata del 5% in proporzione ai giorni e alla percentuale (aumentata di un terzo
 * per l'immobile a disposizione, utilizzo 2), confrontata per i fabbricati locati (utilizzi 1 con canone, 3,
 * 4 e 8) con il canone, meno il limite di spesa della sottoclasse (calcolaLimiteSpesa), in proporzione alla
 * percentuale; per l'utilizzo 8 (canone convenzionale) il reddito è ridotto del 30%. Un fabbricato è la riga
 * senza continuazione più le righe con la continuazione che la seguono; il reddito di un fabbricato locato
 * va sulla sua prima riga. In assistenza scrive i redditi calcolati; altrimenti li confronta con i
 * dichiarati, per fabbricato, con un'unità di tolleranza per riga: oltre dà 1018, entro somma le
 * differenze nel calcolato "tolleranzaTotale" che il quadro valuta. controlliParticolari aggiunge i
 * controlli della sottoclasse su ogni riga.
 */
public class SezioneFabbricati extends Sezione {

	protected String s_Rendita = "001";
	protected String s_Utilizzo = "002";
	protected String s_Giorni = "003";
	protected String s_Percentuale = "004";
	protected String s_Canone = "005";
	protected String s_CasiPart = "006";
	protected String s_Continuazione = "007";
	protected String s_Imponibile = "008";
	protected String s_Cod_Comune = "009";
	protected String s_Ici = "010";

	private int rcConferma;

	/** Righe del fabbricato in corso (quadro+riga+modulo) con la rendita calcolata, arrotondata. */
	private Vector<String> righe = new Vector<String>();
	private Vector<Long> renditeRighe = new Vector<Long>();
	private double rendita, canone, renditaRidotta, canoneRidotto;
	/** 0 tassazione sulla rendita; 1 equo canone, 2 abitazione principale locata, 3 locato, 4 canone convenzionale. */
	private int tipoCalcolo;

	public SezioneFabbricati(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	/** Controlli propri della sottoclasse sulla riga, anche se assente. */
	protected void controlliParticolari(String riga, String modulo) {
	}

	/** Importo da togliere al canone della riga prima del confronto con la rendita. */
	protected double calcolaLimiteSpesa(String riga, String modulo) {
		return 0;
	}

	@Override
	protected void liquidaComponente() {
		rcConferma = Costanti.ASSISTENZA ? 4 : Costanti.CONFERMA;
		getCalcolati().azzera("tolleranzaTotale");
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					String codice = quadro + riga + s_Continuazione + modulo;
					boolean continuazione = doc.dich.esisteCampo(codice);
					// La prima riga non può continuare un fabbricato
					if (continuazione && indriga == primaRiga && indmod == 1)
						DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));
					// Una riga senza continuazione inizia un nuovo fabbricato: si chiude il precedente
					if (!continuazione) chiudiFabbricato();
					controllaRiga(riga, modulo);
					calcolaRiga(riga, modulo);
				}
				controlliParticolari(riga, modulo);
			}
		}
		chiudiFabbricato();
	}

	private void controllaRiga(String riga, String modulo) {
		String quadroRiga = quadro + riga;
		String codice = quadroRiga + s_Utilizzo + modulo;
		if (L(codice) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (L(codice) < 1 || L(codice) > 9)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		codice = quadroRiga + s_Giorni + modulo;
		if (L(codice) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (L(codice) < 0 || L(codice) > 365)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		codice = quadroRiga + s_Percentuale + modulo;
		if (D(codice) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (D(codice) < 0 || D(codice) > 100)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		// Il codice catastale del comune, se indicato, deve esistere; l'ICI dovuta lo richiede
		codice = quadroRiga + s_Cod_Comune + modulo;
		if (doc.dich.esisteCampo(codice) && !ComuniProvincia.esisteCodCat(S(codice)))
			DIA(rcConferma, "1012", codice, S(codice));
		if (!doc.dich.esisteCampo(codice) && D(quadroRiga + s_Ici + modulo) != 0)
			DIA(rcConferma, "1016", codice, "");
	}

	/** Calcola rendita e canone della riga e li aggiunge al fabbricato in corso. */
	private void calcolaRiga(String riga, String modulo) {
		String quadroRiga = quadro + riga;
		long utilizzo = L(quadroRiga + s_Utilizzo + modulo);
		long casoPart = L(quadroRiga + s_CasiPart + modulo);
		double percentuale = D(quadroRiga + s_Percentuale + modulo) / 100;
		double r = 0, c = 0;
		if (utilizzo > 0) {
			r = D(quadroRiga + s_Rendita + modulo) * 1.05 * D(quadroRiga + s_Giorni + modulo) / 365 * percentuale;
			// Immobile a disposizione: rendita aumentata di un terzo
			if (utilizzo == 2) r = r * 4 / 3;
			if (utilizzo == 7) r = D(quadroRiga + s_Rendita + modulo);
			if ((utilizzo == 9 && casoPart == 1) || casoPart == 6) r = 0;
			// Col caso 5 il canone conta per intero, qualunque sia la percentuale
			double c001 = D(quadroRiga + s_Canone + modulo);
			c = Math.max(0, c001 - calcolaLimiteSpesa(riga, modulo)) * (casoPart == 5 ? 1 : percentuale);
			if (casoPart == 6) c = 0;

			if (utilizzo == 4) tipoCalcolo = Math.max(tipoCalcolo, 1);
			if (utilizzo == 1 && c001 > 0) tipoCalcolo = Math.max(tipoCalcolo, 2);
			if (utilizzo == 3) tipoCalcolo = Math.max(tipoCalcolo, 3);
			if (utilizzo == 8) tipoCalcolo = Math.max(tipoCalcolo, 4);
			// Canone convenzionale: riduzione del 30%
			renditaRidotta += utilizzo == 8 ? r * 0.7 : r;
			canoneRidotto += utilizzo == 8 ? c * 0.7 : c;
			rendita += r;
			canone += c;
		}
		righe.add(quadroRiga + modulo);
		renditeRighe.add(Math.round(r));
	}

	/**
	 * Chiude il fabbricato in corso. Se locato, il reddito è il maggiore tra rendita e canone (per il
	 * canone convenzionale sui valori ridotti; per l'equo canone il canone, se c'è) e va sulla prima riga.
	 */
	private void chiudiFabbricato() {
		if (righe.size() > 0) {
			long[] valori = new long[righe.size()];
			for (int i = 0; i < valori.length; i++)
				valori[i] = renditeRighe.get(i);
			if (tipoCalcolo > 0) {
				double imponibile;
				if (tipoCalcolo == 1 && canone > 0)
					imponibile = canone;
				else if (rendita >= canone)
					imponibile = tipoCalcolo == 4 ? renditaRidotta : rendita;
				else
					imponibile = tipoCalcolo == 4 ? canoneRidotto : canone;
				valori = new long[righe.size()];
				valori[0] = Math.round(imponibile);
			}
			verifica(valori);
		}
		righe.clear();
		renditeRighe.clear();
		rendita = canone = renditaRidotta = canoneRidotto = 0;
		tipoCalcolo = 0;
	}

	/**
	 * In assistenza scrive i redditi delle righe del fabbricato. Confronta poi la somma dichiarata con
	 * quella calcolata, con un'unità di tolleranza per riga: oltre dà 1018 sulla prima riga, entro somma la
	 * differenza in "tolleranzaTotale".
	 */
	private void verifica(long[] valori) {
		long calcolato = 0;
		double dichiarato = 0;
		for (int i = 0; i < righe.size(); i++) {
			String codice = campo(i);
			if (Costanti.ASSISTENZA) inserisciCampo(codice, valori[i]);
			calcolato += valori[i];
			dichiarato += D(codice);
		}
		double differenza = Math.abs(dichiarato - calcolato);
		if (differenza > righe.size())
			DIA(rcConferma, "1018", campo(0), Util.format(dichiarato), calcolato);
		else
			getCalcolati().aggiorna("tolleranzaTotale", differenza);
	}

	private String campo(int i) {
		String r = righe.get(i);
		return r.substring(0, 5) + s_Imponibile + r.substring(5);
	}
}
