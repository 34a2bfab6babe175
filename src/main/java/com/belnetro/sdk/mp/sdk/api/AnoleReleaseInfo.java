/*
 * Immutable: all three values are set once in the constructor and afterwards only read through the
 * getters.
 */
package com.belnetro.sdk.mp.sdk.api;

import com.belnetro.sdk.mp.sdk.AnoleAppInfo;

/**
 * One failed entry of a local install: error code (30001 bad parameters, 30003 bad source,
 * 30004 copy/unzip failed), message and the app it concerns.
 */
public class AnoleReleaseInfo {
    private final int code;
    private final String message;
    /**
     * The app the failure concerns, stored as passed in, with no null check.
     */
    private final AnoleAppInfo appInfo;

    public AnoleReleaseInfo(int code, String message, AnoleAppInfo appInfo) {
        this.code = code;
        this.message = message;
        this.appInfo = appInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AnoleAppInfo getAppInfo() {
        return appInfo;
    }
}
