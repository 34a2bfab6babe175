/*
 * Event object carrying a page type string, set once in the constructor and read-only after that.
 */
package com.jalmetec.tezongfu.event;

/**
 * Asks the assets tab for one of its pages: type "1" is the recommended page, any other the auction page.
 */
public class AssetPageEvent {

    private String type;

    public AssetPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
