package com.jalmetec.tezongfu.api;

/**
 * 接口配置类
 */
public class WebApiConfig {
    // 基础URL配置
    public static String webBaseUrl = "https://www.portal.example/mobile/#/";
}
