package zallavo.IDTE.modUNICO;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Campo;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.QuadroRiepilogativo;
import zallavo.IDTE.modUNICO2008.AreaColloquioUnico;
import zallavo.IDTE.modUNICO2008.SezioneFabbricati;
import zallavo.IDTE.modUNICO2008.SezioneTerreni;

import java.util.Vector;

/**
 * Base for the Unico models: field writes, studi colloquio, RA/RB totals, credit and VAT checks.
 * Subclasses supply liquida, liquidaRXPrepara(studi, parametri) and
 * liquidaRXStudiAnnotazioniParametri.
 */
public abstract class ModelloUnico08 extends ModelloLiquidazione {
	protected boolean assistenza = false;	
	/**
	 * Suffix for module 1. Field codes are quadro, row and column (2+3+3 characters) followed by
	 * the module number, as in "RG002002" + mod1.
	 */
	String mod1 = "00000001";

	// Indici delle componenti del record "TelemSingolo" in cui sono contenuti i totali
	// di controllo dei vari tipi di record
	// Gli indici vanno riferiti all'array restituito dalla gestione di ProntaFor Z;
	// il campo numero 1 di questo array conterrà il numero totale dei record (compreso quello di testa)
	public static final int CTR_D_INDEX = 2;
	public static final int CTR_I_INDEX = 7;
	public static final int CTR_L_INDEX = 10;
	public static final int CTR_Q_INDEX = 15;
	public static final int CTR_R_INDEX = 16;
	public static final int CTR_S_INDEX = 17;
	public static final int CTR_T_INDEX = 18;
	public static final int CTR_U_INDEX = 19;
	/**
	 * The highest index, 22, requires ctrRecords to hold at least 23 entries.
	 */
	public static final int CTR_X_INDEX = 22;
	
	
	/**
	 * assistenza reflects currentSystem only at construction; later changes to currentSystem do
	 * not update it.
	 */
	public ModelloUnico08(){
		if (BaseTelem.currentSystem == 0) assistenza = true;
	}
	
