/*
 * Two deprecated bridge calls that work on the "userMassage" preferences file. One clears the
 * file, removes the push alias and, if the write succeeds, posts a LogoutEvent and reports
 * success. The other returns the stored token, or fails when there is none.
 */
package com.jalmetec.tezongfu.jsapi;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/***
 * 用户H5 Api
 */
@Deprecated
public class UserApi implements IBridgeImpl {

    public static String apiName = "user";

    /**
     * 清空用户信息
     */
    public static void cleanUserMessage(IAirspaceFragment fragment, WebView webView, JSONObject data, Callback callback) {
        Context mContext = webView.getContext();
        MADPSharedPreferences prefUserMsg = SharedPreferencesManager.getPreferences(mContext, "userMassage");
        // clear only stages the removal; nothing is written until commit below.
        prefUserMsg.clear();
        // The push alias is removed before the commit result is known, so it is gone even if
        // clearing the preferences then fails.
        JPushInterface.deleteAlias(mContext, 0);
        // commit writes synchronously and returns whether it succeeded. The logout event is posted
        // only on success.
        if (prefUserMsg.commit()) {
            EventBus.getDefault().post(new LogoutEvent());
            callback.applySuccess("清空用户信息成功");
        } else {
            callback.applyFail("清空用户信息失败");
        }
    }

    /**
     * 获取token
     */
    public static void getToken(IAirspaceFragment fragment, WebView webView, JSONObject data, Callback callback) {
        Context mContext = webView.getContext();
        MADPSharedPreferences prefUserMsg = SharedPreferencesManager.getPreferences(mContext, "userMassage");
        // The default is empty, so a missing token and an empty token both fail.
        String token = prefUserMsg.getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            callback.applySuccess(token);
        } else {
            callback.applyFail("获取失败，Token不存在");
        }
    }
}
