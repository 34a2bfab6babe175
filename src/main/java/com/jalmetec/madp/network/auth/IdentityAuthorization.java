/*
 * Fetches gateway credentials asynchronously: each method queues a task on the shared thread pool
 * that builds an RpcRequestParam, sends it unencrypted through RpcManager's request object, and
 * reports the outcome to an AuthResultCallback. The JWT call returns the raw response body. The
 * wolf call posts the given parameters, parses the body into WolfResult and returns only its
 * token. An RpcException in either task becomes a false result carrying its message.
 */
package com.jalmetec.madp.network.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.network.RpcManager;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.exception.RpcException;

/**
 * 功能描述：身份认证
 */
public class IdentityAuthorization {
    public static final String API_KEY = "apikey";
    public static final String AUTHORIZATION = "Authorization";

    /**
     * 获取jwt认证
     */
    public static void getJwtAuthorizationCode(String key, AuthResultCallback authResultCallback) {
        // Returns at once; the callback later runs on a pool thread, so any UI work inside it
        // needs its own thread switch.
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {

            @Override
            public void run() {
                try {
                    RpcRequestParam rpcRequestParam = new RpcRequestParam();
                    // The key is appended as given, so key "k1" yields the path
                    // "/apisix/plugin/jwt/sign?key=k1".
                    rpcRequestParam.setPath(RequestApi.GET_JWT_AUTH + "?key=" + key);
                    rpcRequestParam.setMethod("GET");
                    rpcRequestParam.setCrypt(false);
                    String result = RpcManager.getInstance().getRpcRequest().rpc(rpcRequestParam);
                    authResultCallback.onResult(true, result);
                } catch (RpcException e) {
                    authResultCallback.onResult(false, e.getMsg());
                }
            }
        });
    }

    /**
     * 获取wolf认证
     */
    public static void getWolfAuthorization(WolfRequestParam wolfRequestParam
            , AuthResultCallback authResultCallback) {
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {

            @Override
            public void run() {
                try {
                    RpcRequestParam rpcRequestParam = new RpcRequestParam();
                    rpcRequestParam.setPath(RequestApi.POST_WOLF_AUTH);
                    rpcRequestParam.setMethod("POST");
                    // The wolf parameters object becomes the POST body, serialised by the request
                    // layer.
                    rpcRequestParam.setRequestData(wolfRequestParam);
                    rpcRequestParam.setCrypt(false);
                    String result = RpcManager.getInstance().getRpcRequest().rpc(rpcRequestParam);
                    // Only the token is passed on, and the rest of WolfResult is dropped.
                    WolfResult wolfResult = new Gson().fromJson(result, WolfResult.class);
                    String wolfToken = wolfResult.getRbacToken();
                    // A parsed body whose rbac token is null or empty is reported as a failure
                    // with a fixed message instead of a token.
                    if (!TextUtils.isEmpty(wolfToken)) {
                        authResultCallback.onResult(true, wolfToken);
                    } else {
                        authResultCallback.onResult(false, "wolf_token获取失败");
                    }
                } catch (RpcException e) {
                    authResultCallback.onResult(false, e.getMsg());
                }
            }
        });
    }


}
