/*
 * Streaming callback that reports how far a response body has been read, configured once through
 * its constructor. trackProgress wraps a body in a ProgressBody whose reads are throttled by
 * progressThreshold. Each report calls onProgress, inline on the reading thread or posted to the
 * main thread when callOnMainThread is set, and the report with done set is followed by onSuccess.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.lifecycle.Lifecycle;

import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class StreamCallback implements Callback<ResponseBody> {
    /**
     * Fraction of the total length that must be read since the last report before the next; 0
     * reports every read that adds bytes.
     */
    public final float progressThreshold;
    
    public final boolean callOnMainThread;
    
    public StreamCallback(boolean callOnMainThread, float progressThreshold) {
        this.callOnMainThread = callOnMainThread;
        this.progressThreshold = progressThreshold;
    }
    
    private void onBodyReady() {
        onSuccess();
    }
    
    final void postOnThread(Runnable runnable) {
        if (callOnMainThread) {
            OptionalExecutor.getInstance().postToMainThread(runnable);
        } else {
            // Without main-thread delivery the report runs on whatever thread is reading the body.
            runnable.run();
        }
    }
    
    /**
     * Reports nothing: onSuccess follows the last progress report, once the body is read to its
     * end.
     */
    @Override
    public final void onStart(Call<ResponseBody> call) {
        // 调用该方法时，还没有返回Header信息
    }
    
    protected abstract void onProgress(long currentLength, long totalLength, boolean done);
    
    protected abstract void onSuccess();
    
    
    @Override
    public void onLifecycle(Call<ResponseBody> call, Lifecycle.Event event) {
        LifecycleCallDispatcher.dispatchLifecycleEvent(this, call, event);
    }
    
    

    /**
     * Wraps a body so that reading it reports progress to onProgress.
     */
    protected final ResponseBody trackProgress(ResponseBody body) {
        ProgressBody progressBody = new ProgressBody(body);
        progressBody.owner = this;
        return progressBody;
    }

    static class ProgressBody extends ProgressResponseBody {
        long lastReported = 0;
        // 所属的流回调
        StreamCallback owner;

        ProgressBody(ResponseBody delegate) {
            super(delegate);
        }

        private void reportProgress(long currentLength, long totalLength, boolean done) {
            owner.onProgress(currentLength,totalLength,done);
            if (done) {
                owner.onBodyReady();
            }
        }

        @Override
        protected void onProgress(long currentLength, long totalLength,boolean done) {
            // With threshold 0.25 and a 4000-byte body a report needs more than 1000 new bytes;
            // the done report always passes.
            if (currentLength - lastReported > owner.progressThreshold * totalLength || done) {
                lastReported = currentLength;
                owner.postOnThread(() -> reportProgress(currentLength, totalLength, done));
            }
        }
    }
}
