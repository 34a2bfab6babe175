/*
 * Adds the SDK token to internal API requests and recovers when the server reports it expired. An
 * API-TYPE header tags each request: without it the request proceeds unchanged, INTERNAL gets an
 * appletSDKToken header, and the tag is stripped before sending. BUSINESS responses return at
 * once. Otherwise the body is checked, and on the expiry code requestSdkInit fetches a new token
 * synchronously, stores it under SDKTokenData in global storage and replays the original request
 * with it.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.net.alone.bean.MPSDKInitResponseBean;
import com.belnetro.sdk.mp.net.alone.helper.MiniProgramApiHelper;
import com.belnetro.sdk.mp.net.alone.utils.JsonUtils;
import com.belnetro.sdk.mp.net.alone.utils.SHA256Utils;
import com.belnetro.sdk.mp.net.core.MinProgramParameterizedTypeImpl;
import com.belnetro.sdk.mp.net.core.MiniProgramCommonResult;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.sdk.MiniProgramSDK;
import com.belnetro.sdk.mp.utils.DateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class AnoleSDKTokenInterceptor implements Interceptor {
    /**
     * True only for valid JSON whose message field equals "10001"; non-JSON text, such as an HTML
     * error page, counts as not expired.
     */
    private  boolean isTokenExpired(String httpRespStr) {
        if (!JsonUtils.isValidJson(httpRespStr)) {
            return false;
        }
        MiniProgramCommonResult commonResult = JSON.parseObject(httpRespStr, MiniProgramCommonResult.class);
        if ("10001".equals(commonResult.message)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a POST to /release/applet/sdk/init on the configured API server and runs it
     * synchronously on the calling thread, so the token refresh blocks the intercepted request.
     */
    private Response requestSdkInit() throws IOException {
        // 3.调用刷新token接口;
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setBaseUrl(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer());
        param.setPath("/release/applet/sdk/init");
        param.setMethod("POST");
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("appKey", AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkKey());
        requestParam.put("timestamp", DateUtil.formatNow());
        requestParam.put("nonceStr", String.valueOf(System.currentTimeMillis()));
        requestParam.put("version", MiniProgramSDK.getInstance().getApiInfo());
        // The signature is computed before it is put in the map, so the sign source covers only
        // appKey, timestamp, nonceStr and version, together with the SDK secret.
        requestParam.put("signature", SHA256Utils.sha256(SHA256Utils.buildSignSource(requestParam, AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkSecret())));
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.INTERNAL);
        param.setParams(requestParam);
        return MiniProgramApiHelper.getInstance().createCall(AnoleInternalClient.getInstance().getApplication(), param).execute();
    }
    
    
    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        /**
         * API-TYPE 请求头区分内部接口与业务接口，内部接口需携带 appletSDKToken
         */
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        //1.获取请求到接口是不是外部接口
        String apiTypeStr = request.headers().get("API-TYPE");
        if (TextUtils.isEmpty(apiTypeStr)) {
            return chain.proceed(builder.build());
        }
        
        // Any value other than INTERNAL gets no token header; an unknown value, unlike BUSINESS,
        // still goes through the expiry check below.
        if (MiniProgramRequestParam.MiniProgramAPIType.INTERNAL.toString().equals(apiTypeStr)) {
            // 1.1  内部接口增加sdk专属的 token
            String token = SDKCoreClient.getInstance().getServiceName();
            builder.header("appletSDKToken", token);
        }
        // 2.移除掉
        builder.removeHeader("API-TYPE");
        //2.拿到请求结果
        okhttp3.Response response = chain.proceed(builder.build());
        // 3. 如果是外部接口则直接返回， 因为外部接口不需要 token
        if (MiniProgramRequestParam.MiniProgramAPIType.BUSINESS.toString().equals(apiTypeStr)) {
            return response;
        }
        MediaType mediaType = response.body().contentType();
        // Reads the whole body into memory and consumes the stream, so the plain pass-through at
        // the end rebuilds the body from this string.
        String httpRespStr = response.body().string();
        //4.如果是请求的内部接口，则去判断他的接口返回
        if (isTokenExpired(httpRespStr)) {
            // 3.调用刷新token接口;
            Response tokenResponse = requestSdkInit();
            if (!tokenResponse.isSuccessful()) {
                // A failed refresh keeps the original response's headers but takes the status code
                // and error body of the init call.
                return response.newBuilder().code(tokenResponse.code()).body(tokenResponse.errorBody()).build();
            } else {
                if (tokenResponse.body() == null) {
                    return response.newBuilder().code(tokenResponse.code()).build();
                }
                String tokenResponseBody = ((ResponseBody) tokenResponse.body()).string();
                if (TextUtils.isEmpty(tokenResponseBody)) {
                    return response.newBuilder().code(tokenResponse.code()).body(ResponseBody.create(mediaType, tokenResponseBody)).build();
                }
                MiniProgramCommonResult commonResult = JSON.parseObject(tokenResponseBody, new MinProgramParameterizedTypeImpl(MiniProgramCommonResult.class, new Class[]{MPSDKInitResponseBean.class}));
                // Success is a message of "0"; the token is stored with its receive time even when
                // it is empty, but only a non-empty token triggers the replay.
                if (null != commonResult && "0".equals(commonResult.message)) {
                    // 获取到数据
                    if (null != commonResult.data) {
                        MPSDKInitResponseBean mpsdkInitResponseBean = (MPSDKInitResponseBean) commonResult.data;
                        // 4. update token
                        mpsdkInitResponseBean.setReceiveTime(System.currentTimeMillis());
                        AnoleInternalClient.getInstance().getGlobalStorage().put("SDKTokenData", JSON.toJSONString(mpsdkInitResponseBean));
                        if (!TextUtils.isEmpty(mpsdkInitResponseBean.getAppletSDKToken())) {
                            // The replay starts from the original request with appletSDKToken set
                            // to the new token, and its response is returned without another
                            // expiry check.
                            Request newRequest = request.newBuilder()
                                    .header("appletSDKToken", mpsdkInitResponseBean.getAppletSDKToken())
                                    .build();
                            return chain.proceed(newRequest);
                        }
                    }
                }
                // Any other outcome, such as a non-zero message or missing data, hands the caller
                // the init call's body and status code in place of the original response's body.
                return response.newBuilder().code(tokenResponse.code()).body(ResponseBody.create(mediaType, tokenResponseBody)).build();
            }
        } else {
            return response.newBuilder().body(ResponseBody.create(mediaType, httpRespStr)).build();
        }
    }
}
