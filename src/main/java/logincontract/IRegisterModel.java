package logincontract;

import com.zalnetia.xinshangda.param.RegisterParam;

public interface IRegisterModel {

    void submitRegister(RegisterParam registerParam);

    void login(String user, String passWord);

    void resetPassword(String phone, String code, String newPassWord);

    void queryCompany(String name);
}
