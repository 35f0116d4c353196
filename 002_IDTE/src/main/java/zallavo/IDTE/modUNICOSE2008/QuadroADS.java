/*
 * Liquidates and cross-checks the ADS sections of the declaration held in doc. It works on quadro
 * IM, one per module, and, when S("B47") is "B", also on the aggregate quadro IR; it then builds
 * the IX summary and copies the data into quadro IK. liquidaComponente is the entry point: for an
 * ordinary quadro it runs section routines that zero their derived fields, recompute them with
 * inserisciCampo and report inconsistencies through DIA, while for IX it runs the cross-module
 * coherence checks in summary mode. Field keys are built as quadro (2 chars) + row (3 digits) +
 * column (3 digits) + module (8 digits), e.g. "IM" + "022002" + "00000001". Order matters: section
 * IV reads columns written by sections V and VII, and the IR totals read IM columns written by the
 * accounting section.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.DataSogei;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Holds only the module to liquidate and the mono/multi mode; doc, the quadro field and the
 * helpers D, S, DIA and inserisciCampo come from Quadro.
 */
public class QuadroADS extends Quadro {

	/**
	 * Eight-digit module number given to the constructor; liquidaComponente passes it as nMod to
	 * the section routines when quadro is not IX.
	 */
	private String modulo;
	/**
	 * True when S("B47") is "B". Recomputed on every liquidaComponente call and read by most
	 * routines to choose IR over IM for sections IV, V and VII and for the module-1 totals.
	 */
	boolean multi;
	/**
	 * Funzione che prepara il quadro IX per l'ADS
	 */
	protected void liquidaADSPreparaIX() {
		// The local quadro shadows the inherited field and names the source of the IX values: IR
		// in multi mode, IM otherwise.
		String quadro ="IM";
		if (multi) quadro = "IR";
		// Resets the seven IX fields (row 000, columns 001-007) before the checks run; they are
		// overwritten with the final values once the checks are done.
		inserisciCampo ("IX00000100000001", 0);
		inserisciCampo ("IX00000200000001", 0);
		inserisciCampo ("IX00000300000001", 0);
		inserisciCampo ("IX00000400000001", 0);
		inserisciCampo ("IX00000500000001", 0);
		inserisciCampo ("IX00000600000001", 0);
		inserisciCampo ("IX00000700000001", 0);

		// In multi mode IR module 1 must hold the current IM totals before the summary checks read
		// IR rows 027-034.
		if (multi) {
			liquidaADSpreparaSezDatiContabiliRappresentante();
		}
		liquidaADScoerenzaDati();

			// Copies the module-1 results into IX columns 001-007: row 005 column 001, row 022
			// column 002, row 026 column 002, then the debit rows 035 and credit rows 036 for
			// columns 001 and 002 as split by liquidaADSsezIV.
			inserisciCampo("IX00000100000001", D(quadro+"005"+"001"+"00000001") );
			inserisciCampo("IX00000200000001", D(quadro+"022"+"002"+"00000001") );
			inserisciCampo("IX00000300000001", D(quadro+"026"+"002"+"00000001") );
			inserisciCampo("IX00000400000001",D(quadro+"035"+"001"+"00000001") );
			inserisciCampo("IX00000500000001",D(quadro+"035"+"002"+"00000001") );
			inserisciCampo("IX00000600000001",D(quadro+"036"+"001"+"00000001") );
			inserisciCampo("IX00000700000001",D(quadro+"036"+"002"+"00000001") );

	}

	/**
	 * Runs once per quadro. For IX it runs the summary checks and rebuilds IK, from IR and then IM
	 * in multi mode or from IM alone in mono mode. For any other quadro it liquidates module
	 * `modulo`.
	 */
	protected void liquidaComponente() {
		if (S("B47").equals("B")) multi = true;
		else multi = false;
		if (quadro.equals("IX")) {
			liquidaADSPreparaIX();
			if (multi) {
				liquidaADSPreparaDicPerTracciatoMulti();
			} else {
				liquidaADSPreparaDicPerTracciatoMono();
			}
		}
		else {
			// liquida quadri effettivi
			if (multi) {
				// liquidaADSMulti acts only on IM and IR; any other quadro passes through it with
				// no effect.
				liquidaADSMulti(quadro,modulo);
			} else {
				liquidaADSMono(quadro,modulo);
			}
		}

	}

	/**
	 * Sums column 002 into imponibile and column 005 into acconti over rows 037-047 of every
	 * module of quadro. Summary mode reports any mismatch against the module-1 totals on
	 * IX00000100000001. Per-module mode reports only when the sum exceeds the total, or is zero
	 * while the total is positive; e.g. a sum of 0 against 027001 = 1200 gives 4622 on row 037
	 * column 002 of nMod.
	 */
	private void liquidaADSCoerenzaSez5(String quadro, String nMod, boolean riepilogo ) {
		String riga = "";
		int numMaxMod = 0;
		double imponibile=0, acconti=0;
		double maxAcconti =0;
		String mioModello= "";
		numMaxMod = doc.dich.maxModuliDaQuadro(quadro);
		// calcolo somme totali imponibile e acconti sezione V
		for (int indmod=1;indmod<=numMaxMod;indmod++) {
			mioModello = Util.formNum(8,indmod);
			for (int indriga = 37; indriga <= 47; indriga++) {
				riga = Util.formNum(3,indriga);
				imponibile += D(quadro+riga+"002"+mioModello);
				acconti += D(quadro+riga+"005"+mioModello);
			}
		}
		// The acconti total is row 034 column 002 plus row 031 column 002, both from module 1.
		maxAcconti = D(quadro+"034002"+"00000001") + D(quadro+"031002"+"00000001");
		if (riepilogo) {
			if (imponibile != D(quadro+"027001"+"00000001")) {
						DIA(Costanti.CONFERMA,"4622","IX00000100000001",Util.format(imponibile),D(quadro+"027001"+"00000001"));
			}
			if (acconti != maxAcconti) {
				DIA(Costanti.CONFERMA,"4629","IX00000100000001",Util.format(acconti),maxAcconti);
			}
		} else {
			// testa su singolo modulo
			if (imponibile > D(quadro+"027001"+"00000001") || (imponibile == 0 && D(quadro+"027001"+"00000001")>0)) {
				DIA(4,"4622",quadro+"037002"+nMod,Util.format(imponibile),D(quadro+"027001"+"00000001"));
			}
			if (acconti > maxAcconti || (acconti==0 && maxAcconti>0)) {
				DIA(4,"4629",quadro+"037005"+nMod,Util.format(acconti),maxAcconti);
			}
		}
	}

