package com.jalmetec.madp.upgrade.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.upgrade.db.H5DBInstance;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.inf.IRootPathCallback;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.io.File;
import java.util.List;

/**
 * 用于获取离线更新路径,该路径用于web打开当前离线资源
 */
class RootPathLoader implements OfflineCallback {
    /**
     * Prefix that turns the local install folder path into a file URL.
     */
    public static final String SCHEME_FILE = "file://";

    /**
     * Outer receiver of the result; set to null after delivery so that later results are dropped.
     */
    private IRootPathCallback mCallback;

    /**
     * RpcConfig.RPC_GW plus the config's fallback base URL; used as baseUrl whenever no local root
     * is given.
     */
    private String remoteUrl;

    private String mainUrl;

    private String appId;

    private Context mContext;

    /**
     * Bound to the main looper, so both the timeout and the result delivery run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The timeout passes no local root, so the caller receives the fallback URL.
     */
    private Runnable mDelayCallback = new Runnable() {
        @Override
        public void run() {
            //超时后按异常状态回传
            handleExceptionStatus(appId, null);
        }
    };

    RootPathLoader(Context context, String appId, int timeout, IRootPathCallback callback) {
        this.appId = appId;
        this.mContext = context;
        this.mCallback = callback;
        if (timeout > 0) {
            // timeout is in seconds, e.g. 5 becomes 5000 ms; zero or negative posts nothing,
            // leaving only a status report to end the wait.
            mHandler.postDelayed(mDelayCallback, timeout * 1000L);
        }
    }

    @Override
    public void onOfflineProgress(@NonNull DownloadTask task, boolean isComplete, float downloadProgress, String appId) {
        // 不关注离线下载的报错信息
    }

    @Override
    public void onStatusChanged(final String appId, int status) {
        //只处理当前传入的离线id状态
        if (!TextUtils.equals(appId, this.appId)) {
            return;
        }
        LogUtils.d("RootPathLoader onStatusChanged：appId = " + appId + " , status = " + status);
        // Statuses 0, 1, 16 and 64 each end the wait with the fallback URL, and any other status
        // keeps listening; status 0 also logs whether the install folder exists.
        if (status == 0) {
            LogUtils.d(String.format("RootPathLoader onStatusChanged：appId = %s , status = %s ," + "offlinepackage install folder exist = %s", appId, status, new File(FileSavePath.getOfflinePackageInstallFolder(appId)).exists()));
            handleExceptionStatus(appId, null);
        } else if (status == 1
                || status == 16
                || status == 64) {
            handleExceptionStatus(appId, null);
        }
    }

    /**
     * 获取结果,该回调保证在主线程
     *
     * @param appId   离线id
     * @param rootUrl 当前离线更新路径相对于baseUrl的相对路径
     */
    private void callback(final String appId, String rootUrl) {
        //注销事件
        OfflineManager.getInstance().unregisterStatusCallback(this);
        //移除延迟回调
        mHandler.removeCallbacks(mDelayCallback);
        boolean isEmpty = TextUtils.isEmpty(rootUrl);
        String baseUrl = isEmpty ? remoteUrl : rootUrl;
        //在主线程处理外部回传事宜
        mHandler.post(() -> {
            // Checked and cleared on the main thread, where posts run one after another, so if
            // several results are posted only the first reaches the caller.
            if (mCallback != null) {
                mCallback.result(appId, baseUrl, mainUrl);
                mCallback = null;
            }
        });
    }

    /**
     * 处理异常状态
     *
     * @param appId   离线id
     */
    private void handleExceptionStatus(String appId, String rootUrl) {
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            // Re-reads the config on a worker thread so remoteUrl and mainUrl reflect what is
            // stored after the status change; both callers pass a null rootUrl.
            List<H5APPConfig> h5appConfig = new OfflineStorage().getH5APPConfig(mContext, appId);
            boolean isEmpty = h5appConfig == null || h5appConfig.isEmpty();
            if (!isEmpty) {
                H5APPConfig config = h5appConfig.get(0);
                remoteUrl = RpcConfig.RPC_GW + config.getFallbackBaseUrl();
                mainUrl = config.getMainUrl();
            }
            //callback
            callback(appId, rootUrl);
        });
    }

    /**
     * 加载app的url
     */
    private void setupMainUrl() {
        // Reads straight from the H5 database DAO and leaves mainUrl unchanged when no row exists.
        List<H5APPConfig> h5appConfig = H5DBInstance.getInstance(mContext).h5AppConfigDao().getH5APPConfig(appId);
        if (h5appConfig != null && !h5appConfig.isEmpty()) {
            mainUrl = h5appConfig.get(0).getMainUrl();
        }
    }

    void perform(final Context context) {
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            //生成事件监听
            OfflineManager manager = OfflineManager.getInstance();
            List<H5APPConfig> h5appConfig = new OfflineStorage().getH5APPConfig(context, appId);
            boolean isEmpty = h5appConfig == null || h5appConfig.isEmpty();
            if (!isEmpty) {
                H5APPConfig config = h5appConfig.get(0);
                remoteUrl = RpcConfig.RPC_GW + config.getFallbackBaseUrl();
                mainUrl = config.getMainUrl();
                String offlinePackageInstallFolder = FileSavePath.getOfflinePackageInstallFolder(appId);
                // Only status 2 together with an existing install folder counts as a usable local
                // package; the return then skips the update and listener registration.
                if (config.getOfflineStatus() == 2 && new File(offlinePackageInstallFolder).exists()) {
                    LogUtils.d("RootPathLoader getOfflineRootPath：本地存在离线包 appId = " + appId);
                    callback(appId, SCHEME_FILE + offlinePackageInstallFolder);
                    return;
                } else {
                    // Otherwise the fallback is delivered now, and execution still continues to
                    // the update below.
                    callback(appId, null);
                }
                LogUtils.d("RootPathLoader getOfflineRootPath：status = " + config.getOfflineStatus());
            }
            //更新当前的资源
            manager.updateApp(appId);
            // Registered after the update is queued; this is also reached when no config is
            // stored, in which case only a status report or the timeout produces a result.
            manager.registerStatusCallback(this);
        });
    }
}
