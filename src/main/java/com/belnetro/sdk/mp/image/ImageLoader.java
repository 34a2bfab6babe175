/*
 * Process-wide entry point for image loading that forwards each call to one strategy object. The
 * constructor installs a GlideImageLoaderStrategy, and setStrategy is private, so that Glide
 * strategy is the one in use. getInstance creates the loader lazily with double-checked locking.
 * Each public method checks the strategy for null and hands its arguments over unchanged.
 */
package com.belnetro.sdk.mp.image;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class ImageLoader {

    /**
     * volatile so that a thread reading a non-null instance outside the lock sees it fully
     * constructed.
     */
    private static volatile ImageLoader instance;

    /**
     * Raw type: generic arguments go unchecked, so views and callbacks must fit what the strategy
     * expects.
     */
    private BaseImageLoaderStrategy strategy;

    private ImageLoader() {
        //默认使用Glide
        setStrategy(new GlideImageLoaderStrategy());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one loader.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 设置ImageLoader策略
     */
    private void setStrategy(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * 显示图片
     *
     * @param context  Context
     * @param data     数据源(图片url地址或者本地文件路径)
     * @param view     ImageView
     * @param holder   占位图
     */
    public <LoadAddress, V extends View> void display(Context context, LoadAddress data, V view, int... holder) {
        Objects.requireNonNull(strategy, "you should invoke setImageLoaderStrategy first");
        // With the default strategy the view must be an ImageView, and holder carries the
        // placeholder and error resource ids.
        strategy.display(context, data, view, holder);
    }

    /**
     * 加载图片
     *
     * @param context Context
     * @param data    数据源(图片url地址或者本地文件路径)
     * @param callback callback
     */
    public <LoadAddress, V extends View, L> void loadBitmap(Context context, LoadAddress data, ImageLoaderCallback<L> callback) {
        Objects.requireNonNull(strategy, "you should invoke setImageLoaderStrategy first");
        // With the default strategy the callback receives ImageResult values.
        strategy.loadBitmap(context, data, callback);
    }

    public <LoadAddress> File downloadFile(Context context, LoadAddress data) throws InterruptedException, ExecutionException {
        Objects.requireNonNull(strategy, "you should invoke setImageLoaderStrategy first");
        return strategy.downloadFile(context, data);
    }

}
