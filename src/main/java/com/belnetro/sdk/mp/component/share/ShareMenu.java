/*
 * Pairs an icon resource id with a share target, and neither can change after construction. The
 * adapter skips loading the icon when the id is not positive.
 */
package com.belnetro.sdk.mp.component.share;

/**
 * Description:分享菜单实体类
 */
public class ShareMenu {
    private int iconRes;
    private ShareMedia media;

    public ShareMenu(int iconRes, ShareMedia media) {
        this.iconRes = iconRes;
        this.media = media;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ShareMedia getMedia() {
        return media;
    }
}
