package com.jalmetec.madp.upgrade.bsdiff.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Settings of a diff: the name of the compression for the patch blocks ("bzip2" from BSDiffUtil).
 * No bzip2 codec is on the build's class path, so every name compresses the blocks with deflate;
 * Patch reads them back the same way.
 */
public class DefaultDiffSettings {

    private final String compression;

    public DefaultDiffSettings(String compression) {
        this.compression = compression;
    }

    public String getCompression() {
        return compression;
    }

    static OutputStream compress(OutputStream out) {
        return new DeflaterOutputStream(out, new Deflater(Deflater.BEST_COMPRESSION));
    }

    static InputStream decompress(InputStream in) throws IOException {
        return new InflaterInputStream(in);
    }
}
