/*
 * Serializable bag of a Long time, a timeStr string and a type string, filled only through setters
 * because the class has just the implicit no-arg constructor.
 */
package com.jalmetec.tezongfu.event;

import java.io.Serializable;

public class TimePickerEvent implements Serializable {

    private Long time;
    private String timeStr;
    private String type;

    public Long getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getType() {
        return type;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
