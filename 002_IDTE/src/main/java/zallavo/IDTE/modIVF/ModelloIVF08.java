/*
 * Checks tax-return data in two forms and reports the inconsistencies it finds. For a parsed
 * Fornitura, liquida stores the supplier's code and type in fields and walks ListaDocumenti. For
 * each document, liquidaDocumento sets cfContr, checks the front page and, when a QuadroAF is
 * present, recomputes its IVA totals. Documents whose ErrorDocument ends with MaxRC above 8 are
 * removed once the loop ends. For record-based input, liquidaAssistenza runs
 * liquidaTRecBAssistenza for AN or liquidaAF for AF, and each threads a return code through
 * Diagnostici.DIA. The front-page checks read cfForn, tipoForn and cfContr from fields, so liquida
 * and liquidaDocumento must set them before those checks run.
 */
package zallavo.IDTE.modIVF;

import zallavo.IDTE.data.CompositeDataElement;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.diagnostica.ErrorDocument;
import zallavo.IDTE.diagnostica.ErrorLiquidation;
import zallavo.IDTE.engine.Modello;
import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.DataSogei;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Per-run state lives in the fields below and not in method arguments: the private checks read
 * cfForn, tipoForn and cfContr as liquida and liquidaDocumento last set them.
 */
public class ModelloIVF08 extends ModelloLiquidazione implements Assistenza, Modello {

	public ModelloIVF08(){

	}

    public String getVersione() { return "1.0.1"; }
    /**
     * Set only by liquidaAssistenza, true for systems 0 and 3; it gates the CF comparisons in
     * liquidaTRecBAssistenza.
     */
    boolean assistenza = false;
	/**
	 * Fiscal code of the document being checked, reset by liquidaDocumento for each document and
	 * read by liquidaPF and liquidaPropria.
	 */
	String cfContr = "";
	/**
	 * Read once per supply in liquida; liquidaPropria compares it with the taxpayer's and the
	 * curator's code.
	 */
	String cfForn = "";
	/**
	 * Read once per supply in liquida; the value 10 makes SezioneImpegno mandatory in
	 * liquidaFrontespizio.
	 */
	int tipoForn = 0;

	/**
	 * Writes only when BaseTelem.currentSystem is 0; on any other system the call does nothing. A
	 * code starting with 'X' goes to record B at the field number after its third character, so
	 * "XXB28" writes field 28, and a non-numeric suffix throws NumberFormatException. Any other
	 * code, such as the AF codes, goes to dich. The value is rounded first, so 12.5 becomes 13.
	 */
	public void inserisciCampo( String codice, double valore ){
		if ( BaseTelem.currentSystem == 0 ){
			if ( codice.charAt( 0 ) == 'X' )
				getRecordB().impostaValore( String.valueOf( Math.round(valore)), Integer.parseInt( codice.substring( 3 )));
			else dich.scriviValoreCampo( codice, Math.round(valore));
    }
	}
    public boolean isDatiIncoerentiBanchePoste(){
        return(false);
    }
	/**
	 * Dispatches on quadro: AN runs the record-B checks, AF the AF recomputation, and any other
	 * value only sets the fields above. codFiscDichiarante is read first because both checks pass
	 * it to every DIA call.
	 */
	public void liquidaAssistenza( String quadro, String modulo ){
		assistenza = ( BaseTelem.currentSystem == 0 ) || ( BaseTelem.currentSystem == 3 );
		codFiscDichiarante = BS(2).trim();
		CODWARNING = 16;
		codGravConferma = 16;
		if ( quadro.equals( "AN" ))
			liquidaTRecBAssistenza();
		if ( quadro.equals( "AF" ))
			liquidaAF();
	}

/**
 * Fills the derived AF fields of module 00000001 in dependency order. After each write it compares
 * what L reports for that field with the computed value, raising 3500 at severity 16 when they
 * differ (1018 for AF020001). Later blocks read fields written by earlier ones, so the order of
 * the blocks matters.
 */
public int liquidaAF() {
		int rc = 0;
		String mod = "00000001";
		long AF022001Calc = 0;
		long AF025001Calc = 0;
		long AF026001Calc = 0;
		long AF026002Calc = 0;
		long AF033001Calc = 0;
		long AF034001Calc = 0;

		// All six derived fields are zeroed before any of them is recomputed.
		inserisciCampo("AF022001" + mod, 0);
		inserisciCampo("AF025001" + mod, 0);
		inserisciCampo("AF026001" + mod, 0);
		inserisciCampo("AF026002" + mod, 0);
		inserisciCampo("AF033001" + mod, 0);
		inserisciCampo("AF034001" + mod, 0);

		// AF020001 is a copy of AF010002; the comparison right after raises 1018 whenever L
		// reports different values for the two fields.
		inserisciCampo("AF020001" + mod, L("AF010002" + mod));
		if (L("AF020001" + mod) != L("AF010002" + mod))
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", "AF020001" + mod, L("AF020001" + mod), L("AF010002" + mod));

        AF022001Calc = L("AF020001" + mod) + L("AF021001" + mod);
		inserisciCampo("AF022001" + mod, AF022001Calc);

        if (L("AF022001" + mod) != AF022001Calc){
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF022001" + mod, L("AF022001" + mod), AF022001Calc);
		}

		AF025001Calc = L("AF023001" + mod) + L("AF024001" + mod);
		inserisciCampo("AF025001" + mod, AF025001Calc);

		if (L("AF025001" + mod) != AF025001Calc) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF025001" + mod, L("AF025001" + mod), AF025001Calc);
		}

