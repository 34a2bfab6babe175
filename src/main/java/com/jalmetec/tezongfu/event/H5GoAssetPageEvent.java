/*
 * Carries one string that is fixed at construction, since the class has no setter; receivers read
 * it through getType.
 */
package com.jalmetec.tezongfu.event;

/**
 * Posted by an H5 page to go back to the assets tab, on the page its type names.
 */
public class H5GoAssetPageEvent {

    private String type;

    public H5GoAssetPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
