/*
 * Displays a short message dialog with an optional icon that closes itself after a delay. The
 * caller sets the message through setMessage before showing it. onCreate then reads the fields
 * once to fill the layout and, while autoDismiss is set, schedules dismiss.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class TickDialog extends Dialog {

    private int iconResId;
    private String message;
    private boolean autoDismiss;
    private ImageView imageView;
    private TextView textView;
    private int dismissDelay;
    private Context context;

    /**
     * Defaults: auto-dismiss after 2000 ms, and iconResId 0, which means no icon background is
     * applied.
     */
    public TickDialog(@NonNull Context context) {
        super(context);
        autoDismiss = true;
        dismissDelay = 2000;
        iconResId = 0;
        this.context = context;
    }

    public TickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        autoDismiss = true;
        dismissDelay = 2000;
        iconResId = 0;
        this.context = context;
    }

    /**
     * Returns this for chaining. It only takes effect before the dialog is first created, since
     * onCreate reads the message just once.
     */
    public TickDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tick_dialog);
        //设置背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageView = findViewById(R.id.tick_Iv);
        textView = findViewById(R.id.tick_Tv);
        if (iconResId != 0) {
            imageView.setBackgroundResource(iconResId);
        }
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        if (autoDismiss) {
            // The Handler is bound to the looper of the thread running onCreate, so dismiss runs
            // there dismissDelay ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, dismissDelay);
        }
    }
}
