/*
 * Plain mutable holder of four strings, module, type, link and liveRoomId, with only the default
 * constructor, so each field stays null until its setter runs and readers must expect null.
 */
package com.jalmetec.tezongfu.event;

public class WebGoAppPageEvent {

    private String module;
    private String type;
    private String link;
    private String liveRoomId;

    public String getLink() {
        return link;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setType(String type) {
        this.type = type;
    }
}
