/*
 * Installs downloaded H5 offline packages by unzipping the stored zip for an app id into its
 * install folder, choosing the extraction routine by package type, and reports progress through
 * OfflineStorage state codes. perform is the common entry point. performPatch first rebuilds the
 * full zip from the old zip and a bsdiff patch, moves it into the old zip's place, then hands off
 * to perform. presetAppInstall copies a bundled zip stream into the same storage location before
 * extracting it. eeui installs and deletes notify OfflineInstallEventManager observers, and global
 * packages also record their fallback base URL and app id in shared preferences.
 */
package com.jalmetec.madp.upgrade.install.task.support;

import android.content.Context;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.code.TimeUtils;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.framework.util.tool.RxEncryptTool;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.upgrade.bsdiff.util.BSDiffUtil;
import com.jalmetec.madp.upgrade.bsdiff.util.ZipUtils;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.inf.IPatchCallback;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class OfflineInstall {

    private static final String TINY_FILE_NAME = "madp_tiny.js";

    /**
     * Copies the madp_tiny.js asset into the given folder and injects a script tag for it into
     * that folder's index.html. The HTML is read whole into a buffer and written back only when a
     * closing body tag is found. Read or write failures on the HTML are printed and swallowed
     * rather than thrown.
     */
    private void insertTinyRes(Context context, String path) throws IOException {
        //copy madp_tiny res
        FileUtil.copyFileFromAss2Dir(context, TINY_FILE_NAME, path + File.separator + TINY_FILE_NAME);
        //insert html script
        File htmlFile = new File(path, "/index.html");
        FileReader in = null;
        FileWriter out = null;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            in = new FileReader(htmlFile);
            bufferedReader = new BufferedReader(in);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            // The tag goes right before the first "</body>". For example, with
            // "<html><body></body></html>" the index is 12, so the script lands between the two
            // body tags. A result of -1 (not found) or 0 leaves the file untouched and out stays
            // null.
            int headTaglIndex = buffer.indexOf("</body>");
            if (headTaglIndex > 0) {
                buffer.insert(headTaglIndex, "<script src=\"./" + TINY_FILE_NAME + "\"></script>");
                out = new FileWriter(htmlFile);
                bufferedWriter = new BufferedWriter(out);
                bufferedWriter.write(buffer.toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //最终关闭流
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (out != null) {
                    out.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 安装包解压守护文件
     * 其文件名为安装包下载地址的MD5值
     */
    private boolean installEEUI(H5APPConfig config) {
        // The downloaded zip must exist in the eeui package folder under the app id. Without it
        // nothing is deleted and false is returned.
        File file = new File(FileSavePath.getEEUIOfflinePackageFloder(), config.getAppId());
        if (!file.exists()) {
            LogUtils.d(String.format("OfflineInstall installEEUI：老安装包不存在,appid:%s ,type: %s"
                    , config.getAppId(), config.getPackageType()));
            return false;
        }
        // Both marker files live inside the install folder, so the deletion below also clears
        // markers from any earlier install. They are written only after the unzip succeeds, and
        // each holds the current time string.
        File lockFile = new File(FileSavePath.getEEUIOfflinePackageInstallFloder(), config.getAppId()
                + File.separator + RxEncryptTool.encryptMD5ToString(RpcConfig.RPC_GW + config.getPackageUrl())
                + ".lock");
        File installFile = new File(FileSavePath.getEEUIOfflinePackageInstallFloder(), config.getAppId());
        //安装包解压所属版本控制文件标识
        File versionFile = new File(FileSavePath.getEEUIOfflinePackageInstallFloder(), config.getAppId()
                + File.separator + AppUtil.getLocalVersion(MadpManager.getInstance().getFrameworkApplication().getBaseContext()) + ".release");
        try {
            // Old extracted contents are removed first so that files dropped from the new package
            // do not linger. Any exception in this block returns false without notifying
            // observers.
            FileUtil.deleteFile(installFile);
            ZipUtils.UnZipFolderForEEUI(file.getAbsolutePath(), installFile.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(lockFile);
            out.write(TimeUtils.getNowString().getBytes());
            out.close();
            //写入版本标识
            FileOutputStream outVersion = new FileOutputStream(versionFile);
            outVersion.write(TimeUtils.getNowString().getBytes());
            outVersion.close();
            //通知事件
            OfflineInstallEventManager.getInstance().notifyObserver();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Extracts a tiny package exactly like install does, into the per-app install folder.
     */
    private boolean installTiny(Context context, String appId) throws IOException {
        String zipString = FileSavePath.getOfflinePackageFolder() + File.separator + appId;
        File file = new File(zipString);
        if (!file.exists()) return false;
        String savePathString = FileSavePath.getOfflinePackageInstallFolder(appId);
        File savePath = new File(savePathString);
        FileUtil.deleteFile(savePath);
        ZipUtils.UnZipFolderNoRoot(zipString, savePathString);
        return true;
    }

    /**
     * Stores the global package's fallback base URL and app id under SP_MADP_USER. A later global
     * package overwrites both keys.
     */
    private void saveGlobal(H5APPConfig config) {
        MADPSharedPreferences preferences = SharedPreferencesManager.getInstance(MadpManager.getInstance()
                .getFrameworkApplication(), "SP_MADP_USER");
        preferences.putString("globalFallbackBaseUrl", config.getFallbackBaseUrl());
        preferences.putString("globalAppId", config.getAppId());
        preferences.commit();
    }

    /**
     * Removes both the downloaded zip and the extracted folder for the app. The eeui folders are
     * chosen only when the package type equals "eeui" exactly (case-sensitive, unlike perform),
     * and only eeui deletions notify observers.
     */
    public void delete(H5APPConfig config) {
        File file = new File("eeui".equals(config.getPackageType()) ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder(), config.getAppId());
        FileUtil.deleteFile(file);
        FileUtil.deleteFile(new File("eeui".equals(config.getPackageType()) ? FileSavePath.getEEUIOfflinePackageInstallFloder() : FileSavePath.getOfflinePackageInstallFolder(), config.getAppId()));
        if ("eeui".equals(config.getPackageType()))
            OfflineInstallEventManager.getInstance().notifyObserver();
    }

    /**
     * Returns false when no zip is stored for the app id. Otherwise it clears the app's install
     * folder, extracts the zip into it and returns true. Extraction errors are not caught here.
     */
    public boolean install(String appId) throws IOException {
        String zipString = FileSavePath.getOfflinePackageFolder() + File.separator + appId;
        File file = new File(zipString);
        if (!file.exists()) return false;
        String savePathString = FileSavePath.getOfflinePackageInstallFolder(appId);
        File savePath = new File(savePathString);
        FileUtil.deleteFile(savePath);
        ZipUtils.UnZipFolderNoRoot(zipString, savePathString);

        return true;
    }

    /**
     * 执行离线包安装操作
     */
    public boolean perform(Context context, OfflineStorage storage, H5APPConfig config) {
        // Type matching is case-insensitive. An unrecognised type leaves this false, so the state
        // ends as failure.
        boolean offlineinstall = false;
        try {
            // 32: 开始安装
            storage.updateOfflineState(context, config, 32);
            if ("vue".equalsIgnoreCase(config.getPackageType())) {
                offlineinstall = new OfflineInstall().install(config.getAppId());
            } else if ("tiny".equalsIgnoreCase(config.getPackageType())) {
                offlineinstall = new OfflineInstall().installTiny(context, config.getAppId());
            } else if ("eeui".equalsIgnoreCase(config.getPackageType())) {
                offlineinstall = new OfflineInstall().installEEUI(config);
            } else if ("global".equalsIgnoreCase(config.getPackageType())) {
                offlineinstall = new OfflineInstall().install(config.getAppId());
                // Preferences are saved even when extraction returned false.
                saveGlobal(config);
            }
            // 2: 安装成功, 64: 安装失败
            storage.updateOfflineState(context, config, offlineinstall ? 2 : 64);
            return offlineinstall;
        } catch (Exception e) {
            // Any thrown error, including an IOException from extraction, ends in state 64 and a
            // false result.
            e.printStackTrace();
            storage.updateOfflineState(context, config, 64);
            return false;
        }
    }

    /**
     * 合并差分包后执行安装
     */
    public void performPatch(Context context, OfflineStorage storage, H5APPConfig config, IPatchCallback callback) {
        //首先获取老文件
        try {
            // 2048: 开始合并, 4096: 合并失败
            storage.updateOfflineState(context, config, 2048);
            // The old zip, the merge output and the patch share one folder. For example, app id
            // "a1" at version "3" uses a1, a1_3_temp and a1_3_patch. The folder choice compares
            // "eeui" case-sensitively.
            File oldSrcFile = new File("eeui".equals(config.getPackageType())
                    ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder(), config.getAppId());
            File mergeSrcFile = new File("eeui".equals(config.getPackageType())
                    ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder(), config.getAppId() + "_" + config.getVersion() + "_temp");
            File patchSrcFile = new File("eeui".equals(config.getPackageType())
                    ? FileSavePath.getEEUIOfflinePackageFloder() : FileSavePath.getOfflinePackageFolder(), config.getAppId() + "_" + config.getVersion() + "_patch");
            // When either input is missing the patch file is kept, while the failed checks after
            // merging delete it. The log and the fail callback run only when a callback is given.
            if (!oldSrcFile.exists()) {
                storage.updateOfflineState(context, config, 4096);
                if (callback != null) {
                    LogUtils.d(String.format("OfflineInstall performPatch：老安装包不存在,appid:%s ,type: %s"
                            , config.getAppId(), config.getPackageType()));
                    callback.fail(config.getAppId(), "老安装包不存在");
                }
                return;
            }
            if (!patchSrcFile.exists()) {
                storage.updateOfflineState(context, config, 4096);
                if (callback != null) {
                    LogUtils.d(String.format("OfflineInstall performPatch：patch文件不存在,appid:%s ,type: %s"
                            , config.getAppId(), config.getPackageType()));
                    callback.fail(config.getAppId(), "patch文件不存在");
                }
                return;
            }
            //调用bsdiff合并zip
            BSDiffUtil.patch(oldSrcFile, patchSrcFile, mergeSrcFile);
            LogUtils.d(String.format("OfflineInstall performPatch：合并成功,即将进行检查核验，appid:%s ,type: %s"
                    , config.getAppId(), config.getPackageType()));
            if (!mergeSrcFile.exists()) {
                storage.updateOfflineState(context, config, 4096);
                patchSrcFile.delete();
                if (callback != null) {
                    LogUtils.d(String.format("OfflineInstall performPatch：合并后的zip不存在,appid:%s ,type: %s"
                            , config.getAppId(), config.getPackageType()));
                    callback.fail(config.getAppId(), "合并后的zip不存在");
                }
                return;
            }
            // A merged file that exists but is not a valid zip is rejected before it can replace
            // the old package.
            if (!ZipUtils.checkZipValid(mergeSrcFile)) {
                storage.updateOfflineState(context, config, 4096);
                patchSrcFile.delete();
                if (callback != null) {
                    LogUtils.d(String.format("OfflineInstall performPatch：合并后的zip非有效zip,appid:%s ,type: %s"
                            , config.getAppId(), config.getPackageType()));
                    callback.fail(config.getAppId(), "合并后的zip非有效zip");
                }
                return;
            }
            LogUtils.d(String.format("OfflineInstall performPatch：合并成功,即将执行安装，appid:%s ,type: %s"
                    , config.getAppId(), config.getPackageType()));
            //下面执行覆盖操作
            //删除patch文件
            patchSrcFile.delete();
            //删除老安装包
            oldSrcFile.delete();
            //名字改为原名称
            mergeSrcFile.renameTo(oldSrcFile);
            //正式执行安装操作
            perform(context, storage, config);
        } catch (Exception e) {
            // Exceptions here set state 64 rather than the merge-failure code and pass the
            // exception message to the callback.
            e.printStackTrace();
            LogUtils.d(String.format("OfflineInstall performPatch：合并异常,appid:%s ,type: %s"
                    , config.getAppId(), config.getPackageType()));
            storage.updateOfflineState(context, config, 64);
            if (callback != null) {
                callback.fail(config.getAppId(), "合并异常:" + e.getMessage());
            }
        }
    }

    /**
     * Copies a bundled zip stream into the app's slot in the offline package folder, then extracts
     * it the way install does while updating state codes directly. The stream is always closed
     * before returning, whether or not the copy succeeds.
     */
    public boolean presetAppInstall(InputStream presetAppZipStream, Context context, OfflineStorage storage, H5APPConfig config) {
        boolean result = false;
        File file = null;
        try {
            File dirsPath = new File(FileSavePath.getOfflinePackageFolder());
            // If the folder is missing and cannot be created, false is returned with no state
            // update. The same happens when the copied file does not exist.
            if (dirsPath.exists() || dirsPath.mkdirs()) {
                file = new File(FileSavePath.getOfflinePackageFolder() + File.separator + config.getAppId());
                FileUtil.copyFile(presetAppZipStream, new FileOutputStream(file.getAbsoluteFile()));
                LogUtils.d("OfflineInstall presetAppInstall：复制预置离线包到原始文件存放目录，appid:" + config.getAppId() + " ,exist:" + file.exists());
                if (!file.exists()) return false;
                //执行安装步骤
                storage.updateOfflineState(context, config, 32);
                String savePathString = FileSavePath.getOfflinePackageInstallFolder(config.getAppId());
                File savePath = new File(savePathString);
                FileUtil.deleteFile(savePath);
                ZipUtils.UnZipFolderNoRoot(file.getAbsolutePath(), savePathString);
                storage.updateOfflineState(context, config, 2);
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            storage.updateOfflineState(context, config, 64);
            return false;
        } finally {
            try {
                presetAppZipStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
