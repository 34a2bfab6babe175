package com.belnetro.sdk.mp.web.api;

import com.belnetro.sdk.mp.image.ImageLoaderCallback;
import com.belnetro.sdk.mp.image.ImageResult;
import com.belnetro.sdk.mp.page.MiniProgramWebPage;

class NavigatorApi$1 implements ImageLoaderCallback<ImageResult> {

	    MiniProgramWebPage page ;

	    @Override
	    public void onSuccess(ImageResult... results) {
	        if (results == null || results.length == 0 || results[0].getBitmap() == null) {
	            return;
	            }
	        page.getApp().getNavigationBar().getNagiationBarTitleImageButton().setImageBitmap(results[0].getBitmap());
	        }

	    @Override
	    public void onFailure(ImageResult... results) {

    }
}
