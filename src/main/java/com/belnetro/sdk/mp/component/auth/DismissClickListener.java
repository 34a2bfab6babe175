/*
 * Only dismisses the board and reports nothing to its callback.
 */
package com.belnetro.sdk.mp.component.auth;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    AuthBoard board;

    @Override
    public void onClick(View view) {
        board.dismiss();
    }
}
