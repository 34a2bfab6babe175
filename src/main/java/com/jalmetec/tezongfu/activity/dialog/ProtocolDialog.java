/*
 * Shows the agreement prompt, turning three names in its message text into tappable red,
 * un-underlined spans for the service agreement, privacy agreement and legal notice; each span
 * opens its own WebApi page. The caller passes in a CheckBox that this dialog drives. Accepting
 * checks it and calls onAccept, rejecting unchecks it and calls onReject, and either path then
 * dismisses. Both buttons do nothing while the listener is null, which leaves the dialog open.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;

public class ProtocolDialog extends Dialog {

    /**
     * Each method is called once per tap, after the checkbox has been updated and while the dialog
     * is still showing.
     */
    public interface ProtocolListener {
        void onAccept();

        void onReject();
    }

    private TextView sureButton;
    private TextView cancelButton;
    private TextView messageText;
    private ProtocolListener listener;
    /**
     * Belongs to the caller's screen; the dialog only writes its checked state.
     */
    private CheckBox checkBox;
    private Context context;

    public ProtocolDialog(@NonNull Context context, CheckBox checkBox, ProtocolListener listener) {
        super(context);
        this.checkBox = checkBox;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        messageText = (TextView) findViewById(R.id.normal_dialog_msg);
        sureButton = (TextView) findViewById(R.id.sure_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);

        // Must run after messageText is found, because it reads the layout's current text as the
        // base for the spans.
        SetClickSpanText();

        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Finds each agreement name, read from string resources, by its first occurrence in the
     * trimmed layout text and turns that range into a clickable span. The layout text is expected
     * to contain all three names, because indexOf returns -1 for a name that is absent.
     */
    private void SetClickSpanText() {
        // Trimming shifts the offsets, so indexOf and setSpan both work on the same trimmed string
        // that is finally set on the view.
        String initStr = messageText.getText().toString().trim();
        String pickStr1 = context.getString(R.string.service_agreement);
        String pickStr2 = context.getString(R.string.privacy_agreement);
        String pickStr3 = context.getString(R.string.legal_notice);
        int start1 = initStr.indexOf(pickStr1);
        int start2 = initStr.indexOf(pickStr2);
        int start3 = initStr.indexOf(pickStr3);
        initStr.substring(start1, start1 + pickStr1.length());
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(initStr);

        // Opens the "UserAgreementDitl" page with no extra address.
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebApi webApi = new WebApi(context,
                        "UserAgreementDitl");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFE00427"));
                ds.setUnderlineText(false);
            }
        };
        // Unlike the other two spans, this one appends a fixed privacy-agreement address to the
        // "PrivacyAgreement" page before opening it.
        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebApi webApi = new WebApi(context,
                        "PrivacyAgreement");
                webApi.appendUrl("https://uat.site.example/mobile/#/PrivacyAgreementV2");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFE00427"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebApi webApi = new WebApi(context,
                        "LegalNotice");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFE00427"));
                ds.setUnderlineText(false);
            }
        };

        // Each end offset is the start plus the name's length; for example, a 6-character name
        // found at index 10 spans 10 to 16. The span is exclusive on both sides, so text inserted
        // at its edges does not join the link.
        spanStr.setSpan(clickSpan1, start1, start1 + pickStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickSpan2, start2, start2 + pickStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickSpan3, start3, start3 + pickStr3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setHighlightColor(Color.WHITE);
        // LinkMovementMethod is what routes taps to the spans, and the white highlight hides the
        // press color.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spanStr);
    }

    private void onSureClick(View v) {
        if (listener != null) {
            // The box is checked before onAccept runs, so the listener already sees the accepted
            // state.
            checkBox.setChecked(true);
            listener.onAccept();
            this.dismiss();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            // Unchecking before onReject keeps the box in step with the refusal if the listener
            // reads it.
            checkBox.setChecked(false);
            listener.onReject();
            this.dismiss();
        }
    }
}
