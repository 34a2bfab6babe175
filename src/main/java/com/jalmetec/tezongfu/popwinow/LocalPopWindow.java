package com.jalmetec.tezongfu.popwinow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;

/**
 * Location filter popup backed by a three-level picker. selectedPositions holds the first, second
 * and third level indexes.
 */
public class LocalPopWindow extends PopupWindow {
    private TextView filterText;
    private OptionsPickerView picker;
    private Activity activity;
    private ImageView filterIcon;
    private int[] selectedPositions;
    private String province, city, district;

    public interface onLocalPopListener {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Position 0 at the first level counts as no location chosen, so only then does the label
        // go back to the neutral color. The icon is reset on every dismiss.
        if (selectedPositions[0] == 0) {
            filterText.setTextColor(Color.parseColor("#FF000000"));
        }
        filterIcon.setBackgroundResource(R.mipmap.pull_down);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is fixed to the room below the anchor down to the
        // visible frame's bottom, plus ImmersionBar.getStatusBarHeight(activity), before the popup is shown.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect outRect1 = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
            setHeight(outRect1.height() - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as showAsDropDown(View).
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect outRect1 = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
            setHeight(outRect1.height() - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
            // 7.0
        }

        super.showAsDropDown(anchor, xoff, yoff);

    }

    /**
     * These static accessors let the listener classes in this package read and write the private
     * fields.
     */
    static int[] getSelectedPositions(LocalPopWindow window) {
        return window.selectedPositions;
    }

    static OptionsPickerView getPicker(LocalPopWindow window) {
        return window.picker;
    }

    static void setDistrict(LocalPopWindow window, String district) {
        window.district = district;
    }

    static void setCity(LocalPopWindow window, String city) {
        window.city = city;
    }

    static void setProvince(LocalPopWindow window, String province) {
        window.province = province;
    }
}
