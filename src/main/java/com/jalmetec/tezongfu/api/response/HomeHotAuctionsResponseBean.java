/*
 * Holds a status code, a message and a list of auction entries, and each entry holds a list of
 * image records, as three levels of plain mutable beans. The getters and setters pass values
 * straight through, with no validation, copying or computed fields, so callers do any type checks
 * and conversion. It mirrors the asset response bean in field names but not in types: auctionId,
 * auctionStatus, auctionStartTime, bidSum and startPrice are concrete here, while assetAmount,
 * assetId and assetImage are plain Object. Everything in the object graph must be serializable for
 * the outer bean to be written. There is no required call order, and an instance starts with nulls
 * and zeros.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, the JVM derives the value from the class layout. Any field
 * change makes older serialized instances fail to deserialize.
 */
public class HomeHotAuctionsResponseBean implements Serializable{

    /**
     * Reads 0 until setCode is called, so a missing code and a code of 0 look alike. No meaning is
     * attached to any value here.
     */
    private int code;
    private String message;
    /**
     * Holds the caller's reference unchanged, possibly null. The getter shares it rather than
     * copying it, so edits through either side are visible to both.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created on their own. Most fields are Object and accept any
     * value or null, so a reader has to test the runtime type before casting or risk
     * ClassCastException.
     */
    public static class DataBean implements Serializable{

        private Object acceptPrice;
        private Object advertFlag;
        private Object applyCount;
        private Object approveStatus;
        private Object assessment;
        /**
         * Object here, whereas the asset bean uses a primitive double. A numeric value must be
         * checked and unwrapped before arithmetic.
         */
        private Object assetAmount;
        private Object assetCategory;
        private Object assetId;
        /**
         * A raw Object despite the list-like name. The typed image list in this entry is
         * auctionImage.
         */
        private Object assetImage;
        private String assetName;
        private Object assetSeller;
        private Object assetStatus;
        private Object assetType;
        private Object auctionActualEndTime;
        private Object auctionEndTime;
        /**
         * One of the few concrete fields in the entry, together with assetName, auctionStatus,
         * auctionStartTime, bidSum and startPrice.
         */
        private String auctionId;
        /**
         * A primitive long that is 0 until set, so an absent start time is indistinguishable from
         * 0. No unit or time base is enforced here.
         */
        private long auctionStartTime;
        /**
         * Free text with no allowed-value check. Comparisons against it are exact string matches,
         * so case and whitespace matter.
         */
        private String auctionStatus;
        private Object auctionType;
        private Object bidCount;
        /**
         * A primitive double that defaults to 0.0 and can never be null. A sum that was never set
         * reads the same as a real zero.
         */
        private double bidSum;
        private Object circuseeNum;
        private Object city;
        private Object county;
        private Object creRgtOrPkgAmt;
        /**
         * Object here but String in the asset bean, so copying it across needs a conversion.
         */
        private Object creRgtPkgFlag;
        private Object disposalStage;
        private Object id;
        private Object orgName;
        private Object province;
        private Object publishStatus;
        private Object publishTime;
        private Object relativeId;
        /**
         * Defaults to 0.0 when never set. Any value, including a negative one or NaN, is accepted
         * by the setter.
         */
        private double startPrice;
        /**
         * The typed image list for the entry. It is null until setAuctionImage is called.
         */
        private List<AuctionImageBean> auctionImage;

        public Object getAcceptPrice() {
            return acceptPrice;
        }

        public Object getAdvertFlag() {
            return advertFlag;
        }

