/*
 * Holds one JSON message that Jackson decodes into seven text properties, with unknown keys
 * skipped by the class annotation. Values are stored and returned unchanged, and a missing key
 * leaves its field null.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveWebSocketEntity implements Serializable {

    @JsonProperty("content")
    private String content;
    /**
     * Kept as raw text with no parsing or format check, so ordering by it as strings is correct
     * only when every value uses the same fixed-width format.
     */
    @JsonProperty("createTime")
    private String createTime;
    @JsonProperty("id")
    private String id;
    @JsonProperty("liveRoomId")
    private String liveRoomId;
    /**
     * Free text, so compare with equals, since equal text in distinct String instances fails ==.
     */
    @JsonProperty("messageType")
    private String messageType;
    @JsonProperty("userName")
    private String userName;
    @JsonProperty("voiceId")
    private String voiceId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getVoiceId() {
        return voiceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}
