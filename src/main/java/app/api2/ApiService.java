package app.api2;

import com.zalnetia.xinshangda.param.RegisterParam;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The login service (NetworkClient.loginApi, BaseModel.loginApi).
 */
public interface ApiService {

    /** Company login with the stored plain password (re-login, auto-login). */
    @FormUrlEncoded
    @POST("api/user/appLogin")
    Observable<NewLoginBean> appLogin(@Field("companyName") String companyName, @Field("companyCode") String companyCode,
            @Field("userName") String username, @Field("password") String password, @Field("pushId") String pushId);

    /** Company login from the login form; password in CompanyNameChecker.encodePassword form. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Object> login(@Field("companyName") String companyName, @Field("companyCode") String companyCode,
            @Field("userName") String userName, @Field("password") String pwd, @Field("pushId") String pushId);

    @FormUrlEncoded
    @POST("api/user/bindPushId")
    Observable<Object> bindJPushId(@Field("userName") String userName, @Field("pushId") String pushId);

    /** Sends a password-reset SMS code to a registered phone. */
    @FormUrlEncoded
    @POST("api/sms/sendReset")
    Observable<Object> checkAccount(@Field("phone") String phone);

    /** Resets the password (plain) with the SMS code. */
    @FormUrlEncoded
    @POST("api/user/resetPwd")
    Observable<Object> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("password") String pwd);

    /** Logs in with an SMS code. */
    @FormUrlEncoded
    @POST("api/user/codeLogin")
    Observable<Object> verifyCode(@Field("phone") String phone, @Field("code") String code);

    /** Company registration (old form); the SMS code travels as ensure_number, the password plain. */
    @POST("api/user/companyRegister")
    Observable<Object> submitRegister(@Body RegisterParam registerParam);

    @FormUrlEncoded
    @POST("api/company/search")
    Observable<Object> queryCompany(@Field("keyWord") String keyWord);

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<Object> sendRegisterCode(@Field("companyName") String companyName, @Field("taxNumber") String taxNumber,
            @Field("phone") String phone);

    /** Login by phone alone; password in CompanyNameChecker.encodePassword form. */
    @FormUrlEncoded
    @POST("api/user/phoneLogin")
    Observable<Object> phoneLogin(@Field("phone") String phone, @Field("password") String pwd);
}
