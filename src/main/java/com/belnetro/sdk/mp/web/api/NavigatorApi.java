/*
 * Handles the navigation calls a mini program page makes over the JS bridge: opening pages, going
 * back, and changing the navigation bar's title, colours and title image. Every method takes the
 * page, its WebView, the parsed JSON arguments and a Callback. It reads what it needs with
 * optString or optInt, so missing keys become defaults instead of exceptions, acts through
 * page.getApp(), and then answers JS through the callback. Only setTitleImage finishes later: it
 * answers at once and lets TitleImageCallback put the bitmap in place when the image loader
 * returns.
 */
package com.belnetro.sdk.mp.web.api;

import android.graphics.Color;
import android.webkit.WebView;

import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.image.ImageLoaderCallback;
import com.belnetro.sdk.mp.image.ImageResult;
import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

import org.json.JSONObject;

/**
 * 说明:页面跳转
 */
public class NavigatorApi implements IBridgeImpl {

    public static String apiName="navigator";

    /** Opens the page at params.url on top of the current one. */
    public static void navigateTo(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // optString returns "" for a missing or null key, so the empty check covers both an absent
        // and an empty url.
        String url = params.optString("url");
        if (url.isEmpty()) {
            callback.fail("url不能为空");
            return;
        }
        // The app turns the url into a page model and its activity opens it; success is sent right
        // after the call returns, not when the new page has loaded.
        page.getApp().getActivity().openPage(page.getApp().createPageModel(url));
        callback.success();
    }

    /** Goes back params.delta pages (1 by default). */
    public static void navigateBack(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // Answering JS is left to goBack, which receives the callback; a missing delta means one
        // page.
        page.getApp().goBack(params.optInt("delta", 1), callback);
    }

    public static void setNavigationBarTitle(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // A missing title is passed on as the empty string.
        page.getApp().getNavigationBar().setTitle(params.optString("title"));
        callback.success();
    }

    /** params.backgroundColor (#RRGGBB) and params.frontColor (#ffffff or #000000). */
    public static void setNavigationBarColor(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        try {
            // Both colours are applied in turn inside one try: if frontColor fails to parse, a
            // valid backgroundColor has already been applied, yet JS gets a failure.
            if (params.has("backgroundColor")) {
                page.getApp().getNavigationBar().setBackgroundColor(Color.parseColor(params.optString("backgroundColor")));
            }
            if (params.has("frontColor")) {
                page.getApp().getNavigationBar().setTitleTextColor(Color.parseColor(params.optString("frontColor")));
            }
            callback.success();
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
            // "#12345", and that message goes back to JS.
            callback.fail(e.getMessage());
        }
    }

    /** Shows the image at params.url as the navigation bar's title image. */
    public static void setTitleImage(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // The title image button is shown and success is sent before the image arrives; a failed
        // load is never reported to JS, because onFailure does nothing.
        page.getApp().getNavigationBar().showTitleImageButton();
        TitleImageCallback imageCallback = new TitleImageCallback();
        imageCallback.page = page;
        ImageLoader.getInstance().loadBitmap(page.getContext(), params.optString("url"), imageCallback);
        callback.success();
    }

    static class TitleImageCallback implements ImageLoaderCallback<ImageResult> {

	    MiniProgramWebPage page ;

	    @Override
	    public void onSuccess(ImageResult... results) {
	        // Only the first result is used; no results, or a first result without a bitmap,
	        // leaves the button as it is.
	        if (results == null || results.length == 0 || results[0].getBitmap() == null) {
	            return;
	            }
	        page.getApp().getNavigationBar().getNagiationBarTitleImageButton().setImageBitmap(results[0].getBitmap());
	        }

	    @Override
	    public void onFailure(ImageResult... results) {

        }
    }
}
