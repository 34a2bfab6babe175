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

import okhttp3.mockwebserver.RecordedRequest;

public final class ScanRoutes {

    static final String LOGIN = PlatformRoutes.API + "zsap-platform-user/login/";

    private final QrLogins logins = new QrLogins();

    ScanRoutes(StandInServer server, PlatformRoutes platform) {
        server.route(LOGIN + "regexCode", r -> platform.userOf(r) == null
                ? PlatformRoutes.answer(2017, "登录已失效", null)
                : logins.waiting(uuid(r)) ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "二维码已失效", null));
        server.route(LOGIN + "regexScan", r -> {
            String user = platform.userOf(r);
            if (user == null) {
                return PlatformRoutes.answer(2017, "登录已失效", null);
            }
            return logins.confirm(uuid(r), user)
                    ? PlatformRoutes.ok(null) : PlatformRoutes.answer(500, "二维码已失效", null);
        });
    }

    /** The desktop opens a login: its uuid, waiting for a scan. */
    public String desktopLogin() {
        return logins.open();
    }

    /** The user who confirmed the login, or null while none has. */
    public String confirmedBy(String uuid) {
        return logins.confirmedBy(uuid);
    }

    private static String uuid(RecordedRequest request) {
        JsonElement v = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().get("uuid");
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
