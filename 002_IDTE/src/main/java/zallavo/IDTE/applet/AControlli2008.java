/*
 * Provides a desktop window for checking declaration supply files: the user picks a file, its
 * first 20 characters name a model class in package zallavo.IDTE.main, and that class is found and
 * called by reflection. A check starts in eseguiControllo, which sets descrizioneMain and
 * nomeFileInput and asks for the diagnostic file name. parteGauge then starts two threads on this
 * same Runnable, and parmThread tells run which role to take: one calls the model's main, the
 * other polls its progress into the gauge. When the check ends, visualizza turns the diagnostic
 * file into a viewable file and opens it with a system command chosen by operating system, while
 * results and errors share the dialogMes text area.
 */
package zallavo.IDTE.applet;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.generale2008.Visual;
import zallavo.IDTE.utility.Multi;
import zallavo.IDTE.utility.StampaDicD;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * Frame that is its own button, mouse, window and thread callback; main obtains its instance
 * through getAControlli2008.
 */
public class AControlli2008 extends JFrame 
	implements ActionListener, ItemListener,MouseListener, WindowListener,Runnable {

	private static final long serialVersionUID = 5701049173387106926L;
	/**
	 * Singleton instance set lazily by getAControlli2008; the public constructor itself does not
	 * assign it.
	 */
	protected static AControlli2008 self;
	protected final String ANNO = "08";

		private Panel pannello = new java.awt.Panel();
		protected Button bControlla;
		private Button bVisualizzatore;
		protected Button bDiagnostici;
		private Button bChiudi;
		private Button bModelli;
		private Button bChiudiMes;
	    private Button bOKDiagn;
		/**
		 * Shared status line: mouse hovers write hints into it, and the polling thread writes the
		 * model's status text into it during a check.
		 */
		private java.awt.Label statusBar = new java.awt.Label("Selezionare Modello", 1);
		
		private List listaModelli; 
		private FileDialog fileDialogInput;
		protected FileDialog fileDialogDgn;
		private FileDialog fileDialogOutput;
		/**
		 * Progress bar fed by aggiornaGauge with the value returned by the model's static
		 * getPercentuale; it is set to zero before a check starts and again after it ends.
		 */
		protected LightProgressBar gauge = new LightProgressBar();
		
			private Checkbox checkSoloControllo;
			/**
			 * Second option of checkGroup; when selected, run passes a third argument, the .dcm
			 * file name, to the model's main. It is enabled only if pDCM is 1 when the frame is
			 * built.
			 */
			protected Checkbox checkAncheDCM;
			private Checkbox check1;
			private Checkbox check2;
			private Checkbox check3;
			
		private CheckboxGroup checkGroup = new CheckboxGroup ();
		private CheckboxGroup checkGroupDiagn = new CheckboxGroup ();
	    /**
	     * Modal yes/no question asked for 770 and monthly-return supplies; its two buttons set
	     * flagMulti and then close it.
	     */
	    private Dialog dialogForn;
	    protected Dialog dialogMes;
	    /**
	     * Modal choice of diagnostics level; bOKDiagn turns the selected checkbox into
	     * flagDiagnostico "1", "2" or "3".
	     */
	    protected Dialog dialogDiagn; 
	    private Dialog dialogModelli;
		
		/**
		 * Message area of dialogMes; the constructor replaces this first instance with the one
		 * actually placed in the dialog.
		 */
		protected TextArea tArea = new java.awt.TextArea();			
		private Button bFornSi;
		private Button bFornNo;
		/**
		 * Answer taken from dialogForn; it keeps its last value between checks until one of the
		 * two buttons is pressed again.
		 */
		private boolean flagMulti = false;
		/**
		 * Path of the file being checked: the file picked by the user, or the output of Multi for
		 * a multi-file supply. run passes it as the first argument to the model's main.
		 */
		protected String nomeFileInput = ""; 
		/**
		 * Operating system name and version read once; visualizza uses them to pick the command
		 * that opens the result file.
		 */
		private static final String OS =  System.getProperty("os.name");
		private static final String OS_VER =  System.getProperty("os.version");                                  
	    /**
	     * The two worker threads; both execute this object's run method, and parmThread decides
	     * which role each one takes.
	     */
	    protected Thread control = null;
		protected Thread barra = null;
		/**
		 * Role switch shared by the threads: 1 means run the check, 2 means poll the progress, and
		 * setting it back to 1 ends the polling loop. It is written through setThread.
		 */
		protected int parmThread = 0; 	
		/**
		 * Diagnostics level passed to Visual.main together with the .dgn path; it stays empty
		 * until bOKDiagn is pressed for the first time.
		 */
		protected String flagDiagnostico = "";
		protected Label labelPercentuale=new Label();
		/**
		 * Read from param.txt by main before the frame is built; the value 1 enables
		 * checkAncheDCM, any other value leaves it disabled.
		 */
		protected static int pDCM = 0;
		/**
		 * Model description of the file being checked, set by eseguiControllo; run and
		 * aggiornaGauge pick the model class by searching it for fixed substrings.
		 */
		protected String descrizioneMain = ""; 
		private Label labelDescControlli = new Label();
		
/**
 * Builds the whole interface: the main frame with model label, options, gauge and buttons, plus
 * the models, file, question, message and diagnostics dialogs, and finally registers this object
 * as listener. It calls insertLineModelli, so the model classes are already looked up by
 * reflection during construction.
 */
public AControlli2008() {
add( labelPercentuale);
	String titolo = "Controlli 2008 ver. 1.6.4";
	setName(titolo);
	setTitle(titolo);
	setLayout(new java.awt.BorderLayout());
	setLocation(100, 100);
	setSize(530,230);	//530-230
	
		// grafica	
		
		//	***********  panels	************* 
		pannello.setLayout( new BorderLayout());
		add( pannello, "Center");
		Panel top  = new Panel(); 
		Panel cen  = new Panel();
		Panel bottom  = new Panel();
		top.setLayout( new BorderLayout()  );
		cen.setLayout( new java.awt.BorderLayout());
		// FlowLayout(1, 10, 10) centres the buttons with 10-pixel horizontal and vertical gaps.
		bottom.setLayout( new java.awt.FlowLayout(1, 10,10) );
		pannello.add( top, BorderLayout.NORTH);
		pannello.add( cen, BorderLayout.CENTER);		
		pannello.add( bottom, BorderLayout.SOUTH );			
		
		// ****** lista modelli 
		listaModelli = new List();
		listaModelli.setFont( new Font("Courier", Font.PLAIN, 12));
		// Fills the list with one line per model class whose description can be read; classes that
		// cannot be loaded add no line.
		listaModelli = insertLineModelli(listaModelli);
		labelDescControlli.setBackground( Color.lightGray);
		top.add( new java.awt.Label("Modello in fase di controllo"), BorderLayout.NORTH);
		top.add(labelDescControlli, BorderLayout.CENTER);
	
		// checkboxes
		checkSoloControllo = new java.awt.Checkbox();
		checkSoloControllo.setName("checkSoloControllo");
		checkSoloControllo.setBounds(28,91,143,23);
		checkSoloControllo.setLabel("Solo controllo");
		checkAncheDCM = new java.awt.Checkbox();
		checkAncheDCM.setName("checkAncheDCM");
		checkAncheDCM.setBounds(28,117,429,23);
		checkAncheDCM.setLabel("Controllo e creazione del file contenente i soli documenti conformi");
		// pDCM is static and set by main before the singleton is created, so changing it
		// afterwards does not enable this box.
		if (pDCM==1) checkAncheDCM.setEnabled(true); else checkAncheDCM.setEnabled(false);
		checkSoloControllo.setCheckboxGroup(checkGroup);
		checkAncheDCM.setCheckboxGroup(checkGroup);
		// Selecting a box in a CheckboxGroup clears the other, so at most one mode is active;
		// plain check is the starting choice.
		checkSoloControllo.setState(true);
		Panel boxPanel = new Panel();
		boxPanel.setLayout(new GridLayout(2,1));
		boxPanel.add( checkSoloControllo);
		boxPanel.add( checkAncheDCM);
		cen.add(boxPanel, BorderLayout.NORTH);
		
		// progress bar
		gauge.setName("BarIndicator");
		GridBagConstraints gbc = new GridBagConstraints();
		Panel panGauge = new Panel();
		panGauge.setName("ContentsPane");
		panGauge.setLayout(new GridBagLayout());
			gbc.gridx = 1;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			// The gauge stretches horizontally with 5-pixel side margins and keeps its own height
			// because weighty is 0.
			gbc.fill = gbc.HORIZONTAL;
			gbc.anchor = gbc.CENTER;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.insets = new Insets(0, 5, 0, 5);
			panGauge.add(gauge, gbc);
		cen.add( panGauge, BorderLayout.CENTER);
		cen.add( statusBar, BorderLayout.SOUTH);
	  
		// ***** buttons

		bControlla		= new Button("Controlla");
		bVisualizzatore= new Button("Visualizzatore");
		bDiagnostici	= new Button("Diagnostici");
		bModelli		= new Button("Modelli");
		bChiudi		= new Button("Chiudi");
		bControlla.setEnabled(true); 
		bottom.add(bControlla); 
		bottom.add(bVisualizzatore);
		bottom.add(bDiagnostici);  
		bottom.add(bModelli);
		bottom.add(bChiudi);
		
		
	//***Dialog modelli			
		
		dialogModelli = new Dialog(new Frame() );
		dialogModelli.setLayout( new BorderLayout() );
		
		dialogModelli.setName("Descrizioni Modello e versioni");
		dialogModelli.setTitle("Descrizioni Modello e versioni");
		dialogModelli.setLocation(150, 150);
		dialogModelli.setSize(480,150);
		// Modal: setVisible(true) blocks the calling event thread until windowClosing disposes the
		// dialog.
		dialogModelli.setModal(true);
		dialogModelli.setResizable(true);
		dialogModelli.add( listaModelli, BorderLayout.CENTER);
		
	//	**********  filedialog (fileDialogInput ==> fileDialogDgn)
		fileDialogInput = new java.awt.FileDialog(new Frame());
		fileDialogInput.setName("fileDialogInput");
		fileDialogInput.setLayout(null);
		// addNotify creates the native peer of this frame before it is shown.
		addNotify();
		// Save-mode dialog for the diagnostic file name; run builds the base of the .dgn and .dcm
		// names from its directory and file.
		fileDialogDgn = new java.awt.FileDialog(new Frame());
		fileDialogDgn.setName("fileDialogInput");
		fileDialogDgn.setLayout(null);
		fileDialogDgn.setMode(FileDialog.SAVE);
		fileDialogDgn.setTitle( "Nome del File Diagnostico");
		addNotify();
		fileDialogOutput = new java.awt.FileDialog(new Frame());
		fileDialogOutput.setName("fileDialogOutput");
		fileDialogOutput.setLayout(null);
		fileDialogOutput.setMode(FileDialog.SAVE);
		fileDialogOutput.setTitle( "Nome del File Output");
		addNotify();
	//	**********  Dialog 
		dialogForn = new java.awt.Dialog(new java.awt.Frame());
		dialogForn.setName("DialogForn");
		dialogForn.setTitle("Domanda");
		dialogForn.setLayout(new BorderLayout() );
		dialogForn.setLocation(100,100);
		dialogForn.setSize(200,100);
		dialogForn.setModal(true);
		dialogForn.setResizable(false);
	
		Panel topPane = new Panel();
		topPane.setName("ContentsPane");
		topPane.setLayout(new BorderLayout());

		Label l = new java.awt.Label("La Fornitura è su più File?");
		l.setAlignment(java.awt.Label.CENTER);
		topPane.add(l,BorderLayout.CENTER);

		Panel centerPane = new Panel(new java.awt.FlowLayout(1, 20,20));
		bFornSi = new java.awt.Button("   Si   ");
		bFornNo = new java.awt.Button("   No   ");
		centerPane.add(bFornSi);
		centerPane.add(bFornNo);

		dialogForn.add(topPane,BorderLayout.NORTH);
		dialogForn.add(centerPane,BorderLayout.SOUTH);
		// Result and error dialog with no layout manager, so each child is placed by its setBounds
		// call.
		dialogMes = new java.awt.Dialog(new java.awt.Frame());
		dialogMes.setName("Dialog3");
		dialogMes.setBounds(100,100,460,270);
		dialogMes.setTitle("Fine");
		dialogMes.setModal(true);
		dialogMes.setLayout(null);
		addNotify();
		dialogMes.setResizable(false);

		bChiudiMes = new java.awt.Button();
		bChiudiMes.setName("Button5");
		bChiudiMes.setBounds(160,205,125,30);
		bChiudiMes.setLabel("Chiudi");
		dialogMes.add(bChiudiMes,bChiudiMes.getName());

		tArea = new java.awt.TextArea();
		tArea.setName("TextArea1");
		tArea.setBounds(5,40 ,455,150);
		tArea.setEditable( false);
		dialogMes.add(tArea,tArea.getName());	
		dialogDiagn = new Dialog(new java.awt.Frame());
		dialogDiagn.setName("dialogDiagn");
		dialogDiagn.setTitle("Selezionare un Livello di Diagnostici");
		dialogDiagn.setBounds(100,100,500,200);
		dialogDiagn.setModal(true);
		dialogDiagn.setLayout(null);
		addNotify();
		dialogDiagn.setResizable(false);
		check1 = new java.awt.Checkbox();
		check1.setName("check1");
		check1.setBounds(5,30,390,25);
		check1.setLabel("Elenco dei diagnostici Totali relativi alle dichiarazioni ");
		check2 = new java.awt.Checkbox();
		check2.setName("check2");
		check2.setBounds(5,55,450,25);
		check2.setLabel("Elenco dei diagnostici relativi alle dichiarazioni escluse dall'assistenza fiscale");
		check3 = new java.awt.Checkbox();
		check3.setName("check3");
		check3.setBounds(5,80,390,25);
		check3.setLabel("Elenco dei diagnostici relativi alle sole dichiarazioni scartate");
		check1.setCheckboxGroup(checkGroupDiagn);
		check2.setCheckboxGroup(checkGroupDiagn);
		check3.setCheckboxGroup(checkGroupDiagn);
		// check1 is preselected, so pressing OK without changing anything yields flagDiagnostico
		// "1".
		check1.setState(true);
		dialogDiagn.add(check1);
		dialogDiagn.add(check2);
		dialogDiagn.add(check3);
		bOKDiagn = new java.awt.Button();
		bOKDiagn.setName("bOKDiagn");
		bOKDiagn.setBounds(188,130,125,30);
		bOKDiagn.setLabel("OK");
		dialogDiagn.add(bOKDiagn,bOKDiagn.getName());  
		// One window listener serves the main frame and the models dialog; windowClosing tells
		// them apart by event source.
		this.addWindowListener(this);
		dialogModelli.addWindowListener( this );
		// listeners
		bControlla.addMouseListener(this);
		bControlla.addActionListener(this);
		bFornNo.addActionListener(this);
		bFornSi.addActionListener(this);
		bVisualizzatore.addMouseListener(this);
		bVisualizzatore.addActionListener(this);
		bChiudi.addMouseListener(this);
		bChiudi.addActionListener(this);
		bDiagnostici.addMouseListener(this);
		bDiagnostici.addActionListener(this);
		bOKDiagn.addActionListener(this);
		bChiudiMes.addActionListener(this);
		bModelli.addActionListener( this);
}

/**
Azioni per i buttons
*/

public void actionPerformed(ActionEvent e) {

	// Each button is tested separately by the identity of the event source; Chiudi disposes the
	// frame and ends the JVM.
	if (e.getSource() == bChiudi) {
		dispose();
		System.exit(0);
	}
	if (e.getSource() == bChiudiMes) {
		dialogMes.dispose();
	}
	if ( e.getSource() == bModelli) {
		dialogModelli.setVisible( true);
	}
	
	// eseguiControllo returns 0 both when a check was started and when the user cancelled; codes
	// 14, 16 and 24 select the texts below, and any other positive code would open the dialog with
	// the previous text.
	if (e.getSource() == bControlla) {
		int rc = 0;
		rc = eseguiControllo();
		if (rc > 0) {
			dialogMes.setTitle("Errore!");
			if (rc == 14)  tArea.setText("Il file selezionato non può essere controllato");
			if (rc == 16)  tArea.setText("Il file selezionato non è una fornitura.");
			if (rc == 24)  tArea.setText("Eccezione interna.");
			dialogMes.setVisible(true);
		}
	}


	// These handlers run while dialogForn is shown modally inside eseguiControllo, which reads
	// flagMulti once the dialog closes.
	if (e.getSource() == bFornSi) {
		flagMulti = true;
		dialogForn.dispose();
	}
	if (e.getSource() == bFornNo) {
		flagMulti = false;		
		dialogForn.dispose();
	}
	// Tests run in order and a later match overrides an earlier one, but a CheckboxGroup lets only
	// one box be selected.
	if (e.getSource() == bOKDiagn) {
		if (check1.getState()) flagDiagnostico = "1";
		if (check2.getState()) flagDiagnostico = "2";
		if (check3.getState()) flagDiagnostico = "3";
		dialogDiagn.dispose();
	}
	if (e.getSource() == bVisualizzatore) {
		StampaDicD pVisualizzatore = new StampaDicD( this); 
		pVisualizzatore.setVisible( true );
		
	}
	
	// Shows an existing diagnostic file without running a check, at level "0"; getFile returns
	// null when the user cancels the dialog.
	if (e.getSource() == bDiagnostici) 
	{
		
		fileDialogInput.setVisible(true);
		
		if (fileDialogInput.getFile() != null) 
			visualizza(fileDialogInput.getDirectory() + fileDialogInput.getFile() , "0");
	}
}

	// aggiorna il gauge in base alla percentuale 
	public void aggiornaGauge()
	{
		// Polling loop of the barra thread: each pass maps descrizioneMain to a model class, reads
		// its static getPercentuale and getStato by reflection, shows them, then sleeps 1 ms. A
		// class that cannot be loaded gives 0 and an empty status.
		int i = 0;
		// The loop ends once the model's getPercentuale reports more than 100 or the check thread has
		// set parmThread back to 1. Several keys can match one description; the last matching wins.
		while (i<=100 && parmThread == 2)
	    { 
			String stato = ""; 
	      	// ************************************************************************
			String descrizione = descrizioneMain;
			
	      	// Keys are tested in sequence without else, so for a description containing several
	      	// keys the later block wins; a description matching none shows 0 and an empty status.
	      	if (descrizione.indexOf("IVA/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MIVA08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MIVA08", "getStato");
			}
	      	if (descrizione.indexOf("770 Ordinario 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("M77008", "getPercentuale");
	      		stato = this.getStaticStringDaClass("M77008", "getStato");
			}
	      	if (descrizione.indexOf("770 Semplificato 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("M77S08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("M77S08", "getStato");
			}
	      	if (descrizione.indexOf("Unico PF/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MUNI08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MUNI08", "getStato");
			}
	      	if (descrizione.indexOf("730/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("M73008", "getPercentuale");
	      		stato = this.getStaticStringDaClass("M73008", "getStato");
			}
	      	if (descrizione.indexOf("Emersione 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MELI02", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MELI02", "getStato");
			}
	      	if (descrizione.indexOf("Emersione Progressiva 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MELP08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MELP08", "getStato");
			}
	      	if (descrizione.indexOf("Unico SP/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MU5008", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MU5008", "getStato");
			}
	      	if (descrizione.indexOf("Unico SC/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MU6008", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MU6008", "getStato");
			}
	      	if (descrizione.indexOf("Unico SE/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MU6108", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MU6108", "getStato");
			}
	      	if (descrizione.indexOf("Scelte/2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MSCE08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MSCE08", "getStato");
			}
	   		if (descrizione.indexOf("Stampati Fiscali") >= 0)
			{
	      		i = this.getStaticIntDaClass("MFOR02", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MFOR02", "getStato");
			}
	      	if (descrizione.indexOf("Comunicazione annuale dati IVA") >= 0)
			{
	      		i = this.getStaticIntDaClass("MIVC08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MIVC08", "getStato");
			}
	      	if (descrizione.indexOf("Concordato Preventivo Biennale 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MCAP08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCAP08", "getStato");
			}
	     	if (descrizione.indexOf("Consolidato Naz. Mondiale 2008") >= 0)
			{
	      		i = this.getStaticIntDaClass("MCNM08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCNM08", "getStato");			
			}
	      	if (descrizione.indexOf("Comunicazione Consolidato Nazionale") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MCCN08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCCN08", "getStato");
			}
	      	if (descrizione.indexOf("Comunicazione Trasparenza Fiscale") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MCTR08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCTR08", "getStato");
			}
	      	if (descrizione.indexOf("Denunce Mensili Analitiche") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MINP08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MINP08", "getStato");
			}
	      	if (descrizione.indexOf("Comunicazioni dati CAF") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MCAF08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCAF08", "getStato");
			}
	      	if (descrizione.indexOf("Comunicazione dich. d'intento") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MIVD08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MIVD08", "getStato");
			}
	      	if (descrizione.indexOf("Modello IVA TR") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MIVT08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MIVT08", "getStato");
			}
	       	if (descrizione.indexOf("Richiesta Rimborso Forfetario") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MRRF08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MRRF08", "getStato");
			}
	      	if (descrizione.indexOf("Comunicazione IRAP") >= 0 )
			{
	      		i = this.getStaticIntDaClass("MCOI08", "getPercentuale");
	      		stato = this.getStaticStringDaClass("MCOI08", "getStato");
			}

	      	// ************************************************************************
	    	statusBar.setText(stato);
	    	gauge.setValue(i);
	    	
	    	// The 1 ms pause yields between reflective polls; an interruption is swallowed and the
	    	// loop continues.
	    	try	{
	        Thread.sleep(1);
	    	} catch(Exception e){}
	    }
	}
	
	/**
	Esegue il controllo del file selezionato
	*/
	private int eseguiControllo(){

	// Returns 16 if the file does not start with 'A', 14 if no model class gives a description, 24
	// on any Throwable (unreadable file, a description too short for the cuts below, a failing
	// dialog), otherwise 0, also when the user cancels a dialog.
	try
	{
		fileDialogInput.setVisible(true);

		if (fileDialogInput.getFile() != null) 
		{
			nomeFileInput = fileDialogInput.getDirectory() + fileDialogInput.getFile();
		
			FileReader fr = new FileReader( nomeFileInput);
			// Only the first 20 characters are read; for a shorter file the rest of modC stays
			// '\0' and ends up in the class name.
			char[] modC = new char[20];
			fr.read(modC);
			fr.close();
			String primi20char = new String( modC );
	
		   	// 'A' as the first character is what this code accepts as a supply header; anything
		   	// else is reported as "not a supply".
		   	if ( modC[0] != 'A' ) return 16;
			
			// Characters 15 to 19 give the class suffix: a header with "IVA08" in those positions
			// yields "MIVA08".
			String mainNome = "M"+primi20char.substring(15);
			// Two header codes are remapped: "MFORDF" becomes "MFOR02", and a name starting "MSCS"
			// keeps its tail after "MSCE", so "MSCS08" becomes "MSCE08".
			if (mainNome.equals("MFORDF")) mainNome = "MFOR02" ;
			else 
			if (mainNome.startsWith("MSCS"))
  			  mainNome = "MSCE"+mainNome.substring( 4 );
			
			descrizioneMain = this.getStaticStringDaClass(mainNome, "descrizione");
			// getStaticStringDaClass returns "" when the class or method cannot be used, so an
			// unknown model code ends here with 14.
			if (descrizioneMain.trim().length() == 0 ) return 14;
			// Long descriptions carry extra fields after position 55; they are compacted as chars
			// 0–52, "  - ", chars 55–71, chars 78–83 and chars 88 onward. A description too short
			// for these cuts throws, and the outer catch returns 24.
			if (descrizioneMain.trim().length() > 54 ) 
			{
				descrizioneMain = descrizioneMain.substring( 0 , 53 ) + 
				"  - " + descrizioneMain.substring(55).substring(0, 17) + 
				"  " + descrizioneMain.substring(55).substring(23, 29) + 
				"  " + descrizioneMain.substring(55).substring(33) ;
			}
			// The compacted description is what the top label shows during the check.
			labelDescControlli.setText(descrizioneMain);

			String descrizione = descrizioneMain;
			
	      	// Descriptions containing "770" or "Denunce Mensili Analitiche" are asked whether the
	      	// supply spans several files.
	      	if ( (descrizione.indexOf("770") >= 0) || (descrizione.indexOf("Denunce Mensili Analitiche")>=0) )
			{
	      		dialogForn.setTitle("Selezione tipo fornitura");
				dialogForn.setVisible(true);
				if (flagMulti)
				{
					// Multi-file supplies are checked in plain mode, without creating the
					// conforming-documents file.
					checkAncheDCM.setState( false);
					checkSoloControllo.setState( true );
					// Multi gathers several files into one; getNomeOut is the file it wrote, which
					// becomes the input passed to the model.
					Multi m = new Multi();
					m.go();
					nomeFileInput = m.getNomeOut();
					
					if (!m.getAnnullato())
					{					                      
						String ni = nomeFileInput;
						// Directory and base name are split at the last file separator. The default
						// diagnostic name is the Multi output name without its extension.
						int xb = ni.lastIndexOf(File.separator);
						int xp = ni.lastIndexOf(".");

						// Example: "C:\dati\forn.txt" gives directory "C:\dati" and proposed name
						// "forn"; a name without a dot is proposed whole.
						fileDialogDgn.setDirectory(ni.substring(0,xb) );
						if (xp>=0) fileDialogDgn.setFile(ni.substring(xb+1  , xp)  );
						else fileDialogDgn.setFile(ni.substring(xb+1 , ni.length() )  );

						gauge.setValue(0L);
						fileDialogDgn.setVisible(true);
						if (fileDialogDgn.getFile() != null) 
						{
							// parteGauge returns at once, so the check runs on its own thread
							// after this method has already returned 0.
							parteGauge();
						}
					}
					else
					{
						// On cancel, the file Multi may have written is deleted; an empty name
						// means there is nothing to delete.
						if (nomeFileInput.trim().length()!=0 ) 
						{
							File f = new File( nomeFileInput ); 
							f.delete();
							f = null;
						}
					}
					m = null;
					// Returning here skips the single-file path below for multi-file supplies.
					return 00;
				}
			} 

			
			// Single-file path: the diagnostic name defaults to the input directory and the input
			// name without extension, e.g. "dich.txt" becomes "dich".
			fileDialogDgn.setDirectory(fileDialogInput.getDirectory() );
			String nomefile = fileDialogInput.getFile();
			int x = nomefile.lastIndexOf(".");
			if (x>=0) fileDialogDgn.setFile(nomefile.substring(0  , x)  );
			else fileDialogDgn.setFile(nomefile  );

			gauge.setValue(0L);
			fileDialogDgn.setVisible(true);
			// A cancelled save dialog leaves getFile null, so no thread is started and 0 is
			// returned.
			if (fileDialogDgn.getFile() != null) 
			{
				parteGauge(); //avvia il thread
			}
		} 
      
    } catch(Throwable exc)	{ 
    	 return 24;
    }
    return 00;
	}
	/**
	 * Creates the frame on the first call and returns the same one afterwards; main calls it after
	 * pDCM has been read.
	 */
	public static AControlli2008 getAControlli2008()
	{
		if(self==null)
		{
			self = new AControlli2008();
		}

		return self;
	}
	/**
	 * Calls a static no-argument method of zallavo.IDTE.main.<classe> and returns its Integer
	 * result. Any failure, including a missing class, gives 0.
	 */
	public int getStaticIntDaClass(String classe, String metodo)
	{
		// A null or non-Integer result also ends in the catch, so the caller gets 0.
		int percentuale = 0;
		try
		{
			// Lookups are limited to package zallavo.IDTE.main; the Class object is passed as
			// receiver, which invoke ignores for a static method.
			Class mainClass = Class.forName("zallavo.IDTE.main."+classe);
			Method met = mainClass.getMethod( metodo, null);
			
			Integer rc = (Integer) ( met.invoke( mainClass, null) );
			percentuale = rc.intValue();
		}
		catch (Exception e)
		{
			System.out.println("Classe: "+classe+" non trovata. Descrizione non esiste.");
		}
		return percentuale;
	}
	/**
	 * Same reflective call as getStaticIntDaClass but for a String result; any failure gives "",
	 * which callers treat as model not available.
	 */
	public String getStaticStringDaClass(String classe, String metodo)
	{
		String descrizione = "";
		try
		{
			Class mainClass = Class.forName("zallavo.IDTE.main."+classe);
			Method met = mainClass.getMethod( metodo, null);
			
			String rc = (String) ( met.invoke( mainClass, null) ); //senza oggetto di istanza
			descrizione = rc;
		}
		catch (Exception e)
		{
			System.out.println("Classe: "+classe+" non trovata. Descrizione non esiste.");
		}
		return descrizione;
	}
	/**
	 * Runs a command line, waits for it and returns its exit code; -1111 if the process cannot be
	 * started, 0 if the wait is interrupted. visualizza treats a non-zero result as failure to
	 * open the file.
	 */
	public static int handleExt(String np)
    {
		Process p = null;
		boolean ex = false;
		try
		{
			Runtime r = Runtime.getRuntime();
			p = r.exec(np);
			ex = true;
		} 
		catch(Exception e)
		 {
		 	ex = false;
		 	return -1111;
		 }
		if (ex)
		{
		boolean fine;
		fine = false;
		int exitCode = 0;
		// The body either sets fine or returns, so this loop makes one pass.
		while (!fine)
		{
			try
			{
			    p.waitFor();
			    exitCode = p.exitValue();
			    p.destroy();
			    fine = true;
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
				return 0;
			}                    
		}
		return exitCode;
		}
		return 0;
    }  
	/**
	 * Returns the model description with a space inserted after its 35th character; a description
	 * shorter than 35, including "" for a missing class, throws and yields "".
	 */
	protected String insertDescrModello(String nameClass)
	{
		try
		{
		return  this.getStaticStringDaClass(nameClass, "descrizione").substring(0, 35)  +
			" " + this.getStaticStringDaClass(nameClass, 	"descrizione").substring(35);
		} 
		catch (IndexOutOfBoundsException ex)
		{
			System.out.println("No descrizione "+ nameClass);
			return "";
		}
	}
	
	/**
	 * Appends to c the descriptions of the listed model classes, skipping those that give "", then
	 * one line for the sector-studies data carried after position 55 of MUNI08's description;
	 * returns the same list.
	 */
	public List insertLineModelli( List c )
	{
	   	final String mainModelli[] = { "M73008", "M77S08", "M77008", "MIVA08",
	   			"MUNI08", "MU5008", "MU6008",
	   			"MU6108", "MSCE08", "MELI08", "MELP08", "MFOR08", "MIVC08", "MCAP08",
	   			"MCCN08", "MCTR08", "MINP08", "MCAF08",
	   			"MIVD08", "MCNM08", "MCPM08", "MRRF08", "MCOI08"
	   		};
	   	String desc = "";
	   	for (int i = 0; i < mainModelli.length; i++) 
	   	{
	   		desc = insertDescrModello(mainModelli[i]);
	   		if (desc.length()>0) 
	   		{
	   			c.add(desc);	
	   		}
	   	}
	   	// oltre il carattere 55 la descrizione di MUNI08 contiene i dati degli Studi di Settore
	   if ( this.getStaticStringDaClass("MUNI08", "descrizione").trim().length() > 55) 
	   {
		   String descrStudi = this.getStaticStringDaClass("MUNI08", "descrizione").substring(55);
		   // The extra line is chars 55–71 of MUNI08's description, spaces, chars 78–83, two
		   // spaces, then chars 88 onward.
		   c.add(descrStudi.substring(0, 17) + "                  " + descrStudi.substring(23,29)+"  "+descrStudi.substring(33));
	   }
	   else
		   System.out.println("Controlli Studi di Settore non installato");
  	   return c;
	}

	/**
	 * Calls a static method taking one String[]. param must be an Object[] whose single element is
	 * that String[], because a bare String[] would be spread as the argument list. Failures are
	 * printed; an exception thrown by the invoked method is then rethrown unchecked.
	 */
	public void invokeClassWithParamArrStr( String classe, String metodo , Object[] param)
	{
		try
		{
			Class mainClass = Class.forName("zallavo.IDTE.main."+classe);
			Method met = mainClass.getMethod( metodo , new String[]{}.getClass() );
			met.invoke( mainClass, param );
		}
		catch (Exception e)
		{
			System.out.println("Classe: "+classe+" non trovata. Descrizione non esiste.");
			e.printStackTrace();
			if (e instanceof InvocationTargetException)
				throw new RuntimeException(e.getCause());
		}
	}
	
	/**
	 * Same as invokeClassWithParamArrStr but for a static method taking one Integer; run uses it
	 * to set the model's percentage back to 0. Failures are printed and not rethrown.
	 */
	public void invokeClassWithParamInt( String classe, String metodo , Object[] param)
	{
		try
		{
			Class mainClass = Class.forName("zallavo.IDTE.main."+classe);
			Method met = mainClass.getMethod( metodo , new Integer(0).getClass() );
			met.invoke( mainClass, param );
		}
		catch (Exception e)
		{
			System.out.println("Classe: "+classe+" non trovata. Descrizione non esiste.");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * No handling is needed here: checkbox states are read when a check starts and when OK is
	 * pressed.
	 */
	public void itemStateChanged(ItemEvent e) {
	}




	/**
	Main: legge i parametri da param.txt (dcm=1 abilita la creazione del file dei documenti conformi)
	*/
	public static void main(String arg[]) {
        // Each line is split at "="; only the key "dcm" is used, and value "1" enables the DCM
        // option. A missing param.txt prints a warning and pDCM stays 0.
        try {
        	FileReader fr = new FileReader( "param.txt");
        	BufferedReader bf = new BufferedReader( fr );
        	String line = bf.readLine();	
        	while (line != null)
	        {
            	StringTokenizer st = new StringTokenizer( line , "=");
            	String param = st.nextToken();
            	if (param.equals("dcm"))
            	{
            		pDCM = st.nextToken().equals("1") ? 1 : 0; 
            	}
            	System.out.println(line);
	        	line = bf.readLine();
	        } 
        	bf.close();
        }
        catch ( IOException e)
        {
        	System.out.println("Warning! Lettura file parametri");	
        }
        
		// The frame is built after the parameters so that its constructor sees pDCM.
		AControlli2008 a = AControlli2008.getAControlli2008();
		a.setVisible(true);
	}
	






	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Hover hints for four of the buttons; mouseExited clears them again.
	 */
	public void mouseEntered(MouseEvent e) {
	if (e.getSource() == bControlla) { 
		statusBar.setText("Avvia il Controllo del Modello selezionato ");
	}
	if (e.getSource() == bVisualizzatore) {
		statusBar.setText("Visualizza i campi nella dichiarazione ");
	}
	if (e.getSource() == bChiudi) {
		statusBar.setText("Chiude il Programma ");
	}
	if (e.getSource() == bDiagnostici) {
		statusBar.setText("Visualizza il Diagnostico ");
	}
	}


	public void mouseExited(MouseEvent e) {
		if (e.getSource() == bControlla ||
			e.getSource() == bVisualizzatore ||
			e.getSource() == bChiudi ||
			e.getSource() == bDiagnostici
		) { 
			statusBar.setText(" ");
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
	
	/* per richiamo generalizzato */
	public String[] paramInput( String arg1 ){
		// The paramInput overloads build the String[] passed as the single argument to a model's
		// main or to Visual.main.
		String[] mioArray = new String[1];
		mioArray[0] = arg1;
		return mioArray;
	}
	
	public String[] paramInput( String arg1 , String arg2 ){
		String[] mioArray = new String[2];
		mioArray[0] = arg1;
		mioArray[1] = arg2;
		return mioArray;
	}

	public String[] paramInput( String arg1 , String arg2, String arg3){
		String[] mioArray = new String[3];
		mioArray[0] = arg1;
		mioArray[1] = arg2;
		mioArray[2] = arg3;
		return mioArray;
	}

	
	/**
	 * Disables the buttons that would start another check or viewer while the threads run. run()
	 * enables them again when the check ends or fails.
	 */
	public void parteGauge()
	{
		bControlla.setEnabled(false);
		bDiagnostici.setEnabled(false);
		// Both threads share this Runnable; parmThread set to 1 before start makes control take
		// the check role, and run itself starts barra.
		control = new Thread(this);
		// control gets the lowest priority and barra one step higher so that the gauge keeps
		// updating while the check runs.
		control.setPriority(Thread.MIN_PRIORITY); //=1
		barra = new Thread(this);
		barra.setPriority(Thread.MIN_PRIORITY+1); //=2
		setThread(1);
		control.start();
	} 
	/**
	 * One Runnable serves two threads. With parmThread 1 it runs the selected model's main and
	 * then shows the diagnostics. With 2 it polls the model's progress until the check ends.
	 */
	public void run() {
				
			// il thread control esegue il controllo, il thread barra aggiorna il gauge
			String NomeDgn = fileDialogDgn.getDirectory() + fileDialogDgn.getFile();
			try
			{					
				if (parmThread == 1)
				{
					// parmThread must be 2 before barra.start; otherwise barra would see 1 and run
					// the check a second time.
					setThread(2);
					barra.start(); 
					try {

						// The .dcm name is derived from the chosen diagnostic name by changing its
						// extension.
						String NomeDcm = Util.cambiaEstensione(NomeDgn, "dcm");
						String descrizione = descrizioneMain;
												
		    	      	// The model is chosen by substrings of descrizioneMain, tested without
		    	      	// else; each match calls the model's static main with input and diagnostic
		    	      	// names, plus the .dcm name when checkAncheDCM is selected. These keys are
		    	      	// a separate list from aggiornaGauge's, and a description matching none
		    	      	// goes straight to the diagnostics dialog.
		    	      	if (descrizione.indexOf("IVA/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MIVA08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MIVA08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		// Setting the model's static percentage back to 0 after main returns
		    	      		// keeps a stale 100 from being read at the next check.
		    	      		this.invokeClassWithParamInt("MIVA08", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	if (descrizione.indexOf("770 Ordinario 2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("M77008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("M77008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("M77008", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	if (descrizione.indexOf("770 Semplificato 2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("M77S08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("M77S08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("M77S08", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	
		    	      	if (descrizione.indexOf("Unico PF/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MUNI08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MUNI08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MUNI08", "setPercentuale", new Object[]{new Integer(0)});
						}

		    	      	
		    	      	if (descrizione.indexOf("730/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("M73008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("M73008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("M73008", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	if (descrizione.indexOf("Unico SP/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MU5008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MU5008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MU5008", "setPercentuale", new Object[]{new Integer(0)});
						}

		    	      	
		    	      	if (descrizione.indexOf("Unico SC/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MU6008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MU6008", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MU6008", "setPercentuale", new Object[]{new Integer(0)});
						}
		    	      	
		    	      	if (descrizione.indexOf("Unico SE/2008") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MU6108", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MU6108", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MU6108", "setPercentuale", new Object[]{new Integer(0)});
						}

		    	      	if (descrizione.indexOf("Comunicazione annuale dati IVA") >= 0)
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MIVC08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MIVC08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MIVC08", "setPercentuale", new Object[]{new Integer(0)});
						}

		    	      	
		    	     	if (descrizione.indexOf("Consolidato Naz. Mondiale 2008") >= 0)
						{
		    	     		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MCNM08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	     		else
		    	     			this.invokeClassWithParamArrStr("MCNM08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	     		
		    	      		this.invokeClassWithParamInt("MCNM08", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	if (descrizione.indexOf("Comunicazioni dati albo") >= 0 )
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MCAF08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MCAF08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	      		
		    	       		this.invokeClassWithParamInt("MCAF08", "setPercentuale", new Object[]{new Integer(0)});
						}


		    	      	if (descrizione.indexOf("Comunicazione dich. d'intento") >= 0 )
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MIVD08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MIVD08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	       		
		    	       		this.invokeClassWithParamInt("MIVD08", "setPercentuale", new Object[]{new Integer(0)});
						}
		    	      	
		    	      	if (descrizione.indexOf("Dichiarazione Modello Scelte/2008") >= 0 )
						{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MSCE08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn, NomeDcm ) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MSCE08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn ) } );
		    	       		
		    	       		this.invokeClassWithParamInt("MSCE08", "setPercentuale", new Object[]{new Integer(0)});
						}

		    	      	if (descrizione.indexOf("Richiesta Rimborso Forfetario") >= 0 )
		    	      	{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MRRF08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn , NomeDcm) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MRRF08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn  ) } );
	      			
		    	       		this.invokeClassWithParamInt("MRRF08", "setPercentuale", new Object[]{new Integer(0)});
		    	      	}

		    	      	if (descrizione.indexOf("Comunicazione IRAP") >= 0 )
		    	      	{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MCOI08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn , NomeDcm) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MCOI08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn  ) } );
	      			
		    	       		this.invokeClassWithParamInt("MCOI08", "setPercentuale", new Object[]{new Integer(0)});
		    	      	}

		    	      	if (descrizione.indexOf("Comunicazione CPM") >= 0 )
		    	      	{
		    	      		if (checkAncheDCM.getState())
		    	      			this.invokeClassWithParamArrStr("MCPM08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn , NomeDcm) } );
		    	      		else
		    	      			this.invokeClassWithParamArrStr("MCPM08", "main", new Object[]{ paramInput( nomeFileInput, NomeDgn  ) } );
	      			
		    	       		this.invokeClassWithParamInt("MCPM08", "setPercentuale", new Object[]{new Integer(0)});
		    	      	}

		    	      	
		    	      	// End of the check: parmThread back to 1 stops barra's loop, the buttons
		    	      	// are enabled again and the gauge is cleared.
		    	      	barra = null;
		    	      	labelPercentuale.setText("");
		    	      	setThread(1);
		    	      	bControlla.setEnabled(true);
		    	      	bDiagnostici.setEnabled(true);
		    	      	gauge.setValue(0L);
		    	      	// Modal: this thread waits here until OK sets flagDiagnostico, which is
		    	      	// then passed with the .dgn name to visualizza.
		    	      	dialogDiagn.setVisible(true);
		      	      	visualizza( Util.cambiaEstensione(NomeDgn, "dgn") , flagDiagnostico );  
					}
		        	catch( Exception x )
		        	{ 
		        		setThread(1);
		        		bControlla.setEnabled(true);
		        		bDiagnostici.setEnabled(true);
		        		// A diagnostic path on drive A adds a hint about a write-protected or full
		        		// diskette.
		        		char disco = NomeDgn.charAt(0);
		        		String messaggio = "";
		        		if (disco=='A' || disco=='a')
		        			messaggio = "\n\nControllare che il dischetto non sia protetto in scrittura oppure \nnon abbia esaurito lo spazio.";
		                	
		        		
		        		tArea.setText("Esecuzione Terminata con errore Irrecuperabile: \n" + x.toString() + messaggio+
		        				   "\n\nPer problemi contattare l'Assistenza Tecnica alla \n"+
		        				   "E-mail supporto@helpdesk.example");
		            	dialogMes.setTitle("Errore!");
		                dialogMes.setVisible(true);
		        	}
					// Dropping the references here does not stop barra; it ends by itself once
					// parmThread is 1.
					barra = null;
					control = null;
				} // thread start
				// ------------------------------------------------
				if (parmThread == 2) aggiornaGauge();  

			} catch(Throwable e){
				// Errors outside the inner catch, including those from the polling thread, restore
				// the buttons and show the message.
				erroreIrrecuperabile(e);
			}

	}

	/** Rimette in uso i pulsanti e mostra l'errore che ha interrotto il controllo. */
	protected void erroreIrrecuperabile(Throwable e) {
		// Same reset as at the end of a normal check, so a failure leaves the window ready for
		// another check.
		setThread(1);
		bControlla.setEnabled(true);
		bDiagnostici.setEnabled(true);
		tArea.setText("Esecuzione Terminata con errore Irrecuperabile: \n" + e.toString());
		dialogMes.setTitle("Errore!");
		dialogMes.setVisible(true);
	}
	
	/**
	 * Synchronized writer for parmThread; run and aggiornaGauge read the field directly.
	 */
	protected synchronized void setThread(int i){
		parmThread = i;
	}
	
	/**
	 * Calls Visual.main with path and level, then opens the file of the same name with extension
	 * "wri" using a system command picked from OS and OS_VER. Returns 16 if Visual.main throws
	 * MainException, otherwise 0.
	 */
	public int visualizza (String path, String flagDiagnostico)
	  {
	  	int scelta = 0;
	  	
	  	try
	  	{
	  		String[] args = paramInput( path , flagDiagnostico );
			Visual.main( args );
	  	}
	  	catch (MainException e)
	  	{
	    	dialogMes.setTitle("Errore!");
	    	tArea.setText("Il file selezionato non può essere Visualizzato.\n");
	    	System.out.println("Il file selezionato non può essere Visualizzato.\n"+e.getMessage());
	    	dialogMes.setVisible(true);
	    	return 16;
	  	}

	  	
		// -------------------------
		path =  Util.cambiaEstensione( path , "wri");
		
		// The path is quoted so that names with spaces survive the command line. Windows 95 gives
		// 1, 98 and Me give 2, NT, 2000, XP and version 6.x give 3; any other system keeps 0.
		if (OS.equals("Windows 95"))
		{
			path = "\"" + path + "\"";
			scelta = 1;
		}
		if (OS.equals("Windows 98"))
		{
			path = "\"" + path + "\"";
			scelta = 2;
		}
		if (OS.equals("Windows Me"))
		{
			path = "\"" + path + "\"";
			scelta = 2;
		}
		if (OS.equals("Windows NT"))
		{
			path = "\"" + path + "\"";
			scelta = 3;
		}
		if (OS.equals("Windows 2000"))
		{
			path = "\"" + path + "\"";
			scelta = 3;
		}
		if (OS.equals("Windows XP"))
		{
			path = "\"" + path + "\"";
			scelta = 3;
		}	
		if (OS.startsWith("Windows") && OS_VER.startsWith("6")) // versioni di Windows 6.x
		{
			path = "\"" + path + "\"";
			scelta = 3;
		}
		System.out.println(OS);
		System.out.println(OS_VER);
		System.out.println(path);
		
		statusBar.setText("Scrittura Diagnostici in Corso ... ");
		// Cases 1 and 2 run "start" directly; case 3 goes through cmd.exe, where the first quoted
		// argument of start is the window title "Visualizza". A non-zero exit code, or an
		// unrecognised system, shows the path of the file so it can be opened by hand.
		switch ( scelta )
		{
		case 1:
	       if (handleExt("start " + path) != 0) 
	       {
	  		 tArea.setText("Esecuzione Terminata correttamente il file visualizzabile è: \n" + path);
	  		 dialogMes.setVisible(true);
	  		 System.out.println("errore");
	  	   }
	       break;
	    case 2:
		       if (handleExt("start " + path) != 0) 
		       {
		  		 tArea.setText("Esecuzione Terminata correttamente il file visualizzabile è: \n" + path);
		  		 dialogMes.setVisible(true);
		  		 System.out.println("errore");
		  	   }
		       break;
	    case 3:
	       if (handleExt("cmd.exe /C start \"Visualizza\" " + path) != 0) 
	       {
	  		 tArea.setText("Esecuzione Terminata correttamente il file visualizzabile è: \n" + path);
	  		 dialogMes.setVisible(true);
	  		 System.out.println("errore");
	  	   }
	       break;
	    default:
	  		 tArea.setText("Esecuzione Terminata correttamente il file visualizzabile è: \n" + path);
	  		 dialogMes.setVisible(true);
	  		 System.out.println("Sistema non trovato");
	       break;
		 }
     return 0;
  }


	/**
	*			EVENT windows
	*/
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Closing the main frame ends the program; closing the models dialog only disposes it, and
	 * bModelli shows it again.
	 */
	public void windowClosing(WindowEvent e) {
		if ( e.getSource() == this )
		{
			dispose();
			System.exit(0);
		}
		if ( e.getSource() == dialogModelli )
		{
		    dialogModelli.dispose();
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

}
