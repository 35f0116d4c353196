/*
 * Runs a four-step Swing wizard that lists the lines beginning with M of a chosen input file and
 * prints the selected records, in batches of at most fifty, to files named Stampa_7304_N.pdf in
 * that file's directory. The field i holds the index of the visible step. The Avanti and Indietro
 * handlers change it, call cambiaPannello to swap the centre panel, and call elabora to do the
 * work of the step. elabora, confermaFile and stampaPDF share their state through fields: the
 * supply code, the record count, arrayRecord, totFilePdf and the interruption and outcome flags.
 * confermaFile must run before elabora(3, true), because it fills arrayRecord and the validity
 * flags that printing reads.
 */
package zallavo.IDTE.applet;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsTextAreaUI;
import com.sun.java.swing.plaf.windows.WindowsTextFieldUI;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.utility.AppLock;
import zallavo.IDTE.utility.Stampa730_4;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Extends JFrame but builds and shows a separate frame, main; the instance itself serves as the
 * parent of the file chooser dialog.
 */
public class StartStampa730_4 extends JFrame {

	private static final long serialVersionUID = 3370248060009926679L;
	private Stampa730_4 business = null;
	/**
	 * Static so that the static errorBox can give its dialog an owner; it is still null when
	 * blockMultipleExecution runs from main, before the constructor.
	 */
	private static JFrame main = null;
	private static JDialog errorBox = new JDialog();  
	/**
	 * Each showConfirm call builds a new dialog whose owner is the previous value of this field,
	 * starting from this ownerless one.
	 */
	private JDialog warningBox = new JDialog();
	private JPanel mainPane = null;
	private JPanel buttonPane = null;
	private JPanel defaultPane = new JPanel();
	private JPanel pannelloIntroduttivo = new JPanel();
	private JPanel pannelloIntervallo = new JPanel(); 
	private JPanel pannelloRiepilogo = new JPanel();
	/**
	 * Indexed by the wizard step i: 0 intro, 1 file choice, 2 record list and range, 3 summary.
	 */
	private JPanel[] centerPane = new JPanel[4];
	private JTextField cercaFile = null;
	private JTextField intervallo = null;
	private JTextArea riepilogo = null;
	private JTextArea elencoCodici = null; 
	private JLabel labelNumeroRecord = null;
	private JFileChooser scegliFile = null;
	private JButton sfoglia = null;
	private JButton continua = new JButton();
	private JButton avanti = null;
	private JButton indietro = null;
	private static JButton okErr = null;
	private JButton stopButton = null; 
	private ButtonGroup gruppo = new ButtonGroup();
	private JRadioButton stampaTutti = null; 
	private JRadioButton stampaParziale = null;
	/**
	 * stampaPDF writes this flag and intervalloOK, and elabora case 3 reads them to pick its
	 * message. stampaOK false with intervalloOK true means the range failed the checks in
	 * confermaFile; both false means printing threw.
	 */
	private boolean stampaOK = true;
	/**
	 * False while the chosen file's code is not M7308; the radio button handlers then only keep
	 * Avanti disabled instead of changing the range field.
	 */
	private boolean prosegui = true;
	private boolean intervalloOK = true;
	/**
	 * Set by confermaFile; stampaPDF writes PDFs only while it is true.
	 */
	private boolean validRange = true; 
	/**
	 * Set when existing PDFs would be overwritten; while it is true, stampaPDF prints nothing and
	 * the summary shows the interruption text.
	 */
	private boolean interruption = false;
	/**
	 * Record count from the Stampa730_4 object; it stays 0 when the code check fails, which also
	 * keeps elabora case 3 from printing.
	 */
	private int numeroRecordM = 0;
	/**
	 * Index of the visible step, 0 to 3, changed only by the Avanti and Indietro handlers.
	 */
	private int i = 0;
	/**
	 * Ceiling of the record count over fifty. confermaFile sets it, aggiungiPagineVuote sets it
	 * again during printing, and calcolaFilePDF reads it.
	 */
	private int totFilePdf = 0;
	/**
	 * After elencaRecord runs, one more than the number of listed rows, so the valid record
	 * numbers are 1 to progressivo-1.
	 */
	private int progressivo = 1; 
	private int errPag = 0; //controllo validita' intervallo
	/**
	 * Record numbers to print, starting at 1, as expanded from the range text by confermaFile.
	 */
	private int[] arrayRecord;
	private static final int BUTTON_HIGHT = 25;
	private static final int BUTTON_WIDTH = 60;
	/**
	 * Records per output PDF.
	 */
	private final int NUMERO_PAGINE_STAMPA = 50;
	
	private String range = new String(); //range da immettere
	private String filePdf = new String(); //per controllare se esiste gia'
	private String fileRiepilogo = new String(); //elenco pdf generati nel riepilogo finale
	/**
	 * Path approved in the file chooser, or empty when the dialog was cancelled; every later step
	 * reads the input file from here.
	 */
	private String esitoScelta = new String();
	private String nomeFile = new String();
	private String codFornitura = new String();
	/**
	 * Directory of the input file, where the PDFs are checked for and reported.
	 */
	private String dir = new String();
	private File fileDaConf = new File("");

	private static Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

	public StartStampa730_4(){
		init();
	}
	
