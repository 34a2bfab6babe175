/*
 * Saves an HTTP response body into a chosen file and reports the finished file through a listener.
 * The nested DownloadCallback holds the target file and its owning DownLoadFileUtil. Once the body
 * is fully copied, it stores the absolute path on the owner and calls the owner's listener through
 * the two static accessors. The listener must be set on the owner before the response arrives,
 * because it is read only at the end of the copy.
 */
package com.jalmetec.tezongfu.activity.staging.util;

import java.io.File;
import androidx.annotation.NonNull;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.bouncycastle.jce.exception.ExtIOException;

public class DownLoadFileUtil {

    private OnDownLoadCompleteListener listener;
    private String filePath;

    /**
     * Package-level accessors let the nested callback read the listener and write the path of the
     * owner it was given.
     */
    static OnDownLoadCompleteListener getListener(DownLoadFileUtil util) {
        return util.listener;
    }

    static void setFilePath(DownLoadFileUtil util, String filePath) {
        util.filePath = filePath;
    }

    public void setOnDownLoadCompleteListener(OnDownLoadCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnDownLoadCompleteListener {
        void onComplete(File file);
    }

    /**
     * Copies a successful response's body into targetFile in 8 KB chunks, then records the
     * absolute path and notifies the listener.
     */
    static class DownloadCallback implements Callback {
        /**
         * Both fields must be assigned before the callback runs; a null file or owner makes
         * onResponse throw once the response is successful.
         */
        File targetFile;
        DownLoadFileUtil owner;

        /**
         * A transport failure is ignored: no file is written and the listener is not called.
         */
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // An error answer is no file: nothing is saved or reported, as for a failed call.
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;

            try {
                InputStream bodyStream = response.body().byteStream();
                inputStream = new BufferedInputStream(bodyStream);
                // The output stream is opened without append, so an existing file's content is
                // replaced, not extended.
                if (!this.targetFile.exists()) {
                    this.targetFile.createNewFile();
                }

                outputStream = new BufferedOutputStream(new FileOutputStream(this.targetFile));
                byte[] buffer = new byte[8192];

                while(true) {
                    int read;
                    // read returns -1 only at the end of the body, so the path is recorded and the
                    // listener fires once, after every chunk is written. For example, a 20000-byte
                    // body could be written as 8192, 8192 and 3616 bytes, since each read fills at
                    // most 8192.
                    if ((read = inputStream.read(buffer)) == -1) {
                        DownLoadFileUtil.setFilePath(this.owner, this.targetFile.getAbsolutePath());
                        if (DownLoadFileUtil.getListener(this.owner) != null) {
                            DownLoadFileUtil.getListener(this.owner).onComplete(this.targetFile);
                        }
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }
            } catch (ExtIOException e) {
                // 只处理 ExtIOException，其他异常关流后继续抛出
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
