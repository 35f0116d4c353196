/*
 * Names the partial file of a LocalFile, its absolute path plus .part, and lazily opens one cached
 * output stream on it.
 */
package it.wki.sispac.carrier.io;

import java.io.FileOutputStream;
import java.io.IOException;

public class PartFile {

	public static final String PART_SUFFIX = ".part";
	
	LocalFile _localFile =null;
	
	private FileOutputStream _fos = null;
	
	public PartFile(LocalFile localFile) {
		_localFile = localFile;
	}
	
	public FileOutputStream getOutputStream() throws IOException {
		return getOutputStream(true);
	}
	
	public FileOutputStream getOutputStream(boolean append) throws IOException {
		// Only the first call creates the stream, so the append flag passed on later calls is
		// ignored.
		if (_fos == null) {
			_fos = new FileOutputStream(getAbsolutePath(), append);
		}
		return _fos;
	}
	
	public String getAbsolutePath() {
		return _localFile.getAbsolutePath() + PART_SUFFIX;
	}
}
