package com.jalmetec.madp.network.auth;

/**
 * 功能描述：请求地址
 */
public interface RequestApi {

    //获取jwt认证
    String GET_JWT_AUTH = "/apisix/plugin/jwt/sign";

    //获取wolf认证
    String POST_WOLF_AUTH = "/apisix/plugin/wolf-rbac/login";

}
