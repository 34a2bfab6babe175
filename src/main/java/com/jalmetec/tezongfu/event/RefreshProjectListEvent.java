/*
 * Serializable holder of one tabKey string; the sole constructor requires it, and setTabKey can
 * replace it later.
 */
package com.jalmetec.tezongfu.event;

import java.io.Serializable;

public class RefreshProjectListEvent implements Serializable {


    private String tabKey;

    public String getTabKey() {
        return tabKey;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public RefreshProjectListEvent(String tabKey) {
        this.tabKey = tabKey;
    }
}
