/*
 * File helpers for MD5 digests, whole-file reads, clearing a folder and deleting an app database.
 * bytes2Hex is package-private and also does the hex encoding for RxEncryptTool.
 */
package com.jalmetec.madp.framework.util.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RxFileTool {

    /**
     * Lower-case hex MD5 of the file's content; "" when it cannot be read.
     */
    public static String getFileMD5LowerCaseHexString(File file) {
        // Reads in 8 KB blocks, so a large file is hashed without being loaded whole.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return bytes2Hex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readFile2Bytes(File file) {
        try {
            // Loads the whole file into memory at once.
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes everything inside the folder at path; the folder itself stays.
     */
    public static boolean delAllFile(String path) {
        // Returns false when the path is not a readable folder.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is cleared first, so its own delete on the next step can succeed.
                ok &= delAllFile(child.getAbsolutePath());
            }
            // The and-assignment keeps going after a failure, so every child is tried and one
            // failure makes the result false.
            ok &= child.delete();
        }
        return ok;
    }

    /**
     * Deletes the app's database of that name.
     */
    public static boolean cleanInternalDbByName(Context context, String dbName) {
        // deleteDatabase also removes the database's journal files; false when no such database
        // exists.
        return context.deleteDatabase(dbName);
    }

    static String bytes2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two lower-case digits per byte; the mask makes the byte non-negative, so 0x0A gives
            // "0a" and -1 gives "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
