/*
 * Event object with one flag, false unless setChange(true) is called.
 */
package com.jalmetec.tezongfu.event;

/**
 * Posted after a standby phone was bound: change is true when an earlier number was replaced.
 */
public class BindStandbyPhoneEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
