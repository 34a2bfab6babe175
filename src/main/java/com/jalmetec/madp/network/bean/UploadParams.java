/*
 * Describes an upload: a list of entries, each holding one file path, plus free-form extra
 * parameters.
 */
package com.jalmetec.madp.network.bean;

import java.util.List;

/**
 * 上传请求的 requestData：文件列表与随文件提交的其他参数。
 */
public class UploadParams {

    private List<UploadFileParams> fileList;
    /**
     * Typed as Object, so any parameter structure is passed on as it is.
     */
    private Object params;

    public List<UploadFileParams> getFileList() {
        return fileList;
    }

    public Object getParams() {
        return params;
    }

    public static class UploadFileParams {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