	/**
	 * Builds the window and shows step 0; any exception is swallowed, leaving whatever was built
	 * up to that point.
	 */
	private void init() {
		 try{
			 main = new JFrame("Visualizzazione del modello 730/4");
			 main.setIconImage(prepareNormalImage("zallavo/IDTE/applet/winico.gif", main));
			 Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
			 // Places the fixed 700x500 window a fifth of the screen width from the left and a
			 // quarter of the height from the top; on a 1920x1080 screen it starts at (384, 270).
			 main.setBounds(scrSize.width/5, scrSize.height/4, 700, 500);
			 main.setResizable(false);
			 mainPane = new JPanel(new BorderLayout());
			 main.setContentPane(mainPane);
			 creaPannelloBottoni();
			 creaPannelliCentrali();
			 mainPane.add(defaultPane, BorderLayout.CENTER);
			 main.setVisible(true);
			 main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
			 // The global look and feel is set after the components exist; the buttons and text
			 // fields get their Windows look from the setUI calls in their own builders.
			 UIManager.setLookAndFeel(new WindowsLookAndFeel());
		 } catch(Exception e){}
	}  

	private void creaPannelloBottoni() {
		// Four cells (empty, Indietro, Avanti, empty) so that the two buttons sit in the middle.
		buttonPane = new JPanel(new GridLayout(1,4,15,15));
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		avanti = getAvanti();
		indietro = getIndietro();
		// sfoglia must exist now, because creaPannelloSelezionaFile, which creaPannelliCentrali
		// calls next, adds it to its panel.
		sfoglia = getSfoglia();
		
		buttonPane.add(new JPanel());
		buttonPane.add(indietro);
		buttonPane.add(avanti);
		buttonPane.add(new JPanel());
	} 

	/**
	 * Builds all four step panels up front but shows only step 0; cambiaPannello later swaps the
	 * panel that defaultPane holds.
	 */
	private void creaPannelliCentrali() {
		 centerPane[0]= new JPanel(new BorderLayout());
		 centerPane[0].add(creaPannelloIntroduttivo());
		 centerPane[1]= new JPanel(new BorderLayout());
		 centerPane[1].add(creaPannelloSelezionaFile());
		 centerPane[2]= new JPanel(new BorderLayout());
		 centerPane[2].add(creaPannelloIntervallo());
		 centerPane[3]= new JPanel(new BorderLayout());
		 centerPane[3].add(creaPannelloRiepilogo());
		 defaultPane.add(centerPane[0]);	
	}

	/**
	 * Fills the field pannelloIntroduttivo rather than a new panel, so a second call would add a
	 * second set of labels to the same panel.
	 */
	private JPanel creaPannelloIntroduttivo() {
		
		JLabel intestazione = new JLabel("Benvenuto\n"); 
		intestazione.setFont(new Font("TimesRoman", Font.BOLD, 36));
		JLabel sottotitolo = new JLabel("nel prodotto per la visualizzazione dei modelli 730/4");    
		sottotitolo.setFont(new Font("TimesRoman", Font.BOLD, 28));
		sottotitolo.setBorder(new EmptyBorder(5, 25, 0, 0)); 
		intestazione.setBorder(new EmptyBorder(0, 5, 0, 0));
		JPanel pannelloLabel = new JPanel();
		JPanel pannelloLogo = new JPanel();
		
		ImgPanel logoSogei = new ImgPanel();
		logoSogei.setPreferredSize(new Dimension(500,250));
		
		pannelloLogo.setBorder(new EmptyBorder(50, 20, 0, 0));
		pannelloIntroduttivo.setLayout(new BoxLayout(pannelloIntroduttivo, BoxLayout.Y_AXIS));
		pannelloLabel.setLayout(new BoxLayout(pannelloLabel, BoxLayout.Y_AXIS));
		pannelloLabel.setBorder(new EmptyBorder(10, 160, 0, 0));
		pannelloLabel.add(intestazione);
		pannelloLabel.add(sottotitolo);
		pannelloLogo.add(logoSogei);
		pannelloIntroduttivo.add(pannelloLabel);
		pannelloIntroduttivo.add(pannelloLogo);
		return pannelloIntroduttivo;
	}
	
	/**
	 * textFieldSelezionaModello creates cercaFile, which this panel adds below. The field is
	 * read-only, and the Sfoglia handler is the only code that writes a path into it.
	 */
	private JPanel creaPannelloSelezionaFile(){
		
		JPanel pannelloLabel = new JPanel();
		JLabel label = new JLabel("Selezionare il File contenente i dati relativi ai modelli 730/4 da stampare");
		JPanel pannelloSelezioneFile = new JPanel();
		JPanel pannelloBottoneSfoglia = new JPanel();
		JPanel pannelloSfoglia = new JPanel();
		JPanel pannelloCerca = new JPanel();
		textFieldSelezionaModello();	
		
		pannelloSelezioneFile.setLayout(new BoxLayout(pannelloSelezioneFile, BoxLayout.Y_AXIS));
		pannelloSfoglia.setLayout(new BoxLayout(pannelloSfoglia, BoxLayout.X_AXIS));
		label.setFont(new Font("TimesRoman", Font.BOLD, 18));
		
		pannelloLabel.add(label);
		pannelloLabel.setBorder(new EmptyBorder(0, 0, 200, 0));
		pannelloCerca.add(cercaFile);
		pannelloCerca.setBorder(new EmptyBorder(3,0,0,5));
		pannelloBottoneSfoglia.add(sfoglia);
		pannelloSfoglia.add(pannelloCerca);
		pannelloSfoglia.add(pannelloBottoneSfoglia);
		// BoxLayout ignores the BorderLayout constraints, so the two children simply stack from
		// top to bottom.
		pannelloSelezioneFile.add(pannelloLabel, BorderLayout.NORTH);
		pannelloSelezioneFile.add(pannelloSfoglia, BorderLayout.CENTER);
		return pannelloSelezioneFile;
	}