	/**
	 * Sums column 007 of IM rows 048-072, skipping row 060, over all IM modules. Summary mode
	 * compares the sum with row 034 column 002 of module 1 of IR (multi) or IM (mono). Per-module
	 * mode compares it with the same field of the quadro argument and reports 4623 on IM row 048
	 * column 007 of nMod.
	 */
	private void liquidaADSCoerenzaSez6(String quadro, String nMod, boolean riepilogo ) {
		String mioModello ="";
		String riga ="";
		int numMaxMod = 0;
		double comodo =0;
		double accontiSez4=0;
		double totAcconti=0;
		if (multi) accontiSez4 = D("IR03400200000001");
		else accontiSez4 = D("IM03400200000001");
		// The module count comes from IM whatever the quadro argument is.
		numMaxMod = doc.dich.maxModuliDaQuadro("IM");
		for (int indmod = 1;indmod<=numMaxMod;indmod++) {
			mioModello = Util.formNum(8,indmod);
			for (int indriga = 48; indriga <= 72;indriga++) {
				riga = Util.formNum(3,indriga);
				if (indriga != 60) totAcconti += D("IM"+riga+"007"+mioModello);
			}
		}
		if (riepilogo) {
			comodo = totAcconti;
			if (comodo != accontiSez4) {
				DIA(Costanti.CONFERMA,"4623","IX00000100000001",Util.format(comodo),accontiSez4);
			}
		} else {
			comodo = totAcconti;
			if (comodo > D(quadro+"034002"+"00000001") || (comodo == 0 && D(quadro+"034002"+"00000001")>0)) {
				DIA(4,"4623","IM048007"+nMod,Util.format(comodo),D(quadro+"034002"+"00000001"));
			}
		}
	}

	/**
	 * For rows 074-084 of every module, column 002 goes to baseCommercio when column 003 is 1 and
	 * to baseAgricoltura when it is 2; other values add to neither. Column 007 is always summed.
	 * For example, a row with 003 = 2 and 002 = 5000 adds 5000 only to baseAgricoltura, which is
	 * then checked against 029001.
	 */
	private void liquidaADSCoerenzaSez7(String quadro, String nMod, boolean riepilogo ) {
		String riga = "";
		String mioModello ="";
		double comodo=0;
		double baseCommercio=0;
		double baseAgricoltura=0;
		double totAcconti=0;
		int numMaxMod = 0;
		numMaxMod = doc.dich.maxModuliDaQuadro(quadro);
		for (int indmod=1;indmod<=numMaxMod;indmod++) {
			mioModello = Util.formNum(8,indmod);
			for (int indriga=74;indriga<=84;indriga++) {
				riga = Util.formNum(3,indriga);
				if (D(quadro+riga+"003"+mioModello)==1) {
					baseCommercio += D(quadro+riga+"002"+mioModello);
				} else if (D(quadro+riga+"003"+mioModello)==2) {
					baseAgricoltura += D(quadro+riga+"002"+mioModello);
				}
				totAcconti += D(quadro+riga+"007"+mioModello);
			}
		}
		if (riepilogo) {
			comodo = baseCommercio;
			if (comodo !=  D(quadro+"028001"+"00000001")) {
				DIA(Costanti.CONFERMA,"4638","IX00000100000001",Util.format(comodo),D(quadro+"028001"+"00000001"));
			}
			comodo = baseAgricoltura;
			if (comodo !=  D(quadro+"029001"+"00000001")) {
				DIA(Costanti.CONFERMA,"4639","IX00000100000001",Util.format(comodo),D(quadro+"029001"+"00000001"));
			}
			comodo= totAcconti;
			// The acconti target is the sum of rows 031, 032 and 033, column 001, of module 1.
			double totAccontiSez4 = D(quadro+"032001"+"00000001")+ D(quadro+"033001"+"00000001")+ D(quadro+"031001"+"00000001");
			if (comodo != totAccontiSez4) {
				DIA(Costanti.CONFERMA,"4628","IX00000100000001",Util.format(comodo),totAccontiSez4);
			}

		} else {
			// controllo su singolo modulo
			comodo = baseCommercio;
			if (comodo > D(quadro+"028001"+"00000001") || (comodo == 0 && D(quadro+"028001"+"00000001")>0)) {
				DIA(4,"4638",quadro+"074002"+nMod,Util.format(comodo),D(quadro+"028001"+"00000001"));
			}
			comodo = baseAgricoltura;
			if (comodo > D(quadro+"029001"+"00000001") || (comodo == 0 && D(quadro+"029001"+"00000001")>0)) {
				DIA(4,"4639",quadro+"074002"+nMod,Util.format(comodo),D(quadro+"029001"+"00000001"));
			}
			comodo = totAcconti;
			double totAccontiSez4 = D(quadro+"032001"+"00000001")+ D(quadro+"033001"+"00000001")+ D(quadro+"031001"+"00000001");
			if (comodo > totAccontiSez4 || (comodo ==0 && totAccontiSez4>0)) {
				DIA(4,"4628",quadro+"074007"+nMod,Util.format(comodo),totAccontiSez4);
			}
		}
	}

	/**
	 * Adds IM rows 085 and 088, column 007, into acconti1, checked against row 032 column 001 with
	 * code 4631. Adds rows 086 and 089 into acconti2, checked against row 033 column 001 with code
	 * 4630. The targets come from IR module 1 in multi mode and from IM module 1 otherwise.
	 */
	private void liquidaADSCoerenzaSez8(String quadro, String nMod, boolean riepilogo ) {
		String mioModello ="";
		double comodo=0;
		double acconti1Sez4=0, acconti2Sez4=0;
		int numMaxMod=0;
		if (multi) {
			acconti1Sez4 = D("IR03200100000001");
			acconti2Sez4 = D("IR03300100000001");
		}
		else {
			acconti1Sez4 = D("IM03200100000001");
			acconti2Sez4 = D("IM03300100000001");
		}
		numMaxMod = doc.dich.maxModuliDaQuadro("IM");
		double acconti1=0, acconti2=0;
		for (int indmod=1; indmod<=numMaxMod;indmod++) {
			mioModello = Util.formNum(8,indmod);
			acconti1 += D("IM085007"+mioModello)  + D("IM088007"+mioModello);
			acconti2 += D("IM086007"+mioModello)  + D("IM089007"+mioModello);
		}
		if (riepilogo) {
			comodo = acconti1;
			if (comodo != acconti1Sez4) {
				DIA(Costanti.CONFERMA,"4631","IX00000100000001",Util.format(acconti1),acconti1Sez4);
			}
			comodo = acconti2;
			if (comodo != acconti2Sez4) {
				DIA(Costanti.CONFERMA,"4630","IX00000100000001",Util.format(acconti2),acconti2Sez4);
			}
		} else {
			comodo = acconti1;
			if (comodo > acconti1Sez4 || (comodo == 0 && acconti1Sez4>0)) {
				DIA(4,"4631","IM085007"+nMod,Util.format(acconti1),acconti1Sez4);
			}
			comodo = acconti2;
			if (comodo > acconti2Sez4 || (comodo == 0 && acconti2Sez4>0)) {
				DIA(4,"4630","IM086007"+nMod,Util.format(acconti2),acconti2Sez4);
			}
		}
	}

	/**
	 * Checks on IR module nMod. Quadro IM must exist (4653). Only module 1 may fill row 000
	 * columns 001/002, and any other module doing so gives 1052. Both flags set to 1 gives 4699.
	 */
	private void liquidaADSDatiContabiliRappresentante(String nMod) {
		String quadro = "IR";
		if (!doc.esisteQuadro("IM")) {
			DIA(Costanti.CONFERMA,"4653",quadro,"","");
		}
		if (!nMod.equals("00000001")) {
			if ( D(quadro +"000001" + nMod)!=0 || D(quadro+"000002"+nMod)!=0 )
					DIA(Costanti.CONFERMA,"1052",quadro+"000001"+nMod,"","");
		}
		if ( D(quadro+"000001"+nMod) == 1 && D(quadro+"000002"+nMod)==1 ) {
			DIA(Costanti.CONFERMA,"4699",quadro+"000001"+nMod,"","");
		}

	}

