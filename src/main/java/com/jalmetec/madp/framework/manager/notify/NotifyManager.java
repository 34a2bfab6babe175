/*
 * Turns a NotifyEntity into an Android system notification and posts or cancels it through the one
 * NotificationManager held by a lazily created singleton. post calls generateNotification, which
 * first ensures a channel exists for the entity's mode bitmask on API 26 and above. It then builds
 * the notification on that channel, with an optional large icon and default alerts derived from
 * the same bitmask. The entity id becomes the system notification id, so posting the same id
 * replaces the earlier notification and cancel removes it.
 */
package com.jalmetec.madp.framework.manager.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;

public class NotifyManager {
    /**
     * Each flag is a distinct power of two meant to be ORed into NotifyEntity's notifyMode, so a
     * mode of 6 means vibration plus sound.
     */
    public static final int NOTIFY_LIGHT = 1;
    public static final int NOTIFY_VIBRATION = 2;
    public static final int NOTIFY_SOUND = 4;
    public static final int NOTIFY_BADGE = 8;

    private static NotifyManager sInstance;

    private final NotificationManager mManager;

    private NotifyManager() {
        mManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @TargetApi(26)
    private NotificationChannel createNotificationChannel(String mChannelID, String mChannelName, int notifyMode) {
        NotificationChannel notificationChannel = new NotificationChannel(mChannelID,
                mChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        boolean hasLight = (notifyMode & NOTIFY_LIGHT) == NOTIFY_LIGHT;
        // 通道开启指示灯
        notificationChannel.enableLights(hasLight);
        // 通道指示灯颜色
        notificationChannel.setLightColor(Color.RED);
        boolean hasAudio = (notifyMode & NOTIFY_SOUND) == NOTIFY_SOUND;
        if (hasAudio) {
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        // 通道是否显示在锁屏
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        boolean hasBadge = (notifyMode & NOTIFY_BADGE) == NOTIFY_BADGE;
        notificationChannel.setShowBadge(hasBadge);
        boolean hasVibration = (notifyMode & NOTIFY_VIBRATION) == NOTIFY_VIBRATION;
        if (hasVibration) {
            notificationChannel.enableVibration(true);
            // Android reads the pattern as alternating off and on durations in milliseconds: wait
            // 100, vibrate 300, pause 300.
            notificationChannel.setVibrationPattern(new long[]{100, 300, 300});
        } else {
            notificationChannel.enableVibration(false);
        }
        notificationChannel.setBypassDnd(true);
        // Registering an id that already exists keeps the channel's settings as first created, so
        // giving each mode value its own channel keeps each mode's alert settings distinct.
        mManager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }

    private Notification generateNotification(NotifyEntity entity, PendingIntent intent) {
        // On API 26 and above the channel must exist before the notification is posted, or the
        // system will not show it.
        setupNotificationChannel(entity.getNotifyMode());
        Context context = getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                parseChannel(entity.getNotifyMode()));
        // 设置大图标
        int largeIcon = entity.getLargeIcon();
        String largeIconUrl = entity.getLargeIconUrl();
        // A resource id takes precedence over a URL; with neither set, no large icon is added.
        if (largeIcon != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon);
            builder.setLargeIcon(bitmap);
        } else if (!TextUtils.isEmpty(largeIconUrl)) {
            try {
                // Glide's submit().get() blocks until the image loads and Glide rejects it on the
                // main thread, so posting with a URL must happen on a background thread. Any
                // failure, including a drawable that is not a BitmapDrawable, is caught and the
                // notification is posted without a large icon.
                Drawable drawable = Glide.with(getContext())
                        .load(largeIconUrl)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                LogUtils.d("NotifyManager generateNotification：drawable = " + drawable);
                builder.setLargeIcon(((BitmapDrawable) drawable).getBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getContent())
                .setTicker(entity.getTitle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(entity.getSmallIcon())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(getType(entity.getNotifyMode()))
                .setContentIntent(intent)
                .build();
    }

    private int getType(int notifyMode) {
        int type = 0;
        if ((notifyMode & NOTIFY_LIGHT) == NOTIFY_LIGHT) {
            type |= Notification.DEFAULT_LIGHTS;
        }
        if ((notifyMode & NOTIFY_VIBRATION) == NOTIFY_VIBRATION) {
            type |= Notification.DEFAULT_VIBRATE;
        }
        if ((notifyMode & NOTIFY_SOUND) == NOTIFY_SOUND) {
            type |= Notification.DEFAULT_SOUND;
        }
        // Only light, vibration and sound map to defaults; a mode with none of them, such as 0 or
        // 8 (badge only), falls back to DEFAULT_ALL.
        return type == 0 ? Notification.DEFAULT_ALL : type;
    }

    private Context getContext() {
        return AppUtil.getApplicationContext();
    }

    public static NotifyManager getInstance() {
        if (sInstance == null) {
            synchronized (NotifyManager.class) {
                if (sInstance == null) {
                    sInstance = new NotifyManager();
                }
            }
        }
        return sInstance;
    }

    private String parseChannel(int notifyMode) {
        // The channel id is the mode's decimal string, e.g. NOTIFY_VIBRATION | NOTIFY_SOUND gives
        // "6".
        return String.valueOf(notifyMode);
    }

    private void setupNotificationChannel(int notifyMode) {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            String channelId = parseChannel(notifyMode);
            // Every channel gets this same display name regardless of its mode.
            String name = "推送";
            createNotificationChannel(channelId, name, notifyMode);
        }
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }

    public void post(NotifyEntity entity, PendingIntent intent) {
        Notification notification = generateNotification(entity, intent);
        mManager.notify(entity.getId(), notification);
    }
}
