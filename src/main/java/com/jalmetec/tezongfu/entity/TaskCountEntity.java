/*
 * Holds a reply envelope of code, message and a DataDTO of four task counts. It has plain getters
 * and setters and no Jackson annotations, so any mapper matches keys by the bean names code, data,
 * message and the four count names.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;

public class TaskCountEntity implements Serializable {

    private Integer code;
    private DataDTO data;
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
     * Nested static class, so it can be created without an outer instance.
     */
    public static class DataDTO {

        /**
         * Counts are boxed Integer, so an absent count stays null rather than 0; summing or
         * unboxing them needs a null check first.
         */
        private Integer myTaskCount;
        private Integer ccTaskCount;
        private Integer pendTaskCount;
        private Integer endTaskCount;

        public Integer getCcTaskCount() {
            return ccTaskCount;
        }

        public Integer getEndTaskCount() {
            return endTaskCount;
        }

        public Integer getMyTaskCount() {
            return myTaskCount;
        }

        public Integer getPendTaskCount() {
            return pendTaskCount;
        }

        public void setCcTaskCount(Integer ccTaskCount) {
            this.ccTaskCount = ccTaskCount;
        }

        public void setEndTaskCount(Integer endTaskCount) {
            this.endTaskCount = endTaskCount;
        }

        public void setMyTaskCount(Integer myTaskCount) {
            this.myTaskCount = myTaskCount;
        }

        public void setPendTaskCount(Integer pendTaskCount) {
            this.pendTaskCount = pendTaskCount;
        }
    }
}
