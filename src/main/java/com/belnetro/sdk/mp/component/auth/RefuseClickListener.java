/*
 * Dismisses the board, then reports "refuse" through its callback when one is set, the same path
 * the confirm listener takes with "yes".
 */
package com.belnetro.sdk.mp.component.auth;

import android.view.View;

class RefuseClickListener implements View.OnClickListener {

    AuthBoard board;

    @Override
    public void onClick(View v) {
        board.dismiss();
        if (board.callback != null) {
            board.callback.successWith("refuse");
        }
    }
}
