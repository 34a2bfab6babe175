package com.jalmetec.tezongfu.popwinow;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalmetec.tezongfu.utils.MailingChooseUtil;

/**
 * Picker listener that turns the three wheel indexes into names and records the indexes on the
 * window.
 */
class LocalPopWindow$1 implements OnOptionsSelectListener {
    LocalPopWindow window;

    /**
     * Names fall back to "" when the lists they are looked up in are empty. The indexes are stored
     * either way.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        LocalPopWindow.setProvince(window, MailingChooseUtil.provinces.size() > 0 ?
                MailingChooseUtil.provinces.get(options1) : "");
        LocalPopWindow.setCity(window,MailingChooseUtil.cities.size() > 0 && MailingChooseUtil.cities.get(options1).size() > 0 ?
                MailingChooseUtil.cities.get(options1).get(option2) : "");
        LocalPopWindow.setDistrict(window,MailingChooseUtil.cities.size() > 0 &&
                MailingChooseUtil.districts.get(options1).size() > 0 &&
                MailingChooseUtil.districts.get(options1).get(option2).size() > 0 ?
                MailingChooseUtil.districts.get(options1).get(option2).get(options3) : "");
        // dismiss() reads index 0 of these positions to decide the label color.
        LocalPopWindow.getSelectedPositions(window)[0] = options1;
        LocalPopWindow.getSelectedPositions(window)[1] = option2;
        LocalPopWindow.getSelectedPositions(window)[2] = options3;
    }
}
