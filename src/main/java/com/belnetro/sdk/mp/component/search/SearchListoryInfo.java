/*
 * Room entity for one keyword of a user's search history, stored in table
 * miniprogram_user_search_history; each row ties a keyword to a userId, so one table holds the
 * history of every user.
 */
package com.belnetro.sdk.mp.component.search;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A search keyword a user entered (local search history); Room sets the id on insert.
 */
@Entity(tableName = "miniprogram_user_search_history")
public class SearchListoryInfo implements Serializable {
    /**
     * Leave id at 0 on a new entity: with autoGenerate Room treats 0 as unset and assigns the next
     * row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "keyword")
    private String keyword;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
