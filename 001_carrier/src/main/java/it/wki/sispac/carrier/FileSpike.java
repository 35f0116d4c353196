/*
 * Sends logging from the whole logger tree to a file handler and raises the it.wki loggers to
 * FINE. It then tries to lock a local file through LocalFile, prints any lock, security or I/O
 * failure, and finally prints a greeting.
 */
package it.wki.sispac.carrier;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileSpike {

	public static void main(String[] args) {

		try {
			Handler fh = new FileHandler("c:\\temp\\updater.log");
			Logger.getLogger("").addHandler(fh);
			Logger.getLogger("it.wki").setLevel(Level.FINE);
			
			LocalFile lf = new LocalFile("c:\\temp\\file.ftp");
			try {
				lf.lock();
			} catch (LockException e) {
				e.printStackTrace();
			}
			
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		System.out.println("Hello World!");

	}

}
