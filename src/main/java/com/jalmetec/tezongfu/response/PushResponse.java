/*
 * Holds one parsed response made of a numeric code, a message and a single DataDTO. The DataDTO is
 * mostly String fields, plus a Long id and a String userId. None of these classes has annotations,
 * so mapping depends on the field and accessor names matching the JSON keys. There is no logic
 * beyond plain getters and setters.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;

public class PushResponse implements Serializable {

    /**
     * The code is a primitive int, so a missing key leaves 0, which cannot be told apart from an
     * explicit 0. OrderGrabResponse declares it as Integer and would leave null instead.
     */
    private int code;
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every remind field is a String rather than a boolean, so whatever flag values the server
     * sends arrive as raw text. Nothing here converts or validates them, and an absent key leaves
     * null, so comparisons should be null-safe, for example "x".equals(field).
     */
    public static class DataDTO {

        private String beginRemind;
        private String channel;
        private String endRemind;
        private String hotInfoRemind;
        /**
         * The id is a boxed Long, the only non-String field in this DTO. It stays null when
         * absent, so unboxing it without a check throws NullPointerException.
         */
        private Long id;
        private String mobileRemind;
        private String platMessRemind;
        private String prviMessRemind;
        private String pushMessage;
        private String recomRemind;
        private String serviceRemind;
        private String sysMessRemind;
        /**
         * The userId is a String while id is a Long, so the two cannot be compared or swapped
         * without converting one of them.
         */
        private String userId;
        private String voiceRemind;

        public String getBeginRemind() {
            return beginRemind;
        }

        public String getChannel() {
            return channel;
        }

        public String getEndRemind() {
            return endRemind;
        }

        public String getHotInfoRemind() {
            return hotInfoRemind;
        }

        public Long getId() {
            return id;
        }

        public String getMobileRemind() {
            return mobileRemind;
        }

        public String getPlatMessRemind() {
            return platMessRemind;
        }

        public String getPrviMessRemind() {
            return prviMessRemind;
        }

        public String getPushMessage() {
            return pushMessage;
        }

        public String getRecomRemind() {
            return recomRemind;
        }

        public String getServiceRemind() {
            return serviceRemind;
        }

        public String getSysMessRemind() {
            return sysMessRemind;
        }

        public String getUserId() {
            return userId;
        }

        public String getVoiceRemind() {
            return voiceRemind;
        }

        public void setBeginRemind(String beginRemind) {
            this.beginRemind = beginRemind;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEndRemind(String endRemind) {
            this.endRemind = endRemind;
        }

        public void setHotInfoRemind(String hotInfoRemind) {
            this.hotInfoRemind = hotInfoRemind;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setMobileRemind(String mobileRemind) {
            this.mobileRemind = mobileRemind;
        }

        public void setPlatMessRemind(String platMessRemind) {
            this.platMessRemind = platMessRemind;
        }

        public void setPrviMessRemind(String prviMessRemind) {
            this.prviMessRemind = prviMessRemind;
        }

        public void setPushMessage(String pushMessage) {
            this.pushMessage = pushMessage;
        }

        public void setRecomRemind(String recomRemind) {
            this.recomRemind = recomRemind;
        }

        public void setServiceRemind(String serviceRemind) {
            this.serviceRemind = serviceRemind;
        }

        public void setSysMessRemind(String sysMessRemind) {
            this.sysMessRemind = sysMessRemind;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVoiceRemind(String voiceRemind) {
            this.voiceRemind = voiceRemind;
        }
    }
}
