/*
 * Scans a code for an H5 page, using ZXing with ScanActivity as the capture screen. Camera
 * permission is requested first. On a full grant, a result listener is attached to the fragment
 * before the scan is started, so the scanner's answer is caught when the activity returns. The
 * listener turns the parsed result into success with the scanned text, or into failure when the
 * user leaves without a result. A denial or a partial grant fails straight away with a
 * no-camera-permission message.
 */
package com.jalmetec.tezongfu.jsapi;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.control.ActivityResultListener;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.tezongfu.activity.ScanActivity;

import java.util.List;

import org.json.JSONObject;

/***
 * 扫一扫H5 Api
 */
@Deprecated
public class ScanApi implements IBridgeImpl {

    public static String apiName = "tzfScan";

    /**
     * 扫一扫功能
     */
    public static void scan(IAirspaceFragment fragment, WebView webView, JSONObject data, final Callback callback) {
        PermissionsManager.with(fragment.getHostFragment().getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The listener is set before initiateScan so that it is already in place
                        // when the scanner activity returns.
                        if (isAll) {
                            // 添加Activity回调事件
                            fragment.setActivityResultListener(new ActivityResultListener() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // ZXing's parseActivityResult returns null when the request
                                    // code is not its own, so results meant for other screens fall
                                    // through without calling back.
                                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                                    if (result != null) {
                                        // Null contents mean the scanner closed without reading a
                                        // code, and this is reported as a cancelled scan.
                                        if (result.getContents() == null) {
                                            callback.applyFail("取消扫描");
                                        } else {
                                            callback.applySuccess(result.getContents());
                                        }
                                    }
                                }
                            });
                            IntentIntegrator integrator = new IntentIntegrator(fragment.getHostFragment().getActivity());
                            // This replaces ZXing's default capture screen with the app's own
                            // ScanActivity.
                            integrator.setCaptureActivity(ScanActivity.class);
                            integrator.initiateScan();
                        } else {
                            callback.applyFail("没有相机权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        callback.applyFail("没有相机权限");
                    }
                });

    }

}
