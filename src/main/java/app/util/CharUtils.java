package app.util;

/**
 * Password encoding for the login that follows registration.
 */
public class CharUtils {

    public static String fixPwd(String pwd) {
        return HashUtil.sm3Hex(pwd);
    }
}
