/*
 * Describes one page of followed recruitments with the same three-level shape as the auction page:
 * the answer, data holding the rows, and per row the ids, name, status, two string-typed values,
 * an application window and cover files. Each class only stores references, so any level may be
 * null.
 */
package com.jalmetec.tezongfu.response.attention;

import java.util.List;

/**
 * A page of followed recruitments.
 */
public class AttentionRecruitResponse {
    private int code;
    private String message;
    /**
     * data is null when absent, so check data and then dataList before reading rows.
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
             * busId and id are independent strings, and neither is derived from the other.
             */
            private String busId;
            private String recruitName;
            /**
             * The status is kept as raw text, and this class gives its values no meaning.
             */
            private String recruitStatus;
            /**
             * creRgtNum and circuseeCount are Strings, so arithmetic needs parsing first, and
             * parsing throws NumberFormatException on empty or non-numeric text.
             */
            private String creRgtNum;
            private String circuseeCount;
            /**
             * applyBeginTime and applyEndTime are boxed Longs that may be null, and nothing here
             * checks that the begin comes before the end.
             */
            private Long applyBeginTime;
            private Long applyEndTime;
            /**
             * Cover entries hold only iconPath; the list is null or empty when the answer gave no
             * cover.
             */
            private List<RecruitCoverFileBean> recruitCoverFileList;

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

            public String getRecruitName() {
                return recruitName;
            }

            public void setRecruitName(String recruitName) {
                this.recruitName = recruitName;
            }

            public String getRecruitStatus() {
                return recruitStatus;
            }

            public void setRecruitStatus(String recruitStatus) {
                this.recruitStatus = recruitStatus;
            }

            public String getCreRgtNum() {
                return creRgtNum;
            }

            public void setCreRgtNum(String creRgtNum) {
                this.creRgtNum = creRgtNum;
            }

            public String getCircuseeCount() {
                return circuseeCount;
            }

            public void setCircuseeCount(String circuseeCount) {
                this.circuseeCount = circuseeCount;
            }

            public Long getApplyBeginTime() {
                return applyBeginTime;
            }

            public void setApplyBeginTime(Long applyBeginTime) {
                this.applyBeginTime = applyBeginTime;
            }

            public Long getApplyEndTime() {
                return applyEndTime;
            }

            public void setApplyEndTime(Long applyEndTime) {
                this.applyEndTime = applyEndTime;
            }

            public List<RecruitCoverFileBean> getRecruitCoverFileList() {
                return recruitCoverFileList;
            }

            public void setRecruitCoverFileList(List<RecruitCoverFileBean> recruitCoverFileList) {
                this.recruitCoverFileList = recruitCoverFileList;
            }

            public static class RecruitCoverFileBean {
                /**
                 * iconPath is stored exactly as given, with no check of its form.
                 */
                private String iconPath;

                public String getIconPath() {
                    return iconPath;
                }

                public void setIconPath(String iconPath) {
                    this.iconPath = iconPath;
                }
            }
        }
    }
}
