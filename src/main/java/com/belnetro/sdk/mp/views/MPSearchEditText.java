/*
 * EditText that stays on one line and shows a search key on the keyboard, styled with the theme's
 * editTextStyle.
 */
package com.belnetro.sdk.mp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-line search field whose keyboard action is "search".
 */
public class MPSearchEditText extends AppCompatEditText {

    public MPSearchEditText(Context context) {
        this(context, null);
    }

    public MPSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Single line also keeps Enter from inserting a newline, so the keyboard offers the search
        // action set next.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
