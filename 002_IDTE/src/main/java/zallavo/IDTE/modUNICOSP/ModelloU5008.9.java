package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modIRAP2008.QuadroUSP;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICO2008.SezioneRedditoAgevolato;

/**
 * Modello Unico
 *
 */

public class    ModelloU5008    extends ModelloUnico08
implements      Assistenza
{
        //  *****************************************
        //  Data membership
        //  *****************************************

        private int             rc;

        //  *****************************************
        //  Methods
        //  *****************************************

        public int liquidaRS()
        {
                // This local rc hides the field rc. Diagnostici.DIA and Util.aggRc return the
                // updated code, which must be reassigned each time.
                int rc = 0;
                String quadro = "RS";
                String modulo = "";
                // With no modules, both loops are skipped and only the RS032 check runs.
                int numMaxMod = numeroModuliQuadro(quadro);
                int indmod;
                String riga;
                long RS002004calc = 0
                , RS003004calc = 0
                , RS004004calc = 0
                , saldoCalc = 0
                , RS025002calc = 0;
                
                //      azzera i campi calcolati
                for (indmod = 1; indmod <= numMaxMod ; indmod++)
                {
                        // Field keys are the 8-character code followed by the 8-digit module
                        // number. For example, module 1 gives "RS002004" + "00000001".
                        modulo = Util.formNum(8,indmod);
                        // Computed fields are zeroed for all modules in a first pass, before any
                        // module is recalculated.
                        inserisciCampo("RS002004"+modulo,0D);
                        inserisciCampo("RS003004"+modulo,0D);
                        inserisciCampo("RS004004"+modulo,0D);
                        inserisciCampo("RS019002"+modulo,0D);
                        inserisciCampo("RS019005"+modulo,0D);
                        inserisciCampo("RS021007"+modulo,0D);
                        inserisciCampo("RS022007"+modulo,0D);
                }

                //      ciclo su ogni modulo
                for (indmod = 1; indmod <= numMaxMod ; indmod++)
                {
                        modulo = Util.formNum(8,indmod);
                    
                        //      RS002004 = RS002001 - RS002002 - RS002003
                        RS002004calc = Math.max(0,
                                        L("RS002001"+modulo) -
                                        L("RS002002"+modulo) -
                                        L("RS002003"+modulo));
                        // Written first, then read back. A mismatch raises 1018 with the stored
                        // and the computed value. Clamped at zero: 100 - 80 - 50 gives 0.
                        inserisciCampo("RS002004"+modulo,RS002004calc);
                        if (L("RS002004"+modulo) != RS002004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS002004"+modulo,L("RS002004"+modulo),RS002004calc);
                        }

                        //      RS003004 = RS003001 - RS003002 - RS003003
                        RS003004calc = Math.max(0,
                                        L("RS003001"+modulo) -
                                        L("RS003002"+modulo) -
                                        L("RS003003"+modulo));
                        inserisciCampo("RS003004"+modulo,RS003004calc);
                        if (L("RS003004"+modulo) != RS003004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS003004"+modulo,L("RS003004"+modulo),RS003004calc);
                        }

                        //      RS004004 = RS004001 - RS004002 - RS004003
                        RS004004calc = Math.max(0,
                                        L("RS004001"+modulo) -
                                        L("RS004002"+modulo) -
                                        L("RS004003"+modulo));
                        inserisciCampo("RS004004"+modulo,RS004004calc);
                        if (L("RS004004"+modulo) != RS004004calc)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS004004"+modulo,L("RS004004"+modulo),RS004004calc);
                        }

                       //      RS012001 <= RS011001
                       if (L("RS012001"+modulo) > L("RS011001"+modulo))
                       {
                               // 5171 reports the larger value, with no computed value to compare.
                               rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5171","RS012001"+modulo,L("RS012001"+modulo),"");
                       }
                        
                        //      RS014001 <= RS013001
                        if (L("RS014001"+modulo) > L("RS013001"+modulo))
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5171","RS014001"+modulo,L("RS014001"+modulo),"");
                        }

                        //      liquidazione operativita'
                        rc = Util.aggRc(rc, liquidaOperativita());

                        //      ciclo sui righi RS25,RS26
                        for (int rr = 25; rr <= 26; rr++)
                        {
                                riga = Util.formNum(3,rr);
                                if (dich.esisteQuadroRigaModello("RS" + riga + modulo))
                                {
                                        // se il rigo e' presente, le colonne 001 e 002 devono essere compilate
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00100000001") )
                                        {
                                                // These keys are fixed to module 00000001, whichever
                                                // module the outer loop is on.
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5142","RS" + riga + "00100000001","","");
                                        }
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00200000001") )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5142","RS" + riga + "00200000001","","");
                                        }

                                        // RS..006  < =  RS..004 + RS..005
                                        if (L("RS" + riga + "00600000001") > 
                                            L("RS" + riga + "00400000001") +  L("RS" + riga + "00500000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5185","RS" + riga + "00600000001",L("RS" + riga + "00600000001"),"");
                                        }

                                        //   RS..007 = RS..004 + RS..005 - RS..006 
                                        saldoCalc = Math.max(0, L("RS" + riga + "00400000001") + L("RS" + riga + "00500000001")  - L("RS" + riga + "00600000001"));
                                        // Clamped at zero: with 004 = 100, 005 = 20 and 006 = 150
                                        // the balance is 0, not -70. The excess has already been
                                        // reported by 5185 above.
                                        inserisciCampo("RS" + riga + "007" + modulo,saldoCalc);
                                        if (L("RS" + riga + "00700000001") != saldoCalc )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS" + riga + "00700000001",L("RS" + riga + "00700000001"),saldoCalc);
                                        }
                                }
                        
                                //      sezione reddito agevolato dal rigo RS27
                                ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
                                // Created and liquidated inside the RS25/RS26 loop, so it runs
                                // twice for every module.
                                Sezione sez = new SezioneRedditoAgevolato( doc,27 );
                                sez.liquida();
                                        
                                //      ciclo sui righi RS33,RS34
                                for (int rrr = 33; rrr <= 34; rrr++)
                                {
                                        riga = Util.formNum(3,rrr);

                                        //  le colonne 001 e 002 vanno compilate insieme
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00100000001") &&
                                                dich.esisteCampo("RS" + riga + "00200000001")  )
                                        {
                                                // 5186 names the empty column of a half-filled pair.
                                                // Both empty or both filled passes.
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5186","RS" + riga + "00100000001","","");
                                        }
                                        if (
                                                dich.esisteCampo("RS" + riga + "00100000001") &&
                                                !dich.esisteCampo("RS" + riga + "00200000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5186","RS" + riga + "00200000001","","");
                                        }
                             
                                        //  le colonne 003 e 004 vanno compilate insieme
                                        if (
                                                !dich.esisteCampo("RS" + riga + "00300000001") &&
                                                dich.esisteCampo("RS" + riga + "00400000001")  )
                                        {
                                                // Same pairing rule for columns 003 and 004, with
                                                // code 5187.
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5187","RS" + riga + "00300000001","","");
                                        }
                                        if (
                                                dich.esisteCampo("RS" + riga + "00300000001") &&
                                                !dich.esisteCampo("RS" + riga + "00400000001")  )
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"5187","RS" + riga + "00400000001","","");
                                        }
                                }
                        
                                //      ciclo sui righi RS35...RS49
                                long comodo = 0;
                                // Also nested in the RS25/RS26 loop, so these checks run twice per
                                // module.
                                for (int rrr = 35; rrr <= 49; rrr++)
                                {
                                        riga = Util.formNum(3,rrr);
                                        //      RIGA_004 <= RIGA_002 + RIGA_003
                                        if (L("RS" + riga + "004" + modulo) > L("RS" + riga + "002" + modulo) + L("RS" + riga + "003" + modulo))
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1027","RS" + riga + "004" + modulo,"","");
                                        }
                                        //      RIGA_005 = RIGA_002 + RIGA_003 - RIGA_004
                                        comodo = L("RS" + riga + "002" + modulo) + L("RS" + riga + "003" + modulo) - L("RS" + riga + "004" + modulo);
                                        // Unlike the other balances, this one is not clamped. With
                                        // 002 = 10, 003 = 0 and 004 = 30, the value -20 is stored,
                                        // after 1027 has flagged the excess.
                                        inserisciCampo("RS" + riga + "005" + modulo,comodo);
                                        if (L("RS" + riga + "005" + modulo) != comodo)
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS" + riga + "005" + modulo,L("RS" + riga + "005" + modulo),comodo);
                                        }
                                }
                        }
                }

                //      controllo RS032002 = 25% di RS032001
                modulo = "00000001";
                // Rounded to the nearest unit and accepted within one unit either way. RS032001 =
                // 1003 gives 250.75, rounded to 251, so 250 to 252 pass. This is checked on module
                // 00000001 only, after all modules.
                long RS032002calc = Math.round(L("RS03200100000001")*0.25);
                if (Math.abs(L("RS03200200000001")-RS032002calc) > 1)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1018","RS03200200000001",L("RS03200200000001"),RS032002calc);
                }
                return rc;
        }




        //Metodo di liquida per i quadri RX
        public int liquidaRX()
        {
                ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
                ModelloU5008 modello = new ModelloU5008();
                modello.setDichiarazione(doc.dich);
                modello.setRecordB(doc.recB);
                int rc = 0;
                String colonna = "003";
                // All RX checks read module 00000001 only.
                String mod1 = "00000001";
                String riga,codice;
                double l_RX001001=0D,l_RX003001=0D,l_RX016001=0D;
                long credito;
                long comodo;
                // A separate model, bound to the same declaration and record B, computes the IVA
                // balance. A positive result is the expected RX016001; otherwise its absolute
                // value is the expected RX001001, and zero leaves both at zero. Example: -500
                // expects RX001001 = 500 and RX016001 = 0.
                long IVA = modello.liquidaRXPreparaIVA();
                if (IVA > 0)
                {
                        l_RX016001 = IVA;
                }
                else
                {
                        l_RX001001 = Math.abs(IVA);
                }

                //      attiva quadro IQ
                if (Costanti.ASSISTENZA)
                {
                        // IQ is liquidated only when Costanti.ASSISTENZA is set. Otherwise
                        // IQ096001 below is read as it stands in the declaration.
                        QuadroUSP IRAP = new QuadroUSP( doc, "IQ" ) ;
                        IRAP.liquidaCongruenza(Costanti.BLOCCANTE_NO_BP);
                }
                // The expected RX002001 comes from IQ096001.
                double l_RX002001 = L("IQ096001" + mod1);

                // The expected RX003001 comes from column 003 of RT026.
                l_RX003001 = D("RT026003" + mod1);

                //      ciclo sui righi RX1..RX11
                for (int indriga = 1; indriga <= 11; indriga++)
                {
                        riga = Util.formNum(3,indriga);
                        //      riga_003
                        colonna = "004";
                        // Selects which column 4414 points at: 003 if only it is positive,
                        // otherwise 004, which also wins when both are positive.
                        if (L("RX" + riga + "003" + mod1) > 0)
                        {
                                colonna = "003";
                        }
                        if (L("RX" + riga + "004" + mod1) > 0)
                        {
                                colonna = "004";
                        }
                        credito = L("RX" + riga + "001" + mod1) + L("RX" + riga + "002" + mod1);
                        // Outside assistance, a credit of at most 10 may be left wholly unused:
                        // 003 + 004 must equal the credit or be 0. With a credit of 8, totals of 0
                        // and 8 pass and 5 is flagged. In assistance the exact equality always
                        // applies.
                        if (credito <= 10 && !Costanti.ASSISTENZA)
                        {
                                if (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != credito)
                                {
                                        if (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != 0) // accetta che sia tutto vuoto
                                        {
                                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                                        }
                                }
                        }
                        else
                        {
                                //      riga_003 + riga_004 = riga_001 + riga_002
                                if (D("RX"+riga+"003"+mod1)+D("RX"+riga+"004"+mod1) != credito)
                                {
                                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                                }
                        }

                        //  riga_003 = 0 or > 10
                        codice = "RX" + riga + "003" + mod1;
                        // Column 003 must be 0 or above 10; values from 1 to 10 raise 4435.
                        if (L(codice) > 0 && L(codice) <= 10)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4435",codice,L(codice),"");
                        }
                }

                //      ciclo sui righi RX12..RX15
                for (int indriga = 12; indriga <= 15; indriga++)
                {
                        riga = Util.formNum(3,indriga);
                        //      riga_005
                        colonna = "005";
                        // Same column choice for 4414 as above, between 004 and 005, with 005
                        // winning when both are positive.
                        if (D("RX" + riga + "004" + mod1) > 0)
                        {
                                colonna = "004";
                        }
                        if (D("RX" + riga + "005" + mod1) > 0)
                        {
                                colonna = "005";
                        }
                        //      riga_003 <= riga_002
                        if (D("RX"+riga+"003"+mod1) > D("RX"+riga+"002"+mod1))
                        {
                                // Reported with confirmation severity, unlike the incoherence
                                // checks on rows 1 to 11.
                                rc = Diagnostici.DIA(rc,codGravConferma,BS(2),"4525","RX" + riga + "003" + mod1,"","");
                        }
                        //      riga_004+riga_005 = riga_002-riga_003;
                        comodo =        L("RX" + riga + "002" + mod1) -
                                                L("RX" + riga + "003" + mod1);
                        // A deduction larger than the amount leaves zero to split. For example,
                        // 002 = 50 and 003 = 80 require 004 + 005 = 0.
                        if (comodo < 0)
                        {
                                comodo = 0;
                        }
                        if (comodo != D("RX" + riga + "004" + mod1) + D("RX" + riga + "005" + mod1))
                        {
                                rc = Diagnostici.DIA(rc,codGravConferma,BS(2),"4414","RX" + riga + colonna + mod1,"","");
                        }
                        
                        //  riga_004 = 0 or > 10
                        if (D("RX"+riga+"004"+mod1) <= 10)
                        {
                                if (D("RX"+riga+"004"+mod1) != 0)
                                {
                                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"4435","RX" + riga + "004" + mod1,D("RX" + riga + "004" + mod1),"");
                                }
                        }
                }

                //      fine ciclo sui righi RX12..RX15

                //      calcolo credito RX001001
                if (L("RX001001" + mod1) != l_RX001001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX001001" + mod1,L("RX001001" + mod1),l_RX001001);
                }
              
                if (L("RX002001" + mod1) != l_RX002001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX002001" + mod1,L("RX002001" + mod1),l_RX002001);
                }
                
                l_RX003001 = D("RT026003" + mod1);
                if (L("RX003001" + mod1) != l_RX003001)
                {
                        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX003001" + mod1,L("RX003001" + mod1),l_RX003001);
                }
                
                // Above 10 the credit must match exactly. At 10 or below, RX016001 may be 0 or the
                // exact value.
                if(l_RX016001 > 10) // se il credito è maggiore di 10, deve essere uguale a RX016001
                {
                        if (L("RX016001" + mod1) != l_RX016001)
                        {
                                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX016001" + mod1,D("RX016001" + mod1),l_RX016001);
                        }
                }
                else // se il credito è minore o uguale a 10 RX016001 puo' anche non essere compilato
                {
                     if ((L("RX016001" + mod1) != l_RX016001) && (L("RX016001" + mod1) != 0))
                     {
                             rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018","RX016001" + mod1,L("RX016001" + mod1),l_RX016001);
                     }
                }

                if (assistenza)
                {
                        //   liquida il frontespizio
                        Frontespizio frontespizio = new Frontespizio(doc,"AN");
                        // Record B is partially liquidated before the frontespizio itself.
                        liquidaTRecBParziale(false,false,doc,frontespizio);
                        frontespizio.liquida();
                        rc = liquidaRXCongruenza();
                }
                return rc;
        }
        
        /**
         * Accumulates into the field rc, not a local, and returns it, so it starts from whatever
         * earlier calls left there.
         */
        public int liquidaRXCongruenza()
        {
                //   se ho dei quadri VA o VL, il campo B28 deve essere compilato
                if (
                (    dich.esisteQuadro("VA") ||
                 dich.esisteQuadro("VL") ) &&

                           (BS(28).trim().length() == 0 || BL(28) == 0)
                          )
               {
                       // B28 counts as missing when blank or numerically zero; reported with
                       // confirmation severity.
                       rc = Diagnostici.DIA(rc, codGravConferma, BS(2), "3179", "XXB28", "", "");
               }
                // aggRc combines the credit check result with the code so far.
                rc = Util.aggRc(rc,controllaCreditoImposta());

                return rc;
        }
}
