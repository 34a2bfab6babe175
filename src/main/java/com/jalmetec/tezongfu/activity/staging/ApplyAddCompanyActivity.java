/*
 * Submits a request to join the enterprise whose name arrives in the "orgName" intent extra. On
 * creation the logged-in user's info is requested in the background and kept in userInfo. On
 * commit the typed name is required. The server is first asked whether an organization with that
 * name exists, and the id it returns in "data" is then sent with the join application. Server code
 * 200 opens a success dialog that closes the screen, 3236 gives a pending-application toast, and
 * any other code shows the server's message.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.UserInfoResponse;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;

//申请加入企业界面
public class ApplyAddCompanyActivity extends BaseActivity {
    private Button commitButton;
    private TextView titleView;
    private TextView orgNameView;
    private EditText nameInput;
    private EditText reasonInput;
    private NormalDialog applyDialog;
    private String orgName;
    /**
     * Stays null until loadUserInfo's response arrives, and stays null if that request fails.
     */
    private UserInfoResponse userInfo;

    /**
     * orgId is the non-empty "data" value that checkOrgRegistered got back for the organization
     * name.
     */
    private void submitJoinApply(String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("applyJoinMode", "adlJoinMode");
        params.put("applyJoinOrgId", orgId);
        params.put("applyReason", reasonInput.getText().toString());
        // If commit runs before user info has loaded, the request goes out without applyUserId and
        // mobile.
        if (userInfo != null && userInfo.getData() != null) {
            params.put("applyUserId", userInfo.getData().getId());
            params.put("mobile", userInfo.getData().getMobile());
        }
        params.put("userName", nameInput.getText().toString());
        String jsonString = JSON.toJSONString(params);
        Api.createForPath("zsap-platform-user/adlOrgJoinApply/add", null).postRawJson(jsonString, this, new ApiCallback() {
            @Override
            public void onSuccess(final String response) {
                // Toasts and the dialog are posted to the UI thread instead of being shown
                // directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (JSON.parseObject(response).getIntValue("code") == 200) {
                            showApplySuccess();
                        } else if (JSON.parseObject(response).getIntValue("code") == 3236) {
                            ToastUtil.showBottomToast(ApplyAddCompanyActivity.this, "您已提交申请，请耐心等待审批结果");
                        } else {
                            // Any code other than 200 or 3236 shows the server's "message" field
                            // as the toast text.
                            ToastUtil.showBottomToast(ApplyAddCompanyActivity.this, JSON.parseObject(response).getString("message"));
                        }
                    }
                });

            }

            // A network failure shows nothing to the user, so the page stays as it was.
            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    /**
     * Posts {"orgName": name}, or an empty object when no name was passed in. Code 200 with empty
     * data gives a "not registered" toast. Non-empty data goes on to submitJoinApply. Any other
     * code or a failure only logs or does nothing.
     */
    private void checkOrgRegistered() {
        HashMap<String, String> map = new HashMap<>();
        if (orgName != null) {
            map.put("orgName", orgName);
        }
        String json = JSON.toJSONString(map);
        Api.createForPath("zsap-platform-user/adlOrgInfo/hasCreatedByOrgName", null).postRawJson(json, this, new ApiCallback() {
            @Override
            public void onFailure(Exception exception) {
                Log.d(pageTag, "onFailure: " + exception.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (JSON.parseObject(response).getIntValue("code") == 200) {
                    String data = JSON.parseObject(response).getString("data");
                    if (TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showBottomToast(ApplyAddCompanyActivity.this, "该企业未入驻，不能加入");
                            }
                        });
                    } else {
                        submitJoinApply(data);
                    }
                }
            }
        });
    }

    /**
     * Posts with no body, and the response is parsed with Gson into UserInfoResponse. Failures are
     * ignored and leave userInfo null.
     */
    private void loadUserInfo() {
        Api.createForPath("zsap-platform-user/login/getLoginUserInfo", null).postEmptyQuiet(this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfoResponse userInfoResponse = new Gson().fromJson(response, UserInfoResponse.class);
                userInfo = userInfoResponse;
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_apply:
                // Only the name is required; an empty reason is sent as an empty string.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtil.showBottomToast(this, "请填入姓名");
                    return;
                }
                // Starts a two-step chain: the existence check, then the submit request from
                // inside its callback.
                checkOrgRegistered();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_add_company);
        commitButton = findViewById(R.id.btn_commit_apply);
        commitButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("加入企业");
        orgNameView = findViewById(R.id.tv_org_name);
        nameInput = findViewById(R.id.et_name);
        reasonInput = findViewById(R.id.et_reason);
        Intent intent = getIntent();
        // If the extra is absent, the label keeps its layout text and the existence check sends an
        // empty object.
        orgName = intent.getStringExtra("orgName");
        if (orgName != null) {
            orgNameView.setText(orgName);
        }
        findViewById(R.id.img_close).setOnClickListener(this);
        // Started at creation so the user id and mobile are usually available by the time the user
        // commits.
        loadUserInfo();
    }

    private void showApplySuccess() {
        // Both dialog buttons dismiss the dialog and then finish, so the page closes after a
        // successful application whichever button is pressed.
        applyDialog = new NormalDialog(this, 0, new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                applyDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {
                applyDialog.dismiss();
                finish();
            }
        });
        applyDialog.setTitleColor("#E00427");
        applyDialog.setTitleText("申请成功！");
        applyDialog.setMessage("您申请加入企业的请求已提交\n请联系您所在企业的管理员通过审核");
        applyDialog.setCancelOnOutside(false);
        applyDialog.setTextSize(15);
        applyDialog.show();
    }
}
