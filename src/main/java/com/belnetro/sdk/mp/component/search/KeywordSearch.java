/*
 * Serializable wrapper for a list of keyword search results; getCollectList returns the stored
 * list itself, so changes made through it affect this object.
 */
package com.belnetro.sdk.mp.component.search;

import java.io.Serializable;
import java.util.List;

public class KeywordSearch implements Serializable {

    private List<KeywordSearchBean> collectList;

    public List<KeywordSearchBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<KeywordSearchBean> collectList) {
        this.collectList = collectList;
    }
}
