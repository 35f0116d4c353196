package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla e calcola il reddito d'impresa a partire dal reddito (perdita) della riga primaRiga
 * (colonna 1), con i redditi e le perdite di partecipazione e il reddito minimo da partecipazione in
 * società non operative (riga primaRiga+1 colonna 3), che le perdite non possono intaccare.
 * <br>Riga primaRiga+3: colonna 2 il totale, reddito + redditi di partecipazione - perdite di
 * partecipazione, non inferiore al reddito minimo quando questo è indicato; colonna 1 le perdite non
 * compensate per effetto del reddito minimo (totale meno somma algebrica).
 * <br>Persone fisiche (RF riga 43, RG riga 23): redditi di partecipazione nella colonna 2 della riga
 * primaRiga+1, perdite nella colonna 2 della riga primaRiga+2; la riga primaRiga+6 colonna 1 è il
 * reddito, totale meno la riga primaRiga+4 più la riga primaRiga+5 (colonna 1).
 * <br>Società di capitali (personaFisica false, RF riga 60): redditi di partecipazione nella colonna 4
 * della riga primaRiga+1 (somma delle colonne 1 e 2), perdite nella colonna 3 della riga primaRiga+2
 * (somma delle colonne 1 e 2); le righe seguenti sono del quadro.
 */
public class RedditoImpresa extends Sezione {

	private boolean personaFisica;

	public RedditoImpresa(ContenutoDocumento doc, String quadro, int primaRiga, boolean personaFisica) {
		super(doc, quadro, primaRiga);
		this.personaFisica = personaFisica;
	}

	public RedditoImpresa(ContenutoDocumento doc, String quadro, int primaRiga) {
		this(doc, quadro, primaRiga, true);
	}

	private String codice(int scarto, int colonna) {
		return quadro + Util.formNum(3, primaRiga + scarto) + Util.formNum(3, colonna) + "00000001";
	}

	/** Inserisce il valore calcolato e lo confronta con quello dichiarato (1018). */
	private void controllaCalcolato(String codice, long calcolato, int gravita) {
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, gravita);
	}

	@Override
	protected void liquidaComponente() {
		String redditiPartecipazione, perditePartecipazione;
		if (personaFisica) {
			redditiPartecipazione = codice(1, 2);
			perditePartecipazione = codice(2, 2);
		} else {
			redditiPartecipazione = codice(1, 4);
			controllaCalcolato(redditiPartecipazione, L(codice(1, 1)) + L(codice(1, 2)), Costanti.BLOCCANTE_NO_BP);
			perditePartecipazione = codice(2, 3);
			controllaCalcolato(perditePartecipazione, L(codice(2, 1)) + L(codice(2, 2)), Costanti.BLOCCANTE_NO_BP);
		}

		// Somma algebrica; con il reddito minimo il totale non scende sotto di esso e la differenza sono
		// le perdite non compensate. Es.: reddito -1.000, partecipazioni 500 di cui minimo 500: totale
		// 500, perdite non compensate 1.000.
		long somma = L(codice(0, 1)) + L(redditiPartecipazione) - L(perditePartecipazione);
		long minimo = L(codice(1, 3));
		long totale = minimo > 0 ? Math.max(minimo, somma) : somma;
		controllaCalcolato(codice(3, 2), totale, Costanti.BLOCCANTE_NO_BP);
		controllaCalcolato(codice(3, 1), totale - somma, Costanti.BLOCCANTE_NO_BP);

		if (personaFisica) {
			long reddito = L(codice(3, 2)) - L(codice(4, 1)) + L(codice(5, 1));
			controllaCalcolato(codice(6, 1), reddito, Costanti.CONFERMA);
		}
	}
}
