/*
 * A TimerTask that asks the server for content resource info, retrying up to a set number of
 * times. It then loads the safe config and, if that succeeds, the funcs, tabbar and theme configs
 * before reporting the info to the callback. When no info is obtained or the task was cancelled,
 * each stored H5 app is notified with code 1 instead. After the first request, the work hops onto
 * ThreadPoolManager threads twice: once in checkJsonVersion and again in getSafeConfig.
 */
package com.jalmetec.madp.upgrade.task;

import android.content.Context;
import android.text.TextUtils;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.bean.ContentResRequest;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.inf.ISafeConfigCallBack;

import java.util.List;
import java.util.TimerTask;

public class ContentTask extends TimerTask {
    private final ContentStorage contentStorage;

    private Context mContext;
    private OnContentUpdateCallback onContentUpdateCallback;
    private final int mMaxTryCount;
    /**
     * Counts retries across all runs of this instance and is never reset, so a later run gets only
     * the retries left over.
     */
    private int mTryCount;
    /**
     * Set by cancel, and checked before each retry and after the request.
     */
    private boolean isCancel;

    public ContentTask(Context context, OnContentUpdateCallback callback, int maxTryCount) {
        this.mContext = context.getApplicationContext();
        this.onContentUpdateCallback = callback;
        this.mMaxTryCount = maxTryCount;
        contentStorage = new ContentStorage();
    }

    @Override
    public void run() {

        // Stored configs are read before the request so they can be notified if it fails.
        List<H5APPConfig> currentH5APPConfig = contentStorage.getAllConfig(mContext);
        ContentResInfo contentResInfo;
        // A cancel during the request also takes the failure path, even if info came back.
        if (((contentResInfo = requestDataLogic()) == null) || isCancel) {
            notifyCallbackNetError(currentH5APPConfig);
            return;
        }

        checkJsonVersion(contentResInfo, currentH5APPConfig);
    }

    private ContentResInfo requestDataLogic() {
        ContentResRequest contentResRequest = new ContentResRequest();
        ContentResInfo contentResInfo = contentStorage.requestContentResData(contentResRequest, onContentUpdateCallback);
        // Retries recursively while not cancelled and below mMaxTryCount; for example, with a
        // maximum of 2 the request is made up to three times. Each failed attempt also calls
        // callback.error through requestContentResData.
        if (!isCancel && contentResInfo == null && mTryCount < mMaxTryCount) {
            ++mTryCount;
            LogUtils.d("ContentTask requestDataLogic：try count : " + mTryCount);
            contentResInfo = requestDataLogic();
        }
        return contentResInfo;
    }

    /**
     * 获取安全配置，成功后回调更新结果
     */

    private void checkJsonVersion(final ContentResInfo contentResInfo, List<H5APPConfig> current) {

        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                // The safe config must succeed before anything else is fetched. If it fails, only
                // error is reported, and no funcs, tabbar or theme config is requested.
                getSafeConfig(contentResInfo.getConfigPath(), new ISafeConfigCallBack() {
                    @Override
                    public void fail(String msg) {
                        errorCallback(msg);
                    }

                    @Override
                    public void success() {
                        // updateCallback runs after requestConfigs returns even if some fetches
                        // failed, because requestConfigs only logs errors.
                        requestConfigs(contentResInfo);
                        updateCallback(contentResInfo);
                    }
                });

            }
        });


    }

    /**
     * 获取功能、底部导航与主题配置（资源信息中给出路径的）
     */
    private void requestConfigs(ContentResInfo contentResInfo) {
        // The three fetches run in order inside one try block, so an exception in funcs skips both
        // tabbar and theme.
        try {
            if (!TextUtils.isEmpty(contentResInfo.getFuncsPath())) {
                contentStorage.requestFuncsConfig(contentResInfo.getFuncsPath());
            }
            if (!TextUtils.isEmpty(contentResInfo.getTabbarPath())) {
                contentStorage.requestTabbarConfig(contentResInfo.getTabbarPath());
            }
            if (!TextUtils.isEmpty(contentResInfo.getThemePath())) {
                contentStorage.requestThemeConfig(contentResInfo.getThemePath());
            }
        } catch (Exception e) {
            LogUtils.d("ContentTask requestConfigs：" + e.getMessage());
        }
    }

    private void getSafeConfig(String url, ISafeConfigCallBack iSafeConfigCallBack) {
        ThreadPoolManager.newInstance().addExecuteTask(() -> contentStorage.requestSafeConfig(url, iSafeConfigCallBack));
    }

    private void notifyCallbackNetError(List<H5APPConfig> current) {
        if (current == null || current.isEmpty()) {
            return;
        }
        for (H5APPConfig bean : current) {
            // Each stored app id is notified with code 1.
            contentStorage.notifyCallback(bean.getAppId(), 1);
        }

    }

    public void errorCallback(String msg) {
        if (onContentUpdateCallback != null) {
            onContentUpdateCallback.error(msg);
        }
    }

    private void updateCallback(ContentResInfo contentResInfo) {
        if (onContentUpdateCallback != null) {
            onContentUpdateCallback.update(contentResInfo);
        }
    }

    @Override
    public boolean cancel() {
        isCancel = true;
        if (onContentUpdateCallback != null) {
            onContentUpdateCallback.cancel(true);
        }
        return super.cancel();
    }
    
}
