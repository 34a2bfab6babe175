/*
 * Models a paged list response for Jackson: an envelope with code and message wraps a DataDTO that
 * holds one page of DataListDTO records plus the page number, page size, page count and total.
 * Each DataListDTO may carry a list of ImageDTO entries. Every class ignores unknown JSON
 * properties and every field names its JSON key explicitly, so renaming a Java field keeps the
 * mapping while changing a key string breaks it. The classes only hold values and do no paging
 * arithmetic or checks between the counts and the list.
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * ignoreUnknown applies only to this class; each nested class repeats it because the annotation
 * does not reach nested types, and with a default ObjectMapper an extra key at that level would
 * otherwise fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MineRequirementResponse implements Serializable {

    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;
    /**
     * An Integer wrapper, unlike the primitive int code in LoginResponse, so a body without a code
     * key leaves it null, and a check such as getCode() == 200 then throws NullPointerException
     * while unboxing.
     */
    @JsonProperty("code")
    private Integer code;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * One page of results. All five members are references, so any key absent from the JSON is
     * null rather than zero or an empty list, and a null data key leaves the envelope's DataDTO
     * null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements Serializable {
        /**
         * Holds only the records of the current page; its size is not checked against pageSize.
         */
        @JsonProperty("dataList")
        private List<DataListDTO> dataList;
        @JsonProperty("pageNum")
        private Integer pageNum;
        @JsonProperty("pageSize")
        private Integer pageSize;
        /**
         * Stored as sent: pageNum 2, pageSize 10 and total 25 stay exactly those numbers, and
         * nothing here derives pages from them.
         */
        @JsonProperty("pages")
        private Integer pages;
        @JsonProperty("total")
        private Integer total;

        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getTotal() {
            return total;
        }

        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One requirement record. Identifiers, status codes and contact fields are all Strings
         * held as text, not enums; only createBy and createTime are Longs, and the image list is
         * the only nested type.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataListDTO implements Serializable {
            @JsonProperty("aprvSts")
            private String aprvSts;

            @JsonProperty("assetName")
            private String assetName;
            @JsonProperty("assetNo")
            private String assetNo;
            @JsonProperty("bizId")
            private String bizId;

            @JsonProperty("cntatEmail")
            private String cntatEmail;
            @JsonProperty("cntatMoblNo")
            private String cntatMoblNo;
            @JsonProperty("cntatNm")
            private String cntatNm;
            /**
             * createBy and createTime are Long wrappers filled from JSON integers; a missing key
             * or a null value leaves them null, so unboxing to long needs a check.
             */
            @JsonProperty("createBy")
            private Long createBy;
            @JsonProperty("createTime")
            private Long createTime;
            @JsonProperty("demandContent")
            private String demandContent;
            @JsonProperty("demandExpl")
            private String demandExpl;
            @JsonProperty("demandNo")
            private String demandNo;
            @JsonProperty("demandSts")
            private String demandSts;
            @JsonProperty("demandType")
            private String demandType;
            @JsonProperty("deptId")
            private String deptId;
            @JsonProperty("empId")
            private String empId;
            @JsonProperty("feedbackSts")
            private String feedbackSts;
            @JsonProperty("id")
            private String id;
            @JsonProperty("intnObjId")
            private String intnObjId;
            @JsonProperty("intnObjNm")
            private String intnObjNm;
            @JsonProperty("orgId")
            private String orgId;
            @JsonProperty("orgName")
            private String orgName;
            /**
             * The four prj properties are declared as String, so they are held as flat values
             * rather than nested objects; Jackson binds JSON strings, null and scalar values into
             * them.
             */
            @JsonProperty("prjAsetDemandVO")
            private String prjAsetDemandVO;
            @JsonProperty("prjCptlDemandVO")
            private String prjCptlDemandVO;
            @JsonProperty("prjDemandTrackVOS")
            private String prjDemandTrackVOS;
            @JsonProperty("prjServDemandVO")
            private String prjServDemandVO;
            @JsonProperty("submChnl")
            private String submChnl;
            @JsonProperty("trackNum")
            private String trackNum;
            /**
             * Null when the key is absent, an empty list for [], and otherwise one ImageDTO per
             * array element in order.
             */
            @JsonProperty("image")
            private List<ImageDTO> image;

            public String getAprvSts() {
                return aprvSts;
            }

            public String getAssetName() {
                return assetName;
            }

            public String getAssetNo() {
                return assetNo;
            }

            public String getBizId() {
                return bizId;
            }

            public String getCntatEmail() {
                return cntatEmail;
            }

            public String getCntatMoblNo() {
                return cntatMoblNo;
            }

            public String getCntatNm() {
                return cntatNm;
            }

            public Long getCreateBy() {
                return createBy;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getDemandContent() {
                return demandContent;
            }

            public String getDemandExpl() {
                return demandExpl;
            }

            public String getDemandNo() {
                return demandNo;
            }

            public String getDemandSts() {
                return demandSts;
            }

            public String getDemandType() {
                return demandType;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getEmpId() {
                return empId;
            }

            public String getFeedbackSts() {
                return feedbackSts;
            }

            public String getId() {
                return id;
            }

            public String getIntnObjId() {
                return intnObjId;
            }

            public String getIntnObjNm() {
                return intnObjNm;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getPrjAsetDemandVO() {
                return prjAsetDemandVO;
            }

            public String getPrjCptlDemandVO() {
                return prjCptlDemandVO;
            }

            public String getPrjDemandTrackVOS() {
                return prjDemandTrackVOS;
            }

            public String getPrjServDemandVO() {
                return prjServDemandVO;
            }

            public String getSubmChnl() {
                return submChnl;
            }

            public String getTrackNum() {
                return trackNum;
            }

            public void setAprvSts(String aprvSts) {
                this.aprvSts = aprvSts;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public void setAssetNo(String assetNo) {
                this.assetNo = assetNo;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public void setCntatEmail(String cntatEmail) {
                this.cntatEmail = cntatEmail;
            }

            public void setCntatMoblNo(String cntatMoblNo) {
                this.cntatMoblNo = cntatMoblNo;
            }

            public void setCntatNm(String cntatNm) {
                this.cntatNm = cntatNm;
            }

            public void setCreateBy(Long createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setDemandContent(String demandContent) {
                this.demandContent = demandContent;
            }

            public void setDemandExpl(String demandExpl) {
                this.demandExpl = demandExpl;
            }

            public void setDemandNo(String demandNo) {
                this.demandNo = demandNo;
            }

            public void setDemandSts(String demandSts) {
                this.demandSts = demandSts;
            }

            public void setDemandType(String demandType) {
                this.demandType = demandType;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public void setFeedbackSts(String feedbackSts) {
                this.feedbackSts = feedbackSts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntnObjId(String intnObjId) {
                this.intnObjId = intnObjId;
            }

            public void setIntnObjNm(String intnObjNm) {
                this.intnObjNm = intnObjNm;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setPrjAsetDemandVO(String prjAsetDemandVO) {
                this.prjAsetDemandVO = prjAsetDemandVO;
            }

            public void setPrjCptlDemandVO(String prjCptlDemandVO) {
                this.prjCptlDemandVO = prjCptlDemandVO;
            }

            public void setPrjDemandTrackVOS(String prjDemandTrackVOS) {
                this.prjDemandTrackVOS = prjDemandTrackVOS;
            }

            public void setPrjServDemandVO(String prjServDemandVO) {
                this.prjServDemandVO = prjServDemandVO;
            }

            public void setSubmChnl(String submChnl) {
                this.submChnl = submChnl;
            }

            public void setTrackNum(String trackNum) {
                this.trackNum = trackNum;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that modifies it changes
             * this record.
             */
            public List<ImageDTO> getImage() {
                return image;
            }

            /**
             * Keeps a reference to the given list; passing null clears it.
             */
            public void setImage(List<ImageDTO> image) {
                this.image = image;
            }

            /**
             * A separate class from LoginResponse's ImageDTO despite the shared name. Here
             * busCode, uploadUserId, uploadUserName, userId and userName are Object, uploadTime is
             * a Long, and there are no oldFileNo or srcPath fields.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ImageDTO implements Serializable {
                /**
                 * Object-typed properties take whatever Jackson's untyped binding produces: 7
                 * becomes an Integer, "A1" a String, true a Boolean, a JSON object a LinkedHashMap
                 * and an array an ArrayList, so callers must check the runtime type before
                 * casting.
                 */
                @JsonProperty("busCode")
                private Object busCode;
                @JsonProperty("fileName")
                private String fileName;
                @JsonProperty("fileNo")
                private String fileNo;
                @JsonProperty("filePath")
                private String filePath;
                @JsonProperty("fileSize")
                private String fileSize;
                @JsonProperty("iconPath")
                private String iconPath;
                /**
                 * An Integer, so a JSON number outside the int range fails to bind here, whereas
                 * the Object-typed ids widen to Long instead.
                 */
                @JsonProperty("id")
                private Integer id;
                @JsonProperty("imageSize")
                private String imageSize;
                /**
                 * A Long here, unlike the String uploadTime in LoginResponse's image type.
                 */
                @JsonProperty("uploadTime")
                private Long uploadTime;
                /**
                 * A numeric id arrives as an Integer, or as a Long once it exceeds the int range;
                 * 3000000000 becomes a Long, so equals against an Integer is false for such
                 * values.
                 */
                @JsonProperty("uploadUserId")
                private Object uploadUserId;
                @JsonProperty("uploadUserName")
                private Object uploadUserName;
                @JsonProperty("userId")
                private Object userId;
                @JsonProperty("userName")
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

                /**
                 * Accepts any object, not only the types Jackson would produce; the value must be
                 * serializable at runtime for Java serialization of the enclosing response to
                 * succeed.
                 */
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

                /**
                 * Like the other Object setters, stores the value as is; a non-serializable object
                 * here makes Java serialization of the enclosing response fail.
                 */
                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
