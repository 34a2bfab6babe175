/*
 * Wraps a list of search-history strings so it can be passed or stored as one Serializable object;
 * the list stays null until set.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryEntity implements Serializable {

    private List<String> searchHistoryStrList;

    public List<String> getSearchHistoryStrList() {
        return searchHistoryStrList;
    }

    public void setSearchHistoryStrList(List<String> searchHistoryStrList) {
        this.searchHistoryStrList = searchHistoryStrList;
    }
}
