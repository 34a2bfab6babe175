package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;

class RpcApi$2 implements MiniProgramNetCallback{

			    @Override
			    public void onProgress(int action, long pagerSize, long allSize, boolean result) {

			        }

			    @Override
			    public void onFinish() {

			        }
}
