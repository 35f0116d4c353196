/*
 * Checks a loss section against gross income and prior losses, then derives the net income field.
 * The constructor turns each of the four prefixes into a full key by appending "00000001".
 * preliquidaComponente seeds the income field with 0.0, and liquidaComponente raises blocking
 * diagnostics before it computes and compares the income.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneDeterminazioneReddito extends Sezione {
	
	String reddito_lordo_perdite;
	String perdite_pregresse;
	String perdite;
	String reddito;

	public SezioneDeterminazioneReddito(ContenutoDocumento doc, String quadro, String _reddito_lordo_perdite, String _perdite_pregresse, String _perdite, String _reddito)
	{
		super(doc, quadro);
		reddito_lordo_perdite = _reddito_lordo_perdite + "00000001";
		perdite_pregresse = _perdite_pregresse + "00000001";
		perdite = _perdite + "00000001";
		reddito = _reddito + "00000001";
	}
	
	protected void preliquidaComponente() {
		inserisciCampo(reddito, 0.0);
	}
	
	protected void liquidaComponente(){
		long calcolato;

		// Losses declared with no positive gross income are flagged, and so are losses that exceed
		// a positive gross income.
		if(L(reddito_lordo_perdite) <= 0L && L(perdite) > 0L)
			DIA(Costanti.BLOCCANTE_NO_BP, "4476", perdite, S(perdite), "");
		if(L(reddito_lordo_perdite) > 0L && L(perdite) > L(reddito_lordo_perdite))
			DIA(Costanti.BLOCCANTE_NO_BP, "4483", perdite, S(perdite), L(reddito_lordo_perdite));
		if(L(perdite) < L(perdite_pregresse))
			DIA(Costanti.BLOCCANTE_NO_BP, "1401", perdite, S(perdite), ""); //"La perdita dell'esercizio "/"non può essere inferiore alle perdite residue degli esercizi precedenti; indicare "
		String codice = reddito;
		// Income is gross minus losses, floored at zero. Gross 1000 with losses 1500 gives -500,
		// which is stored as 0. A gross of zero or less always gives 0.
		if(L(reddito_lordo_perdite) > 0L){
			calcolato = L(reddito_lordo_perdite) - L(perdite);
		}else{
			calcolato = 0L;
		}
		if(calcolato < 0L) calcolato = 0L;
		inserisciCampo(codice, calcolato);	
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);	
	}
}
