/*
 * Carries the type and key that select how a resource is decrypted, with plain getters and setters
 * and no checks on either value.
 */
package com.jalmetec.madp.upgrade.bean;

/**
 * 资源加密配置：type 为加密类型（"0" 不加密, "-1" 关闭解密, 其余见 SafeConfigHelper.getAlgorithm），key 为密钥
 */
public class ResCryptBean {
    private String type;
    private String key;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
