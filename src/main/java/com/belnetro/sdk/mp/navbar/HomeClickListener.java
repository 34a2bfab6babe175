/*
 * Forwards a click to the owning navigation bar's home listener, when one is set; navigationBar
 * must be assigned first.
 */
package com.belnetro.sdk.mp.navbar;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    MiniProgramNavigationBar navigationBar;

    @Override
    public void onClick(View v) {
        if(navigationBar.homeClickListener != null)
            navigationBar.homeClickListener.onClick(v);
    }
}
