/*
 * Sends the message list requests and the single-message actions through the request objects
 * inherited from KtBaseModel, and reports each answer to the presenter given at construction. The
 * three list calls send the same request, built from the parameter's page number and PAGE_SIZE.
 * They differ only in which presenter success and failure pair they call, so the presenter can
 * tell a first load, a refresh and a next page apart. The four actions send only the message id,
 * plus a value for marking. Each parses the reply as one ListBean and drops it, so the presenter
 * learns just success, or failure with the code and message.
 */
package app.myself;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.param.MyMessageParam;
import com.zalnetia.xinshangda.resultModel.MyMessageBean;

import model.IMyMessageModel;
import presenter.myself.MyMessagePresenter;

/**
 * The user's messages, a page of PAGE_SIZE at a time, and the actions on one message.
 */
public final class MyMessageModel extends KtBaseModel implements IMyMessageModel {
    /**
     * Sent as text with every list request; changing it changes how many messages each page asks
     * for.
     */
    private static final String PAGE_SIZE = "10";
    private final MyMessagePresenter presenter;

    public MyMessageModel(MyMessagePresenter presenter) {
        // Timeout 1 is handed on by KtBaseModel to NetworkClient.initUserApi.
        super(1);
        this.presenter = presenter;
    }

    @Override
    public void requestMessageList(MyMessageParam myMessageParam) {
        // The page number is read from the caller's parameter and never changed here, so the
        // caller must set the next page before loadMoreData.
        getHttpRequest().requestData(getKtRequestParam().getMessageList(myMessageParam.getPageNum(), PAGE_SIZE), new CodeResponseParser(),
                MyMessageBean.class, new ResultCallback<MyMessageBean>() {
                    @Override
                    public void onSuccess(MyMessageBean bean) {
                        presenter.requestMessageSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.requestMessageFailure(code, msg);
                    }
                });
    }

    @Override
    public void refreshMessageData(MyMessageParam myMessageParam) {
        // Same request as requestMessageList; only the presenter callbacks differ, so a refresh
        // reloads whatever page the parameter names.
        getHttpRequest().requestData(getKtRequestParam().getMessageList(myMessageParam.getPageNum(), PAGE_SIZE), new CodeResponseParser(),
                MyMessageBean.class, new ResultCallback<MyMessageBean>() {
                    @Override
                    public void onSuccess(MyMessageBean bean) {
                        presenter.refreshMessageSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.refreshMessageFailure(code, msg);
                    }
                });
    }

    @Override
    public void loadMoreData(MyMessageParam myMessageParam) {
        getHttpRequest().requestData(getKtRequestParam().getMessageList(myMessageParam.getPageNum(), PAGE_SIZE), new CodeResponseParser(),
                MyMessageBean.class, new ResultCallback<MyMessageBean>() {
                    @Override
                    public void onSuccess(MyMessageBean bean) {
                        presenter.loadMoreMessageSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.loadMoreMesasgeFailure(code, msg);
                    }
                });
    }

    @Override
    public void deleteMessage(String id) {
        // The reply is parsed as a ListBean only to satisfy the call; the bean is not passed on.
        getHttpRequest().requestData(getKtRequestParam().deleteMessage(id), new CodeResponseParser(),
                MyMessageBean.ListBean.class, new ResultCallback<MyMessageBean.ListBean>() {
                    @Override
                    public void onSuccess(MyMessageBean.ListBean bean) {
                        presenter.deleteMessageSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.deleteMessageFailure(code, msg);
                    }
                });
    }

    @Override
    public void readMessage(String id) {
        getHttpRequest().requestData(getKtRequestParam().readMessage(id), new CodeResponseParser(),
                MyMessageBean.ListBean.class, new ResultCallback<MyMessageBean.ListBean>() {
                    @Override
                    public void onSuccess(MyMessageBean.ListBean bean) {
                        presenter.readMessageSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.readMessageFailure(code, msg);
                    }
                });
    }

    @Override
    public void markMessage(String id, String value) {
        // The value is passed to the request unchanged; this model neither checks nor interprets
        // it.
        getHttpRequest().requestData(getKtRequestParam().markMessage(id, value), new CodeResponseParser(),
                MyMessageBean.ListBean.class, new ResultCallback<MyMessageBean.ListBean>() {
                    @Override
                    public void onSuccess(MyMessageBean.ListBean bean) {
                        presenter.markMessageSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.markMessageFailure(code, msg);
                    }
                });
    }

    @Override
    public void topMessage(String id) {
        getHttpRequest().requestData(getKtRequestParam().topMessage(id), new CodeResponseParser(),
                MyMessageBean.ListBean.class, new ResultCallback<MyMessageBean.ListBean>() {
                    @Override
                    public void onSuccess(MyMessageBean.ListBean bean) {
                        presenter.topMessageSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        presenter.topMessageFailure(code, msg);
                    }
                });
    }
}
