package com.belnetro.sdk.mp.component.share;

/**
 * Description: 分享平台
 */
public enum ShareMedia {
    /**
     * Each target carries its display label in NAME, which the adapter shows as the cell title.
     */
    WEIXIN("微信好友"),

    WEIXIN_CIRCLE("朋友圈"),

    WEIXIN_FAVORITE("微信收藏"),

    QQ("QQ好友"),

    QZONE("QQ空间"),

    SINA("新浪微博");

    protected String NAME;

    ShareMedia(String name) {
        this.NAME = name;
    }
}
