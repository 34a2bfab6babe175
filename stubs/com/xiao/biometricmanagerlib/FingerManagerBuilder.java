// A small replacement of biometricmanagerlib (FingerManagerBuilder), written for this project.
package com.xiao.biometricmanagerlib;

import android.content.Context;

import com.xiao.biometricmanagerlib.callback.SimpleFingerCallback;

/** The texts and callback of one fingerprint check. */
public class FingerManagerBuilder {

    Context context;
    String title;
    String des;
    String negativeText;
    SimpleFingerCallback fingerCallback;

    public FingerManagerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public FingerManagerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FingerManagerBuilder setDes(String des) {
        this.des = des;
        return this;
    }

    public FingerManagerBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FingerManagerBuilder setFingerCallback(SimpleFingerCallback fingerCallback) {
        this.fingerCallback = fingerCallback;
        return this;
    }

    public FingerManager create() {
        return new FingerManager(this);
    }
}
