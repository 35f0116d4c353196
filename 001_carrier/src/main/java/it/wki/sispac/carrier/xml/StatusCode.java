/*
 * Defines numeric status codes as long constants and turns each one into an Italian description
 * through getStatusDescription. The values fall into three bands: 200 to 500 reuse HTTP status
 * numbers, 10000 to 11001 cover download and local file faults, and 20000 to 20010 cover errors
 * from remote list and logon calls.
 */
package it.wki.sispac.carrier.xml;

public class StatusCode {

    /**
     * These six values equal the matching HTTP status numbers, so 404 reads as a missing resource.
     */
    public static final long ELABORATION_OK = 200;
    public static final long WORK_IN_PROGRESS = 202;
    public static final long AUTHENTICATION_ERROR = 401;
    public static final long RESOURCE_NOT_FOUND = 404;
    public static final long REQUEST_TIMEOUT = 408;
    public static final long INTERNAL_SERVER_ERROR = 500;

    /**
     * Values from 10000 upward are not HTTP numbers; each must stay distinct, because
     * getStatusDescription returns the description of the first constant that matches.
     */
    public static final long WRONG_PARAMETER = 10000;
    public static final long WRONG_DIMENSION = 10050;
    public static final long WRONG_DIGEST = 10060;
    public static final long LOCK_ERROR = 10080;
    public static final long OPERATION_STOPPED = 10100;
    public static final long DOWNLOAD_PAUSED = 10200;
    /**
     * Declared after DOWNLOAD_PAUSED, though its value 10120 lies between 10100 and 10200.
     */
    public static final long PART_ERROR = 10120;
    public static final long HOST_NOT_FOUND = 11001;

    public static final long GET_DOCUMENT_LIST_ERROR = 20000;
    public static final long GLK_ERROR = 20010;

    /**
     * Walks the constants in declaration order, comparing with ==; an unlisted code such as 10001
     * leaves description null, so callers must expect null.
     */
    public static String getStatusDescription(long code){
        String description = null;
        if (code == ELABORATION_OK){
            description = "Elaborazione conclusa correttamente";
        } else if (code == WORK_IN_PROGRESS) {
            description = "Elaborazione in corso";
        } else if (code == AUTHENTICATION_ERROR) {
            description = "Autenticazione fallita";
        } else if (code == RESOURCE_NOT_FOUND) {
            description = "Risorsa richiesta non trovata";
        } else if (code == REQUEST_TIMEOUT) {
            description = "Request timeout, operazione interrotta";
        } else if (code == INTERNAL_SERVER_ERROR) {
            description = "Internal server error";
        } else if (code == WRONG_PARAMETER) {
            description = "Parametro errato";
        } else if (code == WRONG_DIMENSION) {
            description = "Dimensione del file scaricato errata";
        } else if (code == WRONG_DIGEST) {
            description = "Firma errata";
        } else if (code == LOCK_ERROR) {
            description = "Il file locale e' gia' bloccato da un altro processo";
        } else if (code == OPERATION_STOPPED) {
            description = "Download annullato da Sispac";
        } else if (code == DOWNLOAD_PAUSED) {
            description = "Download interrotto da Sispac (e' possibile fare il resume, se supportato dal server).";
        } else if (code == PART_ERROR) {
            description = "Impossibile rinominare il file .part in quanto il file locale gia' esiste. Il download e' andato a buon fine ma il risultato si trova nel .part";
        } else if (code == HOST_NOT_FOUND) {
            description = "Host not found";
        } else if (code == GET_DOCUMENT_LIST_ERROR) {
            description = "Il metodo getACMList di ACM ha restituito un errore (vedere dettaglio del file)";
        } else if (code == GLK_ERROR) {
            description = "Il metodo logon3 ha restituito un errore (vedere dettaglio del file)";
        }

        // null here means the code has no entry in the chain above.
        return description;
    }
}
