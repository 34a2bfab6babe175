/*
 * Shows whether gesture login is on, read from the state key in STATE_DATA, where 100 shows the
 * switch on and the default is 101. The change-gesture row is visible only while it is on.
 * Flipping the switch by hand opens GesturePwdSettingActivity to set a gesture, or
 * GestureCloseActivity to turn it off. onResume re-reads the key, so the switch follows whatever
 * is stored when the user returns. A GestureEvent from either child page brings up a tick dialog
 * half a second later.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.GestureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手势密码设置页面
 */
public class GestureSettingActivity extends BaseActivity {

    private ConstraintLayout gestureChangeLayout;
    private Switch gestureSwitch;

    private void openGestureChange(View view) {
        openActivity(GestureSettingActivity.this, GestureChangeActivity.class);
    }

    private void showTickDialog() {
        new TickDialog(this, 0).show();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_gesture_setting);
        gestureChangeLayout = findViewById(R.id.gestureChange_CL);
        gestureSwitch = findViewById(R.id.gesture_switch);
        gestureChangeLayout.setOnClickListener(view -> openGestureChange(view));
        // Registration here is paired with unregistering in onDestroy, and both are guarded by
        // isRegistered so neither call repeats.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGestureEvent(GestureEvent event) {
        // Delivered on the main thread, so the no-argument Handler uses the main looper, and the
        // tick dialog appears 500 ms after the event.
        new Handler().postDelayed(() -> showTickDialog(), 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    protected void refreshState() {
        super.refreshState();
        SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        // A missing key gives 101, which shows the switch off and hides the change row.
        int multiFlag = sp.getInt("state", 101);
        if (multiFlag == 100) {
            gestureSwitch.setChecked(true);
            gestureChangeLayout.setVisibility(View.VISIBLE);
        } else {
            gestureSwitch.setChecked(false);
            gestureChangeLayout.setVisibility(View.GONE);
        }
        gestureSwitch.setChecked(multiFlag == 100);
        // Attached after the stored state is applied and attached again on every resume. Later
        // setChecked calls from this method still reach it, and the isPressed() check filters
        // those out.
        gestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 仅响应用户手动切换
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // The switch keeps the user's new position until the next onResume resets it
                    // from the stored key.
                    openActivity(GestureSettingActivity.this, GesturePwdSettingActivity.class);
                } else {
                    openActivity(GestureSettingActivity.this, GestureCloseActivity.class);
                }
            }
        });
    }
}
