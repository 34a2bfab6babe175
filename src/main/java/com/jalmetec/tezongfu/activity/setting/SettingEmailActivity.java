/*
 * Binds or changes the user's email, with a verification code. initData shows the current email
 * passed in the intent extras, or hides that row when none is given. It also wires the get-code
 * and confirm actions. sendCode checks the email format and starts a countdown helper on the
 * get-code text. submitEmail posts the code and email to a save or update path, chosen by whether
 * an email is already stored in "userMassage". On a "200" reply it stores the new email, posts a
 * SafeEvent and closes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.SafeEvent;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingEmailActivity extends BaseActivity {

    //init widget
    private Button confirmButton;
    private EditText emailEditText;
    private EditText codeEditText;
    private TextView getCodeTextView;
    private TextView currentEmailTextView;
    private ConstraintLayout currentEmailLayout;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_setting_email);
        confirmButton = (Button) findViewById(R.id.sure_btn);
        emailEditText = (EditText) findViewById(R.id.email_Et);
        codeEditText = (EditText) findViewById(R.id.code_Et);
        getCodeTextView = (TextView) findViewById(R.id.getCode_tv);
        currentEmailTextView = (TextView) findViewById(R.id.nowEmailAdr_tv);
        currentEmailLayout = (ConstraintLayout) findViewById(R.id.now_emailCL);
    }

    @Override
    protected void initData() {
        super.initData();
        //check the data from the intent
        final Bundle bundle = getIntent().getExtras();
        // No extras, or an "email" extra that is missing or empty, hides the current-email row; an
        // empty email still sets "" on the hidden text.
        if (bundle != null) {
            final String email = bundle.getString("email", "");
            if (TextUtils.isEmpty(email)) {
                currentEmailLayout.setVisibility(View.GONE);
            }
            currentEmailTextView.setText(email);
        } else {
            currentEmailLayout.setVisibility(View.GONE);
        }

        getCodeTextView.setOnClickListener(this::sendCode);//获取验证码
        confirmButton.setOnClickListener(this::submitEmail);//确认执行
    }

    /**
     * send the email verify code to the email address
     */
    private void sendCode(View v) {
        // The trimmed input is checked first, so an invalid address never reaches the countdown
        // helper.
        if (!VerifyUtil.isEmail(emailEditText.getText().toString().trim())) {
            ToastUtil.showCenterToast(this, "请重新输入正确的邮箱");
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("account", emailEditText.getText().toString().trim());
        // Given 60000 ms total and 1000 ms steps, the helper counts down on the get-code text in
        // 60 one-second steps. The same white color is passed for both color arguments, and the
        // account is carried in params.
        new SendSmsTimerUtil(this,
                getCodeTextView,
                60000L,
                1000L,
                R.color.white,
                R.color.white,
                params).start();
    }

    /**
     * 保存或修改邮箱
     */
    private void submitEmail(View v) {
        //如果验证码为空错误提示
        if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
            ToastUtil.showCenterToast(this, "验证失败 请重新输入");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", codeEditText.getText().toString().trim());
        params.put("email", emailEditText.getText().toString().trim());

        // The stored email, not the intent extra, decides the path. An empty or missing value
        // calls saveEmail; any stored value calls updateEmail.
        final MADPSharedPreferences sharedPreferences =
                SharedPreferencesManager.getPreferences(SettingEmailActivity.this, "userMassage");
        //若未绑定邮箱，保存操作  已绑定，修改操作
        String path = TextUtils.isEmpty(sharedPreferences.getString2("email", ""))
                ? "zsap-platform-user/thirdAccount/saveEmail" : "zsap-platform-user/thirdAccount/updateEmail";
        Api.createForPath(path, params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            final JSONObject jsonObject = new JSONObject(data);
                            // optString returns "" when "code" is absent, so a reply without a
                            // code takes the failure toast.
                            final String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                // The new email is read again from the field and stored, so the
                                // next submit chooses the update path.
                                sharedPreferences.putString("email", emailEditText.getText().toString().trim());
                                sharedPreferences.commit();
                                // Subscribers to SafeEvent can refresh the email they display
                                // before this screen closes.
                                EventBus.getDefault().post(new SafeEvent());
                                finish();
                            } else {
                                ToastUtil.showCenterToast(SettingEmailActivity.this, "验证失败 请重新输入");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON shows the same failure toast as a
                            // wrong code.
                            e.printStackTrace();
                            ToastUtil.showCenterToast(SettingEmailActivity.this, "验证失败 请重新输入");
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        // Network or request failures show the same message, so the user cannot
                        // tell the cases apart.
                        ToastUtil.showCenterToast(SettingEmailActivity.this, "验证失败 请重新输入");
                    }

                });
    }
}
