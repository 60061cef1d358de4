/*
 * Runs RxJava requests and delivers their results to a ResultCallback. requestData does the work
 * on the io scheduler and observes on the Android main thread. It maps transport errors to fixed
 * messages and checks the response code before a ResponseParser sees it. Codes 401 and 1001
 * trigger reLogin, which logs in again with stored credentials, saves the new token and re-runs
 * requestData once for the same callback, tracked in the replayed set. Codes 31212, 31213, 502 and
 * 222 fail at once and, for a logged-in user, wipe stored credentials and reinitialise networking.
 * downloadFile writes a response body to a file.
 */
package app.http2;

import app.api.KtRequestParam;
import app.api2.ApiService;
import app.callback.ResultCallback;
import app.http.request.ResponseParser;
import app.network.ApiClient;
import app.session.PrefKeys;
import app.util.LogUtil;
import app.util.PreferenceHelper;

import com.zalnetia.xinshangda.app.MyApplication;
import com.zalnetia.xinshangda.exception.EmptyResponseException;
import com.zalnetia.xinshangda.exception.UserException;
import com.zalnetia.xinshangda.resultModel.NewLoginBean;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;

import rx.functions.Func1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class NetworkClient implements PrefKeys {

	// 错误码定义 0-正确  -1：未知  -2：数据异常  -3：解析异常  -4：校验异常
	public static final int ERROR_CODE_VERIFY = -4;
	public static final int ERROR_CODE_DATA = -2;
	/**
	 * The parsers in app.http.request report this code together with MSG_RESULT_ERROR for
	 * malformed JSON.
	 */
	public static final int ERROR_CODE_PARSE = -3;
	/**
	 * Every failure this class reports itself uses this code, except the empty-response case in
	 * requestData.
	 */
	private static final int ERROR_CODE_DEFAULT = -1;
	/**
	 * Used only by downloadFile's onError.
	 */
	private static final String MSG_NETWORK_FAILED = "网络连接失败，请检查网络设置";
	public static final String MSG_CONVERT_FAILED = "报文转化失败，返回结果有误";
	public static final String MSG_RESULT_ERROR = "返回结果有误,请稍后重试";
	public static final String MSG_VERIFY_FAILED = "报文校验失败，信息可能有误";

	/**
	 * Shared by both init methods: whichever is called first creates it, and later calls reuse it.
	 */
	private static NetworkClient instance;
	/** Callbacks whose request is replayed after a fresh login; a second refusal ends there. */
	private final Set<ResultCallback> replayed = Collections.newSetFromMap(new WeakHashMap<ResultCallback, Boolean>());
	public ApiService loginApi;
	public KtRequestParam userApi;

	public ApiService getLoginApi() {
		return loginApi;
	}

	public KtRequestParam getUserApi() {
		return userApi;
	}

	private NetworkClient() {
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance. Each call still
	 * rebuilds loginApi with the given timeout and leaves userApi as it was.
	 */
	public static synchronized NetworkClient initLoginApi(int timeout) {
		if (instance == null) {
			instance = new NetworkClient();
		}
		instance.loginApi = ApiClient.getInstance().createService(ApiService.class, timeout);
		return instance;
	}


	/**
	 * Rebuilds only userApi, so both init methods must be called for both services to be set.
	 */
	public static synchronized NetworkClient initUserApi(int timeout) {
		if (instance == null) {
			instance = new NetworkClient();
		}
		instance.userApi = ApiClient.getInstance().createService(KtRequestParam.class, timeout);
		return instance;
	}


	/**
	 * 请求数据
	 *
	 * @param observable 请求接口
	 * @param parser     解析器
	 * @param beanClass  实体类型
	 * @param callback   回调接口
	 */
	public void requestData(final Observable observable, final ResponseParser parser, final Class<?> beanClass, final ResultCallback callback) {
		// Fails fast with UserException instead of subscribing.
		if (observable == null) {
			throw new UserException("Observable is null");
		}

		//noinspection unchecked
		observable.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if (callback != null) {
							// The instanceof checks run in order and the first match wins. SSL
							// handshake failures are reported as timeouts, and an HTTP status
							// error shows the exception text rather than a fixed message.
							if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException
									|| throwable instanceof SSLHandshakeException) {
								callback.onFailure(ERROR_CODE_DEFAULT, "请求超时，请稍后重试");
							} else if (throwable instanceof IllegalArgumentException) {
								callback.onFailure(ERROR_CODE_DEFAULT, "数据异常");
							} else if (throwable instanceof ConnectException) {
								callback.onFailure(ERROR_CODE_DEFAULT, "网络链接被拒绝");
							} else if (throwable instanceof EmptyResponseException) {
								// The only branch here that does not use ERROR_CODE_DEFAULT.
								callback.onFailure(-132, "服务端未返回数据");
							} else if (throwable instanceof HttpException) {
								callback.onFailure(ERROR_CODE_DEFAULT,throwable.toString());
							} else if (throwable instanceof UnknownHostException) {
								callback.onFailure(ERROR_CODE_DEFAULT, "请检查您的手机是否联网");
							} else {
								callback.onFailure(ERROR_CODE_DEFAULT, "未知错误，请稍后重试");
							}
						}
						LogUtil.logDebugMessage("请求失败了----------->" + " ： " + throwable.toString());
					}

					@Override
					public void onNext(Object o) {
						// If callback, parser or beanClass is null, the response is dropped without any
						// callback.
						if (callback != null && parser != null && beanClass != null) {
							try {
								com.google.gson.Gson gson = new com.google.gson.Gson();

								// The response object is serialized back to JSON so that its code
								// and msg can be read whatever its Java type. optString gives ""
								// when code is absent, which matches no special code, so the
								// response goes on to the parser.
								String json = gson.toJson(o);

								JSONObject jsonObject = new JSONObject(json);
								String code = jsonObject.optString("code");
								String msg = jsonObject.optString("msg");

								// 401 and 1001 start a fresh login and then replay this same
								// request. The callback only hears the outcome of the replay, and a
								// replay refused again fails with the server's message.
								boolean replay = replayed.remove(callback);
								// The remove just above both tests and clears the mark, so a
								// callback marked by reLogin counts as replayed only for its very
								// next response. Example: the first reply is 401, replay is false,
								// and reLogin runs; the replayed request answers 401 again, replay
								// is true, and onFailure(-1, msg) ends it with no second login.
								if (code.equals("401") || code.equals("1001")) {
									if (replay) {
										callback.onFailure(ERROR_CODE_DEFAULT, msg);
										return;
									}
									reLogin(observable, parser, beanClass, callback);
									return;
								}else if(code.equals("31212")){
									// The failure is reported before the login check, so the
									// callback hears it whether or not a user is logged in. The
									// same sequence repeats for 31213, 502 and 222.
									callback.onFailure(ERROR_CODE_DEFAULT, msg);
									// Only when the stored login flag is true are the credentials
									// and token removed and networking rebuilt through
									// MyApplication.initNetwork.
									if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
										return;
									}
									clearCache();
									MyApplication.getInstance().initNetwork();

									return;
								}else if (code.equals("31213")){
									callback.onFailure(ERROR_CODE_DEFAULT, msg);
									if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
										return;
									}
									clearCache();
									MyApplication.getInstance().initNetwork();

									return;
								}else if (code.equals("502")){
									callback.onFailure(ERROR_CODE_DEFAULT, msg);
									if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
										return;
									}
									clearCache();
									MyApplication.getInstance().initNetwork();

									return;
								}else if (code.equals("222")){
									callback.onFailure(ERROR_CODE_DEFAULT, msg);
									if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
										return;
									}
									clearCache();
									MyApplication.getInstance().initNetwork();

									return;
								}

								String jsonString = new com.google.gson.Gson().toJson(o);



								// The parser gets the same JSON text built above, so it sees the
								// full envelope including code and msg.
								parser.parse(jsonString, callback, beanClass);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Removes the keys that reLogin reads for username and password and writes for the token, plus
	 * the login flag that the special-code branches test.
	 */
	private void clearCache() {
		PreferenceHelper.getInstance().removeValue("SP_U");
		PreferenceHelper.getInstance().removeValue("SP_P");
		PreferenceHelper.getInstance().removeValue("SP_U_IS_LOGIN");
		PreferenceHelper.getInstance().removeValue("SP_T");

	}


	/**
	 * 重新登录刷新token后再次发起请求
	 *
	 * @param observable 请求接口
	 * @param parser     解析器
	 * @param beanClass  实体类型
	 * @param callback   回调接口
	 */
	private void reLogin(final Observable observable, final ResponseParser parser, final Class<?> beanClass, final ResultCallback callback) {

		// Builds a separate login service with timeout 2 rather than using loginApi, so it does
		// not depend on initLoginApi having run.
		ApiService loginService = ApiClient.getInstance().createService(ApiService.class, 2);

		// Credentials, company and push id all come from PreferenceHelper, so the login repeats
		// whatever values are currently stored.
		String username = (String) PreferenceHelper.getInstance().getValue("SP_U",String.class);
		String password = (String) PreferenceHelper.getInstance().getValue("SP_P", String.class);
		String companyName = (String) PreferenceHelper.getInstance().getValue("SP_company_name", String.class);
		String companyCode = (String) PreferenceHelper.getInstance().getValue("SP_company_code", String.class);
		String pushId = (String) PreferenceHelper.getInstance().getValue("SP_push_id",String.class);
		loginService.appLogin(companyName,companyCode,username,password, pushId)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {
						if (callback != null) {
							// A login transport error reaches the original callback with the raw
							// exception text, and no replay happens.
							callback.onFailure(ERROR_CODE_DEFAULT, throwable.toString());
						}
						LogUtil.logDebugMessage("登录请求失败了----------->" + " ： " + throwable.toString());
					}

					@Override
					public void onNext(Object o) {
						try {
							// The cast expects appLogin to emit NewLoginBean. A failed cast, or a
							// null data object when the token is read, lands in the catch below
							// and reports "登录失败".
							NewLoginBean newLoginBean = (NewLoginBean) o;
							String code = newLoginBean.getCode();
							String msg = newLoginBean.getMsg();
							//重新登录成功后再次发起请求
							if (code.equals("0")) {
								// The new token is stored before the replay. The replay reuses the
								// same observable, parser, beanClass and callback.
								PreferenceHelper.getInstance().putValue("SP_T", newLoginBean.getData().getToken(), true);
								// Marking the callback before re-running requestData makes the
								// replay's response skip reLogin, which allows at most one extra
								// login per original request.
								replayed.add(callback);
								// Subscribes to the same observable a second time, with the same
								// parser, beanClass and callback.
								requestData(observable, parser, beanClass, callback);
							}else if (code.equals("31212")){
								// Mirrors requestData's handling of these codes. 222 has no branch
								// here and falls to the generic failure below.
								callback.onFailure(ERROR_CODE_DEFAULT, msg);
								if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
									return;
								}
								clearCache();
								MyApplication.getInstance().initNetwork();

								return;
							}else if (code.equals("31213")){
								callback.onFailure(ERROR_CODE_DEFAULT, msg);
								if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
									return;
								}
								clearCache();
								MyApplication.getInstance().initNetwork();

								return;
							}else if (code.equals("502")){
								callback.onFailure(ERROR_CODE_DEFAULT, msg);
								if (!(boolean) PreferenceHelper.getInstance().getValue("SP_U_IS_LOGIN", Boolean.class)){
									return;
								}
								clearCache();
								MyApplication.getInstance().initNetwork();

								return;
							} else {

								// Any other login code reports the server's message without a
								// replay.
								if (callback != null) {
									callback.onFailure(ERROR_CODE_DEFAULT, msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (callback != null) {
								callback.onFailure(ERROR_CODE_DEFAULT, "登录失败");
							}
						}
					}
				});

	}

	/**
	 * 下载文件
	 *
	 * @param observable 下载请求
	 * @param file       保存文件
	 * @param callback   回调接口
	 */
	public void downloadFile(final Observable observable, final File file, final ResultCallback callback) {
		// Fails fast with UserException, as requestData does.
		if (observable == null) {
			throw new UserException("Observable is null");
		}

		// Maps the body to its byte stream and writes it to file as a side step. The caller hears
		// through writeStreamToFile, or through onFailure when the download itself fails.
		observable.subscribeOn(rx.schedulers.Schedulers.io())
				.unsubscribeOn(rx.schedulers.Schedulers.io())
				.map(new Func1() {
					@Override
					public Object call(Object o) {
						// The raw byte stream is passed downstream unread; writeStreamToFile
						// consumes and closes it.
						return toInputStream((ResponseBody) o);
					}

					public InputStream toInputStream(ResponseBody httpResponseBody) {
						return httpResponseBody.byteStream();
					}
				})
				.observeOn(rx.schedulers.Schedulers.computation())
				.doOnNext(new rx.functions.Action1() {
					@Override
					public void call(Object o) {
						//noinspection unchecked
						saveStream((InputStream) o);
					}

					public void saveStream(InputStream inputStream) {
						// Runs on the computation scheduler chosen just above, so the onSuccess or
						// onFailure from writing arrives off the main thread.
						writeStreamToFile(inputStream, file, callback);
					}
				})
				.observeOn(rx.schedulers.Schedulers.computation())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						// Runs on the main thread. Write failures do not reach here, because
						// writeStreamToFile catches IOException and reports through the callback
						// itself.
						callback.onFailure(ERROR_CODE_DEFAULT, MSG_NETWORK_FAILED);
					}

					// The file has already been written in doOnNext, so nothing is left to do per
					// item.
					@Override
					public void onNext(Object o) {
					}
				});
	}

	/**
	 * 将文件写入本地
	 */
	private void writeStreamToFile(InputStream inputStream, File destFile, ResultCallback callback) {
		// An existing file is deleted first, and the result of delete is ignored.
		if (destFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			destFile.delete();
		}

		// try-with-resources closes both streams on every path, including exceptions. The explicit
		// close calls below make sure the file is complete before onSuccess runs.
		try (inputStream; FileOutputStream outputStream = new FileOutputStream(destFile)) {
			// Copies in 1024-byte chunks. A 2500-byte body is written as 1024, 1024 and 452 bytes,
			// and the next read returns -1, which ends the loop.
			byte[] bytes = new byte[1024];
			int readLength;
			while ((readLength = inputStream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, readLength);
			}

			inputStream.close();
			outputStream.close();

			// Success passes the File itself, not its contents.
			callback.onSuccess(destFile);
		} catch (FileNotFoundException e) {
			// A file that cannot be opened and a failed read or write give the same message, so
			// callers cannot tell them apart.
			callback.onFailure(ERROR_CODE_DEFAULT, "文件写入异常");
		} catch (IOException e) {
			callback.onFailure(ERROR_CODE_DEFAULT, "文件写入异常");
		}
	}

}
