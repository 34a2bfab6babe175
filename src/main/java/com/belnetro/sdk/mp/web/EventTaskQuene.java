/*
 * nextTask removes and returns the head EventTask, or null when the queue is empty.
 */
package com.belnetro.sdk.mp.web;

import java.util.LinkedList;

public class EventTaskQuene {
    LinkedList<EventTask> tasks = new LinkedList<EventTask>();

    public EventTaskQuene() {}

    public EventTask nextTask(){
        return tasks.poll();
    }
}
