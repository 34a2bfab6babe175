/*
 * Response body wrapper that counts bytes as the caller reads them and reports each read to
 * onProgress, with done set on the read that reaches end of stream; length and media type come
 * from the wrapped body.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.WorkerThread;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 进度ProgressResponseBody实现
 */
public abstract class ProgressResponseBody extends ResponseBody {
    
    // 实际的待包装响应体
    private ResponseBody delegate;
    // 包装完成的BufferedSource
    private BufferedSource bufferedSource;

    protected ProgressResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // 当前读取字节数

            long bytesRead = 0;

            // 总字节长度，避免多次调用contentLength()方法
            long totalBytes = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // A read of -1 marks end of stream and adds nothing, so a 20000-byte body ends
                // with onProgress(20000, 20000, true) after its last data read.
                long readCount = super.read(sink, byteCount);
                bytesRead += readCount != -1 ? readCount : 0;
                if (totalBytes == -1) {
                    totalBytes = contentLength();
                }
                onProgress(bytesRead, totalBytes, readCount == -1);
                return readCount;
            }
        };
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so every caller of source() shares one stream and one running
        // count.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    @WorkerThread
    protected abstract void onProgress(long current, long total, boolean done);
}
