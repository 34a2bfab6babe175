/*
 * Singleton that forwards SDK requests to one SDKInternalServiceImpl. Most public methods call a
 * single service method with their arguments unchanged, though the names differ: startService
 * calls reportAppEvent, stopService calls queryAppStatus, bindService calls getAppInfo and
 * unbindService calls checkUpdate. Results come back through the SDKInternalServiceCallback or
 * MiniProgramAnoleLoader passed in, except getServiceName, which returns getSdkVersion's string.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;

import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;

public final class SDKCoreClient {

    private static SDKCoreClient instance;

    /**
     * The null check is repeated inside the class lock so two threads racing here still create one
     * instance.
     */
    public static SDKCoreClient getInstance(){
        if (instance == null){
            synchronized (SDKCoreClient.class){
                if (instance == null)instance = new SDKCoreClient();
            }
        }
        return instance;
    }

    private SDKCoreClient(){

    }

    /**
     * Created with the client, so every call goes to the same implementation object.
     */
    private ISDKInternalService service = new SDKInternalServiceImpl();

    public void startService(Context context,String userId,String userName,String igToken,SDKInternalServiceCallback callback){
        service.reportAppEvent(context,userId,userName,igToken,callback);
    }

    public void stopService(Context context,String remoteDebugUrl,SDKInternalServiceCallback callback){
        service.queryAppStatus(context,remoteDebugUrl,callback);
    }

    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, SDKInternalServiceCallback callback){
        service.submitFeedback(context,feedBackRequest,callback);
    }

    public void loadMiniProgram(Context context,String appId,MiniProgramAnoleLoader loader){
        service.loadMiniProgram(context,appId,loader);
    }

    public void bindService(Context context,String appId,String userId ,SDKInternalServiceCallback callback){
        service.getAppInfo(context,appId,userId,callback);
    }

    public void unbindService(Context context,String userId,SDKInternalServiceCallback callback){
        service.checkUpdate(context,userId,callback);
    }

    /**
     * Reaches fetchAppDetail; queryService below reaches getAppPermission.
     */
    public void updateService(Context context,String appid,String userId ,SDKInternalServiceCallback callback){
        service.fetchAppDetail(context,appid,userId,callback);
    }

    public void queryService(Context context,String userId,SDKInternalServiceCallback callback){
        service.getAppPermission(context,userId,callback);
    }

    public String getServiceName() {
        return service.getSdkVersion();
    }

    /**
     * Forwards to downloadAppPackage; keyword is passed through unchanged.
     */
    public void refreshService(Context context,String userId,String keyword,SDKInternalServiceCallback callback) {
        service.downloadAppPackage(context, userId,keyword,callback);
    }

    /** The mini programs the user uses often (answer: Used). */
    public void getUserOftenUsed(Context context, String userId, SDKInternalServiceCallback callback) {
        // Goes through queryService, so the request ends in getAppPermission with this userId.
        queryService(context, userId, callback);
    }

    /** The mini programs matching a keyword (answer: KeywordSearch). */
    public void searchApp(Context context, String userId, String keyword, SDKInternalServiceCallback callback) {
        // Goes through refreshService, ending in downloadAppPackage with keyword as given.
        refreshService(context, userId, keyword, callback);
    }

    /** Confirms a developer's QR login (igToken) for the gray user. */
    public void login(Context context, String userId, String userName, String igToken, SDKInternalServiceCallback callback) {
        // Goes through startService, ending in reportAppEvent with all four values.
        startService(context, userId, userName, igToken, callback);
    }
}
