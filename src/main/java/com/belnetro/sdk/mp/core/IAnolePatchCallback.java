/*
 * Single-method callback that reports a failure as a string error code and a message; it has no
 * success method.
 */
package com.belnetro.sdk.mp.core;

public interface IAnolePatchCallback {
    void fail(String errorCode, String errorMessage);
}
