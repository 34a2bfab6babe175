/*
 * Single-row tab bar settings: base URL, height, text size, and selected and unselected text
 * colours, all kept as strings. The tab list is written through TabPageConfigConverters as one
 * JSON column. The id starts at 1, so every new object points at the same row unless setId changes
 * it.
 */
package com.jalmetec.madp.upgrade.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * tabbar config  本地表结构
 */
@Entity(tableName = "tabbar_config_content")
@TypeConverters(TabPageConfigConverters.class)
public class TabbarConfig {

    /**
     * Plain text column, nullable.
     */
    @ColumnInfo
    private String baseUrl;


    // 该表主键
    @PrimaryKey
    @ColumnInfo
    private long id = 1;


    // tabbar 高度
    @ColumnInfo
    private String tabHeight;

    // page 数据信息
    @ColumnInfo
    private List<TabPageConfig> tabPages;

    // tab 选中的文字颜色
    @ColumnInfo
    private String textSelectColor;

    // tab 文字大小
    @ColumnInfo
    private String textSize;

    // tab 未选中 的文字颜色
    @ColumnInfo
    private String textUnselectColor;


    public String getBaseUrl() {
        return this.baseUrl;
    }

    public long getId() {
        return this.id;
    }

    public String getTabHeight() {
        return this.tabHeight;
    }

    /**
     * Returns the list as decoded from JSON on load; changes to it are saved only when the entity
     * is written again.
     */
    public List<TabPageConfig> getTabPages() {
        return this.tabPages;
    }

    public String getTextSelectColor() {
        return this.textSelectColor;
    }

    public String getTextSize() {
        return this.textSize;
    }

    public String getTextUnselectColor() {
        return this.textUnselectColor;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Overrides the default key of 1; a different id makes a second row instead of replacing the
     * first.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setTabHeight(String tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabPages(List<TabPageConfig> tabPages) {
        this.tabPages = tabPages;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public void setTextUnselectColor(String textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }
}
