/*
 * Rejects typed or pasted text that contains surrogate or other-symbol characters, such as most
 * emoji, by installing a single input filter from every constructor. A rejected insertion is
 * dropped whole and a toast is shown.
 */
package com.zalnetia.xinshangda.myView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import app.util.ToastHelper;

/**
 * 过滤掉 EditText 中的表情
 */
public class EmojiFilterEditText extends AppCompatEditText {
    public EmojiFilterEditText(Context context) {

        super(context);
        init();
    }

    public EmojiFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setFilters replaces the whole filter array, so this becomes the view's only filter.
        setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    private class EmojiInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted range start..end is scanned, and one matching character drops all
            // of it, so "ab" plus an emoji inserts nothing.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    ToastHelper.showToast("禁止输入表情");
                    return "";
                }
            }
            // Returning null keeps the source text unchanged.
            return null;
        }
    }

}
