package app.session;

/**
 * Keys of the values the app keeps in its default SharedPreferences.
 */
public interface PrefKeys {
    String SP_U = "SP_U";
    String SP_P = "SP_P";
    String SP_T = "SP_T";
    String SP_U_IS_LOGIN = "SP_U_IS_LOGIN";
    String SP_COMPANY_NAME = "SP_company_name";
    String SP_COMPANY_CODE = "SP_company_code";
    String SP_PUSH_ID = "SP_push_id";
    String SP_BASE_URL = "SP_BASE_URL";
    String LOGIN_TYPE = "login_type";
    String LOGIN_PRIVICY = "LOGIN_PRIVICY";
    String IS_READ_PRIVACY = "isRead_privacy_a";
    String COMMON_BUNDLE = "COMMON_BUNDLE";
}
