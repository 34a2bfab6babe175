/*
 * Holds the gateway settings as mutable static fields, so one set of values is shared across the
 * process and any assignment is seen by every later reader.
 */
package com.jalmetec.madp.network.config;

import com.jalmetec.madp.framework.config.AuthConfig;

/**
 * 网关请求的全局配置：RpcInit 从 assets 中的 madp、net-crypt、auth 配置读入。
 */
public class RpcConfig {

    /** 网关地址，请求路径直接拼在其后 */
    public static String RPC_GW;
    public static String appId;
    public static String appKey;
    public static String appSecret;
    public static String workspaceId;
    public static String tenantId;
    /** 秒；不大于 0 时 HttpClient 取 60 */
    public static int timeOut;

    /** 加密公钥（net-crypt 的 pubKey，AES 模式下为 16 位密钥） */
    public static String publicKey;
    public static String privateKey;
    /**
     * Turns payload encryption on or off; cryptModel picks the algorithm.
     */
    public static boolean crypt;
    /** SM2 / RSA / AES */
    public static String cryptModel;
    /** 加密报文 symKey 的一位类型前缀 */
    public static String keyType = "1";

    public static AuthConfig.HmacauthDTO hmacAuth;

    /**
     * Defaults to "Android"; every other field without a default starts as null, 0 or false.
     */
    public static String platform = "Android";
    public static String certToken;
}
