/*
 * Runs the app-upgrade flow and a repeating content check from one shared instance.
 * fastCheckNewVersion fetches version info on a pool thread through getClientUpgradeInfo and keeps
 * it in clientUpgradeInfo. When an upgrade is flagged, it posts the update type to a main-looper
 * handler that calls showDialog. Accepting the dialog requests storage permissions and then calls
 * fileDownloader, which either installs a cached package or hands a download to
 * ApplicationUpgrade. mActivity and clientUpgradeInfo are shared state, so fastCheckNewVersion
 * must succeed before showDialog or fileDownloader run.
 */
package com.jalmetec.madp.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.RuntimeUtil;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.network.RpcRequest;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.exception.RpcException;
import com.jalmetec.madp.upgrade.app.ApplicationUpgrade;
import com.jalmetec.madp.upgrade.app.Installer;
import com.jalmetec.madp.upgrade.bean.ClientUpgradeInfo;
import com.jalmetec.madp.upgrade.bean.UpgradeRequestBean;
import com.jalmetec.madp.upgrade.callback.OnClientUpgradeInfoCallBack;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.task.ContentTimer;
import com.jalmetec.madp.upgrade.view.UpgradeDialog;

import java.io.File;
import java.util.List;

/**
 * <p>  升级检测 提供服务类
 */
