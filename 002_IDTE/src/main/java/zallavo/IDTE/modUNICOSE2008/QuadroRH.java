package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRH extends Quadro {

	public QuadroRH(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RH", quadroDaLiquidare);
	}

	
	/**
	 * Sums rows 1 to 6 of every RH module into the totals of the first module, writes them and
	 * flags each stored value that differs from its computed one.
	 */
	@Override
	protected void liquidaComponente() {

		String nMod = "";	//forma il numero di coda di ogni modulo 			
		String nRiga = "";	//forma il numero di riga delle righe chiave di ogni modulo 			
	 
		long calcolato =0;
		long mioRH0801 =0;
		long mioRH0901=0;
		long mioRH0902=0;
		long mioRH1401 =0;
		long sommaColonna8 =0;
		long sommaColonna4 =0;
		long sommaColonna9 =0;
		long sommaColonna10 =0;
		long sommaColonna11 =0;
		long sommaColonna12 =0;
		long sommaColonna13 =0;
		long sommaColonna14 =0;
		long comodo=0;
		long mioRH0702=0;
		long mioRH0701=0;

		
// azzzera dati di liquidazione generale ai vari campi
		String modulo="00000001";
		inserisciCampo("RH007001" + modulo,0.0);
		inserisciCampo("RH007002" + modulo,0.0);
		inserisciCampo("RH008001" + modulo,0.0);
		inserisciCampo("RH011002" + modulo,0.0);
		inserisciCampo("RH013001" + modulo,0.0);
		inserisciCampo("RH014001" + modulo,0.0);
		inserisciCampo("RH015001" + modulo,0.0);
		inserisciCampo("RH016001" + modulo,0.0);
		inserisciCampo("RH017002" + modulo,0.0);
		inserisciCampo("RH018001" + modulo,0.0);
		inserisciCampo("RH019001" + modulo,0.0);
		inserisciCampo("RH020001" + modulo,0.0);
		inserisciCampo("RH021001" + modulo,0.0);

		

// effettua cicli per il numero di moduli RH
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
											
			nMod = Util.formNum(8,indmod);
			
// effettua le liquidazioni di riga ed i totali provvisori delle colonne
			for (int indriga = 1; indriga <= 6; indriga++) {
				
				nRiga = Util.formNum(3,indriga);

				if (doc.dich.esisteQuadroRigaModello("RH" + nRiga + nMod)) {
					
					if (!doc.dich.esisteCampo("RH" + nRiga + "001" + nMod))										
						// non presente anche se obbligatoria
						DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RH" + nRiga + "001" + nMod, "", "");
					// Column 2 is required only on rows 1 to 4.
					if ( (indriga<5) && (!doc.dich.esisteCampo("RH" + nRiga + "002" + nMod)) )										
							// non presente anche se obbligatoria
							DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RH" + nRiga + "002" + nMod, "", "");
					if (!doc.dich.esisteCampo("RH" + nRiga + "003" + nMod))										
							// non presente anche se obbligatoria
							DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RH" + nRiga + "003" + nMod, "", "");

					// VP di riga non superiore a VF di riga
					if (doc.dich.esisteCampo("RH" + nRiga + "008" + nMod)) {
						// Checked only when column 8 is present.
						if (D("RH" + nRiga + "008" + nMod) > D("RH" + nRiga + "004" + nMod)) 					
							DIA(Costanti.CONFERMA, "1027", "RH" + nRiga + "008" + nMod, S("RH" + nRiga + "008" + nMod), S("RH" + nRiga + "004" + nMod));
					}
									
// >>>>>>>>>>>>>>  RIGHE FINE RAPPORTO / DECEDUTI
					if ( (indriga==5) || (indriga==6) ) {
						// Rows 5 and 6 add only a positive column 8; a positive column 4 goes to
						// VF+, any other to VF- as an absolute value, so zero adds nothing.
						mioRH0701 = mioRH0701 + Math.max(0,L("RH" + nRiga + "008" + nMod));				//VP+
						if (L("RH" + nRiga + "004" + nMod)>0) mioRH0702 = mioRH0702 + L("RH" + nRiga + "004" + nMod);  //VF+
						else mioRH0801 = mioRH0801 + Math.abs(L("RH" + nRiga + "004" + nMod));					//VF- in valore assoluto

						sommaColonna11 = sommaColonna11 + L("RH" + nRiga + "011" + nMod);
						sommaColonna13 = sommaColonna13 + L("RH" + nRiga + "013" + nMod);				
						sommaColonna14 = sommaColonna14 + L("RH" + nRiga + "014" + nMod);
						// Column 4 counts here only when column 15 is 1 and column 4 is positive.
						if ( (L("RH" + nRiga + "015" + nMod)==1) && (L("RH" + nRiga + "004" + nMod)>0) )
							sommaColonna4 = sommaColonna4 + L("RH" + nRiga + "004" + nMod);				
					}
									
// >>>>>>>>>>>>>>  RIGHE REDDITI TIPO 1 diverse dalla riga 5 o riga 6
					if ( (indriga!=5) && (indriga!=6) ) {
						if (L("RH" + nRiga + "002" + nMod)==1) {
							mioRH0701 = mioRH0701 + Math.max(0,L("RH" + nRiga + "008" + nMod));			//VP+
							if (L("RH" + nRiga + "004" + nMod)>0) mioRH0702 = mioRH0702 + L("RH" + nRiga + "004" + nMod);  //VF+
						}
					} 	
					// A negative column 4 always goes to the VF- total, whatever column 2 holds;
					// only VP+ and VF+ depend on column 2 being 1.
					if ( (indriga!=5) && (indriga!=6) ) {
						if (L("RH" + nRiga + "004" + nMod)<0) 
							mioRH0801 = mioRH0801 + Math.abs(L("RH" + nRiga + "004" + nMod));				//VF- in valore assoluto
					}
	
// >>>>>>>>>>>>>>  RIGHE DIVERSE DALLE RIGHE 5 e 6, oppure righe 5 e 6 con colonna 15 a zero
					if ( ( (indriga!=5) && (indriga!=6) ) || 
					 		( ((indriga==5) || (indriga==6)) && (L("RH" + nRiga + "015" + nMod)==0) ) )

						sommaColonna8 = sommaColonna8 + L("RH" + nRiga + "008" + nMod);					// VP (flag diverso da 1)

	
// >>>>>>>>>>>>>>  COMODO PER RECUPERO IMPOSTA DA INDENNITA PER FINE RAPPORTO
					if ( (indriga!=5) && (indriga!=6) )
						if ( (L("RH" + nRiga + "002" + nMod)==2) && (L("RH" + nRiga + "004" + nMod)>0) )
							mioRH1401 = mioRH1401 + L("RH" + nRiga + "004" + nMod);
	
// >>>>>>>>>>>>>>  SOMMA COLONNE 9, 10, 12
						sommaColonna9 = sommaColonna9 + L("RH" + nRiga + "009" + nMod);
						sommaColonna10 = sommaColonna10 + L("RH" + nRiga + "010" + nMod);			
						sommaColonna12 = sommaColonna12 + L("RH" + nRiga + "012" + nMod);
							
				}
			
		}
		
		}
		
// >>>>>>>>>>>>>>  ASSEGNA VALORI CALCOLATI DALLE RIGHE
		nMod = "00000001";
		// Every total goes to module 00000001, however many modules were read.
		inserisciCampo("RH007001" + nMod, mioRH0701);							//>>>>>>> traggo VP dai redditi 
		if (L("RH007001" + nMod) != mioRH0701)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH007001" + nMod, S("RH007001" + nMod), mioRH0701);

		inserisciCampo("RH007002" + nMod, mioRH0702);							//>>>>>>> traggo VF da redditi 
		if (L("RH007002" + nMod) != mioRH0702)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH007002" + nMod, S("RH007002" + nMod), mioRH0702);

	 	inserisciCampo("RH008001" + nMod, mioRH0801);							//>>>>>>> traggo VF- negativo da redditi
		if (L("RH008001" + nMod) != mioRH0801)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH008001" + nMod, S("RH008001" + nMod), mioRH0801);

		// >>>>>>>>>>>>>>  Calcola VP - VF generale che mi serve dopo
		if (L("RH007001" + nMod) > 0)
			mioRH0902 = Math.max( L("RH007001" + nMod), L("RH007002" + nMod) - L("RH008001" + nMod));
		else
			mioRH0902 = L("RH007002" + nMod) - L("RH008001" + nMod);

		inserisciCampo("RH009002" + nMod, mioRH0902);							//>>>>>>> traggo VP - VF
		if (L("RH009002" + nMod) != mioRH0902)
			DIA(Costanti.CONFERMA, "1018", "RH009002" + nMod, S("RH009002" + nMod), mioRH0902);

	// >>>>>>>>>>>>>>  Calcola VF - VP generale che mi serve dopo
		mioRH0901 = 0;
		if (L("RH007001" + nMod)!=0) 
			mioRH0901 = Math.max(0, L("RH008001" + nMod) -  L("RH007002" + nMod) + L("RH009002" + nMod));

		inserisciCampo("RH009001" + nMod, mioRH0901);							//>>>>>>> traggo VF - VP
		if (L("RH009001" + nMod) != mioRH0901)
			DIA(Costanti.CONFERMA, "1018", "RH009001" + nMod, S("RH009001" + nMod), mioRH0901);

		if (mioRH0902>0) {
			comodo = mioRH0902 - L("RH007001" + nMod);
			if (L("RH010001" + nMod)>comodo)
				DIA(Costanti.CONFERMA, "1027", "RH010001" + nMod, S("RH010001" + nMod), comodo);
			
		}

	// >>>>>>>>>>>>>>  Calcola QUADRO RH, controllo limiti rh10001				
	// in base ai dati del quadro RS stabilisce se il controllo considera anche RG026001 e RF048001
		boolean operativo = true;	
	
		// operativo turns false only when none of the RS047 values listed match and RS054002
		// exceeds RS054003.
		if ( (L("RS04700000000001")!=1) &&
			 (L("RS04700100000001")!=2) &&
			 (L("RS04700100000001")!=6) &&
			 (L("RS04700100000001")!=7) &&
			 (L("RS04700100000001")!=9) &&
			 (L("RS04700100000001")!=11) &&
			 (L("RS04700100000001")!=20) &&
			 (L("RS04700100000001")!=30) &&
			 (L("RS04700100000001")!=70) &&
			 (L("RS04700100000001")!=99) &&
			 (L("RS04700200000001")!=1) &&
			 (L("RS04700500000001")!=1) )
			if ( L("RS05400200000001")>L("RS05400300000001") )
				operativo = false;

		// Same bound as at the check above, but floored at 0, so a zero RH009002 with any positive
		// RH010001 is flagged.
		long limite = Math.max(0,L("RH009002" + nMod) - L("RH007001" + nMod));
		if (((L("RH009002" + nMod)==0) && (L("RH010001" + nMod)>0)) || (L("RH010001" + nMod)>limite))
			DIA(Costanti.CONFERMA, "1027", "RH010001" + nMod, S("RH010001" + nMod), limite);

// per valutare la VF- comprende anche perdite in quadro RC, RD, RF e RG
		comodo = Math.abs(Math.min(0,L("RC007001" + nMod))+Math.min(0,L("RD014001" + nMod))+
											Math.min(0,L("RF051001" + nMod))+Math.min(0,L("RG029001" + nMod)));

		// When operativo, RG026001 and RF048001 raise the ceiling for RH010001.
		if ((operativo) && (L("RH010001" + nMod)>(comodo+L("RG026001" + nMod)+L("RF048001" + nMod))) )
			DIA(Costanti.CONFERMA, "1018", "RH010001" + nMod, S("RH010001" + nMod), comodo);

		if ((!operativo) && (L("RH010001" + nMod)>comodo))
			DIA(Costanti.CONFERMA, "1018", "RH010001" + nMod, S("RH010001" + nMod), comodo);


		// Used only when RH009002 is positive, and floored at 0.
		comodo = sommaColonna4 - (L("RH008001" + nMod) + L("RH010001" + nMod));
		calcolato = 0; 
		if (L("RH009002" + nMod)>0) 								//>>>>>>> solo se le vp superano le vf
			calcolato = Math.max(0, comodo);
															
		if (L("RH011001" + nMod) != calcolato)
			DIA(Costanti.CONFERMA, "1018", "RH011001" + nMod, S("RH011001" + nMod), calcolato);
		
			
		calcolato = 0; 
		if (L("RH009002" + nMod)>0) 								//>>>>>>> solo se le vp superano le vf
			calcolato = Math.max( (L("RH009002" + nMod) - L("RH010001" + nMod)), 0);
			
		inserisciCampo("RH011002" + nMod, calcolato);
		if (L("RH011002" + nMod) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH011002" + nMod, S("RH011002" + nMod), calcolato);


		// Room left for RH012001: with RH011002=500, RH011001=100 and column 8 total 150 it is
		// 250. At zero or below, any positive RH012001 is flagged.
		calcolato = L("RH011002" + nMod) - L("RH011001" + nMod); 
		calcolato = calcolato - sommaColonna8; 
		
		if (calcolato>0) {
			if (L("RH012001" + nMod)>calcolato)
				DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RH012001" + nMod, S("RH012001" + nMod), calcolato);						
		} else 	{
			if (L("RH012001" + nMod)>0)
				DIA(Costanti.BLOCCANTE_NO_BP, "1019", "RH012001" + nMod, S("RH012001" + nMod), "");						
		}

		
		// Floored at 0 even when RH012001 exceeds RH011002.
		calcolato = Math.max(0, L("RH011002" + nMod) - L("RH012001" + nMod));
		inserisciCampo("RH013001" + nMod, calcolato);						// RH013001 = RH011002 - RH012001
			
		if (L("RH013001" + nMod) != calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH013001" + nMod, S("RH013001" + nMod), calcolato);

		inserisciCampo("RH014001" + nMod, mioRH1401);						//>>>>>>> imposta per recupero IRPEF L'elenco (indenn.fine rapp.)
		if (L("RH014001" + nMod) != mioRH1401)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH014001" + nMod, S("RH014001" + nMod), mioRH1401);

		
		comodo = L("RH013001" + nMod) + L("RH014001" + nMod);
		inserisciCampo("RH015001" + nMod, comodo);		
		if (L("RH015001" + nMod) != comodo)							// RH015001 = RH013001 + RH014001
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RH015001" + nMod, S("RH015001" + nMod), comodo);
		
// totali delle colonne 9, 10, 11, 12, 13, 14
		inserisciCampo("RH016001" + nMod, sommaColonna9);			
		if (L("RH016001" + nMod) != sommaColonna9)
			DIA(Costanti.CONFERMA, "1018", "RH016001" + nMod, S("RH016001" + nMod), sommaColonna9);

		inserisciCampo("RH017002" + nMod, sommaColonna10);			
		if (L("RH017002" + nMod) != sommaColonna10)
			DIA(Costanti.CONFERMA, "1018", "RH017002" + nMod, S("RH017002" + nMod), sommaColonna10);

		inserisciCampo("RH018001" + nMod, sommaColonna11);			
		if (L("RH018001" + nMod) != sommaColonna11)
			DIA(Costanti.CONFERMA, "1018", "RH018001" + nMod, S("RH018001" + nMod), sommaColonna11);
				
		inserisciCampo("RH019001" + nMod, sommaColonna12);			
		if (L("RH019001" + nMod) != sommaColonna12)
			DIA(Costanti.CONFERMA, "1018", "RH019001" + nMod, S("RH019001" + nMod), sommaColonna12);

		inserisciCampo("RH020001" + nMod, sommaColonna13);			
		if (L("RH020001" + nMod) != sommaColonna13)
			DIA(Costanti.CONFERMA, "1018", "RH020001" + nMod, S("RH020001" + nMod), sommaColonna13);

		inserisciCampo("RH021001" + nMod, sommaColonna14);			
		if (L("RH021001" + nMod) != sommaColonna14)
			DIA(Costanti.CONFERMA, "1018", "RH021001" + nMod, S("RH021001" + nMod), sommaColonna14);
						
	}


}
