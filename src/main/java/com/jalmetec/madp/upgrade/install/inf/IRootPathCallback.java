/*
 * Receives the getOfflineRootPathAsync result for an appId, and either URL may be null.
 */
package com.jalmetec.madp.upgrade.install.inf;

import androidx.annotation.Nullable;

public interface IRootPathCallback {
    void result(String appId, @Nullable String baseUrl, @Nullable String mainUrl);
}
