/*
 * Receives the scanned text from MADPZxingDelegeate, which never calls it for a cancelled scan.
 */
package com.jalmetec.madp.zxing;

/**
 * 扫码结果回调
 */
public interface OnMADPZxingCallBack {
    void onResultCallback(String msg);
}
