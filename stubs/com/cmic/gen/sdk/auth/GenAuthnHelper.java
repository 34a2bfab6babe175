// Plain stand-in of the CMIC one-click login SDK (host) for this project. There is no carrier network to ask: the
// phone-number prefetch answers that no number can be had (200022), and a login answers as cancelled by the user
// (200020) unless a test's own call has set the next login answer (setNextResult). Answers come on the main thread.
// The login page counts as open from loginAuth until a failed answer or quitAuthActivity.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private static JSONObject nextResult;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int requestCode = 3000;
    private boolean authPageShown;

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    /** For tests: the answer of the next loginAuth (used once), e.g. {"resultCode":"103000","token":"..."}. */
    public static void setNextResult(JSONObject result) {
        nextResult = result;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        // no authorisation page is shown, so there is nothing to theme
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        answer(listener, result("200022", "无法获取本机号码"));
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        final JSONObject result = nextResult != null ? nextResult : result("200020", "用户取消登录");
        nextResult = null;
        authPageShown = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                // A failed or cancelled login closes the page; after a token the app closes it (quitAuthActivity).
                if (!"103000".equals(result.optString("resultCode"))) {
                    authPageShown = false;
                }
            }
        });
        answer(listener, result);
    }

    /** Whether the login page is open (not a call of the SDK: for callers that check it). */
    public boolean isAuthPageShown() {
        return authPageShown;
    }

    public void quitAuthActivity() {
        authPageShown = false;
    }

    /** Forgets the prefetched number; there is none here. */
    public void delScrip() {
    }

    private void answer(final GenTokenListener listener, final JSONObject result) {
        final int code = requestCode++;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTokenComplete(code, result);
                }
            }
        });
    }

    private static JSONObject result(String resultCode, String desc) {
        try {
            return new JSONObject().put("resultCode", resultCode).put("desc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
