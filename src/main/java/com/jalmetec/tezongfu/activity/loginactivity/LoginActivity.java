/*
 * Hosts the login screen, where one container swaps between phone, password, fingerprint, face and
 * gesture login fragments, picked by a row of clickable LinearLayouts. Three ints in the
 * STATE_DATA preferences decide which of the face, fingerprint and gesture options appear. The
 * activity receives gesture results from GesturePasswordView and compares them with the saved
 * gesture. On a match it logs in with the token saved in STATE_DATA, stores the returned profile,
 * posts RefreshHomeAttentionEvent, binds any invite code and finishes. It also listens on EventBus
 * for CheckLoginCodeEvent to switch back to phone login, registering in initView and unregistering
 * in onDestroy.
 */
package com.jalmetec.tezongfu.activity.loginactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.CheckLoginCodeEvent;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.fragment.login.FaceLoginFragment;
import com.jalmetec.tezongfu.fragment.login.FingerprintLoginFragment;
import com.jalmetec.tezongfu.fragment.login.GestureLoginFragment;
import com.jalmetec.tezongfu.fragment.login.PasswordLoginFragment;
import com.jalmetec.tezongfu.fragment.login.PhoneLoginFragment;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements GesturePasswordView.GestureCallBack {
    private LinearLayout phoneLL, passwordLL, faceLL, fingerprintLL, gestureLL;
    private FragmentManager fragmentManager;
    /**
     * A committed transaction can't be reused, so every swap replaces this with a fresh one. The
     * first one, created in initView, is committed by init.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each fragment is created once with the activity, and every swap re-attaches the same
     * instance.
     */
    private PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
    private PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();
    private FingerprintLoginFragment fingerprintLoginFragment = new FingerprintLoginFragment();
    private FaceLoginFragment faceLoginFragment = new FaceLoginFragment();
    private GestureLoginFragment gestureLoginFragment = new GestureLoginFragment();
    private SharedPreferences sharedPre;
    /**
     * Counts wrong gestures. showGestureError turns it into attempts left, and onGestureResult
     * closes the activity when it reaches 5.
     */
    private int fail = 0;
    // 受邀用户绑定邀请码
    private String inviteCode;
    /**
     * Read from the loginType extra in setListeners. When true, a successful token login returns
     * RESULT_OK with loginStatus instead of showing a toast.
     */
    private boolean loginType = false;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_login);
        phoneLL = findViewById(R.id.phone_LL);
        passwordLL = findViewById(R.id.password_LL);
        faceLL = findViewById(R.id.face_LL);
        fingerprintLL = findViewById(R.id.fingerprint_LL);
        gestureLL = findViewById(R.id.gesture_LL);
        // 受邀用户绑定邀请码
        Intent intent = getIntent();
        inviteCode = intent.getStringExtra("inviteCode");
        // STATE_DATA holds the three state ints that init reads and the token that loginWithToken
        // sends.
        sharedPre = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        fragmentManager = getSupportFragmentManager();
        // init adds phone login to this transaction and commits it, so the transaction must exist
        // before init is called below.
        fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏
        phoneLL.setVisibility(View.GONE);
        // 初始化
        init();
        // 设置监听
        initListeners();
        // 注册事件订阅
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView, so no CheckLoginCodeEvent is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // loginType defaults to false when the bundle or the extra is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginType = bundle.getBoolean("loginType", false);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // 加载手机号登录界面
        // 三件套（是否设置过面容、指纹、手势）
        int stateKey = sharedPre.getInt("state", 101);
        // getInt returns 101 for a missing key, so on first use all three states read as 101.
        int stateFace = sharedPre.getInt("face_state", 101);
        int stateFingerprint = sharedPre.getInt("fingerprint_state", 101);

        // Phone login is always the first fragment shown, whatever the stored states are.
        fragmentTransaction.add(R.id.login_container, phoneLoginFragment);
        fragmentTransaction.commit();
        // With all three at 101 every extra option is hidden; otherwise each option whose state is
        // 101 is hidden individually. Gesture is also hidden when face and fingerprint are both
        // 100. For example, state 1 with face 100 and fingerprint 100 hides only gesture, while
        // state 101 with face 1 and fingerprint 101 leaves only face visible.
        if (stateKey == 101 && stateFace == 101 && stateFingerprint == 101) {
            faceLL.setVisibility(View.GONE);
            fingerprintLL.setVisibility(View.GONE);
            gestureLL.setVisibility(View.GONE);
        } else {
            if (stateKey == 101) {
                gestureLL.setVisibility(View.GONE);
            }
            if (stateFace == 101) {
                faceLL.setVisibility(View.GONE);
            }
            if (stateFingerprint == 101) {
                fingerprintLL.setVisibility(View.GONE);
            }
            if (stateFace == 100 && stateFingerprint == 100) {
                gestureLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 密码登录
     */
    private void showPasswordLogin(View view) {
        // The password and phone options work as a pair: showing one fragment hides its own option
        // and reveals the other, so only one of the two is visible at a time.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, passwordLoginFragment);
        fragmentTransaction.commit();
        // 显示密码登录，隐藏本按钮
        passwordLL.setVisibility(View.GONE);
        phoneLL.setVisibility(View.VISIBLE);
    }

    private void showPhoneLogin(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, phoneLoginFragment);
        fragmentTransaction.commit();
        // 显示手机号登录，隐藏本按钮
        phoneLL.setVisibility(View.GONE);
        passwordLL.setVisibility(View.VISIBLE);
    }

    /**
     * The fingerprint, face and gesture swaps leave the option row untouched.
     */
    private void showFingerprintLogin(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, fingerprintLoginFragment);
        fragmentTransaction.commit();
    }

    private void showFaceLogin(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, faceLoginFragment);
        fragmentTransaction.commit();
    }

    private void showGestureLogin(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, gestureLoginFragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置监听
     */
    private void initListeners() {
        passwordLL.setOnClickListener(this::showPasswordLogin);
        phoneLL.setOnClickListener(this::showPhoneLogin);
        fingerprintLL.setOnClickListener(this::showFingerprintLogin);
        faceLL.setOnClickListener(this::showFaceLogin);
        gestureLL.setOnClickListener(this::showGestureLogin);
    }

    /**
     * 订阅者，接受验证成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLoginCodeMethod(CheckLoginCodeEvent checkLoginCodeEvent) {
        // Does the same as showPhoneLogin. ThreadMode.MAIN delivers the event on the UI thread,
        // where fragment transactions and view changes are allowed.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, phoneLoginFragment);
        fragmentTransaction.commit();
        // 显示手机号登录，隐藏本按钮
        phoneLL.setVisibility(View.GONE);
        passwordLL.setVisibility(View.VISIBLE);
    }

    // 使用保存的令牌登录
    private void loginWithToken() {
        // Sends the token saved in STATE_DATA (an empty string if none) with the device brand,
        // Android ID and model. Here it is reached only after a matching gesture.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel", "app");
        hashMap.put("type", "token");
        String token = getSharedPreferences("STATE_DATA", MODE_PRIVATE).getString("token", "");
        hashMap.put("token", token);
        // 厂商
        hashMap.put("deviceBrand", OSUtil.getDeviceBrand());
        // 安卓手机唯一标识符
        hashMap.put("deviceId", OSUtil.getAndroidId(LoginActivity.this));
        // 设备型号
        hashMap.put("deviceType", OSUtil.getDeviceModel());

        Api.createForPath("zsap-platform-user/login/login", hashMap).postGsonBody(LoginActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                LoginResponse loginResponse = gson.fromJson(responseBody, LoginResponse.class);
                // A null parse leaves the screen unchanged, and any code other than 200 is ignored
                // without a message.
                if (loginResponse == null) return;
                // code为200表示登录成功
                if (loginResponse.getCode() == 200) {
                    LoginResponse.DataDTO dataDTO = loginResponse.getData();
                    List<LoginResponse.DataDTO.ImageDTO> image = loginResponse.getData().getImage();
                    String imagePath = "null";
                    // imagePath stays the text "null" unless the first image has a path, and that
                    // text is what gets stored as userIconPath.
                    if (image != null && image.size() > 0 && image.get(0).getFilePath() != null) {
                        imagePath = image.get(0).getFilePath();
                    }
                    // Each profile field falls back to an empty string, so every userMassage key
                    // written below holds a non-null string.
                    String id = dataDTO.getId() == null ? "" : dataDTO.getId();
                    String userNick = dataDTO.getUserNick() == null ? "" : dataDTO.getUserNick();
                    String phone = dataDTO.getMobile() == null ? "" : dataDTO.getMobile();
                    String token = dataDTO.getToken() == null ? "" : dataDTO.getToken();
                    String alterMobile = dataDTO.getAlterMobile() == null ? "" : dataDTO.getAlterMobile();
                    String email = dataDTO.getEmail() == null ? "" : dataDTO.getEmail();
                    String address = dataDTO.getAddress() == null ? "" : dataDTO.getAddress();
                    String authStatus = dataDTO.getAuthStatus() == null ? "" : dataDTO.getAuthStatus();
                    String orgAuthStatus = dataDTO.getOrgAuthStatus() == null ? "" : dataDTO.getOrgAuthStatus();
                    String orgId = dataDTO.getOrgId() == null ? "" : dataDTO.getOrgId();
                    String fullName = dataDTO.getUserName() == null ? "" : dataDTO.getUserName();
                    // 登陆成功，存头像和昵称
                    MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(LoginActivity.this, "userMassage");
                    preferences.putString("userNick", userNick);

                    MADPSharedPreferences preferencesCommon = SharedPreferencesManager.getCommonPreferences(LoginActivity.this);
                    preferencesCommon.putString("userIconPath", imagePath);
                    preferencesCommon.apply();
                    //设置别名
                    JPushInterface.setAlias(LoginActivity.this, 0, ApiConfig.environment + id);

                    // 用户ID
                    preferences.putString("id", id);
                    // 手机号
                    preferences.putString("phone", phone);
                    // 令牌
                    preferences.putString("token", token);
                    // 替换手机号
                    preferences.putString("alterMobile", alterMobile);
                    // 邮箱
                    preferences.putString("email", email);
                    // 地址
                    preferences.putString("address", address);
                    // 认证状态
                    preferences.putString("authStatus", authStatus);
                    // 机构认证状态
                    preferences.putString("orgAuthStatus", orgAuthStatus);
                    // 机构id
                    preferences.putString("orgId", orgId);
                    // 实名
                    preferences.putString("userName", fullName);
                    // 提交用户信息
                    preferences.commit();
                    // 保存三件套中存的token
                    SharedPreferences.Editor edit = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE).edit();
                    // The returned token overwrites the one in STATE_DATA, so the next gesture
                    // login sends it. userNick there is replaced with the real name only when one
                    // came back.
                    edit.putString("token", token);
                    if (!TextUtils.isEmpty(fullName)) {
                        edit.putString("userNick", fullName);
                    }
                    edit.apply();
                    // 刷新首页的关注的数据
                    EventBus.getDefault().post(new RefreshHomeAttentionEvent());

                    // 判断是否有邀请码，有就绑定
                    if (!TextUtils.isEmpty(inviteCode)) {
                        // 这里只在登录后绑定
                        bindInviteCode();
                    }

                    // 登录成功直接关闭这个Activity
                    if (getLoginType()) {
                        // A caller that set loginType gets RESULT_OK with loginStatus true; other
                        // callers just see the screen close with a success toast.
                        Intent intent = new Intent();
                        intent.putExtra("loginStatus", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        finish();
                        ToastUtil.showCenterToast(LoginActivity.this, "登录成功");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.getMessage();
            }
        });
    }

    /**
     * Shows the attempts left out of 5; for example, fail 2 gives a message that 3 tries remain.
     * At 5 no dialog is shown, because onGestureResult finishes the activity at that count.
     */
    private void showGestureError(int error) {
        // 手势密码错误次数提示
        if (error == 5) {
            return;
        }
        String message = String.format("手势密码错误，您还可以尝试%s次", Integer.valueOf(5 - error));

        // Both buttons do nothing, so the dialog only informs.
        NormalDialog normalDialog = new NormalDialog(this, 0, new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        normalDialog.setTitleText("温馨提示")
                .setMessage(message)
                .show();

    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Sends inviteCode through postParamsNoCallback, so nothing here reacts to the reply. In this
     * class it is called after a successful token login.
     */
    public void bindInviteCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        Api.createForPath("zsap-platform-user/adlUserInviteCode/inviteBinding", map).postParamsNoCallback(this);
    }

    public boolean getLoginType(){
        return loginType;
    }

    @Override
    public void onGestureResult(int state, List<GesturePasswordView.GestureBean> passwordList, boolean complete) {
        // Only acts when state isn't 101 and the gesture is complete; all other callbacks pass
        // through with no effect.
        GesturePasswordView gesturePasswordView = gestureLoginFragment.getGesturePasswordView();
        if (state != 101 && complete) {
            // Fewer than 4 points is rejected without adding to fail, and the view is cleared for
            // another try.
            if (passwordList.size() < 4) {
                ToastUtil.showCenterToast(LoginActivity.this, "请至少链接四个点");
                gesturePasswordView.clearGesture(); //重置手势
                gesturePasswordView.invalidate();
                return;
            }

            // 与已保存的手势密码比较
            List<GesturePasswordView.GestureBean> gesturePasswordList = gesturePasswordView.getSavedGesture();
            if (passwordList.size() != gesturePasswordList.size()) {
                showGestureError(++fail);
            } else {
                if (!gesturePasswordList.toString().equals(passwordList.toString())) {
                    showGestureError(++fail);
                } else {
                    loginWithToken();
                }

            }
            // After the fifth wrong gesture the activity closes. The view is still cleared below
            // in every case, including a match whose token login is still in flight.
            if (fail == 5) {
                finish();
            }
            gesturePasswordView.clearGesture(); //重置手势
            gesturePasswordView.invalidate();
        }
    }
}
