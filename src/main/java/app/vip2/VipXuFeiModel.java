package app.vip2;

import app.callback.ResultCallback;
import app.http.request.ResponseParser;
import app.http.request.SimpleResponseParser;
import app.vip.IVipXuFeiModel;
import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.LoginBean;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Metadata;
import presenter.vip.VipXuFeiPresenter;

@Metadata(
   k = 1,
   mv = {1, 1, 10},
   bv = {1, 0, 2},
   d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\f"},
   d2 = {"Lcom/zalnetia/xinshangda/model/vip/VipXuFeiModel;", "Lcom/zalnetia/shangxinda/base/KtBaseModel;", "Lcom/zalnetia/xinshangda/interfaceModel/vip/IVipXuFeiModel;", "vipXuFeiPresenter", "Lcom/zalnetia/xinshangda/presenter/vip/VipXuFeiPresenter;", "(Lcom/zalnetia/xinshangda/presenter/vip/VipXuFeiPresenter;)V", "getVipXuFeiPresenter", "()Lcom/zalnetia/xinshangda/presenter/vip/VipXuFeiPresenter;", "wxCheck", "", "orderCode", "", "app_productionRelease"}
)
public final class VipXuFeiModel extends KtBaseModel implements IVipXuFeiModel {
   @NotNull
   private final VipXuFeiPresenter vipXuFeiPresenter;

   public VipXuFeiModel(@NotNull VipXuFeiPresenter vipXuFeiPresenter) {
      super(1);
      this.vipXuFeiPresenter = vipXuFeiPresenter;
   }

   @NotNull
   public final VipXuFeiPresenter getVipXuFeiPresenter() {
      return this.vipXuFeiPresenter;
   }

   @Override
   public void wxCheck(@NotNull String orderCode) {
      this.getHttpRequest().requestData(this.getKtRequestParam().wxCheckParam(orderCode), (ResponseParser)(new SimpleResponseParser()), LoginBean.class, (ResultCallback)(new ResultCallback() {
         @Override
         public void onSuccess(Object result) {
            this.onLoginSuccess((LoginBean)result);
         }

         public void onLoginSuccess(@Nullable LoginBean loginBean) {
            if (loginBean != null) {
               VipXuFeiModel.this.getVipXuFeiPresenter().checkWxPaySuccess(loginBean);
            }

         }

         @Override
         public void onFailure(int code, @NotNull String msg) {
            VipXuFeiModel.this.getVipXuFeiPresenter().checkWxPayFailure(code, msg);
         }
      }));
   }
}
