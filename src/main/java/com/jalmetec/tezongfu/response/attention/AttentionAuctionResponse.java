/*
 * Describes one page of followed auctions in three levels. The first is the answer with its code
 * and message. The second is a data object holding the rows, and each row holds the auction's ids,
 * location, status, three prices, two times, an allocation flag string and attached files. Each
 * class only stores and returns references, and nothing validates, copies or converts them, so
 * callers must handle null at every level.
 */
package com.jalmetec.tezongfu.response.attention;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of followed auctions.
 */
public class AttentionAuctionResponse {
    private int code;
    private String message;
    /**
     * data is null when absent, so data and then dataList must each be checked before rows are
     * read.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * This level carries only the rows; unlike the due-diligence page, it has no total.
         */
        private List<DataListDTO> dataList;

        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public static class DataListDTO {
            private String id;
            /**
             * busId is a second identifier held beside id; the two fields are independent, and
             * neither is derived from the other.
             */
            private String busId;
            private String assetName;
            private String assetProvince;
            private String assetCity;
            /**
             * The status stays as raw text; this class maps it to no label.
             */
            private String auctionStatus;
            /**
             * Prices are BigDecimal so amounts keep their exact decimal value. Compare them with
             * compareTo, because equals also compares scale, so 2.0 and 2.00 are not equal.
             */
            private BigDecimal startPrice;
            private BigDecimal currentPrice;
            /**
             * acceptPrice can be null like the other prices, so check it before calling methods on
             * it.
             */
            private BigDecimal acceptPrice;
            /**
             * Both times are boxed Longs that may be null; auto-unboxing a null throws
             * NullPointerException.
             */
            private Long auctionStartTime;
            private Long auctionActualEndTime;
            /**
             * The flag is a String, not a boolean, so it has to be compared by its text.
             */
            private String oneClickAllocation;
            /**
             * Each file entry carries only a path; a null or empty list means the answer gave no
             * files for the row.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBusId() {
                return busId;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public String getAssetProvince() {
                return assetProvince;
            }

            public void setAssetProvince(String assetProvince) {
                this.assetProvince = assetProvince;
            }

            public String getAssetCity() {
                return assetCity;
            }

            public void setAssetCity(String assetCity) {
                this.assetCity = assetCity;
            }

            public String getAuctionStatus() {
                return auctionStatus;
            }

            public void setAuctionStatus(String auctionStatus) {
                this.auctionStatus = auctionStatus;
            }

            public BigDecimal getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(BigDecimal startPrice) {
                this.startPrice = startPrice;
            }

            public BigDecimal getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(BigDecimal currentPrice) {
                this.currentPrice = currentPrice;
            }

            public BigDecimal getAcceptPrice() {
                return acceptPrice;
            }

            public void setAcceptPrice(BigDecimal acceptPrice) {
                this.acceptPrice = acceptPrice;
            }

            public Long getAuctionStartTime() {
                return auctionStartTime;
            }

            public void setAuctionStartTime(Long auctionStartTime) {
                this.auctionStartTime = auctionStartTime;
            }

            public Long getAuctionActualEndTime() {
                return auctionActualEndTime;
            }

            public void setAuctionActualEndTime(Long auctionActualEndTime) {
                this.auctionActualEndTime = auctionActualEndTime;
            }

            public String getOneClickAllocation() {
                return oneClickAllocation;
            }

            public void setOneClickAllocation(String oneClickAllocation) {
                this.oneClickAllocation = oneClickAllocation;
            }

            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            public static class FileInfoVOListDTO {
                /**
                 * filePath is kept as given; this class does not decide whether it is a full
                 * address or a relative path.
                 */
                private String filePath;

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }
            }
        }
    }
}
