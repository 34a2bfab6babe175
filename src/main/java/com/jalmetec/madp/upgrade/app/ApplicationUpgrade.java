/*
 * Downloads a release package with okdownload while showing a non-cancelable progress dialog, then
 * installs it and records its build code. apkDownload builds a single-connection task. Its
 * listener opens the dialog in taskStart and updates a bar and byte count in progress. In taskEnd
 * it closes the dialog and, on success, calls installer and saves the build code that
 * UpgradeManager.fileDownloader later compares with the server's. showDownloadDialog fills the
 * progress views, so taskStart must run before progress.
 */
package com.jalmetec.madp.upgrade.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.upgrade.R;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * <p>  安卓包升级 实现类
 */
public class ApplicationUpgrade {
    private String TAG = ApplicationUpgrade.class.getName();

    /**
     * Activity that owns the dialogs and is passed to the installer and the preferences manager.
     */
    private Activity mContext;
    private ProgressBar mProgressBar;
    private Dialog mDownloadDialog;
    private TextView mTextView;

    public ApplicationUpgrade(Activity context) {
        this.mContext = context;
    }


    /**
     * Uses one connection and delivers progress callbacks no more than every 100 ms; a file that
     * has already completed is passed instead of fetched again.
     */
    private DownloadTask createDownloadTask(String serverUrl, File destDirFile, String fileName) {

        DownloadTask task = new DownloadTask.Builder(serverUrl, destDirFile)
                .setFilename(fileName)
                .setConnectionCount(1)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(true)
                .build();
        return task;
    }


    /**
     * 显示进度条弹窗
     */
    private void showDownloadDialog() {

        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在获取新版本 ....");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout must contain progressBar and progressTv; their views are kept in fields for
        // the progress callback.
        View v = inflater.inflate(R.layout.madp_upgrade_up_down_notification, null);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        mTextView = (TextView) v.findViewById(R.id.progressTv);
        builder.setView(v);
        mDownloadDialog = builder.create();
        mDownloadDialog.show();

        // Not cancelable, so back cannot hide it while the download runs; only taskEnd closes it.
        mDownloadDialog.setCancelable(false);
    }

    /**
     * 软件下载
     *
     * @param url
     * @param localFile
     * @param fileName
     */
    public void apkDownload(String url, File localFile, String fileName, int buildCode) {
        // url is the full download address and localFile the target directory; buildCode is stored
        // only if the download ends as complete.
        final DownloadTask task = createDownloadTask(url, localFile, fileName);
        task.enqueue(new DownloadListener4WithSpeed() {

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                // Creates the dialog, and with it the views that progress writes to.
                showDownloadDialog();
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                //2.更新
                BreakpointInfo info = task.getInfo();
                Objects.requireNonNull(info);
                // Percent of bytes received, truncated to an int for the bar; for example,
                // 5,000,000 of 20,000,000 bytes gives 25. The label shows both sizes in
                // human-readable form plus the current speed.
                float percent = (float) info.getTotalOffset() / task.getInfo().getTotalLength() * 100;
                mTextView.setText(Util.humanReadableBytes(task.getInfo().getTotalOffset(), true) +
                        "/" + Util.humanReadableBytes(task.getInfo().getTotalLength(), true) + "(" + taskSpeed.speed() + ")");

                mProgressBar.setProgress((int) percent);
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                //3.当下载完成时，安装新版本
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    // The dialog closes on every end cause, including errors and cancels.
                    mDownloadDialog.dismiss();
                }

                // COMPLETED and SAME_TASK_BUSY both lead to install and to saving buildCode; any
                // other cause, such as an error, leaves only the closed dialog and no saved build
                // code.
                boolean isComplete = cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY;
                if (isComplete) {
                    // 安装安装包
                    installer();

                    // 下载完成后存入版本号，供下次校验
                    SharedPreferencesManager.getInstance(mContext, mContext.getResources().getString(R.string.up_sp_group_id)).putInt(mContext.getResources().getString(R.string.up_sp_key), buildCode);
                    // The build code is saved after install has been started; fileDownloader
                    // compares it with the server's code to decide whether the package on disk can
                    // be reused.
                    SharedPreferencesManager.getInstance(mContext, mContext.getResources().getString(R.string.up_sp_group_id)).commit();
                }
            }

        });
    }

    public void checkVersion() {

    }

    /**
     * 安装安装包
     */
    public void installer() {
        // Looks for madp.apk directly under the upgrade folder and installs it if present.
        String madp_folder = FileSavePath.getUpgradeFolder();
        File file = new File(madp_folder + "/madp.apk");
        new Installer(mContext).installAPK(file);
    }
}
