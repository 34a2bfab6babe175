/*
 * Fronts offline H5 package management through one process-wide instance: it reads stored app
 * configs through OfflineStorage, queues init, preload and update work on ThreadPoolManager, and
 * drives a repeating OfflineTimer. Two pieces of state are shared across threads: a synchronized
 * appId-to-status map, written by setOfflineStatus and read by getOfflineStatus, and a set of
 * OfflineCallback listeners exposed through getCallbacks. Methods that start work call
 * checkContext first, so they throw if no application context was captured when the instance was
 * built. The storage readers are meant for worker threads, and any exception inside them,
 * including one raised by the thread check, is printed and turned into null or an empty list.
 */
package com.jalmetec.madp.upgrade.install;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.bean.OfflineInfo;
import com.jalmetec.madp.upgrade.install.inf.IRootPathCallback;
import com.jalmetec.madp.upgrade.install.inf.InfOfflineManager;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;
import com.jalmetec.madp.upgrade.install.task.InitTask;
import com.jalmetec.madp.upgrade.install.task.OfflineTask;
import com.jalmetec.madp.upgrade.install.task.OfflineTimer;
import com.jalmetec.madp.upgrade.install.task.PreloadTask;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 具体实现
 */
public final class OfflineManager implements InfOfflineManager {

    /**
     * 默认尝试次数为3次
     */
    private static final int DEF_TRY_MAX_COUNT = 3;

    /**
     * Fallback polling period in milliseconds, 30 × 60 × 1000 = 1,800,000 (30 minutes), used by
     * startLoopTask when no positive interval is given.
     */
    private static final int CHECK_OFFLINE_INTERVAL = 30 * 60 * 1000;

    /**
     * Latest install status per appId; the synchronized wrapper keeps individual get and put calls
     * from different threads from interleaving.
     */
    private final Map<String, Integer> mOfflineStatusMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Listeners added by registerStatusCallback; as a set, registering the same callback twice
     * keeps a single entry.
     */
    private final Set<OfflineCallback> mCallbacks = new HashSet<>();

    private Context mContext;

    /**
     * Set by the first init call so that later calls queue no further InitTask.
     */
    private boolean isInit;
    private static OfflineManager sInstance;
    //定时器
    private OfflineTimer mTimer;

    /**
     * 构造器
     */
    private OfflineManager() {
        // Captured once; if AppUtil has no application context here, every later method that calls
        // checkContext throws NullPointerException with the given message.
        mContext = AppUtil.getApplicationContext();
    }

    private void checkContext() {
        Objects.requireNonNull(mContext, "application需要继承MadpApplication");
    }

    /**
     * 获取OfflineManager实例
     *
     * @return OfflineManager实例
     */
    public static OfflineManager getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            //动态加锁
            synchronized (OfflineManager.class) {
                //动态检查
                if (sInstance == null) {
                    sInstance = new OfflineManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearStatusCallback() {
        mCallbacks.clear();
    }

    @Override
    public List<H5APPConfig> getAllH5AppInfo() {
        try {
            AppUtil.checkThread(false, "必须在子线程调用getAllH5AppInfo()");
            return new OfflineStorage().getAllConfig(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns the live set rather than a copy, so callers see, and can change, the registered
     * listeners.
     */
    public Set<OfflineCallback> getCallbacks() {
        return mCallbacks;
    }

    @Override
    public H5APPConfig getH5AppInfo(String appId) {
        try {
            AppUtil.checkThread(false, "必须在子线程调用getH5AppInfo()");
            List<H5APPConfig> h5APPConfig = new OfflineStorage().getH5APPConfig(mContext, appId);
            // Only the first stored config for the appId is used; a null or empty result gives
            // null.
            return h5APPConfig == null || h5APPConfig.isEmpty() ? null : h5APPConfig.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void getOfflineRootPathAsync(String appId, int timeout, IRootPathCallback outerCallback) {
        checkContext();
        // Each request gets its own RootPathLoader, which starts its own timeout and registers
        // itself for status changes.
        new RootPathLoader(mContext, appId, timeout, outerCallback).perform(mContext);
    }

    @Override
    @Nullable
    public Integer getOfflineStatus(String appId) {
        // Null when no status has been recorded for this appId yet.
        return mOfflineStatusMap.get(appId);
    }

    @Override
    public String getVersion(String appId) {
        try {
            AppUtil.checkThread(false, "必须在子线程调用getVersion()");
            List<H5APPConfig> h5appConfig = new OfflineStorage().getH5APPConfig(mContext, appId);
            return h5appConfig == null || h5appConfig.isEmpty() ? null : h5appConfig.get(0).getVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void init() {
        if (!isInit) {
            isInit = true;
            // Uses the context from AppUtil directly rather than mContext, so this path does not
            // go through checkContext.
            ThreadPoolManager.newInstance().addExecuteTask(new InitTask(AppUtil.getApplicationContext()));
        }
    }

    @Override
    public void preloadOffline(final String jsonFilePath, final OfflineInfo... infos) {
        checkContext();
        ThreadPoolManager.newInstance().addExecuteTask(new PreloadTask(mContext, jsonFilePath, infos));
    }

    @Override
    public void registerStatusCallback(@NonNull OfflineCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void setCity(String city) {
        MadpManager.getInstance().setCity(city);
    }

    public void setOfflineStatus(String appId, int status) {
        mOfflineStatusMap.put(appId, status);
    }

    @Override
    public void setUserId(String userId) {
        MadpManager.getInstance().setUserId(userId);
    }

    @Override
    public void startLoopTask(int intervalSecond) {
        // Stopping first means a repeated call replaces the running timer instead of adding a
        // second one.
        checkContext();
        //先停止轮询
        stopLoopTask();
        //启动轮询
        mTimer = new OfflineTimer();
        // Example: intervalSecond 60 gives 60,000 ms, while 0 or a negative value falls back to
        // 1,800,000 ms; DEF_TRY_MAX_COUNT is passed along to the timer.
        mTimer.perform(mContext, DEF_TRY_MAX_COUNT, intervalSecond > 0 ? intervalSecond * 1000 : CHECK_OFFLINE_INTERVAL);

    }

    @Override
    public void stopLoopTask() {
        LogUtils.d("OfflineManager stopLoopTask：已中止轮询");
        //先停止轮询
        if (mTimer != null) {
            mTimer.cancel();
            // Cleared so stopLoopTask can be called again harmlessly and a later start builds a
            // new timer.
            mTimer = null;
        }
    }

    @Override
    public void unregisterStatusCallback(@NonNull OfflineCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void updateApp(@Nullable final String appId) {
        checkContext();
        // appId may be null and is handed to OfflineTask unchanged, together with the three-try
        // limit.
        ThreadPoolManager.newInstance().addExecuteTask(new OfflineTask(mContext, DEF_TRY_MAX_COUNT, appId, true));
    }

}
