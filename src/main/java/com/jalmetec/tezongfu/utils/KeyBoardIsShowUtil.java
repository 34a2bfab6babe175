/*
 * Offers two static helpers that work on the view or activity passed in each call and keep no
 * state between calls.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether the soft keyboard covers part of a screen and hides it.
 */
public class KeyBoardIsShowUtil {

    /** The keyboard counts as shown when the visible part of the window is short of the screen by more than a fifth. */
    public static boolean isKeyboardShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        // With a 2000 px screen, a visible bottom of 1500 gives 500 > 400, so the keyboard counts
        // as shown. A bottom of 1900, such as under a 100 px navigation bar, gives 100 and counts
        // as not shown.
        return screenHeight - visible.bottom > screenHeight / 5;
    }

    /**
     * view must not be null; the input method finds the window to hide from through the view's
     * window token.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
