/*
 * Backs the personal information screen: it looks up companies by keyword or name, loads the
 * current user's data and submits the edited profile, each as a single request whose result goes
 * to the presenter given at construction. Submitting reports success by calling the presenter's
 * no-argument isPaiedDownLine(), while the model's own isPaiedDownLine(corpName, taxid) request
 * reports through isPaiedDownLineSuccess or isPaiedDownLineFailure. User data loads two ways:
 * requestUserInfo uses getCurrentUserInfo and feeds initPageData, and showInitPageData uses
 * getUserInfo("") and feeds requestDataSuccess. Both loads send failures to the same
 * onUserInfoFailed. No state besides the presenter is kept.
 */
package app.myself;

import app.callback.ResultCallback;
import myselfcontract.IImprovePersonalInformationModel;
import presenter.myself.ImprovePersonalInformationPresenter;
import app.http.request.CodeResponseParser;
import app.http.request.SimpleResponseParser;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.param.ImprovePersonalInformationParam;
import com.zalnetia.xinshangda.resultModel.CompanyCode;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ImprovePersonalInformationModel extends KtBaseModel implements IImprovePersonalInformationModel {
    private final ImprovePersonalInformationPresenter improvePersonalInformationPresenter;
    
    public final ImprovePersonalInformationPresenter getImprovePersonalInformationPresenter() {
        return improvePersonalInformationPresenter;
    }
    
    public ImprovePersonalInformationModel(ImprovePersonalInformationPresenter improvePersonalInformationPresenter) {
        super(1);
        this.improvePersonalInformationPresenter = improvePersonalInformationPresenter;
    }
    
    @Override
    public void searchCompanyByWord(String keyWord) {
        // The keyword goes with the fixed arguments "1" and "20" on every search, so repeated
        // searches with the same keyword send identical requests.
        getHttpRequest().requestData(getKtRequestParam().searchCompanyByWord(keyWord, "1", "20"), new CodeResponseParser(),
                SearchCompanyByWord.class, new ResultCallback<SearchCompanyByWord>() {
                    @Override
                    public void onSuccess(SearchCompanyByWord searchCompanyByWord) {
                        getImprovePersonalInformationPresenter().searchCompanyByWordSuccess(searchCompanyByWord);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getImprovePersonalInformationPresenter().searchCompanyByWordFailure(code, msg);
                    }
                });
    }
    
    @Override
    public void submit(ImprovePersonalInformationParam param) {
        // Profile fields are renamed for the request: getCorpName becomes "companyName", getTaxId
        // becomes "companyCode" and getWorking becomes "industry", while id, name and email keep
        // their names. A null param throws NullPointerException at the first getter before any
        // request is sent, and null field values go into the map as null entries.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", param.getId());
        map.put("name", param.getName());
        map.put("email", param.getEmail());
        map.put("companyName", param.getCorpName());
        map.put("companyCode", param.getTaxId());
        map.put("industry", param.getWorking());
        getHttpRequest().requestData(getKtRequestParam().improvePersonalInformation(map), new CodeResponseParser(),
                LoginBean.class, new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The LoginBean is not read; success only triggers the presenter's
                        // isPaiedDownLine() step, and submitFailure is the only submit-specific
                        // callback.
                        getImprovePersonalInformationPresenter().isPaiedDownLine();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getImprovePersonalInformationPresenter().submitFailure(code, msg);
                    }
                });
    }
    
    @Override
    public void requestUserInfo() {
        getHttpRequest().requestData(getKtRequestParam().getCurrentUserInfo(), new CodeResponseParser(), UserInfoBean.class,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // As in showInitPageData, a null bean throws NullPointerException inside
                        // the callback instead of reaching initPageData or onUserInfoFailed.
                        if (bean == null) {
                            throw new NullPointerException();
                        }
                        getImprovePersonalInformationPresenter().initPageData(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getImprovePersonalInformationPresenter().onUserInfoFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void showInitPageData() {
        getHttpRequest().requestData(getKtRequestParam().getUserInfo(""), new CodeResponseParser(), UserInfoBean.class,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (bean == null) {
                            throw new NullPointerException();
                        }
                        getImprovePersonalInformationPresenter().requestDataSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Shares onUserInfoFailed with requestUserInfo, so the presenter cannot
                        // tell from the callback which of the two loads failed.
                        getImprovePersonalInformationPresenter().onUserInfoFailed(code, msg);
                    }
                });
    }
    
    @Override
    public void isPaiedDownLine(String corpName, String taxid) {
        // Of all the requests in this class, only this one is parsed with a SimpleResponseParser,
        // and the whole LoginBean is handed to isPaiedDownLineSuccess.
        getHttpRequest().requestData(getKtRequestParam().isPaiedDownLine(corpName, taxid), new SimpleResponseParser(),
                LoginBean.class, new ResultCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        getImprovePersonalInformationPresenter().isPaiedDownLineSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getImprovePersonalInformationPresenter().isPaiedDownLineFailure(code, msg);
                    }
                });
    }
    
    @Override
    public void requestCompanyCode(String corpName) {
        getHttpRequest().requestData(getKtRequestParam().getCompanyCode(corpName), new CodeResponseParser(),
                CompanyCode.class, new ResultCallback<CompanyCode>() {
                    @Override
                    public void onSuccess(CompanyCode code) {
                        // The parsed CompanyCode goes to the presenter with no null check here.
                        getImprovePersonalInformationPresenter().requestCompanyCodeSuccess(code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getImprovePersonalInformationPresenter().requestCompanyCodeFailure(code, msg);
                    }
                });
    }
}
