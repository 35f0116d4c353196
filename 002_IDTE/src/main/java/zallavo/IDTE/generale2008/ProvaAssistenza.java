package zallavo.IDTE.generale2008;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Esempio dell'assistenza: carica nel modello del main dato la prima dichiarazione della fornitura, come fa
 * MainGen, controlla con liquidaAssistenza il solo quadro dato del modulo 1 e stampa i diagnostici emessi
 * (gravità, campo, descrizione). Argomenti: fornitura, main (es. MRRF08), quadro (es. BF).
 */
public class ProvaAssistenza {

	public static void main(String[] args) throws Exception {
		List<String> righe = Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.ISO_8859_1);
		MainGen main = (MainGen) Class.forName("zallavo.IDTE.main." + args[1]).getDeclaredConstructor().newInstance();
		BaseTelem modello = main.modello;
		BaseTelem.currentSystem = 0;
		Diagnostici.impostaModello(main.getCodice());
		modello.setRecordA(MainGen.record("recA.res", righe.get(0)));
		Dichiarazione d = modello.nuovaDichiarazione();
		for (int i = 2; "BZ".indexOf(righe.get(i).charAt(0)) < 0; i++)
			if (!modello.haRecordPosizionale(righe.get(i).charAt(0))) MainGen.caricaRecordVariabile(d, righe.get(i));
		modello.setRecordB(MainGen.record(main.getCodice() + "_recB.res", righe.get(1)));
		modello.setDichiarazione(d);
		((Assistenza) modello).liquidaAssistenza(args[2], "00000001");
		for (Diagnostici.Diagnostico x : Diagnostici.preleva())
			System.out.println(x.gravita + " " + x.campo + " " + x.getDescrizione());
	}
}
