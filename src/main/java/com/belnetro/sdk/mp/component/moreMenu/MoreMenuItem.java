/*
 * Read-only value for one menu entry: the constructor fixes the key, icon resource, title and
 * scope, and only getters follow, so an entry never changes after it is built.
 */
package com.belnetro.sdk.mp.component.moreMenu;

/**
 * One entry of the capsule menu: its action key, a local icon (or an icon URL), its title and
 * scope.
 */
public class MoreMenuItem {
    private String key;
    private int iconRes;
    private String iconUrl;
    private String title;
    private MoreMenuType type;

    public MoreMenuItem(String key, int iconRes, String title, MoreMenuType type) {
        this.key = key;
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }
}
