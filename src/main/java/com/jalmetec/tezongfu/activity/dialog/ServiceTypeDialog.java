/*
 * Bottom-anchored, full-width sheet with two tappable cards that report an enterprise or lawyer
 * choice to a listener set through setOnClickListener. The constructor is protected, so only
 * subclasses or classes in this package can create the dialog. A tap with no listener set does
 * nothing and leaves the sheet open. With a listener, the choice is reported and then the sheet
 * closes.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;

public class ServiceTypeDialog extends Dialog {

    public interface OnClickListener {
        void onLawyerSelected();

        void onEnterpriseSelected();
    }

    private ConstraintLayout enterpriseLayout;
    private ConstraintLayout lawyerLayout;
    private OnClickListener listener;

    protected ServiceTypeDialog(Context context) {
        super(context);
    }

    /**
     * Can be set before or after show, because the click handlers read the field at tap time.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_type_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout draw its own background instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        enterpriseLayout = (ConstraintLayout) findViewById(R.id.enterprise_CL);
        enterpriseLayout.setOnClickListener(this::onEnterpriseClick);
        lawyerLayout = (ConstraintLayout) findViewById(R.id.lawyer_CL);
        lawyerLayout.setOnClickListener(this::onLawyerClick);
    }

    private void onEnterpriseClick(View v) {
        if (listener != null) {
            listener.onEnterpriseSelected();
            this.dismiss();
        }
    }

    private void onLawyerClick(View v) {
        if (listener != null) {
            listener.onLawyerSelected();
            this.dismiss();
        }
    }
}
