package it.wki.sispac.carrier.external.cosmonet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Servizio complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Servizio", propOrder = { "servizio", "statolicenza",
		"dataiscrizioneservizio", "datascadenzaservizio",
		"datasospensioneservizio", "login", "password", "grupposervizi",
		"listamoduli" })
public class Servizio {

	// With field access the annotated fields, not the getters, define the XML. propOrder lists
	// field names in the order the elements must appear, so a field rename has to be mirrored
	// there.
	@XmlElement(name = "SERVIZIO")
	protected String servizio;
	@XmlElement(name = "STATOLICENZA")
	protected String statolicenza;
	// All three DATA fields are kept as unparsed strings; nothing here checks their format or
	// their order.
	@XmlElement(name = "DATAISCRIZIONESERVIZIO")
	protected String dataiscrizioneservizio;
	@XmlElement(name = "DATASCADENZASERVIZIO")
	protected String datascadenzaservizio;
	@XmlElement(name = "DATASOSPENSIONESERVIZIO")
	protected String datasospensioneservizio;
	@XmlElement(name = "LOGIN")
	protected String login;
	@XmlElement(name = "PASSWORD")
	protected String password;
	@XmlElement(name = "GRUPPOSERVIZI")
	protected String grupposervizi;
	// A null list makes JAXB omit the LISTAMODULI element entirely rather than write an empty one.
	@XmlElement(name = "LISTAMODULI")
	protected ArrayOfModulo listamoduli;

	/**
	 * Gets the value of the servizio property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getSERVIZIO() {
		// Null when SERVIZIO was absent from the input; every String getter here behaves the same
		// way.
		return servizio;
	}

	/**
	 * Sets the value of the servizio property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setSERVIZIO(String value) {
		this.servizio = value;
	}

	/**
	 * Gets the value of the statolicenza property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getSTATOLICENZA() {
		return statolicenza;
	}

	/**
	 * Sets the value of the statolicenza property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setSTATOLICENZA(String value) {
		this.statolicenza = value;
	}

	/**
	 * Gets the value of the dataiscrizioneservizio property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDATAISCRIZIONESERVIZIO() {
		return dataiscrizioneservizio;
	}

	/**
	 * Sets the value of the dataiscrizioneservizio property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDATAISCRIZIONESERVIZIO(String value) {
		this.dataiscrizioneservizio = value;
	}

	/**
	 * Gets the value of the datascadenzaservizio property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDATASCADENZASERVIZIO() {
		return datascadenzaservizio;
	}

	/**
	 * Sets the value of the datascadenzaservizio property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDATASCADENZASERVIZIO(String value) {
		this.datascadenzaservizio = value;
	}

	/**
	 * Gets the value of the datasospensioneservizio property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getDATASOSPENSIONESERVIZIO() {
		return datasospensioneservizio;
	}

	/**
	 * Sets the value of the datasospensioneservizio property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setDATASOSPENSIONESERVIZIO(String value) {
		this.datasospensioneservizio = value;
	}

	/**
	 * Gets the value of the login property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getLOGIN() {
		return login;
	}

	/**
	 * Sets the value of the login property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setLOGIN(String value) {
		this.login = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getPASSWORD() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setPASSWORD(String value) {
		this.password = value;
	}

	/**
	 * Gets the value of the grupposervizi property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getGRUPPOSERVIZI() {
		return grupposervizi;
	}

	/**
	 * Sets the value of the grupposervizi property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setGRUPPOSERVIZI(String value) {
		this.grupposervizi = value;
	}

	/**
	 * Gets the value of the listamoduli property.
	 * 
	 * @return possible object is {@link ArrayOfModulo }
	 * 
	 */
	public ArrayOfModulo getLISTAMODULI() {
		// Returns the held reference, which is null when the element was absent from the input.
		return listamoduli;
	}

	/**
	 * Sets the value of the listamoduli property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfModulo }
	 * 
	 */
	public void setLISTAMODULI(ArrayOfModulo value) {
		// The reference is stored as given, not copied, so later changes to that ArrayOfModulo are
		// visible through this object.
		this.listamoduli = value;
	}
}
