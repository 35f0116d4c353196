/*
 * Guards a LocalFile with an exclusive OS-level lock taken on a separate marker file in the same
 * directory. lock opens that marker through a RandomAccessFile channel and calls tryLock, so it
 * fails at once with LockException instead of waiting when another process holds the lock. unlock
 * releases the lock, closes the channel and deletes the marker. The _locked flag makes both calls
 * do nothing when repeated, and unlock resets every field so the same instance can lock again.
 */
package it.wki.sispac.carrier.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.logging.Logger;

/**
 * Questa classe effettua l'lock di un file fornendo l'utilizzo EXCLUSIVE.
 * 
 *
 */
public class LockFile  {
	private static Logger _logger = Logger.getLogger(LockFile.class.getName());

	private LocalFile _fileToLock = null;
	
	private boolean _locked = false;

	private FileLock _fileLock = null;

	FileChannel _channel = null;
	
	public File _lockFile = null;
	
	public LockFile(LocalFile fileToLock) {
		_fileToLock = fileToLock;
		_locked = false;
	}
	
	/**
	 * Ritorna il valore _locked.
	 * 
	 * @return true se il lock è acquisito
	 */
	public boolean isLocked() {
		return _locked;
	}

	/**
	 * Crea un file con prefisso ~lock. e suffisso #, ad esempio
	 * per il file con path C:\tmp\evento_avviso.txt il file
	 * _lockFile sar&agrave; C:\tmp\~lock.evento_avviso.txt#.
	 * 
	 * @throws LockException
	 *             the lock exception
	 */
	public void lock() throws LockException {
		if (!_locked) {
			// getPath already ends with a separator or is empty, so for a file /tmp/a.txt this
			// yields /tmp/~lock.a.txt#.
			String path = _fileToLock.getPath() + "~lock." + _fileToLock.getFileName() + "#";
			_logger.info("Path del file di lock: " + path);
			_lockFile = new File(path);
			if (_lockFile.exists())
				_logger.info("Lock file exists: " + _lockFile.getAbsolutePath());
			
			try {
				_logger.fine("Acquiring lock.");
				_channel = new RandomAccessFile(_lockFile, "rw").getChannel();
				// tryLock returns null rather than blocking when another process holds the lock;
				// that case is handled below.
				_fileLock = _channel.tryLock();
				// The marker is scheduled for deletion at JVM exit in case unlock never runs.
				_lockFile.deleteOnExit();
			} catch (FileNotFoundException e) {
				throw new LockException("File not found: " + _fileToLock.getAbsolutePath());
			} catch (IOException e) {
				closeChannel();
				throw new LockException("Error during lock: " + e.getMessage());
			}
			
			if (_fileLock == null || !_fileLock.isValid()) {
				closeChannel();
				throw new LockException("File cannot be locked: " + _lockFile.getAbsolutePath());
			}
			
			_locked = true;
			_logger.fine("Lock acquired");
		} else {
			_logger.fine("File already locked.");
		}
	}
	
	private void closeChannel() {
		if (_channel != null) {
			try {
				_channel.close();
			} catch (IOException e) {
				_logger.fine("Cannot close channel: " + e.getMessage());
			}
			_channel = null;
		}
	}

	/**
	 * Unlock.
	 * 
	 * @throws LockException
	 *             the lock exception
	 */
	public void unlock() throws LockException {
		if (_locked) {
			try {
				_logger.fine("Releasing lock.");
				_fileLock.release();
				_channel.close();
				// The lock is released before the marker is deleted; a failed delete is only
				// logged, so unlock still completes.
				if (!_lockFile.delete()) {
					_logger.warning("Cannot delete file " + _lockFile.getAbsolutePath());
				}
				_fileLock = null;
				_channel = null;
				_lockFile = null;
				_locked = false;
				_logger.fine("Lock released.");
			} catch (IOException e) {
				throw new LockException("Error during unlock: " + e.getMessage());
			}
		}
	}
}
