package zallavo.IDTE.generale2008;

/** Un comune della tabella comuni.res; aliquote vale -1 per un codice catastale sconosciuto. */
public class ComuneBean {

	public String codCatastale = "", nome = "", provincia = "", regione = "";
	public double aliquote = -1, aliquotaAcconto;
	public long esenzione;
}
