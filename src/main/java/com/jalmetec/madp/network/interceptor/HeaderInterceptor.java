/*
 * Stamps common Madp identification headers on every request. Configured values from RpcConfig
 * (cert token, app id, platform, workspace id, tenant id) are added only when set and when the
 * request has no non-empty value for that header, so a caller can override any of them per
 * request. The device id and app version are added unconditionally on each call.
 */
package com.jalmetec.madp.network.interceptor;

import android.text.TextUtils;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.common.RuntimeUtil;
import com.jalmetec.madp.framework.util.device.DeviceUtil;
import com.jalmetec.madp.network.config.RpcConfig;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class HeaderInterceptor implements Interceptor {

    public static final String MADP_TENANT_ID = "Madp-TenantId";
    public static final String MADP_WORKSPACE_ID = "Madp-WorkspaceId";
    public static final String MADP_APP_ID = "Madp-AppId";
    public static final String MADP_PLATFORM = "Madp-Platform";
    public static final String MADP_DEVICE_ID = "Madp-DeviceId";
    public static final String MADP_VERSION = "Madp-Version";
    public static final String MADP_CERT = "Madp-Cert";

    public Headers addPublicHeaders(Headers headers){

        Headers.Builder builder = headers.newBuilder();
        // A caller's non-empty value wins. An empty header value counts as missing, so add() then
        // places a second value beside it.
        if(RpcConfig.certToken != null && TextUtils.isEmpty(headers.get(MADP_CERT)))
            builder.add(MADP_CERT,RpcConfig.certToken);
        if(RpcConfig.appId != null && TextUtils.isEmpty(headers.get(MADP_APP_ID)))
            builder.add(MADP_APP_ID,RpcConfig.appId);
        if(RpcConfig.platform != null && TextUtils.isEmpty(headers.get(MADP_PLATFORM)))
            builder.add(MADP_PLATFORM,RpcConfig.platform);
        if(RpcConfig.workspaceId != null && TextUtils.isEmpty(headers.get(MADP_WORKSPACE_ID)))
            builder.add(MADP_WORKSPACE_ID,RpcConfig.workspaceId);
        if(RpcConfig.tenantId != null && TextUtils.isEmpty(headers.get(MADP_TENANT_ID)))
            builder.add(MADP_TENANT_ID,RpcConfig.tenantId);
        // add() rather than set() is used here, so a request already carrying a device id or
        // version ends up with two values. Both lookups run for every request.
        builder.add(MADP_DEVICE_ID, DeviceUtil.getDeviceId(MadpManager.getInstance().getFrameworkApplication()));
        builder.add(MADP_VERSION,RuntimeUtil.getVersionName(MadpManager.getInstance().getFrameworkApplication()));

        return builder.build();
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers  srcHeaders = request.headers();
        return chain.proceed(request.newBuilder().headers(addPublicHeaders(srcHeaders)).build());
    }
}
