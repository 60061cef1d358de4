package app.login;

import logincontract.IRegisterModel;
import app.login2.RegisterPresenter;

import com.zalnetia.xinshangda.base.ModelHolder;
import com.zalnetia.xinshangda.param.RegisterParam;

/**
 * Built on ModelHolder rather than KtBaseModel; the presenter is kept in a private field set only
 * by the constructor.
 */
public class RegisterModel extends ModelHolder implements IRegisterModel {
    private RegisterPresenter registerPresenter;

    public RegisterModel(RegisterPresenter registerPresenter) {
        super(2);
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void login(String user, String passWord) {

    }

    @Override
    public void submitRegister(RegisterParam registerParam) {

    }

    @Override
    public void queryCompany(String name) {

    }

    @Override
    public void resetPassword(String phone, String code, String newPassWord) {

    }
}
