/*
 * Mutable description of one request, filled through setters before it is handed to a strategy;
 * nothing here checks the values. apiType starts as BUSINESS, so a request counts as internal only
 * when that is set explicitly.
 */
package com.belnetro.sdk.mp.net.core;

import java.util.Map;

/**
 * One request of the SDK: server (base URL), path, verb, headers, body (params) and whether it is
 * a multipart upload; the API type tells the token interceptor whether the SDK token goes along.
 */
public class MiniProgramRequestParam {

    public enum MiniProgramAPIType {
        INTERNAL, BUSINESS
    }

    private String baseUrl;
    private String path;
    /**
     * Verb kept as a plain string; nothing here checks that it is a known HTTP method.
     */
    private String method;
    /**
     * Values are Objects, so header values that are not strings are allowed here.
     */
    private Map<String, Object> headers;
    /**
     * Typed Object, so the body may be a map or any other value.
     */
    private Object params;
    private boolean upload;
    private MiniProgramAPIType apiType = MiniProgramAPIType.BUSINESS;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public MiniProgramAPIType getApiType() {
        return apiType;
    }

    public void setApiType(MiniProgramAPIType apiType) {
        this.apiType = apiType;
    }
}
