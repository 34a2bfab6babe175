/*
 * Static NIO buffer helpers: a zero-capacity buffer, and a copy bounded by the destination's free
 * space.
 */
package com.belnetro.sdk.mp.socket.javawebsocket.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferUtils {

    private ByteBufferUtils() {
    }

    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }

    public static int transfer(ByteBuffer src, ByteBuffer dst) {
        if (src == null || dst == null) {
            throw new IllegalArgumentException();
        }

        int fromBytes = src.remaining();
        int toBytes = dst.remaining();
        // If src has more bytes than dst can take, src's limit is cut so that put copies only what
        // fits and does not throw; e.g. 10 bytes into room for 4 moves 4, then the old limit is
        // restored.
        if (fromBytes > toBytes) {
            int minBytes = Math.min(fromBytes, toBytes);
            int srcLimit = src.limit();
            ((Buffer) src).limit(src.position() + minBytes);
            dst.put(src);
            ((Buffer) src).limit(srcLimit);
            return minBytes;
        } else {
            dst.put(src);
            return fromBytes;
        }

    }
}
