/*
 * Fills column 1 of the RX rows with amounts carried over from other sections, then rewrites any
 * split in columns 3 to 5 that does not add up to the row total. The source of row 1 depends on
 * the taxpayer flags in Inf, while VAT goes to row 26 when owed and to row 2 otherwise. The VAT
 * result is checked and its return code merged through Costanti.aggiornaRC. In assistance mode
 * CaselleQuadriCompilati runs last.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICOSC.ModelloU6008;

public class QuadroRXPrepara extends Quadro {

  protected void liquidaComponente() {
	// Indexed by RX row, 1 to 26; entries never set stay 0 and are written as 0.
	double[] riporti=new double[27];
    double comodo=0;
	int rigaIvaDebito=26;

    if(!Inf.TRASPARENZA && !Inf.CONSOLIDATO && Inf.TRUST!=2)
      riporti[1]=D("RN02400100000001") - D("RN02500100000001")-D("RQ00700100000001");
    else if (Inf.TRUST==2)
      riporti[1]=D("PN01300100000001")-D("RQ00700100000001");
    else if (Inf.TRASPARENZA)
      riporti[1]=D("TN00900100000001")-D("RQ00700100000001");
    else if (!doc.dich.esisteQuadro("GC"))
      riporti[1]=D("GN01100100000001")-D("RQ00700100000001");
    else riporti[1]=D("GC01100100000001")-D("RQ00700100000001");

    // Row 1 is never negative.
    if (riporti[1]<0) riporti[1]=0;

    //IVA: se a debito va nel rigo 26, altrimenti a credito nel rigo 2
    ModelloU6008 modello=new ModelloU6008();
    modello.setDichiarazione(doc.dich);
    modello.setRecordB(doc.recB);
	modello.setcodGravDatiIncoerenti(Costanti.BLOCCANTE_NO_BP);
	long IVA=modello.liquidaRXPreparaIVA();
	// A zero result goes to row 2 as 0.
	if (IVA>0) riporti[rigaIvaDebito]=IVA;
	else riporti[2]=Math.abs(IVA);
    riporti[3]=D("IQ10100100000001");
    riporti[4]=D("RK02600100000001");
    comodo=0;
    for (int m=1; m<=doc.dich.maxModuliDaQuadro("RG"); m++){
    	String nMod=Util.formNum(8,m);
    	comodo+=D("RG034001"+nMod)-D("RG033001"+nMod);
    }
    // RG row 34 minus row 33 is netted over all modules before flooring at 0, so one module's
    // negative result offsets another's positive one.
    comodo=Math.max(0,comodo);
    riporti[5]=comodo;
    comodo=0;
    for (int mm=1; mm<=doc.dich.maxModuliDaQuadro("RI");mm++){
      String nMod=Util.formNum(8,mm);
      comodo+=D("RI002021"+nMod);
      comodo+=D("RI003021"+nMod);
    }
    comodo=Math.abs(comodo);
    riporti[7]=comodo;
    riporti[18]=D("RM00500600000001");

    for (int indriga=1;indriga<=18;indriga++) {
      String riga=Util.formNum(3,indriga);
      inserisciCampo("RX"+riga+"001"+"00000001",riporti[indriga]);
      // A column 1 that still differs from the carried value after insertion is blocked with 1018,
      // except on row 2.
      if (indriga !=2 && D("RX"+riga+"001"+"00000001")!=riporti[indriga])
        DIA(Costanti.BLOCCANTE_NO_BP,"1018","RX"+riga+"001"+"00000001",S("RX"+riga+"001"+"00000001"),riporti[indriga]);
      comodo=D("RX"+riga+"001"+"00000001")+D("RX"+riga+"002"+"00000001");
      // Rows 6 and 8 to 17 keep their split as entered; rows 19 and 20 lie beyond the loop.
      if (indriga==6 || (indriga>=8 && indriga<=17) || indriga==19
          || indriga==20) continue;
      if (indriga==1 && comodo<=12) comodo=0;
      // Columns 1 and 2 at 100 and 20 with a split of 50 become 0, 120, 0; on row 1 a total up to
      // 12 must split to 0.
      if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001")!=comodo) {
        inserisciCampo("RX"+riga+"003"+"00000001",0.0);
        inserisciCampo("RX"+riga+"004"+"00000001",comodo);
        inserisciCampo("RX"+riga+"005"+"00000001",0.0);
      }
    }

    String codice="RX"+Util.formNum(3,rigaIvaDebito)+"001"+"00000001";
	// Row 26 is filled only when MX row 26 column 1 is zero.
	if (L("MX"+Util.formNum(3,rigaIvaDebito)+"001"+"00000001")==0) inserisciCampo(codice,riporti[rigaIvaDebito]);

	Costanti.aggiornaRC(modello.liquidaRXControllaIVA("RX"+Util.formNum(3,rigaIvaDebito)+"001","RX002001"));
	if (Costanti.ASSISTENZA){
		Sezione sez = new CaselleQuadriCompilati(doc);
		sez.liquida();
	}
  }

  public QuadroRXPrepara(ContenutoDocumento doc,String quadroDaLiquidare) {
    super(doc,"RX",quadroDaLiquidare);
  }
}
