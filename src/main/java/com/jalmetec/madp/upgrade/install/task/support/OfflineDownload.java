/*
 * Fetches an H5 offline package for one app config, trying a patch first and falling back to the
 * full package, then verifies it and optionally installs it. perform records the given state and
 * applies the config's auto-install and wifi-only policy. It then hands off to
 * OfflinePatchDownload, whose failure callback starts performFullPackage. performFullPackage
 * resolves the URL, picks a folder by package type and enqueues an okdownload task; the task's
 * listener reports to OfflineStorage and ends in onTaskEnd. onTaskEnd runs on a thread pool, where
 * it decrypts the file, checks its MD5, records state 8 on success or 16 on failure, and installs
 * when allowed.
 */
package com.jalmetec.madp.upgrade.install.task.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfflineDownload {

    private final Context mContext;

    private final OfflineStorage mStorage;

    /**
     * Built once in the constructor with the same storage and install flag; cancel forwards to it.
     */
    private OfflinePatchDownload offlinePatchDownload;

    /**
     * Created lazily by the first full download. Tasks are added when enqueued and removed in
     * onTaskEnd.
     */
    private List<DownloadTask> mDownloadTasks;

    /**
     * When true, it overrides both the config's wifi-only install type and its autoInstall
     * setting.
     */
    private boolean isInstallImmediately;

    /**
     * Reset by each performFullPackage and set by cancel. It is read later on a pool thread in
     * onTaskEnd.
     */
    private boolean isCancel;

    public OfflineDownload(OfflineStorage storage, Context context, boolean isInstallImmediately) {
        mContext                    = context;
        mStorage                    = storage;
        this.isInstallImmediately   = isInstallImmediately;
        offlinePatchDownload        = new OfflinePatchDownload(context, storage, isInstallImmediately);
    }

    private void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, H5APPConfig config) {

        // The task is removed on the listener's thread before the pool work starts, so cancel no
        // longer sees a task that has already ended.
        mDownloadTasks.remove(task);
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            // After cancel, any task that ends is recorded as 16 whatever its cause, so a
            // completed file is neither verified nor installed.
            if (isCancel) {
                mStorage.updateOfflineState(mContext, config, 16);
                LogUtils.d(String.format("OfflineDownload onTaskEnd：appid: %s , type: %s task is canceld", config.getAppId(), config.getPackageType()));
                return;
            }
            if (cause == EndCause.COMPLETED) {
                // Decryption works on the downloaded path itself. A file missing afterwards is
                // taken as a corrupt full package.
                SafeConfigHelper.getInstance().getResourceProcessor().decryptFile(task.getFile().getAbsolutePath());
                if (!new File(task.getFile().getAbsolutePath()).exists()) {//如果解密后的文件不存在，则该全量包异常
                    mStorage.updateOfflineState(mContext, config, 16);
                    LogUtils.d(String.format("OfflineDownload onTaskEnd：全量包文件解密失败,文件不存在,appid:%s , type:%s", config.getAppId(), config.getPackageType()));
                    return;
                }

                // This is the same folder and appId filename that performFullPackage downloaded
                // to, chosen by the same "eeui" test. A mismatch with the config's MD5 deletes the
                // file so a bad package is not kept.
                File file = "eeui".equals(config.getPackageType()) ? new File(FileSavePath.getEEUIOfflinePackageFloder(), config.getAppId()) : new File(FileSavePath.getOfflinePackageFolder(), config.getAppId());
                String packageMD5 = RxFileTool.getFileMD5LowerCaseHexString(file);
                if (!TextUtils.equals(config.getPackageMD5(), packageMD5)) {
                    file.delete();
                    mStorage.updateOfflineState(mContext, config, 16);
                    LogUtils.d(String.format("OfflineDownload onTaskEnd：全量包文件md5值不匹配,疑被网络篡改,appid:%s , type:%s ,remote package file md5:%s ,download package file md5:%s",
                            config.getAppId(), config.getPackageType(), config.getPackageMD5(), packageMD5));
                    return;
                }

                mStorage.updateOfflineState(mContext, config, 8);
                // The package is installed if this object was built with install-immediately or
                // the config's autoInstall is "1". Otherwise it stays downloaded with state 8.
                if (isInstallImmediately || "1".equals(config.getAutoInstall())) {
                    new OfflineInstall().perform(mContext, mStorage, config);
                } else {
                    LogUtils.e(String.format("OfflineDownload perform：" + " appid:%s , type:%s 根据配置策略未执行安装", config.getAppId(), config.getPackageType()));
                }
            } else {
                // Every cause other than COMPLETED is recorded as 16; the branches below only
                // change the log text.
                mStorage.updateOfflineState(mContext, config, 16);
                if (cause == EndCause.CANCELED) {
                    LogUtils.d(String.format("OfflineDownload onTaskEnd：appid:%s , type:%s task cancel", config.getAppId(), config.getPackageType()));
                } else if ((cause == EndCause.FILE_BUSY)
                        || (cause == EndCause.SAME_TASK_BUSY)
                        || (cause == EndCause.PRE_ALLOCATE_FAILED)) {
                    LogUtils.d(String.format("OfflineDownload onTaskEnd：appid:%s , type:%s , task cause status:%s", config.getAppId(), config.getPackageType(), cause.name()));
                } else if (cause == EndCause.ERROR) {
                    LogUtils.d(String.format("OfflineDownload onTaskEnd：appid:%s , type:%s , task cause error", config.getAppId(), config.getPackageType()));
                }
            }
        });
    }


    private void performFullPackage(H5APPConfig config) {
        isCancel = false;

        String appId        = config.getAppId();
        String downloadUrl  = config.getPackageUrl();
        // With no URL there is nothing to fetch, so the state becomes 16 at once.
        if (TextUtils.isEmpty(downloadUrl)) {
            mStorage.updateOfflineState(mContext, config, 16);
            return;
        }

        // A relative path is appended to RpcConfig.RPC_GW exactly as is, with no separator added.
        // If the gateway is empty the download fails with state 16.
        if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) {
            String rpcGw = RpcConfig.RPC_GW;
            if (TextUtils.isEmpty(rpcGw)) {
                mStorage.updateOfflineState(mContext, config, 16);
                return;
            }
            downloadUrl = (rpcGw + downloadUrl);
        }

        File writeFolder = null;
        if ("eeui".equals(config.getPackageType())) {
            writeFolder = new File(FileSavePath.getEEUIOfflinePackageFloder());
        } else {
            writeFolder = new File(FileSavePath.getOfflinePackageFolder());
        }
        if (!writeFolder.exists()) {
            // If the folder cannot be created, it returns without recording any state.
            if (!writeFolder.mkdirs()) {
                return;
            }
        }

        File fileFullPackage = new File(writeFolder, appId);
        // An old file with the same name is removed so that leftover or stale content is not
        // reused.
        if (fileFullPackage.exists()) {
            //清除垃圾文件和覆盖本地包文件
            fileFullPackage.delete();
        }
        // Uses a single connection, and progress callbacks come no more often than every 100 ms.
        DownloadTask task = new DownloadTask.Builder(downloadUrl, writeFolder)
                .setFilename(appId)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(true)
                .build();
        if (mDownloadTasks == null) {
            mDownloadTasks = new ArrayList<>();
        }
        mDownloadTasks.add(task);

        task.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                ThreadPoolManager.newInstance().addExecuteTask(() -> {
                    // State 4 marks the start; it is written on the pool rather than the listener
                    // thread.
                    mStorage.updateOfflineState(mContext, config, 4);
                });
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                float percent = 0;
                long totalLength = task.getInfo().getTotalLength();
                // A zero total length is guarded to avoid dividing by zero. For example, an offset
                // of 512 out of 2048 gives 100 * 512 / 2048 = 25.0.
                if (totalLength != 0) {
                    long totalOffset = task.getInfo().getTotalOffset();
                    percent = 100 * (float) totalOffset / (float) totalLength;
                } else {
                    percent = 0;
                }
                LogUtils.d(String.format("OfflineDownload progress：appid: %s , type: %s ,task.getInfo().getTotalOffset() = %s ,totalLength = %s , percent = %s",
                        config.getAppId(), config.getPackageType(), task.getInfo().getTotalOffset(), task.getFile().length(), percent));
                mStorage.updateOfflineProgress(mContext, config, task, false);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // For the progress record, SAME_TASK_BUSY counts as complete, while onTaskEnd
                // treats it like any other non-completed cause.
                boolean taskIsComplete = ((cause == EndCause.COMPLETED) || (cause == EndCause.SAME_TASK_BUSY));
                mStorage.updateOfflineProgress(mContext, config, task, taskIsComplete);
                onTaskEnd(task, cause, config);
            }
        });
    }

    public void cancel() {
        // The flag is set before the tasks are cancelled, so the ends they trigger take the
        // cancelled branch in onTaskEnd.
        isCancel = true;

        if (mDownloadTasks != null && !mDownloadTasks.isEmpty()) {
            for (DownloadTask task : mDownloadTasks) {
                task.cancel();
            }
            mDownloadTasks.clear();
        }

        if (offlinePatchDownload != null) {
            offlinePatchDownload.cancel();
        }
    }

    public void perform(H5APPConfig config, int type) {
        // The given state is recorded before any check, so it is stored even when the policy below
        // stops the download.
        mStorage.updateOfflineState(mContext, config, type);
        if (config != null && !TextUtils.isEmpty(config.getAppId())) {
            // An autoInstall of "-1" or "0" means nothing is downloaded at all.
            if (TextUtils.equals(config.getAutoInstall(), "-1")
                    || TextUtils.equals(config.getAutoInstall(), "0")) {
                LogUtils.e(String.format("OfflineDownload perform：" + " 根据配置策略未执行下载"));
                return;
            }
            // An installType of "0" restricts downloading to wifi unless this object was built to
            // install immediately.
            if (!isInstallImmediately && (TextUtils.equals(config.getInstallType(), "0")) && !NetUtils.isWifi(mContext)) {
                LogUtils.e(String.format("OfflineDownload perform： 根据配置策略未执行下载"));
                return;
            }
            // The full package is fetched only when the patch download reports a failure through
            // this callback.
            offlinePatchDownload.perform(config, (appId, errMsg) -> {
                LogUtils.e(String.format("OfflineDownload receive patchDownload fail, start download fullPackage, appid= %s ,errmsg= %s", appId, errMsg));
                performFullPackage(config);
            });
        }
    }

}
