/*
 * Static helpers for passing results and data between screens and for preparing WebView cookies.
 * airspaceResult stores a string under the extra key resultData and marks the activity result OK.
 * setCookies replaces the session cookie for a URL with a JSESSIONID built from getToken. The two
 * putIntentExtra methods copy JSON values into Intent extras, with the array form handing each
 * element to the object form.
 */
package com.jalmetec.madp.framework.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirspaceUtil {

	public static void airspaceResult(Activity a, String resultData) {
		Intent i = new Intent();
		i.putExtra("resultData", resultData);
		a.setResult(Activity.RESULT_OK, i);
	}

	public static void setCookies(Context context, String url) {
		if(TextUtils.isEmpty(url))
			return;
		// On versions before Lollipop, the sync manager must be created here before getInstance is
		// called on it further down.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			CookieSyncManager.createInstance(context);
		}
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.setAcceptCookie(true);
	    // All session cookies are cleared before the new JSESSIONID is set.
	    cookieManager.removeSessionCookie();
	    cookieManager.setCookie(url, "JSESSIONID="+getToken());
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
	    	CookieSyncManager.getInstance().sync();
	    } else {
	    	cookieManager.flush();
	    }
	}
	
	/**
	 * 将包含任意类型的基本数据类型和字符串的json数组对象，转换为intent的波段对象
	 * @param jsonArray 封装参数的json数组对象
	 * @param intent 
	 * @return
	 * @throws JSONException
	 */
	public static Intent putIntentExtra(JSONArray jsonArray, Intent intent) throws JSONException{
		if (jsonArray == null || intent == null) {
			return null;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			// Each element must be a JSONObject or the cast throws; a key repeated across elements
			// overwrites the earlier extra.
			JSONObject json = (JSONObject) jsonArray.get(i);
			putIntentExtra(json, intent);
		}
		return intent;
	}
	
	/**
	 * 将包含任意类型的基本数据类型和字符串的json对象，转换为intent的波段对象
	 * @param jsonObject 封装参数的json对象
	 * @param intent
	 * @return
	 * @throws JSONException
	 */
	public static Intent putIntentExtra(JSONObject jsonObject, Intent intent) throws JSONException{
		// A null argument yields null rather than the intent.
		if (jsonObject == null || intent == null) {
			return null;
		}
		Iterator keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object value = jsonObject.get(key);
			if (value instanceof Boolean) {
				intent.putExtra(key, ((Boolean)value).booleanValue());
			} else if (value instanceof String) {
				intent.putExtra(key, value.toString());
			} else if (value instanceof Integer) {
				intent.putExtra(key, ((Integer)value).intValue());
			} else if (value instanceof Double) {
				intent.putExtra(key, (Double)value);
			} else if (value instanceof Float) {
				intent.putExtra(key, (Float)value);
			} else if (value instanceof Byte) {
				intent.putExtra(key, (Byte)value);
			} else if (value instanceof Short) {
				intent.putExtra(key, (Short)value);
			} else if (value instanceof Long) {
				intent.putExtra(key, (Long)value);
			} else {
				// Any other value, such as a nested object or array, is stored as its string form.
				intent.putExtra(key, value.toString());
			}
		}
		return intent;
	}
	/**
	 * @return 针对hybrid测试环境获取token
	 */
	public static String getToken(){
		return "airspacehybrid-test-cookie";
	}
}
