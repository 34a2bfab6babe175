// A small replacement of SmartRefreshLayout 1.x (RefreshHeader), written for this project.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The header of a refresh layout: the view shown while pulling down.
 */
public interface RefreshHeader {
    View getView();
}
