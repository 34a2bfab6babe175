/*
 * Request body wrapper that counts bytes as they are written to the network and reports them to
 * onProgress; length and media type come from the wrapped body.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.WorkerThread;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public abstract class ProgressRequestBody extends RequestBody {
    
    private RequestBody delegate;
    
    protected ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }
    
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            
            private long bytesWritten = 0;
            private long totalBytes = -1;
            
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
    
                // Counts are cumulative per writeTo call; writes of 8192, 8192 and 3616 bytes of a
                // 20000-byte body report 8192, 16384 and 20000, the last as done. With an unknown
                // length of -1, done is never true.
                bytesWritten += byteCount;
                if (totalBytes == -1) {
                    totalBytes = contentLength();
                }
                onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        };
    }
    
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }
    
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }
    
    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
       
        BufferedSink buffer = Okio.buffer(wrapSink(bufferedSink));
        delegate.writeTo(buffer);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // report is made before writeTo returns.
        buffer.flush();
    }
    
    @WorkerThread
    protected abstract void onProgress(long current, long total, boolean done);
    
}
