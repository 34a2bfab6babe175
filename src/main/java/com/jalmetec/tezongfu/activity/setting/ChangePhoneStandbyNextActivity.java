/*
 * Second step of changing the backup phone number. It shows the primary number from the
 * userMassage preferences in masked form, sends an SMS code to the number typed in, and then posts
 * that code and number to the server. The endpoint depends on whether a backup number is already
 * stored: with none stored it sets one, otherwise it updates it. A response whose code field is
 * "200" saves the new number under alterMobile and closes the page. Every other outcome shows the
 * same retry toast and leaves the page open.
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
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改备用手机号-2
 */
public class ChangePhoneStandbyNextActivity extends BaseActivity {

    private TextView hintText;// 提示语
    private Button sureButton;// 确定

    private EditText mobileEdit;// 手机号
    private EditText codeEdit;// 验证码

    private TextView getCodeText;// 获取验证码

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_phone_standby_next);

        hintText = findViewById(R.id.hint_tv);
        sureButton = findViewById(R.id.sure_btn);

        mobileEdit = findViewById(R.id.idCard_Et);
        codeEdit = findViewById(R.id.code_Et);

        getCodeText = findViewById(R.id.getCode_tv);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // The same preferences object is passed to the submit handler, so the stored backup number
        // is read and written through one instance.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        String phone = preferences.getString2("phone", "");
        String hintContent = getString(R.string.phone_standby_hint_before) +
                VerifyUtil.maskPhone(phone) +
                getString(R.string.phone_standby_hint_after);
        hintText.setText(hintContent);

        // 获取验证码
        getCodeText.setOnClickListener(this::sendSmsCode);

        // 确定
        sureButton.setOnClickListener(v -> {
            submitAlternateMobile(preferences, v);
        });
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    private void sendSmsCode(View view) {
        // A new timer is built on each tap, with a 60000 ms span and a 1000 ms step, and it takes
        // whatever number is in the mobile field at that moment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", mobileEdit.getText().toString().trim());

        // 发送验证码并启动倒计时
        SendSmsTimerUtil sendSmsTimer = new SendSmsTimerUtil(this, getCodeText, 60000L, 1000L,
                R.color.white, R.color.white, params);
        sendSmsTimer.start();
    }

    /**
     * 确定
     *
     * @param view
     */
    private void submitAlternateMobile(MADPSharedPreferences preferences, View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so an absent key also selects the
        // set endpoint rather than the update one.
        String alterMobile = preferences.getString2("alterMobile", "");
        String newUrl;
        if (TextUtils.isEmpty(alterMobile)) {
            newUrl = "zsap-platform-user/thirdAccount/setAlternateMobile";
        } else {
            newUrl = "zsap-platform-user/thirdAccount/updateAlternateMobile";
        }

        // Both values are trimmed, so spaces typed around the code or the number are not sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", codeEdit.getText().toString().trim());
        params.put("mobile", mobileEdit.getText().toString().trim());

        Api.createForPath(newUrl, params).postJsonParams(this, new ApiCallback() {
            @Override
            public void onFailure(Exception exception) {
                // "验证失败 请重新输入"
                ToastUtil.showCenterToast(ChangePhoneStandbyNextActivity.this,
                        "验证失败 请重新输入");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    // optString yields "" for a missing code field, so this comparison cannot
                    // throw, and a missing code counts as a failure.
                    if (code.equals("200")) {
                        // 更新持久化数据
                        preferences.putString("alterMobile", mobileEdit.getText().toString().trim());
                        // commit persists the number just put under alterMobile before the page
                        // finishes, so a later submit finds it and chooses the update endpoint.
                        preferences.commit();

                        ToastUtil.showCenterToast(ChangePhoneStandbyNextActivity.this,
                                "修改备用手机成功");

                        finish();
                    } else {
                        // "验证失败 请重新输入"
                        ToastUtil.showCenterToast(ChangePhoneStandbyNextActivity.this,
                                "验证失败 请重新输入");
                    }
                } catch (JSONException e) {
                    // A response body that cannot be parsed is treated like a rejected code.
                    e.printStackTrace();
                    // "验证失败 请重新输入"
                    ToastUtil.showCenterToast(ChangePhoneStandbyNextActivity.this,
                            "验证失败 请重新输入");
                }
            }
        });
    }
}
