/*
 * A serializable holder for one feedback category: its numeric type code, display name, tip text
 * and an optional list of sub-contents. Being Serializable lets it travel in the "feedTypeBean"
 * intent extra.
 */
package com.belnetro.sdk.mp.component.feedback;

import java.io.Serializable;
import java.util.List;

//反馈问题的分类项
public class FeedbackType implements Serializable {
    /**
     * The codes 1 to 4 set in initData decide which screen a tap leads to.
     */
    private int type;
    private String name;
    private String tips;
    /**
     * Left null for categories without sub-items, such as types 2 and 3.
     */
    private List<FeedbackContent> feedbackContents;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<FeedbackContent> getFeedbackContents() {
        return feedbackContents;
    }

    public void setFeedbackContents(List<FeedbackContent> feedbackContents) {
        this.feedbackContents = feedbackContents;
    }

}
