/*
 * Plain AppCompatTextView type for nav-bar text buttons; with only the attribute constructor, it
 * is inflated from layouts.
 */
package com.jalmetec.madp.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button of the nav bar.
 */
public class NbTextView extends AppCompatTextView {

    public NbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
