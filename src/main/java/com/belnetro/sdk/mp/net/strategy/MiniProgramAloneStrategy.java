/*
 * Sends every request through the MiniProgramApiHelper singleton, passing context, id, request and
 * callback on unchanged.
 */
package com.belnetro.sdk.mp.net.strategy;

import android.content.Context;

import com.belnetro.sdk.mp.net.alone.helper.MiniProgramApiHelper;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramNetExecuteStrategy;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;

/**
 * The stand-alone deployment: requests go through the SDK's own Retrofit helper.
 */
public class MiniProgramAloneStrategy implements MiniProgramNetExecuteStrategy {

    /**
     * Left empty because the helper is fetched from its singleton on each request, so nothing has
     * to be set up first.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void execute(Context context, int requestId, MiniProgramRequestParam requestBean, MiniProgramNetCallback callback) {
        MiniProgramApiHelper.getInstance().request(context, requestId, requestBean, callback);
    }
}
