// Plain stand-in of the JPush SDK (host) for this project: a notification pushed to the app.
package cn.jpush.android.api;

public class NotificationMessage {
    public String appId;
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras, as a JSON object text. */
    public String notificationExtras;
}
