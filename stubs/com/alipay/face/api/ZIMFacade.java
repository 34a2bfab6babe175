// Plain stand-in of the Alipay face-check SDK (host) for this project. It has no camera and checks no face: a
// verify answers as cancelled by the user (1003) unless a test's own call has set the next outcome
// (setNextResult); the outcome comes on the main thread, as the SDK gives it.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    private static ZIMResponse nextResult;

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        // nothing to install: the stand-in checks no face
    }

    /** The device facts the verification token request carries, as a JSON object text. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** For tests: the outcome of the next verify (used once). */
    public static void setNextResult(ZIMResponse response) {
        nextResult = response;
    }

    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        // No face-check screen opens in this stub, unlike the SDK, which runs its camera check
        // before answering.
        final ZIMResponse response = nextResult != null ? nextResult : new ZIMResponse(1003, "user cancelled");
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.response(response);
                }
            }
        });
    }
}
