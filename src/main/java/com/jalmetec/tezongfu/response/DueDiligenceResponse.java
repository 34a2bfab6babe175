/*
 * Models a paged answer with three levels. The top level holds the code and message, data holds a
 * total and the current rows, and each row describes one task by content, send time, type name and
 * the object it refers to. Accessors store and return the given references without copying, so
 * changes made to a list after setDataList are visible through getDataList.
 */
package com.jalmetec.tezongfu.response;

import java.util.List;

/**
 * A page of the workbench's due-diligence tasks.
 */
public class DueDiligenceResponse {
    /**
     * code is an int, so an answer that was never filled reads 0 rather than null.
     */
    private int code;
    private String message;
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

    public static class DataBean {
        /**
         * total is stored separately from dataList, and nothing here keeps it equal to the list's
         * size.
         */
        private int total;
        /**
         * dataList is null until setDataList is called, so callers must check it before iterating.
         */
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String content;
            /**
             * sendTime is a boxed Long and stays null when absent; unboxing a null into long
             * throws NullPointerException.
             */
            private Long sendTime;
            private String taskTypeName;
            /**
             * objectId and objectType are plain strings, kept exactly as given with no checking.
             */
            private String objectId;
            private String objectType;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Long getSendTime() {
                return sendTime;
            }

            public void setSendTime(Long sendTime) {
                this.sendTime = sendTime;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getObjectType() {
                return objectType;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }
        }
    }
}
