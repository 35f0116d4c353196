package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello77008 extends ModelloLiquidazione implements Assistenza {
    protected TabellaRiassuntivi08 riassuntivi;
    /**
     * Static and shared across instances; liquidaAssistenza resets it on every call.
     */
    protected static int CODWARNING=4;
    /**
     * Stays false until liquidaAssistenza runs, so the CF checks then use the confirmation or
     * warning level.
     */
    protected boolean assistenza=false;
    protected boolean sostPNF=false;

    /*************************************************
     **** LIQUIDA CODICE FISCALE PERCIPIENTE
     *************************************************/
    protected int liquidaAnaPerc(String quadro,String riga,String modulo,String cfPerc){
        int rc = 0;
        String colStatoEstero = "";
        String cfcampo=quadro+riga+"001"+modulo;
        if (quadro.equals("SR"))
            /*Quadro SR: campo 001 obbligatorio*/
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,"001",modulo,cfPerc,codGravDatiIncoerenti));
        // colStatoEstero stays empty for other panels. It is used only inside tests limited to AU,
        // SF, SK, SL and SO.
        if(quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO"))
            colStatoEstero="011";
        else
            if(quadro.equals("AU"))
                colStatoEstero="017";

        /*quadri SF, SK, SL, SO, AU: se manca lo stato estero deve essere presente il CF */
        if((quadro.equals("AU") || quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO"))){
            boolean esisteStatoEstero = dich.esisteCampo(quadro,riga,colStatoEstero,modulo);
            String campo = quadro+riga+"001"+modulo;
            // With no foreign state, the CF in field 001 is required, error 6024.
            if (!esisteStatoEstero && !dich.esisteCampo(campo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6024",
                        campo,S(campo),"","",cfPerc);
            }
        }

        /*Quadri SF, SK, SL, SO, AU, SR: campo 002 obbligatorio*/
        if (quadro.equals("AU") || quadro.equals("SF") || quadro.equals("SK")|| quadro.equals("SL") ||
                quadro.equals("SO") || quadro.equals("SR")) {
            rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, "002", modulo, cfPerc,codGravDatiIncoerenti));

            /*percipiente persona fisica: campi da 003 a 006 obbligatori e controllo di coerenza
            del codice fiscale con i dati anagrafici (errori 6119, 6120, 6121)*/
            if(!cfPerc.equals("") && !Util.isNumericoAssoluto(cfPerc))
            {
                String colonna="";
                for (int col=3; col <= 6; col++)
                {
                    colonna=Util.formNum(3,col);
                    rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, colonna, modulo, cfPerc, codGravDatiIncoerenti));
                }

                String campo=quadro+riga+"007"+modulo;
                String campo1 = quadro + riga + "005"+modulo;
                int codErrore=0;
                if(assistenza) codErrore=codGravDatiIncoerenti;
                else codErrore=codGravConferma;

                // Field 005 is read as ddmmyyyy, so it must hold at least 8 digits once past this
                // test: for "15031980" the day is 15, the month 3 and the year "1980". EE or 0 in
                // field 007, or a zero date, skips the check.
                if(!S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && L(campo1)>0L)
                {
                    CF c = new CF(
                            S(quadro + riga + "001" + modulo),
                            S(quadro + riga + "002" + modulo),
                            S(quadro + riga + "003" + modulo),
                            S(quadro + riga + "005" + modulo).substring(4, 8), /*anno*/
                            Integer.parseInt(S(quadro + riga + "005" + modulo).substring(2, 4)), /*mese*/
                            Integer.parseInt(S(quadro + riga + "005" + modulo).substring(0, 2)), /*giorno*/
                            S(quadro + riga + "004" +modulo)
                    );
                    // Return codes 5, 6 and 7 flag fields 002, 003 and 005 in turn. Other codes
                    // raise nothing here. The severity is the full error only in assistance mode
                    // and the confirmation level otherwise.
                    if (c.getCfCodiceRitorno() == 5){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",
                                quadro + riga + "002" +modulo,S(quadro+riga+"002"+modulo),"","",cfPerc);
                    }
                    if (c.getCfCodiceRitorno() == 6){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",
                                quadro + riga + "003" +modulo,S(quadro+riga+"003"+modulo),"","",cfPerc);
                    }
                    if (c.getCfCodiceRitorno() == 7){
                        rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",
                                quadro + riga + "005" +modulo,S(quadro+riga+"005"+modulo),"","",cfPerc);
                    }
                }
            }

            /*
		 		 * OBBLIGATORIETA' DATI ANAGRAFICI DEL PERCIPIENTE

				Se non e' presente il codice fiscale (campo #001), e' presente almeno uno
				dei campi #003, #004, #005, #006 ma non tutti i campi da #002 a #006
				->ERRORE cod.6220*/
            if(!dich.esisteCampo(cfcampo))
            if  (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"003", "004", "005","006"}, modulo) &&
                        !dich.esistenzaTuttiCampi(quadro, riga, new String[]{"002","003", "004", "005","006", }, modulo,true)){
                // Applies only when field 001 is absent: some of 003 to 006 are given but not all
                // of 002 to 006.
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6220",
                        quadro + riga + "   " + modulo, "", "", "",cfPerc);
            }
        }

        if (quadro.equals("SK") || quadro.equals("SL") || quadro.equals("SO") || quadro.equals("SR")){
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,"008",modulo,cfPerc,codGravConferma));
        }


        /*Quadri AU e SF:	in mancanza del campo relativo allo stato estero
				-> campo #008 obbligatorio*/
        if ((quadro.equals("AU") || quadro.equals("SF"))&&
                !dich.esisteCampo(quadro,riga,colStatoEstero,modulo))
        {
            // For AU and SF, 008 becomes mandatory only when the foreign state is missing. SK, SL
            // and SO require it always, above.
            rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, "008", modulo, cfPerc, codGravConferma));
        }

        if(quadro.equals("SF")
                || quadro.equals("SK") || quadro.equals("SL") || quadro.equals("SO"))
        {
            boolean trovato = dich.esisteCampo(quadro,riga,colStatoEstero,modulo);
            //Se presente dichiaro #011 il campo #009 non deve essere compilato.
            String campoPR = quadro + riga + "009" + modulo;
            if(!trovato) {
                //Se non presente dichiaro #011 il campo #009 deve essere compilato (errore 6029)
                if ((!dich.esisteCampo(campoPR) || S(campoPR).trim().equals("EE"))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6029",
                            campoPR, S(campoPR), "", "", cfPerc);
                }
            } else {
                // With a foreign state, 009 may hold only EE or 0.
                if (dich.esisteCampo(campoPR) && (!S(campoPR).trim().equals("EE") && !S(campoPR).trim().equals("0") )) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6025",
                                campoPR, S(campoPR), "", "", cfPerc);
                }
            }

            //-	se non è presente dichiaro #011 e non è valorizzato il campo #010 si segnala l'errore 6024
            String campoIndirizzo = quadro + riga + "010" +modulo;
            // The address in 010 is mandatory only when no foreign state is given.
            if(!trovato &&( !dich.esisteCampo(campoIndirizzo)) ) {
               rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024",
                        campoIndirizzo, S(campoIndirizzo), "", "",cfPerc);
            }
        }


        if(quadro.equals("SR"))
        {
            String campo = quadro+riga+"009"+modulo;
            // Any 009 other than EE, PL, ZA or FU makes 010 mandatory.
            if(dich.esisteCampo(campo) && (!S(campo).equals("EE") &&
                    !S(campo).equals("PL") &&
                    !S(campo).equals("ZA") &&
                    !S(campo).equals("FU")
                )){
                /*-	Se presente il campo #009 con valore diverso da EE, PL, ZA, FU il campo #010 e' obbligatorio*/
                rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, "010", modulo, cfPerc, codGravConferma));
            }

        }
        return rc;
    }

    /*************************************************
     *   LIQUIDA ANAGRAFICA
     *************************************************/
    private int liquidaAnaRapr(String quadro,String riga,String[] col,String modulo,String cfPerc){
        // col needs at least 11 entries. 0 is the CF, 1 the surname or name, 2 to 5 the personal
        // data and 6 the field tested for EE. 7 and 9 are mandatory, 8 is the province and 10 the
        // foreign state that excuses it.
        int rc = 0;
        String cf = quadro+riga+col[0]+modulo,cognDenom=quadro+riga+col[1]+modulo;

        /* Cognome o denominazione obbligatorio (errore 1016).
		 * Se presente e il CF non e' numerico devono essere presenti tutti i campi
		 * col[2], col[3], col[4], col[5] (errore 6049) */
        boolean esisteCognDenom = dich.esisteCampo(cognDenom);
        if (!dich.esisteCampo(cognDenom)){
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1016",
                    cognDenom,"","","",cfPerc);
        }

        if (esisteCognDenom){
            if (!Util.numerico(S(cf))){
                if (!dich.esistenzaTuttiCampi(quadro,riga,new String[]{col[2],col[3],col[4],col[5]},
                        modulo,true)){
                    rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6049",
                            quadro + riga + "   " +modulo, "", "", "",cfPerc);
                }
            }
            rc = Util.aggRc(rc,campoObbligatorio(quadro,riga,col[7],modulo,cfPerc,codGravConferma));

            String prov = quadro+riga+col[8]+modulo;
            /*le province non sono da controllare se c'è corrispondente stato estero*/
            if((!dich.esisteCampo(prov) || S(prov).trim().equals("EE"))
                    && !dich.esisteCampo(quadro,riga,col[10],modulo)){
                rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6029",
                        quadro+riga+col[8]+modulo, "", "", "",cfPerc);
            }

            rc = Util.aggRc(rc,campoObbligatorio(quadro, riga, col[9], modulo, cfPerc, codGravConferma));
        }

        // The coherence check runs only in the else branch: when none of col[2]..col[5] is given,
        // or when all of col[1]..col[5] are. A partial set reports 6219 instead.
        if (dich.esisteAlmenoUnCampo(quadro,riga,new String[]{col[2],col[3],col[4],col[5]},modulo)
                && !dich.esistenzaTuttiCampi(quadro,riga,new String[]{col[1],col[2],col[3],col[4],col[5]},
                    modulo,true)){
            rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6219",
                    quadro + riga + "   " +modulo, "", "", "",cfPerc);
        }else{
            /*controllo di coerenza del codice fiscale con i dati anagrafici*/
            String prov =quadro+riga+col[6]+modulo;
            String data=quadro+riga+col[4]+modulo;
            String codFisc=quadro+riga+col[0]+modulo;
            int codErrore=0;
            if(assistenza) codErrore=codGravDatiIncoerenti;
            else codErrore=CODWARNING;

            // Same ddmmyyyy rule for col[4] as the percipient check. Here col[6] takes the place
            // of field 007, and the CF must be present.
            if((!S(prov).trim().equals("EE") && !S(prov).trim().equals("0"))
                    &&(L(data)>0L) && dich.esisteCampo(codFisc)){
                CF c = new CF(
                        S(quadro+riga+col[0]+modulo),
                        S(quadro+riga+col[1]+modulo),
                        S(quadro+riga+col[2]+modulo),
                        S(quadro+riga+col[4]+modulo).substring(4, 8), /*anno*/
                        Integer.parseInt(S(quadro+riga+col[4]+modulo).substring(2, 4)), /*mese*/
                        Integer.parseInt(S(quadro+riga+col[4]+modulo).substring(0, 2)), /*giorno*/
                              S(quadro+riga+col[3]+modulo)
                        );
                // Codes 1 to 4 all report 1013 on the CF field. Outside assistance mode they use
                // CODWARNING, not the confirmation level used in liquidaAnaPerc.
                if (c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"1013",
                           quadro+riga+col[0]+modulo, "", "", "",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 5){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",
                            quadro+riga+col[1]+modulo,"","","",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 6){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",
                           quadro+riga+col[2]+modulo,"","","",cfPerc);
                }

                if (c.getCfCodiceRitorno() == 7){
                    rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",
                           quadro+riga+col[4]+modulo,"","","",cfPerc);
                }
            }
        }
        return rc;
    }

    /****************************************
     * FINE CONTROLLI COMUNI
     ****************************************/
    /**
     * @param numModulo numero del modulo telematico relativo a quadroDaLiquidare
     * @param quadroDaLiquidare: un quadro non ancora liquidato
     */
    @Override
    public void liquidaAssistenza(String quadroDaLiquidare, String numModulo) {
        // These settings must come before the dispatch below, since every check reads them.
        // Assistance mode is on only for systems 0 and 3. CODWARNING is static, so this call
        // resets it for all instances.
        assistenza=(BaseTelem.currentSystem==0
                || BaseTelem.currentSystem==3);
        // This is a global flag, so it stays set for any later code that reads it.
        Costanti.ASSISTENZA=true;
        codFiscDichiarante = BS(2).trim();
        CODWARNING=4;
        codGravDatiIncoerenti = 16;
	    // Severity codes: 16 for inconsistent data, and 8 or 14 for confirmation errors depending
	    // on flagConferma.
	    codGravConferma = flagConferma ? 8 : 14;
        // sostPNF is true only when the declarant's CF is all digits and field 15 of record B is
        // not blank.
        if(Util.isNumericoAssoluto( codFiscDichiarante ) && BS(15).trim().length()!=0) sostPNF=true;
        else sostPNF=false;

        if(quadroDaLiquidare.equals("AN")) liquidaTRecBAssistenza();

        if (quadroDaLiquidare.equals("SF") && dich.esisteQuadroModulo("SF", numModulo))
            liquidaSF(numModulo);

        if (quadroDaLiquidare.equals("SG") && dich.esisteQuadroModulo("SG", numModulo))
            liquidaSG(numModulo);

        if (quadroDaLiquidare.equals("SH") && dich.esisteQuadroModulo("SH", numModulo))
            liquidaSH(numModulo);

        if (quadroDaLiquidare.equals("SI") && dich.esisteQuadroModulo("SI", numModulo))
            liquidaSI(numModulo);

        if (quadroDaLiquidare.equals("SK") && dich.esisteQuadroModulo("SK", numModulo))
            liquidaSK(numModulo);

        if (quadroDaLiquidare.equals("SL") && dich.esisteQuadroModulo("SL", numModulo))
            liquidaSL(numModulo);

        if (quadroDaLiquidare.equals("SM") && dich.esisteQuadroModulo("SM", numModulo))
            liquidaSM(numModulo);

        if (quadroDaLiquidare.equals("SO") && dich.esisteQuadroModulo("SO", numModulo))
            liquidaSO(numModulo);


        if (quadroDaLiquidare.equals("SP") && dich.esisteQuadroModulo("SP", numModulo))
            liquidaSP(numModulo);

        if (quadroDaLiquidare.equals("SQ") && dich.esisteQuadroModulo("SQ", numModulo))
            liquidaSQ(numModulo);

        if (quadroDaLiquidare.equals("SR") && dich.esisteQuadroModulo("SR", numModulo))
            liquidaSR(numModulo);

        if (quadroDaLiquidare.equals("SS") && dich.esisteQuadroModulo("SS", numModulo))
            liquidaSSAssistenza();

        if (quadroDaLiquidare.equals("ST") && dich.esisteQuadroModulo("ST", numModulo))
            liquidaST(numModulo);

        // SX is checked against module 00000001 whatever numModulo is. TT runs even when no TT
        // panel exists.
        if (quadroDaLiquidare.equals("SX") && dich.esisteQuadroModulo("SX", "00000001"))
            liquidaSX();

        if (quadroDaLiquidare.equals("TT")){
            liquidaTT();
        }

    }

    private int liquidaSS(String modulo){
        int rc=0;
        String CFSostituto=S("SS001001"+modulo);
        // A CF of "0" is mapped to "", so all such rows share one summary key.
        if(CFSostituto.equals("0"))
            CFSostituto = "";
        rc=Util.aggRc(rc,confrontaCF("SS", modulo,"","001001"));
        System.out.println(dich);
        for(int indrig=2; indrig<=10; indrig++)
            for(int indcol=1; indcol<=6; indcol++){
                String codice_campo="";
                // Allowed columns per row. For example, row 3 column 2 gives "SS003002", and the
                // module is appended when the field is read.
                if ((indrig==2 && indcol<= 2 ) ||
                        (indrig == 3 && indcol<=3) ||
                        (indrig == 4 && indcol<=7) ||
                        (indrig == 5 && indcol<=4) ||
                        (indrig == 6 && indcol==1) ||
                        (indrig == 7  && indcol==1) ||
                        (indrig == 8  && indcol==1) ||
                        (indrig == 9  && indcol<=2) ||
                        (indrig == 10  && indcol<=2)){
                    codice_campo="SS"+Util.formNum(3, indrig)+Util.formNum(3, indcol);
                }
                 if(codice_campo.length()!=0){
                     //segna il campo come trovato nel quadro SS
                     long[] valori=riassuntivi.leggiValori(CFSostituto,codice_campo);
                     valori[TabellaRiassuntivi08.TROVATO_SS]=1L;
                     riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
                     /*controllo troncamenti*/
                     long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),
                                                                  valori[TabellaRiassuntivi08.IMPORTO],
                                                                  valori[TabellaRiassuntivi08.POSITIVI],
                                                                  valori[TabellaRiassuntivi08.NEGATIVI]);
                    // A null result raises no 1018. Equal limits are reported as one value, and
                    // different limits as a range.
                    if (limiti != null) {

                        if (limiti[0] == limiti[1]) {
                            rc = Diagnostici.DIA(rc, codGravConferma, this.codFiscDichiarante, "1018",
                                                codice_campo + modulo,
                                                L(codice_campo + modulo), limiti[0], "", "");
                         } else {
                            rc = Diagnostici.DIA(rc, codGravConferma, this.codFiscDichiarante, "1018",
                                                    codice_campo + modulo,
                                        L(codice_campo + modulo), limiti[0], limiti[1], "");
                         }
                   }
                  }
            }
        return rc;
    }

    public void liquidaImpostaCaselle (){
        /*impostare i booleani (0 o 1 a seconda se il quadro  è presente nel modello) nei campi 60-73 del record B,
            uno per ogni quadro dei sostituti*/
        String[] quadriSostituti={"SF","SG","SH","SI","SK","SL","SM","SO","SP","SQ",
                "SR","ST","SX","SS"};
        int numeroCampo=0;
        // Record B fields 60 to 73 follow the array order: SF goes to 60 and SS to 73. Reordering
        // the array moves the flags.
        for(int i=1; i<=quadriSostituti.length; i++){
            numeroCampo=59+i;
            if(dich.esisteQuadro(quadriSostituti[i-1])){
                recordB.impostaValore("1", numeroCampo);
                }
            else  {
                recordB.impostaValore("0", numeroCampo);}
        }
        /*impostare caselle per presentazione modello*/
        recordB.impostaValore("1", 54);
        if(BS(55).trim().length()>0){
            /*trattamento PNF*/
            recordB.impostaValore("1", 57);
        } else
            recordB.impostaValore("0", 57);

    }

    public void liquidaPreparaCaselle(){
        String[] quadriSostituti={"SF","SG","SH","SI","SK","SL","SM","SO","SP","SQ",
                "SR","ST","SX","SS"};
        for(int i=1; i<=quadriSostituti.length; i++){
            if(dich.esisteQuadro(quadriSostituti[i-1])) {
                    // Row numbers pad to six digits: i=3 gives "YS000003" and i=12 gives
                    // "YS000012". Both take module 00000001 and use the same panel order as
                    // liquidaImpostaCaselle.
                    if (i < 10) {
                        dich.scriviValoreCampo("YS00000" + i + "00000001", 1d);
                    } else {
                        dich.scriviValoreCampo("YS0000" + i + "00000001", 1d);
                    }
            } else
                if (i < 10) {
                    dich.scriviValoreCampo("YS00000" + i + "00000001", 0d);
                } else {
                    dich.scriviValoreCampo("YS0000" + i + "00000001", 0d);
                }

        }
    }
}
