/*
 * Robolectric tests that send the network module's RPC requests through a local StandInServer
 * acting as the gateway, then check both the answers and the bodies that went out. start() sets up
 * the framework, starts the server, points the static RpcConfig.RPC_GW at it, reads the server's
 * key settings and adds the recording interceptor before restarting the RPC client. The tests
 * change static RpcConfig and domain state, so stop() resets the HMAC config and the domain check
 * to keep later tests from inheriting them.
 */
package com.jalmetec.madp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalmetec.madp.framework.config.AuthConfig;
import com.jalmetec.madp.framework.inter.InitializerManager;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.auth.WolfRequestParam;
import com.jalmetec.madp.network.bean.Result;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.domain.RpcDomainConfigHelper;
import com.jalmetec.madp.network.utils.analysis.AnalysisHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okio.Buffer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayRequestTest {

    /**
     * Login path that wolfLogin requests and that the 401 error's RPCUrl is checked against.
     */
    static final String WOLF_LOGIN = "/apisix/plugin/wolf-rbac/login";

    StandInServer server;
    JsonObject keys;
    /**
     * Filled by the wire interceptor in request order; the crypt-mode test clears it before each
     * mode, so index 0 is that mode's request.
     */
    final List<String> sentBodies = new ArrayList<>();
    // after the encrypt interceptor: what goes on the wire
    final Interceptor wire = chain -> {
        // The body is copied into a buffer to be read as text; a request without a body records an
        // empty string, so the entries still match requests one for one.
        Buffer body = new Buffer();
        if (chain.request().body() != null) {
            chain.request().body().writeTo(body);
        }
        sentBodies.add(body.readUtf8());
        // The unchanged request goes on, so recording does not alter what the server receives.
        return chain.proceed(chain.request());
    };

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MadpManager.getInstance().setup(app);
        InitializerManager.initialize(app);
        server = new StandInServer();
        RpcConfig.RPC_GW = server.start();
        keys = server.gateway.settings();
        // The client is restarted after the interceptor is added, so the client the tests use is
        // built with it.
        RpcManager.getInstance().addRpcInterceptor(wire);
        RpcManager.getInstance().restartRpcClient();
    }

    @After
    public void stop() throws Exception {
        // Undoes start() and each test's static changes; without this, a leftover HMAC config or
        // domain check would fail requests in the next test.
        RpcManager.getInstance().removeRpcInterceptor(wire);
        RpcConfig.hmacAuth = null;
        RpcDomainConfigHelper.getInstance().setDomainState(false);
        server.stop();
    }

    static RpcRequestParam wolfLogin(String password, boolean crypt) {
        RpcRequestParam param = new RpcRequestParam();
        param.setPath(WOLF_LOGIN);
        param.setMethod("POST");
        param.setRequestData(new WolfRequestParam("madp", "admin", password));
        param.setCrypt(crypt);
        return param;
    }

    @Test
    public void initializerReadsTheAssetConfigsIntoRpcConfig() {
        InitializerManager.initialize(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8080", RpcConfig.RPC_GW);
        assertEquals("madp0123456789ab", RpcConfig.appId);
        assertEquals("secret0123456789", RpcConfig.appSecret);
        assertEquals(30, RpcConfig.timeOut);
        assertEquals("AES", RpcConfig.cryptModel);
        assertEquals(keys.get("aesKey").getAsString(), RpcConfig.publicKey);
        assertNull(RpcConfig.hmacAuth);
    }

    @Test
    public void requestAndAnswerGoThroughTheChainInEachCryptMode() throws Exception {
        // One row per mode, holding the mode name and its public key from the server's settings;
        // the null row sends the request in plain text.
        String[][] modes = {
                {null, null},
                {"AES", keys.get("aesKey").getAsString()},
                {"SM2", keys.getAsJsonObject("sm2").get("publicKey").getAsString()},
                {"RSA", keys.getAsJsonObject("rsa").get("publicKey").getAsString()},
        };
        for (String[] mode : modes) {
            RpcConfig.cryptModel = mode[0];
            RpcConfig.publicKey = mode[1];
            sentBodies.clear();
            // Encryption is requested only when a mode is set, so the null row also checks the
            // plain path.
            String answer = RpcManager.getInstance().getRpcRequest().rpc(wolfLogin("admin123", mode[0] != null));
            assertTrue(mode[0] + ": " + answer, new JSONObject(answer).getString("rbac_token").startsWith("V1#madp#"));
            String sent = sentBodies.get(0);
            // An encrypted body must carry a "secret" field and must not contain the plain
            // password; the plain body must fail that test.
            assertEquals(mode[0] + ": " + sent, mode[0] != null, sent.contains("\"secret\"") && !sent.contains("admin123"));
            // Only the SM2 and RSA bodies carry a symKey field that begins with 1; the AES and
            // plain bodies must not.
            assertEquals(mode[0] + ": " + sent, "SM2".equals(mode[0]) || "RSA".equals(mode[0]), sent.contains("\"symKey\":\"1"));
        }
    }

    @Test
    public void hmacSignedRequestsPassAndFailuresAnswerTheErrorJson() throws Exception {
        // Parses the same JSON shape the config uses. Signing covers the Madp-AppId header.
        AuthConfig.HmacauthDTO hmac = new Gson().fromJson(
                "{\"access_key\":\"madp-app\",\"secret_key\":\"madp-hmac-secret\",\"algorithm\":\"hmac-sha256\",\"signed_headers\":[\"Madp-AppId\"]}",
                AuthConfig.HmacauthDTO.class);
        RpcConfig.hmacAuth = hmac;
        String answer = RpcManager.getInstance().getRpcRequest().rpc(wolfLogin("admin123", true));
        assertTrue(answer, new JSONObject(answer).has("rbac_token"));

        // This changes the object RpcConfig.hmacAuth still holds, so the next request is signed
        // with a bad key. The gateway's 401 then comes back as error JSON with the code and the
        // full URL.
        hmac.setSecretKey("wrong");
        JSONObject error = new JSONObject(RpcManager.getInstance().getRpcRequest().rpc(wolfLogin("admin123", true)));
        assertEquals(401, error.getInt("RPCCode"));
        assertEquals(RpcConfig.RPC_GW + WOLF_LOGIN, error.getString("RPCUrl"));
        RpcConfig.hmacAuth = null;

        // a host outside the domain whitelist is refused before it is called
        RpcDomainConfigHelper.getInstance().setDomainConfigs("[{\"domainName\":\"gateway.example\",\"trustType\":\"2\"}]");
        RpcDomainConfigHelper.getInstance().setDomainState(true);
        error = new JSONObject(RpcManager.getInstance().getRpcRequest().rpc(wolfLogin("admin123", false)));
        // 8003 is the code the client returns for a host the whitelist refuses.
        assertEquals(8003, error.getInt("RPCCode"));
        RpcDomainConfigHelper.getInstance().setDomainState(false);

        // With the server down, the connection fails and the client answers with RPCCode 4 rather
        // than throwing.
        server.stop();
        error = new JSONObject(RpcManager.getInstance().getRpcRequest().rpc(wolfLogin("admin123", false)));
        assertEquals(4, error.getInt("RPCCode"));
        assertFalse(error.has("rbac_token"));
    }

    @Test
    public void getDataGoesOutAsQueryParametersWithTheirValuesWhole() throws Exception {
        server.route("/biz/find", request -> StandInServer.json(new JSONObject().put("q", request.getRequestUrl().queryParameter("q"))
                .put("page", request.getRequestUrl().queryParameter("page")).toString()));
        // The data is a JSON string. The "&", "=", "+", space and "#" in q must survive query
        // encoding, and the number 2 arrives as the text "2".
        JSONObject seen = new JSONObject(RpcManager.getInstance().getRpcRequest().rpc("GET", "/biz/find", "{\"q\":\"A&B=C+D #1\",\"page\":2}"));
        assertEquals("A&B=C+D #1", seen.getString("q"));
        assertEquals("2", seen.getString("page"));
    }

    @Test
    public void anErrorAnswerToAnEncryptedRequestKeepsItsBody() throws Exception {
        // A wrong secret makes the gateway refuse an encrypted request. rpcTiny still returns the
        // HTTP status, with the gateway's error body unencrypted in data.
        RpcConfig.hmacAuth = new Gson().fromJson("{\"access_key\":\"madp-app\",\"secret_key\":\"wrong\",\"algorithm\":\"hmac-sha256\"}",
                AuthConfig.HmacauthDTO.class);
        JSONObject tiny = new JSONObject(RpcManager.getInstance().getRpcRequest().rpcTiny(wolfLogin("admin123", true)));
        assertEquals(401, tiny.getInt("statusCode"));
        assertEquals("client request can't be validated", new JSONObject(tiny.getString("data")).getString("message"));
    }

    /**
     * Target type for the parse test; Gson fills appId by its field name.
     */
    static class Pkg {
        String appId;
    }

    @Test
    public void answersParseIntoTypedResults() {
        // fromJsonArray parses data as a list of the given type; fromJsonObject parses an answer
        // that has no code field.
        Result<List<Pkg>> list = AnalysisHelper.fromJsonArray("{\"code\":1000,\"data\":[{\"appId\":\"news\"}]}", Pkg.class);
        assertEquals("news", list.data.get(0).appId);
        Result<Pkg> one = AnalysisHelper.fromJsonObject("{\"data\":{\"appId\":\"mall\"}}", Pkg.class);
        assertEquals("mall", one.data.appId);
    }
}
