/*
 * Callback contract for passing a single boolean app-state change to a listener.
 */
package com.jalmetec.madp.container;

public interface AppStateListener {
    void onStateChanged(boolean state);
}
