/*
 * X509TrustManager that validates server chains either against locally supplied certificates or,
 * when none were given, against the platform's default trust store, after first checking each
 * certificate's validity dates.
 */
package com.jalmetec.madp.network.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RpcTrustManager implements X509TrustManager {
    private X509TrustManager defaultTrustManager;
    private X509TrustManager localTrustManager;

    //    是否信任所有服务端证书
    private boolean trustAllServerCerts;

    public RpcTrustManager(boolean trustAllServerCerts, X509TrustManager localTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initialises the factory with the system's default CA certificates.
        trustManagerFactory.init((KeyStore) null);

        this.trustAllServerCerts = trustAllServerCerts;
        this.defaultTrustManager = HttpsUtils.chooseTrustManager(trustManagerFactory.getTrustManagers());

        /**
         * 选取本地证书管理器
         */
        this.localTrustManager = localTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) {


    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // With trustAllServerCerts set, the chain is accepted without any check.
        if (trustAllServerCerts)
            return;
        // Every certificate in the chain must be within its validity period; checkValidity throws
        // a CertificateException subtype otherwise.
        for (X509Certificate x509Certificate : certificates) {
            x509Certificate.checkValidity();
        }
        // Local certificates replace the system roots rather than adding to them: when they are
        // present, the default manager is never consulted.
        if (localTrustManager != null) {
            localTrustManager.checkServerTrusted(certificates, authType);
        } else {
            defaultTrustManager.checkServerTrusted(certificates, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
