package presenter.myself;

import model.IMyMessageModel;

import app.myself.MyMessageModel;

import app.view.myself.MyMessageView;

import com.zalnetia.xinshangda.base.BasePresenter;

import com.zalnetia.xinshangda.param.MyMessageParam;

import com.zalnetia.xinshangda.resultModel.MyMessageBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0013\u0018\u00002\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0005J\u000e\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0018\u0010\f\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u0006\u0010\u0010\u001a\u00020\tJ\u0010\u0010\u0011\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\u000e\u0010\u0014\u001a\u00020\t2\u0006\u0010\u0015\u001a\u00020\u0016J\u0018\u0010\u0017\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u000e\u0010\u0018\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0013J\u0016\u0010\u0019\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u000bJ\u0018\u0010\u001b\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u0006\u0010\u001c\u001a\u00020\tJ\u000e\u0010\u001d\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0018\u0010\u001e\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u0006\u0010\u001f\u001a\u00020\tJ\u000e\u0010 \u001a\u00020\t2\u0006\u0010\u0015\u001a\u00020\u0016J\u0018\u0010!\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u000e\u0010\"\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0013J\u0018\u0010#\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u000e\u0010$\u001a\u00020\t2\u0006\u0010\u0015\u001a\u00020\u0016J\u000e\u0010%\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0013J\u000e\u0010&\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ\u0018\u0010'\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u000bJ\u0006\u0010(\u001a\u00020\tR\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006)", d2 = {"Lcom/zalnetia/xinshangda/presenter/myself/MyMessagePresenter;", "Lcom/zalnetia/xinshangda/base/BasePresenter;", "Lcom/zalnetia/xinshangda/interfaceView/myself/MyMessageView;", "", "Lcom/zalnetia/xinshangda/resultModel/MyMessageBean$ListBean;", "()V", "myMessageModel", "Lcom/zalnetia/xinshangda/interfaceModel/myself/IMyMessageModel;", "deleteMessage", "", "id", "", "deleteMessageFailure", "code", "", "msg", "deleteMessageSuccess", "initMessageStatue", "myMessageBean", "Lcom/zalnetia/xinshangda/resultModel/MyMessageBean;", "loadMoreData", "myMessageParam", "Lcom/zalnetia/xinshangda/param/MyMessageParam;", "loadMoreMesasgeFailure", "loadMoreMessageSuccess", "markMessage", "value", "markMessageFailure", "markMessageSuccess", "readMessage", "readMessageFailure", "readMessageSuccess", "refreshMessageData", "refreshMessageFailure", "refreshMessageSuccess", "requestMessageFailure", "requestMessageList", "requestMessageSuccess", "topMessage", "topMessageFailure", "topMessageSuccess", "app_productionRelease"})
public final class MyMessagePresenter extends BasePresenter<MyMessageView<List<MyMessageBean.ListBean>>> {
    private final IMyMessageModel myMessageModel = new MyMessageModel(this);
    
    public final void requestMessageList(@NotNull()
    MyMessageParam myMessageParam) {
        Intrinsics.checkParameterIsNotNull(myMessageParam, "myMessageParam");
        view.setLoading(true);
        myMessageModel.requestMessageList(myMessageParam);
    }
    
    public final void requestMessageSuccess(@NotNull()
    MyMessageBean myMessageBean) {
        Intrinsics.checkParameterIsNotNull(myMessageBean, "myMessageBean");
        view.setLoading(false);
        if (myMessageBean.getList().size() == 0) {
            view.showEmptyView(true);
            return;
        }
        initMessageStatue(myMessageBean);
        view.onPageData(myMessageBean.getList());
    }
    
    // Reports every message still flagged unread ("0") as read.
    private final void initMessageStatue(MyMessageBean myMessageBean) {
        List<MyMessageBean.ListBean> list = myMessageBean.getList();
        Intrinsics.checkExpressionValueIsNotNull(list, "myMessageBean.list");
        for (MyMessageBean.ListBean listBean : list) {
            Intrinsics.checkExpressionValueIsNotNull(listBean, "listBean");
            if (Intrinsics.areEqual(listBean.getIsRead(), "0")) {
                String id = listBean.getId();
                Intrinsics.checkExpressionValueIsNotNull(id, "listBean.id");
                myMessageModel.readMessage(id);
            }
        }
    }
    
    public final void requestMessageFailure(int code, @Nullable()
    String msg) {
        view.setLoading(false);
        view.showEmptyView(true);
    }
    
    public final void loadMoreData(@NotNull()
    MyMessageParam myMessageParam) {
        Intrinsics.checkParameterIsNotNull(myMessageParam, "myMessageParam");
        myMessageModel.loadMoreData(myMessageParam);
    }
    
    public final void loadMoreMessageSuccess(@NotNull()
    MyMessageBean myMessageBean) {
        Intrinsics.checkParameterIsNotNull(myMessageBean, "myMessageBean");
        if (myMessageBean.getList().size() == 0) {
            loadMoreMesasgeFailure(0, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            return;
        }
        view.onLoadMoreData(myMessageBean.getList());
    }
    
    public final void refreshMessageData(@NotNull()
    MyMessageParam myMessageParam) {
        Intrinsics.checkParameterIsNotNull(myMessageParam, "myMessageParam");
        myMessageModel.refreshMessageData(myMessageParam);
    }
    
    public final void refreshMessageSuccess(@NotNull()
    MyMessageBean myMessageBean) {
        Intrinsics.checkParameterIsNotNull(myMessageBean, "myMessageBean");
        view.onRefreshData(myMessageBean.getList());
    }
    
    public final void loadMoreMesasgeFailure(int code, @Nullable()
    String msg) {
        view.showMessage(code, msg);
        view.finishLoadMore();
    }
    
    public final void refreshMessageFailure(int code, @Nullable()
    String msg) {
        view.showMessage(code, msg);
        view.finishRefresh();
    }
    
    public final void deleteMessage(@NotNull()
    String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        view.setLoading(true);
        myMessageModel.deleteMessage(id);
    }
    
    public final void deleteMessageSuccess() {
        view.setLoading(false);
        view.deleteMessageSuccess();
    }
    
    public final void deleteMessageFailure(int code, @Nullable()
    String msg) {
        view.setLoading(false);
        view.showMessage(code, msg);
    }
    
    public final void readMessage(@NotNull()
    String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        view.setLoading(true);
        myMessageModel.readMessage(id);
    }
    
    public final void readMessageSuccess() {
        view.setLoading(false);
        view.readMessageSuccess();
    }
    
    public final void readMessageFailure(int code, @Nullable()
    String msg) {
        view.setLoading(false);
        view.showMessage(code, msg);
    }
    
    public final void markMessage(@NotNull()
    String id, @NotNull()
    String value) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(value, "value");
        view.setLoading(true);
        myMessageModel.markMessage(id, value);
    }
    
    public final void markMessageSuccess() {
        view.setLoading(false);
        view.markMessageSuccess();
    }
    
    public final void markMessageFailure(int code, @Nullable()
    String msg) {
        view.setLoading(false);
        view.showMessage(code, msg);
    }
    
    public final void topMessage(@NotNull()
    String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        view.setLoading(true);
        myMessageModel.topMessage(id);
    }
    
    public final void topMessageSuccess() {
        view.setLoading(false);
        view.topMessageSuccess();
    }
    
    public final void topMessageFailure(int code, @Nullable()
    String msg) {
        view.setLoading(false);
        view.showMessage(code, msg);
    }
    
    public MyMessagePresenter() {
        super();
    }
}
