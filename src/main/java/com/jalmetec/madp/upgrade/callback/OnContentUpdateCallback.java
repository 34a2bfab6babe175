/*
 * Lets a listener apply new content info, handle a cancel with its force flag, or report an error.
 */
package com.jalmetec.madp.upgrade.callback;

import com.jalmetec.madp.upgrade.bean.ContentResInfo;

public interface OnContentUpdateCallback {
    public void update(ContentResInfo info);
    public void cancel(boolean isForceUpdate);
    public void error(String errMsg);
}
