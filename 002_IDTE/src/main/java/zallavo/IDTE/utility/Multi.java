package zallavo.IDTE.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Finestra modale che riunisce in un solo file una fornitura suddivisa su più file: l'utente aggiunge
 * i file nell'ordine della fornitura, con "Unisci" sceglie il file di uscita, che riceve i file uno
 * dopo l'altro così come sono; "Annulla" (o la chiusura della finestra) rinuncia.
 */
public class Multi extends Dialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private List elencoFile = new List(8);
	private Button bAggiungi = new Button("Aggiungi file...");
	private Button bUnisci = new Button("Unisci");
	private Button bAnnulla = new Button("Annulla");
	private String nomeOut = "";
	private boolean annullato = true;

	public Multi() {
		super(new Frame(), "Fornitura su più file", true);
		setLayout(new BorderLayout());
		setBounds(120, 120, 480, 260);
		add(new Label("File della fornitura, nell'ordine:"), BorderLayout.NORTH);
		add(elencoFile, BorderLayout.CENTER);
		Panel pulsanti = new Panel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		pulsanti.add(bAggiungi);
		pulsanti.add(bUnisci);
		pulsanti.add(bAnnulla);
		add(pulsanti, BorderLayout.SOUTH);
		bAggiungi.addActionListener(this);
		bUnisci.addActionListener(this);
		bAnnulla.addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	/** Mostra la finestra e torna quando l'utente ha unito i file o ha annullato. */
	public void go() {
		setVisible(true);
	}

	/** Il file unito; "" se l'utente non lo ha scelto. */
	public String getNomeOut() {
		return nomeOut;
	}

	/** true se l'unione non è stata fatta (annullata o fallita: in tal caso il file nominato va cancellato). */
	public boolean getAnnullato() {
		return annullato;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bAggiungi) {
			FileDialog fd = new FileDialog(this, "File della fornitura", FileDialog.LOAD);
			fd.setVisible(true);
			if (fd.getFile() != null) elencoFile.add(fd.getDirectory() + fd.getFile());
		}
		if (e.getSource() == bUnisci && elencoFile.getItemCount() > 0) {
			FileDialog fd = new FileDialog(this, "Nome del File Unito", FileDialog.SAVE);
			File primo = new File(elencoFile.getItem(0));
			fd.setDirectory(primo.getParent());
			fd.setFile("fornitura_unita.txt");
			fd.setVisible(true);
			if (fd.getFile() == null) return;
			nomeOut = fd.getDirectory() + fd.getFile();
			try (OutputStream out = new FileOutputStream(nomeOut)) {
				for (String f : elencoFile.getItems()) out.write(Files.readAllBytes(new File(f).toPath()));
				annullato = false;
			} catch (IOException x) {
				System.out.println("Unione dei file non riuscita: " + x.getMessage());
			}
			dispose();
		}
		if (e.getSource() == bAnnulla) dispose();
	}
}
