/*
 * Maps a news type code, with or without a leading zero, or "all" to a title string from
 * resources. Any other code yields an empty string, and a null code throws NullPointerException
 * from the string switch.
 */
package app.util;

import android.content.Context;

import com.zalnetia.xinshangda.R;

public class TitleUtil {

	public static String getTitleByType(Context context, String newsType) {
		String title = "";

		switch (newsType) {
			case "1":
			case "01":
				title = context.getResources().getString(R.string.title_zhaobiao);
				break;
			case "2":
			case "02":
				title = context.getResources().getString(R.string.title_zhongbiao);
				break;
			case "3":
			case "03":
				title = context.getResources().getString(R.string.title_xiangmu);
				break;
			case "4":
			case "04":
				title = context.getResources().getString(R.string.title_huanping);
				break;
			case "all":
				title = context.getResources().getString(R.string.all2);
				break;
		}

		return title;
	}

}
