/*
 * Asks the user to redraw the current gesture password before letting them change it.
 * onGestureResult ignores results flagged 101 or unsuccessful, rejects gestures under four points,
 * and compares the rest with the view's saved gesture. A match opens GesturePwdSettingActivity and
 * closes this page. Each mismatch counts toward a limit of five, at which point the page closes.
 * The phone text instead opens GestureVerifyActivity with type 1.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.List;

/**
 * 手势密码修改页面
 */
public class GestureChangeActivity extends BaseActivity implements GesturePasswordView.GestureCallBack {

    private GesturePasswordView gesturePasswordView;
    private TextView hintText;
    private TextView phoneText;

    /**
     * Mismatches during this page's lifetime; onGestureResult closes the page once this reaches 5.
     */
    private int errorCount = 0;

    private void openGestureVerify(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        openActivityWithBundle(GestureChangeActivity.this, GestureVerifyActivity.class, bundle);
        finish();
    }

    /**
     * Shows 5 minus the count as the attempts left; for example, the second mismatch shows 3. On
     * the fifth no dialog is shown, because onGestureResult closes the page instead.
     */
    private void showErrorDialog(int errorCount) {
        if (errorCount == 5) {
            return;
        }
        String text = String.format("手势密码错误，您还可以尝试%s次", (5 - errorCount));
        new NormalDialog(this, 0, new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        }).setTitleText("温馨提示").setMessage(text).show();
    }

    @Override
    public void onGestureResult(int stateFlag, List<GesturePasswordView.GestureBean> data, boolean success) {
        if (stateFlag == 101) {
            return;
        }
        if (!success) {
            return;
        }
        // A gesture under four points shows the hint and is cleared without counting as an error.
        if (data.size() < 4) {
            hintText.setVisibility(View.VISIBLE);
            gesturePasswordView.clearGesture();
            gesturePasswordView.invalidate();
            return;
        }
        hintText.setVisibility(View.GONE);
        List<GesturePasswordView.GestureBean> realList = gesturePasswordView.getSavedGesture();
        // A match needs equal lengths and equal toString() output of the two lists.
        if (data.size() != realList.size()) {
            showErrorDialog(++errorCount);
        } else if (!realList.toString().equals(data.toString())) {
            showErrorDialog(++errorCount);
        } else {
            // 验证成功
            gesturePasswordView.onVerifySuccess();
            openActivity(GestureChangeActivity.this, GesturePwdSettingActivity.class);
            finish();
        }
        // Checked after either branch, so the fifth mismatch closes the page here.
        if (errorCount == 5) {
            finish();
        }
        // Clears the drawn path so the next attempt starts empty.
        gesturePasswordView.clearGesture();
        gesturePasswordView.invalidate();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_gesture_change);
        gesturePasswordView = findViewById(R.id.gesturePasswordView);
        hintText = findViewById(R.id.hint_tv);
        phoneText = findViewById(R.id.phone_tv);
        phoneText.setOnClickListener(view -> openGestureVerify(view));
    }

    @Override
    protected void refreshState() {
        super.refreshState();
    }
}
