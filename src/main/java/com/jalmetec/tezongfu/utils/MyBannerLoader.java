/*
 * A loader for banner pages: the banner library calls displayImage for each page, and Glide
 * fetches whatever path object it gets and binds it to that page's view.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner page's image (a URL, path or resource) into its view with Glide.
 */
public class MyBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
