/*
 * Runs the network layer against a local HTTP server: JWT and wolf token requests, RpcManager's
 * interface proxy with its auth annotations, and the container bridge's rpc, rpcTiny, upload and
 * download. start() binds MadpManager, runs the initializers, then points RpcConfig.RPC_GW at the
 * server and registers echo routes whose replies report the headers and body that arrived.
 * Callback answers pass through blocking queues and are read with a timeout by await.
 */
package com.jalmetec.madp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;
import android.util.Pair;

import com.jalmetec.madp.framework.bridge.LibCallback;
import com.jalmetec.madp.framework.inter.InitializerManager;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.annotation.AuthField;
import com.jalmetec.madp.network.annotation.BasicAuth;
import com.jalmetec.madp.network.annotation.Field;
import com.jalmetec.madp.network.annotation.HmacAuth;
import com.jalmetec.madp.network.annotation.OperationType;
import com.jalmetec.madp.network.annotation.WolfAuth;
import com.jalmetec.madp.network.auth.WolfRequestParam;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.exception.RpcException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthProxyBridgeTest {

    StandInServer server;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MadpManager.getInstance().setup(app);
        InitializerManager.initialize(app);
        server = new StandInServer();
        // Set after the initializers have run, so the server's address replaces whatever RPC_GW
        // they loaded.
        RpcConfig.RPC_GW = server.start();
        // a business path and two operations of the gateway root: each answers what reached it
        StandInServer.Route echo = request -> {
            JSONObject seen = new JSONObject();
            seen.put("Api_Id", request.getHeader("Api_Id"));
            seen.put("Authorization", request.getHeader("Authorization"));
            seen.put("Cookie", request.getHeader("Cookie"));
            seen.put("body", request.getBody().readUtf8());
            // Every echo reply also sets a sid cookie, which the rpcTiny check uses to see cookies
            // carried to the next call.
            return StandInServer.json(seen.toString()).addHeader("Set-Cookie", "sid=s1; Path=/");
        };
        server.route("/biz/", echo);
        server.gateway.operation("asset.list", echo);
        server.gateway.operation("user.info", echo);
    }

    @After
    public void stop() throws Exception {
        // Each test gets its own server, which is stopped afterwards.
        server.stop();
    }

    static String[] await(BlockingQueue<String[]> results) throws InterruptedException {
        // Waits up to 10 seconds; on null, fail() throws, so only a real answer is returned.
        String[] result = results.poll(10, TimeUnit.SECONDS);
        if (result == null) {
            fail("no callback");
        }
        return result;
    }

    @Test
    public void jwtAndWolfAuthorizationAnswerTokens() throws Exception {
        // Capacity 3 covers the three calls, each of which is awaited before the next one starts.
        BlockingQueue<String[]> results = new ArrayBlockingQueue<>(3);
        RpcManager.getInstance().getJwtAuthorization("madp-user",
                (ok, msg) -> results.add(new String[]{String.valueOf(ok), msg}));
        String[] jwt = await(results);
        assertEquals("true", jwt[0]);
        // A JWT is three base64url parts joined by dots; the middle part decodes to the payload
        // JSON, whose "key" is the name asked for.
        String payload = new String(Base64.decode(jwt[1].split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertEquals("madp-user", new JSONObject(payload).getString("key"));

        RpcManager.getInstance().getWolfAuthorization(new WolfRequestParam("madp", "admin", "admin123"),
                (ok, msg) -> results.add(new String[]{String.valueOf(ok), msg}));
        String[] wolf = await(results);
        assertEquals("true", wolf[0]);
        assertTrue(wolf[1], wolf[1].startsWith("V1#madp#"));

        RpcManager.getInstance().getWolfAuthorization(new WolfRequestParam("madp", "admin", "wrong"),
                (ok, msg) -> results.add(new String[]{String.valueOf(ok), msg}));
        // A wrong password gives false with a fixed failure message instead of a token.
        assertEquals("false|wolf_token获取失败", String.join("|", await(results)));
    }

    interface BizApi {
        @WolfAuth
        @OperationType("asset.list")
        String list(@AuthField String token);

        @BasicAuth({"username", "password"})
        @OperationType("user.info")
        String info(@Field("username") String name, @Field("password") String password);

        /**
         * No route answers asset.none; the proxy returns a body carrying RPCCode 404 instead of
         * throwing.
         */
        @OperationType("asset.none")
        String unknown();

        @HmacAuth
        @OperationType("asset.list")
        String signed(@AuthField String token);

        String untyped();
    }

    @Test
    public void rpcProxySendsOperationTypeAndAuthorization() throws Exception {
        BizApi api = RpcManager.getInstance().getRpcProxy(BizApi.class);

        JSONObject seen = new JSONObject(api.list("V1#madp#t0"));
        assertEquals("asset.list", seen.getString("Api_Id"));
        assertEquals("V1#madp#t0", seen.getString("Authorization"));

        seen = new JSONObject(api.info("admin", "pw"));
        assertEquals("user.info", seen.getString("Api_Id"));
        // The expected value is "Basic " plus base64 of "name:password"; NO_WRAP keeps a newline
        // out of the header.
        assertEquals("Basic " + Base64.encodeToString("admin:pw".getBytes(), Base64.NO_WRAP), seen.getString("Authorization"));

        assertEquals(404, new JSONObject(api.unknown()).getInt("RPCCode"));
        try {
            api.untyped();
            fail("a method without @OperationType is refused");
        } catch (RpcException e) {
            assertEquals(25, e.getCode());
        }
    }

    @Test
    public void hmacAuthMethodSendsItsAuthField() throws Exception {
        BizApi api = RpcManager.getInstance().getRpcProxy(BizApi.class);
        assertEquals("V1#madp#t1", new JSONObject(api.signed("V1#madp#t1")).getString("Authorization"));
    }

    @Test
    public void headersGivenAsJsonTextGoOutWithTheAuthorization() throws Exception {
        Answers answers = new Answers();
        // Here "headers" is a JSON string nested inside the request JSON, not an object, and its
        // Api_Id still reaches the server next to the authorization.
        com.jalmetec.madp.network.airspace.RpcRequest.rpc(new JSONObject("{\"path\":\"/biz/auth\",\"method\":\"POST\","
                + "\"authorization\":\"V1#madp#t2\",\"headers\":\"{\\\"Api_Id\\\":\\\"asset.list\\\"}\"}"), answers);
        String[] answer = answers.next();
        // answer[1] is the failure message, so an error answer shows its text.
        assertEquals(answer[1], "success", answer[0]);
        assertEquals("asset.list", new JSONObject(answer[1]).getString("Api_Id"));
        assertEquals("V1#madp#t2", new JSONObject(answer[1]).getString("Authorization"));
    }

    static class Answers implements LibCallback<String> {
        /**
         * With capacity 1, each answer must be taken with next() before another arrives, or add
         * throws IllegalStateException.
         */
        final BlockingQueue<String[]> results = new ArrayBlockingQueue<>(1);

        @Override
        public void success(String s) {
            results.add(new String[]{"success", s});
        }

        @Override
        public void error(String s) {
            results.add(new String[]{"error", s});
        }

        String[] next() throws InterruptedException {
            return await(results);
        }
    }

    @Test
    public void containerBridgeRunsRpcRpcTinyUploadAndDownload() throws Exception {
        Answers answers = new Answers();
        // The login request goes to the gateway's wolf-rbac path with isCrypt set; the reply's
        // rbac_token must start with "V1#".
        com.jalmetec.madp.network.airspace.RpcRequest.rpc(new JSONObject(
                "{\"path\":\"/apisix/plugin/wolf-rbac/login\",\"method\":\"POST\",\"isCrypt\":true,"
                        + "\"requestData\":{\"appid\":\"madp\",\"username\":\"admin\",\"password\":\"admin123\"}}"), answers);
        String[] rpc = answers.next();
        assertEquals("success", rpc[0]);
        assertTrue(rpc[1], new JSONObject(rpc[1]).getString("rbac_token").startsWith("V1#"));

        // "gw" is not a usable gateway address, so the bridge answers with an error naming the
        // joined gateway and path.
        com.jalmetec.madp.network.airspace.RpcRequest.rpc(new JSONObject("{\"gateway\":\"gw\",\"path\":\"/x\",\"method\":\"GET\"}"), answers);
        assertEquals("error|网关地址格式错误! -> gw/x", String.join("|", answers.next()));

        // rpcTiny hands back status, headers and cookies; the cookie set comes back on the next call
        JSONObject tinyCall = new JSONObject("{\"path\":\"/biz/tiny\",\"method\":\"POST\",\"requestData\":{\"n\":1}}");
        com.jalmetec.madp.network.airspace.RpcRequest.rpcTiny(tinyCall, answers);
        // The answer wraps statusCode, the cookies array and the echo reply as the string field
        // "data".
        JSONObject tiny = new JSONObject(answers.next()[1]);
        assertEquals(200, tiny.getInt("statusCode"));
        assertEquals("sid=s1; Path=/", tiny.getJSONArray("cookies").getString(0));
        assertEquals("{\"n\":1}", new JSONObject(tiny.getString("data")).getString("body"));
        com.jalmetec.madp.network.airspace.RpcRequest.rpcTiny(tinyCall, answers);
        // On the repeated call the Cookie header carries only sid=s1, the name and value from the
        // first reply, without the Path attribute.
        assertEquals("sid=s1", new JSONObject(new JSONObject(answers.next()[1]).getString("data")).getString("Cookie"));

        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        // Upload sends a multipart body carrying the file name, the file bytes and the params
        // object as JSON text.
        com.jalmetec.madp.network.airspace.RpcRequest.upload(new JSONObject("{\"path\":\"/biz/upload\",\"requestData\":"
                + "{\"fileList\":[{\"filePath\":\"" + file.getAbsolutePath() + "\"}],\"params\":{\"kind\":\"avatar\"}}}"), answers);
        String body = new JSONObject(answers.next()[1]).getString("body");
        assertTrue(body, body.contains("filename=\"" + file.getName() + "\"") && body.contains("PNGDATA") && body.contains("{\"kind\":\"avatar\"}"));

        // An empty fileList is refused with an error answer.
        com.jalmetec.madp.network.airspace.RpcRequest.upload(new JSONObject("{\"path\":\"/biz/upload\",\"requestData\":{\"fileList\":[]}}"), answers);
        assertEquals("error|上传文件不能为空!", String.join("|", answers.next()));

        RpcRequestParam download = new RpcRequestParam();
        download.setPath("/biz/file");
        download.setMethod("GET");
        // download returns the content length paired with an open stream; try-with-resources
        // closes the stream.
        Pair<Long, InputStream> got = RpcManager.getInstance().getRpcRequest().download(download);
        try (InputStream in = got.second) {
            byte[] bytes = new byte[got.first.intValue()];
            int n = 0;
            // read may return fewer bytes than asked, so the loop keeps reading until the reported
            // length is filled.
            while (n < bytes.length) {
                n += in.read(bytes, n, bytes.length - n);
            }
            // The echo route saw an empty body for this GET.
            assertEquals("", new JSONObject(new String(bytes, StandardCharsets.UTF_8)).getString("body"));
        }
    }
}
