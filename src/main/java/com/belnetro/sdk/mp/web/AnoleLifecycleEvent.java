/*
 * Groups two empty marker interfaces, one for page lifecycle and one for app lifecycle.
 */
package com.belnetro.sdk.mp.web;

public interface AnoleLifecycleEvent {

    public interface PageLifecycle {
    }

    public interface AppLifecycle {
    }
}
