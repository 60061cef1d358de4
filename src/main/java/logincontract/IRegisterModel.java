/*
 * Model calls for company registration: find a company, send a code for its name, tax number and
 * phone, submit the form, and log in.
 */
package logincontract;

import com.zalnetia.xinshangda.param.RegisterParam;

public interface IRegisterModel {

    void submitRegister(RegisterParam registerParam);

    void login(String user, String passWord);

    void sendRegisterCode(String companyName, String taxNumber, String phone);

    void queryCompany(String name);
}
