/*
 * Callback of a local install: onSuccess when every entry installed, otherwise onFailure with the
 * failed ones.
 */
package com.belnetro.sdk.mp.sdk.api;

import java.util.List;

/**
 * Result of a local install: success, or the entries that failed.
 */
public abstract class AnoleReleaseCallback {

    public abstract void onSuccess();

    public abstract void onFailure(List<AnoleReleaseInfo> releaseInfos);
}
