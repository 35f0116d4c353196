package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.xml.StatusCode;

/**
 * Eccezione personalizzata per gestire i codici di stato da restituire al modulo SOAP in seguito
 * all'eccezione stessa.
 */
public class CarrierException extends Exception {

	private long _code;
	private String _description;

    public CarrierException(long code) {
		
    	this(code, null);
	}
	
    /**
     * When description is null, the text is looked up in StatusCode by the same code, so callers
     * may pass only the code.
     */
    public CarrierException(long code, String description) {
		
		this._code = code;
		if (description == null) {
			
			this._description = StatusCode.getStatusDescription(code);
		}
		else {
			
			this._description = description;
		}
	}
	
	public long getCode() {
		return _code;
	}

	public String getDescription() {
		return _description;
	}
}
