/*
 * Stand-in server routes of the login part (not a replacement of any library), on top of the platform
 * routes' users and tokens: the password login (account = the user's phone number) whose password
 * the app AES-encrypts inside the encrypted body, and the token login ("type": "token") of the face, fingerprint and gesture
 * screens, which answers the user of a token the platform issued. Any other login/login body (the
 * phone number as the account, the SMS code) goes on to the platform routes. A verify code is sent
 * (sysMessage/sendSmsVerifyCode, sendEmailVerifyCode) to a user's phone or e-mail, or to a new one of the
 * signed-in user: that user's code, which the checks below accept. The checks of an SMS code
 * (regexCode) and of the old password (regexPwd) against the stored user, and the password changes
 * (forgetPassword, setPassword), which later logins then check; a new phone number is free unless a user
 * has it (regexMobile) and is bound with the user's SMS code (bindingMobile), later logins taking it. For the account screens: a file upload
 * (sysFile/uploadFile, kept in memory and served back under /file/) and the profile change (changeInfo),
 * whose plain fields and uploaded picture the signed-in user's record then holds; the deregistration
 * (adlUserLogoff/userLogoff, with the SMS code) drops the user and withdraws its tokens. For the "mine"
 * tab, the signed-in user's counters, counted from the records in data/mine.json: unread reminders by message
 * type (conRemindMessage/unread) and unread
 * messages (conMessage/queryAllUnReadNums); clearing the messages (conMessage/deleteAllMessage); the
 * notification settings (conUserSettings/set* store the body's fields, selectSettingsByUserId answers
 * them, an unset one absent); the auction registrations of the user or of the user's organisation
 * (astAuctionManage/get*RegistrationAuctionList, by the body's type, a page at a time), whose files
 * data/mine.json holds and /file/ serves; the real-name certification (userAuthInfo/authentication, with
 * the user's SMS code), answered with code 2033 and kept in the user's authStatus "20" and userName; the
 * e-mail and the standby phone (thirdAccount/save|updateEmail, set|updateAlternateMobile, with the user's
 * code) kept in the user's email and alterMobile. data/mine.json adds a user who has set no password yet
 * (changeInfo with an AES-encrypted password sets it) and a certified one of a certified organisation. AES texts are Base64(AES/ECB/PKCS5Padding) with the key's UTF-8 bytes.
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
    static final String REGEX_CODE = PlatformRoutes.API + "zsap-platform-user/userAuthInfo/regexCode";
    static final String REGEX_PWD = PlatformRoutes.API + "zsap-platform-user/userInfo/regexPwd";
    static final String FORGET_PASSWORD = PlatformRoutes.API + "zsap-platform-user/userInfo/forgetPassword";
    static final String SET_PASSWORD = PlatformRoutes.API + "zsap-platform-user/userInfo/setPassword";
    static final String REGEX_MOBILE = PlatformRoutes.API + "zsap-platform-user/userInfo/regexMobile";
    static final String BINDING_MOBILE = PlatformRoutes.API + "zsap-platform-user/userInfo/bindingMobile";
    static final String UPLOAD = PlatformRoutes.API + "zsap-system-server/sysFile/uploadFile";
    static final String CHANGE_INFO = PlatformRoutes.API + "zsap-platform-user/userInfo/changeInfo";
    static final String FILES = "/file/";
    static final String LOGOFF = PlatformRoutes.API + "zsap-platform-user/adlUserLogoff/userLogoff";
    static final String REMINDERS_UNREAD = PlatformRoutes.API + "zsap-content-server/conRemindMessage/unread";
    static final String SETTINGS = PlatformRoutes.API + "zsap-content-server/conUserSettings/";
    static final String DELETE_MESSAGES = PlatformRoutes.API + "zsap-content-server/conMessage/deleteAllMessage";
    static final String MESSAGES_UNREAD = PlatformRoutes.API + "zsap-content-server/conMessage/queryAllUnReadNums";

    /** The uploaded files by their number: {fileNo, id, filePath}, and their bytes by name. */
    private final java.util.Map<String, JsonObject> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The key the app encrypts request bodies with, and the one of the login password. */
    static final String BODY_KEY = "YOUR_AES_KEY_16B";
    static final String LOGIN_PASSWORD_KEY = "AES_KEY_16_CHARS";

    private final PlatformRoutes platform;
    /** Each user's notification settings. */
    private final java.util.Map<String, JsonObject> settings = new java.util.concurrent.ConcurrentHashMap<>();

    LoginRoutes(StandInServer server, PlatformRoutes platform) {
        this.platform = platform;
        JsonObject mine;
        try {
            mine = JsonParser.parseString(StandInServer.data("mine.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/mine.json", e);
        }
        server.route(REMINDERS_UNREAD, request -> {
            JsonObject counts = new JsonObject();
            count(mine.getAsJsonArray("reminders"), request, "messageType").forEach(counts::addProperty);
            return platform.userOf(request) != null ? PlatformRoutes.ok(counts) : PlatformRoutes.answer(2017, "登录已失效", null);
        });
        platform.data.getAsJsonArray("users").addAll(mine.getAsJsonArray("users"));
        mine.getAsJsonObject("files").entrySet().forEach(f -> files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        for (String list : new String[]{"getUserRegistrationAuctionList", "getOrgRegistrationAuctionList"}) {
            server.route(PlatformRoutes.API + "zsap-asset-server/astAuctionManage/" + list, request -> {
                String id = platform.userOf(request);
                if (id == null) {
                    return PlatformRoutes.answer(2017, "登录已失效", null);
                }
                JsonObject body = body(request);
                String owner = list.startsWith("getUser") ? "userId" : "orgId";
                String ownerValue = list.startsWith("getUser") ? id : text(platform.user(id), "orgId");
                com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
                for (JsonElement e : mine.getAsJsonArray("auctions")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    if (text(r, "type").equals(text(body, "type")) && text(r, owner).equals(ownerValue)) {
                        for (JsonElement f : r.getAsJsonArray("fileInfoList")) {
                            f.getAsJsonObject().addProperty("filePath", request.getRequestUrl().resolve(text(f.getAsJsonObject(), "filePath")).toString());
                        }
                        kept.add(r);
                    }
                }
                int num = body.get("pageNum").getAsInt(), size = body.get("pageSize").getAsInt();
                com.google.gson.JsonArray page = new com.google.gson.JsonArray();
                for (int i = (num - 1) * size; i >= 0 && i < kept.size() && i < num * size; i++) {
                    page.add(kept.get(i));
                }
                JsonObject answer = new JsonObject();
                answer.add("dataList", page);
                answer.addProperty("total", kept.size());
                return PlatformRoutes.ok(answer);
            });
        }
        server.route(PlatformRoutes.API + "zsap-platform-user/userAuthInfo/authentication", request -> {
            JsonObject body = body(request);
            JsonObject user = platform.user(platform.userOf(request));
            user = user == null ? null : stored(text(user, "mobile"));
            if (user == null || !text(user, "code").equals(text(body, "code")) || text(body, "userName").isEmpty()
                    || !text(body, "idCardNo").matches("\\d{17}[0-9Xx]")) {
                return PlatformRoutes.answer(500, "认证失败", null);
            }
            user.addProperty("authStatus", "20");
            user.addProperty("userName", text(body, "userName"));
            return PlatformRoutes.answer(2033, "认证成功", null);
        });
        String[][] contacts = {{"saveEmail", "email", "email"}, {"updateEmail", "email", "email"},
                {"setAlternateMobile", "mobile", "alterMobile"}, {"updateAlternateMobile", "mobile", "alterMobile"}};
        for (String[] contact : contacts) {
            server.route(PlatformRoutes.API + "zsap-platform-user/thirdAccount/" + contact[0], request -> {
                JsonObject body = body(request);
                JsonObject user = platform.user(platform.userOf(request));
                user = user == null ? null : stored(text(user, "mobile"));
                if (user == null || !text(user, "code").equals(text(body, "code")) || text(body, contact[1]).isEmpty()) {
                    return PlatformRoutes.answer(500, "验证码错误", null);
                }
                user.addProperty(contact[2], text(body, contact[1]));
                return PlatformRoutes.ok(null);
            });
        }
        server.route(DELETE_MESSAGES, request -> {
            String id = platform.userOf(request);
            if (id == null) {
                return PlatformRoutes.answer(2017, "登录已失效", null);
            }
            com.google.gson.JsonArray messages = mine.getAsJsonArray("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (id.equals(text(messages.get(i).getAsJsonObject(), "userId"))) {
                    messages.remove(i);
                }
            }
            return PlatformRoutes.ok(null);
        });
        server.route(SETTINGS, request -> {
            String id = platform.userOf(request);
            if (id == null) {
                return PlatformRoutes.answer(2017, "登录已失效", null);
            }
            JsonObject own = settings.computeIfAbsent(id, k -> new JsonObject());
            if (request.getRequestUrl().encodedPath().substring(SETTINGS.length()).startsWith("set")) {
                body(request).entrySet().forEach(e -> own.add(e.getKey(), e.getValue()));
                return PlatformRoutes.ok(null);
            }
            return PlatformRoutes.ok(own);
        });
        server.route(MESSAGES_UNREAD, request -> platform.userOf(request) != null
                ? PlatformRoutes.ok(new com.google.gson.JsonPrimitive(count(mine.getAsJsonArray("messages"), request, "userId").values()
                        .stream().mapToInt(Integer::intValue).sum()))
                : PlatformRoutes.answer(2017, "登录已失效", null));
        server.route(PASSWORD_LOGIN, this::passwordLogin);
        server.route(LOGIN, this::login);
        for (String send : new String[]{"sendSmsVerifyCode", "sendEmailVerifyCode"}) {
            server.route(PlatformRoutes.API + "zsap-system-server/sysMessage/" + send, request -> sendCode(request, send.contains("Email")));
        }
        server.route(REGEX_CODE, request -> {
            JsonObject body = body(request);
            JsonObject user = stored(text(body, "mobile"));
            return user != null && text(user, "code").equals(text(body, "code")) ? PlatformRoutes.ok(null)
                    : PlatformRoutes.answer(500, "验证码错误", null);
        });
        server.route(REGEX_PWD, request -> {
            JsonObject body = body(request);
            JsonObject user = platform.userOf(request) != null ? stored(text(body, "account")) : null;
            return user != null && text(user, "password").equals(decrypt(BODY_KEY, text(body, "oldPassword")))
                    ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "原密码错误", null);
        });
        server.route(FORGET_PASSWORD, request -> changePassword(body(request), "mobile", "password"));
        server.route(SET_PASSWORD, request -> platform.userOf(request) != null ? changePassword(body(request), "account", "newPassword")
                : PlatformRoutes.answer(2017, "登录已失效", null));
        server.route(REGEX_MOBILE, request -> stored(text(body(request), "mobile")) == null ? PlatformRoutes.ok(null)
                : PlatformRoutes.answer(500, "该手机号已注册", null));
        server.route(BINDING_MOBILE, request -> {
            JsonObject body = body(request);
            JsonObject user = platform.user(platform.userOf(request));
            user = user == null ? null : stored(text(user, "mobile"));
            if (user == null || !text(user, "code").equals(text(body, "code"))) {
                return PlatformRoutes.answer(500, "验证码错误", null);
            }
            if (stored(text(body, "mobile")) != null) {
                return PlatformRoutes.answer(500, "该手机号已注册", null);
            }
            user.addProperty("mobile", text(body, "mobile"));
            return PlatformRoutes.ok(null);
        });
        server.route(UPLOAD, this::upload);
        server.route(CHANGE_INFO, this::changeInfo);
        server.route(LOGOFF, request -> {
            JsonObject body = body(request);
            JsonObject user = platform.userOf(request) != null ? stored(text(body, "mobile")) : null;
            if (user == null || !text(user, "code").equals(text(body, "code"))) {
                return PlatformRoutes.answer(500, "验证码错误", null);
            }
            platform.data.getAsJsonArray("users").remove(user);
            platform.tokens.values().removeIf(text(user, "id")::equals);
            return PlatformRoutes.ok(null);
        });
        server.route(FILES, request -> {
            byte[] file = files.get(request.getRequestUrl().encodedPath().substring(FILES.length()));
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(file));
        });
    }

    private MockResponse upload(RecordedRequest request) throws Exception {
        if (platform.userOf(request) == null) {
            return PlatformRoutes.answer(2017, "登录已失效", null);
        }
        String type = String.valueOf(request.getHeader("Content-Type"));
        String boundary = type.replaceAll(".*boundary=([^;]+).*", "$1");
        if (boundary.equals(type)) {
            return PlatformRoutes.answer(500, "no file", null);
        }
        // the parts of the multipart body, read as Latin-1 so each char is one byte
        String text = request.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (start > 0 && name.find() && name.start() < start) {
                int id = uploads.size() + 1;
                String stored = id + "-" + name.group(1);
                files.put(stored, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject file = new JsonObject();
                file.addProperty("fileNo", "F" + id);
                file.addProperty("id", String.valueOf(id));
                file.addProperty("filePath", request.getRequestUrl().resolve(FILES + stored).toString());
                uploads.put("F" + id, file);
                return PlatformRoutes.ok(file);
            }
        }
        return PlatformRoutes.answer(500, "no file", null);
    }

    /** Sets the signed-in user's plain fields to the body's, and the picture to the uploaded file imageId names. */
    private MockResponse changeInfo(RecordedRequest request) throws Exception {
        String id = platform.userOf(request);
        JsonObject user = null;
        for (JsonElement e : platform.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            return PlatformRoutes.answer(2017, "登录已失效", null);
        }
        for (java.util.Map.Entry<String, JsonElement> field : body(request).entrySet()) {
            if (field.getKey().equals("imageId")) {
                JsonObject file = uploads.get(field.getValue().getAsString());
                if (file != null) {
                    com.google.gson.JsonArray image = new com.google.gson.JsonArray();
                    image.add(file);
                    user.add("image", image);
                }
            } else if (field.getKey().equals("password")) {
                user.addProperty("password", decrypt(BODY_KEY, field.getValue().getAsString()));
            } else if (field.getValue().isJsonPrimitive() && !field.getKey().matches("id|code|mobile")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        return PlatformRoutes.ok(null);
    }

    /** The signed-in user's unread records counted by the value of a field. */
    private java.util.Map<String, Integer> count(com.google.gson.JsonArray records, RecordedRequest request, String by) {
        String id = java.util.Objects.toString(platform.userOf(request), "");
        java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (id.equals(text(r, "userId")) && !"1".equals(text(r, "readStatus"))) {
                counts.merge(text(r, by), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** The stored user (with password and code) of a phone number, or null. */
    private JsonObject stored(String mobile) {
        return stored("mobile", mobile);
    }

    /** The stored user (with password and code) whose field holds the value, or null. */
    private JsonObject stored(String field, String value) {
        for (JsonElement e : platform.data.getAsJsonArray("users")) {
            if (!value.isEmpty() && value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Sends a verify code to a phone number or an e-mail address (the body's mobile, else its account): the code of
     * the user it belongs to, or for a new one the signed-in user's, which that user's checks then accept.
     */
    private MockResponse sendCode(RecordedRequest request, boolean email) {
        JsonObject body = body(request);
        String account = text(body, "mobile").isEmpty() ? text(body, "account") : text(body, "mobile");
        if (!account.matches(email ? "[^@\\s]+@[^@\\s]+\\.[^@\\s]+" : "1\\d{10}")) {
            return PlatformRoutes.answer(500, email ? "邮箱格式错误" : "手机号格式错误", null);
        }
        JsonObject user = stored(email ? "email" : "mobile", account);
        if (user == null) {
            user = platform.user(platform.userOf(request));
        }
        return user != null ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "该账号未注册", null);
    }

    /** Sets the stored user's password to the AES-encrypted one the body holds. */
    private MockResponse changePassword(JsonObject body, String mobileField, String passwordField) throws Exception {
        JsonObject user = stored(text(body, mobileField));
        if (user == null) {
            return PlatformRoutes.answer(500, "用户不存在", null);
        }
        user.addProperty("password", decrypt(BODY_KEY, text(body, passwordField)));
        return PlatformRoutes.ok(null);
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8().trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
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
        JsonObject body = body(request);
        if (!"token".equals(text(body, "type"))) {
            // the phone login sends the phone number as the account
            if (!body.has("mobile")) {
                body.addProperty("mobile", text(body, "account"));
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
