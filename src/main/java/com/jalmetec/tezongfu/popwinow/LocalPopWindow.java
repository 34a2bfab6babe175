/*
 * Region filter dropdown that records a three-level picker choice as first, second and third level
 * indexes into an array shared with the caller, and turns those indexes into names from
 * MailingChooseUtil's lists. On dismiss it resets the anchor's icon, and it resets the text color
 * too when the first-level index is 0. Static accessors let code in the same package read the
 * array and picker and set the stored names.
 */
package com.jalmetec.tezongfu.popwinow;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.MailingChooseUtil;

public class LocalPopWindow extends PopupWindow {
    private TextView filterText;
    private OptionsPickerView picker;
    private ImageView filterIcon;
    /**
     * The caller's array is kept, not copied, so the picker's writes land in it directly; it needs
     * at least three slots.
     */
    private int[] selectedPositions;
    private String province, city, district;

    public LocalPopWindow(TextView filterText, ImageView filterIcon, int[] selectedPositions) {
        this.filterText = filterText;
        this.filterIcon = filterIcon;
        this.selectedPositions = selectedPositions;
    }

    public interface onLocalPopListener {

    }

    /**
     * Picker listener that turns the three wheel indexes into names and records the indexes.
     * Names fall back to "" when the lists they are looked up in are empty. The indexes are stored
     * either way.
     */
    private final OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            province = MailingChooseUtil.provinces.size() > 0 ?
                    MailingChooseUtil.provinces.get(options1) : "";
            // Lists are indexed by the first-level index, then the second: with options1 = 2 and
            // option2 = 1, city is cities.get(2).get(1). The size checks only cover empty lists,
            // so each index must be within range.
            city = MailingChooseUtil.cities.size() > 0 && MailingChooseUtil.cities.get(options1).size() > 0 ?
                    MailingChooseUtil.cities.get(options1).get(option2) : "";
            district = MailingChooseUtil.districts.size() > 0 &&
                    MailingChooseUtil.districts.get(options1).size() > 0 &&
                    MailingChooseUtil.districts.get(options1).get(option2).size() > 0 ?
                    MailingChooseUtil.districts.get(options1).get(option2).get(options3) : "";
            // Indexes are stored after the names, so a lookup that throws leaves the previous
            // positions in place.
            selectedPositions[0] = options1;
            selectedPositions[1] = option2;
            selectedPositions[2] = options3;
        }
    };

    /**
     * Resets the picker's wheels to the first entry of each level.
     */
    private final View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (picker != null) {
                // Has no effect when no picker has been set.
                picker.setSelectOptions(0, 0, 0);
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Index 0 at the first level is the only case that turns the text back to black; the icon
        // is reset in every case.
        if (filterText != null && selectedPositions != null && selectedPositions[0] == 0) {
            filterText.setTextColor(Color.parseColor("#FF000000"));
        }
        if (filterIcon != null) {
            filterIcon.setBackgroundResource(R.mipmap.pull_down);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is fixed to the room below the anchor down to the
        // visible frame's bottom, plus the status bar height, before the popup is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect screenVisibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(screenVisibleFrame);
            setHeight(screenVisibleFrame.height() - rect.bottom + ImmersionBar.getStatusBarHeight(anchor.getContext()));
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload, measured against the anchor's own window
        // frame; the offsets are not part of the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect screenVisibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(screenVisibleFrame);
            setHeight(screenVisibleFrame.height() - rect.bottom + ImmersionBar.getStatusBarHeight(anchor.getContext()));
            // 7.0
        }

        super.showAsDropDown(anchor, xoff, yoff);

    }

    /**
     * Returns the live array, not a copy.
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
