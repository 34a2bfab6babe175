package com.belnetro.sdk.mp.net.alone.retrofit;

class StreamCallback$1 extends ProgressResponseBody {
    
    
        long lastReported = 0;
        
        // 所属的流回调
        
        StreamCallback owner;
        
        private void reportProgress(long currentLength, long totalLength, boolean done) {
            owner.onProgress(currentLength,totalLength,done);
        }
    
        @Override
        protected void onProgress(long currentLength, long totalLength,boolean done) {
            // Reports only when progress grew by more than threshold times total, or at the end.
            // With threshold 0.1 and total 1000, that is after 101 more bytes. An unknown total of
            // -1 reports on every read.
            if (currentLength - lastReported > owner.progressThreshold * totalLength || done) {
                lastReported = currentLength;
                owner.postOnThread(() -> reportProgress(currentLength, totalLength, done));
            }
        }
 
    }
