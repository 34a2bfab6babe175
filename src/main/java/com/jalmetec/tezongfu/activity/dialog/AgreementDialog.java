/*
 * Shows the agreement text from the layout in a full-width dialog at the bottom of the screen. A
 * clickable span draws the agreement title in a larger red font. Two buttons report agree or
 * refuse to the listener and then close the dialog. The dialog decides nothing itself; the owner
 * acts on the boolean passed to onAgreementChosen.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 用户协议弹框
 */
public class AgreementDialog extends Dialog {
    private AgreementDialog.OnClickListener listener;
    private TextView messageView;
    private Button agreeButton;
    private Button refuseButton;
    private Activity ownerActivity;

    public AgreementDialog(@NonNull Activity context, int themeResId,
            OnClickListener listener) {
        super(context, themeResId);
        ownerActivity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog);
        Window window = getWindow();
        // Gravity and size are set after the content is attached, so the panel spans the screen
        // width at the bottom and is only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The view must be found before highlighting, because the highlight step reads the text
        // the layout placed in it.
        messageView = findViewById(R.id.agreement_msg);
        // 设置用户协议部分文字的样式
        highlightAgreementLink(messageView);
        agreeButton = findViewById(R.id.agreement_agree_btn);
        refuseButton = findViewById(R.id.agreement_refuse_btn);
        agreeButton.setOnClickListener(this::onAgreeClicked);
        refuseButton.setOnClickListener(this::onRefuseClicked);
    }

    private void onAgreeClicked(View view) {
        // Without a listener the button does nothing and the dialog stays open; with one, the
        // callback runs before dismiss.
        if (listener != null) {
            listener.onAgreementChosen(true);
            dismiss();
        }
    }

    private void onRefuseClicked(View view) {
        if (listener != null) {
            listener.onAgreementChosen(false);
            dismiss();
        }
    }

    private void highlightAgreementLink(TextView textView) {
        final String agreementTitle = "特资星平台用户服务协议";
        final String message = textView.getText().toString();
        // The span covers the first occurrence of the title in the layout text, so that text must
        // contain the title; indexOf returns -1 when it is absent.
        int start = message.indexOf(agreementTitle);
        int end = start + agreementTitle.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(message);
        builder.setSpan(new ClickableSpan() { @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#D84444")); // 设置文字字号（放大版）
            ds.setTextSize(50); // 设置下划线
            ds.setUnderlineText(false);
        }

            @Override
            public void onClick(@NonNull View widget) {  }  }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 刷新内容
        textView.setText(builder); // 设置点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 刷新内容
        textView.setText(builder);
    }

    /**
     * The callback gets a boxed Boolean: true after agree, false after refuse.
     */
    public interface OnClickListener {
        /**
         * callback when user chose agree or refuse agreement
         * @param isAgree true for agree, false for refuse
         */
        void onAgreementChosen(Boolean isAgree);
    }
}
