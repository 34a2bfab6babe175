/*
 * Holds the app id and its matching app secret as mutable public static strings.
 */
package com.jalmetec.tezongfu.utils;

/**
 * description: 配置应用信息
 */
public class LoginSDKConfig {

    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";


}
