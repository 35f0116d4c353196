package zallavo.IDTE.modFAS2008;

import zallavo.IDTE.generale2008.Util;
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

public class ModelloFAS extends Liquidatore {
    /**
     * Set in the constructor: true when the trimmed B02 value has 16 characters.
     */
    boolean PF = false;

/**
     * il quadro del modello da trattare
     * @param quadroDaLiquidare in input arriva il quadro da trattare
     */
    public ModelloFAS(ContenutoDocumento doc,String quadroDaLiquidare) {
	//vedi il commento alle costanti all'interno della
	//classe Costanti per capire i valori dei parametri
    this(doc, quadroDaLiquidare, 1, "XXXXXXXXXXX");
	}

    /**
     * The empty quadro means ordinary mode, where every quadro is liquidated with ordinary
     * severities.
     */
    public ModelloFAS(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore){
        this(doc, "", tipo_fornitore, cf_fornitore);
    }

    /**
     * Costruttore generico
     * @param doc , il documento grezzo
     * @param quadroDaLiquidare in input arriva il quadro da trattare
     * @param tipo_fornitore indica se il fornitore è un soggetto diverso dalle ADE, da indicare
     *                       in caso di modello ordinario, non utilizzato in caso di assistenza
     * @param cf_fornitore indica il codice fiscale del fornitore, da indicare
     *                       in caso di modello ordinario, non utilizzato in caso di assistenza
     */
    private ModelloFAS(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore) {
        super(doc);
        // Costanti holds static values, so these settings are shared by everything built
        // afterwards and stay until the next model is constructed.
        impostaCostanti(quadroDaLiquidare);//va chiamato all'inizio
        Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
        aggiungi(frontespizio);

        //Anagrafica PF PNF
        Sezione sez = new AnagraficaPF_PNFContribuente(doc,frontespizio.getQuadro(), 1, "FAS08_AnagraficaPF_PNF");
        frontespizio.aggiungi(sez);

        // Read after the registry section is added and before the residence section is chosen,
        // since that choice depends on it.
        PF = S("B02").trim().length() == 16;

        //Residenza PF PNF
        if (PF)
        {
            sez = new Residenza(doc, frontespizio.getQuadro(), "B24", "B25", "B26", "B29", 16, true);
        }
        else
        {
            sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(), "FAS08_ResidenzaPNFContribuente", false, 42, 49);
        }
        frontespizio.aggiungi(sez);

        //Sezione Rappresentante
        sez = new Rappresentante(doc,frontespizio.getQuadro(), tipo_fornitore, "FAS08_Rappresentante", !PF, false);
        frontespizio.aggiungi(sez);

        //Impegno a trasmettere
        sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "FAS08_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, "01012008");
        frontespizio.aggiungi(sez);

        // The resource name is passed to QuadroAA, which reads its column codes from it.
        Quadro q = new QuadroAA(doc,"AA", quadroDaLiquidare,"FAS08_SezioneIIAnno");
        SezioneI sezioneI= new SezioneI(doc, q.getQuadro(),1,  "FAS08_SezioneI");
        q.aggiungi(sezioneI);

        // These four arrays are parallel and must stay the same length. Index i covers year
        // 2007+i, rows 2+6i to 6+6i and total row 7+6i; i=2 gives 2009, rows 14–18 and total
        // "019".
        String[] annualita = {"2007", "2008", "2009", "2010","2011", "2012", "2013"};
        int[] primaRiga = {2, 8, 14, 20, 26, 32, 38};
        int[] ultimaRiga = {6, 12, 18, 24, 30, 36, 42};
        String[] rigaDelTot = {"007", "013", "019", "025","031","037", "043"};

        for (int i = 0; i < annualita.length; i++) {
            SezioneIIAnno sezioneIIAnno = new SezioneIIAnno(doc, q.getQuadro(), annualita[i], primaRiga[i], ultimaRiga[i], rigaDelTot[i], "FAS08_SezioneIIAnno");
            q.aggiungi(sezioneIIAnno);
    }
      aggiungi(q);

     q = new QuadroBB(doc,"BB", quadroDaLiquidare,"FAS08_SezioneIIAnno");
     aggiungi(q);

    }

