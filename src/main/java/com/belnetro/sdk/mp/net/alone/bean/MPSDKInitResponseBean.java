/*
 * Holds an SDK token with its lifetime and the time it was received, plus a check that the record
 * is usable before it is relied on.
 */
package com.belnetro.sdk.mp.net.alone.bean;

import android.text.TextUtils;

public class MPSDKInitResponseBean {
    private String appletSDKToken;
    private long expiresIn;
    private long receiveTime;

    public MPSDKInitResponseBean() {

    }


    /**
     * Valid only when the token is non-empty and both numbers are non-negative; e.g. expiresIn 0
     * and receiveTime 0 pass, while expiresIn -1 fails. Expiry is not compared against the clock
     * here.
     */
    public boolean checkDataValid() {
        return receiveTime >= 0 && !TextUtils.isEmpty(appletSDKToken) && expiresIn >= 0;
    }


    public String getAppletSDKToken() {
        return appletSDKToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setAppletSDKToken(String appletSDKToken) {
        this.appletSDKToken = appletSDKToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
