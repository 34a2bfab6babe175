/*
 * Runs the first step of setting or changing a backup phone number. The stored primary phone and
 * backup number are read from the "userMassage" preferences. They decide the title and whether the
 * current backup row is shown, and the primary number is masked for display. Tapping the code
 * button starts an SMS timer for the primary number. Tapping next sends the entered code for a
 * server check and opens BindStandbyPhoneActivity only when the reply's code is "200".
 */
package com.jalmetec.tezongfu.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备用手机页
 */
public class StandbyPhoneActivity extends BaseActivity {
    private TextView titleText;
    private TextView sendCodeText;
    private EditText codeEdit;
    private EditText idCardEdit;
    private TextView remindText;
    private TextView phoneText;
    private View spaceView;
    private TextView nextText;
    private LinearLayout standbyLayout;
    private TextView standbyPhoneText;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_standby_phone);
        titleText = findViewById(R.id.title);
        sendCodeText = findViewById(R.id.getCode_tv);
        codeEdit = findViewById(R.id.edit_code);
        idCardEdit = findViewById(R.id.edit_idcard);
        remindText = findViewById(R.id.text_remind);
        phoneText = findViewById(R.id.text_phone);
        spaceView = findViewById(R.id.view_space);
        nextText = findViewById(R.id.text_next);
        standbyLayout = findViewById(R.id.ll_standby);
        standbyPhoneText = findViewById(R.id.text_standby_phone);
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Preferences are read once here, and the lambdas below capture alternateMobile and phone,
        // so a change to the stored values while this screen is open is not seen.
        MADPSharedPreferences sharedPreferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        String alternateMobile = sharedPreferences.getString2("alterMobile", "");
        // An empty backup means first-time setup, so the row showing the current backup and its
        // spacer are hidden.
        if (TextUtils.isEmpty(alternateMobile)) {
            titleText.setText("设置备用手机");
            standbyLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);

        } else {
            titleText.setText("修改备用手机");
            standbyLayout.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            standbyPhoneText.setText(alternateMobile);

        }


        String phone = sharedPreferences.getString2("phone", "");
        // When phone is empty, both labels keep the text they had from the layout.
        if (!TextUtils.isEmpty(phone)) {
            String maskedPhone = StrUtil.mask(phone, 4, 3);
            remindText.setText("若您绑定的手机" + maskedPhone + "不在身边，可使用备用手机登录平台。");
            phoneText.setText(maskedPhone);
        }

        sendCodeText.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            // The account is the unmasked number from preferences; only the labels show the masked
            // form.
            map.put("account", phone);
            // A new timer is built on each tap, receiving the button it acts on and the map
            // holding the account.
            SendSmsTimerUtil timer = new SendSmsTimerUtil(StandbyPhoneActivity.this, sendCodeText, 60000L, 1000L, R.color.white, R.color.white, map);
            timer.start();
        });

        nextText.setOnClickListener(v -> {
            // Only an empty code is rejected locally, after trimming; whether the code is correct
            // is decided by the server.
            if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                ToastUtil.showCenterToast(this, "验证失败 请重新输入");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", codeEdit.getText().toString().trim());
            params.put("mobile", phone);

            // The business code is chosen from whether a backup number existed when the screen was
            // set up: empty means set, otherwise update.
            if (TextUtils.isEmpty(alternateMobile)) {
                params.put("busCode", "setAlternateMobile");
            }else {
                params.put("busCode", "updateAlternateMobile");
            }
            Api.createForPath("zsap-platform-user/userAuthInfo/regexCode", params)
                .postGsonBody(
                    this,
                    new ApiCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optString returns the value as text, so a numeric 200 in the
                                // reply also matches "200", while a missing code yields "" and
                                // fails.
                                if (jsonObject.optString("code").equals("200")) {
                                    openActivity(StandbyPhoneActivity.this, BindStandbyPhoneActivity.class);
                                    // Finishing removes this screen, so going back from the bind
                                    // screen does not return to the verification step.
                                    finish();
                                } else {
                                    ToastUtil.showCenterToast(
                                        StandbyPhoneActivity.this, "验证失败 请重新输入");
                                }
                            } catch (JSONException e) {
                                // A reply that is not a JSON object ends here and shows the same
                                // message as a rejected code.
                                e.printStackTrace();
                                ToastUtil.showCenterToast(StandbyPhoneActivity.this, "验证失败 请重新输入");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            ToastUtil.showCenterToast(StandbyPhoneActivity.this, "验证失败 请重新输入");
                        }

                    });
        });
    }
}
