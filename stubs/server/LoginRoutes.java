/*
 * Stand-in server routes of the login part (not a replacement of any library), on top of the platform
 * routes' users and tokens: the password login (account = the user's phone number) whose password
 * the app AES-encrypts inside the encrypted body, and the token login ("type": "token") of the face, fingerprint and gesture
 * screens, which answers the user of a token the platform issued. Any other login/login body goes on
 * to the platform routes. AES texts are Base64(AES/ECB/PKCS5Padding) with the key's UTF-8 bytes.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LoginRoutes {

    static final String PASSWORD_LOGIN = PlatformRoutes.API + "zsap-platform-user/login/passwordLogin";
    static final String LOGIN = PlatformRoutes.API + "zsap-platform-user/login/login";
    /** The key the app encrypts request bodies with, and the one of the login password. */
    static final String BODY_KEY = "YOUR_AES_KEY_16B";
    static final String LOGIN_PASSWORD_KEY = "AES_KEY_16_CHARS";

    private final PlatformRoutes platform;

    LoginRoutes(StandInServer server, PlatformRoutes platform) {
        this.platform = platform;
        server.route(PASSWORD_LOGIN, this::passwordLogin);
        server.route(LOGIN, this::login);
    }

    private MockResponse passwordLogin(RecordedRequest request) throws Exception {
        String text = request.getBody().clone().readUtf8().trim();
        JsonObject body = JsonParser.parseString(text.startsWith("{") ? text : decrypt(BODY_KEY, text)).getAsJsonObject();
        body.addProperty("password", decrypt(LOGIN_PASSWORD_KEY, text(body, "password")));
        // the login screen takes the phone number as the account
        body.addProperty("mobile", text(body, "account"));
        return platform.login(body, "mobile", "password");
    }

    private MockResponse login(RecordedRequest request) throws Exception {
        String text = request.getBody().clone().readUtf8().trim();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (!"token".equals(text(body, "type"))) {
            if (!body.has("mobile")) {
                body.addProperty("mobile", text(body, "account"));   // the code logins send the phone number as the account
            }
            return platform.login(body, "mobile", "code");
        }
        String token = text(body, "token");
        String id = platform.tokens.get(token);
        JsonObject user = id == null ? null : platform.user(id);
        if (user == null) {
            return PlatformRoutes.answer(2017, "登录已失效", null);
        }
        user.addProperty("token", token);
        return PlatformRoutes.ok(user);
    }

    private static String text(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String decrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
