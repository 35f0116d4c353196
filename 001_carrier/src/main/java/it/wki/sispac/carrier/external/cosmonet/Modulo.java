package it.wki.sispac.carrier.external.cosmonet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Modulo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Modulo", propOrder = { "modulo", "descrizione",
		"moduloquantita", "argomentoquantitativo", "quantita",
		"dataattivazione", "datadisattivazione", "sistemainformativo",
		"livello" })
public class Modulo {

	// With FIELD access JAXB reads these annotated fields directly, so the upper-case getter and
	// setter names play no part in the XML. The propOrder entries are these Java field names, not
	// the element names, and they fix the element order. Renaming a field without updating
	// propOrder makes JAXB reject the class.
	@XmlElement(name = "MODULO")
	protected String modulo;
	@XmlElement(name = "DESCRIZIONE")
	protected String descrizione;
	@XmlElement(name = "MODULOQUANTITA")
	protected String moduloquantita;
	@XmlElement(name = "ARGOMENTOQUANTITATIVO")
	protected String argomentoquantitativo;
	// This is a primitive int, so a missing QUANTITA element leaves 0 and cannot be told apart
	// from an explicit zero. On output the element is always written.
	@XmlElement(name = "QUANTITA")
	protected int quantita;
	// Dates stay plain strings; no format is checked or parsed here.
	@XmlElement(name = "DATAATTIVAZIONE")
	protected String dataattivazione;
	@XmlElement(name = "DATADISATTIVAZIONE")
	protected String datadisattivazione;
	@XmlElement(name = "SISTEMAINFORMATIVO")
	protected String sistemainformativo;
	// Same as QUANTITA: an absent element means 0, and LIVELLO is always marshalled.
	@XmlElement(name = "LIVELLO")
	protected int livello;

	/**
	 * Gets the value of the modulo property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getMODULO() {
		return modulo;
	}

	/**
	 * Sets the value of the modulo property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setMODULO(String value) {
		// Null is accepted; a null string field is left out of the marshalled XML rather than
		// written empty.
		this.modulo = value;
	}

	/**
	 * Gets the value of the descrizione property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDESCRIZIONE() {
		return descrizione;
	}

	/**
	 * Sets the value of the descrizione property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDESCRIZIONE(String value) {
		this.descrizione = value;
	}

	/**
	 * Gets the value of the moduloquantita property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getMODULOQUANTITA() {
		return moduloquantita;
	}

	/**
	 * Sets the value of the moduloquantita property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setMODULOQUANTITA(String value) {
		this.moduloquantita = value;
	}

	/**
	 * Gets the value of the argomentoquantitativo property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getARGOMENTOQUANTITATIVO() {
		return argomentoquantitativo;
	}

	/**
	 * Sets the value of the argomentoquantitativo property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setARGOMENTOQUANTITATIVO(String value) {
		this.argomentoquantitativo = value;
	}

	/**
	 * Gets the value of the quantita property.
	 * 
	 */
	public int getQUANTITA() {
		return quantita;
	}

	/**
	 * Sets the value of the quantita property.
	 * 
	 */
	public void setQUANTITA(int value) {
		this.quantita = value;
	}

	/**
	 * Gets the value of the dataattivazione property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDATAATTIVAZIONE() {
		return dataattivazione;
	}

	/**
	 * Sets the value of the dataattivazione property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDATAATTIVAZIONE(String value) {
		this.dataattivazione = value;
	}

	/**
	 * Gets the value of the datadisattivazione property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDATADISATTIVAZIONE() {
		return datadisattivazione;
	}

	/**
	 * Sets the value of the datadisattivazione property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDATADISATTIVAZIONE(String value) {
		this.datadisattivazione = value;
	}

	/**
	 * Gets the value of the sistemainformativo property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getSISTEMAINFORMATIVO() {
		return sistemainformativo;
	}

	/**
	 * Sets the value of the sistemainformativo property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setSISTEMAINFORMATIVO(String value) {
		this.sistemainformativo = value;
	}

	/**
	 * Gets the value of the livello property.
	 * 
	 */
	public int getLIVELLO() {
		return livello;
	}

	/**
	 * Sets the value of the livello property.
	 * 
	 */
	public void setLIVELLO(int value) {
		this.livello = value;
	}

}
