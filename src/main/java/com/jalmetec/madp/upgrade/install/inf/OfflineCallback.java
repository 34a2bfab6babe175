/*
 * Listener registered through InfOfflineManager. It receives an app's status changes, with values
 * marked by OfflineStatusType, and okdownload DownloadTask progress, where isCompleted is false
 * while downloading and true when finished.
 */
package com.jalmetec.madp.upgrade.install.inf;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

public interface OfflineCallback {


    /**
     * 状态回调
     *
     * @param applicationId 应用application id
     * @param offlineStatus 状态
     */
    void onStatusChanged(String applicationId, @OfflineStatusType int offlineStatus);


    /**
     * @param task           下载任务
     * @param isCompleted    下载状态，false正在下载-true下载完成
     * @param progressPoints 进度
     * @param appId          应用application id
     */
    void onOfflineProgress(@NonNull DownloadTask task, boolean isCompleted, float progressPoints, String appId);
}
