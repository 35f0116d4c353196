package zallavo.IDTE.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.rrfsce.Forniture;

/**
 * Le finestre dei controlli su un display (sotto Xvfb; senza display i test sono saltati): Controlla
 * come lo usa l'utente, con la fornitura e il nome del diagnostico confermati nelle finestre dei file,
 * il livello dei diagnostici confermato con OK; il gauge si ferma, il .wri è scritto e l'ultima finestra
 * lo nomina.
 */
public class FinestreTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void display() throws Exception {
		Assume.assumeFalse("nessun display", GraphicsEnvironment.isHeadless());
		Forniture.main(new String[] { dir.getRoot().getPath() });
	}

	@After
	public void chiudi() {
		AControlli2008.self = null;
		for (Window w : Window.getWindows()) w.dispose();
	}

	/** Aspetta fino a 30 secondi che la condizione valga. */
	private static void aspetta(String cosa, java.util.function.BooleanSupplier condizione) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			if (condizione.getAsBoolean()) return;
			Thread.sleep(100);
		}
		fail("attesa scaduta: " + cosa);
	}

	/** L'utente preme il pulsante: l'evento passa dalla coda degli eventi come un clic. */
	private static void premi(Button b) {
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	private static Button pulsante(Dialog d, String etichetta) {
		for (Component c : d.getComponents())
			if (c instanceof Button && ((Button) c).getLabel().trim().equals(etichetta)) return (Button) c;
		throw new AssertionError("manca il pulsante " + etichetta);
	}

	/** Conferma la finestra dei file con il file che mostra (Apri / Salva). */
	private static void confermaFile(FileDialog d) throws InterruptedException {
		aspetta(d.getTitle(), d::isVisible);
		EventQueue.invokeLater(() -> d.setVisible(false));
	}

	private static boolean gaugeAttivo() {
		for (StackTraceElement[] s : Thread.getAllStackTraces().values())
			for (StackTraceElement e : s)
				if (e.getMethodName().equals("aggiornaGauge")) return true;
		return false;
	}

	/**
	 * Controlla sulla fornitura codice.txt: restituisce il testo dell'ultima finestra, dopo aver
	 * verificato che il gauge si è fermato.
	 */
	private String controlla(AControlli2008 f, String codice) throws Exception {
		f.setVisible(true);
		Field campo = AControlli2008.class.getDeclaredField("fileDialogInput");
		campo.setAccessible(true);
		FileDialog input = (FileDialog) campo.get(f);
		input.setDirectory(dir.getRoot().getPath() + File.separator);
		input.setFile(codice + ".txt");
		premi(f.bControlla);
		confermaFile(input);
		confermaFile(f.fileDialogDgn);
		aspetta("livello dei diagnostici", f.dialogDiagn::isVisible);
		premi(pulsante(f.dialogDiagn, "OK"));
		aspetta("esito", f.dialogMes::isVisible);
		String esito = f.tArea.getText();
		premi(pulsante(f.dialogMes, "Chiudi"));
		aspetta("fine del gauge", () -> !gaugeAttivo());
		assertTrue(f.bControlla.isEnabled());
		return esito;
	}

	private void verifica(String esito, String codice) throws Exception {
		File wri = new File(dir.getRoot(), codice + ".wri");
		assertEquals("Esecuzione Terminata correttamente il file visualizzabile è: \n" + wri.getPath(), esito);
		String testo = new String(Files.readAllBytes(wri.toPath()), "UTF-8");
		assertTrue(testo.contains("Mod. " + codice) && testo.contains("scartate per errori bloccanti:     1"));
	}

	@Test
	public void controlli2008RRF08() throws Exception {
		verifica(controlla(AControlli2008.getAControlli2008(), "RRF08"), "RRF08");
	}

	@Test
	public void controlli2008IVC08() throws Exception {
		verifica(controlla(AControlli2008.getAControlli2008(), "IVC08"), "IVC08");
	}

	@Test
	public void controlli2008CPM08() throws Exception {
		verifica(controlla(AControlli2008.getAControlli2008(), "CPM08"), "CPM08");
	}

	@Test
	public void controlli730beta() throws Exception {
		verifica(controlla(AControlli730beta.getAControlli730beta(), "73008"), "73008");
	}

	@Test
	public void controlliIVT() throws Exception {
		verifica(controlla(AControlliIVT.getAControlliIVT(), "IVT08"), "IVT08");
	}

	@Test
	public void controlliCAF2008() throws Exception {
		verifica(controlla(AControlliCAF2008.getAControlliCAF2008(), "IVC08"), "IVC08");
	}
}
