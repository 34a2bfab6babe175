/*
 * Changes the account's bound phone in two server steps. Tapping the code label checks the entered
 * number locally and asks the server whether it may be used. Only on code 200 does it start a
 * 60-second SMS countdown and set codeRequested. Tapping confirm needs that flag plus a non-empty
 * phone and code, then posts them to the binding endpoint. On success the new number is saved
 * under "phone" in the "userMassage" preferences, a SafeEvent is posted on the default EventBus,
 * and the screen closes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.SafeEvent;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 更换绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText newPhoneEt, codeEt;
    private TextView codeTv;
    private Button sureBtn;

    /**
     * Set to true only after the server accepts a number and the countdown starts. It is never
     * reset, so it stays true even if the user edits the number afterwards.
     */
    private boolean codeRequested = false;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_bind_phone);
        initView(this);
    }

    private void initView(BindPhoneActivity bindPhoneActivity) {
        newPhoneEt = (EditText) findViewById(R.id.newPhone_Et);
        codeEt = (EditText) findViewById(R.id.code_Et);
        codeTv = (TextView) findViewById(R.id.code_tv);
        sureBtn = (Button) findViewById(R.id.sure_btn);
        // Both listeners are attached once here, right after the views are found.
        codeTv.setOnClickListener(view -> {
            onSendCodeClick(view);
        });
        sureBtn.setOnClickListener(view -> {
            onSureClick(view);
        });

    }


    /**
     * Asks the server to validate the number before any code is sent; the response is JSON whose
     * "code" is 200 when the number is accepted.
     */
    private void checkNewPhone(String account) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", account);
        Api.createForPath("zsap-platform-user/userInfo/regexMobile", param).postJsonParams(this, new ApiCallback() {
            @Override
            public void onSuccess(final String result) {

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    String message = json.optString("message");
                    if (code == 200) {
                        // The countdown start and the flag update are posted through
                        // BackgroundTasks rather than run directly inside the callback.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("account", account);
                                // The countdown runs for 60 * 1000 ms with 1000 ms ticks, so there
                                // are sixty one-second ticks on codeTv. The number goes in the
                                // "account" entry of the map passed to SendSmsTimerUtil.
                                new SendSmsTimerUtil(
                                        BindPhoneActivity.this, codeTv, 60 * 1000,
                                        1000, R.color.white, R.color.white,
                                        param).start();
                                codeRequested = true;
                            }
                        });
                    } else {
                        // On refusal the server's own message is shown, no countdown starts, and
                        // codeRequested is left unchanged.
                        ToastUtil.showCenterToast(BindPhoneActivity.this, message);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }



    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * The checks run in order, empty input first and then the format check with
     * VerifyUtil.isPhoneNumber. Either failure shows a toast and stops before any request is made.
     */
    private void onSendCodeClick(View view) {
        String account = newPhoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToastUtil.showCenterToast(BindPhoneActivity.this, "请输入手机号");
            return;
        }
        // 检查手机号是否有效
        if (!VerifyUtil.isPhoneNumber(account)) {
            ToastUtil.showCenterToast(BindPhoneActivity.this, "请输入正确的手机号");
            return;
        }
        // 判断新手机号是否被注册过
        checkNewPhone(account);


    }

    /**
     * The phone is read again here, so the number submitted is whatever the field holds now, which
     * may differ from the one checked when the code was requested.
     */
    private void onSureClick(View view) {

        if (!codeRequested) {
            ToastUtil.showCenterToast(BindPhoneActivity.this, "请先获取验证码");
            return;
        }
        String newPhone = newPhoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.showCenterToast(BindPhoneActivity.this, "请输入手机号");
            return;
        }

        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showCenterToast(BindPhoneActivity.this, "请输入验证码");
            return;
        }
        bindPhone(newPhone, code);
    }

    /**
     * Posts the new number and the SMS code to the binding endpoint; only a JSON "code" of 200
     * counts as success.
     */
    private void bindPhone(String newPhone, String code) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", newPhone);
        param.put("code", code);
        Api.createForPath("zsap-platform-user/userInfo/bindingMobile", param).postJsonParams(this, new ApiCallback() {
            @Override
            public void onSuccess(final String result) {

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    String message = json.optString("message");
                    if (code == 200) {
                        // The new number is stored and committed before SafeEvent is posted and
                        // the screen finishes.
                        MADPSharedPreferences userSp = SharedPreferencesManager.getPreferences(BindPhoneActivity.this, "userMassage");
                        userSp.putString("phone",newPhone);
                        userSp.commit();
                        EventBus.getDefault().post(new SafeEvent());
                        finish();
                    } else {
                        // Any other code shows the server's message and keeps the screen open so
                        // the user can try again.
                        ToastUtil.showCenterToast(BindPhoneActivity.this, message);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }




}
