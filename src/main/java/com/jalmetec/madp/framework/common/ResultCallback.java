/*
 * Callback that delivers a single string result through onResult.
 */
package com.jalmetec.madp.framework.common;

public interface ResultCallback {

    void onResult(String result);

}