        public Object getApplyCount() {
            return applyCount;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public Object getAssessment() {
            return assessment;
        }

        public Object getAssetAmount() {
            return assetAmount;
        }

        public Object getAssetCategory() {
            return assetCategory;
        }

        public Object getAssetId() {
            return assetId;
        }

        /**
         * Returns whatever was stored, which may be null, a list or any other type. The caller has
         * to test it before use.
         */
        public Object getAssetImage() {
            return assetImage;
        }

        public String getAssetName() {
            return assetName;
        }

        public Object getAssetSeller() {
            return assetSeller;
        }

        public Object getAssetStatus() {
            return assetStatus;
        }

        public Object getAssetType() {
            return assetType;
        }

        public Object getAuctionActualEndTime() {
            return auctionActualEndTime;
        }

        public Object getAuctionEndTime() {
            return auctionEndTime;
        }

        public String getAuctionId() {
            return auctionId;
        }

        /**
         * A result of 0 may mean the start time was never set.
         */
        public long getAuctionStartTime() {
            return auctionStartTime;
        }

        public String getAuctionStatus() {
            return auctionStatus;
        }

        public Object getAuctionType() {
            return auctionType;
        }

        public Object getBidCount() {
            return bidCount;
        }

        /**
         * Returns 0.0 for both a stored zero and an unset sum.
         */
        public double getBidSum() {
            return bidSum;
        }

        public Object getCircuseeNum() {
            return circuseeNum;
        }

        public Object getCity() {
            return city;
        }

        public Object getCounty() {
            return county;
        }

        public Object getCreRgtOrPkgAmt() {
            return creRgtOrPkgAmt;
        }

        public Object getCreRgtPkgFlag() {
            return creRgtPkgFlag;
        }

        public Object getDisposalStage() {
            return disposalStage;
        }

        public Object getId() {
            return id;
        }

        public Object getOrgName() {
            return orgName;
        }

        public Object getProvince() {
            return province;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public Object getRelativeId() {
            return relativeId;
        }

        public double getStartPrice() {
            return startPrice;
        }

        /**
         * May return null, so iteration needs a guard. A non-null result is the stored list
         * itself, and changing it changes this entry.
         */
        public List<AuctionImageBean> getAuctionImage() {
            return auctionImage;
        }

        public void setAcceptPrice(Object acceptPrice) {
            this.acceptPrice = acceptPrice;
        }

        public void setAdvertFlag(Object advertFlag) {
            this.advertFlag = advertFlag;
        }

        public void setApplyCount(Object applyCount) {
            this.applyCount = applyCount;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAssessment(Object assessment) {
            this.assessment = assessment;
        }

        public void setAssetAmount(Object assetAmount) {
            this.assetAmount = assetAmount;
        }

        public void setAssetCategory(Object assetCategory) {
            this.assetCategory = assetCategory;
        }

        public void setAssetId(Object assetId) {
            this.assetId = assetId;
        }

        public void setAssetImage(Object assetImage) {
            this.assetImage = assetImage;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setAssetSeller(Object assetSeller) {
            this.assetSeller = assetSeller;
        }

        public void setAssetStatus(Object assetStatus) {
            this.assetStatus = assetStatus;
        }

        public void setAssetType(Object assetType) {
            this.assetType = assetType;
        }

        public void setAuctionActualEndTime(Object auctionActualEndTime) {
            this.auctionActualEndTime = auctionActualEndTime;
        }

        public void setAuctionEndTime(Object auctionEndTime) {
            this.auctionEndTime = auctionEndTime;
        }

        public void setAuctionId(String auctionId) {
            this.auctionId = auctionId;
        }

        /**
         * Stores the value with no range or unit check. Negative values are kept as given.
         */
        public void setAuctionStartTime(long auctionStartTime) {
            this.auctionStartTime = auctionStartTime;
        }

        public void setAuctionStatus(String auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public void setAuctionType(Object auctionType) {
            this.auctionType = auctionType;
        }

        public void setBidCount(Object bidCount) {
            this.bidCount = bidCount;
        }

        public void setBidSum(double bidSum) {
            this.bidSum = bidSum;
        }

        public void setCircuseeNum(Object circuseeNum) {
            this.circuseeNum = circuseeNum;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public void setCreRgtOrPkgAmt(Object creRgtOrPkgAmt) {
            this.creRgtOrPkgAmt = creRgtOrPkgAmt;
        }

        public void setCreRgtPkgFlag(Object creRgtPkgFlag) {
            this.creRgtPkgFlag = creRgtPkgFlag;
        }

        public void setDisposalStage(Object disposalStage) {
            this.disposalStage = disposalStage;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setOrgName(Object orgName) {
            this.orgName = orgName;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }

        public void setRelativeId(Object relativeId) {
            this.relativeId = relativeId;
        }

        public void setStartPrice(double startPrice) {
            this.startPrice = startPrice;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list appear
         * here. Passing null removes the images.
         */
        public void setAuctionImage(List<AuctionImageBean> auctionImage) {
            this.auctionImage = auctionImage;
        }

        /**
         * Has the same shape as the asset bean's image class but is a distinct type, so the two
         * lists are not assignable to each other.
         */
        public static class AuctionImageBean implements Serializable{

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            private String id;
            /**
             * The size is kept as a String, like fileSize. Numeric use needs parsing, which throws
             * on non-numeric or empty text.
             */
            private String imageSize;
            /**
             * A primitive long that stays 0 until set. No unit is applied here.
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

            public String getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            /**
             * A result of 0 cannot show whether the upload time was ever set.
             */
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

            public void setId(String id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            /**
             * Overwrites the value with no validation. Any long, negative ones included, is
             * accepted.
             */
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

            /**
             * Like the other setters, this one replaces the field outright. Storing a
             * non-serializable object here makes serializing the outer response throw
             * NotSerializableException.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
