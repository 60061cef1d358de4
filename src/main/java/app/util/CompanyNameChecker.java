package app.util;

/**
 * Company name rule for the company search, and the password encoding the login forms send.
 */
public class CompanyNameChecker {

    /**
     * At least 4 characters, each a Chinese character, a letter, a digit or a parenthesis.
     */
    public static boolean isCompanyName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5A-Za-z0-9()（）]{4,}$");
    }

    /**
     * SM3 hex of the password (HashUtil).
     */
    public static String encodePassword(String pwd) {
        return HashUtil.sm3Hex(pwd);
    }

    public static String encode(String pwd) {
        return encodePassword(pwd);
    }
}
