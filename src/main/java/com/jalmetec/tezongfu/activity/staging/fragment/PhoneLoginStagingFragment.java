/*
 * Logs the user in with an SMS code sent to a phone number read from the "userMassage"
 * preferences, not typed by the user. onCreateView inflates the layout, binds the views and loads
 * the number, then attaches two click handlers. Both handlers check the stored number before
 * acting: one starts a send-and-countdown timer, and the other also checks the typed code and
 * posts a login request. On a body code of 200, the returned token is saved to the same
 * preferences and the host activity, cast to FaceVerificationActivity, gets changeOrgDept.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

/**
 * 手机登录
 */
public class PhoneLoginStagingFragment extends BaseFragment  {

    private TextView sendCodeView;
    private TextView usernameView;
    private TextView codeInputView;
    private TextView loginButton;
    /**
     * Set once in bindViews; it is an empty string when no "phone" key is stored, so both handlers
     * stop at their empty check.
     */
    private String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login_staging, container, false);
        // Must run before setListeners, because the listeners are attached to views that are
        // looked up here.
        bindViews(view);
        setListeners();
        return view;
    }

    private void bindViews(View view) {
        sendCodeView = view.findViewById(R.id.code);
        usernameView = view.findViewById(R.id.phone_login_username);
        MADPSharedPreferences userPrefs = com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager.getPreferences(this.getContext(), "userMassage");
        phoneNumber = userPrefs.getString2("phone", "");

        // Only the masked form is displayed; phoneNumber keeps the full value used in both
        // requests.
        String maskedUsername = StrUtil.mask(phoneNumber, 4, 3);
        usernameView.setText(maskedUsername);
        codeInputView = view.findViewById(R.id.phone_login_code);
        loginButton = view.findViewById(R.id.phone_login_btn);
    }

    private void setListeners() {

        sendCodeView.setOnClickListener(this::sendVerificationCode);
        loginButton.setOnClickListener(this::submitLogin);
    }

    private void sendVerificationCode(View view) {

        // The number cannot be edited on this screen, so these checks guard the stored value only.
        String phone = phoneNumber;

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showBackgroundToast(this.getContext(), "手机号不能为空",R.drawable.shape_a6black_toast);
            return;
        }

        if (!VerifyUtil.isPhoneNumber(phone)) {
            ToastUtil.showBackgroundToast(this.getContext(), "请输入正确的手机号",R.drawable.shape_a6black_toast);
            return;
        }

        HashMap<String, Object> parms = new HashMap<>();
        // Uses the same "account" key that the login request sends.
        parms.put("account", phone);

        //发送验证码，启动倒计时
        SendSmsTimerUtil mSendSmsTimer = new SendSmsTimerUtil(this.getContext(), sendCodeView, 60 * 1000, 1000, R.color.white, R.color.white, parms);

        // The timer is given 60 * 1000 ms in total with a 1000 ms tick, which gives a 60-step
        // countdown shown on sendCodeView.
        mSendSmsTimer.start();
    }

    private void submitLogin(View view) {

        String phone = phoneNumber;

        // Trimming means a code made only of spaces counts as empty and is rejected below.
        String code = codeInputView.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showBackgroundToast(this.getContext(), "手机号不能为空",R.drawable.shape_a6black_toast);
            return;
        }

        if (!VerifyUtil.isPhoneNumber(phone)) {
            ToastUtil.showBackgroundToast(this.getContext(), "请输入正确的手机号",R.drawable.shape_a6black_toast);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showBackgroundToast(this.getContext(), "验证码不能为空",R.drawable.shape_a6black_toast);
            return;
        }

        // Reached only after all three checks pass: number present, then number format, then code
        // present.
        requestLogin(this.getContext(), phone, code);
    }

    private void requestLogin(Context context, String phone, String code) {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("account", phone); // 账号
        loginMap.put("code", code); // 验证码
        loginMap.put("channel", "app"); // channel
        loginMap.put("type", "mobile");
        loginMap.put("deviceBrand", OSUtil.getDeviceBrand()); // 厂商
        loginMap.put("deviceId", OSUtil.getAndroidId(context)); // 设备号
        loginMap.put("deviceType", OSUtil.getDeviceModel()); // 机型
        // The account, code and device details go together with the fixed channel "app" and type
        // "mobile".
        Api.createForPath("zsap-platform-user/login/login", loginMap)
                .postGsonBody(getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        LoginResponse response = gson.fromJson(result, LoginResponse.class);
                        // 200 is checked against the code field of the parsed body, not against
                        // the HTTP status.
                        if (response != null && response.getCode() == 200) {

                            // If data is present but has no token, an empty string is written over
                            // any stored token.
                            String token = "";

                            if (response.getData() != null) {
                                // 令牌
                                if (response.getData().getToken() != null)
                                    token = response.getData().getToken();

                                // This is the same preferences file that bindViews reads the phone
                                // number from.
                                MADPSharedPreferences preference = SharedPreferencesManager.getPreferences(getActivity(), "userMassage");
                                preference.putString("token", token);
                                preference.commit();
                            }
                            ((FaceVerificationActivity) getActivity()).changeOrgDept();
                            ToastUtil.showCenterToast(context, "登录成功");
                        } else if (response != null) {
                            String message = "";
                            if (response.getMessage() != null)
                                message = response.getMessage();
                            ToastUtil.showBackgroundToast(context, message,R.drawable.shape_a6black_toast);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // The same fixed message is shown for every exception; the exception
                        // itself is not shown.
                        ToastUtil.showBackgroundToast(context, "登录失败",R.drawable.shape_a6black_toast);
                    }
                });
    }
}
