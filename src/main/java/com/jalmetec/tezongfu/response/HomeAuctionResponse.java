/*
 * Holds a code, message and list reply whose entries describe auction items. Each entry has asset
 * name and location, prices, a bid total, start and end times, a status and a list of image
 * records. Unlike the other response classes it has no Jackson annotations, so the mapper that
 * fills it matches JSON keys to bean property names taken from the getters and setters. That
 * mapper's own defaults decide what happens to keys with no matching property. All three classes
 * are plain holders: setters store, getters return the same reference, and nothing is validated or
 * computed.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Under Java serialization, the data list and each DataDTO and AuctionImageDTO in it are written
 * along with this object. Each nested class implements Serializable, as long as the Object fields
 * hold serializable values such as strings, numbers, maps or lists.
 */
public class HomeAuctionResponse implements Serializable {

    /**
     * Primitive int, so an absent code key leaves 0 rather than null. A check such as getCode() ==
     * 200 then simply returns false instead of throwing.
     */
    private int code;
    /**
     * Null when data is missing or null. An empty array gives an empty list.
     */
    private List<DataDTO> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public static class DataDTO implements Serializable {

        /**
         * Prices use BigDecimal, which keeps decimal digits exactly, so 0.10 stays 0.10 and sums
         * made with add() pick up no binary rounding. Compare them with compareTo, because equals
         * treats 1.0 and 1.00 as different.
         */
        private BigDecimal acceptPrice;
        private Object approveStatus;
        /**
         * A Double, not a BigDecimal like the prices. Mixing it with them needs
         * BigDecimal.valueOf(getAssessment()), and that call throws NullPointerException when the
         * field is null because the value is unboxed.
         */
        private Double assessment;
        private Object assetAmount;
        private Object assetCategory;
        private Object assetId;
        private Object assetImage;
        private String assetName;
        private Object assetSeller;
        private Object assetStatus;
        private Object assetType;
        /**
         * The actual end time is text, while the start and end times are Long numbers. Comparing
         * it with getAuctionEndTime() therefore needs parsing first, and this class fixes no
         * pattern for that text.
         */
        private String auctionActualEndTime;
        /**
         * Boxed Long, so a missing time stays null. Unboxing into a long, for example to subtract
         * start from end, throws NullPointerException in that case.
         */
        private Long auctionEndTime;
        private String auctionId;
        /**
         * Typed image list, unlike assetImage above, which is a raw Object. Callers can see null,
         * an empty list or a list of AuctionImageDTO entries.
         */
        private List<AuctionImageDTO> auctionImage;
        private Long auctionStartTime;
        private String auctionStatus;
        private Object auctionType;
        /**
         * Bid total as BigDecimal. It is null when absent, so guard any add or compareTo on it.
         */
        private BigDecimal bidSum;
        private Object circuseeNum;
        private String city;
        private String county;
        private Object disposalStage;
        /**
         * Both id and auctionId exist: id is an untyped Object and auctionId is a String. They are
         * read and set separately, and nothing here keeps them in step.
         */
        private Object id;
        private String province;
        private Object publishStatus;
        private Object publishTime;
        private Object relativeId;
        private BigDecimal startPrice;

        /**
         * Each getter returns the stored reference. getAuctionImage() hands out the live list, so
         * changes made to it show in this object.
         */
        public BigDecimal getAcceptPrice() {
            return acceptPrice;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public Double getAssessment() {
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

        public String getAuctionActualEndTime() {
            return auctionActualEndTime;
        }

        public Long getAuctionEndTime() {
            return auctionEndTime;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public List<AuctionImageDTO> getAuctionImage() {
            return auctionImage;
        }

        public Long getAuctionStartTime() {
            return auctionStartTime;
        }

        public String getAuctionStatus() {
            return auctionStatus;
        }

        public Object getAuctionType() {
            return auctionType;
        }

        public BigDecimal getBidSum() {
            return bidSum;
        }

        public Object getCircuseeNum() {
            return circuseeNum;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public Object getDisposalStage() {
            return disposalStage;
        }

        public Object getId() {
            return id;
        }

        public String getProvince() {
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

        public BigDecimal getStartPrice() {
            return startPrice;
        }

        /**
         * Setters store the given value as is. setAcceptPrice(null) clears the price, and nothing
         * recomputes bidSum or the other prices.
         */
        public void setAcceptPrice(BigDecimal acceptPrice) {
            this.acceptPrice = acceptPrice;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAssessment(Double assessment) {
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

        public void setAuctionActualEndTime(String auctionActualEndTime) {
            this.auctionActualEndTime = auctionActualEndTime;
        }

        public void setAuctionEndTime(Long auctionEndTime) {
            this.auctionEndTime = auctionEndTime;
        }

        public void setAuctionId(String auctionId) {
            this.auctionId = auctionId;
        }

        public void setAuctionImage(List<AuctionImageDTO> auctionImage) {
            this.auctionImage = auctionImage;
        }

        public void setAuctionStartTime(Long auctionStartTime) {
            this.auctionStartTime = auctionStartTime;
        }

        public void setAuctionStatus(String auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public void setAuctionType(Object auctionType) {
            this.auctionType = auctionType;
        }

        public void setBidSum(BigDecimal bidSum) {
            this.bidSum = bidSum;
        }

        public void setCircuseeNum(Object circuseeNum) {
            this.circuseeNum = circuseeNum;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setDisposalStage(Object disposalStage) {
            this.disposalStage = disposalStage;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setProvince(String province) {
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

        public void setStartPrice(BigDecimal startPrice) {
            this.startPrice = startPrice;
        }

        /**
         * One image entry. As the sample above shows, sizes arrive as text: fileSize "170070"
         * needs Long.parseLong to become 170070, and imageSize "1024*690" must be split on '*' to
         * get 1024 and 690.
         */
        public static class AuctionImageDTO implements Serializable {
            /**
             * busCode : null
             * fileName : 设备图片
             * fileNo : group1/M00/02/37/CgAAAWA-pJaAe6DGAAE29Z03Mxs7261.jpg
             * filePath : /10
             * fileSize : 170070
             * iconPath : group1/M00/02/37/CgAAAWA-pJaAe6DGAAE29Z03Mxs7261_small.jpg
             * id : 724
             * imageSize : 1024*690
             * uploadTime : 2021-03-18 18:05:31
             * uploadUserId : null
             * uploadUserName : null
             * userId : null
             * userName : null
             */

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            /**
             * iconPath and fileNo are separate strings. Nothing here derives one from the other,
             * so an entry built by hand must set each on its own.
             */
            private String iconPath;
            private String id;
            private String imageSize;
            /**
             * Upload time is kept as text and never parsed here, so an unexpected format only
             * surfaces where a caller parses it.
             */
            private String uploadTime;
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

            public String getUploadTime() {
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

            public void setUploadTime(String uploadTime) {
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
             * Like every setter in this class, it only stores the value. Because the Object
             * setters accept anything, casting getUserName() to String throws ClassCastException
             * if a map was stored.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