		// The difference is split into two non-negative fields, at most one of them nonzero: with
		// AF022001 at 1200 and AF025001 at 1500, AF026001 is 0 and AF026002 is 300.
		AF026001Calc = Math.max(0, L("AF022001" + mod) - L("AF025001" + mod));
		inserisciCampo("AF026001" + mod, AF026001Calc);

		AF026002Calc = Math.max(0, L("AF025001" + mod) - L("AF022001" + mod));
		inserisciCampo("AF026002" + mod, AF026002Calc);

		if (L("AF026001" + mod) != AF026001Calc) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF026001" + mod, L("AF026001" + mod), AF026001Calc);
		}
		if (L("AF026002" + mod) != AF026002Calc) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF026002" + mod, L("AF026002" + mod), AF026002Calc);
		}

		// Same split one level up. With x = AF026002 + AF030001 + AF031001 + AF032001 - AF026001 -
		// AF027001 - AF028001 - AF029001, AF033001 is max(0, x) and AF034001 is max(0, -x). For x
		// = -250 they are 0 and 250.
		AF033001Calc = Math
				.max(0,
						L("AF026002" + mod)
								+ L("AF030001" + mod)
								+ L("AF031001" + mod)
								+ L("AF032001" + mod)
								- L("AF026001" + mod)
								- L("AF027001" + mod)
								- L("AF028001" + mod)
								- L("AF029001" + mod));
		inserisciCampo("AF033001" + mod, AF033001Calc);

		AF034001Calc = Math
				.max(0,
						-L("AF026002" + mod)
								- L("AF030001" + mod)
								- L("AF031001" + mod)
								- L("AF032001" + mod)
								+ L("AF026001" + mod)
								+ L("AF027001" + mod)
								+ L("AF028001" + mod)
								+ L("AF029001" + mod));
		inserisciCampo("AF034001" + mod, AF034001Calc);

		if (L("AF033001" + mod) != AF033001Calc) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF033001" + mod, L("AF033001" + mod), AF033001Calc);
		}

		if (L("AF034001" + mod) != AF034001Calc) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3500", "AF034001" + mod, L("AF034001" + mod), AF034001Calc);
		}

		return rc;
	}
	/**
	 * Runs presence and format checks on record B, reading fields by number. It threads rc through
	 * every Diagnostici.DIA call, so each failed check is reported against codFiscDichiarante at
	 * severity 16. No check stops the ones after it, so a single record can collect many entries.
	 */
	public int liquidaTRecBAssistenza(){
	  int rc = 0;
	  codFiscDichiarante = BS(2).trim();
	  String cogn = BS(25).trim();
	  String nome = BS(26).trim();
	  String denom = BS(27).trim();
	  String dataNascita = BS(40).trim();
	  String sesso = BS(41).trim();
	  // The two sections are told apart by which fields are filled. Having fields of both raises
	  // 3102 below, and each flag later enables its own section's mandatory checks.
	  boolean sezPersFisica = Util.esisteAlmenoUnCampo(recordB, new int[] {25,26,38,39,40,41,44,45,46,47,116});
	  boolean sezAltriSogg = Util.esisteAlmenoUnCampo(recordB,new int[]{27,58,59,60,61,63,64,65,66,72,117,118});
	  // An empty code does not stop the method; every later DIA call then passes the empty string.
	  if ( codFiscDichiarante.length()== 0 )
		  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1014","XXB02","","");

	  //CONTROLLI CAMPI OBBLIGATORI
	  if ( BS(10).length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3108","XXB03","","");
	  if ( BL(28)==0 ) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB28","","");
	  if ( sezPersFisica && sezAltriSogg )
		rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3102","XXB","","");

	  //controllo cognome ,nome e data di nascita se forniti
	  if ( Util.isNumericoAssoluto( codFiscDichiarante )){  //pers. non fisica
		 if(denom.length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB27","","");
	  } else {                         //persona fisica
		 if ( cogn.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB25","","");
		 if ( nome.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB26","","");
		 // A zero BI(40) reports the date as missing (1016); only a nonzero date is then passed to
		 // Util.controlloData, whose failure reports 1015.
		 if ( BI(40) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB40","","");
		 else
		 {
			if(!Util.controlloData(dataNascita)) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1015","XXB40","","");
		 }
		 if ( sesso.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB41","","");
		 if(BS(38).trim().length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB38","","");
		 if (assistenza && dataNascita.length() >= 8 && Util.isNumericoAssoluto(dataNascita.substring(0, 4))) {
			// The birth date is read as DDMMYYYY, so "15031970" gives year 1970, month 3 and day
			// 15. It needs at least 8 characters with digits at positions 0 to 3, otherwise
			// the code check is skipped.
			CF c = new CF(codFiscDichiarante,cogn, nome, dataNascita.substring(4, 8), Integer.parseInt(dataNascita.substring(2, 4)), Integer.parseInt(dataNascita.substring(0, 2)), sesso);
			// Return codes 5, 6 and 7 are reported against surname, name and birth date
			// respectively; any other return code raises nothing.
			if (c.getCfCodiceRitorno() == 5) rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3104", "XXB25", "", "");
			if (c.getCfCodiceRitorno() == 6) rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3105", "XXB26", "", "");
			if (c.getCfCodiceRitorno() == 7) rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3106", "XXB40", "", "");
		 }
	  }

	  //CONTROLLO VALIDITA' EMAIL
	  String email = BS(35).trim();
	  if (email.length() != 0) {
		  char[] mail =  email.toCharArray();
		  char chiocciola = '@';
		  char punto = '.';
		  if(email.length() < 5) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
		  if((mail[0] == chiocciola) || (mail[mail.length-1] == chiocciola)) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
		  if (( mail[0] == punto) || (mail[mail.length-1] == punto)) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
		 int numChiocciole =0;
		 int numPunti = 0;
		 int indexOfChiocciola = 0;
		 int indexOfPunto=0;
		 for( int i = 0; i<mail.length; i++){
			if ( mail[i] == chiocciola) { numChiocciole++; indexOfChiocciola = i; }
			// Tested on every character, so each character from the second '@' onward adds another
			// 1019 call.
			if(numChiocciole > 1)  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
			if(mail[i] == punto)  { numPunti++; indexOfPunto = i; }
		 }
		 if ( numChiocciole == 0) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
		 if ( numPunti == 0) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");
		 if(indexOfChiocciola > indexOfPunto) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXB35","","");

	  }
	  // CONTROLLO CAMPI NUMERICI
	  if ( BS(33).trim().length() != 0 ) {
		// Fields 33 and 34 are optional; only a non-blank value has to pass
		// Util.isNumericoAssoluto, with 1011 on failure.
		if (!Util.isNumericoAssoluto(BS(33)))
		  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXB33","","");
	  }
	  if ( BS(34).trim().length() != 0 ) {
		if (!Util.isNumericoAssoluto(BS(34)))
		  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXB34","","");
	  }

	  //CONTROLLI SEZIONE PERSONE FISICHE
	  if ( sezPersFisica) {
		 // Fields 44, 45, 46, 47 and 116 become mandatory once any field of this section is
		 // filled; a blank 116 reports 3111 under the generic field code XXX.
		 if ( BS(45).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB45","","");
		 if ( BS(44).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB44","","");
		 if(BS(116).trim().length() == 0)rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3111", "XXX","","");
		 if ( BS(46).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB46","","");
		 // Field 47 is checked twice: zero means missing (1016), and a nonzero value whose trimmed
		 // text is not exactly 5 characters gives 3109 with the value attached, so "123" fails.
		 if ( BI(47) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB47","","");
		 else if ( BS(47).trim().length()!= 5) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3109","XXB47",BS(47),"");
	  }

	  //CONTROLLO SEZIONE ALTRI SOGGETTI
	  if ( sezAltriSogg) {
		 // Fields 72, 58, 59, 60, 61 and 118 are mandatory in this section, and 61 follows the
		 // same 5-character rule as 47.
		 if ( BI(72) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB72","","");
		 if ( BS(58).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB58","","");
		 if ( BS(118).trim().length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3111", "XXX","","");
		 if ( BS(59).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB59","","");
		 if ( BS(60).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB60","","");
		 if ( BI(61) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB61","","");
		 else if ( BS(61).trim().length()!= 5) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3109","XXB61",BS(61),"");
		 // Fields 63, 64, 65, 66 and 117 form a group: each becomes mandatory when one of the
		 // fields listed with it is filled, so filling only 65 makes 64 and 66 required.
		 if(Util.esisteAlmenoUnCampo(recordB,new int[]{63,65,66,117})){
		   if ( BS(64).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB64","","");
		 }
		 if(Util.esisteAlmenoUnCampo(recordB,64,66)){
		   if ( BS(63).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB63","","");
		 }
		 if(Util.esisteAlmenoUnCampo(recordB,new int[]{63, 64,66, 117})){
		   if ( BS(65).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB65","","");
		 }
		 if(Util.esisteAlmenoUnCampo(recordB,new int[]{63, 64,66})){
		   if ( BS(117).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3111" ,"XXX","","");
		 }
		 if(Util.esisteAlmenoUnCampo(recordB,new int[]{63, 64,65})){
		   if ( BI(66) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB66","","");
		 }
		 // Field 66 must be 5 characters whenever it is nonzero, apart from the group checks
		 // above.
		 if ( BI(66)!= 0&&BS(66).trim().length()!= 5)  rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3109","XXB66",BS(66),"");
	  }
	  //CONTROLLO ESISTENZA DI ALMENO UN CAMPO
	  boolean sezRappFirmDich = Util.esistenzaTuttiCampi(recordB,new int[]{93, 95,98,99,100,101,102,103,104,105,106,107,113, 108}, false);

	  if (sezRappFirmDich)
		 rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3103","XXB93","","");
	  else {
		 String cfRapp = BS(93).trim();
		 int codCarica = BI(95);
		 String cogn_Rapp = BS(98).trim();
		 String nomeRapp = BS(99).trim();
		 String sessoRapp = BS(100).trim();
		 String dataNascitaRapp = BS(101).trim();


		 //CONTROLLI CAMPI OBBLIGATORI
		 if ( cfRapp.length()== 0 )rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1014","XXB93","","");
		 if ( codCarica == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB95","","");
		 if ( BI(96) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB96","","");
		 if ( cogn_Rapp.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB98","","");
		 if ( nomeRapp.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB99","","");
		 if ( sessoRapp.length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX00","","");
		 if ( BI(101) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX01","","");
		 if(BS(102).trim().length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX02","","");
		 // Same CF comparison and same 8-character guard as for the declarant, now against fields
		 // 98, 99 and 101 of the representative.
		 if (assistenza && dataNascitaRapp.length() >= 8 && Util.isNumericoAssoluto(dataNascitaRapp.substring(0, 4))) {
			CF c = new CF(cfRapp,cogn_Rapp, nomeRapp, dataNascitaRapp.substring(4,8), Integer.parseInt(dataNascitaRapp.substring(2,4)), Integer.parseInt(dataNascitaRapp.substring(0,2)), sessoRapp);
			if (c.getCfCodiceRitorno() == 5) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3104","XXB98","","");
			if (c.getCfCodiceRitorno() == 6) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3105","XXB99","","");
			if (c.getCfCodiceRitorno() == 7) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"3106","XXX01","","");
		 } //fine controllo CF su anagrafici
		 if(BS(104).trim().length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX04","","");
		 if(BS(107).trim().length() == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX07","","");
		 // Field 106 follows the 5-character rule only when nonzero; a zero value is accepted.
		 if(BI(106)!= 0&&BS(106).trim().length()!=5)  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3109","XXX06",BS(106),"");
		 //CONTROLLO VALIDITA' EMAIL
		 String emailRapp = BS(112).trim();
		 System.out.println("mail"+BS(112).trim().length());
		 // Same mailbox rules as field 35, reported under XXX12.
		 if (emailRapp.length() != 0) {
		  char[] mail =  emailRapp.toCharArray();
		  char chiocciola = '@';
		  char punto = '.';
		  if(emailRapp.length() < 5) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
		  if((mail[0] == chiocciola) || (mail[mail.length-1] == chiocciola)) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
		  if (( mail[0] == punto) || (mail[mail.length-1] == punto)) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
		 int numChiocciole =0;
		 int numPunti = 0;
		 int indexOfChiocciola = 0;
		 int indexOfPunto=0;
		 for( int i = 0; i<mail.length; i++){
			if ( mail[i] == chiocciola) { numChiocciole++; indexOfChiocciola = i; }
			if(numChiocciole > 1)  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
			if(mail[i] == punto)  { numPunti++; indexOfPunto = i; }
		 }
		 if ( numChiocciole == 0) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
		 if ( numPunti == 0) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");
		 if(indexOfChiocciola > indexOfPunto) rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019", "XXX12","","");

	  }

		 //CONTROLLO CAMPO NUMERICO
		 if ( BS(108).trim().length() != 0 ) {
		   // Field 108 is optional, but when given it must pass Util.isNumericoAssoluto (1011).
		   if (!Util.isNumericoAssoluto(BS(108)))
			   rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXX08","","");
		 }

	   }
	  //CONTROLLI CAMPI OBBLIGATORI
	  if ( BS(113).trim().length()== 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX13","","");
	  // Fields 113, 114 and 115 are required whatever the representative check decided.
	  if ( BS(114).trim().length() == 0 ) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX14","","");
	  if ( BI(115) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXX15","","");

	  // The commitment section is checked only when some field it covers is filled. In that case
	  // BI(231) equal to 1 raises 3110 and the code in field 218 is required.
	  boolean sezPresDich = Util.esisteAlmenoUnCampo(recordB,218,223);
	  String codFiscAmm = BS(218).trim();
	  String dataImpegno = BS(222).trim();
	  if(sezPresDich){
		if(BI(231)==1)
		  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3110","XXY31","","");
		if ( codFiscAmm.length()== 0 )
		  rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1014","XXY18","","");
		if ( BI(222) == 0) rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXY22","","");
		else {
		  // The date is compared only when it is non-empty, all digits and valid for
		  // Util.controlloData, so a malformed value gets no report in this branch.
		  if ( dataImpegno.length()!= 0){
			if ( Util.isNumericoAssoluto(dataImpegno)){
			  if (Util.controlloData(dataImpegno))
			  {
				// Both dates become integers by joining year, month and day formatted by
				// Util.formNum at widths 4, 2 and 2, so integer order follows calendar order and a
				// date after today raises 3107.
				DataSogei dataCorrente = new DataSogei(Util.getDataCorrente());
				int dataCorr = Integer.parseInt(Util.formNum(4,dataCorrente.getAnno())+Util.formNum(2,dataCorrente.getMese())+Util.formNum(2,dataCorrente.getGiorno()));
				DataSogei dataInserita = new DataSogei(dataImpegno);
				int dataIns = Integer.parseInt(Util.formNum(4,dataInserita.getAnno())+Util.formNum(2,dataInserita.getMese())+Util.formNum(2,dataInserita.getGiorno()));
				if(dataIns > dataCorr)
				  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3107","XXY22","","");
			  }
			}
		  }
		}
	  }
	  return rc;
	}

/**
 * Reads the supplier's code and type once, then checks each document in list order and records one
 * Boolean per document in ind. Removal waits until every document has been checked.
 */
public void liquida( Fornitura f, Diagnostica diag, Integer percentuale ) {
		DataElement listaDoc = f.get("ListaDocumenti");
		cfForn = Explorer.getS(f, "Identificativi.CodiceFiscaleFornitore");
		// Integer.parseInt throws NumberFormatException for a non-numeric TipoFornitore, before
		// any document is checked.
		tipoForn = Integer.parseInt(Explorer.getS(f, "Identificativi.TipoFornitore"));
		boolean rimuoviDoc = false;
		Vector ind = new Vector();
		int ctr = 0;
		int appoggio = 0;
		for (Enumeration l = listaDoc.dataElements(); l.hasMoreElements();) {
			ctr++;
			// Progress in integer arithmetic: with 3 documents it goes 33, 66, 100.
			appoggio = Math.round((ctr * 100) / listaDoc.size());
			percentuale = new Integer(appoggio);
			DataElement documento = (DataElement) l.nextElement();
			rimuoviDoc = liquidaDocumento(documento, diag);
            if (rimuoviDoc) ind.add(Boolean.TRUE);
            else ind.add(Boolean.FALSE);
		}
		// Walking from the last index down keeps the lower indices, which still line up with ind,
		// valid after each remove.
		for (int i = listaDoc.size() - 1; i >= 0; i--) {
            // The identity test works because only the Boolean.TRUE constant is ever added for
            // documents to remove.
            if (ind.get(i) == Boolean.TRUE) listaDoc.remove(i);
        }
	}

    /**
     * Linear search for an exact, case-sensitive match in the fixed code list; a null ufficio
     * throws NullPointerException at equals.
     */
    public boolean esisteUff (String ufficio){
    String[] codiceUff =
           {"R9A","R9E","R9D","R9F","R9G","R9J","R9H","R9K","R9M","R9L","R1V","R9P","R9N","R9Q","R44","887",
           "879","RA8","RA4","RA5","RA7","RA6","RA9","RAE","RAC","RAA","RAD","RF3","RF2","RF4","884","885",
           "877","RF6","RFC","RF7","RFA","RF9","RF8","RFD","RFH","RFE","RFF","RFG","RFJ","RFK","799","795",
           "R7J","R7H","R7G","R7K","796","R7M","R7L","797","R7Q","863","866","871","798","868","R7U","R7Y",
           "864","R8C","R8A","R7Z","869","865","811","812","R3C","R3E","R3F","R3D","804","RL2","RL3","805",
           "RL5","RL4","895","RL7","896","RL8","RL9","RD0","RD1","R1W","RD2","815","816","809","810","RH1",
           "RH2","808","814","806","817","807","R5F","R5E","R5G","R5H","R5A","R5C","R5D","R5J","R5L","R5N",
           "R5M","R5P","R5Q","R5R","R5V","R5T","R5S","R5U","R5X","R5Y","R5W","861","862","R5Z","R6A","R6C",
           "R6G","R6F","R6K","R6H","R6J","859","R4G","R4C","R4D","R4J","R4E","R4K","860","R4H","R4M","R4N",
           "R4P","R1P","857","R1M","R2F","R2G","R1N","R2C","855","R1Q","R1R","R1S","R0A","R0D","R0G","R0F",
           "R0E","R0H","R1T","R1U","R0P","R0Q","R0N","R0J","R0S","R0T","R0R","R0K","R0L","R0V","856","858",
           "R0U","R0Y","R0X","R0C","R1C","R1A","897","R0Z","R2J","R2H","R2K","R1J","R2N","R2R","R2Q","R1K",
           "R2P","R2M","R2L","R1L","R2D","R2T","898","899","R2E","R3A","R2W","R2V","R2Y","R2X","R2Z","REA",
           "R1Z","REK","REC","RED","REE","RE1","RE0","REF","RE3","REL","RE5","883","RE6","RE8","RE7","REM",
           "RES","REP","RET","REN","REQ","REG","RE9","RJK","RJL","RJR","RJM","RJN","RJ0","RJ3","RJ1","RJ2",
           "RJP","891","893","RJ8","RJ6","RJ7","RJA","RJC","R1X","RJF","RJD","RJH","RJG","RJE","RJJ","R1Y",
           "RJT","RJS","RJU","RJY","RJX","RJW","RJV","801","894","892","873","R8M","875","R8H","R8N","876",
           "872","890","RG3","RG2","888","889","RCB","RC7","881","882","RC8","RCA","832","RCC","RCD","RCE",
           "RC1","RC2","RC0","RCG","RC4","RC3","880","RCT","RCH","RCJ","RCK","826","R49","R45","R48","R47",
           "R46","R50","R28","R25","R26","R21","R22","R24","R30","819","822","R20","R31","R32","R33","800",
           "R02","R04","R03","R00","R05","R34","R06","R07","R13","R11","821","R10","R12","823","R14","R19",
           "825","R18","820","R17","R42","813","R40","818","824","R56","R52","R53","R55","R54","831","829",
           "827","830","828","847","848","R80","841","R79","852","853","835","R64","R65","R67","R66","838",
           "R73","833","834","839","844","R75","R76","854","R74","R85","842","R87","R84","846","849","850",
           "843","837","836","878","250","R43","RE2" };

  for(int i=0; i < codiceUff.length; i++) {
   if(ufficio.equals(codiceUff[i])) return true; }
  return false;
  }

	/**
	 * Builds one ErrorDocument per document and adds it to diag only if its ListaErrori is not
	 * empty. Returns true, meaning the document will be removed, only when that document's MaxRC
	 * is above 8. The entries written in this class use 16, or 4 for the CF mismatches of
	 * liquidaPF and liquidaCuratore.
	 */
	private boolean liquidaDocumento(DataElement documento, Diagnostica diag) {
		// Must be set before the front page is checked, since liquidaPF and liquidaPropria read
		// cfContr.
		cfContr = documento.get("CodiceFiscaleContribuente").S();
		ErrorDocument ed = new ErrorDocument(cfContr);
		DataElement frontespizio = documento.get("Frontespizio");
        DataElement quadroAF = documento.get("QuadroAF");

		// A bad code is reported, and the remaining checks still run.
		if (!Util.controlloCF(cfContr)) scriviDiagn(ed, 16, "CodiceFiscaleContribuente", "Codice fiscale errato", cfContr);

		// Un controllo che si interrompe scarta il documento, come MainGen per i record fissi.
		try {
        // Malformed input throws inside this block and becomes one severity-16 entry. Examples are
        // a DataNascita shorter than 10 characters in liquidaPF, or a SezioneOperazioni that is
        // not a CompositeDataElement.
        liquidaFrontespizio(frontespizio, ed);

        // QuadroAF is optional; without it only the front page is checked.
        if (quadroAF != null) liquidaQuadroAF(quadroAF, ed);
		} catch (RuntimeException e) {
			scriviDiagn(ed, 16, "Documento", "Controllo della dichiarazione interrotto: " + e, 0);
		}

        if (ed.get("ListaErrori").size() > 0) {
			diag.add(ed);
			if (ed.get("MaxRC").I() > 8)
                return true;
		}
		return false;
	}

    /**
     * Recomputes each total of SezioneLiquidazione from the declared values it depends on, not
     * from figures computed in earlier steps. One wrong field therefore raises only its own
     * Calcolo Errato entry instead of making every later total fail. Each entry carries the
     * computed value first and the declared one second.
     */
    private void liquidaQuadroAF(DataElement quadroAF, ErrorDocument ed) {
        long IVATotDebito = 0;
        long IVATotDetraibile = 0;
        long IVADovuta = 0;
        long IVACredito = 0;
        long IVAFinaleDebito = 0;
        long IVAFinaleCredito = 0;
        long IVAImponibili = 0;
        CompositeDataElement SezOper = (CompositeDataElement) quadroAF.get("SezioneOperazioni");
        CompositeDataElement SezLiquid = (CompositeDataElement) quadroAF.get("SezioneLiquidazione");

        IVAImponibili = Explorer.getL(SezOper, "ImpostaImponibili");
	if (IVAImponibili != Explorer.getL(SezLiquid, "IVAImponibili"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVAImponibili", "Calcolo Errato", IVAImponibili, Explorer.getL(SezLiquid, "IVAImponibili"));

        IVATotDebito = Explorer.getL(SezLiquid, "IVAImponibili") + Explorer.getL(SezLiquid, "IVAParticolare");
	if (IVATotDebito != Explorer.getL(SezLiquid, "IVATotDebito"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVATotDebito", "Calcolo Errato", IVATotDebito, Explorer.getL(SezLiquid, "IVATotDebito"));

        IVATotDetraibile = Explorer.getL(SezLiquid, "IVADetrazione") + Explorer.getL(SezLiquid, "IVA34Bis");
	if (IVATotDetraibile != Explorer.getL(SezLiquid, "IVATotDetraibile"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVATotDetraibile", "Calcolo Errato", IVATotDetraibile, Explorer.getL(SezLiquid, "IVATotDetraibile"));

        // IVADovuta and IVACredito are the two sides of one difference, and at most one of them is
        // nonzero: debit 1000 and deductible 1200 give 0 and 200.
        IVADovuta = Math.max(Explorer.getL(SezLiquid, "IVATotDebito") - Explorer.getL(SezLiquid, "IVATotDetraibile"), 0);
	if (IVADovuta != Explorer.getL(SezLiquid, "IVADovuta"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVADovuta", "Calcolo Errato", IVADovuta, Explorer.getL(SezLiquid, "IVADovuta"));

        IVACredito = Math.max(Explorer.getL(SezLiquid, "IVATotDetraibile") - Explorer.getL(SezLiquid, "IVATotDebito"), 0);
	if (IVACredito != Explorer.getL(SezLiquid, "IVACredito"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVACredito", "Calcolo Errato", IVACredito, Explorer.getL(SezLiquid, "IVACredito"));

        // The final balance x = IVADovuta - IVACredito - CreditoAnnoPrec - CreditiPeriodici -
        // TotVersPeriodici + RimborsiInfrannuali + CreditoCompensato + InteressiDovuti is split
        // the same way. IVAFinaleDebito is max(x, 0) and IVAFinaleCredito is max(-x, 0). So x =
        // 500 - 0 - 300 - 0 - 100 + 0 + 0 + 0 = 100 expects 100 and 0.
        IVAFinaleDebito = Math.max(Explorer.getL(SezLiquid, "IVADovuta")
                - Explorer.getL(SezLiquid, "IVACredito")
                - Explorer.getL(SezLiquid, "CreditoAnnoPrec")
                - Explorer.getL(SezLiquid, "CreditiPeriodici")
                - Explorer.getL(SezLiquid, "TotVersPeriodici")
                + Explorer.getL(SezLiquid, "RimborsiInfrannuali")
                + Explorer.getL(SezLiquid, "CreditoCompensato")
                + Explorer.getL(SezLiquid, "InteressiDovuti"), 0);
	if (IVAFinaleDebito != Explorer.getL(SezLiquid, "IVAFinaleDebito"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVAFinaleDebito", "Calcolo Errato", IVAFinaleDebito, Explorer.getL(SezLiquid, "IVAFinaleDebito"));

        IVAFinaleCredito = Math.max(-(Explorer.getL(SezLiquid, "IVADovuta")
                - Explorer.getL(SezLiquid, "IVACredito")
                - Explorer.getL(SezLiquid, "CreditoAnnoPrec")
                - Explorer.getL(SezLiquid, "CreditiPeriodici")
                - Explorer.getL(SezLiquid, "TotVersPeriodici")
                + Explorer.getL(SezLiquid, "RimborsiInfrannuali")
                + Explorer.getL(SezLiquid, "CreditoCompensato")
                + Explorer.getL(SezLiquid, "InteressiDovuti")), 0);
	if (IVAFinaleCredito != Explorer.getL(SezLiquid, "IVAFinaleCredito"))
        scriviDiagn(ed, 16, Explorer.getParents(SezLiquid) + ".IVAFinaleCredito", "Calcolo Errato", IVAFinaleCredito, Explorer.getL(SezLiquid, "IVAFinaleCredito"));
    }

    /**
     * Checks the partita IVA and the office code, then the person data when a PF block exists. The
     * curator is checked when CodFiscFall fails Util.isNumericoAssoluto, and the supplier rules
     * when SezioneImpegno is absent. Every check reports its entry and lets the rest continue.
     */
    private void liquidaFrontespizio(DataElement frontespizio, ErrorDocument ed) {
        DataElement PF = frontespizio.get("DatiAnagrafici").get("PF");
        DataElement Intemediario = frontespizio.get("SezioneImpegno");
        DataElement Curatore = frontespizio.get("CuratoreFallimentare");

        String Piva = frontespizio.get("DatiContribuente").get("PartitaIVA").S();
        if (!Util.controlloPI(Piva))
            scriviDiagn(ed, 16, "PartitaIVA", "Partita Iva errata", Piva);

        String codUfficio = frontespizio.get("UfficioCompetente").S();
        if (!esisteUff(codUfficio))
            scriviDiagn(ed, 16, "UfficioCompetente", "Ufficio Competente inesistente", codUfficio);

		if (PF != null) {
            liquidaPF(PF, ed);
        }

        if (!Util.isNumericoAssoluto(frontespizio.get("CuratoreFallimentare").get("CodFiscFall").S()))
            liquidaCuratore(Curatore, ed);

        // Without SezioneImpegno, supplier type 10 is an error by itself; any other type must
        // instead match the taxpayer or the curator, as checked in liquidaPropria.
        if (Intemediario == null) {
            if (tipoForn == 10)
                scriviDiagn(ed, 16, "TipoFornitore", "In presenza di tipo fornitore = 10 è obbligatoria la sezione dell'impegno a trasmettere", tipoForn);
            else
                liquidaPropria(frontespizio, ed);
        }
	}

    /**
     * Passes when cfForn equals either the taxpayer's code or the curator's; both comparisons are
     * exact String equality, with no trimming.
     */
    private void liquidaPropria(DataElement frontespizio, ErrorDocument ed) {
        String cfCuratore = frontespizio.get("CuratoreFallimentare").get("CodFiscFall").S();

        if ((!cfForn.equals(cfContr)) && (!cfForn.equals(cfCuratore)))
            scriviDiagn(ed, 16, "CodiceFiscaleFornitore", "Il codice fiscale del fornitore deve essere uguale al codice fiscale del contribuente o del curatore ", cfForn);
    }

    /**
     * Runs its check only for a taxpayer code that Util.isNumericoAssoluto rejects. DataNascita is
     * read by position: year at 0 to 3, month at 5 and 6, day at 8 and 9, so characters 4 and 7
     * are never examined. Shorter text throws and is caught in liquidaDocumento. Return codes 5, 6
     * and 7 become severity-4 entries.
     */
    private void liquidaPF(DataElement PF, ErrorDocument ed) {
        String cogn = PF.get("Cognome").S();
        String nome = PF.get("Nome").S();
        String dataNascita = PF.get("DataNascita").S();
        String sesso = PF.get("Sesso").S();

        if (!Util.isNumericoAssoluto(cfContr)) {
            CF c = new CF(cfContr, cogn, nome, dataNascita.substring(0, 4), Integer.parseInt(dataNascita.substring(5, 7)), Integer.parseInt(dataNascita.substring(8, 10)), sesso);
            if (c.getCfCodiceRitorno() == 5) scriviDiagn(ed, 4, "Cognome del contribuente", "Incongruenza tra codice fiscale e cognome", cogn);
            if (c.getCfCodiceRitorno() == 6) scriviDiagn(ed, 4, "Nome del contribuente", "Incongruenza tra codice fiscale e nome", nome);
            if (c.getCfCodiceRitorno() == 7) scriviDiagn(ed, 4, "Sesso del contribuente", "Incongruenza tra codice fiscale e sesso o data di nascita", sesso);
        }
    }

    /**
     * Same position-based date reading and severity-4 entries as liquidaPF, applied to the
     * curator's fields and with no numeric-code precondition.
     */
    private void liquidaCuratore(DataElement Curatore, ErrorDocument ed) {
        String cfCuratore = Curatore.get("CodFiscFall").S();
        String cognCuratore = Curatore.get("CognomeFall").S();
        String nomeCuratore = Curatore.get("NomeFall").S();
        String dataNascitaCuratore = Curatore.get("DataNascitaFall").S();
        String sessoCuratore = Curatore.get("SessoFall").S();

        CF c = new CF(cfCuratore, cognCuratore, nomeCuratore, dataNascitaCuratore.substring(0, 4), Integer.parseInt(dataNascitaCuratore.substring(5, 7)), Integer.parseInt(dataNascitaCuratore.substring(8, 10)), sessoCuratore);
        if (c.getCfCodiceRitorno() == 5) scriviDiagn(ed, 4, "Cognome del Curatore Fallimentare", "Incongruenza tra codice fiscale e cognome", cognCuratore);
        if (c.getCfCodiceRitorno() == 6) scriviDiagn(ed, 4, "Nome del Curatore Fallimentare", "Incongruenza tra codice fiscale e nome", nomeCuratore);
        if (c.getCfCodiceRitorno() == 7) scriviDiagn(ed, 4, "Sesso del Curatore Fallimentare", "Incongruenza tra codice fiscale e sesso o data di nascita", sessoCuratore);
    }

	/**
	 * Copies entries 1 and 2 of datiIntermediario into fields 218 and 219, so the array needs at
	 * least 3 entries. Entry 0 equal to "13" sets field 220 to "1" and 222 to the current date.
	 * Any other value resets 220 and 222 to "0" and clears 223. A null entry 0 throws
	 * NullPointerException after 218 and 219 are written.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		recB.impostaValore(datiIntermediario[1], 218);
		recB.impostaValore(datiIntermediario[2], 219);
		if (datiIntermediario[0].equals("13")) {
			recB.impostaValore("1", 220);
			recB.impostaValore(Util.getDataCorrente(), 222);
		} else {
			recB.impostaValore("0", 220);
			recB.impostaValore("0", 222);
			recB.impostaValore("", 223);
		}
	}

    /**
     * Records both the computed and the declared figure, in that order; the IVA recomputation in
     * liquidaQuadroAF uses this form.
     */
    private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, long calcolato, long dichiarato) {
        ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione, calcolato, dichiarato);
        ed.add(er);
    }

    /**
     * Records the offending value as text, for the presence and format checks.
     */
    private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, String dichiarato) {
        ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione, dichiarato);
        ed.add(er);
    }

    private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, long dichiarato) {
        ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione);
        ed.add(er);
    }
}
