/*
 * Response body of the often used apps request, holding the list that SearchAppActivity shows in
 * its four-column grid.
 */
package com.belnetro.sdk.mp.component.search;

import java.io.Serializable;
import java.util.List;

/*
 * 常用小程序实体类
 * */
public class Used implements Serializable {
    private List<UsedBean> collectList;

    public List<UsedBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<UsedBean> collectList) {
        this.collectList = collectList;
    }
}
