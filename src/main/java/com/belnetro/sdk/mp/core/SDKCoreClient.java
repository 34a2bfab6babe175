package com.belnetro.sdk.mp.core;

import android.content.Context;

import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;

/**
 * Process-wide singleton; every method forwards to one SDKInternalServiceImpl, whose call names
 * differ from these names, e.g. stopService queries app status.
 */
public final class SDKCoreClient {

    private static SDKCoreClient instance;

    /**
     * Checked twice so the lock is taken only while instance is still null.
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
     * Created with the client, so all callers share this one service.
     */
    private ISDKInternalService service = new SDKInternalServiceImpl();

    public void startService(Context context,String ak,String sn,String remoteId,SDKInternalServiceCallback callback){
        service.reportAppEvent(context,ak,sn,remoteId,callback);
    }

    public void stopService(Context context,String name,SDKInternalServiceCallback callback){
        service.queryAppStatus(context,name,callback);
    }

    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, SDKInternalServiceCallback callback){
        service.submitFeedback(context,feedBackRequest,callback);
    }

    public void loadMiniProgram(Context context,String name,MiniProgramAnoleLoader loader){
        service.loadMiniProgram(context,name,loader);
    }

    public void bindService(Context context,String name,String ak ,SDKInternalServiceCallback callback){
        service.getAppInfo(context,name,ak,callback);
    }

    public void unbindService(Context context,String appid,SDKInternalServiceCallback callback){
        service.checkUpdate(context,appid,callback);
    }

    public void updateService(Context context,String appid,String appKey ,SDKInternalServiceCallback callback){
        service.fetchAppDetail(context,appid,appKey,callback);
    }

    public void queryService(Context context,String dramaId,SDKInternalServiceCallback callback){
        service.getAppPermission(context,dramaId,callback);
    }

    /**
     * Returns the SDK version reported by the service.
     */
    public String getServiceName() {
        return service.getSdkVersion();
    }

    /**
     * Forwards to downloadAppPackage; native_udid is passed through unchanged.
     */
    public void refreshService(Context context,String appid,String native_udid,SDKInternalServiceCallback callback) {
        service.downloadAppPackage(context, appid,native_udid,callback);
    }

    /** The mini programs the user uses often (answer: Used). */
    public void getUserOftenUsed(Context context, String userId, SDKInternalServiceCallback callback) {
        queryService(context, userId, callback);
    }

    /** The mini programs matching a keyword (answer: KeywordSearch). */
    public void searchApp(Context context, String userId, String keyword, SDKInternalServiceCallback callback) {
        refreshService(context, userId, keyword, callback);
    }

    /** Confirms a developer's QR login (igToken) for the gray user. */
    public void login(Context context, String userId, String userName, String igToken, SDKInternalServiceCallback callback) {
        startService(context, userId, userName, igToken, callback);
    }
}
