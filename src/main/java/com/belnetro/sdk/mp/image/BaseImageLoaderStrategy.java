/*
 * Contract for an image backend, typed by the view it fills and the result its callbacks get:
 * bitmap loading with a callback, blocking file download, and display into a view with optional
 * placeholder ids.
 */
package com.belnetro.sdk.mp.image;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface BaseImageLoaderStrategy<V extends View, L> {

    /**
     * 加载图片
     *
     * @param context  Context
     * @param data     原始数据(图片url地址或者本地文件路径,).
     * @param callback 加载结果回调.
     */
    <LoadAddress> void loadBitmap(Context context, LoadAddress data, ImageLoaderCallback<L> callback);

    <LoadAddress> File downloadFile(Context context, LoadAddress data) throws InterruptedException, ExecutionException;

    <LoadAddress> void display(Context context, LoadAddress data, V view, int... holder);
}
