/*
 * Retrofit declarations for the user service. Each call returns an RxJava Observable whose body is
 * typed only as Object and is left for the caller to parse; the streamed APK download is the one
 * exception. Form-encoded calls send named fields, and @Body calls send a map serialized by the
 * client's converter. Several methods share one endpoint under different names, so callers choose
 * by name while the server sees the same path.
 */
package app.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The user service (NetworkClient.userApi, KtBaseModel.ktRequestParam).
 */
public interface KtRequestParam {

    /**
     * Same endpoint and body type as getProtocolList; NewRegisterModel picks the contract type by
     * nesting contractType under data in the map.
     */
    @POST("api/contract/list")
    Observable<Object> getAgreementList(@Body Map<String, Object> map);

    @POST("api/contract/list")
    Observable<Object> getProtocolList(@Body Map<String, Object> map);

    /**
     * Takes a map of string maps, so each top-level key carries its own group of string fields.
     */
    @POST("api/contract/record")
    Observable<Object> addProtocolRecord(@Body Map<String, Map<String, String>> params);

    /**
     * Sends only keyWord, with no paging fields, unlike searchCompanyByWord on the same endpoint;
     * NewRegisterModel uses this form.
     */
    @FormUrlEncoded
    @POST("api/company/search")
    Observable<Object> buildSearchCompanyRequest(@Field("keyWord") String keyWord);

    /**
     * Page number and size travel as strings in form fields.
     */
    @FormUrlEncoded
    @POST("api/company/search")
    Observable<Object> searchCompanyByWord(@Field("keyWord") String keyWord, @Field("pageNum") String pageNum,
            @Field("pageSize") String pageSize);

    /**
     * corpName goes in the query string, where Retrofit URL-encodes it.
     */
    @GET("api/company/code")
    Observable<Object> getCompanyCode(@Query("corpName") String corpName);

    @FormUrlEncoded
    @POST("api/company/paidOffline")
    Observable<Object> isPaiedDownLine(@Field("corpName") String corpName, @Field("taxid") String taxid);

    /** Sets the plain password of a phone that has none yet. */
    @FormUrlEncoded
    @POST("api/user/setPwd")
    Observable<Object> buildLoginRequest(@Field("password") String pwd, @Field("phone") String phone);

    /** Registers a phone to a company (password plain; "" for a phone already registered). */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<Object> buildRegisterRequest(@Field("companyName") String companyName, @Field("companyCode") String companyCode,
            @Field("phone") String phone, @Field("password") String pwd, @Field("smsCode") String smdCode,
            @Field("yxCode") String yxCode, @Field("source") String source, @Field("roleType") String roleType);

    /** Company login after registration; password in CharUtils.fixPwd form. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Object> buildCompanyLoginRequest(@Field("companyName") String companyName, @Field("companyCode") String companyCode,
            @Field("userName") String phone, @Field("password") String pwd, @Field("pushId") String pushId);

    /**
     * The phone lookup sends a JSON map body rather than a form field.
     */
    @POST("api/user/selectByPhone")
    Observable<Object> selectUserByPhone(@Body Map<String, String> map);

    /**
     * Same endpoint and field as sendAuthCode: two names for one request.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<Object> sendVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<Object> sendAuthCode(@Field("phone") String phone);

    /** Checks an SMS code without using it up (NewRegisterModel.register). */
    @FormUrlEncoded
    @POST("api/sms/check")
    Observable<Object> checkAuthCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Same request as checkAuthCode under another name; AccountModel.sendCode uses this one and
     * treats success as a login.
     */
    @FormUrlEncoded
    @POST("api/sms/check")
    Observable<Object> sendCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * NewRegisterModel uses only the success or failure of this call, not its body.
     */
    @FormUrlEncoded
    @POST("api/user/checkYxCode")
    Observable<Object> checkYxCode(@Field("code") String code);

    /** Personal registration; password in CompanyNameChecker.encode form. */
    @FormUrlEncoded
    @POST("api/user/personalRegister")
    Observable<Object> registerPersonalUser(@Field("phone") String phone, @Field("code") String code, @Field("password") String pwd);

    /** Login by phone alone; password in CompanyNameChecker.encodePassword form. */
    @FormUrlEncoded
    @POST("api/user/phoneLogin")
    Observable<Object> phoneLogin(@Field("phone") String phone, @Field("password") String pwd);

    @FormUrlEncoded
    @POST("api/user/updatePwd")
    Observable<Object> updatePwd(@Field("oldPwd") String oldpwd, @Field("newPwd") String newpwd);

    /**
     * Same endpoint as getUserInfo, sent without a userId query parameter.
     */
    @GET("api/user/info")
    Observable<Object> getCurrentUserInfo();

    @GET("api/user/info")
    Observable<Object> getUserInfo(@Query("userId") String userId);

    /**
     * Profile fields go as a JSON map of strings.
     */
    @POST("api/user/improve")
    Observable<Object> improvePersonalInformation(@Body Map<String, String> map);

    @GET("api/user/companies")
    Observable<Object> getBindingCompanies(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("api/user/chooseCompany")
    Observable<Object> chooseCompany(@Field("companyName") String companyName, @Field("companyCode") String companyCode);

    @POST("api/server/zxzy/service")
    Observable<Object> faceRecognition(@Body Map<String, String> map);

    @FormUrlEncoded
    @POST("api/pay/wxCheck")
    Observable<Object> wxCheckParam(@Field("orderCode") String orderCode);

    /**
     * MainModel.scanLogin fills this map with randomNumber (the scanned value) and token (read
     * from preferences under SP_T).
     */
    @POST("api/pc/scanLogin")
    Observable<Object> scanLogin(@Body Map<String, String> params);

    /**
     * The map holds Object values, so its entries need not be strings.
     */
    @POST("api/qr/upload")
    Observable<Object> uploadQrCode(@Body Map<String, Object> params);

    /** Ends the user's PC sessions. */
    @POST("api/pc/logout")
    Observable<Object> logout();

    /**
     * HomeModel and MainModel both send their model argument as this query.
     */
    @GET("api/app/version")
    Observable<Object> getAppVersion(@Query("model") String model);

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    /**
     * MainModel.loadData parses this response into UnReadBean.
     */
    @GET("api/message/unread")
    Observable<Object> getUnreadCount();

    /**
     * Paging values are sent as strings.
     */
    @FormUrlEncoded
    @POST("api/message/list")
    Observable<Object> getMessageList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("api/message/delete")
    Observable<Object> deleteMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/message/read")
    Observable<Object> readMessage(@Field("id") String id);

    /**
     * Every message action goes by id; marking also sends the new mark value as a string.
     */
    @FormUrlEncoded
    @POST("api/message/mark")
    Observable<Object> markMessage(@Field("id") String id, @Field("value") String value);

    @FormUrlEncoded
    @POST("api/message/top")
    Observable<Object> topMessage(@Field("id") String id);
}
