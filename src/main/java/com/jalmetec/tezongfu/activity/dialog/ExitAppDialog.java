/*
 * Centered exit confirmation whose layout and buttons are set up in the constructor instead of
 * onCreate, so its views exist as soon as the dialog is built. Cancel dismisses; confirm only
 * calls the listener, which must close the dialog or the app itself.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 退出程序的dialog
 */
public class ExitAppDialog extends Dialog{


    private ConfirmClickListener confirmClickListener;
    private TextView confirmView;
    private TextView cancelView;

    public ExitAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_exit_app);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Taps outside don't close the dialog; the back key still can, because only the
        // outside-touch setting is changed.
        setCanceledOnTouchOutside(false);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is tapped, so setConfirmClickListener may
                // be called after construction or even after show; without a listener, confirm
                // does nothing.
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirm();
                }
            }
        });
    }


    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public interface ConfirmClickListener {
        void onConfirm();
    }
}
