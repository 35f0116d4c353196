package zallavo.IDTE.modUNICO2008;

import java.util.Vector;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Righe dei terreni del quadro RA, da primaRiga a ultimaRiga di ogni modulo: colonne 1 reddito dominicale,
 * 2 titolo (1-7), 3 reddito agrario, 4 giorni, 5 percentuale di possesso, 6 canone d'affitto (solo col
 * titolo 2), 7 casi particolari (1-6), 8 continuazione, 9 reddito dominicale imponibile, 10 reddito agrario
 * imponibile. Controlla i dati di ogni riga e calcola le colonne 9 e 10: dominicale rivalutato dell'80% e
 * agrario del 70%, in proporzione ai giorni e alla percentuale; col titolo 2 il dominicale del terreno è il
 * canone, se minore dell'80% del dominicale. Un terreno è la riga senza continuazione più le righe con la
 * continuazione che la seguono. In assistenza scrive i valori calcolati; altrimenti li confronta con i
 * dichiarati, per terreno, con un'unità di tolleranza per riga: oltre dà 1018, entro somma le differenze
 * nei calcolati "tolleranzaTotale" (dominicale) e "tolleranzaTotaleAgrario" che il quadro valuta.
 */
public class SezioneTerreni extends Sezione {

	private static final double RIVALUTAZIONE_DOMINICALE = 1.8, RIVALUTAZIONE_AGRARIO = 1.7;

	private int rcConferma;

	/** Righe del terreno in corso (quadro+riga+modulo) con dominicale e agrario calcolati, arrotondati. */
	private Vector<String> righe = new Vector<String>();
	private Vector<long[]> valoriRighe = new Vector<long[]>();
	private double dominicale, dominicaleNonAgevolato, canone;
	private boolean titolo2, casiParticolari;

