/*
 * Serializable so it can travel inside the launch configuration's intent extra; both values are
 * plain strings, null with the no-argument constructor.
 */
package com.belnetro.sdk.mp.sdk.api;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Remote debugging of a mini program: the address its pages are served from and the debugger
 * socket.
 */
public class RemoteDebuggerConfig implements Serializable {
    private String remoteAddress;
    private String socket;

    public RemoteDebuggerConfig() {
    }

    public RemoteDebuggerConfig(String remoteAddress, String socket) {
        this.remoteAddress = remoteAddress;
        this.socket = socket;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public String getSocket() {
        return socket;
    }

    /** Valid when the address is an http(s) URL. */
    public boolean checkRemoteDebugConfigValid() {
        return !TextUtils.isEmpty(remoteAddress) && remoteAddress.startsWith("http");
    }
}
