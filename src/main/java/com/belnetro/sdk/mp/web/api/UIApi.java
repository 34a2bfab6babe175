/*
 * Bridge calls for toasts and the loading indicator, all shown through the app's shared toast
 * dialog. showToast and showLoading call the dialog directly and answer at once. hideLoading posts
 * the dismissal to the main thread and answers only after it has run.
 */
package com.belnetro.sdk.mp.web.api;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

import org.json.JSONObject;

/**
 * UI相关操作
 */
public class UIApi implements IBridgeImpl {

    public static String apiName = "ui";

    /** params.title, params.icon (success, error, warning), params.duration in ms (1500). */
    public static void showToast(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        String title = params.optString("title");
        // Duration defaults to 1500 ms and icon defaults to success.
        int duration = params.optInt("duration", 1500);
        String icon = params.optString("icon", "success");
        // Any icon other than error or warning, including an unknown one, shows the success style.
        if ("error".equals(icon)) {
            page.getApp().getToastDialog().showError(title, duration);
        } else if ("warning".equals(icon)) {
            page.getApp().getToastDialog().showWarning(title, duration);
        } else {
            page.getApp().getToastDialog().showSuccess(title, duration);
        }
        callback.success();
    }

    public static void showLoading(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // A missing title is passed as "", and 0 is passed where showToast passes its duration.
        page.getApp().getToastDialog().showLoading(params.optString("title"), 0);
        callback.success();
    }

    public static void hideLoading(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        HideLoading hide = new HideLoading();
        hide.page = page;
        hide.callback = callback;
        // The dismissal and the reply both run later on the main looper, so JS is answered only
        // after dismiss has been called.
        new Handler(Looper.getMainLooper()).post(hide);
    }

    static class HideLoading implements Runnable{

	    MiniProgramWebPage page ;
	    Callback callback ;


	    @Override
	    public void run() {
	        page.getApp().getToastDialog().dismiss();
	        callback.success();
	        }
    }
}
