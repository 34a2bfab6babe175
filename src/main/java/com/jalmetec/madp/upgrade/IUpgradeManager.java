/*
 * Declares the upgrade service contract: fetching the server's client-upgrade info with a result
 * callback, a startup check that may prompt the user to update, and starting or stopping a
 * repeating content check, with or without a callback. UpgradeManager implements it.
 */
package com.jalmetec.madp.upgrade;

import android.app.Activity;
import android.content.Context;

import com.jalmetec.madp.upgrade.callback.OnClientUpgradeInfoCallBack;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;

public interface IUpgradeManager {
    /**
     * 获取客户端升级信息
     *
     * @param context  上下文参数
     * @param callBack 回调函数
     */
    void getClientUpgradeInfo(Context context, OnClientUpgradeInfoCallBack callBack);

    /**
     * 软件启动时：需调用一下升级检测内容,在首页中调用就行
     *
     * @param activity 当前界面
     */
    void fastCheckNewVersion(Activity activity);

    /**
     * 停止内容检测任务
     */
    void stopContentTask();

    /**
     * 执行内容检测任务（无回调函数）
     *
     * @param context Context
     */
    void fastCheckContentInfo(Context context);

    /**
     * 执行内容检测任务（有回调函数）
     *
     * @param context  上下文参数
     * @param callback 回调函数
     */
    void fastCheckContentInfo(Context context, OnContentUpdateCallback callback);
}
