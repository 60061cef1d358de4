package app.util;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * Screen density conversion, the phone number check and the signature over a reply's fields.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * SM3 hex of the fields in key order, joined as key=value&key=value.
     */
    public static String getSign(TreeMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return HashUtil.sm3Hex(sb.toString());
    }
}
