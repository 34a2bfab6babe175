/*
 * Serializable pair of feedback type lists, one under develop and one under platorm, exposed
 * through plain getters and setters. Either list is null until it is set.
 */
package com.belnetro.sdk.mp.component.feedback;

import java.io.Serializable;
import java.util.List;

public class Feedback implements Serializable {

    private List<FeedbackType> develop;

    private List<FeedbackType> platorm;

    public List<FeedbackType> getDevelop() {
        return develop;
    }

    public List<FeedbackType> getPlatorm() {
        return platorm;
    }

    public void setDevelop(List<FeedbackType> develop) {
        this.develop = develop;
    }

    public void setPlatorm(List<FeedbackType> platorm) {
        this.platorm = platorm;
    }
}
