package zallavo.IDTE.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import zallavo.IDTE.resources.RecordParser;

/**
 * Visualizzatore dei campi delle dichiarazioni di una fornitura: aperto il file, elenca le
 * dichiarazioni (record B) e della scelta mostra i campi valorizzati del record B, con la descrizione
 * del tracciato "codice_recB.res", e dei suoi record di dettaglio (le coppie codice campo e valore, o i
 * campi del tracciato "codice_rec" + tipo in minuscolo + ".res" per un record a posizioni fisse).
 */
public class StampaDicD extends Dialog implements ActionListener, ItemListener {

	private static final long serialVersionUID = 1L;
	private Button bApri = new Button("Apri fornitura...");
	private Button bChiudi = new Button("Chiudi");
	private Label nomeFile = new Label();
	private List elencoDic = new List();
	private TextArea campi = new TextArea();
	private String codice = "";
	/** Per ogni dichiarazione i suoi record, il B per primo. */
	private ArrayList<ArrayList<String>> dichiarazioni = new ArrayList<ArrayList<String>>();

	public StampaDicD(Frame finestra) {
		super(finestra, "Visualizzatore delle dichiarazioni", false);
		setLayout(new BorderLayout());
		setBounds(120, 120, 760, 480);
		Panel alto = new Panel(new BorderLayout());
		alto.add(bApri, BorderLayout.WEST);
		alto.add(nomeFile, BorderLayout.CENTER);
		add(alto, BorderLayout.NORTH);
		elencoDic.setFont(new Font("Monospaced", Font.PLAIN, 12));
		Panel sinistra = new Panel(new BorderLayout());
		sinistra.add(elencoDic, BorderLayout.CENTER);
		sinistra.setPreferredSize(new Dimension(190, 100));
		add(sinistra, BorderLayout.WEST);
		campi.setEditable(false);
		campi.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(campi, BorderLayout.CENTER);
		Panel basso = new Panel(new FlowLayout());
		basso.add(bChiudi);
		add(basso, BorderLayout.SOUTH);
		bApri.addActionListener(this);
		bChiudi.addActionListener(this);
		elencoDic.addItemListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bChiudi) dispose();
		if (e.getSource() == bApri) {
			FileDialog fd = new FileDialog(this, "Fornitura da visualizzare", FileDialog.LOAD);
			fd.setVisible(true);
			if (fd.getFile() != null) apri(fd.getDirectory() + fd.getFile());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		int n = elencoDic.getSelectedIndex();
		if (n >= 0) mostra(dichiarazioni.get(n));
	}

	/** Legge la fornitura e ne elenca le dichiarazioni: numero d'ordine e codice fiscale del record B. */
	private void apri(String file) {
		nomeFile.setText(file);
		elencoDic.removeAll();
		dichiarazioni.clear();
		campi.setText("");
		try {
			String[] righe = new String(Files.readAllBytes(new File(file).toPath()), "ISO-8859-1").split("\r?\n");
			if (righe[0].length() < 20 || righe[0].charAt(0) != 'A') {
				campi.setText("Il file selezionato non è una fornitura.");
				return;
			}
			codice = righe[0].substring(15, 20);
			for (String r : righe) {
				if (r.startsWith("B")) {
					dichiarazioni.add(new ArrayList<String>());
					elencoDic.add(dichiarazioni.size() + " " + r.substring(1, Math.min(17, r.length())));
				}
				if (r.length() > 0 && "AZ".indexOf(r.charAt(0)) < 0 && dichiarazioni.size() > 0)
					dichiarazioni.get(dichiarazioni.size() - 1).add(r);
			}
		} catch (IOException x) {
			campi.setText("Il file selezionato non può essere letto: " + x.getMessage());
		}
	}

	/** Scrive nell'area di testo i campi valorizzati dei record della dichiarazione. */
	private void mostra(ArrayList<String> record) {
		StringBuilder s = new StringBuilder();
		for (String r : record) {
			char tipo = r.charAt(0);
			RecordParser tracciato = tracciato(tipo == 'B' ? codice + "_recB.res" : codice + "_rec" + Character.toLowerCase(tipo) + ".res");
			if (tracciato != null) {
				s.append("Record ").append(tipo).append("\n");
				tracciato.parse(r);
				for (int i = 2; i <= tracciato.numeroCampi(); i++) {
					String v = tracciato.prendiValore(i).trim();
					if (v.length() > 0 && !v.matches("0+"))
						s.append(String.format("%-6s %-20s %s%n", tipo + "" + i, v, tracciato.getDescrizione(i)));
				}
			} else {
				s.append("Record ").append(tipo).append(" modulo ").append(r.substring(17, 25).trim()).append("\n");
				for (int p = 89; p + 24 <= Math.min(1889, r.length()); p += 24)
					if (r.substring(p, p + 8).trim().length() > 0)
						s.append(String.format("%-8s %s%n", r.substring(p, p + 8), r.substring(p + 8, p + 24).trim()));
			}
			s.append("\n");
		}
		campi.setText(s.toString());
		campi.setCaretPosition(0);
	}

	/** Il tracciato della risorsa, null se la fornitura non lo ha. */
	private static RecordParser tracciato(String risorsa) {
		try {
			return new RecordParser(risorsa);
		} catch (IOException x) {
			return null;
		}
	}
}
