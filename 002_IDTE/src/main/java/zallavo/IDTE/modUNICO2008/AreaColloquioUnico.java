package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.ColloquioUnico;

import java.util.Vector;

/**
 * Plain value holder passed around through the ColloquioUnico interface. Setters store values
 * exactly as given, with no range, sign or null check, so every consistency rule belongs to the
 * code that fills or reads an instance.
 */
public class AreaColloquioUnico implements ColloquioUnico {
	/** campi che servono per il colloquio tra il liquidatore e l'indago unico
	 */
	private long esistenze_unico 	 	=0;
	/**
	 * Amounts are kept as long, so any fractional value has to be converted before it is set;
	 * negative values are stored unchanged.
	 */
	private long esistenzeUA_unico 	 	=0;
	private long rimanenze_unico 	 	=0;
	private long rimanenzeUA_unico 	 	=0;
	private long costi_unico 	 	=0;
	private long compensiAdeg_unico 	 	=0;
	/**
	 * Activity codes stay null until set, and any string, null included, is accepted, so readers
	 * must handle null.
	 */
	private String codAtt_F				=null;
	private String codAtt_G 			=null;
	/**
	 * Stays null until setRecords is called.
	 */
	private Vector records 				=null;
	
	//Forfetari
	private boolean flag_BancheEPoste 			=false;
	private boolean flag_ConfermaErrori 		=false;
	/**
	 * Flag, model and regime values are plain ints that stay 0 until set; no accepted range is
	 * enforced here.
	 */
	private int flag_Forfetario 			=0;
	private int modello_F 					=0;
	private int modello_G 					=0;
	private int regime_F 					=0;
	private int regime_G 					=0;	
	private long ricaviAggi_unico 				=0;
	private long adeguamento_unico 				=0;
	private long ricaviDich_unico				=0; 
	
	//Reddito
	private long reddito_unico 					=0;
	
	//IRAP
	private long adeguamento_irap 				=0;
	private long deltaRimanenze_irap 			=0;
	private long immobil_irap 					=0;
	private long ammortamenti_irap 				=0;	
		
	//IVA
	private long adeguamento_iva 				=0;
	private long volumeAffari_iva 				=0;
	private long imponibili_iva 				=0;	
	
	/**
	 * Both start false, so a new instance reports neither IVA nor IRAP data until the matching
	 * setter is called.
	 */
	private boolean iva                         = false;
	private boolean irap                        = false;
	
	private long ricaviAggi_irap                 =0;
	private long costi_irap                      =0;
	
	private long consumi_unico                   =0;
	private long compensi_unico                  =0;
	private long spese_unico                     =0;
	
	private long compensiTerzi_unico             =0;
	private long altreSpese_unico                =0;
	
	/**
	 * Exclusion and inapplicability flags are kept separately for F and G and start at 0; nothing
	 * in this class ties one to another.
	 */
	private int flag_Esclusione_F                =0;
	private int flag_Esclusione_G                =0;
	private int flag_Inapplicabilita_F           =0;
	private int flag_Inapplicabilita_G           =0;
	
	/** Costruttore di default
	 */
	public AreaColloquioUnico(){
		// Leaves every amount and int flag at 0, both booleans false and the references null.
		super();
	}
	public AreaColloquioUnico(Vector v_record){
		super();		
	}
	/** Restituisce il valore di codAtt_F.
	 * @return String
	 */
	public String getCodAtt_F() {
		return codAtt_F;
	}
	
	/** Restituisce il valore di codAtt_G.
	 * @return String
	 */
	public String getCodAtt_G() {
		return codAtt_G;
	}
	
	/** Restituisce il valore di flag_Forfetario.
	 * @return int
	 */
	public int getFlag_Forfetario() {
		return flag_Forfetario;
	}
	
	/** Restituisce il valore di modello_F.
	 * @return int
	 */
	public int getModello_F() {
		return modello_F;
	}
	
	/** Restituisce il valore di modello_G.
	 * @return int
	 */
	public int getModello_G() {
		return modello_G;
	}
	
	/** Restituisce il valore di records.
	 * @return Vector
	 */
	public Vector getRecords() {
		// Returns the stored Vector itself, so changes the caller makes to it are seen through
		// this instance too.
		return records;
	}
	
	/** Restituisce il valore di regime_F.
	 * @return int
	 */
	public int getRegime_F() {
		return regime_F;
	}
	
	/** Restituisce il valore di regime_G.
	 * @return int
	 */
	public int getRegime_G() {
		return regime_G;
	}
	
	/** Restituisce il valore di ricaviAggi_unico.
	 * @return long
	 */
	public long getRicaviAggi_unico() {
		return ricaviAggi_unico;
	}
	
	/** Restituisce il valore di ricaviDich_unico.
	 * @return long
	 */
	public long getRicaviDich_unico() {
		return ricaviDich_unico;
	}
	
