/*
 * Reports a client upgrade query: an info object on success, otherwise an error message.
 */
package com.jalmetec.madp.upgrade.callback;

import com.jalmetec.madp.upgrade.bean.ClientUpgradeInfo;

public interface OnClientUpgradeInfoCallBack {
    public void onSuccess(ClientUpgradeInfo info);

    public void onFail(String errMsg);
}
