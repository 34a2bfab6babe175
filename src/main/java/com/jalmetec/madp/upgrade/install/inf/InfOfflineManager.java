package com.jalmetec.madp.upgrade.install.inf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.bean.OfflineInfo;

import java.util.List;

/**
 * 离线包管理类
 */
public interface InfOfflineManager {


    /**
     * 开启定时任务
     *
     * @param mIntervalSecond 定时任务间隔时长
     */
    void startLoopTask(int mIntervalSecond);


    /**
     * 停止定时任务
     */
    void stopLoopTask();


    /**
     * 获取离线包APP的详细信息
     *
     * @return 离线包的详细信息列表
     */
    public List<H5APPConfig> getAllH5AppInfo();

    /**
     * 根据application id获取对应的离线包的详细信息
     *
     * @param applicationId 离线包的application id
     * @return 离线包的详细信息
     */
    public H5APPConfig getH5AppInfo(String applicationId);

    /**
     * 立即更新单个离线包APP
     *
     * @param applicationId 离线包的application id
     */
    void updateApp(@Nullable String applicationId);

    /**
     * 注册离线包状态回调接口
     *
     * @param infOfflineCallback 回调接口
     */
    void registerStatusCallback(@NonNull OfflineCallback infOfflineCallback);

    /**
     * 注销离线包状态回调接口
     *
     * @param infOfflineCallback 回调接口
     */
    void unregisterStatusCallback(@NonNull OfflineCallback infOfflineCallback);

    /**
     * 清除所有离线包状态回调接口
     */
    void clearStatusCallback();

    /**
     * 根据application Id 获取对应离线包状态，如果没有该离线包，返回空
     *
     * @param appId 离线包的app id
     * @return 状态{@link OfflineStatusType}
     */
    @Nullable
    Integer getOfflineStatus(String appId);

    /**
     * 更新用户
     *
     * @param userId userId
     */
    void setUserId(@Nullable String userId);

    /**
     * 更新城市
     *
     * @param city 城市
     */
    void setCity(String city);

    /**
     * 预加载离线包信息
     *
     * @param infos infos
     */
    void preloadOffline(String jsonFilePath, OfflineInfo... infos);

    /**
     * 获取微应用的最新版本号
     *
     * @param applicationId applicationId
     * @return 微应用的最新版本号
     */
    String getVersion(String applicationId);

    /**
     * 异步获得根路径
     *
     * @param applicationId applicationId
     * @param timeOut       超时时间
     * @param callback      回调结果
     */
    void getOfflineRootPathAsync(String applicationId, int timeOut, IRootPathCallback callback);

}
