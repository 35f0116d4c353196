package zallavo.IDTE.generale2010;

import java.io.IOException;

/** Lettore di righe che tiene un CRC delle righe lette che non sono commenti. */
public interface CheckedBufferedReader {

	long getCheckValue();

	boolean isCommentLine(String line);

	void readAll() throws IOException;

	String readLine() throws IOException;

	void setCommentChar(char newChar);
}
