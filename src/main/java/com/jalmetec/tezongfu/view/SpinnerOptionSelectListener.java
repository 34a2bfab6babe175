/*
 * Turns the three wheel indices from a picker selection into province, city and district strings
 * on popWindow, then stores the indices in that window's selectedIndices array.
 */
package com.jalmetec.tezongfu.view;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalmetec.tezongfu.utils.MailingChooseUtil;

class SpinnerOptionSelectListener implements OnOptionsSelectListener {

    SpinnerPopWindow popWindow;
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Each level falls back to an empty string when its list is empty; with options1 2 and
        // options2 0, the city is cities.get(2).get(0).
        SpinnerPopWindow.setProvince(popWindow, MailingChooseUtil.provinces.size() > 0 ?
                MailingChooseUtil.provinces.get(options1) : "");

        SpinnerPopWindow.setCity(popWindow, MailingChooseUtil.cities.size() > 0 &&
                MailingChooseUtil.cities.get(options1).size() > 0 ?
                MailingChooseUtil.cities.get(options1).get(options2) : "");

        SpinnerPopWindow.setDistrict(popWindow, MailingChooseUtil.districts.size() > 0 &&
                MailingChooseUtil.districts.get(options1).size() > 0 &&
                MailingChooseUtil.districts.get(options1).get(options2).size() > 0 ?
                MailingChooseUtil.districts.get(options1).get(options2).get(options3) : "");

        // selectedIndices must hold at least three entries; each line reads it through the static
        // accessor.
        SpinnerPopWindow.getSelectedIndices(popWindow)[0] = options1;
        SpinnerPopWindow.getSelectedIndices(popWindow)[1] = options2;
        SpinnerPopWindow.getSelectedIndices(popWindow)[2] = options3;
    }
}
