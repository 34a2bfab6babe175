/*
 * Plain AppCompatImageView type for nav-bar icons; with only the attribute constructor, it is
 * built by layout inflation.
 */
package com.jalmetec.madp.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button of the nav bar.
 */
public class NbImageView extends AppCompatImageView {

    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
