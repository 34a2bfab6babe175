/*
 * Holds a list of entries with prices, counts, times, location strings and image file records as
 * mutable, serializable beans that have no logic. The outer bean carries an int code, a message
 * and the entry list directly, with no paging fields. Each DataBean may hold a list of
 * ImageFileListBean. Setters store exactly what they receive and getters return it unchanged, so
 * nothing is validated, copied or converted and calls may come in any order.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serialization depends on the stored values: the nested classes implement Serializable, but any
 * value put into an Object-typed field must be serializable too.
 */
public class RemindAuctionResponseBean implements Serializable {

    private int code;
    /**
     * Unlike RecruitResponseBean, the list sits directly on the response without a paging wrapper.
     * It is null until setData is called.
     */
    private java.util.List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held list itself, so changes made through the result affect this response.
     */
    public java.util.List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {
        /**
         * The three prices are BigDecimal, while assessment and bidIncrement are double. Mixing
         * them needs a conversion, where BigDecimal.valueOf(0.1) gives 0.1 but new BigDecimal(0.1)
         * keeps the double's full binary expansion.
         */
        private BigDecimal acceptPrice;
        /**
         * The counts are primitive ints, so they read as 0 when never set. Nothing prevents
         * negative values.
         */
        private int applyCount;
        private double assessment;
        private String assetCity;
        private String assetCounty;
        private String assetName;
        private String assetProvince;
        /**
         * These times are boxed Long and may be null. Assigning a getter result to a long unboxes
         * it and throws NullPointerException when the value is unset.
         */
        private Long auctionActualEndTime;
        private Long auctionEndTime;
        private String auctionNo;
        private Long auctionStartTime;
        private String auctionStatus;
        private String auctionType;
        private int bidCount;
        /**
         * A double cannot hold most decimal fractions exactly, so 0.1 + 0.2 evaluates to
         * 0.30000000000000004. Repeatedly adding this increment to a price can therefore drift.
         */
        private double bidIncrement;
        private BigDecimal currentPrice;
        private String id;
        /**
         * The single imageFile string and imageFileList are stored independently, and nothing
         * keeps them in agreement.
         */
        private String imageFile;
        private java.util.List<ImageFileListBean> imageFileList;
        private String oneClickAllocation;
        /**
         * Here orgId is a primitive long defaulting to 0, while RecruitResponseBean's entry holds
         * orgId as Object.
         */
        private long orgId;
        private String orgName;
        /**
         * Typed Object, so any value is accepted and readers must check its type before casting.
         */
        private Object projectId;
        private String recommendFlag;
        private BigDecimal startPrice;
        private int viewCount;

        public BigDecimal getAcceptPrice() {
            return acceptPrice;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public double getAssessment() {
            return assessment;
        }

        public String getAssetCity() {
            return assetCity;
        }

        public String getAssetCounty() {
            return assetCounty;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getAssetProvince() {
            return assetProvince;
        }

        public Long getAuctionActualEndTime() {
            return auctionActualEndTime;
        }

        public Long getAuctionEndTime() {
            return auctionEndTime;
        }

        public String getAuctionNo() {
            return auctionNo;
        }

        public Long getAuctionStartTime() {
            return auctionStartTime;
        }

        public String getAuctionStatus() {
            return auctionStatus;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public int getBidCount() {
            return bidCount;
        }

        /**
         * Returns the stored double unchanged. Any rounding for display is up to the caller.
         */
        public double getBidIncrement() {
            return bidIncrement;
        }

        public BigDecimal getCurrentPrice() {
            return currentPrice;
        }

        public String getId() {
            return id;
        }

        public String getImageFile() {
            return imageFile;
        }

        /**
         * Returns the same list the bean holds, or null if none was set.
         */
        public java.util.List<ImageFileListBean> getImageFileList() {
            return imageFileList;
        }

        public String getOneClickAllocation() {
            return oneClickAllocation;
        }

        public long getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public Object getProjectId() {
            return projectId;
        }

        public String getRecommendFlag() {
            return recommendFlag;
        }

        public BigDecimal getStartPrice() {
            return startPrice;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setAcceptPrice(BigDecimal acceptPrice) {
            this.acceptPrice = acceptPrice;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public void setAssessment(double assessment) {
            this.assessment = assessment;
        }

        public void setAssetCity(String assetCity) {
            this.assetCity = assetCity;
        }

        public void setAssetCounty(String assetCounty) {
            this.assetCounty = assetCounty;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setAssetProvince(String assetProvince) {
            this.assetProvince = assetProvince;
        }

        public void setAuctionActualEndTime(Long auctionActualEndTime) {
            this.auctionActualEndTime = auctionActualEndTime;
        }

        public void setAuctionEndTime(Long auctionEndTime) {
            this.auctionEndTime = auctionEndTime;
        }

        public void setAuctionNo(String auctionNo) {
            this.auctionNo = auctionNo;
        }

        public void setAuctionStartTime(Long auctionStartTime) {
            this.auctionStartTime = auctionStartTime;
        }

        public void setAuctionStatus(String auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public void setAuctionType(String auctionType) {
            this.auctionType = auctionType;
        }

        public void setBidCount(int bidCount) {
            this.bidCount = bidCount;
        }

        public void setBidIncrement(double bidIncrement) {
            this.bidIncrement = bidIncrement;
        }

        public void setCurrentPrice(BigDecimal currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        /**
         * Keeps the caller's list reference, so that list's later changes are visible here.
         */
        public void setImageFileList(java.util.List<ImageFileListBean> imageFileList) {
            this.imageFileList = imageFileList;
        }

        public void setOneClickAllocation(String oneClickAllocation) {
            this.oneClickAllocation = oneClickAllocation;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setProjectId(Object projectId) {
            this.projectId = projectId;
        }

        public void setRecommendFlag(String recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setStartPrice(BigDecimal startPrice) {
            this.startPrice = startPrice;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        /**
         * Mirrors RecruitCoverFileBean's field names, but id is a primitive int here. It reads as
         * 0 when unset and holds only values in int range.
         */
        public static class ImageFileListBean implements Serializable {
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            private int id;
            private String imageSize;
            /**
             * A primitive long that reads as 0 when never set, never null.
             */
            private long uploadTime;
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

            public int getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public long getUploadTime() {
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

            /**
             * Stores any int, including 0 and negatives. No uniqueness across the list is checked.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setUploadTime(long uploadTime) {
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
