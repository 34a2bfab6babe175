/*
 * Holds a paged search result: a status code and message around a data object. That object carries
 * total, page count, page number and page size, with the current page's entries in dataList. Each
 * entry describes a published record with its approval and publishing state and its attached files
 * in fileInfoVOList. Every level is a static, Serializable value holder with getters and setters
 * only, so the whole tree can be passed on as one Serializable object.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

public class FindResponseBean implements Serializable {

    
    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    
    private String message;
    
    /**
     * A single object here, whereas CompanyListResponseBean holds a list directly in data.
     */
    private DataBean data;
    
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
    
    public DataBean getData() {
        return data;
    }
    
    public void setData(DataBean data) {
        this.data = data;
    }
    
    /**
     * Paging metadata together with the entries of the current page.
     */
    public static class DataBean implements Serializable {

        
        /**
         * total, pages, pageNum and pageSize are primitive ints, so missing values read as 0.
         * Nothing here checks that pageNum stays within pages or that dataList holds at most
         * pageSize entries.
         */
        private int total;
        
        private int pages;
        
        private int pageNum;
        
        private int pageSize;
        
        /**
         * Null rather than empty when absent, so callers need a null check before iterating.
         */
        private List<DataListBean> dataList;
        
        public int getTotal() {
            return total;
        }
        
        public void setTotal(int total) {
            this.total = total;
        }
        
        public int getPages() {
            return pages;
        }
        
        public void setPages(int pages) {
            this.pages = pages;
        }
        
        public int getPageNum() {
            return pageNum;
        }
        
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
        
        public int getPageSize() {
            return pageSize;
        }
        
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
        
        public List<DataListBean> getDataList() {
            return dataList;
        }
        
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }
        
        /**
         * One record on the page, with its descriptive text, applicant, approval and publishing
         * details and attachments.
         */
        public static class DataListBean implements Serializable {


            private String title;

            private String describes;

            private String fileNo;

            private String applyName;

            /**
             * A String here, while CompanyListResponseBean keeps its approveStatus as Object, so
             * values from the two responses are not directly interchangeable.
             */
            private String approveStatus;

            /**
             * approveName, approveOpinion, configName and whetherDebtRight are Object. They keep
             * whatever form the deserializer produced, so check the type before casting.
             */
            private Object approveName;

            private Object approveOpinion;

            private String businessId;

            private String businessType;

            private Object configName;

            /**
             * A primitive long, so a missing value reads as 0. It is numeric, unlike the String id
             * of the same record.
             */
            private long createBy;

            /**
             * Kept as text even though createBy is numeric; compare ids as strings.
             */
            private String id;

            private String publishStatus;

            /**
             * A raw long with no unit or conversion applied here. When absent it reads as 0, which
             * callers may need to treat as unset.
             */
            private long publishTime;

            private String publishWay;

            private Object whetherDebtRight;

            /**
             * Carried as a String, not a boolean, and its accepted values are not fixed in this
             * class.
             */
            private String whetherLawyer;

            /**
             * The record's attachments. It is null when absent, so callers need a null check
             * before iterating.
             */
            private List<FileInfoVOListBean> fileInfoVOList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescribes() {
                return describes;
            }

            public void setDescribes(String describes) {
                this.describes = describes;
            }

            public String getFileNo() {
                return fileNo;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public String getApplyName() {
                return applyName;
            }

            public void setApplyName(String applyName) {
                this.applyName = applyName;
            }

            public String getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(String approveStatus) {
                this.approveStatus = approveStatus;
            }

            public Object getApproveName() {
                return approveName;
            }

            public void setApproveName(Object approveName) {
                this.approveName = approveName;
            }

            public Object getApproveOpinion() {
                return approveOpinion;
            }

            public void setApproveOpinion(Object approveOpinion) {
                this.approveOpinion = approveOpinion;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public Object getConfigName() {
                return configName;
            }

            public void setConfigName(Object configName) {
                this.configName = configName;
            }

            public long getCreateBy() {
                return createBy;
            }

            public void setCreateBy(long createBy) {
                this.createBy = createBy;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public String getPublishWay() {
                return publishWay;
            }

            public void setPublishWay(String publishWay) {
                this.publishWay = publishWay;
            }

            public Object getWhetherDebtRight() {
                return whetherDebtRight;
            }

            public void setWhetherDebtRight(Object whetherDebtRight) {
                this.whetherDebtRight = whetherDebtRight;
            }

            public String getWhetherLawyer() {
                return whetherLawyer;
            }

            public void setWhetherLawyer(String whetherLawyer) {
                this.whetherLawyer = whetherLawyer;
            }

            public List<FileInfoVOListBean> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public void setFileInfoVOList(List<FileInfoVOListBean> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            /**
             * One attached file. fileSize and imageSize are text, not numbers, and are not parsed
             * here.
             */
            public static class FileInfoVOListBean implements Serializable {

                /**
                 * busCode, uploadUserId, uploadUserName, userId and userName are Object and keep
                 * the deserializer's form, so check the type before casting.
                 */
                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                private String fileSize;
                private String iconPath;
                private String id;
                private String imageSize;
                /**
                 * Like publishTime, a raw long with no unit applied here, and 0 when missing.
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImageSize() {
                    return imageSize;
                }

                public void setImageSize(String imageSize) {
                    this.imageSize = imageSize;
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
}
