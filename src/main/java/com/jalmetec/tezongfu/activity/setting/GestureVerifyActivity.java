/*
 * Verifies the user with an SMS code sent to the phone saved under "userMassage", then opens
 * gesture-password setup. initView reads the "type" int extra and the saved phone, then wires the
 * code label to a 60-second SMS countdown. initData wires the submit button to submitVerify.
 * submitVerify posts the phone, the code and device details to the login endpoint. On code 200 it
 * writes 101 to "state" in "STATE_DATA", opens GesturePwdSettingActivity when type is 1, and
 * finishes; any other code toasts the server message.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

/**
 * 手势密码验证界面
 */
public class GestureVerifyActivity extends BaseActivity {
    /**
     * Acts both as the "send code" control and as the countdown label that SendSmsTimerUtil
     * updates.
     */
    private TextView codeView;
    private EditText codeInput;
    private Button submitButton;
    /**
     * Taken from the int "type" extra; only 1 leads on to GesturePwdSettingActivity after a
     * successful check, and every other value just closes the screen.
     */
    private int verifyType;
    private String phone;

    private void submitVerify(View view) {
        // Trimming means whitespace-only input counts as empty, so it is rejected before any
        // request is made.
        String input = codeInput.getText().toString().trim();
        if(TextUtils.isEmpty(input)){
            ToastUtil.showCenterToast(this,"验证码不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("account", phone);
        map.put("code", input);
        map.put("channel", "app");
        map.put("type", "mobile");
        map.put("deviceBrand", OSUtil.getDeviceBrand());
        map.put("deviceId", OSUtil.getAndroidId(this));
        map.put("deviceType", OSUtil.getDeviceModel());
        Api.createForPath("zsap-platform-user/login/login", map).postGsonBody(this, new ApiCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LoginResponse loginResponse = new Gson().fromJson(responseBody, LoginResponse.class);
                if (loginResponse.getCode() == 200) {
                    SharedPreferences STATE_DATA = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
                    SharedPreferences.Editor editor = STATE_DATA.edit();
                    // LoginSettingActivity reads this same "state" key for the gesture row; only
                    // 100 shows as enabled there, so 101 shows as not enabled.
                    editor.putInt("state", 101);
                    editor.apply();

                    if (verifyType == 1) {
                        openActivity(GestureVerifyActivity.this, GesturePwdSettingActivity.class);
                    }

                    // Runs after either branch of verifyType, so the screen always closes on
                    // success.
                    finish();
                } else {
                    // A null message is replaced with "" so the toast always gets a string.
                    String msg = loginResponse.getMessage() == null ? "" : loginResponse.getMessage();
                    ToastUtil.showCenterToast(GestureVerifyActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void sendVerifyCode(View view) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("account", phone);
        // Counts down 60 000 ms in 1 000 ms ticks on codeView; paramMap carries the account the
        // code is sent to.
        SendSmsTimerUtil timerUtil = new SendSmsTimerUtil(this, codeView, 60 * 1000L, 1000L, R.color.white, R.color.white, paramMap);
        timerUtil.start();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_gesture_verify);
        codeView = findViewById(R.id.codeTv);
        codeInput = findViewById(R.id.verify_Et);
        submitButton = findViewById(R.id.sure_btn);
        Bundle bundle = getIntent().getExtras();
        verifyType = bundle.getInt("type");
        phone = SharedPreferencesManager.getPreferences(this, "userMassage").getString2("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            int length = phone.length();//获取手机号总位数
            // Keeps the last four digits for the hint; for an 11-digit phone such as
            // "13812345678", substring(7) gives "5678".
            String lastPhone = phone.substring(length - 4);//截取手机号末尾四位
            String editHint = String.format("请输入尾号为%s的短信验证码", lastPhone);
            codeInput.setHint(editHint);
        }
        codeView.setOnClickListener(view -> sendVerifyCode(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // submitButton is assigned in initView, so initView must run before this listener is
        // attached.
        submitButton.setOnClickListener(view -> submitVerify(view));
    }
}
