/*
 * Hashes a string's UTF-8 bytes with SM3Digest and returns the 32-byte result as 64 uppercase hex
 * characters. Any exception, including one from null input, prints its stack trace and returns
 * null.
 */
package app.util;

import java.security.MessageDigest;

public class HashUtil {

    public static final String sm3Hex(String data) {
        final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] src = data.getBytes("UTF-8");

            MessageDigest digest = new SM3Digest();
            digest.update(src);

            byte[] hash = digest.digest();

            char[] buf = new char[hash.length * 2];
            int i = 0;
            for (byte b : hash) {
                // Shifting promotes the signed byte to int, and the 0xf mask keeps only the high
                // nibble; e.g. byte 0xA7 gives index 10, 'A', then 7.
                buf[i++] = HEX_CHARS[b >>> 4 & 0xf];
                buf[i++] = HEX_CHARS[b & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
