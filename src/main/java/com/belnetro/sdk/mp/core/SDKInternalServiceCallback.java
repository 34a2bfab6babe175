/*
 * Callback an internal service request reports to: start, success with a data object, or failure
 * with a code and message.
 */
package com.belnetro.sdk.mp.core;

public interface SDKInternalServiceCallback {

    /**
     * 启动
     */
    void onInternalServiceStart();

    /**
     * 成功
     */
    void onInternalServiceSuccess(Object data);

    /**
     * 失败
     */
    void onInternalServiceFail(int code, String message);
}
