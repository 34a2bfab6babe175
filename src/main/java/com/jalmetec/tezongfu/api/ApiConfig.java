package com.jalmetec.tezongfu.api;

/**
 * 接口配置类
 */
public class ApiConfig {
    
    // 基础URL配置
    public static String baseUrl = "https://www.portal.example";
    
    // API基础路径
    public static String apiUrl = baseUrl + "/app/api/";
    
    // 环境标识
    public static String environment = "prod";
}
