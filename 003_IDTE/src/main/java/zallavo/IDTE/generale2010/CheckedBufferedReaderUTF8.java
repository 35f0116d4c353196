package zallavo.IDTE.generale2010;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

/**
 *
 * OBJECT:      This object wraps the default buffered reader object, adding a check
 *              functionality through the use of a CRC check value.
 */

public class CheckedBufferedReaderUTF8 extends BufferedReader implements CheckedBufferedReader {
    private CRC32 cksum;

    private char commentChar;

    public static final char DEFAULT_COMMENT_CHAR = '#';

    public CheckedBufferedReaderUTF8(InputStream inStream) throws FileNotFoundException, UnsupportedEncodingException {
        // Input is decoded as UTF-8 rather than with the platform default.
        this(new InputStreamReader(inStream, "UTF-8"), new CRC32());
    }

    /**
     * Method CheckedBufferedReaderUTF8.
     * 
     * @param reader
     */
    public CheckedBufferedReaderUTF8(Reader reader) {
        this(reader, new CRC32());
    }

    /**
     * Method CheckedBufferedReaderUTF8.
     * 
     * @param reader
     * @param checksum
     */
    public CheckedBufferedReaderUTF8(Reader reader, CRC32 checksum) {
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
        // An empty line counts as a comment and is never checksummed. A null line is not allowed
        // here.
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
            // Encoding as UTF-8 makes the check value independent of the platform charset.
            // Terminators are stripped before this.
            cksum.update(retVal.getBytes("UTF-8"));
        }

        return retVal;
    }

    /**
     * Method setCommentChar.
     * @param newChar
     */
    public void setCommentChar(char newChar) {
        // Applies from the next readLine only; earlier lines stay counted.
        this.commentChar = newChar;
    }

}
