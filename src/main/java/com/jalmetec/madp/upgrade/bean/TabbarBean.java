/*
 * Holds one TabbarConfig in its tabbar field, null until setTabbar is called.
 */
package com.jalmetec.madp.upgrade.bean;

import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;

/**
 * 解析返回的json数据类
 */

public class TabbarBean {
    private TabbarConfig tabbar;

    public TabbarConfig getTabbar() {
        return tabbar;
    }

    public void setTabbar(TabbarConfig tabbar) {
        this.tabbar = tabbar;
    }
}
