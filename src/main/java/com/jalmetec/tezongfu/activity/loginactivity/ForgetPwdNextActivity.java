/*
 * Runs the second step of password recovery: it takes a new password twice, checks it locally,
 * encrypts it with AESUtils and posts it to the forgetPassword path. The mobile number comes from
 * the extra read in onCreate and is kept in a field until the sure button sends it. Each password
 * field has an eye icon that switches between shown and masked text, tracked by its own boolean
 * flag. A JSON code of "200" opens LoginActivity, shows a success toast and finishes; any other
 * outcome shows a failure toast and keeps the user here.
 */
package com.jalmetec.tezongfu.activity.loginactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdNextActivity extends BaseActivity {

    private EditText pwdEditText,confirmPwdEditText;
    private Button sureButton;
    private ImageView pwdToggleView,confirmToggleView;
    private String mobile;
    /**
     * true means the next tap on that field's icon will reveal its text. Each toggle flips only
     * its own flag, so the two fields change independently.
     */
    private boolean pwdVisible=true,confirmVisible=true;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_forget_pwd_next);
        pwdEditText = findViewById(R.id.forget_pwd);
        confirmPwdEditText = findViewById(R.id.forget_enPwd);
        sureButton = findViewById(R.id.forget_sure);
        pwdToggleView = findViewById(R.id.show_pwd1);
        confirmToggleView = findViewById(R.id.show_pwd2);
        // Revealing swaps in HideReturnsTransformationMethod and the visible icon; hiding restores
        // PasswordTransformationMethod and the invisible icon. The flag is flipped after each swap
        // so the next tap goes the other way.
        pwdToggleView.setOnClickListener(view -> {
            if (pwdVisible){
                pwdToggleView.setBackgroundResource(R.mipmap.app_visible_fill);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                pwdEditText.setTransformationMethod(method);
                pwdVisible=false;
            }else {
                pwdToggleView.setBackgroundResource(R.mipmap.app_invisible_fill);
                PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
                pwdEditText.setTransformationMethod(method1);
                pwdVisible=true;
            }
        });
        // Same toggle for the confirmation field, driven only by confirmVisible.
        confirmToggleView.setOnClickListener(view -> {
            if (confirmVisible){
                confirmToggleView.setBackgroundResource(R.mipmap.app_visible_fill);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                confirmPwdEditText.setTransformationMethod(method);
                confirmVisible=false;
            }else {
                confirmToggleView.setBackgroundResource(R.mipmap.app_invisible_fill);
                PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
                confirmPwdEditText.setTransformationMethod(method1);
                confirmVisible=true;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, mobile stays null, and the reset request is then built with that null
        // value.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            mobile=bundle.getString("mobile");
        }

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        sureButton.setOnClickListener(v ->{
            //密码不能为空
            String pwd=pwdEditText.getText().toString().trim();
            String confirmPwd= confirmPwdEditText.getText().toString().trim();
            // Both fields are trimmed first, so input made only of spaces counts as empty and
            // reaches the "please enter password" toast in the else branch.
            if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(confirmPwd)){
                //密码长度不能小于8，且需符合格式要求
                if (pwd.length()<8|| !VerifyUtil.isPasswordValid(pwd)){
                    // The || short-circuits, so a 7-character password is rejected on length alone
                    // before VerifyUtil.isPasswordValid is called. Both checks run on the trimmed
                    // text.
                    ToastUtil.showCenterToast(this,"密码需包含数字和字母，长度 8~20位");
                    return;
                }
                //两次密码输入必须一致
                if (!confirmPwd.equals(pwd)){
                    // This is reached only after the first field has passed the format checks, so
                    // a mismatch toast means the first entry itself is acceptable.
                    ToastUtil.showCenterToast(this,"密码不一致，请重新输入");
                    return;
                }
                HashMap<String,Object> map=new HashMap<>();
                map.put("mobile",mobile);
                // The password is sent only as AESUtils.encrypt output, paired with the mobile
                // taken from the intent in onCreate.
                map.put("password", AESUtils.encrypt("YOUR_AES_KEY_16B",pwd));
                Api.createForPath("zsap-platform-user/userInfo/forgetPassword",map).postGsonBody(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            String code = jsonObject.optString("code");
                            // Comparing as a string accepts either a numeric or a string 200.
                            // LoginActivity is opened before this screen finishes, so the user
                            // lands on login with the success toast showing.
                            if (code.equals("200")){
                                openActivity(ForgetPwdNextActivity.this,LoginActivity.class);
                                ToastUtil.showCenterToast(ForgetPwdNextActivity.this,"修改密码成功");
                                finish();
                            }else {
                                ToastUtil.showCenterToast(ForgetPwdNextActivity.this,"验证失败 请重新输入");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that isn't JSON gets the same toast as a rejected request.
                            ToastUtil.showCenterToast(ForgetPwdNextActivity.this,"验证失败 请重新输入");
                        }



                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showCenterToast(ForgetPwdNextActivity.this,"验证失败 请重新输入");
                    }
                });
            }else {
                ToastUtil.showCenterToast(this,"请输入密码");
            }
        });
    }



}
