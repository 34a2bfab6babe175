/*
 * Confirms account cancellation with an SMS code. The phone number is read from "userMassage", the
 * reasons come from the Intent extras "reason" and "other", and the confirm button sends them with
 * the code to the userLogoff endpoint. The reply code picks the outcome: success clears local
 * login data and returns to MainActivity, codes 3253, 3254 and 3255 each show a dialog that an
 * outside tap cannot close, and any other code toasts the server's message.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.dialog.NormalOnlySureDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AccountVerificationActivity extends BaseActivity {

    private TextView titleTv, phoneTv;

    private EditText codeEt;

    private TextView getCodeTv;

    private String phone, reason, otherReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verification);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText("账号验证");
        // Either extra may be absent; submitLogoff leaves out a key whose value is null or empty.
        reason = getIntent().getStringExtra("reason");
        otherReason = getIntent().getStringExtra("other");
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        phone = preferences.getString2("phone", "");
        phoneTv = findViewById(R.id.tv_phone_num);
        phoneTv.setText(phone);

        codeEt = findViewById(R.id.et_code);

        getCodeTv = findViewById(R.id.tv_get_code);

        // The activity itself is the listener for all three views, and onClick switches on their
        // ids.
        getCodeTv.setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    private void showDialog(String msg) {
        // A new dialog is built on each call, and its confirm callback adds nothing of its own.
        NormalOnlySureDialog dialog = new NormalOnlySureDialog(this, 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {
            }
        });
        dialog.setCancelOnOutside(false);
        dialog.setMessage(msg);
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_get_code:
                // Each tap builds and starts a new SendSmsTimerUtil with account = phone, the
                // values 60000 and 1000 ms, and the code text view.
                HashMap<String, Object> map = new HashMap<>();
                map.put("account", phone);
                SendSmsTimerUtil timer = new SendSmsTimerUtil(AccountVerificationActivity.this, getCodeTv, 60000L, 1000L, R.color.white, R.color.white, map);
                timer.start();
                break;
            case R.id.btn_sure:
                // Only emptiness is checked, so a code made of spaces is still sent.
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    ToastUtil.showCenterText(AccountVerificationActivity.this, "验证码不能为空");
                    return;
                }
                submitLogoff();
                break;
        }
    }

    private void submitLogoff() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("code", codeEt.getText().toString());
        // Both "account" and "mobile" carry the same stored phone number.
        map.put("mobile", phone);
        if (!TextUtils.isEmpty(otherReason)) {
            map.put("otherReason", otherReason);
        }
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        map.put("regChannel", "Android");
        // The whole request is serialized with Gson and posted raw, so createForPath gets no
        // separate params.
        String mapStr = new Gson().toJson(map);
        Api.createForPath("zsap-platform-user/adlUserLogoff/userLogoff", null).postRawJson(mapStr, AccountVerificationActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String message) {
                // getIntValue yields 0 when code is absent, which falls through to the default
                // branch.
                switch (JSON.parseObject(message).getIntValue("code")) {
                    case 200:
                        ToastUtil.showCenterText(AccountVerificationActivity.this, "注销成功");
                        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(AccountVerificationActivity.this, "userMassage");
                        preferences.clear();
                        // commit writes synchronously, so the cleared data is saved before the
                        // logout event is posted and MainActivity starts.
                        preferences.commit();
                        JPushInterface.deleteAlias(AccountVerificationActivity.this, 0); // 清除极光推送别名
                        // 发送全局广播
                        LogoutEvent logoutEvent = new LogoutEvent();
                        EventBus.getDefault().post(logoutEvent);
                        // 清除登录状态回到首页
                        startActivity(new Intent(AccountVerificationActivity.this, MainActivity.class));
                        finish();
                        break;
                    case 3253:
                        showDialog("您已加入企业\n请联系企业管理员，退出企业");
                        break;
                    case 3254:
                        showDialog("您正在申请创建/加入企业\n请取消企业认证");
                        break;
                    case 3255:
                        showDialog("您正在参与竞价活动\n无法注销");
                        break;
                    default:
                        // Any unlisted code, including 0, shows the server's message field as a
                        // toast.
                        ToastUtil.showCenterText(AccountVerificationActivity.this, JSON.parseObject(message).getString("message"));
                        break;
                }
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }
}
