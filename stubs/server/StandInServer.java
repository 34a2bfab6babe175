/*
 * Stand-in of the platform's HTTP API (not a replacement of any library): the app's platform paths, the
 * framework gateway and the mini-program server, served on 127.0.0.1 by okhttp's MockWebServer. Each part
 * adds its paths in a routes class of its own (installed in the constructor); records live in data files
 * under stubs/server/data, and what a request writes is kept in memory for later reads.
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends Dispatcher {

    /** Answers one path. */
    public interface Route {
        MockResponse serve(RecordedRequest request) throws Exception;
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Each request as it arrived, its path and body ("POST /app/api/... {...}"), for checks. */
    public final java.util.List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final MockWebServer web = new MockWebServer();
    public final GatewayRoutes gateway;
    public final UpgradeRoutes upgrade;
    public final PlatformRoutes platform;
    public final LoginRoutes login;
    public final LiveRoutes live;
    public final StartRoutes start;
    public final ScanRoutes scan;
    public final AppletRoutes applet;

    public StandInServer() {
        web.setDispatcher(this);
        gateway = new GatewayRoutes(this);
        upgrade = new UpgradeRoutes(this);
        platform = new PlatformRoutes(this);
        applet = AppletRoutes.install(this);
        StagingRoutes.install(this);
        login = new LoginRoutes(this, platform);
        start = new StartRoutes(this);
        live = new LiveRoutes(this);
        TabsRoutes.install(this, platform);
        scan = new ScanRoutes(this, platform);
        MoreRoutes.install(this, platform);
    }

    /** Serves every request whose path (without the query) is {@code path}, or starts with it when it ends in '/'. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on 127.0.0.1 and returns the base URL, e.g. {@code http://127.0.0.1:40123}. */
    public String start() throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = web.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        received.add(request.getMethod() + " " + path + " " + request.getBody().clone().readUtf8());
        Route found = routes.get(path);
        if (found == null) {
            String best = null;
            for (String p : routes.keySet()) {
                if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            found = best == null ? null : routes.get(best);
        }
        if (found == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"no such path\"}");
        }
        try {
            return gateway.serve(found, request);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"" + e + "\"}");
        }
    }

    /** A data file under stubs/server/data, read as UTF-8 text. */
    public static String data(String name) throws IOException {
        Path file = Paths.get("stubs", "server", "data", name);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** A JSON answer with status 200. */
    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body);
    }
}
