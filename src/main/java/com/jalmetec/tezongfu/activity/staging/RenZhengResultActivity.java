/*
 * Lets the user check the result of an authorization signing process and resend its signing
 * notice. Both requests send the "id" extra as processId. Checking the result posts to
 * queryAuthorizedSignatureResult and shows the returned data string in a confirm dialog;
 * confirming closes the screen with result code 200 only when that string is "已完成". Tapping the
 * notice text starts a 30-second countdown and posts eSignRestart right away, and onDestroy
 * cancels any running countdown.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalOnlySureDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RenZhengResultActivity extends BaseActivity {

    private TextView titleText;

    /**
     * Holds the latest countdown so onDestroy can cancel it. Its callbacks keep updating
     * resendText for as long as it runs.
     */
    private CountDownTimer countDownTimer;

    private TextView resendText;

    /**
     * Process id from the Intent's "id" extra, used as the "processId" field of both requests.
     */
    private String processId;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_msg_notice:
                startResendCountdown();
                break;
            case R.id.btn_look_result:
                queryAuthorizedSignature(processId);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_result_layout);
        processId = getIntent().getStringExtra("id");
        findViewById(R.id.btn_look_result).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("完成");
        resendText = (TextView) findViewById(R.id.tv_msg_notice);
        resendText.setOnClickListener(this);
    }

    private void queryAuthorizedSignature(String processId){
        Map<String,Object> map = new HashMap<>();
        map.put("processId",processId);
        String json = JSON.toJSONString(map);
        Api.createForPath("zsap-platform-user/adlOrgInfo/app/queryAuthorizedSignatureResult",null).postJsonString(json, this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // The response string is parsed again on every later read, including inside the
                // dialog's confirm handler. A non-200 code shows the server's "message" in a
                // centered toast instead of a dialog.
                if(JSON.parseObject(response).getIntValue("code") == 200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NormalOnlySureDialog normalOnlySureDialog = new NormalOnlySureDialog(RenZhengResultActivity.this,0, new NormalOnlySureDialog.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Only the exact data string "已完成" ends the activity, with
                                    // setResult(200) so the caller can detect completion.
                                    // Confirming any other message leaves this screen open.
                                    if("已完成".equals(JSON.parseObject(response).getString("data"))){
                                        setResult(200);
                                        finish();
                                    }
                                }
                            });
                            normalOnlySureDialog.setMessage(JSON.parseObject(response).getString("data"));
                            normalOnlySureDialog.show();
                        }
                    });
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCenterToast(RenZhengResultActivity.this,JSON.parseObject(response).getString("message"));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startResendCountdown() {
        // The countdown lasts 30000 ms and ticks every 1000 ms. The label uses integer division,
        // so 29400 ms remaining shows 29. Each tick keeps the text unclickable, so a running
        // countdown blocks new taps until onFinish makes it clickable again.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setClickable(false);
                resendText.setText(millisUntilFinished / 1000 + "秒后可重新发送");
                resendText.setBackground(getDrawable(R.drawable.shape_5_151617_r100));
            }

            @Override
            public void onFinish() {
                resendText.setText("重新发送签署通知");
                resendText.setClickable(true);
                resendText.setBackground(getDrawable(R.drawable.shape_5_151617_r100));
            }
        }.start();

        // The notice is requested right after the countdown starts, whatever the request's
        // outcome. A failed send still leaves the user waiting for the countdown to end.
        resendSignNotice();
    }

    private void resendSignNotice(){
        Map<String,Object> map = new HashMap<>();
        map.put("processId",processId);
        // Here the body is serialized with Gson, whereas queryAuthorizedSignature uses fastjson.
        // Both produce the same one-field object {"processId": processId}.
        Api.createForPath("zsap-platform-user/adlOrgInfo/app/eSignRestart",null).postJsonString(new Gson().toJson(map), this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                if(JSON.parseObject(json).getIntValue("code") == 200){
                    ToastUtil.showCenterToast(RenZhengResultActivity.this,"发送通知成功");
                }else{
                    ToastUtil.showCenterToast(RenZhengResultActivity.this,JSON.parseObject(json).getString("message"));
                }
            }

            // Failures show nothing. The countdown keeps running, and the user can retry once it
            // finishes.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
