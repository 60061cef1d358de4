/*
 * For codes 0 and 200 the parser walks the "data" array element by element and reports the whole
 * list at once. Code 1001 logs the stored user out when one exists before reporting failure, and
 * other codes go straight to onFailure. JSON errors, including a missing "data" key, end in the
 * parse error callback.
 */
package app.http.request;

import app.callback.ResultCallback;
import app.http2.NetworkClient;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.session.UserSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works like CodeResponseParser, but data is an array, and each element is parsed to beanClass and
 * delivered together as a List.
 */
public class ListResponseParser extends ResponseParser {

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
		LogUtil.logDebugMessage(""+sign);
		return sign.equals(DensityUtils.getSign(map));
	}

	@Override
	public void parse(String jsonString, ResultCallback callback, Class<?> beanClass) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// optInt treats a missing or non-numeric code as 0, which counts as success.
			int code = jsonObject.optInt("code");
			String msg = jsonObject.optString("msg");

			if (0 == code||200==code) {
				// 请求正确
				// 解析返回结果

				if(jsonObject.get("data") != JSONObject.NULL && !"".equals(jsonObject.get("data"))) {
					JsonParser jsonParser = new JsonParser();
					// The whole response is parsed a second time into a Gson tree so that the
					// array elements can be read as JsonElements.
					JsonObject jsonObj = jsonParser.parse(jsonString).getAsJsonObject();
					JsonArray array = jsonObj.getAsJsonArray("data");

					com.google.gson.Gson gson = new com.google.gson.Gson();
					List<Object> list = new ArrayList<>();

					// 元素为对象时直接解析，否则按字符串中的json解析
					for (int i = 0; i < array.size(); i++) {
						// Both {"a":1} and the string "{\"a\":1}" yield the same beanClass object.
						JsonElement element = array.get(i);
						// A string element that is not JSON object text throws JSONException,
						// which drops the partly built list and reports the parse error for the
						// whole response.
						list.add(element.isJsonObject()?gson.fromJson(element.toString(), beanClass):gson.fromJson(new JSONObject(element.getAsString()).toString(), beanClass));
					}

					// An empty array still calls onSuccess, with an empty list.
					callback.onSuccess(list);
				} else {
					callback.onSuccess(null);
				}
			} else if (1001 == code) {
				// 1001：已登录时退出登录
				if(UserSession.getInstance().newUserInfo()!=null){
					UserSession.getInstance().logout();
				}
				callback.onFailure(1001,msg);
			} else {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(NetworkClient.ERROR_CODE_PARSE, NetworkClient.MSG_RESULT_ERROR);
		}
	}

}
