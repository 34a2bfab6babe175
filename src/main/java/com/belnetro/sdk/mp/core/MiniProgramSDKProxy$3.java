package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.content.Intent;

import com.belnetro.sdk.mp.component.auth.DevelopAuthLoginActivity;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;

/**
 * 发起登录请求回调
 */
class LoginCallback implements SDKInternalServiceCallback {
    /**
     * All three fields must be set before the service call starts.
     */
    ToastViewDialog dialog;
    Context context;
    AnoleQR qr;
    @Override
    public void onInternalServiceStart() {
        dialog.showLoading("请稍后",0);
    }

    @Override
    public void onInternalServiceSuccess(Object data) {
        // The data argument is unused; the token comes from qr.
        dialog.dismiss();
        Intent i = new Intent(context, DevelopAuthLoginActivity.class);
        i.putExtra("igToken",qr.getIgToken());
        context.startActivity(i);
    }

    @Override
    public void onInternalServiceFail(int code, String msg) {
        dialog.showError(msg,2000);
    }
}
