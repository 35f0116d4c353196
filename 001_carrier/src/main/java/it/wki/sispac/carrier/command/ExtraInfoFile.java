package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.session.CarrierSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Salva le extrainfo dei documenti ACM accanto al file di output: <output-file>.extrainfo.<n>
 */
public class ExtraInfoFile {

	private CarrierSession _session = null;
	private int _count = 0;

	public ExtraInfoFile(CarrierSession session) {
		_session = session;
	}

	/**
	 * @return il percorso assoluto del file salvato
	 */
	public String salvaFile(byte[] data) throws IOException {
		File file = new File(_session.getOutputFilePath() + ".extrainfo." + (++_count));
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
		return file.getAbsolutePath();
	}
}
