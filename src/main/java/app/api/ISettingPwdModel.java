/*
 * Model contract for setting a phone's password, registering it with a company, and company login.
 */
package app.api;

public interface ISettingPwdModel {

    void complete(String phone, String pwd);

    void register(String companyName, String companyCode, String phone, String pwd, String smdCode, String yxCode,
                  String source, String roleType);

    void login(String companyName, String companyCode, String phone, String pwd);
}
