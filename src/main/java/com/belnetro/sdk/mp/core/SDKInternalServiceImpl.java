package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;
import com.belnetro.sdk.mp.net.alone.bean.MPSDKInitResponseBean;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.net.alone.helper.UploadParams;
import com.belnetro.sdk.mp.net.alone.utils.JsonUtils;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.utils.FileUtil;
import com.belnetro.sdk.mp.utils.tool.RxFileTool;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class SDKInternalServiceImpl implements ISDKInternalService {

    private MiniProgramAnoleInfo buildAppInfo(String appId, MiniProgramAnoleInfo appInfo) {
        if (appInfo != null) {
            File file = new File(MPFileSavePath.getInstallPath(appInfo.getAppId()), appInfo.getAppId());
            appInfo.setPackageMD5(file.exists() ? RxFileTool.getFileMD5(file) : "");
            return appInfo;
        } else {
            MiniProgramAnoleInfo newInfo = new MiniProgramAnoleInfo();
            newInfo.setAppId(appId);
            return newInfo;
        }
    }

    @Override
    public void getAppInfo(Context context, String appId, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/collect");
        param.setPath("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setParams(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("appId", appId);
        param.setExtra(body);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10005, param, new MiniProgramNetCallback<Object>() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/feedback");
        param.setCacheEnabled(true);
        param.setPath("POST");
        UploadParams uploadParams = new UploadParams();
        Map<String, Object> extra = new HashMap<>();
        extra.put("appId", feedBackRequest.getAppId());
        extra.put("userId", feedBackRequest.getUserId());
        extra.put("issueDesc", feedBackRequest.getIssueDesc());
        extra.put("contactWay", feedBackRequest.getContactWay());
        extra.put("issueType", feedBackRequest.getIssueType());
        extra.put("issueContentType", feedBackRequest.getIssueContentType());
        uploadParams.setExtraParams(extra);
        uploadParams.setFileParams(JSON.parseArray(JSON.toJSONString(feedBackRequest.getFileList()), UploadParams.UploadFileParams.class));
        param.setExtra(uploadParams);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10009, param, new MiniProgramNetCallback() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void loadMiniProgram(Context context, String appId, final MiniProgramAnoleLoader appLoader) {
        appLoader.onLoadStart();
        final MiniProgramAnoleInfo appInfo = AnoleInternalClient.getInstance().getDBClient().queryAppInfo(appId);
        final MiniProgramAnoleInfo updatedAppInfo = buildAppInfo(appId, appInfo);
        if (AnoleInternalClient.getInstance().getGlobalStorage().getBoolean("enableRunOfflineMode", false)) {
            appLoader.onLoadSuccess(updatedAppInfo);
        } else {
            MiniProgramRequestParam param = new MiniProgramRequestParam();
            param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
            param.setAppId("/release/applet/version/update");
            param.setPath("POST");
            Map<String, Object> extra = new HashMap<>();
            extra.put("custGroupInfo", AnoleInternalClient.getInstance().getSessionStorage().assembleGrayAllInfo());
            extra.put("appId", TextUtils.isEmpty(updatedAppInfo.getAppId()) ? "" : updatedAppInfo.getAppId());
            if (!TextUtils.isEmpty(updatedAppInfo.getPackageMD5())) {
                extra.put("packageMD5", updatedAppInfo.getPackageMD5());
            }
            if (!TextUtils.isEmpty(updatedAppInfo.getVersion())) {
                extra.put("version", updatedAppInfo.getVersion());
            }
            param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
            param.setExtra(extra);
            AnoleInternalClient.getInstance().getNetClient().request(context, 10003, param, new MiniProgramNetCallback() {
                @Override
                public void onProgress(int status, long total, long current, boolean done) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    public String getSdkVersion() {
        boolean enableRunOfflineMode = AnoleInternalClient.getInstance().getGlobalStorage().getBoolean("enableRunOfflineMode", false);
        if (enableRunOfflineMode) {
            return "";
        } else {
            String sdkTokenData = AnoleInternalClient.getInstance().getGlobalStorage().getString("SDKTokenData", "");
            if (!TextUtils.isEmpty(sdkTokenData)) {
                MPSDKInitResponseBean bean = JSON.parseObject(sdkTokenData, MPSDKInitResponseBean.class);
                return bean != null ? bean.getAppletSDKToken() : "";
            }
            return sdkTokenData;
        }
    }

    @Override
    public void checkUpdate(Context context, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/collect/list");
        param.setPath("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setParams(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        param.setExtra(body);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10006, param, new MiniProgramNetCallback() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void fetchAppDetail(Context context, String appId, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/uncollect");
        param.setPath("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setParams(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("appId", appId);
        param.setExtra(body);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10012, param, new MiniProgramNetCallback<Object>() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void getAppPermission(Context context, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/used");
        param.setPath("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setParams(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        param.setExtra(body);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10007, param, new MiniProgramNetCallback() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void queryAppStatus(Context context, String remoteDebugUrl, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(remoteDebugUrl);
        param.setAppId("/pages.json");
        param.setPath("STREAM");
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10012, param, new MiniProgramNetCallback() {
            // raw body of the streamed response
            byte[] responseBytes;

            @Override
            public void onProgress(int status, long total, long current, boolean done) {
                if (!done) {
                    return;
                }
                try {
                    String result = new String(responseBytes, "UTF-8");
                    if (TextUtils.isEmpty(result)) {
                        callback.onInternalServiceFail(status, "未获取到真机调试页面配置");
                        return;
                    }
                    if (!JsonUtils.isValidJson(result)) {
                        callback.onInternalServiceFail(status, "获取到的真机调试页面配置无效");
                        return;
                    }
                    File appDir = new File(MPFileSavePath.getRuntimePath("RemoteDebugger"));
                    if (appDir.exists()) {
                        FileUtil.deleteRecursively(appDir);
                    }
                    appDir.mkdirs();
                    File appConfigFile = new File(appDir, "pages.json");
                    appConfigFile.createNewFile();
                    boolean saved = RxFileTool.writeFileFromString(appConfigFile, result, true);
                    if (saved) {
                        callback.onInternalServiceSuccess(result);
                    } else {
                        callback.onInternalServiceFail(status, "保存真机调试页面配置异常");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void reportAppEvent(Context context, String igToken, String appId, String cookie, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/txx/qrcode/login/confirm");
        param.setPath("POST");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", igToken);
        params.put("userName", appId);
        params.put("igToken", cookie);
        param.setExtra(params);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10011, param, new MiniProgramNetCallback() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

    @Override
    public void downloadAppPackage(Context context, String userId, String appId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setApiName(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setAppId("/release/applet/search");
        param.setPath("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setParams(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("keyword", appId);
        param.setExtra(body);
        param.setType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        AnoleInternalClient.getInstance().getNetClient().request(context, 10008, param, new MiniProgramNetCallback() {
            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                callback.onInternalServiceStart();
            }
        });
    }

}
