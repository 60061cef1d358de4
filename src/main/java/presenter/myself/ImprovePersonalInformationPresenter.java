/*
 * Runs the profile-completion screen. It loads the user into the session and the form param,
 * searches companies by keyword, looks up a company code and submits the form. param and from are
 * shared state: submit sets both, and isPaiedDownLine then either reports success at once or sends
 * the form's corpName and taxId for a further check. getParam, initPageData and isPaiedDownLine
 * throw if param was never set. Each flow that turns loading on has success and failure methods
 * that turn it off.
 */
package presenter.myself;

import android.text.TextUtils;

import com.zalnetia.xinshangda.param.ImprovePersonalInformationParam;
import com.zalnetia.xinshangda.resultModel.CompanyCode;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

import myselfcontract.IImprovePersonalInformationModel;
import app.myself.ImprovePersonalInformationModel;
import app.session.UserSession;
import app.view.myself.ImprovePersonalInformationView;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImprovePersonalInformationPresenter extends BasePresenter<ImprovePersonalInformationView> {
    private final IImprovePersonalInformationModel improvePersonalInformationModel =
            new ImprovePersonalInformationModel(this);
    /**
     * from is set only by submit; isPaiedDownLine treats null and "" alike as no value.
     */
    private String from;
    @NotNull
    public ImprovePersonalInformationParam param;

    public final void setParam(@NotNull ImprovePersonalInformationParam param) {
        Intrinsics.checkParameterIsNotNull(param, "<set-?>");
        this.param = param;
    }

    @NotNull
    public final ImprovePersonalInformationParam getParam() {
        ImprovePersonalInformationParam param = this.param;
        if (param == null) {
            // Reading param before it is assigned throws instead of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("param");
        }

        return param;
    }

    public final void searchCompanyByWord(@NotNull String keyWord) {
        Intrinsics.checkParameterIsNotNull(keyWord, "keyWord");
        this.improvePersonalInformationModel.searchCompanyByWord(keyWord);
    }

    public final void searchCompanyByWordSuccess(@NotNull SearchCompanyByWord searchCompanyByWord) {
        Intrinsics.checkParameterIsNotNull(searchCompanyByWord, "searchCompanyByWord");
        this.view.searchCompanySuccess(searchCompanyByWord);
    }

    public final void searchCompanyByWordFailure(int code, @NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.view.showError(code, msg);
    }

    public final void requestUserInfo() {
        // requestDataSuccess and onUserInfoFailed are the methods here that turn this loading off.
        this.view.setLoading(true);
        this.improvePersonalInformationModel.showInitPageData();
    }

    public final void requestDataSuccess(@NotNull UserInfoBean dataBean) {
        Intrinsics.checkParameterIsNotNull(dataBean, "dataBean");
        this.view.setLoading(false);
        UserSession userSession = UserSession.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(userSession, "TheUser.getInstance()");
        // initPageData stores the same bean in the session again, so calling it on its own also
        // updates the session.
        userSession.setUserInfo(dataBean);
        initPageData(dataBean);
        // The view is told only after param has received the user id.
        this.view.initPageData();
    }

    /**
     * Stores the user in the session and copies its id into param, the screen's form, which the
     * screen sets before requestUserInfo.
     */
    public final void initPageData(@NotNull UserInfoBean dataBean) {
        Intrinsics.checkParameterIsNotNull(dataBean, "dataBean");
        UserSession userSession = UserSession.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(userSession, "TheUser.getInstance()");
        userSession.setUserInfo(dataBean);
        ImprovePersonalInformationParam param = this.param;
        if (param == null) {
            Intrinsics.throwUninitializedPropertyAccessException("param");
        }


        UserInfoBean.UserBean user = dataBean.getUser();
        // A null user throws here, before param is changed.
        Intrinsics.checkExpressionValueIsNotNull(user, "dataBean.user");
        // String.valueOf turns the id into text; for example, an id of 42 becomes "42".
        param.setId(String.valueOf(user.getId()));
    }

    public final void onUserInfoFailed(int code, @Nullable String msg) {
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }

    public final void submit(@NotNull ImprovePersonalInformationParam param, @Nullable String from) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        // submit replaces param and from before the model call, so a later isPaiedDownLine reads
        // these new values.
        this.from = from;
        this.view.setLoading(true);
        this.param = param;
        this.improvePersonalInformationModel.submit(param);
    }

    public final void isPaiedDownLine() {
        // TextUtils.isEmpty is true for both null and "", and either one ends the flow with
        // submitSuccess.
        if (TextUtils.isEmpty(this.from)) {
            this.view.setLoading(false);
            this.view.submitSuccess();
        } else {
            ImprovePersonalInformationParam param = this.param;
            if (param == null) {
                Intrinsics.throwUninitializedPropertyAccessException("param");
            }

            // corpName and taxId must both be non-null, or the check throws before any request is
            // sent; loading then stays on until the success or failure method runs.
            String corpName = param.getCorpName();
            Intrinsics.checkExpressionValueIsNotNull(corpName, "param.corpName");
            param = this.param;
            if (param == null) {
                Intrinsics.throwUninitializedPropertyAccessException("param");
            }

            String taxId = param.getTaxId();
            Intrinsics.checkExpressionValueIsNotNull(taxId, "param.taxId");
            this.improvePersonalInformationModel.isPaiedDownLine(corpName, taxId);
        }

    }

    public final void isPaiedDownLineFailure(int code, @NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }

    public final void isPaiedDownLineSuccess(@Nullable LoginBean bean) {
        this.view.setLoading(false);
        // A null bean throws after loading is already hidden, so neither the message nor
        // paiedDownLineSuccess is reached.
        if (bean == null) {
            Intrinsics.throwNpe();
        }

        // The bean's message is shown through showError with code 0 before paiedDownLineSuccess is
        // called.
        this.view.showError(0, bean.getMsg());
        this.view.paiedDownLineSuccess();
    }

    public final void submitFailure(int code, @Nullable String msg) {
        this.view.setLoading(false);
        // Codes -3 and -1 only hide loading and notify the view of nothing. Every other code calls
        // paiedDownLineFailure. msg is never shown here.
        switch(code) {
        case -3:
        case -1:
            return;
        default:
            // This includes code 0 and every positive code.
            this.view.paiedDownLineFailure();
        }
    }

    public final void requestCompanyCode(@NotNull String companyName) {
        Intrinsics.checkParameterIsNotNull(companyName, "companyName");
        this.view.setLoading(true);
        // Loading is turned off again by requestCompanyCodeSuccess or requestCompanyCodeFailure.
        this.improvePersonalInformationModel.requestCompanyCode(companyName);
    }

    public final void requestCompanyCodeSuccess(@Nullable CompanyCode code) {
        this.view.setLoading(false);
        // As in isPaiedDownLineSuccess, a null code throws after loading is hidden, so
        // showCompanyCode is not reached.
        if (code == null) {
            Intrinsics.throwNpe();
        }


        this.view.showCompanyCode(code);
    }

    public final void requestCompanyCodeFailure(int code, @Nullable String msg) {
        this.view.setLoading(false);
        this.view.showError(code, msg);
    }
}
