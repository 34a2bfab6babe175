/*
 * Hosts the gesture view for drawing a new gesture password and reacts only to results flagged
 * 101. A successful result posts a GestureEvent, which GestureSettingActivity answers with a tick
 * dialog, and closes the page. Any other 101 result just redraws the view.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.GestureEvent;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势密码设置页面
 */
public class GesturePwdSettingActivity extends BaseActivity implements GesturePasswordView.GestureCallBack {

    private GesturePasswordView gesturePwdView;

    @Override
    public void onGestureResult(int stateFlag, List<GesturePasswordView.GestureBean> data, boolean success) {
        // 101 is the one flag this page handles, and it is the same flag the verify pages ignore.
        if (stateFlag != 101) {
            return;
        }
        if (success) {
            // 设置成功
            EventBus.getDefault().post(new GestureEvent());
            finish();
        }
        gesturePwdView.invalidate();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_gesture_pwd_setting);
        gesturePwdView = findViewById(R.id.gesturePwdView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void refreshState() {
        super.refreshState();
    }
}
