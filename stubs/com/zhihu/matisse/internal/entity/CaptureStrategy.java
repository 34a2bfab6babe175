// A small replacement of Matisse (CaptureStrategy), written for this project.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker goes: public storage or the app's own, shared through this FileProvider authority. */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
