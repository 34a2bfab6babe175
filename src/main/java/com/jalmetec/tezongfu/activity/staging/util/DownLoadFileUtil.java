package com.jalmetec.tezongfu.activity.staging.util;

import java.io.File;

public class DownLoadFileUtil {

    private OnDownLoadCompleteListener listener;
    private String filePath;

    /**
     * These static accessors let the download callback read the listener and store the saved path.
     */
    static OnDownLoadCompleteListener getListener(DownLoadFileUtil util) {
        return util.listener;
    }

    static void setFilePath(DownLoadFileUtil util, String filePath) {
        util.filePath = filePath;
    }

    public interface OnDownLoadCompleteListener {
        void onComplete(File file);
    }

}
