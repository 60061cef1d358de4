/*
 * When the code is 0, Gson maps the full response to beanClass and passes it to onSuccess. Any
 * other code goes to onFailure, and malformed JSON goes to onFailure with the parse error code.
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

/**
 * Only code 0 is success. The whole response, not just data, is mapped to beanClass, so
 * beanClass sees code, msg and data together.
 */
public class SimpleResponseParser extends ResponseParser {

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
			// optInt gives 0 for a missing or non-numeric code, so such a response is passed to
			// onSuccess as well.
			int code = jsonObject.optInt("code");
			String msg = jsonObject.optString("msg");
			jsonObject.optLong("reqtime");

			// Unlike the other parsers, 200 is not success here; it falls through to
			// onFailure(200, msg).
			if (0 == code) {
				// 请求正确
					com.google.gson.Gson gson = new com.google.gson.Gson();
					Object resultData = gson.fromJson(jsonObject.toString(), beanClass);
					callback.onSuccess(resultData);

			} else if (1001 == code) {
				// Code 1001 is reported as -1 with the server message and, unlike the other
				// parsers, leaves the user session alone.
				callback.onFailure(-1, msg);
			} else {
				// Should the callback's onFailure throw, it is called again with -1.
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
