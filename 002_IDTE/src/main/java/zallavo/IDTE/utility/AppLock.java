package zallavo.IDTE.utility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Blocco contro il secondo avvio di una finestra: finché il programma gira tiene in ascolto la porta 79 di
 * localhost, alla quale StartStampa730_4.blockMultipleExecution prova a collegarsi prima di partire; un
 * collegamento riuscito vuol dire applicazione già avviata. Il thread è daemon, così il blocco cade con il
 * programma. Se la porta non si può aprire (già occupata, o senza i permessi per le porte sotto 1024) il blocco
 * manca e il programma va avanti.
 */
public class AppLock extends Thread {

	public AppLock() {
		setDaemon(true);
	}

	public void run() {
		try (ServerSocket porta = new ServerSocket(79, 50, InetAddress.getByName("localhost"))) {
			while (true) {
				porta.accept().close();
			}
		} catch (IOException e) {
			System.out.println("Blocco del secondo avvio non attivo: porta 79 non disponibile (" + e.getMessage() + ")");
		}
	}
}
