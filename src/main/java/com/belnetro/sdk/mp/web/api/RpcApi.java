package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

/**
 * 说明:请求用到的功能
 */
public class RpcApi implements IBridgeImpl {

    public static String apiName="rpc";

}
