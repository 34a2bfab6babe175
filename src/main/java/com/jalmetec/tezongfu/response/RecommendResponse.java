/*
 * Holds a parsed response whose data is split into three lists under the keys named by its fields.
 * Only the first list is typed, holding AssetDTO items, and each of those nests a list of
 * AssetImageDTO file records. Callers read getData, then get$10 for the typed items, or get$20 and
 * get$30 for the untyped ones. Many item fields are declared Object, so their runtime type depends
 * on the parser and on the value sent. No class here has annotations or any logic beyond
 * accessors, so mapping relies on names matching the JSON keys.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

public class RecommendResponse implements Serializable {

    /**
     * The code is a primitive int, so a response without a code key reads as 0, just like an
     * explicit 0.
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
     * Each list is null when its key is absent and empty when the server sends []. Callers must
     * handle both before iterating.
     */
    public static class DataDTO {

        // Field names double as the JSON keys of the three lists.
        private List<AssetDTO> $10;
        /**
         * These lists use a wildcard element type, so a parser with no target type builds generic
         * values for their elements, such as maps, lists, strings or numbers. Treating those
         * elements as AssetDTO needs an explicit conversion.
         */
        private List<?> $20;
        private List<?> $30;

        /**
         * The accessor names keep the $ prefix so that get$10 and set$10 pair with the field $10.
         * Renaming either side breaks the pairing that a name-based mapper relies on.
         */
        public List<AssetDTO> get$10() {
            return $10;
        }

        public List<?> get$20() {
            return $20;
        }

        public List<?> get$30() {
            return $30;
        }

        public void set$10(List<AssetDTO> $10) {
            this.$10 = $10;
        }

        public void set$20(List<?> $20) {
            this.$20 = $20;
        }

        public void set$30(List<?> $30) {
            this.$30 = $30;
        }

        /**
         * Holds one item of the $10 list. Only assetAmount, the String identity and status fields,
         * and the three list fields have concrete types; every other field is Object.
         */
        public static class AssetDTO {

            private Object approveStatus;
            private Object assessment;
            /**
             * The amount is a boxed Double that stays null when absent. Because it is binary
             * floating point, sums can pick up rounding error, for example 0.1 + 0.2 gives
             * 0.30000000000000004, so values need formatting before display.
             */
            private Double assetAmount;
            /**
             * Both assetCategory and assetType are lists of strings, so one asset can carry
             * several values. An absent key gives null, not an empty list.
             */
            private List<String> assetCategory;
            private String assetId;
            /**
             * An asset may have no images. Reading index 0 without checking the size throws
             * IndexOutOfBoundsException on an empty list, and NullPointerException when the key
             * was absent.
             */
            private List<AssetImageDTO> assetImage;
            private String assetName;
            private Object assetSeller;
            private String assetStatus;
            private List<String> assetType;
            /**
             * Every auction field is Object. A JSON number may be parsed as Integer, Long or
             * Double depending on the parser, so numeric reads should cast through Number rather
             * than to one specific wrapper.
             */
            private Object auctionEndTime;
            private Object auctionId;
            private Object auctionImage;
            private Object auctionStartTime;
            private Object auctionStatus;
            private Object auctionType;
            private Object bidSum;
            private Object circuseeNum;
            private Object city;
            private Object county;
            private Object disposalStage;
            /**
             * The id is Object while assetId is a String. They are two separate keys, and their
             * types do not let one stand in for the other.
             */
            private Object id;
            private Object province;
            private Object publishStatus;
            private Object publishTime;
            private Object relativeId;
            /**
             * The start price is Object, unlike assetAmount's Double. It must be converted through
             * Number, or parsed from a String, before any arithmetic.
             */
            private Object startPrice;

            public Object getApproveStatus() {
                return approveStatus;
            }

            public Object getAssessment() {
                return assessment;
            }

            public Double getAssetAmount() {
                return assetAmount;
            }

            public List<String> getAssetCategory() {
                return assetCategory;
            }

            public String getAssetId() {
                return assetId;
            }

            public List<AssetImageDTO> getAssetImage() {
                return assetImage;
            }

            public String getAssetName() {
                return assetName;
            }

            public Object getAssetSeller() {
                return assetSeller;
            }

            public String getAssetStatus() {
                return assetStatus;
            }

            public List<String> getAssetType() {
                return assetType;
            }

            public Object getAuctionEndTime() {
                return auctionEndTime;
            }

            public Object getAuctionId() {
                return auctionId;
            }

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

            public Object getDisposalStage() {
                return disposalStage;
            }

            public Object getId() {
                return id;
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

            public void setApproveStatus(Object approveStatus) {
                this.approveStatus = approveStatus;
            }

            public void setAssessment(Object assessment) {
                this.assessment = assessment;
            }

            public void setAssetAmount(Double assetAmount) {
                this.assetAmount = assetAmount;
            }

            public void setAssetCategory(List<String> assetCategory) {
                this.assetCategory = assetCategory;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public void setAssetImage(List<AssetImageDTO> assetImage) {
                this.assetImage = assetImage;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public void setAssetSeller(Object assetSeller) {
                this.assetSeller = assetSeller;
            }

            public void setAssetStatus(String assetStatus) {
                this.assetStatus = assetStatus;
            }

            public void setAssetType(List<String> assetType) {
                this.assetType = assetType;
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

            public void setDisposalStage(Object disposalStage) {
                this.disposalStage = disposalStage;
            }

            public void setId(Object id) {
                this.id = id;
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
             * Holds one file record attached to an asset. Its path fields are plain Strings used
             * exactly as sent; nothing here joins them with a base address or checks that they
             * exist.
             */
            public static class AssetImageDTO {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Both fileSize and imageSize are Strings, so numeric use needs parsing.
                 * Integer.parseInt on empty or non-digit text throws NumberFormatException.
                 */
                private String fileSize;
                private String iconPath;
                private String id;
                private String imageSize;
                /**
                 * The upload time is kept as a String here, unlike the Long times in
                 * OrderGrabResponse. No date parsing happens in this class.
                 */
                private String uploadTime;
                /**
                 * The uploader and user fields are Object and stay null when absent, so callers
                 * must check their type and null-ness before use.
                 */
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

                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
