/*
 * Runs the SMS verification-code sign-in screen inside LoginActivity. The code button validates
 * the phone number and the agreement, then starts a countdown helper with the account. The login
 * button validates the phone, the code and the agreement and posts a plain form. On success the
 * profile is stored the same way as in the password login; the returned password status then
 * decides whether the user goes to password setup before any fingerprint or face prompt. A "0" or
 * "1" passed to the protocol dialog tells it which button to click again after acceptance.
 */
package com.jalmetec.tezongfu.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ProtocolDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.setting.FaceSettingFirstActivity;
import com.jalmetec.tezongfu.activity.setting.FingerprintSettingFirstActivity;
import com.jalmetec.tezongfu.activity.setting.PwdSettingFirstActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：手机验证码登陆Fragment
 */
public class PhoneLoginFragment extends BaseFragment {
    /**
     * A TextView that acts as the send-code button; it is handed to the countdown helper, which
     * receives it as its display target.
     */
    private TextView codeButton;
    private TextView agreementText;
    private TextView phoneText;
    private TextView codeText;
    private Button loginButton;
    private LoginActivity loginActivity;
    private CheckBox agreementCheckBox;

    /**
     * The cast throws ClassCastException for any host other than LoginActivity; the success
     * callback uses this field to read the invite code and login type and to finish the host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //获取父容器
        loginActivity = (LoginActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);
        initViews(view);
        // initListeners uses the fields assigned in initViews, so this order is required.
        initListeners();
        return view;
    }

    private void initViews(View v) {
        codeButton = v.findViewById(R.id.code);
        phoneText = v.findViewById(R.id.phone_login_username);
        codeText = v.findViewById(R.id.phone_login_code);
        loginButton = v.findViewById(R.id.phone_login_btn);
        agreementCheckBox = v.findViewById(R.id.checkbox);
        agreementText = v.findViewById(R.id.agreement_tv);
        // 取消文本选中高亮
        agreementText.setHighlightColor(8);
        // setAgreementTextStyle is inherited from BaseFragment and receives both the agreement
        // text and its checkbox.
        setAgreementTextStyle(getContext(),agreementText,agreementCheckBox);

    }


    //验证手机号输入框内容是否符合发送验证码条件
    private void onGetCodeClicked(View view) {
        // Checks stop at the first failure: empty phone, malformed phone, then the agreement box;
        // the code field is not looked at here.
        String username = phoneText.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showBackgroundToast(getContext(), "手机号不能为空", R.drawable.shape_a6black_toast);
            return;
        }
        if (!VerifyUtil.isPhoneNumber(username)) {
            ToastUtil.showBackgroundToast(getContext(), "请输入正确的手机号", R.drawable.shape_a6black_toast);
            return;
        }

        if (!agreementCheckBox.isChecked()){
            // "0" marks the code button as the one to click again after the dialog is accepted.
            showProtocolDialog(getContext(),"0");
            return;
        }

        // The map carries only the account. It goes to SendSmsTimerUtil together with the code
        // button, a 60000 ms total, 1000 ms steps and two color resources; no request is made
        // directly in this method.
        HashMap<String,Object> codeMap = new HashMap<>();
        codeMap.put("account",username);
        //手机号检验通过，1分钟倒计时
        new SendSmsTimerUtil(getContext(),codeButton,60000L,1000L, R.color.white,
                R.color.white,codeMap).start();
    }

    //验证手机号与验证码输入框内容是否符合登录条件
    private void onLoginClicked(View view) {
        // Same phone checks as the code button, then an empty-code check; unlike the password
        // login, no length rule applies to the code.
        String username = phoneText.getText().toString().trim();
        String code = codeText.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showBackgroundToast(getContext(), "手机号不能为空", R.drawable.shape_a6black_toast);
            return;
        }
        if (!VerifyUtil.isPhoneNumber(username)) {
            ToastUtil.showBackgroundToast(getContext(), "请输入正确的手机号", R.drawable.shape_a6black_toast);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showBackgroundToast(getContext(), "验证码不能为空", R.drawable.shape_a6black_toast);
            return;
        }

        if (!agreementCheckBox.isChecked()){
            // "1" makes the dialog click the login button again, which reruns these checks.
            showProtocolDialog(getContext(),"1");
           return;
        }

        requestCodeLogin(getContext(),username, code);
    }

    private void initListeners() {
        codeButton.setOnClickListener(this::onGetCodeClicked);
        loginButton.setOnClickListener(this::onLoginClicked);
    }

    //验证码登录请求
    private void requestCodeLogin(Context context, String username, String code) {
        // Sends the raw code with type "mobile"; unlike the password login, there is no ticket
        // field.
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("account",username);
        loginMap.put("code", code);
        loginMap.put("channel","app");
        loginMap.put("type","mobile");
        loginMap.put("deviceBrand", OSUtil.getDeviceBrand());
        loginMap.put("deviceId",OSUtil.getAndroidId(context));
        loginMap.put("deviceType",OSUtil.getDeviceType());
        // Posted with postGsonBody to the login path, not through the encrypted call the password
        // login uses.
        Api.createForPath("zsap-platform-user/login/login", loginMap)
                .postGsonBody(getActivity(), new ApiCallback() {
            // A failed request is dropped without any message.
            @Override
            public void onFailure(Exception e) {
                // 登录失败时不做处理
            }

            @Override
            public void onSuccess(String result) {
                //解析后端返回的Json登录数据
                LoginResponse loginResponse = new Gson().fromJson(result,LoginResponse.class);
                // A null parse result or a code other than 200 ends the callback without feedback.
                if (loginResponse!=null&&loginResponse.getCode()==200){
                    // 创建用户信息
                    LoginResponse.DataDTO loginResponseData = loginResponse.getData();
                    List<LoginResponse.DataDTO.ImageDTO> images = loginResponse.getData().getImage();
                    // Stays the text "null" unless the first image has a non-null file path.
                    String iconPath = "null";

                    if (images != null && images.size() > 0 && images.get(0).getFilePath() != null) {
                        iconPath = images.get(0).getFilePath();
                    }
                    // Null fields become "" so no null is written to the preference keys below.
                    String id = loginResponseData.getId() == null ? "" : loginResponseData.getId();
                    String userNick = loginResponseData.getUserNick() == null ? "" : loginResponseData.getUserNick();
                    String mobile = loginResponseData.getMobile() == null ? "" : loginResponseData.getMobile();
                    String token = loginResponseData.getToken() == null ? "" : loginResponseData.getToken();
                    String alterMobile = loginResponseData.getAlterMobile() == null ? "" : loginResponseData.getAlterMobile();
                    String email = loginResponseData.getEmail() == null ? "" : loginResponseData.getEmail();
                    String address = loginResponseData.getAddress() == null ? "" : loginResponseData.getAddress();
                    String authStatus = loginResponseData.getAuthStatus() == null ? "" : loginResponseData.getAuthStatus();
                    String OrgAuthStatus = loginResponseData.getOrgAuthStatus() == null ? "" : loginResponseData.getOrgAuthStatus();
                    String orgId = loginResponseData.getOrgId() == null ? "" : loginResponseData.getOrgId();
                    String name = loginResponseData.getUserName() == null ? "" : loginResponseData.getUserName();

                    MADPSharedPreferences msp_user = SharedPreferencesManager.getPreferences(context,"userMassage");
                    msp_user.putString("userNick",userNick);

                    MADPSharedPreferences msp_path = SharedPreferencesManager.getCommonPreferences(context);
                    msp_path.putString("userIconPath", iconPath);
                    msp_path.apply();

                    // The alias is ApiConfig.environment joined to the id, with sequence 0.
                    JPushInterface.setAlias(getActivity(),0, ApiConfig.environment + id);
                    msp_user.putString("id",id);
                    msp_user.putString("phone",mobile);
                    // Here the normalised token is stored, so a missing token becomes "".
                    msp_user.putString("token",token);
                    msp_user.putString("alterMobile",alterMobile);
                    msp_user.putString("email",email);
                    msp_user.putString("address",address);
                    msp_user.putString("authStatus",authStatus);
                    msp_user.putString("orgAuthStatus",OrgAuthStatus);
                    msp_user.putString("orgId",orgId);
                    msp_user.putString("userName",name);
                    msp_user.commit();

                    //保存登录状态
                    SharedPreferences sp_user = context.getSharedPreferences("STATE_DATA",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp_user.edit();
                    // STATE_DATA's userNick is overwritten only by a non-empty userName.
                    if (!TextUtils.isEmpty(name)) {
                        editor.putString("userNick",name);
                    }
                    editor.putString("token",token);//token
                    editor.apply();

                    boolean pwdCode =  loginResponseData.getPasswordStatus();//false：未设置密码；true：已设置密码

                    // The success toast is shown before any branch, so it appears even when the
                    // host returns a result or a setup screen opens.
                    ToastUtil.showCenterToast(context, "登录成功");

                    EventBus.getDefault().post(new RefreshHomeAttentionEvent());
                    if (!TextUtils.isEmpty(loginActivity.getInviteCode())){
                        loginActivity.bindInviteCode();
                    }
                    // In result mode the host returns RESULT_OK with loginStatus=true and
                    // finishes; password setup and biometric prompts are skipped.
                    if(loginActivity.getLoginType()){
                        Intent intent= new Intent();
                        intent.putExtra("loginStatus",true);
                        loginActivity.setResult(Activity.RESULT_OK,intent);
                        loginActivity.finish();
                        return;
                    }
                    // Password setup takes priority: a user without a password goes to
                    // PwdSettingFirstActivity and sees no fingerprint or face prompt during this
                    // login.
                    if (!pwdCode) {
                        jump(context, PwdSettingFirstActivity.class);
                        loginActivity.finish();
                        return;//设置密码，不执行下方语句
                    }


                    // Reminder flags default to 100; any other stored value suppresses the
                    // matching prompt.
                    int fingerRemind = sp_user.getInt("fingerprint_remind",100);
                    int faceRemind = sp_user.getInt("face_remind",100);

                    // When checkFingerprint() is true and fingerRemind is 100, fingerprint setup
                    // opens; when it is false and faceRemind is 100, face setup opens; otherwise
                    // the host simply finishes.
                    if (checkFingerprint()&&fingerRemind==100){
                        jump(context, FingerprintSettingFirstActivity.class);
                        loginActivity.finish();
                        return;
                    }

                    if (!checkFingerprint()&&faceRemind==100){
                        jump(context, FaceSettingFirstActivity.class);
                        loginActivity.finish();
                        return;
                    }

                    loginActivity.finish();
                }
            }
        });
    }

    //弹出协议弹框
    private void showProtocolDialog(Context context,String type){
        // type selects the button to click again after acceptance: "0" clicks the code button and
        // any other value clicks the login button. Rejecting does nothing.
        new ProtocolDialog(context, agreementCheckBox, new ProtocolDialog.ProtocolListener() {
            @Override
            public void onAccept() {
               if (type.equals("0")){
                   codeButton.performClick();
               }else {
                   loginButton.performClick();
               }
            }

            @Override
            public void onReject() {
            }
        }).show();
    }

}