	/** Restituisce il valore di flag_BancheEPoste.
	 * @return boolean
	 */
	public boolean isFlag_BancheEPoste() {
		return flag_BancheEPoste;
	}
	
	/** Restituisce il valore di flag_ConfermaErrori.
	 * @return boolean
	 */
	public boolean isFlag_ConfermaErrori() {
		return flag_ConfermaErrori;
	}
	
	/** Restituisce il valore di irap.
	 * @return boolean
	 */
	public boolean isIrap() {
		return irap;
	}
	
	/** Restituisce il valore di iva.
	 * @return boolean
	 */
	public boolean isIva() {
		return iva;
	}
	
	/** Setta il valore di codAtt_F.
	 * @param newCodAtt_F
	 */
	public void setCodAtt_F(String newCodAtt_F) {
		codAtt_F = newCodAtt_F;
	}

	/** Setta il valore di codAtt_G.
	 * @param newCodAtt_G
	 */
	public void setCodAtt_G(String newCodAtt_G) {
		codAtt_G = newCodAtt_G;
	}

	/** Setta il valore di flag_BancheEPoste.
	 * @param newFlag_BancheEPoste
	 */
	public void setFlag_BancheEPoste(boolean newFlag_BancheEPoste) {
		flag_BancheEPoste = newFlag_BancheEPoste;
	}

	/** Setta il valore di flag_ConfermaErrori.
	 * @param newFlag_ConfermaErrori
	 */
	public void setFlag_ConfermaErrori(boolean newFlag_ConfermaErrori) {
		flag_ConfermaErrori = newFlag_ConfermaErrori;
	}

	/** Setta il valore di flag_Forfetario.
	 * @param newFlag_Forfetario
	 */
	public void setFlag_Forfetario(int newFlag_Forfetario) {
		flag_Forfetario = newFlag_Forfetario;
	}

	/** Setta il valore di irap.
	 * @param newIrap
	 */
	public void setIrap(boolean newIrap) {
		irap = newIrap;
	}

	/** Setta il valore di iva.
	 * @param newIva
	 */
	public void setIva(boolean newIva) {
		iva = newIva;
	}

	/** Setta il valore di modello_F.
	 * @param newModello_F
	 */
	public void setModello_F(int newModello_F) {
		modello_F = newModello_F;
	}

	/** Setta il valore di modello_G.
	 * @param newModello_G
	 */
	public void setModello_G(int newModello_G) {
		modello_G = newModello_G;
	}

	/** Setta il valore di records.
	 * @param newRecords
	 */
	public void setRecords(Vector newRecords) {
		// Keeps the caller's Vector reference rather than a copy; passing null puts the field back
		// to its initial state.
		records = newRecords;
	}

	/** Setta il valore di regime_F.
	 * @param newRegime_F
	 */
	public void setRegime_F(int newRegime_F) {
		regime_F = newRegime_F;
	}

	/** Setta il valore di regime_G.
	 * @param newRegime_G
	 */
	public void setRegime_G(int newRegime_G) {
		regime_G = newRegime_G;
	}
	
	/** Setta il valore di ricaviAggi_unico.
	 * @param newRicaviAggi_unico
	 */
	public void setRicaviAggi_unico(long newRicaviAggi_unico) {
		ricaviAggi_unico = newRicaviAggi_unico;
	}
	
