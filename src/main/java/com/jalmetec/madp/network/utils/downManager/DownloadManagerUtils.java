/*
 * Starts a file download through the Android DownloadManager into a public external directory and
 * reports the outcome to an optional listener. download() builds and enqueues the request, keeps
 * its id, then registers a receiver for completion broadcasts. That receiver looks up the kept id,
 * calls onSuccess or onFailed, and then unregisters itself. Instances come from the constructors,
 * which can derive the file name from the URL, or from Builder, which sets no listener.
 */
package com.jalmetec.madp.network.utils.downManager;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class DownloadManagerUtils {
    //广播监听下载的各个状态
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Runs on every download-complete broadcast and reads the status of the stored downloadId,
        // not an id taken from the intent.
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            // An empty cursor, as when the id is unknown to the manager, is ignored and the
            // receiver stays registered.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Statuses other than successful or failed fall through, so the receiver stays
                // registered for a later broadcast.
                switch (status) {
                    //下载成功
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (DownloadManagerUtils.this.listener != null){
                            DownloadManagerUtils.this.listener.onSuccess(DownloadManagerUtils.this.savePath);
                        }
                        c.close();
                        // Unregistering here limits the report to one outcome per download() call.
                        context.unregisterReceiver(DownloadManagerUtils.this.receiver);
                        break;

                    case DownloadManager.STATUS_FAILED:


                        if (DownloadManagerUtils.this.listener != null){

                            DownloadManagerUtils.this.listener.onFailed(new Exception("下载失败"));
                        }
                        c.close();
                        context.unregisterReceiver(DownloadManagerUtils.this.receiver);

                        break;
                }

            }

        }
    };

    private String downUrl,savePath,fileName;
    private DownloadManager downloadManager;
    private Application application;
    private DownloadManagerListener listener;
    /**
     * Zero until download() enqueues the request; the receiver filters on this value.
     */
    private long downloadId;

    public DownloadManagerUtils setListener(DownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadManagerUtils(Application application, String url, String savePath) {
        // The file name is the last URL path segment with any query removed, as getFileNameByUrl
        // does.
        this(application, url, savePath, getFileNameByUrl(url));
    }

    public DownloadManagerUtils(Application application, String downUrl, String savePath, String fileName) {
        this.application = application;
        this.savePath = savePath;
        this.downUrl = downUrl;
        this.fileName = fileName;
    }

    public void download(){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setAllowedOverRoaming(false);

        //通知栏不显示下载状态
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        //消息通知栏
        request.setTitle(fileName);
        request.setDescription("文件正在下载中......");
        // 如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，
        // 我们需要调用Request对象的setVisibleInDownloadsUi方法，传递参数true.
        request.setVisibleInDownloadsUi(true);
        //下载到外部存储的公共目录
        request.setDestinationInExternalPublicDir( savePath, fileName);

        // The service is fetched once and reused by later download() calls on the same instance.
        if (downloadManager == null) {

            downloadManager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);

        }

        // If the service is unavailable, nothing is enqueued and onPrepare is not called, but the
        // receiver below is still registered.
        if (downloadManager != null){
            if(listener != null) {
                listener.onPrepare();
            }
            downloadId = downloadManager.enqueue(request);
        }

        application.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Copies the builder's values; the listener has to be set afterwards with setListener.
     */
    private DownloadManagerUtils(Builder builder) {
        this.application = builder.application;
        this.downUrl = builder.downUrl;
        this.savePath = builder.savePath;
        this.fileName = builder.fileName;
    }

    private static final String getFileNameByUrl(String url){
        // Example: for a/b/file.apk?x=1 this keeps file.apk?x=1 and then cuts at '?' to give
        // file.apk; a URL with no slash is used whole.
        String path = url.substring( url.lastIndexOf('/')+1);
        return path.substring(0,path.indexOf('?')==-1?path.length():path.indexOf('?'));

    }

    public static class Builder{
        private Application application;
        private String downUrl;
        private String savePath;
        private String fileName;

        public Builder(Application application) {
            this.application = application;
        }

        public DownloadManagerUtils build(){
            return new DownloadManagerUtils(this);
        }
        public Builder setDownUrl(String downUrl) {
            this.downUrl = downUrl;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }
    }

}
