/*
 * Downloads an APK from the URL passed in the start intent and saves it as appName.apk in the
 * app-specific external files directory. It reports progress through a notification and local
 * broadcasts, then opens the system installer. onStartCommand reads the extras and calls
 * startDownload, which enqueues an OkHttp call whose onResponse streams the body to disk on an
 * OkHttp worker thread. The worker records apkFilePath and then sends messageWhat to
 * installHandler, so installApk runs on the main thread. Any HTTP error or exception goes to
 * downloadFailed, which shows a toast and stops the service; installApk also stops it.
 */
package com.jalmetec.tezongfu.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalmetec.tezongfu.R;

import com.jalmetec.tezongfu.utils.FileProvider;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * UpdateService Description:用于下载安装包
 */

public class UpdateService extends Service {
    private String appName;
    private String appUrl;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private final int startFlags = 0;
    /**
     * Static so other classes can read it without the service; it is set only when the computed
     * progress reaches 100, so it stays empty when the content length is unknown.
     */
    public static String downloadedApkPath = "";
    /**
     * It is never assigned, so the message code is 0 on both the sending and the receiving side.
     */
    private static int messageWhat;
    private String apkFilePath;
    /**
     * Created in a field initializer, so it is bound to the main looper, where service instances
     * are constructed.
     */
    Handler installHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Installs only when the code matches and a path was recorded; returning false lets
            // the message continue to the handler's own handleMessage.
            if(msg.what ==messageWhat && !TextUtils.isEmpty(apkFilePath) ){
                installApk();
            }
            return false;
        }
    });


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //创建通知通道
    private void createNotificationChannel() {
        // The manager is fetched for every API level; on O and later the "messages" channel that
        // the builder below refers to is created with high importance.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel with all the parameters.
            NotificationChannel notificationChannel = new NotificationChannel("messages", "wikipedia", NotificationManager.IMPORTANCE_HIGH);

            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private int startDownload(String apkUrl) {
        try {
            createNotificationChannel();
            notificationBuilder = new NotificationCompat.Builder(UpdateService.this, "messages")
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle("正在下载")
                .setContentText("正在更新APP")
                //设置状态栏通知可清理
                .setAutoCancel(true)
                //即使它可以显示一连串的更新，你的手机也只会发出一次声音或震动，
                // 这样便可以把新的通知更新与通知栏上的其他通知区分开来。
                .setOnlyAlertOnce(true);
            Request request = new Request.Builder().url(apkUrl).get().build();
            OkHttpClient httpsClient = new OkHttpClient.Builder()
                    .build();
            Call call = httpsClient.newCall(request);
            // A Handler with no looper argument uses the calling thread, the main thread here, and
            // shows the start toast after 500 ms.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    ToastUtil.showCenterToast(UpdateService.this,"开始下载新版安装包,请稍后...");
                }
            }, 500);
            // The call runs asynchronously, so startDownload returns startFlags (0) at once;
            // onStartCommand ignores that value.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.getMessage();
                    downloadFailed();
                }
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    InputStream inputStream = null;
                    BufferedInputStream bufferedInput = null;
                    BufferedOutputStream fileOutputStream = null;
                    try {
                        // Any non-2xx status closes the response and is treated as a failed
                        // download.
                        if (!response.isSuccessful()) {
                            response.close();
                            downloadFailed();
                            return;
                        }
                        byte[] bytes = new byte[1024 * 8];
                        int len;
                        inputStream = response.body().byteStream();
                        bufferedInput = new BufferedInputStream(inputStream);
                        //下载地址路径
                        File mFile = new File(getApplicationContext().getExternalFilesDir(null).getPath());
                        if (!mFile.exists()) {
                            mFile.mkdirs();
                        }
                        //安装包名称
                        File file = new File(mFile, appName + ".apk");
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // This check only shows a toast; the download continues regardless.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            ToastUtil.showCenterToast(UpdateService.this,"SD卡不可用~");
                        }
                        // FileOutputStream truncates an existing file, so a previous download with
                        // the same name is overwritten.
                        fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                        //下载长度
                        int total = 0;
                        //文件总长度
                        long contentLength = response.body().contentLength();
                        //循环读取并更新通知
                        while ((len = bufferedInput.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, len);
                            total += len;
                            // contentLength is -1 when the server sends no length. In that case no
                            // progress is shown or broadcast, but the file is still written and
                            // installation is still triggered.
                            if (contentLength > 0) {
                                // The float division comes before scaling: 4096 of 8192 bytes
                                // gives 0.5 * 100 = 50.
                                int progress = (int) ((float) total / contentLength  * 100);
                                //更新通知栏进度
                                notificationBuilder.setProgress(100, progress, false);
                                notificationBuilder.setContentText("下载" + progress + "%");
                                // Notification id 0 is reused, so each update replaces the same
                                // entry, and installApk cancels it by that id.
                                notificationManager.notify(0, notificationBuilder.build());
                                if (progress == 100) {
                                    //保存文件地址
                                    downloadedApkPath = file.getAbsolutePath();
                                }
                                //通知其他页面当前下载进度
                                sendProgressBroadcast(progress);
                            }
                        }
                        //最后还得设置更新通知栏
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("下载完成，点击安装"));
                        notificationManager.notify(0, notificationBuilder.build());
                        apkFilePath = file.getAbsolutePath();
                        // Hands off from the OkHttp worker thread to installHandler on the main
                        // thread.
                        installHandler.sendEmptyMessage(messageWhat);
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadFailed();
                    } finally {
                        // Closing the buffered wrappers also closes the streams beneath them; each
                        // close has its own try, so a failure on the input side still lets the
                        // output be closed.
                        try {
                            if (bufferedInput != null) {
                                bufferedInput.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startFlags;
    }

    // Shown after the start toast, which comes half a second after the start.
    private void downloadFailed() {
        // The 500 ms delay matches the start toast's delay, so "下载失败" appears after it; the
        // service stops immediately.
        BackgroundTasks.getInstance().postDelayed(() -> ToastUtil.showCenterToast(UpdateService.this, "下载失败"), 500);
        stopSelf();
    }
    private void installApk() {
        try {
            File mFile = new File(getApplicationContext().getExternalFilesDir(null).getPath());
            File file = new File(mFile, appName + ".apk");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required to start an activity from a Service context; the read grant
            // lets the installer open the content URI from FileProvider.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getShareUri(UpdateService.this, file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
            //取消安装包下载通知显示
            notificationManager.cancel(0);
            //关闭下载服务
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service after killing it; with
        // no extras to read, the service stops.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // Missing extras default to empty strings, so an empty appName gives a file called ".apk".
        appName = bundle.getString("appName", "");
        appUrl = bundle.getString("appUrl", "");
        this.startDownload(appUrl);
        return super.onStartCommand(intent, flags, startId);
    }
    // 发送进度广播
    private void sendProgressBroadcast(int progress) {
        Intent intent = new Intent("com.jalmetec.tezongfu.DOWNLOAD_PROGRESS");
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
