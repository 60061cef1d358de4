package app.api;

public interface INewRegisterModel {

    void sendAuthCode(String phone);

    /**
     * Checks the SMS code sent to the phone.
     */
    void register(String phone, String authCode);

    void searchCompanyByWord(String keyWord);

    void getProtocolList();

    /**
     * Checks an invite code.
     */
    void checkYxCode(String code);
}
