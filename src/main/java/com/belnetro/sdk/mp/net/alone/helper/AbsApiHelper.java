/*
 * Turns a MiniProgramRequestParam into a Retrofit call and reports the outcome to a
 * MiniProgramNetCallback. request hands off to sendRequest, which calls createCall. createCall
 * resolves the full URL, splits it into base URL and path, merges the common headers and picks a
 * body encoding. It then invokes the matching MiniProgramApi method by reflection. The call is
 * enqueued against the context's ON_STOP event, with a progress-reporting StreamCallback for
 * STREAM requests and a plain Callback otherwise. Every outcome ends in deliverBody or
 * deliverFailure, and both of those finish with onFinish.
 */
package com.belnetro.sdk.mp.net.alone.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.net.alone.retrofit.Callback;
import com.belnetro.sdk.mp.net.alone.retrofit.CompletableCall;
import com.belnetro.sdk.mp.net.alone.retrofit.RetrofitClient;
import com.belnetro.sdk.mp.net.alone.retrofit.StreamCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.utils.DeviceInfoHelp;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.utils.RuntimeUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Builds the request calls through reflection on the API interface and sends them
 */
public abstract class AbsApiHelper {

    //Add public request parameters
    private void addHeaders(Context context, MiniProgramRequestParam requestBean, Map<String, String> params) {
        // The fixed headers go in first and the network client's headers are merged last with
        // putAll. A client header therefore overwrites both these values and any caller header
        // under the same key.
        params.put("Madp-DeviceId", DeviceInfoHelp.getInstance().getUniqueCode(context));
        params.put("Madp-Version", RuntimeUtil.getVersionName(context));
        params.put("Madp-Platform", "Android");
        params.put("API-TYPE", String.valueOf(requestBean.getApiType()));
        params.putAll(AnoleInternalClient.getInstance().getNetClient().getHeaders());
    }
    /**
     * 表单提交
     */
    private FormBody buildFormBody (Object data) {
        // Each top-level JSON key becomes one form field, valued by its toString(), so nested
        // objects are sent as JSON text and JSON nulls as the text "null". On a JSONException the
        // builder keeps only the fields added before the error, possibly none.
        FormBody.Builder builder = new FormBody.Builder();
        try {
            String jsonString;
            if (data instanceof String) {
                jsonString = (String) data;
            } else {
                jsonString = JSON.toJSONString(data);
            }
            // 将 data 转换为 JSONObject
            JSONObject jsonObject = new JSONObject(jsonString);

            // 遍历 JSONObject 的所有键值对
            Iterator<String> keys = jsonObject.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.opt(key).toString();

                // 将每个键值对添加到 FormBody.Builder
                builder.add(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 构建 FormBody 对象
        return builder.build();
    }

    /**
     * 普通 json body
     */
    private RequestBody buildRequestBody (String data, String defaultContentType, String contentType) {
        // An explicit content type wins over the default. Example: data "" with contentType null
        // and default application/json gives the body "{}" typed application/json.
        return RequestBody.create(
                MediaType.parse(!TextUtils.isEmpty(contentType) ? contentType : defaultContentType),
                TextUtils.isEmpty(data) ? "{}" : data
        );
    }

    /**
     * 上传请求 multipartBody
     */
    private RequestBody buildMultipartBody(String strData) throws Exception {
        // Builds the body from the UploadParams parsed out of the JSON. A null parse aborts with
        // an exception, which createCall catches.
        UploadParams params = JSON.parseObject(strData, UploadParams.class);
        if (params == null) {
            throw new Exception("参数解析错误!");
        }

        List<UploadParams.UploadFileParams> fileParams = params.getFileParams();
        if (fileParams == null) {
            fileParams = new ArrayList<>();
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 设置 Multipart Body 请求参数
        if (params.getExtraParams() != null) {
            // Extra params are round-tripped through JSON into a plain map, so any object shape
            // becomes string form fields. Entries with a null key or null value are skipped.
            String extraParamsStr = JSON.toJSONString(params.getExtraParams());
            if(!TextUtils.isEmpty(extraParamsStr)){
                Map<String, Object> extraParamsMap = JSON.parseObject(extraParamsStr, Map.class);
                if (extraParamsMap != null && !extraParamsMap.isEmpty()) {
                    for (Object key :
                            extraParamsMap.keySet()) {
                        if (key != null && extraParamsMap.get(key) != null) {
                            builder.addFormDataPart(key.toString(), extraParamsMap.get(key).toString());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < fileParams.size(); i++) {
            UploadParams.UploadFileParams uploadFileParams = fileParams.get(i);
            File file = new File(uploadFileParams.getFilePath());
            String fileName = file.getName();
            String name = TextUtils.isEmpty(uploadFileParams.getFieldName()) ? String.valueOf(i): uploadFileParams.getFieldName();
            builder.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }
    private final void sendRequest(Context context, MiniProgramRequestParam requestBean, int apiRequestId, MiniProgramNetCallback miniProgramNetCallback) {
        // Any exception thrown while building or enqueueing the call lands in the catch below and
        // reaches the callback through deliverFailure.
        try {
            //获取RPC请求Call
            CompletableCall call = createCall(context, requestBean);
            // A context that is a LifecycleOwner ties the call to its ON_STOP event; any other
            // context passes null instead.
            LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
            // Only the exact method string "STREAM" takes the progress-reporting path; every other
            // method uses the plain callback.
            if ("STREAM".equals(requestBean.getMethod())) {
                //发起请求
                call.enqueueWithLifecycle(owner, Lifecycle.Event.ON_STOP, new StreamCallback(true,0.01f) {
                    @Override
                    protected void onProgress(long progress, long max, boolean isDown) {
                        miniProgramNetCallback.onProgress(apiRequestId, progress, max, isDown);
                    }
                    @Override
                    protected void onSuccess()  {
                        miniProgramNetCallback.onSuccess();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The body is passed through trackProgress before it is read. reportDone
                        // is false because this callback's own onProgress and onSuccess already
                        // forward the stream's progress and success.
                        deliverBody(response.code(), trackProgress(response.body()), apiRequestId, miniProgramNetCallback, false);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        deliverFailure(t, miniProgramNetCallback);
                    }
                });
            } else {
                // onStart and onLifecycle are deliberately empty, so nothing reaches the net
                // callback until a response or a failure arrives.
                call.enqueueWithLifecycle(owner, Lifecycle.Event.ON_STOP, new Callback<ResponseBody>() {
                    @Override
                    public void onStart(Call<ResponseBody> call) {
                    }

                    @Override
                    public void onLifecycle(Call<ResponseBody> call, Lifecycle.Event event) {
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // reportDone is true here, so after the bytes are delivered a single
                        // full-progress report and a success follow.
                        deliverBody(response.code(), response.body(), apiRequestId, miniProgramNetCallback, true);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        deliverFailure(t, miniProgramNetCallback);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            MPLogUtils.logError("AbsApiHelper", "网络框架RPC方法出错：" + e.getMessage(), e);
            deliverFailure(e, miniProgramNetCallback);
        }

    }

    /**
     * Hands the whole answer body to the net callback, then (unless a stream reports them itself)
     * the finished progress and the success, then the end.
     */
    private void deliverBody(int code, ResponseBody body, int apiRequestId, MiniProgramNetCallback callback, boolean reportDone) {
        // The whole body is read into memory. Retrofit leaves body() null for non-2xx responses,
        // so those arrive as an empty array with their status code. Example: a 512-byte body with
        // reportDone gives onResponse(code, 512 bytes), onProgress(id, 512, 512, true), onSuccess,
        // then onFinish. A read error instead gives onFailure with the same code; onFinish runs in
        // both cases.
        try {
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            callback.onResponse(code, bytes);
            if (reportDone) {
                callback.onProgress(apiRequestId, bytes.length, bytes.length, true);
                callback.onSuccess();
            }
        } catch (IOException e) {
            callback.onFailure(code, e.getMessage());
        }
        callback.onFinish();
    }

    private void deliverFailure(Throwable t, MiniProgramNetCallback callback) {
        // Only an HttpException carries a real status code; any other throwable, including a
        // failure to build the call, is reported with -1.
        callback.onFailure(t instanceof HttpException ? ((HttpException) t).code() : -1, t.getMessage());
        callback.onFinish();
    }

    public enum LoadingDialogType {
        ALL, SHOW, DISMISS, NO;
    }

    public enum ApiMethod {
        POST, GET, POST_FORM, POST_FILE;
    }

    /**
     * 获取请求的 contenttype
     */
    private String getContentType(Map<String, String> headers){
        // Only the exact spellings "content-type" and "Content-Type" are checked, with the
        // lower-case key winning when both exist. Any other casing yields null, which leads to the
        // JSON default.
        if(headers == null){
            return null;
        }
        if(headers.containsKey("content-type")){
            return headers.get("content-type");
        }else if(headers.containsKey("Content-Type")){
            return headers.get("Content-Type");
        }
        return null;
    }


    public CompletableCall<?> createCall(Context context, MiniProgramRequestParam requestBean){
        try {
                // Every exception in this method, including this one, is caught at the end, so
                // callers receive null rather than a thrown error.
                if (requestBean == null) {
                       throw new RuntimeException("网络请求的请求Bean不能为空");
                }
                StringBuilder apiUrl = new StringBuilder();
                if(TextUtils.isEmpty(requestBean.getPath()))
                {
                    requestBean.setPath("");
                }
                    // A path starting with "http" is used as the complete URL. Otherwise it is
                    // appended to the bean's base URL, or to the server config's API server when
                    // no base URL is set.
                    if (requestBean.getPath().startsWith("http")) {
                        apiUrl.append(requestBean.getPath());
                    } else {
                        //利用服务器下发的数据，获取域名再拼接请求的路径
                        if (!TextUtils.isEmpty(requestBean.getBaseUrl())) {
                            apiUrl.append(requestBean.getBaseUrl());
                            apiUrl.append(requestBean.getPath());
                        } else {
                            apiUrl.append(AnoleInternalClient.getInstance().getGlobalStorage().getServerConfig().getApiServer());
                            apiUrl.append(requestBean.getPath());
                        }
                }

                    URI uri = new URI(apiUrl.toString());
                    requestBean.setBaseUrl(uri.getScheme()+"://"+uri.getAuthority());
                    requestBean.setPath(apiUrl.substring(apiUrl.indexOf(requestBean.getBaseUrl())+requestBean.getBaseUrl().length()));
                    //利用Base_URL创建请求Api
                    MiniProgramApi mpBaiDuApi = RetrofitClient.getInstance().create2(requestBean.getBaseUrl(), MiniProgramApi.class);
                    // The remainder after the authority is empty, begins with "/", or begins with
                    // a query. A remainder like "?x=1" becomes "/?x=1", while an empty path stays
                    // empty.
                    if(!TextUtils.isEmpty(requestBean.getPath()) && !requestBean.getPath().startsWith("/")){
                        requestBean.setPath("/"+requestBean.getPath());
                    }
                    Class<? extends MiniProgramApi> apiClass = mpBaiDuApi.getClass();
                    Method method = null;
                    // Headers and params are round-tripped through fastjson into maps, so any bean
                    // shape works. Null results are replaced by empty mutable maps below, because
                    // addHeaders writes into the header map.
                    Map<String, String> headerParams = JSON.parseObject(JSON.toJSONString(requestBean.getHeaders()), Map.class);
                    Map<String, Object> params = JSON.parseObject(JSON.toJSONString(requestBean.getParams()), Map.class);
                    Map<String, String> finalHeaderParams;
                    if (headerParams == null) {
                        finalHeaderParams= new HashMap<>();
                    }else {
                        finalHeaderParams=headerParams;
                    }
                    Map<String, Object> finalParams;
                    if(params==null){
                        finalParams = new HashMap<>();
                    }else{
                        finalParams=params;
                    }
                    // The common headers are merged before the content type is read, so a
                    // Content-Type supplied by the network client also decides the encoding.
                    addHeaders(context, requestBean, finalHeaderParams);
                    String contentType = getContentType(finalHeaderParams);
                    RequestBody requestBody = null;
                    // Encodings are chosen in a fixed order. The upload flag wins first. Next, a
                    // form type matches by prefix, so "application/x-www-form-urlencoded;
                    // charset=UTF-8" also counts. Octet-stream needs an exact match and still
                    // sends the params' JSON text. Anything else gets a JSON body under the given
                    // or default type.
                    if(requestBean.isUpload()){
                        requestBody = buildMultipartBody(JSON.toJSONString(finalParams));
                    }else if(contentType != null && contentType.startsWith("application/x-www-form-urlencoded")){
                        requestBody = buildFormBody(JSON.toJSONString(finalParams));
                    }else if("application/octet-stream".equals(contentType)){
                        requestBody = buildRequestBody(JSON.toJSONString(finalParams), "application/octet-stream", contentType);
                    }else {
                        requestBody = buildRequestBody(JSON.toJSONString(finalParams), "application/json", contentType);
                    }

                // The reflected method name is the request method lower-cased. GET takes path,
                // headers and a query map; STREAM takes path and headers; every other method takes
                // path, headers and the body. A method the proxy lacks throws
                // NoSuchMethodException and ends in a null return.
                switch (requestBean.getMethod()) {
                    case "GET":
                        method  = apiClass.getMethod(
                                requestBean.getMethod().toLowerCase(),
                                String.class, Map.class, Map.class
                        );
                        break;
                    case "STREAM":
                        method = apiClass.getMethod(
                                requestBean.getMethod().toLowerCase(),
                                String.class, Map.class
                        );
                        break;
                    case "POST":
                    case "PUT":
                    case "DELETE":
                    default:
                        method = apiClass.getMethod(
                                requestBean.getMethod().toLowerCase(),
                                String.class, Map.class, RequestBody.class
                        );
                }
                CompletableCall<?> call = null;
                // The arguments must match the signature looked up above case by case. A mismatch
                // fails inside invoke, which is caught below.
                switch (requestBean.getMethod()) {

                    case "GET":
                        call = (CompletableCall<?>) method.invoke(mpBaiDuApi, requestBean.getPath(), finalHeaderParams, finalParams);
                        break;
                    case "STREAM":
                        call = (CompletableCall<?>) method.invoke(mpBaiDuApi, requestBean.getPath(), finalHeaderParams);
                        break;
                    case "POST":
                    case "PUT":
                    case "DELETE":
                    default:
                        call = (CompletableCall<?>) method.invoke(mpBaiDuApi, requestBean.getPath(), finalHeaderParams, requestBody);
                }
                return call;
            } catch (Exception e) {
            e.printStackTrace();
            MPLogUtils.logError("AbsApiHelper", "网络框架RPC方法出错：" + e.getMessage(), e);
        }
        return null;
    }

    public void request(Context context, int apiRequestId, MiniProgramRequestParam requestBean, MiniProgramNetCallback miniProgramNetCallback) {
        // This public entry only reorders the arguments for sendRequest. All results, including
        // failures to build the call, come back through the callback.
        this.sendRequest(context, requestBean, apiRequestId, miniProgramNetCallback);
    }



}