	/** Setta il valore di ricaviDich_unico.
	 * @param newRicaviDich_unico
	 */
	public void setRicaviDich_unico(long newRicaviDich_unico) {
		ricaviDich_unico = newRicaviDich_unico;
	}
	
	
	/**
	 * From here on each getter returns exactly what the last matching setter stored, or the
	 * field's initial value if it was never set.
	 */
	public long getEsistenze_unico() {
		return esistenze_unico;
	}
	
	
	public void setEsistenze_unico(long esistenze_unico) {
		this.esistenze_unico = esistenze_unico;
	}
	
	
	public long getAdeguamento_irap() {
		return adeguamento_irap;
	}
	
	
	public void setAdeguamento_irap(long adeguamento_irap) {
		this.adeguamento_irap = adeguamento_irap;
	}
	
	
	public long getAdeguamento_iva() {
		return adeguamento_iva;
	}
	
	
	public void setAdeguamento_iva(long adeguamento_iva) {
		this.adeguamento_iva = adeguamento_iva;
	}
	
	
	public long getAdeguamento_unico() {
		return adeguamento_unico;
	}
	
	
	public void setAdeguamento_unico(long adeguamento_unico) {
		this.adeguamento_unico = adeguamento_unico;
	}
	
	
	public long getAmmortamenti_irap() {
		return ammortamenti_irap;
	}
	
	
	public void setAmmortamenti_irap(long ammortamenti_irap) {
		this.ammortamenti_irap = ammortamenti_irap;
	}
	
	
	public long getCompensiAdeg_unico() {
		return compensiAdeg_unico;
	}
	
	
	public void setCompensiAdeg_unico(long compensiAdeg_unico) {
		this.compensiAdeg_unico = compensiAdeg_unico;
	}
	
	
	public long getCosti_unico() {
		return costi_unico;
	}
	
	
	public void setCosti_unico(long costi_unico) {
		this.costi_unico = costi_unico;
	}
	
	
	public long getDeltaRimanenze_irap() {
		return deltaRimanenze_irap;
	}
	
	
	public void setDeltaRimanenze_irap(long deltaRimanenze_irap) {
		this.deltaRimanenze_irap = deltaRimanenze_irap;
	}
	
	
	public long getEsistenzeUA_unico() {
		return esistenzeUA_unico;
	}
	
	
	public void setEsistenzeUA_unico(long esistenzeUA_unico) {
		this.esistenzeUA_unico = esistenzeUA_unico;
	}
	
	
	public long getImmobil_irap() {
		return immobil_irap;
	}
	
	
	public void setImmobil_irap(long immobil_irap) {
		this.immobil_irap = immobil_irap;
	}
	
	
	public long getImponibili_iva() {
		return imponibili_iva;
	}
	
	
	public void setImponibili_iva(long imponibili_iva) {
		this.imponibili_iva = imponibili_iva;
	}
	
	
	public long getReddito_unico() {
		return reddito_unico;
	}
	
	
	public void setReddito_unico(long reddito_unico) {
		this.reddito_unico = reddito_unico;
	}
	
	
	public long getRimanenze_unico() {
		return rimanenze_unico;
	}
	
	
	public void setRimanenze_unico(long rimanenze_unico) {
		this.rimanenze_unico = rimanenze_unico;
	}
	
	
	public long getRimanenzeUA_unico() {
		return rimanenzeUA_unico;
	}
	
	
	public void setRimanenzeUA_unico(long rimanenzeUA_unico) {
		this.rimanenzeUA_unico = rimanenzeUA_unico;
	}
	
	
	public long getVolumeAffari_iva() {
		return volumeAffari_iva;
	}
	
	
	public void setVolumeAffari_iva(long volumeAffari_iva) {
		this.volumeAffari_iva = volumeAffari_iva;
	}
	
	
	public long getAltreSpese_unico() {
		return altreSpese_unico;
	}
	
	
	public void setAltreSpese_unico(long altreSpese_unico) {
		this.altreSpese_unico = altreSpese_unico;
	}
	
	
	public long getCompensi_unico() {
		return compensi_unico;
	}
	
	
	public void setCompensi_unico(long compensi_unico) {
		this.compensi_unico = compensi_unico;
	}
	
	
	public long getCompensiTerzi_unico() {
		return compensiTerzi_unico;
	}
	
	
	public void setCompensiTerzi_unico(long compensiTerzi_unico) {
		this.compensiTerzi_unico = compensiTerzi_unico;
	}
	
	
	public long getConsumi_unico() {
		return consumi_unico;
	}
	
	
	public void setConsumi_unico(long consumi_unico) {
		this.consumi_unico = consumi_unico;
	}
	
	
	public long getCosti_irap() {
		return costi_irap;
	}
	
	
	public void setCosti_irap(long costi_irap) {
		this.costi_irap = costi_irap;
	}
	
	
	public long getRicaviAggi_irap() {
		return ricaviAggi_irap;
	}
	
	
	public void setRicaviAggi_irap(long ricaviAggi_irap) {
		this.ricaviAggi_irap = ricaviAggi_irap;
	}
	
	
	public long getSpese_unico() {
		return spese_unico;
	}
	
	
	public void setSpese_unico(long spese_unico) {
		this.spese_unico = spese_unico;
	}  
	
	public int getFlag_Esclusione_F() {
		return flag_Esclusione_F;
	}
	public void setFlag_Esclusione_F(int flag_Esclusione_F) {
		this.flag_Esclusione_F = flag_Esclusione_F;
	}
	public int getFlag_Esclusione_G() {
		return flag_Esclusione_G;
	}
	public void setFlag_Esclusione_G(int flag_Esclusione_G) {
		this.flag_Esclusione_G = flag_Esclusione_G;
	}
	public int getFlag_Inapplicabilita_F() {
		return flag_Inapplicabilita_F;
	}
	public void setFlag_Inapplicabilita_F(int flag_Inapplicabilita_F) {
		this.flag_Inapplicabilita_F = flag_Inapplicabilita_F;
	}
	public int getFlag_Inapplicabilita_G() {
		return flag_Inapplicabilita_G;
	}
	public void setFlag_Inapplicabilita_G(int flag_Inapplicabilita_G) {
		this.flag_Inapplicabilita_G = flag_Inapplicabilita_G;
	}  
	
}
