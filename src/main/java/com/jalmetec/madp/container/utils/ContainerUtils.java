/*
 * Copies the container's stored cookies for a URL into the WebView CookieManager so pages send the
 * same cookies. It returns early when the URL, the cookie store or the formatted cookie string is
 * empty, and only prints a malformed-URL error.
 */
package com.jalmetec.madp.container.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jalmetec.madp.network.cookie.RpcCookieJar;

import java.net.MalformedURLException;
import java.net.URL;

public class ContainerUtils {
	/** container中的cookie信息与webView中的cookie信息同步
	 * 
	 * url: 要请求的地址
	 */
	public static void syncContainerCookies(Context context, String url){
		
		try {
			if (TextUtils.isEmpty(url)) // url为空
				return;
			
			if (RpcCookieJar.getInstance().getCookieStore() == null) { // container的cookie为空
				return;
			}
			
			URL urlQt = new URL(url);
			
			String cookies = RpcCookieJar.getInstance().getCookieStore().getFormatCookie(url);
			if (TextUtils.isEmpty(cookies)) // cookies为空
				return;
			
			// Before Lollipop the CookieSyncManager must exist before CookieManager is used and is
			// synced at the end; later versions persist with flush instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.createInstance(context);
			}
			
			// 将cookie写入请求地址的域名下
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);			
			// All session cookies in the WebView are cleared first, then the formatted cookies are
			// set under the URL's host only.
			cookieManager.removeSessionCookie();	// 清除session cookie
			cookieManager.setCookie( urlQt.getHost(), cookies);		
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				cookieManager.flush();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} 		
	}
	
}
