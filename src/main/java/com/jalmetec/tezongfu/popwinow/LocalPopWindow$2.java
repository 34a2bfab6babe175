package com.jalmetec.tezongfu.popwinow;

import android.view.View;

/**
 * Reset button that moves the picker back to the first entry of every level. It does nothing if no
 * picker is set.
 */
class LocalPopWindow$2 implements View.OnClickListener {
    LocalPopWindow window;

    @Override
    public void onClick(View v) {
        if (LocalPopWindow.getPicker(window) != null){
            LocalPopWindow.getPicker(window).setSelectOptions(0, 0, 0);
        }
    }
}
