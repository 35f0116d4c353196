/*
 * Checked exception raised when a lock file cannot be created, locked or released.
 */
package it.wki.sispac.carrier.io;

public class LockException extends Exception {

	public LockException() {
	}

	public LockException(String arg0) {
		super(arg0);
	}

	public LockException(Throwable arg0) {
		super(arg0);
	}

	public LockException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
