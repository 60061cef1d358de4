/*
 * Contract for the login view: it is told of a password reset or a successful login.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

public interface LoginView extends BaseView {

    void onPasswordReset();

    void onLoginSuccess(NewLoginBean.DataBean loginBean);
}
