/*
 * Runs the account-and-password sign-in screen inside LoginActivity. onAttach keeps the host, and
 * onCreateView inflates the layout, finds the views and wires three click handlers. The login
 * handler validates the input, encrypts the password and posts it. Its success callback stores the
 * returned profile in several preference stores, sets a push alias and posts a refresh event, then
 * either returns a result to the host or opens a fingerprint or face setup screen. The host must
 * be a LoginActivity, because the callback reads its invite code and login type and finishes it.
 */
package com.jalmetec.tezongfu.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ProtocolDialog;
import com.jalmetec.tezongfu.activity.loginactivity.ForgetPwdActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.setting.FaceSettingFirstActivity;
import com.jalmetec.tezongfu.activity.setting.FingerprintSettingFirstActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：密码登录Fragment
 */
public class PasswordLoginFragment extends BaseFragment {
    private TextView usernameText;
    private TextView passwordText;
    private TextView forgetText;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    private Button loginButton;
    private ImageView showPasswordView;
    /**
     * Tracks whether the password field is masked; it starts true to match the masked default and
     * flips on every toggle, so the two stay in step only while togglePasswordVisibility is the
     * sole writer.
     */
    private boolean passwordHidden=true;
    private LoginActivity loginActivity;
    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * LoginActivity; the network callback later relies on this field being set.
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
        View view = inflater.inflate(R.layout.fragment_password_login, container, false);
        // initViews must run before initListeners, because initListeners dereferences the button
        // and image fields that initViews assigns; in the other order it would throw
        // NullPointerException.
        initViews(view);
        initListeners();
        return view;
    }


    private void initViews(View v) {
        usernameText = v.findViewById(R.id.password_login_username);
        passwordText = v.findViewById(R.id.password_login_password);
        loginButton = v.findViewById(R.id.password_login_btn);
        agreementCheckBox = v.findViewById(R.id.checkbox);
        agreementText = v.findViewById(R.id.agreement_tv);
        forgetText = v.findViewById(R.id.forget);
        showPasswordView = v.findViewById(R.id.show_pwd);

        // 取消文本选中高亮
        agreementText.setHighlightColor(8);

        // setAgreementTextStyle is inherited from BaseFragment and receives both the agreement
        // text and its checkbox.
        setAgreementTextStyle(getContext(),agreementText,agreementCheckBox);
    }

    //登录
    private void onLoginClicked(View view) {
        // Both inputs are trimmed, so a password made only of spaces counts as empty. The checks
        // run in a fixed order and stop at the first failure with a toast: empty phone, malformed
        // phone, empty password, short password, then the agreement box.
        String username = usernameText.getText().toString().trim();
        String password = passwordText.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showBackgroundToast(getContext(), "手机号不能为空", R.drawable.shape_a6black_toast);
            return;
        }
        if (!VerifyUtil.isPhoneNumber(username)) {
            ToastUtil.showBackgroundToast(getContext(), "请输入正确的手机号", R.drawable.shape_a6black_toast);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showBackgroundToast(getContext(), "密码不能为空", R.drawable.shape_a6black_toast);
            return;
        }

        // A password shorter than 8 characters is rejected locally with the same message as a
        // wrong credential, and no request is sent; for example "abc1234", with 7 characters,
        // stops here.
        if (password.length()<8) {
            ToastUtil.showBackgroundToast(getContext(), "账号或密码错误", R.drawable.shape_a6black_toast);
            return;
        }

        // The agreement is checked last, so the dialog only appears once the inputs are valid;
        // accepting it clicks the login button again, which repeats every check above.
        if (!agreementCheckBox.isChecked()){
            showProtocolDialog(getContext());
            return;
        }

        String encryStr = "AES_KEY_16_CHARS";
        // Only the encrypted form of the password is passed on to the request; the phone number
        // goes in plain.
        String encryption = AESUtils.encrypt(encryStr,password);
        requestPasswordLogin(getContext(),username, encryption);
    }


    //忘记密码，跳转至忘记密码页面
    private void onForgetClicked(View view) {
        // The host activity is finished right after the jump, so leaving the reset screen does not
        // return to this login screen.
        jump(getContext(), ForgetPwdActivity.class);
        getActivity().finish();
    }

    //根据当前状态隐藏与显示密码
    private void togglePasswordVisibility(View view) {
        // When masked, the field switches to HideReturnsTransformationMethod, which shows the
        // text, and the icon becomes the visible one; otherwise masking and the other icon come
        // back. The flag is updated last, so the next click takes the opposite branch.
        if (passwordHidden){
            showPasswordView.setBackgroundResource(R.mipmap.app_visible_fill);
            HideReturnsTransformationMethod hideReturnsTransformationMethod
                    = HideReturnsTransformationMethod.getInstance();
            passwordText.setTransformationMethod(hideReturnsTransformationMethod);
            passwordHidden =false;
        }else {
            showPasswordView.setBackgroundResource(R.mipmap.app_invisible_fill);
            PasswordTransformationMethod passwordTransformationMethod
                    = PasswordTransformationMethod.getInstance();
            passwordText.setTransformationMethod(passwordTransformationMethod);
            passwordHidden =true;
        }
    }

    private void initListeners() {
        // Each view is bound to its handler by method reference; the fields must already have been
        // assigned by initViews.
        loginButton.setOnClickListener(this::onLoginClicked);
        forgetText.setOnClickListener(this::onForgetClicked);
        showPasswordView.setOnClickListener(this::togglePasswordVisibility);

    }

    /**
     * Builds the form for account login: type "acct" and channel "app" mark it apart from the code
     * login, which sends type "mobile". The device fields come from OSUtil.
     */
    private void requestPasswordLogin(Context context, String username, String password) {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("account",username);
        loginMap.put("password", password);
        loginMap.put("type","acct");
        loginMap.put("channel","app");
        loginMap.put("deviceBrand", OSUtil.getDeviceBrand());
        loginMap.put("deviceId",OSUtil.getAndroidId(context));
        loginMap.put("deviceType",OSUtil.getDeviceType());
        // ticket is built from the current time in milliseconds and CommonUtils.randomDigits() at
        // send time, so each request carries its own value.
        loginMap.put("ticket",System.currentTimeMillis()+ CommonUtils.randomDigits());
        Api.createForPath("zsap-platform-user/login/passwordLogin", loginMap)
                .postEncryptedJson(getActivity(), new ApiCallback() {
            // A failed request is dropped silently: no toast, no state change, and the screen
            // stays as it was.
            @Override
            public void onFailure(Exception e) {
                // 登录失败时不做处理
            }

            @Override
            public void onSuccess(String result) {
                LoginResponse loginResponse = new Gson().fromJson(result, LoginResponse.class);
                // A null parse result or any code other than 200 skips the whole block, so a
                // rejected login also shows nothing. Malformed JSON makes Gson throw instead.
                if (loginResponse != null && loginResponse.getCode() == 200) {
                    // 创建用户信息
                    LoginResponse.DataDTO loginResponseData = loginResponse.getData();

                    // Each profile field is turned from null into "" before storing, so these
                    // preference keys never receive null from this block.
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

                    List<LoginResponse.DataDTO.ImageDTO> images = loginResponse.getData().getImage();
                    // The default is the text "null", not a null reference. It is replaced only
                    // when the first image has a non-null file path; an empty or missing image
                    // list stores "null".
                    String iconPath = "null";

                    if (images != null && images.size() > 0 && images.get(0).getFilePath() != null) {
                        iconPath = images.get(0).getFilePath();
                    }
                    // The userMassage store gets userNick first and stays open while the common
                    // store is written and applied; the remaining user keys follow and are
                    // committed together.
                    MADPSharedPreferences msp_user = SharedPreferencesManager.getPreferences(context,"userMassage");
                    msp_user.putString("userNick",userNick);

                    MADPSharedPreferences msp_path = SharedPreferencesManager.getCommonPreferences(context);
                    msp_path.putString("userIconPath", iconPath);
                    msp_path.apply();

                    // The push alias is ApiConfig.environment joined to the user id, with sequence
                    // 0; when the id is missing, the alias is the environment value alone.
                    JPushInterface.setAlias(getActivity(),0, ApiConfig.environment + id);
                    msp_user.putString("id",id);
                    msp_user.putString("phone",mobile);
                    // The token is read from the response again rather than from the normalised
                    // local, so a missing token is not turned into "" here, unlike the STATE_DATA
                    // copy below.
                    msp_user.putString("token",loginResponse.getData().getToken());
                    msp_user.putString("alterMobile",alterMobile);
                    msp_user.putString("email",email);
                    msp_user.putString("address",address);
                    msp_user.putString("authStatus",authStatus);
                    msp_user.putString("orgAuthStatus",OrgAuthStatus);
                    msp_user.putString("orgId",orgId);
                    msp_user.putString("userName",name);
                    msp_user.commit();

                    //保存登录状态
                    SharedPreferences stateDataMsp = context.getSharedPreferences("STATE_DATA",Context.MODE_PRIVATE);
                    SharedPreferences.Editor stateEditor = stateDataMsp.edit();
                    // STATE_DATA's userNick takes the userName value, and only when it is
                    // non-empty, so an earlier stored value survives an empty name.
                    if (!TextUtils.isEmpty(name)) {
                        stateEditor.putString("userNick",name);
                    }
                    // The token is always written, as "" when the response has none.
                    stateEditor.putString("token",token);//token
                    stateEditor.apply();

                    EventBus.getDefault().post(new RefreshHomeAttentionEvent());

                    // The invite code is bound through the host only when it holds a non-empty
                    // one.
                    if (!TextUtils.isEmpty(loginActivity.getInviteCode())){
                        loginActivity.bindInviteCode();
                    }

                    // When the host's getLoginType() is true, the host returns RESULT_OK with
                    // loginStatus=true and finishes, skipping the setup prompts and the success
                    // toast.
                    if (loginActivity.getLoginType()){
                        Intent intent= new Intent();
                        intent.putExtra("loginStatus",true);
                        loginActivity.setResult(Activity.RESULT_OK,intent);
                        loginActivity.finish();
                        return;
                    }

                    // Both reminder flags default to 100 when absent; any other stored value
                    // suppresses the matching prompt.
                    int fingerRemind = stateDataMsp.getInt("fingerprint_remind",100);
                    int faceRemind = stateDataMsp.getInt("face_remind",100);

                    // checkFingerprint() picks the branch. When it is true and fingerRemind is
                    // 100, the fingerprint setup opens. When it is false and faceRemind is 100,
                    // the face setup opens. For example, true with fingerRemind 0 falls through to
                    // the toast.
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

                    // Reached only when no setup screen was opened.
                    ToastUtil.showCenterToast(context, "登录成功");
                    loginActivity.finish();
                }
            }
        });
    }

    //弹出协议弹框
    private void showProtocolDialog(Context context){
        // The dialog receives the agreement checkbox. Accepting clicks the login button again so
        // the full validation reruns; rejecting leaves everything as it is.
        new ProtocolDialog(context, agreementCheckBox, new ProtocolDialog.ProtocolListener() {
            @Override
            public void onAccept() {
                loginButton.performClick();
            }

            @Override
            public void onReject() {
            }
        }).show();
    }



}
