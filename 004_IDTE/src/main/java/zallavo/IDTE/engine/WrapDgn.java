/*
 * Wraps a .dgn file between a header record and a padding-plus-trailer record, writing the result
 * to a sibling "temp" file that then replaces the original.
 */
package zallavo.IDTE.engine;

import zallavo.IDTE.generale2010.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WrapDgn {

	private File fileDgn;
	private String _nomeFileDgn;
	private String _codAnnofornitura;

	public WrapDgn(String nomeFileDgn, String codAnnofornitura) {
		_nomeFileDgn = nomeFileDgn;
		_codAnnofornitura = codAnnofornitura;
		fileDgn = new File(nomeFileDgn);
	}

	private String getHeat() {
		return "0 " + _codAnnofornitura + Util.formStr(97, "", 'R') + "\r\n";
	}

	public void write() {
		try {
			FileInputStream in = new FileInputStream(fileDgn);
			FileOutputStream out = null;
			try {
			File temp = new File(fileDgn.getAbsoluteFile().getParentFile(), "temp");
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[256];
			int n;

			out.write( getHeat().getBytes("UTF-8") );

			while( (n = in.read(buffer)) > -1){
				out.write(buffer, 0, n);
			}

			out.write(getTail().getBytes("UTF-8"));

			out.close();
			in.close();
			fileDgn.delete();
			temp.renameTo( new File(_nomeFileDgn) );
			} finally {
				try {
					if (out != null) out.close();
				} finally {
					in.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getTail() {
		File f = new File(_nomeFileDgn);
		int lungFile = (int) f.length() + 2;
		// Pads the content plus line breaks to a multiple of 106; e.g. length 100 gives 102 % 106
		// = 102, so 4 blanks, while an exact multiple adds a full 106 blanks. It reads the
		// original's length, so it must run before the rename.
		int carInPiu = 106 - lungFile % 106;

		return Util.formStr(carInPiu, "", 'R') + "\r\n" +
			   "9" + Util.formStr(103, "", 'R') + "\r\n";
	}

}
