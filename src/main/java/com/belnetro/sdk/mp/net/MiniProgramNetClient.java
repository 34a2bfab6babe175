/*
 * Keeps a map of extra request headers and hands every request to an execution strategy, which is
 * the standalone one unless the field is changed. init() forwards to the strategy's initialize(),
 * and request() passes its arguments unchanged to execute().
 */
package com.belnetro.sdk.mp.net;

import android.content.Context;

import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramNetExecuteStrategy;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.net.strategy.MiniProgramAloneStrategy;

import java.util.HashMap;
import java.util.Map;

public class MiniProgramNetClient {
    private Map<String, String> headers = new HashMap<>();
   // 默认使用独立部署的客户端
    private MiniProgramNetExecuteStrategy executeStrategy = new MiniProgramAloneStrategy();

    public MiniProgramNetClient() {
    }

    /**
     * Returns the field itself rather than a copy, so callers add shared headers by putting
     * entries into this map.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void init() {
        executeStrategy.initialize();
    }

    public void request(Context context, int requestId, MiniProgramRequestParam requestBean, MiniProgramNetCallback callback) {
        this.executeStrategy.execute(context, requestId, requestBean, callback);
    }
}
