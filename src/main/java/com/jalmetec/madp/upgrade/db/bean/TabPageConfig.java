/*
 * One tab entry of the tab bar: a key id, title, selected and unselected icons, path, page source,
 * content, message text and a red-dot flag. Fields are public and also have accessors. Inside
 * TabbarConfig a list of these is stored as one JSON string by TabPageConfigConverters, so the
 * Java field names shape that JSON as well as the column names here.
 */
package com.jalmetec.madp.upgrade.db.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * tab page content : TabbarConfig 子项 本地表结构
 */
@Entity(tableName = "tab_page_config_content")
public class TabPageConfig {

    @ColumnInfo
    public String content;
    /**
     * Primitive boolean, false by default, so a missing value reads as no dot.
     */
    @ColumnInfo
    public boolean dot; // 是否显示小红点
    /**
     * Primary key; must not be null when the row is written on its own.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String id;
    @ColumnInfo
    public String message; // 消息数据
    @ColumnInfo
    public String pageSource;
    @ColumnInfo
    public String path;
    @ColumnInfo
    public String selectedIcon; // 选中的 tab icon
    @ColumnInfo
    public String title; // tab title
    @ColumnInfo
    public String unSelectedIcon; // 未选中时的 icon

    public String getContent() {
        return this.content;
    }

    public boolean isDot() {
        return this.dot;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPageSource() {
        return this.pageSource;
    }

    public String getPath() {
        return this.path;
    }

    public String getSelectedIcon() {
        return this.selectedIcon;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUnSelectedIcon() {
        return this.unSelectedIcon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }
}
