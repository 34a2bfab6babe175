/*
 * Fingerprint sign-in screen, hosted by LoginActivity. It greets the stored nickname and, once the
 * agreement checkbox is ticked, shows a system biometric prompt. A successful match is handed to
 * BackgroundTasks, which runs login. Login sends the token kept in STATE_DATA with device details
 * and, on a 200 reply, writes the profile to three preference stores, sets a push alias and
 * finishes the host. Errors and unrecognised fingerprints only show a toast, and no controls are
 * hidden or restored at any point.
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
import androidx.biometric.BiometricPrompt;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ProtocolDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class FingerprintLoginFragment extends BaseFragment {
    private Button loginButton;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    private TextView usernameText;
    /**
     * Host activity captured in onAttach. The success path reads its invite code and login type,
     * sets its result and finishes it.
     */
    private LoginActivity loginActivity;

    public FingerprintLoginFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the fragment is attached to LoginActivity.
        loginActivity = (LoginActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fingerprint_login, viewGroup, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        loginButton = view.findViewById(R.id.login_btn);
        agreementCheckBox = view.findViewById(R.id.checkbox);
        agreementText = view.findViewById(R.id.agreement_tv);
        usernameText = view.findViewById(R.id.login_usernameTv);

        setAgreementTextStyle(getContext(), agreementText, agreementCheckBox);

        SharedPreferences preferences = getContext().getSharedPreferences("STATE_DATA",
                Context.MODE_PRIVATE);
        // The default name is shown until STATE_DATA holds a userNick. After a successful login
        // that key carries the server's userName.
        String username = preferences.getString("userNick", "特资星");
        usernameText.setText(String.format("%s，欢迎您", username));

        // Every tap goes through onLoginClick, including the tap that the protocol dialog replays
        // on accept.
        loginButton.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View v) {
        // An unchecked agreement stops here and opens the protocol dialog. The prompt is built
        // only once the box is checked.
        if (!agreementCheckBox.isChecked()) {
            showProtocolDialog(getContext());
            return;
        }
        startFingerprintAuth();
    }

    private void startFingerprintAuth() {
        // Each prompt gets a new single-thread executor, and BiometricPrompt delivers
        // authCallback's methods on it rather than on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The negative button text is required when device credentials are not allowed, and
        // build() throws without it. The negative button also ends the prompt through
        // onAuthenticationError.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹登录")
                .setNegativeButtonText("取消")
                .build();

        // The prompt is bound to this fragment. Because authCallback is a field, every prompt
        // started here shares the same callback instance.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, authCallback);
        biometricPrompt.authenticate(promptInfo);
    }

    private BiometricPrompt.AuthenticationCallback authCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            ToastUtil.showBackgroundToast(getContext(), "验证错误", R.drawable.shape_a6black_toast);
        }

        @Override
        public void onAuthenticationFailed() {
            ToastUtil.showBackgroundToast(getContext(), "验证失败", R.drawable.shape_a6black_toast);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            // Login is passed to BackgroundTasks instead of running on the executor thread that
            // delivered this callback.
            BackgroundTasks.getInstance().post(() -> completeLogin());
        }

        private void completeLogin() {
            login(getContext());
        }
    };

    /**
     * Token login. It sends the token stored in STATE_DATA under "token" (an empty string when
     * none is stored), along with fixed channel and type values and three device identifiers from
     * OSUtil. Nothing on screen was hidden, so neither outcome needs to restore any control.
     */
    private void login(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("STATE_DATA",
                Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("channel", "app");
        map.put("type", "token");
        map.put("token", token);
        map.put("deviceBrand", OSUtil.getDeviceBrand());
        map.put("deviceId", OSUtil.getAndroidId(context));
        map.put("deviceType", OSUtil.getDeviceModel());
        StringBuilder tag = new StringBuilder();
        tag.append("loginMap: ").append(map);

        Api.createForPath("zsap-platform-user/login/login", map).postGsonBody(getActivity(),
                new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        StringBuilder tag = new StringBuilder();
                        tag.append("LoginFailure").append(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String responseData) {
                        LoginResponse loginResponse = new Gson().fromJson(responseData, LoginResponse.class);
                        // Only code 200 changes stored state. A null parse result, such as from an
                        // empty body, or any other code leaves everything as it was, and nothing
                        // is shown.
                        if (loginResponse != null && loginResponse.getCode() == 200) {
                            LoginResponse.DataDTO data = loginResponse.getData();

                            List<LoginResponse.DataDTO.ImageDTO> image = loginResponse.getData().getImage();
                            // The literal string "null" is stored when the reply has no image or
                            // the first image has no path. Only the first image is used.
                            String iconPath = "null";
                            if (image != null && image.size() > 0) {
                                if (image.get(0).getFilePath() != null) {
                                    iconPath = image.get(0).getFilePath();
                                }
                            }
                            String id = data.getId();
                            // Each value below is normalised so that no null is written. A missing
                            // value becomes an empty string.
                            String userId = id == null ? "" : data.getId();//用户ID

                            String userNick = data.getUserNick() == null ?
                                    "" : data.getUserNick();//用户昵称
                            String mobile = data.getMobile() == null ?
                                    "" : data.getMobile();//手机号码
                            String token = data.getToken() == null ?
                                    "" : data.getToken();//login token
                            String alterMobile = data.getAlterMobile() == null ?
                                    "" : data.getAlterMobile();
                            String email = data.getEmail() == null ?
                                    "" : data.getEmail();//email 邮箱
                            String address = data.getAddress() == null ?
                                    "" : data.getAddress();//地址
                            String authStatus = data.getAuthStatus() == null ?
                                    "" : data.getAuthStatus();//个人认证
                            String orgAuthStatus = data.getOrgAuthStatus() == null ?
                                    "" : data.getOrgAuthStatus();//机构认证
                            String orgId = data.getOrgId() == null ?
                                    "" : data.getOrgId();//机构id
                            String userName = data.getUserName() == null ? "" : data.getUserName();

                            // The userMassage store receives the profile. userNick is put first,
                            // the other keys after the alias call, and the commit below saves them
                            // together.
                            MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(context, "userMassage");
                            preferences.putString("userNick", userNick);
                            // The icon path is kept in the common preferences, a separate store
                            // saved by its own apply.
                            MADPSharedPreferences spf = SharedPreferencesManager.getCommonPreferences(context);
                            spf.putString("userIconPath", iconPath);
                            spf.apply();
                            // The push alias is the environment string concatenated directly with
                            // the user id, using sequence 0. An empty id leaves the environment
                            // string alone.
                            JPushInterface.setAlias(getActivity(), 0, ApiConfig.environment + userId);

                            preferences.putString("id", userId);
                            preferences.putString("phone", mobile);
                            preferences.putString("token", token);
                            preferences.putString("alterMobile", alterMobile);
                            preferences.putString("email", email);
                            preferences.putString("address", address);
                            preferences.putString("authStatus", authStatus);
                            preferences.putString("orgAuthStatus", orgAuthStatus);
                            preferences.putString("orgId", orgId);
                            preferences.putString("userName", userName);
                            preferences.commit();

                            // STATE_DATA keeps the token reused by the next login and the name
                            // shown in the greeting.
                            SharedPreferences stateData = context.getSharedPreferences("STATE_DATA",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = stateData.edit();
                            editor.putString("token", token);
                            // An empty userName keeps whatever greeting name was stored before.
                            if (!TextUtils.isEmpty(userName)) {
                                editor.putString("userNick", userName);
                            }
                            editor.apply();

                            // Subscribers to RefreshHomeAttentionEvent are notified after the
                            // stores have been updated.
                            EventBus.getDefault().post(new RefreshHomeAttentionEvent());
                            if (!TextUtils.isEmpty(loginActivity.getInviteCode())) {
                                loginActivity.bindInviteCode();
                            }
                            // When the host's login type is true, the caller gets RESULT_OK with
                            // loginStatus=true. Otherwise the activity closes and a success toast
                            // is shown.
                            if (loginActivity.getLoginType()) {
                                Intent intent = new Intent();
                                intent.putExtra("loginStatus", true);
                                loginActivity.setResult(Activity.RESULT_OK, intent);
                                loginActivity.finish();
                            } else {
                                loginActivity.finish();
                                ToastUtil.showCenterToast(context, "登录成功");
                            }
                        }
                    }
                });
    }

    /**
     * Opens the agreement dialog with the checkbox. Accepting replays a login tap, so the
     * agreement check and the prompt run again. Rejecting leaves the screen as it is.
     */
    private void showProtocolDialog(Context context) {
        ProtocolDialog protocolDialog =
                new ProtocolDialog(context,
                        agreementCheckBox, new ProtocolDialog.ProtocolListener() {
                    @Override
                    public void onAccept() {
                        loginButton.performClick();
                    }

                    @Override
                    public void onReject() {
                    }
                });
        protocolDialog.show();
    }
}
