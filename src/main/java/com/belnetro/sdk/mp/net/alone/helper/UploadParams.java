package com.belnetro.sdk.mp.net.alone.helper;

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

    public static class UploadFileParams {
        private String fieldName;
        private String filePath;

        public String getFieldName() {
            return this.filePath;
        }

        public String getFilePath() {
            return this.fieldName;
        }
    }
}
