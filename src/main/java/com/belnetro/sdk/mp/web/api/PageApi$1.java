package com.belnetro.sdk.mp.web.api;

import android.webkit.ValueCallback;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;

class PageApi$1 implements ValueCallback<String> {

	    int requestId ;

	    MiniProgramWebPage page ;

	    Callback callback ;


	    @Override
	    public void onReceiveValue(String value) {
	        if (!Boolean.valueOf(value)) {
	            page.getApp().dispatchCallback(requestId, callback);
	            }
	        }
}
