/*
 * Part of the stand-in server (not a replacement of any library): the logins a QR code opens, each
 * under the token its code carries, waiting for a scan and then confirmed once by a user. The
 * desktop login (ScanRoutes) and the mini-program developer's login (AppletRoutes) keep theirs here.
 */
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps QR logins in memory as token to empty string, until one atomic replace stores the
 * confirming user's id.
 */
final class QrLogins {

    /** token to "" while it waits, then to the id of the user who confirmed it. */
    private final Map<String, String> logins = new ConcurrentHashMap<>();

    /** Opens a login: its token, waiting for a scan. */
    String open() {
        String token = UUID.randomUUID().toString();
        logins.put(token, "");
        return token;
    }

    boolean waiting(String token) {
        return token != null && "".equals(logins.get(token));
    }

    /** Confirms a waiting login for the user; false when the token waits for none. */
    boolean confirm(String token, String user) {
        return token != null && logins.replace(token, "", user);
    }

    /** The user who confirmed the login, or null while none has. */
    String confirmedBy(String token) {
        String user = logins.get(token);
        return user == null || user.isEmpty() ? null : user;
    }
}
