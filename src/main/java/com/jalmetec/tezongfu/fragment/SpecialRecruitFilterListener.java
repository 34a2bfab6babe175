/*
 * Passes choices from a ChoosePopWindow on to its SpecialRecruitFragment. Confirm applies the
 * first selected value as the recruit status, reset clears it and zeroes the fragment's index
 * array, and both reload from page 1.
 */
package com.jalmetec.tezongfu.fragment;

import com.jalmetec.tezongfu.popwinow.ChoosePopWindow;

import java.util.Arrays;

class SpecialRecruitFilterListener implements ChoosePopWindow.ChoosePopClickListener {

    SpecialRecruitFragment fragment;
    @Override
    public void onConfirm(int[] selectedOptions, String[] selectedValues, long minVal, long maxVal) {
        fragment.setSelectedIndexes(selectedOptions); // 直接更新选中值
        // selectedValues must hold at least one entry here.
        fragment.setRecruitStatus(selectedValues[0]);
        fragment.setPageNum(1);
        fragment.reloadData(true);
    }

    @Override
    public void onReset() {
        Arrays.fill(fragment.getSelectedIndexes(),0); // 重置选中的参数
        fragment.setRecruitStatus("");
        fragment.setPageNum(1);
        fragment.reloadData(true);
    }
}
