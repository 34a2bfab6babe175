/*
 * Shows a full-width login sheet pinned to the bottom of the screen and runs a one-tap
 * authentication helper from it. The dialog is first created on its first show. At that point it
 * sets the helper's theme, builds one token listener and prefetches phone info with that listener.
 * Later the login button calls loginAuth with the same app id, secret and listener. Under the
 * button, an agreement line has a clickable title that opens an AgreementDialog, and that dialog's
 * answer sets the checkbox.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.LoginSDKConfig;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONObject;

public class FreeLoginDialog extends Dialog {

    /**
     * Assigned in the constructor. onCreate only runs once the dialog is shown, so the helper, the
     * toasts and the agreement dialog all receive this non-null Activity.
     */
    private Activity activity;

    private GenAuthThemeConfig themeConfig;
    private GenAuthnHelper authHelper;
    private GenTokenListener tokenListener;
    /**
     * Each tap on the agreement link builds a new instance and stores it here, so only the latest
     * one is kept.
     */
    private AgreementDialog agreementDialog;

    public interface OnClickListener {
    }

    private TextView numText;
    private ImageView closeImg;
    private ImageView headerImg;
    private Button loginBtn;
    private TextView agreementTv;
    private CheckBox agreementCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_login_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        authHelper = GenAuthnHelper.getInstance(activity);
        themeConfig = new GenAuthThemeConfig.Builder()
                .setStatusBar(Color.TRANSPARENT, true)
                .setPrivacyText(12, Color.BLACK, Color.parseColor("#1F5ECA"),
                        true, false)
                .setFitsSystemWindows(true)
                .setWindowBottom(1)
                .setCheckBoxLocation(1)
                .build();

        // The theme is applied before any helper call below, so the auth page that getPhoneInfo or
        // loginAuth opens uses it.
        authHelper.setAuthThemeConfig(themeConfig);

        // One listener serves both the prefetch and the login call. It acts only on a non-null
        // result that has a "token" key and ignores every other result, whatever the code i is.
        tokenListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.has("token")) {
                        String token = jsonObject.optString("token");
                        // When a token arrives, the helper's auth page is closed and delScrip is
                        // called on the helper before the toast.
                        authHelper.quitAuthActivity();
                        authHelper.delScrip();
                        ToastUtil.showCenterToast(activity, token);
                    }
                }
            }
        };
        // The prefetch runs each time the dialog is created, before the user can tap login.
        authHelper.getPhoneInfo(LoginSDKConfig.appId, LoginSDKConfig.appSecret, tokenListener);

        numText = findViewById(R.id.free_login_numTv);
        closeImg = findViewById(R.id.close_Iv);
        headerImg = findViewById(R.id.free_login_headerIv);
        loginBtn = findViewById(R.id.free_loginBtn);
        agreementCheckBox = findViewById(R.id.agreement_checkBox);
        agreementTv = findViewById(R.id.agreement_tv);
        // This call must come after the lookups above, because it needs the agreement TextView and
        // CheckBox.
        setAgreementText(activity, agreementTv, agreementCheckBox);

        loginBtn.setOnClickListener(v -> login(v));
    }

    /**
     * 登录事件
     *
     * @param v 视图
     */
    private void login(View v) {
        // Starts the login flow with the same credentials and listener as the prefetch, so the
        // token handling in onCreate covers this result too.
        authHelper.loginAuth(LoginSDKConfig.appId, LoginSDKConfig.appSecret, tokenListener);
    }

    /**
     * 设置协议文字
     *
     * @param activity  当前的activity
     *
     * @param textView  要设置的textView
     *
     * @param checkBox  协议勾选框
     */
    private void setAgreementText(Activity activity, TextView textView, CheckBox checkBox) {

        String mAgreementText = "我已阅读并同意《样例云平台用户服务协议》";

        String newHintStr = mAgreementText.substring(7, 20);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(mAgreementText);
        // The span covers indexes 7 up to 20, with 20 excluded. In the 20-character text, index 7
        // is the opening 《 and index 19 is the closing 》, so the whole bracketed title is the link
        // and the leading phrase is plain text.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showAgreementDialog(activity, R.style.AgreementDialog, new AgreementDialog.OnClickListener() {
                    @Override
                    public void onAgreementChosen(Boolean isChosen) {
                        // The agreement dialog's answer is written back to the checkbox, so an
                        // answer of false unchecks it.
                        checkBox.setChecked(isChosen);
                    }
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolours the link to the same blue as the theme's privacy text and removes the
                // default underline.
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        }, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        textView.setHighlightColor(Color.WHITE);

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(span);

    }

    /**
     * 展示协议提示
     * @param activity 当前的activity
     * @param themeResId 弹窗主题
     * @param listener 勾选结果回调
     */
    private void showAgreementDialog(Activity activity, int themeResId, AgreementDialog.OnClickListener listener) {
        agreementDialog = new AgreementDialog(activity, themeResId, listener);
        agreementDialog.show();
    }
    public FreeLoginDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }
}
