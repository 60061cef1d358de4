package app.util;

/**
 * Reads a scanned QR payload: an http(s) link comes back as its String, anything else as null so
 * the caller shows the raw text.
 */
public class ResultParser {

    public static Object parseValue(String scanResult) {
        if (scanResult == null) {
            return null;
        }
        String text = scanResult.trim();
        return text.matches("^https?://\\S+$") ? text : null;
    }
}
