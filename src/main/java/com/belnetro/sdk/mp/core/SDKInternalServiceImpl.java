/*
 * Builds the SDK's internal HTTP requests and routes their answers back to callers. Most methods
 * fill a MiniProgramRequestParam with the configured API server, a path, POST and the INTERNAL api
 * type, call onInternalServiceStart, then hand the request to the shared net client with a request
 * code and a ServiceCallback that unwraps the {message, data} envelope. Loading a mini program is
 * a chain: the local record and its package MD5 go to the version check. VersionUpdateCallback
 * then keeps the local package, deletes the app, or fetches a config through SafeConfigCallback
 * before the full package download. This class holds no state of its own; everything lives in
 * AnoleInternalClient's storages, database and net client.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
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

import com.belnetro.sdk.mp.net.alone.bean.AnoleSafeConfigBean;
import com.belnetro.sdk.mp.net.core.MinProgramParameterizedTypeImpl;
import com.belnetro.sdk.mp.net.core.MiniProgramCommonResult;
import com.belnetro.sdk.mp.component.search.Favorites;
import com.belnetro.sdk.mp.component.search.KeywordSearch;
import com.belnetro.sdk.mp.component.search.Used;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class SDKInternalServiceImpl implements ISDKInternalService {

    /**
     * Returns the stored record with packageMD5 recomputed from the package file at
     * installPath(appId)/appId, or an empty string when that file is missing so the version check
     * leaves the MD5 out. With no stored record it returns a fresh info carrying only appId, so
     * version and MD5 are empty. The returned object is the same instance that was passed in, now
     * changed.
     */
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
        // Posts userId and appId to the collect path with the SDK key in the Madp-appId header.
        // ServiceCallback gets no data class, so only the message code matters and success reports
        // null.
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/collect");
        param.setMethod("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setHeaders(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("appId", appId);
        param.setParams(body);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        // Start is signalled before the request is handed to the net client, so the caller's start
        // handler runs before any result from this call.
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10005, param, new ServiceCallback(callback, null));
    }

    @Override
    public void submitFeedback(Context context, FeedBackRequest feedBackRequest, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/feedback");
        // Marks the request as an upload, so params are an UploadParams holding form fields and
        // files rather than a plain map.
        param.setUpload(true);
        param.setMethod("POST");
        UploadParams uploadParams = new UploadParams();
        Map<String, Object> extra = new HashMap<>();
        extra.put("appId", feedBackRequest.getAppId());
        extra.put("userId", feedBackRequest.getUserId());
        extra.put("issueDesc", feedBackRequest.getIssueDesc());
        extra.put("contactWay", feedBackRequest.getContactWay());
        extra.put("issueType", feedBackRequest.getIssueType());
        extra.put("issueContentType", feedBackRequest.getIssueContentType());
        uploadParams.setExtraParams(extra);
        // the request's files hold their name and path in fields alone: read them field by field
        uploadParams.setFileParams(JSON.parseArray(JSON.toJSONString(feedBackRequest.getFileList(), new SerializeConfig(true)), UploadParams.UploadFileParams.class));
        param.setParams(uploadParams);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10009, param, new ServiceCallback(callback, null));
    }

    @Override
    public void loadMiniProgram(Context context, String appId, final MiniProgramAnoleLoader appLoader) {
        // onLoadStart fires first, and the local record is read from the database on the calling
        // thread before any network work starts.
        appLoader.onLoadStart();
        final MiniProgramAnoleInfo appInfo = AnoleInternalClient.getInstance().getDBClient().getAppInfo(appId);
        final MiniProgramAnoleInfo updatedAppInfo = buildAppInfo(appId, appInfo);
        // In offline mode the local record, or the bare appId info when none is stored, is
        // reported as success with no server check and no test that a package is installed.
        if (AnoleInternalClient.getInstance().getGlobalStorage().getBoolean("enableRunOfflineMode", false)) {
            appLoader.onLoadSuccess(updatedAppInfo);
        } else {
            MiniProgramRequestParam param = new MiniProgramRequestParam();
            param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
            param.setPath("/release/applet/version/update");
            param.setMethod("POST");
            Map<String, Object> extra = new HashMap<>();
            // custGroupInfo carries the session's gray-release info. packageMD5 and version are
            // sent only when non-empty, so a first install sends just appId and this info.
            extra.put("custGroupInfo", AnoleInternalClient.getInstance().getSessionStorage().assembleGrayAllInfo());
            extra.put("appId", TextUtils.isEmpty(updatedAppInfo.getAppId()) ? "" : updatedAppInfo.getAppId());
            if (!TextUtils.isEmpty(updatedAppInfo.getPackageMD5())) {
                extra.put("packageMD5", updatedAppInfo.getPackageMD5());
            }
            if (!TextUtils.isEmpty(updatedAppInfo.getVersion())) {
                extra.put("version", updatedAppInfo.getVersion());
            }
            param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
            param.setParams(extra);
            VersionUpdateCallback versionCallback = new VersionUpdateCallback();
            versionCallback.context = context;
            versionCallback.appId = appId;
            // localInfo gets the database record itself, which is null when the app was never
            // stored; otherwise it is the same object as updatedAppInfo, with its MD5 refreshed.
            versionCallback.localInfo = appInfo;
            versionCallback.loader = appLoader;
            AnoleInternalClient.getInstance().getNetClient().request(context, 10003, param, versionCallback);
        }
    }

    /**
     * Returns appletSDKToken from the JSON stored under SDKTokenData. It returns an empty string
     * in offline mode or when parsing yields null, and the stored value unchanged when that value
     * is empty.
     */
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

    /**
     * Posts only userId to the collect/list path and parses data as Favorites, which goes to
     * onInternalServiceSuccess when the message is "0".
     */
    @Override
    public void checkUpdate(Context context, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/collect/list");
        param.setMethod("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setHeaders(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        param.setParams(body);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10006, param, new ServiceCallback(callback, Favorites.class));
    }

    /**
     * Posts userId and appId to the uncollect path; as in getAppInfo, success reports null data.
     */
    @Override
    public void fetchAppDetail(Context context, String appId, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/uncollect");
        param.setMethod("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setHeaders(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("appId", appId);
        param.setParams(body);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10012, param, new ServiceCallback(callback, null));
    }

    /**
     * Posts userId to the used path and parses data as Used.
     */
    @Override
    public void getAppPermission(Context context, String userId, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/used");
        param.setMethod("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setHeaders(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        param.setParams(body);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10007, param, new ServiceCallback(callback, Used.class));
    }

    /**
     * Streams pages.json from the caller's remote debug base URL instead of the configured API
     * server, with no headers. It checks that the text is non-empty, valid JSON, saves it under
     * the RemoteDebugger runtime directory and passes the text to onInternalServiceSuccess.
     */
    @Override
    public void queryAppStatus(Context context, String remoteDebugUrl, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(remoteDebugUrl);
        param.setPath("/pages.json");
        param.setMethod("STREAM");
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10012, param, new MiniProgramNetCallback() {
            // raw body of the streamed response
            byte[] responseBytes;

            @Override
            public void onResponse(int code, byte[] body) {
                // Only stores the bytes; they are handled when onProgress reports done, so
                // onResponse must be delivered before the final progress call.
                responseBytes = body;
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onInternalServiceFail(code, message);
            }

            @Override
            public void onProgress(int status, long total, long current, boolean done) {
                // Intermediate progress is ignored; decoding, checking and saving happen once, on
                // the done call.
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
                    // The RemoteDebugger directory is wiped and recreated each time, so only the
                    // latest pages.json remains there.
                    File appDir = new File(MPFileSavePath.getRuntimePath("RemoteDebugger"));
                    if (appDir.exists()) {
                        FileUtil.deleteRecursively(appDir);
                    }
                    appDir.mkdirs();
                    File appConfigFile = new File(appDir, "pages.json");
                    appConfigFile.createNewFile();
                    // A false result from the write is reported as a save failure instead of
                    // success.
                    boolean saved = RxFileTool.writeFileFromString(appConfigFile, result, true);
                    if (saved) {
                        callback.onInternalServiceSuccess(result);
                    } else {
                        callback.onInternalServiceFail(status, "保存真机调试页面配置异常");
                    }
                } catch (UnsupportedEncodingException e) {
                    // The String(byte[], String) constructor declares this exception even though
                    // UTF-8 is always supported; it is reported with the invalid-config message.
                    e.printStackTrace();
                    callback.onInternalServiceFail(status, "获取到的真机调试页面配置无效");
                } catch (IOException e) {
                    // createNewFile can throw IOException, which is reported with the same
                    // save-failure message as a false write result.
                    e.printStackTrace();
                    callback.onInternalServiceFail(status, "保存真机调试页面配置异常");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void reportAppEvent(Context context, String userId, String userName, String igToken, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/txx/qrcode/login/confirm");
        param.setMethod("POST");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("igToken", igToken);
        param.setParams(params);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10011, param, new ServiceCallback(callback, null));
    }

    /**
     * Posts userId and keyword to the search path and parses data as KeywordSearch.
     */
    @Override
    public void downloadAppPackage(Context context, String userId, String keyword, final SDKInternalServiceCallback callback) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/search");
        param.setMethod("POST");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Madp-appId", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        param.setHeaders(headers);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("keyword", keyword);
        param.setParams(body);
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        callback.onInternalServiceStart();
        AnoleInternalClient.getInstance().getNetClient().request(context, 10008, param, new ServiceCallback(callback, KeywordSearch.class));
    }


    /**
     * Hands a server answer ({message, data}) to the caller: "0" is success with data parsed as
     * dataClass (null when the call returns nothing), anything else a failure with the message.
     */
    static class ServiceCallback implements MiniProgramNetCallback {
        /**
         * The caller's callback; a parse error, a non-"0" message or a network failure all end in
         * its fail method.
         */
        final SDKInternalServiceCallback callback;
        /**
         * Type of the envelope's data field; null means the data is ignored and success carries
         * null.
         */
        final Class<?> dataClass;

        ServiceCallback(SDKInternalServiceCallback callback, Class<?> dataClass) {
            this.callback = callback;
            this.dataClass = dataClass;
        }

        @Override
        public void onProgress(int status, long total, long current, boolean done) {
        }

        @Override
        public void onResponse(int code, byte[] body) {
            // The body is decoded as UTF-8 and rejected before parsing when it is not valid JSON,
            // so fastjson never receives non-JSON text.
            String text = new String(body, StandardCharsets.UTF_8);
            if (!JsonUtils.isValidJson(text)) {
                callback.onInternalServiceFail(code, "服务返回数据格式错误");
                return;
            }
            // Parses the envelope with the parameterized type MiniProgramCommonResult<dataClass>,
            // falling back to Object when dataClass is null. For example, checkUpdate gets data
            // typed as Favorites.
            MiniProgramCommonResult<Object> result = JSON.parseObject(text, new MinProgramParameterizedTypeImpl(MiniProgramCommonResult.class,
                    new Type[]{dataClass != null ? dataClass : Object.class}));
            // Success depends on the message being "0", not on the HTTP code. With no dataClass,
            // onInternalServiceSuccess gets null even when the server sent data.
            if ("0".equals(result.message)) {
                callback.onInternalServiceSuccess(dataClass != null ? result.data : null);
            } else {
                callback.onInternalServiceFail(code, result.message);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            callback.onInternalServiceFail(code, message);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Answer of the version check: no newer package keeps the local one (its base info updated
     * from the server); a newer one is fetched (safe config, then the package); an app the
     * server no longer has is removed here too.
     */
    static class VersionUpdateCallback implements MiniProgramNetCallback {
        /**
         * Fields are set by loadMiniProgram right after construction and before the request.
         * context, appId and loader are used here without null checks.
         */
        Context context;
        String appId;
        /**
         * The database record as it was before the check, or null when the app was never stored;
         * null makes the app count as not installed.
         */
        MiniProgramAnoleInfo localInfo;
        MiniProgramAnoleLoader loader;

        @Override
        public void onProgress(int status, long total, long current, boolean done) {
        }

        @Override
        public void onResponse(int code, byte[] body) {
            String text = new String(body, StandardCharsets.UTF_8);
            // Invalid JSON yields a null result, which is reported with the same format-error
            // message that ServiceCallback uses.
            MiniProgramCommonResult<MiniProgramAnoleInfo> result = JsonUtils.isValidJson(text)
                    ? JSON.parseObject(text, new MinProgramParameterizedTypeImpl(MiniProgramCommonResult.class, new Type[]{MiniProgramAnoleInfo.class}))
                    : null;
            if (result == null || !"0".equals(result.message)) {
                loader.onLoadFail(code, result == null ? "服务返回数据格式错误" : result.message);
                return;
            }
            final MiniProgramAnoleInfo serverInfo = result.data;
            // Null data with message "0" means the server has no such app. Its database record and
            // app directory are deleted on the pool thread while failure 40002 is reported at
            // once, so the delete may still be running when the loader hears back.
            if (serverInfo == null) {
                MPPoolThreadClient.getInstance().getExecutor().execute(() -> {
                    AnoleInternalClient.getInstance().getDBClient().deleteAppInfo(appId);
                    FileUtil.deleteRecursively(new File(MPFileSavePath.getAppPath(appId)));
                });
                loader.onLoadFail(40002, "小程序不存在或已下架");
                return;
            }
            // The server record takes the requested appId, so the database row and file paths use
            // the same key as the request.
            serverInfo.setAppId(appId);
            // Installed means a stored record plus an extracted pages.json in the app's runtime
            // directory; a record without that file forces a new download.
            boolean installed = localInfo != null && new File(MPFileSavePath.getRuntimePath(appId), "pages.json").exists();
            // The local package is kept when it is installed and the server offers no package URL
            // or the same version. For example, local 1.2 against server 1.2 keeps it, while
            // server 1.3 with a URL goes on to download.
            if (installed && (TextUtils.isEmpty(serverInfo.getPackageUrl()) || TextUtils.equals(serverInfo.getVersion(), localInfo.getVersion()))) {
                // Version and MD5 are copied from the local record, so the database update
                // refreshes the other server fields without claiming a package that was never
                // downloaded.
                serverInfo.setVersion(localInfo.getVersion());
                serverInfo.setPackageMD5(localInfo.getPackageMD5());
                MPPoolThreadClient.getInstance().getExecutor().execute(() -> {
                    MPLogUtils.logVerbose(String.format("appid:%s," + "异步执行更新主体信息", appId));
                    AnoleInternalClient.getInstance().getDBClient().updateAppInfo(serverInfo);
                });
                // Success is reported without waiting for the asynchronous database update.
                loader.onLoadSuccess(serverInfo);
                return;
            }
            // With no config path, the package download starts at once using whatever decrypt
            // settings AnoleSafeConfigHelper already holds.
            if (TextUtils.isEmpty(serverInfo.getConfigPath())) {
                new AnoleFullDownload(serverInfo, AnoleInternalClient.getInstance().getGlobalStorage().getConfig(), loader).startPatchDownload();
                return;
            }
            // Otherwise the config is streamed from configPath on the API server, and
            // SafeConfigCallback continues with serverInfo.
            MiniProgramRequestParam param = new MiniProgramRequestParam();
            param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
            param.setPath(serverInfo.getConfigPath());
            param.setMethod("STREAM");
            param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
            SafeConfigCallback safeConfigCallback = new SafeConfigCallback();
            safeConfigCallback.loader = loader;
            safeConfigCallback.appInfo = serverInfo;
            AnoleInternalClient.getInstance().getNetClient().request(context, 10004, param, safeConfigCallback);
        }

        @Override
        public void onFailure(int code, String message) {
            loader.onLoadFail(code, message);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Answer of the safe config download: decrypted with the SDK secret, it sets how the
     * package's resources are decrypted, then the package download starts.
     */
    static class SafeConfigCallback implements MiniProgramNetCallback {
    /**
     * loader and appInfo are set before the request. responseBytes is filled by onResponse and
     * read when progress reports done.
     */
    MiniProgramAnoleLoader loader;
    MiniProgramAnoleInfo appInfo;
    byte[] responseBytes;

    @Override
    public void onResponse(int code, byte[] body) {
        responseBytes = body;
    }

    @Override
    public void onFailure(int code, String message) {
        loader.onLoadFail(code, message);
    }

    @Override
    public void onProgress(int status, long total, long current, boolean done) {
        // Runs only on the final progress call; earlier calls return without doing anything.
        if (!done) {
            return;
        }
        //解析并保存安全配置，设置到全局配置
        AnoleSafeConfigHelper.getInstance().setResourceType("AES");
        // The AES type, the SDK secret and decrypt mode are set first, because the helper's
        // resource processor has to decrypt this config before its own settings are known.
        AnoleSafeConfigHelper.getInstance().setKey(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkSecret());
        AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(true); //此处默认开启了解密
        String parseData = AnoleSafeConfigHelper.getInstance().getResourceProcessor().decrypt(responseBytes);
        // Only the length of the decrypted text is logged, not its content.
        MPLogUtils.logVerbose("解密后数据长度:" + (parseData == null ? 0 : parseData.length()));
        AnoleSafeConfigBean anoleSafeConfigBean = JsonUtils.isValidJson(parseData) ? JSON.parseObject(parseData, AnoleSafeConfigBean.class) : null;
        // The config is accepted only when it parses with notes and a notes type other than "0". A
        // type of "0", missing notes or bytes that do not decrypt to JSON fail with 40001.
        if (anoleSafeConfigBean != null && anoleSafeConfigBean.getNotes() != null && !"0".equals(anoleSafeConfigBean.getNotes().getType())) {
            // A type of "-1" turns decrypt mode off; any other accepted type leaves it on.
            if ("-1".equals(anoleSafeConfigBean.getNotes().getType())) {
                AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(false); //跳过解密校验
            } else {
                AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(true); //默认开启解密校验
            }
            // The notes type and key replace the starting AES type and SDK secret, so the package
            // is decrypted with the config's own settings. The helper is a shared instance, so
            // these values carry over to later loads until they are changed.
            AnoleSafeConfigHelper.getInstance().setResourceType(AnoleSafeConfigHelper.getInstance().resolveResourceType(anoleSafeConfigBean.getNotes().getType()));
            AnoleSafeConfigHelper.getInstance().setKey(anoleSafeConfigBean.getNotes().getKey());
            AnoleSafeConfigHelper.getInstance().setDomainConfigs(anoleSafeConfigBean.getDomain());//域名配置
            // Debug is enabled only when domainState is "1".
            AnoleSafeConfigHelper.getInstance().setDebugEnabled("1".equals(anoleSafeConfigBean.getDomainState()));
            // 开始下载安装部分
            new AnoleFullDownload(appInfo,
                    AnoleInternalClient.getInstance().getGlobalStorage().getConfig(),
                    loader).startPatchDownload();
        } else {
            MPLogUtils.logVerbose("安全配置数据错误");
            loader.onLoadFail(40001, "安全配置数据错误");
        }
    }

    @Override
    public void onFinish() {
    }
    }
}
