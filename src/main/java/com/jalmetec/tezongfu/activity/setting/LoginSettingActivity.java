/*
 * Hub for login security settings. The password row opens IdentityVerifyActivity with type
 * "changePwd"; the other rows open the fingerprint, gesture or face screens. initData reads three
 * status ints from "STATE_DATA" and shows 100 as enabled and anything else as not enabled.
 * onResume calls initData, so the labels refresh after returning from a settings screen. The
 * activity registers with EventBus in initView and unregisters in onDestroy. Any EventMessage
 * shows a TickDialog after 500 ms.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录设置
 * 修改密码
 * 指纹
 * 手势
 * Face
 */
public class LoginSettingActivity extends BaseActivity {

    private ConstraintLayout passwordLayout;
    private ConstraintLayout fingerprintLayout;
    private TextView fingerprintStatus;
    private ConstraintLayout gestureLayout;
    private TextView gestureStatus;
    private ConstraintLayout faceLayout;
    private TextView faceStatus;

    private void openPasswordChange(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneVerifyStr", "手机号验证");
        bundle.putString("pwdVerifyStr", "原密码验证");
        // IdentityVerifyActivity relays this type unchanged to whichever verify screen the user
        // picks.
        bundle.putString("type", "changePwd");
        openActivityWithBundle(this, IdentityVerifyActivity.class, bundle);
    }

    private void openFingerprintSetting(View view) {
        openActivity(this, FingerprintSettingActivity.class);
    }

    private void openGestureSetting(View view) {
        openActivity(this, GestureSettingActivity.class);
    }

    private void openFaceSetting(View view) {
        openActivity(this, FaceSettingActivity.class);
    }

    private void showTickDialog() {
        TickDialog dialog = new TickDialog(this, 0);
        dialog.show();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_login_setting);
        fingerprintLayout = findViewById(R.id.fingerprint_statusCL);
        fingerprintStatus = findViewById(R.id.fingerprint_statusTv);
        gestureLayout = findViewById(R.id.gesture_statusCL);
        gestureStatus = findViewById(R.id.gesture_statusTv);
        faceLayout = findViewById(R.id.face_statusCL);
        faceStatus = findViewById(R.id.face_statusTv);
        passwordLayout = findViewById(R.id.password_CL);
        passwordLayout.setOnClickListener(view -> openPasswordChange(view));

        fingerprintLayout.setOnClickListener(view -> openFingerprintSetting(view));
        gestureLayout.setOnClickListener(view -> openGestureSetting(view));
        faceLayout.setOnClickListener(view -> openFaceSetting(view));
        // EventBus throws if the same subscriber is registered twice, so the check protects a
        // repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery means the new Handler below binds to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Reacts to every EventMessage regardless of its content, waiting 500 ms before showing
        // the dialog.
        new Handler().postDelayed(this::showTickDialog, 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here keeps the status labels current each time the screen becomes visible.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        SharedPreferences STATE_DATA = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        // Missing keys default to 101, so an unset feature shows as not enabled.
        int fingerState = STATE_DATA.getInt("fingerprint_state", 101);
        int gestureState = STATE_DATA.getInt("state", 101);
        int faceState = STATE_DATA.getInt("face_state", 101);
        if (fingerState == 100) {
            fingerprintStatus.setText("已启用");
        } else {
            fingerprintStatus.setText("未启用");
        }

        if (gestureState == 100) {
            gestureStatus.setText("已启用");
        } else {
            gestureStatus.setText("未启用");
        }

        if (faceState == 100) {
            faceStatus.setText("已启用");
        } else {
            faceStatus.setText("未启用");
        }
    }
}
