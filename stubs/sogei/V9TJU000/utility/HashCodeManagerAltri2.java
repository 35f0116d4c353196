package sogei.V9TJU000.utility;

import java.io.RandomAccessFile;
import java.security.MessageDigest;

/**
 * STAND-IN for the outside library's HashCodeManagerAltri2 (not available): computes an MD5 of the
 * wrapped .dcm it is given and writes it, as 32 hex characters, into the free part of the header's
 * reserved area (bytes 1709-1740), after version and date. Only the constructor is called (WrapDcm).
 */
public class HashCodeManagerAltri2 {
	public static final int POSIZIONE = 1708;

	public HashCodeManagerAltri2(String nomeFile, int internetValue, int tipo) throws Exception {
		try (RandomAccessFile f = new RandomAccessFile(nomeFile, "rw")) {
			byte[] contenuto = new byte[(int) f.length()];
			f.readFully(contenuto);
			StringBuilder hash = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(contenuto))
				hash.append(String.format("%02x", b));
			f.seek(POSIZIONE);
			f.write(hash.toString().getBytes("US-ASCII"));
		}
	}
}
