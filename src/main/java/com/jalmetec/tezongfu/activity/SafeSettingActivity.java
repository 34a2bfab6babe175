/*
 * Shows the account security screen: the masked login phone, the email and a hidden backup-phone
 * row, read from the "userMassage" preferences, with rows that open the identity-check, email and
 * backup-phone screens. It registers with the default EventBus in initView and unregisters in
 * onDestroy. While registered, it answers SafeEvent and BindStandbyPhoneEvent by showing a tick
 * dialog half a second later. Because initData runs on every onResume, values saved by the screens
 * it opens show up as soon as the user comes back.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.activity.setting.IdentityVerifyActivity;
import com.jalmetec.tezongfu.activity.setting.SettingEmailActivity;
import com.jalmetec.tezongfu.activity.setting.StandbyPhoneActivity;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.BindStandbyPhoneEvent;
import com.jalmetec.tezongfu.event.SafeEvent;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全设置
 */
public class SafeSettingActivity extends BaseActivity {
    private ConstraintLayout changePwdLayout, phoneLayout, emailLayout, sparePhoneLayout;
    private TextView phoneText, emailText, sparePhoneText;
    private String phone; //手机号
    private String email; //邮箱
    private String alterMobile;  //备用手机号
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_safe_setting);
        changePwdLayout = findViewById(R.id.changePwd_CL);
        phoneLayout = findViewById(R.id.phone_CL);
        phoneText = findViewById(R.id.phone_Tv);
        emailLayout = findViewById(R.id.email_CL);
        emailText = findViewById(R.id.email_Tv);
        sparePhoneLayout = findViewById(R.id.sparePhone_CL);
        sparePhoneText = findViewById(R.id.sparePhone_Tv);
        changePwdLayout.setOnClickListener(this::onChangePwdClick);
        phoneLayout.setOnClickListener(this::onChangePhoneClick);
        emailLayout.setOnClickListener(this::onEmailClick);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //备用手机号。隐藏
        sparePhoneLayout.setOnClickListener(this::onSparePhoneClick);
        // The click listener stays attached, so making the row visible again is enough to bring
        // back the backup-phone flow.
        sparePhoneLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity and from
        // holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up values changed by the screens launched from here.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeEvent(SafeEvent event) {
        // The subscriber runs on the main thread, so this Handler posts to the main looper and the
        // dialog appears on the UI thread 500 ms after the event.
        new Handler().postDelayed(this::showTickDialog, 500);
    }

    /**
     * 显示成功的对话框
     */
    private void showTickDialog() {
        TickDialog tickDialog = new TickDialog(this, 0);
        tickDialog.show();
    }


    @Override
    protected void initData() {
        super.initData();
        // An empty stored value leaves the matching TextView as the layout set it instead of
        // clearing it. Both phone numbers go through VerifyUtil.maskPhone before display, while
        // the email is shown in full.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this,"userMassage");
        alterMobile = preferences.getString2("alterMobile","");
        if (!TextUtils.isEmpty(alterMobile)){
            String maskedPhone = VerifyUtil.maskPhone(alterMobile);
            sparePhoneText.setText(maskedPhone);
        }
        email = preferences.getString2("email","");
        if (!TextUtils.isEmpty(email)){
            emailText.setText(email);
        }
        phone = preferences.getString2("phone","");
        if (!TextUtils.isEmpty(phone)){
            String maskedPhone = VerifyUtil.maskPhone(phone);
            phoneText.setText(maskedPhone);
        }
    }

    private void onChangePwdClick(View view) {
        Bundle bundle = new Bundle();
        // IdentityVerifyActivity serves both password and phone changes: the two label strings
        // name its two verification options, and "type" tells it which flow this is.
        bundle.putString("phoneVerifyStr", "手机号验证");
        bundle.putString("pwdVerifyStr", "原密码验证");
        bundle.putString("type","changePwd");
        openActivityWithBundle(this, IdentityVerifyActivity.class, bundle);
    }

    private void onChangePhoneClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneVerifyStr", "原手机号能接受验证码");
        bundle.putString("pwdVerifyStr", "原手机号不能接受验证码");
        bundle.putString("type","changePhone");
        openActivityWithBundle(this, IdentityVerifyActivity.class, bundle);
    }

    private void onEmailClick(View view) {
        Bundle bundle = new Bundle();
        // When no email is stored, initData has set this to "".
        bundle.putString("email",email);
        openActivityWithBundle(this, SettingEmailActivity.class, bundle);
    }

    private void onSparePhoneClick(View view) {
        startActivity(new Intent(this, StandbyPhoneActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindStandbyPhone(BindStandbyPhoneEvent event) {
        new Handler().postDelayed(() -> showBindResultDialog(event), 500);
    }

    private void showBindResultDialog(BindStandbyPhoneEvent event) {
        // isChange() picks the text: true shows 修改成功, false shows 设置成功.
        String message = event.isChange() ? "修改成功" : "设置成功";
        TickDialog tickDialog = new TickDialog(this, 0);
        tickDialog.setMessage(message);
        tickDialog.show();
    }
}
