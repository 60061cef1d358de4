package app.login;

import app.callback.ResultCallback;
import logincontract.IPersonalRegisterModel;
import app.login2.PersonalRegisterPresenter;
import app.http.request.CodeResponseParser;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.LoginBean;

/**
 * Model for personal registration; the only operation here that sends a request is sendVerfy, and
 * its outcomes are passed to the presenter given at construction.
 */
public final class PersonalRegisterModel extends KtBaseModel implements IPersonalRegisterModel {
    private final PersonalRegisterPresenter myPersonalRegisterPresenter;
    
    public final PersonalRegisterPresenter getMyPersonalRegisterPresenter() {
        return myPersonalRegisterPresenter;
    }
    
    public PersonalRegisterModel(PersonalRegisterPresenter personalRegisterPresenter) {
        super(2);
        myPersonalRegisterPresenter = personalRegisterPresenter;
    }
    
    @Override
    public void sendVerfy(String user) {
        // The LoginBean body is dropped on success, so the presenter learns only that the code was
        // sent; on failure it gets the server code and message unchanged.
        getRequestManager().request(getApiService().sendVerifyCode(user), new CodeResponseParser(), LoginBean.class,
                new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        getMyPersonalRegisterPresenter().onSendVerfySuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getMyPersonalRegisterPresenter().onSendVerfyFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void login(String user, String passWord) {
    }
    
    @Override
    public void registerPersonalUser(String user, String autoCode, String passWord) {
    }
}
