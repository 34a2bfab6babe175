/*
 * Builds a bsdiff patch entirely in memory. qsufsort first builds a suffix array of the old bytes.
 * The main loop then walks the new bytes and uses search to find the longest old match at each
 * point. Whenever a match is a real new alignment, it emits one control triple plus the diff and
 * extra bytes for the region since the last one. The three buffers are compressed after the loop,
 * and writeOffset and readOffset are shared with Patch so both sides use the same number format.
 */
package com.jalmetec.madp.upgrade.bsdiff.core;

import com.jalmetec.madp.upgrade.bsdiff.sort.SearchResult;
import com.jalmetec.madp.upgrade.bsdiff.sort.SuffixSort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * bsdiff: writes the patch that turns oldBytes into newBytes. Layout: "BSDIFF40", the compressed
 * lengths of the control and diff blocks and the new size (8-byte offsets each), then the control,
 * diff and extra blocks, each compressed.
 */
public class Diff {

    /**
     * Patch compares the first 8 bytes of a patch against this array.
     */
    static final byte[] MAGIC = {'B', 'S', 'D', 'I', 'F', 'F', '4', '0'};

    private Diff() {
    }

    public static void diff(byte[] oldBytes, byte[] newBytes, OutputStream out, DefaultDiffSettings settings)
            throws IOException {
        int oldSize = oldBytes.length;
        int newSize = newBytes.length;
        // Both arrays are sized oldSize + 1 and filled by qsufsort; only sortedGroups is read
        // afterwards, by search.
        int[] sortedGroups = new int[oldSize + 1];
        int[] revSortedGroups = new int[oldSize + 1];
        SuffixSort.qsufsort(sortedGroups, revSortedGroups, oldBytes);

        ByteArrayOutputStream ctrl = new ByteArrayOutputStream();
        ByteArrayOutputStream diffBlock = new ByteArrayOutputStream();
        ByteArrayOutputStream extra = new ByteArrayOutputStream();

        int scan = 0;
        int len = 0;
        int pos = 0;
        int lastScan = 0;
        int lastPos = 0;
        int lastOffset = 0;
        while (scan < newSize) {
            int oldScore = 0;
            // scan += len jumps past the bytes the previous match covered. scsc trails behind to
            // count how many of those bytes also match at the old offset.
            int scsc = scan += len;
            for (; scan < newSize; scan++) {
                SearchResult result = SuffixSort.search(sortedGroups, oldBytes, 0, newBytes, scan, 0, oldSize);
                len = result.getLength();
                pos = result.getPosition();
                // oldScore counts the bytes up to scan + len that already agree with the old bytes
                // at lastOffset, which is how well simply continuing the previous alignment would
                // do.
                for (; scsc < scan + len; scsc++) {
                    if (scsc + lastOffset < oldSize && oldBytes[scsc + lastOffset] == newBytes[scsc]) oldScore++;
                }
                // Stop when the match is an exact continuation of the old alignment (len ==
                // oldScore, nonzero) or beats it by more than 8 bytes. Example: len 20 with
                // oldScore 11 stops (20 > 19); len 19 with oldScore 11 keeps scanning.
                if ((len == oldScore && len != 0) || len > oldScore + 8) break;
                // Before scan moves on by one, the byte leaving the window is taken out of
                // oldScore.
                if (scan + lastOffset < oldSize && oldBytes[scan + lastOffset] == newBytes[scan]) oldScore--;
            }
            // A region is emitted when the match is a new alignment or the input is used up. A
            // plain continuation (len == oldScore) instead loops again with scan advanced by len.
            if (len != oldScore || scan == newSize) {
                int s = 0;
                int sf = 0;
                int lenF = 0;
                // lenF is how far forward from lastScan the old alignment stays worth extending:
                // s*2 - i keeps the prefix where matches most outnumber mismatches. Example:
                // match, match, miss, miss scores 1, 2, 1, 0, so lenF ends at 2.
                for (int i = 0; lastScan + i < scan && lastPos + i < oldSize; ) {
                    if (oldBytes[lastPos + i] == newBytes[lastScan + i]) s++;
                    i++;
                    if (s * 2 - i > sf * 2 - lenF) {
                        sf = s;
                        lenF = i;
                    }
                }
                int lenB = 0;
                // lenB applies the same test backwards from scan and pos. At the end of the input
                // there is no next match, and lenB stays 0.
                if (scan < newSize) {
                    s = 0;
                    int sb = 0;
                    for (int i = 1; scan >= lastScan + i && pos >= i; i++) {
                        if (oldBytes[pos - i] == newBytes[scan - i]) s++;
                        if (s * 2 - i > sb * 2 - lenB) {
                            sb = s;
                            lenB = i;
                        }
                    }
                }
                // When the forward and backward extensions overlap, the overlap is split where
                // giving bytes to the forward side scores best.
                if (lastScan + lenF > scan - lenB) {
                    int overlap = (lastScan + lenF) - (scan - lenB);
                    s = 0;
                    int ss = 0;
                    int lenS = 0;
                    // s rises where a byte matches the forward alignment and falls where it
                    // matches the backward one; lenS is the best split point inside the overlap.
                    for (int i = 0; i < overlap; i++) {
                        if (newBytes[lastScan + lenF - overlap + i] == oldBytes[lastPos + lenF - overlap + i]) s++;
                        if (newBytes[scan - lenB + i] == oldBytes[pos - lenB + i]) s--;
                        if (s > ss) {
                            ss = s;
                            lenS = i + 1;
                        }
                    }
                    // Afterwards lastScan + lenF equals scan - lenB, so an overlapped region has
                    // an extra length of 0.
                    lenF += lenS - overlap;
                    lenB -= lenS;
                }
                for (int i = 0; i < lenF; i++) {
                    // Each diff byte is new minus old, truncated to a byte. Patch adds the old
                    // byte back and the wrap-around cancels: new 0x05 and old 0x10 write 0xF5, and
                    // 0xF5 + 0x10 gives 0x05.
                    diffBlock.write(newBytes[lastScan + i] - oldBytes[lastPos + i]);
                }
                int extraLength = (scan - lenB) - (lastScan + lenF);
                // The bytes between the forward and backward parts have no useful old counterpart
                // and are copied raw into the extra block.
                extra.write(newBytes, lastScan + lenF, extraLength);
                // The control triple holds the bytes to add from the diff block, the bytes to copy
                // from extra, and how far to move in the old bytes afterwards; that move may be
                // negative.
                writeOffset(ctrl, lenF);
                writeOffset(ctrl, extraLength);
                writeOffset(ctrl, (pos - lenB) - (lastPos + lenF));
                // The backward part of this match becomes the forward start of the next region,
                // and lastOffset records the new alignment for oldScore.
                lastScan = scan - lenB;
                lastPos = pos - lenB;
                lastOffset = pos - scan;
            }
        }

        byte[] ctrlBlock = compressed(ctrl.toByteArray());
        byte[] diffBytes = compressed(diffBlock.toByteArray());
        byte[] extraBytes = compressed(extra.toByteArray());
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(MAGIC);
        // The header is 8 magic bytes plus three 8-byte offsets, 32 bytes in all, which is what
        // Patch checks before reading.
        writeOffset(header, ctrlBlock.length);
        writeOffset(header, diffBytes.length);
        writeOffset(header, newSize);
        out.write(header.toByteArray());
        out.write(ctrlBlock);
        out.write(diffBytes);
        // The extra block's size is not in the header; Patch takes everything after the diff block
        // as extra.
        out.write(extraBytes);
        out.flush();
    }

    private static byte[] compressed(byte[] data) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        OutputStream out = DefaultDiffSettings.compress(buffer);
        out.write(data);
        out.close();
        return buffer.toByteArray();
    }

    /**
     * bsdiff's offset: 8 bytes little-endian magnitude, sign in the top bit.
     */
    static void writeOffset(ByteArrayOutputStream out, long value) {
        // Example: -5 is written as 05 00 00 00 00 00 00 80, and 300 as 2C 01 followed by six zero
        // bytes.
        long magnitude = value < 0 ? -value : value;
        for (int i = 0; i < 8; i++) {
            int b = (int) ((magnitude >>> (8 * i)) & 0xff);
            // The sign uses the top bit of the last byte, so magnitudes must fit in 63 bits.
            if (i == 7 && value < 0) b |= 0x80;
            out.write(b);
        }
    }

    static long readOffset(byte[] buf, int off) {
        // This reverses writeOffset: the sign bit is masked off, the bytes are folded from highest
        // to lowest, and then the sign is applied. A byte pattern with only the sign bit set reads
        // as 0.
        long y = buf[off + 7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[off + i] & 0xff);
        }
        return (buf[off + 7] & 0x80) != 0 ? -y : y;
    }
}
