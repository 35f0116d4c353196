/*
 * Describes one document entry as nineteen optional child elements, all strings except dimensione,
 * which is a Long. Unlike most classes in these packages it has no @XmlElement annotations, so
 * every element name is the field name spelled exactly as written, with no hyphens. propOrder
 * fixes the marshalling sequence from codsezione through extrainfo. The accessors only read or
 * write their field: nothing trims, parses or validates values, so unmarshalled text reaches
 * callers unchanged.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductDocumentType", propOrder = {
    "codsezione",
    "codtab",
    "codoggetto",
    "codagg",
    "descrizione",
    "descrizioneestesa",
    "dataemissione",
    "dataobj",
    "timestamp",
    "tipo",
    "url",
    "dimensione",
    "algorithm",
    "hash",
    "idprodotto",
    "tipoprodotto",
    "versione",
    "visibilita",
    "extrainfo"
})
public class ProductDocumentType {

    // Renaming any of these fields changes the XML element name too, so schema compatibility
    // depends on keeping them as they are.
    protected String codsezione;
    protected String codtab;
    protected String codoggetto;
    protected String codagg;
    protected String descrizione;
    protected String descrizioneestesa;
    protected String dataemissione;
    protected String dataobj;
    // timestamp, like dataemissione and dataobj, is kept as raw text. Any date handling has to
    // happen in the calling code.
    protected String timestamp;
    protected String tipo;
    // A plain String rather than java.net.URL, so a malformed value passes through unmarshalling
    // without error.
    protected String url;
    // The only numeric field. It uses the Long wrapper so that a missing element stays null and is
    // omitted on output rather than written as 0.
    protected Long dimensione;
    // algorithm and hash are two separate strings. Nothing in this class ties them together or
    // checks that the hash matches the algorithm's format or length.
    protected String algorithm;
    protected String hash;
    protected String idprodotto;
    protected String tipoprodotto;
    protected String versione;
    protected String visibilita;
    protected String extrainfo;

    public String getCodsezione() {
        return codsezione;
    }

    public void setCodsezione(String value) {
        this.codsezione = value;
    }

    public String getCodtab() {
        return codtab;
    }

    public void setCodtab(String value) {
        this.codtab = value;
    }

    public String getCodoggetto() {
        return codoggetto;
    }

    public void setCodoggetto(String value) {
        this.codoggetto = value;
    }

    public String getCodagg() {
        return codagg;
    }

    public void setCodagg(String value) {
        this.codagg = value;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String value) {
        this.descrizione = value;
    }

    public String getDescrizioneestesa() {
        return descrizioneestesa;
    }

    public void setDescrizioneestesa(String value) {
        this.descrizioneestesa = value;
    }

    public String getDataemissione() {
        return dataemissione;
    }

    public void setDataemissione(String value) {
        this.dataemissione = value;
    }

    public String getDataobj() {
        return dataobj;
    }

    public void setDataobj(String value) {
        this.dataobj = value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String value) {
        this.timestamp = value;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String value) {
        this.tipo = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    // Returns null when the element was absent, so unboxing to long without a check throws
    // NullPointerException.
    public Long getDimensione() {
        return dimensione;
    }

    public void setDimensione(Long value) {
        this.dimensione = value;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

    public String getIdprodotto() {
        return idprodotto;
    }

    public void setIdprodotto(String value) {
        this.idprodotto = value;
    }

    public String getTipoprodotto() {
        return tipoprodotto;
    }

    public void setTipoprodotto(String value) {
        this.tipoprodotto = value;
    }

    public String getVersione() {
        return versione;
    }

    public void setVersione(String value) {
        this.versione = value;
    }

    public String getVisibilita() {
        return visibilita;
    }

    public void setVisibilita(String value) {
        this.visibilita = value;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String value) {
        this.extrainfo = value;
    }

}
