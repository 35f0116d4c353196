package zallavo.IDTE.liquidatori2008;

import java.util.LinkedHashMap;
import java.util.Map;

import zallavo.IDTE.generale2008.Util;

/**
 * Redditi prodotti all'estero (art. 165 TUIR), righe da primaRiga a ultimaRiga di ogni modulo: controlla lo
 * Stato estero (codice da 1 a 999) e l'anno di ogni riga compilata e calcola il credito d'imposta.
 * Per anno e Stato (commi 1 e 3) il credito è l'imposta estera entro la quota d'imposta italiana (imposta
 * lorda per reddito estero su reddito complessivo, rapporto al più 1) meno il credito già utilizzato nelle
 * precedenti dichiarazioni; per anno la somma non supera l'imposta netta meno il già utilizzato.
 * Per ANNO_RIFERIMENTO valgono reddito, imposta lorda e imposta netta passati (le colonne, se compilate,
 * devono coincidere); per un anno precedente quelli della riga, e l'imposta lorda non può superare il
 * reddito complessivo per l'aliquota massima dell'anno. aliquote[0] è l'aliquota di ANNO_RIFERIMENTO -
 * aliquote.length + 1, l'ultima quella di ANNO_RIFERIMENTO: gli anni ammessi sono questi.
 * La risorsa dà le colonne (chiavi stato, anno, redditoEstero, impostaEstera, redditoComplessivo,
 * impostaLorda, impostaNetta, creditoUtilizzato); crediti, codici di 8 caratteri separati da virgole, i
 * campi del credito dichiarato, la cui somma sui moduli non può superare il credito calcolato;
 * tabellaAnni.QQ e tabellaStati.QQ (QQ il quadro) i quadri interni, modulo 1, in cui scrivere il calcolo:
 * una riga per anno (1 anno, 2 somma dei crediti degli Stati, 3 imposta netta, 4 credito già utilizzato,
 * 5 tolleranza di arrotondamento, 6 credito spettante più il già utilizzato) e una per anno e Stato
 * (1 anno, 2 Stato, 3 credito, 4 credito già utilizzato).
 */
public class SezioneRedditiEsteri extends Sezione {

	private static final String MODULO_1 = "00000001";

	private double reddito, impostaLorda, impostaNetta;
	private float[] aliquote;
	private String stato, anno, redditoEstero, impostaEstera, redditoComplessivo, lorda, netta, utilizzato;
	private String crediti, tabellaAnni, tabellaStati;

