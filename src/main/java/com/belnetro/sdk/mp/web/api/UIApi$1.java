package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;

class UIApi$1 implements Runnable{

	    MiniProgramWebPage page ;
	    Callback callback ;


	    @Override
	    public void run() {
	        page.getApp().getLoadingDialog().dismiss();
	        callback.success();
	        }
}
