package app.api;

public interface PasswordModel {

    /**
     * Sets a new password with the SMS code sent to the phone.
     */
    void bindPhone(String phone, String code, String newPwd);

    /**
     * Has an SMS code sent to the phone.
     */
    void checkAccount(String phone);

    void verifyCode(String phone, String code);
}
