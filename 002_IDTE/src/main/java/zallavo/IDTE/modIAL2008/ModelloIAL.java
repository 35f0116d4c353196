/*
 * Builds and runs the IAL liquidation tree. The constructor sets the shared static Costanti, then
 * attaches the front page with its registry, residence, representative and transmission sections.
 * It adds quadro AA with three occupational blocks and quadro BB with one section, plus quadro CC
 * with its summary when CC is addable. liquidaComponente checks front-page fields and writes 1
 * into B76. The PF flag, set during construction, picks the residence section and later drives the
 * non-PF checks.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ModelloIAL extends Liquidatore {

	boolean PF = false;

    public ModelloIAL(ContenutoDocumento doc, String quadroDaLiquidare) {
        // Assistance entry point: a fixed supplier type 1 and a fixed supplier code are passed on,
        // and a non-empty quadro selects the assistance constants.
        this(doc, quadroDaLiquidare, 1, "XXXXXXXXXXX");
    }

    public ModelloIAL(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore) {
        // Full-liquidation entry point: the empty quadro selects the non-assistance constants in
        // impostaCostanti.
        this(doc, "", tipo_fornitore, cf_fornitore);
    }

    private ModelloIAL(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore) {
    	super(doc);

        impostaCostanti(quadroDaLiquidare);

        Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
        aggiungi(frontespizio);

        Sezione sez;

        sez = new AnagraficaPF_PNFContribuente(doc, frontespizio.getQuadro(),1, "IAL08_AnagraficaPF_PNF");
        frontespizio.aggiungi(sez);
        
        // persona fisica: codice fiscale di 16 caratteri
        PF = S("B02").trim().length() == 16;
        // PF picks the residence section here and is passed negated to Rappresentante;
        // liquidaComponente reads it again.
        if (PF) {
            sez = new Residenza(doc, frontespizio.getQuadro(), "B24", "B25", "B26", "B29", 16, true);
        } else {
            sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(), "IAL08_ResidenzaPNFContribuente", false, 42, 49);
        }
        frontespizio.aggiungi(sez);

        sez = new Rappresentante(doc, frontespizio.getQuadro(), tipo_fornitore, "IAL08_Rappresentante", !PF, false);
        frontespizio.aggiungi(sez);

        sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "IAL08_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, "01012008");
        frontespizio.aggiungi(sez);
        
        //QuadroAA
        Quadro q = new QuadroAA(doc, "AA", quadroDaLiquidare);

        RilevazioneOccupazionale rilOcc1 = new RilevazioneOccupazionale(doc,"AA", "IAL08_RilevazioneOccA");
        q.aggiungi(rilOcc1);

        RilevazioneOccupazionale rilOcc2 = new RilevazioneOccupazionale(doc,"AA", "IAL08_RilevazioneOccB"); 
        q.aggiungi(rilOcc2);
        
        RilevazioneOccupazionale rilOcc3 = new RilevazioneOccupazionale(doc,"AA", "IAL08_RilevazioneOccC"); 
        q.aggiungi(rilOcc3);

        aggiungi(q);
        
       //QuadroBB
        q = new QuadroBB(doc, "BB", quadroDaLiquidare);

        SezioneI sezione1 = new SezioneI(doc,"BB", "IAL08_SezioneB",1,2);
        q.aggiungi(sezione1);
        
        aggiungi(q);

        //QuadroCC
        q= new Quadro(doc,"CC", quadroDaLiquidare);
        // CC and its Riepilogo are attached only when the quadro reports itself addable; otherwise
        // the summary checks never run.
        if(q.isAggiungibile){
        aggiungi(q);
        
        q.aggiungi(new Riepilogo(doc,q.getQuadro()));
        }
    }

    private void impostaCostanti(String quadroDaLiquidare) {
        // The Costanti fields are static, so they are reset with azzeraRC and rewritten on every
        // construction; the last ModelloIAL built sets them.
        Costanti.azzeraRC();

        if (quadroDaLiquidare.equals("")) {
            Costanti.ASSISTENZA = false;
            Costanti.WARNING_CONTROLLI = 4;
            Costanti.CONFERMA = 14;
            Costanti.BLOCCANTE_NO_BP = 16;
        } else {
            Costanti.ASSISTENZA = true;
            Costanti.WARNING_CONTROLLI = 16;
            Costanti.CONFERMA = 16;
            Costanti.BLOCCANTE_NO_BP = 16;
        }
    }
    
    protected void liquidaComponente() {
        String codice = "";

    	// Error 1016 at severity 16 is raised on B67 only when neither B67 nor B68 exists, so one
    	// of the two is enough.
    	if (!doc.esisteCampo("B67") && !doc.esisteCampo("B68")) {
            DIA(16,"1016",restituisciCodiceCampo("B67"),"");
        } 
        codice="B33";
        
        // For a non-PF contributor B33 is required, and its range must agree with B51. With B51
        // present the value must lie in 30..44; without B51 it must lie outside that range. For
        // example, B51 present and B33 = 12 gives error 1012.
        if (!PF){
        	if (!doc.esisteCampo(codice)){
        		DIA(16,"1016",restituisciCodiceCampo(codice),"");      		
        	}
        	boolean soggetto_estero=false;
        	if (doc.esisteCampo("B51")){
        		soggetto_estero=true;
        	}
        	if(soggetto_estero && (I(codice)<30 || I(codice)>44)){
        		DIA(16,"1012",restituisciCodiceCampo(codice),S(codice));
        	}
            if(!soggetto_estero && (I(codice)>=30 && I(codice)<=44)){
            	DIA(16,"1012",restituisciCodiceCampo(codice),S(codice));
            }
        }
  
        // B76 is set to 1 whatever the checks above reported.
        inserisciCampo("B76", "1");

    }
}
