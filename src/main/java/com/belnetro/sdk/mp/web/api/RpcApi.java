/*
 * Passes the page's network requests and multipart uploads to the SDK's request helper. Both entry
 * points build a MiniProgramRequestParam the same way in buildParam (path, upper-cased method,
 * headers, business API type). Each then adds the body from params.data and passes a small
 * callback object that holds the bridge Callback. When the helper answers, the reply bytes are
 * decoded as UTF-8 and returned to JS as a string result, and failures return the helper's
 * message. Progress and finish events are ignored.
 */
package com.belnetro.sdk.mp.web.api;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.net.alone.helper.MiniProgramJsRpcApiHelper;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 说明:请求用到的功能
 */
public class RpcApi implements IBridgeImpl {

    public static String apiName="rpc";

    /**
     * A business request of the page: params.url (absolute, or a path on the SDK's server),
     * params.method (POST), params.header, params.data; answered with the reply's text.
     */
    public static void request(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        MiniProgramRequestParam param = buildParam(params);
        // There are three cases: no data key gives null params; data holding an object is
        // converted to a fastjson object; data present but not an object, say a string, gives an
        // empty object parsed from "{}".
        param.setParams(params.has("data") ? JSON.parseObject(params.optJSONObject("data") != null ? params.optJSONObject("data").toString() : "{}") : null);
        RequestCallback requestCallback = new RequestCallback();
        requestCallback.callback = callback;
        MiniProgramJsRpcApiHelper.getInstance().request(page.getContext(), 0, param, requestCallback);
    }

    /** A multipart upload: params.data holds fileParams and extraParams. */
    public static void upload(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        MiniProgramRequestParam param = buildParam(params);
        param.setUpload(true);
        // Unlike request, upload always sets params: missing or non-object data becomes an empty
        // object.
        param.setParams(JSON.parseObject(params.optJSONObject("data") != null ? params.optJSONObject("data").toString() : "{}"));
        UploadCallback uploadCallback = new UploadCallback();
        uploadCallback.callback = callback;
        MiniProgramJsRpcApiHelper.getInstance().request(page.getContext(), 1, param, uploadCallback);
    }

    @SuppressWarnings("unchecked")
    private static MiniProgramRequestParam buildParam(JSONObject params) {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setPath(params.optString("url"));
        // A missing method becomes POST; any given method is upper-cased, so "get" is sent as
        // "GET".
        param.setMethod(params.optString("method", "POST").toUpperCase());
        JSONObject header = params.optJSONObject("header");
        if (header != null) {
            // Headers are converted through fastjson into a raw Map, which is where the suppressed
            // unchecked warning comes from.
            param.setHeaders(JSON.parseObject(header.toString(), Map.class));
        }
        // Every request built here is marked BUSINESS, whether it is a plain request or an upload.
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.BUSINESS);
        return param;
    }

    static class RequestCallback implements MiniProgramNetCallback {

        Callback callback;

	    @Override
	    public void onProgress(int status, long total, long current, boolean done) {

	        }

        @Override
        public void onResponse(int code, byte[] body) {
            // The status code is dropped: whatever the helper hands to onResponse reaches JS as a
            // success, with the body text as result.
            callback.successWith(new String(body, StandardCharsets.UTF_8));
        }

        @Override
        public void onFailure(int code, String message) {
            // Only the message goes back to JS; the code is dropped.
            callback.fail(message);
        }

	    @Override
	    public void onFinish() {

	        }
    }

    static class UploadCallback implements MiniProgramNetCallback{

        Callback callback;

			    @Override
			    public void onProgress(int status, long total, long current, boolean done) {

			        }

        @Override
        public void onResponse(int code, byte[] body) {
            // This handles the reply as RequestCallback does: the body is returned as UTF-8 text
            // and the code is ignored.
            callback.successWith(new String(body, StandardCharsets.UTF_8));
        }

        @Override
        public void onFailure(int code, String message) {
            callback.fail(message);
        }

			    @Override
			    public void onFinish() {

			        }
    }
}