	/**
	 * liquidaADSsezIV runs last because it sums column 004 of rows 037-047 written by
	 * liquidaADSsezV and column 006 of rows 074-084 written by liquidaADSsezVII. It also reads
	 * rows 005, 022 and 026 written by liquidaADSsezDatiContabili.
	 */
	private void liquidaADSMono(String quadro, String nMod) {
		liquidaADSsezDatiContabili(nMod);
		liquidaADSsezV(nMod);
		liquidaADSsezVI(nMod);
		liquidaADSsezVII(nMod);
		liquidaADSsezVIII(nMod);
		liquidaADSsezIV(nMod,false);
	}

	/**
	 * In multi mode each IM module carries the accounting rows and sections VI and VIII, while IR
	 * carries sections V, VII and IV. The IR totals are refreshed from all IM modules before the
	 * IR checks run.
	 */
	private void liquidaADSMulti(String quadro, String nMod ) {
		if (quadro.equals("IM")) {
			liquidaADSsezDatiContabili(nMod);
			liquidaADSsezVI(nMod);
			liquidaADSsezVIII(nMod);
			liquidaADSPresenzaDati(nMod);
		} else if (quadro.equals("IR")) {
			liquidaADSpreparaSezDatiContabiliRappresentante();
			liquidaADSDatiContabiliRappresentante(nMod);
			liquidaADSsezV(nMod);
			liquidaADSsezVII(nMod);
			liquidaADSsezIV(nMod,false);
		}


	}

	/**
	 * Drops quadro IK, then copies every IM field of rows 000-090 and columns 000-009 into IK
	 * under the same module number, 910 keys per module.
	 */
	private void liquidaADSPreparaDicPerTracciatoMono() {
		String riga="";
		String colonna="";
		String mioModello ="";
		String valore = "";
		int numMaxModIM = 0;
		numMaxModIM = doc.dich.maxModuliDaQuadro("IM");
		// prima elimino il vecchio quadro IK
		doc.dich.eliminaQuadro("IK");
		for (int indmod=1;indmod<=numMaxModIM;indmod++) {
			mioModello = Util.formNum(8,indmod);
			for (int indriga=0;indriga<=90;indriga++) {
				riga = Util.formNum(3,indriga);
				for (int indcol=0;indcol<=9;indcol++) {
					colonna = Util.formNum(3,indcol);
					valore = S("IM"+riga+colonna+mioModello);
					inserisciCampo("IK"+riga+colonna+mioModello, valore);
				}
			}
		}
	}

	/**
	 * Rebuilds IK with the IR modules first, at their own numbers, followed by the IM modules
	 * renumbered after them. With 2 IR modules, IM module 1 becomes IK module 00000003 and IM
	 * module 3 becomes 00000005.
	 */
	private void liquidaADSPreparaDicPerTracciatoMulti() {
		String riga="";
		String colonna="";
		String mioModello ="";
		String mioModelloIK ="";
		String valore = "";
		int numMaxModIR = 0;
		int numMaxModIM = 0;
		int moduloOut;

		numMaxModIR = doc.dich.maxModuliDaQuadro("IR");
		numMaxModIM = doc.dich.maxModuliDaQuadro("IM");
		// prima elimino il vecchio quadro IK
		doc.dich.eliminaQuadro("IK");
		for (int indmod=1;indmod<=numMaxModIR;indmod++) {
			mioModello = Util.formNum(8,indmod);
			for (int indriga=0;indriga<=90;indriga++) {
				riga = Util.formNum(3,indriga);
				for (int indcol=0;indcol<=9;indcol++) {
					colonna = Util.formNum(3,indcol);
					valore = S("IR"+riga+colonna+mioModello);
					inserisciCampo("IK"+riga+colonna+mioModello, valore);
					// IR modules after the first that exist also get IK row 000 column 003 set to
					// "1".
					if (indmod>1 && doc.dich.esisteQuadroModulo("IR",mioModello)) {
						inserisciCampo("IK"+"000003"+mioModello, "1");
					}
				}
			}
		}
		for (int indmod=1;indmod<=numMaxModIM;indmod++) {
			moduloOut = numMaxModIR + indmod;
			mioModello = Util.formNum(8,indmod);
			mioModelloIK = Util.formNum(8,moduloOut);
			for (int indriga = 0;indriga <= 90; indriga++) {
				riga = Util.formNum(3,indriga);
				for (int indcol=0;indcol<=9;indcol++) {
					colonna = Util.formNum(3,indcol);
					valore = S("IM"+riga+colonna+mioModello);
					inserisciCampo("IK"+riga+colonna+mioModelloIK, valore);
				}
			}
		}

	}

	/**
	 * Reports 4660 on 000004 when it is filled and no row 001-090, nor flag 000001/000002, exists
	 * for nMod.
	 */
	private void liquidaADSPresenzaDati(String nMod) {
		String riga ="\t";
		boolean presenzaDati= false;
		/* Se e' valorizzato IM000004 deve essere presente almeno una riga del modulo
		   oppure uno dei campi IM000001, IM000002 */
		if (doc.esisteCampo("IM000004"+nMod)) {
			// controllo presenza di almeno una riga del modulo
			for (int i=1;i<=90;i++) {
				riga = Util.formNum(3,i);
				if (doc.dich.esisteQuadroRigaModello("IM"+riga+nMod)) {
					presenzaDati = true;
				}
			}
			if (doc.dich.esisteCampo("IM000001"+nMod) || doc.esisteCampo("IM000002"+nMod)) {
				presenzaDati = true;
			}
			if (!presenzaDati) {
				DIA(Costanti.CONFERMA,"4660","IM000004"+nMod,"","");
			}
		}

	}


	/**
	 * Returns the number of the first IM module whose row 000 column 004 equals CF. Returns 0 when
	 * no module matches or IM has no modules.
	 */
	private int liquidaADSRestituisciPrimoModuloDelegato(String CF) {
		int primoModulo = 0;
		int numMaxMod = 0;
		numMaxMod = doc.dich.maxModuliDaQuadro("IM");
		for (int indmod=1;indmod<=numMaxMod;indmod++) {
			String mioModello = Util.formNum(8,indmod);
			if (S("IM"+"000004"+mioModello).equals(CF)) {
				primoModulo = indmod;
				break;
			}
		}

		return primoModulo;
	}

