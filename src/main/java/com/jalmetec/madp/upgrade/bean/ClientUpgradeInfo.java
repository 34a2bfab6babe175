/*
 * Holds the reply of the client upgrade check: a numeric status code, a message, and a nested
 * DataBean with the version, size, upgrade type and dialog fields. Its field names and types
 * follow the JSON sample in the class comment, with the nested data object mapping onto DataBean.
 * Both classes implement Serializable, so a whole reply can be serialized as long as its nested
 * bean can be.
 */
package com.jalmetec.madp.upgrade.bean;

import java.io.Serializable;

/**
 * MADP客户端升级信息
 * 快速升级接口返回实体
 */

public class ClientUpgradeInfo implements Serializable {

    /**
     * code : 200
     * data : {"pubVersion":"1.1.5","fsize":4.82,"isUpgrade":"1","logInfo":"aaaaa","upType":1,"buildCode":115}
     * msg : MSG_SUCCESS
     */

    private int code;
    /**
     * Stays null when never set, so callers must check it before reading version fields; code
     * likewise defaults to 0, not 200, when unset.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must implement Serializable itself, because the outer class holds it in a non-transient
     * field and Java serialization of a ClientUpgradeInfo would otherwise fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * pubVersion : 1.1.5
         * fsize : 4.82
         * isUpgrade : 1
         * logInfo : aaaaa
         * upType : 1
         * buildCode : 115
         * showDialog : 1
         */

        private String pkgUrl;
        private String pubVersion;
        private float fsize;
        /**
         * Kept as a String, matching the quoted "1" in the sample, while upType and showDialog are
         * ints; compare it with equals, not as a number.
         */
        private String isUpgrade;
        private String logInfo;
        /**
         * 0：无需升级
         * 1：普通更新
         * 2：强制更新
         */
        private int upType;
        /**
         * Integer build number kept beside the dotted pubVersion string; in the sample 115 sits
         * beside "1.1.5", and the int compares directly where the string would need parsing.
         */
        private int buildCode;
        /**
         * 0：不显示，1：显示
         */
        private int showDialog;
        private String dialogText;
        private String dialogTitle;

        public int getBuildCode() {
            return buildCode;
        }

        public String getDialogText() {
            return dialogText;
        }

        public String getDialogTitle() {
            return dialogTitle;
        }

        /**
         * A float, so a sample value of 4.82 is stored as the nearest float, and Float.toString
         * still prints it back as 4.82.
         */
        public float getFsize() {
            return fsize;
        }

        public String getIsUpgrade() {
            return isUpgrade;
        }

        public String getLogInfo() {
            return logInfo;
        }

        public String getPkgUrl() {
            return pkgUrl;
        }

        public String getPubVersion() {
            return pubVersion;
        }

        public int getShowDialog() {
            return showDialog;
        }

        public int getUpType() {
            return upType;
        }

        public void setBuildCode(int buildCode) {
            this.buildCode = buildCode;
        }

        public void setDialogText(String dialogText) {
            this.dialogText = dialogText;
        }

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public void setFsize(float fsize) {
            this.fsize = fsize;
        }

        public void setIsUpgrade(String isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public void setLogInfo(String logInfo) {
            this.logInfo = logInfo;
        }

        public void setPkgUrl(String pkgUrl) {
            this.pkgUrl = pkgUrl;
        }

        public void setPubVersion(String pubVersion) {
            this.pubVersion = pubVersion;
        }

        public void setShowDialog(int showDialog) {
            this.showDialog = showDialog;
        }

        public void setUpType(int upType) {
            this.upType = upType;
        }

        @Override
        public String toString() {
            // Prints every DataBean field; a null string shows as 'null' inside the quotes, and
            // upType, buildCode and showDialog show 0 when unset.
            return "DataBean{" +
                    "pkgUrl='" + pkgUrl + '\'' +
                    ", pubVersion='" + pubVersion + '\'' +
                    ", fsize=" + fsize +
                    ", isUpgrade='" + isUpgrade + '\'' +
                    ", logInfo='" + logInfo + '\'' +
                    ", upType=" + upType +
                    ", buildCode=" + buildCode +
                    ", showDialog=" + showDialog +
                    ", dialogText='" + dialogText + '\'' +
                    ", dialogTitle='" + dialogTitle + '\'' +
                    '}';
        }
    }
}
