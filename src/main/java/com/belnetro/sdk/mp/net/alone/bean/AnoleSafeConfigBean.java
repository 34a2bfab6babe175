/*
 * Groups a safe-config answer: a list of domain entries, a string flag for whether domain trust is
 * on, and a nested AnoleResCryptBean of policy settings. Getters return the stored references as
 * they are, so an unset list stays null.
 */
package com.belnetro.sdk.mp.net.alone.bean;

import java.util.List;

public class AnoleSafeConfigBean {
    //域名信任列表
    private List<AnoleDomainConfig> domain;
    //是否启用域名信任
    private String domainState;
    //安全配置策略
    private AnoleResCryptBean notes;

    public List<AnoleDomainConfig> getDomain() {
        return domain;
    }

    public String getDomainState() {
        return domainState;
    }

    public AnoleResCryptBean getNotes() {
        return notes;
    }

    public void setDomain(List<AnoleDomainConfig> domain) {
        this.domain = domain;
    }

    public void setDomainState(String domainState) {
        this.domainState = domainState;
    }

    public void setNotes(AnoleResCryptBean notes) {
        this.notes = notes;
    }
}
