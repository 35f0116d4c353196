package zallavo.IDTE.modIVA;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.resources.RecordParser;

/**
 * Dichiarazione IVA/2008: controlla il frontespizio e i record A e Z; nessuna regola per i quadri, che nulla qui descrive.
 * Il frontespizio (record B, tracciato IVA08_recB) ha le sezioni comuni: anagrafica del contribuente, residenza
 * (persona fisica) o sede legale, rappresentante (obbligatorio per chi non è persona fisica), firma, impegno a
 * trasmettere e visto di conformità. I quadri stanno nei record D. Il Modello IVA TR (ModelloIVT08) ha gli stessi
 * campi e si controlla allo stesso modo.
 */
public class ModelloIVA08 extends ModelloLiquidazione implements Assistenza {

	@Override
	public int liquidaTRecA() {
		// i campi 11 e 12 del record A devono essere entrambi nulli
		if (AI(11) == 0 && AI(12) == 0) return 0;
		MainGen.fornituraCorretta = false;
		return Diagnostici.DIA(0, 24, BaseTelem.currentSystem == 2 ? AS(5) : "AAAAAAAAAAAAAAAA", "1047", "XXA", "", "");
	}

	public int liquida() {
		return liquidaFrontespizio("", tipoFornitore, AS(5));
	}

	public void liquidaAssistenza(String quadro, String modulo) {
		liquidaFrontespizio(quadro, 1, "XXXXXXXXXXX");
	}

	/** Con un quadro (assistenza) il frontespizio si controlla solo se il quadro è "AN", e ogni gravità vale 16. */
	private int liquidaFrontespizio(String quadroDaLiquidare, int tipoFornitore, String cfFornitore) {
		boolean assistenza = quadroDaLiquidare.length() > 0;
		Costanti.azzeraRC();
		Costanti.ASSISTENZA = assistenza;
		Costanti.WARNING_CONTROLLI = assistenza ? 16 : CODWARNING;
		Costanti.CONFERMA = assistenza ? 16 : flagConferma ? 8 : 14;
		Costanti.BLOCCANTE_NO_BP = 16;

		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
		String an = frontespizio.getQuadro();
		boolean pf = BS(2).trim().length() == 16;
		frontespizio.aggiungi(new AnagraficaPF_PNFContribuente(doc, an, tipoFornitore, "IVA08_AnagraficaPF_PNF"));
		if (pf)
			frontespizio.aggiungi(new Residenza(doc, an, "B16", "B17", "B18", "B20", "B19", 16, true));
		else
			frontespizio.aggiungi(new ResidenzaPNFContribuente(doc, an, "IVA08_ResidenzaPNFContribuente", false));
		frontespizio.aggiungi(new Rappresentante(doc, an, tipoFornitore, "IVA08_Rappresentante", !pf, false));
		frontespizio.aggiungi(new FirmaDichiarante(doc, an, "B39"));
		frontespizio.aggiungi(new ImpegnoTrasmettere(doc, an, "IVA08_ImpegnoTrasmettere", tipoFornitore, cfFornitore, "01012008"));
		frontespizio.aggiungi(new VistoConformita(doc, an, "B46", "B47", "B48", "B49", tipoFornitore));
		if (frontespizio.isAggiungibile) frontespizio.liquida();
		return Costanti.restituisciRC();
	}

	/** datiIntermediario: [1] codice fiscale, [2] numero d'iscrizione del C.A.F.; impegni e data si azzerano. */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		recB.impostaValore(datiIntermediario[1], 40);
		recB.impostaValore(datiIntermediario[2], 41);
		recB.impostaValore("0", 42);
		recB.impostaValore("0", 43);
		recB.impostaValore("", 44);
	}

	/** Z03 il numero dei record B, Z04 quello di tutti i record, Z05 quello dei record variabili (D, o C nel IVA TR). */
	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc = 0;
		for (int i = 0; i < 3; i++)
			if (ZL(3 + i) != ctrRecords[i])
				rc = Diagnostici.DIA(rc, CODWARNING, "ZZZZZZZZZZZZZZZZ", "1018", "XXZ0" + (3 + i), ZL(3 + i), ctrRecords[i]);
		return rc;
	}
}
