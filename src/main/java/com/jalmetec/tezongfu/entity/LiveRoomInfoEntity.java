/*
 * Holds a JSON response that Jackson decodes into a code, a message and a single data object
 * rather than a list. The data object has text, numeric and untyped properties plus a list of file
 * records. Jackson builds the data object and then each file record through implicit no-argument
 * constructors and setters. Every class here implements Serializable, so a decoded instance can
 * also go through Java object serialization. This works as long as the values Jackson placed in
 * the Object-typed fields are serializable, as its default Map, List, String and number types are.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown top-level keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRoomInfoEntity implements Serializable {

    /**
     * Boxed, so an absent or JSON-null code stays null, and unboxing it to int then throws.
     */
    @JsonProperty("code")
    private Integer code;
    /**
     * Null when the key is absent. DataDTO implements Serializable, so Java serialization of
     * this object carries it along.
     */
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the held object itself, so setters called on it change this response.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements Serializable {

        /**
         * Untyped, so the time arrives as whatever JSON type the response uses and no date parsing
         * happens. An integer above 2147483647 becomes a Long, a smaller one an Integer, and text
         * stays a String.
         */
        @JsonProperty("actualEndTime")
        private Object actualEndTime;
        @JsonProperty("actualStartTime")
        private Object actualStartTime;
        /**
         * A JSON true or false arrives as a Boolean, 0 or 1 as an Integer, and text as a String,
         * so test the type before use.
         */
        @JsonProperty("beOrdered")
        private Object beOrdered;
        @JsonProperty("heatMinutes")
        private Object heatMinutes;
        @JsonProperty("innerAnchor")
        private Object innerAnchor;
        @JsonProperty("liveIntroduce")
        private String liveIntroduce;
        /**
         * Held as text while recentlyHeat is untyped, so parse it before arithmetic: "9" + "1" in
         * Java concatenates to "91".
         */
        @JsonProperty("liveRoomHeat")
        private String liveRoomHeat;
        @JsonProperty("liveRoomTitle")
        private String liveRoomTitle;
        @JsonProperty("managePlayUrl")
        private String managePlayUrl;
        @JsonProperty("monitorFlag")
        private Object monitorFlag;
        @JsonProperty("onLineViews")
        private String onLineViews;
        @JsonProperty("outAnchor")
        private Object outAnchor;
        /**
         * Raw number with no unit applied here. Absent or JSON null leaves it null, and unboxing
         * it to long then throws.
         */
        @JsonProperty("planStartTime")
        private Long planStartTime;
        @JsonProperty("playBackImage")
        private String playBackImage;
        @JsonProperty("playBackVideo")
        private String playBackVideo;
        @JsonProperty("recentlyHeat")
        private Object recentlyHeat;
        @JsonProperty("recentlyVoiceCount")
        private Object recentlyVoiceCount;
        /**
         * Free text, so compare with equals rather than ==, since equal text in distinct String
         * instances fails ==.
         */
        @JsonProperty("status")
        private String status;
        @JsonProperty("userPlayUrl")
        private String userPlayUrl;
        /**
         * Integer here while onLineViews is a String, so the two counts need conversion before
         * being compared.
         */
        @JsonProperty("viewCount")
        private Integer viewCount;
        @JsonProperty("voiceCount")
        private Object voiceCount;
        @JsonProperty("voiceMinutes")
        private Object voiceMinutes;
        /**
         * Null when the key is absent. Each element is built as a FileInfoVOListDTO.
         */
        @JsonProperty("fileInfoVOList")
        private List<FileInfoVOListDTO> fileInfoVOList;

        public Object getActualEndTime() {
            return actualEndTime;
        }

        public Object getActualStartTime() {
            return actualStartTime;
        }

        public Object getBeOrdered() {
            return beOrdered;
        }

        public Object getHeatMinutes() {
            return heatMinutes;
        }

        public Object getInnerAnchor() {
            return innerAnchor;
        }

        public String getLiveIntroduce() {
            return liveIntroduce;
        }

        public String getLiveRoomHeat() {
            return liveRoomHeat;
        }

        public String getLiveRoomTitle() {
            return liveRoomTitle;
        }

        public String getManagePlayUrl() {
            return managePlayUrl;
        }

        public Object getMonitorFlag() {
            return monitorFlag;
        }

        public String getOnLineViews() {
            return onLineViews;
        }

        public Object getOutAnchor() {
            return outAnchor;
        }

        public Long getPlanStartTime() {
            return planStartTime;
        }

        public String getPlayBackImage() {
            return playBackImage;
        }

        public String getPlayBackVideo() {
            return playBackVideo;
        }

        public Object getRecentlyHeat() {
            return recentlyHeat;
        }

        public Object getRecentlyVoiceCount() {
            return recentlyVoiceCount;
        }

        public String getStatus() {
            return status;
        }

        public String getUserPlayUrl() {
            return userPlayUrl;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public Object getVoiceCount() {
            return voiceCount;
        }

        public Object getVoiceMinutes() {
            return voiceMinutes;
        }

        public void setActualEndTime(Object actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public void setActualStartTime(Object actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public void setBeOrdered(Object beOrdered) {
            this.beOrdered = beOrdered;
        }

        public void setHeatMinutes(Object heatMinutes) {
            this.heatMinutes = heatMinutes;
        }

        public void setInnerAnchor(Object innerAnchor) {
            this.innerAnchor = innerAnchor;
        }

        public void setLiveIntroduce(String liveIntroduce) {
            this.liveIntroduce = liveIntroduce;
        }

        public void setLiveRoomHeat(String liveRoomHeat) {
            this.liveRoomHeat = liveRoomHeat;
        }

        public void setLiveRoomTitle(String liveRoomTitle) {
            this.liveRoomTitle = liveRoomTitle;
        }

        public void setManagePlayUrl(String managePlayUrl) {
            this.managePlayUrl = managePlayUrl;
        }

        public void setMonitorFlag(Object monitorFlag) {
            this.monitorFlag = monitorFlag;
        }

        public void setOnLineViews(String onLineViews) {
            this.onLineViews = onLineViews;
        }

        public void setOutAnchor(Object outAnchor) {
            this.outAnchor = outAnchor;
        }

        public void setPlanStartTime(Long planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setPlayBackImage(String playBackImage) {
            this.playBackImage = playBackImage;
        }

        public void setPlayBackVideo(String playBackVideo) {
            this.playBackVideo = playBackVideo;
        }

        public void setRecentlyHeat(Object recentlyHeat) {
            this.recentlyHeat = recentlyHeat;
        }

        public void setRecentlyVoiceCount(Object recentlyVoiceCount) {
            this.recentlyVoiceCount = recentlyVoiceCount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserPlayUrl(String userPlayUrl) {
            this.userPlayUrl = userPlayUrl;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public void setVoiceCount(Object voiceCount) {
            this.voiceCount = voiceCount;
        }

        public void setVoiceMinutes(Object voiceMinutes) {
            this.voiceMinutes = voiceMinutes;
        }

        /**
         * Returns the held list itself, not a copy.
         */
        public List<FileInfoVOListDTO> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }

        /**
         * Has no Jackson annotations, so keys bind by setter name. An unrecognized key in a file
         * entry is skipped or rejected according to the mapper's FAIL_ON_UNKNOWN_PROPERTIES
         * setting, which rejects by default.
         */
        public static class FileInfoVOListDTO implements Serializable {

            private String busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            /**
             * Every field here is a String. Under Jackson's default coercion a JSON number such as
             * 42 is stored as the text "42", so numeric values need parsing before use.
             */
            private String id;
            /**
             * Text here, while the file records in LiveRoomInfoAssetsEntity hold the same-named
             * field as a Long. Values cannot move between the two classes without conversion.
             */
            private String uploadTime;
            private String uploadUserId;
            private String uploadUserName;
            private String userId;
            private String userName;

            public String getBusCode() {
                return busCode;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getIconPath() {
                return iconPath;
            }

            public String getId() {
                return id;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getUploadUserId() {
                return uploadUserId;
            }

            public String getUploadUserName() {
                return uploadUserName;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setBusCode(String busCode) {
                this.busCode = busCode;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserId(String uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(String uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