	/** reddito, impostaLorda, impostaNetta: reddito complessivo e imposte di ANNO_RIFERIMENTO. */
	public SezioneRedditiEsteri(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga,
			String risorsa, double reddito, double impostaLorda, double impostaNetta, float[] aliquote) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.reddito = reddito;
		this.impostaLorda = impostaLorda;
		this.impostaNetta = impostaNetta;
		this.aliquote = aliquote;
		inizializzaRisorse(risorsa);
		stato = leggiRisorse("stato");
		anno = leggiRisorse("anno");
		redditoEstero = leggiRisorse("redditoEstero");
		impostaEstera = leggiRisorse("impostaEstera");
		redditoComplessivo = leggiRisorse("redditoComplessivo");
		lorda = leggiRisorse("impostaLorda");
		netta = leggiRisorse("impostaNetta");
		utilizzato = leggiRisorse("creditoUtilizzato");
		crediti = leggiRisorse("crediti");
		tabellaAnni = leggiRisorse("tabellaAnni." + quadro);
		tabellaStati = leggiRisorse("tabellaStati." + quadro);
	}

	/** Codice del campo della colonna (numero nella risorsa); "" se la colonna non c'è. */
	private String codice(String riga, String colonna, String modulo) {
		return colonna.length() == 0 ? "" : quadro + riga + Util.formNum(3, Util.valoreInt(colonna)) + modulo;
	}

	/** Il valore di ANNO_RIFERIMENTO: la colonna, se compilata, deve coincidere. */
	private double valoreAnno(String codice, double valore) {
		if (doc.esisteCampo(codice)) controllaMoltiplicazione(codice, valore, Costanti.CONFERMA);
		return valore;
	}

	@Override
	protected void liquidaComponente() {
		int primoAnno = Costanti.ANNO_RIFERIMENTO - aliquote.length + 1;
		// Per anno: reddito complessivo, imposta lorda, imposta netta (della prima riga dell'anno), righe.
		Map<Integer, double[]> anni = new LinkedHashMap<Integer, double[]>();
		// Per anno e Stato: anno, Stato, reddito estero, imposta estera, credito già utilizzato.
		Map<String, double[]> gruppi = new LinkedHashMap<String, double[]>();

		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

				String cStato = codice(riga, stato, modulo), cAnno = codice(riga, anno, modulo);
				boolean valida = true;
				if (!doc.esisteCampo(cStato)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", cStato, "");
					valida = false;
				} else if (!Util.isInside(S(cStato), "1-999")) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", cStato, S(cStato));
					valida = false;
				}
				int a = I(cAnno);
				if (!doc.esisteCampo(cAnno)) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", cAnno, "");
					valida = false;
				} else if (a < primoAnno || a > Costanti.ANNO_RIFERIMENTO) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", cAnno, S(cAnno));
					valida = false;
				}
				if (!valida) continue;

				String cComplessivo = codice(riga, redditoComplessivo, modulo), cLorda = codice(riga, lorda, modulo);
				double[] datiAnno;
				if (a == Costanti.ANNO_RIFERIMENTO) {
					datiAnno = new double[] { valoreAnno(cComplessivo, reddito), valoreAnno(cLorda, impostaLorda),
							valoreAnno(codice(riga, netta, modulo), impostaNetta), 0 };
				} else {
					datiAnno = new double[] { D(cComplessivo), D(cLorda), D(codice(riga, netta, modulo)), 0 };
					double limite = datiAnno[0] * aliquote[a - primoAnno] / 100;
					if (datiAnno[1] > limite + 1)
						DIA(Costanti.CONFERMA, "1027", cLorda, S(cLorda), Math.round(limite));
				}
				if (!anni.containsKey(a)) anni.put(a, datiAnno);
				anni.get(a)[3]++;

				double s = D(cStato);
				String chiave = a + "/" + Util.format(s);
				if (!gruppi.containsKey(chiave)) gruppi.put(chiave, new double[] { a, s, 0, 0, 0 });
				double[] g = gruppi.get(chiave);
				g[2] += D(codice(riga, redditoEstero, modulo));
				g[3] += D(codice(riga, impostaEstera, modulo));
				g[4] += D(codice(riga, utilizzato, modulo));
			}
		}

		if (tabellaAnni.length() > 0) doc.dich.eliminaQuadro(tabellaAnni);
		if (tabellaStati.length() > 0) doc.dich.eliminaQuadro(tabellaStati);
		long credito = 0;
		int rigaAnno = 0, rigaStato = 0;
		for (Map.Entry<Integer, double[]> e : anni.entrySet()) {
			double[] v = e.getValue();
			long somma = 0, giaUtilizzato = 0, tolleranza = 0;
			for (double[] g : gruppi.values()) {
				if ((int) g[0] != e.getKey()) continue;
				double quota = v[0] > 0 ? v[1] * Math.min(1, g[2] / v[0]) : 0;
				long c = Math.round(Math.max(0, Math.min(g[3], quota - g[4])));
				somma += c;
				tolleranza++;
				giaUtilizzato += Math.round(g[4]);
				scriviRiga(tabellaStati, ++rigaStato, new double[] { g[0], g[1], c, Math.round(g[4]) });
			}
			long nettaAnno = Math.max(0, Math.round(v[2]));
			long spettante = Math.min(somma, Math.max(0, nettaAnno - giaUtilizzato));
			credito += spettante;
			scriviRiga(tabellaAnni, ++rigaAnno,
					new double[] { e.getKey(), somma, nettaAnno, giaUtilizzato, tolleranza, spettante + giaUtilizzato });
		}

		if (crediti.length() == 0) return;
		String[] campi = crediti.split(",");
		long dichiarato = 0;
		for (int m = 1; m <= numMaxMod; m++)
			for (String c : campi)
				dichiarato += L(c.trim() + Util.formNum(8, m));
		// Un'unità di tolleranza per ogni credito arrotondato (anno e Stato).
		if (dichiarato > credito + gruppi.size())
			DIA(Costanti.CONFERMA, "1027", campi[0].trim(), dichiarato, credito);
	}

	/** Scrive le colonne 1, 2, ... della riga del quadro interno (modulo 1), se la risorsa lo nomina. */
	private void scriviRiga(String tabella, int riga, double[] colonne) {
		if (tabella.length() == 0) return;
		for (int c = 0; c < colonne.length; c++)
			inserisciCampo(tabella + Util.formNum(3, riga) + Util.formNum(3, c + 1) + MODULO_1, colonne[c]);
	}
}
