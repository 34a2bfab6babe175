package com.belnetro.sdk.mp.component.search;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A mini program a user marked as favourite; Room sets the id on insert.
 */
@Entity(tableName = "miniprogram_user_favorite")
public class UserFavoriteInfo implements Serializable {
    /**
     * Keep 0 on a new entity so Room assigns the next row id on insert; rows read back carry their
     * assigned id through setId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Rows of all users share this table, so a query has to filter on this column to get one
     * user's favourites.
     */
    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "appId")
    private String appId;

    @ColumnInfo(name = "appAvatar")
    private String appAvatar;

    @ColumnInfo(name = "appTitle")
    private String appTitle;

    @ColumnInfo(name = "appDescription")
    private String appDescription;

    @ColumnInfo(name = "groupId")
    private String groupId;

    @ColumnInfo(name = "groupName")
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
