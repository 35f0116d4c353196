package zallavo.IDTE.generale2008;

import zallavo.IDTE.resources.RecordParser;

/** Modelli che si possono liquidare un quadro alla volta, in assistenza. */
public interface Assistenza {

	/** Controlla il solo quadro indicato del modulo numModulo. */
	void liquidaAssistenza(String quadro, String numModulo);

	/** Riscrive nel record B la sezione dell'intermediario: [1] codice fiscale, [2] numero iscrizione. */
	void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario);
}
