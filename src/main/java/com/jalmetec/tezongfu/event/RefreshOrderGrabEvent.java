/*
 * Serializable marker with no fields; an instance conveys meaning only through its class.
 */
package com.jalmetec.tezongfu.event;

import java.io.Serializable;

/**
 * 刷新待接单列表的事件
 */
public class RefreshOrderGrabEvent implements Serializable {

    public RefreshOrderGrabEvent(){

    }
}
