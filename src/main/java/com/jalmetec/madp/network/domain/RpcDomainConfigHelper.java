/*
 * Process-wide singleton holding a whitelist on/off flag and the list of entries parsed from JSON.
 * setDomainConfigs replaces the whole list in one assignment. Until it is first called,
 * getDomainConfigs returns null and getDomainState returns false.
 */
package com.jalmetec.madp.network.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 网关请求的域名白名单：安全配置下发后由 ContentStorage 写入，DomainVerifyInterceptor 读取。
 */
public class RpcDomainConfigHelper {

    private static final RpcDomainConfigHelper instance = new RpcDomainConfigHelper();

    private boolean domainState;
    private List<RpcDomainConfig> domainConfigs;

    public static RpcDomainConfigHelper getInstance() {
        return instance;
    }

    public boolean getDomainState() {
        return domainState;
    }

    public void setDomainState(boolean domainState) {
        this.domainState = domainState;
    }

    public List<RpcDomainConfig> getDomainConfigs() {
        return domainConfigs;
    }

    /** json: [{"domainName":"...","trustType":"..."}] */
    public void setDomainConfigs(String json) {
        // The TypeToken keeps the element type; with a plain List.class Gson would return maps
        // instead of RpcDomainConfig. A JSON null or an empty string leaves the list null, and
        // malformed JSON throws JsonSyntaxException.
        this.domainConfigs = new Gson().fromJson(json, new TypeToken<List<RpcDomainConfig>>() {
        }.getType());
    }
}
