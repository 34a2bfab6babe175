/*
 * Sends cancel-attention and pin-to-top requests as JSON POSTs through Api. Each reply is read
 * into a NormalEntity, and code 200 counts as success. Every outcome goes to the AttentionCallback
 * given at construction as a boolean, and a centered toast announces it. The two methods are
 * independent and can be called in any order.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.NormalEntity;

import java.util.HashMap;

public class AttentionUtil {
    /**
     * Each request method takes its own Context argument, which shadows this field inside it; the
     * toasts and requests use that argument.
     */
    private Context context;
    private Gson gson = new Gson();
    private AttentionCallback callback;

    public AttentionUtil(Context context, AttentionCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    public void cancelAttention(HashMap<String, Object> hashMap, Context context) {

        Api.createForPath("zsap-platform-user/adlMyAttention/cancelAttention", hashMap).postJsonParams(context, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.cancelAttention(false);
                ToastUtil.showCenterToast(context, "取消关注失败");
            }

            @Override
            public void onSuccess(String json) {

                NormalEntity normalEntity = gson.fromJson(json, NormalEntity.class);
                // Only a code of exactly 200 counts as success; any other code, including other
                // 2xx values, reports false. On this path a toast appears only when a callback is
                // set.
                if (normalEntity.getCode() == 200) {
                    if (callback != null) {
                        callback.cancelAttention(true);
                        ToastUtil.showCenterToast(context, "取消关注成功");
                    }
                } else {
                    if (callback != null) {
                        callback.cancelAttention(false);
                        ToastUtil.showCenterToast(context, "取消关注失败");
                    }
                }
            }
        });
    }

    public void setTop(HashMap<String, Object> hashMap, Context context) {

        Api.createForPath("zsap-platform-user/adlMyAttention/topManage", hashMap).postJsonParams(context, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.topAttention(false);
                ToastUtil.showCenterToast(context, "置顶失败");
            }

            @Override
            public void onSuccess(String json) {

                // Handled the same way as cancelAttention: code 200 means pinned, and anything
                // else reports false.
                NormalEntity normalEntity = gson.fromJson(json, NormalEntity.class);
                if (normalEntity.getCode() == 200) {
                    if (callback != null) {
                        callback.topAttention(true);
                        ToastUtil.showCenterToast(context, "置顶成功");
                    }
                } else {
                    if (callback != null) {
                        callback.topAttention(false);
                        ToastUtil.showCenterToast(context, "置顶失败");
                    }
                }
            }
        });
    }
}
