package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

/**
 * 存储相关操作
 */
public class StorageApi implements IBridgeImpl {

    public static String apiName="storage";

}
