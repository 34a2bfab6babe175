/*
 * Holds one list-style reply as plain Serializable beans: an int status code, a message and a list
 * of DataBean records. Each DataBean carries a record's text fields plus four nested lists: two
 * type tables, areas and images. The nested type rows carry a numeric starManagerId and orgId
 * beside their own id. There is no logic beyond getters and setters, so every value read back is
 * exactly what was last set, or the Java default when nothing was set.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole object graph, so the list in data and every bean inside it
 * must also be serializable. Each nested class below implements the interface, so a response built
 * from these beans and standard lists can be serialized whole.
 */
public class StarManagerResponse implements Serializable {

    /**
     * Primitive int: when it is never set it reads as 0, so an unset code cannot be told apart
     * from a code of 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; a caller has to check for both a null list and an empty one.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the reply. Its own id and relativeId are Strings, while the nested type rows
     * hold a long starManagerId. Matching them needs a conversion such as Long.parseLong(id),
     * which throws NumberFormatException when id is not a decimal number.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields typed Object carry no type of their own, so code reading them must check or cast
         * the runtime value. For serialization, whatever is stored in them must itself be
         * Serializable.
         */
        private Object acctNo;
        private Object approveOpinion;
        private Object approveStatus;
        private Object approveUserName;
        /**
         * Kept as a String, so any arithmetic on this value needs parsing first.
         */
        private String emplYy;
        private String id;
        private String name;
        private String occupation;
        private Object publishStatus;
        private Object publishTime;
        private Object recommendFlag;
        private String relativeId;
        private Object servicePosite;
        private String starManagerBrief;
        private Object updateTime;
        private String workOrgName;
        /**
         * The four list fields start null and change only through their setters; each getter hands
         * back the same list instance that was stored.
         */
        private List<AdlStarBusiTypeVOListBean> adlStarBusiTypeVOList;
        private List<AdlStarUnderlyTypeVOListBean> adlStarUnderlyTypeVOList;
        private List<AreaBean> area;
        private List<ServiceImageBean> serviceImage;

        public Object getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(Object acctNo) {
            this.acctNo = acctNo;
        }

        public Object getApproveOpinion() {
            return approveOpinion;
        }

        public void setApproveOpinion(Object approveOpinion) {
            this.approveOpinion = approveOpinion;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public Object getApproveUserName() {
            return approveUserName;
        }

        public void setApproveUserName(Object approveUserName) {
            this.approveUserName = approveUserName;
        }

        public String getEmplYy() {
            return emplYy;
        }

        public void setEmplYy(String emplYy) {
            this.emplYy = emplYy;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }

        public Object getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(Object recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public String getRelativeId() {
            return relativeId;
        }

        public void setRelativeId(String relativeId) {
            this.relativeId = relativeId;
        }

        public Object getServicePosite() {
            return servicePosite;
        }

        public void setServicePosite(Object servicePosite) {
            this.servicePosite = servicePosite;
        }

        public String getStarManagerBrief() {
            return starManagerBrief;
        }

        public void setStarManagerBrief(String starManagerBrief) {
            this.starManagerBrief = starManagerBrief;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getWorkOrgName() {
            return workOrgName;
        }

        public void setWorkOrgName(String workOrgName) {
            this.workOrgName = workOrgName;
        }

        public List<AdlStarBusiTypeVOListBean> getAdlStarBusiTypeVOList() {
            return adlStarBusiTypeVOList;
        }

        public void setAdlStarBusiTypeVOList(List<AdlStarBusiTypeVOListBean> adlStarBusiTypeVOList) {
            this.adlStarBusiTypeVOList = adlStarBusiTypeVOList;
        }

        public List<AdlStarUnderlyTypeVOListBean> getAdlStarUnderlyTypeVOList() {
            return adlStarUnderlyTypeVOList;
        }

        public void setAdlStarUnderlyTypeVOList(List<AdlStarUnderlyTypeVOListBean> adlStarUnderlyTypeVOList) {
            this.adlStarUnderlyTypeVOList = adlStarUnderlyTypeVOList;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        public List<ServiceImageBean> getServiceImage() {
            return serviceImage;
        }

        public void setServiceImage(List<ServiceImageBean> serviceImage) {
            this.serviceImage = serviceImage;
        }

        /**
         * One row of the first type list: a text value plus numeric id, orgId and starManagerId,
         * each reading as 0 when never set.
         */
        public static class AdlStarBusiTypeVOListBean implements Serializable {

            private String businessTypeFirst;
            private long id;
            /**
             * orgId is an int while id and starManagerId are long, so an org value above
             * Integer.MAX_VALUE (2147483647) cannot be held here.
             */
            private int orgId;
            private long starManagerId;

            public String getBusinessTypeFirst() {
                return businessTypeFirst;
            }

            public void setBusinessTypeFirst(String businessTypeFirst) {
                this.businessTypeFirst = businessTypeFirst;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getOrgId() {
                return orgId;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public long getStarManagerId() {
                return starManagerId;
            }

            public void setStarManagerId(long starManagerId) {
                this.starManagerId = starManagerId;
            }
        }

        /**
         * Same shape as AdlStarBusiTypeVOListBean, with underlyTypeFirst in place of
         * businessTypeFirst.
         */
        public static class AdlStarUnderlyTypeVOListBean implements Serializable{

            private long id;
            private int orgId;
            private long starManagerId;
            private String underlyTypeFirst;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getOrgId() {
                return orgId;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public long getStarManagerId() {
                return starManagerId;
            }

            public void setStarManagerId(long starManagerId) {
                this.starManagerId = starManagerId;
            }

            public String getUnderlyTypeFirst() {
                return underlyTypeFirst;
            }

            public void setUnderlyTypeFirst(String underlyTypeFirst) {
                this.underlyTypeFirst = underlyTypeFirst;
            }
        }

        /**
         * One area entry. Only province is typed as String; city and county are Object, so they
         * need a type check before use as text.
         */
        public static class AreaBean implements Serializable {

            private Object city;
            private Object county;
            private String id;
            private String province;
            private String servPrvdId;

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getCounty() {
                return county;
            }

            public void setCounty(Object county) {
                this.county = county;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getServPrvdId() {
                return servPrvdId;
            }

            public void setServPrvdId(String servPrvdId) {
                this.servPrvdId = servPrvdId;
            }
        }

        /**
         * Describes one stored image file. Name, number, paths and both size values are Strings,
         * so a size must be parsed before any numeric comparison.
         */
        public static class ServiceImageBean implements Serializable {

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            /**
             * Unlike the ids of the other nested beans, this id is an int, not a long.
             */
            private int id;
            private String imageSize;
            private Object oldFileNo;
            private Object srcPath;
            /**
             * Primitive long, so a missing upload time reads as 0 rather than null.
             */
            private long uploadTime;
            private Object uploadUserId;
            private Object uploadUserName;
            private Object userId;
            private Object userName;

            public Object getBusCode() {
                return busCode;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getIconPath() {
                return iconPath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public Object getOldFileNo() {
                return oldFileNo;
            }

            public void setOldFileNo(Object oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public Object getSrcPath() {
                return srcPath;
            }

            public void setSrcPath(Object srcPath) {
                this.srcPath = srcPath;
            }

            public long getUploadTime() {
                return uploadTime;
            }

            public void setUploadTime(long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
