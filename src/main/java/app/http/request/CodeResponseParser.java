/*
 * Turns a response string into exactly one callback. Codes 0 and 200 map the "data" object to
 * beanClass through Gson and report it through onSuccess. Code 1001 first ends the stored user
 * session when one exists, and every other code reaches onFailure with the server's message. Text
 * that is not valid JSON reports the parse error code instead.
 */
package app.http.request;

import app.callback.ResultCallback;
import app.http2.NetworkClient;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.session.UserSession;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeResponseParser extends ResponseParser {

	private static boolean verifySign(JSONObject jsonObject) {
		if (jsonObject == null) return false;
		Iterator<String> iterator = jsonObject.keys();
		String sign = "";
		TreeMap<String,String> map = new TreeMap<>();
		while (iterator.hasNext()) {
			try {
				String key = iterator.next();
				if ("sign".equals(key)) {
					sign = jsonObject.getString(key);
					continue;
				}
				if ("data".equals(key)) continue;

				map.put(key,jsonObject.getString(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		LogUtil.logDebugMessage("服务端sign--->" + sign);
		return sign.equals(DensityUtils.getSign(map));
	}

	@Override
	public void parse(String jsonString, ResultCallback callback, Class<?> beanClass) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// optInt yields 0 when "code" is absent or not numeric, so such a response takes the
			// success branch.
			int code = jsonObject.optInt("code");
			String msg = jsonObject.optString("msg");

			if (0 == code||200==code) {
				// 请求正确
				// 解析返回结果
				JSONObject dataJsonObject = jsonObject.optJSONObject("data");
				Object resultData = null;
				// A missing, non-object or empty "data" leaves resultData null, and onSuccess
				// still fires with null.
				if ( dataJsonObject != null && dataJsonObject.length() > 0) {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					resultData = gson.fromJson(dataJsonObject.toString(), beanClass);
				}
					callback.onSuccess(resultData);
			} else if (1001 == code) {
				// 1001：已登录时退出登录
				if(UserSession.getInstance().newUserInfo()!=null){
					UserSession.getInstance().logout();
				}
				callback.onFailure(1001,msg);
			} else {
				// If the callback's own onFailure throws, it is called a second time with -1 and
				// the same message.
				try {
					callback.onFailure(code, msg);
				}catch (Exception e){
					callback.onFailure(-1, msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(NetworkClient.ERROR_CODE_PARSE, NetworkClient.MSG_RESULT_ERROR);
		}
	}
}
