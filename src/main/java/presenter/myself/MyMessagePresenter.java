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
