/*
 * Stores a top-level answer whose data is a flat list of notices, each with an id and two separate
 * title strings. The class only holds values and checks none of them.
 */
package com.jalmetec.tezongfu.response;

import java.util.List;

/**
 * The home page's notice list.
 */
public class HomeNoticeListResponse {
    private int code;
    private String message;
    /**
     * data is the list itself with no paging wrapper; it is null until set, so an absent list must
     * be checked before use.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String id;
        private String title;
        /**
         * noticeTitle is independent of title; nothing copies one into the other, so either can be
         * null while the other is set.
         */
        private String noticeTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }
    }
}
