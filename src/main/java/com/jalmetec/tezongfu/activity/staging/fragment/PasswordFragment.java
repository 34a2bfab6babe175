/*
 * Signs in with a password for the phone number stored in the "userMassage" preferences. The
 * screen shows that number masked and lets the user type a password, toggle whether it is visible,
 * or open the forgotten-password screen. Login checks the stored phone and the password locally,
 * encrypts the password with AESUtils and sends it to the passwordLogin endpoint with device
 * details. On a 200 reply it saves the returned token and calls changeOrgDept on the host
 * FaceVerificationActivity.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.loginactivity.ForgetPwdActivity;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

/**
 * 密码登录模块fragment
 */
public class PasswordFragment extends BaseFragment{

    private EditText passwordEt;
    private TextView usernameTv;
    private TextView  forgetTv, loginBtn;
    /**
     * While true, the next tap on the eye reveals the password as plain text and sets this to
     * false; while false, the next tap masks it again.
     */
    private boolean passwordVisible = true;
    private ImageView showPwdIv;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_staging, container, false);
        initViews(view);
        bindClickListeners();
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view 视图
     */
    private void initViews(View view) {
        usernameTv = view.findViewById(R.id.password_login_username);
        passwordEt = view.findViewById(R.id.password_login_password);
        loginBtn = view.findViewById(R.id.password_login_btn);
        forgetTv = view.findViewById(R.id.forget);
        showPwdIv = view.findViewById(R.id.show_pwd);
         // Read once when the view is built, defaulting to "" when absent; attemptLogin then stops
         // with the empty-phone toast.
         phone = SharedPreferencesManager.getPreferences(getContext(), "userMassage").getString2("phone", "");
        usernameTv.setText(StrUtil.mask(phone, 4, 3));
    }
    

    /**
     * 登录按钮点击
     */
    private void attemptLogin(View view) {
        // The account sent is the stored phone number, not the masked text shown in usernameTv.
        String userName = phone;
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showBackgroundToast(getContext(), "手机号不能为空", R.drawable.shape_a6black_toast);
            return;
        } else if (!VerifyUtil.isPhoneNumber(userName)) {
            ToastUtil.showBackgroundToast(getContext(), "请输入正确的手机号", R.drawable.shape_a6black_toast);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showBackgroundToast(getContext(), "密码不能为空", R.drawable.shape_a6black_toast);
        } else if (password.length() < 8) {
            ToastUtil.showBackgroundToast(getContext(), "账号或密码错误", R.drawable.shape_a6black_toast);
        } else {
            String aESKey = "AES_KEY_16_CHARS";
            // Only this encrypted value, never the typed text, is put into the login request.
            String encrypt = AESUtils.encrypt(aESKey, password);
            passwordLogin(getContext(),userName, encrypt);

        }
    }


    /**
     * “忘记密码？”点击
     */
    private void openForgetPwd(View view) {
        jump(getContext(), ForgetPwdActivity.class);
        // The host activity is finished after the new screen starts, so going back does not return
        // to this screen.
        getActivity().finish();

    }

    /**
     * 显示或隐藏密码点击
     */
    private void togglePasswordVisibility(View view) {
        if (passwordVisible) {
            showPwdIv.setBackgroundResource(R.mipmap.icon_eye_gray);
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            try {
                // Changing the transformation method moves the cursor, so it is set back to the
                // end of the text; any exception is only logged.
                passwordEt.setSelection(passwordEt.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            passwordVisible = false;
        } else {
            showPwdIv.setBackgroundResource(R.mipmap.icon_eye_gray_close);
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            try {
                passwordEt.setSelection(passwordEt.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            passwordVisible = true;
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Bound once for each view creation, from onCreateView after initViews has found the
        // views.
        loginBtn.setOnClickListener(view -> attemptLogin(view));
        forgetTv.setOnClickListener(view -> openForgetPwd(view));
        showPwdIv.setOnClickListener(view -> togglePasswordVisibility(view));
    }

    /**
     * 密码登录接口
     */
    private void passwordLogin(Context context, String userName, String password) {
        // The account, the encrypted password, type "acct", channel "app" and the device fields
        // are sent through postEncryptedJson.
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("account", userName);
        loginMap.put("password", password);
        loginMap.put("type", "acct");
        loginMap.put("channel", "app");
        loginMap.put("deviceBrand", OSUtil.getDeviceBrand());
        loginMap.put("deviceId", OSUtil.getAndroidId(context));
        loginMap.put("deviceType", OSUtil.getDeviceModel());
        // The ticket is built from the current time in milliseconds and
        // CommonUtils.randomDigits().
        loginMap.put("ticket", System.currentTimeMillis() + CommonUtils.randomDigits());
        Api.createForPath("zsap-platform-user/login/passwordLogin", loginMap).postEncryptedJson(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String jsonString) {
                LoginResponse responseBean = new Gson().fromJson(jsonString, LoginResponse.class);
                if (responseBean != null && responseBean.getCode() == 200) {
                    if (responseBean.getData() != null) {
                        // A null token is stored as ""; commit writes the value to preferences
                        // before the host is told to continue.
                        String token = responseBean.getData().getToken() != null ? responseBean.getData().getToken() : "";
                        MADPSharedPreferences spUserMassage = SharedPreferencesManager.getPreferences(getActivity(), "userMassage");
                        spUserMassage.putString("token", token);
                        spUserMassage.commit();
                    }
                    ((FaceVerificationActivity)getActivity()).changeOrgDept();
                    ToastUtil.showCenterToast(context, "登录成功");
                } else if (responseBean != null) {
                    // For a reply that is not 200, the server's message is shown, or an empty
                    // toast when it has none; a null bean shows nothing at all.
                    String msg = responseBean.getMessage() != null ? responseBean.getMessage() : "";
                    ToastUtil.showBackgroundToast(context, msg, R.drawable.shape_a6black_toast);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request shows one generic failure toast.
                ToastUtil.showBackgroundToast(context, "登录失败", R.drawable.shape_a6black_toast);
            }
        });
    }
}
