/*
 * Internal service contract for the SDK's app operations. Every method except getSdkVersion takes
 * a Context and reports its outcome through a callback rather than a return value. loadMiniProgram
 * reports through MiniProgramAnoleLoader, and the rest report through SDKInternalServiceCallback.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;

import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;

public interface ISDKInternalService {
    void loadMiniProgram(Context context, String appID, MiniProgramAnoleLoader miniProgramLoader);

    public void getAppPermission(Context context, String userId, SDKInternalServiceCallback callback);

    public void queryAppStatus(Context context, String remoteDebugUrl, SDKInternalServiceCallback callback);

    public void reportAppEvent(Context context, String userId, String userName, String igToken, SDKInternalServiceCallback callback);

    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, SDKInternalServiceCallback callback);

    public String getSdkVersion();


    public void checkUpdate(Context context, String userId, SDKInternalServiceCallback sdkInternalServiceCallback);


    public void downloadAppPackage(Context context, String userId, String keyword, SDKInternalServiceCallback sdkInternalServiceCallback);

    public void fetchAppDetail(Context context, String appId, String userId, SDKInternalServiceCallback callback);

    /**
     * Takes both an app id and a user id, like fetchAppDetail.
     */
    void getAppInfo(Context context, String appId, String userId, SDKInternalServiceCallback callback);
}
