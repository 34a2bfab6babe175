/*
 * Downloads a diff patch for an offline H5 package with OkDownload, then decrypts it, checks its
 * MD5 and can hand it to OfflineInstall. perform checks the diff URL, adds the RPC gateway in
 * front of relative paths, and makes sure the package folder and the old package exist. It then
 * enqueues a single-connection task whose listener reports start, progress and end through
 * OfflineStorage. onTaskEnd runs on a ThreadPoolManager worker and chooses between state 4096,
 * state 512 and install, based on the cancel flag and the EndCause. cancel, perform and the
 * listener callbacks share the isCancel flag and the mDownloadTasks list.
 */
package com.jalmetec.madp.upgrade.install.task.support;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.inf.IPatchCallback;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 差量包下载任务
 */
public class OfflinePatchDownload {

    private final Context mContext;
    /**
     * Tasks enqueued by perform and not yet ended. perform creates the list lazily, onTaskEnd
     * removes each finished task, and cancel clears it after cancelling every task.
     */
    private List<DownloadTask> mDownloadTasks;
    private final OfflineStorage mStorage;
    /**
     * Set by cancel and reset at the start of perform. onTaskEnd reads it on a worker thread, so a
     * cancel made before that point turns any outcome into state 4096 without calling the
     * callback.
     */
    private boolean isCancel = false;
    /**
     * When true, a verified patch is installed even if the config's autoInstall is not "1".
     */
    private boolean isInstallImmediately;

    public OfflinePatchDownload(Context context, OfflineStorage mStorage,  boolean isInstallImmediately) {
        this.mContext = context;
        this.mStorage = mStorage;
        this.isInstallImmediately = isInstallImmediately;
    }

    /**
     * Sets the flag first, then cancels every tracked task and empties the list. If a task's end
     * callback arrives afterwards, onTaskEnd sees the flag.
     */
    public void cancel() {
        isCancel = true;
        if (mDownloadTasks != null && !mDownloadTasks.isEmpty()) {
            for (DownloadTask task : mDownloadTasks) {
                task.cancel();
            }
            mDownloadTasks.clear();
        }
    }

