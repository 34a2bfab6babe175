package com.jalmetec.madp.upgrade.install.task.support;

/*
 * 离线包安装事件观察者接口
 */
public interface OfflineInstallEventObserver {

    /**
     * 安装完成后的调用接口
     */
    void onInstallCompleted();
}
