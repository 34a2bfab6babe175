/*
 * Process-wide holder of the resource-decoding settings: resource type, key and decrypt-mode flag.
 * Callers set these, then call getResourceProcessor, which picks the processor registered for the
 * type and copies the current key and mode onto it. resolveResourceType maps a numeric code string
 * to the type name that setResourceType takes.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.net.alone.bean.AnoleDomainConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnoleSafeConfigHelper {
    private List<AnoleDomainConfig> domainConfigs;
    private boolean debugEnabled;

    private static AnoleSafeConfigHelper instance;
    /**
     * One shared instance per type name; because the instances are reused, each
     * getResourceProcessor call overwrites the key and mode on the one it returns.
     */
    private Map<String, AnoleAbsResouceProcessor> resourceProcessors = new HashMap<>();
    private String resourceType;

    private String key;

    private boolean openDecryptMode;


    private AnoleSafeConfigHelper() {
        resourceProcessors.put("RSA", new AnoleRSAResourceProcessor());
        resourceProcessors.put("AES", new AnoleAESResourceProcessor());
        resourceProcessors.put("Unknown", new AnoleUnknownResourceProcessor());
        // Decrypt mode starts on until setOpenDecryptMode turns it off.
        openDecryptMode = true;
    }

    /**
     * Lazily creates the singleton; the inner null check stops two threads that both passed the
     * outer check from building two instances.
     */
    public static AnoleSafeConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AnoleSafeConfigHelper.class) {
                if (instance == null) {
                    instance = new AnoleSafeConfigHelper();
                }
            }
        }

        return instance;
    }

    public AnoleAbsResouceProcessor getResourceProcessor() {
        // A null or unregistered type, such as "MD5" from code "2", gets a fresh Unknown
        // processor, which decodes bytes as UTF-8.
        AnoleAbsResouceProcessor processor = resourceProcessors.get(resourceType);
        if (processor == null) {
            processor = new AnoleUnknownResourceProcessor();
        }

        processor.setKey(key);
        processor.setOpenDecryptMode(openDecryptMode);
        return processor;
    }

    /**
     * Codes "1", "2" and "3" map to "RSA", "MD5" and "AES"; any other value, null included, maps
     * to "Unknown".
     */
    public String resolveResourceType(String code) {
        if ("1".equals(code)) {
            return "RSA";
        } else if ("2".equals(code)) {
            return "MD5";
        } else if ("3".equals(code)) {
            return "AES";
        } else {
            return "Unknown";
        }
    }

    public void setResourceType(String type) {
        this.resourceType = type;
    }

    public void setDomainConfigs(List<AnoleDomainConfig> domainConfigs) {
        this.domainConfigs = domainConfigs;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }


    public void setOpenDecryptMode(boolean openDecryptMode) {
        this.openDecryptMode = openDecryptMode;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
