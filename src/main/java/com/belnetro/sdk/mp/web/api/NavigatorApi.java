package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

/**
 * 说明:页面跳转
 */
public class NavigatorApi implements IBridgeImpl {

    public static String apiName="navigator";

}
