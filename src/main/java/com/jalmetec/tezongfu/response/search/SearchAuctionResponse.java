/*
 * Holds one result of an auction search as plain mutable state: a status code and a message, plus
 * a list of auction entries that each carry their own list of image records. Every type is a flat
 * set of getter and setter pairs with no validation, conversion or copying, so a getter returns
 * exactly what its setter last stored, null included. No method depends on another having been
 * called first. No equals or hashCode is overridden, so two instances with equal fields still
 * compare unequal.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 竞拍信息
 */
public class SearchAuctionResponse implements Serializable {

    /**
     * Primitive int, so an instance whose code was never set reports 0 rather than null; a caller
     * cannot tell an unset code from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so an empty list and a missing list are distinct states
     * that callers must both handle.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's data.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One auction entry. Every field is a boxed type or a reference, so any of them may be null,
     * and reading a numeric one into a primitive, as in int n = getBidCount(), throws
     * NullPointerException when it is unset.
     */
    public static class DataDTO {
        /**
         * Prices use BigDecimal for exact decimal values, unlike assessment and bidIncrement,
         * which are Double.
         */
        private BigDecimal acceptPrice;
        private Integer applyCount;
        private Double assessment;
        private String assetCity;
        private String assetCounty;
        private String assetName;
        private String assetProvince;
        /**
         * The three times are boxed Long, and this class fixes no unit or zone for them; a null
         * end time must be checked before it is compared with auctionStartTime.
         */
        private Long auctionActualEndTime;
        private Long auctionEndTime;
        private String auctionNo;
        private Long auctionStartTime;
        /**
         * Free-form String; the class defines no allowed values, so comparisons must match the
         * exact text, case included.
         */
        private String auctionStatus;
        private String auctionType;
        private Integer bidCount;
        /**
         * Double, so combining it with the BigDecimal prices needs a conversion:
         * BigDecimal.valueOf(0.1) yields 0.1, whereas new BigDecimal(0.1) added to a currentPrice
         * of 100 gives 100.1000000000000000055511151231257827021181583404541015625 rather than
         * 100.1.
         */
        private Double bidIncrement;
        private BigDecimal currentPrice;
        private String id;
        /**
         * Kept separately from imageFileList; nothing here keeps the single name and the list
         * consistent with each other.
         */
        private String imageFile;
        private String oneClickAllocation;
        /**
         * Declared Object, so callers must check its runtime type with instanceof before casting,
         * or a wrong cast throws ClassCastException.
         */
        private Object projectId;
        private BigDecimal startPrice;
        private Integer viewCount;
        /**
         * Null until set, like data in the outer class, so iteration needs a null check first.
         */
        private List<ImageFileListDTO> imageFileList;

        public BigDecimal getAcceptPrice() {
            return acceptPrice;
        }

        public Integer getApplyCount() {
            return applyCount;
        }

        public Double getAssessment() {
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

        public Integer getBidCount() {
            return bidCount;
        }

        public Double getBidIncrement() {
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

        public String getOneClickAllocation() {
            return oneClickAllocation;
        }

        public Object getProjectId() {
            return projectId;
        }

        public BigDecimal getStartPrice() {
            return startPrice;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public List<ImageFileListDTO> getImageFileList() {
            return imageFileList;
        }

        public void setAcceptPrice(BigDecimal acceptPrice) {
            this.acceptPrice = acceptPrice;
        }

        public void setApplyCount(Integer applyCount) {
            this.applyCount = applyCount;
        }

        public void setAssessment(Double assessment) {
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

        public void setBidCount(Integer bidCount) {
            this.bidCount = bidCount;
        }

        public void setBidIncrement(Double bidIncrement) {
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

        public void setOneClickAllocation(String oneClickAllocation) {
            this.oneClickAllocation = oneClickAllocation;
        }

        public void setProjectId(Object projectId) {
            this.projectId = projectId;
        }

        public void setStartPrice(BigDecimal startPrice) {
            this.startPrice = startPrice;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public void setImageFileList(List<ImageFileListDTO> imageFileList) {
            this.imageFileList = imageFileList;
        }

        /**
         * One image record attached to an auction entry; unlike the entry's String id, its id is
         * an Integer.
         */
        public static class ImageFileListDTO {
            /**
             * Object-typed like the user fields below; these have no declared shape, so any read
             * needs a type check before a cast.
             */
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * Sizes are Strings, so ordering them as text misleads: "10".compareTo("9") is
             * negative and puts 10 before 9, so parse them to numbers first.
             */
            private String fileSize;
            private String iconPath;
            private Integer id;
            private String imageSize;
            /**
             * Boxed Long that is null when absent, so unboxing it with long t = getUploadTime()
             * throws NullPointerException.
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
