/*
 * Request description that Gson fills from JSON or that callers fill through setters. It covers
 * the target gateway and path, HTTP method, body, headers, an encryption flag, a timeout and
 * credentials. Basic, JWT and wolf credentials share the single authorization field, so whichever
 * setter runs last wins. The key-auth value is kept separately in apikey.
 */
package com.jalmetec.madp.network.bean;

import com.jalmetec.madp.network.encrypt.Base64Util;

/**
 * 功能描述：RPC请求参数类
 */
public class RpcRequestParam {

    /**
     * gateway 请求地址 可不填
     * path 请求路径
     * method 请求方式
     * requestData 请求数据
     * headers 请求头
     * isCrypt 是否需要加密
     */
    private String gateway;
    private String path;
    private String method;
    private Object requestData;
    private Object headers;
    /**
     * When Gson parses JSON, the key for this flag is the field name isCrypt; if the key is
     * absent, this default of false is kept.
     */
    private boolean isCrypt = false;
    private String apikey;
    /**
     * 认证字段，用作wolf认证、jwt认证和basic认证
     */
    private String authorization;
    private long timeOut = -1;
    private BasicBean basicBean;

    /**
     * 用作basic认证
     */
    public class BasicBean {
        public String username;
        public String password;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * Creates an empty BasicBean on the first call and keeps it, so callers fill username and
     * password in place; setBasicAuth neither reads nor writes it.
     */
    public BasicBean getBasicBean() {
        if (basicBean == null) {
            basicBean = new BasicBean();
        }
        return basicBean;
    }

    public String getGateway() {
        return gateway;
    }

    public Object getHeaders() {
        return headers;
    }

    /**
     * Reads the same authorization field as getAuthorization.
     */
    public String getJwtOrWolfAuth() {
        return authorization;
    }

    public String getKeyAuth() {
        return apikey;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Object getRequestData() {
        return requestData;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public boolean isCrypt() {
        return isCrypt;
    }

    public void setAuth(String authorization) {
        this.authorization = authorization;
    }

    public void setBasicAuth(String username, String password) {
        String checkIdentity = new StringBuffer().append(username).append(":").append(password).toString();
        // For username "u" and password "p" the value is "Basic " followed by the Base64 of "u:p";
        // a null part is appended as the text "null".
        this.authorization = "Basic " + Base64Util.encode(checkIdentity.getBytes());//基础认证
    }

    public void setCrypt(boolean crypt) {
        isCrypt = crypt;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setHeaders(Object headers) {
        this.headers = headers;
    }

    /**
     * Overwrites any Basic credential stored by setBasicAuth or setAuth.
     */
    public void setJwtOrWolfAuth(String jwtOrWolfAuth) {
        this.authorization = jwtOrWolfAuth;
    }

    public void setKeyAuth(String apikey) {
        this.apikey = apikey;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
