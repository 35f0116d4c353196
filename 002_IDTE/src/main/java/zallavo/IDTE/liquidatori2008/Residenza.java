package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;

/**
 * Residenza anagrafica (o domicilio fiscale) nel record B: comune, sigla della provincia ("EE" per
 * l'estero), C.A.P., indirizzo (frazione, via e numero civico) e, se indicato, il campo del codice catastale
 * del comune. Con obbligatoria comune, provincia e indirizzo vanno sempre compilati, altrimenti solo quando
 * la sezione è compilata. Ogni errore ha la gravità data.
 */
public class Residenza extends Sezione {

	private String comune, provincia, cap, indirizzo, codComune;
	private int gravita;
	private boolean obbligatoria;

	public Residenza(ContenutoDocumento doc, String quadro, String comune, String provincia, String cap,
			String indirizzo, String codComune, int gravita, boolean obbligatoria) {
		super(doc, quadro);
		this.comune = comune;
		this.provincia = provincia;
		this.cap = cap;
		this.indirizzo = indirizzo;
		this.codComune = codComune;
		this.gravita = gravita;
		this.obbligatoria = obbligatoria;
	}

	public Residenza(ContenutoDocumento doc, String quadro, String comune, String provincia, String cap,
			String indirizzo, int gravita, boolean obbligatoria) {
		this(doc, quadro, comune, provincia, cap, indirizzo, "", gravita, obbligatoria);
	}

	@Override
	protected void liquidaComponente() {
		String[] campi = { comune, provincia, cap, indirizzo, codComune };
		boolean compilata = false;
		for (String c : campi)
			compilata |= doc.esisteCampo(c);
		if (!obbligatoria && !compilata) return;

		for (String c : new String[] { comune, provincia, indirizzo })
			if (!doc.esisteCampo(c)) DIA(gravita, "1016", restituisciCodiceCampo(c), "");
		String prov = S(provincia);
		if (prov.length() > 0 && !prov.equals("EE") && !Util.esisteProvincia(prov))
			DIA(gravita, "1012", restituisciCodiceCampo(provincia), prov);
		String c = S(cap);
		if (doc.esisteCampo(cap) && !(c.length() == 5 && Util.isNumericoAssoluto(c)))
			DIA(gravita, "1012", restituisciCodiceCampo(cap), c);
		String cod = S(codComune);
		if (doc.esisteCampo(codComune) && !ComuniProvincia.esisteCodCat(cod))
			DIA(gravita, "1012", restituisciCodiceCampo(codComune), cod);
	}
}