	/**
	 * Handles accounting rows 001-026 of IM module nMod. It zeroes the derived fields, checks
	 * which module may carry data, recomputes the totals, then checks the entered column 001 of
	 * rows 022 and 026 against the computed column 002.
	 */
	private void liquidaADSsezDatiContabili (String nMod) {
		String quadro ="IM";
		String riga="\t";
		String primoModuloString ="";
		double comodo = 0;
		String appoDGN = "1052";
		int primoModulo = 1;
		// Integer.parseInt throws NumberFormatException if nMod is not numeric.
		int moduloCorrente = Integer.parseInt(nMod);

		// erase e progressivi
		inserisciCampo (quadro+"004"+"004"+nMod, 0);
		inserisciCampo (quadro+"005"+"001"+nMod, 0);
		inserisciCampo (quadro+"011"+"001"+nMod, 0);
		inserisciCampo (quadro+"020"+"001"+nMod, 0);
		inserisciCampo (quadro+"021"+"005"+nMod, 0);
		inserisciCampo (quadro+"022"+"002"+nMod, 0);
		inserisciCampo (quadro+"025"+"004"+nMod, 0);
		inserisciCampo (quadro+"026"+"002"+nMod, 0);

		// se multi cerco il modulo del delegato per la verifica di coerenza
		if (multi) {
			// esistenza
			if ( !(doc.esisteCampo(quadro + "000" + "004"+nMod))) {
				DIA(Costanti.CONFERMA,"1016",quadro + "000" + "004"+nMod,"","");
			} else {
			CF cf = new CF(S(quadro + "000" + "004"+nMod));
				if (cf.getCfCodiceRitorno()>0 && cf.getCfCodiceRitorno()<=4) {
					DIA(Costanti.CONFERMA,"1013",quadro + "000" + "004"+nMod,"","");
				}
			}
			primoModulo = liquidaADSRestituisciPrimoModuloDelegato(S(quadro + "000" + "004"+nMod));
			primoModuloString = Util.formNum(8,primoModulo);
			appoDGN = "4659";
		}
		// In mono mode primoModulo stays 1, so modules 2 and up that carry rows 001-027 or a
		// positive flag 000001/000002 get 1052. When the search returns 0, every module is
		// checked, module 1 included. The flag checks are tied to i == 1 so they run once per
		// module.
		if (moduloCorrente > primoModulo) {
			for (int i=1; i<=27; i++) {
				riga = Util.formNum(3,i);
				if (doc.dich.esisteQuadroRigaModello(quadro+riga+nMod)) {
					DIA(Costanti.CONFERMA,appoDGN,quadro+riga+nMod,"","");
				}
				if (i==1 && D(quadro + "000001" + nMod)>0) {
					DIA(Costanti.CONFERMA,appoDGN,quadro + "000001" + nMod,"","");
				}
				if (i==1 && D(quadro+ "000002" + nMod)>0) {
					DIA(Costanti.CONFERMA,appoDGN,quadro+ "000002" + nMod,"","");
				}
			}
		}
		if (D(quadro + "000001" + nMod)==1 &&  D(quadro + "000002" + nMod)==1 ) {
			DIA(Costanti.CONFERMA,"4632",quadro + "000001" + nMod,"","");
		}
		// precalcolato operazioni passive riga
		comodo = D(quadro+"004001"+nMod)+D(quadro+"004002"+nMod)+D(quadro+"004003"+nMod);
		inserisciCampo (quadro+"004004"+nMod, comodo);
		// variazioni e detrazioni
		comodo = D(quadro+"001001"+nMod)+D(quadro+"002001"+nMod)+D(quadro+"003001"+nMod)-D(quadro+"004004"+nMod);
		inserisciCampo (quadro+"005001"+nMod, comodo);

		// precalcoli totale deduzioni;
		comodo = D(quadro+"006001"+nMod)+D(quadro+"007001"+nMod)+D(quadro+"008001"+nMod)+D(quadro+"009001"+nMod)+D(quadro+"010001"+nMod);
		inserisciCampo (quadro+"011001"+nMod, comodo);
		comodo = D(quadro+"012001"+nMod)+D(quadro+"013001"+nMod)+D(quadro+"014001"+nMod)+D(quadro+"015001"+nMod)+ D(quadro+"016001"+nMod)+D(quadro+"017001"+nMod)+D(quadro+"018001"+nMod)+ D(quadro+"019001"+nMod);
		inserisciCampo (quadro+"020001"+nMod, comodo);
		// versamenti in conto
		comodo = D(quadro+"021001"+nMod)+D(quadro+"021002"+nMod)+D(quadro+"021003"+nMod)+D(quadro+"021004"+nMod);
		inserisciCampo (quadro+"021005"+nMod, comodo);

		if (D(quadro + "022001" + nMod) != 0 && D(quadro + "000001" + nMod)==0 ) {
			DIA(Costanti.CONFERMA,"4621",quadro + "022001" + nMod,"","");
		}
		// 022002 = 011001 − 020001 − 021005. When 022002 is not negative, 022001 must not exceed
		// it. When it is negative, 022001 must lie between it and 0: 022002 = −500 accepts −500 to
		// 0, and 022001 = 100 gives 1083.
		comodo =  D(quadro+"011001"+nMod) - D(quadro+"020001"+nMod) - D(quadro+"021005"+nMod);
		inserisciCampo (quadro+"022002"+nMod, comodo );
		if ( D(quadro+"022002"+nMod)>= 0 ) {
			if ( ! (D(quadro+"022001"+nMod) <=  D(quadro+"022002"+nMod)) )
				DIA(Costanti.CONFERMA,"1083",quadro+"022001"+nMod, "IM"+"022001", "IM"+"022002"  );
		} else {
			if ( ! (D(quadro+"022001"+nMod) <= 0 ) || !(D(quadro+"022001"+nMod)>=D(quadro+"022002"+nMod))  )
			DIA(Costanti.CONFERMA,"1083",quadro+"022001"+nMod, "IM"+"022001", "IM"+"022002"  );
		}
		// end liquidazione sezione 1
		// liquido sezione 2
		comodo = D(quadro+"025001"+nMod) + D(quadro+"025002"+nMod) + D(quadro+"025003"+nMod);
		inserisciCampo (quadro+"025004"+nMod, comodo);
		comodo = D(quadro+"023001"+nMod) - D(quadro+"024001"+nMod) - D(quadro+"025004"+nMod);
		inserisciCampo (quadro+"026002"+nMod, comodo );
		if ( D(quadro+"026002"+nMod)>= 0 ) {
			if ( ! (D(quadro+"026001"+nMod) <=  D(quadro+"026002"+nMod)) )
					DIA(Costanti.CONFERMA,"1083",quadro+"026001"+nMod, "IM"+"026001", "IM"+"026002"  );
		} else {
			if ( ! (D(quadro+"026001"+nMod) <= 0 ) || !(D(quadro+"026001"+nMod)>=D(quadro+"026002"+nMod))  )
					DIA(Costanti.CONFERMA,"1083",quadro+"026001"+nMod, "IM"+"026001", "IM"+"026002" );
		}
		// end liquidazione sezione 2

		String codice = quadro+"026001"+nMod;
		if ( D(codice)>0 && D(quadro+"022001"+nMod)>0)
			DIA(Costanti.CONFERMA,"4698",codice,S(codice),"");

		// controlli IM000001 e IM000002
		boolean trovato = false;
		// trovato records whether any of rows 023-026 exists in nMod.
		for (int indRiga = 23; indRiga<=26;indRiga++) {
			riga = Util.formNum(3,indRiga);
			if (doc.dich.esisteQuadroRigaModello(quadro+riga+nMod)) {
				trovato = true;
				break;
			}
		}
		// The flag checks run only on the module allowed to carry data: module 1 in mono mode, the
		// first module of the same column-004 value in multi mode. Flag 000001 with rows 023-026
		// gives 4601; flag 000002 without them gives 4645.
		if (!multi && nMod.equals("00000001")) {
			if (doc.esisteCampo(quadro + "000001" + nMod ) && trovato) DIA(Costanti.CONFERMA,"4601","IM"+ "000001" + nMod,"","");
			if (doc.esisteCampo(quadro + "000002" + nMod ) && !trovato) DIA(4,"4645","IM"+ "000002" + nMod,"","");
		}
		if (multi && nMod.equals(primoModuloString) ) {
			if ( doc.dich.esisteCampo(quadro + "000001" + primoModuloString) && trovato)
				DIA(Costanti.CONFERMA,"4601","IM"+ "000001" + nMod,"","");
			if ( doc.esisteCampo(quadro + "000002" + primoModuloString) && !trovato)
				DIA(4,"4645","IM"+ "000002" + nMod,"","");
		}
		// Refreshes the IR totals so they include the fields just computed for this module.
		if (multi) liquidaADSpreparaSezDatiContabiliRappresentante();
	}

