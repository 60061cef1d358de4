/*
 * Parses a response whose "code" is read as text. "0" maps the "data" value to beanClass with Gson
 * and reports it through onSuccess. "1001" produces no callback here, and any other code is passed
 * to onFailure as an integer. Invalid JSON reaches onFailure with the parse error code.
 */
package app.http.request;

import app.callback.ResultCallback;
import app.http2.NetworkClient;
import app.util.DensityUtils;
import app.util.LogUtil;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser<T> extends ResponseParser {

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
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");

			// Only the text "0" is success, and optString renders both a numeric 0 and the string
			// "0" that way. Through NetworkClient.requestData the 1001 branch is not reached,
			// because requestData sends "401" and "1001" to reLogin before any parser runs.
			if ("0".equals(code)) {
				// 请求正确
				String dataString = jsonObject.optString("data");
				JSONObject dataJsonObject = new JSONObject(dataString);
				Object resultData = null;

				// 解析返回结果
				if (dataString != null) {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					resultData = gson.fromJson(dataJsonObject.toString(), beanClass);
				}
					callback.onSuccess(resultData);

			} else if ("1001".equals(code)) {
				// 1001 由 NetworkClient 重新登录处理
			} else {
				callback.onFailure(Integer.parseInt(code), msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(NetworkClient.ERROR_CODE_PARSE, NetworkClient.MSG_RESULT_ERROR);
		}
	}
}
