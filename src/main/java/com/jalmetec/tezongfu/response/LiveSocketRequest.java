/*
 * Holds five string values for a message, set and read through plain accessors with no checking,
 * so any of them may be null or empty.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;

public class LiveSocketRequest implements Serializable {
    private String content;
    private String id;
    private String liveRoomId;
    private String messageType;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the argument as given and replace any earlier value; nothing ties messageType
     * to the form of content.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
