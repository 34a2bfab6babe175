/*
 * Stand-in server routes of the login part (not a replacement of any library): the password login
 * (the body AES-encrypted as a whole, the password in it AES-encrypted again), the token login of the
 * face, fingerprint and gesture screens, and the invite code binding. Users come from
 * data/login-users.json; every login issues a new token, kept in memory, that a token login
 * accepts. The AES texts are Base64(AES/ECB/PKCS5Padding) with the key's UTF-8 bytes, as the
 * app's AESUtils writes them.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LoginRoutes {

    static final String PASSWORD_LOGIN = "/app/api/zsap-platform-user/login/passwordLogin";
    static final String LOGIN = "/app/api/zsap-platform-user/login/login";
    static final String INVITE_BINDING = "/app/api/zsap-platform-user/adlUserInviteCode/inviteBinding";
    /** The key the app encrypts request bodies with, and the one of the login password. */
    static final String BODY_KEY = "YOUR_AES_KEY_16B";
    static final String LOGIN_PASSWORD_KEY = "AES_KEY_16_CHARS";

    /** Issued token to user id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** User id to the invite code it was bound with. */
    public final Map<String, String> invites = new LinkedHashMap<>();

    LoginRoutes(StandInServer server) {
        server.route(PASSWORD_LOGIN, this::passwordLogin);
        server.route(LOGIN, this::login);
        server.route(INVITE_BINDING, this::inviteBinding);
    }

    private MockResponse passwordLogin(RecordedRequest request) throws Exception {
        JsonObject body = JsonParser.parseString(decrypt(BODY_KEY, request.getBody().clone().readUtf8())).getAsJsonObject();
        JsonObject user = user("mobile", string(body, "account"));
        String password = decrypt(LOGIN_PASSWORD_KEY, string(body, "password"));
        if (user == null || !password.equals(string(user, "password"))) {
            return fail("账号或密码错误");
        }
        return loggedIn(user);
    }

    private MockResponse login(RecordedRequest request) throws Exception {
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        String id = "token".equals(string(body, "type")) ? tokens.get(string(body, "token")) : null;
        JsonObject user = id == null ? null : user("id", id);
        return user == null ? fail("登录已失效，请重新登录") : loggedIn(user);
    }

    private MockResponse inviteBinding(RecordedRequest request) throws Exception {
        String id = tokens.get(request.getHeader("x-user-token"));
        if (id == null) {
            return fail("未登录");
        }
        JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        invites.put(id, string(body, "inviteCode"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "success");
        return StandInServer.json(answer.toString());
    }

    private MockResponse loggedIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, string(user, "id"));
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("token", token);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return StandInServer.json(answer.toString());
    }

    private static MockResponse fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 500);
        answer.addProperty("message", message);
        return StandInServer.json(answer.toString());
    }

    private static JsonObject user(String field, String value) throws Exception {
        JsonObject data = JsonParser.parseString(StandInServer.data("login-users.json")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (value != null && value.equals(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String decrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }
}
