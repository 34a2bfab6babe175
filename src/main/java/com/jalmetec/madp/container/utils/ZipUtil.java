/*
 * Resizes an image file and re-encodes it as JPEG into a temp folder, driven by a JSON request.
 * getBitmap validates the request, decodes the source (downsampled when large), calls auto to work
 * out the target size, scales the bitmap and hands it to compress, which writes it and reports the
 * byte count. auto passes its result back through static fields, so it must run right before they
 * are read. parseFloat turns size strings into pixels.
 */
package com.jalmetec.madp.container.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.jalmetec.madp.framework.util.io.FileSavePath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class ZipUtil {

    /**
     * Written by auto and read by getBitmap. isAuto false means the decoded bitmap is kept
     * unscaled.
     */
    private static boolean isAuto;
    private static float width,height;
    public static void auto(String path,String targetWidth,String targetHeight){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the file's pixel size without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        // Both sides "auto" keeps the original size. The height test matches any text ending in
        // "auto".
        if(targetWidth.equals("auto")&&targetHeight.endsWith("auto")){
            isAuto = false;
            width = originalWidth;
            height = originalHeight;
        }else if (targetWidth.equals("auto")){
            isAuto = true;
            height = parseFloat(targetHeight,originalHeight,originalHeight);
            // Keeps the aspect ratio: for a 400x300 image and height "150", width becomes
            // 400*150/300 = 200.
            width = originalWidth * height / originalHeight;
        }else if (targetHeight.equals("auto")){
            isAuto = true;
            width = parseFloat(targetWidth,originalWidth,originalWidth);
            height = originalHeight * width / originalWidth;
        }else{
            // When both sides are given, each is parsed on its own, so the aspect ratio may
            // change.
            isAuto = true;
            width = parseFloat(targetWidth,originalWidth,originalWidth);
            height = parseFloat(targetHeight,originalHeight,originalHeight);
        }


    }

    /**
     * Recycles the bitmap it is given after writing, so callers must not draw it afterwards.
     * Returns the file length, or -1 on a stream error.
     */
    public static long compress(String targetPath,Bitmap bitmap,int quality){
        File file = new File(targetPath);
        if(file.exists()){
            file.delete();
        }else{
            if(createFile(targetPath)){
                file = new File(targetPath);
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        return file.length();
    }

    /**
     * Only prepares the parent directory: "/a/b.jpg" creates "/a" and returns true, while "b.jpg"
     * or "/b.jpg" returns false. The mkdirs result is not checked.
     */
    public static boolean createFile(String destFileName) {
        if (TextUtils.isEmpty(destFileName)) {
            return false;
        }
        int file_path_index = destFileName.lastIndexOf("/");
        if (file_path_index != -1 && file_path_index != 0) {
            String file_path = destFileName.substring(0,file_path_index);
            try{
                File dir = new File(file_path);
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                return true;
            }catch(Exception e){
                return false;
            }
        }
        return false;
    }

    public static String getBitmap(JSONObject params){
        BitmapFactory.Options options;
        boolean isSuccess = false;
        try{
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmap = null,targetBitmap;
            String srcResult = params.getString("src");
            String cacheFilePath = FileSavePath.getStoragePath()+"tempFilePath/";
            File f = new File(srcResult);
            String nameResult = f.getName();
            String tempFilePath = cacheFilePath+nameResult;
            // A missing key or a non-integer quality throws and ends in the catch below, which
            // returns an empty string.
            int quality= Integer.parseInt(params.getString("quality"));
            String targetWidth= params.getString("width");
            String targetHeight= params.getString("height");
            if(quality>100||quality<0){
                return "";
            }
            long fileSize = 0;
            fileSize = f.length();
            if (fileSize == 0) {
                return "";
            } else if (fileSize > 1500000) {
                options.inSampleSize = 2;
            } else {
                options.inSampleSize = 1;
            }

            try{
                bitmap = BitmapFactory.decodeFile(srcResult,options);
            }catch(OutOfMemoryError error){
                // retry with a coarser sample size
                options.inSampleSize = options.inSampleSize * 2;
                bitmap = BitmapFactory.decodeFile(srcResult,options);
            }
            auto(srcResult,targetWidth,targetHeight);
            if(isAuto){
                Matrix matrix = new Matrix();
                // The scale is target size over decoded size, which undoes any sampling. For
                // example, a 2000x1000 file decoded at 1000x500, with width "500" and auto height,
                // gives 500x250 and scales by 0.5 both ways.
                matrix.setScale(width/bitmap.getWidth(),height/bitmap.getHeight());
                targetBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);
            }else{
                targetBitmap = bitmap;
            }

            long size = compress(tempFilePath,targetBitmap,quality);
            // When the bitmap is not scaled, targetBitmap is bitmap itself, so compress may
            // already have recycled it. The isRecycled checks avoid a second recycle.
            if(size<=0){
                if (!targetBitmap.isRecycled()) {
                    targetBitmap.recycle();
                }
            }else{
                isSuccess = true;
            }
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
            if(isSuccess){
                JSONObject result = new JSONObject();
                // On success this returns {"tempFilePath": path}, a file under tempFilePath/ with
                // the same name as the source.
                result.put("tempFilePath",tempFilePath);
                return result.toString();
            }else{
                return "";
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static float parseFloat(String num,float parent,float defaultValue){
        return parseFloat(num,parent,defaultValue, 1f);
    }


    /**
     * A "px" suffix is stripped and plain numbers are scaled by screenRate. Percentages take a
     * share of parent without screenRate. "120PX" gives 120, "50%" of 400 gives 200, and anything
     * else or null gives defaultValue.
     */
    public static float parseFloat(String num,float parent,float defaultValue,float screenRate){
        if (num == null) return defaultValue;
        num = num.toLowerCase();

        if (num.endsWith("px")) {
            num = num.substring(0, num.length() - 2);
        }

        try {
            return Float.parseFloat(num) * screenRate;
        } catch (NumberFormatException e) {
            // not a plain number, try a percentage of the parent below
        }

        if (num.endsWith("%")) {
            num = num.substring(0, num.length() - 1);
            try {
                return parent * Float.parseFloat(num) / 100;
            } catch (Exception e1) {
                return defaultValue;
            }
        }

        return defaultValue;
    }

}
