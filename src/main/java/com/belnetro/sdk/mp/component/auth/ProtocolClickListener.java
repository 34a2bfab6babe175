/*
 * Shows a short fixed toast, using the context of the board reached through the postcard.
 */
package com.belnetro.sdk.mp.component.auth;

import android.view.View;
import android.widget.Toast;

class ProtocolClickListener implements View.OnClickListener {

    AuthPostcardCallback postcard;

    @Override
    public void onClick(View v) {
        Toast.makeText(postcard.board.context, "跳转至协议页面", Toast.LENGTH_SHORT).show();
    }

}
