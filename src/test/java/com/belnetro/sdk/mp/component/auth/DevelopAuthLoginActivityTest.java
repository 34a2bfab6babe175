/*
 * The developer-auth login screen is opened with an igToken, the way its QR hands it over. With a
 * token the server issued, confirming logs the gray user in, shows a success toast, and closes the
 * screen after a delay. A token the server does not know gets the server's own refusal message,
 * and the cancel button closes the screen at once.
 */
package com.belnetro.sdk.mp.component.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevelopAuthLoginActivityTest extends ScreenTestSupport {

    /**
     * The intent carries only the igToken extra, which is everything this screen is given.
     */
    private DevelopAuthLoginActivity openWithToken(String igToken) {
        // the developer-auth QR hands its igToken to this screen
        Intent intent = new Intent(app, DevelopAuthLoginActivity.class).putExtra("igToken", igToken);
        return Robolectric.buildActivity(DevelopAuthLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmLogsTheGrayUserInAndClosesAfterSuccess() throws Exception {
        // The server issues this token and later reports which user confirmed it.
        String igToken = server.applet.developerLogin();
        DevelopAuthLoginActivity login = openWithToken(igToken);

        login.findViewById(R.id.tvActionButton).performClick();
        waitFor(() -> "登录成功".equals(toastText()));
        assertEquals("u-screens", server.applet.confirmedBy(igToken));
        // Right after the toast the screen is still open: it finishes only after a delay.
        assertFalse(login.isFinishing());
        // Moving the looper clock 2 s forward runs the delayed close without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongTokenIsRefusedWithTheServersMessageAndCancelCloses() throws Exception {
        // A login is pending on the server, yet a different token is sent, so the refusal comes
        // from the server and not from a missing session.
        server.applet.developerLogin();
        DevelopAuthLoginActivity login = openWithToken("ig-wrong");
        login.findViewById(R.id.tvActionButton).performClick();
        // The first toast is the wait message; the wait continues until it is replaced by the
        // server's answer.
        waitFor(() -> toastText() != null && !"请稍后".equals(toastText()));
        assertEquals("二维码已失效", toastText());

        // A fresh screen, so cancel is tested without the first screen's toast or request still
        // open.
        DevelopAuthLoginActivity other = openWithToken("ig-wrong");
        other.findViewById(R.id.tvCancelButton).performClick();
        assertTrue(other.isFinishing());
    }
}
