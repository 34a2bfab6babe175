/*
 * Room entity for one recently used mini program of one user, stored in table
 * miniprogram_user_recent_used. Its plain getters and setters serve both Room and callers, and
 * checkDataValied tells whether the record holds the two keys it needs.
 */
package com.belnetro.sdk.mp.component.search;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/*
 * 最近使用小程序Entity实体类
 * */
@Entity(tableName = "miniprogram_user_recent_used")
public class RecentUsedInfo implements Serializable {
    /**
     * Row key that Room assigns on insert, because autoGenerate is set and a new object starts at
     * 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Owner of the record; fields without ColumnInfo, such as appTitle, keep their field name as
     * the column name.
     */
    @ColumnInfo(name = "userId")
    private String userId;

    private String appAvatar;

    private String appDescription;

    @ColumnInfo(name = "appId")
    private String appId;

    private String appTitle;

    private String groupId;

    private String groupName;

    /**
     * Returns false when userId or appId is null or empty, so a record with an appId but no userId
     * fails. No other field is checked.
     */
    public boolean checkDataValied() {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return true;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
