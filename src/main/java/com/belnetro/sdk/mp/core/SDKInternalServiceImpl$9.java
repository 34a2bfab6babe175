package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;

class SDKInternalServiceImpl$9 implements MiniProgramNetCallback {
    SDKInternalServiceCallback callback;

    @Override
    public void onProgress(int status, long total, long current, boolean done) {
    }

    @Override
    public void onFinish() {
        callback.onInternalServiceStart();
    }
}
