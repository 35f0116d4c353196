package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ListaComponenti extends Sezione {
	
	private CampoCalcolato totaleLista;

	protected class Componente extends Riga{
		
		public Componente(int nRiga)
		{
			// Each row shares the document and quadro of the list that contains it.
			super(ListaComponenti.this.doc,ListaComponenti.this.quadro,nRiga);
		}

		@Override
		protected void liquidaComponente() {

			String riga=Util.formNum(3,nRiga);

			long valContabili=L(quadro+riga+"001" + "00000001");
			long valInAumento=L(quadro+riga+"002" + "00000001");
			long valInDimin=L(quadro+riga+"003" + "00000001");
			String codiceValoreIrap = quadro+riga+"004" + "00000001";
			
			// il valore dell'irap calcolato è eseguibile solo se almeno uno dei 3 valori è diverso da 0
			if (isValoreIrapCalcolato(valContabili, valInAumento, valInDimin))
			{
				// Example: 1000 accounting, 200 increase and 50 decrease give 1150.
				long valoreIrapCalc=valContabili+valInAumento-valInDimin;
				inserisciCampo(codiceValoreIrap,valoreIrapCalc);


				if (L(codiceValoreIrap)!=valoreIrapCalc){
					DIA(QuadroIQ.rc_conferma,"1018",codiceValoreIrap,S(codiceValoreIrap),valoreIrapCalc);
				}
			}
			
			// This adds column 4 even when the calculation was skipped, so a row with columns 1–3
			// all zero still counts its own column 4.
			totaleLista.setValoreCalcolato(totaleLista.getValoreCalcolato()+L(codiceValoreIrap));
			
		}
		/**
		 * verifica che i valori indicati siano tali da poter calcolare il valore
		 * dell'irap
		 * @param valContabili Valore irap contabili
		 * @param valInAumento Variazioni in aumento
		 * @param valInDimin Variazioni in diminuzione
		 * @return true se deve essere comunque effettuato il calcolo del'irap
		 */
		protected boolean isValoreIrapCalcolato(long valContabili, long valInAumento, long valInDimin)
		{
			if (	valContabili==0 &&
					valInAumento==0 && 
					valInDimin==0)
				return false;
			else
				return true;
		}
	}
	
	public ListaComponenti(	ContenutoDocumento doc,
							int primaRiga, int ultimaRiga)
	{
		super(doc,"IQ",primaRiga,ultimaRiga);
		// creo il campo di riferimento per il totale calcolato sull'ultima riga della lista
		String codice= quadro+Util.formNum(3,ultimaRiga)+"004" + "00000001";
		totaleLista = new CampoCalcolato(codice);
		initComponenti();
	}
	
	protected void initComponenti() {
		// The loop stops before ultimaRiga because that row holds the list total, which the list
		// itself writes.
		for (int i=primaRiga;i<ultimaRiga;i++){
			aggiungi(new Componente(i));
		}
	}
	
	@Override
	protected void liquidaComponente() {
		
		// This reads the sum already added by the rows; this class never resets it.
		long totaleComponentiCalcolato = totaleLista.getValoreCalcolato();
		
		String codice = totaleLista.getCodice();

		inserisciCampo(codice,totaleComponentiCalcolato);
		
		if(L(codice)!=totaleComponentiCalcolato){
			// A wrong total is reported as BLOCCANTE_NO_BP, while a wrong row uses rc_conferma.
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),totaleComponentiCalcolato);
		}
		
	}
	
	public CampoCalcolato getTotaleLista()
	{
		return totaleLista;
	}

	public int getPrimaRiga() {
		return primaRiga;
	}

	public int getUltimaRiga() {
		return ultimaRiga;
	}
	
}