	/**
	 * Step 2: a count label, a header whose columns match the fixed-width rows that elencaRecord
	 * writes, the scrollable list, the two radio buttons and the range field.
	 */
	private JPanel creaPannelloIntervallo(){	
				
		labelNumeroRecord = new JLabel();
		
		JLabel testo = new JLabel("    #         Cod. Fisc. Sostituto        Cod. Fisc. Dichiarante" +
				"           Cognome Dichiarante                      Nome Dichiarante"); 
		
		JScrollPane pannelloDatiPersonali = areaElencoDatiPersonali();
		pannelloDatiPersonali.setPreferredSize(new Dimension(625, 290));
		pannelloDatiPersonali.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		
		JPanel pannelloSelezionaIntervallo = new JPanel();
		JPanel pannelloNumFile = new JPanel();
		JPanel pannelloPagineDaStampare = new JPanel();
				
		pannelloSelezionaIntervallo.setPreferredSize(new Dimension(380, 60));
		pannelloNumFile.setPreferredSize(new Dimension(350,50));
		pannelloPagineDaStampare.add(getIntervalloDiStampa());
		pannelloPagineDaStampare.setBorder(new EmptyBorder(0, 0, 10, 0));
		labelNumeroRecord.setBorder(new EmptyBorder(0, 200, 5, 0));
		testo.setBorder(new EmptyBorder(5, 0, 0, 0));
		pannelloIntervallo.setLayout(new BoxLayout(pannelloIntervallo, BoxLayout.Y_AXIS));
		pannelloSelezionaIntervallo.setLayout(new BoxLayout(pannelloSelezionaIntervallo, BoxLayout.Y_AXIS));
		pannelloSelezionaIntervallo.setBorder(new EmptyBorder(10, 0, 0, 0));
		// selezionaStampaTotale must run first, because selezionaIntervalloStampa calls
		// stampaTutti.setSelected on the field this creates.
		pannelloSelezionaIntervallo.add(selezionaStampaTotale(), BorderLayout.NORTH);
		pannelloSelezionaIntervallo.add(selezionaIntervalloStampa(), BorderLayout.SOUTH);
		pannelloNumFile.setLayout(new BoxLayout(pannelloNumFile, BoxLayout.Y_AXIS));
		pannelloNumFile.add(labelNumeroRecord, BorderLayout.NORTH);
		pannelloNumFile.add(testo, BorderLayout.SOUTH);
		pannelloIntervallo.add(pannelloNumFile);
		pannelloIntervallo.add(pannelloDatiPersonali);
		pannelloIntervallo.add(pannelloSelezionaIntervallo);
		pannelloIntervallo.add(pannelloPagineDaStampare);
		return pannelloIntervallo;
	}

	private JPanel creaPannelloRiepilogo() {
		
		JScrollPane riepilogoFinale = areaRiepilogo();
		JPanel pannelloLabel = new JPanel();
		JPanel pannelloJArea = new JPanel();
		JLabel intestazione = new JLabel("Esito dell'elaborazione");
		riepilogoFinale.setPreferredSize(new Dimension(600, 350));
		intestazione.setFont(new Font("TimesRoman", Font.BOLD, 20));
		riepilogoFinale.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		pannelloRiepilogo.setLayout(new BoxLayout(pannelloRiepilogo, BoxLayout.Y_AXIS));
		pannelloLabel.setPreferredSize(new Dimension(350,50));
		pannelloJArea.add(riepilogoFinale);
		pannelloLabel.add(intestazione);
		pannelloLabel.setBorder(new EmptyBorder(0, 0, 50, 0));
		pannelloRiepilogo.add(pannelloLabel);
		pannelloRiepilogo.add(pannelloJArea);
		return pannelloRiepilogo;
	}

	private JTextField textFieldSelezionaModello() {
		cercaFile = new JTextField();
		cercaFile.setEditable(false);
		cercaFile.setPreferredSize(new Dimension(400,20));
		cercaFile.setUI(new WindowsTextFieldUI());
		cercaFile.setBackground(new Color (255, 255, 255));
		return cercaFile;
	}
	
	/**
	 * Read-only at first. Stampa Parziale makes it editable; Stampa Totale and elabora case 2
	 * clear it and lock it again.
	 */
	private JTextField getIntervalloDiStampa() { 
		intervallo = new JTextField();
		intervallo.setEditable(false);
		intervallo.setPreferredSize(new Dimension(400,20));
		intervallo.setUI(new WindowsTextFieldUI());
		return intervallo;
	}
	
	private JScrollPane areaRiepilogo(){	
		riepilogo = new JTextArea();
		riepilogo.setEditable(false);
		riepilogo.setUI(new WindowsTextAreaUI()); 
		riepilogo.setFont(new Font("TimesRoman", Font.PLAIN, 14));
		return (new JScrollPane(riepilogo));
	}
	
	private JScrollPane areaElencoDatiPersonali(){	
		elencoCodici = new JTextArea();
		elencoCodici.setUI(new WindowsTextAreaUI());
		elencoCodici.setEditable(false);
		return (new JScrollPane(elencoCodici));
	}
	
	/**
	 * The filter accepts every directory and regular file, so it only adds a description to the
	 * chooser. Avanti is re-enabled after the dialog closes whatever the user chose. On cancel the
	 * result is empty, the code read in elabora case 2 is then empty, and that step reports the
	 * file as not a 730/4.
	 */
	private String scegliFileModelli(){
		esitoScelta = new String();
		int esito = 0; 
		scegliFile = new JFileChooser();
		scegliFile.setDialogTitle("Seleziona il File");
		scegliFile.setSelectedFile(new File(""));
	 	scegliFile.addChoosableFileFilter(
			new FileFilter(){
				public boolean accept(File fileSelezionato){
				   if(fileSelezionato.isDirectory()|fileSelezionato.isFile()){
					   return true;
				   }
				   return false;
				}
				public String getDescription(){
					return("Solo file di modello 730/4");
				}
			}
		 );
		esito = scegliFile.showOpenDialog(this);
		if(esito == JFileChooser.APPROVE_OPTION){
	      esitoScelta = scegliFile.getSelectedFile().getPath();
		}
		avanti.setEnabled(true);
		return esitoScelta;
	}
	
