/*
 * Mutable carrier of an event code, an event name and a list of StatisticsRequest.EventListDTO
 * entries, all set by the single constructor. The list reference is stored and returned exactly as
 * passed, so changes made through getList show up in the caller's own list.
 */
package com.jalmetec.tezongfu.event;

import com.jalmetec.tezongfu.response.StatisticsRequest;

import java.util.List;

public class StatisticsClickEvent {

    private String eventCode;
    private String eventName;
    private List<StatisticsRequest.EventListDTO> list;

    public StatisticsClickEvent(String eventCode, String eventName, List<StatisticsRequest.EventListDTO> list) {
        this.eventCode = eventCode;
        this.eventName = eventName;
        this.list = list;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public List<StatisticsRequest.EventListDTO> getList() {
        return list;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setList(List<StatisticsRequest.EventListDTO> list) {
        this.list = list;
    }
}
