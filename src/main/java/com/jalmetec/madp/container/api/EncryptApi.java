/*
 * Bridge handler registered as "crypt". It maps the page's JSON parameters onto an EncryptBean and
 * runs them through CryptHandle.cryptAndSign. The output goes back to the page under the key
 * "result", and any exception from that step is reported through the callback's failure path with
 * its message.
 */
package com.jalmetec.madp.container.api;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.jalmetec.madp.container.bean.EncryptBean;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.utils.CryptHandle;
import com.jalmetec.madp.container.view.IAirspaceFragment;

import org.json.JSONObject;

public class EncryptApi implements IBridgeImpl {

    public static String RegisterName = "crypt";

    /**
     * 单独加密
     */
    public static void crypt(IAirspaceFragment webLoader, WebView webView, JSONObject param , Callback callback) {
        // The Gson mapping sits outside the try, so if it throws, the error never reaches
        // applyFail.
        EncryptBean encryptBean = new Gson().fromJson(param.toString(), EncryptBean.class);
        try {
            String encryData = new CryptHandle().cryptAndSign(encryptBean);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", encryData);
            callback.applySuccess(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            callback.applyFail(e.getMessage());
        }
    }

    public static void cryptGPword(IAirspaceFragment webLoader, WebView webView, JSONObject param , Callback callback) {
    }
}
