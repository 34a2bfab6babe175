package com.belnetro.sdk.mp.component.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;
import com.belnetro.sdk.mp.core.AnoleInternalClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevelopAuthLoginActivityTest extends ScreenTestSupport {

    private DevelopAuthLoginActivity openWithToken() {
        // the developer-auth QR hands its igToken to this screen
        Intent intent = new Intent(app, DevelopAuthLoginActivity.class).putExtra("igToken", "ig-42");
        return Robolectric.buildActivity(DevelopAuthLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmSendsTheTokenForTheGrayUserAndClosesAfterSuccess() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        server.route("/txx/qrcode/login/confirm", request -> {
            sent.set(request.getBody().readUtf8());
            return StandInServer.json("{\"code\":\"0\",\"message\":\"0\",\"data\":null}");
        });
        AnoleInternalClient.getInstance().getSessionStorage().setAnoleGrayUserName("Tester");
        DevelopAuthLoginActivity login = openWithToken();

        login.findViewById(R.id.tvActionButton).performClick();
        waitFor(() -> "登录成功".equals(toastText()));
        JSONObject body = JSON.parseObject(sent.get());
        assertEquals("ig-42", body.getString("igToken"));
        assertEquals("u-screens", body.getString("userId"));
        assertEquals("Tester", body.getString("userName"));
        assertFalse(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndCancelCloses() throws Exception {
        server.route("/txx/qrcode/login/confirm", request ->
                StandInServer.json("{\"code\":\"40001\",\"message\":\"二维码已失效\"}"));
        DevelopAuthLoginActivity login = openWithToken();
        login.findViewById(R.id.tvActionButton).performClick();
        waitFor(() -> toastText() != null && !"请稍后".equals(toastText()));
        assertEquals("二维码已失效", toastText());

        DevelopAuthLoginActivity other = openWithToken();
        other.findViewById(R.id.tvCancelButton).performClick();
        assertTrue(other.isFinishing());
    }
}