	/**
	 * At step 0 this button quits. At other steps elabora runs for the step being left, with
	 * vadoAvanti false, before i is decremented. Leaving step 2 this way disables Avanti, so on
	 * step 1 the user must pick a file again to go on.
	 */
	private JButton getIndietro(){
		if(indietro == null){
			indietro = new JButton();
			indietro.setUI(new WindowsButtonUI());
			indietro.setText("Annulla");
			indietro.setToolTipText("Termina l'applicazione");
			indietro.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HIGHT));
			indietro.setFocusable(false);
			indietro.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
				// Enabled first, so that leaving step 1 or 3 restores Avanti; elabora may disable
				// it again straight after.
				avanti.setEnabled(true);	
					 if (i==0) {
					      System.exit(0);
				     } else {
				    	  elabora(i,false);
				    	  cambiaPannello(--i);
				     }
				}
			});
		}
		return indietro;
	}
	
	/**
	 * At step 2 (Stampa), confermaFile runs first; it may open the modal overwrite dialog and
	 * returns only after that dialog closes. Then i moves to 3 and elabora prints. At step 3
	 * (Fine), the click quits.
	 */
	private JButton getAvanti(){
		if(avanti == null){
			avanti = new JButton();
			avanti.setUI(new WindowsButtonUI());
			avanti.setText("Avanti->");
			avanti.setToolTipText("Visualizza la schermata successiva");
			avanti.setPreferredSize(new Dimension(BUTTON_WIDTH, BUTTON_HIGHT));
			avanti.setFocusable(false);
			avanti.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					 if (i==2) {
						 cercaFile.setText("");
						 confermaFile();
						 main.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				     }
					 if (i==3 ) { 	
						 System.exit(0);
					 } else {			 
				     // Cleared on every forward move, so arrival at step 1 always finds an empty
				     // field, and elabora case 1 disables Avanti until a file is chosen.
				     cercaFile.setText("");
				     cambiaPannello(++i);
				     elabora(i,true);
					 }
				}
			});
		}
		return avanti;
	}

	private JRadioButton selezionaStampaTotale(){
		stampaTutti = new JRadioButton("Stampa Totale");	
		stampaTutti.setSelected(true);
		gruppo.add(stampaTutti); 
		stampaTutti.setPreferredSize(new Dimension(600,10));
		// With a file that is not a 730/4 it only keeps Avanti disabled. Otherwise it clears and
		// locks the range field, so confermaFile sees an empty range and builds the full range
		// 1-N.
		stampaTutti.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!prosegui) {
						avanti.setEnabled(false);
						
					} else {
						intervallo.setText("");
						intervallo.setEditable(false);
						stampaParziale.setSelected(false);
					}
				}
		});
		return stampaTutti;
	}
	
	private JRadioButton selezionaIntervalloStampa(){
		stampaParziale = new JRadioButton("Stampa Parziale - Immettere gli intervalli di stampa  Es. 1,3,5-12");
		stampaParziale.setSelected(false);
		// Restores Stampa Totale as the default; both buttons belong to gruppo, so at most one of
		// them is selected.
		stampaTutti.setSelected(true);
		gruppo.add(stampaParziale);
		stampaParziale.setPreferredSize(new Dimension(600,10));
		// Unlocks the range field for text in the form shown in the label, such as 1,3,5-12, which
		// confermaFile expands with Util.generaValoriDaRange.
		stampaParziale.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!prosegui) {
						avanti.setEnabled(false);
					} else {
					intervallo.setEditable(true);
					stampaTutti.setSelected(false);
					}
				}
		});
		return stampaParziale;
	}
	
	/**
	 * Does the work of a step. It is called with the new index and true after a forward move, and
	 * with the index being left and false before a backward move. Case 2 rereads the file code and
	 * the list; case 3 prints and writes the summary.
	 */
	protected void elabora(int posizionePannello, boolean vadoAvanti) { 
		
		switch(posizionePannello){		
			case 1: 
				System.out.println(posizionePannello+" "+vadoAvanti);
				 if (vadoAvanti && cercaFile.getText().trim().equals("")) {
				 	 avanti.setEnabled(false); 
				 }
				break;
			case 2: 	
				prosegui = true;
				System.out.println(posizionePannello+" "+vadoAvanti);
				elencoCodici.setText(""); 
				// Reads the code from the chosen file; only the value M7308 lets the user go on.
				codFornitura = ottieniCodiceFornitura(esitoScelta);
				System.out.println("codice fornitura "+codFornitura);
			    intervallo.setText("");
			    intervallo.setEditable(false); 
			    // The Stampa730_4 object and the record count are rebuilt only on a forward move;
			    // going back keeps the previous ones and disables Avanti.
			    if(vadoAvanti){             
			    	aproCalcoloFile();  
			    } else {
			    	avanti.setEnabled(false);
				}
			    if(codFornitura.equals("M7308") == false){		 
			    	elencoCodici.append(" Il file selezionato non è un modello 730/4");
			    	avanti.setEnabled(false);						
			    	prosegui = false;
				    stampaParziale.setEnabled(false);
				    stampaParziale.setSelected(false);
				    stampaTutti.setEnabled(false);
				    stampaTutti.setSelected(false);
			    } else {	
			    	elencaRecord();	
				    stampaTutti.setSelected(true);
				    stampaParziale.setEnabled(true);
				    stampaTutti.setEnabled(true);
				    prosegui = true;	
			    }			
		    break;
			case 3: 	
				System.out.println(posizionePannello+" "+vadoAvanti);
				riepilogo.setText("");  
				// Partial print with no range: the message is shown and nothing is printed.
				// Printing needs a forward move, a non-zero record count and the M7308 code; if
				// none of the branches applies, the summary stays empty.
				if (vadoAvanti && stampaParziale.isSelected() && range.trim().equals("")) {
					riepilogo.append(" E' necessario selezionare un intervallo"); 	
				} else if (vadoAvanti && numeroRecordM != 0 && codFornitura.equals("M7308")) {
					stampaPDF();
		            // Still true when the user chose Interrompi in the overwrite dialog; stampaPDF
		            // then wrote nothing.
		            if (interruption) {
		               String testo = "     Interruzione dell'elaborazione\n\n     Si consiglia di rinominare o di spostare in un'altra directory i file .pdf: Stampa_7304\n" +
		            "     precedentemente prodotti, prima di procedere per una nuova stampa.";
		               riepilogo.setFont(new Font("TimesRoman", Font.PLAIN, 16));
		               riepilogo.setText(testo);
	                 } else {
			    	   if (stampaOK) {
					    String testoRiepilogo = new String();
					    // More than fifty records means more than one file; 51 records give two,
					    // and calcolaFilePDF lists both. Up to fifty there is a single file, named
					    // directly.
					    if (arrayRecord.length >NUMERO_PAGINE_STAMPA) {
					       testoRiepilogo = " Elaborazione effettuata con successo!\n\n I File:\n" + calcolaFilePDF() +
							"\n\n si trovano nella seguente directory:\n\n "+dir + File.separator;
				        } else {
				    	   testoRiepilogo = " Elaborazione effettuata con successo!\n\n Il File:\n Stampa_7304_1.pdf"+
									"\n\n si trova nella seguente directory:\n\n "+ dir+File.separator;
				        }	     
					    riepilogo.append(testoRiepilogo);
			    	   } else {
			    		   if (intervalloOK) {
			    			  // errPag counts the out-of-range entries found by confermaFile: one
			    			  // gives the singular message, and zero or several give the plural
			    			  // one.
			    			  if (errPag == 1) {
			    			      riepilogo.append(" Il valore inserito non è valido");  
			    			  } else {
			    				  riepilogo.append(" I valori inseriti non sono validi");
			    			  }
			    		   } else {
			    		   riepilogo.append(" Errore nell'inserimento dell'intervallo da stampare"); 
			    		   }
			    	   }
	                 }
			    }
			    // Clears the wait cursor set by the Avanti or Prosegui handler on every entry to
			    // case 3, whether or not anything was printed.
			    main.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		   	    break;
			case 4: 
				System.out.println(posizionePannello+""+vadoAvanti);
				break;
			default:
				System.out.println(posizionePannello+""+vadoAvanti);
		}
	}

	/**
	 * Counts down while prepending, so the names come out in ascending order, one per line and
	 * each led by a space. For totFilePdf 2 the text is " Stampa_7304_1.pdf", then "
	 * Stampa_7304_2.pdf", then two trailing spaces.
	 */
	private String calcolaFilePDF(){
		fileRiepilogo = new String();
		for (int i = totFilePdf; i > 0; i--){
		       fileRiepilogo = " Stampa_7304_" + i +".pdf\n" + fileRiepilogo + " ";	  
		}
		return fileRiepilogo;
	}

	/**
	 * Numbers the lines that begin with M from 1 and pads each number to five characters (7 gets
	 * four spaces, 1234 gets one). It then copies four fixed-width slices, at offsets 967, 1, 1321
	 * and 1345, in the order of the header label. A line shorter than 1365 characters throws
	 * StringIndexOutOfBoundsException, which ends the listing and keeps the rows already added.
	 */
	private void elencaRecord() {
		BufferedReader sf = null;
		try {
			progressivo=1;
			sf = new BufferedReader(new FileReader(esitoScelta));
			String lineaTesto = sf.readLine();
			while(lineaTesto != null) { 
				if(lineaTesto.startsWith("M")) {								
					// Courier is monospaced, so the padded columns line up under the header text.
					elencoCodici.setFont(new Font("Courier",Font.PLAIN, 12));  
					int posizioni = Integer.toString(progressivo).length();
					String spazio = "";
					if (posizioni == 1){
						spazio = "    ";
					}
					if (posizioni == 2){
						spazio = "   ";
					}
					if (posizioni == 3){
						spazio = "  ";
					}
					if (posizioni == 4){
						spazio = " ";
					}
					elencoCodici.append(spazio+progressivo+"   "+lineaTesto.substring(967, 983)+"   "+lineaTesto.substring(1, 17)+
			            "      "+lineaTesto.substring(1321, 1345)+"   "+lineaTesto.substring(1345, 1365)+"\n");
					lineaTesto = sf.readLine();
					progressivo++;		
				} else {
					lineaTesto = sf.readLine();
				}
			}
		}catch (Exception e) { 
			e.printStackTrace();
		} finally {
			try { if (sf != null) sf.close(); } catch (Exception e) {}
		}
	}
	
	/**
	 * Turns the user's choice into arrayRecord and totFilePdf and checks them against the listed
	 * rows before any printing happens.
	 */
	private void confermaFile() {   
		 totFilePdf = 0;
		 interruption = false;
		 range = intervallo.getText().trim();
		 validRange = true;
		 errPag=0;
		 // The PDFs are looked for, and reported, in the directory of the input file, whatever the
		 // separator of the system.
		 dir = new File(esitoScelta).getParent();
		 filePdf = new String();
		 
		 try {
			 if (range.equals("") && stampaTutti.isSelected()) {
			     // With 120 listed records this range becomes "1-120,".
			     range = 1+"-"+numeroRecordM+",";  
			     arrayRecord = Util.generaValoriDaRange(range);
			     // Division rounded up: 120 records give (120+49)/50 = 3 files, 100 records give
			     // 2 files.
			     totFilePdf = (arrayRecord.length+NUMERO_PAGINE_STAMPA-1)/NUMERO_PAGINE_STAMPA;
			 }
			   
			  // With Stampa Parziale and an empty field, arrayRecord keeps its earlier value. If
			  // that value is null, the length test below throws, and the catch marks the range
			  // invalid.
			  if (stampaParziale.isSelected() && range.trim().length()!=0) {	 
				  arrayRecord = Util.generaValoriDaRange(range);
			  } 
			  
			  if (arrayRecord.length != 0) {
			         totFilePdf = (arrayRecord.length+NUMERO_PAGINE_STAMPA-1)/NUMERO_PAGINE_STAMPA;
			  } else {
				     totFilePdf = 0;
				     validRange = false;	 
			  }
			       
	          // An entry of 0, or of progressivo or more, falls outside rows 1 to progressivo-1.
	          // With 120 rows, 0 and 121 are both rejected, and each adds one to errPag.
	          for (int i = 0; i < arrayRecord.length; i++) {
			       if (arrayRecord[i]>=progressivo || arrayRecord[i]==0) {
			            validRange = false;
			            errPag++;		          	  
			       }
		      }
			  // Only a range with no bad entries is checked against existing files. The first
			  // Stampa_7304_N.pdf among those this run would write opens the modal confirm dialog,
			  // and the method returns once that dialog is closed.
			  for (int i=1; i<= totFilePdf; i++) {
				   filePdf = "Stampa_7304_"+i+".pdf";
				   fileDaConf = new File(dir, filePdf);
				   if (fileDaConf.exists() && errPag==0) {
					   System.out.println("File già esistente");
					   showConfirm("ATTENZIONE!","Proseguire?") ;
					   return;
				   }
			  }
		 } catch(Exception e) {
			        e.printStackTrace();
			        validRange = false;
					arrayRecord = null;
					System.out.println("Errore nell'inserimento del range");
		 }
	}

	/**
	 * Writes the selected records in batches of fifty. Each batch starts with the pages from
	 * aggiungiPagineVuote, followed by one script per record, numbered 1 to 50 within its file.
	 * When a 51st record arrives, business.stampaPDF writes the batch as file numFile. With 120
	 * records, files 1, 2 and 3 hold 50, 50 and 20 records; the last batch is written after the
	 * loop.
	 */
	private void stampaPDF() { 
		
		if (!interruption) {
			try {               
				String [] recDaStampare = business.getRecordM(arrayRecord); 
				
				if (validRange) {
					
					int i = 0;
					int numFile = 0;
					StringBuffer sb = new StringBuffer();
					aggiungiPagineVuote(recDaStampare.length,numFile,sb);
					for (String rec : recDaStampare) {
						if (++i <=NUMERO_PAGINE_STAMPA) { 
							sb.append(business.generaScriptDaDic(business.caricaDicfromRecM(rec), i));
						} else {
							business.stampaPDF(sb,++numFile);
							sb = new StringBuffer();
							aggiungiPagineVuote(recDaStampare.length,numFile,sb);
							i = 1;
							sb.append(business.generaScriptDaDic(business.caricaDicfromRecM(rec),i));
						}
					}
					// i stays 0 only when there were no records, and then no file is written.
					if (i!=0) {
					   business.stampaPDF(sb,++numFile);
					}
					stampaOK = true;               
				} else {
					stampaOK = false;
					intervalloOK = true;
				}  
			} catch (Exception e) {
				intervalloOK = false;
				stampaOK = false;
				riepilogo.setText("");   
				e.printStackTrace();
				System.out.println("Errore nel metodo StampaPDF."+e.getMessage());
                intervallo.setText("");
			}
		} else {
			interruption = true;
		}
	}
	
	/**
	 * Adds the first page, then pagine-1 blank pages, where pagine is the record count of batch
	 * numFile (counting from 0). It is fifty when the records left from numFile*50 on reach fifty,
	 * otherwise the remainder. For 120 records, batches 0 and 1 get 50, and batch 2 gets 120%50 =
	 * 20, that is one first page and 19 blank pages.
	 */
	private void aggiungiPagineVuote(int numPage, int numFile, StringBuffer sb) {
		business.aggiungiPrimaPagina(sb);
		
		int pagine = ((numPage-NUMERO_PAGINE_STAMPA*(numFile))/NUMERO_PAGINE_STAMPA> 0 ?
				NUMERO_PAGINE_STAMPA:numPage%NUMERO_PAGINE_STAMPA);
		// Resets totFilePdf to the ceiling of numPage/50, which is the value calcolaFilePDF lists.
		totFilePdf = (numPage+NUMERO_PAGINE_STAMPA-1)/NUMERO_PAGINE_STAMPA;
		for(int i = 1; i < pagine; i++){
			business.aggiungiPaginaVuota(sb);
		}
	}

	/**
	 * Opens the chosen file through Stampa730_4 and keeps the object in business for printing,
	 * then shows the record count; the count stays 0 for a file whose code is not M7308.
	 */
	private void aproCalcoloFile() {
		business = new Stampa730_4(esitoScelta);
		if (codFornitura.equals("M7308")) {
		    numeroRecordM = business.getNumRecordM();
		} else {
			numeroRecordM = 0;
		}
			labelNumeroRecord.setText("Il file selezionato contiene "+numeroRecordM+" "+"modelli 730/4");	
	}

	/**
	 * Reads five bytes starting at byte offset 15 and turns them into a string with the platform's
	 * default charset. An empty path, or any read error, gives the empty string, which fails the
	 * M7308 test.
	 */
	private String ottieniCodiceFornitura(String nomeFileInput) {
		codFornitura = new String();
		if (!nomeFileInput.equals("")) {
			byte[] codFornByte = new byte[5];
			RandomAccessFile codFornFile = null;
			try {
				codFornFile = new RandomAccessFile(nomeFileInput, "r");
				codFornFile.seek(15);
				codFornFile.read(codFornByte);
				codFornitura = new String(codFornByte);
			} catch (Exception e) {
				System.out.println("Errore nel RandomAccessFile");
			} finally {
				try { if (codFornFile != null) codFornFile.close(); } catch (Exception e) {}
			}
		}
		return codFornitura;
	}

	/**
	 * Shows the chosen path only when one was approved; an empty result leaves the field as it
	 * was.
	 */
	private JButton getSfoglia(){
			if(sfoglia == null){
				sfoglia = new JButton();
				sfoglia.setUI(new WindowsButtonUI());
				sfoglia.setText("Sfoglia");
				sfoglia.setToolTipText("Seleziona il file");
				sfoglia.setFocusable(false);
				sfoglia.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						nomeFile = scegliFileModelli();
						if (!nomeFile.equals("")) {
							cercaFile.setText(nomeFile);
						}
					}
				});
			}
		return sfoglia;
	}
	
	/**
	 * Relabels the buttons for step j (Annulla at 0, Stampa at 2, Fine at 3) and swaps the centre
	 * panel. validate and repaint are needed because the children of a visible panel change.
	 */
	protected void cambiaPannello(int j) {
		if(j==0){
			getIndietro().setToolTipText("Termina l'applicazione");
			getIndietro().setText("Annulla");
		}else{
			getIndietro().setText("<-Indietro");
			getIndietro().setToolTipText("Visualizza la schermata precedente");
		}
		if(j==2){
			getAvanti().setText("Stampa");
			getAvanti().setToolTipText("Stampa i modelli 730/4 prescelti"); 
		}else if(j==3){
			getAvanti().setText("Fine");
			getAvanti().setToolTipText("Termina l'applicazione");
		}else{
			getAvanti().setText("Avanti->");
		}
		defaultPane.removeAll();
		defaultPane.add(centerPane[j]);
		defaultPane.validate();
		defaultPane.repaint();
	}	
	
	/**
	 * Builds a modal error dialog and blocks in setVisible until OK disposes it. The static field
	 * is assigned before setVisible, so the OK listener disposes this very dialog.
	 */
	private static JDialog errorBox(String message, String msg) throws UnsupportedLookAndFeelException{
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		JPanel areaPanel = new JPanel();
		JPanel bottonPanel = new JPanel(); 
		JLabel errorMessage = new JLabel(message);
		JLabel errorMsg = new JLabel(msg);
		JButton bottone = errOK();
		errorMessage.setFont(new Font("TimesRoman", Font.BOLD, 24));
		errorMsg.setFont(new Font("TimesRoman", Font.BOLD, 18));
		areaPanel.setLayout(new BoxLayout(areaPanel, BoxLayout.Y_AXIS));
		bottonPanel.setLayout(new BorderLayout());
		errorMessage.setBorder(new EmptyBorder(10, 105, 30, 0));
		errorMsg.setBorder(new EmptyBorder(0, 43, 0, 0));
		bottonPanel.setBorder(new EmptyBorder(10, 100, 20, 100));
		areaPanel.add(errorMessage);
		areaPanel.add(errorMsg);
		bottonPanel.add(bottone);
		errorBox = new JDialog(main, "ERRORE", true);
		errorBox.setBounds(scrSize.width/3, scrSize.height/3, 350, 200);  
		errorBox.getContentPane().setLayout(new BorderLayout());
		errorBox.getContentPane().add(BorderLayout.NORTH, areaPanel);
		errorBox.getContentPane().add(BorderLayout.SOUTH, bottonPanel);
		errorBox.setResizable(false);
		errorBox.setVisible(true);
		errorBox.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return errorBox;
	}
		
	/**
	 * Replaces the static okErr on each call; its listener reads the static errorBox when clicked.
	 */
	private static JButton errOK(){
		okErr = new JButton();
		okErr.setUI(new WindowsButtonUI());
		okErr.setText("OK");
		okErr.setPreferredSize(new Dimension(BUTTON_WIDTH+20, BUTTON_HIGHT+5));
		okErr.setFocusable(false);
		okErr.setFont(new Font("Arial", Font.BOLD, 12));
		okErr.setToolTipText("Chiudi");
		okErr.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			    errorBox.dispose();	
			}
		});
		return okErr;
	}
	
	/**
	 * Builds the modal overwrite warning, which shows dir and offers Interrompi and Prosegui. The
	 * call blocks in setVisible until one of the buttons disposes the dialog.
	 */
	private JDialog showConfirm(String message,String testo) throws UnsupportedLookAndFeelException{
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		JPanel textPanel = new JPanel();
		JPanel bottonPanel = new JPanel();
		JLabel errorMessage = new JLabel(message);
		JLabel errorMsg = new JLabel("Si stanno per sovrascrivere alcuni file nella seguente directory:");
		JLabel directory = new JLabel(dir);
		JLabel sovrascrivi = new JLabel(testo);
		JButton ignora = getProsegui("Prosegui");
		JButton interrompi = getInterrompi("Interrompi");
		errorMessage.setFont(new Font("TimesRoman", Font.BOLD, 24));
		errorMsg.setFont(new Font("TimesRoman", Font.PLAIN, 18));
		directory.setFont(new Font("TimesRoman", Font.PLAIN, 16));
		sovrascrivi.setFont(new Font("TimesRoman", Font.BOLD, 20));
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		bottonPanel.setLayout(new GridLayout(1,4,15,15));
		textPanel.add(errorMessage);
		textPanel.add(errorMsg);
		textPanel.add(directory);
		textPanel.add(sovrascrivi);
		bottonPanel.add(new JPanel());
		bottonPanel.add(interrompi);
		bottonPanel.add(ignora);
		bottonPanel.add(new JPanel());
		errorMessage.setBorder(new EmptyBorder(10, 164, 30, 0));
		errorMsg.setBorder(new EmptyBorder(10, 25, 20, 5));
		directory.setBorder(new EmptyBorder(10, 7, 20, 5));
		sovrascrivi.setBorder(new EmptyBorder(0, 195, 10, 0));
		// The flag is set before the modal dialog opens, because setVisible blocks until Prosegui
		// or Interrompi disposes it. Once set, only Prosegui or the next confermaFile clears it;
		// stampaPDF never does.
		interruption = true;
		warningBox = new JDialog(warningBox, "ATTENZIONE", true);
		warningBox.setBounds(scrSize.width/4, scrSize.height/3, 500, 300);  
		warningBox.getContentPane().setLayout(new BorderLayout());
		warningBox.getContentPane().add(BorderLayout.NORTH, textPanel);
		warningBox.getContentPane().add(BorderLayout.SOUTH, bottonPanel);
		warningBox.setResizable(false);
		warningBox.setVisible(true);
		warningBox.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return warningBox;
	}
	
	/**
	 * Calls elabora(3, true) while interruption is still true, so that call prints nothing.
	 * Printing happens when the Avanti handler resumes after this dialog is disposed, with
	 * interruption now false and i moved to 3.
	 */
	private JButton getProsegui(String testo){
		continua = new JButton();
		continua.setUI(new WindowsButtonUI());
		continua.setText(testo);
		continua.setPreferredSize(new Dimension(BUTTON_WIDTH+20, BUTTON_HIGHT+5));
		continua.setFocusable(false);
		continua.setToolTipText("Ignora");
		continua.setFont(new Font("Arial", Font.BOLD, 12));
		continua.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				warningBox.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				elabora(3,true);
				main.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				interruption = false;
				warningBox.dispose();
			}
		});
		return continua;
	}
	
	/**
	 * Leaves interruption true: the Avanti handler still moves to step 3, but stampaPDF skips
	 * printing and the summary advises renaming or moving the old PDFs.
	 */
	private JButton getInterrompi(String stop){
		stopButton = new JButton();
		stopButton.setUI(new WindowsButtonUI());
		stopButton.setText(stop);
		stopButton.setPreferredSize(new Dimension(BUTTON_WIDTH+20, BUTTON_HIGHT+5));
		stopButton.setFocusable(false);
		stopButton.setToolTipText("Non sovrascrivere");
		stopButton.setFont(new Font("Arial", Font.BOLD, 12));
		stopButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				 warningBox.dispose();
				 interruption = true;
			}
		});
		return stopButton;
	}
	
	  /**
	   * A successful connection to port 79 on localhost is taken to mean another instance is
	   * running; the method then shows a modal error and exits with status 1. A failed connection
	   * throws, and the catch then creates and starts an AppLock.
	   */
	  public static void blockMultipleExecution(int socketPort) {
		AppLock sds = null;
		try	{
		  new Socket("localhost", 79);
		  System.out.println("*** Already running!");		  
		  errorBox("Attenzione!", "L'applicazione risulta già avviata");
		  System.exit(1);
		}
		catch (Exception e) {
		  sds = new AppLock ();
		  sds.start();
		}
	  }  
	  
	  /**
	   * Loads a resource through the system class loader and waits on the MediaTracker until it is
	   * loaded. If the wait is interrupted, the image is returned as far as it has loaded.
	   */
	  public static  Image prepareNormalImage(String path , Component comp) {
		    Image img = null;
		    MediaTracker mt = new MediaTracker(comp); 
		    img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path));
		    mt.addImage(img, 0);
		    try {
		      mt.waitForID(0);
		    } catch ( InterruptedException e ) {
		    	System.out.println("Errore nella preparazione dell'immagine");
		    }
		    return img;
	  }
	  
	  /**
	   * Loads the logo resource once in its constructor, waiting until it is loaded, and paints it
	   * at its natural size from the top-left corner.
	   */
	  class ImgPanel extends JPanel {
		
          private static final long serialVersionUID = -4874939543492743436L;
          Image image;
		 
		  public ImgPanel() {

	        try{
	            image = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("zallavo/IDTE/applet/LogoMix.gif"));
	            MediaTracker  mt = new MediaTracker(this);
	            mt.addImage(image,1);
	            mt.waitForID(1);
	        } catch (InterruptedException e){
	        	e.printStackTrace();
	        }          
	    }

		@Override
		public void paintComponent(Graphics g){
            super.paintComponent(g);
            g.drawImage(image,0,0,null);
		}
	  }
	
	/**
	 * The single-instance check runs before any window exists, so its error dialog has no owner
	 * frame.
	 */
	public static void main (String[] args) {
		blockMultipleExecution(9666);	
		new StartStampa730_4();	
	}
}
