/*
 * Runs the first step of password recovery, where the user enters a mobile number, requests an SMS
 * code, then submits that code for checking. The send-code view validates the number locally and
 * posts it to the checkMobile path. Only when the response code is 200 does it start a 60-second
 * SendSmsTimerUtil countdown, passing the number under the key account. The next button posts the
 * code and mobile, with busCode forgetPassword, to the regexCode path. When the JSON code field
 * reads "200" it opens ForgetPwdNextActivity with the trimmed mobile as its only extra and
 * finishes itself.
 */
package com.jalmetec.tezongfu.activity.loginactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {

    private Button nextButton;
    private EditText phoneEditText,codeEditText;
    private TextView sendCodeView;
    /**
     * Shared by every checkMobile callback to parse the reply into NormalResponse.
     */
    private Gson gson=new Gson();
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_forget_pwd);
        nextButton=findViewById(R.id.forget_next);
        phoneEditText=findViewById(R.id.forget_phoneNum);
        codeEditText=findViewById(R.id.forget_code);
        sendCodeView=findViewById(R.id.code);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        sendCodeView.setOnClickListener(v ->{
            String phone= phoneEditText.getText().toString().trim();
            // The number is trimmed, so surrounding spaces don't fail the check. An empty or
            // malformed number stops here with a toast, before any request is sent.
            if (TextUtils.isEmpty(phone)){
                ToastUtil.showCenterToast(this,"手机号不能为空");
                return;
            }
            if (!VerifyUtil.isPhoneNumber(phone)){
                ToastUtil.showCenterToast(this,"请输入正确的手机号");
                return;
            }
            HashMap<String,Object> map=new HashMap<>();
            map.put("mobile",phone);
            // The countdown helper is a member of the anonymous callback so that onSuccess can
            // call it once the server accepts the number.
            Api.createForPath("zsap-platform-user/userInfo/checkMobile",map).postGsonBody(this, new ApiCallback() {
                // 开始验证码倒计时
                private void startCountdown(HashMap<String,Object> map) {
                    // 60000 ms in total with 1000 ms ticks gives 60 one-second steps on
                    // sendCodeView. Both colour arguments are white.
                    new SendSmsTimerUtil(ForgetPwdActivity.this, sendCodeView, 60000L, 1000L,
                            R.color.white, R.color.white, map).start();
                }

                @Override
                public void onSuccess(String responseBody) {
                    NormalResponse normalResponse=gson.fromJson(responseBody,NormalResponse.class);
                    // Any code other than 200 shows the server's message and starts no countdown,
                    // so the user can tap again right away.
                    if (normalResponse.getCode()!=200){
                        ToastUtil.showCenterToast(ForgetPwdActivity.this,normalResponse.getMessage());
                    }

                    else {
                                            // A fresh map keys the number as account rather than
                                            // mobile as in the request. The timer is started
                                            // through BackgroundTasks instead of directly inside
                                            // the callback.
                                            HashMap<String,Object> map=new HashMap<>();
                        map.put("account",phone);
                        BackgroundTasks.getInstance().post(()->{startCountdown(map);});
                     }
                }

                @Override
                public void onFailure(Exception e) {

                }


            });
        });

        nextButton.setOnClickListener(v ->{
            // Both checks read the current text, not the number the SMS was sent to. Only the
            // number's format and a non-empty code are tested here; whether the code is right is
            // left to the server.
            if (!VerifyUtil.isPhoneNumber(phoneEditText.getText().toString().trim())||
                    TextUtils.isEmpty(codeEditText.getText().toString().trim())){
                ToastUtil.showCenterToast(this,"验证失败 请重新输入");
                return;
            }
            HashMap<String,Object> map=new HashMap<>();
            map.put("busCode","forgetPassword");
            map.put("code",codeEditText.getText().toString().trim());
            map.put("mobile",phoneEditText.getText().toString().trim());
            Api.createForPath("zsap-platform-user/userAuthInfo/regexCode",map).postGsonBody(this, new ApiCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String code = jsonObject.optString("code");
                        // optString turns a numeric 200 into "200", so either form passes. A
                        // missing field yields an empty string and falls through to the failure
                        // toast.
                        if (code.equals("200")){
                            Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdNextActivity.class);
                            // The number is read again from the field and is the only data passed
                            // to the next step. finish removes this screen, so Back from the next
                            // step skips it.
                            intent.putExtra("mobile",phoneEditText.getText().toString().trim());
                            startActivity(intent);
                            finish();
                        }else {
                            ToastUtil.showCenterToast(ForgetPwdActivity.this,"验证失败 请重新输入");
                        }
                    } catch (JSONException e) {
                        // A body that isn't valid JSON is treated the same as a rejected code.
                        e.printStackTrace();
                        ToastUtil.showCenterToast(ForgetPwdActivity.this,"验证失败 请重新输入");
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showCenterToast(ForgetPwdActivity.this,"验证失败 请重新输入");
                }


            });
        });
    }

}
