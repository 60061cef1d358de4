package app.http.request;

import app.callback.ResultCallback;

/**
 * Subclasses turn the full response string into callback results typed by beanClass.
 */
public abstract class ResponseParser {

	/**
	 * 解析json
	 *
	 * @param jsonString  response内容
	 * @param callback    回调接口
	 * @param beanClass   实体类型
	 */
	public abstract void parse(String jsonString, ResultCallback callback, Class<?> beanClass);
}
