/*
 * Sets or changes the standby phone. loadData reads "alterMobile" from the "userMassage"
 * preferences: empty means set mode, anything else means change mode. That mode picks the title,
 * the endpoint and the change flag on the posted event. The reminder shows the bound "phone" in
 * masked form. Get-code starts an SMS countdown for the typed number. Next posts the code and
 * number; on "200" it stores the new number as "alterMobile", posts BindStandbyPhoneEvent and
 * closes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.BindStandbyPhoneEvent;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置或修改备用手机
 */
public class BindStandbyPhoneActivity extends BaseActivity {

    private EditText  codeEt, phoneEt;
    private TextView getCodeTv, titleTv;
    private TextView remindTv, nextTv;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_standby_phone_bind);
        initView(this);
    }

    private void initView(BindStandbyPhoneActivity activity) {
        titleTv = (TextView) findViewById(R.id.title);
        getCodeTv = (TextView) findViewById(R.id.getCode_tv);
        codeEt = (EditText) findViewById(R.id.edit_code);
        phoneEt = (EditText) findViewById(R.id.edit_phone);
        remindTv = (TextView) findViewById(R.id.text_remind);
        nextTv = (TextView) findViewById(R.id.text_next);
    }

    @Override
    protected void loadData() {
        super.loadData();
        MADPSharedPreferences userSp = SharedPreferencesManager.getPreferences(this, "userMassage");
        // Read once here and passed by the click handler to submitAlternateMobile, so the mode
        // chosen now applies to every submit from this screen.
        String mobile = userSp.getString2("alterMobile", "");
        if (TextUtils.isEmpty(mobile)) {
            titleTv.setText("设置备用手机");
        } else {
            titleTv.setText("修改备用手机");
        }

        String phone = userSp.getString2("phone", "");
        // The reminder is rewritten only when a bound phone is stored; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(phone)) {
            String maskedPhone = StrUtil.mask(phone, 4, 3);
            remindTv.setText("若您绑定的手机" + maskedPhone + "不在身边，可使用备用手机登录平台。");
        }
        getCodeTv.setOnClickListener(v -> {
            sendCode(v);
        });
        nextTv.setOnClickListener(v -> {
            submitAlternateMobile(mobile, userSp, v);
        });
    }

    private void sendCode(View v) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", phoneEt.getText().toString());
        // Each tap starts a new 60-second countdown with one-second ticks on getCodeTv, with the
        // typed number in the "account" entry.
        new SendSmsTimerUtil(
                BindStandbyPhoneActivity.this, getCodeTv, 60 * 1000,
                1000, R.color.white, R.color.white,
                params).start();
    }

    private void submitAlternateMobile(String mobile, MADPSharedPreferences userSp, View v) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("code", codeEt.getText().toString().trim());
        param.put("mobile", phoneEt.getText().toString().trim());
        String url = "zsap-platform-user/thirdAccount/setAlternateMobile";
        // An empty stored standby number goes to setAlternateMobile; a non-empty one, such as an
        // earlier saved number, goes to updateAlternateMobile.
        if (!TextUtils.isEmpty(mobile)) {
            url = "zsap-platform-user/thirdAccount/updateAlternateMobile";
        }
        Api.createForPath(url, param).postJsonParams(this, new ApiCallback() {
            @Override
            public void onSuccess(final String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optString turns a numeric 200 in the JSON into "200", so a string or a
                    // number both pass this check.
                    String code = json.optString("code");
                    if (code.equals("200")) {
                        // The stored value is the field's trimmed text at the time of the
                        // response.
                        userSp.putString("alterMobile", phoneEt.getText().toString().trim());
                        userSp.commit();
                        BindStandbyPhoneEvent event = new BindStandbyPhoneEvent();
                        // The change flag is true exactly when a standby number was stored before
                        // this screen opened.
                        event.setChange(!TextUtils.isEmpty(mobile));
                        EventBus.getDefault().post(event);
                        finish();
                    } else ToastUtil.showCenterToast(BindStandbyPhoneActivity.this, "验证失败 请重新输入");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showCenterToast(BindStandbyPhoneActivity.this, "验证失败 请重新输入");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showCenterToast(BindStandbyPhoneActivity.this, "验证失败 请重新输入");
            }
        });
    }
}
