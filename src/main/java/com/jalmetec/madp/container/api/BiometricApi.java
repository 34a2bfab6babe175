/*
 * Bridge API, registered as "Biometric", that exposes fingerprint checks to web pages through
 * FingerManager. Each method reads the page's Context from the fragment, checks the Android
 * version, and answers through the bridge Callback with JSON or a failure message. Support and
 * enrollment are both derived from FingerManager.checkSupport. Authentication opens a prompt whose
 * outcome arrives later through SimpleFingerCallback.
 */
package com.jalmetec.madp.container.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.xiao.biometricmanagerlib.FingerManager;
import com.xiao.biometricmanagerlib.callback.SimpleFingerCallback;

public class BiometricApi implements IBridgeImpl {

    public static String RegisterName = "Biometric";


    /**
     * Expects args with a requestAuthModes array and an optional authContent prompt text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void startSoterAuthentication(IAirspaceFragment airspaceFragment, WebView webView, JSONObject args, Callback callback) {
        Context context = airspaceFragment.getPageControl().getContext();
        JSONArray requestAuthModes = args.getJSONArray("requestAuthModes");
        String challenge = args.getString("challenge");
        String authContent = args.getString("authContent");
        int size = requestAuthModes.size();
        // Each entry is handled on its own, so a list like ["fingerPrint","face"] both starts a
        // prompt and fails once, reaching the same callback twice.
        for (int i = 0; i < size; i++) {
            Object authMode = requestAuthModes.get(i);
            if ("fingerPrint".equals(authMode)) {
                // An empty or absent authContent falls back to a default prompt text.
                if (TextUtils.isEmpty(authContent)) {
                    authContent = "请按下指纹";
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The prompt runs asynchronously: this method returns before the user acts,
                    // and one of the three overrides settles the callback later. The page's
                    // activity must be an AppCompatActivity because of the cast passed to
                    // startListener.
                    FingerManager.build()
                            .setContext(context)
                            .setTitle("指纹验证")
                            .setDes(authContent)
                            .setNegativeText("取消")
                            .setFingerCallback(new SimpleFingerCallback() {
                                @Override
                                public void onSucceed() {
                                    JSONObject authenticationResponse = new JSONObject();
                                    authenticationResponse.put("authMode", "fingerPrint");

                                    // Success carries {"authMode":"fingerPrint"} as a JSON string.
                                    callback.applySuccess(authenticationResponse.toJSONString());
                                }

                                @Override
                                public void onFailed() {
                                    callback.applyFail("指纹无法识别");

                                }

                                @Override
                                public void onChange() {

                                    // onChange means the enrolled fingerprints changed, and this
                                    // is reported as a failure.
                                    callback.applyFail("指纹数据发生了变化");
                                }

                            })
                            .create()
                            .startListener((AppCompatActivity) airspaceFragment.getPageControl().getActivity());
                } else {
                    callback.applyFail("您的设备不支持指纹");
                }
            } else {
                callback.applyFail("认证方式不支持");
            }

        }

    }


    /**
     * Answers {"supportMode":["fingerPrint"]} only when FingerManager reports SUPPORT, and an
     * empty array for any other result, including a device with no enrolled fingerprints. Below
     * Android M it fails instead.
     */
    public static void checkIsSupportSoterAuthentication(IAirspaceFragment airspaceFragment, WebView webView, JSONObject args, Callback callback) {
        Context context = airspaceFragment.getPageControl().getContext();
        JSONArray supportMode = new JSONArray();

        JSONObject data = new JSONObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (FingerManager.checkSupport(context).equals(FingerManager.SupportResult.SUPPORT)) {
                supportMode.add("fingerPrint");
            }

            data.put("supportMode", supportMode);
            // The JSONObject itself is passed here, whereas the other methods pass a serialized
            // string.
            callback.applySuccess(data);
        } else {
            callback.applyFail("您的设备不支持指纹");
        }

    }


    /**
     * Reads checkAuthMode and includes isEnrolled only when it equals "fingerPrint"; any other
     * mode gets the reply "{}".
     */
    public static void checkIsSoterEnrolledInDevice(IAirspaceFragment airspaceFragment, WebView webView, JSONObject args, Callback callback) {
        Context context = airspaceFragment.getPageControl().getContext();

        String checkAuthMode = args.getString("checkAuthMode");
        JSONObject data = new JSONObject();

        // Stays false for every checkSupport result other than SUPPORT, so SUPPORT_WITHOUT_DATA
        // and unsupported hardware both report false.
        boolean isEnrolled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (FingerManager.checkSupport(context).equals(FingerManager.SupportResult.SUPPORT)) {
                isEnrolled = true;
            } else if (FingerManager.checkSupport(context).equals(FingerManager.SupportResult.SUPPORT_WITHOUT_DATA)) {
                isEnrolled = false;
            }
        } else {
            callback.applyFail("您的设备不支持指纹");
            return;
        }

        if ("fingerPrint".equals(checkAuthMode)) {
            data.put("isEnrolled", isEnrolled);
        }

        callback.applySuccess(data.toJSONString());

    }
}
