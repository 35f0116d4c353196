/*
 * Builds the check tree for one IVL document: a Frontespizio holding the contact, taxpayer,
 * representative, transmission-commitment and FrontespizioIVL sections, followed by QuadroA1.
 * Before building, the static Costanti thresholds and return code are set, so every component of
 * this tree reads the same shared values. The public constructor taking a quadro fixes supplier
 * type 1 and a placeholder fiscal code; the one taking supplier data passes an empty quadro.
 */
package zallavo.IDTE.modIVL2010;

import zallavo.IDTE.liquidatori2010.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Frontespizio;
import zallavo.IDTE.liquidatori2010.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Rappresentante;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.TelefonoFaxEmail;

/**
 * Captazione modello IVL
 */


public class ModelloIVL extends Liquidatore
 {

    boolean PF=false; 
    
    public ModelloIVL(ContenutoDocumento doc, String quadroDaLiquidare) {
    	this(doc, quadroDaLiquidare, 1, "XXXXXXXXXXX");
    }

    public ModelloIVL(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore) {
    	this(doc, "", tipo_fornitore, cf_fornitore);
    }
    
    private ModelloIVL(ContenutoDocumento doc, String quadroDaLiquidare, 
    		int tipo_fornitore, String cf_fornitore) {
    	
        super(doc);
        
        // Called with the quadro to check, which selects the thresholds set here.
        impostaCostanti(quadroDaLiquidare);
        
        Sezione sez;
        
        Frontespizio frontespizio    = new Frontespizio(doc, "");
        aggiungi(frontespizio);   

        sez = new TelefonoFaxEmail(doc, "AN", "IVL10_TelefonoFaxEmail");
        frontespizio.aggiungi(sez);

        
        sez = new AnagraficaPF_PNFContribuente(doc, frontespizio.getQuadro(), 1, "IVL10_AnagraficaPF_PNF");
        frontespizio.aggiungi(sez);
        
        // PF holds when the trimmed value of S for B02 is 16 characters long; Rappresentante then
        // receives !PF.
        PF = S("B02").trim().length()==16;
        sez = new Rappresentante(doc, frontespizio.getQuadro(), tipo_fornitore, "IVL10_Rappresentante", !PF, true);
        frontespizio.aggiungi(sez);
       
        sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "IVL10_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, "01012010");
        frontespizio.aggiungi(sez);
            
        Sezione anagrafica = new FrontespizioIVL(doc, "AN");
        frontespizio.aggiungi(anagrafica);

          
        Quadro q = new QuadroA1(doc, "A1");
        aggiungi(q);

    }

	/**
	 * An empty quadro gives the non-assistance levels 4, 14 and 16; any other quadro sets
	 * ASSISTENZA and raises all three levels to 16.
	 */
	private void impostaCostanti(String quadroDaLiquidare) {
    	
    	Costanti.azzeraRC();
    	if (quadroDaLiquidare.equals("")) {
    		Costanti.ASSISTENZA  			= false;
    		Costanti.WARNING_CONTROLLI 		= 4;
    		Costanti.CONFERMA 				= 14;
    		Costanti.BLOCCANTE_NO_BP 		= 16;
    	} else {
    		Costanti.ASSISTENZA  			= true;
    		Costanti.WARNING_CONTROLLI 		= 16;
    		Costanti.CONFERMA 				= 16;
    		Costanti.BLOCCANTE_NO_BP 		= 16;
    	}
    	
	}
	
	/**
	 * Holds no checks of its own.
	 */
	protected void liquidaComponente() {

    }
  
   
}
