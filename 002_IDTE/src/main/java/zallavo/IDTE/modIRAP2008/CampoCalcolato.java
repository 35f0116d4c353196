package zallavo.IDTE.modIRAP2008;

//tengo il riferimento al codice di questo campo e il valore calcolato
public class CampoCalcolato {
	private String codice;
	/**
	 * Starts at 0; each row of ListaComponenti adds its value here, and the list then reads the
	 * sum as its total.
	 */
	private long valoreCalcolato;
	
	public CampoCalcolato(String codice)
	{
		this.codice=codice;
	}
	public long getValoreCalcolato() {
		return valoreCalcolato;
	}
	public void setValoreCalcolato(long valoreCalcolato) {
		this.valoreCalcolato = valoreCalcolato;
	}
	public String getCodice() {
		return codice;
	}
}
