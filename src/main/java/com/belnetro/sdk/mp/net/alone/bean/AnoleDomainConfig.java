/*
 * Plain holder for one domain entry: an id, a domain name and a trust type, all unvalidated
 * strings. The two-argument constructor leaves id null, and the no-argument one leaves all three
 * null until the setters run.
 */
package com.belnetro.sdk.mp.net.alone.bean;

public class AnoleDomainConfig {
    private String id;
    private String domainName;
    private String trustType;

    public AnoleDomainConfig() {
    }

    public String getDomainName() {
        return domainName;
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

    public AnoleDomainConfig(String domainName, String trustType) {
        this.domainName = domainName;
        this.trustType = trustType;
    }

}
