/*
 * Holds the data for one system notification (id, title, text, icons and a bitmask of alert flags)
 * and carries it between components as a Parcelable. createComm builds a ready entity with a fresh
 * id and vibration-only mode, and the setters fill in or override fields on any instance.
 * NotifyManager reads the getters to choose a channel, build the notification and post it under
 * getId.
 */
package com.jalmetec.madp.framework.manager.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyEntity implements Parcelable {
    /**
     * Counter shared by every createComm call in the process; it is pre-incremented, so the first
     * entity gets id 1, the second 2, and so on.
     */
    private static int sAutoId;
    private int id;
    private String title;
    private String content;
    private int smallIcon;
    private int largeIcon;
    private String largeIconUrl;
    /**
     * Bit flags from NotifyManager (light 1, vibration 2, sound 4, badge 8) combined with OR; a
     * default-constructed entity leaves it at 0.
     */
    private int notifyMode;
    public NotifyEntity() {
    }

    public static NotifyEntity createComm(String title, String content) {
        NotifyEntity entity = new NotifyEntity();
        entity.title = title;
        entity.content = content;
        // Distinct ids let several notifications be shown at once instead of replacing each other.
        entity.id = ++sAutoId;
        entity.notifyMode = NotifyManager.NOTIFY_VIBRATION;
        return entity;
    }


    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public int getNotifyMode() {
        return notifyMode;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public void setNotifyMode(int notifyMode) {
        this.notifyMode = notifyMode;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NotifyEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", smallIcon=" + smallIcon +
                ", largeIcon=" + largeIcon +
                ", largeIconUrl='" + largeIconUrl + '\'' +
                ", notifyMode=" + notifyMode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly, since Parcel
        // data is positional; a new field must be added at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.smallIcon);
        dest.writeInt(this.largeIcon);
        dest.writeString(this.largeIconUrl);
        dest.writeInt(this.notifyMode);

    }

    protected NotifyEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.smallIcon = in.readInt();
        this.largeIcon = in.readInt();
        this.largeIconUrl = in.readString();
        this.notifyMode = in.readInt();

    }

    public static final Parcelable.Creator<NotifyEntity> CREATOR = new Parcelable.Creator<NotifyEntity>() {
        @Override
        public NotifyEntity createFromParcel(Parcel source) {
            return new NotifyEntity(source);
        }

        @Override
        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };
}
