/*
 * Builds the settings screen and switches what each row does on whether a non-empty "token" is
 * stored in the "userMassage" preferences. With a token, the rows open their own settings pages
 * and the exit text is shown. Without one, every row opens LoginActivity and the exit text is
 * hidden. Row listeners are bound in onResume, so they are rebuilt each time the screen returns to
 * the front. Confirming the exit dialog sends a logout request, clears the stored user data,
 * removes the push alias, posts a LogoutEvent and closes the screen.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.api.JPushInterface;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.SafeSettingActivity;
import com.jalmetec.tezongfu.activity.dialog.ExitAppDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.useractivity.MyAccountActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.response.BaseResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * init widget
     **/
    private TextView exitTextView;
    private ConstraintLayout loginLayout;   //登录设置
    private ConstraintLayout authenticationLayout;  //个人认证
    private ConstraintLayout safeLayout;    // 安全设置
    private ConstraintLayout msgLayout; //消息设置
    private ConstraintLayout versionLayout;
    private ConstraintLayout myAccountLayout;
    private TextView versionTextView;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_setting);

        exitTextView = (TextView) this.findViewById(R.id.exitTv);

        loginLayout = (ConstraintLayout) findViewById(R.id.login_CL);
        authenticationLayout = (ConstraintLayout) findViewById(R.id.authentication_CL);
        safeLayout = (ConstraintLayout) findViewById(R.id.safe_CL);
        msgLayout = (ConstraintLayout) findViewById(R.id.msg_CL);
        versionLayout = (ConstraintLayout) findViewById(R.id.version_CL);
        myAccountLayout = (ConstraintLayout) findViewById(R.id.my_account_cl);
        versionTextView = (TextView) findViewById(R.id.tv_version);
        versionTextView.setText("关于特资星");
        // The message row is hidden here, yet bindClickListeners still gives it a listener in both
        // branches.
        msgLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Binding here rather than once in initView means that after the user logs in or out
        // elsewhere and comes back, the rows act on the new login state.
        bindClickListeners();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void bindClickListeners() {
        // The same "userMassage" store is cleared by logout, so after a logout this lookup finds
        // no token.
        MADPSharedPreferences sharedPreferences = SharedPreferencesManager.getPreferences(SettingActivity.this, "userMassage");
        //检查登录状态
        if (!TextUtils.isEmpty(sharedPreferences.getString2("token", ""))) {
            exitTextView.setVisibility(View.VISIBLE);
            //已登录状态
            safeLayout.setOnClickListener(this::openSafeSetting);//安全设置
            loginLayout.setOnClickListener(this::openLoginSetting); //登录设置
            msgLayout.setOnClickListener(this::openMsgSetting);//消息设置
            authenticationLayout.setOnClickListener(this::openCertification);//认证设置
            myAccountLayout.setOnClickListener(this::openMyAccount);
        } else {
            //未登录
            exitTextView.setVisibility(View.GONE);
            // Logged out, all five rows send the user to LoginActivity, and the account row is
            // among them.
            safeLayout.setOnClickListener(this::openLoginFromSafe);
            loginLayout.setOnClickListener(this::openLoginFromLoginSetting);
            authenticationLayout.setOnClickListener(this::openLoginFromCertification);
            msgLayout.setOnClickListener(this::openLoginFromMsg);
            myAccountLayout.setOnClickListener(this::openLoginFromAccount);
        }
        // This is bound in both branches, but when logged out the exit text is GONE and cannot be
        // tapped.
        exitTextView.setOnClickListener(this::showExitDialog);//退出登录
        versionLayout.setOnClickListener(this::openVersion);


    }



    private void openMyAccount(View view) {
        startActivity(new Intent(this, MyAccountActivity.class));
    }

    /**
     * open safe setting page
     */
    private void openSafeSetting(View v) {
        openActivity(SettingActivity.this, SafeSettingActivity.class);
    }

    /**
     * open login setting page
     */
    private void openLoginSetting(View v) {
        openActivity(SettingActivity.this, LoginSettingActivity.class);
    }

    /**
     * open message setting page
     */
    private void openMsgSetting(View v) {
        openActivity(SettingActivity.this, SettingMsgActivity.class);
    }

    /**
     * show exit dialog
     */
    private void showExitDialog(View v) {
        ExitAppDialog dialog = new ExitAppDialog(this, R.style.CenterNoBackDialogHasBg);
        // Only confirming logs out; the dialog is passed along so logout can dismiss it before
        // finish.
        dialog.setConfirmClickListener(() -> logout(dialog));
        dialog.show();
    }

    private void logout(ExitAppDialog dialog) {
        // The request runs asynchronously, and the local cleanup below goes ahead without waiting
        // for its result or failure.
        requestLogout();
        MADPSharedPreferences sharedPreferences = SharedPreferencesManager.getPreferences(SettingActivity.this, "userMassage");
        // Clearing removes every key in this store, the token included, and commit writes the
        // change out.
        sharedPreferences.clear();
        sharedPreferences.commit();
        // The second argument is the sequence number sent with the alias-removal request; 0 is
        // passed here.
        JPushInterface.deleteAlias(SettingActivity.this, 0);

        // Other screens subscribed to LogoutEvent can reset their own state.
        EventBus.getDefault().post(new LogoutEvent());
        dialog.dismiss();
        // Dismiss comes before finish so the dialog does not outlive its activity.
        finish();
    }


    private void openVersion(View v) {
        openActivity(SettingActivity.this, VersionActivity.class);
    }

    private void openCertification(View v) {
        // Certification opens a web page selected by the key "personalCertification" rather than a
        // native activity.
        WebApi webApi = new WebApi(this, "personalCertification");
        webApi.startPage();
    }

    private void openLoginFromSafe(View v) {
        openActivity(SettingActivity.this, LoginActivity.class);
    }

    private void openLoginFromLoginSetting(View v) {
        openActivity(SettingActivity.this, LoginActivity.class);
    }

    private void openLoginFromCertification(View v) {
        openActivity(SettingActivity.this, LoginActivity.class);
    }

    private void openLoginFromMsg(View v) {
        openActivity(SettingActivity.this, LoginActivity.class);
    }

    private void openLoginFromAccount(View v) {
        openActivity(SettingActivity.this, LoginActivity.class);
    }

    private void requestLogout() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The logout call posts an empty map as its body.
        Api.createForPath("zsap-platform-user/userInfo/appLogout", hashMap)
                .postGsonBody(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        final GsonUtils utils = new GsonUtils();
                        BaseResponse response = utils.fromJson(data, BaseResponse.class);
                        // A "200" code leads to no action, and onFailure is empty too, so the
                        // outcome never reaches the user.
                        if ("200".equals(response.getCode())) {

                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {


                    }


                });
    }


}
