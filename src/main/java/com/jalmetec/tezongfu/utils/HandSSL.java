/*
 * init changes process-wide defaults, so it affects only the HttpsURLConnection instances created
 * after it runs and must be called before any are opened.
 */
package com.jalmetec.tezongfu.utils;

import com.jalmetec.tezongfu.api.SSLSocketClient;

import javax.net.ssl.HttpsURLConnection;

/**
 * Gives the connections the app opens without its own client (HttpsURLConnection) the same TLS
 * setup as the API client.
 */
public class HandSSL {

    public static void init() {
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLSocketClient.getSSLSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(SSLSocketClient.getHostnameVerifier());
    }
}