    /**
     * Runs its checks in order. At the first failure it calls callback.fail with the app id and a
     * message, then returns; callback may be null. When all checks pass, the callback is not
     * called here; the result comes later from onTaskEnd or OfflineInstall.
     */
    public void perform(final H5APPConfig h5APPConfig, IPatchCallback callback) {
        // Clears any earlier cancel so that a reused instance can download again.
        isCancel = false;
        if (TextUtils.isEmpty(h5APPConfig.getDiffUrl())) {
            LogUtils.d(String.format("PatchDownload perform：appid: %s , type: %s ,差量包下载地址不存在", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
            if (callback != null) {
                callback.fail(h5APPConfig.getAppId(),"差量包下载地址不存在");
            }
            return;
        }

        String downUrl = h5APPConfig.getDiffUrl();
        // A relative diff path is joined to the gateway by plain concatenation. No separator is
        // added or removed, so the gateway and the path must fit together as they are.
        if (!downUrl.startsWith("http://") && !downUrl.startsWith("https://")) {
            if (TextUtils.isEmpty(RpcConfig.RPC_GW)) {
                LogUtils.d(String.format("PatchDownload perform：appid: %s ,type: %s ,网关地址不能为空", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                if (callback != null) {
                    callback.fail(h5APPConfig.getAppId(),"网关地址不能为空");
                }
                return;
            }
            downUrl = RpcConfig.RPC_GW + downUrl;
        }

        // Packages of type "eeui" use their own folder, and every other type shares the general
        // offline package folder. onTaskEnd repeats the same choice to find the patch.
        File offlinePackFolder = new File("eeui".equals(h5APPConfig.getPackageType()) ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder());
        if (!offlinePackFolder.exists() && !offlinePackFolder.mkdirs()) {
            LogUtils.d(String.format("PatchDownload perform：appid: %s ,type: %s ,离线包存放文件夹不存在或者文件夹创建失败", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
            if (callback != null) {
                callback.fail(h5APPConfig.getAppId(),"离线包存放文件夹不存在或者文件夹创建失败");
            }
            return;
        }

        // The old package is the entry named by the app id in that folder. Without it there is
        // nothing to patch, so no download is started.
        final File oldPackageFile = new File(offlinePackFolder, h5APPConfig.getAppId());
        if (!oldPackageFile.exists()) {
            LogUtils.d(String.format("PatchDownload perform：appid: %s , type: %s ,老包不存在", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
            if (callback != null) {
                callback.fail(h5APPConfig.getAppId(),"老包不存在" + " , oldPackageFile:" + oldPackageFile.getAbsolutePath());
            }
            return;
        }

        // The patch is saved beside the old package as appId_version_patch; for example, app "a1"
        // with version "2.0" gives "a1_2.0_patch". It uses one connection, and a task that
        // OkDownload already holds as completed is passed without downloading again.
        final DownloadTask task = new DownloadTask.Builder(downUrl, offlinePackFolder)
                .setFilename(h5APPConfig.getAppId() + "_" + h5APPConfig.getVersion() + "_patch")
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(true)
                .build();

        if (mDownloadTasks == null) {
            mDownloadTasks = new ArrayList<>();
        }
        mDownloadTasks.add(task);

        task.enqueue(new DownloadListener4() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                // The state update runs on a pool thread instead of the listener's thread.
                ThreadPoolManager.newInstance().addExecuteTask(() -> mStorage.updateOfflineState(mContext, h5APPConfig, 256));
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                long total = task.getInfo().getTotalLength();
                // Computes a percentage from the breakpoint info, giving 0 when the total is still
                // 0; for example, 512 of 2048 bytes gives 25.0.
                float percent = total == 0 ? 0 : (task.getInfo().getTotalOffset() / (float) total) * 100;
                LogUtils.d(String.format("PatchDownload progress：appid: %s , type: %s , totalLength = %s , percent = %s", h5APPConfig.getAppId(), h5APPConfig.getPackageType(), total, percent));
                // Every progress event passes finished as false; only taskEnd can pass true.
                mStorage.updateOfflineProgress(mContext, h5APPConfig, task, false);
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, final EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                LogUtils.d(String.format("PatchDownload taskEnd：appid: %s , type: %s , task = %s , cause = %s , realCause = %s", h5APPConfig.getAppId(), h5APPConfig.getPackageType(), task, cause, realCause));
                // The progress record is marked done for both COMPLETED and SAME_TASK_BUSY, while
                // onTaskEnd handles only COMPLETED as success.
                boolean isDone = cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY;
                mStorage.updateOfflineProgress(mContext, h5APPConfig,task, isDone);
                onTaskEnd(task, cause, h5APPConfig, callback);
            }
        });
    }

    private void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, H5APPConfig h5APPConfig, IPatchCallback callback) {
        // The task is removed before the worker is queued, so the list keeps only tasks still in
        // flight.
        mDownloadTasks.remove(task);
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            // A set cancel flag wins over every EndCause, COMPLETED included, and the callback is
            // not told.
            if (isCancel) {
                mStorage.updateOfflineState(mContext, h5APPConfig, 4096);
                LogUtils.d(String.format("PatchDownload onTaskEnd：appid: %s , type: %s ,task is canceld", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                return;
            }
            // 任务成功
            if (cause == EndCause.COMPLETED) {
                //离线包下载成功解密
                SafeConfigHelper.getInstance().getResourceProcessor().decryptFile(task.getFile().getAbsolutePath());

                // The same path is checked after decryptFile. If the file is gone, this counts as
                // a decryption failure and state 4096 is recorded.
                File patchFile = new File(task.getFile().getAbsolutePath());
                if (!patchFile.exists()) {
                    mStorage.updateOfflineState(mContext, h5APPConfig, 4096);
                    if (callback != null) {
                        LogUtils.d(String.format("PatchDownload onTaskEnd：patch文件解密失败,文件不存在,appid:%s , type: %s", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                        callback.fail(h5APPConfig.getAppId(),"patch文件解密失败,文件不存在");
                    }
                    return;
                }

                //离线包下载成功校验md5值
                File file = new File("eeui".equals(h5APPConfig.getPackageType()) ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder(), h5APPConfig.getAppId() + "_" + h5APPConfig.getVersion() + "_patch");
                // The MD5 is read from a path rebuilt from folder, app id and version, which
                // matches the filename set in perform. TextUtils.equals is case-sensitive, so the
                // config's diffMD5 must be lower-case hex to match.
                String diffFileTotalMd5 = RxFileTool.getFileMD5LowerCaseHexString(file);
                if (!TextUtils.equals(h5APPConfig.getDiffMD5(), diffFileTotalMd5)) {
                    // A patch that fails the MD5 check is deleted before state 4096 is recorded
                    // and the failure is reported.
                    file.delete();
                    mStorage.updateOfflineState(mContext, h5APPConfig, 4096);
                    if (callback != null) {
                        LogUtils.d(String.format("PatchDownload onTaskEnd：patch文件md5值不匹配,疑被网络篡改,appid: %s , type: %s ,remote patch file md5: %s ,download patch file md5: %s", h5APPConfig.getAppId(), h5APPConfig.getPackageType(), h5APPConfig.getDiffMD5(), diffFileTotalMd5));
                        callback.fail(h5APPConfig.getAppId(),String.format("patch文件完整性校验不通过,疑被网络篡改 ,remote patch file md5: %s ,download patch file md5: %s", h5APPConfig.getDiffMD5(),diffFileTotalMd5));
                    }
                    return;
                }
                // State 512 is recorded before the install decision, so it stays even when install
                // is skipped.
                mStorage.updateOfflineState(mContext, h5APPConfig, 512);
                // Install runs if the instance was built with isInstallImmediately or the config's
                // autoInstall is "1". Otherwise only an error line is logged, and the callback
                // gets no result.
                if (isInstallImmediately||"1".equals(h5APPConfig.getAutoInstall())) {
                    OfflineInstall offlineInstall = new OfflineInstall();
                    offlineInstall.performPatch(mContext, mStorage, h5APPConfig, callback);
                }else {
                    LogUtils.e(String.format("PatchDownload perform： appid:%s , type: %s ,根据配置策略未执行安装", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                }
            } else {
                // Every cause other than COMPLETED records state 4096, but only ERROR calls
                // callback.fail. CANCELED, FILE_BUSY, SAME_TASK_BUSY and PRE_ALLOCATE_FAILED are
                // only logged.
                mStorage.updateOfflineState(mContext, h5APPConfig, 4096);
                if (cause == EndCause.CANCELED) {
                    LogUtils.d(String.format("PatchDownload onTaskEnd：appid: %s , type: %s ,task cancel", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                } else if (cause == EndCause.FILE_BUSY || cause == EndCause.SAME_TASK_BUSY || cause == EndCause.PRE_ALLOCATE_FAILED) {
                    LogUtils.d(String.format("PatchDownload onTaskEnd：appid: %s , type: %s , task cause status:%s", h5APPConfig.getAppId(), h5APPConfig.getPackageType(), cause.name()));
                } else if (cause == EndCause.ERROR) {
                    LogUtils.d(String.format("PatchDownload onTaskEnd：appid: %s , type: %s ,task cause error", h5APPConfig.getAppId(), h5APPConfig.getPackageType()));
                    if (callback != null) {
                        callback.fail(h5APPConfig.getAppId(), String.format("task cause error:%s", cause.name()));
                    }
                }
            }
        });
    }
}
