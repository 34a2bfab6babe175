package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog subclass with no behavior of its own.
 */
public class LiveAssetsLandScapeDialog extends Dialog {

    /**
     * Callable only from subclasses and this package.
     */
    protected LiveAssetsLandScapeDialog(Context context) {
        super(context);
    }
}
