package zallavo.IDTE.generale2010;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * OBJECT:      This object wraps the default buffered reader object, adding a check
 *              functionality through the use of a CRC check value.
 */

public class CheckedBufferedReaderOld extends BufferedReader implements CheckedBufferedReader {
    private Checksum cksum;

    private char commentChar;

    public static final char DEFAULT_COMMENT_CHAR = '#';

    public CheckedBufferedReaderOld(InputStream inStream) throws FileNotFoundException, UnsupportedEncodingException {
        // Without a charset the stream is decoded with the platform default encoding.
        this(new InputStreamReader(inStream), new CRC32());
    }

    /**
     * Method CheckedBufferedReaderOld.
     * 
     * @param reader
     */
    public CheckedBufferedReaderOld(Reader reader) {
        this(reader, new CRC32());
    }

    /**
     * Method CheckedBufferedReaderOld.
     * 
     * @param reader
     * @param checksum
     */
    public CheckedBufferedReaderOld(Reader reader, Checksum checksum) {
        super(reader);
        cksum = checksum;
        this.commentChar = DEFAULT_COMMENT_CHAR;
    }

    /**
     * Method getCheckValue.
     * 
     * @return long
     */
    public long getCheckValue() {
        return cksum.getValue();
    }

    /**
     * Method isCommentLine.
     * 
     * @param line
     * @return boolean
     */
    public boolean isCommentLine(String line) {
        // An empty line counts as a comment and is never added to the checksum. A null line is not
        // allowed here.
        if (line.length() == 0) {
            return true;
        }

        if (line.charAt(0) == commentChar) {
            return true;
        }
        return false;
    }

    /**
     * Reads to end of stream so getCheckValue covers every remaining non-comment line.
     */
    public void readAll() throws IOException {
        while (readLine() != null);
    }

    public String readLine() throws IOException {
        String retVal;

        retVal = super.readLine();

        if (retVal != null && !isCommentLine(retVal)) {
            // Line terminators are already stripped, so only line text is checksummed. getBytes()
            // uses the platform default charset, so the value depends on it.
            cksum.update(retVal.getBytes(), 0, retVal.getBytes().length);
        }

        return retVal;
    }

    /**
     * Method setCommentChar.
     * @param newChar
     */
    public void setCommentChar(char newChar) {
        // Applies from the next readLine only; lines already read stay in the checksum.
        this.commentChar = newChar;
    }

}
