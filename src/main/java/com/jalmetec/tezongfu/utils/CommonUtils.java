/*
 * Collects stateless helpers for unit conversion, money and duration formatting, and turning
 * picked-file URIs into filesystem paths. It also covers screen and status-bar metrics, view
 * snapshots, keyboard control and saving bitmaps as JPEGs. Most helpers take a Context. The
 * status-bar and keyboard helpers use MyApplication.context instead, so it must be set before they
 * are called.
 */
package com.jalmetec.tezongfu.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.activity.application.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class CommonUtils {

    // 缩放比例
    public static int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density; // 获取设备屏幕密度比例
        // Adding 0.5 before truncating rounds to the nearest value for non-negative input: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * scale + 0.5f); // 四舍五入
    }

    // 格式化金额为两位小数
    public static String formatPrice(String price) {
        String totalAmount = "";
        try {
            // Rounds HALF_UP to two places: "12.345" becomes "12.35" and "7" becomes "7.00". Null
            // or non-numeric input is caught and yields an empty string.
            BigDecimal bigDecimal = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
            totalAmount = bigDecimal + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalAmount;
    }

    // 将毫秒时长格式化为 dd天hh小时mm分ss.s秒
    public static String formatDuration(long ms) {
        int one = 1000;
        // Example: 90061500 ms gives 90061 s, 1501 min and 25 h. That makes day 1, hour 1, minute
        // 1, whole second 1 and fraction 0.5, so the result is "01天01小时01分1.5秒". Day, hour and
        // minute are zero-padded to two digits; seconds are not.
        int second = (int) (ms / one);
        int minute_ = 60;
        int minute = second / minute_;
        int hour = minute / minute_;
        int day = hour / 24;
        hour = hour % 24;
        minute = minute % minute_;
        int secondOfMinute = second % minute_;
        int decimalPointNum = 1;
        // Builds the pattern "0.0", which always prints one decimal digit.
        String format = "0." + StringUtils.repeat("0", decimalPointNum);
        DecimalFormat df = new DecimalFormat(format);
        // The fraction is the milliseconds left after whole seconds, divided by 1000.
        String second_ = df.format(secondOfMinute + ((ms - second * one) / (double) one));// 保留一位小数
        return (("" + day).length() <= 1 ? "0" + day : day + "")
                + "天" + (("" + hour).length() <= 1 ? "0" + hour : hour + "")
                + "小时" + (("" + minute).length() <= 1 ? "0" + minute : minute + "")
                + "分" + second_ + "秒";
    }


    // 通过系统返回的结果，获取文件在系统中的绝对路径
    public static String getPathFromIntent(Context context, Intent data) {
        String filePath = null;
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        // Only versions above KitKat go through the document-URI branches; KitKat and earlier
        // query the URI directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // content://com.android.providers.media.documents/document/image:5222041
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 如果通过系统返回的索引,把索引转化为文件路径 openImage :
                // content://com.android.providers.media.documents/document/image:5222041
                String docId = DocumentsContract.getDocumentId(uri);
                //image:5222041 || msf:1331 || 扫描下载的document/raw:xxx路径
                //com.android.providers.media.documents  || com.android.providers.downloads.documents
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The part after the colon is used as the _ID in the external images table, so
                    // media documents of any type are looked up there.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    filePath = getDataColumn(context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(
                        uri.getAuthority())) {
                    // Ids with the "raw:" prefix already hold a filesystem path after the
                    // four-character prefix. Other ids must be numeric download ids; a non-numeric
                    // id is caught and the result stays null.
                    if (docId.startsWith("raw:")) {
                        filePath = docId.substring(4);
                    } else {
                        try {
                            final Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.parseLong(docId));
                            filePath = getDataColumn(context, contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {// msf:1331
                // MediaStore (and general)
                filePath = PicassoUtil.getDataColumn(context, uri);
            }
        } else {
            filePath = getDataColumn(context, uri, null);
        }
        // Document URIs from any other provider, and URIs that are not content URIs, reach here as
        // null.
        return filePath;
    }

    @SuppressLint("Range")
    private static String getDataColumn(Context context, Uri uri, String selection) {
        // Reads the DATA column of the first row only. Returns null when the query gives no cursor
        // or no rows, and always closes any cursor it gets.
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int cindex = cursor.getColumnIndex(column);
                path = cursor.getString(cindex);
            }
            cursor.close();
        }
        return path;
    }

    // 获得屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the default display through the window manager, so the height is in
        // physical pixels.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    // 获得屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getStatusBarHeightFromInternal() {
        Class<?> clazz;
        Object instance;
        int id;
        int statusHeight = -1;
        try {
            // Reads the status_bar_height id by reflection from the platform's internal dimen
            // class. Any failure along the way is printed, and the result stays -1.
            clazz = Class.forName("com.android.internal.R$dimen");
            instance = clazz.newInstance();
            id = Integer.parseInt(clazz.getField("status_bar_height").get(instance).toString());
            statusHeight = MyApplication.context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static Bitmap captureView(View v) {//转换图片
        // The bitmap matches the view's current laid-out size, so the view must already be
        // measured; a zero width or height makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        //生成同等大小的Bitmap
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        return bmp;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 隐藏键盘
     *
     * @param view 任意一view均可
     */
    public static void hideKeyboard(@NonNull View view) {
        // The view only supplies its window token; the input method manager comes from the
        // application context.
        InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String randomDigits() {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        // Appends six independent digits from 0 to 9, so leading zeros are kept, e.g. "042917".
        for (int i = 0; i < 6; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }

    public static File saveBitmapToFile(Context context, Bitmap bmp) {
        try {
            // Images go into a fixed subfolder of the app's external Pictures directory. Each is
            // named by the current time in milliseconds and written as a JPEG at quality 100. Any
            // IO failure returns null.
            File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "示例相册");
            if (!appDir.exists()) {
                boolean mkdir = appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    //@return是否保存成功
    public static boolean saveBitmapToGallery(Context context, Bitmap bmp) {
        // Writes the file the same way as saveBitmapToFile, then copies it into MediaStore and
        // broadcasts a media scan of it. Returns false at the first failing step, and true only
        // after all three succeed.
        try {
            File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "示例相册");
            if (!appDir.exists()) {
                boolean mkdir = appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // 通知图库更新
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            //通知图库更新
            //扫描指定文件，（值需要文件所在的路径）这样就能在相册中找到我们保存的图片
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsoluteFile()));
            context.sendBroadcast(scannerIntent);
            Uri.parse("file://" + file.getAbsoluteFile());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void showKeyboard(View view) { //强制显示键盘
        InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // The view is made focusable and given focus first, so it can receive input before the
        // keyboard is requested.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // 显示软件盘
        inputMethodManager.showSoftInput(view, 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    // 键盘仍未显示时再切换一次
                    InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager == null) {
                        return;
                    }
                    inputMethodManager.toggleSoftInput(0, 0);
                }
            }
        });
        // This forced toggle runs right after the show request, without waiting for the receiver's
        // result.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
