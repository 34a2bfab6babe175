package com.belnetro.sdk.mp.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.sdk.MiniProgramSDKInitConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Common set-up of the SDK screen tests: the stand-in server, the SDK initialised against it
 * with a gray user, and waiting for pool-thread work to come back to the main thread.
 */
public abstract class ScreenTestSupport {

    protected StandInServer server;
    protected Application app;

    @Before
    public void startSdk() throws Exception {
        server = new StandInServer();
        MiniProgramSDKInitConfig config = new MiniProgramSDKInitConfig();
        config.setApiServer(server.start());
        config.setSdkKey("mp-sdk-key");
        config.setSdkSecret("mp-sdk-secret-0001");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        AnoleInternalClient.getInstance().initialize(app, config);
        AnoleInternalClient.getInstance().getSessionStorage().setAnoleGrayUserId("u-screens");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The row at position, after laying the list out at phone size. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the SDK's toast dialog shown last, or null when none shows. */
    protected static String toastText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }
}
