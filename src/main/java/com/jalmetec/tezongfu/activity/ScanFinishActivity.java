/*
 * Confirms a login identified by a scanned uuid. initData reads the "uuid" extra and arms the
 * button, and a tap posts that uuid as JSON to the zsap-platform-user/login/regexScan path. Each
 * reply that reaches onSuccess closes the screen after a toast showing either the server's message
 * or a success note.
 */
package com.jalmetec.tezongfu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描完成页面
 */


public class ScanFinishActivity extends BaseActivity {
    private Button loginButton;
    private String scanUuid;
    private Gson gson = new Gson();

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_scan_finish);
        loginButton = findViewById(R.id.sure_login_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        scanUuid = extras.getString("uuid", "");
        loginButton.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        // With no uuid there is nothing to confirm, so the page closes without sending a request.
        if (TextUtils.isEmpty(scanUuid)) {
            finish();
            return;
        }
        submitScanLogin();
    }

    private void submitScanLogin() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", scanUuid);
        Api.createForPath("zsap-platform-user/login/regexScan", params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        NormalResponse myInfoResponse = gson.fromJson(jsonStr, NormalResponse.class);
                        // Any code other than 200 counts as a rejection, and the server's own
                        // message is shown before closing.
                        if (myInfoResponse.getCode() != 200) {
                            ToastUtil.showCenterToast(ScanFinishActivity.this, myInfoResponse.getMessage());
                            finish();
                            return;
                        }
                        ToastUtil.showCenterToast(ScanFinishActivity.this, "登录成功");
                        finish();
                    }

                    // A failed request leaves the page open, so the user can tap the button again.
                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }


}
