/*
 * Maps one grab-order list response into objects. Jackson fills OrderGrabResponse from the code,
 * data and message keys. The data object carries one page of items plus paging counters, and each
 * item is a DataListDTO. Every class here is marked to ignore unknown keys, so extra server fields
 * never fail parsing, while a missing key leaves its field null. Each item can also hold a
 * CountDownTimer, which has no JSON key and is attached by callers through setTimer after parsing.
 * Apart from that timer the classes hold no logic, only plain accessors.
 */
package com.jalmetec.tezongfu.response;

import android.os.CountDownTimer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown top-level keys are skipped rather than raising an error, so the server can add fields
 * without breaking parsing here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderGrabResponse implements Serializable {

    /**
     * The code is a boxed Integer, so an absent key leaves null rather than 0. Comparing it to an
     * int literal unboxes it and throws NullPointerException in that case.
     */
    @JsonProperty("code")
    private Integer code;
    /**
     * Data is null when the key is absent or sent as JSON null, so callers must check it before
     * calling getDataList.
     */
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds one page of items together with the paging values exactly as they were sent. Nothing
     * here checks that total, pages or pageSize agree with dataList, so code that sizes a view
     * should rely on dataList.size().
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements Serializable {
        /**
         * Stays null when the key is missing, but becomes an empty list for []. Callers iterating
         * it must handle both cases.
         */
        @JsonProperty("dataList")
        private List<DataListDTO> dataList;
        @JsonProperty("pageNum")
        private Integer pageNum;
        @JsonProperty("pageSize")
        private Integer pageSize;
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
         * Holds one order item, mixing fields parsed from the server with a timer that exists only
         * on the client side.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataListDTO implements Serializable {
            /**
             * Returns null until setTimer is called, and again after the item passes through Java
             * serialization, because the field is transient.
             */
            public CountDownTimer getTimer() {
                return timer;
            }

            public void setTimer(CountDownTimer timer) {
                this.timer = timer;
            }

            /**
             * Being transient keeps the timer out of Java serialization, so a copy made that way
             * comes back with a null timer, and the caller must create and start a fresh one. This
             * class neither starts nor cancels the timer; whoever calls setTimer must do both.
             */
            private transient CountDownTimer timer;
            /**
             * All time fields are boxed Long and stay null when their key is absent. Unboxing one
             * into a long without a null check throws NullPointerException.
             */
            @JsonProperty("acceptTime")
            private Long acceptTime;
            @JsonProperty("confirmTime")
            private Long confirmTime;
            @JsonProperty("coopContent")
            private String coopContent;
            @JsonProperty("coopType")
            private String coopType;
            @JsonProperty("coprtId")
            private String coprtId;
            /**
             * The begin and end times are stored exactly as sent. Nothing here checks that begin
             * comes before end or works out a remaining time, so a caller building a countdown
             * must handle null and either order.
             */
            @JsonProperty("grabOrderBeginTime")
            private Long grabOrderBeginTime;
            @JsonProperty("grabOrderEndTime")
            private Long grabOrderEndTime;
            /**
             * The grabOrderSts and userGrabOrderSts statuses are separate raw strings with no enum
             * mapping, so callers compare them as text, and a null must be allowed for.
             */
            @JsonProperty("grabOrderSts")
            private String grabOrderSts;
            @JsonProperty("id")
            private String id;
            @JsonProperty("projCont")
            private String projCont;
            @JsonProperty("projContCode")
            private String projContCode;
            @JsonProperty("projId")
            private String projId;
            @JsonProperty("projNo")
            private String projNo;
            @JsonProperty("projType")
            private String projType;
            @JsonProperty("projTypeCode")
            private String projTypeCode;
            @JsonProperty("projectName")
            private String projectName;
            /**
             * Declared as Object, so Jackson stores whatever JSON type arrives, such as a String,
             * a number wrapper, a Boolean, or a Map or List. Callers must check its type before
             * casting.
             */
            @JsonProperty("readFlag")
            private Object readFlag;
            @JsonProperty("userGrabOrderSts")
            private String userGrabOrderSts;

            public Long getAcceptTime() {
                return acceptTime;
            }

            public Long getConfirmTime() {
                return confirmTime;
            }

            public String getCoopContent() {
                return coopContent;
            }

            public String getCoopType() {
                return coopType;
            }

            public String getCoprtId() {
                return coprtId;
            }

            public Long getGrabOrderBeginTime() {
                return grabOrderBeginTime;
            }

            public Long getGrabOrderEndTime() {
                return grabOrderEndTime;
            }

            public String getGrabOrderSts() {
                return grabOrderSts;
            }

            public String getId() {
                return id;
            }

            public String getProjCont() {
                return projCont;
            }

            public String getProjContCode() {
                return projContCode;
            }

            public String getProjId() {
                return projId;
            }

            public String getProjNo() {
                return projNo;
            }

            public String getProjType() {
                return projType;
            }

            public String getProjTypeCode() {
                return projTypeCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public Object getReadFlag() {
                return readFlag;
            }

            public String getUserGrabOrderSts() {
                return userGrabOrderSts;
            }

            public void setAcceptTime(Long acceptTime) {
                this.acceptTime = acceptTime;
            }

            public void setConfirmTime(Long confirmTime) {
                this.confirmTime = confirmTime;
            }

            public void setCoopContent(String coopContent) {
                this.coopContent = coopContent;
            }

            public void setCoopType(String coopType) {
                this.coopType = coopType;
            }

            public void setCoprtId(String coprtId) {
                this.coprtId = coprtId;
            }

            public void setGrabOrderBeginTime(Long grabOrderBeginTime) {
                this.grabOrderBeginTime = grabOrderBeginTime;
            }

            public void setGrabOrderEndTime(Long grabOrderEndTime) {
                this.grabOrderEndTime = grabOrderEndTime;
            }

            public void setGrabOrderSts(String grabOrderSts) {
                this.grabOrderSts = grabOrderSts;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProjCont(String projCont) {
                this.projCont = projCont;
            }

            public void setProjContCode(String projContCode) {
                this.projContCode = projContCode;
            }

            public void setProjId(String projId) {
                this.projId = projId;
            }

            public void setProjNo(String projNo) {
                this.projNo = projNo;
            }

            public void setProjType(String projType) {
                this.projType = projType;
            }

            public void setProjTypeCode(String projTypeCode) {
                this.projTypeCode = projTypeCode;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setReadFlag(Object readFlag) {
                this.readFlag = readFlag;
            }

            public void setUserGrabOrderSts(String userGrabOrderSts) {
                this.userGrabOrderSts = userGrabOrderSts;
            }
        }
    }
}
