/*
 * Holds the fields of a canonical WAV header, which the caller fills in, and getHeader serialises
 * them as the RIFF chunk, the fmt chunk and the data chunk header. Four-character tags go out one
 * byte per char; ints and shorts go out little-endian through writeShort and writeInt.
 */
package com.jalmetec.madp.container.utils.voice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV文件头（44字节，小端序）
 */
public class WaveHeader {
    public final char[] fileID = {'R', 'I', 'F', 'F'};
    public int fileLength;
    public final char[] wavTag = {'W', 'A', 'V', 'E'};
    public final char[] FmtHdrID = {'f', 'm', 't', ' '};
    public int FmtHdrLeth;
    public short FormatTAG;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public final char[] DataHdrID = {'d', 'a', 't', 'a'};
    public int DataHdrLeth;

    /**
     * Four 4-byte tags, five 4-byte ints and four 2-byte shorts add up to 44. The write order here
     * fixes the byte layout, so the calls must not be reordered.
     */
    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeChar(bos, fileID);
        writeInt(bos, fileLength);
        writeChar(bos, wavTag);
        writeChar(bos, FmtHdrID);
        writeInt(bos, FmtHdrLeth);
        writeShort(bos, FormatTAG);
        writeShort(bos, Channels);
        writeInt(bos, SamplesPerSec);
        writeInt(bos, AvgBytesPerSec);
        writeShort(bos, BlockAlign);
        writeShort(bos, BitsPerSample);
        writeChar(bos, DataHdrID);
        writeInt(bos, DataHdrLeth);
        bos.flush();
        return bos.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream bos, int s) {
        bos.write(s & 0xFF);
        bos.write((s >> 8) & 0xFF);
    }

    /**
     * Low half first: 16 goes out as 10 00 00 00, and 0x12345678 as 78 56 34 12.
     */
    private static void writeInt(ByteArrayOutputStream bos, int n) {
        writeShort(bos, n);
        writeShort(bos, n >> 16);
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits, so each char becomes exactly one
     * byte.
     */
    private static void writeChar(ByteArrayOutputStream bos, char[] id) {
        for (char c : id) {
            bos.write(c);
        }
    }
}
