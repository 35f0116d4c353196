/*
 * Computes and cross-checks the RM section of a return. Each module runs rows 1 to 4: it checks
 * the row's required fields, checks or derives a percentage in column 003, and sets column 004 to
 * column 002 times that percentage over 100. It then checks that column 005 does not exceed 004
 * and sets 006 to 004 minus 005, floored at zero. The 006 values add up to a total that goes into
 * row 005 of module 1, which is then netted into a debit or credit. The Inf flags decide which
 * checks run, and mismatches are reported through DIA.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRM extends Quadro
{
	public QuadroRM( ContenutoDocumento doc, String quadroDaLiquidare )
	{
		super(doc, "RM", quadroDaLiquidare);
	}

	/**
	 * impostaDovuta adds up column 006 over every module and row.
	 */
	protected void liquidaComponente()
	{
		double calcolato = 0;
		long impostaDovuta = 0;
		boolean trasparente = false;

		// In transparent mode the 003 and 004 presence checks are skipped, column 005 is compared
		// with 002 instead of 004, and 006 is not recomputed.
		if	(
			Inf.TRUST == 2 			||
			Inf.TRUST == 3	||
			Inf.TRASPARENZA
			)
			trasparente = true;

		for (int mm = 1; mm <= getNumMaxMod(); mm++)
			{
			// Field keys join section, row, column and module, as the literal
			// "RN"+"006"+"002"+"00000001" shows.
			String modulo = Util.formNum(8, mm);

			for (int rr = 1; rr <= 4; rr++)
				{
				String nRiga = Util.formNum(3, rr);

				// controllo per utenti che importano
				inserisciCampo(quadro + nRiga + "004" + modulo, 0.0);

				// fine controllo
				inserisciCampo(quadro + nRiga + "006" + modulo, 0.0);

				// Columns 004 and 006 are zeroed for every row before this check, so missing rows
				// still hold zero.
				if (doc.dich.esisteQuadroRigaModello(quadro + nRiga + modulo))
					{
					if (!doc.dich.esisteCampo(quadro + nRiga + "001" + modulo))
						DIA(Costanti.CONFERMA, "1016", quadro + nRiga + "001" + modulo, "", "");

					if (!doc.dich.esisteCampo(quadro + nRiga + "002" + modulo))
						DIA(Costanti.CONFERMA, "1016", quadro + nRiga + "002" + modulo, "", "");

					String codice = quadro + nRiga + "003" + modulo;

					if
						(
						!trasparente &&
						!doc.dich.esisteCampo(codice)
						)
						DIA(Costanti.CONFERMA, "1016", codice, "");

					// In consolidated mode the only rate check is a 5415 diagnostic when 003 is
					// below 33.
					if (Inf.CONSOLIDATO)
						{
						// controllo sul 33% (consolidato)
						if (D(codice)< 33)
							DIA(Costanti.CONFERMA, "5415", codice,
									S(codice), (long) 33);
						}
					else if
						(
						!Inf.TRASPARENZA &&
						(
						Inf.TRUST == 0 ||
						Inf.TRUST == 1
						)
						)
						{
						// controllo sul 27% (nessuno, consolidato nazionale)
						if (D("RN" + "00700100000001") > 0)
							{
							// calcolo il 27% solo se il consolidato presenta perdite

							if (D("RN" + "00600200000001") != 0)
								calcolato = D("RN" + "00900100000001") / D("RN" + "00600200000001") * 100. ;
							else
								calcolato = 0;
							// The rate is rounded to two decimals and never goes below 27. For
							// example, 5400 / 18000 * 100 gives 30.00, so 30 is kept, and a stored
							// 003 more than 1 away triggers 1018.
							calcolato = Util.valoreDouble(Util.arrotondaDecimali(Util.format(calcolato), 2));
							calcolato = Math.max(27., calcolato);

							inserisciCampo(codice, Util.format(calcolato));
							if (Math.abs(D(codice) - calcolato) > 1)
									DIA(Costanti.CONFERMA, "1018", codice,
											S(codice), calcolato);

							}
						else if (D(codice) < 33)
							DIA(Costanti.CONFERMA, "5415", codice,
									S(codice), (long) 33);
						}

					codice = quadro + nRiga + "004" + modulo;
					// For example, 1000 in 002 at a rate of 27 gives round(270.0) = 270 in 004.
					calcolato = Math.round(D(quadro + nRiga + "002" + modulo) *
								D(quadro + nRiga + "003" + modulo) / 100);
					inserisciCampo(codice, calcolato);

					if
						(
						!trasparente &&
						!doc.dich.esisteCampo(codice)
						)
						DIA(Costanti.CONFERMA, "1016", codice, "", "");

					controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);

					String diagn = "1027";
					// Under ASSISTENZA the excess-of-005 check reports 5498 instead of 1027.
					if (Costanti.ASSISTENZA)
						diagn = "5498";

					if (!trasparente)
						calcolato = D(quadro + nRiga + "004" + modulo);
					else
						calcolato = D(quadro + nRiga + "002" + modulo);

					if (D(quadro + nRiga + "005" + modulo) > calcolato)
						DIA(Costanti.CONFERMA, diagn, quadro + nRiga + "005" + modulo,
							S(quadro + nRiga + "005" + modulo), calcolato);

					codice = quadro + nRiga + "006" + modulo;
					if (!trasparente)
						{
						calcolato = D(quadro + nRiga + "004" + modulo) -
						D(quadro + nRiga + "005" + modulo);
					// With 004 at 270 and 005 at 300 the difference is negative, so 006 becomes 0.
					if (calcolato < 0)
							calcolato = 0;
						inserisciCampo(quadro + nRiga + "006" + modulo, calcolato);

						controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
						}
					// In transparent mode 006 is not computed here; whatever L reads for it is
					// added.
					impostaDovuta += L(quadro + nRiga + "006" + modulo);
					}
				}
			}

		String modulo = Util.formNum(8, 1);

		// The grand total always goes into module 1, however many modules exist.
		String codice = quadro + "005001" + modulo;
		inserisciCampo(codice, impostaDovuta);
		if (D(codice) != impostaDovuta)
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), impostaDovuta);

		if (!trasparente)
			{
			double credito = 0;
			double debito = 0;

			// The balance is 001 minus 002, plus 003, minus 004. In consolidated mode columns 011
			// and 012 of rows 075 and 076 are also subtracted for every RS module.
			calcolato =
				D(quadro + "005001" + modulo) -
				D(quadro + "005002" + modulo) +
				D(quadro + "005003" + modulo) -
				D(quadro + "005004" + modulo);

			if (Inf.CONSOLIDATO)
				{
				for (int m = 1; m <= doc.dich.maxModuliDaQuadro("RS"); m++)
					calcolato = calcolato -
						D("RS" + "075011" + Util.formNum(8, m)) -
						D("RS" + "075012" + Util.formNum(8, m)) -
						D("RS" + "076011" + Util.formNum(8, m)) -
						D("RS" + "076012" + Util.formNum(8, m));
				}

			// A positive balance is a debit. Otherwise its absolute value is a credit, so a zero
			// balance leaves both at zero.
			if (calcolato > 0)
				debito = calcolato;
			else
				credito = Math.abs(calcolato);

			inserisciCampo(quadro + "005005" + modulo, debito);
			inserisciCampo(quadro + "005006" + modulo, credito);

			if (D(quadro + "005005" + modulo) != debito)
				DIA(Costanti.CONFERMA, "1018", quadro + "005005" + modulo, S(quadro + "005005" + modulo), debito);

			if (D(quadro + "005006" + modulo) != credito)
				DIA(Costanti.CONFERMA, "1018", quadro + "005006" + modulo, S(quadro + "005006" + modulo), credito);
			}
		}
}
