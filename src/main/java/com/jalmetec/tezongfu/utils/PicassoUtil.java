/*
 * Resolves content and file URIs to filesystem paths, and loads images into ImageViews through
 * Glide. resolveFilePath chooses a route by document authority or URI scheme. Media and download
 * documents go to queryDataPath, and other content URIs go to getExternalPicturePath. Most load
 * methods follow one pattern: an empty, "null" or "error" url loads the fallback resource instead,
 * while a real url gets a 10-second timeout. When defaultImageId equals defaultErrorSentinel,
 * picasso_error is used as the image. Every request decodes as RGB_565.
 */
package com.jalmetec.tezongfu.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.listener.LoadBitmapCallback;

/**
 * 图片加载办法
 */

public class PicassoUtil {
    /**
     * Marker value for defaultImageId. Passing -1 (the initial value) makes the load methods use
     * R.mipmap.picasso_error as both the fallback and the error image. The field is public and not
     * final, so reassigning it changes which id counts as the marker.
     */
    public static int defaultErrorSentinel = -1;

    /**
     * 获取外部文件路径中照片路径
     *
     * @param uri 路径信息
     * @return 真实路径
     */
    public static String getExternalPicturePath(Uri uri) {
        String path = uri.getPath();
        // The last path segment is taken as the image file name; e.g. /external/images/photo.jpg
        // gives photo.jpg.
        int pos = path.lastIndexOf('/');
        // With no slash, or a slash as the final character ("/a/" has pos 2 and length 3), there
        // is no file name, so null is returned.
        if (pos == -1 || pos >= path.length() - 1) {
            return null;
        }
        String imageName = path.substring(pos + 1);
        // The name is joined to the app-specific Pictures directory, so the result points there
        // whatever the content URI refers to.
        String externalPicturePath =
                AppUtil.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + imageName;
        return externalPicturePath;
    }

    /**
     * 根据uri获取真实路径
     */
    public static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        // Only the DATA column is requested. The first row's value is returned, or null when there
        // is no cursor or no rows, and the finally block closes the cursor on both the return and
        // the exception paths.
        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取图片uri中路径
     */
    @SuppressLint("Range")
    public static String queryDataPath(Uri uri, String selection) {
        String path = null;
        // A null projection fetches all columns. The DATA column of the first matching row is the
        // result, or null if the query gives no cursor or no rows.
        Cursor cursor = AppUtil.getApplicationContext().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 服务虚拟文件绝对路径
     *
     * @param uri Uri
     * @return 绝对路径的字符串形式
     */
    public static String resolveFilePath(Uri uri) {
        // Document URIs are resolved by their provider authority, and all other URIs by their
        // scheme.
        if (DocumentsContract.isDocumentUri(AppUtil.getApplicationContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id has the form type:id. The part after the first colon becomes the
                // _ID filter; e.g. image:42 gives the selection _ID=42 against external images.
                String selection = MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
                return queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download ids with the raw: prefix already carry the path; e.g.
                // raw:/storage/x.jpg yields /storage/x.jpg once the four-character prefix is
                // dropped.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Any other non-numeric id cannot be appended as a row id, so an empty string is
                // returned without querying.
                if (!TextUtils.isDigitsOnly(docId)) {
                    return "";
                }
                Uri ur = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                return queryDataPath(ur, null);
            }
        } else {
            // A content URI that is not a document is mapped by its file name into the app's
            // Pictures directory instead of being queried.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getExternalPicturePath(uri);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        // Document URIs from other authorities, and other schemes, fall through to an empty
        // string, which differs from the null the path helpers can return.
        return "";
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultImageId) {
        // The 10000 ms timeout is applied only to url requests; fallback loads from resources skip
        // it.
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        // Empty strings and the literal texts "null" and "error" count as no url, so the fallback
        // resource is loaded directly.
        if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("error")) {
            Glide.with(context).load(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).fitCenter().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        } else {
            // fitCenter scales the image to fit inside the view and keeps its aspect ratio.
            // RGB_565 uses two bytes per pixel instead of four.
            Glide.with(context).load(url).apply(requestOptions).fitCenter().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        }
    }

    /**
     * 加载图片，加载完成回调
     */
    public static void loadBitmapWithCallback(Context context, String url, final ImageView imageView, int defaultImageId, final LoadBitmapCallback loadCallback) {
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("error")) {
            // In the fallback branch the callback is never called; only a url load can report a
            // bitmap.
            Glide.with(context).load(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).fitCenter().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        } else {
            // asBitmap makes the listener receive a Bitmap rather than a Drawable.
            Glide.with(context).asBitmap().load(url).apply(requestOptions).fitCenter().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide go on to show the error image; the callback is
                    // not told about failures.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // loadCallback may be null. Returning false afterwards still lets Glide place
                    // the bitmap into imageView.
                    if (loadCallback != null) {
                        loadCallback.onBitmapLoaded(resource);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * 加载图片，CenterCrop形式展示
     */
    public static void loadCenterCropImage(Context context, String url, ImageView imageView, int defaultImageId) {
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("error")) {
            // Same flow as loadImage, but centerCrop fills the whole view and cuts off the
            // overflow.
            Glide.with(context).load(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).centerCrop().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        } else {
            Glide.with(context).load(url).apply(requestOptions).centerCrop().format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        }
    }

    /**
     * 加载图片，加载失败展示默认图
     */
    public static void loadImageWithErrorDrawable(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        // There is no url check here: every url goes to Glide, and R.mipmap.error_img is shown on
        // failure with no image chosen by the caller.
        Glide.with(context).load(url).apply(requestOptions).fitCenter().error(R.mipmap.error_img).format(DecodeFormat.PREFER_RGB_565).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageRaw(Context context, String url, ImageView imageView, int defaultImageId) {
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("error")) {
            // Same checks as loadImage, but no fitCenter or centerCrop is requested.
            Glide.with(context).load(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        } else {
            Glide.with(context).load(url).apply(requestOptions).format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).into(imageView);
        }
    }

    /**
     * 加载图片，按指定尺寸加载
     *
     * @param resize 目标尺寸
     */
    public static void loadImageResized(Context context, String url, ImageView imageView, int defaultImageId, int resize) {
        RequestOptions requestOptions = new RequestOptions().timeout(10000);
        if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("error")) {
            // override(resize) sets both target width and height to resize pixels, on both the
            // fallback and the url paths; e.g. 200 decodes for a 200x200 box.
            Glide.with(context).load(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).override(resize).into(imageView);
        } else {
            Glide.with(context).load(url).apply(requestOptions).format(DecodeFormat.PREFER_RGB_565).error(defaultImageId == defaultErrorSentinel ? R.mipmap.picasso_error : defaultImageId).override(resize).into(imageView);
        }
    }
}