public class UpgradeManager implements IUpgradeManager {
    /**
     * Created lazily by getInstance and then shared by all callers, so mActivity,
     * clientUpgradeInfo and the content timer are held once for the whole process.
     */
    private static IUpgradeManager instance;
    /**
     * Activity used for dialogs, resources and installs; it is set by fastCheckNewVersion and by
     * getClientUpgradeInfo when given an Activity, and it keeps whichever was set last.
     */
    public Activity mActivity;
    // 接口返回的客户端当前最新版本信息  包含版本号、更新日志、下载地址等
    public ClientUpgradeInfo clientUpgradeInfo;
    // handler 处理器
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread because the handler is bound to the main looper, which lets the
        // pool-thread callback in fastCheckNewVersion show a dialog; msg.what carries the server's
        // up type, where 0 shows a dismissable dialog, 1 a forced one, and any other value is
        // ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    /**
                     * 普通显示
                     */
                    showDialog(0);
                    break;
                case 1:
                    /**
                     * 强制更新
                     */
                    showDialog(1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Current repeating content task; fastCheckContentInfo replaces it and stopContentTask cancels
     * and clears it, so at most one timer is held.
     */
    private ContentTimer contentTimer;

    /**
     * 获取当前UpgradeManager 实例对象
     *
     * @return
     */
    public static IUpgradeManager getInstance() {
        // The fast path skips the lock once the instance exists; the second null check inside the
        // lock stops two racing first callers from each creating one.
        if (null != instance) return instance;
        synchronized (UpgradeManager.class) {
            if (null == instance) instance = new UpgradeManager();
            return instance;
        }
    }

    @Override
    public void fastCheckContentInfo(Context context) {
        // Same as the callback form, with a null callback.
        fastCheckContentInfo(context, null);
    }

    @Override
    public void fastCheckNewVersion(Activity activity) {
        mActivity = activity;
        // This callback runs on the pool thread, so the dialog is not shown here but requested
        // through mHandler.
        getClientUpgradeInfo(activity, new OnClientUpgradeInfoCallBack() {
            @Override
            public void onFail(String message) {
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ClientUpgradeInfo info) {
                // Only this path stores the response in the field that showDialog and
                // fileDownloader read; getClientUpgradeInfo keeps its parsed result local.
                clientUpgradeInfo = info;
                if (clientUpgradeInfo.getData().getIsUpgrade() != null) {
                    // Only the string "1" counts as an upgrade, and the up type becomes the
                    // message code: isUpgrade "1" with upType 1 leads to a forced dialog, while
                    // isUpgrade "0" shows nothing.
                    if (clientUpgradeInfo.getData().getIsUpgrade().equals("1")) {
                        mHandler.sendEmptyMessage(clientUpgradeInfo.getData().getUpType());
                    }
                }
            }
        });
    }


    /**
     * Called from the dialog's positive button with the package path from the response; the path
     * is appended to the RPC gateway base to form the download URL.
     */
    public void fileDownloader(String path) {
        String madp_folder = FileSavePath.getUpgradeFolder();
        String madp_file_name = mActivity.getResources().getString(R.string.up_apk_name);
        ApplicationUpgrade applicationUpgrade = new ApplicationUpgrade(mActivity);
        File file = new File(madp_folder + madp_file_name);
        // 如果本地安装包已经下载，并且发现的版本号大于当前版本，则进行安装
        if (clientUpgradeInfo.getData().getBuildCode() > RuntimeUtil.getVersionCode(mActivity) && file.exists()) {
            // The build code saved by ApplicationUpgrade after a finished download tells whether
            // the file on disk belongs to this release, with 0 when nothing was saved. Example:
            // server build 12, installed build 10, file present: a saved 12 installs directly,
            // while a saved 11 deletes the file and downloads again.
            SharedPreferencesManager manager = SharedPreferencesManager.getInstance(mActivity, mActivity.getResources().getString(R.string.up_sp_group_id));
            int buildCode = manager.getInt(mActivity.getResources().getString(R.string.up_sp_key), 0);

            // 如果缓存中的版本号跟瑞的版本号相同，则安装，
            if (buildCode == clientUpgradeInfo.getData().getBuildCode()) {
                new Installer(mActivity).installAPK(file);
            } else {
                // 否则，删除后重新下载
                file.delete();
                applicationUpgrade.apkDownload(RpcConfig.RPC_GW + path, new File(madp_folder), madp_file_name, clientUpgradeInfo.getData().getBuildCode());
            }
        } else {
            // Reached when no package is on disk or the server build is not newer than the
            // installed one.
            applicationUpgrade.apkDownload(RpcConfig.RPC_GW + path, new File(madp_folder), madp_file_name, clientUpgradeInfo.getData().getBuildCode());
        }
    }

    /**
     * 执行检测任务
     *
     * @param callBack
     */
    @Override
    public void getClientUpgradeInfo(Context context, OnClientUpgradeInfoCallBack callBack) {
        // mActivity is updated only for Activity contexts, so a plain Context leaves the previous
        // one in place.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // The request and parsing happen on a pool thread, and callBack.onSuccess and onFail are
        // invoked there too, not on the main thread.
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            try {
                RpcRequestParam requestParam = new RpcRequestParam();
                UpgradeRequestBean requestBean = new UpgradeRequestBean(context);
                requestParam.setMethod("POST");
                requestParam.setCrypt(false);

                String path = "/release/client/app-version/upgrade";
                requestParam.setPath(path);
                requestParam.setCrypt(false);
                requestParam.setRequestData(requestBean);

                String rpc = RpcRequest.getInstance().rpc(requestParam);
                // A null parse result or a missing data object is reported as a failure rather
                // than passed to onSuccess.
                ClientUpgradeInfo clientUpgradeInfo = new Gson().fromJson(rpc, ClientUpgradeInfo.class);
                if (null == clientUpgradeInfo || null == clientUpgradeInfo.getData()) {
                    LogUtils.d("upgrade response has no data");
                    if (null != callBack) callBack.onFail("upgrade response has no data");
                } else if (null != callBack) {
                    callBack.onSuccess(clientUpgradeInfo);
                }
            } catch (RpcException | JsonParseException exception) {
                LogUtils.d(exception.getMessage());
                if (null != callBack) callBack.onFail(exception.getMessage());
            }
        });
    }

    /**
     * 根据当前更新状态进行 提示信息
     *
     * @param which 判断是否是 强制更新 0、普通更新  1、强制更新
     */
    public void showDialog(final int which) {
        // Reads clientUpgradeInfo, so it needs a successful fastCheckNewVersion first; a null
        // title or text from the server becomes an empty string.
        UpgradeDialog dialog = new UpgradeDialog(mActivity);
        dialog.show();

        // 设置弹框标题
        dialog.setTitle((clientUpgradeInfo.getData().getDialogTitle() != null) ? clientUpgradeInfo.getData().getDialogTitle() : "");
        // 设置弹框信息
        dialog.setContent((clientUpgradeInfo.getData().getDialogText() != null) ? clientUpgradeInfo.getData().getDialogText() : "");

        // A forced update cannot be dismissed by back or by an outside touch and gets no later
        // button, leaving install as the only choice; a normal update adds a later button that
        // just closes the dialog.
        if (which == 1) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setNegativeButton(mActivity.getResources().getString(R.string.up_later_on), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.setPositiveButton(mActivity.getResources().getString(R.string.up_update_install), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The download starts only when both storage permissions are granted; noPermission
                // does nothing, so a denial ends the flow with the dialog already closed.
                new Thread(() -> PermissionsManager.with(mActivity)
                        .permission(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    fileDownloader(clientUpgradeInfo.getData().getPkgUrl());
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                            }
                        })
                ).start();

            }
        });
    }

    /**
     * 停止 轮询任务
     */
    @Override
    public void stopContentTask() {
        // Cancels and clears the timer; when none is running it only logs.
        LogUtils.d("内容管理模块：已中止正在执行的内容管理任务");
        if (contentTimer != null) {
            contentTimer.cancel();
            contentTimer = null;
        }
    }

    /**
     * 通过类似轮询方式执行 内容管理任务
     *
     * @param context
     */
    @Override
    public void fastCheckContentInfo(Context context, OnContentUpdateCallback callback) {
        // Stopping first means a repeated call does not leave an earlier timer running alongside
        // the new one.
        stopContentTask();
        contentTimer = new ContentTimer();
        contentTimer.perform(context, callback, 1, 10);
    }
}
