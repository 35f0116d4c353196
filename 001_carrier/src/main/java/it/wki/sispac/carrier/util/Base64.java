package it.wki.sispac.carrier.util;

/**
 * Conversione dati da e verso la codifica BASE64
 *	
 */
public class Base64 {

	/**
	 * Numero di bit associato ad ogni byte
	 */
    private final static int BYTESIZE = 8;
	/**
	 * Numero di bit associato ad ogni sestetto
	 */
    private final static int BASE64SIZE = 6;

	/**
	 * Trasforma un blocco di bytes in un insieme di sestetti.
	 * Se il gruppo di bytes e' incompleto viene utilizzato il 
	 * padding come previsto dal protocollo BASE64
	 * 
	 * @param pRaw	array di byte in input
	 * @param pOffset	posizione corrente all'interno dell'array 
	 * @return	array di caratteri contenente i 4 sestetti corrispondenti
	 */
    protected static char[] encodeBlock(byte[] pRaw, int pOffset) {
        int block = 0;

        // slack is the number of bytes after pOffset. end caps the read at 3 bytes. For example,
        // with length 4 and offset 3, slack is 0 and only one byte is read.
        int slack = pRaw.length - pOffset - 1;
        int end = (slack >= 2) ? 2 : slack;

        // Bytes fill the 24-bit block from the top down. The first byte goes to bits 16-23, and
        // missing bytes leave their bits at zero.
        for (int i = 0; i <= end; i++) {
            final byte b = pRaw[pOffset + i];
            // This maps the signed byte to 0..255 so a negative value doesn't set high bits
            // through sign extension. For example, -1 becomes 255.
            final int neuter = (b < 0) ? b + 256 : b;
            block += neuter << (BYTESIZE * (2 - i));
        }

        char[] base64 = new char[4];

        for (int i = 0; i < 4; i++) {
            // This extracts the sextets from shifts 18, 12, 6 and 0, so the first character holds
            // the most significant bits.
            final int sixbit = (block >> (BASE64SIZE * (3 - i))) & 0x3f;
            base64[i] = getChar(sixbit);
        }

        // With a single input byte (slack 0), the last two characters become '='. With two bytes
        // (slack 1), only the last one does.
        if (slack < 1) {
            base64[2] = '=';
        }

        if (slack < 2) {
            base64[3] = '=';
        }
        return base64;
    }

	/**
	 * Trasforma un sestetto binario in rappresentazione BASE64
	 * 
	 * @param pSixbit	sestetto di bit
	 * @return	un singolo carattere
	 */
    protected static char getChar(int pSixbit) {
        char result = '?';
        if (pSixbit >= 0 && pSixbit <= 25) {
            result = (char) ('A' + pSixbit);
        }
        if (pSixbit >= 26 && pSixbit <= 51) {
            result = (char) ('a' + (pSixbit - 26));
        }
        if (pSixbit >= 52 && pSixbit <= 61) {
            result = (char) ('0' + (pSixbit - 52));
        }
        if (pSixbit == 62) {
            result = '+';
        }
        if (pSixbit == 63) {
            result = '/';
        }
        return result;
    }

	/**
	 * Trasforma un carattere BASE64 in rappresentazione numerica
	 * 
	 * @param pChar	carattere
	 * @return	rappresentazione numerica
	 */
    protected static int getValue(char pChar) {
        if (pChar >= 'A' && pChar <= 'Z') {
            return pChar - 65;
        }
        if (pChar >= 'a' && pChar <= 'z') {
            return pChar - 97 + 26;
        }
        if (pChar >= '0' && pChar <= '9') {
            return pChar - 48 + 52;
        }
        if (pChar == '+') {
            return 62;
        }
        if (pChar == '/') {
            return 63;
        }
        // '=' is worth 0, so padding positions add no bits to the block. Characters outside the
        // alphabet return -1.
        if (pChar == '=') {
            return 0;
        }
        return -1;
    }

	/**
	 * Trasforma un array di bytes in una stringa equivalente in BASE64
	 * 
	 * @param pRaw	array di bytes
	 * @return	stringa in BASE64
	 */
    public static String encode(byte[] pRaw) {
    	StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < pRaw.length; i += 3) {
        	encoded.append(encodeBlock(pRaw, i));
        }
        return encoded.toString();
    }

	/**
	 * Trasforma una stringa equivalente in BASE64 in un array di bytes
	 * 
	 * @param pBase64	stringa codificata in BASE64
	 * @return	array di bytes equivalente
	 */
    public static byte[] decode(String pBase64) {
        // calcola padding e array raw
        int pad = 0;
        // This counts the trailing '=' characters. An empty string makes charAt(-1) throw
        // StringIndexOutOfBoundsException.
        for (int i = pBase64.length() - 1; pBase64.charAt(i) == '=';i--) {
            pad++;
        }
        // This is the number of bytes to produce. For example, "TWE=" gives 4*6/8 - 1 = 2 bytes.
        int length = (pBase64.length() * BASE64SIZE) / BYTESIZE - pad;
        byte[] raw = new byte[length];
        int rawIndex = 0;
        for (int i = 0; i < pBase64.length(); i += 4) {
            // This reads four characters per iteration, so the input length must be a multiple of
            // 4, otherwise charAt throws.
            int block = (getValue(pBase64.charAt(i)) << 18)
                    + (getValue(pBase64.charAt(i + 1)) << 12)
                    + (getValue(pBase64.charAt(i + 2)) << 6)
                    + (getValue(pBase64.charAt(i + 3)));
            // The bound on raw.length prevents writing the zero bytes that come from padding in
            // the last block.
            for (int j = 0; j < 3 && rawIndex + j < raw.length; j++) {
                raw[rawIndex + j] = (byte) ((block >> (8 * (2 - j))) & 0xff);
            }
            rawIndex += 3;
        }
        return raw;
    }

}
