/*
 * Runs the message settings screen: it binds the views and wires a confirm-then-delete action for
 * message history, a shortcut to the system notification page, and four reminder switches. On each
 * resume it reloads the user's settings from the server and restyles the status label from the OS
 * notification permission. loadSettings fills the switches, where a stored "0" means checked. A
 * user toggle sends "0" or "1" for that switch and reverts it when the server rejects the change
 * or the call fails. Each switch has an ignoring flag that is raised around code-driven setChecked
 * calls, so its listener posts no request for those changes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.response.PushResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;

/**
 * 消息设置页
 */
public class SettingMsgActivity extends BaseActivity {
    private LinearLayout msgLayout;
    private Switch sysSwitch;
    private Switch platSwitch;
    private LinearLayout cleanLayout;
    private TextView statusText;
    private TextView msgText;
    /**
     * Holds the data from the last successful loadSettings reply; it stays null until the first
     * one arrives.
     */
    private PushResponse.DataDTO pushData;
    private final Gson gson = new Gson();
    private Switch recomSwitch;
    private Switch hotSwitch;

    // 推送开关的结果，由 PushSettingCallback 写入
    boolean updating = false;

    // 代码回填开关状态时置为 true，使开关监听跳过这一次变化
    private boolean sysIgnoring = false;
    private boolean platIgnoring = false;
    private boolean recomIgnoring = false;
    private boolean hotIgnoring = false;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_setting_msg);
        msgLayout = findViewById(R.id.ll_msg);
        sysSwitch = findViewById(R.id.sysNotify_switch);
        platSwitch = findViewById(R.id.platformNotify_switch);
        recomSwitch = findViewById(R.id.activeNotify_switch);
        hotSwitch = findViewById(R.id.hot_switch);
        cleanLayout = findViewById(R.id.ll_clean);
        statusText = findViewById(R.id.tv_msg_status);
        msgText = findViewById(R.id.tv_msg);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onConfirm sends the delete request, so cancelling leaves the history
                // untouched.
                new NormalDialog(SettingMsgActivity.this, 0, new NormalDialog.OnClickListener() {


                    @Override
                    public void onConfirm() {
                        deleteAllMessages();
                    }

                    @Override
                    public void onCancel() {
                        // do nothing
                    }
                }).setTitleText("提示").setMessage("确定清空消息记录吗?").show();
            }
        });
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开系统的应用通知设置
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The extra names this app's package so that the system screen opens on this app's
                // own notification page.
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                startActivity(intent);
            }
        });
        // Each listener forwards to a handler that first checks that switch's ignoring flag, so
        // code-driven changes and user taps share one entry point.
        sysSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSysSwitchChanged(buttonView, isChecked));
        platSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPlatSwitchChanged(buttonView, isChecked));
        recomSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRecomSwitchChanged(buttonView, isChecked));
        hotSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onHotSwitchChanged(buttonView, isChecked));
    }

    /**
     * Package-private so PushSettingCallback can restyle the same label that onResume sets.
     */
    TextView getStatusText() {
        return statusText;
    }

    /**
     * Posts with an empty body. Only a parsed reply with code 200 produces the success toast;
     * other codes, a null parse and onFailure show nothing.
     */
    private void deleteAllMessages() {
        Api.createForPath("zsap-content-server/conMessage/deleteAllMessage", null)
                .postEmptyQuiet(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
                        BackgroundTasks.getInstance().post(() -> {
                            if (resp != null && resp.getCode() == 200) {
                                ToastUtil.showCenterToast(SettingMsgActivity.this, "清空消息记录成功");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is asynchronous, so the switches update after this method returns, while the
        // permission check below updates the labels at once.
        loadSettings();
        // 每次回来重新检查通知是否开启
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            msgText.setText("推送已开启");
            statusText.setText("已开启");
            statusText.setVisibility(View.GONE);
            statusText.setTextColor(getResources().getColor(R.color.color_73151617));
        } else {
            msgText.setText("推送已关闭");
            statusText.setText("去开启");
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(getResources().getColor(R.color.color_3074E8));
        }
    }

    /**
     * Package-private because PushSettingCallback also calls it after a successful push change. On
     * a 200 reply the switches are refreshed; any other code shows the server message, and
     * onFailure leaves the switches as they were.
     */
    void loadSettings() {
        Api.createForPath("zsap-content-server/conUserSettings/selectSettingsByUserId", null)
                .postEmptyQuiet(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        PushResponse data = gson.fromJson(response, PushResponse.class);
                        if (data.getCode() == 200) {
                            pushData = data.getData();
                            if (pushData.getPushMessage() != null) {
                                pushData.getPushMessage();
                            }
                            
                            // 提取需要使用的变量
                            String sysVal = pushData.getSysMessRemind() == null ? "1" : pushData.getSysMessRemind();
                            // As with sysVal, a missing field falls back to "1", which the code
                            // below reads as unchecked.
                            String platVal = pushData.getPlatMessRemind() == null ? "1" : pushData.getPlatMessRemind();
                            String recommandVal = pushData.getRecomRemind() == null ? "1" : pushData.getRecomRemind();
                            String hotVal = pushData.getHotInfoRemind() == null ? "1" : pushData.getHotInfoRemind();
                            
                            // The values are computed before posting so the posted task works only
                            // with final locals.
                            BackgroundTasks.getInstance().post(() -> {
                                // The flags are raised before any setChecked call. If a switch's
                                // state changes, its listener sees the flag, clears it and
                                // returns, so loading the settings never echoes back to the server
                                // as an update.
                                sysIgnoring = true;
                                platIgnoring = true;
                                recomIgnoring = true;
                                hotIgnoring = true;
                                
                                // "0" checks the switch, and "1" or any other string leaves it
                                // unchecked. For example, a null sysMessRemind becomes "1" and
                                // shows as off.
                                sysSwitch.setChecked(sysVal.equals("0"));
                                platSwitch.setChecked(platVal.equals("0"));
                                recomSwitch.setChecked(recommandVal.equals("0"));
                                hotSwitch.setChecked(hotVal.equals("0"));
                                
                                // setChecked calls the listener only when the state actually
                                // changes, so a switch that was already correct never consumes its
                                // flag. Clearing all four here keeps the user's next tap from
                                // being swallowed.
                                sysIgnoring = false;
                                platIgnoring = false;
                                recomIgnoring = false;
                                hotIgnoring = false;
                            });
                        } else {
                            ToastUtil.showCenterToast(SettingMsgActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    /**
     * Sends value under sysMessRemind as JSON. isChecked is the state the user just chose. A 200
     * reply leaves the switch alone because it already shows that state, while a non-200 reply or
     * a failure flips it back to !isChecked.
     */
    private void updateSysMessageRemind(String value, boolean isChecked) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sysMessRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setSysMessageRemind", params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
                        if (resp.getCode() != 200) {
                            BackgroundTasks.getInstance().post(() -> {
                                // The revert is wrapped in the flag so that the listener does not
                                // treat it as a user toggle and post the old value again.
                                sysIgnoring = true;
                                sysSwitch.setChecked(!isChecked);
                                sysIgnoring = false;
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            sysIgnoring = true;
                            sysSwitch.setChecked(!isChecked);
                            sysIgnoring = false;
                        });
                    }
                });
    }

    /**
     * Same pattern as updateSysMessageRemind, for the platMessRemind field and platSwitch, guarded
     * by platIgnoring.
     */
    private void updatePlatMessageRemind(String value, boolean isChecked) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platMessRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setPlatMessageRemind", params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
                        if (resp.getCode() != 200) {
                            BackgroundTasks.getInstance().post(() -> {
                                platIgnoring = true;
                                platSwitch.setChecked(!isChecked);
                                platIgnoring = false;
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            platIgnoring = true;
                            platSwitch.setChecked(!isChecked);
                            platIgnoring = false;
                        });
                    }
                });
    }

    /**
     * Same pattern as updateSysMessageRemind, for the recomRemind field and recomSwitch, guarded
     * by recomIgnoring.
     */
    private void updateRecomRemind(String value, boolean isChecked) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recomRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setRecomRemind", params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
                        if (resp.getCode() != 200) {
                            BackgroundTasks.getInstance().post(() -> {
                                recomIgnoring = true;
                                recomSwitch.setChecked(!isChecked);
                                recomIgnoring = false;
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            recomIgnoring = true;
                            recomSwitch.setChecked(!isChecked);
                            recomIgnoring = false;
                        });
                    }
                });
    }

    /**
     * Same pattern as updateSysMessageRemind, for the hotInfoRemind field and hotSwitch, guarded
     * by hotIgnoring.
     */
    private void updateHotInfoRemind(String value, boolean isChecked) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hotInfoRemind", value);
        Api.createForPath("zsap-content-server/conUserSettings/setHotInfoRemind", params)
                .postJsonParams(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
                        if (resp.getCode() != 200) {
                            BackgroundTasks.getInstance().post(() -> {
                                hotIgnoring = true;
                                hotSwitch.setChecked(!isChecked);
                                hotIgnoring = false;
                            });
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            hotIgnoring = true;
                            hotSwitch.setChecked(!isChecked);
                            hotIgnoring = false;
                        });
                    }
                });
    }

    /**
     * The boolean maps inversely: checking sends "0" and unchecking sends "1", which matches
     * loadSettings, where "0" means checked.
     */
    private void onSysSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is consumed once. For example, loadSettings raises it, setChecked(true) fires
        // this handler, and the handler clears the flag and returns without posting.
        if (sysIgnoring) {
            sysIgnoring = false;
            return;
        }
        if (isChecked) {
            updateSysMessageRemind("0", true);
        } else {
            updateSysMessageRemind("1", false);
        }
    }

    /**
     * Same as onSysSwitchChanged: platIgnoring skips one code-driven change, and otherwise checked
     * sends "0" and unchecked sends "1".
     */
    private void onPlatSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (platIgnoring) {
            platIgnoring = false;
            return;
        }
        if (isChecked) {
            updatePlatMessageRemind("0", true);
        } else {
            updatePlatMessageRemind("1", false);
        }
    }

    /**
     * Same as onSysSwitchChanged, using recomIgnoring and updateRecomRemind.
     */
    private void onRecomSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (recomIgnoring) {
            recomIgnoring = false;
            return;
        }
        if (isChecked) {
            updateRecomRemind("0", true);
        } else {
            updateRecomRemind("1", false);
        }
    }

    /**
     * Same as onSysSwitchChanged, using hotIgnoring and updateHotInfoRemind.
     */
    private void onHotSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (hotIgnoring) {
            hotIgnoring = false;
            return;
        }
        if (isChecked) {
            updateHotInfoRemind("0", true);
        } else {
            updateHotInfoRemind("1", false);
        }
    }
}
