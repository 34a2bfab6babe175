/*
 * Carries a url and a type that are fixed at construction; there are no setters, and the
 * constructor checks neither value.
 */
package com.jalmetec.tezongfu.event;

/**
 * A push notification that was opened: the page it leads to and how to open it ("h5").
 */
public class PushClickEvent {

    private String url;
    private String type;

    public PushClickEvent(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
