package app.login2;

import app.api.INewRegisterModel;
import app.contract.NewRegisterView;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(
   k = 1,
   mv = {1, 1, 10},
   bv = {1, 0, 2},
   d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u000e\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tJ\u000e\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\u0007J\u0016\u0010\u000e\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\tJ\u000e\u0010\u0011\u001a\u00020\u00072\u0006\u0010\u0012\u001a\u00020\u0013J\u0016\u0010\u0014\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\tJ\u0018\u0010\u0017\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\tJ\u0006\u0010\u0018\u001a\u00020\u0007J\u000e\u0010\u0019\u001a\u00020\u00072\u0006\u0010\u001a\u001a\u00020\tJ\u0016\u0010\u001b\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\tJ\u000e\u0010\u001c\u001a\u00020\u00072\u0006\u0010\u0019\u001a\u00020\u001dJ\u000e\u0010\u001e\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\tJ\u0018\u0010\u001f\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\tJ\u0006\u0010 \u001a\u00020\u0007R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006!"},
   d2 = {"Lcom/zalnetia/xinshangda/presenter/login/NewRegisterPresenter;", "Lcom/zalnetia/xinshangda/base/BasePresenter;", "Lcom/zalnetia/xinshangda/interfaceView/login/NewRegisterView;", "()V", "newRegisterModel", "Lcom/zalnetia/xinshangda/interfaceModel/login/INewRegisterModel;", "checkYxCode", "", "code", "", "checkYxCodeResult", "success", "", "getProtocolList", "getProtocolListFailed", "", "msg", "getProtocolListSuccess", "xieYiBean", "Lcom/zalnetia/xinshangda/resultModel/XieYiBean;", "register", "phone", "authCode", "registerFailure", "registerSuccess", "searchCompanyByWord", "keyWord", "searchCompanyByWordFailure", "searchCompanyByWordSuccess", "Lcom/zalnetia/xinshangda/resultModel/SearchCompanyByWord;", "sendAuthCode", "sendVerfyFailure", "sendVerfySuccess", "app_productionRelease"}
)
public final class NewRegisterPresenter extends BasePresenter<NewRegisterView> {
   private final INewRegisterModel newRegisterModel;

   public final void sendAuthCode(@NotNull String phone) {
      this.newRegisterModel.sendAuthCode(phone);
   }

   public final void sendVerfyFailure(int code, @Nullable String msg) {
      this.view.showMessage(code, msg);
   }

   public final void register(@NotNull String phone, @NotNull String authCode) {
      this.view.showProgress(true);
      this.newRegisterModel.register(phone, authCode);
   }

   public final void registerSuccess() {
      this.view.showProgress(false);
      this.view.checkPhoneExists();
   }

   public final void registerFailure(int code, @Nullable String msg) {
      this.view.showProgress(false);
      this.view.showMessage(code, msg);
   }

   public final void searchCompanyByWord(@NotNull String keyWord) {
      this.newRegisterModel.searchCompanyByWord(keyWord);
   }

   public final void searchCompanyByWordSuccess(@NotNull SearchCompanyByWord searchCompanyByWord) {
      this.view.searchCompanySuccess(searchCompanyByWord);
   }

   public final void searchCompanyByWordFailure(int code, @NotNull String msg) {
      this.view.showMessage(code, msg);
   }

   public final void getProtocolList() {
      this.newRegisterModel.getProtocolList();
   }

   public final void getProtocolListSuccess(@NotNull XieYiBean xieYiBean) {
      this.view.getProtocolListSuccess(xieYiBean);
   }

   public final void getProtocolListFailed(int code, @NotNull String msg) {
      this.view.showMessage(code, msg);
   }

   public final void checkYxCode(@NotNull String code) {
      this.newRegisterModel.checkYxCode(code);
   }

   public final void checkYxCodeResult(boolean success) {
      this.view.checkYxCodeResult(success);
   }

   public final void sendVerfySuccess() {
   }

   public NewRegisterPresenter() {
      this.newRegisterModel = new app.login.NewRegisterModel(this);
   }
}
