package com.belnetro.sdk.mp.views.dialog;

/**
 *  dialog 结束监听
 */
public interface OnFinishListener {
     /** 结束回调 */
     void onFinish();
}
