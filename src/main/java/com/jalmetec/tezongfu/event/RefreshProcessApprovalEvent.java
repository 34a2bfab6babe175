/*
 * Serializable marker with no fields; an instance conveys meaning only through its class.
 */
package com.jalmetec.tezongfu.event;

import java.io.Serializable;

/**
 * 刷新经办审批列表
 */
public class RefreshProcessApprovalEvent implements Serializable {

    public RefreshProcessApprovalEvent(){

    }
}
