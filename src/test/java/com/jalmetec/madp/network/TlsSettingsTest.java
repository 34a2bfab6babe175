/*
 * Checks the client's TLS trust settings against a MockWebServer that serves HTTPS with a
 * certificate made on the spot and signed with its own key. trustAllCertificates must let a GET
 * reach that server. setSSLCertificates with no certificates leaves default trust, and the same
 * GET fails. Each setting takes effect only after restartRpcClient rebuilds the client, and both
 * report through the same callback into one list.
 */
package com.jalmetec.madp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalmetec.madp.framework.manager.MadpManager;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TlsSettingsTest {

    /**
     * Shut down after each test so the port is released.
     */
    final MockWebServer https = new MockWebServer();

    @After
    public void stop() throws Exception {
        https.shutdown();
    }

    /** an HTTPS server whose certificate no authority signed */
    void startSelfSigned() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=localhost");
        cert.setSerialNumber(BigInteger.ONE);
        cert.setIssuerDN(name);
        cert.setSubjectDN(name);
        // Validity starts a minute back and runs an hour ahead, so a small clock difference cannot
        // make the certificate not yet valid.
        cert.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        cert.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        cert.setPublicKey(pair.getPublic());
        // Host name checks read the subject alternative name rather than the CN, so localhost is
        // put there too.
        cert.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, "localhost")));
        cert.setSignatureAlgorithm("SHA256WithRSAEncryption");
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load(null) creates an empty store to hold the key entry.
        store.load(null);
        // The chain holds only this certificate, signed with the pair's own private key, so no
        // authority vouches for it.
        store.setKeyEntry("server", pair.getPrivate(), "pw".toCharArray(), new Certificate[]{cert.generate(pair.getPrivate())});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "pw".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given. Null trust managers and random source fall back to the
        // defaults, which is enough for a server that asks no client certificate.
        context.init(keys.getKeyManagers(), null, null);
        // false turns off proxy tunnelling.
        https.useHttps(context.getSocketFactory(), false);
        // Port 0 lets the system pick a free port, which url() later reports.
        https.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @Test
    public void trustAllReachesASelfSignedServerAndDefaultTrustRefusesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MadpManager.getInstance().setup(app);
        startSelfSigned();
        String url = https.url("/biz/ping").toString();
        List<String> results = new ArrayList<>();

        // Null arguments and the callback that collects the completion message each setting
        // reports.
        RpcManager.getInstance().trustAllCertificates(app, null, null, results::add);
        RpcManager.getInstance().restartRpcClient();
        https.enqueue(new MockResponse().setBody("{\"pong\":true}"));
        // The queued answer comes back unchanged as the result, proving the handshake succeeded.
        assertTrue(new JSONObject(RpcManager.getInstance().getRpcRequest().rpc("GET", url, "", false)).getBoolean("pong"));

        // With no certificates given, only default trust remains, and it does not know this
        // certificate.
        RpcManager.getInstance().setSSLCertificates(app, null, null, null, results::add);
        RpcManager.getInstance().restartRpcClient();
        JSONObject refused = new JSONObject(RpcManager.getInstance().getRpcRequest().rpc("GET", url, "", false));
        // The handshake failure comes back as the error JSON with code 4, the same code as an
        // unreachable server.
        assertEquals(4, refused.getInt("RPCCode"));
        // Each setting reported the same completion message once, in call order.
        assertEquals("[SSL认证配置完成, SSL认证配置完成]", results.toString());
    }
}
