/*
 * Keeps the local offline-package records in step with the server. It reports each installed
 * package's version and file MD5, posts that with the stored resource version to the update
 * endpoint, and turns the returned package list into H5APPConfig rows. It also wraps the H5
 * database DAO for reads and writes. It pushes status changes and download progress to every
 * callback registered with OfflineManager, and a status change is written to OfflineManager and
 * the database before listeners are told.
 */
package com.jalmetec.madp.upgrade.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.okdownload.DownloadTask;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.network.RpcRequest;
import com.jalmetec.madp.network.bean.Result;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.utils.analysis.ParameterizedTypeImpl;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.bean.ContentResRequest;
import com.jalmetec.madp.upgrade.bean.PackageListEntity;
import com.jalmetec.madp.upgrade.db.H5DBInstance;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineStorage {

    /**
     * 保存全局信息
     */
    private void saveGlobalInfo(List<PackageListEntity> packageList) {
        // Only the first non-null entry of type "global" is used; its fallback URL and app id go
        // to SP_MADP_USER, and any later global entries are ignored.
        if (packageList == null || packageList.isEmpty()) {
            return;
        }

        for (PackageListEntity data : packageList) {
            if (data != null) {
                if (TextUtils.equals("global", data.getType())) {
                    String fallbackBaseUrl = data.getFallbackBaseUrl();
                    String appId = data.getAppId();

                    MADPSharedPreferences sharedPreferences = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), "SP_MADP_USER");
                    sharedPreferences.putString("globalFallbackBaseUrl", fallbackBaseUrl);
                    sharedPreferences.putString("globalAppId", appId);
                    sharedPreferences.commit();
                    break;
                }
            }
        }
    }

    /**
     * 将服务端数据解析为本地packageList
     */
    public H5APPConfig assembleH5APPConfig(PackageListEntity data){
        // The server's type fills both type and packageType, install type is fixed at "1", and the
        // enableCache flag becomes autoInstall; offline status is not set here.
        H5APPConfig packageItem = new H5APPConfig();
        packageItem.setAppId(data.getAppId());
        packageItem.setType(data.getType());
        packageItem.setVersion(data.getVersion());
        packageItem.setPackageUrl(data.getPackageUrl());
        packageItem.setPackageType(data.getType());
        packageItem.setFallbackBaseUrl(data.getFallbackBaseUrl());
        packageItem.setDiffUrl(data.getDiffUrl());
        packageItem.setInstallType("1");
        packageItem.setAutoInstall(data.getEnableCache());
        packageItem.setDiffMD5(data.getDiffMD5());
        packageItem.setPackageMD5(data.getPackageMD5());
        return packageItem;
    }

    /**
     * 收集本地包版本列表
     * @return packageListArray
     */
    public JsonArray collectLocalPackageList() {
        // Each stored record becomes an entry carrying its app id, version, type and the MD5 of
        // its package file, so the server can compare this with what it holds.
        List<H5APPConfig> list = H5DBInstance.getInstance(AppUtil.getApplicationContext()).h5AppConfigDao().getAll();
        List<PackageListEntity> localPackageList = new ArrayList<>();
        for (H5APPConfig item : list) {
            PackageListEntity packageItem = new PackageListEntity();
            packageItem.setAppId(item.getAppId());
            packageItem.setVersion(item.getVersion());
            packageItem.setType(item.getPackageType());
            File file;
            // eeui packages sit under the EEUI offline folder and all other types under the
            // general offline folder, each in an entry named by the app id.
            if ("eeui".equals(item.getPackageType())){
                String eeuiOfflineFilePath = FileSavePath.getEEUIOfflinePackageFloder();
                file = new File(eeuiOfflineFilePath, item.getAppId());
            }else {
                String offlineFilePath = FileSavePath.getOfflinePackageFolder();
                file = new File(offlineFilePath, item.getAppId());
            }
            // A package whose file is missing is still reported, with an empty MD5.
            String packageMD5 = "";
            if(file.exists()){
                packageMD5 = RxFileTool.getFileMD5LowerCaseHexString(file);
            }
            packageItem.setPackageMD5(packageMD5);
            localPackageList.add(packageItem);
        }

        // Serialising and reparsing gives a Gson JsonArray that can be attached to the request
        // JsonObject; an empty database yields [].
        String json = new Gson().toJson(localPackageList);
        JsonElement jsonElement = new JsonParser().parse(json);
        return jsonElement.getAsJsonArray();
    }

    /**
     * 删除离线包
     */
    public void delete(Context context,H5APPConfig config){
        H5DBInstance.getInstance(context).h5AppConfigDao().delete(config);
    }

    /**
     * 查询APP包信息
     * @return list
     */
    public List<H5APPConfig> getAllConfig(Context context) {
        return H5DBInstance.getInstance(context).h5AppConfigDao().getAll();
    }

    /**
     * 查询APP包信息
     *
     * @return 返回APP配置对象
     */
    public List<H5APPConfig> getH5APPConfig(Context context, String appId) {
        // A null context or empty app id returns an immutable empty list without touching the
        // database.
        if (context == null || TextUtils.isEmpty(appId)) {
            return Collections.emptyList();
        }
        return H5DBInstance.getInstance(context).h5AppConfigDao().getH5APPConfig(appId);
    }

    /**
     * 插入离线包配置信息
     */
    public void insertOrUpdate(Context context, List<H5APPConfig> h5APPConfigs) {
        H5DBInstance.getInstance(context).h5AppConfigDao().insertOrUpdate(h5APPConfigs);
    }

    /**
     * 插入离线包配置信息
     */
    public void insertOrUpdate(Context context, H5APPConfig h5APPConfig) {
        H5DBInstance.getInstance(context).h5AppConfigDao().insertOrUpdate(h5APPConfig);
    }

    /**
     * 请求离线包远程数据
     * @return list
     */
    public List<H5APPConfig> requestOfflineData(ContentResRequest requestParam) {
        List<H5APPConfig> list = new ArrayList<>();
        try {
            Gson gson = new Gson();

            // Round-tripping the request bean through JSON turns it into a JsonObject, so
            // packageList and resVersion can be added beside its own fields.
            String json = gson.toJson(requestParam);

            JsonElement jsonElement = new JsonParser().parse(json);
            JsonObject requestParamObject = jsonElement.getAsJsonObject();

            // 动态添加键值,不影响原来的字段值
            requestParamObject.add("packageList",collectLocalPackageList());

            // 获取资源包版本更新获取参数
            MADPSharedPreferences mSpUser = SharedPreferencesManager.getInstance(AppUtil.getApplicationContext(), "madp_content");
            // With no stored resource version, the server receives "0.0.0".
            String resVersion = mSpUser.getString("resVersion", "0.0.0");
            requestParamObject.addProperty("resVersion",resVersion);

            RpcRequestParam rpcParam = new RpcRequestParam();
            rpcParam.setMethod("POST");
            rpcParam.setPath("/release/client/app-update/server-info");
            rpcParam.setRequestData(requestParamObject);
            rpcParam.setCrypt(false);
            String rpcResponse = RpcRequest.getInstance().rpc(rpcParam);
            // 解析数据
            Type packageInfoType = new ParameterizedTypeImpl(Result.class, new Class[]{ContentResInfo.class});
            Result<ContentResInfo> baseDataResult = gson.fromJson(rpcResponse, packageInfoType);
            // A null result gives an empty list. A null data or package list throws inside the
            // try, and so does any network or parse failure; each of these also ends with an empty
            // list.
            if (baseDataResult != null) {
                // 获取服务端包列表
                List<PackageListEntity> packageListEntities = baseDataResult.data.getPackageList();
                // Global settings are saved before conversion, and the global entry is still
                // converted into a config like the others.
                saveGlobalInfo(packageListEntities);
                for (PackageListEntity data : packageListEntities) {
                    list.add(assembleH5APPConfig(data));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<H5APPConfig>();
        }
        return list;
    }

    /**
     * 更新离线包状态
     */
    public void updateOfflineState(Context context, H5APPConfig localRecord, int status) {
        if (context == null || localRecord == null) {
            return;
        }

        String appId = localRecord.getAppId();
        // In-memory status is updated first, then the record and its database row, and listeners
        // are notified last so they see the stored state.
        OfflineManager.getInstance().setOfflineStatus(appId, status);

        localRecord.setOfflineStatus(status);
        H5DBInstance.getInstance(context).h5AppConfigDao().update(localRecord);

        notifyCallback(appId, status);
    }

    /**
     * Synchronized on this instance, so notifications from different threads run one at a time.
     */
    public synchronized void notifyCallback(String appId, int status) {
        // Iterating a copy keeps changes to the registered callbacks during notification out of
        // this loop; duplicates collapse, and the call order is unspecified.
        Set<OfflineCallback> offlineCallbacks = new HashSet<>(OfflineManager.getInstance().getCallbacks());
        if (!offlineCallbacks.isEmpty()) {
            for (OfflineCallback callback : offlineCallbacks) {
                callback.onStatusChanged(appId, status);
            }
        }
    }

    /**
     * Progress goes only to listeners and is not written to the record or database; fromBreakpoint
     * is passed through unchanged.
     */
    public void updateOfflineProgress(Context context, H5APPConfig localRecord, @NonNull DownloadTask task, boolean fromBreakpoint) {
        if (context == null || localRecord == null || task == null || task.getInfo() == null) {
            return;
        }

        long totalLength = task.getInfo().getTotalLength();
        long totalOffset = task.getInfo().getTotalOffset();

        // 总长度未知时进度按0计算
        if (totalLength == 0) {
            totalLength = 1;
            totalOffset = 0;
        }

        // The float cast before dividing avoids integer division; for example, 512 of 2048 bytes
        // gives 0.25 * 100 = 25.0.
        float percent = (float) totalOffset / totalLength * 100.0f;

        String appId = localRecord.getAppId();

        Set<OfflineCallback> offlineCallbacks = new HashSet<>(OfflineManager.getInstance().getCallbacks());

        if (!offlineCallbacks.isEmpty()) {
            for (OfflineCallback callback : offlineCallbacks) {
                callback.onOfflineProgress(task, fromBreakpoint, percent, appId);
            }
        }
    }

}
