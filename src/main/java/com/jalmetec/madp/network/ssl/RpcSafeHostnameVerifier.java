/*
 * Hostname verifier that delegates the check entirely to OkHttp's OkHostnameVerifier, matching the
 * host name against the session's peer certificate.
 */
package com.jalmetec.madp.network.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class RpcSafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostName, SSLSession sslSession) {
        return OkHostnameVerifier.INSTANCE.verify(hostName, sslSession);
    }
}
