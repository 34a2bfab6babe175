/*
 * Stand-in server part for the framework gateway (not a replacement of any library): the gateway's
 * body encryption as the network part sends it, the HMAC request check, and the auth plugin paths
 * (JWT sign, wolf-rbac login). The gateway root ("/") is where the annotation proxy posts its calls: each goes to
 * the operation registered (operation) under the call's Api_Id header, an unknown one gets 404 as a gateway
 * answers a service it does not know. Every request goes through serve(): an encrypted body (Madp-Crypt
 * header "true", or a {"secret": ...} body) is decrypted before the route sees it, and the answer is
 * encrypted back in AES mode. Keys, consumers and users come from data/gateway.json.
 *   AES mode: {"secret": Base64(AES/CBC, key = iv = aesKey)}, answer encrypted the same way.
 *   SM2 mode: symKey = type char + Base64(SM2 C1C2C3 of a hex SM4 key), sign = SM3 hex of secret + key,
 *             secret = Base64(SM4/CBC, iv = key); the answer is plain.
 *   RSA mode: symKey = type char + Base64(RSA PKCS#1 of a 16 char AES key), sign = SHA-256 hex of
 *             secret + key, secret = Base64(AES/ECB); the answer is plain.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

public final class GatewayRoutes {

    static final String JWT_SIGN = "/apisix/plugin/jwt/sign";
    static final String WOLF_LOGIN = "/apisix/plugin/wolf-rbac/login";

    private final JsonObject settings;
    private final java.util.Map<String, StandInServer.Route> operations = new java.util.concurrent.ConcurrentHashMap<>();

    GatewayRoutes(StandInServer server) {
        try {
            settings = JsonParser.parseString(StandInServer.data("gateway.json")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/data/gateway.json: " + e, e);
        }
        server.route(JWT_SIGN, this::jwtSign);
        server.route(WOLF_LOGIN, this::wolfLogin);
        server.route("/", this::operation);
    }

    /** Serves the calls to the gateway root whose Api_Id header is apiId. */
    public void operation(String apiId, StandInServer.Route route) {
        operations.put(apiId, route);
    }

    /** A call to the gateway root, handed to the operation its Api_Id names; any other path is not served. */
    private MockResponse operation(RecordedRequest request) throws Exception {
        if (!request.getRequestUrl().encodedPath().equals("/")) {
            return error(404, "no such path");
        }
        String apiId = request.getHeader("Api_Id");
        StandInServer.Route route = apiId == null ? null : operations.get(apiId);
        return route == null ? error(404, "no service for Api_Id " + apiId) : route.serve(request);
    }

    /** The settings of data/gateway.json (keys a client configures itself with). */
    public JsonObject settings() {
        return settings;
    }

    /** Checks the HMAC headers, decrypts an encrypted body, runs the route and encrypts its answer in AES mode. */
    MockResponse serve(StandInServer.Route route, RecordedRequest request) throws Exception {
        MockResponse denied = checkHmac(request);
        if (denied != null) {
            return denied;
        }
        String body = request.getBody().clone().readUtf8();
        JsonObject sealed = null;
        if (body.startsWith("{")) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("secret")) {
                sealed = parsed.getAsJsonObject();
            }
        }
        boolean aesAnswer = "true".equals(request.getHeader("Madp-Crypt")) && body.isEmpty();
        if (sealed != null) {
            String plain;
            String secret = sealed.get("secret").getAsString();
            if (!sealed.has("symKey")) {
                plain = aesCbc(Cipher.DECRYPT_MODE, secret);
                aesAnswer = true;
            } else {
                plain = openSealed(secret, sealed.get("symKey").getAsString().substring(1), sealed.get("sign").getAsString());
                if (plain == null) {
                    return error(400, "sign check failed");
                }
            }
            request.getBody().clear();
            request.getBody().writeUtf8(plain);
        }
        MockResponse answer = route.serve(request);
        if (aesAnswer && answer.getBody() != null) {
            answer.setBody(aesCbc(Cipher.ENCRYPT_MODE, answer.getBody().readUtf8()));
        }
        return answer;
    }

    // ---- the auth plugin paths ----

    private MockResponse jwtSign(RecordedRequest request) throws Exception {
        String key = request.getRequestUrl().queryParameter("key");
        for (JsonElement e : settings.getAsJsonArray("jwtConsumers")) {
            JsonObject consumer = e.getAsJsonObject();
            if (consumer.get("key").getAsString().equals(key)) {
                Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
                JsonObject payload = new JsonObject();
                payload.addProperty("key", key);
                payload.addProperty("exp", System.currentTimeMillis() / 1000 + 86400);
                String unsigned = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8))
                        + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
                byte[] signature = hmac("HmacSHA256", consumer.get("secret").getAsString(), unsigned);
                return new MockResponse().setBody(unsigned + "." + b64.encodeToString(signature));
            }
        }
        return error(404, "Consumer not found.");
    }

    private MockResponse wolfLogin(RecordedRequest request) {
        JsonObject login = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        for (JsonElement e : settings.getAsJsonArray("wolfUsers")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("appid").equals(login.get("appid")) && user.get("username").equals(login.get("username"))
                    && user.get("password").equals(login.get("password"))) {
                JsonObject info = new JsonObject();
                info.add("username", user.get("username"));
                info.add("nickname", user.get("nickname"));
                JsonObject answer = new JsonObject();
                answer.addProperty("rbac_token", "V1#" + user.get("appid").getAsString() + "#"
                        + new BigInteger(64, new SecureRandom()).toString(16));
                answer.add("user_info", info);
                return StandInServer.json(answer.toString());
            }
        }
        return error(400, "username or password error");
    }

    // ---- HMAC ----

    /** null when the request carries no HMAC headers or a valid signature; else the 401 answer */
    private MockResponse checkHmac(RecordedRequest request) throws Exception {
        String accessKey = request.getHeader("X-HMAC-ACCESS-KEY");
        if (accessKey == null) {
            return null;
        }
        String secret = null;
        for (JsonElement e : settings.getAsJsonArray("hmacConsumers")) {
            if (e.getAsJsonObject().get("access_key").getAsString().equals(accessKey)) {
                secret = e.getAsJsonObject().get("secret_key").getAsString();
            }
        }
        String query = request.getRequestUrl().query();
        String[] pairs = query == null ? new String[0] : query.split("&");
        Arrays.sort(pairs);
        StringBuilder signing = new StringBuilder();
        signing.append(request.getMethod()).append('\n').append(request.getRequestUrl().encodedPath()).append('\n')
                .append(String.join("&", pairs)).append('\n').append(accessKey).append('\n')
                .append(request.getHeader("Date")).append('\n');
        String signedHeaders = request.getHeader("X-HMAC-SIGNED-HEADERS");
        if (signedHeaders != null) {
            for (String name : signedHeaders.split(";")) {
                if (!name.isEmpty()) {
                    signing.append(name).append(':').append(request.getHeader(name)).append('\n');
                }
            }
        }
        String algorithm = request.getHeader("X-HMAC-ALGORITHM");
        String macName = "hmac-sha1".equalsIgnoreCase(algorithm) ? "HmacSHA1"
                : "hmac-sha512".equalsIgnoreCase(algorithm) ? "HmacSHA512" : "HmacSHA256";
        if (secret != null && Base64.getEncoder().encodeToString(hmac(macName, secret, signing.toString()))
                .equals(request.getHeader("X-HMAC-SIGNATURE"))) {
            return null;
        }
        return error(401, "client request can't be validated");
    }

    // ---- crypto ----

    private String aesCbc(int mode, String text) throws Exception {
        byte[] key = settings.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** SM2 mode, else RSA mode; null when the sign does not match */
    private String openSealed(String secret, String symKey, String sign) throws Exception {
        byte[] sealedKey = Base64.getDecoder().decode(symKey);
        String key;
        try {
            X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
            SM2Engine engine = new SM2Engine();
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(1, Base64.getDecoder().decode(
                    settings.getAsJsonObject("sm2").get("privateKey").getAsString())),
                    new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN())));
            key = new String(engine.processBlock(sealedKey, 0, sealedKey.length), StandardCharsets.UTF_8);
        } catch (Exception notSm2) {
            key = null;
        }
        if (key != null) {
            SM3Digest sm3 = new SM3Digest();
            byte[] text = (secret + key).getBytes(StandardCharsets.UTF_8);
            byte[] digest = new byte[32];
            sm3.update(text, 0, text.length);
            sm3.doFinal(digest, 0);
            if (!Hex.toHexString(digest).equals(sign)) {
                return null;
            }
            byte[] keyBytes = Hex.decode(key);
            BufferedBlockCipher sm4 = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
            sm4.init(false, new ParametersWithIV(new KeyParameter(keyBytes), keyBytes));
            byte[] in = Base64.getDecoder().decode(secret);
            byte[] out = new byte[sm4.getOutputSize(in.length)];
            int len = sm4.processBytes(in, 0, in.length, out, 0);
            len += sm4.doFinal(out, len);
            return new String(out, 0, len, StandardCharsets.UTF_8);
        }
        PrivateKey rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(settings.getAsJsonObject("rsa").get("privateKey").getAsString())));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, rsaKey);
        key = new String(rsa.doFinal(sealedKey), StandardCharsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((secret + key).getBytes(StandardCharsets.UTF_8));
        if (!Hex.toHexString(digest).equals(sign)) {
            return null;
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(aes.doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
    }

    private static byte[] hmac(String macName, String secret, String text) throws Exception {
        Mac mac = Mac.getInstance(macName);
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), macName));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return StandInServer.json(body.toString()).setResponseCode(code);
    }
}
