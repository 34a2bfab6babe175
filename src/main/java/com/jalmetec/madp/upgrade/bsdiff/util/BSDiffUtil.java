/*
 * Wraps the diff and patch entry points for files. Diffing loads both files fully into memory and
 * writes the patch to a file stream, and patching hands the files to Patch.patch in old, patch,
 * new order.
 */
package com.jalmetec.madp.upgrade.bsdiff.util;

import com.jalmetec.madp.upgrade.bsdiff.core.DefaultDiffSettings;
import com.jalmetec.madp.upgrade.bsdiff.core.Diff;
import com.jalmetec.madp.upgrade.bsdiff.core.Patch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BSDiffUtil {

    private BSDiffUtil() {
    }

    /**
     * Passes "bzip2" as the setting name given to DefaultDiffSettings.
     */
    public static void diff(File old, File news, File patch) throws IOException {
        diff(old, news, patch, "bzip2");
    }

    public static void patch(File old, File patch, File news) {
        Patch.patch(old, patch, news);
    }

    public static void diff(File oldf, File newf, File patchFile, String diff) throws IOException {
        FileInputStream oldFis = new FileInputStream(oldf);
        // Each buffer is sized by the file length cast to int, and the file is read into it with
        // one read call.
        byte[] oldBuf = new byte[(int) oldf.length()];
        oldFis.read(oldBuf);
        oldFis.close();
        FileInputStream newFis = new FileInputStream(newf);
        byte[] newBuf = new byte[(int) newf.length()];
        newFis.read(newBuf);
        newFis.close();
        FileOutputStream patchStream = new FileOutputStream(patchFile);
        Diff.diff(oldBuf, newBuf, patchStream, new DefaultDiffSettings(diff));
        patchStream.close();
    }
}
