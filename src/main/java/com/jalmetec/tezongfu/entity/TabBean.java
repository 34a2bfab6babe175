/*
 * Holds a tab title and a selected flag; nothing here keeps only one tab selected, so whatever
 * selects one must clear the others.
 */
package com.jalmetec.tezongfu.entity;

/**
 * A tab of the auction list's tab row: its title and whether it is the selected one.
 */
public class TabBean {

    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
