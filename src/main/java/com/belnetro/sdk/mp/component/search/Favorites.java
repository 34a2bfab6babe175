/*
 * Wraps the list returned by the favorites request; the home screen casts the result to this type
 * and treats a null or empty collectList as nothing to show.
 */
package com.belnetro.sdk.mp.component.search;

import java.io.Serializable;
import java.util.List;

public class Favorites implements Serializable {

    private List<UserFavoriteInfo> collectList;

    public List<UserFavoriteInfo> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<UserFavoriteInfo> collectList) {
        this.collectList = collectList;
    }
}
