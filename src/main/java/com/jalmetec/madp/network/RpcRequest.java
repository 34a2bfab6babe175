/*
 * Builds OkHttp requests from loosely typed parameters and executes them synchronously behind a
 * lazily created singleton that implements IRpcRequest. The public rpc overloads all end in the
 * seven-argument rpc, which adds a Madp-Crypt flag to the JSON headers; rpcTiny, upload and
 * download take their own paths, and every path builds its request in createRequest. createRequest
 * resolves the URL against an absolute path, an explicit gateway or RpcConfig.RPC_GW, applies the
 * JSON headers, picks a multipart, form or raw body, and sets the verb. performRequest returns the
 * body on 200 and an error JSON otherwise, performTinyRequest wraps status, headers, cookies and
 * body in JSON, and download returns an open stream.
 */
package com.jalmetec.madp.network;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.common.JsonUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.bean.UploadParams;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.exception.RpcException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RpcRequest implements IRpcRequest {

    /**
     * Default body media type for rpc, rpcTiny and upload when the headers carry no content-type.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * A content-type starting with this value switches createRequest to a form body built from the
     * top-level JSON fields.
     */
    public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";
    /**
     * Default media type for download requests when the headers name none.
     */
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";

    /**
     * Set once by getInstance and then shared by every caller.
     */
    private static RpcRequest instance;

    private RpcRequest() {
    }

    /**
     * Flattens the top-level fields of a JSON object, given as text or as any object Gson can
     * serialize, into form fields. Nested objects and arrays are sent as their JSON text, so
     * {"a":1,"b":{"c":2}} becomes a=1 and b={"c":2}. If the text is not a JSON object, the error
     * is printed and an empty form is returned.
     */
    private FormBody createFormBody(Object requestData){
        FormBody.Builder formBuilder = new FormBody.Builder();
        try {
            String requestJson = null;
            if(requestData instanceof String){
                requestJson = (String) requestData;
            }else {
                Gson gson = new Gson();
                requestJson = gson.toJson(requestData);
            }
            JSONObject json = new JSONObject(requestJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String nextKey = keys.next();
                Object value = json.opt(nextKey);
                formBuilder.add(nextKey, value.toString()); // 传递键值对参数
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formBuilder.build();
    }

    /**
     * Resolves the URL, headers, body and verb into one OkHttp request. A path starting with
     * "http" is used as is; otherwise it is appended to the gateway, or to RpcConfig.RPC_GW when
     * the gateway is empty, so path "/user" with gateway "" gives RPC_GW + "/user". The body is
     * built before the verb is checked, so upload and header errors are thrown even for a GET.
     */
    private Request createRequest(String method, String path, String data, String headers, String gateway, String defaultContentType, boolean isUpload) {
        StringBuilder urlBuilder = new StringBuilder();
        String requestPath = TextUtils.isEmpty(path) ? "" : path;
        if(requestPath.startsWith("http")){
            urlBuilder.append(requestPath);
        }else {
            // 如果未选择，则使用全局配置
            if(!TextUtils.isEmpty(gateway)){
                urlBuilder.append(gateway).append(requestPath);
            }else {
                urlBuilder.append(RpcConfig.RPC_GW).append(requestPath);
            }
        }

        Request.Builder builder = new Request.Builder();
        // Both calls parse the same header JSON; formatHeaders throws on malformed JSON, while
        // getContentType then falls back to an empty string.
        Headers formatHeaders = formatHeaders(headers);
        String contentType = getContentType(headers);
        if (formatHeaders != null) {
            builder.headers(formatHeaders);
        }

        RequestBody requestBody;
        // An upload always takes precedence; the form branch takes the urlencoded type with or
        // without parameters such as a charset.
        if(isUpload){
            requestBody= createUploadRequest(data);
        }else if(contentType != null && contentType.startsWith(CONTENT_TYPE_URLENCODED)){
            requestBody = createFormBody(data);
        }else {
            requestBody = createRequestBody(data, defaultContentType, contentType);
        }
        // Only POST, DELETE and PUT carry the body; any other verb, including null, becomes a GET
        // and the body is dropped.
        if ("POST".equalsIgnoreCase(method)) {
            if(requestBody instanceof  FormBody) {
                builder.post((FormBody) requestBody);
            }else{
                builder.post(requestBody);
            }
        } else if ("DELETE".equalsIgnoreCase(method)) {
            if(requestBody instanceof  FormBody) {
                builder.delete((FormBody) requestBody);
            }else{
                builder.delete(requestBody);
            }
        } else if ("PUT".equalsIgnoreCase(method)) {
            if(requestBody instanceof  FormBody) {
                builder.put((FormBody) requestBody);
            }else{
                builder.put(requestBody);
            }
        } else {
            builder.get();
        }

        // Query parameters are added only when the verb is literally GET in any case, so a null or
        // unknown verb sends a GET with no query.
        if("GET".equalsIgnoreCase(method)){
            urlBuilder = objectToQueryFormat(urlBuilder, data);
        }

        // OkHttp rejects a malformed or non-HTTP URL with a runtime exception, which is turned
        // into a gateway address error carrying the full URL.
        try {
            builder.url(urlBuilder.toString());
        }catch (RuntimeException e) {
            throw new RpcException(RpcException.ErrorCode.PRC_GATEWAY_ADDRESS_ERROR, "网关地址格式错误! -> " + urlBuilder.toString());
        }

        return builder.build();
    }

    /**
     * An empty content-type falls back to defaultType, and empty data is sent as the text "{}"
     * rather than as an empty body.
     */
    private RequestBody createRequestBody(String data, String defaultType, String contentType) {
        MediaType mediaType = MediaType.parse(TextUtils.isEmpty(contentType) ? defaultType : contentType);
        return RequestBody.create(mediaType, TextUtils.isEmpty(data) ? "{}" : data);
    }

    /**
     * Data must be JSON for UploadParams; Gson gives null for null or empty text, which is
     * reported as a parameter error, as is an empty file list.
     */
    private RequestBody createUploadRequest(String data) {
        Gson gson = new Gson();
        UploadParams params = gson.fromJson(data, UploadParams.class);
        if (params == null) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "参数解析错误!");
        }

        List<UploadParams.UploadFileParams> fileList = params.getFileList();
        if (fileList == null || fileList.isEmpty()) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "上传文件不能为空!");
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {
            UploadParams.UploadFileParams fileInfo = fileList.get(i);
            File file = new File(fileInfo.getFilePath());
            multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        // Extra parameters go in one more part holding their Gson JSON, with no form-data name.
        if (params.getParams() != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params.getParams()));
            multipartBuilder.addPart(requestBody);
        }

        return multipartBuilder.build();
    }

    /**
     * headers必须为json包裹的数据
     */
    private Headers formatHeaders(String headers) {
        // The text "null" is treated like no headers, because Gson serializes a null headers
        // object to exactly that string.
        if (TextUtils.isEmpty(headers) || "null".equals(headers)) {
            return null;
        }

        Headers.Builder headersBuilder = new Headers.Builder();
        try {
            JSONObject json = new JSONObject(headers);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String nextHeader = keys.next();
                // Every key becomes one header; any JSON error, including an unparsable header
                // string, is rethrown as a client parameter error.
                String value = json.getString(nextHeader);
                headersBuilder.add(nextHeader, value);
            }
        } catch (JSONException e) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "headers 数据格式错误");
        }

        return headersBuilder.build();
    }

    /**
     * Looks up the lowercase key first and, if it is absent, the capitalized key, returning an
     * empty string when neither exists. Other spellings are not found, so a header written as
     * "CONTENT-TYPE" still leaves the default media type in effect.
     */
    private String getContentType(String headers){
        if (TextUtils.isEmpty(headers) || "null".equals(headers)) {
            return null;
        }

        JSONObject json = null;
        String ret = "";
        try {
            json = new JSONObject(headers);
            ret = json.getString("content-type");
        } catch (JSONException e) {
            if(json != null) {
                ret = json.optString("Content-Type");
            }
        } catch (Throwable e) {
            ret = "";
        }
        return ret;
    }

    /**
     * Copies response headers into a JSON object, one entry per name. OkHttp's get returns only
     * the last value of a repeated name, so performTinyRequest reads Set-Cookie separately to keep
     * every cookie.
     */
    private JSONObject getHeaderJson(Headers headers){
        JSONObject ret = new JSONObject();
        try {
            Set<String> set = headers.names();
            for (String name : set) {
                ret.put(name, headers.get(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e){}
        return ret;
    }

    /**
     * The first null check skips locking once the instance exists; the second, under the class
     * lock, keeps two racing callers from each creating one.
     */
    public static IRpcRequest getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (RpcRequest.class) {
            if (instance == null) {
                instance = new RpcRequest();
            }
            return instance;
        }
    }

    /**
     * Returns null for a null object so createRequest sees no data; any other object, a String
     * included, is serialized by Gson.
     */
    private String obj2String(Object object){
        if(object == null){
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Appends the top-level JSON fields as a query string, percent-encoding the values but not the
     * keys. Null parameters, or text that does not parse as a JSON object (such as the empty
     * string sent by rpc(method, path)), leave the URL unchanged.
     */
    private StringBuilder objectToQueryFormat(StringBuilder urlBuilder, Object reqParams){
        if(reqParams == null){
            return urlBuilder;
        }
        StringBuilder queryBuilder = new StringBuilder();

        try {
            String requestJson = null;
            if(reqParams instanceof String){
                requestJson = (String) reqParams;
            }else {
                Gson gson = new Gson();
                requestJson = gson.toJson(reqParams);
            }
            JSONObject json = new JSONObject(requestJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String nextKey = keys.next();
                queryBuilder.append("&").append(nextKey).append("=").append(Uri.encode(String.valueOf(json.opt(nextKey))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return urlBuilder;
        }
        // Example: "/a?x=1" with {"b":2} becomes "/a?x=1&b=2", and "/a" becomes "/a?b=2". Values
        // are appended as the JSON text gives them, percent-encoded.
        if(urlBuilder.toString().contains("?") && urlBuilder.toString().contains("=")){
            urlBuilder.append(queryBuilder);
        }else if(!TextUtils.isEmpty(queryBuilder)){
            urlBuilder.append("?").append(queryBuilder.substring(1));
        }
        return urlBuilder;
    }

    /**
     * A negative timeout keeps the shared client; zero or more builds a new client from the
     * default builder with that many seconds for connect, write and read, where zero means no
     * limit in OkHttp.
     */
    private String performRequest(Request request, String reqParams, String header, long timeout) {
        OkHttpClient okHttpClient = HttpClient.getRpcClient();
        if (timeout >= 0) {
            OkHttpClient.Builder okHttpClientBuilder = HttpClient.getDefaultOkHttpClientBuilder();
            okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            okHttpClient = okHttpClientBuilder.build();
        }
        try {
            Response response = okHttpClient.newCall(request).execute();
            int code = response.code();
            ResponseBody okHttpBody = response.body();
            // The body is read in full before the status is checked, so it is consumed on both
            // outcomes.
            String body = okHttpBody == null ? "" : okHttpBody.string();
            if (code == 200) {
                LogUtils.http(request.url().toString(), reqParams, header, body, true);
                return body;
            } else {
                LogUtils.http(request.url().toString(), reqParams, header, response.message(), false);
                // This exception is caught just below, so callers never see it thrown; the method
                // returns either the body or an error JSON.
                throw new RpcException(code, response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error JSON carries RPCUrl, RPCCode and RPCMsg: the HTTP status and message for a
            // non-200 reply, or CLIENT_NETWORK_CONNECTION_ERROR and the exception text for any
            // other failure.
            JSONObject res = new JSONObject();
            try {
                res.put("RPCUrl", (request == null ? "" : request.url()));
                if (e instanceof RpcException) {
                    res.put("RPCCode", ((RpcException) e).getCode());
                    res.put("RPCMsg", ((RpcException) e).getMsg());
                } else {
                    res.put("RPCCode", RpcException.ErrorCode.CLIENT_NETWORK_CONNECTION_ERROR);
                    res.put("RPCMsg", e.getMessage());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            LogUtils.d(RpcRequest.class.getSimpleName(), res.toString());
            return res.toString();
        }
    }

    /**
     * Unlike performRequest, any status code is returned rather than treated as failure, with the
     * result wrapped as cookies, header, data and statusCode; only a thrown exception becomes an
     * RpcException.
     */
    private String performTinyRequest(Request request, String reqParams, String header, long timeout) {
        OkHttpClient okHttpClient = HttpClient.getRpcClient();
        if (timeout >= 0) {
            OkHttpClient.Builder okHttpClientBuilder = HttpClient.getDefaultOkHttpClientBuilder();
            okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            okHttpClient = okHttpClientBuilder.build();
        }
        try {
            Response response = okHttpClient.newCall(request).execute();

            ResponseBody okHttpBody = response.body();
            int code = response.code();
            String body = okHttpBody == null ? "" : okHttpBody.string();
            Headers okHeaders = response.headers();
            List<String> cookies = okHeaders.values("Set-Cookie");
            JSONObject ret = new JSONObject();
            // Every Set-Cookie value is kept here in order.
            ret.putOpt("cookies", new JSONArray(cookies));
            ret.putOpt("header", getHeaderJson(okHeaders));
            ret.putOpt("data", body);
            ret.putOpt("statusCode", code);
            return ret.toString();
        } catch (Exception e) {
            LogUtils.http(request.url().toString(), reqParams, header, e.getMessage(), false);
            throw new RpcException(RpcException.ErrorCode.CLIENT_NETWORK_CONNECTION_ERROR, e.getMessage());
        }
    }

    @Override
    public String rpc(String method, String path, String data, String headers) {
        // Sends without an explicit gateway or timeout and, through the six-argument overload,
        // with Madp-Crypt set to true.
        return rpc(method, path, data, headers, "", -1L);
    }

    @Override
    public String rpcTiny(RpcRequestParam params) {
        Gson gson = new Gson();
        params = idAuth(gson, params);

        String reqParams = null;
        if (params.getRequestData() != null) {
            reqParams = (params.getRequestData() instanceof String) ? (String) params.getRequestData() : gson.toJson(params.getRequestData());
        }
        // A null headers object becomes the text "null", which the JSON check below replaces with
        // an object holding only Madp-Crypt.
        String header = (params.getHeaders() instanceof String) ? (String) params.getHeaders() : gson.toJson(params.getHeaders());
        try {
            JSONObject js = JsonUtil.isJson(header) ? new JSONObject(header) : new JSONObject();
            js.put("Madp-Crypt", params.isCrypt());
            header = js.toString();
        } catch (Throwable e) {
            // header stays as passed in
        }
        Request request = createRequest(params.getMethod(), params.getPath(), reqParams, header, params.getGateway(), CONTENT_TYPE_JSON, false);
        return performTinyRequest(request, reqParams, header, params.getTimeOut());
    }

    @Override
    public String upload(RpcRequestParam params) {
        String requestJson = null;
        if (params.getRequestData() != null) {
            requestJson = (params.getRequestData() instanceof String) ? (String) params.getRequestData() : new Gson().toJson(params.getRequestData());
        }

        String header = null;
        if(params.getHeaders() != null){
            header = (params.getHeaders() instanceof String) ? (String) params.getHeaders() : new Gson().toJson(params.getHeaders());
        }
        String method = TextUtils.isEmpty(params.getMethod()) ? "POST" : params.getMethod();
        long timeOut = params.getTimeOut();
        Request request = createRequest(method, params.getPath(), requestJson, header, params.getGateway(), CONTENT_TYPE_JSON, true);
        return performRequest(request, requestJson, header, timeOut);
    }

    @Override
    public String rpc(String method, String path, String data) {
        // No headers or gateway, shared client, and Madp-Crypt true.
        return rpc(method, path, data, "", "", -1L);
    }

    @Override
    public String rpc(String method, String path, String data, boolean isCrypt) {
        // Like the three-argument form, but with the caller's Madp-Crypt value.
        return rpc(method, path, data, "", "", -1L, isCrypt);
    }

    @Override
    public String rpc(String method, String path) {
        // With empty data, the GET query stays empty and other verbs send the body "{}".
        return rpc(method, path, "", "", "", -1L);
    }

    @Override
    public String rpc(RpcRequestParam params) {
        Gson gson = new Gson();
        params = idAuth(gson, params);
        String reqParams = null;
        if (params.getRequestData() != null) {
            reqParams = (params.getRequestData() instanceof String) ? (String) params.getRequestData() : gson.toJson(params.getRequestData());
        }
        String header = (params.getHeaders() instanceof String) ? (String) params.getHeaders() : gson.toJson(params.getHeaders());

        return rpc(params.getMethod(), params.getPath(), reqParams, header, params.getGateway(), params.getTimeOut(), params.isCrypt());
    }

    /**
     * Does nothing unless an API key or an Authorization value is set. It then requires any
     * non-null headers to be JSON, keeps an Authorization or apikey header the caller already set,
     * fills in only the missing ones, and writes the merged JSON back into params, which it both
     * changes and returns.
     */
    public RpcRequestParam idAuth(Gson gson, RpcRequestParam params){
        try {
            if (!TextUtils.isEmpty(params.getKeyAuth()) || !TextUtils.isEmpty(params.getAuthorization())) {
                String header = (params.getHeaders() instanceof String) ? (String) params.getHeaders() : gson.toJson(params.getHeaders());
                boolean isHeaderJson = JsonUtil.isJson(header);
                if (params.getHeaders() != null && !isHeaderJson) {
                    throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "headers 数据格式错误,headers:" + header);
                }
                JSONObject js = isHeaderJson ? new JSONObject(header) : new JSONObject();
                if (js.opt("Authorization") == null) {
                    js.put("Authorization", params.getAuthorization());
                }

                if (js.opt("apikey") == null) {
                    js.put("apikey", params.getKeyAuth());
                }
                params.setHeaders(js.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String rpc(String method, String path, String data, String headers, String gateway, long timeout) {
        // Madp-Crypt defaults to true for callers that do not choose.
        return rpc(method, path, data, headers, gateway, timeout, true);
    }

    @Override
    public String rpc(String method, String path, String data, String headers, String gateway, long timeout, boolean crypt) {
        try {
            // Headers that JsonUtil.isJson rejects are replaced, not merged, so only Madp-Crypt is
            // sent.
            JSONObject js = JsonUtil.isJson(headers) ? new JSONObject(headers) : new JSONObject();
            js.put("Madp-Crypt", crypt);
            headers = js.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = createRequest(method, path, data, headers, gateway, CONTENT_TYPE_JSON,false);
        return performRequest(request, data, headers, timeout);
    }

    @Override
    public Pair<Long, InputStream> download(RpcRequestParam params) {
        params.setCrypt(false);
        Request request = createRequest(params.getMethod(), params.getPath(), obj2String(params.getRequestData()), (params.getHeaders() instanceof String) ? (String) params.getHeaders() : obj2String(params.getHeaders()), params.getGateway(), CONTENT_TYPE_OCTET_STREAM, false);
        OkHttpClient okHttpClient = HttpClient.getRpcClient();
        if (params.getTimeOut() >= 0) {
            OkHttpClient.Builder okHttpClientBuilder = HttpClient.getDefaultOkHttpClientBuilder();
            okHttpClientBuilder.connectTimeout(params.getTimeOut(), TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(params.getTimeOut(), TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(params.getTimeOut(), TimeUnit.SECONDS);
            okHttpClient = okHttpClientBuilder.build();
        }
        try {
            Response response = okHttpClient.newCall(request).execute();
            int code = response.code();
            ResponseBody okHttpBody = response.body();
            // On 200 the body is left open: the caller owns the stream and must close it, and the
            // length is -1 when the server gives none.
            if (okHttpBody != null && code == 200) {
                long contentLength = okHttpBody.contentLength();
                InputStream is = okHttpBody.byteStream();
                return new Pair<>(contentLength, is);
            }
            // Any other status closes the body before throwing with that status and message; the
            // RpcException is not an IOException, so it passes the catch below unchanged.
            if (okHttpBody != null) {
                okHttpBody.close();
            }
            throw new RpcException(code, response.message());
        }catch (IOException e) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_NETWORK_CONNECTION_ERROR, e.getMessage());
        }
    }
}
