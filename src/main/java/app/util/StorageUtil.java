/*
 * Builds file paths under external storage when it is mounted, and otherwise under the device data
 * directory, by appending part of a given string to that root.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

public class StorageUtil {

	/**
	 * 将路径中最后一个 / 起的部分拼到当前存储目录下
	 */
	public static String resolveStoragePath(String dir) {
		// dir must contain a slash, since without one the index is -1 and substring(-1) throws.
		// The appended suffix keeps its slash; e.g. "a/b/c.apk" gives root + "/c.apk".
		final int slashIndex = dir.lastIndexOf("/");

		String storageDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			//sd card 已插入
			storageDir = Environment.getExternalStorageDirectory().getPath() + dir.substring(slashIndex);
		} else {
			//sd card 未插入，直接存到手机数据目录
			storageDir = Environment.getDataDirectory().getPath() + dir.substring(slashIndex);
		}

		return storageDir;
	}

	public static String resolveStoragePathAfterEquals(String dir) {
		// Takes the text after the last '='. With no '=' the index is -1 and the whole string is
		// appended; e.g. "x?name=f.png" gives root + "/f.png".
		final int equalsIndex = dir.lastIndexOf("=");

		String storageDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			//sd card 已插入
			storageDir = Environment.getExternalStorageDirectory().getPath() + "/" + dir.substring(equalsIndex + 1);
		} else {
			//sd card 未插入，直接存到手机数据目录
			storageDir = Environment.getDataDirectory().getPath() + "/" + dir.substring(equalsIndex + 1);
		}

		return storageDir;
	}

	public static String getStorageDir(Context context, String dir) {
		String currentDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
				Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath();
		// dir is appended as given, so it needs its own leading separator; a null or empty dir
		// returns the bare root.
		return TextUtils.isEmpty(dir) ? currentDir : currentDir + dir;
	}

}
