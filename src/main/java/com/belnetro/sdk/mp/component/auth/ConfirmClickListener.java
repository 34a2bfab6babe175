/*
 * Dismisses the board, then reports "yes" through the board's callback when one is set.
 */
package com.belnetro.sdk.mp.component.auth;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    AuthBoard board;

    @Override
    public void onClick(View v) {
        board.dismiss();
        if (board.callback != null) {
            board.callback.successWith("yes");
        }

    }
}
