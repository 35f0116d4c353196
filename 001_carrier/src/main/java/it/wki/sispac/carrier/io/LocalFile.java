package it.wki.sispac.carrier.io;

import java.io.File;
import java.io.IOException;

/**
 * Questa classe è l'inizio per una gestione esterna del file al di fuori di un normale java.io.File.
 * Le operazioni principali sono:
 * <ul>
 * 	<li>getOutputStream: apre il OutputStream sul file.</li>
 * 	<li>lock: blocca il file per operazioni esclusive.</li>
 * 	<li>unlock: sblocca il file.</li>
 *  <li>commit: chiude e rinomina il file parziale, poi rilascia il lock</li>
 *  <li>rollback: chiude e cancella il file parziale, poi rilascia il lock</li>
 *  <li>pause: chiude il file parziale per permetterne l'accesso all'esterno</li>
 * </ul>
 *
 */
public class LocalFile {

	File _file = null;
	
	private LockFile _lockFile = null;
	
	private PartFile _partFile = null;
	
	private LocalFileOutputStream _os = null;

	public LocalFile(String path) {
		this._file = new File(path);
	}
	
	public LocalFile(File file) {
		this._file = file;
	}
	
	public String getFileName() {
		return _file.getName();
	}
	
	/**
	 * Returns the parent with a trailing separator, or "" for a bare name, so callers can prepend
	 * it directly. For example, "C:\tmp\evento_avviso.txt" gives "C:\tmp\".
	 */
	public String getPath() {
		if (_file.getParent() == null)
			return "";
		return _file.getParent() + File.separator;
	}
	
	public String getAbsolutePath() {
		return _file.getAbsolutePath();
	}
	
	public boolean exists() {
		return _file.exists();
	}
	
	public long getSize() {
		return _file.length();
	}
	
	/**
	 * L'OutputStream è quello che viene utilizzato per la scrittura dei byte sul file.
	 * Nel momento della creazione dell'oggetto vengono fatti controlli sull'utilizzo esclusivo del file.
	 * Cioè viene inizializzato il blocco del file come uso esclusivo. 
	 */
	public LocalFileOutputStream getOutputStream(boolean append) throws LockException, IOException {
		// The stream is created only once and later calls return it whatever append says. The lock
		// is taken before the file is opened.
		if (_os == null) {
			lock();

			_os = new LocalFileOutputStream(this, _file, append);
		}
		return _os;
	}
	
	public void closeOutputSream() {
		
	}
	
	public void lock() throws LockException {
		if (_lockFile == null)
			_lockFile = new LockFile(this);
		if (!_lockFile.isLocked())
			_lockFile.lock();
	}
	
	public void unlock() throws LockException {
		if (_lockFile != null && _lockFile.isLocked()) {
			_lockFile.unlock();
			// Dropped so the next lock() builds a fresh LockFile instead of reusing a released
			// one.
			_lockFile = null;
		}
		
	}
	
	public PartFile getPartFile() {
		if (_partFile == null)
			_partFile = new PartFile(this);
		return _partFile;
	}
	
	public boolean commit() throws LockException {
		try {
			_partFile.getOutputStream().close();
		} catch (IOException e) {
			// do nothing
		}
		File part = new File(_partFile.getAbsolutePath());
		// The .part file replaces the target. The lock is released only on success, so after a
		// failed rename it is still held.
		boolean commit = part.renameTo(_file);
		if (commit)
			unlock();
		return commit;
	}
	
	public boolean rollback() throws LockException {
		try {
			_partFile.getOutputStream().close();
		} catch (IOException e) {
			// do nothing
		}
		File part = new File(_partFile.getAbsolutePath());
		boolean rollback = part.delete();
		if (rollback)
			unlock();
		return rollback;
	}
	
	/**
	 * Closes the partial file but keeps the lock held.
	 */
	public void pause() {
		try {
			_partFile.getOutputStream().close();
		} catch (IOException e) {
			// do nothing
		}
	}
	
}
