/*
 * Shows four notification switches (start, end, app push, SMS) and sends each user toggle to its
 * own server setting endpoint as "1" or "0". The initial states come from intent extras. Each
 * listener passes the shared ready flag to its update method. A response whose code is not 200
 * shows the server message, clears ready and posts a revert of that switch. The revert fires the
 * listener again, which finds ready false, sets it back to true and sends nothing, so the rollback
 * itself never reaches the server.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;

public class TradeNotifyActivity extends BaseActivity {
    private Switch startNotifySwitch;
    private Switch endNotifySwitch;
    private Switch appNotifySwitch;
    private Switch smsNotifySwitch;
    // Cleared before a failed request reverts its switch, so the revert sends no request
    private boolean ready = true;
    /**
     * One Gson instance is shared by all four response callbacks to parse NormalResponse bodies.
     */
    private final Gson gson = new Gson();

    /**
     * Sends the app push setting. isFromClick is the ready flag at the moment of the change: when
     * it is false the change came from a revert, so the flag is restored and no request goes out.
     * checkFlag is the state the request tried to set; for a check, value is "1" and checkFlag is
     * true.
     */
    private void updateAppRemind(boolean isFromClick, String value, boolean checkFlag) {
        if (!isFromClick) {
            ready = true;
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("prviMessRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setPrviMessRemind", hashMap)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse normalResponse = gson.fromJson(response, NormalResponse.class);
                        // Any code other than 200 counts as a rejection: a 500, for example, turns
                        // the switch back, while a 200 leaves the new state in place.
                        if (normalResponse.getCode() != 200) {
                            ToastUtil.showCenterToast(TradeNotifyActivity.this, normalResponse.getMessage());
                            // This is set before the revert is posted, so the listener call that
                            // setChecked triggers sees false and skips the request.
                            ready = false;
                            BackgroundTasks.getInstance().post(() -> {
                                revertAppSwitch(checkFlag);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Sets the opposite of the attempted state. setChecked fires onAppChanged again, which reaches
     * updateAppRemind with ready false and so only resets the flag.
     */
    private void revertAppSwitch(boolean checkFlag) {
        appNotifySwitch.setChecked(!checkFlag);
    }

    /**
     * Same flow as updateAppRemind for the end reminder: it sends endRemind to its own endpoint
     * and reverts endNotifySwitch on a rejected response.
     */
    private void updateEndRemind(boolean isFromClick, String value, boolean checkFlag) {
        if (!isFromClick) {
            ready = true;
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("endRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setEndRemind", hashMap)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse normalResponse = gson.fromJson(response, NormalResponse.class);
                        if (normalResponse.getCode() != 200) {
                            ToastUtil.showCenterToast(TradeNotifyActivity.this, normalResponse.getMessage());
                            ready = false;
                            BackgroundTasks.getInstance().post(() -> {
                                revertEndSwitch(checkFlag);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void revertEndSwitch(boolean checkFlag) {
        endNotifySwitch.setChecked(!checkFlag);
    }

    /**
     * Each onXChanged handler maps the new checked state to "1" or "0" and passes it on with the
     * current ready value, so checkFlag always equals isChecked.
     */
    private void onStartChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateBeginRemind(ready, "1", true);
        }else{
            updateBeginRemind(ready, "0", false);

        }
    }

    private void onEndChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateEndRemind(ready, "1", true);
        }else{
            updateEndRemind(ready, "0", false);

        }
    }

    private void onAppChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateAppRemind(ready, "1", true);
        }else{
            updateAppRemind(ready, "0", false);
        }

    }

    private void onSmsChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateMobileRemind(ready,"1", true);
        }else{
            updateMobileRemind(ready, "0", false);
        }

    }

    /**
     * Same flow for the SMS setting, which is sent as mobileRemind; a rejected response reverts
     * smsNotifySwitch.
     */
    private void updateMobileRemind(boolean isFromClick, String value, boolean checkFlag) {
        if (!isFromClick) {
            ready = true;
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobileRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setMobileRemind", hashMap)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse normalResponse = gson.fromJson(response, NormalResponse.class);
                        if (normalResponse.getCode() != 200) {
                            ToastUtil.showCenterToast(TradeNotifyActivity.this, normalResponse.getMessage());
                            ready = false;
                            BackgroundTasks.getInstance().post(() -> {
                                revertSmsSwitch(checkFlag);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void revertSmsSwitch(boolean checkFlag) {
        smsNotifySwitch.setChecked(!checkFlag);
    }

    /**
     * Same flow for the start reminder, which is sent as beginRemind; a rejected response reverts
     * startNotifySwitch.
     */
    private void updateBeginRemind(boolean isFromClick, String value, boolean checkFlag) {
        if (!isFromClick) {
            ready = true;
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("beginRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setBeginRemind", hashMap)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse normalResponse = gson.fromJson(response, NormalResponse.class);
                        if (normalResponse.getCode() != 200) {
                            ToastUtil.showCenterToast(TradeNotifyActivity.this, normalResponse.getMessage());
                            ready = false;
                            BackgroundTasks.getInstance().post(() -> {
                                revertStartSwitch(checkFlag);
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void revertStartSwitch(boolean checkFlag) {
        startNotifySwitch.setChecked(!checkFlag);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is set and the switches are looked up here, so initData depends on this
        // method having run before it touches them.
        setContentView(R.layout.activity_trade_notify);
        startNotifySwitch = findViewById(R.id.startNotify_switch);
        endNotifySwitch = findViewById(R.id.endNotify_switch);
        appNotifySwitch = findViewById(R.id.appNotify_switch);
        smsNotifySwitch = findViewById(R.id.SMSNotify_switch);
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras carry each stored state as a string. Only "1" turns a switch on; a missing key
        // falls back to "0", and any value other than "1" leaves the switch unchecked. Without
        // extras, the switches keep their layout state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String startStatus = bundle.getString("startStatus","0");
            startNotifySwitch.setChecked(startStatus.equals("1"));
            String endStatus = bundle.getString("endStatus","0");
            endNotifySwitch.setChecked(endStatus.equals("1"));
            //APP推送
            String appStatus = bundle.getString("appStatus","0");
            appNotifySwitch.setChecked(appStatus.equals("1"));
            //短信通知
            String smsStatus = bundle.getString("smsStatus","0");
            smsNotifySwitch.setChecked(smsStatus.equals("1"));

        }

        // Listeners are attached only after the initial setChecked calls, so filling in the stored
        // states sends no requests.
        startNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStartChanged(buttonView, isChecked);
        });

        endNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onEndChanged(buttonView, isChecked);
        });

        appNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAppChanged(buttonView, isChecked);
        });

        smsNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSmsChanged(buttonView, isChecked);
        });
    }
}
