/*
 * Reports an outcome as a success flag plus an error message string.
 */
package com.jalmetec.madp.framework.common;

public interface BoolCallback {
    void onResult(boolean isSucc, String errMsg);
}
