/*
 * Marker for int status values, with source retention, so it is not kept at runtime.
 */
package com.jalmetec.madp.upgrade.install.inf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OfflineStatusType {
}
