/*
 * Strategy interface: initialize prepares an implementation, and execute sends one request
 * described by the param, answering through the callback.
 */
package com.belnetro.sdk.mp.net.core;

import android.content.Context;

/**
 * How the net client sends requests (the alone strategy: the SDK's own Retrofit client).
 */
public interface MiniProgramNetExecuteStrategy {

    void initialize();

    void execute(Context context, int requestId, MiniProgramRequestParam requestBean, MiniProgramNetCallback callback);
}
