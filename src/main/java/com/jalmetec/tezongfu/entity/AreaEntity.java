/*
 * Holds one area's name with two display flags: enableFlag starts true and isSelected starts
 * false, so a new entry is enabled and unselected until a setter changes it.
 */
package com.jalmetec.tezongfu.entity;

public class AreaEntity {
    private boolean enableFlag = true;
    private String name;
    private boolean isSelected = false;

    public String getName() {
        return name;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
