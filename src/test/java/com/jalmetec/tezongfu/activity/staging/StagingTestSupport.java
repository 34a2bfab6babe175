/*
 * Shared fixture for the staging tests. Before each test it starts the test server, reloads the
 * dictionaries from it, and records every activity created; after each test it clears the static
 * fields the screens set and takes the recorded screens and their fragments off EventBus. Helpers
 * store a login in the userMassage preferences, read the last toast's text, and run Robolectric's
 * main looper until OkHttp has no running calls. Tests call settle after every step that reaches
 * the server, and follow to open whatever a screen started.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import android.app.Activity;
import android.content.Intent;

import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.tezongfu.api.Api;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The workbench tests' common part: the stand-in server, a logged-in user, waiting for the app's calls. */
abstract class StagingTestSupport {

    /**
     * Package-private so that tests can read the requests the server received.
     */
    StandInServer server;
    /**
     * Filled by the lifecycle callback in creation order and read only in stop.
     */
    private final java.util.List<Activity> started = new java.util.ArrayList<>();

    @org.junit.Before
    public void start() throws Exception {
        server = startStandIn();
        // the stand-in's dictionaries replace the local ones, as MyApplication has them loaded at start
        com.jalmetec.tezongfu.utils.BackgroundTasks.initInstance();   // loadDictionaries hands its answers on through it
        com.jalmetec.tezongfu.utils.AppConfig.loadDictionaries();
        // Waits for the dictionary calls so the first test step sees the server's dictionaries.
        settle();
        // Only creation is recorded; the other callbacks are left empty.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { started.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The screens a test left open stay subscribed to the app's events: they are taken off. */
    private static void unsubscribe(Object subscriber) {
        // Only subscribers that are still registered are unregistered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
        if (subscriber instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) subscriber).getSupportFragmentManager().getFragments()) {
                unsubscribe(f);
            }
        } else if (subscriber instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) subscriber).isAdded()) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.Fragment) subscriber).getChildFragmentManager().getFragments()) {
                unsubscribe(f);
            }
        }
    }

    @org.junit.After
    public void stop() throws Exception {
        // The static token would otherwise carry over into the next test's workbench.
        StagingActivity.workFlowToken = "";
        for (Activity activity : started) {
            unsubscribe(activity);
        }
        // The static instances are cleared so the next test does not reach screens left from this
        // one.
        StagingActivity.instance = null;
        SelectIDActivity.instance = null;
        stopStandIn(server);
        // Cached preferences are dropped after the server stops, so the next test starts with no
        // login.
        dropPreferencesCache();
    }

    /** Logs the stored user in by mobile and SMS code, keeping the issued token where the app reads it. */
    void logIn() throws Exception {
        logIn(AppTestSupport.standInLogin());
    }

    /** Logs the stand-in's certified organisation user (u1004) in. */
    void logInCertified() throws Exception {
        logIn(AppTestSupport.standInLogin("13800000004", "445566"));
    }

    /**
     * getString throws JSONException if the token, mobile or userName is missing; authStatus uses
     * optString, so a user without one stores "".
     */
    private static void logIn(JSONObject user) throws Exception {
        user().edit().putString("token", user.getString("token")).putString("phone", user.getString("mobile"))
                .putString("userName", user.getString("userName")).putString("authStatus", user.optString("authStatus")).commit();
    }

    static android.content.SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userMassage", android.content.Context.MODE_PRIVATE);
    }

    /** The text of the app's last toast (its own layout). */
    static String toast() {
        // Runs pending main-looper work first so a toast posted there is shown. With no toast at
        // all the chained call throws.
        ShadowLooper.idleMainLooper();
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.jalmetec.tezongfu.R.id.tv_content)).getText().toString();
    }

    /**
     * Runs the main looper until the app's HTTP calls have all been answered. A call's answer may
     * start the next one on a new Api.client, so the calls count as done only after five quiet looks.
     */
    static void settle() throws InterruptedException {
        // Gives up after 10 s without failing; any assertion that follows then reports on whatever
        // data has arrived.
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            // The sleep lets OkHttp's own threads finish calls between looks at the main looper.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Any running call resets the count to 0; no client counts as quiet. For example, an
            // answer at look 2 that starts a new call at look 3 makes the count start again from
            // 0.
            quiet = Api.client != null && Api.client.dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
        }
        // One more pass runs the UI work posted by the last answer.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        // Takes the latest started intent, asserts that it exists and targets the expected class,
        // then builds the activity with that same intent so its extras are passed on.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }
}
