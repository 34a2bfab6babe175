package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

/**
 * UI相关操作
 */
public class UIApi implements IBridgeImpl {

    public static String apiName = "ui";

}
