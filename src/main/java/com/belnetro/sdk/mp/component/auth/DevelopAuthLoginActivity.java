/*
 * Shows a screen with cancel and action buttons. Cancel closes the screen. Action logs in through
 * the SDK core client with the gray user id and name from the internal client's config, plus the
 * "igToken" intent extra. The login callbacks drive one toast dialog: a loading toast on start,
 * then a success or error toast. When that toast's 2000 ms timer ends, the activity finishes.
 */
package com.belnetro.sdk.mp.component.auth;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;

public class DevelopAuthLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView cancelButton;

    private TextView actionButton;

    private View statusBar;

    private ToastViewDialog toastDialog;

    private void initStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        // The cast assumes the status bar view sits in a LinearLayout. The placeholder is given
        // the system status bar height so content starts below the translucent bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    private void initView() {
        initStatusBar();
        cancelButton = findViewById(R.id.tvCancelButton);
        actionButton = findViewById(R.id.tvActionButton);
        cancelButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Created once here and reused by every login callback, so initView must run before any
        // login starts.
        toastDialog = new ToastViewDialog(this);
    }

    private void startLogin() {
        SDKCoreClient
                .getInstance()
                .login(DevelopAuthLoginActivity.this, AnoleInternalClient.getInstance().getConfig().
                                getAnoleGrayUserId(), AnoleInternalClient.getInstance().getConfig().getAnoleGrayUserName(),
                        getIntent().getStringExtra("igToken"),
                        new SDKInternalServiceCallback() {
                            @Override
                            public void onInternalServiceFail(int errCode, String errMsg) {
                                // Failure and success both close the activity only after the toast
                                // timer ends, so the user sees the message first.
                                toastDialog.showErrorWithCallback(errMsg, 2000, new ToastViewDialog.OnTimeEndCallBack() {
                                    @Override
                                    public void onTimeEnd() {
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onInternalServiceStart() {
                                toastDialog.showLoading("请稍后", 0);
                            }

                            @Override
                            public void onInternalServiceSuccess(Object result) {
                                toastDialog.showSuccessWithCallback("登录成功", 2000, new ToastViewDialog.OnTimeEndCallBack() {
                                    @Override
                                    public void onTimeEnd() {
                                        finish();
                                    }
                                });
                            }
                        }
                );
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than these two buttons are ignored.
        if (v.getId() == R.id.tvCancelButton) {
            finish();
        } else if (v.getId() == R.id.tvActionButton) {
            this.startLogin();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, since Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_develop_auth_login);
        initView();
    }

}
