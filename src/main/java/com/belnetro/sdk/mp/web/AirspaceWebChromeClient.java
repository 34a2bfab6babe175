/*
 * Routes WebView browser-chrome events for one page to an ILoadPage host. Console output goes to
 * MPLogUtils, and JavaScript prompt() calls become requests to the app's JS bridge. Progress,
 * title, full-screen view and file-chooser events are passed to the host or its file chooser.
 * Geolocation requests are answered through a native dialog on the app's activity. The only state
 * is the ILoadPage given at construction, which every callback reads.
 */
package com.belnetro.sdk.mp.web;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.utils.MPWebConsoleLogLevel;

import java.util.HashMap;
import java.util.Map;

public class AirspaceWebChromeClient extends WebChromeClient {
    /**
     * Never reassigned; each callback dereferences it, so a null passed to the constructor fails
     * on the first event.
     */
    private  ILoadPage loadPage;

    public   AirspaceWebChromeClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Rebuilt on every message; maps each WebView console level to the SDK level whose name
        // starts the log line.
        Map<ConsoleMessage.MessageLevel, MPWebConsoleLogLevel> consoleLogLevelMap = new HashMap<>();
        consoleLogLevelMap.put(ConsoleMessage.MessageLevel.TIP, MPWebConsoleLogLevel.VERBOSE);
        consoleLogLevelMap.put(ConsoleMessage.MessageLevel.LOG, MPWebConsoleLogLevel.INFO);
        consoleLogLevelMap.put(ConsoleMessage.MessageLevel.WARNING, MPWebConsoleLogLevel.WARN);
        consoleLogLevelMap.put(ConsoleMessage.MessageLevel.ERROR, MPWebConsoleLogLevel.ERROR);
        consoleLogLevelMap.put(ConsoleMessage.MessageLevel.DEBUG, MPWebConsoleLogLevel.DEBUG);

        String logFormat = "%s: %s @ %d: %s";
        String log = String.format(logFormat, consoleLogLevelMap.get(consoleMessage.messageLevel()).getName(), consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        // Each level goes to a different MPLogUtils method. Every branch returns true, which tells
        // WebView the message was handled, so it does not log it itself.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
            MPLogUtils.logEvent("WebView CONSOLE", log);
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            MPLogUtils.logTrace("WebView CONSOLE", log);
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            MPLogUtils.logPerf("WebView CONSOLE", log);
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            MPLogUtils.logDebug("WebView CONSOLE", log);
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
            MPLogUtils.logInfo("WebView CONSOLE", log);
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The message says the origin asks for your location, with allow and deny buttons. The
        // third callback argument, false, means the choice is not retained, so the page asks again
        // next time. The dialog is not cancelable, so it cannot be dismissed without a choice.
        new AlertDialog.Builder(loadPage.getMiniProgramPage().getApp().getActivity())
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        loadPage.onHideCustomView();
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
       // The prompt's message text is the bridge request, and the page's loading state is passed
       // along. The bridge's reply becomes prompt()'s return value in JavaScript. Returning true
       // keeps WebView from showing its own prompt dialog.
       String retStr =  loadPage.getMiniProgramPage().getApp().getJsBridge().handleRequest(loadPage.getMiniProgramPage(),message,loadPage.isPageLoading());
        result.confirm(retStr);//retStr为所得返回的数据
        return   true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        loadPage.onProgressChanged(view,newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Reports the WebView's current URL, since the callback supplies no URL.
        loadPage.onReceivedTitle(view.getUrl(),title);
    }
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        loadPage.onShowCustomView(view,callback);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true commits to calling filePathCallback later; the file chooser is
        // responsible for that.
        loadPage.getFileChooser().showFileChooser(webView,filePathCallback,fileChooserParams);
        return true;
    }

    /**
     * Not overrides: older WebView versions call these signatures by name for file inputs, so
     * renaming them or changing their parameters breaks uploads there.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        loadPage.getFileChooser().openFileChooserWithType(valueCallback,acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        loadPage.getFileChooser().openFileChooserWithAccept(valueCallback,acceptType,capture);
    }
}
