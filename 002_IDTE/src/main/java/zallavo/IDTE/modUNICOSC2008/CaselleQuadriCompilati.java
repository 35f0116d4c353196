/*
 * Builds the AN section, which groups one subsection per declaration type. Income quadri are
 * checked against B9, IRAP against B10, VO against B13, VAT against B11 and further boxes, AC
 * against B14, studies against B15 and B16, and NS against B17. A QuadriCompilati grid is added
 * last. Subsections are added in order through aggiungi. Every one except the income
 * TipoDichiarazione also receives B23 as the integrative box.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;

/**
 * Sezione dei quadri compilati
 * <br>Raggruppa le sezioni di ogni quadro
 */
public class CaselleQuadriCompilati extends Sezione
{
    public CaselleQuadriCompilati(ContenutoDocumento doc)
    {
        // A progressive and a count of 0 are used when none are given.
        this(doc, 0, 0);
    }
    
    public CaselleQuadriCompilati(ContenutoDocumento doc, int prog_invio, int num_invio)
    {
        super(doc, "AN");
        
        String casella_integrativa = "B23";
        
        // The income quadri share box B9 and get no integrative box.
        Sezione sezRedditi = new TipoDichiarazione(doc, "AN", new String[]{"RC","RF","RG","RH","RI","RK","RM","RN","RO","RP","RQ","RR","RS","RT","RU","RV","RX","RZ","CE","EC","FC","TN","GN","GC","NI","PN"}, prog_invio, num_invio, "B9");
        aggiungi(sezRedditi);       
        Sezione sezIrap = new TipoDichiarazione(doc, "AN", new String[]{"IQ"}, prog_invio, num_invio, "B10", casella_integrativa);
        aggiungi(sezIrap);       
        Sezione sezVO = new TipoDichiarazione(doc, "AN", new String[]{"VO"}, prog_invio, num_invio, "B13", casella_integrativa);
        aggiungi(sezVO);
                
        
        Sezione sezIVA = new TipoDichiarazioneIVA(doc, "AN", new String[]{"VA","VB","VC","VD","VE","VF","VG","VH","VJ","VK","VL","VT"}, prog_invio, num_invio, "B11", "B13", casella_integrativa, "B28", "B146", "B62", "B63", "B178", "B179");
        aggiungi(sezIVA);
        
        Sezione sezAC = new TipoDichiarazione(doc, "AN", new String[]{"AC"}, prog_invio, num_invio, "B14", casella_integrativa);
        aggiungi(sezAC);
        
        // Inf.studi and Inf.parametri are read here, so impostaCostanti must already have set
        // them.
        Sezione sezStudi = new StudiParametri(doc, "AN", "B15", "B16", Inf.studi, Inf.parametri, casella_integrativa);
        aggiungi(sezStudi);
        
        Sezione sezNS = new TipoDichiarazione(doc, "AN", new String[]{"NS"}, prog_invio, num_invio, "B17", casella_integrativa);
        aggiungi(sezNS);
        
        // The array holds 48 codes, as many as the values 98 through 145 inclusive. ZZ entries
        // fill the slots that carry no quadro, keeping the other codes at fixed positions.
        Sezione quadri_redditi = new QuadriCompilati(doc, "AN",
        		new String[] {
                	"ZZ","ZZ", "RC", "ZZ","ZZ","RF", "RG", "RH", "RI", "RK","ZZ","RM", 
                    "RN", "RO", "RP", "RQ", "RR", "RS", "RT", "RU", "RV", "RX", "ZZ",
                    "RZ", "ZZ", "ZZ", "CE", "EC", "FC", "TN", "GN", "GC", "ZZ", "ZZ", "NI", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "PN" }, 
                    98, 145, prog_invio, num_invio, casella_integrativa);
        aggiungi(quadri_redditi);
    }    
}
