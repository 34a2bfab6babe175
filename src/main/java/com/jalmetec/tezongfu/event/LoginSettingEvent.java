/*
 * Carries one hint string that is fixed at construction, since no setter exists; receivers read it
 * through getHint.
 */
package com.jalmetec.tezongfu.event;

/**
 * Posted when a login method has been set up; the main screen shows the hint in a tick dialog.
 */
public class LoginSettingEvent {

    private String hint;

    public LoginSettingEvent(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