//questo metodo va chiamato all'inizio
  private void impostaCostanti(String quadroDaLiquidare)
  {
    // With an empty quadro, warnings stay at 4 and confirmations at 14. With one quadro
    // (assistance), WARNING_CONTROLLI and CONFERMA become 16, equal to BLOCCANTE_NO_BP.
    Costanti.azzeraRC();
    if(quadroDaLiquidare.equals("")) //significa che si devono liquidare tutti i quadri
    {
      Costanti.ASSISTENZA = false;
      Costanti.WARNING_CONTROLLI = 4;
      Costanti.CONFERMA = 14;
      Costanti.BLOCCANTE_NO_BP = 16;
    }
    else //significa che si deve liquidare un solo quadro questa è ASSISTENZA
    {
      Costanti.ASSISTENZA = true;
      //tutti i controlli tra i quadri dovranno diventare bloccanti
      Costanti.WARNING_CONTROLLI=16;
      Costanti.CONFERMA = 16;
      Costanti.BLOCCANTE_NO_BP = 16;
    }
  }

    protected void liquidaComponente() {
        String codice = "B12";
        //1016
        if (S(codice).length() == 0) {
            DIA(16, "1016", restituisciCodiceCampo(codice), "");
        }
        //5010: codici attività non ammessi
        String [] codAtt_non_ammessi = getCodAmmessi();
        // B12 is compared exactly against every listed code, and each match raises 5010.
        for(int i=0; i<codAtt_non_ammessi.length; i++)
            if (S(codice).equals(codAtt_non_ammessi[i])){
                DIA(16, "5010", restituisciCodiceCampo(codice), S(codice));
            }

        codice = "B54";
        //1012
        if (PF)
        {
            // The B54 values that raise 1012 differ with PF: 4, 9, 14 and 15 when true, or 2, 7
            // and 11 when false.
            if (L("B54") == 4L || L("B54") == 9L || L("B54") == 14L || L("B54") == 15L)
            {
                DIA(16, "1012", restituisciCodiceCampo(codice), S(codice));
            }    
        }
        else
        {
            if (L("B54") == 2L || L("B54") == 7L || L("B54") == 11L)
            {
                DIA(16, "1012", restituisciCodiceCampo(codice), S(codice));
            }
        }

        // recapiti: 1011 se non numerici, 5011 se assenti
        boolean esiste_recapito = false;
        // Among B66–B68, each one present must be numeric or raises 1011. B69 only counts toward
        // presence. If none of the four exists, 5011 is raised on B66.
        codice = "B66";
        if (doc.esisteCampo(codice))
        {
            if (!Util.isNumericoAssoluto(S(codice)))
            {
                DIA(16, "1011", restituisciCodiceCampo(codice), S(codice));
            }
            esiste_recapito = true;
        }
        codice = "B67";
        if (doc.esisteCampo(codice))
        {
            if (!Util.isNumericoAssoluto(S(codice)))
            {
                DIA(16, "1011", restituisciCodiceCampo(codice), S(codice));
            }
            esiste_recapito = true;
        }
        codice = "B68";
        if (doc.esisteCampo(codice))
        {
            if (!Util.isNumericoAssoluto(S(codice)))
            {
                DIA(16, "1011", restituisciCodiceCampo(codice), S(codice));
            }
            esiste_recapito = true;
        }
        codice = "B69";
        if (doc.esisteCampo(codice))
        {
            esiste_recapito = true;
        }
        if (!esiste_recapito)
        {
            DIA(16, "5011", restituisciCodiceCampo("B66"), "");
        }

        codice = "B70";
        // B70 and B71 together raise 5013. When neither exists, 5014 is raised only if BB field
        // 00100500000001 is non-zero and B16 is zero; codice is still B70 there.
        if ((doc.esisteCampo(codice) == true) && (doc.esisteCampo("B71") == true))
        {
            DIA(16, "5013", restituisciCodiceCampo(codice), "");
        }

        // dic error 5014 rigo BB
        if ((doc.esisteCampo(codice) == false) && (doc.esisteCampo("B71") == false) && (L("BB00100500000001") != 0) && (L("B16") == 0))
        {
            DIA(16, "5014", restituisciCodiceCampo(codice), "");
        }

        // dic error 5012 rigo B
        codice = "B72";
        // B72 must be present exactly when B16 is non-zero. Present with zero B16 raises 5012;
        // absent with non-zero B16 raises 1016.
        if ((doc.esisteCampo(codice) == true) && (L("B16") == 0))
        {
            DIA(16, "5012", restituisciCodiceCampo(codice), "");
        }
        if ((doc.esisteCampo(codice) == false) && (L("B16")!= 0))
        {
            DIA(16, "1016", restituisciCodiceCampo(codice), "");
        }

        codice = "B73";
        // Exactly one of B73 and B74 is expected: both raise 5016, neither raises 5015.
        if ((doc.esisteCampo(codice))&& (doc.esisteCampo("B74")))
        {
            DIA(16, "5016", restituisciCodiceCampo(codice), "");
        }

        if ((!doc.esisteCampo(codice))&&(!doc.esisteCampo("B74")))
        {
            DIA(16, "5015", restituisciCodiceCampo(codice), "");
        }
        codice = "B33";
        // B33 is required only when PF is false.
        if (!PF && !doc.esisteCampo(codice))
        {
            DIA(16, "1016", restituisciCodiceCampo(codice), "");
        }
        // Written after every check in this method, whatever diagnostics were raised.
        inserisciCampo("B77", "1");

    }

    /**
     * A new array is built on each call.
     */
    private String[] getCodAmmessi() {
        return new String[] {"011110","011120","011130",
                             "011140","011200","011310",
                             "011320","011330","011340",
                             "011400","011500","011600",
                             "011910","011920","011990",
                             "012100","012200","012300",
                             "012400","012500","012600",
                             "012700","012800","012900",
                             "013000","014100","014200",
                             "014300","014400","014500",
                             "014600","014700","014910",
                             "014920","014930","014940",
                             "014990","015000","016100",
                             "016201","016209","016300",
                             "016401","016409","017000",
                             "641100","641910","641920",
                             "641930","641940","642000",
                             "643010","643020","649100",
                             "649201","649209","649910",
                             "649920","649930","649940",
                             "649950","649960","651100",
                             "651200","652000","653010",
                             "653020","653030","661100",
                             "661200","661910","661921",
                             "661922","661930","661940",
                             "661950","662100","662201",
                             "662202","662203","662204",
                             "662901","662909","663000",
                             "021000","022000","023000",
                             "024000","241000","242010",
                             "242020"};
    }

}
