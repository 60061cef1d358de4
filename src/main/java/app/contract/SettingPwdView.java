/*
 * Contract for the password step: either logged in with the login data, or sent back to login.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

public interface SettingPwdView extends BaseView {

    void onLoginSuccess(NewLoginBean.DataBean bean);

    void navigateToLogin();
}
