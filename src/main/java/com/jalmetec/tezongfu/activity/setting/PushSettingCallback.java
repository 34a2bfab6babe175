/*
 * Handles the reply to a push-setting request for SettingMsgActivity. The raw response is parsed
 * into a NormalResponse, and the work of applying it is posted through BackgroundTasks. There, a
 * 200 code restyles the activity's status label, sets its updating flag and reloads the settings,
 * while any other code shows the server's message.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

class PushSettingCallback implements ApiCallback {
    boolean enabled;
    SettingMsgActivity activity;

    /**
     * A null parse result returns without touching the activity. enabled selects one of the two
     * looks: true hides the label and sets updating to true, false shows it in the other colour
     * and sets updating to false.
     */
    private void applyPushResult(NormalResponse resp, boolean enabled) {
        if (resp == null) return;
        if (resp.getCode() == 200) {
            if (enabled) {
                activity.getStatusText().setText("已开启");
                activity.updating = true;
                activity.getStatusText().setVisibility(View.GONE);
                activity.getStatusText().setTextColor(activity.getResources().getColor(R.color.color_73151617));
                activity.loadSettings();
            } else {
                activity.getStatusText().setText("去开启");
                activity.updating = false;
                activity.getStatusText().setVisibility(View.VISIBLE);
                activity.getStatusText().setTextColor(activity.getResources().getColor(R.color.color_3074E8));
                activity.loadSettings();
            }
        } else {
            ToastUtil.showCenterToast(activity, resp.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        NormalResponse resp = new GsonUtils().fromJson(response, NormalResponse.class);
        // The field is copied into a local so the posted task uses the value held when the reply
        // arrived, even if the field changes before the task runs.
        boolean pushEnabled = enabled;
        BackgroundTasks.getInstance().post(() -> applyPushResult(resp, pushEnabled));
    }

    @Override
    public void onFailure(Exception e) {
    }
}
