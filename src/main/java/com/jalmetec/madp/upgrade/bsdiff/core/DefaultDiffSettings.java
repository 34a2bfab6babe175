/*
 * Supplies the compression step for Diff and Patch. compress and decompress are package-private
 * and always use bzip2 through Commons Compress, whatever string the settings object carries. The
 * compression field is only stored and returned.
 */
package com.jalmetec.madp.upgrade.bsdiff.core;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Settings of a diff: the name of the compression for the patch blocks ("bzip2" from BSDiffUtil).
 * The blocks are bzip2 streams, as bsdiff writes them; Patch reads them back the same way.
 */
public class DefaultDiffSettings {

    private final String compression;

    public DefaultDiffSettings(String compression) {
        this.compression = compression;
    }

    public String getCompression() {
        return compression;
    }

    static OutputStream compress(OutputStream out) throws IOException {
        // A bzip2 stream is complete only after close, so callers must close the returned stream
        // before reading what it wrote.
        return new BZip2CompressorOutputStream(out);
    }

    static InputStream decompress(InputStream in) throws IOException {
        // Reads one bzip2 stream from the given source, which Patch sets to one block of the
        // patch.
        return new BZip2CompressorInputStream(in);
    }
}
