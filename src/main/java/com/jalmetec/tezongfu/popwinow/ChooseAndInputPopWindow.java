/*
 * Drop-down popup for a choice list plus start and end text inputs; it holds the chosen index and
 * value and resizes itself on show to fill below the anchor. Listener classes in the package
 * update the choice through the static setters and read workYearListener directly. dismiss turns
 * the host title back to black only when nothing is chosen and both inputs are blank.
 */
package com.jalmetec.tezongfu.popwinow;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;

public class ChooseAndInputPopWindow extends PopupWindow {
    private TextView titleText;

    private ImageView arrowImage;

    OnClickWorkYearListener workYearListener;
    public interface ChooseAndInputPopClickListener {

    }

    public interface OnClickWorkYearListener {
        void onWorkYearSelected(int index);
    }

    /**
     * Written only through setSelectedIndex, and dismiss treats 0 as the unset state.
     */
    private int selectedIndex;
    private String selectedValue;

    private EditText startInput;
    private EditText endInput;

    @Override
    public void dismiss() {
        super.dismiss();
        // All four conditions must hold, and trim makes whitespace-only input count as empty. With
        // index 0, a start of "  " and an empty end, the title turns black; index 2, or an end of
        // "5", keeps its color. The null checks let dismiss run when these views were never
        // assigned.
        if (titleText != null && startInput != null && endInput != null && selectedIndex == 0
                && TextUtils.isEmpty(endInput.getText().toString().trim())
                && TextUtils.isEmpty(startInput.getText().toString().trim())){
            titleText.setTextColor(Color.BLACK);
        }
        if (arrowImage != null) {
            // The arrow reverts to filter_line on every dismiss, whatever the choice.
            arrowImage.setBackgroundResource(R.mipmap.filter_line);
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            parent.getWindowVisibleDisplayFrame(screenVisibleFrame);
            // The status bar height is read through the anchor's context, since this class holds
            // no Activity.
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(parent.getContext());
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(screenVisibleFrame);
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(anchor.getContext());
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * These package-level static setters are how the adapter listeners in this package write the
     * private choice fields.
     */
    static void setSelectedIndex(ChooseAndInputPopWindow window, int selectedIndex) {
        window.selectedIndex = selectedIndex;
    }

    static void setSelectedValue(ChooseAndInputPopWindow window, String selectedValue) {
        window.selectedValue = selectedValue;
    }
}
