package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

/**
 * 说明:页面相关
 */
public class PageApi implements IBridgeImpl {

    public static String apiName = "page";

}
