/*
 * Carries the count as a String that is fixed at construction, so a receiver must parse it before
 * doing any arithmetic.
 */
package com.jalmetec.tezongfu.event;

/**
 * The workbench's new message count, sent by its H5 page.
 */
public class StagingMessageCountEvent {

    private String count;

    public StagingMessageCountEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
