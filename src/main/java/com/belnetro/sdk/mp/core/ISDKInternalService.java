package com.belnetro.sdk.mp.core;

import android.content.Context;

import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;

/**
 * The calls are asynchronous. Results come back through the callback, or through the loader for
 * loadMiniProgram.
 */
public interface ISDKInternalService {
    void loadMiniProgram(Context context, String appID, MiniProgramAnoleLoader miniProgramLoader);

    public void getAppPermission(Context context, String appId, SDKInternalServiceCallback callback);

    public void queryAppStatus(Context context, String appId, SDKInternalServiceCallback callback);

    public void reportAppEvent(Context context, String appId, String key, String value, SDKInternalServiceCallback callback);

    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, SDKInternalServiceCallback callback);

    public String getSdkVersion();


    public void checkUpdate(Context context, String appId, SDKInternalServiceCallback sdkInternalServiceCallback);


    public void downloadAppPackage(Context context, String appId, String version, SDKInternalServiceCallback sdkInternalServiceCallback);

    public void fetchAppDetail(Context context, String appId, String version, SDKInternalServiceCallback callback);

    /**
     * Takes both an app id and a version, like fetchAppDetail and downloadAppPackage.
     */
    void getAppInfo(Context context, String appId, String version, SDKInternalServiceCallback callback);
}