	public SezioneTerreni(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		rcConferma = Costanti.ASSISTENZA ? 4 : Costanti.CONFERMA;
		getCalcolati().azzera("tolleranzaTotale");
		getCalcolati().azzera("tolleranzaTotaleAgrario");
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				String quadroRiga = quadro + riga;
				boolean continuazione = doc.dich.esisteCampo(quadroRiga + "008" + modulo);
				// La prima riga non può continuare un terreno
				if (continuazione && indriga == primaRiga && indmod == 1)
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadroRiga + "008" + modulo, S(quadroRiga + "008" + modulo));
				// Una riga senza continuazione inizia un nuovo terreno: si chiude il precedente
				if (!continuazione) chiudiTerreno();
				controllaRiga(quadroRiga, modulo);
				calcolaRiga(quadroRiga, modulo);
			}
		}
		chiudiTerreno();
	}

	private void controllaRiga(String quadroRiga, String modulo) {
		long titolo = L(quadroRiga + "002" + modulo);
		String codice = quadroRiga + "002" + modulo;
		if (titolo == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (titolo < 1 || titolo > 7)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		codice = quadroRiga + "004" + modulo;
		if (L(codice) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (L(codice) < 0 || L(codice) > 365)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		codice = quadroRiga + "005" + modulo;
		if (D(codice) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		else if (D(codice) < 0 || D(codice) > 100)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));

		// Il canone d'affitto va indicato col titolo 2, e solo con quello
		codice = quadroRiga + "006" + modulo;
		if (titolo == 2 && D(codice) == 0)
			DIA(rcConferma, "1016", codice, "");
		if (titolo != 2 && D(codice) != 0)
			DIA(rcConferma, "1300", codice, S(codice));

		codice = quadroRiga + "007" + modulo;
		if (doc.dich.esisteCampo(codice) && (L(codice) < 0 || L(codice) > 6))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice, S(codice));
	}

	/** Calcola dominicale e agrario della riga e li aggiunge al terreno in corso. */
	private void calcolaRiga(String quadroRiga, String modulo) {
		long titolo = L(quadroRiga + "002" + modulo);
		long casoPart = L(quadroRiga + "007" + modulo);
		double redditoDominicale = D(quadroRiga + "001" + modulo);
		double redditoAgrario = D(quadroRiga + "003" + modulo);
		// Quota di possesso: giorni su 365 per la percentuale
		double quota = D(quadroRiga + "004" + modulo) / 365 * D(quadroRiga + "005" + modulo) / 100;

		double[] dom = { 0, 0 };
		double agr = 0;
		if (titolo > 0) {
			if (titolo == 1 || titolo == 7) dom = dominicaleProprietario(redditoDominicale * quota, casoPart);
			if (titolo == 2 || titolo == 3) dom = dominicaleAffitto(redditoDominicale * quota, casoPart);
			if (titolo == 2) {
				titolo2 = true;
				canone += D(quadroRiga + "006" + modulo) * D(quadroRiga + "005" + modulo) / 100;
			}
			// Col titolo 3 il canone è il dominicale stesso
			if (titolo == 3) canone += dom[0];
			if (casoPart == 1 || casoPart == 2 || casoPart == 5 || casoPart == 6) casiParticolari = true;
			agr = agrario(redditoDominicale, redditoAgrario, titolo, casoPart, quota);
		}
		dominicale += dom[0];
		dominicaleNonAgevolato += dom[1];
		righe.add(quadroRiga + modulo);
		valoriRighe.add(new long[] { Math.round(dom[0]), Math.round(agr) });
	}

	/** Titoli 1 e 7: {dominicale con i casi particolari, dominicale senza riduzioni}. */
	private double[] dominicaleProprietario(double base, long casoPart) {
		double pieno = base * RIVALUTAZIONE_DOMINICALE;
		if (casoPart == 1) return new double[] { pieno * 0.3, pieno };
		if (casoPart == 0 || casoPart == 3) return new double[] { pieno, pieno };
		return new double[] { 0, pieno };
	}

	/** Titoli 2 e 3: i casi 4 e 5 escludono la rivalutazione, 1 e 5 riducono al 30%, 2 e 6 azzerano. */
	private double[] dominicaleAffitto(double base, long casoPart) {
		double pieno = base * RIVALUTAZIONE_DOMINICALE;
		double[] dom = { 0, casoPart <= 3 ? pieno : base };
		if (casoPart == 0 || casoPart == 3) dom[0] = pieno;
		else if (casoPart == 1) dom[0] = pieno * 0.3;
		else if (casoPart == 4) dom[0] = base;
		else if (casoPart == 5) dom[0] = base * 0.3;
		return dom;
	}

	private double agrario(double redditoDominicale, double redditoAgrario, long titolo, long casoPart, double quota) {
		// Il caso 4 esclude la rivalutazione
		double rivalutazione = casoPart == 4 ? 1 : RIVALUTAZIONE_AGRARIO;
		double calcolato = redditoAgrario * rivalutazione * quota;
		if (titolo == 2 || titolo == 3) calcolato = 0;
		if (titolo == 5 || titolo == 6) calcolato = redditoDominicale + redditoAgrario;
		if (casoPart == 1 || casoPart == 2 || casoPart == 5 || casoPart == 6) calcolato = 0;
		if (casoPart == 3) calcolato = redditoAgrario * rivalutazione;
		return calcolato;
	}

	/**
	 * Chiude il terreno in corso. Senza titolo 2 il dominicale è riga per riga; col titolo 2 il dominicale
	 * del terreno è il canone se minore dell'80% del dominicale (nei casi particolari di quello senza
	 * riduzioni, e comunque non oltre il dominicale ridotto), e va sulla prima riga.
	 */
	private void chiudiTerreno() {
		if (righe.size() > 0) {
			long[] dominicaleRighe = new long[righe.size()], agrarioRighe = new long[righe.size()];
			for (int i = 0; i < righe.size(); i++) {
				dominicaleRighe[i] = valoriRighe.get(i)[0];
				agrarioRighe[i] = valoriRighe.get(i)[1];
			}
			if (titolo2) {
				double imponibile;
				if (!casiParticolari)
					imponibile = canone < 0.8 * dominicale ? canone : dominicale;
				else
					imponibile = Math.min(dominicale, canone < 0.8 * dominicaleNonAgevolato ? canone : dominicaleNonAgevolato);
				dominicaleRighe = new long[righe.size()];
				dominicaleRighe[0] = Math.round(imponibile);
			}
			verifica("009", dominicaleRighe, "tolleranzaTotale");
			verifica("010", agrarioRighe, "tolleranzaTotaleAgrario");
		}
		righe.clear();
		valoriRighe.clear();
		dominicale = dominicaleNonAgevolato = canone = 0;
		titolo2 = casiParticolari = false;
	}

	/**
	 * In assistenza scrive i valori delle righe del terreno. Confronta poi la somma dichiarata con quella
	 * calcolata, con un'unità di tolleranza per riga: oltre dà 1018 sulla prima riga, entro somma la
	 * differenza nel calcolato nomeTolleranza.
	 */
	private void verifica(String colonna, long[] valori, String nomeTolleranza) {
		long calcolato = 0;
		double dichiarato = 0;
		for (int i = 0; i < righe.size(); i++) {
			String codice = campo(i, colonna);
			if (Costanti.ASSISTENZA) inserisciCampo(codice, valori[i]);
			calcolato += valori[i];
			dichiarato += D(codice);
		}
		double differenza = Math.abs(dichiarato - calcolato);
		if (differenza > righe.size())
			DIA(rcConferma, "1018", campo(0, colonna), Util.format(dichiarato), calcolato);
		else
			getCalcolati().aggiorna(nomeTolleranza, differenza);
	}

	private String campo(int i, String colonna) {
		String r = righe.get(i);
		return r.substring(0, 5) + colonna + r.substring(5);
	}
}
