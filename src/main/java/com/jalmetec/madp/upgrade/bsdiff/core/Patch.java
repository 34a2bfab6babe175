/*
 * Rebuilds new bytes from old bytes and a Diff patch. The byte-array overload checks the 32-byte
 * header and slices the patch into its three compressed blocks. It then replays control triples:
 * add diff bytes to old bytes, copy extra bytes, and move the old position by the seek. The File
 * overload reads both inputs whole into memory and turns any failure into a missing output file.
 */
package com.jalmetec.madp.upgrade.bsdiff.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * bspatch: applies a patch written by Diff to the old bytes.
 */
public class Patch {

    private Patch() {
    }

    /**
     * Writes the patched file to news. On a bad patch nothing is left at news, which callers check.
     */
    public static void patch(File old, File patch, File news) {
        // news is created before anything is read, so it exists even when reading old fails; the
        // catch then removes it.
        try (OutputStream out = new FileOutputStream(news)) {
            patch(Files.readAllBytes(old.toPath()), Files.readAllBytes(patch.toPath()), out);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            news.delete();
        }
    }

    public static void patch(byte[] oldBytes, byte[] patchBytes, OutputStream out) throws IOException {
        // 32 bytes is the 8 magic bytes plus three 8-byte offsets.
        if (patchBytes.length < 32 || !Arrays.equals(Arrays.copyOf(patchBytes, 8), Diff.MAGIC)) {
            throw new IOException("Corrupt patch: bad header");
        }
        long ctrlLength = Diff.readOffset(patchBytes, 8);
        long diffLength = Diff.readOffset(patchBytes, 16);
        long newLength = Diff.readOffset(patchBytes, 24);
        // Negative lengths, or control and diff blocks that run past the end, are rejected.
        // Everything after the diff block is treated as the extra block.
        if (ctrlLength < 0 || diffLength < 0 || newLength < 0 || 32 + ctrlLength + diffLength > patchBytes.length) {
            throw new IOException("Corrupt patch: bad lengths");
        }
        int ctrlStart = 32;
        int diffStart = (int) (ctrlStart + ctrlLength);
        int extraStart = (int) (diffStart + diffLength);
        try (DataInputStream ctrl = block(patchBytes, ctrlStart, (int) ctrlLength);
             DataInputStream diff = block(patchBytes, diffStart, (int) diffLength);
             DataInputStream extra = block(patchBytes, extraStart, patchBytes.length - extraStart)) {
            // The whole new file is built in memory and written in one call, so a failure partway
            // through writes nothing to out.
            byte[] newBytes = new byte[(int) newLength];
            byte[] control = new byte[24];
            int newPos = 0;
            int oldPos = 0;
            while (newPos < newLength) {
                ctrl.readFully(control);
                long add = Diff.readOffset(control, 0);
                long copy = Diff.readOffset(control, 8);
                long seek = Diff.readOffset(control, 16);
                // Example: with newLength 100, newPos 90, add 8 and copy 5, the total of 103
                // exceeds 100, so the triple is rejected before any bytes are read.
                if (add < 0 || copy < 0 || newPos + add + copy > newLength) {
                    throw new IOException("Corrupt patch: bad control");
                }
                // Diff bytes are read straight into the output, and the old bytes are then added
                // in place.
                diff.readFully(newBytes, newPos, (int) add);
                for (int i = 0; i < add; i++) {
                    // Old positions outside the old bytes add nothing, so those output bytes keep
                    // the diff bytes unchanged.
                    if (oldPos + i >= 0 && oldPos + i < oldBytes.length) {
                        newBytes[newPos + i] += oldBytes[oldPos + i];
                    }
                }
                newPos += add;
                oldPos += add;
                extra.readFully(newBytes, newPos, (int) copy);
                newPos += copy;
                // seek may be negative, which moves oldPos back for the next triple.
                oldPos += seek;
            }
            out.write(newBytes);
        }
    }

    private static DataInputStream block(byte[] patch, int start, int length) throws IOException {
        // Each block is its own bzip2 stream. It is read from its own slice of the patch array,
        // and ByteArrayInputStream does not copy that slice.
        InputStream in = DefaultDiffSettings.decompress(new ByteArrayInputStream(patch, start, length));
        return new DataInputStream(in);
    }
}
