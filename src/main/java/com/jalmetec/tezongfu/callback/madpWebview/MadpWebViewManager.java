/*
 * Keeps one process-wide manager that, on setup, registers a MadpWebViewLoadCallBack with the
 * container's default callback manager under the key "webViewUrl" and then runs a completion hook.
 */
package com.jalmetec.tezongfu.callback.madpWebview;

import com.jalmetec.madp.container.callback.DefaultWebViewLoaderCallbackManager;

public class MadpWebViewManager {
    private static MadpWebViewManager instance;

    /**
     * Builds the instance lazily; the second null check under the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static MadpWebViewManager getInstance() {
        if (null == instance) {
            synchronized (MadpWebViewManager.class) {
                if (null == instance) {
                    instance = new MadpWebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * The hook runs after registration; calling setup twice calls addCallback twice with the same
     * key.
     */
    public void setup() {
        registerCallbacks();
        onSetupComplete();
    }

    public void registerCallbacks() {
        DefaultWebViewLoaderCallbackManager.getInstance().addCallback("webViewUrl", new MadpWebViewLoadCallBack());
    }

    public void onSetupComplete() {

    }
}
