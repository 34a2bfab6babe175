/*
 * Asks the user to redraw the current gesture password before turning it off. Results flagged 101
 * or unsuccessful are ignored, gestures under four points show a hint, and the rest are compared
 * with the view's saved gesture. A match posts a GestureEvent, which GestureSettingActivity
 * answers with a tick dialog, and then closes the page. Each mismatch counts toward five, at which
 * point the page closes. The phone text opens GestureVerifyActivity with type 0, where the change
 * page passes 1.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.GestureEvent;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势密码关闭页面
 */
public class GestureCloseActivity extends BaseActivity implements GesturePasswordView.GestureCallBack {

    private GesturePasswordView gesturePasswordView;
    private TextView hintText;
    private TextView phoneText;

    /**
     * Mismatches since this page opened; the fifth one closes it.
     */
    private int errorCount = 0;

    private void openGestureVerify(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        openActivityWithBundle(GestureCloseActivity.this, GestureVerifyActivity.class, bundle);
        finish();
    }

    /**
     * Attempts left are 5 minus the count; for example, the first mismatch reports 4. The count of
     * 5 shows nothing, since the page closes then.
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
        // Too short to compare: the hint is shown, the path is cleared, and errorCount is
        // unchanged.
        if (data.size() < 4) {
            hintText.setVisibility(View.VISIBLE);
            gesturePasswordView.clearGesture();
            gesturePasswordView.invalidate();
            return;
        }
        hintText.setVisibility(View.GONE);
        List<GesturePasswordView.GestureBean> realList = gesturePasswordView.getSavedGesture();
        // Lengths are checked first, then the toString() forms of both lists must be equal.
        if (data.size() != realList.size()) {
            showErrorDialog(++errorCount);
        } else if (!realList.toString().equals(data.toString())) {
            showErrorDialog(++errorCount);
        } else {
            // 验证成功
            gesturePasswordView.onVerifySuccess();
            // No preference is written here; the event is the only signal sent to the settings
            // page.
            EventBus.getDefault().post(new GestureEvent());
            finish();
        }
        // Runs after the dialog branch, so reaching five mismatches closes the page without a
        // final dialog.
        if (errorCount == 5) {
            finish();
        }
        gesturePasswordView.clearGesture();
        gesturePasswordView.invalidate();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_gesture_close);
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
