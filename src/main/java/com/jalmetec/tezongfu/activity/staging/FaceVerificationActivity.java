/*
 * Picks one identity check for switching the user's organisation and department, shows it as a
 * fragment, and on a matching gesture asks the server to switch before opening StagingActivity.
 * onCreate reads the target orgId, projId, deptId and companyName from the intent.
 * determineVerifyMode then reads flags from the STATE_DATA preferences, and showInitialFragment
 * adds the matching fragment to fl_container in one transaction. The entry rows below the
 * container swap fragments through onClick. onGestureResult compares each drawn gesture with the
 * saved one, counts failures in failCount and finishes after five. A match calls changeOrgDept,
 * whose success path writes the new identity into the userMassage preferences and replaces this
 * screen with StagingActivity.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.staging.fragment.FaceVerificationFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.FingerprintVerificationFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.GestureVerificationFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.PasswordFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.PhoneLoginStagingFragment;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.ChangeOrgBean;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GestureCallBack so drawn gestures arrive in onGestureResult; onClick handles the five
 * entry rows registered in onCreate.
 */
public class FaceVerificationActivity extends BaseActivity implements GesturePasswordView.GestureCallBack {

    private GesturePasswordView gestureView;
    private TextView usernameView;
    /**
     * STATE_DATA preferences holding the state, face_state and fingerprint_state flags that
     * determineVerifyMode reads.
     */
    private SharedPreferences statePrefs;
    /**
     * 0 fingerprint, 1 face, 2 gesture, 3 password; set once by determineVerifyMode and read only
     * by showInitialFragment.
     */
    private int verifyMode;
    /**
     * Entry rows that switch the container to another fragment; their visibility decides which
     * switches are offered at any moment.
     */
    private LinearLayout faceLayout;
    private LinearLayout phoneLayout;
    private LinearLayout fingerprintLayout;
    private LinearLayout gestureLayout;
    private LinearLayout passwordLayout;

    FragmentManager fragmentManager;
    /**
     * The current transaction; a FragmentTransaction can be committed only once, so onClick begins
     * a fresh one before each replace.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * All five fragments are built once in showInitialFragment, even those not shown, so onClick
     * can replace the container with any of them and switching back reuses the same instance.
     */
    FaceVerificationFragment faceFragment;
    PhoneLoginStagingFragment phoneFragment;
    FingerprintVerificationFragment fingerprintFragment;
    GestureVerificationFragment gestureFragment;
    PasswordFragment passwordFragment;

    /**
     * Target identity from the launching intent; sent in changeOrgDept and written to userMassage
     * on success.
     */
    private String orgId;
    private String deptId;
    private String projId;
    private String companyName;
    /**
     * userMassage preferences that receive the switched identity and flags.
     */
    private SharedPreferences userPrefs;
    /**
     * Hint row; only password mode (3) shows it, and onClick never changes it, so it keeps its
     * initial state after any switch.
     */
    private TextView hintView;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // Both preference files are opened before determineVerifyMode runs, because it reads
        // statePrefs.
        statePrefs = getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        userPrefs = getSharedPreferences("userMassage", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        projId = intent.getStringExtra("projId");
        deptId = intent.getStringExtra("deptId");
        companyName = intent.getStringExtra("companyName");

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        faceLayout = (LinearLayout) findViewById(R.id.face_LL);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_LL);
        fingerprintLayout = (LinearLayout) findViewById(R.id.fingerprint_LL);
        gestureLayout = (LinearLayout) findViewById(R.id.gesture_LL);
        passwordLayout = (LinearLayout) findViewById(R.id.password_LL);

        usernameView = (TextView) findViewById(R.id.login_usernameTv);
        hintView = (TextView) findViewById(R.id.tv_hint);

        // Order matters: verifyMode must be set before showInitialFragment switches on it, and the
        // rows must already be found because that method changes their visibility.
        determineVerifyMode();
        showInitialFragment();

        faceLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);
        fingerprintLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
    }

    /**
     * 判断验证模式
     */
    private void determineVerifyMode() {
        // Every flag defaults to 101 and only the value 100 selects a mode, checked in the order
        // fingerprint, face, gesture. Example: fingerprint_state missing (101), face_state 100 and
        // state 100 give verifyMode 1, so face wins; with no flag at 100 the password mode 3 is
        // used.
        int loginType = statePrefs.getInt("state", 101);
        int faceLoginType = statePrefs.getInt("face_state", 101);
        int fingerprintLoginType = statePrefs.getInt("fingerprint_state", 101);

        if (fingerprintLoginType == 100) {//指纹验证模式
            verifyMode = 0;
        } else if (faceLoginType == 100) {//面部验证模式
            verifyMode = 1;
        } else if (loginType == 100) {//手势验证模式
            verifyMode = 2;
        } else {
            //密码验证模式
            verifyMode = 3;
        }
    }

    /**
     * Uses add rather than replace because the container starts empty, then hides the switch rows;
     * modes 0 to 2 hide every row and the hint, leaving no way to switch away from that check.
     */
    private void showInitialFragment() {

        faceFragment = new FaceVerificationFragment();
        fingerprintFragment = new FingerprintVerificationFragment();
        gestureFragment = new GestureVerificationFragment();
        // This may still be null before the fragment is attached, which is why onGestureResult
        // fetches it again.
        gestureView = gestureFragment.getGestureView();
        passwordFragment = new PasswordFragment();
        phoneFragment = new PhoneLoginStagingFragment();

        //根据当前的验证模式展示对应的Fragment
        switch (verifyMode) {
            case 0:
                //指纹登录模式
                fragmentTransaction.add(R.id.fl_container, fingerprintFragment);

                //隐藏所有验证方式切换入口
                fingerprintLayout.setVisibility(View.GONE);
                gestureLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case 1:
                //面部登录模式
                fragmentTransaction.add(R.id.fl_container, faceFragment);

                //隐藏所有验证方式切换入口
                faceLayout.setVisibility(View.GONE);
                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case 2:
                //手势密码登录模式
                fragmentTransaction.add(R.id.fl_container, gestureFragment);

                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                break;
            // Password mode is the fallback when no flag is 100, and it is the only starting mode
            // that offers a switch, to phone login.
            case 3:
                //密码登录模式
                fragmentTransaction.add(R.id.fl_container, passwordFragment);

                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
        }

        // One commit for the single add; later switches start their own transactions because this
        // one is spent.
        fragmentTransaction.commit();

    }

    /**
     * Wrong-gesture count for this activity instance; only incremented, and reaching 5 finishes
     * the activity in onGestureResult.
     */
    int failCount = 0;

    private void showErrorDialog(int errorCount) {
        // The fifth failure shows no dialog because onGestureResult finishes the activity at that
        // count.
        if(errorCount == 5){
            return;
        }
        // Remaining tries are 5 minus the count: after the second failure the message offers 3
        // more tries.
        String message = String.format("手势密码错误，您还可以尝试%s次", 5-errorCount);

        // Both callbacks do nothing, so the dialog only informs.
        NormalDialog errorDialog = new NormalDialog(FaceVerificationActivity.this,
                0,
                new NormalDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
        errorDialog.setTitleText("温馨提示")
                .setMessage(message)
                .show();
    }

    /**
     * 切换用户身份，修改数据后重新启动企业端
     */
    public void changeOrgDept() {

        // Request body keys are channel, orgId and depId; depId carries the deptId field.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channel", "app");
        paramMap.put("orgId", orgId);
        paramMap.put("depId", deptId);

        String param = new Gson().toJson(paramMap);
        Api api = Api.createForPath("zsap-platform-user/login/ChangeOrgDept", null);
        // On code 200 the identity is stored and StagingActivity started; any other code shows the
        // server message as a toast.
        api.postRawJson(param, this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    ChangeOrgBean changeOrgBean = new GsonUtils().fromJson(json, ChangeOrgBean.class);
                    Integer code = changeOrgBean.getCode();

                    // code is an Integer, so the null check keeps a missing code from being
                    // unboxed.
                    if (code != null && code == 200) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // empId and the flags are stored as empty strings when the
                                // response has no data.
                                String tempEmpId = "";
                                String tempOprConfigFlag = "";
                                String tempMigrateFlag = "";
                                String tempSelfSupportFlag = "";
                                if (changeOrgBean.getData() != null) {
                                    tempEmpId = changeOrgBean.getData().getEmpId();
                                    tempOprConfigFlag = changeOrgBean.getData().getOprConfigFlag();
                                    tempMigrateFlag = changeOrgBean.getData().getMigrateFlag();
                                    tempSelfSupportFlag = changeOrgBean.getData().getSelfSupportFlag();
                                }

                                MyApplication.lastStartTime = System.currentTimeMillis();

                                // 将用户基本信息记录本地
                                userPrefs.edit().putString("companyName", companyName)
                                        .putString("deptId", deptId)
                                        .putString("projId", projId)
                                        .putString("empId", tempEmpId)
                                        .putString("oprConfigFlag",
                                                tempOprConfigFlag)
                                        .putString("migrateFlag",
                                                tempMigrateFlag)
                                        .putString("selfSupportFlag",
                                                tempSelfSupportFlag)
                                        .putString("orgId", orgId)
                                        .apply();

                                // The same ids and flags go both to userPrefs and, as extras, to
                                // StagingActivity; finish then removes this screen so back does
                                // not return to it.
                                startActivity(new Intent(FaceVerificationActivity.this, StagingActivity.class).putExtra("empId", tempEmpId)
                                        .putExtra("projId", projId)
                                        .putExtra("migrateFlag", tempMigrateFlag)
                                        .putExtra("selfSupportFlag", tempSelfSupportFlag)
                                        .putExtra("oprConfigFlag", tempOprConfigFlag));
                                finish();
                            }
                        });
                    } else {
                        // The toast is posted with runOnUiThread, so it shows on the main thread
                        // whatever thread the callback runs on.
                        FaceVerificationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showBottomToast(FaceVerificationActivity.this, changeOrgBean.getMessage());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while parsing or acting on the response is rethrown unchecked
                    // from onSuccess.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * state and validate are not read; only the drawn points are checked.
     */
    @Override
    public void onGestureResult(int state, List<GesturePasswordView.GestureBean> drawing, boolean validate) {
        if (gestureView == null) {
            gestureView = gestureFragment.getGestureView();
        }
        // Drawings of fewer than four points are rejected with a toast and cleared without
        // counting as a failure.
        if (drawing.size() < 4) {
            ToastUtil.showCenterToast(FaceVerificationActivity.this,"请至少链接四个点");
            gestureView.clearGesture();
            gestureView.invalidate();
            return;
        }
        // The stored gesture comes from the view. A length mismatch fails at once; equal lengths
        // are compared by the string form of both lists, which follows GestureBean.toString for
        // each point in list order.
        List<GesturePasswordView.GestureBean> mGesture = gestureView.getSavedGesture();

        if (drawing.size() != mGesture.size()) {
            failCount ++;
            showErrorDialog(failCount);
        }else{
            if (!mGesture.toString().equals(drawing.toString())) {
                failCount ++;
                showErrorDialog(failCount);
            } else {

                // A match starts the switch request; the drawing is still cleared below while the
                // request runs.
                changeOrgDept();
            }
        }

        // Checked after the dialog step, so the fifth failure closes the activity instead of
        // showing a dialog.
        if (failCount == 5) {
            finish();
        }
        // Every checked attempt ends with the drawing cleared and the view redrawn, ready for the
        // next try.
        gestureView.clearGesture();
        gestureView.invalidate();
    }

    /**
     * Each row replaces the container fragment and hides its own row. Face, fingerprint and
     * gesture offer the other two of those plus password and hide phone; phone offers only
     * password; password offers only phone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face_LL:
                //切换为面部登录
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_container, faceFragment).commit();

                //显示其他登录方式，隐藏当前方式
                faceLayout.setVisibility(View.GONE);
                gestureLayout.setVisibility(View.VISIBLE);
                fingerprintLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.phone_LL:
                //切换为短信验证码登录
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_container, phoneFragment).commit();

                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.fingerprint_LL:
                //切换为指纹登录
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_container, fingerprintFragment).commit();

                //显示其他登录方式，隐藏当前方式
                fingerprintLayout.setVisibility(View.GONE);
                gestureLayout.setVisibility(View.VISIBLE);
                faceLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.gesture_LL:
                //切换为手势登录
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_container, gestureFragment).commit();

                //显示其他登录方式，隐藏当前方式
                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.VISIBLE);
                faceLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            case R.id.password_LL:
                //切换为密码登录
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_container, passwordFragment).commit();

                gestureLayout.setVisibility(View.GONE);
                fingerprintLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }
}
