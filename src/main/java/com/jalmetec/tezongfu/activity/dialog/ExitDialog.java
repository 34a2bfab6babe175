/*
 * Minimal dialog that inflates the exit layout in onCreate and keeps a listener whose confirm
 * method receives a Dialog.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class ExitDialog extends Dialog {
    private Context context;
    private OnClickListener listener;

    public ExitDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
    }

    public interface OnClickListener {
        void confirm(Dialog dialog);
    }
}
