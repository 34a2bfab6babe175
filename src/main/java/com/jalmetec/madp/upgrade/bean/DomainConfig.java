/*
 * Holds one whitelist entry: a domain name, its trust type and an id.
 */
package com.jalmetec.madp.upgrade.bean;

/**
 * 白名单配置类
 */
public class DomainConfig {
    public String getDomainName() {
        return domainName;
    }

    private String domainName;
    private String id;

     /**
      * The only constructor, so instances need a domain name and trust type up front; id stays
      * null until setId is called.
      */
     public DomainConfig(String domainName, String trustType) {
        this.domainName = domainName;
        this.trustType = trustType;
    }

    public String getId() {
        return id;
    }

    public String getTrustType() {
        return trustType;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTrustType(String trustType) {
        this.trustType = trustType;
    }

    private String trustType;
}
