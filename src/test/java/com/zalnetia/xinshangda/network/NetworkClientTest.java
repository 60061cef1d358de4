/*
 * Sends real requests through NetworkClient and CodeResponseParser to the test server and records
 * each outcome in a Heard callback. agreements builds the nested {data:{contractType:ZCXY}} body
 * for the agreement list. The other tests request user info to exercise a bad token: first where a
 * fresh login lets the replayed request succeed, then where the server refuses the replay as well.
 * Each test reads its results only after the done flag is set.
 */
package com.zalnetia.xinshangda.network;

import app.callback.ResultCallback;
import app.http.request.CodeResponseParser;
import app.http2.NetworkClient;
import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;
import com.zalnetia.xinshangda.resultModel.XieYiBean;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The request path every screen uses: NetworkClient, ApiClient and CodeResponseParser against the server. */
public class NetworkClientTest extends AppTestCase {

    /** What a callback heard: the bean, or the failure code and message. */
    static class Heard<T> implements ResultCallback<T> {
        /**
         * bean stays null on failure and code stays null on success, so a test can tell which path
         * ran.
         */
        T bean;
        Integer code;
        String msg;
        boolean done;

        @Override
        public void onSuccess(T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            code = errCode;
            msg = errMsg;
            done = true;
        }
    }

    /**
     * The filter is nested under a data key in the request map.
     */
    private Heard<XieYiBean> agreements() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("contractType", "ZCXY");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);
        NetworkClient client = NetworkClient.initUserApi(1);
        Heard<XieYiBean> heard = new Heard<>();
        client.requestData(client.userApi.getAgreementList(map), new CodeResponseParser(), XieYiBean.class, heard);
        await(() -> heard.done);
        return heard;
    }

    @Test
    public void agreementListReachesTheCallbackInOrder() {
        // The two records come back in the server's order; the first is checked by id and the
        // second by template name.
        List<XieYiBean.XieYiRecordsBean.RecordBean> records = agreements().bean.getPage().getRecords();
        assertEquals(2, records.size());
        assertEquals("2f1cdc4742a644784b9a57fed45bfad9", records.get(0).getId());
        assertEquals("《用户隐私保护政策》", records.get(1).getContractTemplateName());
    }

    @Test
    public void stoppedServerIsReportedAsRefused() {
        // With the server stopped the connection is refused, and the client reports this through
        // onFailure as code -1 with a fixed message.
        server.stop();
        Heard<XieYiBean> heard = agreements();
        assertEquals(Integer.valueOf(-1), heard.code);
        assertEquals("网络链接被拒绝", heard.msg);
    }

    @Test
    public void expiredTokenLogsInAgainAndReplaysTheRequest() {
        signIn("13800000001", "Abc123");
        // The stored token is overwritten with a value the session did not get from the server, so
        // the first user-info call fails on its token.
        PreferenceHelper.getInstance().putValue("SP_T", "000000", true);
        NetworkClient client = NetworkClient.initUserApi(1);
        Heard<UserInfoBean> heard = new Heard<>();
        client.requestData(client.userApi.getUserInfo(""), new CodeResponseParser(), UserInfoBean.class, heard);
        await(() -> heard.done);
        assertEquals("张三", heard.bean.getUser().getRealName());
        String token = (String) PreferenceHelper.getInstance().getValue("SP_T", String.class);
        // The stored token must have been replaced by a new, non-empty one.
        assertNotEquals("000000", token);
        assertNotEquals("", token);
    }

    @Test
    public void replayRefusedAgainFailsInsteadOfLoggingInOnceMore() {
        signIn("13800000001", "Abc123");
        // With tokensRefused set, the request replayed after re-login is refused too, and the
        // callback must receive -1 and the fixed message.
        server.tokensRefused = true;
        NetworkClient client = NetworkClient.initUserApi(1);
        Heard<UserInfoBean> heard = new Heard<>();
        client.requestData(client.userApi.getUserInfo(""), new CodeResponseParser(), UserInfoBean.class, heard);
        await(() -> heard.done);
        assertEquals(Integer.valueOf(-1), heard.code);
        assertEquals("登录已失效，请重新登录", heard.msg);
    }
}
