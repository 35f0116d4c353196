/*
 * Builds the "AN" section from child sections, each tied to a set of quadro codes and box codes,
 * and attaches them with aggiungi. The one-argument constructor passes 0 for prog_invio and
 * num_invio. The Inf flags are read during construction, so they must be set before an instance is
 * made. The NS section is attached before all the others, which follow in the order they are
 * built.
 */
package zallavo.IDTE.modUNICOSP2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;

public class CaselleQuadriCompilati extends Sezione
{
public CaselleQuadriCompilati(ContenutoDocumento doc) {
	this(doc,0,0);
}
public CaselleQuadriCompilati(ContenutoDocumento doc,int prog_invio,int num_invio)
{
	super(doc,"AN");
	
	
	// Passed to every child section except sezRedditi.
	String casella_integrativa="B23";
	
	Sezione sezRedditi= new TipoDichiarazione	(	doc,"AN",new String[]{"RA","RB",
																 "RC","RD",
																 "RE","RF",
																 "RG","RH",
																 "RK","RL",
																 "RM","RN",
																 "RO","RP",
																 "RQ","RR",
																 "RS","RT",
																 "RU","RV",
																 "RX","EC","FC"},
																 prog_invio,
																 num_invio,
																 "B9");
												
	Sezione sezIrap= new TipoDichiarazione(doc,"AN",new String[]{"IQ"},prog_invio,num_invio,"B10",casella_integrativa);
	
	Sezione sezIVA= new TipoDichiarazioneIVA(doc,"AN",new String[]{"VA","VC","VD","VE","VF","VG","VH","VJ","VL","VT","VK"},prog_invio,num_invio,"B11","B13",casella_integrativa,"B28","B146","B62","B63","B178","B179");
	
	Sezione sezRW= new TipoDichiarazione(doc,"AN",new String[]{"RW"},prog_invio,num_invio,"B12",casella_integrativa);
	
	Sezione sezVO= new TipoDichiarazione(doc,"AN",new String[]{"VO"},prog_invio,num_invio,"B13",casella_integrativa);
	
	Sezione sezAC= new TipoDichiarazione(doc,"AN",new String[]{"AC"},prog_invio,num_invio,"B14",casella_integrativa);
	
	// Takes Inf.studi and Inf.parametri as they stand at this moment, so later changes to Inf have
	// no effect on this section.
	Sezione sezStudi= new StudiParametri(doc,"AN","B15","B16",Inf.studi,Inf.parametri,casella_integrativa);
	
	// The value is 14 unless L returns 1 for "B157", in which case it is 8; it is passed as the
	// last argument of the NS section.
	int rcConfermaStudi=14;
	if (L("B157")==1)rcConfermaStudi=8;
		
	Sezione sezNS= new TipoDichiarazione(doc,"AN",new String[]{"NS"},prog_invio,num_invio,"B17",casella_integrativa,rcConfermaStudi);
	aggiungi(sezNS);											 
		 		
	
	// The code list repeats the redditi codes with "ZZ" entries placed among them, so positions in
	// this array do not line up with those in sezRedditi's array.
	Sezione quadri_redditi = 
	new QuadriCompilati(	doc,"AN",new String[]{"RA","RB",
																"RC","RD",
																"RE","RF",
																"RG","RH",
																"ZZ","RK",
																"RL","RM",
																"RN","RO",
																"RP","RQ",
																"RR","RS",
																"RT","RU",
																"RV","RX",
																"ZZ","ZZ",
																"ZZ","ZZ",
																"ZZ","EC",
																"FC"},98,126,prog_invio,num_invio,casella_integrativa);
																
	
																												
	aggiungi(sezRedditi);
	aggiungi(sezIrap);
	aggiungi(sezIVA);
	aggiungi(sezRW);
	aggiungi(sezVO);
	aggiungi(sezAC);
	aggiungi(sezStudi);
	aggiungi(quadri_redditi);
															
}
}
