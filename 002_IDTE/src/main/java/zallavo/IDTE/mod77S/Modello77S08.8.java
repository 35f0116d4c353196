package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Field keys are built as quadroDipendenti + riga + field code + quadroDati, the same order
 * dich.esisteCampo takes its arguments.
 */
public class Modello77S08 extends Modello77008{

	/**
	 * Passed as the last argument of every diagnostic raised by this class.
	 */
	private String cfDip = "";

/**
 * Checks the pre-2001 block of one row (fields 62 and 163-169) and returns the accumulated rc.
 */
private int liquidaDBTfrPrestal31_12_2000(String quadroDipendenti, String riga, String quadroDati, boolean dataNoMin2007 )
{
	// Each check passes the running rc into Diagnostici.DIA and stores the result. A new check
	// must keep the "rc =" form, or earlier results are dropped.
	int rc = 0;

	// The diagnostic points at A62 even though filling B62 alone would satisfy the rule.
	if (!dich.esisteCampo(quadroDipendenti, riga, "A62", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B62",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A62"+quadroDati, "", "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "165",quadroDati))   //@DATA .....mancata compilazione di almeno uno dei campi data
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6381", quadroDipendenti+riga+"163"+quadroDati, S( quadroDipendenti+riga+"163"+quadroDati), "", "", cfDip);
	
	// Together with the next check, 163 and 164 must be filled together or left empty together.
	// 6144 flags the month alone, 6146 the date alone.
	if (dich.esisteCampo(quadroDipendenti, riga, "164", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"164"+quadroDati, S( quadroDipendenti+riga+"164"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "164",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"164"+quadroDati, S( quadroDipendenti+riga+"164"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "165", quadroDati)&& dataNoMin2007 ) //campo valorizzato .. data minore al 1/1/07
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadroDipendenti+riga+"165"+quadroDati, S( quadroDipendenti+riga+"159"+quadroDati), "", "", cfDip);
	
	// The comparison is strict: 2006 passes, 2007 raises 6141.
	if (L(quadroDipendenti+riga+"166"+quadroDati) > 2006) //anno superiore al 06
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadroDipendenti+riga+"166"+quadroDati, S(quadroDipendenti+riga+"166"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "166", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "165",quadroDati)) //campo data assente
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadroDipendenti+riga+"166"+quadroDati, S(quadroDipendenti+riga+"166"+quadroDati), "", "", cfDip);

	if (!dich.esisteCampo(quadroDipendenti, riga, "167",quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "168",quadroDati))
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6357", quadroDipendenti+riga+"167"+quadroDati, S(quadroDipendenti+riga+"167"+quadroDati), "", "", cfDip);
	
	// Field 169 passes without a confirmation only when 161 is exactly 1 and 164 is exactly "D".
	// The string match is case-sensitive, so "d" still raises 6382.
	if (dich.esisteCampo(quadroDipendenti, riga, "169", quadroDati) &&  (I(quadroDipendenti+riga+"161"+quadroDati)!=1 || !S( quadroDipendenti+riga+"164"+quadroDati).equals("D")) )
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6382", quadroDipendenti+riga+"169"+quadroDati, S(quadroDipendenti+riga+"169"+quadroDati), "", "", cfDip);
	
	
return rc;
}

/**
 * Checks the 2001-2006 block of one row. The two flags switch which diagnostic a missing 171
 * raises and whether 176 needs confirmation.
 */
private int liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(String quadroDipendenti, String riga, 
		String quadroDati, boolean dataNoMin2007, boolean prestazioni31_12_2000, boolean prestazioni1_1_2007)
{
	int rc = 0;
	

	if (!dich.esisteCampo(quadroDipendenti, riga, "A70", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B70",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A70"+quadroDati, "", "", "", cfDip);
	
	// Without the pre-2001 period a missing 171 is reported as 6348. With it, the code becomes
	// 6442 and is waived for some values of 164.
	if ( !prestazioni31_12_2000 )
	{
		if (!dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati))   //@DATA .....mancata compilazione del campo data
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"171"+quadroDati, "","", "", cfDip);
	}
	else	// prestazioni al 31/12/2000: il campo data non e' richiesto se il campo 164 vale B, C o E
	{
		// Exact, case-sensitive comparison. Any other value of 164 keeps date 171 mandatory here.
		boolean titoloBoE = (S(quadroDipendenti+riga+"164"+quadroDati).equals("B") ||  S( quadroDipendenti+riga+"164"+quadroDati).equals("C") ||  S(quadroDipendenti+riga+"164"+quadroDati).equals("E") );
		if (!dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati) && !titoloBoE) //@DATA .....mancata compilazione del campo data
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6442", quadroDipendenti+riga+"171"+quadroDati, "","", "", cfDip);
	}
	if (dich.esisteCampo(quadroDipendenti, riga, "172", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"172"+quadroDati, S( quadroDipendenti+riga+"172"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "172",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"172"+quadroDati, S( quadroDipendenti+riga+"172"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "173", quadroDati)&& dataNoMin2007 ) //campo valorizzato .. data minore al 1/1/07
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadroDipendenti+riga+"173"+quadroDati, S( quadroDipendenti+riga+"173"+quadroDati), "", "", cfDip);
	
	if (L(quadroDipendenti+riga+"174"+quadroDati) > 2006) //anno superiore al 06
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadroDipendenti+riga+"174"+quadroDati, S(quadroDipendenti+riga+"174"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "174", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "173",quadroDati)) //campo data assente
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadroDipendenti+riga+"174"+quadroDati, S(quadroDipendenti+riga+"174"+quadroDati), "", "", cfDip);

	// Severity is codGravConferma, unlike most checks in this block.
	if (dich.esisteCampo(quadroDipendenti, riga, "176", quadroDati) && prestazioni1_1_2007)
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6387", quadroDipendenti+riga+"176"+quadroDati, S(quadroDipendenti+riga+"176"+quadroDati), "", "", cfDip);

	
return rc;
}

/**
 * Unlike the other two blocks, no date is mandatory here. 178 and 179 are only required to appear
 * together.
 */
private int liquidaDBTfrPrestDal1_1_2007(String quadroDipendenti, String riga, 
		                                  String quadroDati, boolean dataNoMin2007)
{
	int rc = 0;

	if (!dich.esisteCampo(quadroDipendenti, riga, "A77", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B77",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A77"+quadroDati, "", "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "179", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "178",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"179"+quadroDati, S( quadroDipendenti+riga+"179"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "179",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "178",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"179"+quadroDati, S( quadroDipendenti+riga+"179"+quadroDati), "", "", cfDip);

	// Both 176 and 180 present only asks for confirmation (6388), not a data error.
	if (dich.esisteCampo(quadroDipendenti, riga, "180", quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "176", quadroDati))
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6388", quadroDipendenti+riga+"180"+quadroDati, S(quadroDipendenti+riga+"180"+quadroDati), "", "", cfDip);

	
	return rc;
}
}
