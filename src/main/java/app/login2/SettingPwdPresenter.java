/*
 * Sets up a password and then either registers a new account or completes a login, depending on
 * the from value passed to loginOrRegister. loginOrRegister saves all its inputs in the fields,
 * turns loading on and calls the model. completeSuccess, login and loginSuccess later read the
 * saved phone, password, company name and company code. loginOrRegister must therefore run before
 * these methods, or they send the empty defaults. Every success or failure method turns loading
 * off before it updates the view.
 */
package app.login2;

import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

import app.api.ISettingPwdModel;
import app.contract.SettingPwdView;
import app.login.SettingPwdModel;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingPwdPresenter extends BasePresenter<SettingPwdView> {

    /**
     * The model is built with this presenter as its argument and is never replaced.
     */
    private final ISettingPwdModel settingPwdModel = new SettingPwdModel(this);
    @NotNull
    private String from = "";
    @NotNull
    private String phone = "";
    @NotNull
    private String pwd = "";
    @NotNull
    private String companyName = "";
    @NotNull
    private String companyCode = "";
    @NotNull
    private String smdCode = "";
    @NotNull
    private String yxCode = "";
    @NotNull
    private String source = "";

    public final void setFrom(@NotNull String from) {
        Intrinsics.checkParameterIsNotNull(from, "<set-?>");
        this.from = from;
    }

    @NotNull
    public final String getFrom() {
        return this.from;
    }

    @NotNull
    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(@NotNull String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "<set-?>");
        this.phone = phone;
    }

    @NotNull
    public final String getPwd() {
        return this.pwd;
    }

    public final void setPwd(@NotNull String pwd) {
        Intrinsics.checkParameterIsNotNull(pwd, "<set-?>");
        this.pwd = pwd;
    }

    @NotNull
    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setCompanyName(@NotNull String companyName) {
        Intrinsics.checkParameterIsNotNull(companyName, "<set-?>");
        this.companyName = companyName;
    }

    @NotNull
    public final String getCompanyCode() {
        return this.companyCode;
    }

    public final void setCompanyCode(@NotNull String companyCode) {
        Intrinsics.checkParameterIsNotNull(companyCode, "<set-?>");
        this.companyCode = companyCode;
    }

    public final void setSmdCode(@NotNull String smdCode) {
        Intrinsics.checkParameterIsNotNull(smdCode, "<set-?>");
        this.smdCode = smdCode;
    }

    @NotNull
    public final String getSmdCode() {
        return this.smdCode;
    }

    public final void setYxCode(@NotNull String yxCode) {
        Intrinsics.checkParameterIsNotNull(yxCode, "<set-?>");
        this.yxCode = yxCode;
    }

    @NotNull
    public final String getYxCode() {
        return this.yxCode;
    }

    public final void setSource(@NotNull String source) {
        Intrinsics.checkParameterIsNotNull(source, "<set-?>");
        this.source = source;
    }

    @NotNull
    public final String getSource() {
        return this.source;
    }

    public final void loginOrRegister(@NotNull String companyName, @NotNull String companyCode, @NotNull String phone, @NotNull String pwd, @NotNull String smdCode, @NotNull String yxCode, @NotNull String source, @NotNull String from) {
        Intrinsics.checkParameterIsNotNull(companyName, "companyName");
        Intrinsics.checkParameterIsNotNull(companyCode, "companyCode");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(pwd, "pwd");
        Intrinsics.checkParameterIsNotNull(smdCode, "smdCode");
        Intrinsics.checkParameterIsNotNull(yxCode, "yxCode");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(from, "from");
        this.from = from;
        this.phone = phone;
        this.pwd = pwd;
        this.companyName = companyName;
        this.companyCode = companyCode;
        this.smdCode = smdCode;
        this.yxCode = yxCode;
        this.source = source;
        // Loading is on before dispatch; a from value other than "register" or "login" sends no
        // request, and nothing in this method turns loading off.
        this.view.setLoading(true);
        String action = this.from;
        // The hash case only narrows the choice; the equals check decides, so different text with
        // the same hash does nothing.
        switch(action.hashCode()) {
        case -690213213:
            if (action.equals("register")) {
                // Registration sends every stored input plus the fixed trailing argument "9".
                this.settingPwdModel.register(companyName, companyCode, phone, pwd, smdCode, yxCode, source, "9");
            }
            break;
        case 103149417:
            if (action.equals("login")) {
                // The login path sends only phone and password to complete; the company and code
                // values are kept in fields for the later login call.
                this.settingPwdModel.complete(phone, pwd);
            }
        }

    }

    public final void completeSuccess(@Nullable LoginBean bean) {
        this.view.setLoading(false);
        // A null bean, null data or a null or false loginGo all take the else branch, and only
        // true continues to login.
        LoginBean.DataBean data = bean != null ? bean.getData() : null;
        Boolean loginGo = data != null ? data.getLoginGo() : null;
        if (Intrinsics.areEqual(loginGo, true)) {
            // This uses the phone and password saved by loginOrRegister; loading was already
            // turned off above, so the follow-up login runs without it.
            this.loginSuccess(this.phone, this.pwd);
        } else {
            // Code 0 is passed with a fixed message, and the screen then goes back to login.
            this.view.showError(0, "绑定企业成功，请使用原密码登录");
            this.view.navigateToLogin();
        }

    }

    public final void completeFailure(int code, @Nullable String msg) {
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }

    /**
     * This makes the same request as loginSuccess(phone, pwd) with the saved values.
     */
    public final void login() {
        this.settingPwdModel.login(this.companyName, this.companyCode, this.phone, this.pwd);
    }

    public final void loginFailure(int code, @Nullable String msg) {
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }

    public final void loginSuccess(@NotNull String phone, @NotNull String pwd) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(pwd, "pwd");
        // The phone and password come from the arguments, but the company name and code always
        // come from the fields.
        this.settingPwdModel.login(this.companyName, this.companyCode, phone, pwd);
    }

    public final void registerSuccess(@Nullable NewLoginBean.DataBean bean) {
        this.view.setLoading(false);
        // The bean may be null and is handed to the view unchanged.
        this.view.onLoginSuccess(bean);
    }

    public final void registerFailure(int code, @NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }
}
