/*
 * Static bridge entry points that turn a caller's JSON request into RpcRequestParam with Gson and
 * pass it to the singleton network RpcRequest for a standard, tiny or upload call. Each method
 * sends the returned string to cb.success, or an RpcException's message to cb.error. Other
 * exceptions are not caught here and reach the caller without either callback running. The three
 * methods differ only in which singleton method they call.
 */
package com.jalmetec.madp.network.airspace;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.jalmetec.madp.framework.bridge.LibCallback;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.exception.RpcException;

import org.json.JSONObject;

/**
 * 功能描述：网络请求方式
 */
public class RpcRequest {

    /**
     * 标准格式请求接口
     */
    public static void rpc(JSONObject param, final LibCallback<String> cb) {
        try {
            // LONG_OR_DOUBLE turns integral JSON numbers into Long instead of Gson's default
            // Double, so 3 stays 3 rather than 3.0 in untyped fields such as requestData and
            // headers.
            Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
            RpcRequestParam requestParam = gson.fromJson(param.toString(), RpcRequestParam.class);
            String result = com.jalmetec.madp.network.RpcRequest.getInstance().rpc(requestParam);
            cb.success(result);
        } catch (RpcException e) {
            // Only the exception's message reaches the caller, and success is not called on this
            // path.
            cb.error(e.getMsg());
        }
    }

    /**
     * 精简版本请求接口
     */
    public static void rpcTiny(JSONObject param, final LibCallback<String> cb) {
        try {
            Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
            RpcRequestParam requestParam = gson.fromJson(param.toString(), RpcRequestParam.class);
            String result = com.jalmetec.madp.network.RpcRequest.getInstance().rpcTiny(requestParam);
            cb.success(result);
        } catch (RpcException e) {
            cb.error(e.getMsg());
        }
    }

    /**
     * 文件上传请求接口
     */
    public static void upload(JSONObject param, final LibCallback<String> cb) {
        try {
            Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
            RpcRequestParam requestParam = gson.fromJson(param.toString(), RpcRequestParam.class);
            String result = com.jalmetec.madp.network.RpcRequest.getInstance().upload(requestParam);
            cb.success(result);
        } catch (RpcException e) {
            cb.error(e.getMsg());
        }
    }

}
