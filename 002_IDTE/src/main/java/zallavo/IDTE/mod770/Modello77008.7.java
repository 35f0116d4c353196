package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Liquidation checks for quadro SX of models 770 and 77S. A field code is the quadro, a
 * three-digit rigo, a three-digit colonna and the eight-digit module, so SX004003 plus 00000001 is
 * rigo 4 colonna 3 of module 1. Most codes below hard-code 00000001 instead of using modulo, so
 * changing modulo alone does not move those checks to another module.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza

    {
    /**
     * Both flags start false. assistenza enables the quadro presence checks, and controlli enables
     * the BL checks and switches how the rigo 2 check is done.
     */
    protected boolean assistenza= false;
    protected boolean controlli= false;

    /**
     * Every check runs whatever the earlier results, and rc is threaded through each DIA call. The
     * final rc is returned.
     */
    protected int liquidaSX()
        {
        int rc=0;
        String modulo= "00000001" ;
        String quadro= "SX";
        String riga= "";
        String codCampoCorrente= "";
        String valoreCampoCorrente="";
        String sommatoriaCampi="";
        boolean isRighi5_34=false;
        boolean m770Ord= false;
        boolean m770Sem= false;
        // If TIPO_MODELLO is neither value, both flags stay false. Model-specific blocks are
        // skipped, while the sum checks still run.
        if (TIPO_MODELLO.equals("770")) m770Ord= true;
        if (TIPO_MODELLO.equals("77S")) m770Sem= true;

        //********
        //******** D I A G N O S T I C H E
        //********
        // controlla presenza quadri SG, SH, SI, SK, SL, SM, SO, SP, SQ, ST, SX
        if (tipoFornitore==6 && assistenza && m770Ord)
            {
            if (dich.esisteQuadro("SG")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6130","SX",""      ,"");
            if (dich.esisteQuadro("SH")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6131","SX",""      ,"");
            if (dich.esisteQuadro("SI")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6132","SX",""      ,"");
            if (dich.esisteQuadro("SK")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6133","SX",""      ,"");
            if (dich.esisteQuadro("SL")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6134","SX",""      ,"");
            if (dich.esisteQuadro("SM")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6135","SX",""      ,"");
            if (dich.esisteQuadro("SO")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6136","SX",""      ,"");
            if (dich.esisteQuadro("SP")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6137","SX",""      ,"");
            if (dich.esisteQuadro("SQ")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6138","SX",""      ,"");
            if (dich.esisteQuadro("ST")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6139","SX",""      ,"");
            if (dich.esisteQuadro("SX")) rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6226","SX",""      ,"");
            }

        // coerenza tra i campi BL 82-83 e il tipo di operazione
        if (controlli && m770Sem)
            {
            // The cast holds only because m770Sem guards this block. For any other model type it
            // would throw ClassCastException.
            char tipoOp = ((Dichiarazione77S08) dich).operazione;
            // A blank operation char together with an amount in BL 82 or 83 raises 6100.
            if ((BL(82)!=0 || BL(83)!=0) && tipoOp==' ')
                rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6100","SX      "+modulo,"","");
            if ((BL(82)==0 || BL(83)==0) && tipoOp!=' ')
                rc= Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6040","SX      "+modulo,"","");
            }
        if (m770Sem) rc= Util.aggRc(rc,verificaSXRedazioneDichiarazione(modulo));

        // rigo 4 colonna 3 - confronto con la somma delle colonne del rigo 1
        codCampoCorrente= "SX004003"+modulo;
        valoreCampoCorrente= S(codCampoCorrente);
        sommatoriaCampi= "SX001001+SX001002+SX001003+SX001004";
        // Only a non-null result raises a diagnostic. When both bounds are equal a single expected
        // value is reported, otherwise the range.
        long[] limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6242", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6242", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // rigo 2 - colonna 1 - confronto con il valore di rigo 4 col 4
        if (m770Ord)
            {
            long campo2col1= L("SX002001"+"00000001");
            long campo4col4= L("SX004004"+"00000001");
            // With controlli on, the comparison is delegated to superioreA. Otherwise the inline
            // check below applies.
            if (controlli) rc= Util.aggRc(rc,superioreA("SX002001"+"00000001","SX004004"+"00000001","",codGravDatiIncoerenti));
            else
                if (campo2col1> (campo4col4+1)) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6196", "SX002001"+"00000001", "","","","");
            }

        // controlli di somma solo se righi 5-34 compilati
        for (int indriga=5; indriga<=34; indriga++)
            {
            // riga must be three characters so that quadro + riga + column + modulo forms codes
            // like SX039001.
            riga= Util.formNum(3,indriga);
            // The loop does not stop early. Any row from 5 to 34 present in the module turns on
            // the four column-sum checks.
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) isRighi5_34=true;
            }

        // riga 4 - colonna 1
        codCampoCorrente= "SX004001"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005001+SX006001+SX007001+SX008001+SX009001+SX010001+SX011001+SX012001+SX013001+SX014001+SX015001+"+
                            "SX016001+SX017001+SX018001+SX019001+SX020001+SX021001+SX022001+SX023001+SX024001+SX025001+SX026001+"+
                            "SX027001+SX028001+SX029001+SX030001+SX031001+SX032001+SX033001+SX034001";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 2
        codCampoCorrente= "SX004002"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005002+SX006002+SX007002+SX008002+SX009002+SX010002+SX011002+SX012002+SX013002+SX014002+SX015002+"+
                             "SX016002+SX017002+SX018002+SX019002+SX020002+SX021002+SX022002+SX023002+SX024002+SX025002+SX026002+"+
                             "SX027002+SX028002+SX029002+SX030002+SX031002+SX032002+SX033002+SX034002";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 3
        codCampoCorrente= "SX004003"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005003+SX006003+SX007003+SX008003+SX009003+SX010003+SX011003+SX012003+SX013003+SX014003+SX015003+"+
                             "SX016003+SX017003+SX018003+SX019003+SX020003+SX021003+SX022003+SX023003+SX024003+SX025003+SX026003+"+
                             "SX027003+SX028003+SX029003+SX030003+SX031003+SX032003+SX033003+SX034003";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 4
        codCampoCorrente= "SX004004"+"00000001";
        if (isRighi5_34)
            {
            valoreCampoCorrente= S(codCampoCorrente);
            sommatoriaCampi= "SX005004+SX006004+SX007004+SX008004+SX009004+SX010004+SX011004+SX012004+SX013004+SX014004+SX015004+"+
                             "SX016004+SX017004+SX018004+SX019004+SX020004+SX021004+SX022004+SX023004+SX024004+SX025004+SX026004+"+
                             "SX027004+SX028004+SX029004+SX030004+SX031004+SX032004+SX033004+SX034004";
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // riga 4 - colonna 5 - vincolo 1018
        codCampoCorrente= "SX004005"+modulo;
        valoreCampoCorrente= S(codCampoCorrente);
        // Colonna 5 is checked as col1 - col2 + col3 - col4 - col6. For example 1000 - 200 + 100 -
        // 300 - 0 = 600.
        sommatoriaCampi= "SX004001-SX004002+SX004003-SX004004-SX004006";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // colonna 5 righi 5-34
        if (isRighi5_34)
            {
            sommatoriaCampi= "SX005005+SX006005+SX007005+SX008005+SX009005+SX010005+SX011005+SX012005+SX013005+SX014005+SX015005+"+
                            "SX016005+SX017005+SX018005+SX019005+SX020005+SX021005+SX022005+SX023005+SX024005+SX025005+SX026005+"+
                            "SX027005+SX028005+SX029005+SX030005+SX031005+SX032005+SX033005+SX034005";
            // No new field is set here, so codCampoCorrente and valoreCampoCorrente still hold
            // SX004005 from the colonna 5 step above. That step must stay directly before this
            // one.
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // colonna 6 - vincolo 1018
        codCampoCorrente= "SX004006"+modulo;
        valoreCampoCorrente= S(codCampoCorrente);
        // Colonna 6 uses the same expression with colonna 5 subtracted, so each of the two columns
        // is checked against the other.
        sommatoriaCampi= "SX004001-SX004002+SX004003-SX004004-SX004005";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        // colonna 6 righi 5-34
        if (isRighi5_34)
            {
            sommatoriaCampi= "SX005006+SX006006+SX007006+SX008006+SX009006+SX010006+SX011006+SX012006+SX013006+SX014006+SX015006+"+
                            "SX016006+SX017006+SX018006+SX019006+SX020006+SX021006+SX022006+SX023006+SX024006+SX025006+SX026006+"+
                            "SX027006+SX028006+SX029006+SX030006+SX031006+SX032006+SX033006+SX034006";
            // Likewise this compares rows 5-34 against SX004006, left in place by the colonna 6
            // step above. Keep the two steps in this order.
            limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
            if (limiti != null)
                {
                if (limiti[0] == limiti[1])
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                    else rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6251", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
                } // end if limiti
            } // end if isRighi5_34

        // sezione compensazione (righi 36-38) coerente con rigo 4 col 5
        boolean esisteSezioneCompensazione=false;
        int maxRiga=0;
        // The compensation section covers rows 36-37 for 77S and rows 36-38 for 770. With neither
        // model, maxRiga stays 0 and the loop does not run.
        if (m770Sem) maxRiga=37;
        if (m770Ord) maxRiga=38;
        for (int indriga=36; indriga<=maxRiga; indriga++)
            {
            riga= Util.formNum(3,indriga);
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) esisteSezioneCompensazione=true;
            }
        // SX004005 and the compensation section must be present together. Each one missing is
        // reported with its own code, 6247 or 6248.
        if (dich.esisteCampo("SX004005"+"00000001") && !esisteSezioneCompensazione)
            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6247", "SX036001"+"00000001", "","","","");
        if (!dich.esisteCampo("SX004005"+"00000001") && esisteSezioneCompensazione)
            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6248", "SX004005"+"00000001", S("SX004005"+"00000001"),"","","");


        // righi 36-38: colonna 1 non superiore a colonna 2
        long campo36col1= L("SX036001"+"00000001");
        long campo36col2= L("SX036002"+"00000001");
        long campo37col1= L("SX037001"+"00000001");
        long campo37col2= L("SX037002"+"00000001");
        // Rigo 38 is read only for the 770 model. For 77S both values stay 0, so its check cannot
        // fire.
        long campo38col1= 0;
        long campo38col2= 0;
        if (campo36col1> campo36col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX036001"+"00000001", S("SX036001"+"00000001"), "","", "");
        if (campo37col1> campo37col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX037001"+"00000001", S("SX037001"+"00000001"), "","", "");
        if (m770Ord) campo38col1= L("SX038001"+"00000001");
        if (m770Ord) campo38col2= L("SX038002"+"00000001");
        if (m770Ord) if (campo38col1> campo38col2) rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6249", "SX038001"+"00000001", S("SX038001"+"00000001"), "","", "");

        // vincolo 6250
        codCampoCorrente= "SX004005"+"00000001";
        valoreCampoCorrente= S("SX004005"+"00000001");
        // SX004005 is also checked against the sum of colonna 2 of the compensation rows.
        sommatoriaCampi= "SX036002+SX037002+SX038002";
        limiti= tronca(modulo,valoreCampoCorrente,sommatoriaCampi,dich);
        if (limiti != null)
            {
            if (limiti[0] == limiti[1])
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6250", codCampoCorrente, valoreCampoCorrente, limiti[0], "","");
                else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6250", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],"");
            } // end if limiti

        //------------------//
        // righi 39-40
        for (int indRiga=39; indRiga<=40; indRiga++)
            {
            riga= Util.formNum(3,indRiga);
            // A negative col1 - col2 means colonna 3 must be zero or empty.
            if (L(quadro + riga + "001" + modulo) - L(quadro + riga + "002" + modulo)< 0)
                {
                if (L(quadro + riga + "003" + modulo)> 0)
                    rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6216", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), "","", "");
                }
                else if (Math.abs(L(quadro + riga + "001" + modulo) - L(quadro + riga + "002" + modulo))> 1)
                    {
                    String op2= "";
                    op2= quadro+riga+"001"+"-"+quadro+riga+"002";
                    long[] limiti1= tronca(modulo, S(quadro + riga + "003" + modulo), op2, dich);
                    if (limiti1 != null)
                        {
                        if (limiti1[0] == limiti1[1])
                            rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), limiti1[0], "","");
                        else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "003" + modulo, S(quadro + riga + "003" + modulo), limiti1[0], limiti1[1],"");
                        }
                    }
            }

        //riga SX41

        if (L("SX041001"+"00000001")+L("SX041002"+"00000001")-L("SX041003"+"00000001")-L("SX041004"+"00000001")-L("SX041005"+"00000001")< 0)
            {
            if (L("SX041006"+"00000001")> 0)
                rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6215", "SX041006"+"00000001", S("SX041006"+"00000001"), "","", "");
            }
            else if (Math.abs(L("SX041001"+"00000001")+L("SX041002"+"00000001")-L("SX041003"+"00000001")-L("SX041004"+"00000001")-L("SX041005"+"00000001"))> 1)
                {
                String op3= "";
                op3= "SX041001+SX041002-SX041003-SX041004-SX041005";
                long[] limiti2= tronca(modulo, S("SX041006"+"00000001"), op3, dich);
                if (limiti2 != null)
                    {
                    if (limiti2[0] == limiti2[1])
                        rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "SX041006"+"00000001", S("SX041006"+"00000001"), limiti2[0], "","");
                    else rc= Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "SX041006"+"00000001", S("SX041006"+"00000001"), limiti2[0], limiti2[1],"");
                    }
                }

        // righi 42-43
        String op4= "";
        op4= "SX042002+SX042003";
        // The limiti2 declared inside the SX41 branch is block-scoped, so this declaration does
        // not clash with it.
        long[] limiti2= tronca(modulo, S("SX042001"+"00000001"), op4, dich);

        if (limiti2 != null)
            {
            if (limiti2[0] == limiti2[1])
                rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6443", "SX042001"+"00000001", S("SX042001"+"00000001"), limiti2[0], "","");
            else rc= Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6443", "SX042001"+"00000001", S("SX042001"+"00000001"), limiti2[0], limiti2[1],"");
            }

        op4= "SX043001+SX043002-SX043003-SX043004";
        limiti2= tronca(modulo, S("SX043005"+"00000001"), op4, dich);
        if (limiti2 != null)
            {
            if (limiti2[0] == limiti2[1])
                rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "6443", "SX043005"+"00000001", S("SX043005"+"00000001"), limiti2[0], "","");
            else rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "6443", "SX043005"+"00000001", S("SX043005"+"00000001"), limiti2[0], limiti2[1],"");
            }

        // A negative SX043005 raises 1026 on top of any 6443 from the sum check above.
        if (L("SX043005"+"00000001")< 0)
            rc= Diagnostici.DIA(rc, 16, codFiscDichiarante, "1026", "SX043005"+"00000001", S("SX043005"+"00000001"), "","", "");

        // Only the 77S model writes the prospSX amount.
        if (m770Sem) varGlob.scriviImporto("prospSX", 1.00);
        return rc;
        } // end liquidaSX

    } // end class
