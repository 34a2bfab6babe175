package com.jalmetec.tezongfu.fragment;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Common set-up of the tab, search and follows tests: the stand-in server with the app pointed at it, a user
 * signed in through it (the token in the app's preferences, as a login leaves it), the activities started
 * taken down afterwards.
 */
public abstract class TabsTestSupport {

    protected StandInServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServerAndSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(app, "userMassage");
        user.putString("token", AppTestSupport.standInLogin().getString("token"));
        user.commit();
    }

    @After
    public void stopAll() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
        AppTestSupport.stopStandIn(server);
        dropPreferencesCache();
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** The main screen on the given tab, its pages made. */
    protected MainActivity mainOn(int tab) {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        waitFor(() -> main.findViewById(com.jalmetec.tezongfu.R.id.viewpager) != null
                && ((androidx.viewpager2.widget.ViewPager2) main.findViewById(com.jalmetec.tezongfu.R.id.viewpager)).getAdapter() != null);
        main.switchToPage(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The requests of a path (under /app/api/) the server has had, as their bodies. */
    protected List<String> sent(String path) {
        List<String> bodies = new ArrayList<>();
        String prefix = "POST /app/api/" + path + " ";
        for (String r : server.received) {
            if (r.startsWith(prefix)) {
                bodies.add(r.substring(prefix.length()));
            }
        }
        return bodies;
    }

    /** Waits for the n-th request of a path and returns its body. */
    protected String waitForRequest(String path, int n) {
        waitFor(() -> sent(path).size() >= n);
        return sent(path).get(n - 1);
    }

    /** Shows the adapter's rows in a plain list as the host's content and waits until they show the text. */
    public static void waitForRow(Activity host, RecyclerView.Adapter<?> adapter, String text) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        waitFor(() -> texts(list).contains(text));
    }

    /** All visible texts under the view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first visible view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text's view once shown, or the nearest ancestor that takes clicks. */
    public static void click(View root, String text) {
        waitFor(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The newest pop-up window's view the activity shows. */
    public static View topPopup(Activity activity) {
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }
}
