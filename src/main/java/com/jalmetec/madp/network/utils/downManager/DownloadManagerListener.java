/*
 * Download callbacks: before starting, on success with the save path, and on failure.
 */
package com.jalmetec.madp.network.utils.downManager;

public interface DownloadManagerListener {

    //准备
    void onPrepare();

    //成功时响应回调，参数是保存位置
    void onSuccess(String path);

    //失败
    void onFailed(Throwable e);
}
