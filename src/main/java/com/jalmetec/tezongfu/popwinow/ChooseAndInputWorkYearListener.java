/*
 * Adapter click listener that passes only the index on to the popup's work-year listener. The
 * listener is read at each click, so one set after construction still receives it, and a null
 * listener is skipped.
 */
package com.jalmetec.tezongfu.popwinow;

import com.jalmetec.tezongfu.adapter.pop.ChooseAndInputPopAdapter;

class ChooseAndInputWorkYearListener implements ChooseAndInputPopAdapter.ChooseAndInputClickListener {
    ChooseAndInputPopWindow popWindow;

    ChooseAndInputWorkYearListener(ChooseAndInputPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onSelect(int index, String res) {
        ChooseAndInputPopWindow.OnClickWorkYearListener workYearListener = popWindow.workYearListener;
        if (workYearListener != null)
            workYearListener.onWorkYearSelected(index);
    }
}
