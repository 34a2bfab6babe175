/*
 * Dialog with a title, a text field and cancel and confirm buttons; confirm passes the trimmed
 * input to the listener and closes the dialog. Title and hint come from chained setters and are
 * applied only when the dialog view is created.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class EditDialog extends Dialog {
    private Context context;
    private OnClickListener listener;

    private EditText inputView;
    private TextView titleView;
    private Button cancelButton;
    private Button sureButton;
    private String hintText;
    private String titleText;

    public EditDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inputView = findViewById(R.id.edit_dialog_Et);
        titleView = findViewById(R.id.edit_dialog_title);
        // A null or empty title keeps the layout's own text; the hint follows the same rule.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            inputView.setHint(hintText);
        }
        cancelButton = findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this::onCancelClicked);
        sureButton = findViewById(R.id.sure_btn);
        sureButton.setOnClickListener(this::onSureClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSureClicked(View view) {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            // Input is trimmed, so input of only spaces arrives as an empty string.
            String input = inputView.getText().toString().trim();
            listener.onInputConfirmed(input);
            dismiss();
        }
    }

    /**
     * Must be called before the dialog is first shown, because the value is read only in onCreate;
     * it returns this so that calls can be chained.
     */
    public EditDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public EditDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public interface OnClickListener {
        void onInputConfirmed(String input);
    }
}
