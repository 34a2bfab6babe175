/*
 * Mutable pair of strings, listType and objectNo, that the only constructor sets together, so both
 * must be supplied; afterwards either can be read or replaced on its own.
 */
package com.jalmetec.tezongfu.event;

public class PushApproveManageEvent {

    private String listType;

    private String objectNo;


    public PushApproveManageEvent(String listType, String objectNo){
        this.listType = listType;
        this.objectNo = objectNo;
    }

    public String getListType() {
        return listType;
    }

    public String getObjectNo() {
        return objectNo;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setObjectNo(String objectNo) {
        this.objectNo = objectNo;
    }
}
