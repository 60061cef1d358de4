package app.callback;

/**
 * errCode is either the server's code or a negative local code.
 */
public interface ResultCallback<T> {

	/**
	 * 回调接口
	 *
	 * @param t    存储返回数据
	 */
	void onSuccess(T t);

	/**
	 *  error
	 * @param errCode              错误码
	 * @param errMsg               错误信息
	 */
	void onFailure(int errCode, String errMsg);
}
