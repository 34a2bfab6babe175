/*
 * Maps a JSON reply with code, message and a DataDTO describing one asset: its amounts, names,
 * class, status, owning org, files and video fields. DataDTO holds a list of FileVOListDTO
 * entries, one per attached file, with name, path, size, icon and upload data. Typed fields are
 * checked by Jackson at parse time, while fields declared as Object accept whatever JSON shape
 * arrives. Every level ignores unknown keys and is Serializable.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With ignoreUnknown set, a key added to the reply is dropped silently, while a key renamed on the
 * server leaves its field null rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveAssetsIngEntity implements Serializable {
    /**
     * Boxed, so a reply without "code" leaves it null; check before unboxing.
     */
    @JsonProperty("code")
    private Integer code;
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;

    public Integer getCode() {
        return code;
    }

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

    /**
     * Static nested so Jackson can build it without an outer instance; the tree can be
     * Java-serialized as one object graph as long as the values in its Object fields are
     * serializable, which the maps, lists, strings and numbers Jackson produces are.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements Serializable {
        /**
         * BigDecimal keeps the decimal text exactly: "12.30" parses with scale 2, so equals
         * against new BigDecimal("12.3") is false while compareTo returns 0; compare amounts with
         * compareTo.
         */
        @JsonProperty("assetAmt")
        private BigDecimal assetAmt;
        @JsonProperty("assetClass")
        private String assetClass;
        @JsonProperty("assetFileNo")
        private String assetFileNo;
        @JsonProperty("assetId")
        private String assetId;
        @JsonProperty("assetName")
        private String assetName;
        /**
         * Declared as Object, so under default settings Jackson fills it with whatever the key
         * holds: null, a String, an Integer, Long or Double, a Boolean, a LinkedHashMap for a JSON
         * object or an ArrayList for an array; callers must check the runtime type before casting.
         */
        @JsonProperty("assetParty")
        private Object assetParty;
        @JsonProperty("assetStatus")
        private String assetStatus;
        /**
         * Unlike assetAmt this is untyped, so a JSON 12.30 arrives as a Double 12.3 and loses its
         * trailing zero.
         */
        @JsonProperty("creRgtOrPkgAmt")
        private Object creRgtOrPkgAmt;
        @JsonProperty("creRgtOrPkgName")
        private String creRgtOrPkgName;
        @JsonProperty("currency")
        private String currency;
        @JsonProperty("exchangeAmt")
        private Object exchangeAmt;
        @JsonProperty("explainStatus")
        private Object explainStatus;
        /**
         * Typed as a list of FileVOListDTO, so each element is bound field by field; null when the
         * key is absent.
         */
        @JsonProperty("fileVOList")
        private List<FileVOListDTO> fileVOList;
        /**
         * A String here, while FileVOListDTO.id is an Integer; the two ids are not interchangeable
         * types.
         */
        @JsonProperty("id")
        private String id;
        @JsonProperty("liveRoomId")
        private Object liveRoomId;
        @JsonProperty("mrtgType")
        private String mrtgType;
        @JsonProperty("orgId")
        private String orgId;
        @JsonProperty("realRgtType")
        private String realRgtType;
        @JsonProperty("sort")
        private Object sort;
        @JsonProperty("videoFileNo")
        private Object videoFileNo;
        /**
         * Untyped, unlike fileVOList: a JSON array of file objects arrives as an ArrayList of
         * LinkedHashMap, not of FileVOListDTO, so its entries are read by map key.
         */
        @JsonProperty("videoFileVOList")
        private Object videoFileVOList;

        public BigDecimal getAssetAmt() {
            return assetAmt;
        }

        public String getAssetClass() {
            return assetClass;
        }

        public String getAssetFileNo() {
            return assetFileNo;
        }

        public String getAssetId() {
            return assetId;
        }

        public String getAssetName() {
            return assetName;
        }

        /**
         * Returns the untyped value as parsed; the caller decides how to read it.
         */
        public Object getAssetParty() {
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

        public String getCurrency() {
            return currency;
        }

        public Object getExchangeAmt() {
            return exchangeAmt;
        }

        public Object getExplainStatus() {
            return explainStatus;
        }

        /**
         * Returns the list itself, so changes made through it show up in this entity.
         */
        public List<FileVOListDTO> getFileVOList() {
            return fileVOList;
        }

        public String getId() {
            return id;
        }

        public Object getLiveRoomId() {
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

        public Object getSort() {
            return sort;
        }

        public Object getVideoFileNo() {
            return videoFileNo;
        }

        public Object getVideoFileVOList() {
            return videoFileVOList;
        }

        /**
         * Stores the reference given; null clears the amount.
         */
        public void setAssetAmt(BigDecimal assetAmt) {
            this.assetAmt = assetAmt;
        }

        public void setAssetClass(String assetClass) {
            this.assetClass = assetClass;
        }

        public void setAssetFileNo(String assetFileNo) {
            this.assetFileNo = assetFileNo;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setAssetParty(Object assetParty) {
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

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setExchangeAmt(Object exchangeAmt) {
            this.exchangeAmt = exchangeAmt;
        }

        public void setExplainStatus(Object explainStatus) {
            this.explainStatus = explainStatus;
        }

        public void setFileVOList(List<FileVOListDTO> fileVOList) {
            this.fileVOList = fileVOList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiveRoomId(Object liveRoomId) {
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

        /**
         * Takes any Object because sort is untyped; nothing here checks that it is numeric.
         */
        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setVideoFileNo(Object videoFileNo) {
            this.videoFileNo = videoFileNo;
        }

        public void setVideoFileVOList(Object videoFileVOList) {
            this.videoFileVOList = videoFileVOList;
        }

        /**
         * One attached file, bound from each element of fileVOList; unknown keys inside an element
         * are skipped as at the outer levels.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FileVOListDTO implements Serializable {
            @JsonProperty("busCode")
            private Object busCode;
            @JsonProperty("fileName")
            private String fileName;
            @JsonProperty("fileNo")
            private String fileNo;
            @JsonProperty("filePath")
            private String filePath;
            /**
             * fileSize and imageSize are Strings, so any arithmetic on them needs parsing; their
             * units and format are not set here.
             */
            @JsonProperty("fileSize")
            private String fileSize;
            @JsonProperty("iconPath")
            private String iconPath;
            /**
             * Boxed Integer: a JSON id above 2147483647, such as 3000000000, does not fit and
             * makes Jackson fail the whole parse instead of truncating.
             */
            @JsonProperty("id")
            private Integer id;
            @JsonProperty("imageSize")
            private String imageSize;
            /**
             * Raw Long from the reply; its unit and time zone are not fixed here.
             */
            @JsonProperty("uploadTime")
            private Long uploadTime;
            /**
             * The upload-user and user fields are untyped Objects, so a name may arrive as a
             * String, a number or null.
             */
            @JsonProperty("uploadUserId")
            private Object uploadUserId;
            @JsonProperty("uploadUserName")
            private Object uploadUserName;
            @JsonProperty("userId")
            private Object userId;
            @JsonProperty("userName")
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

            /**
             * Returns null when the element had no "id" key.
             */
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

            /**
             * Like the other setters it only stores the value and does no checking.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
