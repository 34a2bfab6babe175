/*
 * Holds a JSON response that Jackson decodes into three levels: a numeric code, a message, and a
 * list of asset records, where each record may carry its own list of file records. Jackson builds
 * each level through its implicit no-argument constructor and setters. The outer two levels match
 * keys by their @JsonProperty names, and the file level matches keys by setter names. Nothing is
 * checked or derived. Every value is stored and returned as given, and any field whose key is
 * missing stays null.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Unknown keys in the top-level object are skipped instead of failing the parse, so extra response
 * properties do not stop decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRoomInfoAssetsEntity implements Serializable {

    /**
     * Boxed Integer, so an absent or JSON-null code stays null rather than becoming 0. Comparing
     * it with an int unboxes it and throws NullPointerException in that case.
     */
    @JsonProperty("code")
    private Integer code;
    @JsonProperty("message")
    private String message;
    /**
     * Null when the key is absent and an empty list when the JSON holds [], so both cases need
     * handling before iterating.
     */
    @JsonProperty("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this object.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public  static class DataDTO {

        /**
         * BigDecimal keeps the digits exactly as written in the JSON, so an amount like 1234.10 is
         * not rounded through binary floating point. Compare values with compareTo, since equals
         * also checks scale: 1234.10 and 1234.1 are not equal under equals.
         */
        @JsonProperty("assetAmt")
        private BigDecimal assetAmt;
        @JsonProperty("assetClass")
        private String assetClass;
        /**
         * Typed as Object, so Jackson stores whatever JSON type arrives: a String, a number type,
         * a Boolean, a Map for an object, a List for an array, or null. Check the type before
         * casting.
         */
        @JsonProperty("assetFileNo")
        private Object assetFileNo;
        @JsonProperty("assetId")
        private String assetId;
        @JsonProperty("assetName")
        private String assetName;
        @JsonProperty("assetParty")
        private String assetParty;
        @JsonProperty("assetStatus")
        private String assetStatus;
        /**
         * Also untyped, so with default mapper settings a numeric value arrives as Integer, Long
         * or Double rather than as BigDecimal like assetAmt. For example, 12 becomes an Integer
         * and 12.5 becomes a Double.
         */
        @JsonProperty("creRgtOrPkgAmt")
        private Object creRgtOrPkgAmt;
        @JsonProperty("creRgtOrPkgName")
        private String creRgtOrPkgName;
        @JsonProperty("currency")
        private Object currency;
        @JsonProperty("exchangeAmt")
        private Object exchangeAmt;
        @JsonProperty("explainStatus")
        private String explainStatus;
        @JsonProperty("id")
        private String id;
        @JsonProperty("liveRoomId")
        private String liveRoomId;
        @JsonProperty("mrtgType")
        private String mrtgType;
        @JsonProperty("orgId")
        private String orgId;
        @JsonProperty("realRgtType")
        private String realRgtType;
        /**
         * Held as text, so ordering by it as strings puts "10" before "9". Parse it to a number
         * when numeric order is wanted.
         */
        @JsonProperty("sort")
        private String sort;
        /**
         * Null when the key is absent. Each element is built as a FileVOListDTO through its
         * setters.
         */
        @JsonProperty("fileVOList")
        private List<FileVOListDTO> fileVOList;

        public BigDecimal getAssetAmt() {
            return assetAmt;
        }

        public String getAssetClass() {
            return assetClass;
        }

        public Object getAssetFileNo() {
            return assetFileNo;
        }

        public String getAssetId() {
            return assetId;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getAssetParty() {
            return assetParty;
        }

        public String getAssetStatus() {
            return assetStatus;
        }

        public Object getCreRgtOrPkgAmt() {
            return creRgtOrPkgAmt;
        }

        public String getCreRgtOrPkgName() {
            return creRgtOrPkgName;
        }

        public Object getCurrency() {
            return currency;
        }

        public Object getExchangeAmt() {
            return exchangeAmt;
        }

        public String getExplainStatus() {
            return explainStatus;
        }

        public String getId() {
            return id;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public String getMrtgType() {
            return mrtgType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getRealRgtType() {
            return realRgtType;
        }

        public String getSort() {
            return sort;
        }

        /**
         * Returns the held list itself, so edits through it change this record.
         */
        public List<FileVOListDTO> getFileVOList() {
            return fileVOList;
        }

        public void setAssetAmt(BigDecimal assetAmt) {
            this.assetAmt = assetAmt;
        }

        public void setAssetClass(String assetClass) {
            this.assetClass = assetClass;
        }

        public void setAssetFileNo(Object assetFileNo) {
            this.assetFileNo = assetFileNo;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setAssetParty(String assetParty) {
            this.assetParty = assetParty;
        }

        public void setAssetStatus(String assetStatus) {
            this.assetStatus = assetStatus;
        }

        public void setCreRgtOrPkgAmt(Object creRgtOrPkgAmt) {
            this.creRgtOrPkgAmt = creRgtOrPkgAmt;
        }

        public void setCreRgtOrPkgName(String creRgtOrPkgName) {
            this.creRgtOrPkgName = creRgtOrPkgName;
        }

        public void setCurrency(Object currency) {
            this.currency = currency;
        }

        public void setExchangeAmt(Object exchangeAmt) {
            this.exchangeAmt = exchangeAmt;
        }

        public void setExplainStatus(String explainStatus) {
            this.explainStatus = explainStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setMrtgType(String mrtgType) {
            this.mrtgType = mrtgType;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setRealRgtType(String realRgtType) {
            this.realRgtType = realRgtType;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setFileVOList(List<FileVOListDTO> fileVOList) {
            this.fileVOList = fileVOList;
        }

        /**
         * Has no Jackson annotations, so keys bind by setter name. Whether an unrecognized key in
         * a file entry is skipped or rejected depends on the mapper's FAIL_ON_UNKNOWN_PROPERTIES
         * setting, which rejects by default.
         */
        public static class FileVOListDTO {

            /**
             * Untyped like the Object fields above, so it holds whatever JSON type arrives.
             */
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            /**
             * Under Jackson's default coercion a numeric string such as "12" is accepted as 12,
             * while non-numeric text fails the parse.
             */
            private Integer id;
            private String imageSize;
            /**
             * Holds the raw number with no unit or time zone applied here. A JSON null leaves it
             * null, so unboxing to long would throw.
             */
            private Long uploadTime;
            private Object uploadUserId;
            private Object uploadUserName;
            private Object userId;
            private Object userName;

            public Object getBusCode() {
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

            public Integer getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public Long getUploadTime() {
                return uploadTime;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            public void setBusCode(Object busCode) {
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

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setUploadTime(Long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
