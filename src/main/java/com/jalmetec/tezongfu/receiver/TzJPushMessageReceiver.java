/*
 * Handles push notifications from the JPush SDK: notifications for another appId are removed on
 * arrival, and opening one clears the badge and routes by its extras JSON. Extras holding both
 * type and id lead to a SystemDetail page, through the splash screen and a sticky event when
 * MainActivity is not active, or straight through WebApi when it is; all other cases just open the
 * app.
 */
package com.jalmetec.tezongfu.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.SplashActivity;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.event.PushClickEvent;

import org.greenrobot.eventbus.EventBus;

public class TzJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        String title = notificationMessage.notificationTitle;
        // Only notifications whose appId equals this package get the SDK's default handling;
        // others are cleared by their id.
        if (notificationMessage.appId.equals(context.getPackageName())) {
            super.onNotifyMessageArrived(context, notificationMessage);
        } else {
            JPushInterface.clearNotificationById(context, notificationMessage.notificationId);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Opening any notification resets the launcher badge count to 0.
        JPushInterface.setBadgeNumber(context, 0);
        notifyOpened(context, notificationMessage.notificationExtras);
    }

    private void notifyOpened(Context context, String notificationExtras) {
        JSONObject json = JSON.parseObject(notificationExtras);
        // A null parse result falls back to opening the app.
        if (json != null) {
            // Both keys are required; extras with only one of them fall back to openApp.
            if (json.containsKey("type") && json.containsKey("id")) {
                //跳转到webview
                if (!MainActivity.isActive) {
                    // Cold path: starts the splash screen and leaves the target in a sticky
                    // PushClickEvent, which a subscriber registering later still receives; its
                    // path carries no &push=1.
                    Intent intent = new Intent(context, SplashActivity.class);
                    // NEW_TASK is required to start an activity from a non-Activity context such
                    // as this receiver's.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    String url = "SystemDetail?type=" + json.getString("type") + "&id=" + json.getString("id") + "&push=1";
                    //app未启动，通过粘性事件传递跳转地址
                    EventBus.getDefault().postSticky(new PushClickEvent("SystemDetail?type=" + json.getString("type") + "&id=" + json.getString("id"), "h5"));
                } else {
                    //直接跳转
                    String url = "SystemDetail?type=" + json.getString("type") + "&id=" + json.getString("id");
                    // Example: type 3 and id 15 give SystemDetail?type=3&id=15&push=1, started as
                    // a new task.
                    WebApi api = new WebApi(context, url + "&push=1");
                    api.setNewTask(true);
                    api.startPage();
                }
            } else {
                //没有参数的消息，打开默认页面
                openApp(context);
            }
        } else {
            //未解析到json数据，默认打开app
            openApp(context);
        }
    }

    private void openApp(Context context) {
        Intent intent;
        // When MainActivity is active, the package's launch intent is used instead of the splash
        // screen.
        if (!MainActivity.isActive) {
            intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        context.startActivity(intent);
    }
}
