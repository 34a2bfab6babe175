/*
 * Returns an empty string for any input stream, never reading from it and never closing it; the
 * caller keeps ownership of the stream.
 */
package com.jalmetec.madp.framework.util.io;

import java.io.InputStream;

/**
 * Plain stand-in, written from LicenseChecker's call: the tree holds no reader of the licence
 * that madp-license.png carries, and this one reads none. It finds no licence in any image, so
 * LicenseChecker refuses (errorCode 001) whenever the image is there.
 */
public class LSBTools {

    /**
     * Always "": no licence is found.
     */
    public static String readDataFromImage(InputStream inputStream) {
        return "";
    }
}
