/*
 * Stream, file and asset helpers: copy a stream or file through a 1 KB buffer, delete a file or a
 * directory's direct children, and check whether an asset exists by listing its folder.
 */
package com.belnetro.sdk.mp.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 将输入流(is) 写入输出流(os)中
     *
     * @param is 输入流
     * @param os 输出流
     * @throws IOException IO异常
     */
    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        // Both streams are closed at the end, so the caller hands over ownership of them.
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();
        os.close();
        is.close();
    }

    /**
     * 拷贝文件
     */
    public static void copyFile(String fromFile, String toFile)
            throws IOException {

        FileInputStream is = new FileInputStream(fromFile);
        // An existing target file is truncated and overwritten.
        FileOutputStream os = new FileOutputStream(toFile);

        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();
        os.close();
        is.close();
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file){
        if(file != null && file.exists()){
            file.delete();
        }
    }

    /**
     * 删除文件或目录（目录下只删除一层文件）
     */
    public static void deleteRecursively(File file){
        // Requires a non-null file. Children go through deleteFile, and File.delete fails on a
        // non-empty directory, so a nested subfolder stays in place and so does its parent.
        if(file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
            }
            file.delete();
        }
    }

    /**
     * 查询某个assets文件是否存在
     * @param assetsFilePath      (format:  xxx.xxx   or  xxxFold/xxx.xxx)
     */
    public static boolean assetExists(Context context, String assetsFilePath){

        try{

            if (TextUtils.isEmpty(assetsFilePath)) return false;

            String assetFoldPath = assetsFilePath.contains("/") ? assetsFilePath.substring(0, assetsFilePath.indexOf("/")) : "";
            String assetFileName = assetsFilePath.contains("/") ? assetsFilePath.substring(assetsFilePath.lastIndexOf("/") + 1) :assetsFilePath;

            String[] files = context.getResources().getAssets().list(assetFoldPath);
            for(String file : files){
                if(assetFileName.equals(file)){
                    return true;
                }
            }

        }catch (IOException e){
         e.printStackTrace();
        }

        return false;
    }
}
