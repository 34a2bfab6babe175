/*
 * Holds a status code, a message and a list of asset entries, and each entry holds a list of image
 * records, as three levels of plain mutable beans. Each class keeps private fields behind a
 * matching getter and setter with no checks, copies or derived values, so data goes in through
 * setters and comes out through getters unchanged. The outer bean holds the list reference it is
 * given, and each entry holds its own image list. All three classes implement Serializable, so
 * every value stored in them has to be serializable for the whole graph to be written, including
 * values placed in Object-typed fields. No call order is needed: a new instance is usable at once,
 * with null references and zero primitives until they are set.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore changes that value, and instances serialized before the
 * change no longer deserialize.
 */
public class HomeHotAssetsResponseBean implements Serializable {

    /**
     * Stays 0 until setCode is called, so an unset code cannot be told apart from a code of 0. No
     * value is checked or given a meaning here.
     */
    private int code;
    private String message;
    /**
     * Holds whatever reference setData receives, null included. getData returns that same
     * reference, so changes made through it are seen by this bean and by any other holder of the
     * list.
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
     * Static nested, so entries can be created without an outer bean. Most fields are typed Object
     * and accept any value, which leaves callers to check the runtime type before casting. A wrong
     * cast fails with ClassCastException.
     */
    public static class DataBean implements Serializable {

        private Object acceptPrice;
        private Object advertFlag;
        private Object applyCount;
        private Object approveStatus;
        private Object assessment;
        /**
         * A primitive double starts at 0.0 and is never null. An amount that was never set
         * therefore reads the same as a real 0.0. The auction bean types the same-named field as
         * Object.
         */
        private double assetAmount;
        private Object assetCategory;
        /**
         * One of the few String fields in the entry, along with assetName and creRgtPkgFlag. The
         * auction bean types assetId as Object, so values copied between the two beans need an
         * explicit conversion.
         */
        private String assetId;
        private String assetName;
        private Object assetSeller;
        private Object assetStatus;
        /**
         * Like the other Object fields, it can hold a number, a string, a map or null. Nothing
         * here restricts which.
         */
        private Object assetType;
        private Object auctionActualEndTime;
        private Object auctionEndTime;
        private Object auctionId;
        private Object auctionImage;
        private Object auctionStartTime;
        private Object auctionStatus;
        private Object auctionType;
        private Object bidCount;
        private Object bidSum;
        private Object circuseeNum;
        private Object city;
        private Object county;
        private Object creRgtOrPkgAmt;
        /**
         * Kept as free text. No set of allowed flag values is checked, so any string, including an
         * empty one, is accepted.
         */
        private String creRgtPkgFlag;
        private Object disposalStage;
        private Object id;
        private Object orgName;
        private Object province;
        private Object publishStatus;
        private Object publishTime;
        private Object relativeId;
        private Object startPrice;
        /**
         * The only typed list in the entry. The auction bean has the reverse layout: there
         * auctionImage is the typed list and assetImage is a plain Object.
         */
        private List<AssetImageBean> assetImage;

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

        /**
         * Returns 0.0 for a stored zero and also for an amount that was never set.
         */
        public double getAssetAmount() {
            return assetAmount;
        }

        public Object getAssetCategory() {
            return assetCategory;
        }

        public String getAssetId() {
            return assetId;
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

        public Object getAuctionId() {
            return auctionId;
        }

        /**
         * Returns a raw Object even though the name matches the auction bean's typed image list.
         * Code that expects a List must check the type first.
         */
        public Object getAuctionImage() {
            return auctionImage;
        }

        public Object getAuctionStartTime() {
            return auctionStartTime;
        }

        public Object getAuctionStatus() {
            return auctionStatus;
        }

        public Object getAuctionType() {
            return auctionType;
        }

        public Object getBidCount() {
            return bidCount;
        }

        public Object getBidSum() {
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

        public String getCreRgtPkgFlag() {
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

        public Object getStartPrice() {
            return startPrice;
        }

        /**
         * Returns null while no list has been set, so loops over the result need a null guard. A
         * non-null result is the caller-shared list, not a copy.
         */
        public List<AssetImageBean> getAssetImage() {
            return assetImage;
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

        /**
         * Stores the value as given. Negative, NaN or infinite amounts are accepted because no
         * range is enforced.
         */
        public void setAssetAmount(double assetAmount) {
            this.assetAmount = assetAmount;
        }

        public void setAssetCategory(Object assetCategory) {
            this.assetCategory = assetCategory;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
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

        public void setAuctionId(Object auctionId) {
            this.auctionId = auctionId;
        }

        public void setAuctionImage(Object auctionImage) {
            this.auctionImage = auctionImage;
        }

        public void setAuctionStartTime(Object auctionStartTime) {
            this.auctionStartTime = auctionStartTime;
        }

        public void setAuctionStatus(Object auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public void setAuctionType(Object auctionType) {
            this.auctionType = auctionType;
        }

        public void setBidCount(Object bidCount) {
            this.bidCount = bidCount;
        }

        public void setBidSum(Object bidSum) {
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

        public void setCreRgtPkgFlag(String creRgtPkgFlag) {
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

        public void setStartPrice(Object startPrice) {
            this.startPrice = startPrice;
        }

        /**
         * Keeps the caller's list rather than copying it. Later changes to that list show up in
         * this entry, and a null argument clears the images.
         */
        public void setAssetImage(List<AssetImageBean> assetImage) {
            this.assetImage = assetImage;
        }

        /**
         * Has the same fields and types as the auction bean's image class but is a separate type.
         * A List<AssetImageBean> cannot be assigned where a List<AuctionImageBean> is expected.
         */
        public static class AssetImageBean implements Serializable {

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * The size is kept as text, as imageSize is. Numeric use needs parsing by the caller,
             * and parsing throws on non-numeric or empty content.
             */
            private String fileSize;
            private String iconPath;
            private String id;
            private String imageSize;
            /**
             * A primitive long that stays 0 until set. No unit or time base is applied or checked
             * here.
             */
            private long uploadTime;
            private Object uploadUserId;
            private Object uploadUserName;
            private Object userId;
            private Object userName;

            /**
             * Returns whatever object was stored. It may be null or any type.
             */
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
             * A result of 0 may mean either a stored zero or that setUploadTime was never called.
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
             * Overwrites the previous value with no validation. Negative values are accepted.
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
             * Like every setter in these beans, this one replaces the field outright. Because the
             * field is typed Object, a non-serializable value put here makes serializing the whole
             * response throw NotSerializableException.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
