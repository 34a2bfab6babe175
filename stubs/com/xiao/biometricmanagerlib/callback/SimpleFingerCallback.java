// A small replacement of biometricmanagerlib (SimpleFingerCallback), written for this project.
package com.xiao.biometricmanagerlib.callback;

/**
 * Hears how a fingerprint check ends: passed, a finger not recognised, or the enrolled
 * fingerprints changed since the last check. A cancelled prompt or a lockout reaches none of these.
 */
public abstract class SimpleFingerCallback {

    public abstract void onSucceed();

    public abstract void onFailed();

    public abstract void onChange();
}
