/*
 * Loads the activity codes from the CodAttIMS.properties resource beside the class, one Vector
 * entry per line; ModelloIMS searches this list for field B11.
 */
package zallavo.IDTE.modIMS2008;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class CodAttIMS {
	
	public Vector<String> getCodiciDisponibili(final String codatt) {
		Vector codiciDisponibili = new Vector();
		try {
			InputStream is = getClass().getResourceAsStream(
					"CodAttIMS.properties");
			byte[] bf;
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				bf = bos.toByteArray();
			} finally {
				is.close();
			}
			// The bytes are decoded with the platform default charset.
			String stringone = new String(bf);
			// StringTokenizer drops empty lines, and a trailing carriage return stays in the
			// entry, so callers trim before comparing.
			StringTokenizer codice = new StringTokenizer(stringone, "\n");
			while (codice.hasMoreTokens()){
				codiciDisponibili.addElement(codice.nextToken().toString());
			}
			return codiciDisponibili;
		} catch (FileNotFoundException e) {
			System.out.println("Il File .properties non è disponibile");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If any I/O error occurs, the stack trace is printed and an empty Vector is returned.
		return codiciDisponibili;
	}

}
