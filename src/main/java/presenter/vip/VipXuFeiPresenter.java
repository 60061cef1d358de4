package presenter.vip;

import app.view.vip.VipXuFeiView;

import app.vip.IVipXuFeiModel;

import app.vip2.VipXuFeiModel;

import com.zalnetia.xinshangda.base.BasePresenter;

import com.zalnetia.xinshangda.resultModel.LoginBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0003J\u000e\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0016\u0010\f\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000bJ\u000e\u0010\u0010\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u0012R\u0011\u0010\u0004\u001a\u00020\u0005¢\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007¨\u0006\u0013", d2 = {"Lcom/zalnetia/xinshangda/presenter/vip/VipXuFeiPresenter;", "Lcom/zalnetia/xinshangda/base/BasePresenter;", "Lcom/zalnetia/xinshangda/interfaceView/vip/VipXuFeiView;", "()V", "xuFeiModel", "Lcom/zalnetia/xinshangda/interfaceModel/vip/IVipXuFeiModel;", "getXuFeiModel", "()Lcom/zalnetia/xinshangda/interfaceModel/vip/IVipXuFeiModel;", "checkWxPay", "", "orderCode", "", "checkWxPayFailure", "code", "", "msg", "checkWxPaySuccess", "bean", "Lcom/zalnetia/xinshangda/resultModel/LoginBean;", "app_productionRelease"})
public final class VipXuFeiPresenter extends BasePresenter<VipXuFeiView> {
    @NotNull()
    private final IVipXuFeiModel xuFeiModel = new VipXuFeiModel(this);
    
    @NotNull()
    public final IVipXuFeiModel getXuFeiModel() {
        return xuFeiModel;
    }
    
    public final void checkWxPay(@NotNull()
    String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        view.setLoading(true);
        xuFeiModel.wxCheck(orderCode);
    }
    
    public final void checkWxPaySuccess(@NotNull()
    LoginBean bean) {
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        view.setLoading(false);
        view.showMessage(0, bean.getMsg());
        view.checkWxPaySuccess();
    }
    
    public final void checkWxPayFailure(int code, @NotNull()
    String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        view.setLoading(false);
        view.showMessage(code, msg);
    }
    
    public VipXuFeiPresenter() {
        super();
    }
}