	public void inserisciCampo(String codice, double valore){
		// Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2.
		valore = (double) Math.round(valore);
		// Outside currentSystem 0, only codes starting with X, Y or Z are written and any other
		// code is dropped silently. The code must then be non-empty, since charAt(0) is read.
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice,valore);
		else
			if (codice.charAt(0)=='X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z')
				dich.scriviValoreCampo(codice,valore);
	}

	public void inserisciCampo(String codice, String valore){
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice,valore);
		else
			if (codice.charAt(0)=='X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z')
				dich.scriviValoreCampo(codice,valore);
	}

	public void impostaColloquioStudi(AreaColloquioUnico areaColloquio){
		int forfetario = 0;
		int quadroG = 0;
		int quadroF = 0;
		String quadro_impresa = "RG";
		long i;

		// Se in double entry sono tutti in banca sono anche in credito su banca o poste
		if (AI(4) == 7 || AI (4) == 8) areaColloquio.setFlag_BancheEPoste(true);

		// Imposta il flag per la conferma studi e annotazioni
		if (BI(157) == 1) areaColloquio.setFlag_ConfermaErrori(true);

		// Controlla se vi è il flag per la contabilità forfetaria (solo quadri G)
		if (TIPO_MODELLO.equals("U61") &&
				(D("RG002002" + mod1) > 0 || D("RG004002" + mod1) > 0)) forfetario = 2;
		// Imposta il flag per la contabilità forfetaria (solo quadri G)
		areaColloquio.setFlag_Forfetario(forfetario);

		// Controlla se esiste il quadro G
		if (dich.esisteQuadro("RG") && !TIPO_MODELLO.equals("U60")){
			// quadroG 1 and quadroF 2 add up to the regime: 1 for RG only, 2 for RF only, 3 for
			// both. Row numbers shift by one for U61 (and for U50 on esistenze and costi), e.g.
			// U61 reads adeguamento from RG005001.
			quadroG = 1;
			quadro_impresa = "RG";
			//Imposta i Ricavi per unico
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setRicaviAggi_unico(L("RG002002" + mod1));
			else
				areaColloquio.setRicaviAggi_unico(L("RG002003" + mod1));
			// Imposta l'Adeguamento Ricavi -> RG004 (RG005 per U61) Col. 1
			areaColloquio.setAdeguamento_unico(L("RG"+Util.formNum(3,4 + ((TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta le rimanenze per unico -> RG007 (RG008 per U61) Colonna 1 totale
			areaColloquio.setRimanenze_unico(L("RG"+Util.formNum(3,7 + ((TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta le rimanenze UA per unico -> RG008 (RG009 per U61) Colonna 1 totale
			areaColloquio.setRimanenzeUA_unico(L("RG"+Util.formNum(3,8 + ((TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta le esistenze per unico -> RG011 (RG012 per U50 e U61) Colonna 1 totale
			areaColloquio.setEsistenze_unico(L("RG"+Util.formNum(3,11 + ((TIPO_MODELLO.equals("U50") || TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta le esistenze UA per unico -> RG012 (RG013 per U50 e U61) Colonna 1 totale
			areaColloquio.setEsistenzeUA_unico(L("RG"+Util.formNum(3,12 + ((TIPO_MODELLO.equals("U50") || TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta i costi per unico -> RG013 (RG014 per U50 e U61) Colonna 1 totale
			areaColloquio.setCosti_unico(L("RG"+Util.formNum(3,13 + ((TIPO_MODELLO.equals("U50") || TIPO_MODELLO.equals("U61")) ? 1 : 0)) + "001" + mod1 ));
			// Imposta il reddito per unico -> RG027 (U50) RG026 (altri) Colonna 2 totale
			if (TIPO_MODELLO.equals("U50"))
				areaColloquio.setReddito_unico(L("RG027002" + mod1 ));
			else
				areaColloquio.setReddito_unico(L("RG026002" + mod1 ));				
		}
		// Controlla se esiste il quadro F
		if (dich.esisteQuadro("RF")){
			// Runs after the RG block, so when both quadri exist RF wins for adeguamento, reddito
			// and quadro_impresa, which feeds the codice attività and flags set below.
			quadroF = 2;
			quadro_impresa = "RF";
			// Imposta i Ricavi per unico -> RF001 Colonna 4
			areaColloquio.setRicaviDich_unico(L("RF001004" + mod1));
			// Imposta l'Adeguamento per unico
			// UNI = RF010 CG001 (Rigo X)
			// U50 = RF015 CG001 (Rigo XV)
			// U60 = RF016 CG001 (Rigo XVI)
			// U61 = RF009 CG001 (Rigo IX)
			// Reddito per unico
			// UNI = RF046 CG002 Totale (Rrigo XLVI)
			// U50 = RF055 CG002 Totale (Rrigo LV)
			// U60 = RF063 CG002 Totale (Rrigo LXIII)
			// U61 = RF048 CG002 Totale (Rrigo XLVIII)
			if (TIPO_MODELLO.equals("UNI")){
				areaColloquio.setAdeguamento_unico(L("RF010001" + mod1));
				areaColloquio.setReddito_unico(L("RF046002" + mod1 ));
			}
			else {
				if (TIPO_MODELLO.equals("U50")){
					areaColloquio.setAdeguamento_unico(L("RF015001" + mod1));
					areaColloquio.setReddito_unico(L("RF055002" + mod1 ));
				}
				else {
					if (TIPO_MODELLO.equals("U60")){
						areaColloquio.setAdeguamento_unico(L("RF016001" + mod1));
						areaColloquio.setReddito_unico(L("RF063002" + mod1 ));
					}
					else if (TIPO_MODELLO.equals("U61")){
						areaColloquio.setAdeguamento_unico(L("RF009001" + mod1));
						areaColloquio.setReddito_unico(L("RF048002" + mod1 ));
					}
				}
			}
		}

		// An unrecognised TIPO_MODELLO leaves modello_F unset, but regime, codice attività and
		// flags are still written.
		if (dich.esisteQuadro("RG") || dich.esisteQuadro("RF")){
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setModello_F(1);
			else
				if (TIPO_MODELLO.equals("U50"))
					areaColloquio.setModello_F(2);
				else
					if (TIPO_MODELLO.equals("U60"))
						areaColloquio.setModello_F(3);
					else if (TIPO_MODELLO.equals("U61"))
						areaColloquio.setModello_F(4);

			// quadroG stays 0 for U60 even when RG exists, so U60 can only yield regime 0 or 2.
			areaColloquio.setRegime_F(quadroG + quadroF);
			areaColloquio.setCodAtt_F(S(quadro_impresa+"001001"+mod1));
			areaColloquio.setFlag_Esclusione_F(I(quadro_impresa+"001002"+mod1));
			areaColloquio.setFlag_Inapplicabilita_F(I(quadro_impresa+"001003"+mod1));
		}

		// Controlla se esiste il quadro RE
		if (TIPO_MODELLO.equals("U60")) areaColloquio.setModello_G(3);
		// U60 always gets modello_G 3, and its RE data is never read.
		if (dich.esisteQuadro("RE") && !TIPO_MODELLO.equals("U60")){
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setModello_G(1);
			else
				if (TIPO_MODELLO.equals("U50"))
					areaColloquio.setModello_G(2);
				else if (TIPO_MODELLO.equals("U61"))
					areaColloquio.setModello_G(4);
			areaColloquio.setRegime_G(3);
			areaColloquio.setCodAtt_G(S("RE001001" + mod1));
			areaColloquio.setFlag_Esclusione_G(I("RE001002" + mod1));
			areaColloquio.setFlag_Inapplicabilita_G(I("RE001003" + mod1));

			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setCompensi_unico(L("RE002002" + mod1));
			else
				areaColloquio.setCompensi_unico(L("RE002001" + mod1));
			areaColloquio.setCompensiAdeg_unico(L("RE005001" + mod1));
			areaColloquio.setSpese_unico(L("RE011001" + mod1));
			areaColloquio.setCompensiTerzi_unico(L("RE012001" + mod1));
			areaColloquio.setConsumi_unico(L("RE014001" + mod1));

			// Altre spese add four RE fields taken from different columns.
			i = L("RE015003" + mod1) + L("RE016002" + mod1) + L("RE017001" + mod1) + L("RE019001" + mod1);
			areaColloquio.setAltreSpese_unico(i);
		}

		// IRAP
		if (dich.esisteQuadro("IQ")){
			
			areaColloquio.setIrap(true);
			// Ricavi for IRAP exclude the adeguamento: IQ001004 100000 and IQ000001 5000 give
			// 95000. U60 takes the adeguamento from IQ000002, and U61 from IQ005000 with rows
			// shifted.
			if (TIPO_MODELLO.equals("UNI")){
				areaColloquio.setAdeguamento_irap(L("IQ000001" + mod1));
				areaColloquio.setDeltaRimanenze_irap(L("IQ002004" + mod1)+L("IQ003004"+mod1)-L("IQ012004"+mod1));
				areaColloquio.setImmobil_irap(L("IQ004004"+mod1));
				areaColloquio.setAmmortamenti_irap(L("IQ010004"+mod1)+L("IQ011004"+mod1));
				areaColloquio.setRicaviAggi_irap(L("IQ001004"+mod1)-L("IQ000001"+mod1));
				areaColloquio.setCosti_irap(L("IQ007004"+mod1)+L("IQ008004"+mod1));
			} else if (TIPO_MODELLO.equals("U50")){
				areaColloquio.setAdeguamento_irap(L("IQ000001" + mod1));
				areaColloquio.setDeltaRimanenze_irap(L("IQ002004" + mod1)+L("IQ003004"+mod1)-L("IQ015004"+mod1));
				areaColloquio.setImmobil_irap(L("IQ004004"+mod1));
				areaColloquio.setAmmortamenti_irap(L("IQ013004"+mod1)+L("IQ014004"+mod1));
				areaColloquio.setRicaviAggi_irap(L("IQ001004"+mod1)-L("IQ000001"+mod1));
				areaColloquio.setCosti_irap(L("IQ010004"+mod1)+L("IQ011004"+mod1));
			} else if (TIPO_MODELLO.equals("U60")){
				areaColloquio.setAdeguamento_irap(L("IQ000002" + mod1));
				areaColloquio.setDeltaRimanenze_irap(L("IQ002004" + mod1)+L("IQ003004"+mod1)-L("IQ012004"+mod1));
				areaColloquio.setImmobil_irap(L("IQ004004"+mod1));
				areaColloquio.setAmmortamenti_irap(L("IQ010004"+mod1)+L("IQ011004"+mod1));
				areaColloquio.setRicaviAggi_irap(L("IQ001004"+mod1)-L("IQ000002"+mod1));
				areaColloquio.setCosti_irap(L("IQ007004"+mod1)+L("IQ008004"+mod1));
			} else if (TIPO_MODELLO.equals("U61")){
				areaColloquio.setAdeguamento_irap(L("IQ005000" + mod1));
				areaColloquio.setDeltaRimanenze_irap(L("IQ006004" + mod1)+L("IQ007004"+mod1)-L("IQ016004"+mod1));
				areaColloquio.setImmobil_irap(L("IQ008004"+mod1));
				areaColloquio.setAmmortamenti_irap(L("IQ014004"+mod1)+L("IQ015004"+mod1));
				areaColloquio.setRicaviAggi_irap(L("IQ005004"+mod1)-L("IQ005000"+mod1));
				areaColloquio.setCosti_irap(L("IQ011004"+mod1)+L("IQ012004"+mod1));
			}
		}

		// Controlla se esiste il quadro VA
		if (dich.esisteQuadro("VA")){
			areaColloquio.setIva(true);
			areaColloquio.setAdeguamento_iva(L("VA042001" + mod1));
			long VE40Calc = 0;
			long VE41Calc = 0;
			int max = dich.maxModuliDaQuadro("VE");
			Vector<String> partiteDiverse = new Vector<String>();
			// With no VA001001 in any module, all VE modules are summed. Otherwise only modules
			// lacking VA001001 are summed.
			partiteDiverse = dich.ricavaValoriDiversiDaQuadroRigaCol("VA001001");

			if (partiteDiverse.size()==0)
			{
				for(int i2 = 1; i2 <= max; i2++){
					String nMod = Util.formNum(8,i2);
					VE41Calc += L("VE041001"+nMod);
					VE40Calc += L("VE040001"+nMod);
				}
			} else {
				for(int i2 = 1; i2 <= max; i2++)
				{
					String nMod = Util.formNum(8,i2);
					if (!dich.esisteCampo("VA001001"+nMod))
					{
						VE41Calc += L("VE041001"+nMod);
						VE40Calc += L("VE040001"+nMod);
					}
				}
			}
			areaColloquio.setVolumeAffari_iva(VE40Calc);
			areaColloquio.setImponibili_iva(VE41Calc);
		}
	}

	public int controllaCreditoImposta(){
		int rc = 0;
		long creditoUtilizzato = 0;
		long creditoDichiarato = 0;
		// Ten RU fields per module add up to the credit used. It must equal RU128002 of module 1
		// (4831) and the net credit declared on VL (3213).
		int numMaxMod = numeroModuliQuadro("RU");
		for (int indmod = 1; indmod <= numMaxMod; indmod++){
			String mioModello = Util.formNum(8,indmod);
			creditoUtilizzato += L("RU010002"+mioModello) +
			L("RU026003"+mioModello) +
			L("RU056001"+mioModello) +
			L("RU056002"+mioModello) +
			L("RU056003"+mioModello) +
			L("RU056004"+mioModello) +
			L("RU056005"+mioModello) +
			L("RU064003"+mioModello) +
			L("RU100003"+mioModello) +
			L("RU105003"+mioModello);
		}

		//Controlla che la somma dei crediti utilizzati nei singoli modelli RU sia
		//coerente con l'importo riportato sul modello UNICO
		if (L("RU128002"+mod1)!=creditoUtilizzato)
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"4831","RU128002"+mod1,S("RU128002"+mod1),creditoUtilizzato);

		//Controlla che la somma algebrica dei crediti di imposta
		//dichiarato sui quadri VL coincida con la somma dei crediti utilizzati
		numMaxMod = numeroModuliQuadro("VL");
		// Declared outside the loop so the 3213 diagnostic names the last VL module. With no VL
		// modules it stays empty and creditoDichiarato is 0.
		String mioModello = "";
		for(int indmod = 1; indmod <= numMaxMod; indmod++){
			mioModello = Util.formNum(8,indmod);
			creditoDichiarato += L("VL028001"+mioModello) - L("VL028002"+mioModello) + L("VL034001"+mioModello);
		}

		if (creditoDichiarato != creditoUtilizzato)
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3213","VL      " +mioModello,creditoDichiarato,creditoUtilizzato);
		return rc;
	}	
	/**
	 * Liquidazione del modello, implementata dalle classi che estendono ModelloUnico08.
	 */
	public abstract int liquida(boolean studi, boolean bonifica);

	/*
	 * Liquidatore dei quadri RA
	 */
	protected int liquidaRA()
	{
		long redditoDominicale = 0;
		long redditoAgrario = 0;
		int rc = 0;
		String nMod = "";
		String nRiga = "";
		
		
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		long numMaxMod = numeroModuliQuadro("RA");
        SezioneTerreni terreni  = new SezioneTerreni(doc,"RA",numMaxMod,1,51);
        // Runs before the row sums, so anything it stores in columns 9 and 10 is counted.
        terreni.liquida();

		// Sums rows 1 to 51 of every module; row 52 of module 1 holds the totals.
		for (int indmod=1; indmod<=numMaxMod; indmod++){
			nMod = Util.formNum(8,indmod);
			for (int indriga=1; indriga<=51; indriga++){
				nRiga = Util.formNum(3,indriga);
				redditoDominicale = redditoDominicale + L("RA"+nRiga+"009"+nMod);
				redditoAgrario = redditoAgrario + L("RA"+nRiga+"010"+nMod);
			}
		}

		//Controlla la coerenza dei Totali Colonna 9 e 10
		inserisciCampo("RA05200900000001",redditoDominicale);
		// When inserisciCampo skips the write (currentSystem not 0, code not starting with X, Y or
		// Z), this compares the declared total with the sum. Otherwise it reads back the total
		// just written.
		if (L("RA05200900000001")!= redditoDominicale)
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RA05200900000001",L("RA05200900000001"),redditoDominicale);

		inserisciCampo("RA05201000000001",redditoAgrario);
		if (L("RA05201000000001")!= redditoAgrario)
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RA05201000000001",L("RA05201000000001"),redditoAgrario);
		return rc;
	}

	/*
	 * Liquidatore dei quadri RB
	 */

	protected int liquidaRB(){

		int rc = 0;
		String nMod = "";
		String nRiga = "";
		String nCol = "";

		long redditoFabbricato = 0;

		// Calcolo del reddito
		long numMaxMod = numeroModuliQuadro("RB");
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		SezioneFabbricati fabbricati  = new SezioneFabbricati(doc,"RB",numMaxMod,1,34);
        fabbricati.liquida();
		
		for (int indmod=1; indmod<=numMaxMod; indmod++){
			nMod = Util.formNum(8,indmod);
			// Calcolo del campo =
			// somma matrice delle righe da I a XXXIV colonna 8
			for (int indriga=1; indriga<=34; indriga++){
				nRiga = Util.formNum(3,indriga);
				redditoFabbricato = redditoFabbricato + L("RB"+nRiga+"008"+nMod);
			}

			// Controllo delle righe XXXVI-L
			for (int indriga=36; indriga<=50; indriga++){
				nRiga = Util.formNum(3,indriga);

				// Verifica se è presente almeno un campo nel rigo
				if (dich.esisteQuadroRigaModello("RB"+nRiga+nMod)){
					for (int indColonna=1; indColonna<=6; indColonna++){
						nCol = Util.formNum(3,indColonna);

						if (!dich.esisteCampo("RB"+nRiga+nCol+nMod))
							rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016","RB"+nRiga+nCol+nMod,"","");
					}
				}
			}
		}

		// Controllo del contenuto totale
		inserisciCampo("RB03500800000001",redditoFabbricato);
		if (redditoFabbricato != L("RB03500800000001"))
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","RB03500800000001",L("RB03500800000001"),redditoFabbricato);
		return rc;
	}

	public int liquidaRXPrepara(){
		boolean studi = false;
		boolean parametri = false;

		// A value of 1 or 2 in record B fields 15 and 16 enables studi and parametri; anything
		// else leaves them off.
		if (BL(15) ==1 || BL(15)==2) studi = true;
		if (BL(16) ==1 || BL(16)==2) parametri = true;
		return liquidaRXPrepara(studi,parametri);
	}

	public String impostaGerarchia(String quadro){
		QuadroRiepilogativo qr = new QuadroRiepilogativo(new ContenutoDocumento(recordB,dich),quadro,"NOLIQ");
		String[] listaQuadriFigli = null;
		// Se viene passato il quadro RN imposta i quadri figli
		if (quadro.equals("RN")){
			String[] listaFigli = {"AN","RA","RB","RC","FA","RP","CR","BF","RL","RM","RT","RW","AC"};
			listaQuadriFigli = listaFigli;
		}
		
		if (quadro.equals("RX")){
			String[] listaFigli = {"RN"};
			listaQuadriFigli = listaFigli;
		}

		qr.setQuadriFigli(listaQuadriFigli);
		return qr.quadriDaConfermare();
	}

	public void liquidaRiepilogo(String quadro)
	{
		// RX goes through liquidaRXPrepara with flags from record B; every other quadro goes
		// through liquidaAssistenza on module 1.
		if (quadro.equals("RX"))
			liquidaRXPrepara();
		else
			liquidaAssistenza(quadro,"00000001");
	}

	public abstract int liquidaRXPrepara(boolean studi, boolean parametri);
	
	/**
	 * Net VAT position over all VL modules: VL038001 sums as debit and VL039001 as credit, then
	 * VL040001 of module 1 is applied.
	 */
	public long liquidaRXPreparaIVA(){

		long mioDebito = 0;
		long mioCredito = 0;
		long mioSommaCredito = 0;
		long mioSommaDebito = 0;
		long comodo = 0;

		int max = numeroModuliQuadro("VL");
		for (int i=1; i <= max; i++){
			String nModI = Util.formNum(8,i);
			mioSommaCredito = mioSommaCredito + L("VL039001"+nModI);
			mioSommaDebito = mioSommaDebito + L("VL038001"+nModI);
		}

		if(mioSommaCredito >  mioSommaDebito){
			mioDebito = 0;
			mioCredito = mioSommaCredito-mioSommaDebito;
		} else {
			mioDebito = mioSommaDebito-mioSommaCredito;
			mioCredito = 0;
		}

		// A negative VL040001 in module 1 is ignored. When debit and credit cancel exactly,
		// neither branch runs and the result is 0 whatever VL040001 holds.
		if (L("VL04000100000001") >= 0){
			if (mioCredito > 0)
				mioCredito = mioCredito + L("VL04000100000001");
			if (mioDebito > 0){
				// A debit smaller than the offset flips to credit: debit 700 and VL040001 900 give
				// credit 200 and a return of -200.
				mioDebito = mioDebito - L("VL04000100000001");
				if (mioDebito < 0) {
					mioCredito = Math.abs(mioDebito);
					mioDebito = 0;
				}
			}
		}
		// A positive result is a debit, a negative one a credit, and zero means balanced.
		if (mioDebito > 0)
			comodo = mioDebito;
		else
			comodo = -mioCredito;
		return comodo;
	}	

	public int liquidaRXControllaIVA(String codiceDeb, String codiceCred){
		// Side effect: codGravConferma stays at 8 when record B field 150 is 1, otherwise 14, for
		// checks run after this one.
		codGravConferma = (BL(150)== 1 ? 8 : 14);
		String nMod = Util.formNum(8,1);
		int rc = 0;
		long mioDebito = 0;
		long mioCredito = 0;
		long importoDeb = 0;
		long importoCred = 0;
		long mioVX001001VL40 = 0;
		long mioVX002001VL40 = 0;
		long mioSommaCredito = 0;
		long mioSommaDebito = 0;
		int max = numeroModuliQuadro("VL");

		// codiceDeb and codiceCred are quadro+row+column codes; the module-1 suffix is appended
		// here and again below through nMod.
		importoDeb = L(codiceDeb+"00000001");
		importoCred = L(codiceCred+"00000001");

		for (int i=1; i <= max; i++){
			String nModI = Util.formNum(8,i);
			mioSommaCredito = mioSommaCredito + L("VL039001"+nModI);
			mioSommaDebito = mioSommaDebito + L("VL038001"+nModI);
		}

		if(mioSommaCredito >  mioSommaDebito){
			mioDebito = 0;
			mioCredito = mioSommaCredito-mioSommaDebito;
		} else {
			mioDebito = mioSommaDebito-mioSommaCredito;
			mioCredito = 0;
		}

		if (L("VL040001"+nMod) == 0){
			// Controllo per l'importo dei DEBITI se > 10 controllo sull'importo altrimenti
			// controllo solo che non ci siano incongruenze
			if (importoDeb > 10){
				if (importoDeb != mioDebito)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018",codiceDeb+nMod,importoDeb,mioDebito);
			} else {
				if (importoDeb != mioDebito && L(codiceDeb+nMod) != 0)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"3277",codiceDeb+nMod,importoDeb,mioDebito);
			}
			if (importoCred !=  mioCredito)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1017",codiceCred+nMod,importoCred,mioCredito);
		} else {
			// No net debit: the whole credit plus VL040001 belongs in the credit field, and the
			// debit field must be zero.
			if (mioDebito == 0){
				mioCredito +=  L("VL040001"+nMod);
				// Tutto il credito deve essere indicato nel campo del credito e nulla in quello del debito
				if(L(codiceDeb+nMod) != 0)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018",codiceDeb+nMod,importoDeb,mioDebito);
				if (mioCredito != L(codiceCred+nMod))
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1017",codiceCred+nMod,importoCred,mioCredito);

			} else {
				// With a net debit at least VL040001, the debit field may hold either the gross
				// debit or the debit less VL040001. For example, debit 1000 and VL040001 300
				// accept 1000 or 700. The credit field must be zero.
				if (mioDebito >= L("VL040001"+nMod)){
					mioVX001001VL40 = mioDebito - L("VL040001"+nMod);
					// Tutto il debito deve essere indicato nel campo del debito
					if(importoDeb != mioDebito && importoDeb != mioVX001001VL40)
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018",codiceDeb+nMod,importoDeb,mioDebito);
					if (importoCred != 0)
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1017",codiceCred+nMod,importoCred,mioCredito);
				} else {
					// VL040001 exceeds the debit, so the excess is credit: debit 200 and VL040001
					// 500 give 300. With the debit field at zero, that 300 must be in the credit
					// field. With any debit entered, the debit must equal the gross debit and the
					// credit must be zero.
					mioVX002001VL40 = Math.abs(mioDebito - L("VL040001"+nMod));
					if (importoDeb == 0){
						if ( mioVX002001VL40 != importoCred)
							rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1017",codiceCred+nMod,importoCred,mioVX002001VL40);
					} else {
						if (importoDeb != mioDebito)
							rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1018",codiceDeb+nMod,importoDeb,mioDebito);
						if (importoCred != 0)
							rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,BS(2),"1017",codiceCred+nMod,importoCred,mioCredito);
					}
				}
			}
		}
		return rc;
	}

	public abstract boolean liquidaRXStudiAnnotazioniParametri();

	public void utility(String codiceCampo){
		if (codiceCampo.equals("MP001002")){
			String quadro="+"+codiceCampo.charAt(1);
			// Only MP001002 is handled: it gives quadro "+P", row 1 and column 2. Other codes do
			// nothing.
			int riga = Integer.parseInt(codiceCampo.substring(2, 5));
			int colonna = Integer.parseInt(codiceCampo.substring(5, 8));
			
			Vector<Campo> campi = dich.ricavaCampi(quadro,  Util.formNum(2,riga) + Util.formNum(1,colonna),"???","???");
			double totale = 0;
			for(Campo c: campi){
				// Only fields whose column has '2' as third character are totalled. The rounded
				// total is written to module 1.
				if (c.getColonna().charAt(2)=='2') totale += Util.valoreDouble(c.getValore());
			}
			dich.scriviValoreCampo(codiceCampo+"00000001", Math.round(totale));
			return;
		}
	}

	public void confermaStudiEAnnotazione(boolean b)
	{
		// Record B field 157 is the confirmation flag read by impostaColloquioStudi. Field 8 is
		// cleared only when 154, 155 and 156 are all zero, so it stays set while any of them is.
		if (b)
		{
			recordB.impostaValore("1",157);
			recordB.impostaValore("1",8);
		} else {
			recordB.impostaValore("0",157);
			if (BI(154) == 0 && BI(155) == 0 && BI(156) == 0)
				recordB.impostaValore("0",8);
		}
	}
	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		/**
		 * Confronta i totali di controllo contenuti nel record Z del file consegnato dall'utente
		 * con i totali di controllo calcolati a partire dai record trasmessi e predisposti da
		 * ProntaFor in ctrRecords.
		 * 
		 * Produce un diagnostico (TRecZ incongruo con archivio) per ogni incongruenza trovata
		 * 
		 */
		
		int rc=0;
		
		// Imposta l'array degli indici del record TelemSingolo corrispondenti ai totali di controllo
		int[] posizioni = {
				0,
				1, // Totale record
				CTR_D_INDEX, // Record D
				CTR_I_INDEX, // Record I
				CTR_L_INDEX, // Record L
				CTR_Q_INDEX, // Record Q
				CTR_R_INDEX, // Record R
				CTR_S_INDEX, // Record S
				CTR_T_INDEX, // Record T
				CTR_U_INDEX, // Record U
				CTR_X_INDEX // Record X
		};
		
		// Z record fields 3 to 13 map in order onto posizioni. Field 3 compares with
		// ctrRecords[0], field 4 with the total record count at ctrRecords[1], and field 13 with
		// ctrRecords[22]. Each mismatch gives a 1018 warning named "XXZ" plus the field number.
		for (int i=0; i<posizioni.length; i++) {
			int campo_recz = i+3;
			if (ZD(campo_recz)!=ctrRecords[posizioni[i]])
				rc = Diagnostici.DIA(rc,CODWARNING,"ZZZZZZZZZZZZZZZZ","1018","XXZ"+Util.formNum(2,campo_recz),ZD(campo_recz),ctrRecords[posizioni[i]]);
		}
		
		return rc;
	}

	
	@Override
	public boolean isDatiIncoerentiBanchePoste(){
		if (banchePoste && BI(212) == 1){
			// Dati incoerenti se la contabilità è in forma bancaria/postale e il campo 212 del record B vale 1
			return true;
		}
		else
			return false;
	}
  
}
