/*
 * Base for resource decryptors. It holds a decrypt-mode flag and a secret key, which start as
 * false and null and are read by subclasses on every call, so the setters take effect on the next
 * decrypt.
 */
package com.jalmetec.madp.upgrade.install.inf;

public abstract class AbsResouceProcessor {

    private boolean openDecryptMode;
    private String secretKey;

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isOpenDecryptMode() {
        return openDecryptMode;
    }

    public void setOpenDecryptMode(boolean openDecryptMode) {
        this.openDecryptMode = openDecryptMode;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public abstract String decrypt(String content);

    public abstract String decryptBytes(byte[] content);

    public abstract void decryptFile(String filePath);
}
