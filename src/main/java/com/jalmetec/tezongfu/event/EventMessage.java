/*
 * Holds one message string fixed at construction; the no-arg constructor leaves it null.
 */
package com.jalmetec.tezongfu.event;

public class EventMessage {
    private String eventMsg;


    public EventMessage(String  eventMsg){
        this.eventMsg = eventMsg;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public EventMessage(){

    }
}
