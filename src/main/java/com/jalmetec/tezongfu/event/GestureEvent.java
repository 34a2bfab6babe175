/*
 * Carries one private msg string, set by either the constructor or setMsg.
 */
package com.jalmetec.tezongfu.event;

public class GestureEvent {

    public GestureEvent(){

    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public GestureEvent(String msg){
          this.msg = msg;
    }
}
