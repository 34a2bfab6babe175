/*
 * Carries the app id, user name and password, each set once by the constructor; the class offers
 * no accessors.
 */
package com.jalmetec.madp.network.auth;

/**
 * wolf-rbac 登录请求体：应用 id、用户名、密码。
 */
public class WolfRequestParam {

    private String appid;
    private String username;
    private String password;

    public WolfRequestParam(String appid, String username, String password) {
        this.appid = appid;
        this.username = username;
        this.password = password;
    }
}
