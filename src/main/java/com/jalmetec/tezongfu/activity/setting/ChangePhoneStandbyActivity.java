/*
 * Verifies a code sent to the user's main phone before a backup phone is set or changed. initData
 * shows the masked number and swaps in the stored phone when one is present. The code link sends a
 * code to that phone, and next posts the code to the verification endpoint. Only a response whose
 * code field is "200" opens ChangePhoneStandbyNextActivity; every other outcome shows the same
 * failure toast.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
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
 * 更换备用手机号一
 */
public class ChangePhoneStandbyActivity extends BaseActivity {
    private TextView hintTv;
    private Button nextButton;
    private TextView phoneNumTv;
    private TextView getCodeTv;
    private EditText codeEditText;
    /**
     * Default number, replaced in initData by the phone stored under userMassage when that value
     * is non-empty; both the code request and the verification use this field.
     */
    private String phone = "13200000001";
    private void onGetCodeClick(View v) {
        HashMap<String,Object> param =new HashMap<>();
        param.put("account",phone);
        // Sends to account = phone with a 60000 ms countdown that ticks every 1000 ms.
        new SendSmsTimerUtil(this,getCodeTv,60000L,1000L,R.color.white,R.color.white,param).start();
    }
    /**
     * An empty code is rejected locally with the failure toast, and no request is made.
     */
    private void onNextClick(MADPSharedPreferences preferences,View view){
        if (TextUtils.isEmpty(codeEditText.getText().toString().trim())){
            ToastUtil.showCenterToast(this,"验证失败 请重新输入");
            return;
        }

        HashMap<String,Object> param =new HashMap<>();
        param.put("code",codeEditText.getText().toString().trim());
        param.put("mobile",phone);
        // busCode depends on whether a backup number is already stored: no alterMobile gives
        // setAlternateMobile, and an existing one gives updateAlternateMobile.
        String alternateMobile = preferences.getString2("alterMobile","");
        if (TextUtils.isEmpty(alternateMobile)){
            param.put("busCode","setAlternateMobile");
        }else {
            param.put("busCode","updateAlternateMobile");
        }
        // onFailure, every non-200 response and a JSON parse error all show the same toast, so the
        // user sees one message for all of them.
        Api.createForPath("zsap-platform-user/userAuthInfo/regexCode",param).postGsonBody(ChangePhoneStandbyActivity.this,new ApiCallback(){

            @Override
            public void onFailure(Exception exception) {
                ToastUtil.showCenterToast(ChangePhoneStandbyActivity.this,"验证失败 请重新输入");
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    // optString returns an empty string when the field is absent, which fails the
                    // "200" comparison instead of throwing.
                    String code = jsonObject.optString("code");
                    if (code.equals("200")){
                        openActivity(ChangePhoneStandbyActivity.this,ChangePhoneStandbyNextActivity.class);
                        // Finishing here means pressing back from the next step skips this
                        // verification screen.
                        finish();
                    }else {
                        ToastUtil.showCenterToast(ChangePhoneStandbyActivity.this,"验证失败 请重新输入");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showCenterToast(ChangePhoneStandbyActivity.this,"验证失败 请重新输入");
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_phone_standby);
        hintTv = findViewById(R.id.hint_tv);
        nextButton = findViewById(R.id.next_btn);
        phoneNumTv = findViewById(R.id.phoneNum_tv);
        getCodeTv = findViewById(R.id.getCode_tv);
        codeEditText = findViewById(R.id.code_Et);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        String hintStr = getString(R.string.phone_standby_hint_before) + VerifyUtil.maskPhone(phone) +
                getString(R.string.phone_standby_hint_after);
        hintTv.setText(hintStr);

        // Read once in initData and passed to onNextClick through the lambda, so the alterMobile
        // lookup uses this same preferences file.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this,"userMassage");
        String mobile= preferences.getString2("phone","");
        if (!TextUtils.isEmpty(mobile)){
            phone=mobile;
            phoneNumTv.setText(phone);
            hintStr = getString(R.string.phone_standby_hint_before) + VerifyUtil.maskPhone(phone) +
                    getString(R.string.phone_standby_hint_after);
            hintTv.setText(hintStr);
        }

        getCodeTv.setOnClickListener(this::onGetCodeClick);
        nextButton.setOnClickListener(v -> onNextClick(preferences,v));
    }
}
