/*
 * Model contract for checking an SMS code sent to a phone.
 */
package app.api;

public interface AccountModel {

    void sendCode(String phone, String code);
}
