/*
 * Builds the TLS socket factory and trust manager for the HTTP client. getSslSocketFactory first
 * loads any given server certificates into a trust store and any client certificate from the app
 * assets into a key store. It then wraps the chosen X509TrustManager in an RpcTrustManager and
 * initialises a TLS SSLContext with both. Certificate and key-store failures are reported as text
 * through the SSLResultCallback and leave the corresponding managers null, so setup continues with
 * defaults instead of failing.
 */
package com.jalmetec.madp.network.ssl;

import android.content.Context;

import com.jalmetec.madp.network.encrypt.Base64Util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    /**
     * Result holder; trustManager is the same RpcTrustManager instance used to initialise
     * sslSocketFactory.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 创建自定义的 SSLSocketFactory
     *
     * @param bySelfSigned      是否信任所有服务端证书
     * @param cerInputStream    二进制证书流
     * @param bkfClientFileName assets 中的客户端证书文件名
     * @param passwordEncrypt   客户端证书 KeyStore 的 Base64 编码密码
     */
    public static SSLParams getSslSocketFactory(Context context, boolean bySelfSigned, InputStream[] cerInputStream, String bkfClientFileName, String passwordEncrypt, SSLResultCallback sslResultCallback) {
        // A null context throws here, before prepareKeyManager's own null check is reached.
        context = context.getApplicationContext();
        SSLParams sslParams = new SSLParams();
//        创建用于管理密钥证书的 X509KeyManager.知道客户端使用哪个证书发给服务器。
        KeyManager[] keyManagers = null;

//        创建用于管理服务介质信任的 X509TrustManager.知道客户信任哪些服务器
        TrustManager[] trustManagers = null;


        try {
            // Either call may return null: when there are no certificates, no client file, or
            // after a failure already reported through the callback.
            trustManagers = prepareTrustManager(sslResultCallback, cerInputStream);
            keyManagers = prepareKeyManager(context, bkfClientFileName, passwordEncrypt, sslResultCallback);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null trust-manager array makes chooseTrustManager return null, which
            // RpcTrustManager treats as use the platform default trust store.
            RpcTrustManager rpcTrustManager = new RpcTrustManager(bySelfSigned, chooseTrustManager(trustManagers));
            // Null key managers leave client-certificate selection to the installed providers'
            // defaults; the null SecureRandom likewise selects the default source.
            sslContext.init(keyManagers, new TrustManager[]{rpcTrustManager}, null);
            sslParams.sslSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = rpcTrustManager;


        } catch (NoSuchAlgorithmException e) {
            // Only SSLContext and the TrustManagerFactory inside RpcTrustManager raise these
            // checked exceptions here; they are rethrown as AssertionError, so they surface as an
            // unchecked Error rather than as a callback message.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return sslParams;
    }

    /**
     * 初始化TrustManager 证书验证管理者
     */
    private static TrustManager[] prepareTrustManager(SSLResultCallback sslResultCallback, InputStream... certificates) {

        // Null or empty input means no local certificates, and the caller then falls back to
        // system trust.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            /**
             * X.509 证书工厂
             */
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            /**
             * 创建一个默认类型的KeyStore
             */
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store so that entries can be added.
            keyStore.load(null);
            int index = 0;
            /**
             *  从流中读取证书并加入KeyStore
             */
            for (InputStream certificate : certificates) {
                // Aliases are the positions 0, 1, 2 and so on, which keeps them unique within the
                // store.
                String certificateAlias = Integer.toString(index++);
                Certificate generateCertificate = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(certificateAlias, generateCertificate);
                // Each stream is closed once its certificate has been parsed, so the caller's
                // streams are consumed.
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 用包含这些证书的keyStore初始化TrustManagerFactory
             */
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        } catch (NoSuchAlgorithmException e) {
            // Every failure is printed, reported through the callback and ends with null, so
            // sslResultCallback must be non-null whenever loading can fail.
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证根证书配置失败：" + e.getMessage());
        } catch (CertificateException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证根证书配置失败：" + e.getMessage());
        } catch (KeyStoreException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证根证书配置失败：" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证根证书配置失败：" + e.getMessage());
        }
        return null;
    }

    /**
     * 初始化KeyManager 密钥管理者
     */
    private static KeyManager[] prepareKeyManager(Context context, String bksFileName, String password, SSLResultCallback sslResultCallback) {
        if (context == null || bksFileName == null || password == null) {
            return null;
        }
        KeyManager[] keyManagers = null;
        InputStream bksFile = null;
        try {
            KeyStore clientKS;

            /**
             * KeyStore
             */
            if (bksFileName.endsWith(".bks")) {
                clientKS = KeyStore.getInstance("BKS");
            } else if (bksFileName.endsWith(".p12") || bksFileName.endsWith(".pfx")) {
                clientKS = KeyStore.getInstance("PKCS12");
            } else {
                sslResultCallback.onResult("SSL认证客户端证书配置失败：" + "不支持该类型证书！");
                return null;
            }

            /**
             * Base64 解码后的密码
             */
            String pass = new String(Base64Util.decode(password), "utf-8");

            // The client certificate is read from the app's assets by file name.
            bksFile = context.getResources().getAssets().open(bksFileName);
            // The password, decoded from Base64 and read as UTF-8, loads the store here and
            // unlocks its keys below, so the store and its key entries must share one password.
            clientKS.load(bksFile, pass.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKS, pass.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();

        } catch (KeyStoreException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } catch (CertificateException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sslResultCallback.onResult("SSL认证客户端证书配置失败：" + e.getMessage());
        } finally {
            // Closes the asset stream whether loading succeeded or failed; it is null when the
            // failure came before the open.
            if (bksFile != null) {
                try {
                    bksFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return keyManagers;
    }


    //    这个函数用来遍历 TrustManagerFactory#getTrustManagers 返回的是一个数组,一般情况下里面应该只有一个元素，这个元素的类型是 X509TrustManager。
    public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in the array, or null for a null array or when none
        // is present.
        if (trustManagers == null) {
            return null;
        }
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


}
