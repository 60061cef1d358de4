/*
 * Stores typed values and string lists in the app's default SharedPreferences, which a lazily
 * created singleton opens with MyApplication's instance. A list is kept as a count under key +
 * "size" and one string per element under key + index. getList, saveList, appendToList,
 * replaceListItem and removeList each read or rewrite that count and those slots. Writes through
 * putValue either commit synchronously or apply in the background, while removeValue always
 * commits.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnetia.xinshangda.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    private static SharedPreferences prefs;

    /**
     * The first call also fills the static prefs field, which every instance method reads.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
            prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());

        }
        return instance;
    }

    public void saveValue(String key, Object value) {
        this.putValue(key, value, false);
    }

    /**
     * A value of any other type, including null, puts nothing, but the editor is still committed
     * or applied. isSyn true uses the blocking commit, false the background apply.
     */
    public void putValue(String key, Object value, boolean isSyn) {

        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        if (isSyn) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Picks the getter by a substring of the class name, so Integer.class ("java.lang.Integer")
     * and int.class ("int") both read an int. Defaults are "", 0, 0f, false and 0L, and an
     * unmatched type returns a new Object.
     */
    public Object getValue(String key, Class<?> type) {
        String name = type.getName();
        if (name.contains("String") || name.contains("string")) {
            return prefs.getString(key, "");
        } else if (name.contains("Integer") || name.contains("int")) {
            return prefs.getInt(key, 0);
        } else if (name.contains("Float") || name.contains("float")) {
            return prefs.getFloat(key, 0);
        } else if (name.contains("Boolean") || name.contains("boolean")) {
            return prefs.getBoolean(key, false);
        } else if (name.contains("Long") || name.contains("long")) {
            return prefs.getLong(key, 0);
        }

        return new Object();
    }

    public void saveList(String key, List<String> datas) {
        if (datas == null) {
            return;
        }
        // Clearing the old list first drops stale slots when the new list is shorter; e.g.
        // replacing five items with two leaves no key+2 through key+4. Every write here commits
        // synchronously.
        removeList(key);
        int size = datas.size();
        putValue(key + "size", size, true);
        for (int i = 0; i < size; i++) {
            putValue(key + i, datas.get(i), true);
        }
    }

    /**
     * Appends only to a list that already has elements; an empty or absent list is left unchanged.
     * With size 3 the count becomes 4 and the value goes to key+3.
     */
    public void appendToList(String key, String value) {
        int size = getList(key).size();
        if (size == 0) {
            return;
        }
        int newSize = size + 1;
        saveValue(key + "size", newSize);
        saveValue(key + size, value);
    }

    /**
     * index is 1-based: the value lands in key + (index - 1). When index is at most size, slots
     * key+index through key+size are removed and the count is set to index, which cuts the list
     * after the replaced item. E.g. with size 5 and index 2, key+2 through key+5 are removed, the
     * size becomes 2 and key+1 is written. When index exceeds size, only key + (index - 1) is
     * written and the count is unchanged.
     */
    public void replaceListItem(String key, String value, int index) {
        int size = getList(key).size();
        if (size == 0) {
            return;
        }
        if (size >= index) {
            for (int i = index; i <= size; i++) {
                removeValue(key + i);
            }
            saveValue(key + "size", index);
        }
        String index_key = key + (index - 1);
        saveValue(index_key, value);
    }

    public List<String> getList(String key) {
        List<String> list = new ArrayList<String>();
        // A missing count reads as 0 and yields an empty list; a missing element reads as "".
        int size = (Integer) getValue(key + "size", Integer.class);
        for (int i = 0; i < size; i++) {
            list.add((String) getValue(key + i, String.class));
        }
        return list;
    }

    /**
     * Only slots below the stored count are removed, so a missing or zero count removes nothing.
     */
    public void removeList(String key) {
        int size = (Integer) getValue(key + "size", Integer.class);
        if (size == 0) {
            return;
        }
        removeValue(key + "size");
        for (int i = 0; i < size; i++) {
            removeValue(key + i);
        }
    }

    /**
     * Commits on each call, so the loops in removeList and replaceListItem make one blocking write
     * per key.
     */
    public void removeValue(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
