/*
 * Collects a real name, ID number, phone and SMS code for personal certification. validateInput
 * guards both sending the code and submitting. sendCode starts a 60-second SMS countdown for the
 * typed phone. submitCertification posts the fields as JSON. Only a response code of "2033" opens
 * CertificationActivity, passing the entered data and the current time. Any other code, an
 * unparsable body or a failed request shows the same error toast. highlightAgreement colours the
 * agreement title inside the consent text.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人认证
 */
public class IndividualCertificationActivity extends BaseActivity {
    private TextView agreementText;
    private Button submitButton;
    private TextView getCodeText;
    private CheckBox privacyCheck;
    private EditText realNameInput;
    private EditText idCardInput;
    private EditText phoneInput;
    private EditText codeInput;
    /**
     * Set to this activity in initView, so the anonymous callback can build its Intent.
     */
    private Context context;

    private void highlightAgreement(TextView textView) {
        String content = getString(R.string.individual_certification);
        String guideline = getString(R.string.individual_agreement);
        // The agreement string must occur inside the consent string. For example, if it starts at
        // index 10 and is 8 chars long, the span covers [10, 18).
        int startPos = content.indexOf(guideline);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour and the removed underline override the default link styling.
                super.updateDrawState(ds);
                //设置部分文字颜色
                ds.setColor(Color.parseColor("#FF1F5ECA"));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, startPos, startPos + guideline.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpan would get no touch events.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }

    private void showInfoError() {
        ToastUtil.showCenterToast(this, "您的实名信息填写有误 请检查后重新认证");
    }

    private void sendCode(View view) {
        // The full validation runs before sending, so no SMS goes out unless the name, ID, phone
        // and consent are valid.
        if (!validateInput()) return;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("account", phoneInput.getText().toString().trim());
        SendSmsTimerUtil timerUtil = new SendSmsTimerUtil(this, getCodeText, 60 * 1000L, 1000L, R.color.white, R.color.white, paramMap);
        timerUtil.start();
    }

    private void submitCertification(View view) {
        if (!validateInput()) return;
        // The code is checked only here, not in validateInput, because sending a code does not
        // need one.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.showCenterToast(this, "请输入短信验证码");
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", 0);
        paramMap.put("code", codeInput.getText().toString());
        paramMap.put("idCardNo", idCardInput.getText().toString());
        paramMap.put("userName", realNameInput.getText().toString());
        paramMap.put("mobile", phoneInput.getText().toString());
        paramMap.put("readAgree", "1");
        Api.createForPath("zsap-platform-user/userAuthInfo/authentication", paramMap).postJsonParams(this, new ApiCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try{
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String code = jsonObject.optString("code");
                    // optString returns "" when "code" is missing, and turns a numeric 2033 into
                    // "2033", so both forms are compared as strings.
                    if(code.equals("2033")) {
                        Intent intent = new Intent(context,CertificationActivity.class);
                        intent.putExtra("mobile",phoneInput.getText().toString());
                        intent.putExtra("userName",realNameInput.getText().toString());
                        intent.putExtra("idCardNo",idCardInput.getText().toString());
                        // The pattern gives a 19-character local timestamp, recorded as the
                        // certification time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String currentTime = simpleDateFormat.format(new Date());
                        intent.putExtra("certificateTime",currentTime);
                        startActivity(intent);
                    } else {
                        showInfoError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showInfoError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showInfoError();
            }
        });
    }

    private boolean validateInput() {
        //1.真实姓名
        //2.身份证号
        //3.手机号
        String realName = realNameInput.getText().toString().trim();
        //姓名中有点
        if (realName.contains("·") || realName.contains("•")) {
            // Names with "·" or "•" must have Chinese characters on both sides of exactly one dot.
            // A leading, trailing or doubled dot fails.
            String nameRegex = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
            if (!realName.matches(nameRegex)) {
                ToastUtil.showCenterToast(this, "输入的真实姓名不合法");
                return false;
            }
        } else { //姓名中无点
            // An empty name also lands here and fails, since "+" needs at least one character.
            String nameRegex = "^[\\u4e00-\\u9fa5]+$";
            if (!realName.matches(nameRegex)) {
                ToastUtil.showCenterToast(this, "输入的真实姓名不合法");
                return false;
            }
        }
        // Upper-casing lets a lowercase final "x" pass the check.
        String IDCard = idCardInput.getText().toString().trim().toUpperCase();
        // For example, 17 digits plus "X" passes, while 16 digits or an "X" in any other position
        // fails.
        String idRegex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";//15位数字或17位数字加一位数字或X
        if (!IDCard.matches(idRegex)) {
            ToastUtil.showCenterToast(this, "输入的身份证号不合法");
            return false;
        }
        String phone = phoneInput.getText().toString().trim();
        // Requires 11 digits: "1", a listed second digit, then nine more. "13812345678" passes;
        // "12812345678" fails.
        String regExp = "^1[3|4|5|6|7|8][0-9]\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            ToastUtil.showCenterToast(this, "输入的手机号不合法");
            return false;
        }
        // Consent is checked last, so a field error is reported before the missing consent.
        if (!privacyCheck.isChecked()) {
            ToastUtil.showCenterToast(this, "请同意服务条款");
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_individual_certification);
        context = this;
        agreementText = findViewById(R.id.agreement_tv);
        submitButton = findViewById(R.id.sure_btn);
        getCodeText = findViewById(R.id.getCode_tv);
        privacyCheck = findViewById(R.id.privacyCheckBox);
        realNameInput = findViewById(R.id.realName_Et);
        idCardInput = findViewById(R.id.IDCard_Ev);
        phoneInput = findViewById(R.id.phoneNum_Ev);
        codeInput = findViewById(R.id.code_Et);
        highlightAgreement(agreementText);
    }

    @Override
    protected void initData() {
        super.initData();
        getCodeText.setOnClickListener(view -> sendCode(view));
        submitButton.setOnClickListener(view -> submitCertification(view));
    }
}
