/*
 * Drives phone registration for a NewRegisterView: sending an SMS code, registering with phone and
 * code, keyword company search, loading the protocol list and checking a code through checkYxCode.
 * Each request goes to a NewRegisterModel built in the constructor with this presenter. The
 * model's results come back through the matching success, failure or result methods, which forward
 * them to the view. Only register toggles the progress indicator; the other requests show none.
 */
package app.login2;

import app.api.INewRegisterModel;
import app.contract.NewRegisterView;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
      // A successful registration does not end the flow here; the view is asked to go on with its
      // phone check.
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

   /**
    * Nothing reaches the view when the code is sent; only a failure is shown, via
    * sendVerfyFailure.
    */
   public final void sendVerfySuccess() {
   }

   public NewRegisterPresenter() {
      // The model is handed this instance as its callback target, and the final field is set only
      // once.
      this.newRegisterModel = new app.login.NewRegisterModel(this);
   }
}
