/*
 * Bridge API, registered as "debug", that checks a debug flag sent by the page.
 */
package com.jalmetec.madp.container.api;

import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试相关
 */
public class DebugApi implements IBridgeImpl {

	/**
	 * 注册名称
	 */
	public static String RegisterName = "debug";

	/**
	 * 设置是否启用调试模式，目前只读取 enableDebug 参数
	 */
	public static void setEnableDebug(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {
		// getBoolean throws when enableDebug is missing or not boolean-like, so {} fails while
		// {"enableDebug":"true"} succeeds.
		try {
			object.getBoolean("enableDebug");
			callback.applySuccess("");
		} catch (JSONException e) {
			callback.applyFail("");
			e.printStackTrace();
		}
	}
}
