/*
 * Opens the system package installer for a downloaded APK file. installAPK builds a view intent
 * with a FileProvider content URI on Android N and later, or a file URI before that. It starts the
 * intent only when some activity can handle it. On Android O and later without install permission,
 * it keeps the file in apkFile and asks for REQUEST_INSTALL_PACKAGES, whose grant callback calls
 * installAPK again with that file.
 */
package com.jalmetec.madp.upgrade.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;

import java.io.File;
import java.util.List;

public class Installer {
    private Activity mContext;
    /**
     * Holds the file across the permission request so the grant callback can retry the install.
     */
    File apkFile;

    public Installer(Activity context) {
        this.mContext = context;
    }


    /**
     * 安装安装包插件
     *
     * @param file
     */
    public void installAPK(File file) {
        // A missing file returns silently, with no error shown.
        if (!file.exists()) {
            return;
        }
        //跳转到安装界面
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            // setFlags replaces all flags, so on N and later the intent carries only the read
            // grant for the content URI. The URI's authority is the package name plus
            // ".fileprovider" and must match a declared provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //在清单文件的共享目录路径下，设置临时的读取权限
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数 1：上下文对象
                //参数 2：自动生成的清单文件类的路径
                i.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        //没有安装权限
                        apkFile = file;
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else {
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The intent is started only if at least one activity resolves it; otherwise nothing
            // happens. Any exception while building or starting it is printed and swallowed.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(i, 0);
            if (resInfoList.size() > 0) {
                mContext.startActivity(i);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 要求用户打开安装新应用的设置
     */
    private void startInstallPermissionSettingActivity() {
        PermissionsManager.with(mContext)
                .permission(
                        "android.permission.REQUEST_INSTALL_PACKAGES"
                )
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant retries the install; a denial leaves it undone with no
                        // message.
                        if (isAll) {
                            installAPK(apkFile);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

}
