/*
 * Asks the server for a verification code and then counts down on a TextView, sending to the email
 * endpoint when the account in params is an email address and to the SMS endpoint otherwise. The
 * request is sent from the constructor, while the countdown runs only once the caller calls
 * start(), as with any CountDownTimer. onTick locks the view and shows the remaining seconds, and
 * onFinish unlocks it and restores the normal background.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 短信发送倒计时
 */
public class SendSmsTimerUtil extends CountDownTimer {

    /**
     * The view is both the label and the control the countdown locks; the two ints are background
     * resource ids, one for when it is idle and one for while it counts.
     */
    private TextView button;
    private int normalBackgroundRes;
    private int countingBackgroundRes;

    public SendSmsTimerUtil(final Context mContext, TextView textView, long millisInFuture, long countDownInterval, int normalColorRes, int countingColor, HashMap<String, Object> params) {
        super(millisInFuture, countDownInterval);
        button = textView;
        normalBackgroundRes = normalColorRes;
        countingBackgroundRes = countingColor;

        // With null params no request is sent, but the timer still runs once started.
        if (params != null) {
            // 邮箱
            if (params.containsKey("account") && VerifyUtil.isEmail(params.get("account").toString())) {

                Api.createForPath("zsap-system-server/sysMessage/sendEmailVerifyCode", params)
                        .postJsonParams(mContext, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String message = jsonObject.optString("message");
                            // optString turns a missing code into an empty string, so only a code
                            // of 200, as a string or a number, shows the success text; any other
                            // response shows the server's message, which is empty if absent.
                            if (code.equals("200")) {
                                ToastUtil.showCenterToast(mContext,"获取验证码成功");
                            } else {
                                ToastUtil.showCenterToast(mContext,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures show nothing and do not stop the countdown.
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            } else { //手机

                Api.createForPath("zsap-system-server/sysMessage/sendSmsVerifyCode", params).postGsonBody(mContext, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String message = jsonObject.optString("message");
                            // Same code check and toasts as the email branch.
                            if (code.equals("200")) {
                                ToastUtil.showCenterToast(mContext,"获取验证码成功");
                            } else {
                                ToastUtil.showCenterToast(mContext,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }


        }

    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
        button.setBackgroundResource(normalBackgroundRes);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);

        // Integer division floors the seconds: 59500 ms shows 59, and 999 ms shows 0.
        button.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        button.setBackgroundResource(countingBackgroundRes);
        // Built from the text just set, so the span indices line up with the leading seconds
        // digits.
        SpannableString colorSpannableString = new SpannableString(button.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D84444"));
        // colour the seconds digits at the start of the text
        if (millisUntilFinished / 1000l > 9) {
            // Two characters cover counts from 10 to 99, and one covers 0 to 9.
            colorSpannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            colorSpannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        button.setText(colorSpannableString);
    }
}
