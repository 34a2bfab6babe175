/*
 * Registers a one-shot result callback under a fixed key, launches the scanner, and unregisters
 * the callback on the first result.
 */
package com.jalmetec.madp.zxing;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * 扫码：打开扫码页面，把扫到的内容交给回调；取消扫码时不回调
 */
public class MADPZxingDelegeate {

    private static final String KEY = "madp_zxing_scan";

    /**
     * activity must be a ComponentActivity, or the cast throws ClassCastException.
     */
    public void startScan(Activity activity, OnMADPZxingCallBack callBack) {
        // A one-element array lets the lambda reach the launcher, which does not exist yet when
        // the lambda is written.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<ScanOptions> launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register(KEY, new ScanContract(), result -> {
                    holder[0].unregister();
                    if (result.getContents() != null) {
                        callBack.onResultCallback(result.getContents());
                    }
                });
        holder[0] = launcher;
        launcher.launch(new ScanOptions());
    }
}