	/**
	 * Computes section IV on module 1 of IM (mono) or IR (multi) from the data of all that
	 * quadro's modules. The first argument sets whether the per-module (false) or summary (true)
	 * checks run at the end.
	 */
	private void liquidaADSsezIV(String nMod,boolean riepilogo) {
		String riga ="";
		String colonna = "";
		String quadro = "IM";
		if (multi) quadro = "IR";
		double comodo = 0;
		double comodo1 = 0;
		// erase helps
		inserisciCampo(quadro+"027"+"001"+"00000001",0);
		inserisciCampo(quadro+"027"+"002"+"00000001",0);
	 	inserisciCampo(quadro+"028"+"001"+"00000001",0);
	  	inserisciCampo(quadro+"028"+"002"+"00000001",0);
	 	inserisciCampo(quadro+"029"+"001"+"00000001",0);
	  	inserisciCampo(quadro+"029"+"002"+"00000001",0);
	 	inserisciCampo(quadro+"030"+"001"+"00000001",0);
	  	inserisciCampo(quadro+"030"+"002"+"00000001",0);
	 	inserisciCampo(quadro+"035"+"001"+"00000001",0);
	  	inserisciCampo(quadro+"035"+"002"+"00000001",0);
	 	inserisciCampo(quadro+"036"+"001"+"00000001",0);
	  	inserisciCampo(quadro+"036"+"002"+"00000001",0);

		// somma le imposte delle righe presenti in tutti i moduli del quadro
		int indmod=1;
		int indriga=0;
		double impostaCommerciali = 0;
		double impostaAgricoli = 0;
		double impostaIstituzionali = 0;

		for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro(quadro);indmod++) {
			// in base al tipo di esercizio l'imposta va tra le commerciali o tra le agricole
			for (indriga=74;indriga<=84;indriga++) {
				riga = Util.formNum(3,indriga);
				if (doc.dich.esisteQuadroRigaModello(quadro,riga,Util.formNum(8,indmod))) {
					if (D(quadro+riga+"003"+Util.formNum(8,indmod))==1) {
						impostaCommerciali+=D(quadro+riga+"006"+Util.formNum(8,indmod));
					} else {
						impostaAgricoli+=D(quadro+riga+"006"+Util.formNum(8,indmod));
					}
				}
			}
			for (indriga=37;indriga<=47;indriga++) {
				riga = Util.formNum(3,indriga);
				if (doc.dich.esisteQuadroRigaModello(quadro,riga,Util.formNum(8,indmod))) {
					impostaIstituzionali+=D(quadro+riga+"004"+Util.formNum(8,indmod));
				}
			}
		}
		// le righe 27-36 vanno compilate solo sul primo modulo
			if (!nMod.equals("00000001")) {
				for (int i=27;i<=36;i++) {
					riga = Util.formNum(3,i);
					for (int col=1;col<=2;col++) {
						colonna = Util.formNum(3,col);
						if ( D(quadro+riga+colonna+nMod) != 0)
						DIA(16,"1052",quadro+riga+colonna+nMod,"","");
					}
				}
			}

	 		// 027001 is 005001 of module 1 floored at 0.
	 		if (D(quadro+"005001"+"00000001")>0)
	 			comodo = D(quadro+"005001"+"00000001");
	 		else comodo = 0;
			inserisciCampo(quadro+"027001"+"00000001", comodo);

			inserisciCampo(quadro+"027002"+"00000001",impostaIstituzionali);
			double comodo2 = 0;
	 		// Only positive parts count, and the result is floored at 0: 028001 = max(0, (022002⁺
	 		// + 026002⁺) − (022001⁺ + 026001⁺)). With 022002 = 1000, 026002 = −200, 022001 = 300
	 		// and 026001 = 0, this gives 1000 − 300 = 700.
	 		if (D(quadro+"022002"+"00000001")>0) comodo1 = D(quadro + "022002" + "00000001");
	 		if (D(quadro+"026002"+"00000001")>0) comodo1 = comodo1 + D(quadro + "026002" + "00000001");
	 		if (D(quadro+"022001"+"00000001")>0) comodo2 = D(quadro + "022001" + "00000001");
	 		if (D(quadro+"026001"+"00000001")>0) comodo2 = comodo2 + D(quadro + "026001" + "00000001");

	 		comodo = comodo1 - comodo2;
	 		if (comodo<0) comodo =0;
	 		inserisciCampo(quadro+"028001"+"00000001",comodo);
	 		inserisciCampo(quadro+"028002"+"00000001", impostaCommerciali);

	 		// imposta ad aliquota agricola
	 		inserisciCampo(quadro+"029002"+"00000001", impostaAgricoli);
	 		comodo = 0;

	 		// 029001 adds only the positive parts of 022001 and 026001.
	 		if (D(quadro+"022001"+"00000001")>0) comodo = D(quadro + "022001" + "00000001");
	 		if (D(quadro+"026001"+"00000001")>0) comodo = comodo + D(quadro + "026001" + "00000001");
	 		inserisciCampo(quadro+"029001"+"00000001", comodo );

	 		// totale imposta
	 			comodo = D(quadro+"028002"+"00000001") + D(quadro+"029002"+"00000001");
	 			inserisciCampo(quadro+"030001"+"00000001",comodo);

	 		comodo = D(quadro+"027002"+"00000001");
	 			inserisciCampo(quadro+"030002"+"00000001",comodo);

	 		// prepara righe 35/36 (debito/credito)
			comodo = D(quadro+"030001"+"00000001") - D(quadro+"031001"+"00000001") - D(quadro+"032001"+"00000001") - D(quadro+"033001"+"00000001");
			double debito=0;
			double credito=0;
			if (comodo>=0) {
				debito = comodo;
				credito = 0;
			} else {
				debito = 0;
				credito = Math.abs(comodo);
			}
	 		inserisciCampo(quadro+"035"+"001"+"00000001",debito);
	 		inserisciCampo(quadro+"036"+"001"+"00000001",credito);

			// Column 002 uses the same split but deducts only 031002 and 034002.
			comodo = D(quadro+"030002"+"00000001") - D(quadro+"031002"+"00000001") - D(quadro+"034002"+"00000001");
			debito=0;
			credito=0;
			if (comodo>=0) {
				debito = comodo;
				credito = 0;
			} else {
				debito = 0;
				credito = Math.abs(comodo);
			}
	 		inserisciCampo(quadro+"035"+"002"+"00000001",debito);
	 		inserisciCampo(quadro+"036"+"002"+"00000001",credito);

