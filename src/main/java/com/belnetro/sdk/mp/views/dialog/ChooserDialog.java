/*
 * Shows a full-width sheet at the bottom of the window with three choices. Each click dismisses
 * the sheet, then makes exactly one call on the listener set at that time.
 */
package com.belnetro.sdk.mp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belnetro.sdk.mp.R;

/**
 * Bottom sheet offering "take a photo", "choose from the album" and "cancel". Each choice closes
 * the sheet, then tells the listener.
 */
public class ChooserDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; a click then only closes the dialog.
     */
    private OnChooserChoiceListener onChooserChoiceListener;

    public ChooserDialog(Context context) {
        super(context);
    }

    public void setOnChooserChoiceListener(OnChooserChoiceListener listener) {
        this.onChooserChoiceListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature before content is added, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_chooser_dialog);
        Window window = getWindow();
        // Anchors the sheet to the bottom, full width, as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tvTakePhoto).setOnClickListener(this);
        findViewById(R.id.tvChooseAlbum).setOnClickListener(this);
        findViewById(R.id.tvChooserCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first lets the listener open another dialog or screen without this sheet
        // still on top.
        dismiss();
        if (onChooserChoiceListener == null) {
            return;
        }
        if (view.getId() == R.id.tvTakePhoto) {
            onChooserChoiceListener.onTakePhoto();
        } else if (view.getId() == R.id.tvChooseAlbum) {
            onChooserChoiceListener.onChooseAlbum();
        } else {
            onChooserChoiceListener.onCancel();
        }
    }

    public interface OnChooserChoiceListener {
        void onTakePhoto();

        void onChooseAlbum();

        void onCancel();
    }
}
