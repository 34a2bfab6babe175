/*
 * Shows a full-screen, non-cancelable privacy-permission prompt whose hint text has a tappable red
 * privacy-policy title that opens a web page through WebApi. When the user agrees, the caller's
 * onAgree callback runs first, then the Android ID is initialized, an "agreement_click" statistics
 * event with code "1" is reported and the dialog closes. When the user cancels, the same event is
 * reported with code "2" and the whole process ends after a short delay. The context passed in
 * must be an Activity, because onCreate casts it for the immersion bar setup.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionRemindDialog extends Dialog {

    /**
     * Implemented by the caller; onAgree is its only hook, and cancelling has no callback because
     * that path exits the app instead.
     */
    public interface PermissionRemindCallback {
        void onAgree();
    }

    /**
     * Supplied by the constructor and called with no null check when the user agrees, so it must
     * not be null.
     */
    private PermissionRemindCallback callback;
    private Context context;

    private TextView hintText;
    private TextView sureButton;
    private TextView cancelButton;

    public PermissionRemindDialog(@NonNull Context context, PermissionRemindCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_remind_dialog);
        // Makes the status bar transparent for this dialog's window; the cast throws
        // ClassCastException if the dialog was built with a context that is not an Activity.
        ImmersionBar.with((Activity) context, this)
                .transparentStatusBar()
                .init();

        // Together with the transparent background, MATCH_PARENT in both directions lets the
        // layout's own backdrop cover the whole screen, with its content centered.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        //点击外部不消失,esc键也不消失
        setCancelable(false);

        hintText = findViewById(R.id.hint_Tv);
        sureButton = findViewById(R.id.sure_btn);
        cancelButton = findViewById(R.id.cancel_btn);

        String hintTextContext = context.getResources().getString(R.string.app_permission_remind);
        int start = hintTextContext.indexOf("《平台用户隐私权保护政策》");
        // 13 is the character count of the searched title including its two book-title brackets,
        // so the span covers exactly that title; for example, a match at index 20 gives the range
        // 20 to 33.
        int end = start + 13;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(hintTextContext);
        // Tapping the title opens the "PrivacyAgreement" page, with a fixed privacy-agreement
        // address appended before the page starts.
        ClickableSpan clickableSpan = new ClickableSpan() {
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
                // Colors the title red and removes the default link underline.
                ds.setColor(Color.parseColor("#FFE00427"));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(spannableStringBuilder);
        // A white highlight hides the press color that LinkMovementMethod would otherwise show on
        // the span.
        hintText.setHighlightColor(Color.WHITE);
        // Without LinkMovementMethod the ClickableSpan would still be drawn but would never
        // receive taps.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
        hintText.setText(spannableStringBuilder);

        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onSureClick(View v) {
        // The callback runs before the Android ID is read and before the event is reported, so the
        // caller learns of consent first.
        callback.onAgree();
        OSUtil.initAndroidId(context);
        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
        StatisticsRequest.EventListDTO event = new StatisticsRequest.EventListDTO();
        event.setCode("1");
        event.setType("同意");
        eventList.add(event);
        // Event "58"/"agreement_click" is shared with the cancel path; only the code "1"/"2" and
        // the type text tell agree from cancel.
        new StatisticsUtils().reportEvent("58", "agreement_click", eventList, context);
        this.dismiss();
    }

    private static void exitApp() {
        // Kills this process and then also calls System.exit, so the app ends without returning to
        // any activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void onCancelClick(View v) {
        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
        StatisticsRequest.EventListDTO event = new StatisticsRequest.EventListDTO();
        event.setCode("2");
        event.setType("取消");
        eventList.add(event);
        new StatisticsUtils().reportEvent("58", "agreement_click", eventList, context);
        // The exit is posted to run 300 ms later on the button's UI queue rather than inside the
        // click handler; the dialog is never dismissed on this path.
        cancelButton.postDelayed(() -> exitApp(), 300);
    }
}