	 		// controlli formali
	 		if (!riepilogo && D(quadro+"028001"+"00000001") == 0 && D(quadro+"028002"+"00000001")!=0) {
	 			DIA(4,"4654",quadro+"028002"+"00000001",S(quadro+"028002"+"00000001"),"0");
	 		}
	 		if (!riepilogo && D(quadro+"029001"+"00000001") == 0 && D(quadro+"029002"+"00000001")!=0) {
	 			DIA(4,"4654",quadro+"029002"+"00000001",S(quadro+"029002"+"00000001"),"0");
	 		}
	 		if (riepilogo && D(quadro+"028001"+"00000001") != 0 && D(quadro+"028002"+"00000001")==0) {
	 			DIA(4,"4655","IX00000100000001","","");
	 		}
	 		if (riepilogo && D(quadro+"029001"+"00000001") != 0 && D(quadro+"029002"+"00000001")==0) {
	 			DIA(4,"4655","IX00000100000001","","");
	 		}
	}

	/**
	 * Section V on rows 037-047 of module nMod, in IR for multi mode and IM otherwise. Columns 006
	 * and 007 are reset first, then recomputed for every row.
	 */
	private void liquidaADSsezV(String nMod) {
		String riga = "";
		double comodo=0;
		String quadro = "IM";
		if (multi) quadro = "IR";
		for (int i=37;i<=47;i++) {
			riga = Util.formNum(3,i);
			inserisciCampo(quadro+riga+"006"+nMod,0);
			inserisciCampo(quadro+riga+"007"+nMod,0);
		}
		for (int i=37;i<=47;i++) {
			riga = Util.formNum(3,i);
				// A zero column 001 while 002 or 005 is positive gives 1016 with
				// Costanti.CONFERMA. A zero column 002 while 001 or 005 is positive gives 1016
				// with 4. The staircase indentation is only layout: each if below stands alone.
				if (D(quadro+riga+"001"+nMod)==0 && ( D(quadro+riga+"002"+nMod)>0 || D(quadro+riga+"005"+nMod)>0) )
					DIA(Costanti.CONFERMA,"1016",quadro+riga+"001"+nMod,"","");
					if (D(quadro+riga+"002"+nMod)==0 && ( D(quadro+riga+"001"+nMod)>0 || D(quadro+riga+"005"+nMod)>0) )
						DIA(4,"1016",quadro+riga+"002"+nMod,"","");

						// Column 004 = round(002 × 0.085), e.g. 12000 gives 1020. The rate drops
						// to 0 when column 003 is "02", and with "CR" column 004 is left as
						// entered.
						double aliquota = 0.085;
						if (S(quadro+riga+"003"+nMod).equals("02")) aliquota = 0;
						if (!S(quadro+riga+"003"+nMod).equals("CR")) {
							comodo = Math.round(D(quadro+riga+"002"+nMod) * aliquota );
							inserisciCampo(quadro+riga+"004"+nMod, comodo);
						}
						double credito=0;
						double debito=0;
						// When 004 − 005 is positive it goes to column 007, otherwise its absolute
						// value goes to column 006: 004 = 1020 and 005 = 1500 give 006 = 480 and
						// 007 = 0.
						comodo = D(quadro+riga+"004"+nMod) - D(quadro+riga+"005"+nMod);
						if (comodo >= 0) {
							debito = comodo;
							credito = 0;
						} else {
							debito = 0;
							credito = Math.abs(comodo);
						}
						inserisciCampo(quadro+riga+"006"+nMod,credito);
						inserisciCampo(quadro+riga+"007"+nMod,debito);
			}
		liquidaADSCoerenzaSez5(quadro, nMod, false);
	}

	/**
	 * Section VI checks on IM rows 048-073 of nMod; nothing is recomputed here.
	 */
	private void liquidaADSsezVI(String nMod) {
		String riga = "";
		String quadro = "IM";
		for (int i=48;i<=73;i++) {
			riga = Util.formNum(3,i);
			// controllo validita' della data
			if (D(quadro + riga + "006" + nMod) !=0 ){
				// A nonzero column 006 that fails a DataSogei built with 1998 and 2008 gives 1015
				// with the entered value.
				if ( ! (new DataSogei (S(quadro + riga + "006" + nMod),1998,2008) ).getOk()) {
					DIA(4,"1015",quadro + riga + "006" + nMod, S(quadro + riga + "006" + nMod),"");
				}
			}
			// For each existing row every missing column gets its own 1016: columns 001, 002, 006
			// and 007 with Costanti.CONFERMA, columns 003-005 with 4. The ifs are independent
			// despite the indentation.
			if (doc.dich.esisteQuadroRigaModello(quadro+riga+nMod)) {
				if (!doc.esisteCampo(quadro + riga + "001" + nMod))
					DIA(Costanti.CONFERMA,"1016",quadro + riga + "001" + nMod,"","");
					if (!doc.esisteCampo(quadro + riga + "002" + nMod))
						DIA(Costanti.CONFERMA,"1016",quadro + riga + "002" + nMod,"","");
						if (!doc.esisteCampo(quadro + riga + "006" + nMod))
							DIA(Costanti.CONFERMA,"1016",quadro + riga + "006" + nMod,"","");
							if (!doc.esisteCampo(quadro + riga + "007" + nMod))
								DIA(Costanti.CONFERMA,"1016",quadro + riga + "007" + nMod,"","");
								if (!doc.esisteCampo(quadro + riga + "003" + nMod))
									DIA(4,"1016",quadro + riga + "003" + nMod,"","");
									if (!doc.esisteCampo(quadro + riga + "004" + nMod))
										DIA(4,"1016",quadro + riga + "004" + nMod,"","");
										if (!doc.esisteCampo(quadro + riga + "005" + nMod))
											DIA(4,"1016",quadro + riga + "005" + nMod,"","");

											String data = S(quadro + riga + "006" + nMod);
											// The else belongs to the controlloData test, so 1077
											// (date after Util.getDataCorrente) is checked only
											// for dates that pass controlloData.
											if (!Util.controlloData(data))
												DIA(Costanti.CONFERMA,"1015",quadro + riga + "006" + nMod,"","");
												else if (!Util.isData1minoreUgualeData2(data,Util.getDataCorrente()))
													DIA(Costanti.CONFERMA,"1077",quadro + riga + "006" + nMod,"","");
			}

		}

		// Runs the per-module check only in mono mode; in multi mode section VI is checked only by
		// the summary run from liquidaADScoerenzaDati.
		if (!multi) liquidaADSCoerenzaSez6(quadro,nMod,false);
	}

	/**
	 * Section VII on rows 074-084 of nMod in IR (multi) or IM. Only existing rows are recomputed,
	 * after columns 006, 008 and 009 of all rows are reset.
	 */
	private void liquidaADSsezVII(String nMod) {
		String riga = "";
		double comodo=0;
		String quadro= "IM";
		if (multi) quadro = "IR";
		for (int i=74;i<=84;i++) {
			riga = Util.formNum(3,i);
			inserisciCampo(quadro+riga+"006"+nMod,0);
			inserisciCampo(quadro+riga+"008"+nMod,0);
			inserisciCampo(quadro+riga+"009"+nMod,0);
		}
		for (int i=74;i<=84;i++) {
			riga = Util.formNum(3,i);
			if (doc.dich.esisteQuadroRigaModello(quadro, riga, nMod)){
				// A zero column 001 or 002 while another listed column is positive gives 1016, as
				// does a zero column 003 or 005. Each if stands alone.
				if (D(quadro+riga+"001"+nMod)==0 && ( D(quadro+riga+"002"+nMod)>0 || D(quadro+riga+"003"+nMod)>0 || D(quadro+riga+"004"+nMod)>0 || D(quadro+riga+"005"+nMod)>0 || D(quadro+riga+"007"+nMod)>0) )
					DIA(Costanti.CONFERMA,"1016",quadro+riga+"001"+nMod,"","");
					if (D(quadro+riga+"002"+nMod)==0 && ( D(quadro+riga+"001"+nMod)>0 || D(quadro+riga+"003"+nMod)>0 || D(quadro+riga+"004"+nMod)>0 || D(quadro+riga+"005"+nMod)>0 || D(quadro+riga+"007"+nMod)>0) )
						DIA(4,"1016",quadro+riga+"002"+nMod,"","");
						if (D(quadro+riga+"003"+nMod)==0)
							DIA(Costanti.CONFERMA,"1016",quadro+riga+"003"+nMod,"","");
							if (D(quadro+riga+"005"+nMod)==0)
								DIA(Costanti.CONFERMA,"1016",quadro+riga+"005"+nMod,"","");
								// Expected rate: with column 003 = 1 it is 5.25 when column 001 is
								// 1, 5, 8, 12 or 16, else 4.25; with column 003 = 2 it is 2.9 or
								// 1.9. Any other column 003 leaves it at 0, so a nonzero column
								// 005 then gives 4624.
								double aliquota = 0;
								if (D(quadro+riga+"003"+nMod)==1 ) {
									if (D(quadro+riga+"001"+nMod)==1 || D(quadro+riga+"001"+nMod)==5 || D(quadro+riga+"001"+nMod)==8 || D(quadro+riga+"001"+nMod)==12 || D(quadro+riga+"001"+nMod)==16) aliquota = 5.25;
									else aliquota = 4.25;
								};
								if (D(quadro+riga+"003"+nMod)==2 ) {
									if (D(quadro+riga+"001"+nMod)==1 || D(quadro+riga+"001"+nMod)==5 || D(quadro+riga+"001"+nMod)==8 || D(quadro+riga+"001"+nMod)==12 || D(quadro+riga+"001"+nMod)==16) aliquota = 2.9;
									else aliquota = 1.9;
								};
								if ( D(quadro+riga+"005"+nMod) != aliquota) {
									DIA(4, "4624",quadro+riga+"005"+nMod,S(quadro+riga+"005"+nMod),aliquota);
								}
								// A column 005 outside the four standard rates is accepted only if
								// its text appears in Inf.codiceAliqAgev; otherwise it gives 1012
								// with 16.
								String codice = quadro+riga+"005"+nMod;
								if (!(D(codice)==4.25 || D(codice) == 5.25 || D(codice) == 1.9 || D(codice)==2.9) ) {
									if (!esisteAgevolazioneADS(S(codice)))
										DIA(16,"1012",codice,S(codice),"");
								}
								// Column 006 = round(002 × 005 / 100), e.g. 10000 at 4.25 gives
								// 425. Then 006 − 007 goes to column 009 when positive and to
								// column 008 as an absolute value when negative.
								comodo = Math.round(D(quadro+riga+"002"+nMod) * (D(quadro+riga+"005"+nMod) / 100)) ;
								inserisciCampo(quadro+riga+"006"+nMod, comodo);
								double credito=0;
								double debito=0;
								comodo = D(quadro+riga+"006"+nMod) - D(quadro+riga+"007"+nMod);
								if (comodo >= 0) {
									debito = comodo;
									credito = 0;
								} else {
									debito = 0;
									credito = Math.abs(comodo);
								}
								inserisciCampo(quadro+riga+"008"+nMod,credito);
								inserisciCampo(quadro+riga+"009"+nMod,debito);
			} // if esisteRiga

			}
		liquidaADSCoerenzaSez7(quadro, nMod, false);

	}

	/**
	 * Section VIII uses the same checks as section VI, on IM rows 085-090, with the DataSogei
	 * built from 1998 and 2007.
	 */
	private void liquidaADSsezVIII(String nMod) {
		String riga="";
		String quadro = "IM";
		for (int i=85;i<=90;i++) {
			riga = Util.formNum(3,i);
			if (D(quadro + riga + "006" + nMod) !=0) {
				if ( ! (new DataSogei (S(quadro + riga + "006" + nMod),1998,2007) ).getOk())
					DIA(4,"1015",quadro + riga + "006" + nMod, S(quadro + riga + "006" + nMod),"");
			}
			if (doc.dich.esisteQuadroRigaModello(quadro+riga+nMod)) {
				if (!doc.esisteCampo(quadro + riga + "001" + nMod))
					DIA(Costanti.CONFERMA,"1016",quadro + riga + "001" + nMod,"","");
					if (!doc.esisteCampo(quadro + riga + "002" + nMod))
						DIA(Costanti.CONFERMA,"1016",quadro + riga + "002" + nMod,"","");
						if (!doc.esisteCampo(quadro + riga + "006" + nMod))
							DIA(Costanti.CONFERMA,"1016",quadro + riga + "006" + nMod,"","");
							if (!doc.esisteCampo(quadro + riga + "007" + nMod))
								DIA(Costanti.CONFERMA,"1016",quadro + riga + "007" + nMod,"","");
								if (!doc.esisteCampo(quadro + riga + "003" + nMod))
									DIA(4,"1016",quadro + riga + "003" + nMod,"","");
									if (!doc.esisteCampo(quadro + riga + "004" + nMod))
										DIA(4,"1016",quadro + riga + "004" + nMod,"","");
										if (!doc.esisteCampo(quadro + riga + "005" + nMod))
											DIA(4,"1016",quadro + riga + "005" + nMod,"","");

											String data = S(quadro + riga + "006" + nMod);
											if (!Util.controlloData(data))
												DIA(Costanti.CONFERMA,"1015",quadro + riga + "006" + nMod,"","");
												else if (!Util.isData1minoreUgualeData2(data,Util.getDataCorrente()))
													DIA(Costanti.CONFERMA,"1077",quadro + riga + "006" + nMod,"","");

			}
		}
		// Mono mode only; in multi mode section VIII is checked by the summary run.
		if (!multi) liquidaADSCoerenzaSez8(quadro,nMod,false);
	}

	/**
	 * Summary checks behind IX, all on module 1. In multi mode the IR totals and section IV are
	 * recomputed in summary mode first, so the four section checks read current IR values.
	 */
	protected void liquidaADScoerenzaDati() {
		String quadro="IM";
		if (multi) quadro = "IR";
		if (!doc.esisteQuadro("IM")) DIA(Costanti.CONFERMA,"4653",quadro,"","");
		if (multi) {
			liquidaADSpreparaSezDatiContabiliRappresentante();
			liquidaADSsezIV("00000001",true);
		}
		liquidaADSCoerenzaSez5(quadro,"00000001",true);
		liquidaADSCoerenzaSez6(quadro,"00000001",true);
		liquidaADSCoerenzaSez7(quadro,"00000001",true);
		liquidaADSCoerenzaSez8(quadro,"00000001",true);
	}

	/**
	 * Sums the IM accounting fields of every IM module into the matching IR fields of module 1 and
	 * sets IR row 000 column 003 to 1. It overwrites rather than adds, so repeated calls on
	 * unchanged IM data give the same result. Derived columns such as 005001, 022002 and 026002
	 * are current only after liquidaADSsezDatiContabili has run on each IM module. Example: 001001
	 * of 3000 and 2000 in two modules gives IR001001 = 5000.
	 */
	protected void liquidaADSpreparaSezDatiContabiliRappresentante() {
		String quadroOut = "IR";
		String quadroIn="IM";
		String mioModello = "";
		int numMaxMod = 0;

		double IR001001 = 0;
		double IR004001 = 0;
		double IR004002 = 0;
		double IR004003 = 0;
		double IR004004 = 0;
		double IR002001 = 0;
		double IR003001 = 0;
		double IR005001 = 0;
		double IR006001 = 0;
		double IR007001 = 0;
		double IR008001 = 0;
		double IR009001 = 0;
		double IR010001 = 0;
		double IR011001 = 0;
		double IR012001 = 0;
		double IR013001 = 0;
		double IR014001 = 0;
		double IR015001 = 0;
		double IR016001 = 0;
		double IR017001 = 0;
		double IR018001 = 0;
		double IR019001 = 0;
		double IR020001 = 0;
		double IR021001 = 0;
		double IR021002 = 0;
		double IR021003 = 0;
		double IR021004 = 0;
		double IR021005 = 0;
		double IR022001 = 0;
		double IR022002 = 0;
		double IR023001 = 0;
		double IR024001 = 0;
		double IR025001 = 0;
		double IR025002 = 0;
		double IR025003 = 0;
		double IR025004 = 0;
		double IR026001 = 0;
		double IR026002 = 0;

		// somma i dati contabili di tutti i moduli IM
		numMaxMod = doc.dich.maxModuliDaQuadro(quadroIn);
		for (int indmod = 1;indmod<=numMaxMod;indmod++) {
			mioModello = Util.formNum(8,indmod);
			IR001001 += D(quadroIn+"001001"+mioModello);
			IR004001 += D(quadroIn+"004001"+mioModello);
			IR004002 += D(quadroIn+"004002"+mioModello);
			IR004003 += D(quadroIn+"004003"+mioModello);
			IR004004 += D(quadroIn+"004004"+mioModello);
			IR002001 += D(quadroIn+"002001"+mioModello);
			IR003001 += D(quadroIn+"003001"+mioModello);
			IR005001 += D(quadroIn+"005001"+mioModello);
			IR006001 += D(quadroIn+"006001"+mioModello);
			IR007001 += D(quadroIn+"007001"+mioModello);
			IR008001 += D(quadroIn+"008001"+mioModello);
			IR009001 += D(quadroIn+"009001"+mioModello);
			IR010001 += D(quadroIn+"010001"+mioModello);
			IR011001 += D(quadroIn+"011001"+mioModello);
			IR012001 += D(quadroIn+"012001"+mioModello);
			IR013001 += D(quadroIn+"013001"+mioModello);
			IR014001 += D(quadroIn+"014001"+mioModello);
			IR015001 += D(quadroIn+"015001"+mioModello);
			IR016001 += D(quadroIn+"016001"+mioModello);
			IR017001 += D(quadroIn+"017001"+mioModello);
			IR018001 += D(quadroIn+"018001"+mioModello);
			IR019001 += D(quadroIn+"019001"+mioModello);
			IR020001 += D(quadroIn+"020001"+mioModello);
			IR021005 += D(quadroIn+"021005"+mioModello);
			IR021001 += D(quadroIn+"021001"+mioModello);
			IR021002 += D(quadroIn+"021002"+mioModello);
			IR021003 += D(quadroIn+"021003"+mioModello);
			IR021004 += D(quadroIn+"021004"+mioModello);
			IR022001 += D(quadroIn+"022001"+mioModello);
			IR022002 += D(quadroIn+"022002"+mioModello);
			IR023001 += D(quadroIn+"023001"+mioModello);
			IR024001 += D(quadroIn+"024001"+mioModello);
			IR025001 += D(quadroIn+"025001"+mioModello);
			IR025002 += D(quadroIn+"025002"+mioModello);
			IR025003 += D(quadroIn+"025003"+mioModello);
			IR025004 += D(quadroIn+"025004"+mioModello);
			IR026001 += D(quadroIn+"026001"+mioModello);
			IR026002 += D(quadroIn+"026002"+mioModello);
		}
		inserisciCampo(quadroOut+"000003"+"00000001",1);
		inserisciCampo(quadroOut+"001001"+"00000001",IR001001);
		inserisciCampo(quadroOut+"004001"+"00000001",IR004001);
		inserisciCampo(quadroOut+"004002"+"00000001",IR004002);
		inserisciCampo(quadroOut+"004003"+"00000001",IR004003);
		inserisciCampo(quadroOut+"004004"+"00000001",IR004004);
		inserisciCampo(quadroOut+"002001"+"00000001",IR002001);
		inserisciCampo(quadroOut+"003001"+"00000001",IR003001);
		inserisciCampo(quadroOut+"005001"+"00000001",IR005001);
		inserisciCampo(quadroOut+"006001"+"00000001",IR006001);
		inserisciCampo(quadroOut+"007001"+"00000001",IR007001);
		inserisciCampo(quadroOut+"008001"+"00000001",IR008001);
		inserisciCampo(quadroOut+"009001"+"00000001",IR009001);
		inserisciCampo(quadroOut+"010001"+"00000001",IR010001);
		inserisciCampo(quadroOut+"011001"+"00000001",IR011001);
		inserisciCampo(quadroOut+"012001"+"00000001",IR012001);
		inserisciCampo(quadroOut+"013001"+"00000001",IR013001);
		inserisciCampo(quadroOut+"014001"+"00000001",IR014001);
		inserisciCampo(quadroOut+"015001"+"00000001",IR015001);
		inserisciCampo(quadroOut+"016001"+"00000001",IR016001);
		inserisciCampo(quadroOut+"017001"+"00000001",IR017001);
		inserisciCampo(quadroOut+"018001"+"00000001",IR018001);
		inserisciCampo(quadroOut+"019001"+"00000001",IR019001);
		inserisciCampo(quadroOut+"020001"+"00000001",IR020001);
		inserisciCampo(quadroOut+"021005"+"00000001",IR021005);
		inserisciCampo(quadroOut+"021001"+"00000001",IR021001);
		inserisciCampo(quadroOut+"021002"+"00000001",IR021002);
		inserisciCampo(quadroOut+"021003"+"00000001",IR021003);
		inserisciCampo(quadroOut+"021004"+"00000001",IR021004);
		inserisciCampo(quadroOut+"022001"+"00000001",IR022001);
		inserisciCampo(quadroOut+"022002"+"00000001",IR022002);
		inserisciCampo(quadroOut+"023001"+"00000001",IR023001);
		inserisciCampo(quadroOut+"024001"+"00000001",IR024001);
		inserisciCampo(quadroOut+"025001"+"00000001",IR025001);
		inserisciCampo(quadroOut+"025002"+"00000001",IR025002);
		inserisciCampo(quadroOut+"025003"+"00000001",IR025003);
		inserisciCampo(quadroOut+"025004"+"00000001",IR025004);
		inserisciCampo(quadroOut+"026001"+"00000001",IR026001);
		inserisciCampo(quadroOut+"026002"+"00000001",IR026002);

	}

	/**
	 * Linear search for an exact string match in Inf.codiceAliqAgev; returns false when the array
	 * is empty.
	 */
	public static boolean esisteAgevolazioneADS(String cod) {
		boolean trovato = false;
		for (int i=0; i< Inf.codiceAliqAgev.length; i++) {
			if (cod.equals(Inf.codiceAliqAgev[i])) {
				trovato = true;
				break;
			}
		}
		return trovato;
	}

	/**
	 * Passes doc, quadro and quadroDaLiquidare to Quadro and keeps modulo for liquidaComponente.
	 */
	public QuadroADS (ContenutoDocumento doc, String quadro, String quadroDaLiquidare, String modulo) {
		super(doc,quadro,quadroDaLiquidare);
		 this.modulo = modulo;
	}
}
