/*
 * Inflates dialog_login_token in the constructor and keeps its content text view, so setContent
 * works whether or not the dialog is showing.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * Tells the user that the login is no longer valid (expired token, login elsewhere); the caller
 * sets the text and what the confirm button (R.id.tv_confirm) does. The content is set up at
 * construction, so its views can be looked up before show().
 */
public class LoginTokenDialog extends Dialog {
    private final TextView contentText;

    public LoginTokenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_login_token);
        // Taps outside the dialog are ignored, so the user has to answer through the dialog
        // itself; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        contentText = findViewById(R.id.tv_content);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }
}
