/*
 * Holds one asset's display data as a flat bean: mostly String fields, one BigDecimal amount, two
 * lists of strings and a list of AssetImageBean image entries. Each getter returns its field and
 * each setter assigns it, with no checks or conversion, so numbers and times held as text must be
 * parsed by callers.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 资产
 */
public class AssetResponse implements Serializable {

    /**
     * Fields left unset stay null; nothing here supplies defaults.
     */
    private String id;
    private String assetName;
    private String assetStatus;
    private String disposalStage;
    private String province;
    private String city;
    private String county;
    /**
     * The only numeric field of the outer class; the other amounts and counts below are Strings.
     */
    private BigDecimal assetAmount;
    /**
     * Text, not a number; reading it as a value needs parsing, which throws NumberFormatException
     * on text that is not numeric.
     */
    private String bidSum;
    private String assetSeller;
    private String startPrice;
    private String auctionStatus;
    private String circuseeNum;
    /**
     * Held as a String, so nothing ensures a format, and any comparison with auctionEndTime is a
     * text comparison unless parsed first.
     */
    private String auctionStartTime;
    private String auctionEndTime;
    private String approveStatus;
    private String auctionType;
    private String assessment;
    private String creRgtOrPkgAmt;
    private String auctionId;
    private String auctionImage;
    private String relativeId;
    private String assetId;
    private String publishStatus;
    private String publishTime;

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAuctionImage() {
        return auctionImage;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * Returns the held list, not a copy, so edits through the result change this object.
     */
    public List<AssetImageBean> getAssetImage() {
        return assetImage;
    }

    /**
     * Keeps the caller's reference; null is allowed and clears the images.
     */
    public void setAssetImage(List<AssetImageBean> assetImage) {
        this.assetImage = assetImage;
    }

    /**
     * Declared after its accessors; Java does not care about member order.
     */
    private List<AssetImageBean> assetImage;

    public String getCreRgtOrPkgAmt() {
        return creRgtOrPkgAmt;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public String getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    /**
     * Lists of plain strings; null until set, so callers must check before iterating.
     */
    private List<String> assetType;
    private List<String> assetCategory;

    public String getId() {
        return id;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getAssetStatus() {
        return assetStatus;
    }

    public String getDisposalStage() {
        return disposalStage;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    /**
     * May be null; compare with compareTo, since BigDecimal equals also checks scale.
     */
    public BigDecimal getAssetAmount() {
        return assetAmount;
    }

    public String getBidSum() {
        return bidSum;
    }

    public String getAssetSeller() {
        return assetSeller;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getAuctionStatus() {
        return auctionStatus;
    }

    public String getCircuseeNum() {
        return circuseeNum;
    }

    public String getAuctionStartTime() {
        return auctionStartTime;
    }

    public String getAuctionEndTime() {
        return auctionEndTime;
    }

    /**
     * Returns the stored list itself, shared with whoever set it.
     */
    public List<String> getAssetType() {
        return assetType;
    }

    public List<String> getAssetCategory() {
        return assetCategory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAssetStatus(String assetStatus) {
        this.assetStatus = assetStatus;
    }

    public void setDisposalStage(String disposalStage) {
        this.disposalStage = disposalStage;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAssetAmount(BigDecimal assetAmount) {
        this.assetAmount = assetAmount;
    }

    public void setBidSum(String bidSum) {
        this.bidSum = bidSum;
    }

    public void setAssetSeller(String assetSeller) {
        this.assetSeller = assetSeller;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setAuctionStatus(String auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public void setCircuseeNum(String circuseeNum) {
        this.circuseeNum = circuseeNum;
    }

    public void setAuctionStartTime(String auctionStartTime) {
        this.auctionStartTime = auctionStartTime;
    }

    public void setAuctionEndTime(String auctionEndTime) {
        this.auctionEndTime = auctionEndTime;
    }

    public void setAssetType(List<String> assetType) {
        this.assetType = assetType;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public void setCreRgtOrPkgAmt(String creRgtOrPkgAmt) {
        this.creRgtOrPkgAmt = creRgtOrPkgAmt;
    }

    public void setAssetCategory(List<String> assetCategory) {
        this.assetCategory = assetCategory;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public void setAuctionImage(String auctionImage) {
        this.auctionImage = auctionImage;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Static nested class, so it can be created as new AssetResponse.AssetImageBean() without an
     * outer instance.
     */
    public static class AssetImageBean {

        private String fileNo;
        private String busCode;
        private String fileName;
        /**
         * A String here, whereas the uploadTime in FileVOListDTO is a Long, so values moved
         * between the two need conversion.
         */
        private String uploadTime;
        private String filePath;
        private String fileSize;
        private String iconPath;
        private String imageSize;
        private String id;
        /**
         * The only wrapper-number field in this class; null when unset.
         */
        private Integer userId;
        private String userName;
        private String uploadUserId;
        private String uploadUserName;

        public String getFileNo() {
            return fileNo;
        }

        public String getBusCode() {
            return busCode;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUploadTime() {
            return uploadTime;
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

        public String getImageSize() {
            return imageSize;
        }

        public String getId() {
            return id;
        }

        /**
         * Unboxing the result to int throws NullPointerException when userId was never set.
         */
        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUploadUserId() {
            return uploadUserId;
        }

        public String getUploadUserName() {
            return uploadUserName;
        }

        public void setFileNo(String fileNo) {
            this.fileNo = fileNo;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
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

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accepts null; nothing else in the bean changes with it.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUploadUserId(String uploadUserId) {
            this.uploadUserId = uploadUserId;
        }

        public void setUploadUserName(String uploadUserName) {
            this.uploadUserName = uploadUserName;
        }
    }
}
