/*
 * Maps URL patterns to either an Activity class or a RouterCallback and opens them. map() stores a
 * RouterOptions per raw pattern in _routes. open() and openForResult() resolve a URL through
 * paramsForUrl(), which matches path tokens against every pattern of equal length, collects
 * ":name" segments and query values into a parameter map, and caches the result per URL. Callback
 * routes run later on the main looper with a RouteContext. Class routes become an explicit Intent
 * carrying default params, then URL params, then caller extras. The static instance from
 * sharedRouter() starts without a context, so setContext() must be called before the overloads
 * that take none.
 */
package com.jalmetec.madp.upgrade.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MADPRouter {
    /**
     * Registered through map(url, callback); open() invokes run() on the main looper instead of
     * starting an Activity, passing the parsed params, the extras bundle and the context.
     */
    public static abstract class RouterCallback {
        public abstract void run(RouteContext context);
    }

    /**
     * Result of resolving one URL: the extracted parameter map and the matched route's options.
     * Instances are cached in _cachedRoutes and handed out again, so their openParams map is
     * shared between opens of the same URL.
     */
    private static class RouterParams {
        public Map<String, String> openParams;
        public RouterOptions routerOptions;
    }

    /**
     * Thrown when no context is available; open() and openForResult() catch it and only print it,
     * while openExternal() lets it reach the caller.
     */
    public static class ContextNotProvided extends RuntimeException {

        private static final long serialVersionUID = -1381427067387547157L;

        public ContextNotProvided(String s) {
            super(s);
        }
    }

    /**
     * Thrown by paramsForUrl() when no pattern matches; open(), openForResult() and
     * isCallbackUrl() catch it and print it.
     */
    public static class RouteNotFoundException extends RuntimeException {

        private static final long serialVersionUID = -2278644339983544651L;

        public RouteNotFoundException(String message) {
            super(message);
        }
    }

    /**
     * Non-static inner class, so each instance also holds a reference to the router that created
     * it; open() builds one per callback run.
     */
    public class RouteContext {
        Context _context;
        Bundle _extras;
        Map<String, String> _params;

        public RouteContext(Map<String, String> params, Bundle extras, Context context) {
            _params = params;
            _extras = extras;
            _context = context;

        }

        public Context getContext() {
            return _context;
        }

        /**
         * Extras are any extra objects that were provided with a particular navigation.
         *
         * @return The bundle of extras that was provided to the router, or null.
         */
        public Bundle getExtras() {
            return _extras;
        }

        /**
         * Params are any parameters that were parsed out from the url itself.
         *
         * @return A dictionary of the parameter key -> value set using the ":parameter" syntax
         * in the url.
         */
        public Map<String, String> getParams() {
            return _params;
        }
    }

    /**
     * Route configuration; when a callback is set it takes precedence, and open() and intentFor()
     * ignore the open class.
     */
    public static class RouterOptions {
        RouterCallback _callback;

        Map<String, String> _defaultParams;

        Class<? extends Activity> _klass;

        public RouterOptions() {
        }

        public RouterOptions(Class<? extends Activity> klass) {
            setOpenClass(klass);
        }

        public RouterOptions(Map<String, String> params) {
            setDefaultParams(params);
        }

        public RouterOptions(Map<String, String> params, Class<? extends Activity> klass) {
            setDefaultParams(params);
            setOpenClass(klass);
        }

        public RouterCallback getCallback() {
            return _callback;
        }

        public Map<String, String> getDefaultParams() {
            return _defaultParams;
        }

        public Class<? extends Activity> getOpenClass() {
            return _klass;
        }

        public void setCallback(RouterCallback callback) {
            _callback = callback;
        }

        public void setDefaultParams(Map<String, String> defaultParams) {
            _defaultParams = defaultParams;
        }

        public void setOpenClass(Class<? extends Activity> klass) {
            _klass = klass;
        }
    }

    /**
     * Created at class load with the no-arg constructor, so it has no context until setContext()
     * is called.
     */
    private final static MADPRouter _router;

    static {
        _router = new MADPRouter();
    }

    private String _rootUrl = null; // by default the root url is nil
    private Context _context;
    /**
     * Keyed by the pattern exactly as passed to map(); a leading slash is only stripped at match
     * time, so "/a" and "a" are separate entries that both match "a".
     */
    private final Map<String, RouterOptions> _routes;
    /**
     * Keyed by the requested URL with one leading slash removed and the query kept, so
     * "user/5?t=1" and "user/5?t=2" are cached separately. Entries are never removed, so a URL
     * resolved before a later map() call keeps its first match.
     */
    private final Map<String, RouterParams> _cachedRoutes;

    public MADPRouter() {
        _routes = new HashMap<String, RouterOptions>();
        _rootUrl = null;
        _cachedRoutes = new HashMap<String, RouterParams>();
    }

    public MADPRouter(Context context) {
        this();
        setContext(context);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity Context;
     * the check compares references, so the flag is added only when the passed context is the same
     * object as _context.
     */
    private void addFlagsToIntent(Intent intent, Context context) {
        // When opening from the router's own context, add new task flag
        if (context == _context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Strips only one leading slash: "/user/1" becomes "user/1", and "//a" becomes "/a". A null
     * url throws NullPointerException.
     */
    private String cleanUrl(String url) {
        if (url.startsWith("/")) {
            return url.substring(1, url.length());
        }
        return url;
    }

    /**
     * Returns null for callback routes, which open() treats as nothing to start; otherwise it
     * builds the extras Intent and points it at the route's Activity class.
     */
    private Intent intentFor(Context context, RouterParams params) {
        RouterOptions routerOptions = params.routerOptions;
        if (routerOptions.getCallback() != null) {
            return null;
        }

        Intent intent = intentFor(params);

        intent.setClass(context, routerOptions.getOpenClass());
        addFlagsToIntent(intent, context);
        return intent;
    }

    /**
     * Default params are copied first and URL params second, so a URL param with the same key
     * overrides the default. Example: defaults {tab=home} and URL param tab=news give the extra
     * tab=news.
     */
    private Intent intentFor(RouterParams params) {
        RouterOptions routerOptions = params.routerOptions;

        Intent intent = new Intent();
        if (routerOptions.getDefaultParams() != null) {
            for (Entry<String, String> defaultParam : routerOptions.getDefaultParams().entrySet()) {
                intent.putExtra(defaultParam.getKey(), defaultParam.getValue());
            }
        }

        for (Entry<String, String> openParam : params.openParams.entrySet()) {
            intent.putExtra(openParam.getKey(), openParam.getValue());
        }

        return intent;
    }

    /**
     * Resolves a URL to the best matching route or throws RouteNotFoundException; results are
     * cached, so later calls for the same URL skip matching and query parsing.
     */
    private RouterParams paramsForUrl(String url) {
        String curRawUrl = cleanUrl(url);
        // The dummy http prefix lets java.net.URI split off the query and fragment: "user/5?x=1"
        // yields path "/user/5", and substring(1) gives "user/5". Characters URI rejects, such as
        // a space, make create() throw IllegalArgumentException.
        URI uri = URI.create("http://tempuri.org/" + curRawUrl);
        String curUrl = uri.getPath().substring(1);

        if (_cachedRoutes.get(curRawUrl) != null) {
            return _cachedRoutes.get(curRawUrl);
        }

        String[] urlTokens = curUrl.split("/");
        RouterParams params = null;
        Map<String, String> openParams = null;
        // Iteration order over a HashMap is unspecified, so the match with the fewest parameters
        // wins. If both "user/:id" and "user/new" match "user/new", "user/new" is chosen.
        for (Entry<String, RouterOptions> routerEntry : _routes.entrySet()) {
            String[] rawTokens = cleanUrl(routerEntry.getKey()).split("/");

            // Only patterns with the same segment count are compared, which also keeps
            // urlToParamsMap() within the bounds of both arrays.
            if (rawTokens.length != urlTokens.length) {
                continue;
            }

            Map<String, String> candidate = urlToParamsMap(urlTokens, rawTokens);
            // A later match replaces the current pick only when it has strictly fewer params, so a
            // tie keeps whichever pattern came first in HashMap order.
            if (candidate != null && (openParams == null || candidate.size() < openParams.size())) {
                openParams = candidate;
                params = new RouterParams();
                params.openParams = openParams;
                params.routerOptions = routerEntry.getValue();
                // A match with no params cannot be beaten, so the search stops early.
                if (openParams.isEmpty()) {
                    break;
                }
            }
        }

        // params and openParams are set together, so either being null means no pattern matched.
        if (params == null || openParams == null) {
            throw new RouteNotFoundException("No route found for url " + url);
        }

        // Merge the url's query parameters into the route parameters
        Uri parsedUri = Uri.parse(url);
        // Query values are read from the original url and written into the route map after
        // matching, overwriting same-named path params: pattern "user/:id" with "user/5?id=9"
        // yields id=9. getQueryParameter returns only the first value of a repeated name.
        Set<String> queryParams = parsedUri.getQueryParameterNames();
        for (String queryParam : queryParams) {
            openParams.put(queryParam, parsedUri.getQueryParameter(queryParam));
        }

        if (params != null) {
            // The entry is stored after the query merge, so cached lookups return the same merged
            // values.
            _cachedRoutes.put(curRawUrl, params);
        }
        return params;
    }

    public static MADPRouter sharedRouter() {
        return _router;
    }

    /**
     * Compares tokens position by position. A segment starting with ':' captures the real token
     * under the name after the colon; any other segment must match exactly, or the whole pattern
     * fails with null. Example: pattern ["user", ":id"] against ["user", "42"] returns {id=42}.
     * Callers must pass arrays of equal length and patterns with no empty segments, since
     * charAt(0) needs at least one character.
     */
    private Map<String, String> urlToParamsMap(String[] realTokens, String[] target) {
        Map<String, String> openParams = new HashMap<String, String>();

        for (int i = 0; i < target.length; i++) {
            String partToMatch = target[i];
            String realPart = realTokens[i];

            if (partToMatch.charAt(0) == ':') { // This is a match part
                openParams.put(partToMatch.substring(1, partToMatch.length()), realPart);
                continue;
            }

            if (!partToMatch.equals(realPart))
                return null;
        }

        return openParams;
    }

    public Context getContext() {
        return _context;
    }

    public String getRootUrl() {
        return _rootUrl;
    }

    /**
     * Resolves the URL, which also fills the cache, and reports whether its route is a callback;
     * unknown URLs print the exception and return false.
     */
    public boolean isCallbackUrl(String url) {
        try {
            RouterParams params = paramsForUrl(url);

            RouterOptions options = params.routerOptions;
            return (options.getCallback() != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Registers a callback route with no Activity class, so open() runs the callback instead of
     * starting an Activity.
     */
    public void map(String url, RouterCallback callback) {
        RouterOptions options = new RouterOptions();
        options.setCallback(callback);

        map(url, null, options);
    }

    public void map(String url, Class<? extends Activity> klass) {
        map(url, klass, null);
    }

    /**
     * Registers or replaces the route for this exact pattern string.
     */
    public void map(String url, Class<? extends Activity> klass, RouterOptions options) {

        if (options == null) {
            options = new RouterOptions();
        }
        // Overwrites any class already set on the supplied options, even with null. The options
        // object itself is stored, so later changes to it affect the route.
        options.setOpenClass(klass);

        _routes.put(url, options);
    }

    public void open(String url) {
        open(url, null, _context);
    }

    public void open(String url, Bundle params) {
        open(url, params, _context);
    }

    /**
     * Resolves the url and either posts the route's callback or starts its Activity. Each failure
     * before or during the start, such as a missing context, an unknown route or no matching
     * Activity, is caught and only printed, so the caller gets no signal.
     */
    public void open(String url, Bundle allParams, Context context) {
        try {
            if (context == null) {
                throw new ContextNotProvided("You need to supply a context for Router " + this.toString());
            }
            final RouterParams params = paramsForUrl(url);
            final RouterOptions options = params.routerOptions;
            // Extras are only attached to the intent when the caller supplied a bundle
            final boolean hasExtras = allParams != null;
            if (allParams == null) {
                allParams = new Bundle();
            }
            // The url is always stored under "routerName"; when the caller passed a bundle, that
            // same bundle object is modified.
            allParams.putString("routerName", url);
            final Bundle finalBundle = allParams;
            final Context finalContext = context;
            if (options.getCallback() != null) {
                // The callback is posted rather than run directly, so it executes on the main
                // thread after open() returns, even when open() is called on the main thread.
                // Exceptions it throws fall outside this try block.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RouteContext rc = new RouteContext(params.openParams, finalBundle, finalContext);
                        options.getCallback().run(rc);
                    }
                });

            } else {
                Intent intent = intentFor(context, params);
                if (intent == null) {
                    return;
                }
                // Caller extras are put last, so they override default and URL params with the
                // same key. A router-created bundle is not attached, so "routerName" reaches the
                // Activity only when the caller supplied extras.
                if (hasExtras) {
                    intent.putExtras(allParams);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same resolution and callback handling as open(), but class routes are started with
     * startActivityForResult(), so the context must be an Activity; any other context fails the
     * cast, and the ClassCastException is caught and printed.
     */
    public void openForResult(String url, Bundle allParams, Context context, int requestCode) {
        try {
            if (context == null) {
                throw new ContextNotProvided("You need to supply a context for Router " + this.toString());
            }
            final RouterParams params = paramsForUrl(url);
            final RouterOptions options = params.routerOptions;
            // Extras are only attached to the intent when the caller supplied a bundle
            final boolean hasExtras = allParams != null;
            if (allParams == null) {
                allParams = new Bundle();
            }
            allParams.putString("routerName", url);
            final Bundle finalBundle = allParams;
            final Context finalContext = context;
            if (options.getCallback() != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RouteContext rc = new RouteContext(params.openParams, finalBundle, finalContext);
                        options.getCallback().run(rc);
                    }
                });

            } else {
                Intent intent = intentFor(context, params);
                if (intent == null) {
                    return;
                }
                if (hasExtras) {
                    intent.putExtras(allParams);
                }
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openExternal(String url) {
        openExternal(url, _context);
    }

    public void openExternal(String url, Bundle allParams) {
        openExternal(url, allParams, _context);
    }

    public void openExternal(String url, Context context) {
        openExternal(url, (Bundle) null, context);
    }

    /**
     * Sends an ACTION_VIEW intent for the url without consulting the routes or the cache. Unlike
     * open(), a missing context throws ContextNotProvided to the caller, and startActivity()
     * failures are not caught here.
     */
    public void openExternal(String url, Bundle allParams, Context context) {
        if (context == null) {
            throw new ContextNotProvided("You need to supply a context for Router " + this.toString());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        addFlagsToIntent(intent, context);
        // allParams 用于传输Intent所用的参数
        if (allParams != null)
            intent.putExtras(allParams);
        context.startActivity(intent);
    }

    public void setContext(Context context) {
        _context = context;
    }

    public void setRootUrl(String url) {
        _rootUrl = url;
    }

}
