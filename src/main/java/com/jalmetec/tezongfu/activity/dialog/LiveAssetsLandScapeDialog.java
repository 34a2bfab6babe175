package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;

/**
 * Dialog subclass with no behavior of its own.
 */
public class LiveAssetsLandScapeDialog extends Dialog {

    /**
     * Passes a null context to Dialog; callable only from subclasses and this package.
     */
    protected LiveAssetsLandScapeDialog() {
        super(null);
    }
}
