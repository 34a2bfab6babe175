/*
 * Holds one call record, with its name, number, type, date and duration all kept as strings; the
 * class stores them as given and converts nothing.
 */
package com.jalmetec.madp.container.bean;

public class CallModel {

    private String callName;
    private String callNumber;
    private String callTypeStr;
    private String callDateStr;
    private String callDurationStr;

    /**
     * The only constructor, so all five values are supplied at creation; nulls are accepted and
     * stored.
     */
    public CallModel(String callName, String callNumber, String callTypeStr, String callDateStr, String callDurationStr) {
        this.callName = callName;
        this.callNumber = callNumber;
        this.callTypeStr = callTypeStr;
        this.callDateStr = callDateStr;
        this.callDurationStr = callDurationStr;
    }

    /**
     * Returns the date text exactly as passed in; no parsing happens here.
     */
    public String getCallDateStr() {
        return callDateStr;
    }

    public String getCallDurationStr() {
        return callDurationStr;
    }

    public String getCallName() {
        return callName;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getCallTypeStr() {
        return callTypeStr;
    }

    public void setCallDateStr(String callDateStr) {
        this.callDateStr = callDateStr;
    }

    public void setCallDurationStr(String callDurationStr) {
        this.callDurationStr = callDurationStr;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCallTypeStr(String callTypeStr) {
        this.callTypeStr = callTypeStr;
    }
}
