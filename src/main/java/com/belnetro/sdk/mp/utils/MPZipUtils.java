/*
 * Extracts ZIP archives into a target directory from either an InputStream or a file path. Both
 * walk entries in stream order, skip names starting with __MACOSX, make folders for directory
 * entries and copy file entries in 1 KB chunks. Every output path passes through entryFile, which
 * rejects entries whose canonical path falls outside the target folder.
 */
package com.belnetro.sdk.mp.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class MPZipUtils {
    //解压zip压缩文件
    public static void unzip(InputStream is, String targetPath) throws IOException {

        // Closing inZip at the end also closes the caller's stream.
        ZipInputStream inZip = new ZipInputStream(is);
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            if (zipEntry.getName().startsWith("__MACOSX")) {
                continue;
            }
            szName = zipEntry.getName();

            // Backslashes become forward slashes, so an entry named a\b.txt lands in subfolder a.
            String newPath = targetPath + File.separator + szName;
            if (newPath.contains("\\")) {
                newPath = newPath.replaceAll("\\\\", "/");
            }
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = entryFile(targetPath, newPath);
                folder.mkdirs();
            } else {

                File file = entryFile(targetPath, newPath);
                if (!file.exists()) {
                    MPLogUtils.logDebug("ZIP", "Create the file:" + targetPath + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // An existing file is overwritten from the start.
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }


    /**
     * ZIP解压
     */
    public static void unzipFile(String zipFileString, String outPathString) throws IOException {
        ZipFile zipFile;

        zipFile = new ZipFile(zipFileString);
        File outFile = null;
        // Entries are listed through this stream, but their bytes are read through
        // zipFile.getInputStream, so the archive stays open twice until both are closed at the
        // end.
        ZipInputStream is = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = is.getNextEntry()) != null) {
            if (zipEntry.getName().startsWith("__MACOSX")) {
                continue;
            }
            szName = zipEntry.getName();
            String newPath = outPathString + File.separator + szName;
            if (newPath.contains("\\")) {
                newPath = newPath.replaceAll("\\\\", "/");
            }
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = entryFile(outPathString, newPath);
                folder.mkdirs();
            } else {
                MPLogUtils.logDebug("ZIP", newPath);
                outFile = entryFile(outPathString, newPath);
                if (!outFile.exists()) {
                    MPLogUtils.logDebug("ZIP", "Create the file:" + newPath);
                    outFile.getParentFile().mkdirs();
                    outFile.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(outFile);
                InputStream in = zipFile.getInputStream(zipEntry);
                BufferedInputStream bis = new BufferedInputStream(in);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = bis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                bis.close();
                out.close();
            }
        }
        is.close();
        zipFile.close();
    }

    /**
     * Canonical paths drop .. segments and resolve links; the target is accepted only if it equals
     * the base or starts with base plus a separator. Example: base /data/out with entry
     * /data/out/../x resolves to /data/x and throws IOException. The trailing separator keeps
     * /data/output from passing for /data/out. The returned File uses entryPath as given.
     */
    private static File entryFile(String basePath, String entryPath) throws IOException {
        String basePrefix = basePath + File.separator;
        if (basePrefix.contains("\\")) {
            basePrefix = basePrefix.replaceAll("\\\\", "/");
        }
        String base = new File(basePrefix).getCanonicalPath();
        String target = new File(entryPath).getCanonicalPath();
        String baseDir = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(baseDir)) {
            throw new IOException("Zip entry is outside the target folder: " + entryPath);
        }
        return new File(entryPath);
    }
}
