/*
 * Whole-file text and hash helpers. Each one catches its I/O errors and returns a marker value
 * (false, null or "") instead of throwing.
 */
package com.belnetro.sdk.mp.utils.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the mini-program SDK: write or read a whole text file, and a file's MD5.
 */
public class RxFileTool {

    /**
     * Writes content to file (appending when append is true); false when writing fails.
     */
    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Always UTF-8, whatever charset a later read uses. A missing parent directory makes
            // the stream fail, and the method returns false.
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The whole file as text in the given charset; null when it cannot be read.
     */
    public static String readFileToString(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length. The loop keeps reading because one read
            // may return fewer bytes, and it stops early at end of file, so only the off bytes
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so the
            // method also returns null.
            return new String(data, 0, off, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x pads each byte to two digits and prints negatives unsigned: -1 becomes "ff"
                // and 10 becomes "0a". A 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
