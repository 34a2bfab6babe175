/*
 * Callback that hands a single string result back to its caller.
 */
package com.jalmetec.madp.upgrade.callback;

public interface ContentCommonCallback {
    public void onResult(String result);
}
