/*
 * Writes bytes to a LocalFile's target while holding that LocalFile's lock: the constructor
 * acquires the lock before opening the stream, and close flushes, closes and only then releases
 * it.
 */
package it.wki.sispac.carrier.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * E' il wrapper di sicurezza per java.io.FileOutputStream
 *
 */
public class LocalFileOutputStream {

	FileOutputStream _fos = null;
	
	private LocalFile _localReference = null;

	public LocalFileOutputStream(LocalFile localReference, File fileReference, boolean append) throws LockException, IOException {
		_localReference = localReference;
		// Locking before the FileOutputStream is created means a failed lock throws before the
		// target is opened or truncated.
		_localReference.lock();
		
		_fos = new FileOutputStream(fileReference, append);
	}
	
	public void close() throws LockException, IOException {
		_fos.flush();
		_fos.close();
		_localReference.unlock();
	}
	
	public void flush() throws IOException {
		_fos.flush();
	}
	
	public void write(byte[] b) throws IOException {
		_fos.write(b);
	}
	
	public void write(byte[] b, int off, int len) throws IOException {
		_fos.write(b, off, len);
	}
	
	
}
