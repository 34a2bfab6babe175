// A small replacement of BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity), written for this project.
package com.chad.library.adapter.base.entity;

/** A list item that tells a BaseMultiItemQuickAdapter which row layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
