/*
 * Holds a problem code and its display name; both are set only by the constructor, since the class
 * has no setters, so an instance never changes after it is built.
 */
package com.belnetro.sdk.mp.component.feedback;

import java.io.Serializable;

/**
 * One concrete problem under a feedback type: its code (sent as the issue content type) and its
 * name. Serializable because it travels inside FeedbackType in an Intent extra.
 */
public class FeedbackContent implements Serializable {
    private int type;
    private String name;

    public FeedbackContent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
