/*
 * Stand-in server routes of the desktop login by QR code (not a replacement of any library). The desktop
 * side opens a login ({@link #desktopLogin()} gives the uuid its QR code carries as
 * {"type":"login","value":uuid}); login/regexCode tells whether a scanned uuid still waits, and
 * login/regexScan confirms it, once, for the user of the token the call carries; both refuse a call without an
 * issued token with code 2017, as the platform does.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.RecordedRequest;

public final class ScanRoutes {

    static final String LOGIN = PlatformRoutes.API + "zsap-platform-user/login/";

    /** uuid to "" while it waits, then to the id of the user who confirmed it. */
    private final Map<String, String> logins = new ConcurrentHashMap<>();

    ScanRoutes(StandInServer server, PlatformRoutes platform) {
        server.route(LOGIN + "regexCode", r -> platform.userOf(r) == null
                ? PlatformRoutes.answer(2017, "登录已失效", null)
                : "".equals(logins.get(uuid(r))) ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "二维码已失效", null));
        server.route(LOGIN + "regexScan", r -> {
            String user = platform.userOf(r);
            if (user == null) {
                return PlatformRoutes.answer(2017, "登录已失效", null);
            }
            return logins.replace(uuid(r), "", user)
                    ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "二维码已失效", null);
        });
    }

    /** The desktop opens a login: its uuid, waiting for a scan. */
    public String desktopLogin() {
        String uuid = UUID.randomUUID().toString();
        logins.put(uuid, "");
        return uuid;
    }

    /** The user who confirmed the login, or null while none has. */
    public String confirmedBy(String uuid) {
        String user = logins.get(uuid);
        return user == null || user.isEmpty() ? null : user;
    }

    private static String uuid(RecordedRequest request) {
        JsonElement v = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().get("uuid");
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
