package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla il prospetto dei familiari a carico (quadro FA); le detrazioni sono calcolate dal quadro RN.
 * Righe 1-6 di ogni modulo, la riga 1 il coniuge: colonna 1 la relazione (C nella riga 1; F1, F, A o D
 * nelle altre), 2 il codice fiscale, 3 i mesi a carico, 4 i mesi di età inferiore a tre anni, 5 la
 * percentuale, 6 il codice "C" del figlio che prende la detrazione del coniuge.
 * <br>In ogni riga compilata: relazione e mesi (da 1 a 12) obbligatori (1016, 1012); codice fiscale
 * obbligatorio (1014), salvo per il dichiarante residente all'estero (campoStatoEstero del record B), e
 * formalmente corretto (1013); mesi di età inferiore a tre anni e codice "C" solo per i figli (1300), i
 * primi non oltre i mesi a carico (1012); percentuale 0, 50 o 100 per i figli, da 0 a 100 per gli altri
 * familiari, assente per il coniuge e con il codice "C" (1012, 1300).
 * <br>Riga 7 colonna 1 (modulo 1), la percentuale dell'ulteriore detrazione: non oltre 100 (1012) e solo
 * con almeno quattro righe di figli (1300).
 * <br>Scrive il numero dei familiari indicati nelle righe 2-6 di tutti i moduli nel campo interno
 * campoNumeroFamiliari (riga e colonna) del modulo 1.
 */
public class Familiari extends Quadro {

	private static final int RIGA_CONIUGE = 1, ULTIMA_RIGA = 6, RIGA_ULTERIORE = 7, MESI_ANNO = 12;

	private String campoStatoEstero, campoNumeroFamiliari;

	public Familiari(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, String campoStatoEstero,
			String campoNumeroFamiliari) {
		super(doc, quadro, quadroDaLiquidare);
		this.campoStatoEstero = campoStatoEstero;
		this.campoNumeroFamiliari = campoNumeroFamiliari;
	}

	private String codice(int riga, int colonna, String modulo) {
		return quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + modulo;
	}

	@Override
	protected void liquidaComponente() {
		int rc = Costanti.ASSISTENZA ? Costanti.WARNING_CONTROLLI : Costanti.CONFERMA;
		boolean residenteEstero = doc.esisteCampo(campoStatoEstero);
		int familiari = 0, righeFigli = 0;

		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			for (int r = RIGA_CONIUGE; r <= ULTIMA_RIGA; r++) {
				if (!doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, r), modulo)) continue;
				if (r != RIGA_CONIUGE) familiari++;

				String relazione = S(codice(r, 1, modulo));
				boolean figlio = r != RIGA_CONIUGE && Util.isInside(relazione, "F1,F,D");
				if (figlio) righeFigli++;
				if (!doc.esisteCampo(codice(r, 1, modulo)))
					DIA(rc, "1016", codice(r, 1, modulo), "");
				else if (r == RIGA_CONIUGE ? !relazione.equals("C") : !figlio && !relazione.equals("A"))
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice(r, 1, modulo), relazione);

				String cf = S(codice(r, 2, modulo));
				if (!doc.esisteCampo(codice(r, 2, modulo))) {
					if (!residenteEstero) DIA(rc, "1014", codice(r, 2, modulo), "");
				} else if (!Util.controlloCF(cf))
					DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice(r, 2, modulo), cf);

				String mesi = codice(r, 3, modulo);
				if (D(mesi) == 0)
					DIA(rc, "1016", mesi, "");
				else if (D(mesi) > MESI_ANNO)
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", mesi, S(mesi));

				String minore = codice(r, 4, modulo);
				if (doc.esisteCampo(minore)) {
					if (!figlio)
						DIA(rc, "1300", minore, S(minore));
					else if (D(minore) > D(mesi))
						DIA(Costanti.BLOCCANTE_NO_BP, "1012", minore, S(minore), S(mesi));
				}

				String codiceC = codice(r, 6, modulo);
				boolean primoFiglioC = doc.esisteCampo(codiceC);
				if (primoFiglioC && !figlio)
					DIA(rc, "1300", codiceC, S(codiceC));

				// Il figlio divide la detrazione tra i genitori (50) o la prende tutta (100); gli altri
				// familiari in proporzione all'onere sostenuto.
				String percentuale = codice(r, 5, modulo);
				if (doc.esisteCampo(percentuale)) {
					if (r == RIGA_CONIUGE || primoFiglioC)
						DIA(rc, "1300", percentuale, S(percentuale));
					else if (figlio ? D(percentuale) != 0 && D(percentuale) != 50 && D(percentuale) != 100
							: D(percentuale) < 0 || D(percentuale) > 100)
						DIA(Costanti.BLOCCANTE_NO_BP, "1012", percentuale, S(percentuale));
				}
			}
		}

		String ulteriore = codice(RIGA_ULTERIORE, 1, Util.formNum(8, 1));
		if (D(ulteriore) > 100)
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", ulteriore, S(ulteriore));
		else if (D(ulteriore) > 0 && righeFigli < 4)
			DIA(rc, "1300", ulteriore, S(ulteriore), righeFigli);

		inserisciCampo(campoNumeroFamiliari + "00000001", familiari);
	}
}
