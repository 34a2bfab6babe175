/*
 * Carries a public msg string, set directly, by the constructor or by setMsg.
 */
package com.jalmetec.tezongfu.event;

public class SafeEvent {

    public String msg;

    public SafeEvent(String msg){
        this.msg=msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SafeEvent() {

    }
}
