/*
 * Plain holder for one whitelist entry, filled by Gson from the domain JSON; it has getters only
 * and no setters.
 */
package com.jalmetec.madp.network.domain;

/**
 * 域名白名单的一项：trustType 为 "2" 时请求带上存储的 Cookie。
 */
public class RpcDomainConfig {

    private String domainName;
    private String trustType;

    public String getDomainName() {
        return domainName;
    }

    public String getTrustType() {
        return trustType;
    }
}
