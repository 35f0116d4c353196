/*
 * Wraps an existing .dcm file in fixed-width header and trailer records and rewrites it in place.
 * write() copies the header, the original bytes and the trailer into a sibling file named "temp",
 * deletes the original and renames the copy over it. Header values, including the original length
 * plus two, are read in the constructor, so it must run before the file changes. Version and date
 * are then patched into the header, and HashCodeManagerAltri2 is run on the result.
 */
package zallavo.IDTE.engine;

import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.generale2010.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import sogei.V9TJU000.utility.HashCodeManagerAltri2;

public class WrapDcm {

	private Fornitura _f;
	private String _nomeFileDcm;
    private long   lunghezzaDcm = 0;
    private String _versione = "";
    private String _data = "";
    private File   fileDcm;
    private String heat = "";
    /**
     * Field widths for the header record, index-aligned with valoriH; they sum to 1898 characters,
     * and the first 200-blank field starts at offset 1697, where write() later overwrites version
     * and date.
     */
    private int[] lunghezzeH =
    	{    1,    //"A"
			14,    //blank
			 5,    //"CodiceFornitura"
			 2,    //"TipoFornitore"
			16,    //"CodiceFiscaleFornitore"
			2,     //blank
			10,    //"LunghezzaFilePiuDue"
			10,    //'0000000000'
		    16,    //"CodiceFiscaleContribuente"
			16,    //"CodFiscFall"
		    1,     //"CodiceCarica"
			1604,  //blank
			200,   //blank
			1      //"A"
    	};
    private int numDocumenti;
    /**
     * Entries never assigned (1, 5, 11, 12) stand for the blank fields of lunghezzeH.
     */
    private String[] valoriH = new String[14];

    public WrapDcm(String nomeFileDcm, Fornitura f, boolean isFileInternet) {
        this( nomeFileDcm, f, isFileInternet, "000000", "00/00/0000" );
    }

    public WrapDcm(String nomeFileDcm, Fornitura f, boolean isFileInternet, String vers, String data ) {
    	_nomeFileDcm = nomeFileDcm;
    	_f = f;
    	_versione = vers;
    	_data = data;
    	fileDcm = new File(nomeFileDcm);

    	valoriH[0] = "A";
    	valoriH[2] = Explorer.getS(f, "Identificativi.CodiceFornitura");
    	valoriH[3] = Util.formNum(2, Explorer.getS(f, "Identificativi.TipoFornitore"));
    	valoriH[4] = Explorer.getS(f, "Identificativi.CodiceFiscaleFornitore");

    	lunghezzaDcm = fileDcm.length() + 2;
    	valoriH[6] = Util.formNum(10, lunghezzaDcm );
    	valoriH[7] = "0000000000";
    	// Contributor and curator fields come from the first document only, and only when
    	// isFileInternet is set; otherwise they are empty.
    	valoriH[8] = (isFileInternet)?Explorer.getS(f, "ListaDocumenti.0.CodiceFiscaleContribuente"):"";
    	valoriH[9] = (isFileInternet)?Explorer.getS(f, "ListaDocumenti.0.Frontespizio.CuratoreFallimentare.CodFiscFall"):"";
    	valoriH[10] = (isFileInternet)?Explorer.getS(f, "ListaDocumenti.0.Frontespizio.CuratoreFallimentare.CodiceCarica"):"";
    	valoriH[13] = "A";

    	numDocumenti = (f.get("ListaDocumenti")).size();
    }

    private String getHeat() {
    	for (int i = 0; i < valoriH.length; i++) {
			heat += Util.formStr(lunghezzeH[i], valoriH[i], 'L');
		}

    	return heat + "\r\n";
    }

    /**
     * 0 when the supply holds exactly one document, 1 otherwise; passed to HashCodeManagerAltri2
     * in write().
     */
    private int getInternetValue() {
    	return (numDocumenti==1)?0:1;
    }

    /**
     * Trailer: "Z" padded to 15 characters, the document count twice in 9 digits, 1864 blanks and
     * "A", giving 1898 characters like the header, between line breaks.
     */
    private String getTail() {
    	return "\r\nZ              " +
    		   Util.formNum(9, numDocumenti ) + Util.formNum( 9, numDocumenti) +
    		   Util.formStr( 1864, "", 'L') +
    		   "A" + "\r\n";
    }

    public void write() {
    	try {
			FileInputStream in = new FileInputStream(fileDcm);
			File temp = new File(fileDcm.getAbsoluteFile().getParentFile(), "temp");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(temp);
				byte[] buffer = new byte[256];
				int n;

				out.write( getHeat().getBytes("UTF-8") );

				while( (n = in.read(buffer)) > -1){
					out.write(buffer, 0, n);
				}

				out.write(getTail().getBytes("UTF-8"));
			} finally {
				// Streams are closed before the delete and rename so the files are not held open. The temp
				// file "temp" sits beside the .dcm, so the rename stays on one filesystem.
				try {
					if (out != null) out.close();
				} finally {
					in.close();
				}
			}
			fileDcm.delete();
			temp.renameTo( new File(_nomeFileDcm) );

			// versione e data nell'intestazione
			RandomAccessFile rndFile = new RandomAccessFile(_nomeFileDcm, "rw");
			// Writes the version without dots followed by the date as ddmmyyyy, e.g. "dd/mm/yyyy"
			// becomes "ddmmyyyy"; the date must have at least 7 characters or substring throws,
			// which the Throwable catch only prints.
			rndFile.seek(1697);
			rndFile.write( (Util.versionWithoutPoint( _versione ) + _data.substring(0,2) +
								_data.substring(3,5) + _data.substring(6)).getBytes("UTF-8") );
			rndFile.close();
			rndFile = null;

			new HashCodeManagerAltri2(_nomeFileDcm, getInternetValue(), 1);
		} catch (FileNotFoundException e) {
			System.out.println("Problemi con il wrap del file dcm");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("Problemi con il wrap del file dcm");
			e.printStackTrace();
	    } catch (Throwable e) {
	    	System.out.println("Problemi con il wrap del file dcm");
	    	e.printStackTrace();
	    }
    }

}
