/*
 * Holds one paged result: a numeric code and a message, plus a DataBean with paging counts and a
 * dataList of DataListBean records. Each record in turn carries lists of ServiceImageBean,
 * AdlStarBusiTypeVOListBean and AdlStarUnderlyTypeVOListBean entries. Every type is a plain
 * serializable holder with one getter and one setter per field and no logic. Objects are built
 * through the implicit no-argument constructors, filled through setters and read through getters,
 * with no shared state or required call order.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Serialization
 * succeeds only if the list implementations and the values held in Object fields at runtime are
 * themselves serializable.
 */
public class SearchManagerResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Unlike SearchLawyerResponse, data here is a single DataBean rather than a list, so records
     * sit one level deeper at getData().getDataList(), and either step may return null.
     */
    private DataBean data;

    public int getCode() { return code;}

    public String getMessage() { return message;}

    public DataBean getData() { return data;}

    public void setCode(int code) { this.code = code;}

    public void setMessage(String message) { this.message = message;}

    public void setData(DataBean data) { this.data = data;}

    /**
     * Paging block. The four counts are primitive int, so unset values read as 0. None is derived
     * from another: with total 45 and pageSize 10, pages is 5 only if whoever fills the object
     * sets it to 5.
     */
    public static class DataBean implements java.io.Serializable {
        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        /**
         * Null until set, so on a fresh DataBean getDataList() returns null while total reads 0.
         */
        private List<DataListBean> dataList;

        public int getTotal() { return total;}

        public int getPageNum() { return pageNum;}

        public int getPageSize() { return pageSize;}

        public int getPages() { return pages;}

        public List<DataListBean> getDataList() { return dataList;}

        public void setTotal(int total) { this.total = total;}

        public void setPageNum(int pageNum) { this.pageNum = pageNum;}

        public void setPageSize(int pageSize) { this.pageSize = pageSize;}

        public void setPages(int pages) { this.pages = pages;}

        public void setDataList(List<DataListBean> dataList) { this.dataList = dataList;}

        /**
         * One record in dataList. Being static, it can be created without any enclosing instance.
         * Most fields are Strings, but acctNo, area, publishTime, recommendFlag and servicePosite
         * are Object, so they need an instanceof check before casting.
         */
        public static class DataListBean implements java.io.Serializable {

            private String id;
            private String name;
            private Object acctNo;
            private Object area;
            private String occupation;
            private String starManagerBrief;
            /**
             * publishStatus and approveStatus are Strings here, whereas DataDTO in
             * SearchLawyerResponse declares publishStatus as Object, so code shared between the
             * two responses cannot handle the field identically.
             */
            private String publishStatus;
            private Object publishTime;
            private Object recommendFlag;
            private String workOrgName;
            private String emplYy;
            private String approveStatus;
            private String approveUserName;
            private String approveOpinion;
            private Object servicePosite;
            private String relativeId;
            /**
             * All three lists are null until set and are returned by reference, so changes made
             * through the getters alter this record.
             */
            private List<ServiceImageBean> serviceImage;
            private List<AdlStarBusiTypeVOListBean> adlStarBusiTypeVOList;
            private List<AdlStarUnderlyTypeVOListBean> adlStarUnderlyTypeVOList;

            public String getId() { return id;}

            public String getName() { return name;}

            public Object getAcctNo() { return acctNo;}

            public Object getArea() { return area;}

            public String getOccupation() { return occupation;}

            public String getStarManagerBrief() { return starManagerBrief;}

            public String getPublishStatus() { return publishStatus;}

            public Object getPublishTime() { return publishTime;}

            public Object getRecommendFlag() { return recommendFlag;}

            public String getWorkOrgName() { return workOrgName;}

            public String getEmplYy() { return emplYy;}

            public String getApproveStatus() { return approveStatus;}

            public String getApproveUserName() { return approveUserName;}

            public String getApproveOpinion() { return approveOpinion;}

            public Object getServicePosite() { return servicePosite;}

            public String getRelativeId() { return relativeId;}

            public List<ServiceImageBean> getServiceImage() { return serviceImage;}

            public List<AdlStarBusiTypeVOListBean> getAdlStarBusiTypeVOList() { return adlStarBusiTypeVOList;}

            public List<AdlStarUnderlyTypeVOListBean> getAdlStarUnderlyTypeVOList() { return adlStarUnderlyTypeVOList;}

            public void setId(String id) { this.id = id;}

            public void setName(String name) { this.name = name;}

            public void setAcctNo(Object acctNo) { this.acctNo = acctNo;}

            public void setArea(Object area) { this.area = area;}

            public void setOccupation(String occupation) { this.occupation = occupation;}

            public void setStarManagerBrief(String starManagerBrief) { this.starManagerBrief = starManagerBrief;}

            public void setPublishStatus(String publishStatus) { this.publishStatus = publishStatus;}

            public void setPublishTime(Object publishTime) { this.publishTime = publishTime;}

            public void setRecommendFlag(Object recommendFlag) { this.recommendFlag = recommendFlag;}

            public void setWorkOrgName(String workOrgName) { this.workOrgName = workOrgName;}

            public void setEmplYy(String emplYy) { this.emplYy = emplYy;}

            public void setApproveStatus(String approveStatus) { this.approveStatus = approveStatus;}

            public void setApproveUserName(String approveUserName) { this.approveUserName = approveUserName;}

            public void setApproveOpinion(String approveOpinion) { this.approveOpinion = approveOpinion;}

            public void setServicePosite(Object servicePosite) { this.servicePosite = servicePosite;}

            public void setRelativeId(String relativeId) { this.relativeId = relativeId;}

            public void setServiceImage(List<ServiceImageBean> serviceImage) { this.serviceImage = serviceImage;}

            public void setAdlStarBusiTypeVOList(List<AdlStarBusiTypeVOListBean> adlStarBusiTypeVOList) { this.adlStarBusiTypeVOList = adlStarBusiTypeVOList;}

            public void setAdlStarUnderlyTypeVOList(List<AdlStarUnderlyTypeVOListBean> adlStarUnderlyTypeVOList) { this.adlStarUnderlyTypeVOList = adlStarUnderlyTypeVOList;}

            /**
             * Entry of serviceImage. It uses the same field names as the file entries in
             * SearchLawyerResponse, but id is int and uploadTime is long, so unset values read as
             * 0 instead of null and reading them never unboxes a null.
             */
            public static class ServiceImageBean implements java.io.Serializable {

                private int id;
                private Object userId;
                private Object userName;
                private String fileNo;
                private String filePath;
                private String iconPath;
                private String fileSize;
                private String imageSize;
                private Object uploadUserId;
                private Object uploadUserName;
                private long uploadTime;
                private Object srcPath;
                private Object busCode;
                private String fileName;
                private Object oldFileNo;

                public Object getOldFileNo() {
                    return oldFileNo;
                }

                public void setOldFileNo(Object oldFileNo) {
                    this.oldFileNo = oldFileNo;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }
                public int getId() { return id;}

                public Object getUserId() { return userId;}

                public Object getUserName() { return userName;}

                public String getFileNo() { return fileNo;}

                public String getFilePath() { return filePath;}

                public String getIconPath() { return iconPath;}

                public String getFileSize() { return fileSize;}

                public String getImageSize() { return imageSize;}

                public Object getUploadUserId() { return uploadUserId;}

                public Object getUploadUserName() { return uploadUserName;}

                /**
                 * Primitive long: a missing time reads 0, and a reader cannot tell a 0 set on
                 * purpose from an unset value.
                 */
                public long getUploadTime() { return uploadTime;}

                public Object getSrcPath() { return srcPath;}

                public Object getBusCode() { return busCode;}

                public void setId(int id) { this.id = id;}

                public void setUserId(Object userId) { this.userId = userId;}

                public void setUserName(Object userName) { this.userName = userName;}

                public void setFileNo(String fileNo) { this.fileNo = fileNo;}

                public void setFilePath(String filePath) { this.filePath = filePath;}

                public void setIconPath(String iconPath) { this.iconPath = iconPath;}

                public void setFileSize(String fileSize) { this.fileSize = fileSize;}

                public void setImageSize(String imageSize) { this.imageSize = imageSize;}

                public void setUploadUserId(Object uploadUserId) { this.uploadUserId = uploadUserId;}

                public void setUploadUserName(Object uploadUserName) { this.uploadUserName = uploadUserName;}

                public void setUploadTime(long uploadTime) { this.uploadTime = uploadTime;}

                public void setSrcPath(Object srcPath) { this.srcPath = srcPath;}

                public void setBusCode(Object busCode) { this.busCode = busCode;}
            }

            /**
             * Entry of adlStarBusiTypeVOList. It has the same shape as
             * AdlStarUnderlyTypeVOListBean apart from its one String field, yet the two are
             * separate types and cannot be mixed in a typed list.
             */
            public static class AdlStarBusiTypeVOListBean implements java.io.Serializable {

                private long id;
                /**
                 * starManagerId is not checked against the holding DataListBean's id. That id is a
                 * String while this is a long, so comparing them needs a conversion such as
                 * Long.parseLong, which throws on non-numeric text.
                 */
                private long starManagerId;
                private String businessTypeFirst;
                private Object orgId;

                public long getId() { return id;}

                public long getStarManagerId() { return starManagerId;}

                public String getBusinessTypeFirst() { return businessTypeFirst;}

                public Object getOrgId() { return orgId;}

                public void setId(long id) { this.id = id;}

                public void setStarManagerId(long starManagerId) { this.starManagerId = starManagerId;}

                public void setBusinessTypeFirst(String businessTypeFirst) { this.businessTypeFirst = businessTypeFirst;}

                public void setOrgId(Object orgId) { this.orgId = orgId;}
            }

            /**
             * Entry of adlStarUnderlyTypeVOList, parallel to AdlStarBusiTypeVOListBean with
             * underlyTypeFirst in place of businessTypeFirst. Its primitive long ids read 0 when
             * unset.
             */
            public static class AdlStarUnderlyTypeVOListBean implements java.io.Serializable {

                private long id;
                private long starManagerId;
                private String underlyTypeFirst;
                private Object orgId;

                public long getId() { return id;}

                public long getStarManagerId() { return starManagerId;}

                public String getUnderlyTypeFirst() { return underlyTypeFirst;}

                public Object getOrgId() { return orgId;}

                public void setId(long id) { this.id = id;}

                public void setStarManagerId(long starManagerId) { this.starManagerId = starManagerId;}

                public void setUnderlyTypeFirst(String underlyTypeFirst) { this.underlyTypeFirst = underlyTypeFirst;}

                public void setOrgId(Object orgId) { this.orgId = orgId;}
            }
        }
    }
}
