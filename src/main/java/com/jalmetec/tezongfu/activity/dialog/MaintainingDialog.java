/*
 * Shows a centered maintenance notice that the user cannot get past. The back key, a touch outside
 * and cancel all do nothing. Its only action, the confirm area, calls AppLifeManager's finishAll
 * and then ends the process with System.exit(0).
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;

public class MaintainingDialog extends Dialog {
    public MaintainingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maintaining);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ConstraintLayout clConfirm = findViewById(R.id.cl_confirm);
        clConfirm.setOnClickListener(v -> exitApp(v));
    }

    /**
     * This empty override makes the back key do nothing, in addition to setCancelable(false).
     */
    @Override
    public void onBackPressed() {
    }

    private static void exitApp(View v) {
        AppLifeManager.getInstance().finishAll();
        // The exit comes after finishAll, so the activities are asked to finish first; nothing
        // after this call runs.
        System.exit(0);
    }
}
