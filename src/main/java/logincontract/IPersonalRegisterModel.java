/*
 * Model calls for a personal account: send a code, register with it, and log in.
 */
package logincontract;

public interface IPersonalRegisterModel {

    void sendVerfy(String user);

    void login(String user, String passWord);

    void registerPersonalUser(String user, String autoCode, String passWord);
}
