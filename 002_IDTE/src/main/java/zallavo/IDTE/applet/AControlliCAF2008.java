/*
 * Starts the CAF check window. main reads key=value lines from param.txt in the working directory,
 * echoes each one, and sets pDCM to 1 only when the dcm key has value 1, otherwise 0. A missing or
 * unreadable file only prints a warning, and the window is shown either way.
 */
package zallavo.IDTE.applet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class AControlliCAF2008 extends AControlli2008{
	private static final long serialVersionUID = -7409224295587762100L;

	public AControlliCAF2008() {
    	super();
        setTitle("Controllo Denunce Mensili Analitiche 2005 ver. 1.0.0");
	}
    
	public static AControlli2008 getAControlliCAF2008() {
        if (self==null) 
            self = new AControlliCAF2008();
        return self;
    }

	public static void main(String[] args) {
	       //cambio parametri
		BufferedReader bf = null;
		try {
			FileReader fr = new FileReader("param.txt");
			bf = new BufferedReader(fr);
			String line = bf.readLine();
			StringTokenizer st;
			while (line != null) {
				st = new StringTokenizer(line,"=");
//				chiave
				if ((st.nextToken()).equals("dcm")) {
					// valore
					pDCM = (st.nextToken()).equals("1") ? 1 : 0;
				}
				System.out.println(line);
				line = bf.readLine();
			}
		} catch (IOException e) {
			System.out.println("Warning! Lettura file parametri");
		} finally {
			// bf stays null when opening param.txt fails, so close is attempted only on a reader
			// that was opened.
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					System.out.println("Warning! Lettura file parametri");
				}
			}
		}
		getAControlliCAF2008().setVisible(true);
	}
	
}
