/*
 * Validates the rows of one section of an extraordinary-operations form. It reuses the constructor
 * of OpStraordinarieDisavanzo and overrides only liquidaComponente. Row primaRiga holds the
 * totals, read from the module given by determinaModuloTotale. Each later row up to ultimaRiga
 * that exists in module numMod is checked against those totals, and every failed check is reported
 * through DIA as a blocking error.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

public class OpStraordinarieAvanzo extends OpStraordinarieDisavanzo
{

  public OpStraordinarieAvanzo(
      ContenutoDocumento doc, String quadro, long numMod, int primaRiga, int ultimaRiga, int primaRigaSezione)
      {
    super(
        doc, quadro, numMod, primaRiga, ultimaRiga, primaRigaSezione);
      }

//----------------------------------------------------------------------

  @Override
  protected void liquidaComponente()
      {
    // Field codes are joined from quadro, the row formatted to width 3, a field number and the
    // module formatted to width 8.
    String modulo = Util.formNum(
        8, numMod);
    String moduloTotali = Util.formNum(
        8, determinaModuloTotale());
    // The loop starts one past primaRiga because that row carries the totals. For the RC call with
    // 31 and 35, rows 32 to 35 are checked.
    for (int r = primaRiga+1; r<=ultimaRiga; r++)
        {
      String riga = Util.formNum(
          3, r);

      // Controllo se esiste la riga nel modulo
      if (doc.dich.esisteQuadroRigaModello(
          quadro, riga, modulo))
          {

        // Controllo obbligatorieta' del primo campo della riga
        String codice = quadro+riga+"001"+modulo;
        if (!doc.dich.esisteCampo(
            codice))
            {
          DIA(
              Costanti.BLOCCANTE_NO_BP, "1016", codice, ""); // errore bloccante
            }

        // Controllo che almeno uno tra i campi 002 e 003 sia valorizzato
        codice = quadro+riga+"002"+modulo;
        // Error 5410 is raised only when both 002 and 003 are zero, so a row with a single amount
        // passes.
        if ( (L(
            codice) == 0) && (L(
            quadro+riga+"003"+modulo) == 0 )
            )
            {
          DIA(
              Costanti.BLOCCANTE_NO_BP, "5410", codice, ""); // errore bloccante
            }

        // Controllo che gli importi non superino i totali della prima riga della sezione
        codice = quadro+riga+"002"+modulo;
        // Each amount may not exceed the same field of primaRiga in the totals module. The message
        // carries both the row value and that total.
        if (L(
            codice) > L(
            quadro+Util.formNum(
            3, primaRiga)+"002"+moduloTotali))
            {
          DIA(
              Costanti.BLOCCANTE_NO_BP, "5432", codice, S(
              codice), L(
              quadro+Util.formNum(
              3, primaRiga)+ "002"+moduloTotali)); // errore bloccante
            }

        codice = quadro+riga+"003"+modulo;
        if (L(
            codice) > L(
            quadro+Util.formNum(
            3, primaRiga)+"003"+moduloTotali))
            {
          DIA(
              Costanti.BLOCCANTE_NO_BP, "5433", codice, S(
              codice), L(
              quadro+Util.formNum(
              3, primaRiga)+"003"+moduloTotali)); // errore bloccante
            }
      }
        }
      }
    }
