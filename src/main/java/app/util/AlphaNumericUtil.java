/*
 * Appends one filter to the EditText's existing filters rather than replacing them.
 */
package app.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Limits an EditText's input to ASCII letters and digits, keeping its other filters.
 */
public class AlphaNumericUtil {

    public static void setAlphaNumericFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] added = Arrays.copyOf(filters, filters.length + 1);
        // Returning null keeps the typed text; otherwise the stripped text replaces it, for
        // example pasting "a-1" inserts "a1".
        added[filters.length] = (source, start, end, dest, dstart, dend) -> {
            String kept = source.subSequence(start, end).toString().replaceAll("[^A-Za-z0-9]", "");
            return kept.length() == end - start ? null : kept;
        };
        editText.setFilters(added);
    }
}
