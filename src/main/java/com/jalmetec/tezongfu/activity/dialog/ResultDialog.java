/*
 * Bare dialog shell that only passes its context on to Dialog.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;

public class ResultDialog extends Dialog {

    protected ResultDialog(Context context) {
        super(context);
    }
}
