/*
 * Shape of the JSON that describes a multipart upload: a list of files plus a free-form extra
 * object whose entries become plain form fields. AbsApiHelper parses the request params into this
 * type with fastjson.
 */
package com.belnetro.sdk.mp.net.alone.helper;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadParams {
    // 文件集合
    private List<UploadFileParams> fileParams;

    // 其他参数
    private Object extraParams;

    public List<UploadFileParams> getFileParams() {
        return fileParams;
    }

    public Object getExtraParams() {
        return extraParams;
    }

    public void setFileParams(List<UploadFileParams> fileParams) {
        this.fileParams = fileParams;
    }

    public void setExtraParams(Object extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * One file of a multipart upload: the form field it goes under and its local path (from a
     * feedback file, its name and path).
     */
    public static class UploadFileParams {
        /**
         * fastjson also binds the key name to this field and the key path to filePath, so both
         * spellings work; an empty field name makes the multipart builder fall back to the file's
         * index.
         */
        @JSONField(alternateNames = {"name"})
        private String fieldName;
        @JSONField(alternateNames = {"path"})
        private String filePath;

        public String getFieldName() {
            return this.fieldName;
        }

        public String getFilePath() {
            return this.filePath;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
