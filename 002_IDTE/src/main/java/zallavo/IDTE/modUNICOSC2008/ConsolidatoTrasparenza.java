package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Checks that the consolidato, trasparenza and trust options exclude one another and agree with
 * the GN, TN, PN and RN boxes. Every error uses Costanti.BLOCCANTE_NO_BP, whose severity depends
 * on the mode.
 */
public class ConsolidatoTrasparenza extends Sezione 
{
    // Casella per il consolidato nazionale
    private String casellaConsolidato;

  // Casella per la trasparenza
    private String casellaTrasparenza;

  // Casella per il trust
    private String casellaTrust;

  // Casella nel quadro GN
    private String casella_GN;

  // Casella nel quadro TN
    private String casella_TN;

  // Casella nel quadro PN
    private String casella_PN;

  // Casella nel quadro RN
    private String casella_RN;

    public ConsolidatoTrasparenza(ContenutoDocumento doc, String quadro, String casellaConsolidato, String casellaTrasparenza,
                                  String casellaTrust, String casella_GN, String casella_TN, String casella_PN, String casella_RN)
    {
        super(doc, quadro);
        this.casellaConsolidato = casellaConsolidato;
        this.casellaTrasparenza = casellaTrasparenza;
        this.casellaTrust = casellaTrust;
        this.casella_GN = casella_GN;
        this.casella_TN = casella_TN;
        this.casella_PN = casella_PN;
        this.casella_RN = casella_RN;
    }

    @Override
    protected void liquidaComponente() 
    {   
        String codice = casellaConsolidato;
        // Consolidato, trasparenza e trust sono alternativi tra loro
        if (L(casellaConsolidato)==1 && L(casellaTrasparenza)==1)
            DIA(Costanti.BLOCCANTE_NO_BP, "5095", restituisciCodiceCampo("XX"+casellaConsolidato), "");
        codice = casellaConsolidato;
        // Any nonzero trust value clashes with the consolidato option.
        if ((L(casellaConsolidato)==1) && L(casellaTrust)!=0)
            DIA(Costanti.BLOCCANTE_NO_BP, "5095", restituisciCodiceCampo("XX"+casellaConsolidato), "");
        codice= casellaTrasparenza;
        if ((L(casellaTrasparenza)==1) && L(casellaTrust)!=0)
            DIA(Costanti.BLOCCANTE_NO_BP, "5095", restituisciCodiceCampo("XX"+casellaTrasparenza), "");
        
    //Se presente opzione al consolidato, la casella del quadro GN deve essere valorizzata
        codice=casellaConsolidato;
        // The message carries the option box value and 0 as the value found in GN.
        if ((L(casellaConsolidato)==1) && L(casella_GN)==0)
            DIA(Costanti.BLOCCANTE_NO_BP, "5096", restituisciCodiceCampo("XX"+codice),S(codice),"0");

  // Se presente opzione alla trasparenza, la casella del quadro TN deve essere valorizzata
        codice=casellaTrasparenza;
        if ((L(casellaTrasparenza)) ==1 && L(casella_TN)==0)
            DIA(Costanti.BLOCCANTE_NO_BP,"5097",restituisciCodiceCampo("XX"+codice),S(codice),"0");

  // Trust con codice 2 o 3: la casella del quadro PN deve essere valorizzata
        codice=casellaTrust;
        // For trust codes 0 to 3, whether PN must be filled is fixed: 2 or 3 require it, 0 or 1
        // forbid it. Other codes are not checked against PN.
        if ((L(codice)==2 || L(codice)==3) && L(casella_PN)==0 )
            DIA(Costanti.BLOCCANTE_NO_BP, "5478", restituisciCodiceCampo("XX"+codice), S(codice), "0");

  // Trust con codice 0 o 1: la casella del quadro PN non deve essere valorizzata
        if ((L(codice)==0 || L(codice)==1) && L(casella_PN)!=0 )
            DIA(Costanti.BLOCCANTE_NO_BP, "5480", restituisciCodiceCampo("XX"+codice), S(codice), "");

  // Trust con codice 2: la casella del quadro RN non deve essere valorizzata
        if (L(codice)==2 && L(casella_RN)!=0 )
            DIA(Costanti.BLOCCANTE_NO_BP, "5479", restituisciCodiceCampo("XX"+codice), S(codice), "");
    }
    
}
