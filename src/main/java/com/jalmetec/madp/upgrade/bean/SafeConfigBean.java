/*
 * Groups whitelist settings: a list of DomainConfig entries, a domainState string and a
 * ResCryptBean held as notes.
 */
package com.jalmetec.madp.upgrade.bean;

import java.util.List;

/**
 * 白名单配置类
 */
public class SafeConfigBean {
    /**
     * Null until setDomain is called; the list is stored as given, not copied.
     */
    private List<DomainConfig> domain;

    public String getDomainState() {
        return domainState;
    }

    public void setDomainState(String domainState) {
        this.domainState = domainState;
    }

    private String domainState;

    public void setNotes(ResCryptBean notes) {
        this.notes = notes;
    }

    private ResCryptBean notes;

    public List<DomainConfig> getDomain() {
        return domain;
    }

    public void setDomain(List<DomainConfig> domain) {
        this.domain = domain;
    }

    public ResCryptBean getNotes() {
        return notes;
    }
}
