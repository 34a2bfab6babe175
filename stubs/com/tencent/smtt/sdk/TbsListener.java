// Plain stand-in of the Tencent X5 browser SDK (host) for this project: news of the X5 core's download and install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    default void onDownloadFinish(int code) {
    }

    default void onInstallFinish(int code) {
    }

    default void onDownloadProgress(int percent) {
    }
}
