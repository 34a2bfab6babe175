/*
 * Adapter click listener that records the picked value and index on its popup, so the popup's
 * dismiss can tell whether a choice other than index 0 was made.
 */
package com.jalmetec.tezongfu.popwinow;

import com.jalmetec.tezongfu.adapter.pop.ChooseAndInputPopAdapter;

class ChooseAndInputSelectListener implements ChooseAndInputPopAdapter.ChooseAndInputClickListener {
    ChooseAndInputPopWindow popWindow;

    ChooseAndInputSelectListener(ChooseAndInputPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onSelect(int index, String res) {
        ChooseAndInputPopWindow.setSelectedValue(popWindow, res);
        ChooseAndInputPopWindow.setSelectedIndex(popWindow, index);
    }
}
