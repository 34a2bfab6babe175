/*
 * Bridge method that opens a native screen named by the page and answers the page later with that
 * screen's result.
 */
package com.jalmetec.madp.container.api;

import android.content.Intent;
import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.util.common.AirspaceUtil;

import org.json.JSONObject;

/**
 * 页面相关
 */
public class PageApi {

    /**
     * 打开原生页面：className 为页面类名，param 中的值作为 Intent 参数；页面以 resultData 回传结果
     */
    public static void openLocal(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            Intent intent = new Intent();
            // getString throws when "className" is missing; a class that does not exist makes
            // startActivityForResult throw. Both end in the catch, which sends the exception
            // message as a failure.
            intent.setClassName(fragment.getPageControl().getContext(), params.getString("className"));
            AirspaceUtil.putIntentExtra(params.optJSONObject("param"), intent);
            // Registered before the start, so the result handler can find this call's port under
            // "OnOpenLocal" when the screen returns.
            fragment.getWebloaderControl().registerCallback("OnOpenLocal", callback.getPort());
            fragment.getPageControl().getActivity().startActivityForResult(intent, WebloaderControl.REQUEST_CODE_OPEN_LOCAL);
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.getMessage());
        }
    }
}
