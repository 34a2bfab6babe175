package com.jalmetec.tezongfu.api;

/**
 * 接口配置类
 */
public class ApiConfig {
    
    // 基础URL配置
    public static String baseUrl = "https://www.portal.example";
    
    // API基础路径
    public static String apiUrl = baseUrl + "/app/api/";
    
    // 统计上传地址（埋点）
    public static String trackUrl = "http://203.0.113.10:31008/api/zsap-track-server/track/upload";

    // 数据字典文件地址（Dict.json、Division.json）
    public static String dictUrl = "https://minio.example/zsap/file/dict/";

    // 环境标识
    public static String environment = "prod";
}
