/*
 * Hands out AirspaceWebView instances, reusing a preloaded one when one is available. Each view
 * wraps its context in a MutableContextWrapper. A view created ahead of time with one context can
 * then be rebased onto the context of whoever acquires it. preloadWhenIdle registers a main-thread
 * idle handler that refills the pool whenever it is empty. As a result, at most one spare view is
 * kept, and a new one is built after each acquire once the main thread next goes idle.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;

import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.web.AirspaceWebChromeClient;
import com.belnetro.sdk.mp.web.AirspaceWebView;
import com.belnetro.sdk.mp.web.AirspaceWebviewClient;
import com.belnetro.sdk.mp.web.impl.MPPageLoad;

import java.lang.reflect.Method;
import java.util.Stack;

public class AnoleWebviewPool {
    private Stack<AirspaceWebView> webViewPool = new Stack<>();
    /**
     * Guards the pop-or-create step in acquireWebView.
     */
    private Object lock = new Object();


    public AirspaceWebView acquireWebView(Context context) {
        synchronized (lock) {
            AirspaceWebView anoleWebView = null;
            if (webViewPool.size() > 0) {
                anoleWebView = webViewPool.pop();
                MPLogUtils.logVerbose("acquire webview from pools:" + anoleWebView);

            } else {
                // A fresh view gets its own MPPageLoad, shared by its web view client and chrome
                // client. preloadWebView uses the same wiring, so pooled and fresh views are set
                // up alike.
                anoleWebView = new AirspaceWebView(new MutableContextWrapper(context));
                MPLogUtils.logVerbose("acquire webview from create:" + anoleWebView);

                MPPageLoad pageLoad = new MPPageLoad();
                anoleWebView.setWebViewClient(new AirspaceWebviewClient(pageLoad));
                anoleWebView.setWebChromeClient(new AirspaceWebChromeClient(pageLoad));
                anoleWebView.setLoadPage(pageLoad);
            }


            // Points the wrapper at the caller's context on every acquire, which matters for a
            // pooled view built with an earlier context.
            if (anoleWebView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) anoleWebView.getContext()).setBaseContext(context);
            }
            return anoleWebView;
        }
    }


    private void preloadWebView(Context context) {
        // Refills only when the pool is empty, so repeated idle callbacks do not grow the pool
        // beyond one view.
        if (webViewPool.isEmpty()) {
            AirspaceWebView anoleWebView = new AirspaceWebView(new MutableContextWrapper(context));

            MPPageLoad pageLoad = new MPPageLoad();
            anoleWebView.setWebViewClient(new AirspaceWebviewClient(pageLoad));
            anoleWebView.setWebChromeClient(new AirspaceWebChromeClient(pageLoad));
            anoleWebView.setLoadPage(pageLoad);

            webViewPool.push(anoleWebView);
        }
    }

    public void preloadWhenIdle(Context context) {

        MessageQueue queue = null;
        // From API 23 (M) Looper.getQueue is public; on older versions it is reached by
        // reflection, and any failure leaves queue null, so nothing is preloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            queue = Looper.getMainLooper().getQueue();
        } else {
            try {
                Class<Looper> cls = Looper.class;
                Method method = cls.getDeclaredMethod("getQueue");
                queue = (MessageQueue) method.invoke(Looper.getMainLooper());
                MPLogUtils.logVerbose("反射获取到主线程的MessageQueue");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (queue != null) {
            // Returning true keeps the handler registered after each run, so it fires on every
            // main-thread idle rather than once, and preloading always happens on the main thread.
            queue.addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    preloadWebView(context);
                    return true;
                }
            });
        } else {
            MPLogUtils.logWarn("未获取到主线程的MessageQueue");
        }


    }
}
