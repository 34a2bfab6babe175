/*
 * Extracts, creates and inspects zip archives on the local file system. Most extraction methods
 * walk entries with ZipInputStream, skip names that start with __MACOSX, turn backslashes into
 * slashes and pass each destination through checkDestination, which throws and stops extraction
 * when a path resolves outside the target folder. Folder entries become directories, and file
 * entries get their parent folders and are written over from the start. ZipFolder builds archives
 * through the recursive ZipFiles, naming entries relative to the source folder's parent.
 */
package com.jalmetec.madp.upgrade.bsdiff.util;

import com.jalmetec.madp.framework.util.common.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static final String TAG = "ZIP";
    public static final String DIR_MAC_HIDE_MACOSX = "__MACOSX";

    /**
     * Opens the archive twice: the ZipInputStream only lists entries, and each file's bytes are
     * read through ZipFile by entry. The archive file is deleted only after the last entry is
     * written, so an exception leaves it in place.
     */
    public static void UnZipFolder(String zipPath, String targetPath) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry == null) {
                inZip.close();
                zipFile.close();
                deleteFile(zipPath);
                return;
            } else if (!zipEntry.getName().startsWith(DIR_MAC_HIDE_MACOSX)) {
                String fileName = zipEntry.getName();
                String destPath = targetPath + File.separator + fileName;
                // Backslashes in entry names are turned into slashes before the check, so an entry
                // named a\b.txt is written and checked as a/b.txt.
                if (destPath.contains("\\")) {
                    destPath = destPath.replaceAll("\\\\", "/");
                }
                // Throws before any file is created when the entry would resolve outside
                // targetPath, so the remaining entries are not extracted.
                checkDestination(targetPath, destPath);
                if (!zipEntry.isDirectory()) {
                    LogUtils.e(TAG, destPath);
                    File desFile = new File(destPath);
                    // A new file needs its parent folders first, because an archive can list a
                    // file before its folder entry or leave folder entries out.
                    if (!desFile.exists()) {
                        LogUtils.e(TAG, "Create the file:" + destPath);
                        desFile.getParentFile().mkdirs();
                        desFile.createNewFile();
                    }
                    // Opening FileOutputStream truncates an existing file, so extracting again
                    // replaces the old content rather than appending to it.
                    FileOutputStream out = new FileOutputStream(desFile);
                    BufferedInputStream bin = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = bin.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        out.flush();
                    }
                    bin.close();
                    out.close();
                } else {
                    File folder = new File(destPath);
                    folder.mkdirs();
                }
            }
        }
    }

    /**
     * Works the same way as UnZipFolder(String, String), except that the archive is kept after
     * extraction.
     */
    public static void UnZipFolderForEEUI(String zipPath, String targetPath) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                if (!zipEntry.getName().startsWith(DIR_MAC_HIDE_MACOSX)) {
                    String fileName = zipEntry.getName();
                    String destPath = targetPath + File.separator + fileName;
                    if (destPath.contains("\\")) {
                        destPath = destPath.replaceAll("\\\\", "/");
                    }
                    checkDestination(targetPath, destPath);
                    if (!zipEntry.isDirectory()) {
                        LogUtils.e(TAG, destPath);
                        File desFile = new File(destPath);
                        if (!desFile.exists()) {
                            LogUtils.e(TAG, "Create the file:" + destPath);
                            desFile.getParentFile().mkdirs();
                            desFile.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(desFile);
                        BufferedInputStream bin = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = bin.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                        bin.close();
                        out.close();
                    } else {
                        File folder = new File(destPath);
                        folder.mkdirs();
                    }
                }
            } else {
                inZip.close();
                zipFile.close();
                return;
            }
        }
    }

    /**
     * Extracts with the first path segment removed, so "app/js/main.js" is written to
     * targetPath/js/main.js.
     */
    public static void UnZipFolderNoRoot(String zipPath, String targetPath) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                if (!zipEntry.getName().startsWith(DIR_MAC_HIDE_MACOSX)) {
                    String name = zipEntry.getName();
                    // drop the top-level folder from the entry name
                    int ind = name.indexOf('/');
                    // The root folder entry itself, such as "app/", maps to an empty name and so
                    // to targetPath. A name without '/' gives index -1 and is kept whole.
                    String fileName = ind == name.length() - 1 ? "" : name.substring(ind + 1);
                    String destPath = targetPath + File.separator + fileName;
                    if (destPath.contains("\\")) {
                        destPath = destPath.replaceAll("\\\\", "/");
                    }
                    checkDestination(targetPath, destPath);
                    if (!zipEntry.isDirectory()) {
                        LogUtils.e(TAG, destPath);
                        File desFile = new File(destPath);
                        if (!desFile.exists()) {
                            LogUtils.e(TAG, "Create the file:" + destPath);
                            desFile.getParentFile().mkdirs();
                            desFile.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(desFile);
                        BufferedInputStream bin = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = bin.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                        bin.close();
                        out.close();
                    } else {
                        File folder = new File(destPath);
                        folder.mkdirs();
                    }
                }
            } else {
                inZip.close();
                zipFile.close();
                return;
            }
        }
    }

    /**
     * Adds folderPath + filePath to zipOut under the entry name filePath. A file is copied in 4 KB
     * chunks, and a folder recurses into each child with "/" joining the names. An empty folder
     * gets one entry ending in File.separator so that it survives extraction. A null zipOut writes
     * nothing.
     */
    private static void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOut) throws IOException {
        if (zipOut != null) {
            File file = new File(folderPath + filePath);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(filePath);
                FileInputStream inputStream = new FileInputStream(file);
                zipOut.putNextEntry(zipEntry);
                byte[] buffer = new byte[4096];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len != -1) {
                        zipOut.write(buffer, 0, len);
                    } else {
                        zipOut.closeEntry();
                        inputStream.close();
                        return;
                    }
                }
            } else {
                String fileList[] = file.list();
                if (fileList.length <= 0) {
                    ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                    zipOut.putNextEntry(zipEntry);
                    zipOut.closeEntry();
                }
                int i = 0;
                while (i < fileList.length) {
                    ZipFiles(folderPath, filePath + "/" + fileList[i], zipOut);
                    i++;
                }
            }
        }
    }

    /**
     * Entries are named relative to the source's parent, so zipping /data/www yields entries such
     * as www/index.html, with the folder name as the top segment.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws IOException {
        ZipOutputStream zipOutputSteam = new ZipOutputStream(new FileOutputStream(zipFileString));
        File file = new File(srcFileString);
        ZipFiles(file.getParent() + File.separator, file.getName(), zipOutputSteam);
        zipOutputSteam.finish();
        zipOutputSteam.close();
    }

    /**
     * Reports whether ZipFile can open the archive. A failure to close it afterwards is printed
     * but still counts as valid.
     */
    public static boolean checkZipValid(File zipFile) {
        ZipFile mZipFile;
        try {
            mZipFile = new ZipFile(zipFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            mZipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symlinks. The separator-terminated
     * prefix keeps a sibling such as /data/app2 from passing for base /data/app, and a destination
     * equal to the base is allowed, which the root entry in the NoRoot methods produces.
     */
    private static void checkDestination(String targetPath, String destPath) throws IOException {
        String base = new File(targetPath + File.separator).getCanonicalPath();
        String dest = new File(destPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!dest.equals(base) && !dest.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + destPath);
        }
    }

    /**
     * Deletes only a regular file; a missing path or a directory is left alone.
     */
    private static void deleteFile(String zipPath) {
        File f = new File(zipPath);
        if (f.isFile()) {
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Lists entry names as relative File objects without extracting anything. Folder names lose
     * their trailing '/', so "res/" becomes res, and the two flags choose whether folders, files
     * or both are returned.
     */
    public static List<File> getZipFileList(String zipPath, boolean isContainFolder, boolean isContainFile) throws IOException {
        List<File> fileList = new ArrayList<>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                String fileName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    File folder = new File(fileName.substring(0, fileName.length() - 1));
                    if (isContainFolder) {
                        fileList.add(folder);
                    }
                } else {
                    File file = new File(fileName);
                    if (isContainFile) {
                        fileList.add(file);
                    }
                }
            } else {
                inZip.close();
                return fileList;
            }
        }
    }

    /**
     * Returns a stream over one entry's bytes, looking the entry up by its exact name in the
     * archive.
     */
    public static InputStream getZipInputStream(String zipPath, String zipEntryPath) throws IOException {
        ZipFile file = new ZipFile(zipPath);
        ZipEntry zipEntry = file.getEntry(zipEntryPath);
        return file.getInputStream(zipEntry);
    }

    /**
     * Reads each entry's content straight from the ZipInputStream, whose read returns -1 at the
     * end of the current entry, so a single pass over the stream extracts every entry. The
     * caller's stream is closed after the last entry.
     */
    public static void UnZipFolder(InputStream zipInputStream, String targetPath) throws IOException {
        ZipInputStream inZip = new ZipInputStream(zipInputStream);
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                if (!zipEntry.getName().startsWith(DIR_MAC_HIDE_MACOSX)) {
                    String fileName = zipEntry.getName();
                    String destPath = targetPath + File.separator + fileName;
                    if (destPath.contains("\\")) {
                        destPath = destPath.replaceAll("\\\\", "/");
                    }
                    checkDestination(targetPath, destPath);
                    if (!zipEntry.isDirectory()) {
                        File desFile = new File(destPath);
                        if (!desFile.exists()) {
                            LogUtils.e(TAG, "Create the file:" + targetPath + File.separator + fileName);
                            desFile.getParentFile().mkdirs();
                            desFile.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(desFile);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inZip.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                        out.close();
                    } else {
                        File folder = new File(destPath);
                        folder.mkdirs();
                    }
                }
            } else {
                inZip.close();
                return;
            }
        }
    }

    /**
     * Stream-based counterpart of UnZipFolderNoRoot(String, String): the first path segment is
     * dropped and content is read from the current entry.
     */
    public static void UnZipFolderNoRoot(InputStream zipInputStream, String targetPath) throws IOException {
        ZipInputStream inZip = new ZipInputStream(zipInputStream);
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                if (!zipEntry.getName().startsWith(DIR_MAC_HIDE_MACOSX)) {
                    String name = zipEntry.getName();
                    // drop the top-level folder from the entry name
                    int ind = name.indexOf('/');
                    String fileName = ind == name.length() - 1 ? "" : name.substring(ind + 1);
                    String destPath = targetPath + File.separator + fileName;
                    if (destPath.contains("\\")) {
                        destPath = destPath.replaceAll("\\\\", "/");
                    }
                    checkDestination(targetPath, destPath);
                    if (!zipEntry.isDirectory()) {
                        File desFile = new File(destPath);
                        if (!desFile.exists()) {
                            LogUtils.e(TAG, "Create the file:" + targetPath + File.separator + fileName);
                            desFile.getParentFile().mkdirs();
                            desFile.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(desFile);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inZip.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                        out.close();
                    } else {
                        File folder = new File(destPath);
                        folder.mkdirs();
                    }
                }
            } else {
                inZip.close();
                return;
            }
        }
    }

    /**
     * Entry names are not used. Each file entry is written to targetPath/zipEntryPath, and each
     * folder entry shortens zipEntryPath by its last character and creates that folder; the
     * shortened value carries over to later entries.
     */
    public static void UnZipFolder(String zipPath, String targetPath, String zipEntryPath) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                if (zipEntry.isDirectory()) {
                    // For a zipEntryPath given with a trailing '/', such as "res/", the first
                    // folder entry creates targetPath/res.
                    zipEntryPath = zipEntryPath.substring(0, zipEntryPath.length() - 1);
                    new File(targetPath + File.separator + zipEntryPath).mkdirs();
                } else {
                    LogUtils.e(TAG, targetPath + File.separator + zipEntryPath);
                    File desFile = new File(targetPath + File.separator + zipEntryPath);
                    if (!desFile.exists()) {
                        LogUtils.e(TAG, "Create the file:" + targetPath + File.separator + zipEntryPath);
                        desFile.getParentFile().mkdirs();
                        desFile.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(desFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inZip.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        out.flush();
                    }
                    out.close();
                }
            } else {
                inZip.close();
                return;
            }
        }
    }
}
